/*
 * Lets the user edit a name and a phone number and returns them to the caller as an activity
 * result. onBindFinish shows the save action and fills both fields from the "name" and "phone"
 * extras. Tapping save runs checkMsg, which needs a network connection and non-blank values before
 * it puts the trimmed "new_name" and "new_phone" on the starting intent, sets RESULT_OK and
 * finishes; back finishes with no result set. postDataToServer posts the current username to the
 * guardian changepwd endpoint and shows a success or failure toast.
 */
package com.zenvetia.diibear.module.newestore;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.CustomerEditText;

public class ModifyInformationActivity extends BaseActivity {

    @BindView(R.id.t_func)
    TextView mDoneTv;
    @BindView(R.id.tv_name)
    CustomerEditText tvName;
    @BindView(R.id.tv_tel)
    CustomerEditText tvTel;
    @BindView(R.id.t_service)
    TextView tService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_information;
    }

    @Override
    protected void onBindFinish() {
        // The t_func action is made visible here and relabelled as save.
        mDoneTv.setVisibility(View.VISIBLE);
        mDoneTv.setText(getResources().getString(R.string.btn_save));
        tService.setText(R.string.modify_order_detail);

        tvName.setText(getIntent().getStringExtra("name"));
        tvTel.setText(getIntent().getStringExtra("phone"));
    }

    @OnClick({R.id.b_back, R.id.t_func})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_func:
                checkMsg();
                break;
            case R.id.b_back:
                ModifyInformationActivity.this.finish();
                break;
        }
    }

    private void checkMsg() {
        // The network is checked first, so with no connection the user gets the network prompt
        // even when fields are blank.
        if (CommonUtils.isNetworkConnected()) {
            // Blank means empty after trimming, so "   " is rejected. The name is checked before
            // the phone, so only the first blank field is reported.
            if(TextUtils.isEmpty(tvName.getText().toString().trim())){
                PromptManager.showToast(getResources().getString(R.string.estore_modify_name));
                return;
            }
            if(TextUtils.isEmpty(tvTel.getText().toString().trim())){
                PromptManager.showToast(getResources().getString(R.string.estore_modify_tel));
                return;
            }
            // The launching intent is reused, so its original extras travel back with the result
            // as well.
            Intent intent = getIntent();
            intent.putExtra("new_name",tvName.getText().toString().trim());
            intent.putExtra("new_phone",tvTel.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            PromptManager.showToast(R.string.open_network);
        }
    }

    private void postDataToServer() {
        showLoadDialog();


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", GlobalParams.username);

        // The guardian id fills the %1$s slot, so GlobalParams.currentUser must be set before this
        // runs.
        String action = String.format("/api/guardian/profile/%1$s/changepwd/", GlobalParams.currentUser.getGuardianId());

        HttpManager.post(action, jsonObject, this, new HttpManager.OnResponse<NetworkBean.EditPasswordRsp>() {
            @Override
            public void onCompleted() {
                // The loading dialog is closed in onCompleted.
                cancelLoadDialog();
            }

            @Override
            public NetworkBean.EditPasswordRsp analyseResult(String result) {
                return JsonUtils.fromJson(result, NetworkBean.EditPasswordRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.EditPasswordRsp editPasswordRsp) {
                // Status 1 shows the success toast and closes the screen; any other status keeps
                // the screen open with a failure toast.
                if (editPasswordRsp.status == 1) {
                    PromptManager.showToast(R.string.toast_edit_password_success);
                    finish();
                } else {
                    PromptManager.showToast(R.string.toast_edit_password_fail);
                }
            }
        });
    }
}
