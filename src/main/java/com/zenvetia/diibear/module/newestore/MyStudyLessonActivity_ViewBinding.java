/*
 * Connects MyStudyLessonActivity to its layout. It looks up each bound view by id, stores it in
 * the activity's fields, and wires the three tab rows to onViewClicked. unbind clears those fields
 * and listeners again and may run only once per binding.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class MyStudyLessonActivity_ViewBinding implements Unbinder {
  private MyStudyLessonActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View rlActivity2View;
  private View rlActivity1View;
  private View rlActivity3View;

  public MyStudyLessonActivity_ViewBinding(MyStudyLessonActivity target) {
    // When no source view is given, the activity's window decor view is the root searched for
    // every id.
    this(target, target.getWindow().getDecorView());
  }

  public MyStudyLessonActivity_ViewBinding(final MyStudyLessonActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or has the wrong type; the
    // quoted text names the field or method in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // rl_activity2 is both a field and a click target, so one lookup serves both; rl_activity1 and
    // rl_activity3 are click targets only.
    view = Utils.findRequiredView(source, R.id.rl_activity2, "field 'rlActivity2' and method 'onViewClicked'");
    target.rlActivity2 = Utils.castView(view, R.id.rl_activity2, "field 'rlActivity2'", RelativeLayout.class);
    rlActivity2View = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_activity1, "method 'onViewClicked'");
    rlActivity1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity3, "method 'onViewClicked'");
    rlActivity3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyStudyLessonActivity target = this.target;
    // Clearing target first means a second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv1 = null;
    target.view1 = null;
    target.tv2 = null;
    target.view2 = null;
    target.tv3 = null;
    target.view3 = null;
    target.rvList = null;
    target.rlActivity2 = null;
    target.refreshLayout = null;

    // Detaching the anonymous listeners means the rows no longer hold a reference to the activity
    // through them.
    rlActivity2View.setOnClickListener(null);
    rlActivity2View = null;
    rlActivity1View.setOnClickListener(null);
    rlActivity1View = null;
    rlActivity3View.setOnClickListener(null);
    rlActivity3View = null;
  }
}
