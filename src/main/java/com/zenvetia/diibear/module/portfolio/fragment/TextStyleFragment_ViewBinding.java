/*
 * Looks up the fragment's bold, italic, underline and preview text views, stores them in its
 * fields, and sends clicks on all four to its single onClick, which must tell them apart by view
 * id. unbind must run once. After it, the fragment's view fields are null and the four views have
 * no click listener, and a second call throws.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.view.View;
import android.widget.TextView;
import com.zenvetia.diibear.china.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the font style buttons and the preview, and wires the buttons to onClick.
 */
public class TextStyleFragment_ViewBinding implements Unbinder {
  private TextStyleFragment target;
  private View click0;
  private View click1;
  private View click2;
  private View click3;

  public TextStyleFragment_ViewBinding(final TextStyleFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView.
    target.fontBold = Utils.findRequiredViewAsType(source, R.id.tv_font_bold, "field 'fontBold'", TextView.class);
    target.fontItalic = Utils.findRequiredViewAsType(source, R.id.tv_font_italic, "field 'fontItalic'", TextView.class);
    target.fontUnderline = Utils.findRequiredViewAsType(source, R.id.tv_font_underline, "field 'fontUnderline'", TextView.class);
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'previewTv'", TextView.class);
    // The same four views are looked up again here; keeping them in click0 to click3 lets unbind
    // remove their listeners.
    click0 = Utils.findRequiredView(source, R.id.tv_font_bold, "method 'onClick'");
    // DebouncingOnClickListener ignores any click that comes before its posted re-enable has run
    // on the main thread, which filters out repeated taps delivered together.
    click0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click1 = Utils.findRequiredView(source, R.id.tv_font_italic, "method 'onClick'");
    click1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click2 = Utils.findRequiredView(source, R.id.tv_font_underline, "method 'onClick'");
    click2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click3 = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    click3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled below, so a repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields keeps the fragment from holding views after its view is gone.
    target.fontBold = null;
    target.fontItalic = null;
    target.fontUnderline = null;
    target.previewTv = null;
    target = null;
    click0.setOnClickListener(null);
    click0 = null;
    click1.setOnClickListener(null);
    click1 = null;
    click2.setOnClickListener(null);
    click2 = null;
    click3.setOnClickListener(null);
    click3 = null;
  }
}
