/*
 * Connects ImagesActivity's annotated fields and its click handler to views in the bound layout,
 * and undoes that again in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. It attaches debouncing listeners to the back and change-group buttons, both
 * calling target.onClick, and reads the dp1 dimension into itemDecoration. unbind clears those
 * fields and listeners and throws if it is called twice.
 */
package com.zenvetia.diibear.module.message;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ImagesActivity_ViewBinding implements Unbinder {
    private ImagesActivity target;

    /**
     * The two views that receive click listeners, kept so unbind can detach them.
     */
    private View view2131296366;
    private View view2131296364;

    public ImagesActivity_ViewBinding(ImagesActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ImagesActivity_ViewBinding(final ImagesActivity target, View source) {
        this.target = target;

        View view;
        target.mImagesRV = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mImagesRV'", RecyclerView.class);
        // One lookup feeds both the mChangeGroupBtn field and the click listener; the description
        // string names both in the error raised when the id is not found.
        view = Utils.findRequiredView(source, R.id.b_change_group, "field 'mChangeGroupBtn' and method 'onClick'");
        target.mChangeGroupBtn = Utils.castView(view, R.id.b_change_group, "field 'mChangeGroupBtn'", Button.class);
        view2131296366 = view;
        // The debouncing listener drops a second click that arrives before the next frame, so a
        // quick double tap gives one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
        target.ibComment = Utils.findRequiredViewAsType(source, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
        target.cbFavourite = Utils.findRequiredViewAsType(source, R.id.cb_favourite, "field 'cbFavourite'", ImageView.class);
        target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
        target.rlImageRooter = Utils.findRequiredViewAsType(source, R.id.rl_image_activity_rooter, "field 'rlImageRooter'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        Context context = source.getContext();
        // Converted to whole pixels; getDimensionPixelSize rounds and keeps a non-zero dimension
        // at least 1 pixel.
        target.itemDecoration = context.getResources().getDimensionPixelSize(R.dimen.dp1);

    }

    @Override
    public void unbind() {
        ImagesActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here instead of touching
        // stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImagesRV = null;
        target.mChangeGroupBtn = null;
        target.ibShare = null;
        target.ibComment = null;
        target.cbFavourite = null;
        target.tService = null;
        target.rlImageRooter = null;

        view2131296366.setOnClickListener(null);
        view2131296366 = null;
        view2131296364.setOnClickListener(null);
        view2131296364 = null;

    }
}
