/*
 * Builds a dialog for binding a phone number, returned as a CustomDialog inflated from
 * dialog_bind_phone. The agree button checks that the phone and code fields are non-empty and that
 * the phone text is exactly 11 characters long, then hands both strings to a DialogClickListener.
 * The send button checks only the phone, reports it, and starts a 60-second countdown on itself. A
 * TextWatcher turns the red error styling set by those checks back to gray once a field has text.
 * View references live in Builder fields, so the handlers, the watcher and the timer act on the
 * views from the latest create() call.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.ToastUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class BindPhoneDialog extends Dialog {

    public BindPhoneDialog(Context context) {
        super(context);
    }

    public BindPhoneDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * startTime and EditChangedListener read the view fields assigned in create(), so they only
     * work after create() has run.
     */
    public static class Builder {

        private Context context;
        private String positiveButtonText;
        private DialogClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogClickListener sendMsgButtonClickListener;
        private DialogInterface.OnClickListener selectCodeButtonClickListener;

        private EditText edit_phone;
        private EditText edt_code;
        private CustomerButton btn_agree;
        private CustomerTextView btn_send;
        private LinearLayout linear_phone;
        private RelativeLayout relative_num;
        private CountDownTimer countDownTimer;
        private List<String> options1Items = new ArrayList<>();



        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Sets only the listener; positiveButtonText keeps any earlier value.
         */
        public Builder setPositiveButton( DialogClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }


        /**
         * This listener is attached to the underlined tv_next link, not to a cancel button.
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setSendMsgButton(DialogClickListener listener) {
            this.sendMsgButtonClickListener = listener;
            return this;
        }

        public Builder setSelectCodeButton(DialogInterface.OnClickListener listener) {
            this.selectCodeButtonClickListener = listener;
            return this;
        }


        /**
         * Handlers are wired only for listeners set before this call, so later setter calls do not
         * affect an already created dialog.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.MyDialog);
            View layout = inflater.inflate(R.layout.dialog_bind_phone, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            if (negativeButtonClickListener != null){
                CustomerTextView tv_next =  layout.findViewById(R.id.tv_next);
                // Replaces the paint's flag set with the underline flag so the link text is drawn
                // underlined.
                tv_next.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports BUTTON_POSITIVE as the which value even though this is the
                        // negative listener.
                        negativeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            edit_phone = layout.findViewById(R.id.edt_phone);
            edt_code = layout.findViewById(R.id.edt_code);
            //将输入框添加改变值的监听器
            edit_phone.addTextChangedListener(new EditChangedListener());
            // Each field gets its own watcher, but every watcher rechecks both fields on any
            // change.
            edt_code.addTextChangedListener(new EditChangedListener());

            linear_phone = layout.findViewById(R.id.linear_phone);
            relative_num = layout.findViewById(R.id.relative_num);
            btn_agree = layout.findViewById(R.id.btn_agree);
            if (positiveButtonClickListener != null){
                btn_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {



                        // Spaces are removed before the check, so a field holding only spaces
                        // counts as empty: the row gets a red underline, the hint turns red, and
                        // the listener is not called.
                        if (TextUtils.isEmpty(edit_phone.getText().toString().
                                replace(" ", "").trim())){
                            linear_phone.setBackground(context.getResources().getDrawable(R.drawable.bg_red_bottom_line));
                            edit_phone.setHintTextColor(context.getResources().getColor(R.color.text_red));
                            return;
                        }


                        if (TextUtils.isEmpty(edt_code.getText().toString()
                                .replace(" ", "").trim())){
                            relative_num.setBackground(context.getResources().getDrawable(R.drawable.bg_red_bottom_line));
                            edt_code.setHintTextColor(context.getResources().getColor(R.color.text_red));
                            return;
                        }
                        // Only the raw length is checked, spaces included. "13800138000" (11
                        // characters) passes, while "138 0013 8000" (13 characters) shows the
                        // toast. The code field is checked before this, so an empty code is
                        // flagged before a wrong-length phone.
                        if (edit_phone.getText().toString().length() > 11||edit_phone.getText().toString().length() < 11){
                            ToastUtils.showToast(context,R.string.input_right_telphone,false,context.getColor(com.luck.picture.lib.R.color.white),context.getColor(R.color.toast_bg));
                            return;
                        }

                        // The untrimmed field texts are passed exactly as typed.
                        positiveButtonClickListener.onClick(dialog,edit_phone.getText().toString(),edt_code.getText().toString());

                    }
                });
            }
            // The send-code control is the view with id btn_bind.
            btn_send = layout.findViewById(R.id.btn_bind);

            if (sendMsgButtonClickListener != null){

                btn_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sending needs only a valid phone; the code field may be empty here.
                        if (TextUtils.isEmpty(edit_phone.getText().toString().replace(" ","").trim())){
                            linear_phone.setBackground(context.getResources().getDrawable(R.drawable.bg_red_bottom_line));
                            edit_phone.setHintTextColor(context.getResources().getColor(R.color.text_red));
                            return;
                        }

                        if (edit_phone.getText().toString().length() > 11||edit_phone.getText().toString().length() < 11){
                            ToastUtils.showToast(context,R.string.input_right_telphone,false,context.getColor(com.luck.picture.lib.R.color.white),context.getColor(R.color.toast_bg));
                            return;
                        }


                        sendMsgButtonClickListener.onClick(dialog,edit_phone.getText().toString());
                        // The countdown starts right after the listener returns, whatever the
                        // result of the send.
                        startTime();

                    }
                });
            }

            if (selectCodeButtonClickListener != null){
                layout.findViewById(R.id.tv_area_code).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports BUTTON_POSITIVE to the area-code listener.
                                selectCodeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }



            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }


        /**
         * 开启倒计时
         */
        private void startTime(){
            // Runs for 60,000 ms with a tick every 100 ms. Each tick disables the button and
            // formats R.string.send with the whole seconds left, so 59,950 ms left shows 59.
            countDownTimer = new CountDownTimer(60*1000, 100) {
                @Override
                public void onTick(long leftTime) {
                    btn_send.setEnabled(false);
                    btn_send.setText(String.format(
                            context.getResources().getString(R.string.send),leftTime/1000));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button is enabled again and shows the get-code
                    // label.
                    btn_send.setEnabled(true);
                    btn_send.setText(context.getResources().getString(R.string.get_msg_code));
                }
            }.start();
        }

        /**
         * 输入框输入值监听器
         */
        private class EditChangedListener implements TextWatcher {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /**
             * Only clears the error styling; the red styling is set solely by the button handlers.
             */
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(edit_phone.getText().toString())) {
                    linear_phone.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_bottom_line));
                    edit_phone.setHintTextColor(context.getResources().getColor(R.color.gray));

                }
                if (!TextUtils.isEmpty(edt_code.getText().toString())){
                    relative_num.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_bottom_line));
                    edt_code.setHintTextColor(context.getResources().getColor(R.color.gray));
                }

            }

            public void afterTextChanged(Editable s) {
            }
        }
    }

}
