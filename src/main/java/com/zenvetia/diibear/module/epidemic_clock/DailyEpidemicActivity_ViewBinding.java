/*
 * Finds the views of a DailyEpidemicActivity layout by id and assigns them to the activity's
 * fields. Clicks on three of them, the add text, the commit text and the touch-yes image, all go
 * to the activity's single onViewClicked. The constructor does all of the binding. unbind reverses
 * it once by nulling the fields and dropping the three listeners; a repeated unbind throws
 * IllegalStateException.
 */
package com.zenvetia.diibear.module.epidemic_clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class DailyEpidemicActivity_ViewBinding implements Unbinder {
  private DailyEpidemicActivity target;

  /**
   * References to the three clickable views, kept only so unbind can detach their listeners after
   * the activity's own fields are nulled.
   */
  private View tvAddView;

  private View tvCommitView;

  private View ivTouchYesView;

  public DailyEpidemicActivity_ViewBinding(DailyEpidemicActivity target) {
    // Uses the decor view as the lookup root, so the activity's window must already hold its
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DailyEpidemicActivity_ViewBinding(final DailyEpidemicActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvChildList = Utils.findRequiredViewAsType(source, R.id.rv_child_list, "field 'rvChildList'", RecyclerView.class);
    target.rvHomeList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rvHomeList'", RecyclerView.class);
    View view;
    // The id must exist or the required lookup raises an error using the quoted description;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // Every listener here forwards to the same onViewClicked, so adding a clickable view means
    // adding its id to that method's handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollAll = Utils.findRequiredViewAsType(source, R.id.scroll_all, "field 'scrollAll'", ScrollView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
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
    // The same lookup and cast pattern applies here, except that the cast checks for an ImageView,
    // so this id must belong to an image view in the layout.
    view = Utils.findRequiredView(source, R.id.iv_touch_yes, "field 'iv_touch_yes' and method 'onViewClicked'");
    target.iv_touch_yes = Utils.castView(view, R.id.iv_touch_yes, "field 'iv_touch_yes'", ImageView.class);
    ivTouchYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DailyEpidemicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first means a second unbind hits the check above instead of clearing released
    // views again.
    this.target = null;

    target.titleBar = null;
    target.rvChildList = null;
    target.rvHomeList = null;
    target.tvAdd = null;
    target.scrollAll = null;
    target.tvHint = null;
    target.tvCommit = null;
    target.rl3 = null;
    target.iv_touch_yes = null;

    // Each listener is set to null so the views no longer call back into the activity after
    // unbinding.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivTouchYesView.setOnClickListener(null);
    ivTouchYesView = null;
  }
}
