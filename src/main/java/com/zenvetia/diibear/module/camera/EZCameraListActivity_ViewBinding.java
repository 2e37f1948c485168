/*
 * Binding fills four view fields on the activity and attaches the back button's click handler;
 * unbind reverses both and may run only once. Each lookup throws on a missing or wrongly typed id,
 * so the layout must contain all five ids.
 */
package com.zenvetia.diibear.module.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

/**
 * Binds the camera list's views into the activity and sends the back click to onClick.
 */
public class EZCameraListActivity_ViewBinding implements Unbinder {
  private EZCameraListActivity target;

  private View viewBBack;

  public EZCameraListActivity_ViewBinding(EZCameraListActivity target) {
    // With no root view given, the window's decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EZCameraListActivity_ViewBinding(final EZCameraListActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.camera_listview, "field 'mListView'", ListView.class);
    target.mNoCameraTipLy = Utils.findRequiredViewAsType(source, R.id.no_camera_tip_ly, "field 'mNoCameraTipLy'", LinearLayout.class);
    target.mGetCameraFailTipLy = Utils.findRequiredViewAsType(source, R.id.get_camera_fail_tip_ly, "field 'mGetCameraFailTipLy'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    // Kept so unbind can detach the listener, since the activity holds no field for this button.
    viewBBack = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EZCameraListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoCameraTipLy = null;
    target.mGetCameraFailTipLy = null;
    target.refreshLayout = null;

    // Clearing the listener drops its reference to the target, so the button no longer holds the
    // activity after unbind.
    viewBBack.setOnClickListener(null);
    viewBBack = null;
  }
}
