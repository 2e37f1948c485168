/*
 * Looks up the prize detail screen's views in a root view and stores them in the activity's
 * fields, then wires the tv_button view to the activity's onViewClicked. The listener view is also
 * kept in viewButton, because unbind must still reach it after the activity's fields are cleared.
 * unbind clears the fields and the listener and can run only once; a second call throws.
 */
package com.zenvetia.diibear.module.swEstore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * Binds the views of PrizeDetailActivity and routes the exchange button to onViewClicked.
 */
public class PrizeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which nulls it first and uses that null to detect a
     * repeated call.
     */
    private PrizeDetailActivity target;

    private View viewButton;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole activity
     * window; this needs the content view to be set first, or the required lookups throw.
     */
    public PrizeDetailActivity_ViewBinding(PrizeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrizeDetailActivity_ViewBinding(final PrizeDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        // One lookup serves both the tvButton field and the click listener, so both refer to the
        // same view; a missing id makes the lookup throw with this description in its message.
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
        target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        viewButton = view;
        // The debouncing listener lets a rapid double tap reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bBack = Utils.findRequiredViewAsType(source, R.id.b_back, "field 'bBack'", ImageButton.class);
        target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.divider = Utils.findRequiredView(source, android.king.signature.R.id.divider, "field 'divider'");
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
        target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PrizeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDes = null;
        target.tvButton = null;
        target.bBack = null;
        target.tService = null;
        target.banner = null;
        target.tvAddress = null;
        target.divider = null;
        target.tvTime = null;
        target.llDescription = null;
        target.llButton = null;

        viewButton.setOnClickListener(null);
        viewButton = null;
    }
}
