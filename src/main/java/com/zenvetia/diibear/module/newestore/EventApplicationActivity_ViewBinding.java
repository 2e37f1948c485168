/*
 * Connects the activity's annotated view fields to views found by id in its layout. It routes
 * clicks on the submit button and on the two time rows to onViewClicked, and unbind undoes all of
 * it. The three click-target views are kept so their listeners can be removed later. Once unbound,
 * the target reference is null, and a second unbind throws.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class EventApplicationActivity_ViewBinding implements Unbinder {
  private EventApplicationActivity target;

  private View viewBtnInput;

  private View viewStartTime;

  private View viewEndTime;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public EventApplicationActivity_ViewBinding(EventApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventApplicationActivity_ViewBinding(final EventApplicationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type. The quoted
    // text names the field or method for the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editTheme = Utils.findRequiredViewAsType(source, R.id.edit_theme, "field 'editTheme'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_input, "field 'btnInput' and method 'onViewClicked'");
    target.btnInput = Utils.castView(view, R.id.btn_input, "field 'btnInput'", Button.class);
    viewBtnInput = view;
    // The debouncing listener drops clicks that come too close after a previous one, which guards
    // against a quick double tap sending two create requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EventApplicationActivity target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editTheme = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editLocation = null;
    target.editDescription = null;
    target.btnInput = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewBtnInput.setOnClickListener(null);
    viewBtnInput = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
