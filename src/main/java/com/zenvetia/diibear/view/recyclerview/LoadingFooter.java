/*
 * Footer row built in code, a spinner beside a label, whose look is driven entirely by setState.
 * The current state is stored so that RecyclerViewStateUtils can read it back through getState.
 * The constructor applies Normal, so a new footer takes no space.
 */
package com.zenvetia.diibear.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

/**
 * Footer row of a paged list showing its loading state: nothing (Normal), a spinner (Loading),
 * "no more" (TheEnd) or a network error to tap for a retry (NetWorkError).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels; the spinner is a square twice that size, 24 dp.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        int size = padding * 2;
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Full width, so the content is centred across the list.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Normal uses GONE, so the row collapses to no height while nothing is happening.
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        progressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        // Each visible state takes its label from string resources; Normal clears the label.
        switch (state) {
            case Loading:
                textView.setText(R.string.loading_footer_loading);
                break;
            case TheEnd:
                textView.setText(R.string.loading_footer_the_end);
                break;
            case NetWorkError:
                textView.setText(R.string.loading_footer_network_error);
                break;
            default:
                textView.setText("");
                break;
        }
    }
}
