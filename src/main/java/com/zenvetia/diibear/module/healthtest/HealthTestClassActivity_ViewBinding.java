/*
 * Connects each view field of HealthTestClassActivity to the view with the matching id under a
 * given root, and fails at once when a view is missing or is of another type. unbind sets every
 * field back to null and may run only once per binding; after that the activity must not touch
 * those views.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class HealthTestClassActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private HealthTestClassActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  @UiThread
  public HealthTestClassActivity_ViewBinding(HealthTestClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthTestClassActivity_ViewBinding(HealthTestClassActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the requested type. The quoted field name
    // is used only in that error message.
    target.tbHtOnline = Utils.findRequiredViewAsType(source, R.id.tb_ht_online, "field 'tbHtOnline'", CommonTitleBar.class);
    target.ivOc = Utils.findRequiredViewAsType(source, R.id.iv_oc, "field 'ivOc'", ImageView.class);
    target.tvOcCenter = Utils.findRequiredViewAsType(source, R.id.tv_oc_center, "field 'tvOcCenter'", TextView.class);
    target.etvOc = Utils.findRequiredViewAsType(source, R.id.etv_oc, "field 'etvOc'", ExpandableTextView.class);
    target.llOcAddress = Utils.findRequiredViewAsType(source, R.id.ll_oc_address, "field 'llOcAddress'", LinearLayout.class);
    target.llOcPhone = Utils.findRequiredViewAsType(source, R.id.ll_oc_phone, "field 'llOcPhone'", LinearLayout.class);
    target.tvOcAddress = Utils.findRequiredViewAsType(source, R.id.tv_oc_address, "field 'tvOcAddress'", TextView.class);
    target.tvOcPhone = Utils.findRequiredViewAsType(source, R.id.tv_oc_phone, "field 'tvOcPhone'", TextView.class);
    target.tvOcClassName = Utils.findRequiredViewAsType(source, R.id.tv_oc_classname, "field 'tvOcClassName'", TextView.class);
    target.tvOcClassFor = Utils.findRequiredViewAsType(source, R.id.tv_oc_classfor, "field 'tvOcClassFor'", TextView.class);
    target.tvOcClassDate = Utils.findRequiredViewAsType(source, R.id.tv_oc_classdate, "field 'tvOcClassDate'", TextView.class);
    target.tvOcClassPlan = Utils.findRequiredViewAsType(source, R.id.tv_oc_classplan, "field 'tvOcClassPlan'", TextView.class);
    target.llOcSingups = Utils.findRequiredViewAsType(source, R.id.ll_oc_singup, "field 'llOcSingups'", LinearLayout.class);
    target.ivOcCode = Utils.findRequiredViewAsType(source, R.id.iv_oc_code, "field 'ivOcCode'", ImageView.class);
    target.tv_oc_submit = Utils.findRequiredViewAsType(source, R.id.tv_oc_submit, "field 'tv_oc_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthTestClassActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.tbHtOnline = null;
    target.ivOc = null;
    target.tvOcCenter = null;
    target.etvOc = null;
    target.llOcAddress = null;
    target.llOcPhone = null;
    target.tvOcAddress = null;
    target.tvOcPhone = null;
    target.tvOcClassName = null;
    target.tvOcClassFor = null;
    target.tvOcClassDate = null;
    target.tvOcClassPlan = null;
    target.llOcSingups = null;
    target.ivOcCode = null;
    target.tv_oc_submit = null;
  }
}
