/*
 * Links LessonLookActivity's title bar and list fields to views found by id, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType throws when a view is missing or of the wrong type.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class LessonLookActivity_ViewBinding implements Unbinder {
  private LessonLookActivity target;

  @UiThread
  public LessonLookActivity_ViewBinding(LessonLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonLookActivity_ViewBinding(LessonLookActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonLookActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvList = null;
  }
}
