/*
 * Binds five fields of AddFamilyTaskActivity. Clicks on the release button, the speech icon and
 * the picture, video and voice pickers all go to onViewClicked, which tells them apart by the view
 * passed in. The five clickable views are kept in fields so unbind() can detach their listeners;
 * after unbind() the target's fields are null.
 */
package com.zenvetia.diibear.module.family_task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

/**
 * ButterKnife binding for AddFamilyTaskActivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class AddFamilyTaskActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(), which is how a second call is detected.
   */
  private AddFamilyTaskActivity target;

  private View view_btn_release;

  private View view_iv_speech;

  private View view_img_select_pic;

  private View view_img_select_video;

  private View view_img_select_voice;

  @UiThread
  public AddFamilyTaskActivity_ViewBinding(AddFamilyTaskActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyTaskActivity_ViewBinding(final AddFamilyTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and names the field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    target.rvPictureList = Utils.findRequiredViewAsType(source, R.id.rv_picture_list, "field 'rvPictureList'", RecyclerView.class);
    // btn_release is both a field and a click source, so it is found once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    view_btn_release = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread re-enables
    // clicks, across all its instances, so a double tap releases only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field holds iv_speech; the view is kept only so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_speech, "method 'onViewClicked'");
    view_iv_speech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_pic, "method 'onViewClicked'");
    view_img_select_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_video, "method 'onViewClicked'");
    view_img_select_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_voice, "method 'onViewClicked'");
    view_img_select_voice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyTaskActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that runs after unbind() must not touch these fields.
    target.titleBar = null;
    target.editContent = null;
    target.tvEditNum = null;
    target.rvPictureList = null;
    target.btnRelease = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view_btn_release.setOnClickListener(null);
    view_btn_release = null;
    view_iv_speech.setOnClickListener(null);
    view_iv_speech = null;
    view_img_select_pic.setOnClickListener(null);
    view_img_select_pic = null;
    view_img_select_video.setOnClickListener(null);
    view_img_select_video = null;
    view_img_select_voice.setOnClickListener(null);
    view_img_select_voice = null;
  }
}
