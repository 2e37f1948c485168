/*
 * Binds ParentLanguageActivity's Butter Knife fields to views found under a source view and sends
 * clicks on the speech icon and save button to its onClick. unbind undoes all of this. Every
 * lookup is required, so binding must happen after the activity's content view is set, because
 * Butter Knife throws if an id is missing.
 */
package com.zenvetia.diibear.module.newassessment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class ParentLanguageActivity_ViewBinding implements Unbinder {
  private ParentLanguageActivity target;

  /**
   * view7f0903b2 and view7f0900d5 keep the two clickable views so unbind can detach their
   * listeners after the activity's fields are cleared.
   */
  private View view7f0903b2;

  private View view7f0900d5;

  public ParentLanguageActivity_ViewBinding(ParentLanguageActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ParentLanguageActivity_ViewBinding(final ParentLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.edt_speak = Utils.findRequiredViewAsType(source, R.id.edt_speak, "field 'edt_speak'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_speech, "field 'iv_speech' and method 'onClick'");
    target.iv_speech = Utils.castView(view, R.id.iv_speech, "field 'iv_speech'", ImageView.class);
    view7f0903b2 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_change, "field 'btn_save_change' and method 'onClick'");
    target.btn_save_change = Utils.castView(view, R.id.btn_save_change, "field 'btn_save_change'", CustomerButton.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.relative_all = Utils.findRequiredViewAsType(source, R.id.relative_all, "field 'relative_all'", RelativeLayout.class);
    // rv_assessment is not bound here; the activity finds it itself only in the v2 layout.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar_v2, "field 'title_bar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    ParentLanguageActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_speak = null;
    target.iv_speech = null;
    target.btn_save_change = null;
    target.relative_all = null;
    target.title_bar = null;

    // Listeners are detached so the views no longer reference the activity.
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
