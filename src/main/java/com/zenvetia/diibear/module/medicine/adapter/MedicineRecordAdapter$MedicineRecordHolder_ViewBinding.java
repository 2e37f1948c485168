/*
 * Butter Knife binding for the medication record row holder. The constructor finds the date,
 * count, name, dosage, type and time views in the row and assigns them to the holder. A missing
 * view, or one of another type, throws an exception that names the field. unbind nulls all six
 * fields.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class MedicineRecordAdapter$MedicineRecordHolder_ViewBinding implements Unbinder {
  private MedicineRecordAdapter.MedicineRecordHolder target;

  public MedicineRecordAdapter$MedicineRecordHolder_ViewBinding(
      MedicineRecordAdapter.MedicineRecordHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The name view is requested as AlignTextView to match the holder's field type, so the row
    // layout must use that class for this id.
    target.tv_medicine_name = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tv_medicine_name'", AlignTextView.class);
    target.tv_medicine_dosage = Utils.findRequiredViewAsType(source, R.id.tv_medicine_dosage, "field 'tv_medicine_dosage'", TextView.class);
    target.tv_medicine_type = Utils.findRequiredViewAsType(source, R.id.tv_medicine_type, "field 'tv_medicine_type'", TextView.class);
    target.tv_medicine_time = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time, "field 'tv_medicine_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineRecordAdapter.MedicineRecordHolder target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_count = null;
    target.tv_medicine_name = null;
    target.tv_medicine_dosage = null;
    target.tv_medicine_type = null;
    target.tv_medicine_time = null;
  }
}
