/*
 * Connects a MedicineRecordHolder to its layout. The constructor finds each view by id under the
 * source view and stores it in the matching holder field, and unbind later clears those fields and
 * the held target.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;

public class NewMedicineRecordAdapter$MedicineRecordHolder_ViewBinding implements Unbinder {
  private NewMedicineRecordAdapter.MedicineRecordHolder target;

  public NewMedicineRecordAdapter$MedicineRecordHolder_ViewBinding(
      NewMedicineRecordAdapter.MedicineRecordHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent from the layout or the view is
    // not of the given class; the quoted field name goes into that error message.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_medicine_record = Utils.findRequiredViewAsType(source, R.id.rv_medicine_record, "field 'rv_medicine_record'", RecyclerView.class);
    target.tv_hint_text = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tv_hint_text'", TextView.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.tv_hint_text1 = Utils.findRequiredViewAsType(source, R.id.tv_hint_text1, "field 'tv_hint_text1'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMedicineRecordAdapter.MedicineRecordHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the bound views.
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_time = null;
    target.rv_medicine_record = null;
    target.tv_hint_text = null;
    target.rl_1 = null;
    target.tv_hint_text1 = null;
    target.tv_status = null;
  }
}
