/*
 * Builds the medicine notice through CommonDialogLayout, with a fixed title and close label from
 * string resources and only a negative button.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvetia.diibear.china.R;

/**
 * The medicine notice of the school, closed by its button.
 */
public class MedicineNoticeDialog extends Dialog {

    public MedicineNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private CharSequence message;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            // The content is stored as given. A null content hides the message view, leaving only
            // the title and the button.
            this.message = content;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public MedicineNoticeDialog create() {
            MedicineNoticeDialog dialog = new MedicineNoticeDialog(context, R.style.MyDialog);
            // The close text is always given, so the button always shows. Without a listener it
            // just dismisses; with one, the listener must dismiss the dialog.
            CommonDialogLayout.apply(dialog, context, context.getText(R.string.medicine_notice_dialog_title), message, null, context.getText(R.string.medicine_notice_dialog_close), negativeListener, null, null);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
