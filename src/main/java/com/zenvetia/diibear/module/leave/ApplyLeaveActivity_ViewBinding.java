/*
 * Wires an ApplyLeaveActivity to its leave-application layout. The constructor fills the
 * activity's view fields from the given root and attaches one debounced click listener per
 * clickable row or button, all forwarding to the activity's single onClick, which must switch on
 * the view id. The listener views are kept in this object's own fields, so unbind can detach them
 * even though the activity holds no field for several of them. unbind is one-shot: it clears the
 * target reference first, then every field and listener, and throws if called again.
 */
package com.zenvetia.diibear.module.leave;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * Binds the leave application form's views into the activity and sends the clicks of its rows and buttons to onClick.
 */
public class ApplyLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind also uses it as its already-cleared flag.
   */
  private ApplyLeaveActivity target;

  /**
   * The views that carry the click listeners. The back, name, type and time rows have no field on
   * the activity, so these are the only references to them.
   */
  private View viewBBack;
  private View viewRelativeLeaveName;
  private View viewRelativeLeaveType;
  private View viewRelativeStartTime;
  private View viewRelativeEndTime;
  private View viewBtnSubmit;
  private View viewRelativeHistory;

  public ApplyLeaveActivity_ViewBinding(ApplyLeaveActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyLeaveActivity_ViewBinding(final ApplyLeaveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // stated class, so the layout and the field types must agree.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.t_service = Utils.findRequiredViewAsType(source, R.id.t_service, "field 't_service'", CustomerTextView.class);
    target.t_func = Utils.findRequiredViewAsType(source, R.id.t_func, "field 't_func'", CustomerTextView.class);
    target.tv_leave_name = Utils.findRequiredViewAsType(source, R.id.tv_leave_name, "field 'tv_leave_name'", CustomerTextView.class);
    target.tv_leave_type = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tv_leave_type'", CustomerTextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", CustomerTextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", CustomerTextView.class);
    target.edit_leave_reaseon = Utils.findRequiredViewAsType(source, R.id.edit_leave_reaseon, "field 'edit_leave_reaseon'", EditText.class);
    target.iv_remind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'iv_remind'", CircleImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // Submit and history are both a field and a click source: the view is looked up once, cast
    // into the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    // castView checks the type separately from the lookup, so a wrong class fails here with the
    // field's name in the message.
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", CustomerButton.class);
    viewBtnSubmit = view;
    // Debounced: a click arriving right after another handled one is dropped, so a fast double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_history, "field 'relative_history' and method 'onClick'");
    target.relative_history = Utils.castView(view, R.id.relative_history, "field 'relative_history'", RelativeLayout.class);
    viewRelativeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, name, type and time rows only take clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    viewBBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_leave_name, "method 'onClick'");
    viewRelativeLeaveName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_leave_type, "method 'onClick'");
    viewRelativeLeaveType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_start_time, "method 'onClick'");
    viewRelativeStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_end_time, "method 'onClick'");
    viewRelativeEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyLeaveActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views after unbinding.
    target.recyclerView = null;
    target.t_service = null;
    target.t_func = null;
    target.tv_leave_name = null;
    target.tv_leave_type = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.edit_leave_reaseon = null;
    target.iv_remind = null;
    target.scrollview = null;
    target.btn_submit = null;
    target.relative_history = null;

    // Each anonymous listener captures the target, so the listeners are removed from the views
    // themselves.
    viewBBack.setOnClickListener(null);
    viewBBack = null;
    viewRelativeLeaveName.setOnClickListener(null);
    viewRelativeLeaveName = null;
    viewRelativeLeaveType.setOnClickListener(null);
    viewRelativeLeaveType = null;
    viewRelativeStartTime.setOnClickListener(null);
    viewRelativeStartTime = null;
    viewRelativeEndTime.setOnClickListener(null);
    viewRelativeEndTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewRelativeHistory.setOnClickListener(null);
    viewRelativeHistory = null;
  }
}
