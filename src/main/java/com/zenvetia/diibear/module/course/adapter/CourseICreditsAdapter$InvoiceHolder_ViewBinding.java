/*
 * Looks up the four text views of a row in the given view and assigns them to the holder's fields,
 * keeping the holder so unbind can clear those fields later. After the first unbind the holder is
 * released, and any later call throws.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public final class CourseICreditsAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  private CourseICreditsAdapter.InvoiceHolder target;

  public CourseICreditsAdapter$InvoiceHolder_ViewBinding(CourseICreditsAdapter.InvoiceHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the row view lacks the id or the view
    // found is of another type.
    target.textInvoiceItemName = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_name, "field 'textInvoiceItemName'", TextView.class);
    target.textInvoiceItemDate = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_date, "field 'textInvoiceItemDate'", TextView.class);
    target.textInvoiceItemStatus = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_status, "field 'textInvoiceItemStatus'", TextView.class);
    target.textInvoiceItemAmount = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_amount, "field 'textInvoiceItemAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseICreditsAdapter.InvoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInvoiceItemName = null;
    target.textInvoiceItemDate = null;
    target.textInvoiceItemStatus = null;
    target.textInvoiceItemAmount = null;
  }
}
