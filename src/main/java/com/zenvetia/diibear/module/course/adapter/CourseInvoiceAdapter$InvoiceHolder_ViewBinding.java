/*
 * Looks up the five text views of an invoice row, including the unpaid-amount view, and assigns
 * them to the holder's fields. Unbind later sets every field back to null and drops the holder, so
 * a second unbind throws.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public final class CourseInvoiceAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  private CourseInvoiceAdapter.InvoiceHolder target;

  public CourseInvoiceAdapter$InvoiceHolder_ViewBinding(CourseInvoiceAdapter.InvoiceHolder target,
      View source) {
    this.target = target;

    target.textInvoiceItemName = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_name, "field 'textInvoiceItemName'", TextView.class);
    target.textInvoiceItemDate = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_date, "field 'textInvoiceItemDate'", TextView.class);
    target.textInvoiceItemStatus = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_status, "field 'textInvoiceItemStatus'", TextView.class);
    target.textInvoiceItemAmount = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_amount, "field 'textInvoiceItemAmount'", TextView.class);
    // Like the other lookups, this throws, naming the field, if the row lacks the unpaid-amount id
    // or the view found is not a TextView.
    target.textInvoiceItemUnpaidAmount = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_unpaid_amount, "field 'textInvoiceItemUnpaidAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseInvoiceAdapter.InvoiceHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInvoiceItemName = null;
    target.textInvoiceItemDate = null;
    target.textInvoiceItemStatus = null;
    target.textInvoiceItemAmount = null;
    target.textInvoiceItemUnpaidAmount = null;
  }
}
