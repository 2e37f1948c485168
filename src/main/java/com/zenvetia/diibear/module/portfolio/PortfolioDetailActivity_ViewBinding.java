/*
 * Connects PortfolioDetailActivity's annotated view fields to views found by id under a root view,
 * and routes clicks on the share button and both back controls to its onClick. The constructor
 * does all lookups at once and fails fast when a required view is missing. unbind reverses the
 * work: it clears the target's fields, detaches the three listeners and drops the stored views,
 * and may only be called once.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class PortfolioDetailActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind sets it to null and a second unbind then throws.
   */
  private PortfolioDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View ibShareView;

  private View backView;

  private View rlBackView;

  public PortfolioDetailActivity_ViewBinding(PortfolioDetailActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PortfolioDetailActivity_ViewBinding(final PortfolioDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found or the view has another type; the quoted text names the
    // field in that error.
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    // The share button is fetched once as a plain View, then cast, because it is both a field and
    // a click source.
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    ibShareView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ibComment = Utils.findRequiredViewAsType(source, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
    target.cbFavourite = Utils.findRequiredViewAsType(source, R.id.cb_favourite, "field 'cbFavourite'", ImageView.class);
    target.mTermTv = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'mTermTv'", CustomerTextView.class);
    target.mPublishByTv = Utils.findRequiredViewAsType(source, R.id.tv_publish_by, "field 'mPublishByTv'", CustomerTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_portfolio, "field 'mRecyclerView'", RecyclerView.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_portfolio_avatar, "field 'mAvatarIV'", ImageView.class);
    // The back button has no field on the target; it is only kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PortfolioDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tService = null;
    target.ibShare = null;
    target.ibComment = null;
    target.cbFavourite = null;
    target.mTermTv = null;
    target.mPublishByTv = null;
    target.mRecyclerView = null;
    target.mAvatarIV = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
