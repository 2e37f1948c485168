/*
 * Binds CourseSearchActivity's fields: each required view is looked up by id in a root view, cast
 * and stored on the activity. The four clickable views get debouncing listeners that forward to
 * onViewClicked, and they are kept here so unbind can detach those listeners later.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CourseSearchActivity_ViewBinding implements Unbinder {
  private CourseSearchActivity target;

  private View cancelClickView;

  private View deleteSearchHistoryClickView;

  private View bBackClickView;

  private View deleteContentClickView;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set. A
   * missing required id makes the lookup throw.
   */
  @UiThread
  public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, since it needs the raw View for the listener before the
    // typed cast is stored on the field.
    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    // A DebouncingOnClickListener drops a click that comes before the last handled click has been
    // re-enabled, across every such listener, so a quick double tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_search_history, "field 'deleteSearchHistory' and method 'onViewClicked'");
    target.deleteSearchHistory = Utils.castView(view, R.id.delete_search_history, "field 'deleteSearchHistory'", TextView.class);
    deleteSearchHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyRl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'historyRl'", RelativeLayout.class);
    target.searchLine = Utils.findRequiredViewAsType(source, R.id.search_line, "field 'searchLine'", ScrollView.class);
    target.flowRecord = Utils.findRequiredViewAsType(source, R.id.flow_record, "field 'flowRecord'", AutoFlowLayout.class);
    target.flowHot = Utils.findRequiredViewAsType(source, R.id.flow_hot, "field 'flowHot'", AutoFlowLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onViewClicked'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", ImageButton.class);
    bBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_content, "field 'deleteContent' and method 'onViewClicked'");
    target.deleteContent = Utils.castView(view, R.id.delete_content, "field 'deleteContent'", ImageView.class);
    deleteContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultList'", RecyclerView.class);
  }

  /**
   * Nulls every bound field and removes the four click listeners so the activity no longer holds
   * these views. A second call throws IllegalStateException because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.searchEt = null;
    target.searchLl = null;
    target.cancel = null;
    target.deleteSearchHistory = null;
    target.historyRl = null;
    target.searchLine = null;
    target.flowRecord = null;
    target.flowHot = null;
    target.refreshLayout = null;
    target.bBack = null;
    target.tService = null;
    target.deleteContent = null;
    target.resultList = null;

    // The listeners are removed through the stored click views, because the matching target fields
    // were nulled just above.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    deleteSearchHistoryClickView.setOnClickListener(null);
    deleteSearchHistoryClickView = null;
    bBackClickView.setOnClickListener(null);
    bBackClickView = null;
    deleteContentClickView.setOnClickListener(null);
    deleteContentClickView = null;
  }
}
