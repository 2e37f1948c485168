/*
 * Fills ChildrenHolder's comment and name text fields from the row view and clears them on unbind.
 * ButterKnife.bind finds this class by name. Each lookup throws if its id is missing or is not a
 * TextView, and a second unbind throws because target is already null.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class CommentsListAdapter$ChildrenHolder_ViewBinding implements Unbinder {
  private CommentsListAdapter.ChildrenHolder target;

  public CommentsListAdapter$ChildrenHolder_ViewBinding(CommentsListAdapter.ChildrenHolder target,
      View source) {
    this.target = target;

    target.tv_comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tv_comments'", TextView.class);
    target.tv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tv_comment_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentsListAdapter.ChildrenHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comments = null;
    target.tv_comment_name = null;
  }
}
