/*
 * Builds a tab indicator in code as a vertical, centred column: a 30dp square icon above an 11sp
 * label.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Indicator of a bottom tab with a larger icon and its label, without badges.
 */
public class TabItem1 extends LinearLayout {

    public TabItem1(Context context, int iconRes, int textRes) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Computed once for both sides of the icon and truncated: 30dp is 82 px at density 2.75.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon, new LayoutParams(size, size));
        CustomerTextView label = new CustomerTextView(context);
        label.setText(textRes);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
