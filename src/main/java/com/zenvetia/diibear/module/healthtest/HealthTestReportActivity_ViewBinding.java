/*
 * Binds HealthTestReportActivity's title bar, three header TextViews and three ListViews by
 * resource id, and clears them on unbind. The one-argument constructor searches from the window's
 * decor view; the two-argument one does the typed lookups, throwing on a missing id or a view of
 * the wrong class.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class HealthTestReportActivity_ViewBinding implements Unbinder {
  private HealthTestReportActivity target;

  public HealthTestReportActivity_ViewBinding(HealthTestReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthTestReportActivity_ViewBinding(HealthTestReportActivity target, View source) {
    this.target = target;

    target.tbHtReport = Utils.findRequiredViewAsType(source, R.id.tb_ht_report, "field 'tbHtReport'", CommonTitleBar.class);
    target.tvHtReportBoneage = Utils.findRequiredViewAsType(source, R.id.tv_ht_report_boneage, "field 'tvHtReportBoneage'", TextView.class);
    target.tvHtReportBonedensity = Utils.findRequiredViewAsType(source, R.id.tv_ht_report_bonedensity, "field 'tvHtReportBonedensity'", TextView.class);
    target.tvHtReportMicroelement = Utils.findRequiredViewAsType(source, R.id.tv_ht_report_microelement, "field 'tvHtReportMicroelement'", TextView.class);
    target.lvHtReportBoneage = Utils.findRequiredViewAsType(source, R.id.lv_ht_report_boneage, "field 'lvHtReportBoneage'", ListView.class);
    target.lvHtReportBonedensity = Utils.findRequiredViewAsType(source, R.id.lv_ht_report_bonedensity, "field 'lvHtReportBonedensity'", ListView.class);
    target.lvHtReportMicroelement = Utils.findRequiredViewAsType(source, R.id.lv_ht_report_microelement, "field 'lvHtReportMicroelement'", ListView.class);
  }

  /**
   * Allowed once only: the target is nulled before the fields, so a repeat call throws, and every
   * field set in the constructor is reset to null here.
   */
  @Override
  public void unbind() {
    HealthTestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHtReport = null;
    target.tvHtReportBoneage = null;
    target.tvHtReportBonedensity = null;
    target.tvHtReportMicroelement = null;
    target.lvHtReportBoneage = null;
    target.lvHtReportBonedensity = null;
    target.lvHtReportMicroelement = null;
  }
}
