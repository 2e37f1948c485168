/*
 * Looks up the views that ReceiveDetailModifyActivity uses in its layout, checks their types,
 * stores them in the activity's fields, and sends clicks on nine of them to the activity's single
 * onClick method. Binding happens entirely in the constructor, which walks the layout in a fixed
 * order, so a missing id or a wrong view type fails right away rather than on a later click. The
 * object then holds the activity and the clickable views in fields. unbind reverses both steps,
 * and it may be called once only, because it uses the activity reference to tell whether bindings
 * are still live.
 */
package com.zenvetia.diibear.module.login.receive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ReceiveDetailModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released, which is how a second unbind is detected.
   */
  private ReceiveDetailModifyActivity target;

  /**
   * Kept only so that unbind can detach each click listener. The target's own fields are nulled
   * first, so those cannot be used for this.
   */
  private View tvUploadView;
  private View etClassView;
  private View rbMaleView;
  private View rbFemaleView;
  private View etBirthView;
  private View tvRefuseDetailView;
  private View tvAgreeView;
  private View tvCommitView;
  private View bBackView;

  /**
   * Binds against the window's decor view, so every id below must resolve somewhere in the
   * activity's full view tree.
   */
  public ReceiveDetailModifyActivity_ViewBinding(ReceiveDetailModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup through Utils throws IllegalStateException, with the quoted description in its
   * message, if the id is absent or the view is the wrong class. The activity is therefore only
   * partly bound if a lookup fails midway.
   */
  public ReceiveDetailModifyActivity_ViewBinding(final ReceiveDetailModifyActivity target, View source) {
    this.target = target;

    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    // Clickable views are found untyped first and then cast. The untyped reference goes into the
    // matching View field for later listener removal, and the cast one goes to the activity.
    View viewtvUpload = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(viewtvUpload, R.id.tv_upload, "field 'tvUpload'", CustomerTextView.class);
    tvUploadView = viewtvUpload;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick. This
    // keeps a double tap from running the handler twice.
    viewtvUpload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same handler, so the activity must branch on the
        // clicked view's id, here from p0.
        target.onClick(p0);
      }
    });
    target.atClass = Utils.findRequiredViewAsType(source, R.id.at_class, "field 'atClass'", AppCompatTextView.class);
    View viewetClass = Utils.findRequiredView(source, R.id.et_class, "field 'etClass' and method 'onClick'");
    target.etClass = Utils.castView(viewetClass, R.id.et_class, "field 'etClass'", AppCompatEditText.class);
    etClassView = viewetClass;
    viewetClass.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.atGender = Utils.findRequiredViewAsType(source, R.id.at_gender, "field 'atGender'", AppCompatTextView.class);
    View viewrbMale = Utils.findRequiredView(source, R.id.rb_male, "field 'rbMale' and method 'onClick'");
    target.rbMale = Utils.castView(viewrbMale, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    rbMaleView = viewrbMale;
    viewrbMale.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View viewrbFemale = Utils.findRequiredView(source, R.id.rb_female, "field 'rbFemale' and method 'onClick'");
    target.rbFemale = Utils.castView(viewrbFemale, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    rbFemaleView = viewrbFemale;
    viewrbFemale.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the radio buttons and etBirth, this view and the other plain lookups get no click
    // listener. Taps on them never reach onClick.
    target.etGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'etGender'", AppCompatTextView.class);
    target.atName = Utils.findRequiredViewAsType(source, R.id.at_name, "field 'atName'", AppCompatTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.atBirth = Utils.findRequiredViewAsType(source, R.id.at_birth, "field 'atBirth'", AppCompatTextView.class);
    View viewetBirth = Utils.findRequiredView(source, R.id.et_birth, "field 'etBirth' and method 'onClick'");
    target.etBirth = Utils.castView(viewetBirth, R.id.et_birth, "field 'etBirth'", AppCompatEditText.class);
    etBirthView = viewetBirth;
    viewetBirth.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.atRelationship = Utils.findRequiredViewAsType(source, R.id.at_relationship, "field 'atRelationship'", AppCompatTextView.class);
    target.atRelationshipContent = Utils.findRequiredViewAsType(source, R.id.at_relationship_content, "field 'atRelationshipContent'", AppCompatEditText.class);
    target.atSfz = Utils.findRequiredViewAsType(source, R.id.at_sfz, "field 'atSfz'", AppCompatTextView.class);
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", AppCompatEditText.class);
    // Bound for the activity's use only; clicks on this button are not routed through onClick
    // here.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    View viewtvRefuseDetail = Utils.findRequiredView(source, R.id.tv_refuse_detail, "field 'tvRefuseDetail' and method 'onClick'");
    target.tvRefuseDetail = Utils.castView(viewtvRefuseDetail, R.id.tv_refuse_detail, "field 'tvRefuseDetail'", TextView.class);
    tvRefuseDetailView = viewtvRefuseDetail;
    viewtvRefuseDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View viewtvAgree = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(viewtvAgree, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = viewtvAgree;
    viewtvAgree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View viewtvCommit = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(viewtvCommit, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = viewtvCommit;
    viewtvCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast requires rl_action to be a LinearLayout in the layout, whatever its name suggests.
    // Any other class makes the lookup throw.
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", LinearLayout.class);
    target.rlEditProfileRooter = Utils.findRequiredViewAsType(source, R.id.rl_edit_profile_rooter, "field 'rlEditProfileRooter'", RelativeLayout.class);
    // This view has no field on the activity, so the description mentions only the method. The
    // reference lives solely in bBackView.
    View viewbBack = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    bBackView = viewbBack;
    viewbBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    ReceiveDetailModifyActivity target = this.target;
    // A second call lands here, because the first call set the field to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from touching views of a layout that may already be
    // destroyed.
    target.tService = null;
    target.imgBackground = null;
    target.mUserAvatarIv = null;
    target.tvUpload = null;
    target.atClass = null;
    target.etClass = null;
    target.atGender = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.etGender = null;
    target.atName = null;
    target.etName = null;
    target.atBirth = null;
    target.etBirth = null;
    target.atRelationship = null;
    target.atRelationshipContent = null;
    target.atSfz = null;
    target.etSfz = null;
    target.btnNext = null;
    target.tvRefuseDetail = null;
    target.tvAgree = null;
    target.tvCommit = null;
    target.rlAction = null;
    target.rlEditProfileRooter = null;

    // Each anonymous listener holds the activity captured from the constructor. Removing them
    // keeps the views from holding the activity once they outlive it.
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    etClassView.setOnClickListener(null);
    etClassView = null;
    rbMaleView.setOnClickListener(null);
    rbMaleView = null;
    rbFemaleView.setOnClickListener(null);
    rbFemaleView = null;
    etBirthView.setOnClickListener(null);
    etBirthView = null;
    tvRefuseDetailView.setOnClickListener(null);
    tvRefuseDetailView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    // Removed last, like the other listeners, after all target fields have been cleared. The order
    // between the two groups does not matter, because the View fields here are separate from the
    // activity's.
    bBackView.setOnClickListener(null);
    bBackView = null;
  }
}
