/*
 * Binds the required gv_photo grid into mVideoGridView and reads the dp5 dimension as whole pixels
 * into itemHeight. unbind clears only the grid field, since itemHeight is a plain int, and throws
 * if called twice.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class NewVideoFragment_ViewBinding implements Unbinder {
  private NewVideoFragment target;

  public NewVideoFragment_ViewBinding(NewVideoFragment target, View source) {
    this.target = target;

    target.mVideoGridView = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'mVideoGridView'", GridView.class);
    // getDimensionPixelSize converts dp5 to an integer pixel count for the current screen density.
    target.itemHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.dp5);
  }

  @Override
  public void unbind() {
    NewVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoGridView = null;
  }
}
