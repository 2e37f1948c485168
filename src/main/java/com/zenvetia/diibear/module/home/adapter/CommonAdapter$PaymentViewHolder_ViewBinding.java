/*
 * Connects a PaymentViewHolder to its row layout by looking up four required views by id, checking
 * their classes and storing them in the holder; no click handling is wired here. unbind clears
 * those fields once and throws if called again after the target has been cleared.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  private CommonAdapter.PaymentViewHolder target;

  public CommonAdapter$PaymentViewHolder_ViewBinding(CommonAdapter.PaymentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws while the holder is being built if the layout lacks the id or the view
    // has another class, so a layout mismatch shows up at creation.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", CustomerTextView.class);
    target.textPaymentRemindHint = Utils.findRequiredViewAsType(source, R.id.text_payment_remind_hint, "field 'textPaymentRemindHint'", CustomerTextView.class);
    target.textPaymentInfo = Utils.findRequiredViewAsType(source, R.id.text_payment_info, "field 'textPaymentInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonAdapter.PaymentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.textTime = null;
    target.textPaymentRemindHint = null;
    target.textPaymentInfo = null;
  }
}
