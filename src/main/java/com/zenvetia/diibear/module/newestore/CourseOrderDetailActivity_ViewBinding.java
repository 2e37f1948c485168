/*
 * Connects CourseOrderDetailActivity to its layout. The constructor finds each annotated view in
 * the given root, casts it to its field's type and stores it in the activity. It also routes
 * clicks on the back and pay views to onViewClicked, and unbind clears those fields and listeners.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CourseOrderDetailActivity_ViewBinding implements Unbinder {
  private CourseOrderDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the activity
   * fields have been cleared.
   */
  private View bBackView;

  private View tvDetailPayView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public CourseOrderDetailActivity_ViewBinding(CourseOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseOrderDetailActivity_ViewBinding(final CourseOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout; the string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onViewClicked'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", ImageButton.class);
    bBackView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the current one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tv_fullname, "field 'tvFullname'", CustomerTextView.class);
    target.tvPhoneno = Utils.findRequiredViewAsType(source, R.id.tv_phoneno, "field 'tvPhoneno'", CustomerTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvLessonDescription = Utils.findRequiredViewAsType(source, R.id.tv_lesson_description, "field 'tvLessonDescription'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_order_number, "field 'tvDetailOrderNumber'", TextView.class);
    target.tvDetailTicket = Utils.findRequiredViewAsType(source, R.id.tv_detail_ticket, "field 'tvDetailTicket'", TextView.class);
    target.tvDetailGet = Utils.findRequiredViewAsType(source, R.id.tv_detail_get, "field 'tvDetailGet'", TextView.class);
    target.linearUserInfo = Utils.findRequiredViewAsType(source, R.id.linear_user_info, "field 'linearUserInfo'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_detail_pay, "field 'tvPay'", TextView.class);
    tvDetailPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseOrderDetailActivity target = this.target;
    // Throws on a second unbind: target is set to null before anything else, so each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bBack = null;
    target.tService = null;
    target.tvFullname = null;
    target.tvPhoneno = null;
    target.ivCover = null;
    target.tvLessonName = null;
    target.tvLessonDescription = null;
    target.tvPrice = null;
    target.tvDetailTime = null;
    target.tvDetailOrderNumber = null;
    target.tvDetailTicket = null;
    target.tvDetailGet = null;
    target.linearUserInfo = null;
    target.llOrder = null;
    target.rlPay = null;
    target.tvPay = null;
    target.rlMain = null;

    // Listeners are removed through the saved views, because the activity fields holding them are
    // already null.
    bBackView.setOnClickListener(null);
    bBackView = null;
    tvDetailPayView.setOnClickListener(null);
    tvDetailPayView = null;
  }
}
