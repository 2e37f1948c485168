/*
 * Text view that swaps in typefaces preloaded into GlobalParams when it is built. The helper is
 * also used by the button and edit text classes. It checks whether the style read from XML is bold
 * and picks FONT_BLOB or FONT_REGULAR, and changes nothing when that font has not been loaded.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenvetia.diibear.GlobalParams;

/**
 * TextView drawn in the app's font: the regular weight that App preloads into GlobalParams, or
 * the medium weight when the text style is bold. Before App has loaded the fonts the system font
 * stays.
 */
public class CustomerTextView extends TextView {

    public CustomerTextView(Context context) {
        this(context, null);
    }

    public CustomerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called after super so the XML textStyle is already part of the typeface.
        applyAppFont(this);
    }

    /**
     * Sets the preloaded app font on a text view, keeping its bold style as the medium weight.
     */
    static void applyAppFont(TextView textView) {
        Typeface current = textView.getTypeface();
        // A null typeface counts as regular.
        boolean bold = current != null && current.isBold();
        Typeface font = bold ? GlobalParams.FONT_BLOB : GlobalParams.FONT_REGULAR;
        // Before App fills GlobalParams the field is null and the XML or system typeface stays.
        if (font != null) {
            // The chosen face replaces the whole typeface, so the view is no longer marked bold by
            // style.
            textView.setTypeface(font);
        }
    }
}
