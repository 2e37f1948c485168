/*
 * Assigns MyCalendarDetailActivity's six view fields from a root view by id and nulls them again
 * on unbind. No listeners are attached, so unbind only clears fields. Each lookup throws if its
 * view is missing or has another type, and unbind throws if it is called twice.
 */
package com.zenvetia.diibear.module.mycalendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

public class MyCalendarDetailActivity_ViewBinding implements Unbinder {
  private MyCalendarDetailActivity target;

  public MyCalendarDetailActivity_ViewBinding(MyCalendarDetailActivity target) {
    // Searches the activity's whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCalendarDetailActivity_ViewBinding(MyCalendarDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imgPoint = Utils.findRequiredViewAsType(source, R.id.img_point, "field 'imgPoint'", CircleImageView.class);
    target.activityType = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activityType'", CustomerTextView.class);
    target.activityDes = Utils.findRequiredViewAsType(source, R.id.activity_des, "field 'activityDes'", CustomerTextView.class);
    target.activityBegin = Utils.findRequiredViewAsType(source, R.id.activity_begin, "field 'activityBegin'", CustomerTextView.class);
    target.activityEnd = Utils.findRequiredViewAsType(source, R.id.activity_end, "field 'activityEnd'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    MyCalendarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.titleBar = null;
    target.imgPoint = null;
    target.activityType = null;
    target.activityDes = null;
    target.activityBegin = null;
    target.activityEnd = null;
  }
}
