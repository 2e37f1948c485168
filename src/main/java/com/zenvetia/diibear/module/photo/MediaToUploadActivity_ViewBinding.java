/*
 * Binds the activity's annotated fields to views in its layout by id and routes clicks on the
 * three tab containers to its onClick through debouncing listeners. The constructor fills the
 * fields, and unbind clears both the fields and the listeners; a second unbind throws.
 */
package com.zenvetia.diibear.module.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class MediaToUploadActivity_ViewBinding implements Unbinder {
  private MediaToUploadActivity target;

  /**
   * The clickable tab containers are kept so that unbind can remove their listeners.
   */
  private View viewTabCamera;
  private View viewTabRecord;
  private View viewTabLocal;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity layout.
   */
  public MediaToUploadActivity_ViewBinding(MediaToUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaToUploadActivity_ViewBinding(final MediaToUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error message.
    target.mTabCameraIb = Utils.findRequiredViewAsType(source, R.id.ib_tab_camera, "field 'mTabCameraIb'", ImageButton.class);
    target.mTabRecordIb = Utils.findRequiredViewAsType(source, R.id.ib_tab_record, "field 'mTabRecordIb'", ImageButton.class);
    target.mTabLocalIb = Utils.findRequiredViewAsType(source, R.id.ib_tab_local, "field 'mTabLocalIb'", ImageButton.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvVideo'", TextView.class);
    target.rlFootBar = Utils.findRequiredViewAsType(source, R.id.rl_foot_bar, "field 'rlFootBar'", RelativeLayout.class);
    target.rlFootPreview = Utils.findRequiredViewAsType(source, R.id.rl_foot_preview, "field 'rlFootPreview'", RelativeLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_camera, "method 'onClick'");
    viewTabCamera = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a tab
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_record, "method 'onClick'");
    viewTabRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_local, "method 'onClick'");
    viewTabLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaToUploadActivity target = this.target;
    // target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabCameraIb = null;
    target.mTabRecordIb = null;
    target.mTabLocalIb = null;
    target.tvLocal = null;
    target.tvCamera = null;
    target.tvVideo = null;
    target.rlFootBar = null;
    target.rlFootPreview = null;
    target.llFinish = null;
    target.tvPreview = null;
    target.tvFinish = null;
    target.tvNumber = null;
    target.contentFrame = null;

    // The listeners capture the activity, so they are removed to stop the views from keeping a
    // reference to it.
    viewTabCamera.setOnClickListener(null);
    viewTabCamera = null;
    viewTabRecord.setOnClickListener(null);
    viewTabRecord = null;
    viewTabLocal.setOnClickListener(null);
    viewTabLocal = null;
  }
}
