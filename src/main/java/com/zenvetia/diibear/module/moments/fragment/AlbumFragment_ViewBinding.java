/*
 * Assigns AlbumFragment's list and refresh layout from an inflated view, and clears them again on
 * unbind; Butter Knife's findRequiredViewAsType throws with the given description if a view is
 * missing or of the wrong type.
 */
package com.zenvetia.diibear.module.moments.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    target.refSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.ref_swiperefreshlayout, "field 'refSwiperefreshlayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // A second unbind is refused because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlbum = null;
    target.refSwiperefreshlayout = null;
  }
}
