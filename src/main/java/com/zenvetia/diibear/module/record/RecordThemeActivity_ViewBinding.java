/*
 * Connects RecordThemeActivity to its layout by finding the theme RecyclerView by id and storing
 * it in the activity's field; the lookup fails if the layout lacks that view or it has another
 * type. unbind clears that field and throws if called a second time.
 */
package com.zenvetia.diibear.module.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class RecordThemeActivity_ViewBinding implements Unbinder {
  private RecordThemeActivity target;

  public RecordThemeActivity_ViewBinding(RecordThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordThemeActivity_ViewBinding(RecordThemeActivity target, View source) {
    this.target = target;

    target.rv_record_theme = Utils.findRequiredViewAsType(source, R.id.rv_record_theme, "field 'rv_record_theme'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_record_theme = null;
  }
}
