/*
 * Connects ChangeBindPhoneActivity's fields and click handler to its views through ButterKnife's
 * Utils. The constructor looks up each required view by id and assigns it to the matching target
 * field. The three clickable views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and they are remembered so that unbind can detach them. unbind reverses all of
 * this, and it can run only once.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

/**
 * View binding of ChangeBindPhoneActivity, in ButterKnife's generated form: fields, click handlers and resources.
 */
public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks bindings that are already released.
   */
  private ChangeBindPhoneActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewbtngetmsg;

  private View viewbtnnext;

  private View viewtvselectcode;

  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
    // With just the activity, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBindPhoneActivity_ViewBinding(final ChangeBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The message names the field and
    // the method, which points to the layout that lacks the view.
    view = Utils.findRequiredView(source, R.id.btn_get_msg, "field 'btn_get_msg' and method 'onClick'");
    target.btn_get_msg = Utils.castView(view, R.id.btn_get_msg, "field 'btn_get_msg'", CustomerTextView.class);
    viewbtngetmsg = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", CustomerButton.class);
    viewbtnnext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", CustomerEditText.class);
    target.edit_verification_code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_verification_code'", CustomerEditText.class);
    target.title_bar_main = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'title_bar_main'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_select_code, "field 'tv_select_code' and method 'onClick'");
    target.tv_select_code = Utils.castView(view, R.id.tv_select_code, "field 'tv_select_code'", CustomerTextView.class);
    viewtvselectcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
    target.relative_num = Utils.findRequiredViewAsType(source, R.id.relative_num, "field 'relative_num'", RelativeLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    ChangeBindPhoneActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_get_msg = null;
    target.btn_next = null;
    target.edit_phone = null;
    target.edit_verification_code = null;
    target.title_bar_main = null;
    target.tv_select_code = null;
    target.linear_phone = null;
    target.relative_num = null;
    target.tv_hint = null;

    // Listeners are removed through the saved view references, because the target's fields have
    // already been set to null.
    viewbtngetmsg.setOnClickListener(null);
    viewbtngetmsg = null;
    viewbtnnext.setOnClickListener(null);
    viewbtnnext = null;
    viewtvselectcode.setOnClickListener(null);
    viewtvselectcode = null;
  }
}
