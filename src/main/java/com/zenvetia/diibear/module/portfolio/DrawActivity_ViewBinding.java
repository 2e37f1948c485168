/*
 * Binds DrawActivity's views and clicks. The constructor finds the pager and seven buttons under
 * the given root view, stores them in the activity's fields, and gives each button a debouncing
 * listener that forwards the clicked view to DrawActivity.onClick. The button views are also kept
 * here so unbind can detach their listeners. unbind clears the activity's fields and every
 * listener, and it works once only: a second call finds target null and throws
 * IllegalStateException.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.NoScrollViewPager;

public class DrawActivity_ViewBinding implements Unbinder {
  private DrawActivity target;

  /**
   * Button views kept only so that unbind can remove their listeners.
   */
  private View backgroundBtnView;
  private View photoBtnView;
  private View textBtnView;
  private View addBtnView;
  private View removeBtnView;
  private View previousBtnView;
  private View nextBtnView;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole activity
   * layout.
   */
  public DrawActivity_ViewBinding(DrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrawActivity_ViewBinding(final DrawActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing or the view is not a
    // NoScrollViewPager, so a layout mismatch surfaces at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_background, "field 'backgroundBtn' and method 'onClick'");
    target.backgroundBtn = Utils.castView(view, R.id.btn_background, "field 'backgroundBtn'", TextView.class);
    backgroundBtnView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable has run on the main
    // thread, so one fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for each remaining button; each view kept
    // in a field here is one that unbind later clears.
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'photoBtn' and method 'onClick'");
    target.photoBtn = Utils.castView(view, R.id.btn_photo, "field 'photoBtn'", TextView.class);
    photoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text, "field 'textBtn' and method 'onClick'");
    target.textBtn = Utils.castView(view, R.id.btn_text, "field 'textBtn'", TextView.class);
    textBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.btn_add, "field 'addBtn'", TextView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'removeBtn' and method 'onClick'");
    target.removeBtn = Utils.castView(view, R.id.btn_remove, "field 'removeBtn'", TextView.class);
    removeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'previousBtn' and method 'onClick'");
    target.previousBtn = Utils.castView(view, R.id.btn_previous, "field 'previousBtn'", ImageView.class);
    previousBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", ImageView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call fail the check above.
    this.target = null;

    target.mViewPager = null;
    target.backgroundBtn = null;
    target.photoBtn = null;
    target.textBtn = null;
    target.addBtn = null;
    target.removeBtn = null;
    target.previousBtn = null;
    target.nextBtn = null;

    // Removes each listener so the buttons no longer hold references back to the activity through
    // these anonymous classes.
    backgroundBtnView.setOnClickListener(null);
    backgroundBtnView = null;
    photoBtnView.setOnClickListener(null);
    photoBtnView = null;
    textBtnView.setOnClickListener(null);
    textBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
