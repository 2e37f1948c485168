/*
 * Text view in the app font whose text is always centred in both directions.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * CustomerTextView whose text is centred, as in the centred message of a dialog.
 */
public class CustomerCenterTextView extends CustomerTextView {

    public CustomerCenterTextView(Context context) {
        this(context, null);
    }

    public CustomerCenterTextView(Context context, AttributeSet attrs) {
        // Default text view style, the same as CustomerTextView uses.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomerCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super reads the XML, so it replaces any android:gravity in the layout.
        setGravity(Gravity.CENTER);
    }
}
