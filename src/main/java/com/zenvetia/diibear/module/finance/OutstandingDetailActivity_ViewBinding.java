/*
 * Binds the activity's title bar, payment list and pay button fields to their views by id,
 * searched under a given root or under the window's decor view, and clears those fields again on
 * unbind.
 */
package com.zenvetia.diibear.module.finance;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class OutstandingDetailActivity_ViewBinding implements Unbinder {
  private OutstandingDetailActivity target;

  public OutstandingDetailActivity_ViewBinding(OutstandingDetailActivity target) {
    // Uses the whole window as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OutstandingDetailActivity_ViewBinding(OutstandingDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.lvInvoice = Utils.findRequiredViewAsType(source, R.id.lv_payment_history, "field 'lvInvoice'", ListView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    OutstandingDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lvInvoice = null;
    target.tv_pay = null;
  }
}
