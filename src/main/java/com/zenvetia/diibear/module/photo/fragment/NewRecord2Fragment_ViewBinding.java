/*
 * Binds NewRecord2Fragment's surface, recording-time text, take-photo image and title bar from the
 * layout into its fields, and sends touches on the take-photo image to the fragment's own onTouch.
 * The constructor does all lookups and attaches the listener. unbind reverses both steps and may
 * run only once per binding; a second call throws.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.titlebar.CameraSelectTitleBar;

public class NewRecord2Fragment_ViewBinding implements Unbinder {
  private NewRecord2Fragment target;

  /**
   * Holds the take-photo view after the fragment's field is nulled, so unbind can still detach the
   * touch listener.
   */
  private View view7f0903c0;

  public NewRecord2Fragment_ViewBinding(final NewRecord2Fragment target, View source) {
    this.target = target;

    View view;
    target.surfaceRecorder = Utils.findRequiredViewAsType(source, R.id.surface_recorder, "field 'surfaceRecorder'", SurfaceView.class);
    target.textRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_recording_time, "field 'textRecordTime'", TextView.class);
    // The view is looked up once, then cast, so the same object fills iv_takePhoto and gets the
    // listener; the description string is used in the error that Utils raises when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_takePhoto, "field 'iv_takePhoto' and method 'onTouch'");
    target.iv_takePhoto = Utils.castView(view, R.id.iv_takePhoto, "field 'iv_takePhoto'", ImageView.class);
    view7f0903c0 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Whatever the fragment returns decides whether the touch is consumed, so press and
        // release handling lives entirely in NewRecord2Fragment.onTouch.
        return target.onTouch(touchedView, event);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CameraSelectTitleBar.class);
  }

  @Override
  public void unbind() {
    NewRecord2Fragment target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than null fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceRecorder = null;
    target.textRecordTime = null;
    target.iv_takePhoto = null;
    target.titleBar = null;

    // Removing the listener drops the anonymous class, which captures the fragment, from the view.
    view7f0903c0.setOnTouchListener(null);
    view7f0903c0 = null;
  }
}
