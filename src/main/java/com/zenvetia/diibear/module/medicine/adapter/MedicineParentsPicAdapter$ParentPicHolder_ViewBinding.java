/*
 * Butter Knife binding for the picture row holder. The constructor finds the delete container and
 * the image view in the row and stores them in the holder's fields. If either is absent or has
 * another type, an exception naming the field is thrown. unbind clears both fields.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class MedicineParentsPicAdapter$ParentPicHolder_ViewBinding implements Unbinder {
  private MedicineParentsPicAdapter.ParentPicHolder target;

  public MedicineParentsPicAdapter$ParentPicHolder_ViewBinding(
      MedicineParentsPicAdapter.ParentPicHolder target, View source) {
    this.target = target;

    target.ll_del = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    target.fiv = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'fiv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MedicineParentsPicAdapter.ParentPicHolder target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_del = null;
    target.fiv = null;
  }
}
