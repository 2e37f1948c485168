/*
 * Butter Knife binding for the time option holder. The constructor finds the radio button in the
 * row and stores it in the holder, and throws if it is absent or of another type. unbind clears
 * the field.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class MedicineTimeAdapter$MedicineTimeHolder_ViewBinding implements Unbinder {
  private MedicineTimeAdapter.MedicineTimeHolder target;

  public MedicineTimeAdapter$MedicineTimeHolder_ViewBinding(
      MedicineTimeAdapter.MedicineTimeHolder target, View source) {
    this.target = target;

    target.check_time = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'check_time'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    MedicineTimeAdapter.MedicineTimeHolder target = this.target;
    // unbind can run only once; after the first call target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_time = null;
  }
}
