/*
 * Binds the comment fragment's four views by id, throwing if one is missing or of the wrong type.
 * It forwards clicks on the comment button to onViewClicked. unbind reverses this, and it can run
 * only once.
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

public class LessonCommentPointFragment_ViewBinding implements Unbinder {
  private LessonCommentPointFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View commentClickView;

  public LessonCommentPointFragment_ViewBinding(final LessonCommentPointFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentClickView = view;
    // Uses a debouncing listener, so rapid repeated taps do not open several editor screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvDetail'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LessonCommentPointFragment target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.tv1 = null;
    target.rvDetail = null;
    target.refreshLayout = null;

    commentClickView.setOnClickListener(null);
    commentClickView = null;
  }
}
