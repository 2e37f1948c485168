/*
 * Binds DebugUrlModifyActivity to its views: the URL input and its layout, an http radio button
 * and a toolbar go into the activity's fields. Clicks on the save button go to click, and
 * statusBarColor is resolved from a color resource through the view's context. unbind clears the
 * view fields and the save listener, and throws if it is called twice.
 */
package com.zenvetia.diibear.module.profile;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvetia.diibear.china.R;

public class DebugUrlModifyActivity_ViewBinding implements Unbinder {
  private DebugUrlModifyActivity target;

  private View btnSaveUrlView;

  public DebugUrlModifyActivity_ViewBinding(DebugUrlModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebugUrlModifyActivity_ViewBinding(final DebugUrlModifyActivity target, View source) {
    this.target = target;

    View view;
    target.editUrl = Utils.findRequiredViewAsType(source, R.id.edit_url, "field 'editUrl'", TextInputEditText.class);
    target.tilLayout = Utils.findRequiredViewAsType(source, R.id.til_layout, "field 'tilLayout'", TextInputLayout.class);
    target.radioItemHttp = Utils.findRequiredViewAsType(source, R.id.radio_item_http, "field 'radioItemHttp'", RadioButton.class);
    // The toolbar id is taken from the picture library's R class rather than the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The save button has no field in the activity; only its view is kept, in btnSaveUrlView, so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_save_url, "method 'click'");
    btnSaveUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    Context context = source.getContext();
    // statusBarColor holds a resolved color value rather than a view, so unbind leaves it
    // unchanged.
    target.statusBarColor = ContextCompat.getColor(context, R.color.main_green_color);
  }

  @Override
  public void unbind() {
    DebugUrlModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUrl = null;
    target.tilLayout = null;
    target.radioItemHttp = null;
    target.toolbar = null;

    btnSaveUrlView.setOnClickListener(null);
    btnSaveUrlView = null;
  }
}
