/*
 * Binds ChooseBackgroundActivity's two RecyclerView fields by looking up their ids in the given
 * view, which defaults to the activity's window decor view. Utils.findRequiredViewAsType fails if
 * a view is missing or has another type. unbind clears the fields and can run only once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ChooseBackgroundActivity_ViewBinding implements Unbinder {
  private ChooseBackgroundActivity target;

  public ChooseBackgroundActivity_ViewBinding(ChooseBackgroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBackgroundActivity_ViewBinding(ChooseBackgroundActivity target, View source) {
    this.target = target;

    target.mColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_background_color, "field 'mColorRecyclerView'", RecyclerView.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_background_image, "field 'mImageRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseBackgroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorRecyclerView = null;
    target.mImageRecyclerView = null;
  }
}
