/*
 * Wires AttendanceActivity's fields to views in its layout through ButterKnife, and sends taps on
 * five of those views to the activity's click method. The constructor finds each required view in
 * the source tree and stores it on the target. It keeps the clickable views in its own fields and
 * reads two string resources. unbind undoes all of this, and can run only once per instance. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * view must already be set when binding happens.
 */
package com.zenvetia.diibear.module.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  /**
   * These five fields exist only so unbind can detach the listeners. Each holds a view that was
   * given a debounced listener forwarding to target.click.
   */
  private View dropOffByClickView;
  private View pickUpByClickView;
  private View leftClickView;
  private View rightClickView;
  private View dateClickView;

  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view has
    // another type, and the error names the quoted field. A layout change that drops or retypes
    // one of these ids therefore breaks binding at once.
    target.mAttendanceDateTV = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'mAttendanceDateTV'", CustomerTextView.class);
    target.mAttendanceDayTV = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mAttendanceDayTV'", CustomerTextView.class);
    target.mDropOffTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_drop_off_time, "field 'mDropOffTimeTV'", CustomerTextView.class);
    target.mPickUpTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_time, "field 'mPickUpTimeTV'", CustomerTextView.class);
    // A view that is both a field and a click target is found untyped first and then cast, so the
    // stored field and the listener share one view object. The description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_drop_off_by, "field 'mDropOffByIV' and method 'click'");
    target.mDropOffByIV = Utils.castView(view, R.id.iv_drop_off_by, "field 'mDropOffByIV'", ImageView.class);
    dropOffByClickView = view;
    // All five listeners call the same target.click, so the activity must tell the views apart by
    // the View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pick_up_by, "field 'mPickUpByIV' and method 'click'");
    target.mPickUpByIV = Utils.castView(view, R.id.iv_pick_up_by, "field 'mPickUpByIV'", ImageView.class);
    pickUpByClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mDropOffByNameTV = Utils.findRequiredViewAsType(source, R.id.tv_drop_off_by, "field 'mDropOffByNameTV'", CustomerTextView.class);
    target.mPickUpByNameTV = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_by, "field 'mPickUpByNameTV'", CustomerTextView.class);
    target.mDropOffTempTV = Utils.findRequiredViewAsType(source, R.id.tv_drop_off_temp, "field 'mDropOffTempTV'", CustomerTextView.class);
    target.mDropOffWeightTV = Utils.findRequiredViewAsType(source, R.id.tv_drop_off_weight, "field 'mDropOffWeightTV'", CustomerTextView.class);
    target.mPickUpTempTV = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_temp, "field 'mPickUpTempTV'", CustomerTextView.class);
    target.mPickUpWeightTV = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_weight, "field 'mPickUpWeightTV'", CustomerTextView.class);
    target.mPullToRefreshFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPullToRefreshFrame'", PtrFrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rvTemplate'", RecyclerView.class);
    target.tempList = Utils.findRequiredViewAsType(source, R.id.temp_list, "field 'tempList'", LinearLayout.class);
    // The date row is only a click target and has no field on the activity, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'click'");
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    // Both strings are read once from the source view's context at bind time. Later changes reach
    // them only if binding runs again.
    Resources res = source.getContext().getResources();
    target.attendanceTemp = res.getString(R.string.text_attendance_temp);
    target.attendanceWeight = res.getString(R.string.text_attendance_weight);
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of hitting
    // the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of these fields by the activity gives a
    // NullPointerException.
    target.mAttendanceDateTV = null;
    target.mAttendanceDayTV = null;
    target.mDropOffTimeTV = null;
    target.mPickUpTimeTV = null;
    target.mDropOffByIV = null;
    target.mPickUpByIV = null;
    target.mDropOffByNameTV = null;
    target.mPickUpByNameTV = null;
    target.mDropOffTempTV = null;
    target.mDropOffWeightTV = null;
    target.mPickUpTempTV = null;
    target.mPickUpWeightTV = null;
    target.mPullToRefreshFrame = null;
    target.titleBar = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.rvTemplate = null;
    target.tempList = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target captured as final in the constructor.
    dropOffByClickView.setOnClickListener(null);
    dropOffByClickView = null;
    pickUpByClickView.setOnClickListener(null);
    pickUpByClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
  }
}
