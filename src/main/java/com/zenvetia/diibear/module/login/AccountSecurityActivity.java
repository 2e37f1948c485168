/*
 * Drives a two-step form. The phone step validates the number, starts a 60-second resend lock
 * while requesting an SMS code, then posts the code to bind_phone. On success it either shows a
 * dialog that closes the screen (profile entry) or swaps to the password panel. The password step
 * posts the matching pair to rest_password and, on status 1, shows a done panel that counts down
 * before opening LoginActivity. Area codes come from the shared GlobalParams.areaCodeList, which
 * is fetched once if empty, and defaultCode carries the chosen code into every request.
 */
package com.zenvetia.diibear.module.login;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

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
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.BindSuccessDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Account security: binds a phone number to the signed-in account (SMS code, BIND_PHONE_NUM) and,
 * when opened from sign-in rather than from the profile ("bind_profile"), then sets the password
 * (RESET_BIND_PASSWORD) and counts down back to the sign-in screen.
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.linear_select)
    LinearLayout linear_select;
    @BindView(R.id.linear_reset_pwd)
    LinearLayout linear_reset_pwd;
    @BindView(R.id.edit_phone)
    CustomerEditText edit_phone;
    @BindView(R.id.edit_verification_code)
    CustomerEditText edit_verification_code;
    @BindView(R.id.btn_next)
    CustomerButton btn_next;
    @BindView(R.id.edit_pwd)
    CustomerEditText edit_pwd;
    @BindView(R.id.edit_confirpwd)
    CustomerEditText edit_confirpwd;
    @BindView(R.id.btn_get_msg)
    CustomerTextView btn_get_msg;
    @BindView(R.id.tv_time_start)
    CustomerTextView tv_time_start;
    @BindView(R.id.linear_ok)
    LinearLayout linear_ok;
    @BindView(R.id.tv_select_way)
    CustomerTextView tv_select_way;
    @BindView(R.id.tv_reset)
    CustomerTextView tv_reset;
    @BindView(R.id.tv_select_code)
    CustomerTextView tv_select_code;
    @BindView(R.id.relative_num)
    RelativeLayout relative_num;
    @BindView(R.id.linear_phone)
    LinearLayout linear_phone;
    @BindView(R.id.btn_ignore)
    CustomerTextView btn_ignore;
    @BindView(R.id.linear_way)
    LinearLayout linear_way;
    @BindView(R.id.t_service)
    CustomerTextView t_service;
    @BindView(R.id.t_func)
    CustomerTextView t_func;
    @BindView(R.id.b_back)
    ImageButton b_back;

    /**
     * True when the screen is opened from the profile with "bind_profile". It decides whether a
     * successful bind ends the screen or leads to the password step.
     */
    private boolean fromProfile;
    /**
     * Area code string sent as area_code. The picker replaces it with a list entry, and checkPhone
     * demands 11 digits only while it equals "0086".
     */
    private String defaultCode = "0086";
    /**
     * Picker labels built by fillAreaItems in the same order as GlobalParams.areaCodeList, so a
     * picked index maps straight back to its bean.
     */
    private final List<String> options1Items = new ArrayList<>();
    /**
     * Holds whichever countdown started last, the resend lock or the return-to-sign-in timer, so
     * that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onBindFinish() {
        fromProfile = getIntent().getBooleanExtra("bind_profile", false);
        t_service.setText(R.string.account_change_bind);
        t_func.setVisibility(View.GONE);
        // An incoming phone number is only shown as a hint. The field stays empty, so the user
        // still has to type the number before checkPhone passes.
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        if (!TextUtils.isEmpty(phoneNumber)) {
            edit_phone.setHint(phoneNumber);
        }
        // From the profile only the phone is bound: no password step and nothing to skip.
        btn_ignore.setVisibility(fromProfile ? View.GONE : View.VISIBLE);
        linear_way.setVisibility(fromProfile ? View.GONE : View.VISIBLE);
        // The area list is cached globally, so it is fetched only when no earlier screen has
        // filled it.
        if (GlobalParams.areaCodeList.size() == 0) {
            getAreaCode();
        } else {
            fillAreaItems();
        }
    }

    /**
     * Single dispatcher for the screen's buttons: back and skip both just close the screen, and
     * the send button requests a code only after checkPhone passes.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
            case R.id.btn_ignore:
                finish();
                break;
            case R.id.tv_select_code:
                initOptionPicker();
                break;
            case R.id.btn_get_msg:
                if (checkPhone()) {
                    getMsgCode();
                }
                break;
            case R.id.btn_next:
                bindPhone();
                break;
            case R.id.btn_confirm:
                setPassword();
                break;
        }
    }

    private String phone() {
        // Strips spaces so that formatted input is counted by its digits; for example, "123 4567
        // 8901" becomes an 11-character string.
        return edit_phone.getText().toString().replace(" ", "").trim();
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(phone())) {
            linear_phone.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            showToast(R.string.hint_input_phone);
            return false;
        }
        // The length check applies only to the "0086" code; other codes accept any non-empty
        // number.
        if ("0086".equals(defaultCode) && phone().length() != 11) {
            showToast(R.string.input_right_telphone);
            return false;
        }
        return true;
    }

    private void getMsgCode() {
        // The lock starts before the request and runs whether or not the request succeeds. A 60000
        // ms timer with 1000 ms ticks shows the whole seconds left; for example, 45300 ms left
        // displays 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_get_msg.setEnabled(false);
                btn_get_msg.setText(String.format(getString(R.string.send), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btn_get_msg.setEnabled(true);
                btn_get_msg.setText(R.string.get_msg_code);
            }
        }.start();
        JsonObject body = new JsonObject();
        body.addProperty("sms_type", 1);
        body.addProperty("area_code", defaultCode);
        body.addProperty("phone_number", phone());
        body.addProperty("username", GlobalParams.username);
        // Sent without a token, with GlobalParams.username alongside the phone number and area
        // code.
        HttpManager.postNoToken("/api/shortmessage/send_short_message/", null, body, this,
                new HttpManager.OnResponse<Integer>() {
                    @Override
                    public Integer analyseResult(String result) {
                        // Only status_code is read from the response body.
                        return new JsonParser().parse(result).getAsJsonObject().get("status_code").getAsInt();
                    }

                    @Override
                    public void onSuccess(Integer statusCode) {
                        // A status code of 0 reports failure; any other value is treated as sent.
                        showToast(statusCode == 0 ? R.string.get_msg_code_failed : R.string.text_has_send);
                    }
                });
    }

    private void bindPhone() {
        if (!checkPhone()) {
            return;
        }
        // The code is cleaned like the phone number and must be non-empty before the request is
        // built.
        String code = edit_verification_code.getText().toString().replace(" ", "").trim();
        if (TextUtils.isEmpty(code)) {
            relative_num.setBackground(getResources().getDrawable(R.drawable.bg_red_bottom_line));
            showToast(R.string.toast_please_type_verification_code);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("sms_type", 1);
        body.addProperty("area_code", defaultCode);
        body.addProperty("phone_number", phone());
        // With no signed-in user, the request carries user_id 0.
        body.addProperty("user_id", GlobalParams.currentUser == null ? 0 : GlobalParams.currentUser.getUserId());
        // The code goes out as a JSON number, so it must be all digits for Integer.parseInt to
        // accept it.
        body.addProperty("verification", Integer.parseInt(code));
        HttpManager.postNoToken("/api/shortmessage/bind_phone/", null, body, this,
                new HttpManager.OnResponse<Integer>() {
                    @Override
                    public Integer analyseResult(String result) {
                        return new JsonParser().parse(result).getAsJsonObject().get("status_code").getAsInt();
                    }

                    @Override
                    public void onSuccess(Integer statusCode) {
                        // Only status_code 1 counts as bound; anything else shows the wrong-code
                        // toast and keeps the phone step open.
                        if (statusCode != 1) {
                            showToast(R.string.toast_wrong_msg);
                            return;
                        }
                        // Records the bound state in shared preferences under "bind_status" before
                        // either branch continues.
                        SharePrefUtils.saveInt("bind_status", 1);
                        if (fromProfile) {
                            // From the profile the flow ends here: the dialog's button dismisses
                            // the dialog and closes the activity.
                            BindSuccessDialog.Builder builder = new BindSuccessDialog.Builder(act);
                            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finish();
                                }
                            });
                            builder.create().show();
                            return;
                        }
                        // Otherwise the form swaps to the password panel, and the two step labels
                        // swap highlight.
                        linear_select.setVisibility(View.GONE);
                        linear_reset_pwd.setVisibility(View.VISIBLE);
                        tv_select_way.setTextColor(Color.parseColor("#999999"));
                        tv_reset.setTextColor(getResources().getColor(R.color.main_green_color));
                    }
                });
    }

    private void setPassword() {
        // Both fields are trimmed before they are compared, so surrounding spaces never cause a
        // mismatch. The same value is then sent as both password_one and password_two.
        String pwd = edit_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.toast_input_pwd);
            return;
        }
        if (TextUtils.isEmpty(edit_confirpwd.getText().toString().trim())) {
            showToast(R.string.toast_confirm_pwd);
            return;
        }
        if (!pwd.equals(edit_confirpwd.getText().toString().trim())) {
            showToast(R.string.toast_pwd_diff);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("user_id", GlobalParams.currentUser == null ? 0 : GlobalParams.currentUser.getUserId());
        body.addProperty("password_one", pwd);
        body.addProperty("password_two", pwd);
        HttpManager.post("/api/shortmessage/rest_password/", body, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String result) {
                return new JsonParser().parse(result).getAsJsonObject().get("status_code").getAsInt();
            }

            @Override
            public void onSuccess(Integer statusCode) {
                // Any status other than 1 returns silently and leaves the password panel open for
                // another try.
                if (statusCode != 1) {
                    return;
                }
                linear_reset_pwd.setVisibility(View.GONE);
                linear_way.setVisibility(View.GONE);
                linear_ok.setVisibility(View.VISIBLE);
                // A 4000 ms timer with 1000 ms ticks shows a short count of the seconds left, then
                // opens LoginActivity. It replaces any earlier SMS timer in countDownTimer.
                countDownTimer = new CountDownTimer(4000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_time_start.setText(String.format(getString(R.string.time_count_down), millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        openActivity(LoginActivity.class, true);
                    }
                }.start();
            }
        });
    }

    private void fillAreaItems() {
        options1Items.clear();
        for (ShortMsgRsp.AreacodeListBean bean : GlobalParams.areaCodeList) {
            // Builds labels such as "<country_cn> +86" from an area code "0086" by dropping its
            // first two characters.
            options1Items.add(bean.getCountry_cn() + " +" + bean.getArea_code().substring(2));
        }
    }

    private void initOptionPicker() {
        // Each open builds a new picker over the current options1Items; if the area codes have not
        // loaded yet, the list is empty.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Relies on options1Items and areaCodeList sharing the same order, so options1
                // indexes the bean directly.
                defaultCode = GlobalParams.areaCodeList.get(options1).getArea_code();
                tv_select_code.setText("+" + defaultCode.substring(2));
            }
        }).setContentTextSize(20)
                .setSelectOptions(0)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void getAreaCode() {
        HttpManager.getNoToken("/api/shortmessage/area_code/", null, null, this,
                new HttpManager.OnResponse<List<ShortMsgRsp.AreacodeListBean>>() {
                    @Override
                    public List<ShortMsgRsp.AreacodeListBean> analyseResult(String result) {
                        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                        // Returns null unless status is 1, so onSuccess leaves the global list
                        // untouched after a failed response.
                        if (json.has("status") && json.get("status").getAsInt() == 1) {
                            return Arrays.asList(JsonUtils.fromJson(json.get("areacode_list").getAsJsonArray(),
                                    ShortMsgRsp.AreacodeListBean[].class));
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(List<ShortMsgRsp.AreacodeListBean> rsp) {
                        if (rsp != null && !rsp.isEmpty()) {
                            // Appends to the shared global list, then rebuilds this screen's
                            // labels from it.
                            GlobalParams.areaCodeList.addAll(rsp);
                            fillAreaItems();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the stored timer so that a running countdown does not update views or open
        // LoginActivity after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
