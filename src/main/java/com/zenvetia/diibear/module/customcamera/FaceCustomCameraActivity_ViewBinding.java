/*
 * Connects the activity's view fields to views in its layout and routes taps on the cancel,
 * capture and camera-switch views to its onClick method. The constructor looks up each id under a
 * root view, checks the type and assigns the field. unbind reverses this by clearing the fields
 * and detaching the listeners. After unbind, the instance can't be used again.
 */
package com.zenvetia.diibear.module.customcamera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.customcamera.view.Camera2TextureView;

public class FaceCustomCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private FaceCustomCameraActivity target;

  /**
   * The three clickable views are held separately so unbind can still detach their listeners after
   * the target's fields are cleared.
   */
  private View tvCancleView;
  private View btnCaptureView;
  private View ivTurnView;

  @UiThread
  public FaceCustomCameraActivity_ViewBinding(FaceCustomCameraActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceCustomCameraActivity_ViewBinding(final FaceCustomCameraActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field and method if the layout lacks this id, so
    // the field is never left null.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // The debouncing listener ignores taps that come in quick succession, so a fast double tap on
    // a view runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'onClick'");
    target.btnCapture = Utils.castView(view, R.id.btn_capture, "field 'btnCapture'", ImageButton.class);
    btnCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'iv_turn' and method 'onClick'");
    target.iv_turn = Utils.castView(view, R.id.iv_turn, "field 'iv_turn'", ImageView.class);
    ivTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views have no click handler, so they are only looked up, checked for type and
    // assigned.
    target.rlButtonView = Utils.findRequiredViewAsType(source, R.id.rl_button_view, "field 'rlButtonView'", RelativeLayout.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", Camera2TextureView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.relativeCamera = Utils.findRequiredViewAsType(source, R.id.relative_camera, "field 'relativeCamera'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.relativePic = Utils.findRequiredViewAsType(source, R.id.relative_pic, "field 'relativePic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceCustomCameraActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.btnCapture = null;
    target.iv_turn = null;
    target.rlButtonView = null;
    target.takePhoto = null;
    target.ivCamera = null;
    target.tvHint = null;
    target.relativeCamera = null;
    target.ivPic = null;
    target.relativePic = null;

    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    btnCaptureView.setOnClickListener(null);
    btnCaptureView = null;
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
  }
}
