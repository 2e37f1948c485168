/*
 * Changes the user's password. Tapping save closes the keyboard, reads the three fields and runs
 * checkMsg, which rejects the input with a toast at the first failed check and otherwise posts the
 * change. On a response with status 1, the new password is saved in both GlobalParams.password and
 * the current user, and the screen closes; any other status shows a failure toast and leaves the
 * fields as they are.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.t_func)
    CustomerTextView mDoneTv;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.tv_old_password)
    CustomerEditText mOldPwdEt;
    @BindView(R.id.tv_new_password)
    CustomerEditText mNewPwdEt;
    @BindView(R.id.tv_confirm_password)
    CustomerEditText mConfirmPwdEt;

    private String mOldPwd;
    private String mNewPwd;
    private String mConfirmPwd;

    @Override
    protected void onBindFinish() {

        mDoneTv.setVisibility(View.VISIBLE);
        mDoneTv.setText(getResources().getString(R.string.btn_save));
        tService.setText(R.string.label_change_password);
    }


    /**
     * One handler covers both bound ids and branches on the clicked view's id.
     */
    @OnClick({R.id.b_back, R.id.t_func})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                finish();
                break;

            case R.id.t_func:
                // Closes the keyboard before validation, so toasts are not hidden behind it.
                KeyBoardUtils.closeKeyboard(act,mConfirmPwdEt);
                // The raw text is kept without trimming, so leading or trailing spaces count
                // toward the length and toward the comparisons.
                mOldPwd = mOldPwdEt.getText().toString();
                mNewPwd = mNewPwdEt.getText().toString();
                mConfirmPwd = mConfirmPwdEt.getText().toString();
                checkMsg();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported: network, old
     * password, new length, confirmation, and then that the new password differs from the old one.
     */
    private void checkMsg() {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        // The old password is checked locally against the stored GlobalParams.password, without a
        // server call.
        if (!mOldPwd.equals(GlobalParams.password)) {
            PromptManager.showToast(getResources().getString(R.string.toast_old_passwrod_wrong));
            return;
        }
        // Accepts 6 to 16 characters inclusive: "abcde" (5) is rejected, while "abcdef" (6) and a
        // 16-character value pass.
        if (mNewPwd.length() < 6 || mNewPwd.length() > 16) {
            PromptManager.showToast(getResources().getString(R.string.toast_password_length_not_macth));
            return;
        }
        if (!mNewPwd.equals(mConfirmPwd)) {
            PromptManager.showToast(getResources().getString(R.string.toast_password_no_equals));
            return;
        }
        // Runs only after the checks above, so by this point the old entry equals the stored
        // password and the new entry equals the confirmation.
        if (mOldPwd.equals(mNewPwd)) {
            PromptManager.showToast(getResources().getString(R.string.toast_password_not_changed));
            return;
        }
        postDataToServer();
    }

    private void postDataToServer() {
        // The loading dialog is hidden in onCompleted, which runs whether the request succeeds or
        // fails.
        showLoadDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", GlobalParams.username);
        jsonObject.addProperty("old_password", mOldPwd);
        jsonObject.addProperty("new_password", mNewPwd);
        // The confirmation is sent as well, even though it already equals new_password by this
        // point.
        jsonObject.addProperty("new_password1", mConfirmPwd);

        HttpManager.post(
                String.format("/api/guardian/profile/%1$s/changepwd/", GlobalParams.currentUser.getGuardianId()),
                jsonObject, this, new HttpManager.OnResponse<NetworkBean.EditPasswordRsp>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                    }

                    @Override
                    public NetworkBean.EditPasswordRsp analyseResult(String result) {
                        return JsonUtils.fromJson(result, NetworkBean.EditPasswordRsp.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.EditPasswordRsp editPasswordRsp) {

                        // Only status 1 counts as success; any other status, even when the request
                        // itself succeeded, shows the failure toast.
                        if (editPasswordRsp.status == 1) {
                            PromptManager.showToast(R.string.toast_edit_password_success);
                            // Both copies of the password are updated, so a later change on this
                            // screen checks the old password against the new value.
                            GlobalParams.password = mNewPwd;
                            GlobalParams.currentUser.setPassword(mNewPwd);
                            finish();

                        } else {
                            PromptManager.showToast(R.string.toast_edit_password_fail);
                        }
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
