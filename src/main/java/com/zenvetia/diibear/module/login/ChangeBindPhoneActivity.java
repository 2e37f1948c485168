/*
 * Lets the user bind a new phone number to the current account by SMS code. The screen opens by
 * filling the country-code picker, either from the shared GlobalParams.areaCodeList or by fetching
 * that list. It also starts listening for incoming SMS so that a received code fills itself in.
 * Requesting a code checks the number, starts a 60-second countdown on the button and posts the
 * request. Binding posts the number, the area code, the user id and the code. On success it shows
 * a dialog and closes the screen, either when the dialog is tapped or after two seconds.
 * defaultCode is shared by both requests and changes only when the user picks a country.
 */
package com.zenvetia.diibear.module.login;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.ShortMsgRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ToastUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.BindSuccessDialog;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives the SMS code through onReceived, because it is registered as the listener of
 * mSMSBroadcastReceiver in onBindFinish.
 */
public class ChangeBindPhoneActivity extends BaseActivity implements SMSBroadcastReceiver.OnReceiveSMSListener {

    @BindView(R.id.btn_get_msg)
    CustomerTextView btn_get_msg;
    @BindView(R.id.btn_next)
    CustomerButton btn_next;
    @BindView(R.id.edit_phone)
    CustomerEditText edit_phone;
    @BindView(R.id.edit_verification_code)
    CustomerEditText edit_verification_code;

    @BindView(R.id.title_bar_main)
    TitleBar title_bar_main;

    @BindView(R.id.tv_select_code)
    CustomerTextView tv_select_code;

    @BindView(R.id.linear_phone)
    LinearLayout linear_phone;
    @BindView(R.id.relative_num)
    RelativeLayout relative_num;

    @BindView(R.id.tv_hint)
    CustomerTextView tv_hint;

    /**
     * Used by both the resend countdown and the timer that closes the dialog. Starting the dialog
     * timer replaces the reference to the countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by the response parser of the code request and read in onSuccess. It is never reset, so
     * a message kept from an earlier response stays until a new one replaces it.
     */
    private String errorMessage;
    /**
     * Must keep the full form that the server sends, as in "0086". The phone-length check compares
     * against that exact string, and the picker stores area codes in the same form.
     */
    private String defaultCode = "0086";  // 选择国家的区号
    /**
     * Picker labels, kept in the same order as GlobalParams.areaCodeList, so the index the picker
     * selects can be used to look up the matching entry in that list.
     */
    private List<String> options1Items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    /**
     * 接收验证码的广播
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();


    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        title_bar_main.setTitle(R.string.account_change_bind);

        // An empty shared list is fetched, and getAreaCode fills the labels when the reply
        // arrives. Otherwise the labels are built from the cached list right away.
        if (GlobalParams.areaCodeList.size() == 0) {
            getAreaCode();
        } else {
            StringBuffer rcc = new StringBuffer();
            for (ShortMsgRsp.AreacodeListBean areacodeList : GlobalParams.areaCodeList) {
                rcc.append(areacodeList.getCountry_cn());
                rcc.append(" +");
                // substring(2) drops the first two characters of the code, so "0086" shows as
                // "+86".
                rcc.append(areacodeList.getArea_code().substring(2));
                options1Items.add(rcc.toString());
                // The buffer is emptied and reused for every entry, so each label holds one
                // country only.
                rcc.delete(0, rcc.length());
            }
        }

        //注册短信广播监听
        mSMSBroadcastReceiver.setOnReceiveSMSListener(this);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // The highest priority puts this receiver first among ordered receivers of SMS_RECEIVED.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerReceiver(mSMSBroadcastReceiver, intentFilter);

        // Both fields share the same watcher logic, and each watcher checks both fields, so typing
        // in either field clears the red marking on any field that is now non-empty.
        edit_verification_code.addTextChangedListener(new EditChangedListener());
        edit_phone.addTextChangedListener(new EditChangedListener());

        // The "type_chang" extra only swaps the hint text. The default is false, which keeps the
        // hint from the layout.
        if(getIntent().getBooleanExtra("type_chang",false)){
            tv_hint.setText(getResources().getString(R.string.hint_account_change_bind));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mSMSBroadcastReceiver);
    }

    /**
     * Dispatches by view id. Any other id that is routed here does nothing.
     */
    @OnClick({R.id.btn_get_msg, R.id.btn_next, R.id.tv_select_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_msg:
                getMsgCode();
                break;
            case R.id.btn_next:
                bindPhoneNum();
                break;
            case R.id.tv_select_code:
                initOptionPicker();
                break;
        }
    }

    private void startTime() {
        // Ticks every 100 ms but shows whole seconds: l = 45300 gives 45300 / 1000 = 45, shown as
        // "45s" followed by the send_time text. The button stays disabled until onFinish enables
        // it again and restores its label.
        countDownTimer = new CountDownTimer(60000L, 100L) {
            @Override
            public void onTick(long l) {
                btn_get_msg.setEnabled(false);
                StringBuffer sb = new StringBuffer();
                sb.append("<font color='#F4706B'>").append(l / 1000 + "s").append("</font>");
                sb.append("<font color='#090E22'>").append(getResources().getString(R.string.send_time)).append("</font>");
                btn_get_msg.setText(Html.fromHtml(sb.toString()));
            }

            @Override
            public void onFinish() {
                btn_get_msg.setEnabled(true);
                btn_get_msg.setText(getResources().getString(R.string.get_msg_code));
            }
        }.start();
    }

    private void getMsgCode() {
        // An empty number only turns the underline and hint red. No request is sent and no
        // countdown starts.
        if (TextUtils.isEmpty(edit_phone.getText().toString())) {
            linear_phone.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            edit_phone.setHintTextColor(getResources().getColor(R.color.text_red));
            return;
        }
        // Only the "0086" area code requires exactly 11 digits. For any other code a non-empty
        // number is enough.
        if ("0086".equals(defaultCode) && (edit_phone.getText().toString().length() > 11 || edit_phone.getText().toString().length() < 11)) {
            ToastUtils.showToast(act, R.string.input_right_telphone, false, getResources().getColor(com.luck.picture.lib.R.color.white), getResources().getColor(R.color.toast_bg));
            return;
        }
        // The countdown starts before the request is sent, so the button is locked for 60 seconds
        // whatever the server answers.
        startTime();
        JsonObject object = new JsonObject();
        object.addProperty("sms_type", 1);
        object.addProperty("area_code", defaultCode);
        object.addProperty("phone_number", edit_phone.getText().toString());
        object.addProperty("username", GlobalParams.username);
        LogUtils.d("xyz params:" + object.toString());
        HttpManager.postNoToken("/api/shortmessage/send_short_message/", null, object, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String s) {
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                //CN
                if (jsonObject.has("message_cn")) {
                    errorMessage = jsonObject.get("message_cn").getAsString();
                }
                //en
                if (Utils.getCurrentLanguage().equals("en")) {
                    if (jsonObject.has("message")) {
                        errorMessage = jsonObject.get("message").getAsString();
                    }
                }
                // Only status_code decides the result. A reply without it cannot be turned into an
                // int here.
                return jsonObject.get("status_code").getAsInt();
            }

            @Override
            public void onSuccess(Integer integer) {
                // A status of 0 means failure: the server's message is shown if there is one,
                // otherwise a generic failure text. Any other status is treated as "sent".
                if (integer == 0) {
                    // 状态码为0时优先显示返回的错误信息
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.showToast(act, errorMessage, false, getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
                    } else {
                        ToastUtils.showToast(act, R.string.get_msg_code_failed, false, getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
                    }

                } else {
                    ToastUtils.showToast(act, R.string.text_has_send, false, getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
                }

            }
        });
    }

    private void bindPhoneNum() {
        if (TextUtils.isEmpty(edit_phone.getText().toString())) {
            linear_phone.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            edit_phone.setHintTextColor(getResources().getColor(R.color.text_red));
            return;
        }
        if ("0086".equals(defaultCode) && (edit_phone.getText().toString().length() > 11 || edit_phone.getText().toString().length() < 11)) {
            ToastUtils.showToast(act, R.string.input_right_telphone, false, getResources().getColor(com.luck.picture.lib.R.color.white), getResources().getColor(R.color.toast_bg));
            return;
        }

        if (TextUtils.isEmpty(edit_verification_code.getText().toString())) {
            relative_num.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            edit_verification_code.setHintTextColor(getResources().getColor(R.color.text_red));
            return;
        }
        // Spaces are removed before the check, so a code made only of spaces is rejected with a
        // toast and is not parsed.
        if (TextUtils.isEmpty(edit_verification_code.getText().toString().replace(" ", "").trim())) {
            showToast(R.string.toast_please_type_verification_code);
            return;
        }

        // The code is sent as a number, so any leading zeros are lost: "012345" is sent as 12345.
        int msg_code = Integer.parseInt(edit_verification_code.getText().toString().replace(" ", "").trim());

        if (TextUtils.isEmpty(edit_phone.getText().toString().replace(" ", "").trim())) {
            showToast(R.string.hint_input_phone);
            return;
        }
        // The number sent is the typed text with spaces removed. getMsgCode sends the raw text
        // instead.
        String phoneNum = edit_phone.getText().toString().replace(" ", "").trim();

        JsonObject object = new JsonObject();
        object.addProperty("sms_type", 1);
        object.addProperty("area_code", defaultCode);
        object.addProperty("phone_number", phoneNum);
        object.addProperty("user_id", GlobalParams.currentUser.getUserId());
        object.addProperty("verification", msg_code);

        LogUtils.d("xyz params:" + object.toString());

        HttpManager.postNoToken("/api/shortmessage/bind_phone/", null, object, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String s) {
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                return jsonObject.get("status_code").getAsInt();
            }

            @Override
            public void onSuccess(Integer integer) {

                // Only status 1 counts as a successful bind. Any other value shows the wrong-code
                // toast and keeps the screen open.
                if (integer == 1) {
                    //弹框提示
                    BindSuccessDialog.Builder builder = new BindSuccessDialog.Builder(act);
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Tapping the button closes the screen at once. Otherwise the
                            // two-second timer below closes it.
                            finish();
                        }
                    });
                    builder.create().show();
                    startDisMissTime(builder);
                } else {
                    showToast(R.string.toast_wrong_msg);
                }
            }
        });
    }

    private void startDisMissTime(BindSuccessDialog.Builder builder) {
        // Nothing happens on each tick. After 2000 ms the dialog is dismissed and the activity
        // finishes, even if the user never tapped.
        countDownTimer = new CountDownTimer(2000L, 100L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (builder != null) {
                    builder.dismiss();
                }
                finish();
            }
        }.start();
    }

    /**
     * @description 弹出地区码选择列表
     */
    private void initOptionPicker() {

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into GlobalParams.areaCodeList, so the picker labels must
                // keep the order of that list. The label shows "+" and the code without its first
                // two characters, while defaultCode keeps the full code.
                String area_num = "+" + GlobalParams.areaCodeList.get(options1).getArea_code().substring(2);
                tv_select_code.setText(area_num);
                defaultCode = GlobalParams.areaCodeList.get(options1).getArea_code();
            }
        }).setContentTextSize(20).setSelectOptions(0).setTitleBgColor(0xffffffff).setCancelColor(0xFF000000).setSubmitColor(getResources().getColor(R.color.main_green_color)).setTextColorCenter(0xFF000000).isCenterLabel(false).build();

        // If the area codes have not arrived yet, options1Items is still empty and the picker
        // opens with no entries.
        pickerView.setPicker(options1Items);
        pickerView.show();

    }


    /**
     * 获取手机区号
     */
    public void getAreaCode() {
        HttpManager.getNoToken("/api/shortmessage/area_code/", null, null, this, new HttpManager.OnResponse<List<ShortMsgRsp.AreacodeListBean>>() {
            @Override
            public List<ShortMsgRsp.AreacodeListBean> analyseResult(String s) {
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                // The list is parsed only when status is 1. Any other reply yields null, which
                // onSuccess ignores.
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    List<ShortMsgRsp.AreacodeListBean> tokenInfos = Arrays.asList(JsonUtils.fromJson(jsonObject.get("areacode_list").getAsJsonArray(), ShortMsgRsp.AreacodeListBean[].class));
                    return tokenInfos;
                }
                return null;
            }

            @Override
            public void onSuccess(List<ShortMsgRsp.AreacodeListBean> tokenInfos) {

                if (tokenInfos != null && tokenInfos.size() > 0) {
                    // Appends to the shared list, so every screen that reads
                    // GlobalParams.areaCodeList sees the fetched codes. onBindFinish fetches only
                    // when that list is empty.
                    GlobalParams.areaCodeList.addAll(tokenInfos);
                    StringBuffer rcc = new StringBuffer();
                    for (ShortMsgRsp.AreacodeListBean areacodeList : GlobalParams.areaCodeList) {
                        rcc.append(areacodeList.getCountry_cn());
                        rcc.append(" +");
                        rcc.append(areacodeList.getArea_code().substring(2));
                        options1Items.add(rcc.toString());
                        rcc.delete(0, rcc.length());
                    }

                }

            }
        });

    }


    private class EditChangedListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This only clears the red marking, turning the line and hint back to gray. An empty
            // field keeps its current look.
            if (!TextUtils.isEmpty(edit_phone.getText().toString())) {
                linear_phone.setBackground(getResources().getDrawable(R.drawable.bg_gray_bottom_line));
                edit_phone.setHintTextColor(getResources().getColor(R.color.gray));
            }
            if (!TextUtils.isEmpty(edit_verification_code.getText().toString())) {
                relative_num.setBackground(getResources().getDrawable(R.drawable.bg_gray_bottom_line));
                edit_verification_code.setHintTextColor(getResources().getColor(R.color.gray));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    @Override
    public void onReceived(String s) {
        // Puts the text delivered by the SMS receiver straight into the code field. That change
        // also triggers the watcher, which clears the red marking on the field.
        edit_verification_code.setText(s);
    }
}
