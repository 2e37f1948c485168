/*
 * Builds a title bar by inflating a fixed layout into itself and keeping its four child views.
 * Callers set the title, swap the left icon for text, and show or hide the right text button. Each
 * setter changes only its own child's text or visibility. The click setters pass listeners
 * straight to the children, so the bar itself handles no clicks.
 */
package com.zenvetia.diibear.view.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

/**
 * Title bar of a screen: a back button (or a text in its place) on the left, the title in the
 * middle and an optional text button on the right. BaseActivity makes the left button finish the
 * screen.
 */
public class CommonTitleBar extends RelativeLayout {

    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleText;
    private final TextView rightText;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached with this bar as its parent, so the findViewById calls below
        // search inside it.
        inflate(context, R.layout.layout_common_title_bar, this);
        leftImage = findViewById(R.id.iv_common_title_left);
        leftText = findViewById(R.id.tv_common_title_left);
        titleText = findViewById(R.id.tv_common_title);
        rightText = findViewById(R.id.tv_common_title_right);
    }

    public void setTitleTxt(String title) {
        titleText.setText(title);
    }

    /**
     * Shows the text in place of the back icon.
     */
    public void setLeftTxt(String text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
        leftImage.setVisibility(GONE);
    }

    /**
     * Shows the right button with the text; empty or null text hides it.
     */
    public void setRightTxtBtn(String text) {
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the button.
        if (TextUtils.isEmpty(text)) {
            rightText.setVisibility(GONE);
        } else {
            rightText.setText(text);
            rightText.setVisibility(VISIBLE);
        }
    }

    public void setLeftBtnOnclickListener(View.OnClickListener listener) {
        // Both left views get the listener, so a tap works whichever one is showing after
        // setLeftTxt.
        leftImage.setOnClickListener(listener);
        leftText.setOnClickListener(listener);
    }

    public void setRightBtnOnclickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
