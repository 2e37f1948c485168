/*
 * Connects pagerGuide, btnPageOk and radioPoint to GuideFirstActivity's views and forwards events
 * to it. Page selections from the pager go to onPageSelected, and debounced btn_ok clicks go to
 * click. The page listener and both clickable views are kept so that unbind can detach them.
 * unbind throws IllegalStateException if called twice.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class GuideFirstActivity_ViewBinding implements Unbinder {
  private GuideFirstActivity target;

  /**
   * Holds the pager view so that unbind can remove the page listener from it.
   */
  private View view7f09052e;

  /**
   * The listener instance is kept because removeOnPageChangeListener only removes the same object
   * that was added.
   */
  private ViewPager.OnPageChangeListener view7f09052eOnPageChangeListener;

  private View view7f0900c5;

  public GuideFirstActivity_ViewBinding(GuideFirstActivity target) {
    // Searches the activity window's decor view, so the ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public GuideFirstActivity_ViewBinding(final GuideFirstActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pager_guide, "field 'pagerGuide' and method 'onPageSelected'");
    target.pagerGuide = Utils.castView(view, R.id.pager_guide, "field 'pagerGuide'", ViewPager.class);
    view7f09052e = view;
    // Only page selection is forwarded; the scroll-state and scroll-offset callbacks are left
    // empty.
    view7f09052eOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view7f09052eOnPageChangeListener);
    // btn_ok is both stored on the activity and given the listener, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnPageOk' and method 'click'");
    target.btnPageOk = Utils.castView(view, R.id.btn_ok, "field 'btnPageOk'", Button.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.radioPoint = Utils.findRequiredViewAsType(source, R.id.radio_point, "field 'radioPoint'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    GuideFirstActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerGuide = null;
    target.btnPageOk = null;
    target.radioPoint = null;

    ((ViewPager) view7f09052e).removeOnPageChangeListener(view7f09052eOnPageChangeListener);
    // The listener was removed on the line above, and that had to happen before its field was
    // cleared.
    view7f09052eOnPageChangeListener = null;
    view7f09052e = null;

    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
