/*
 * Connects a RecordPhotoActivity to its layout through ButterKnife: the constructor looks up the
 * pager, title and delete views, stores them in the activity's fields, and routes clicks on the
 * delete text and the back image to the activity's onClick; unbind reverses all of it.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class RecordPhotoActivity_ViewBinding implements Unbinder {
    private RecordPhotoActivity target;

    /**
     * Kept only so that unbind can detach the click listeners set on these two views.
     */
    private View view7f0908c8;
    private View view7f090375;

    @UiThread
    public RecordPhotoActivity_ViewBinding(RecordPhotoActivity target) {
        // With no view given, the window's decor view is searched, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordPhotoActivity_ViewBinding(final RecordPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.photoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photoTitle, "field 'photoTitle'", TextView.class);
        // One lookup serves both the field and the click handler; castView then fails if the view
        // is not a TextView.
        view = Utils.findRequiredView(source, R.id.text_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.text_delete, "field 'tvDelete'", TextView.class);
        view7f0908c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image gets no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_photoBack, "method 'onClick'");
        view7f090375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordPhotoActivity target = this.target;
        // A second unbind throws, and clearing target first is what makes that detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.photoTitle = null;
        target.tvDelete = null;

        view7f0908c8.setOnClickListener(null);
        view7f0908c8 = null;
        view7f090375.setOnClickListener(null);
        view7f090375 = null;
    }
}
