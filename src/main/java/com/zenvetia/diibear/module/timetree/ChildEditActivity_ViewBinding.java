/*
 * ButterKnife binding for ChildEditActivity. The constructor looks up each view by id under the
 * source view, assigns it to the activity's fields, attaches click listeners that forward to
 * target.click, and loads the two dialog strings from resources. The three clickable views are
 * also kept here so that unbind can detach their listeners and clear the activity's fields, after
 * which the binding cannot be used again.
 */
package com.zenvetia.diibear.module.timetree;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class ChildEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChildEditActivity target;

  private View imgChildAvatarView;
  private View textBirthdayView;
  private View changeAvatarView;

  public ChildEditActivity_ViewBinding(ChildEditActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChildEditActivity_ViewBinding(final ChildEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted
    // description is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editChildName = Utils.findRequiredViewAsType(source, R.id.edit_child_name, "field 'editChildName'", EditText.class);
    target.editChildNickName = Utils.findRequiredViewAsType(source, R.id.edit_child_nick_name, "field 'editChildNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_child_avatar, "field 'imgChildAvatar' and method 'click'");
    target.imgChildAvatar = Utils.castView(view, R.id.img_child_avatar, "field 'imgChildAvatar'", ImageView.class);
    imgChildAvatarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the chooser or
    // date dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_birthday, "field 'textBirthday' and method 'click'");
    target.textBirthday = Utils.castView(view, R.id.text_birthday, "field 'textBirthday'", TextView.class);
    textBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.radioBtnFemale = Utils.findRequiredViewAsType(source, R.id.radio_btn_female, "field 'radioBtnFemale'", RadioButton.class);
    target.radioBtnMale = Utils.findRequiredViewAsType(source, R.id.radio_btn_male, "field 'radioBtnMale'", RadioButton.class);
    // This view is bound only for its click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.img_edit_child_change_avatar, "method 'click'");
    changeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The strings are read from the source view's context, so they follow that context's locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.takePhoto = res.getString(R.string.take_photo);
    target.fromAlbum = res.getString(R.string.choose_from_album);
  }

  @Override
  public void unbind() {
    ChildEditActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editChildName = null;
    target.editChildNickName = null;
    target.imgChildAvatar = null;
    target.textBirthday = null;
    target.radioBtnFemale = null;
    target.radioBtnMale = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    imgChildAvatarView.setOnClickListener(null);
    imgChildAvatarView = null;
    textBirthdayView.setOnClickListener(null);
    textBirthdayView = null;
    changeAvatarView.setOnClickListener(null);
    changeAvatarView = null;
  }
}
