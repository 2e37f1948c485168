/*
 * Binds the photo list row holder's seven view fields to views found by id in an inflated row, and
 * clears them again on unbind. The holder's constructor creates this binding through
 * ButterKnife.bind, so the fields are filled before any row is drawn.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public final class PhotoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoListAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from the source view,
   * so the row layout must contain all seven ids.
   */
  public PhotoListAdapter$ViewHolder_ViewBinding(PhotoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.imgStaggeredPoint = Utils.findRequiredViewAsType(source, R.id.img_staggered_point, "field 'imgStaggeredPoint'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.relYear = Utils.findRequiredViewAsType(source, R.id.rel_year, "field 'relYear'", RelativeLayout.class);
    target.linearLeftContent = Utils.findRequiredViewAsType(source, R.id.linear_left_content, "field 'linearLeftContent'", LinearLayout.class);
    target.linearRightContent = Utils.findRequiredViewAsType(source, R.id.linear_right_content, "field 'linearRightContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoListAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already nulled and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.viewBottom = null;
    target.imgStaggeredPoint = null;
    target.textTitle = null;
    target.relYear = null;
    target.linearLeftContent = null;
    target.linearRightContent = null;
  }
}
