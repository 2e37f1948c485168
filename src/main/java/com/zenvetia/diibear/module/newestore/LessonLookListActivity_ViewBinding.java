/*
 * Links LessonLookListActivity's title bar and list fields to views looked up by id, in a given
 * view or in the activity's decor view, and sets them to null on unbind. A missing or wrongly
 * typed view makes the constructor throw.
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

public class LessonLookListActivity_ViewBinding implements Unbinder {
  private LessonLookListActivity target;

  @UiThread
  public LessonLookListActivity_ViewBinding(LessonLookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonLookListActivity_ViewBinding(LessonLookListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonLookListActivity target = this.target;
    // Guards against a second unbind, which throws IllegalStateException instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvList = null;
  }
}
