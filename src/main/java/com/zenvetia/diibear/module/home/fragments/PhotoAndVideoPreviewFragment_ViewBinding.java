/*
 * Sets the preview fragment's width and height to the pixel sizes of two dimension resources, read
 * from the source view's context or a given context. unbind has nothing to clear because no views
 * are held.
 */
package com.zenvetia.diibear.module.home.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.zenvetia.diibear.china.R;

public class PhotoAndVideoPreviewFragment_ViewBinding implements Unbinder {
  @Deprecated
  public PhotoAndVideoPreviewFragment_ViewBinding(PhotoAndVideoPreviewFragment target, View source) {
    this(target, source.getContext());
  }

  public PhotoAndVideoPreviewFragment_ViewBinding(PhotoAndVideoPreviewFragment target,
      Context context) {
    Resources res = context.getResources();
    target.width = res.getDimensionPixelSize(R.dimen.dp360);
    target.height = res.getDimensionPixelSize(R.dimen.dp640);
  }

  @Override
  public void unbind() {
  }
}
