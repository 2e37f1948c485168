/*
 * Builds a one-button notice through CommonDialogLayout from a string-resource message and button
 * text.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvetia.diibear.china.R;

/**
 * Notice with a single confirm button.
 */
public class GroupManagerDialog extends Dialog {

    public GroupManagerDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public GroupManagerDialog create() {
            GroupManagerDialog dialog = new GroupManagerDialog(context, R.style.MyDialog);
            // Both negative arguments are null, so bindButton leaves that button alone and only
            // the positive one can appear. A null positive listener makes it just close the
            // dialog.
            CommonDialogLayout.apply(dialog, context, null, message, null, null, null, positiveText, positiveListener);
            // Outside touches do not close it, but the back key still cancels, since Dialog is
            // cancelable by default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
