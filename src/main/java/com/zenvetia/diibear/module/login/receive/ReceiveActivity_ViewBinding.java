/*
 * Connects ReceiveActivity's layout to its fields and click handler. The constructor finds each
 * required view under the source view, casts it to the field's type and stores it on the target.
 * Clickable views get a debounced listener that forwards to target.onClick. unbind clears the
 * target fields and detaches those listeners, and a second call to it throws.
 */
package com.zenvetia.diibear.module.login.receive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * View binding of ReceiveActivity, in ButterKnife's generated form: fields, click handlers and resources.
 */
public class ReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private ReceiveActivity target;

  /**
   * These hold every view given a listener, including b_back, which has no target field, so unbind
   * can detach all of them.
   */
  private View viewbback;

  private View viewtvupload;

  private View viewivuseravatar;

  private View viewbtnnext;

  private View viewrbfemale;

  private View viewrbmale;

  private View viewsignrl;

  private View viewivshow;

  /**
   * Searches the window's decor view, which requires the activity's content view to be set first.
   */
  public ReceiveActivity_ViewBinding(ReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveActivity_ViewBinding(final ReceiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if img_background is missing from the tree or is not an ImageView; the quoted text
    // names the field in that error.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", CustomerTextView.class);
    viewtvupload = view;
    // Every clickable view in this class shares target.onClick, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mUserAvatarIv' and method 'onClick'");
    target.mUserAvatarIv = Utils.castView(view, R.id.iv_user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    viewivuseravatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEditProfileRooter = Utils.findRequiredViewAsType(source, R.id.rl_edit_profile_rooter, "field 'rlEditProfileRooter'", RelativeLayout.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    // rbMale and rbFemale each get their own click listener; any logic for selecting between them
    // lives in target.onClick.
    view = Utils.findRequiredView(source, R.id.rb_male, "field 'rbMale' and method 'onClick'");
    target.rbMale = Utils.castView(view, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    viewrbmale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_female, "field 'rbFemale' and method 'onClick'");
    target.rbFemale = Utils.castView(view, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    viewrbfemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBirth = Utils.findRequiredViewAsType(source, R.id.et_birth, "field 'etBirth'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewbtnnext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.atBirth = Utils.findRequiredViewAsType(source, R.id.at_birth, "field 'atBirth'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sign_rl, "field 'signRl' and method 'onClick'");
    target.signRl = Utils.castView(view, R.id.sign_rl, "field 'signRl'", RelativeLayout.class);
    viewsignrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_agree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'check_agree'", AppCompatCheckBox.class);
    // Fields without a click handler are only looked up and cast.
    target.atRelationship = Utils.findRequiredViewAsType(source, R.id.at_relationship, "field 'atRelationship'", AppCompatEditText.class);
    target.atName = Utils.findRequiredViewAsType(source, R.id.at_name, "field 'atName'", AppCompatTextView.class);
    target.atIcNum = Utils.findRequiredViewAsType(source, R.id.at_ic_num, "field 'atIcNum'", AppCompatTextView.class);
    target.atIcNumEt = Utils.findRequiredViewAsType(source, R.id.at_ic_num_et, "field 'atIcNumEt'", AppCompatEditText.class);
    target.atSfz = Utils.findRequiredViewAsType(source, R.id.at_sfz, "field 'atSfz'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onClick'");
    target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
    viewivshow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // b_back is bound only for its click, so it gets no target field and is cleared only through
    // viewbback.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    viewbback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.tvUpload = null;
    target.mUserAvatarIv = null;
    target.rlEditProfileRooter = null;
    target.tService = null;
    target.etName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.etBirth = null;
    target.btnNext = null;
    target.atBirth = null;
    target.signRl = null;
    target.check_agree = null;
    target.atRelationship = null;
    target.atName = null;
    target.atIcNum = null;
    target.atIcNumEt = null;
    target.atSfz = null;
    target.ivShow = null;

    // Detaching the listeners releases the anonymous handlers, each of which refers to the
    // activity.
    viewbback.setOnClickListener(null);
    viewbback = null;
    viewtvupload.setOnClickListener(null);
    viewtvupload = null;
    viewivuseravatar.setOnClickListener(null);
    viewivuseravatar = null;
    viewbtnnext.setOnClickListener(null);
    viewbtnnext = null;
    viewrbfemale.setOnClickListener(null);
    viewrbfemale = null;
    viewrbmale.setOnClickListener(null);
    viewrbmale = null;
    viewsignrl.setOnClickListener(null);
    viewsignrl = null;
    viewivshow.setOnClickListener(null);
    viewivshow = null;
  }
}
