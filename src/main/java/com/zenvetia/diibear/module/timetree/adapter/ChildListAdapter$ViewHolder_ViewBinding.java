/*
 * Binds a ChildListAdapter.ViewHolder to its row layout. Eight required views are looked up by id
 * and cast to their declared types. The female and male gender icons are loaded from resources
 * through the source view's context. Unbind clears the view fields and the stored target, and it
 * throws IllegalStateException if it has already run.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public final class ChildListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChildListAdapter.ViewHolder target;

  public ChildListAdapter$ViewHolder_ViewBinding(ChildListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, so a
    // layout that drifts from these ids fails at bind time rather than later.
    target.imgChildAvatar = Utils.findRequiredViewAsType(source, R.id.img_child_avatar, "field 'imgChildAvatar'", ImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_child_status, "field 'imgStatus'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBirthday = Utils.findRequiredViewAsType(source, R.id.text_birthday, "field 'textBirthday'", TextView.class);
    target.imgAddChild = Utils.findRequiredViewAsType(source, R.id.img_add_child, "field 'imgAddChild'", ImageView.class);
    target.imgEditChild = Utils.findRequiredViewAsType(source, R.id.img_edit_child, "field 'imgEditChild'", ImageView.class);
    target.relChildInfo = Utils.findRequiredViewAsType(source, R.id.rel_child_info, "field 'relChildInfo'", RelativeLayout.class);
    target.linearChildInfoAddChild = Utils.findRequiredViewAsType(source, R.id.linear_child_info_add_child, "field 'linearChildInfoAddChild'", LinearLayout.class);
    // The holder constructor sets bounds on these two drawables right after binding, so they must
    // be loaded here first.
    Context context = source.getContext();
    target.icFemale = ContextCompat.getDrawable(context, R.drawable.ic_child_gender_female);
    target.icMale = ContextCompat.getDrawable(context, R.drawable.ic_child_gender_male);
  }

  @Override
  public void unbind() {
    ChildListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChildAvatar = null;
    target.imgStatus = null;
    target.textName = null;
    target.textBirthday = null;
    target.imgAddChild = null;
    target.imgEditChild = null;
    target.relChildInfo = null;
    target.linearChildInfoAddChild = null;
  }
}
