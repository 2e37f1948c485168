/*
 * Finds the GridView with id gv_photo in the given root view and stores it in the fragment's
 * gridPhoto, throwing if the view is missing; unbind clears the field, and a second unbind throws.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class NewPhotoFragment_ViewBinding implements Unbinder {
  private NewPhotoFragment target;

  public NewPhotoFragment_ViewBinding(NewPhotoFragment target, View source) {
    this.target = target;

    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gridPhoto'", GridView.class);
  }

  @Override
  public void unbind() {
    NewPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridPhoto = null;
  }
}
