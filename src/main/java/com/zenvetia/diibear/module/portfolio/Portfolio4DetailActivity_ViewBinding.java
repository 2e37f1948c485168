/*
 * Attaches Portfolio4DetailActivity's container, two text views, share icon and print label to
 * views found by id, either in a given view or in the activity window's decor view. Each lookup
 * requires a view with that id and type. unbind sets the fields back to null.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class Portfolio4DetailActivity_ViewBinding implements Unbinder {
  private Portfolio4DetailActivity target;

  public Portfolio4DetailActivity_ViewBinding(Portfolio4DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Portfolio4DetailActivity_ViewBinding(Portfolio4DetailActivity target, View source) {
    this.target = target;

    target.linear_container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linear_container'", LinearLayout.class);
    // The field text_page is looked up by the id text_title_child_name, so changing that id in the
    // layout must be matched here.
    target.text_page = Utils.findRequiredViewAsType(source, R.id.text_title_child_name, "field 'text_page'", CustomerTextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", CustomerTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
  }

  @Override
  public void unbind() {
    Portfolio4DetailActivity target = this.target;
    // Guards against a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_container = null;
    target.text_page = null;
    target.text_time = null;
    target.ivShare = null;
    target.tvPrint = null;
  }
}
