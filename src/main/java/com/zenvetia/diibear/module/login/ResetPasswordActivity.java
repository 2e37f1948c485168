/*
 * Collects a verification code and a new password entered twice, checks them locally, and posts
 * them to the guardian password reset endpoint. It then shows a success or failure dialog
 * depending on the reply's "success" field. The click handler validates, and only when every check
 * passes does it call applyResetPassword. The request callbacks show a loading dialog on start and
 * cancel it on completion. Both result dialogs are built on first use and reused, and confirming
 * the success dialog closes the activity.
 */
package com.zenvetia.diibear.module.login;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.LogUtils;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.edit_reset_password_password1)
    EditText editPassword1;
    @BindView(R.id.edit_reset_password_password2)
    EditText editPassword2;
    @BindView(R.id.edit_reset_password_verification_code)
    EditText editVerificationCode;

    private AlertDialog resetPasswordSuccessDialog;
    private AlertDialog resetPasswordFailedDialog;

    /**
     * Only the submit button is bound here, so the default branch is never reached through this
     * binding.
     */
    @OnClick(R.id.btn_reset_password_submit)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_password_submit:
                // Input is trimmed, so leading and trailing spaces don't count: "  12345 " becomes
                // "12345", five characters, and is rejected below.
                String verificationCode = editVerificationCode.getText().toString().trim();
                String password1 = editPassword1.getText().toString().trim();
                String password2 = editPassword2.getText().toString().trim();
                // An empty code returns without any toast.
                if (TextUtils.isEmpty(verificationCode)) {
                    return;
                }
                // After trimming, "abc123" (six characters) passes and "abc12" (five) shows the
                // minimum-length toast.
                if (TextUtils.isEmpty(password1) || password1.length() < 6) {
                    showToast(R.string.toast_password_min);
                    return;
                }
                if (TextUtils.isEmpty(password2) || password2.length() < 6) {
                    showToast(R.string.toast_password_min);
                    return;
                }
                // Reached only when both entries have at least six characters; equal content is
                // required, not the same object.
                if (!TextUtils.equals(password1, password2)) {
                    showToast(R.string.toast_two_password_not_equal);
                    return;
                }
                // The two passwords are equal here, but both are still sent as separate fields.
                applyResetPassword(verificationCode, password1, password2);
                break;
            default:
                break;
        }
    }

    private void applyResetPassword(String verificationCode, String password1, String password2) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("verification", verificationCode);
        jsonObject.addProperty("password_one", password1);
        jsonObject.addProperty("password_two", password2);
        HttpManager.post("/api/guardian_password/reset/", jsonObject, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public JsonObject analyseResult(String result) {
                LogUtils.d("reset password>" + result);
                // getAsJsonObject throws if the reply parses to something other than a JSON
                // object.
                return new JsonParser().parse(result).getAsJsonObject();
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // A reply with no "success" key keeps 0, so only an explicit 1 counts as success;
                // both {"success":0} and {} lead to the failure dialog.
                int resultCode = 0;
                if (jsonObject.has("success")) {
                    resultCode = jsonObject.get("success").getAsInt();
                }
                if (resultCode == 1) {
                    showResetPasswordSuccessDialog();
                } else {
                    showResetPasswordFailedDialog();
                }
            }
        });
    }

    private void showResetPasswordSuccessDialog() {
        // Built once on first use; the isShowing check below keeps a repeated success from opening
        // it twice.
        if (this.resetPasswordSuccessDialog == null) {
            this.resetPasswordSuccessDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_message_reset_password_success)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancels the dialog and then finishes the activity, leaving the reset
                            // screen.
                            dialog.cancel();
                            finish();
                        }
                    })
                    .create();
        }
        if (!this.resetPasswordSuccessDialog.isShowing()) {
            this.resetPasswordSuccessDialog.show();
        }
    }

    private void showResetPasswordFailedDialog() {
        // The OK button has a null listener, so it only dismisses and leaves the user on the form
        // to try again.
        if (this.resetPasswordFailedDialog == null) {
            this.resetPasswordFailedDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_message_reset_password_failed)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        if (!this.resetPasswordFailedDialog.isShowing()) {
            this.resetPasswordFailedDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }
}
