/*
 * Binds an EstoreFragment to views in a layout root and sends taps on the ll_study view to the
 * fragment's onClick. The constructor fills the fragment's five view fields and keeps the tapped
 * view in llStudyView. unbind later uses that view to detach the listener. unbind drops the target
 * before clearing anything, so a second call throws instead of running on a released fragment.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EstoreFragment_ViewBinding implements Unbinder {
  private EstoreFragment target;

  /**
   * The fragment has no field for the ll_study view, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  private View llStudyView;

  @UiThread
  public EstoreFragment_ViewBinding(final EstoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rlTitleMain = Utils.findRequiredViewAsType(source, R.id.rl_title_main, "field 'rlTitleMain'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    // Only the view is needed here, not a typed field, so findRequiredView is used; the message
    // names the method the view serves.
    view = Utils.findRequiredView(source, R.id.ll_study, "method 'onClick'");
    llStudyView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being
    // dispatched, so onClick does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EstoreFragment target = this.target;
    // A null target means unbind already ran, so the call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.rlTitleMain = null;
    target.mViewPager = null;
    target.orderList = null;
    target.tv_1 = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep the
    // listener, and through it the fragment.
    llStudyView.setOnClickListener(null);
    llStudyView = null;
  }
}
