/*
 * Binds ProfileActivity's avatar, name and child-count views and sends taps on the edit and
 * settings rows to its onClick; unbind nulls the fields and removes both listeners.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind; null means the bindings are cleared.
   */
  private ProfileActivity target;

  /**
   * The two rows have no fields on the activity, so these private references are the only handles
   * unbind has for detaching their listeners.
   */
  private View rlEditProfileView;

  private View rlSettingsView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", CustomerTextView.class);
    target.mChildrenCountTv = Utils.findRequiredViewAsType(source, R.id.tv_children_count, "field 'mChildrenCountTv'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_profile, "method 'onClick'");
    rlEditProfileView = view;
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
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mChildrenCountTv = null;

    rlEditProfileView.setOnClickListener(null);
    rlEditProfileView = null;
    rlSettingsView.setOnClickListener(null);
    rlSettingsView = null;
  }
}
