/*
 * Dialog with a fixed message that the daily health card was sent and a single button. Build it
 * through Builder: set the button's listener, then create applies the shared CommonDialogLayout
 * with that text and listener.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvetia.diibear.china.R;

/**
 * Tells that the daily health card was sent, with one button.
 */
public class CardSuccessDialog extends Dialog {

    public CardSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        /**
         * Stays null if setPositiveButton is never called, and null is passed on as is.
         */
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public CardSuccessDialog create() {
            // The theme is always R.style.MyDialog; the public constructor lets callers choose
            // another.
            CardSuccessDialog dialog = new CardSuccessDialog(context, R.style.MyDialog);
            CommonDialogLayout.apply(dialog, context, null, context.getText(R.string.card_success_dialog_message), null, null, null, null, positiveListener);
            // An outside touch does not close the dialog. Cancelable is left at its default, so
            // the back key still can.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
