/*
 * Looks up the header holder's one text view in the given view and stores it in the holder's
 * field; unbind clears that field and the stored holder, so a second unbind throws.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CourseICreditsAdapter$CreditsListHeaderHolder_ViewBinding implements Unbinder {
  private CourseICreditsAdapter.CreditsListHeaderHolder target;

  public CourseICreditsAdapter$CreditsListHeaderHolder_ViewBinding(
      CourseICreditsAdapter.CreditsListHeaderHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the view lacks this id or the view found is not a
    // CustomerTextView.
    target.text_head = Utils.findRequiredViewAsType(source, R.id.text_head, "field 'text_head'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    CourseICreditsAdapter.CreditsListHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_head = null;
  }
}
