/*
 * Wires ModifyInformationActivity to its layout. The save text view and the back button both send
 * clicks to the activity's onClick, and the name, phone and service fields are assigned from views
 * found by id. The clicked views are kept in doneTvView and backView so that unbind can remove
 * their listeners. unbind clears the fields, detaches both listeners and rejects a second call.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerEditText;

public class ModifyInformationActivity_ViewBinding implements Unbinder {
  private ModifyInformationActivity target;

  /**
   * Kept only so that unbind can detach the listener set on this view below.
   */
  private View doneTvView;
  private View backView;

  @UiThread
  public ModifyInformationActivity_ViewBinding(ModifyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyInformationActivity_ViewBinding(final ModifyInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // t_func is looked up once and serves both as the mDoneTv field and as a click target;
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.t_func, "field 'mDoneTv' and method 'onClick'");
    target.mDoneTv = Utils.castView(view, R.id.t_func, "field 'mDoneTv'", TextView.class);
    doneTvView = view;
    // DebouncingOnClickListener sends clicks to doClick and drops clicks that come in quick
    // succession, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomerEditText.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", CustomerEditText.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", TextView.class);
    // b_back has no field; only its click is bound, and onClick tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyInformationActivity target = this.target;
    // The null check makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoneTv = null;
    target.tvName = null;
    target.tvTel = null;
    target.tService = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    doneTvView.setOnClickListener(null);
    doneTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
