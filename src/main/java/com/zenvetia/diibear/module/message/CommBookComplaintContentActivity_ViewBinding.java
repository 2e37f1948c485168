/*
 * Binds the complaint-reason screen's title bar and list from the given root view into the
 * activity; unbind nulls both fields and throws IllegalStateException if it is called a second
 * time.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class CommBookComplaintContentActivity_ViewBinding implements Unbinder {
  private CommBookComplaintContentActivity target;

  public CommBookComplaintContentActivity_ViewBinding(CommBookComplaintContentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommBookComplaintContentActivity_ViewBinding(CommBookComplaintContentActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted field name in the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvComplaintContent = Utils.findRequiredViewAsType(source, R.id.rv_complaint_content, "field 'rvComplaintContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommBookComplaintContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvComplaintContent = null;
  }
}
