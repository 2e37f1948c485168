/*
 * Assigns GoodDetailImageActivity's pager and counter fields from a source view, by default the
 * decor view, and sets them back to null in unbind, which throws if it is called a second time.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.CustomerViewPager;

public class GoodDetailImageActivity_ViewBinding implements Unbinder {
  private GoodDetailImageActivity target;

  public GoodDetailImageActivity_ViewBinding(GoodDetailImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailImageActivity_ViewBinding(GoodDetailImageActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is not of the stated type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomerViewPager.class);
    target.tvNumTags = Utils.findRequiredViewAsType(source, R.id.tv_num_tags, "field 'tvNumTags'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    GoodDetailImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNumTags = null;
  }
}
