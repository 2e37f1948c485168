/*
 * Looks up the two image views, the checkbox and the square root layout of a
 * ChoosePhotoAdapter.ViewHolder row and stores them in the holder's fields. unbind clears those
 * fields and may run only once per binding object.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.RatioImageView;
import com.zenvetia.diibear.view.SquareItemLayout;

public class ChoosePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoosePhotoAdapter.ViewHolder target;

  public ChoosePhotoAdapter$ViewHolder_ViewBinding(ChoosePhotoAdapter.ViewHolder target,
                                                   View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", RatioImageView.class);
    target.frontImageView = Utils.findRequiredViewAsType(source, R.id.iv_image_front, "field 'frontImageView'", RatioImageView.class);
    // The checkbox id comes from the appcompat library's R class, not the app's own, so the row
    // layout must use that library id.
    target.checkBox = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", SquareItemLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePhotoAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frontImageView = null;
    target.checkBox = null;
    target.root = null;
  }
}
