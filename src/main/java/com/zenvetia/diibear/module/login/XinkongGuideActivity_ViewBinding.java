/*
 * Binds the guide activity's pager, OK button and dot group from a source view. Page selections go
 * to the activity's onPageSelected, and OK clicks go to its click method. The page listener
 * instance and both hooked views are kept in this object so unbind can detach exactly what the
 * constructor attached.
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

public class XinkongGuideActivity_ViewBinding implements Unbinder {
  private XinkongGuideActivity target;

  private View pagerGuideView;

  private ViewPager.OnPageChangeListener pagerGuideListener;

  private View btnOkView;

  public XinkongGuideActivity_ViewBinding(XinkongGuideActivity target) {
    // Resolves views under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XinkongGuideActivity_ViewBinding(final XinkongGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pager_guide, "field 'pagerGuide' and method 'onPageSelected'");
    target.pagerGuide = Utils.castView(view, R.id.pager_guide, "field 'pagerGuide'", ViewPager.class);
    pagerGuideView = view;
    // Only onPageSelected is forwarded; scroll callbacks are left empty. The instance is kept in a
    // field because removal needs the same object.
    pagerGuideListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerGuideListener);
    // The OK button is both stored in the activity and kept here for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnPageOk' and method 'click'");
    target.btnPageOk = Utils.castView(view, R.id.btn_ok, "field 'btnPageOk'", Button.class);
    btnOkView = view;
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
    XinkongGuideActivity target = this.target;
    // Nulling target before the work turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the pager listener and the button listener are then
    // removed through the instances kept in this object.
    target.pagerGuide = null;
    target.btnPageOk = null;
    target.radioPoint = null;

    ((ViewPager) pagerGuideView).removeOnPageChangeListener(pagerGuideListener);
    pagerGuideListener = null;
    pagerGuideView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
