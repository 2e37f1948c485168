/*
 * Connects the fragment's rvList and refreshLayout fields to the views with matching ids under the
 * given root view, and clears both fields on unbind.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class SwHomeWorHascommitFragment_ViewBinding implements Unbinder {
  private SwHomeWorHascommitFragment target;

  public SwHomeWorHascommitFragment_ViewBinding(SwHomeWorHascommitFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view is of another type; the text names
    // the field in that message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SwHomeWorHascommitFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
