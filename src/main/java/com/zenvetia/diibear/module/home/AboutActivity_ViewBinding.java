/*
 * Binds and releases AboutActivity's WebView and title bar through Butter Knife. The constructors
 * look up both views by id and assign them to the activity's fields, and unbind clears those
 * fields again.
 */
package com.zenvetia.diibear.module.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root in which the views are searched for.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_about_us, "field 'mWebView'", WebView.class);
    target.titlebarAboutUs = Utils.findRequiredViewAsType(source, R.id.title_bar_about_us, "field 'titlebarAboutUs'", TitleBar.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here, since target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.titlebarAboutUs = null;
  }
}
