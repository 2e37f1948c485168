/*
 * Binds the complaint input screen's title bar, photo counter, picture list, text field and
 * character counter into the activity, and sends clicks on the submit button to onViewClicked. The
 * button has no field of its own, so its view is kept here for unbind. unbind clears every field,
 * removes the click listener and throws IllegalStateException if called a second time.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class CommBookComplaintInputActivity_ViewBinding implements Unbinder {
  private CommBookComplaintInputActivity target;

  private View btnInputView;

  public CommBookComplaintInputActivity_ViewBinding(CommBookComplaintInputActivity target) {
    // Binds against the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CommBookComplaintInputActivity_ViewBinding(final CommBookComplaintInputActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture_list, "field 'rvPicture'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    View view;
    // The quoted description appears in the exception thrown if btn_input is missing;
    // DebouncingOnClickListener drops a second click that arrives before its re-enable post has
    // run.
    view = Utils.findRequiredView(source, R.id.btn_input, "method 'onViewClicked'");
    btnInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommBookComplaintInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCount = null;
    target.rvPicture = null;
    target.editContent = null;
    target.tvEditNum = null;

    btnInputView.setOnClickListener(null);
    btnInputView = null;
  }
}
