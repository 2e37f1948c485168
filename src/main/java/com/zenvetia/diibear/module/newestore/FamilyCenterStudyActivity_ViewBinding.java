/*
 * Connects FamilyCenterStudyActivity's annotated fields to views in its layout, routes clicks on
 * rel_more to onViewClicked, and undoes all of it in unbind. The one-argument constructor searches
 * from the activity window's decor view. Every lookup is required, so a missing id or wrong view
 * type fails during binding rather than later.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class FamilyCenterStudyActivity_ViewBinding implements Unbinder {
  private FamilyCenterStudyActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view7f090651;

  public FamilyCenterStudyActivity_ViewBinding(FamilyCenterStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyCenterStudyActivity_ViewBinding(final FamilyCenterStudyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvStudyRecord = Utils.findRequiredViewAsType(source, R.id.rv_study_record, "field 'rvStudyRecord'", RecyclerView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_more, "method 'onViewClicked'");
    view7f090651 = view;
    // DebouncingOnClickListener drops a click that arrives straight after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FamilyCenterStudyActivity target = this.target;
    // A second unbind throws; clearing target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvStudyRecord = null;
    target.rvTab = null;
    target.webView = null;
    target.llWebview = null;

    view7f090651.setOnClickListener(null);
    view7f090651 = null;
  }
}
