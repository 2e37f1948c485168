/*
 * Binds ProfileFragment's views for ButterKnife. The constructor looks up each required view in
 * source and assigns it to the fragment's fields. It attaches debounced click listeners that
 * forward to the fragment's click or onClick methods, and it reads several dp dimension resources
 * as pixel sizes. The constructor must run first; unbind then clears the view fields and listeners
 * once, and calling unbind again throws.
 */
package com.zenvetia.diibear.module.profile.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private ProfileFragment target;

  /**
   * Each of these four fields keeps a view that received a click listener, so unbind can detach
   * it. In order they hold the small QR image, the large QR image, the edit-profile row and the
   * settings row.
   */
  private View view7f0902b9;

  private View view7f090299;

  private View view7f0906d2;

  private View view7f090751;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", CustomerTextView.class);
    target.mChildrenCountTv = Utils.findRequiredViewAsType(source, R.id.tv_children_count, "field 'mChildrenCountTv'", CustomerTextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.rlSignCode = Utils.findRequiredViewAsType(source, R.id.rl_sign_code, "field 'rlSignCode'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the id is absent from source. The description string names both
    // the field and the method so that error message can point at them.
    view = Utils.findRequiredView(source, R.id.img_small_QR_code, "field 'imgSmallQRCode' and method 'click'");
    target.imgSmallQRCode = Utils.castView(view, R.id.img_small_QR_code, "field 'imgSmallQRCode'", ImageView.class);
    view7f0902b9 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlLargeQRCode = Utils.findRequiredViewAsType(source, R.id.fl_large_qr_code, "field 'rlLargeQRCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_large_QR_code, "field 'imgLargeQRCode' and method 'click'");
    target.imgLargeQRCode = Utils.castView(view, R.id.img_large_QR_code, "field 'imgLargeQRCode'", ImageView.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The edit-profile and settings rows get no field, only a listener. Both go to the same
    // onClick with the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.rl_edit_profile, "method 'onClick'");
    view7f0906d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onClick'");
    view7f090751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // getDimensionPixelSize turns each dp resource into whole pixels for the current density.
    // largeQRCodeSize and largeQRCodeAnimStartY read the same resource.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.smallQRContentSize = res.getDimensionPixelSize(R.dimen.dp190);
    target.smallQRCodeSize = res.getDimensionPixelSize(R.dimen.dp200);
    target.largeQRCodeSize = res.getDimensionPixelSize(R.dimen.dp300);
    target.largeQRCodeAnimStartY = res.getDimensionPixelSize(R.dimen.dp300);
    target.largeQRCodeAnimEndY = res.getDimensionPixelSize(R.dimen.dp170);
    target.largeQRCodeAnimEndX = res.getDimensionPixelSize(R.dimen.dp30);
    target.smallQRCodeDefaultX = res.getDimensionPixelSize(R.dimen.dp80);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind fails here rather than silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mChildrenCountTv = null;
    target.imgBackground = null;
    target.rlSignCode = null;
    target.imgSmallQRCode = null;
    target.rlLargeQRCode = null;
    target.imgLargeQRCode = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f0906d2.setOnClickListener(null);
    view7f0906d2 = null;
    view7f090751.setOnClickListener(null);
    view7f090751 = null;
  }
}
