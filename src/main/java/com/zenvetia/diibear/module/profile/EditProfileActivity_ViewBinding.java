/*
 * Wires EditProfileActivity to its layout. The constructor looks up each required view, casts the
 * ones kept as activity fields and assigns them. Every clickable view gets a debouncing listener
 * that calls the activity's single onClick. Clickable views are also kept here so unbind can
 * detach their listeners and drop every reference, after which this binding cannot be used again.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * View binding of EditProfileActivity, in ButterKnife's generated form: fields, click handlers and resources.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind finds null and throws.
   */
  private EditProfileActivity target;

  /**
   * Each view* field holds a clickable view only so unbind can clear its listener; b_back, the
   * rl_edit_* rows and tv_upload have no matching activity field.
   */
  private View viewbback;

  private View viewbtnbind;

  private View viewrleditname;

  private View viewrledittel;

  private View viewrleditemail;

  private View viewrleditaddress;

  private View viewtvupload;

  private View viewrlintroduction;

  private View viewrlfaceinfo;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups throw.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the same object can be cast into an activity field and
    // also stored for unbinding.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mNameTv'", CustomerTextView.class);
    target.mTelTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_tel, "field 'mTelTv'", CustomerTextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_email, "field 'mEmailTv'", CustomerTextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_address, "field 'mAddressTv'", CustomerTextView.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    // The description names both the field and onClick, so a missing btn_bind is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", CustomerButton.class);
    viewbtnbind = view;
    // DebouncingOnClickListener drops a tap that follows too closely on another, so a double tap
    // runs onClick once. Every clickable view here routes to the same onClick, which must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mobile_phone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'tv_mobile_phone'", CustomerTextView.class);
    target.rl_bind_phone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'rl_bind_phone'", RelativeLayout.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    target.tv_introduction_info = Utils.findRequiredViewAsType(source, R.id.tv_introduction_info, "field 'tv_introduction_info'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_introduction, "field 'rl_introduction' and method 'onClick'");
    target.rl_introduction = Utils.castView(view, R.id.rl_introduction, "field 'rl_introduction'", RelativeLayout.class);
    viewrlintroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face_info, "field 'rl_face_info' and method 'onClick'");
    target.rl_face_info = Utils.castView(view, R.id.rl_face_info, "field 'rl_face_info'", RelativeLayout.class);
    viewrlfaceinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_profile_face = Utils.findRequiredViewAsType(source, R.id.tv_profile_face, "field 'tv_profile_face'", CustomerTextView.class);
    // b_back is bound only for its click, so it is looked up but never cast or assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    viewbback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_name, "method 'onClick'");
    viewrleditname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_tel, "method 'onClick'");
    viewrledittel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_email, "method 'onClick'");
    viewrleditemail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_address, "method 'onClick'");
    viewrleditaddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    viewtvupload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target before nulling the field so the activity's view fields can still be
    // cleared through the local.
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on; touching any of them after unbind throws NullPointerException.
    target.mUserAvatarIv = null;
    target.mNameTv = null;
    target.mTelTv = null;
    target.mEmailTv = null;
    target.mAddressTv = null;
    target.tService = null;
    target.btn_bind = null;
    target.tv_mobile_phone = null;
    target.rl_bind_phone = null;
    target.img_background = null;
    target.tv_introduction_info = null;
    target.rl_introduction = null;
    target.rl_face_info = null;
    target.tv_profile_face = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point back to the activity.
    viewbback.setOnClickListener(null);
    viewbback = null;
    viewbtnbind.setOnClickListener(null);
    viewbtnbind = null;
    viewrleditname.setOnClickListener(null);
    viewrleditname = null;
    viewrledittel.setOnClickListener(null);
    viewrledittel = null;
    viewrleditemail.setOnClickListener(null);
    viewrleditemail = null;
    viewrleditaddress.setOnClickListener(null);
    viewrleditaddress = null;
    viewtvupload.setOnClickListener(null);
    viewtvupload = null;
    viewrlintroduction.setOnClickListener(null);
    viewrlintroduction = null;
    viewrlfaceinfo.setOnClickListener(null);
    viewrlfaceinfo = null;
  }
}
