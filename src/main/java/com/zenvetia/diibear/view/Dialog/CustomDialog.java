/*
 * Builds a day report dialog from dialog_custom. The builder only stores values. create inflates
 * the layout, sets the title, shows each non-empty message through showMessage and wires the
 * optional negative button before installing the layout. After create, the only value still read
 * from the builder is the negative listener, which the click handler looks up on every tap.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

/**
 * Report dialog of a day: a title and the food, nap and potty messages (each shown only when
 * set), closed by a button that reports itself as BUTTON_NEGATIVE.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String foodMessage;
        private String napMessage;
        private String pottyMessage;
        private String negativeButtonText;
        /**
         * This is read at click time, not copied at create. A later setNegativeButton call on the
         * same builder therefore changes what an already created dialog's button does.
         */
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFoodMessage(String foodMessage) {
            this.foodMessage = foodMessage;
            return this;
        }

        public Builder setNapMessage(String napMessage) {
            this.napMessage = napMessage;
            return this;
        }

        public Builder setPottyMessage(String pottyMessage) {
            this.pottyMessage = pottyMessage;
            return this;
        }

        /**
         * The button closes the dialog when no listener is given.
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            // The string resource is resolved right away, so an unknown id fails here rather than
            // in create.
            this.negativeButtonText = context.getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
            showMessage((TextView) layout.findViewById(R.id.tv_food_message), foodMessage);
            showMessage((TextView) layout.findViewById(R.id.tv_nap_message), napMessage);
            showMessage((TextView) layout.findViewById(R.id.tv_potty_message), pottyMessage);
            // The text is set only by setNegativeButton. Without that call the button keeps the
            // layout's visibility and gets no click handler.
            if (negativeButtonText != null) {
                Button negativeButton = layout.findViewById(R.id.btn_dialog_negative);
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeButtonText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        private static void showMessage(TextView textView, String message) {
            // Null and "" both count as empty, and such a message leaves its view at the layout's
            // visibility. For example, a report with only a nap message makes only the nap view
            // visible.
            if (!TextUtils.isEmpty(message)) {
                textView.setText(message);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
