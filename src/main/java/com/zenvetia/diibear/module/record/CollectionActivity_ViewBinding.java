/*
 * Connects CollectionActivity to its layout: it finds the list and title views by id, stores them
 * in the activity's fields, and sends clicks on the back button to the activity's onClick. unbind
 * undoes this by clearing those fields and removing the back button's listener, so the view no
 * longer calls into the activity.
 */
package com.zenvetia.diibear.module.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View view2131296364;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_collection = Utils.findRequiredViewAsType(source, R.id.recycler_collection, "field 'recycler_collection'", RecyclerView.class);
    target.t_service = Utils.findRequiredViewAsType(source, R.id.t_service, "field 't_service'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    view2131296364 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_collection = null;
    target.t_service = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
