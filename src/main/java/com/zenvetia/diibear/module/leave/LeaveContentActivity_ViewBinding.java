/*
 * Binds a LeaveContentActivity to its leave-detail layout. The constructor fills the applicant,
 * time, type, status, approval and container fields from the root view and attaches debounced
 * clicks for the attachment image and the change, revoke and back controls, all sent to the
 * activity's onClick. The attachment image is both a field and a click source; the three buttons
 * only take clicks and are referenced only here. unbind must run exactly once; it clears the
 * fields and listeners, and a second call throws.
 */
package com.zenvetia.diibear.module.leave;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * Binds the leave request screen's views into the activity and sends the change, revoke, back and attachment clicks to onClick.
 */
public class LeaveContentActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-state flag: null after unbind.
   */
  private LeaveContentActivity target;

  /**
   * Kept so unbind can remove the listeners; the activity has no fields for the change, revoke and
   * back buttons.
   */
  private View viewBtnLeaveChange;
  private View viewBtnLeaveRevoke;
  private View viewBBack;
  private View viewIvLeaveAttach;

  public LeaveContentActivity_ViewBinding(LeaveContentActivity target) {
    // The root is the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveContentActivity_ViewBinding(final LeaveContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
    // another class, so the layout and the field types must agree.
    target.t_func = Utils.findRequiredViewAsType(source, R.id.t_func, "field 't_func'", CustomerTextView.class);
    target.t_service = Utils.findRequiredViewAsType(source, R.id.t_service, "field 't_service'", CustomerTextView.class);
    target.tv_apply_name = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tv_apply_name'", CustomerTextView.class);
    target.tv_start_time_value = Utils.findRequiredViewAsType(source, R.id.tv_start_time_value, "field 'tv_start_time_value'", CustomerTextView.class);
    target.tv_end_time_value = Utils.findRequiredViewAsType(source, R.id.tv_end_time_value, "field 'tv_end_time_value'", CustomerTextView.class);
    target.tv_leave_type = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tv_leave_type'", CustomerTextView.class);
    // Looked up once for both uses: cast into iv_leave_attach and kept as the attachment's click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_leave_attach, "field 'iv_leave_attach' and method 'onClick'");
    target.iv_leave_attach = Utils.castView(view, R.id.iv_leave_attach, "field 'iv_leave_attach'", ImageView.class);
    viewIvLeaveAttach = view;
    // Clicks go through a debouncing listener, so a quick second tap right after a handled one is
    // ignored. Every clickable view reports to the same onClick, which tells them apart by the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_apply_for_info_value = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_info_value, "field 'tv_apply_for_info_value'", CustomerTextView.class);
    target.iv_apply_owner = Utils.findRequiredViewAsType(source, R.id.iv_apply_owner, "field 'iv_apply_owner'", CircleImageView.class);
    target.tv_leave_status = Utils.findRequiredViewAsType(source, R.id.tv_leave_status, "field 'tv_leave_status'", CustomerTextView.class);
    target.tv_approve_teacher = Utils.findRequiredViewAsType(source, R.id.tv_approve_teacher, "field 'tv_approve_teacher'", CustomerTextView.class);
    target.tv_approve_date = Utils.findRequiredViewAsType(source, R.id.tv_approve_date, "field 'tv_approve_date'", CustomerTextView.class);
    target.tv_approve_result = Utils.findRequiredViewAsType(source, R.id.tv_approve_result, "field 'tv_approve_result'", CustomerTextView.class);
    target.tv_approve_reason = Utils.findRequiredViewAsType(source, R.id.tv_approve_reason, "field 'tv_approve_reason'", CustomerTextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.linear_teacher = Utils.findRequiredViewAsType(source, R.id.linear_teacher, "field 'linear_teacher'", LinearLayout.class);
    target.linear_reason = Utils.findRequiredViewAsType(source, R.id.linear_reason, "field 'linear_reason'", LinearLayout.class);
    target.linear_bottom_submit = Utils.findRequiredViewAsType(source, R.id.linear_bottom_submit, "field 'linear_bottom_submit'", LinearLayout.class);
    // view_bg is bound as a plain View, so any view class with this id passes the type check.
    target.view_bg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'view_bg'", View.class);
    target.linear_pic = Utils.findRequiredViewAsType(source, R.id.linear_pic, "field 'linear_pic'", LinearLayout.class);
    // Change and revoke only forward clicks; the action that runs is decided in onClick by the
    // view id.
    view = Utils.findRequiredView(source, R.id.btn_leave_change, "method 'onClick'");
    viewBtnLeaveChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leave_revoke, "method 'onClick'");
    viewBtnLeaveRevoke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    viewBBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveContentActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty activity fields are nulled, so the activity no longer holds references to its
    // views.
    target.t_func = null;
    target.t_service = null;
    target.tv_apply_name = null;
    target.tv_start_time_value = null;
    target.tv_end_time_value = null;
    target.tv_leave_type = null;
    target.iv_leave_attach = null;
    target.tv_apply_for_info_value = null;
    target.iv_apply_owner = null;
    target.tv_leave_status = null;
    target.tv_approve_teacher = null;
    target.tv_approve_date = null;
    target.tv_approve_result = null;
    target.tv_approve_reason = null;
    target.iv_status = null;
    target.linear_teacher = null;
    target.linear_reason = null;
    target.linear_bottom_submit = null;
    target.view_bg = null;
    target.linear_pic = null;

    // Each anonymous listener captures the target, so the listeners are detached from the views
    // themselves.
    viewBtnLeaveChange.setOnClickListener(null);
    viewBtnLeaveChange = null;
    viewBtnLeaveRevoke.setOnClickListener(null);
    viewBtnLeaveRevoke = null;
    viewBBack.setOnClickListener(null);
    viewBBack = null;
    viewIvLeaveAttach.setOnClickListener(null);
    viewIvLeaveAttach = null;
  }
}
