/*
 * Finds EditTextActivity's views under a root view, fills its fields, and sends taps on five views
 * to its click method, whose @OnClick list names the same five ids. The constructor must finish
 * before the activity uses the fields. unbind nulls them and removes the listeners, and calling it
 * a second time throws. Debouncing listeners pass a burst of quick taps to click once.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class EditTextActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the fields. A null value here marks the bindings as already cleared.
   */
  private EditTextActivity target;

  /**
   * The five view fields hold every view that got a listener, so unbind can remove each one.
   */
  private View etTextView;

  private View keyboardView;

  private View styleView;

  private View fontView;

  private View okView;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // Searches the decor view, which only works after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    target.mPreviewTv = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'mPreviewTv'", TextView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'mButtonLayout'", LinearLayout.class);
    // et_text is both a field and a click source, so one lookup serves both and the instance is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_text, "field 'mEditText' and method 'click'");
    target.mEditText = Utils.castView(view, R.id.et_text, "field 'mEditText'", EditText.class);
    etTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // keyboard, style and font follow the same pattern: look up once, cast into the field, keep
    // the view, attach a listener.
    view = Utils.findRequiredView(source, R.id.keyboard, "field 'keyboard' and method 'click'");
    target.keyboard = Utils.castView(view, R.id.keyboard, "field 'keyboard'", TextView.class);
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.style, "field 'style' and method 'click'");
    target.style = Utils.castView(view, R.id.style, "field 'style'", TextView.class);
    styleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font, "field 'font' and method 'click'");
    target.font = Utils.castView(view, R.id.font, "field 'font'", TextView.class);
    fontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEditTextLayout = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'mEditTextLayout'", LinearLayout.class);
    // Cast to LinearLayout here. The lookup fails if the layout declares bottom_layout as another
    // type.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'mFragmentLayout'", FrameLayout.class);
    // tv_ok has no field and only gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind is refused even if a later step throws.
    this.target = null;

    target.mPreviewTv = null;
    target.mButtonLayout = null;
    target.mEditText = null;
    target.keyboard = null;
    target.style = null;
    target.font = null;
    target.mEditTextLayout = null;
    target.mBottomLayout = null;
    target.mFragmentLayout = null;

    // Detaching each listener drops its reference to the activity it captured.
    etTextView.setOnClickListener(null);
    etTextView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    styleView.setOnClickListener(null);
    styleView = null;
    fontView.setOnClickListener(null);
    fontView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
