/*
 * Binds FeedbackActivity's four view fields by id through ButterKnife and clears them on unbind.
 * The one-argument constructor binds from the window's decor view. A missing or wrongly typed view
 * raises an error naming the field. No listeners are registered here, so unbind only nulls the
 * fields.
 */
package com.zenvetia.diibear.module.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.SendButton;
import com.zenvetia.diibear.view.TitleBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'content'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.feedback_tel, "field 'tel'", EditText.class);
    target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedbackBtn'", SendButton.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws here rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tel = null;
    target.feedbackBtn = null;
    target.titleBar = null;
  }
}
