/*
 * Shows text limited to three lines with a toggle under it. Tapping the toggle flips between three
 * lines and no limit, swaps the toggle label and tells the listener. setText decides after layout
 * whether the toggle is needed, and the collapsed flag is shared between that check and the click
 * handler.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

/**
 * Text that shows its first lines collapsed, with a toggle below it that expands it to the full
 * text and collapses it again, reporting each change. The toggle is shown only when the text has
 * more lines than the collapsed view holds.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Line limit of the collapsed state, and the count the text must exceed before the toggle
     * appears.
     */
    private static final int MAX_COLLAPSED_LINES = 3;

    private final TextView textView;
    private final TextView toggleView;
    /**
     * True while the text is limited to MAX_COLLAPSED_LINES; it starts true to match the limit set
     * in the constructor.
     */
    private boolean collapsed = true;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        textView = new CustomerTextView(context);
        textView.setMaxLines(MAX_COLLAPSED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new CustomerTextView(context);
        toggleView.setGravity(Gravity.END);
        toggleView.setText(R.string.string_show_text_open);
        // Stays hidden until setText finds text longer than the collapsed limit.
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(this);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        textView.post(new Runnable() {
            @Override
            public void run() {
                // The full line count is known only once the text has been laid out.
                boolean tooLong = textView.getLineCount() > MAX_COLLAPSED_LINES;
                // An expanded view keeps its toggle even for short text, so it can still be
                // collapsed.
                toggleView.setVisibility(tooLong || !collapsed ? VISIBLE : GONE);
            }
        });
    }

    public CharSequence getText() {
        return textView.getText();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        // Integer.MAX_VALUE lifts the line limit so the full text shows.
        textView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? R.string.string_show_text_open : R.string.string_show_text_close);
        if (listener != null) {
            // The listener gets the new state, which is true once expanded.
            listener.onExpandStateChanged(textView, !collapsed);
        }
    }
}
