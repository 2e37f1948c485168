/*
 * Finds JsWebViewActivity's four views under a root view, stores them in its fields, and sends
 * taps on the preview area and the submit button to its onClick. The constructor must run before
 * the activity uses those fields. unbind clears the fields and both listeners, and calling it a
 * second time throws. Debouncing listeners turn a burst of quick taps into a single onClick.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

public class JsWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. A null value marks the bindings as already cleared.
   */
  private JsWebViewActivity target;

  /**
   * This field and submitView keep the two clickable views so unbind can detach their listeners.
   */
  private View linearPriviewView;

  private View submitView;

  @UiThread
  public JsWebViewActivity_ViewBinding(JsWebViewActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JsWebViewActivity_ViewBinding(final JsWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.text_page = Utils.findRequiredViewAsType(source, R.id.text_title_child_name, "field 'text_page'", CustomerTextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", CustomerTextView.class);
    // linear_priview has no field and only gets a listener. Both listeners call onClick, which
    // switches on the view's id.
    view = Utils.findRequiredView(source, R.id.linear_priview, "method 'onClick'");
    linearPriviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JsWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a second unbind is refused even if a later step
    // throws.
    this.target = null;

    target.webView = null;
    target.title_bar = null;
    target.text_page = null;
    target.text_time = null;

    // Removing the listeners drops the references they captured to the activity.
    linearPriviewView.setOnClickListener(null);
    linearPriviewView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
