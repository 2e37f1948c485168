/*
 * Binds the four @BindView fields of Portfoliov6EditPictureActivity to views looked up by id, and
 * sets them back to null in unbind.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class Portfoliov6EditPictureActivity_ViewBinding implements Unbinder {
  private Portfoliov6EditPictureActivity target;

  public Portfoliov6EditPictureActivity_ViewBinding(Portfoliov6EditPictureActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Portfoliov6EditPictureActivity_ViewBinding(Portfoliov6EditPictureActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or has another view
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Portfoliov6EditPictureActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvPhotos = null;
    target.ivUpload = null;
    target.refreshLayout = null;
  }
}
