/*
 * Binds ScanCodeActivity's scan view into its scanCodeView field and forwards debounced clicks on
 * ib_back to the activity's onClick; unbind undoes both and throws if called twice.
 */
package com.zenvetia.diibear.module.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.ScanCodeView;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * Kept only so unbind can remove the back listener, since the activity holds no field for that
   * view.
   */
  private View view2131558547;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.scanCodeView = Utils.findRequiredViewAsType(source, R.id.scan_code_view, "field 'scanCodeView'", ScanCodeView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131558547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanCodeView = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    view2131558547.setOnClickListener(null);
    view2131558547 = null;
  }
}
