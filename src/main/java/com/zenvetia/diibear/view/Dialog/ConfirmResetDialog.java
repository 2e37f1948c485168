/*
 * Builds a cancel/confirm dialog through CommonDialogLayout, with a fixed string-resource message
 * and no title or button texts.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvetia.diibear.china.R;

/**
 * Asks to confirm revoking a leave request: cancel or confirm.
 */
public class ConfirmResetDialog extends Dialog {

    public ConfirmResetDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public ConfirmResetDialog create() {
            ConfirmResetDialog dialog = new ConfirmResetDialog(context, R.style.MyDialog);
            // The null texts keep the layout's default button labels, and a button appears only if
            // its listener was set. With both listeners null the dialog has no buttons and closes
            // only by an outside touch or the back key.
            CommonDialogLayout.apply(dialog, context, null, context.getText(R.string.confirm_reset_dialog_message), null, null, negativeListener, null, positiveListener);
            // An outside touch cancels without calling either listener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
