/*
 * Connects MyRankingActivity's eight view fields (list, title bar, avatar, name, rank, points,
 * header layout and refresh layout) to views found by id, and nulls them on unbind. The binding
 * holds the activity until unbind, then drops it, so a second unbind fails.
 */
package com.zenvetia.diibear.module.swEstore;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;

public class MyRankingActivity_ViewBinding implements Unbinder {
  private MyRankingActivity target;

  public MyRankingActivity_ViewBinding(MyRankingActivity target) {
    // The decor view is the search root, covering the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public MyRankingActivity_ViewBinding(MyRankingActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name when the id is absent or the view is of another
    // type, so a layout missing any of these ids fails at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.rankingName = Utils.findRequiredViewAsType(source, R.id.ranking_name, "field 'rankingName'", TextView.class);
    target.rankingTv = Utils.findRequiredViewAsType(source, R.id.ranking_tv, "field 'rankingTv'", TextView.class);
    target.rankingPoint = Utils.findRequiredViewAsType(source, R.id.ranking_point, "field 'rankingPoint'", TextView.class);
    target.rlProfileTop = Utils.findRequiredViewAsType(source, R.id.rl_profile_top, "field 'rlProfileTop'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRankingActivity target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in the activity sees null.
    target.rvList = null;
    target.titleBar = null;
    target.ivUserAvatar = null;
    target.rankingName = null;
    target.rankingTv = null;
    target.rankingPoint = null;
    target.rlProfileTop = null;
    target.refreshLayout = null;
  }
}
