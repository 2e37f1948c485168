/*
 * Binds ChoosePhotoActivity's local-photo TextView and its two RecyclerViews, and routes clicks on
 * the local-photo, album and take-photo buttons to the activity's click method. Each listener is a
 * DebouncingOnClickListener, which drops a second click that arrives right after the first. The
 * three button views are kept in fields so that unbind can remove their listeners. Binding fails
 * if a required view is missing or has the wrong type.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ChoosePhotoActivity_ViewBinding implements Unbinder {
  private ChoosePhotoActivity target;

  private View view2131296449;

  private View view2131296411;

  private View view2131296476;

  public ChoosePhotoActivity_ViewBinding(ChoosePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePhotoActivity_ViewBinding(final ChoosePhotoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the localPhotoTv field and the click listener; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_local_photo, "field 'localPhotoTv' and method 'click'");
    target.localPhotoTv = Utils.castView(view, R.id.btn_local_photo, "field 'localPhotoTv'", TextView.class);
    // Kept so that unbind can clear this view's listener.
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_choose_photo, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_selected_photo, "field 'mSelectedRecyclerView'", RecyclerView.class);
    // The album and take-photo buttons are bound only for clicks; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_album, "method 'click'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'click'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePhotoActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localPhotoTv = null;
    target.mRecyclerView = null;
    target.mSelectedRecyclerView = null;

    // Listeners are detached before the view references are dropped, so later clicks no longer
    // call into the unbound activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
