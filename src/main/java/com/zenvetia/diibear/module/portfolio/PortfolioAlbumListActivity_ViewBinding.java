/*
 * Assigns the grid and refresh layout fields from the given root view, which is the decor view by
 * default. It also routes taps on the back button to the activity's onClick through a debouncing
 * listener. unbind clears the fields and detaches that listener, and it can run only once: a
 * second call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class PortfolioAlbumListActivity_ViewBinding implements Unbinder {
  private PortfolioAlbumListActivity target;

  /**
   * The back button view is kept so unbind can remove its click listener.
   */
  private View backButtonView;

  public PortfolioAlbumListActivity_ViewBinding(PortfolioAlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortfolioAlbumListActivity_ViewBinding(final PortfolioAlbumListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_moment = Utils.findRequiredViewAsType(source, R.id.rv_moment, "field 'rv_moment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ref_swiperefreshlayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    backButtonView = view;
    // DebouncingOnClickListener ignores taps that come too soon after the previous one, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PortfolioAlbumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_moment = null;
    target.refreshLayout = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
