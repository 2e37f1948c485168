/*
 * Looks up the views of a CommitDailyInfoActivity layout by resource id and stores them into the
 * activity's fields. It also routes clicks on the refresh and commit text views to the activity's
 * onViewClicked. The constructor does every lookup and sets up both listeners at once. Calling
 * unbind afterwards nulls those fields and detaches both listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.zenvetia.diibear.module.epidemic_clock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class CommitDailyInfoActivity_ViewBinding implements Unbinder {
  private CommitDailyInfoActivity target;

  /**
   * Holds the refresh view separately so unbind can still remove its listener after the activity's
   * tvRefresh field has been nulled.
   */
  private View tvRefreshView;

  private View tvCommitView;

  public CommitDailyInfoActivity_ViewBinding(CommitDailyInfoActivity target) {
    // Searches from the window's decor view, so each id may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CommitDailyInfoActivity_ViewBinding(final CommitDailyInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // A required lookup fails instead of returning null when the id is absent; the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // The debouncing listener suppresses rapid repeat clicks, and both clickable views call the
    // same onViewClicked, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.rvHomeList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rvHomeList'", RecyclerView.class);
    target.rv_home_list_group = Utils.findRequiredViewAsType(source, R.id.rv_home_list_group, "field 'rv_home_list_group'", RecyclerView.class);
    target.rv_home_list_group_other = Utils.findRequiredViewAsType(source, R.id.rv_home_list_group_other, "field 'rv_home_list_group_other'", RecyclerView.class);
    target.scrollAll = Utils.findRequiredViewAsType(source, R.id.scroll_all, "field 'scrollAll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitDailyInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind stop at the null check above.
    this.target = null;

    target.titleBar = null;
    target.tvRefresh = null;
    target.ll1 = null;
    target.rvHomeList = null;
    target.rv_home_list_group = null;
    target.rv_home_list_group_other = null;
    target.scrollAll = null;
    target.tvCommit = null;
    target.rl3 = null;
    target.tv_1 = null;

    // Listener removal goes through the saved views because the matching target fields were
    // cleared just above.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
