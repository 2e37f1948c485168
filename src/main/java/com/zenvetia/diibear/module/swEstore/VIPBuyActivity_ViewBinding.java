/*
 * Binds VIPBuyActivity's view fields to the views in its layout, and sends clicks on the title-bar
 * back image and the logout button to the activity's onClick. The constructor looks up each view
 * by id, casts it and stores it in the activity. unbind later sets those fields to null and
 * removes the two click listeners. unbind must follow construction and may run only once per
 * binding.
 */
package com.zenvetia.diibear.module.swEstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;

public class VIPBuyActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private VIPBuyActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners, which hold a reference
     * to the activity.
     */
    private View viewff8;
    private View viewfc7;

    public VIPBuyActivity_ViewBinding(VIPBuyActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be present in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public VIPBuyActivity_ViewBinding(final VIPBuyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.img_title_left_action, "field 'imgTitleLeftAction' and method 'onClick'");
        target.imgTitleLeftAction = Utils.castView(view, R.id.img_title_left_action, "field 'imgTitleLeftAction'", ImageView.class);
        viewff8 = view;
        // A debouncing listener suppresses rapid repeat taps before forwarding them to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", CustomerTextView.class);
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomerTextView.class);
        target.vipDate = Utils.findRequiredViewAsType(source, R.id.vip_date, "field 'vipDate'", CustomerTextView.class);
        target.rlProfileTop = Utils.findRequiredViewAsType(source, R.id.rl_profile_top, "field 'rlProfileTop'", RelativeLayout.class);
        target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
        target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", CustomerButton.class);
        viewfc7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VIPBuyActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTitleLeftAction = null;
        target.textTime = null;
        target.ivUserAvatar = null;
        target.tvUserName = null;
        target.vipDate = null;
        target.rlProfileTop = null;
        target.tvChild = null;
        target.rvVip = null;
        target.btnLogout = null;
        target.llMenu = null;

        // Clearing the listeners drops the anonymous classes' captured reference to the activity.
        viewff8.setOnClickListener(null);
        viewff8 = null;
        viewfc7.setOnClickListener(null);
        viewfc7 = null;
    }
}
