/*
 * Confirmation dialog built through a nested Builder: the caller sets a title, a message and up to
 * two buttons with their listeners, then calls create, which inflates the delete layout and fills
 * it in. A button whose text was never set is hidden. Clicking a shown button dismisses the dialog
 * first and then calls that button's listener, if one is set, with the matching DialogInterface
 * button constant. create returns the dialog without showing it.
 */
package com.zenvetia.diibear.module.portfoliov6.event;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class PortfolioDeleteDialog extends Dialog {
    public PortfolioDeleteDialog(Context context) {
        super(context);
    }

    public PortfolioDeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the values until create; each setter returns the builder so calls can be chained, and
     * a later call overwrites an earlier one.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The resource must hold unstyled text, because the CharSequence from getText is cast to
         * String.
         */
        public Builder setTitle(int titleId) {
            this.title = (String) context.getText(titleId);
            return this;
        }

        /**
         * Like the other int setters, this needs a plain-text resource for the String cast to
         * succeed.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * The listener may be null; the button is still shown, and a click then only dismisses the
         * dialog.
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            negativeButtonClickListener = listener;
            return this;
        }

        public PortfolioDeleteDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The my_dialog style supplies the window look; the layout is inflated with no parent
            // and is given its size when added as content below.
            final PortfolioDeleteDialog dialog = new PortfolioDeleteDialog(context, R.style.my_dialog);
            View layout = inflater.inflate(R.layout.layout_dialog_delete_portfolio, null);

            TextView tvContent = (TextView) layout.findViewById(R.id.tv_dialog_message);
            Button btn_ok = (Button) layout.findViewById(R.id.b_positive);
            Button btn_cancel = (Button) layout.findViewById(R.id.b_negative);
            // The content takes the full width of the dialog window and only as much height as the
            // layout needs.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            CustomerTextView topTv = (CustomerTextView) layout.findViewById(R.id.tv_top);

            // With no title set, the top text view keeps whatever text the layout gives it.
            if (title != null) {
                topTv.setText(title);
            }

            if (positiveButtonText != null) {
                btn_ok.setText(positiveButtonText);
                btn_ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismisses before the listener runs, so a listener that opens another
                        // screen or dialog doesn't find this one still showing.
                        dialog.dismiss();
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                // GONE rather than INVISIBLE, so the hidden button also takes up no space.
                btn_ok.setVisibility(View.GONE);
            }


            if (negativeButtonText != null) {
                btn_cancel.setText(negativeButtonText);
                btn_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                btn_cancel.setVisibility(View.GONE);
            }

            // The message is set every time, even when no message was given, unlike the title.
            tvContent.setText(message);

            // The dialog is returned unshown; the caller must call show().
            return dialog;
        }

    }
}
