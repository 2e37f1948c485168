/*
 * Collects a parent's phone number, area code, SMS code and a password typed twice, then hands
 * them to InviteCodeActivity as extras. Country codes come from the shared
 * GlobalParams.areaCodeList, which is fetched only when empty and turned into picker labels in
 * options1Items. Picking a label updates defaultCode, which both the phone check and the SMS
 * request read. Requesting an SMS starts a 60-second countdown on the button and posts the request
 * without a token; onDestroy cancels the countdown.
 */
package com.zenvetia.diibear.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;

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
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parent registration: phone number with its country code, the SMS code and a password typed
 * twice; the invite code is asked next, by InviteCodeActivity, which registers the account.
 */
public class ParentRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_area_code)
    CustomerTextView tvAreaCode;
    @BindView(R.id.edit_phone)
    CustomerEditText editPhone;
    @BindView(R.id.edit_code)
    CustomerEditText editCode;
    @BindView(R.id.btn_get_msg)
    CustomerTextView btnGetMsg;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.et_ag_password)
    AppCompatEditText etAgPassword;
    @BindView(R.id.btn_next)
    CustomerButton btnNext;
    @BindView(R.id.tb1)
    ToggleButton tb1;
    @BindView(R.id.tb2)
    ToggleButton tb2;

    /**
     * Area code in the server's form with a two-character prefix, for example "0086"; the UI shows
     * it with that prefix replaced by "+".
     */
    private String defaultCode = "0086";
    /**
     * Picker labels, index-aligned with GlobalParams.areaCodeList so that a selected index maps
     * straight back to its code.
     */
    private final List<String> options1Items = new ArrayList<>();
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_register;
    }

    @Override
    protected void onBindFinish() {
        // The area-code list is shared state that outlives this screen; only an empty list
        // triggers a download, otherwise labels are built from what is already cached.
        if (GlobalParams.areaCodeList.size() == 0) {
            getAreaCode();
        } else {
            fillAreaItems();
        }
        // Each toggle controls one password field independently of the other.
        showPassword(tb1, etPassword);
        showPassword(tb2, etAgPassword);
    }

    private void showPassword(ToggleButton toggle, final EditText edit) {
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text in plain form, unchecked masks it.
                edit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                edit.setSelection(edit.getText().length());
            }
        });
    }

    /**
     * Handles the area-code label, the SMS button and the next button; any other id does nothing.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area_code:
                initOptionPicker();
                break;
            case R.id.btn_get_msg:
                if (checkPhone()) {
                    getMsgCode();
                }
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    private String phone() {
        // Spaces are removed anywhere in the number, so "138 0000 0000" becomes "13800000000".
        return editPhone.getText().toString().replace(" ", "").trim();
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(phone())) {
            showToast(R.string.hint_input_phone);
            return false;
        }
        // The 11-digit length rule applies only to the "0086" code; for any other code a non-empty
        // number passes.
        if ("0086".equals(defaultCode) && phone().length() != 11) {
            showToast(R.string.input_right_telphone);
            return false;
        }
        return true;
    }

    private void next() {
        if (!checkPhone()) {
            return;
        }
        // The SMS code and password are trimmed, so surrounding spaces are neither required nor
        // passed on.
        String code = editCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.toast_please_type_verification_code);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.toast_input_pwd);
            return;
        }
        // The confirmation is trimmed the same way before comparing, so "abc " and "abc" count as
        // equal.
        if (!password.equals(etAgPassword.getText().toString().trim())) {
            showToast(R.string.toast_pwd_diff);
            return;
        }
        // Nothing is sent to the server here; the collected values travel as extras for
        // InviteCodeActivity to use.
        Intent intent = new Intent(act, InviteCodeActivity.class);
        intent.putExtra("phone", phone());
        intent.putExtra("password", password);
        intent.putExtra("sms_code", code);
        intent.putExtra("area_code", defaultCode);
        startActivity(intent);
    }

    private void getMsgCode() {
        // The countdown starts as soon as the request is issued, whatever the request's outcome;
        // onTick disables the button and shows the seconds left.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetMsg.setEnabled(false);
                // Shows whole seconds remaining; for example, 59999 ms left formats as 59.
                btnGetMsg.setText(String.format(getString(R.string.send), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnGetMsg.setEnabled(true);
                btnGetMsg.setText(R.string.get_msg_code);
            }
        }.start();
        JsonObject body = new JsonObject();
        body.addProperty("sms_type", 2);
        body.addProperty("area_code", defaultCode);
        body.addProperty("phone_number", phone());
        HttpManager.postNoToken("/api/shortmessage/send_short_message/", null, body, this,
                new HttpManager.OnResponse<Integer>() {
                    @Override
                    public Integer analyseResult(String result) {
                        // Only status_code is read from the reply; a missing key or a non-JSON
                        // body fails at this point.
                        return new JsonParser().parse(result).getAsJsonObject().get("status_code").getAsInt();
                    }

                    @Override
                    public void onSuccess(Integer statusCode) {
                        // A status code of 0 shows the failure toast; any other value shows the
                        // sent toast.
                        showToast(statusCode == 0 ? R.string.get_msg_code_failed : R.string.text_has_send);
                    }
                });
    }

    private void fillAreaItems() {
        // Cleared first so that rebuilding never duplicates labels.
        options1Items.clear();
        for (ShortMsgRsp.AreacodeListBean bean : GlobalParams.areaCodeList) {
            // Each label joins getCountry_cn() with the code minus its first two characters; for
            // example, area code "0086" becomes " +86".
            options1Items.add(bean.getCountry_cn() + " +" + bean.getArea_code().substring(2));
        }
    }

    private void initOptionPicker() {
        // The picker is built fresh on every tap and starts at the first entry
        // (setSelectOptions(0)), not at the current code.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both options1Items and areaCodeList, which are filled in the
                // same order.
                defaultCode = GlobalParams.areaCodeList.get(options1).getArea_code();
                tvAreaCode.setText("+" + defaultCode.substring(2));
            }
        }).setContentTextSize(20)
                .setSelectOptions(0)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        // If the list has not arrived yet, the picker opens with no items.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void getAreaCode() {
        HttpManager.getNoToken("/api/shortmessage/area_code/", null, null, this,
                new HttpManager.OnResponse<List<ShortMsgRsp.AreacodeListBean>>() {
                    @Override
                    public List<ShortMsgRsp.AreacodeListBean> analyseResult(String result) {
                        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                        // Only a reply with status 1 yields a list; any other reply gives null,
                        // which onSuccess ignores.
                        if (json.has("status") && json.get("status").getAsInt() == 1) {
                            return Arrays.asList(JsonUtils.fromJson(json.get("areacode_list").getAsJsonArray(),
                                    ShortMsgRsp.AreacodeListBean[].class));
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(List<ShortMsgRsp.AreacodeListBean> rsp) {
                        if (rsp != null && !rsp.isEmpty()) {
                            // Appends to the shared list, so later screens reuse it without
                            // another request.
                            GlobalParams.areaCodeList.addAll(rsp);
                            fillAreaItems();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch this screen's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
