/*
 * Builds a country-code picker from dialog_select_phone_code. create fills the list with the
 * options through an ArrayAdapter and wires the cancel button. A tap is turned into a
 * "00"-prefixed code for the positive listener. Both listeners are read from the builder on each
 * tap.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvetia.diibear.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of countries with their calling codes, each option written "country +code". Tapping one
 * hands its area code to the positive listener in the server's form, "00" and the digits (an
 * option ending in "+86" gives "0086"); the cancel button reports BUTTON_NEGATIVE.
 */
public class SelectPhoneCodeDialog extends Dialog {

    public SelectPhoneCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        /**
         * The list is empty by default, so a dialog built without options shows an empty list.
         */
        private List<String> options = new ArrayList<>();
        private DialogClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOptionsSelect(List<String> options) {
            // The list is kept by reference, not copied, and both the adapter and the tap handler
            // index into it by position.
            this.options = options;
            return this;
        }

        public Builder setPositiveButton(DialogClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public SelectPhoneCodeDialog create() {
            final SelectPhoneCodeDialog dialog = new SelectPhoneCodeDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_select_phone_code, null);
            ListView listView = layout.findViewById(R.id.lv_phone_code);
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no positive listener a tap does nothing, and a tap never closes the
                    // dialog by itself.
                    if (positiveButtonClickListener != null) {
                        String option = options.get(position);
                        // Takes everything after the last '+', trims it and prefixes "00", so
                        // "China +86" gives "86" and then "0086". An option with no '+' gives
                        // index -1, so substring(0) keeps the whole option.
                        String code = "00" + option.substring(option.lastIndexOf('+') + 1).trim();
                        // Uses the two-value form, with the code first and the full option text
                        // second.
                        positiveButtonClickListener.onClick(dialog, code, option);
                    }
                }
            });
            layout.findViewById(R.id.btn_dialog_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        // Without a cancel listener the button only closes the dialog.
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
