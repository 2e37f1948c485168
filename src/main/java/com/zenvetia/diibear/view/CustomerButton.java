/*
 * Button that uses the app's preloaded font through CustomerTextView.applyAppFont.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button drawn in the app's font, like CustomerTextView.
 */
public class CustomerButton extends Button {

    public CustomerButton(Context context) {
        this(context, null);
    }

    public CustomerButton(Context context, AttributeSet attrs) {
        // The theme's default button style is passed on, so it still looks like a normal button.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CustomerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super has read XML, so an XML textStyle of bold selects the medium font.
        CustomerTextView.applyAppFont(this);
    }
}
