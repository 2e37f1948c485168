/*
 * Binds MyAnswerFragment's answer-count TextView and answer RecyclerView from the inflated view
 * and sets both back to null on unbind.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class MyAnswerFragment_ViewBinding implements Unbinder {
  private MyAnswerFragment target;

  public MyAnswerFragment_ViewBinding(MyAnswerFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is missing or the view has a different type.
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAnswerFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswerCount = null;
    target.rvAnswer = null;
  }
}
