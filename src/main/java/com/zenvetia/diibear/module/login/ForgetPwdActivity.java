/*
 * Drives a two-route password recovery screen. On the phone route (restType 0), getMsg asks the
 * server to send an SMS code and records the user_id it returns. The code is typed, or filled in
 * by onReceived from the SMS receiver, and checkCode sends it with that user_id and keeps the
 * token the server returns. resetPassword then posts the new password with that token, shows a
 * success panel and counts down four seconds to LoginActivity. On the email route (restType 1),
 * checkUsernameAndEmail posts the username and email and opens ResetPasswordActivity when the call
 * counts as successful. userId and token are shared state, filled in that order, that later steps
 * depend on.
 */
package com.zenvetia.diibear.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ToastUtils;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

/**
 * Implements the SMS listener so the receiver created in the constructor can push received text
 * straight into the code field.
 */
public class ForgetPwdActivity extends BaseActivity implements SMSBroadcastReceiver.OnReceiveSMSListener {

    @BindView(R.id.edit_code)
    CustomerEditText edit_code;
    @BindView(R.id.edit_phone)
    CustomerEditText edit_phone;
    @BindView(R.id.edit_email)
    CustomerEditText edit_email;
    @BindView(R.id.edit_pwd)
    CustomerEditText edit_pwd;
    @BindView(R.id.edit_confirpwd)
    CustomerEditText edit_confirpwd;
    @BindView(R.id.edit_username)
    CustomerEditText edit_username;
    @BindView(R.id.linear_select)
    LinearLayout linear_select;
    @BindView(R.id.tv_select)
    CustomerTextView tv_select;
    @BindView(R.id.linear_phone)
    LinearLayout linear_phone;
    @BindView(R.id.linear_email)
    LinearLayout linear_email;
    @BindView(R.id.btn_get_msg)
    CustomerTextView btn_get_msg;
    @BindView(R.id.relative_num)
    RelativeLayout relative_num;
    @BindView(R.id.linear_change_pwd)
    LinearLayout linear_change_pwd;
    @BindView(R.id.title_bar_main)
    TitleBar title_bar;
    @BindView(R.id.tv_select_way)
    CustomerTextView tv_select_way;
    @BindView(R.id.tv_reset)
    CustomerTextView tv_reset;
    @BindView(R.id.linear_ok)
    LinearLayout linear_ok;
    @BindView(R.id.tv_time_start)
    CustomerTextView tv_time_start;

    /**
     * Filled only from the user_id field of the send-code response in getMsg, and 0 until then;
     * checkCode and resetPassword send whatever value it holds.
     */
    private long userId;

    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Area code, compared with 0086 to apply the 11-character phone rule. initView replaces this
     * initial value with the areacode extra, which is null when the extra is absent; getMsg then
     * stops before sending.
     */
    private String defaultCode = "0086";
    /**
     * Holds whichever of the two timers was started last, either the 60-second resend timer or the
     * 4-second completion timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * 0 selects the phone route and 1 the email route; only the menu dialog changes it, and
     * btn_next branches on it.
     */
    private int restType = 0;
    /**
     * Set by a successful checkCode and sent by resetPassword in a JWT Authorization header.
     */
    private String token;

    public ForgetPwdActivity() {
        // Created here rather than in onBindFinish, so the one instance exists before it is
        // registered there and unregistered in onDestroy.
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        initView();
        //注册广播接收者
        mSMSBroadcastReceiver.setOnReceiveSMSListener(this);
        // The listener is attached before registering, so any delivered message already has a
        // target. The filter takes the system SMS broadcast at the highest priority so this
        // receiver is ordered ahead of lower-priority ones.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, filter);

        // Each field gets its own watcher instance, but every instance re-checks all three fields.
        edit_phone.addTextChangedListener(new EditChangedListener());
        edit_username.addTextChangedListener(new EditChangedListener());
        edit_code.addTextChangedListener(new EditChangedListener());
    }

    private void initView() {
        title_bar.setTitle(act.getResources().getString(R.string.title_forget_password));
        defaultCode = getIntent().getStringExtra("areacode");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onBindFinish so the receiver does not outlive the
        // activity.
        unregisterReceiver(mSMSBroadcastReceiver);
    }

    @OnClick({R.id.btn_next, R.id.tv_select, R.id.btn_confirm, R.id.btn_get_msg})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (restType == 0) {
                    // Spaces are removed before the emptiness test, so a field holding only spaces
                    // counts as empty and gets the red underline and red hint.
                    if (TextUtils.isEmpty(edit_phone.getText().toString().replace(" ", "").trim())) {
                        linear_phone.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
                        edit_phone.setHintTextColor(getResources().getColor(R.color.text_red));
                        return;
                    } else {
                        // A +86 phone number must be exactly 11 characters. Anything longer or
                        // shorter stops here with a toast.
                        if ("0086".equals(defaultCode) && (edit_phone.getText().toString().length() > 11 || edit_phone.getText().toString().length() < 11)) {
                            ToastUtils.showToast(act, R.string.input_right_telphone, false, getResources().getColor(com.luck.picture.lib.R.color.white), getResources().getColor(R.color.toast_bg));
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(edit_code.getText().toString().replace(" ", "").trim())) {
                        relative_num.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
                        edit_code.setHintTextColor(getResources().getColor(R.color.text_red));
                        return;
                    }
                    // checkCode repeats the emptiness checks and relies on the userId stored by an
                    // earlier getMsg.
                    checkCode();
                } else {
                    // Only the email is validated locally. The username may be empty and is sent
                    // as is, leaving the server's answer to decide.
                    String username = edit_username.getText().toString().trim();
                    String email = edit_email.getText().toString().trim();

                    if (TextUtils.isEmpty(email)) {
                        showToast(R.string.toast_email_empty);
                        return;
                    }

                    if (!CommonUtils.isEmail(email)) {
                        showToast(R.string.toast_email_invalid);
                        return;
                    }
                    checkUsernameAndEmail(username, email);
                }
                break;
            case R.id.btn_confirm:
                resetPassword();
                break;
            case R.id.tv_select:
                showMenuDialog();
                break;
            case R.id.btn_get_msg:
                // startTime and getMsg each check the phone field on their own. The countdown
                // starts as soon as the field is non-empty, apart from getMsg's further length and
                // area-code checks.
                startTime();
                getMsg();
                break;
            default:
                break;
        }
    }

    /**
     * The emptiness and equality tests use the untrimmed text, but the values sent are trimmed.
     * For example, " abc" typed in both fields passes and is sent as abc.
     */
    private void resetPassword() {
        if(TextUtils.isEmpty(edit_pwd.getText().toString())) {
            showToast(R.string.toast_input_pwd);
            return;
        }

        if(TextUtils.isEmpty(edit_confirpwd.getText().toString())) {
            showToast(R.string.toast_confirm_pwd);
            return;
        }

        if(!edit_pwd.getText().toString().equals(edit_confirpwd.getText().toString())) {
            showToast(R.string.toast_pwd_diff);
            return;
        }

        JsonObject jsonObject = new JsonObject();

        // userId comes from getMsg and token from checkCode, so this request only carries valid
        // data after both steps have succeeded.
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("password_one", edit_pwd.getText().toString().trim());
        jsonObject.addProperty("password_two", edit_confirpwd.getText().toString().trim());

        ArrayMap<String, String> reqMap = new ArrayMap<>();
        reqMap.put("Authorization", "JWT " + token);

        // Uses the no-token post with an explicit header map, so the JWT from checkCode is the
        // only authorization sent.
        HttpManager.postNoToken("/api/shortmessage/rest_password/", reqMap, jsonObject, ForgetPwdActivity.this, new HttpManager.OnResponse<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public Integer analyseResult(String result) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                int status_code = jsonObject.get("status_code").getAsInt();
                return status_code;
            }

            @Override
            public void onSuccess(Integer status_code) {
                // Only status 1 moves on. Hiding both form panels and showing the success panel
                // starts the countdown back to login; any other status leaves the form as it is,
                // with no message.
                if (status_code == 1) {
                    linear_change_pwd.setVisibility(View.GONE);
                    linear_select.setVisibility(View.GONE);
                    linear_ok.setVisibility(View.VISIBLE);
                    startCompleteTime();
                }
            }
        });
    }

    /**
     * Built lazily on the first tv_select tap and reused afterwards, so its views and listeners
     * are set up only once.
     */
    private Dialog avatarMenuDialog;

    /**
     * 弹出dialog进行选择
     */
    private void showMenuDialog() {
        if (avatarMenuDialog == null) {
            View menuView = LayoutInflater.from(act).inflate(R.layout.popup_reset_pwd, null);
            avatarMenuDialog = new Dialog(act, R.style.Theme_Light_Dialog);
            Window dialogWindow = avatarMenuDialog.getWindow();
            // Anchors the sheet to the bottom edge at full screen width, with the decor padding
            // removed so it spans edge to edge.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogStyle); // 添加动画
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            avatarMenuDialog.setContentView(menuView);

            View.OnClickListener menuClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing phone shows the phone row and code row; choosing email shows the
                    // email row. Setting restType makes btn_next follow the matching branch, and
                    // either choice dismisses the dialog.
                    switch (v.getId()) {
                        case R.id.tv_phone:
                            linear_phone.setVisibility(View.VISIBLE);
                            relative_num.setVisibility(View.VISIBLE);
                            linear_email.setVisibility(View.GONE);
                            tv_select.setText(getResources().getString(R.string.phone_num));
                            restType = 0;
                            break;
                        case R.id.tv_email:
                            linear_phone.setVisibility(View.GONE);
                            relative_num.setVisibility(View.GONE);
                            linear_email.setVisibility(View.VISIBLE);
                            tv_select.setText(getResources().getString(R.string.email));
                            restType = 1;
                            break;
                        default:
                            break;
                    }
                    avatarMenuDialog.cancel();
                }
            };
            CustomerTextView tv_phone = (CustomerTextView) menuView.findViewById(R.id.tv_phone);
            CustomerTextView tv_email = (CustomerTextView) menuView.findViewById(R.id.tv_email);
            tv_phone.setOnClickListener(menuClickListener);
            tv_email.setOnClickListener(menuClickListener);


        }
        // The guard keeps a second tap from calling show on a dialog that is already visible.
        if (!avatarMenuDialog.isShowing()) {
            avatarMenuDialog.show();
        }
    }

    private void startTime() {
        if (TextUtils.isEmpty(edit_phone.getText().toString().replace(" ", "").trim())) {
            linear_phone.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            edit_phone.setHintTextColor(getResources().getColor(R.color.text_red));
            return;
        }
        // Ticks every 100 ms for 60 seconds. The label shows whole seconds left by integer
        // division, so 45,300 ms remaining prints 45s, then the send_time text in a second colour,
        // rendered through Html.fromHtml.
        countDownTimer = new CountDownTimer(1000 * 60, 100) {//倒计时60秒
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on each tick, and only onFinish enables it again and
                // restores the get-code label.
                btn_get_msg.setEnabled(false);
                StringBuffer buffer = new StringBuffer();
                buffer.append("<font color='#F4706B'>").append(millisUntilFinished / 1000 + "s").append("</font>")
                        .append("<font color='#090E22'>").append(getResources().getString(R.string.send_time)).append("</font>");
                btn_get_msg.setText(Html.fromHtml(buffer.toString()));
            }

            @Override
            public void onFinish() {
                btn_get_msg.setEnabled(true);
                btn_get_msg.setText(getResources().getString(R.string.get_msg_code));
            }
        }.start();
    }


    private void getMsg() {
        if (TextUtils.isEmpty(edit_phone.getText().toString().replace(" ", "").trim())) {
            linear_phone.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            edit_phone.setHintTextColor(getResources().getColor(R.color.text_red));
            return;
        }
        String phone = edit_phone.getText().toString().replace(" ", "").trim();
        // Applies the same +86 length rule as btn_next before any request is built.
        if ("0086".equals(defaultCode) && (edit_phone.getText().toString().length() > 11 || edit_phone.getText().toString().length() < 11)) {
            ToastUtils.showToast(act, R.string.input_right_telphone, false, getResources().getColor(com.luck.picture.lib.R.color.white), getResources().getColor(R.color.toast_bg));
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // sms_type 0 is also sent by checkCode, which pairs the verification with this kind of
        // code request.
        jsonObject.addProperty("sms_type", 0);

        // A null or empty area code, which happens when the intent carried none, ends the call
        // silently without a request.
        if (TextUtils.isEmpty(defaultCode)) {
            return;
        }

        jsonObject.addProperty("area_code", defaultCode);
        jsonObject.addProperty("phone_number", phone);

        HttpManager.postNoToken("/api/shortmessage/send_short_message/", null, jsonObject, ForgetPwdActivity.this, new HttpManager.OnResponse<Integer>() {

            @Override
            public Integer analyseResult(String result) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                // user_id is optional in the response. When present it overwrites userId, which
                // checkCode and resetPassword later send.
                if (jsonObject.has("user_id")) {
                    userId = jsonObject.get("user_id").getAsLong();
                }
                int status_code = jsonObject.get("status_code").getAsInt();
                return status_code;
            }

            @Override
            public void onSuccess(Integer status_code) {
                // Only status 0 produces a failure toast; every other code is silent.
                if (status_code == 0) {
                    showToast(R.string.get_msg_code_failed);
                }

            }
        });

    }

    private void checkCode() {
        if (TextUtils.isEmpty(edit_phone.getText().toString().replace(" ", "").trim())) {
            relative_num.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            edit_phone.setHintTextColor(getResources().getColor(R.color.text_red));
            return;
        }
        // msg_code stays 0 when the code field is empty, and the request is still sent with that
        // 0. Otherwise the stripped text is parsed as an int, so "12 34" becomes 1234.
        int msg_code = 0;
        if (TextUtils.isEmpty(edit_code.getText().toString().replace(" ", "").trim())) {
            edit_code.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            edit_code.setHintTextColor(getResources().getColor(R.color.text_red));
        } else {
            msg_code = Integer.parseInt(edit_code.getText().toString().replace(" ", "").trim());
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sms_type", 0);
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("verification", msg_code);
        HttpManager.postNoToken("/api/shortmessage/check_code/", null, jsonObject, ForgetPwdActivity.this, new HttpManager.OnResponse<NetworkBean.PostToGetTokenAndProfileRsp>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public NetworkBean.PostToGetTokenAndProfileRsp analyseResult(String result) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(result).getAsJsonObject();

                // Returns null unless response_data holds a user with a non-empty username and a
                // non-empty token; onSuccess treats null as a silent failure.
                if (!jsonObject.has("response_data")) {
                    return null;
                }
                String response_data = jsonObject.get("response_data").getAsJsonObject().toString();
                NetworkBean.PostToGetTokenAndProfileRsp message = JsonUtils.fromJson(response_data, NetworkBean.PostToGetTokenAndProfileRsp.class);
                if (message == null || message.user == null || TextUtils.isEmpty(message.user.username) || TextUtils.isEmpty(message.token)) {
                    return null;
                }
                return message;
            }

            @Override
            public void onSuccess(NetworkBean.PostToGetTokenAndProfileRsp data) {
                if (data == null || TextUtils.isEmpty(data.token)) {
                    return;
                }
                // Keeping the token and swapping the panels moves the user to the new-password
                // step. The step labels turn gray and green to mark progress.
                token = data.token;

                linear_select.setVisibility(View.GONE);
                linear_change_pwd.setVisibility(View.VISIBLE);
                tv_select_way.setTextColor(Color.parseColor("#999999"));
                tv_reset.setTextColor(getResources().getColor(R.color.main_green_color));
            }
        });
    }

    /**
     * Built lazily on the first mismatch and reused for later ones.
     */
    private AlertDialog accountInfoErrorDialog;

    private void checkUsernameAndEmail(String username, String email) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("username", username);
        jsonObject.addProperty("email", email);

        HttpManager.post("/api/guardian_password/forgot/", jsonObject, this, new HttpManager.OnResponse<JsonObject>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();

                // Navigation depends on isSuccess(), the flag that onSuccess clears with
                // setSuccess(false) when the response's success field isn't 1. finish takes this
                // screen off the back stack after opening the next one.
                if(isSuccess()) {
                    startActivity(new Intent(act, ResetPasswordActivity.class));
                    finish();
                }
            }

            @Override
            public JsonObject analyseResult(String result) {
                // Logs the raw response body before parsing, so every server reply to this request
                // appears in the debug log.
                LogUtils.d("find password>" + result);

                JsonParser parser = new JsonParser();
                return parser.parse(result).getAsJsonObject();
            }

            @Override
            public void onSuccess(JsonObject response) {
                // A missing success field counts as 0, so it is handled as a mismatch and shows
                // the error dialog.
                int success = 0;
                if(response.has("success")) success = response.get("success").getAsInt();

                if(success != 1) {
                    setSuccess(false);

                    showUsernameOrEmailIncorrectDialog();
                }
            }
        });
    }

    private void showUsernameOrEmailIncorrectDialog() {
        if(accountInfoErrorDialog == null){
            accountInfoErrorDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.msg_username_or_email_incorrect)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }

        // The isShowing check stops repeated failures from stacking calls to show on the same
        // dialog.
        if(!accountInfoErrorDialog.isShowing()){
            accountInfoErrorDialog.show();
        }
    }

    /**
     * Clears error styling as the user types; it only changes appearance and never blocks or
     * alters input.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Restores gray styling for each field that now has text, undoing the red marks set by
            // the checks in onClick, startTime, getMsg and checkCode.
            if (!TextUtils.isEmpty(edit_phone.getText().toString())) {
                linear_phone.setBackground(getResources().getDrawable(R.drawable.bg_gray_bottom_line));
                edit_phone.setHintTextColor(getResources().getColor(R.color.gray));
            }
            if (!TextUtils.isEmpty(edit_username.getText().toString())) {
                edit_username.setBackground(getResources().getDrawable(R.drawable.bg_gray_bottom_line));
                edit_username.setHintTextColor(getResources().getColor(R.color.gray));
            }

            if (!TextUtils.isEmpty(edit_code.getText().toString())) {
                relative_num.setBackground(getResources().getDrawable(R.drawable.bg_gray_bottom_line));
                edit_code.setHintTextColor(getResources().getColor(R.color.gray));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    @Override
    public void onReceived(String message) {
        // Writes the receiver's text into the code field, which also fires the watchers and clears
        // that field's red styling.
        edit_code.setText(message);
    }

    private void startCompleteTime() {
        // Counts down 4 seconds in 100 ms ticks and shows whole seconds through the
        // time_count_down format, so 2,900 ms remaining shows 2. When it ends, LoginActivity
        // opens.
        countDownTimer = new CountDownTimer(1000 * 4, 100) {//倒计时4秒
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time_start.setText(String.format(getResources().getString(R.string.time_count_down), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                openActivity(LoginActivity.class);
            }
        }.start();
    }
}
