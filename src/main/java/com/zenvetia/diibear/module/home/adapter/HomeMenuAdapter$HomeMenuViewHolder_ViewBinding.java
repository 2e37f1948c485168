/*
 * Wires a HomeMenuAdapter.HomeMenuViewHolder to its row views. The constructor finds the icon,
 * name and news-badge views in the source by id and assigns them to the holder, failing if any is
 * missing or has the wrong type, and unbind nulls those fields again.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public final class HomeMenuAdapter$HomeMenuViewHolder_ViewBinding implements Unbinder {
  private HomeMenuAdapter.HomeMenuViewHolder target;

  public HomeMenuAdapter$HomeMenuViewHolder_ViewBinding(HomeMenuAdapter.HomeMenuViewHolder target,
      View source) {
    this.target = target;

    target.iv_menu_item_icon = Utils.findRequiredViewAsType(source, R.id.iv_menu_item_icon, "field 'iv_menu_item_icon'", ImageView.class);
    target.tv_menu_item_name = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_name, "field 'tv_menu_item_name'", TextView.class);
    target.iv_news = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'iv_news'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeMenuAdapter.HomeMenuViewHolder target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_menu_item_icon = null;
    target.tv_menu_item_name = null;
    target.iv_news = null;
  }
}
