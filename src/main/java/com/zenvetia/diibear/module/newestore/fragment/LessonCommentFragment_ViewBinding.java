/*
 * Wires LessonCommentFragment's four view fields to the ids tv_comment, tv_1, rv_list and
 * refreshLayout in the given root, and fails if any is missing or of the wrong type. The
 * tv_comment view also gets a DebouncingOnClickListener that forwards clicks to onViewClicked
 * while dropping rapid repeats. unbind nulls the fields, removes that listener and drops the
 * stored view; a second call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class LessonCommentFragment_ViewBinding implements Unbinder {
  private LessonCommentFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View tvCommentView;

  public LessonCommentFragment_ViewBinding(final LessonCommentFragment target, View source) {
    this.target = target;

    View view;
    // The untyped view is looked up first and cast separately because the same view also receives
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvDetail'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LessonCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.tv1 = null;
    target.rvDetail = null;
    target.refreshLayout = null;

    // Removing the listener stops later clicks from reaching onViewClicked after the fragment's
    // view fields have been nulled.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
