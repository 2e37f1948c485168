/*
 * Footer view built in code: a centred row holding a spinner and a text label inside this
 * FrameLayout. setStatus is the only way its look changes, and the constructor calls it with GONE
 * so a new footer starts hidden. The label texts come from the app's string resources.
 */
package com.zenvetia.diibear.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

/**
 * Load-more footer of an IRecyclerView: hidden (GONE), a spinner (LOADING), an error (ERROR) or
 * "no more" (THE_END), as the screen sets it.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels; it is used as the padding and, doubled, as the side of the
        // spinner.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        textView = new TextView(context);
        content.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        // The GONE status makes the footer INVISIBLE, so it keeps its height in the layout, unlike
        // LoadingFooter's Normal state, which collapses the row.
        setVisibility(status == Status.GONE ? INVISIBLE : VISIBLE);
        // Only LOADING shows the spinner; the other states show the text alone.
        progressBar.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        switch (status) {
            case LOADING:
                textView.setText(R.string.loading_footer_loading);
                break;
            case ERROR:
                textView.setText(R.string.loading_footer_network_error);
                break;
            case THE_END:
                textView.setText(R.string.loading_footer_the_end);
                break;
            default:
                // GONE clears the label, so no message from an earlier status is left behind.
                textView.setText("");
                break;
        }
    }
}
