/*
 * Binds the image and three text views of an album row holder by id from the row view, and clears
 * them on unbind. unbind may run only once per binding, because it nulls target first and a second
 * call then throws IllegalStateException.
 */
package com.zenvetia.diibear.module.photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AlbumPhotoAdapter$StuHolder_ViewBinding implements Unbinder {
  private AlbumPhotoAdapter.StuHolder target;

  public AlbumPhotoAdapter$StuHolder_ViewBinding(AlbumPhotoAdapter.StuHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumPhotoAdapter.StuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_type = null;
  }
}
