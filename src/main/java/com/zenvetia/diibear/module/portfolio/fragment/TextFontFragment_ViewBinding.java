/*
 * Butter Knife binding for TextFontFragment. It finds all four required TextViews, casts them into
 * the fragment fields, and sends each one's clicks to the fragment's onClick.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

/**
 * The view references are kept apart from the fragment fields so unbind can still remove the
 * listeners after the fields are cleared.
 */
public class TextFontFragment_ViewBinding implements Unbinder {
  private TextFontFragment target;

  private View fontMonospaceView;
  private View fontSerifView;
  private View fontSansSerifView;
  private View previewView;

  @UiThread
  public TextFontFragment_ViewBinding(final TextFontFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing. The message names both the field and the onClick
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_font_monospace, "field 'fontMonospace' and method 'onClick'");
    // castView throws if the view is not a TextView, so a wrong layout fails at bind time and not
    // at first use.
    target.fontMonospace = Utils.castView(view, R.id.tv_font_monospace, "field 'fontMonospace'", TextView.class);
    fontMonospaceView = view;
    // DebouncingOnClickListener lets only the first of several near-simultaneous clicks through,
    // so a quick double tap posts a single ChangeTextStyleEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font_serif, "field 'fontSerif' and method 'onClick'");
    target.fontSerif = Utils.castView(view, R.id.tv_font_serif, "field 'fontSerif'", TextView.class);
    fontSerifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font_sans_serif, "field 'fontSansSerif' and method 'onClick'");
    target.fontSansSerif = Utils.castView(view, R.id.tv_font_sans_serif, "field 'fontSansSerif'", TextView.class);
    fontSansSerifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'previewTv' and method 'onClick'");
    target.previewTv = Utils.castView(view, R.id.tv_preview, "field 'previewTv'", TextView.class);
    previewView = view;
    // The preview gets the same listener, though onClick does nothing for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextFontFragment target = this.target;
    // Unbinding twice throws. The target is cleared first, so later calls always hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontMonospace = null;
    target.fontSerif = null;
    target.fontSansSerif = null;
    target.previewTv = null;

    // Removing the listeners stops later clicks from reaching a fragment whose fields are now
    // null.
    fontMonospaceView.setOnClickListener(null);
    fontMonospaceView = null;
    fontSerifView.setOnClickListener(null);
    fontSerifView = null;
    fontSansSerifView.setOnClickListener(null);
    fontSansSerifView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
