/*
 * Attaches a SwEstoreFragment to its layout. Five views are looked up by id into the fragment's
 * fields. ll_study is stored in a field and also given a debounced click listener that sends the
 * view to the fragment's onClick. unbind clears all six fields and removes that listener, and it
 * fails if called twice.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SwEstoreFragment_ViewBinding implements Unbinder {
    private SwEstoreFragment target;

    /**
     * The ll_study view as found. It is kept here so unbind can still detach its listener after
     * the fragment's field has been cleared.
     */
    private View view7f0904ba;

    public SwEstoreFragment_ViewBinding(final SwEstoreFragment target, View source) {
        this.target = target;

        View view;
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.rlTitleMain = Utils.findRequiredViewAsType(source, R.id.rl_title_main, "field 'rlTitleMain'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ImageView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        // ll_study is fetched as a plain View first, so the same object takes the listener;
        // castView then checks that it is a LinearLayout before assigning it.
        view = Utils.findRequiredView(source, R.id.ll_study, "field 'll_study' and method 'onClick'");
        target.ll_study = Utils.castView(view, R.id.ll_study, "field 'll_study'", LinearLayout.class);
        view7f0904ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SwEstoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.rlTitleMain = null;
        target.mViewPager = null;
        target.orderList = null;
        target.tv_1 = null;
        target.ll_study = null;

        // The listener is removed through the stored view, because target.ll_study has already
        // been nulled above.
        view7f0904ba.setOnClickListener(null);
        view7f0904ba = null;
    }
}
