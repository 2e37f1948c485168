/*
 * Builds the shared message layout that the builders in this package pass their texts and
 * listeners to. apply inflates dialog_common, then fills the title, the message and the optional
 * content view. It binds both buttons through bindButton and only then installs the layout on the
 * dialog. Every call inflates a fresh layout, so each dialog owns its own views. Texts are applied
 * once, but each click handler calls the listener that was passed to apply.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

/**
 * Fills a message dialog from dialog_common: an optional title, the message or a given content
 * view, and the buttons that have a text or a listener. A button reports itself as
 * BUTTON_NEGATIVE or BUTTON_POSITIVE; without a listener it closes the dialog.
 */
final class CommonDialogLayout {

    private CommonDialogLayout() {
    }

    static void apply(final Dialog dialog, Context context, CharSequence title, CharSequence message,
                      View contentView, CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                      CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        TextView titleView = layout.findViewById(R.id.tv_dialog_title);
        // A null title leaves the title view at the layout's visibility, while an empty string
        // still makes it visible.
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        TextView messageView = layout.findViewById(R.id.tv_dialog_message);
        // Unlike the title, a null message hides the message view, so only the content view or the
        // buttons remain.
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        // The view is added as is. One that already has a parent makes addView throw, so a content
        // view can serve only one dialog.
        if (contentView != null) {
            ((FrameLayout) layout.findViewById(R.id.fl_dialog_content)).addView(contentView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bindButton(dialog, (Button) layout.findViewById(R.id.btn_dialog_negative), negativeText, negativeListener,
                DialogInterface.BUTTON_NEGATIVE);
        bindButton(dialog, (Button) layout.findViewById(R.id.btn_dialog_positive), positiveText, positiveListener,
                DialogInterface.BUTTON_POSITIVE);
        dialog.setContentView(layout);
    }

    private static void bindButton(final Dialog dialog, Button button, CharSequence text,
                                   final DialogInterface.OnClickListener listener, final int which) {
        // With neither a text nor a listener the button is left untouched and keeps the layout's
        // visibility. With a listener but no text it shows the layout's default label.
        if (text == null && listener == null) {
            return;
        }
        button.setVisibility(View.VISIBLE);
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the dialog and which (for example BUTTON_POSITIVE, -1) and is
                // then responsible for dismissing; nothing closes the dialog for it.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }
}
