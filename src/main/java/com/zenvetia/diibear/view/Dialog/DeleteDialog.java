/*
 * Builds a delete confirmation through CommonDialogLayout from string resources: a message and up
 * to two buttons, with no title.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvetia.diibear.china.R;

/**
 * Confirmation before deleting: a message with a cancel and a delete button.
 */
public class DeleteDialog extends Dialog {

    public DeleteDialog(Context context, int theme) {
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

        public Builder setMessage(int message) {
            // getText keeps any styling in the resource, and the value is resolved when the setter
            // runs, not at create.
            this.message = context.getText(message);
            return this;
        }

        /**
         * A null listener makes the button just close the dialog.
         */
        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        /**
         * As with the negative button, a null listener gives a button that only closes the dialog.
         * If this setter is never called, the positive button stays at the layout's visibility.
         */
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public DeleteDialog create() {
            DeleteDialog dialog = new DeleteDialog(context, R.style.MyDialog);
            // An unset message stays null, which hides the message view.
            CommonDialogLayout.apply(dialog, context, null, message, null, negativeText, negativeListener, positiveText, positiveListener);
            // An outside touch cancels without calling either listener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
