/*
 * Connects the views of one MessageAdapter row to the fields of its MessageViewHolder, and later
 * disconnects them. The constructor finds each field's view by id in the row and casts it to the
 * field's type. unbind sets the same fields back to null and may run only once per binding object.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type; the quoted field name is used in that error message.
    target.img_avator = Utils.findRequiredViewAsType(source, R.id.cirimg_avator, "field 'img_avator'", CircleImageView.class);
    target.tv_commombook_name = Utils.findRequiredViewAsType(source, R.id.tv_commombook_name, "field 'tv_commombook_name'", CustomerTextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tv_commombook_groupname = Utils.findRequiredViewAsType(source, R.id.tv_commombook_groupname, "field 'tv_commombook_groupname'", CustomerTextView.class);
    target.tv_commombook_content = Utils.findRequiredViewAsType(source, R.id.tv_commombook_content, "field 'tv_commombook_content'", CustomerTextView.class);
    target.tv_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tv_unread_count'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_avator = null;
    target.tv_commombook_name = null;
    target.llGroup = null;
    target.tv_commombook_groupname = null;
    target.tv_commombook_content = null;
    target.tv_unread_count = null;
  }
}
