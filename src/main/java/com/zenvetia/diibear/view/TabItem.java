/*
 * Builds a tab indicator in code, without XML: a centred column of a 24dp icon and an 11sp label
 * fills the frame, and two red overlays sit above it at the top, shifted right of centre so they
 * cover the icon's corner. The constructor sets the initial count; later calls toggle the badge
 * and the dot.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Indicator of a bottom tab: an icon above its label, with a red badge holding the unread message
 * count (hidden at 0) and a red dot for unread moments.
 */
public class TabItem extends FrameLayout {

    private final TextView msgCountText;
    private final View unreadMomentDot;

    public TabItem(Context context, int iconRes, int textRes, int msgCount) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        CustomerTextView label = new CustomerTextView(context);
        label.setText(textRes);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setGravity(Gravity.CENTER);
        content.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // One oval shape serves as the badge background; the dot gets its own copy below.
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.RED);

        msgCountText = new TextView(context);
        msgCountText.setTextColor(Color.WHITE);
        msgCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        msgCountText.setGravity(Gravity.CENTER);
        msgCountText.setBackground(red);
        // Top-centred and then pushed 16dp right, so the 16dp circle spans 8dp to 24dp right of
        // the centre line and overlaps the top-right edge of the 24dp icon.
        LayoutParams badgeParams = new LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(16);
        addView(msgCountText, badgeParams);

        unreadMomentDot = new View(context);
        // A mutated copy made from the shape's constant state, so the dot never shares drawable
        // state with the badge.
        unreadMomentDot.setBackground(red.getConstantState().newDrawable().mutate());
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = dp(16);
        // Smaller and 2dp lower than the badge, with the same horizontal offset; both overlays are
        // added after the content, so they draw on top of it.
        dotParams.topMargin = dp(2);
        addView(unreadMomentDot, dotParams);
        // Hidden until setUnreadMomentVisible is called; the badge's visibility is decided by
        // setMsgCount below.
        unreadMomentDot.setVisibility(GONE);

        setMsgCount(msgCount);
    }

    /**
     * Counts above 99 show as "99+"; 0 or less hides the badge.
     */
    public void setMsgCount(int count) {
        if (count > 0) {
            msgCountText.setText(count > 99 ? "99+" : String.valueOf(count));
            msgCountText.setVisibility(VISIBLE);
        } else {
            msgCountText.setVisibility(GONE);
        }
    }

    public void setUnreadMomentVisible() {
        unreadMomentDot.setVisibility(VISIBLE);
    }

    public void setUnreadMomentGone() {
        unreadMomentDot.setVisibility(GONE);
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: at density 2.75, dp(16) is 44 and dp(24) is 66.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
