/*
 * Fills the four view fields of a PaymentViewHolder from its item view and clears them once on
 * unbind. imgAvatar must be a CircleImageView, and the two hint and time texts must be
 * CustomerTextView. A layout that uses plain types for them makes the constructor throw.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonCourseAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated. unbind sets this to null, and the guard there detects a second call
   * that way.
   */
  private CommonCourseAdapter.PaymentViewHolder target;

  public CommonCourseAdapter$PaymentViewHolder_ViewBinding(CommonCourseAdapter.PaymentViewHolder target,
      View source) {
    this.target = target;

    // The img_avatar id is shared with the attendance card, but here the view must be a
    // CircleImageView, whereas the attendance binding accepts any ImageView.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", CustomerTextView.class);
    target.textPaymentRemindHint = Utils.findRequiredViewAsType(source, R.id.text_payment_remind_hint, "field 'textPaymentRemindHint'", CustomerTextView.class);
    target.textPaymentInfo = Utils.findRequiredViewAsType(source, R.id.text_payment_info, "field 'textPaymentInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonCourseAdapter.PaymentViewHolder target = this.target;
    // A repeated unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.textTime = null;
    target.textPaymentRemindHint = null;
    target.textPaymentInfo = null;
  }
}
