/*
 * Looks up each view that Portfolio3DetailActivity reads, by its layout id, and assigns it to the
 * matching field. It then clears those fields again on unbind.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class Portfolio3DetailActivity_ViewBinding implements Unbinder {
  private Portfolio3DetailActivity target;

  public Portfolio3DetailActivity_ViewBinding(Portfolio3DetailActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so this must run
    // after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public Portfolio3DetailActivity_ViewBinding(Portfolio3DetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the string
    // names the field in that error.
    target.text_page = Utils.findRequiredViewAsType(source, R.id.text_title_child_name, "field 'text_page'", CustomerTextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", CustomerTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Portfolio3DetailActivity target = this.target;
    // A second unbind is rejected with an exception, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_page = null;
    target.text_time = null;
    target.ivShare = null;
    target.tvPrint = null;
    target.rvImages = null;
  }
}
