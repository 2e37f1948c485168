/*
 * Gates a CustomerButton's clicks by a state: the constructor installs its own OnClickListener,
 * which forwards to the send listener only in state 0, and setCurrentState switches the label.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.diibear.china.R;

/**
 * Send button with two states: 0 shows "send" and reports clicks to its listener; 1 shows "sent"
 * and no longer reports them.
 */
public class SendButton extends CustomerButton {

    public interface OnSendClickListener {
        void onSendClickListener(View v);
    }

    private OnSendClickListener onSendClickListener;
    private int currentState;

    public SendButton(Context context) {
        this(context, null);
    }

    public SendButton(Context context, AttributeSet attrs) {
        // Uses the platform button style as the default, like a plain Button.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCurrentState(0);
        // This is the view's single OnClickListener; a later setOnClickListener call would replace
        // the state check, so callers register through setOnSendClickListener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == 0 && onSendClickListener != null) {
                    onSendClickListener.onSendClickListener(v);
                }
            }
        });
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.onSendClickListener = listener;
    }

    public void setCurrentState(int state) {
        currentState = state;
        // Any state other than 0 shows the sent label and blocks clicks.
        setText(state == 0 ? R.string.send_button_send : R.string.send_button_sent);
    }
}
