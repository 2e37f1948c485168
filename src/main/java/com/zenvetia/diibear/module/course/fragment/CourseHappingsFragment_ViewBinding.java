/*
 * Finds the fragment's three required views by id in the given root view and assigns them to its
 * fields; unbind sets those fields back to null.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class CourseHappingsFragment_ViewBinding implements Unbinder {
  private CourseHappingsFragment target;

  public CourseHappingsFragment_ViewBinding(CourseHappingsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_happening, "field 'mRecyclerView'", RecyclerView.class);
    target.swf_refresh = Utils.findRequiredViewAsType(source, R.id.swf_refresh, "field 'swf_refresh'", SwipeRefreshLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseHappingsFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swf_refresh = null;
    target.noDataText = null;
  }
}
