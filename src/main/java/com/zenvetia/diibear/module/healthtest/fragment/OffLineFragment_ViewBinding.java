/*
 * Sets and clears the lvOffline field of OffLineFragment. The constructor finds the required
 * ListView by id in the source view and assigns it. unbind nulls both the field and the target,
 * and throws if it is called a second time.
 */
package com.zenvetia.diibear.module.healthtest.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class OffLineFragment_ViewBinding implements Unbinder {
  private OffLineFragment target;

  public OffLineFragment_ViewBinding(OffLineFragment target, View source) {
    this.target = target;

    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
  }

  @Override
  public void unbind() {
    OffLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOffline = null;
  }
}
