/*
 * Binds ShoppingCartActivity's title bar, three text views and the lv_pay_methods list into its
 * fields. It routes item clicks on that list to the activity's onItemClick with the same four
 * arguments. unbind, allowed once, nulls those fields and removes the item listener.
 */
package com.zenvetia.diibear.module.pay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  private View view2131558992;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The list is found once and reused for both the field cast and the item listener. Unlike the
    // click bindings in the other activities, this listener is not debounced, so every item tap
    // reaches onItemClick.
    view = Utils.findRequiredView(source, R.id.lv_pay_methods, "field 'mPayMethodLV' and method 'onItemClick'");
    target.mPayMethodLV = Utils.castView(view, R.id.lv_pay_methods, "field 'mPayMethodLV'", ListView.class);
    view2131558992 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // These three lookups do not depend on the list binding above; each throws if its id is
    // missing or the view is not a TextView.
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'textBalance'", TextView.class);
    target.textInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'textInvoiceNo'", TextView.class);
    target.textGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'textGoodName'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mPayMethodLV = null;
    target.textBalance = null;
    target.textInvoiceNo = null;
    target.textGoodName = null;

    ((AdapterView<?>) view2131558992).setOnItemClickListener(null);
    view2131558992 = null;
  }
}
