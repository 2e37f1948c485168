/*
 * The constructor runs on the UI thread once the fragment's layout exists. It writes each found
 * view into a field of the fragment and sends clicks on the capture, preview and done views to the
 * fragment's single onClick, which tells them apart by the view passed in. The clickable views are
 * also kept in the binding's own fields, because unbind() nulls the fragment's fields and still
 * needs the views to remove their listeners.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.titlebar.CameraSelectTitleBar;

/**
 * ButterKnife binding for NewCameraFragment, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class NewCameraFragment_ViewBinding implements Unbinder {
  private NewCameraFragment target;

  private View view_btn_capture;

  private View view_iv_preview;

  private View view_ib_done;

  @UiThread
  public NewCameraFragment_ViewBinding(final NewCameraFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, quoting the description given
    // here. A layout change that drops a bound view therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'mCameraIb' and method 'onClick'");
    target.mCameraIb = Utils.castView(view, R.id.btn_capture, "field 'mCameraIb'", ImageView.class);
    view_btn_capture = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap on the shutter reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'mCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'mPreviewIv' and method 'onClick'");
    target.mPreviewIv = Utils.castView(view, R.id.iv_preview, "field 'mPreviewIv'", ImageView.class);
    view_iv_preview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_done, "field 'mdoneIb' and method 'onClick'");
    target.mdoneIb = Utils.castView(view, R.id.ib_done, "field 'mdoneIb'", ImageView.class);
    view_ib_done = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.surfaceTakePhoto = Utils.findRequiredViewAsType(source, R.id.surface_take_photo, "field 'surfaceTakePhoto'", SurfaceView.class);
    // This id comes from the picture-selector library's resources, not the app's, so the title bar
    // is looked up under that library id.
    target.titleBar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.rl_title, "field 'titleBar'", CameraSelectTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCameraFragment target = this.target;
    // A second unbind() fails here instead of clearing twice; nulling the target right after makes
    // that hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraIb = null;
    target.mCountTv = null;
    target.mPreviewIv = null;
    target.mdoneIb = null;
    target.surfaceTakePhoto = null;
    target.titleBar = null;

    // The listeners are removed so the views no longer refer back to the fragment after unbind.
    view_btn_capture.setOnClickListener(null);
    view_btn_capture = null;
    view_iv_preview.setOnClickListener(null);
    view_iv_preview = null;
    view_ib_done.setOnClickListener(null);
    view_ib_done = null;
  }
}
