/*
 * Finds the title bar and the child list RecyclerView in a root view and stores them in
 * ChildListActivity's fields; no listeners are set. unbind nulls both fields and can run only
 * once.
 */
package com.zenvetia.diibear.module.timetree;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

/**
 * ButterKnife binding for ChildListActivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class ChildListActivity_ViewBinding implements Unbinder {
  private ChildListActivity target;

  @UiThread
  public ChildListActivity_ViewBinding(ChildListActivity target) {
    // The decor view covers the whole window, so this form needs the content view to be set first,
    // or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildListActivity_ViewBinding(final ChildListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerChildList = Utils.findRequiredViewAsType(source, R.id.recycler_child_list, "field 'recyclerChildList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.titleBar = null;
    target.recyclerChildList = null;
  }
}
