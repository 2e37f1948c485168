/*
 * Shows a "bind success" dialog in the WhiteTransportDialog style. A tap anywhere on linear_all
 * reports BUTTON_POSITIVE to the positive listener. Every dismissal, whether by back, outside tap
 * or Builder.dismiss(), calls the DialogCancelListener with true. The Builder keeps the dialog it
 * created so dismiss() can close it later.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.diibear.china.R;

public class BindSuccessDialog extends Dialog {

    public BindSuccessDialog(Context context) {
        super(context);
    }

    public BindSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder{

        private Context context;
        /**
         * Null until create() runs, and replaced by each further create() call, so dismiss()
         * closes only the newest dialog.
         */
        private BindSuccessDialog dialog;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogCancelListener dismissClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton( DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setDismissButton( DialogCancelListener listener) {
            this.dismissClickListener = listener;
            return this;
        }

        /**
         * Does nothing when create() has not been called yet.
         */
        public Builder dismiss() {
            if (dialog != null)
                dialog.dismiss();
            return this;
        }

        public BindSuccessDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new BindSuccessDialog(context, R.style.WhiteTransportDialog);
            View layout = inflater.inflate(R.layout.dialog_bind_success, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            if (positiveButtonClickListener != null){
                // The listener is tied to the whole linear_all container rather than to a single
                // button.
                layout.findViewById(R.id.linear_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }


            dialog.setCancelable(true);
            // An OnDismissListener fires however the dialog closes, so the cancel listener hears
            // about outside taps and back presses as well.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dismissClickListener != null)
                        dismissClickListener.onClick(dialog,true);
                        }
                });


            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }
    }

}
