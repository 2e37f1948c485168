/*
 * Connects ConfirmOrderActivity's view fields to the views under a given root, and routes clicks
 * on three of them to the activity's onClick. Unbind undoes all of this. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the activity. The three clickable
 * views are also kept here so that unbind can detach their listeners. Binding must happen after
 * the layout is in place, and unbind may run only once.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * These fields hold the views whose click listeners the constructor sets; unbind uses them to
   * remove those listeners.
   */
  private View view1169;

  private View view1147;

  private View view1159;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // message, when source has no view with this id; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    view1169 = view;
    // DebouncingOnClickListener ignores a second click delivered before the main thread re-enables
    // clicks, so a quick double tap gives one onClick call; the back and edit views below behave
    // the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", ImageButton.class);
    view1147 = view;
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
    view1159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tv_fullname, "field 'tvFullname'", TextView.class);
    target.tvPhoneno = Utils.findRequiredViewAsType(source, R.id.tv_phoneno, "field 'tvPhoneno'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so any later read of them
    // by the activity gets null.
    target.btn_pay = null;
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
    target.rlMain = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from firing
    // or keeping it reachable through the views.
    view1169.setOnClickListener(null);
    view1169 = null;
    view1147.setOnClickListener(null);
    view1147 = null;
    view1159.setOnClickListener(null);
    view1159 = null;
  }
}
