/*
 * Builds a send confirmation through CommonDialogLayout: the given content as the message, a
 * negative button, and a positive button with the layout's default label.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvetia.diibear.china.R;

/**
 * Asks to confirm sending to the teacher: the content with a cancel and a send button.
 */
public class SendToTeacherDialog extends Dialog {

    public SendToTeacherDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private CharSequence message;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.message = content;
            return this;
        }

        /**
         * A null listener makes the button just close the dialog.
         */
        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            // The resource is resolved now, and getText keeps its styling.
            this.negativeText = context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Changes only the listener, so a text set earlier by the other overload is kept. If no
         * text was ever set, a given listener makes the button show the layout's default label.
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public SendToTeacherDialog create() {
            SendToTeacherDialog dialog = new SendToTeacherDialog(context, R.style.MyDialog);
            // The positive text is always null, so the positive button shows only when a listener
            // was set, and then with its default label.
            CommonDialogLayout.apply(dialog, context, null, message, null, negativeText, negativeListener, null, positiveListener);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
