/*
 * Connects EditCommentActivity to its layout views and routes release-button clicks to its
 * onViewClicked. The constructor looks up each view by id, casts it to the field's type and fails
 * when one is missing. Later, unbind clears those fields and detaches the click listener.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class EditCommentActivity_ViewBinding implements Unbinder {
  private EditCommentActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View btnReleaseView;

  public EditCommentActivity_ViewBinding(EditCommentActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EditCommentActivity_ViewBinding(final EditCommentActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    btnReleaseView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCommentActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editContent = null;
    target.btnRelease = null;
    target.tvEditNum = null;

    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
