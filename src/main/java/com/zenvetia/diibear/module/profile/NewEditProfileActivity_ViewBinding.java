/*
 * Wires the views of the edit-profile screen into fields of a NewEditProfileActivity and routes
 * taps on eight rows and buttons to its single onClick method. The constructor looks up every view
 * under a root view, assigning fields directly and attaching a listener wherever a click is
 * handled; unbind later reverses both. Views that carry a listener are also kept in private fields
 * here, because several of them (the back button and the edit rows) have no field on the activity
 * and would otherwise be unreachable when their listeners must be removed.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class NewEditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is non-null from construction until the first unbind call, and null
   * afterwards marks the bindings as cleared.
   */
  private NewEditProfileActivity target;

  /**
   * Each View field of this kind holds a view that got a click listener, kept only so unbind can
   * detach that listener.
   */
  private View rlBindPhoneView;

  private View rlFaceInfoView;

  private View bBackView;

  private View rlProfileTopView;

  private View rlEditNameView;

  private View rlEditTelView;

  private View rlEditEmailView;

  private View rlEditAddressView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, otherwise the required lookups below fail.
   */
  public NewEditProfileActivity_ViewBinding(NewEditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewEditProfileActivity_ViewBinding(final NewEditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent under source or the view has another type, so a layout that drops one of these ids
    // fails at bind time rather than later with a null field.
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mNameTv'", CustomerTextView.class);
    target.mTelTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_tel, "field 'mTelTv'", CustomerTextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_email, "field 'mEmailTv'", CustomerTextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_address, "field 'mAddressTv'", CustomerTextView.class);
    target.rlEditProfileRooter = Utils.findRequiredViewAsType(source, R.id.rl_edit_profile_rooter, "field 'rlEditProfileRooter'", RelativeLayout.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    target.tv_mobile_phone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'tv_mobile_phone'", CustomerTextView.class);
    target.btn_bind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btn_bind'", TextView.class);
    // This row is both a field and a click target, so it is found once as a plain View, cast
    // separately for the field, and kept in rlBindPhoneView for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rl_bind_phone' and method 'onClick'");
    target.rl_bind_phone = Utils.castView(view, R.id.rl_bind_phone, "field 'rl_bind_phone'", RelativeLayout.class);
    rlBindPhoneView = view;
    // The debouncing listener drops a repeat tap that arrives while an earlier one is still being
    // handled, and every listener forwards the tapped view itself, so onClick must tell the rows
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_profile_face = Utils.findRequiredViewAsType(source, R.id.tv_profile_face, "field 'tv_profile_face'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_face_info, "field 'rl_face_info' and method 'onClick'");
    target.rl_face_info = Utils.castView(view, R.id.rl_face_info, "field 'rl_face_info'", RelativeLayout.class);
    rlFaceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_introduction = Utils.findRequiredViewAsType(source, R.id.rl_introduction, "field 'rl_introduction'", RelativeLayout.class);
    target.tv_introduction_info = Utils.findRequiredViewAsType(source, R.id.tv_introduction_info, "field 'tv_introduction_info'", CustomerTextView.class);
    // The back button exists here only as a click target; bBackView is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    bBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_top, "method 'onClick'");
    rlProfileTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_name, "method 'onClick'");
    rlEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_tel, "method 'onClick'");
    rlEditTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_email, "method 'onClick'");
    rlEditEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_address, "method 'onClick'");
    rlEditAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewEditProfileActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops its hold on the activity and any later unbind hits the
    // check above.
    this.target = null;

    target.tService = null;
    target.mUserAvatarIv = null;
    target.mNameTv = null;
    target.mTelTv = null;
    target.mEmailTv = null;
    target.mAddressTv = null;
    target.rlEditProfileRooter = null;
    target.img_background = null;
    target.tv_mobile_phone = null;
    target.btn_bind = null;
    target.rl_bind_phone = null;
    target.tv_profile_face = null;
    target.rl_face_info = null;
    target.rl_introduction = null;
    target.tv_introduction_info = null;

    // Removing the listeners matters because each anonymous listener captures target, so leaving
    // them attached would keep the activity reachable from its views.
    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;
    rlFaceInfoView.setOnClickListener(null);
    rlFaceInfoView = null;
    bBackView.setOnClickListener(null);
    bBackView = null;
    rlProfileTopView.setOnClickListener(null);
    rlProfileTopView = null;
    rlEditNameView.setOnClickListener(null);
    rlEditNameView = null;
    rlEditTelView.setOnClickListener(null);
    rlEditTelView = null;
    rlEditEmailView.setOnClickListener(null);
    rlEditEmailView = null;
    rlEditAddressView.setOnClickListener(null);
    rlEditAddressView = null;
  }
}
