/*
 * Collects an invite code and either verifies it alone or uses it to finish a guardian
 * registration, then opens ChildActivity. onClick picks the path from the "is_verify" extra.
 * getAreaCode sends the code with a GET to the check-code endpoint. commitApply POSTs the
 * registration data carried in the intent extras plus the code, and on success saves the
 * credentials and then either logs in through getTokenAndProfile or opens
 * AccountCreateSuccessActivity. The login step stores the returned token in preferences and
 * GlobalParams before ChildActivity is started with the code and the account_filled flag.
 */
package com.zenvetia.diibear.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.parentinvite.CodeBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SharePrefUtils;

public class InviteCodeActivity extends BaseActivity {
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    private boolean account_filled;
    /**
     * Set from the login response in getTokenAndProfile's analyseResult.
     */
    private String token;

    /**
     * Holds the "binding_type" extra, which is -1 when the intent does not carry it.
     */
    private int bingingType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void onBindFinish() {
        bingingType = getIntent().getIntExtra("binding_type", -1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_next)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The text is trimmed before the check, so a code of only spaces counts as empty
                // and shows the prompt toast.
                if (TextUtils.isEmpty(etInviteCode.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.input_invite_code));
                } else {
                    // When the extra is absent the default false applies, which takes the
                    // registration path.
                    if (getIntent().getBooleanExtra("is_verify", false)) {
                        getAreaCode();
                    } else {
                        commitApply();
                    }
                }
                break;
        }
    }

    /**
     * Checks the entered invite code with the server; on status 1 it goes straight to
     * ChildActivity without registering or logging in.
     */
    public void getAreaCode() {
        ArrayMap<String, String> params = new ArrayMap<>();
        ArrayMap<String, String> requestHeaders = new ArrayMap<>();
        params.put("code", etInviteCode.getText().toString().trim());

        // If building the cookie header fails, the error is only printed and the request goes out
        // without a Cookie entry.
        try {
            requestHeaders.put("Cookie", HttpManager
                    .cookieHeader(act, ApiContainer.API_HOST + "/api/guardians/check-code/"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpManager.getNoToken("/api/guardians/check-code/", requestHeaders, params, this,
                new HttpManager.OnResponse<CodeBean>() {
                    @Override
                    public CodeBean analyseResult(String response) {
                        JsonParser parser = new JsonParser();
                        JsonElement el = parser.parse(response);
                        JsonObject jsonObject = el.getAsJsonObject();
                        // A body with no "status" key maps to null, which onSuccess turns into a
                        // failed call through setSuccess(false).
                        if (jsonObject.has("status")) {
                            return JsonUtils.fromJson(jsonObject, CodeBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(CodeBean codeBean) {

                        if (codeBean == null) {
                            setSuccess(false);
                            return;
                        }
                        // Status 1 accepts the code; any other status shows the server's "error"
                        // text and leaves the user on this screen.
                        if (codeBean.getStatus() == 1) {
                            Intent intent = new Intent(act, ChildActivity.class);
                            intent.putExtra("code", etInviteCode.getText().toString().trim());
                            // account_filled is passed through from this activity's own intent,
                            // with false as the default.
                            intent.putExtra("account_filled", getIntent().getBooleanExtra("account_filled", false));
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(codeBean.getError());
                        }
                    }
                });
    }

    /**
     * Registers the guardian by combining the phone, password, SMS code and area code from the
     * intent extras with the typed invite code; with Gson, an absent extra becomes a JSON null
     * property.
     */
    private void commitApply() {
        JsonObject inputData = new JsonObject();
        inputData.addProperty("phone", getIntent().getStringExtra("phone"));
        inputData.addProperty("password", getIntent().getStringExtra("password"));
        inputData.addProperty("sms_code", getIntent().getStringExtra("sms_code"));
        inputData.addProperty("area_code", getIntent().getStringExtra("area_code"));
        inputData.addProperty("code", etInviteCode.getText().toString().trim());


        ArrayMap<String, String> requestHeaders = new ArrayMap<>();
        try {
            requestHeaders.put("Cookie", HttpManager
                    .cookieHeader(act, ApiContainer.API_HOST + "/api/guardians/regisiter/"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        HttpManager.postNoToken("/api/guardians/regisiter/", requestHeaders, inputData, this,
                new HttpManager.OnResponse<JsonObject>() {
                    @Override
                    public JsonObject analyseResult(String response) {
                        JsonParser parser = new JsonParser();
                        JsonElement el = parser.parse(response);
                        JsonObject jsonObject = el.getAsJsonObject();
                        return jsonObject;
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (jsonObject.get("status").getAsInt() == 1) {
                            // There are three outcomes. If is_new_guardian is true, or "data" or
                            // that key is absent, the app saves the credentials and logs in. If it
                            // is false, the app saves the credentials and opens
                            // AccountCreateSuccessActivity.
                            if (jsonObject.has("data") && jsonObject.get("data") != null) {
                                JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                                if (jsonObject1.has("is_new_guardian")) {
                                    if (jsonObject1.get("is_new_guardian").getAsBoolean()) {
                                        SharePrefUtils.saveString("Properties_Username", getIntent()
                                                .getStringExtra("phone"));
                                        SharePrefUtils.saveString("Properties_password", getIntent()
                                                .getStringExtra("password"));
                                        getTokenAndProfile(getIntent().getStringExtra("phone"),
                                                getIntent().getStringExtra("password"));
                                    } else {
                                        SharePrefUtils.saveString("Properties_Username", getIntent()
                                                .getStringExtra("phone"));
                                        SharePrefUtils.saveString("Properties_password", getIntent()
                                                .getStringExtra("password"));

                                        // Unlike the login branches, this branch neither calls
                                        // finish() here nor starts ChildActivity.
                                        openActivity(AccountCreateSuccessActivity.class);
                                    }
                                } else {
                                    SharePrefUtils.saveString("Properties_Username", getIntent()
                                            .getStringExtra("phone"));
                                    SharePrefUtils.saveString("Properties_password", getIntent()
                                            .getStringExtra("password"));
                                    getTokenAndProfile(getIntent().getStringExtra("phone"),
                                            getIntent().getStringExtra("password"));
                                }

                            } else {
                                SharePrefUtils.saveString("Properties_Username", getIntent()
                                        .getStringExtra("phone"));
                                SharePrefUtils.saveString("Properties_password", getIntent()
                                        .getStringExtra("password"));
                                getTokenAndProfile(getIntent().getStringExtra("phone"),
                                        getIntent().getStringExtra("password"));
                            }
                        } else {
                            // A status other than 1 shows the server's "error" string, and nothing
                            // is saved.
                            showToast(jsonObject.get("error").getAsString());
                        }
                    }
                });
    }

    /**
     * Logs in with the given credentials through the JWT endpoint; no extra headers are sent,
     * since null is passed for them.
     */
    private void getTokenAndProfile(String username, String password) {
        JsonObject inputData = new JsonObject();
        inputData.addProperty("username", username);
        inputData.addProperty("password", password);

        HttpManager.postNoToken("/jwt-token-auth/", null, inputData,
                this, new HttpManager.OnResponse<NetworkBean.PostToGetTokenAndProfileRsp>() {
                    @Override
                    public void onStart() {
                        // The load dialog is shown here and dismissed in onCompleted, so it spans
                        // the whole request.
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();

                        // When onSuccess has marked the call unsuccessful through
                        // setSuccess(false), for example because analyseResult returned null, the
                        // generic login-failed toast appears here.
                        if (!isSuccess()) {
                            showToast(R.string.failed_to_login);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, String responseString) {
                        // HTTP 400 is reported as a wrong username or password; every other
                        // failure code gets the generic login-failed message.
                        if (code == 400) {
                            showToast(R.string.username_password_error);
                        } else {
                            showToast(R.string.failed_to_login);
                        }
                    }


                    @Override
                    public NetworkBean.PostToGetTokenAndProfileRsp analyseResult(String jsonstr) {
                        // The response carries the auth token, so its body is not logged.
                        LogUtils.d("login response received");

                        NetworkBean.PostToGetTokenAndProfileRsp response = JsonUtils.fromJson(jsonstr,
                                NetworkBean.PostToGetTokenAndProfileRsp.class);

                        // A response counts as rejected unless it has a user with a non-empty
                        // username and a non-empty token; rejection returns null.
                        if (response == null || response.user == null || TextUtils.isEmpty
                                (response.user.username) || TextUtils.isEmpty(response.token)) {
                            return null;
                        }

                        // The token is saved to the field, to preferences and to GlobalParams
                        // while the response is parsed, before onSuccess runs.
                        token = response.token;

                        SharePrefUtils.saveString("Properties_token", token);

                        GlobalParams.token = token;

                        return response;
                    }

                    @Override
                    public void onSuccess(NetworkBean.PostToGetTokenAndProfileRsp response) {

                        // A null here means analyseResult rejected the response, so the call is
                        // marked failed and no navigation happens.
                        if (response == null) {
                            setSuccess(false);
                            return;
                        }

                        // Opens ChildActivity with the same extras as the verify-only path in
                        // getAreaCode, then closes this screen.
                        Intent intent = new Intent(act, ChildActivity.class);
                        intent.putExtra("code", etInviteCode.getText().toString().trim());
                        intent.putExtra("account_filled", getIntent().getBooleanExtra("account_filled", false));
                        startActivity(intent);
                        finish();
                    }
                });
    }

}
