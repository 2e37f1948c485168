/*
 * Binds the video-selection screen's title bar, gallery label, photo list and refresh layout into
 * the activity's fields, and clears them on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root it is given. Each lookup is
 * required, so a layout that lacks one of these ids fails while the binding is being built.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class Portfoliov6SelectVideoActivity_ViewBinding implements Unbinder {
  private Portfoliov6SelectVideoActivity target;

  public Portfoliov6SelectVideoActivity_ViewBinding(Portfoliov6SelectVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Portfoliov6SelectVideoActivity_ViewBinding(Portfoliov6SelectVideoActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_select_gallery = Utils.findRequiredViewAsType(source, R.id.tv_select_gallery, "field 'tv_select_gallery'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled before the fields are cleared, so a second unbind call
    // reaches the exception instead of clearing the fields again.
    Portfoliov6SelectVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_select_gallery = null;
    target.rvPhotos = null;
    target.refreshLayout = null;
  }
}
