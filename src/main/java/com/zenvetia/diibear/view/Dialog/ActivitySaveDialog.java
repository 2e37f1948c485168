/*
 * Builds the "activity save" dialog. The caller sets texts and listeners on the nested Builder,
 * and create() inflates layout_activity_save into a MyDialog-styled dialog. Button taps are passed
 * on to DialogInterface listeners, together with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE. These handlers do not dismiss the dialog, so a listener must call dismiss
 * itself.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

public class ActivitySaveDialog extends Dialog {

    public ActivitySaveDialog(Context context) {
        super(context);
    }

    public ActivitySaveDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each field stays null until its setter is called, and create() keeps the layout's own
     * content wherever a value it reads is null.
     */
    public static class Builder{

        private Context context;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private String desc;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            // The resource must be plain text: getText returns a CharSequence, and the cast to
            // String succeeds only when the text carries no styling.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Has the same plain-text requirement as setTitle(int).
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Assigns positiveButtonText to itself, so the text stays whatever an earlier
         * setPositiveButton call stored, or null.
         */
        public Builder setPositiveButton( DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Leaves the button text unchanged; the layout's default shows unless
         * setNegativeButton(int, listener) supplied text.
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public  ActivitySaveDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the anonymous click handlers can pass this dialog instance back to
            // the listeners.
            final ActivitySaveDialog dialog = new ActivitySaveDialog(context, R.style.MyDialog);
            View layout = inflater.inflate(R.layout.layout_activity_save, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Without a positive listener, btn_release gets no handler and tapping it does
            // nothing.
            if (positiveButtonClickListener != null) {
                Button positiveButton = layout.findViewById(R.id.btn_release);
                positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // Same for btn_cancel: with no negative listener, a tap neither reports nor closes the
            // dialog.
            if (negativeButtonClickListener != null) {
                layout.findViewById(R.id.btn_cancel).setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // Text is applied separately from the listener, so either can be set without the
            // other.
            if (negativeButtonText!=null){
                ((Button)layout.findViewById(R.id.btn_cancel)).setText(negativeButtonText);
            }

            // A null description keeps whatever text tv_send_content has in the layout.
            if (desc != null) {
                ((TextView) layout.findViewById(R.id.tv_send_content))
                        .setText(desc);
            }

            dialog.setContentView(layout);
            // A tap outside the window cancels the dialog without calling either button listener.
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }

    }

}
