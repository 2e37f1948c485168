/*
 * Finds the avatar, time, hint and info views of a payment reminder row for
 * CommonAdapter2.PaymentViewHolder, and clears them on unbind. The avatar must be a
 * CircleImageView and the time and hint must be CustomerTextView, or the lookup throws. No
 * listeners are attached here, because PaymentViewHolder sets the adapter's click listener on the
 * row itself.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonAdapter2$PaymentViewHolder_ViewBinding implements Unbinder {
    private CommonAdapter2.PaymentViewHolder target;

    public CommonAdapter2$PaymentViewHolder_ViewBinding(CommonAdapter2.PaymentViewHolder target, View source) {
        this.target = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", CustomerTextView.class);
        target.textPaymentRemindHint = Utils.findRequiredViewAsType(source, R.id.text_payment_remind_hint, "field 'textPaymentRemindHint'", CustomerTextView.class);
        target.textPaymentInfo = Utils.findRequiredViewAsType(source, R.id.text_payment_info, "field 'textPaymentInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonAdapter2.PaymentViewHolder target = this.target;
        // target is cleared first, so a second unbind stops at the check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.textTime = null;
        target.textPaymentRemindHint = null;
        target.textPaymentInfo = null;
    }
}
