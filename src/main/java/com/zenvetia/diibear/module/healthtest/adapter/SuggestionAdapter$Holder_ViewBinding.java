/*
 * Looks up the question view of a suggestion row and assigns it to SuggestionAdapter.Holder;
 * unbind clears it.
 */
package com.zenvetia.diibear.module.healthtest.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class SuggestionAdapter$Holder_ViewBinding implements Unbinder {
  private SuggestionAdapter.Holder target;

  public SuggestionAdapter$Holder_ViewBinding(SuggestionAdapter.Holder target, View source) {
    this.target = target;

    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    SuggestionAdapter.Holder target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
  }
}
