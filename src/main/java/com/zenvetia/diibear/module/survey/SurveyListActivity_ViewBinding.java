/*
 * Wires SurveyListActivity's title bar, pull-to-refresh survey list and no-data text to views
 * looked up by id, and clears them again on unbind. Each lookup fails with an exception naming the
 * field when the id is missing or the view has another type.
 */
package com.zenvetia.diibear.module.survey;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class SurveyListActivity_ViewBinding implements Unbinder {
  private SurveyListActivity target;

  /**
   * Uses the window's decor view as the search root, so all three ids are looked up across the
   * whole activity layout.
   */
  public SurveyListActivity_ViewBinding(SurveyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurveyListActivity_ViewBinding(SurveyListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ptrSurveyList = Utils.findRequiredViewAsType(source, R.id.ptr_survey_list, "field 'ptrSurveyList'", PullToRefreshListView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ptrSurveyList = null;
    target.textNoData = null;
  }
}
