/*
 * Builds a two-button confirmation through CommonDialogLayout from plain strings rather than
 * resources, so callers can pass texts built at run time.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvetia.diibear.china.R;

/**
 * Confirmation before deleting or leaving a photo or video: a message with a cancel and a confirm button.
 */
public class PicAndVideoDialog extends Dialog {

    public PicAndVideoDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private CharSequence message;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null text with a listener shows the layout's default label. A null text with a null
         * listener leaves the button at the layout's visibility.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The same rules apply as for the negative button, and the listener receives
         * BUTTON_POSITIVE.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public PicAndVideoDialog create() {
            PicAndVideoDialog dialog = new PicAndVideoDialog(context, R.style.MyDialog);
            // No title or content view is passed, and a null message hides the message view.
            CommonDialogLayout.apply(dialog, context, null, message, null, negativeText, negativeListener, positiveText, positiveListener);
            // An outside touch cancels without calling either listener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
