/*
 * Fills ImageCropActivity's iv_img field from the layout and clears it again on unbind.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.ImageView;
import com.zenvetia.diibear.china.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the image shown for cropping.
 */
public class ImageCropActivity_ViewBinding implements Unbinder {
  private ImageCropActivity target;

  public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
    this.target = target;
    // Throws if the layout has no ImageView with id iv_img.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Running unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_img = null;
    target = null;
  }
}
