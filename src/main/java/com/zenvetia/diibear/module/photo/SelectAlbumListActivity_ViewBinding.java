/*
 * Binds SelectAlbumListActivity's list and refresh-layout fields by ID and sends debounced
 * back-button clicks to the activity's onClick. unbind clears those fields and the listener, and
 * it throws if called twice.
 */
package com.zenvetia.diibear.module.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class SelectAlbumListActivity_ViewBinding implements Unbinder {
  private SelectAlbumListActivity target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View backView;

  public SelectAlbumListActivity_ViewBinding(SelectAlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAlbumListActivity_ViewBinding(final SelectAlbumListActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the ID is missing from the layout or the view has another type.
    target.rv_moment = Utils.findRequiredViewAsType(source, R.id.rv_moment, "field 'rv_moment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ref_swiperefreshlayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAlbumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_moment = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
