/*
 * Connects Portfolio3ConfirmOrderActivity's annotated fields and its onClick handler to views in a
 * source view. The constructor looks up each id, casts the view, stores it in the target's field
 * and gives b_back, edit_info and btn_pay click listeners that forward to the target's onClick.
 * unbind undoes all of it: it nulls each field and removes the three listeners. The required
 * lookups throw when an id is missing or the view has the wrong type.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

/**
 * The three View fields keep the clickable views, so unbind can detach their listeners after the
 * target's fields are cleared.
 */
public class Portfolio3ConfirmOrderActivity_ViewBinding implements Unbinder {
  private Portfolio3ConfirmOrderActivity target;

  private View bBackView;

  private View editInfoView;

  private View btnPayView;

  /**
   * The window's decor view is used as the source, so any id in the activity's window can be
   * found.
   */
  public Portfolio3ConfirmOrderActivity_ViewBinding(Portfolio3ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Portfolio3ConfirmOrderActivity_ViewBinding(final Portfolio3ConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", ImageButton.class);
    bBackView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tFunc = Utils.findRequiredViewAsType(source, R.id.t_func, "field 'tFunc'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.linearGoods = Utils.findRequiredViewAsType(source, R.id.linear_goods, "field 'linearGoods'", RelativeLayout.class);
    target.tvBottomTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_total_price, "field 'tvBottomTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'editInfo' and method 'onClick'");
    target.editInfo = Utils.castView(view, R.id.edit_info, "field 'editInfo'", ImageView.class);
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tv_fullname, "field 'tvFullname'", TextView.class);
    target.tvPhoneno = Utils.findRequiredViewAsType(source, R.id.tv_phoneno, "field 'tvPhoneno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMain is the anchor that showPayPop uses to place the popup.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Portfolio3ConfirmOrderActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tService = null;
    target.bBack = null;
    target.tFunc = null;
    target.ivCover = null;
    target.tvLessonName = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvTotalPrice = null;
    target.linearGoods = null;
    target.tvBottomTotalPrice = null;
    target.editInfo = null;
    target.tvFullname = null;
    target.tvPhoneno = null;
    target.btnPay = null;
    target.rlMain = null;

    // Clearing the listeners drops the click listeners that reference the activity, so the views
    // no longer hold a path to it.
    bBackView.setOnClickListener(null);
    bBackView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
