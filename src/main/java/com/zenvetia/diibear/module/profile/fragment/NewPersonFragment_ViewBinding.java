/*
 * Connects NewPersonFragment to its inflated layout: the constructor finds each required view by
 * id, casts it, and stores it in the fragment's fields, registers debounced click listeners that
 * forward to the fragment's click or onClick, and reads dimension resources into the size fields
 * as pixels. It keeps its own references to the clickable views so unbind can detach their
 * listeners. unbind clears the fragment's view fields and those listeners and works only once; a
 * second call throws.
 */
package com.zenvetia.diibear.module.profile.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class NewPersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private NewPersonFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View imgLargeQRCodeView;
  private View llSignCodeView;
  private View rlAboutSchoolView;
  private View ivServiceView;
  private View rlProfileTopView;
  private View rlSettingsView;
  private View rlChildParentView;

  public NewPersonFragment_ViewBinding(final NewPersonFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field when the id is absent from the layout, so
    // a layout change fails at bind time instead of later.
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", CustomerTextView.class);
    target.mChildrenCountTv = Utils.findRequiredViewAsType(source, R.id.tv_children_count, "field 'mChildrenCountTv'", CustomerTextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.rlSignCode = Utils.findRequiredViewAsType(source, R.id.rl_sign_code, "field 'rlSignCode'", RelativeLayout.class);
    target.imgSmallQRCode = Utils.findRequiredViewAsType(source, R.id.img_small_QR_code, "field 'imgSmallQRCode'", ImageView.class);
    target.rlLargeQRCode = Utils.findRequiredViewAsType(source, R.id.fl_large_qr_code, "field 'rlLargeQRCode'", RelativeLayout.class);
    // This view is both a field and a click source, so it is found once, cast for the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.img_large_QR_code, "field 'imgLargeQRCode' and method 'click'");
    target.imgLargeQRCode = Utils.castView(view, R.id.img_large_QR_code, "field 'imgLargeQRCode'", ImageView.class);
    imgLargeQRCodeView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_code, "method 'click'");
    llSignCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_school, "method 'click'");
    rlAboutSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'click'");
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These three rows forward to onClick rather than click.
    view = Utils.findRequiredView(source, R.id.rl_profile_top, "method 'onClick'");
    rlProfileTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onClick'");
    rlSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_child_parent, "method 'onClick'");
    rlChildParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // getDimensionPixelSize converts to whole pixels; for example, 190dp at a density of 2 becomes
    // 380 px.
    Resources res = source.getContext().getResources();
    target.smallQRContentSize = res.getDimensionPixelSize(R.dimen.dp190);
    target.smallQRCodeSize = res.getDimensionPixelSize(R.dimen.dp200);
    target.largeQRCodeSize = res.getDimensionPixelSize(R.dimen.dp300);
    // Read from the same resource as largeQRCodeSize, so the two fields always hold equal values.
    target.largeQRCodeAnimStartY = res.getDimensionPixelSize(R.dimen.dp300);
    target.largeQRCodeAnimEndY = res.getDimensionPixelSize(R.dimen.dp170);
    target.largeQRCodeAnimEndX = res.getDimensionPixelSize(R.dimen.dp30);
    target.smallQRCodeDefaultX = res.getDimensionPixelSize(R.dimen.dp80);
  }

  @Override
  public void unbind() {
    NewPersonFragment target = this.target;
    // The target is cleared before its fields, so any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding the old view hierarchy after
    // unbinding.
    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mChildrenCountTv = null;
    target.imgBackground = null;
    target.rlSignCode = null;
    target.imgSmallQRCode = null;
    target.rlLargeQRCode = null;
    target.imgLargeQRCode = null;
    target.iv_point = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    imgLargeQRCodeView.setOnClickListener(null);
    imgLargeQRCodeView = null;
    llSignCodeView.setOnClickListener(null);
    llSignCodeView = null;
    rlAboutSchoolView.setOnClickListener(null);
    rlAboutSchoolView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    rlProfileTopView.setOnClickListener(null);
    rlProfileTopView = null;
    rlSettingsView.setOnClickListener(null);
    rlSettingsView = null;
    rlChildParentView.setOnClickListener(null);
    rlChildParentView = null;
  }
}
