/*
 * Binds the title bar, two text fields and input button of AddCommunityQuestionActivity from a
 * root view. Debounced clicks on the button are forwarded to onViewClicked. unbind, allowed only
 * once, removes that listener and nulls the fields.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class AddCommunityQuestionActivity_ViewBinding implements Unbinder {
  private AddCommunityQuestionActivity target;

  private View view7f0900bc;

  public AddCommunityQuestionActivity_ViewBinding(AddCommunityQuestionActivity target) {
    // The window's decor view serves as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public AddCommunityQuestionActivity_ViewBinding(final AddCommunityQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    // Throws if the id is absent; the message names both the field and the bound method.
    view = Utils.findRequiredView(source, R.id.btn_input, "field 'btnInput' and method 'onViewClicked'");
    target.btnInput = Utils.castView(view, R.id.btn_input, "field 'btnInput'", Button.class);
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddCommunityQuestionActivity target = this.target;
    // A second unbind call throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editTitle = null;
    target.editDesc = null;
    target.btnInput = null;

    // Removing the listener releases the anonymous class that holds target.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
