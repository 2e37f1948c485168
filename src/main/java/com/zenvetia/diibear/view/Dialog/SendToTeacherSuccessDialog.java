/*
 * Builds a one-button success notice through CommonDialogLayout, which can show a text message, a
 * custom content view, or both.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;


import com.zenvetia.diibear.china.R;

/**
 * Tells that the sending succeeded: the content (or a given view) and one button.
 */
public class SendToTeacherSuccessDialog extends Dialog {

    public SendToTeacherSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private CharSequence message;
        private View contentView;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.message = content;
            return this;
        }

        public Builder setContentView(View contentView) {
            // The view is attached in create, and one that already has a parent makes that call
            // throw.
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Keeps any text set earlier; without one, the button shows the layout's default label.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public SendToTeacherSuccessDialog create() {
            SendToTeacherSuccessDialog dialog = new SendToTeacherSuccessDialog(context, R.style.MyDialog);
            // No negative text or listener is passed, so only the positive button can appear, and
            // only once a text or listener was set.
            CommonDialogLayout.apply(dialog, context, null, message, contentView, null, null, positiveText, positiveListener);
            // Outside touches leave it open.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
