/*
 * Binds CreditsDetailActivity's title bar and payment-history list to its fields and clears them
 * on unbind. The one-argument constructor searches the window's decor view, and each lookup
 * throws, naming the field, if the id is missing or the view has another type.
 */
package com.zenvetia.diibear.module.finance;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class CreditsDetailActivity_ViewBinding implements Unbinder {
    private CreditsDetailActivity target;

    public CreditsDetailActivity_ViewBinding(CreditsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreditsDetailActivity_ViewBinding(CreditsDetailActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.lvInvoice = Utils.findRequiredViewAsType(source, R.id.lv_payment_history, "field 'lvInvoice'", ListView.class);
    }

    @Override
    public void unbind() {
        CreditsDetailActivity target = this.target;
        // Because target is cleared first, a second unbind throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.lvInvoice = null;
    }
}
