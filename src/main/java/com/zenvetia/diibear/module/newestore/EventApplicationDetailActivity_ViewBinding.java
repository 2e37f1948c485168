/*
 * Connects EventApplicationDetailActivity's view fields to views found under a root view and
 * routes taps on btn_1 and btn_2 to onViewClicked. The constructor looks up every field by id and
 * type. unbind reverses that by nulling those fields and removing the two click listeners. unbind
 * may run once per binding, and a second call throws because target is already cleared.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class EventApplicationDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which makes a later unbind call fail instead of touching the
   * activity again.
   */
  private EventApplicationDetailActivity target;

  /**
   * Kept so that unbind can remove the listener installed on btn_1. btn2ClickedView does the same
   * for btn_2.
   */
  private View btn1ClickedView;

  private View btn2ClickedView;

  /**
   * Uses the activity window's decor view as the root, so every bound id must exist somewhere in
   * the activity's view tree.
   */
  public EventApplicationDetailActivity_ViewBinding(EventApplicationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventApplicationDetailActivity_ViewBinding(final EventApplicationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it to the field's type. The quoted
    // text names the field in the error raised when the view is missing or has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // One lookup serves both the btn1 field and the click wiring, so the field and the listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1ClickedView = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one. It
    // forwards the tapped view to onViewClicked, whose id then selects the message index.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2ClickedView = view;
    // Same wiring for btn_2, sharing onViewClicked with btn_1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.view4 = Utils.findRequiredView(source, R.id.view_4, "field 'view4'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EventApplicationDetailActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding.
    target.titleBar = null;
    target.tvArea = null;
    target.tvTheme = null;
    target.tvEndTime = null;
    target.llStartTime = null;
    target.tvActivityTime = null;
    target.llEndTime = null;
    target.tvLocation = null;
    target.tvDescription = null;
    target.llArea = null;
    target.view1 = null;
    target.view3 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.llBtn = null;
    target.llContent = null;
    target.view4 = null;
    target.tvContent = null;
    target.ivVideo = null;
    target.rlVideo = null;

    // Removing the listeners stops the buttons from keeping a path back to the activity through
    // onViewClicked.
    btn1ClickedView.setOnClickListener(null);
    btn1ClickedView = null;
    btn2ClickedView.setOnClickListener(null);
    btn2ClickedView = null;
  }
}
