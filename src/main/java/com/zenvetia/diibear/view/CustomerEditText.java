/*
 * Edit field that uses the app's preloaded font through CustomerTextView.applyAppFont.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn in the app's font, like CustomerTextView.
 */
public class CustomerEditText extends EditText {

    public CustomerEditText(Context context) {
        this(context, null);
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        // The default edit text style keeps the editable look and the input behaviour.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applied once here, so a later setTypeface by a caller replaces it.
        CustomerTextView.applyAppFont(this);
    }
}
