/*
 * Lets the user edit one profile field, chosen by an integer type passed in the launching intent,
 * and saves it to the server. onBindFinish reads the type and the current value from the extras
 * and picks the title, then initWidgetProperty fills the form. The mobile-phone type shows a bind
 * panel with a link to ChangeBindPhoneActivity instead of the input. Tapping done runs
 * postDataToServer, which checks the network and the input and then calls the edit method for the
 * type. On a status of 1, each edit method updates the shared current user, the local database and
 * GlobalParams.isProfileChanged, sets RESULT_OK and closes the screen.
 */
package com.zenvetia.diibear.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.ChangeBindPhoneActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

import java.sql.SQLException;

public class ChangeUserInfoActivity extends BaseActivity {

    /**
     * Intent extra key holding one of the CHANGE_TYPE_* values. A missing key reads as 0, which
     * matches no type.
     */
    public static final String EXTRA_CHANGE_USER_INFO_TYPE = "changeUserInfoType";

    /**
     * Extra key for the field's current value, which becomes the initial text.
     */
    public static final String BUNDLE_CHANGE_INFO = "changeInfo";
    public static final int CHANGE_TYPE_NAME = 255;
    public static final int CHANGE_TYPE_TEL = 256;
    public static final int CHANGE_TYPE_EMAIL = 257;
    public static final int CHANGE_TYPE_ADDRESS = 258;
    public static final int CHANGE_TYPE_MOBILE_PHONE = 259;


    @BindView(R.id.t_func)
    CustomerTextView mDoneTv;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.tv_user_info)
    CustomerEditText mInfoEt;
    @BindView(R.id.tv_change_bind)
    CustomerTextView tv_change_bind;

    @BindView(R.id.tv_user_phone)
    CustomerTextView tv_user_phone;

    @BindView(R.id.linear_bind)
    LinearLayout linear_bind;

    @BindView(R.id.tv_bind_name)
    CustomerTextView tv_bind_name;

    private String mUserInfo;
    private String mTitle;
    private int changeType = 0;//255：修改姓名,256:修改电话,257:修改邮箱,258地址
    /**
     * changeType and typeNo both hold the same type read in onBindFinish. typeNo drives the
     * layout, and changeType drives validation and the choice of request.
     */
    private int typeNo = 0;

    /**
     * Handles the done, back and change-bind clicks wired by the view binding. The change-bind
     * case opens ChangeBindPhoneActivity with the boolean extra type_chang set and finishes this
     * screen, so going back does not return here.
     */
    @OnClick({R.id.t_func, R.id.b_back, R.id.tv_change_bind})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.t_func:
                KeyBoardUtils.closeKeyboard(act, mInfoEt);
                postDataToServer();
                break;
            case R.id.tv_change_bind:

                Intent i = new Intent(act, ChangeBindPhoneActivity.class);
                i.putExtra("type_chang",true);
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_userinfo;
    }

    @Override
    protected void onBindFinish() {
        // Without extras both type fields stay 0 and mTitle stays null, so the title is cleared
        // and the input starts empty.
        Bundle bundles = getIntent().getExtras();
        if (bundles != null) {
            typeNo = bundles.getInt(EXTRA_CHANGE_USER_INFO_TYPE);
            changeType = typeNo;
            // Only the five known types set a title; any other value leaves mTitle null.
            if (typeNo == CHANGE_TYPE_NAME) {
                mTitle = getResources().getString(R.string.title_edit_profile_name);
            } else if (typeNo == CHANGE_TYPE_TEL) {
                mTitle = getResources().getString(R.string.title_edit_profile_tel);
            } else if (typeNo == CHANGE_TYPE_EMAIL) {
                mTitle = getResources().getString(R.string.title_edit_profile_email);
            } else if (typeNo == CHANGE_TYPE_ADDRESS) {
                mTitle = getResources().getString(R.string.title_edit_profile_address);
            }else if (typeNo == CHANGE_TYPE_MOBILE_PHONE) {
                mTitle = getResources().getString(R.string.lab_phone);
            }
            mUserInfo = bundles.getString(BUNDLE_CHANGE_INFO);
        }
        // Must run after the extras are read, because the layout choice and the initial text
        // depend on typeNo and mUserInfo.
        initWidgetProperty();
    }

    protected void initWidgetProperty() {
        mDoneTv.setVisibility(View.VISIBLE);

        // Every type except the mobile phone gets a save label. The phone type hides the input,
        // shows linear_bind with the bound user's name and number, and blanks the done label.
        if (typeNo!=CHANGE_TYPE_MOBILE_PHONE)
           mDoneTv.setText(R.string.btn_save);
        else
        {
            mDoneTv.setText("");
            mInfoEt.setVisibility(View.GONE);
            linear_bind.setVisibility(View.VISIBLE);
            tv_bind_name.setText(String.format(getResources().getString(R.string.bind_name),GlobalParams.username));
            // Drops the first three characters of the stored value, so mUserInfo must be non-null
            // and at least three characters long here; for example, a value of "abcdef" shows
            // "def".
            tv_user_phone.setText(mUserInfo.substring(3));
            mInfoEt.setVisibility(View.GONE);
        }


        tService.setText(mTitle);
        // The input is filled with the full value even when it is hidden. The cursor goes to the
        // end, so for "Ann" the selection index is 3, and for a missing value it is 0.
        mInfoEt.setText(!TextUtils.isEmpty(mUserInfo) ? mUserInfo : "");
        mInfoEt.setSelection(!TextUtils.isEmpty(mUserInfo) ? mUserInfo.length() : 0);
    }

    /**
     * Runs on the done tap. It returns early with a toast when offline or when validation fails;
     * otherwise it shows the loading dialog and calls the edit method for changeType. Each edit
     * method's onCompleted cancels that dialog.
     */
    private void postDataToServer() {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        String strInfo = mInfoEt.getText().toString();
        // Empty input is rejected only for email. An empty name, phone number or address also
        // passes checkMsg and is posted as an empty value.
        if (TextUtils.isEmpty(strInfo)) {
            if (changeType == CHANGE_TYPE_EMAIL) {
                PromptManager.showToast(getResources().getString(R.string.toast_enter_info));
                return;
            }
        }

        if (!checkMsg()) {
            return;
        }

        showLoadDialog();
        // The mobile-phone type has no case here and sends nothing.
        switch (changeType) {
            case CHANGE_TYPE_NAME:
                editName(strInfo);
                break;
            case CHANGE_TYPE_TEL:
                editTel(strInfo);
                break;
            case CHANGE_TYPE_EMAIL:
                editEmail(strInfo);
                break;
            case CHANGE_TYPE_ADDRESS:
                editAddress(strInfo);
                break;
            default:
        }
    }

    /**
     * Posts the new name to the guardian's name path. With guardian id 42 the path is
     * /api/guardian/profile/42/name/ and the body is {"name": value}.
     */
    private void editName(final String infoDetail) {
        String path = String.format("/api/guardian/profile/%1$s/name/",
                GlobalParams.currentUser.getGuardianId());
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("name", infoDetail);
        HttpManager.post(path, jsonObj, this, new HttpManager.OnResponse<NetworkBean.EditNameRsp>() {
            @Override
            public void onCompleted() {
                // The dialog is always cancelled here, but the screen finishes only when
                // isSuccess() is true. onSuccess calls setSuccess(false) for a non-1 status, so
                // the user stays on the screen to try again.
                cancelLoadDialog();
                if (isSuccess()) finish();
            }

            @Override
            public NetworkBean.EditNameRsp analyseResult(String response) {
                // The local user and the database are updated only after the response is parsed
                // and its status is 1, so a rejected value is not saved locally.
                NetworkBean.EditNameRsp rsp = JsonUtils.fromJson(response, NetworkBean.EditNameRsp.class);
                if (rsp != null && rsp.status == 1) {
                    GlobalParams.currentUser.setFullName(infoDetail);
                    try {
                        // A database failure is only printed, and the server response is still
                        // returned.
                        dbManager.updateUser(GlobalParams.currentUser);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.EditNameRsp obj) {
                // Status 1 is the only success value. It sets the shared isProfileChanged flag and
                // returns RESULT_OK to the caller.
                if (obj.status == 1) {
                    GlobalParams.isProfileChanged = true;
                    setResult(RESULT_OK);
                    PromptManager.showToast(R.string.toast_edit_name_success);
                } else {
                    setSuccess(false);
                    PromptManager.showToast(R.string.toast_edit_name_failed);
                }
            }
        });
    }


    /**
     * Same flow as editName for the contact number, sent as contact_no to the contactno path.
     * Unless the value is empty, checkMsg has already checked it with isMobileNum.
     */
    private void editTel(final String infoDetail) {
        String path = String.format("/api/guardian/profile/%1$s/contactno/",
                GlobalParams.currentUser.getGuardianId());
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("contact_no", infoDetail);
        HttpManager.post(path, jsonObj, this, new HttpManager.OnResponse<NetworkBean.EditTelRsp>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
                if (isSuccess()) finish();
            }

            @Override
            public NetworkBean.EditTelRsp analyseResult(String response) {
                // The current user's contact number and the database change only for a parsed
                // response with status 1. A database error is printed and the response is still
                // returned.
                NetworkBean.EditTelRsp rsp = JsonUtils.fromJson(response, NetworkBean.EditTelRsp.class);
                if (rsp != null && rsp.status == 1) {
                    GlobalParams.currentUser.setContact_no(infoDetail);
                    try {
                        dbManager.updateUser(GlobalParams.currentUser);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.EditTelRsp obj) {
                if (obj.status == 1) {
                    GlobalParams.isProfileChanged = true;
                    setResult(RESULT_OK);
                    PromptManager.showToast(R.string.toast_edit_name_success);
                } else {
                    setSuccess(false);
                    PromptManager.showToast(R.string.toast_edit_name_failed);
                }
            }
        });
    }

    /**
     * Same flow as editName for the email address, which checkMsg has checked with isEmail and
     * postDataToServer has required to be non-empty.
     */
    private void editEmail(final String infoDetail) {
        String path = String.format("/api/guardian/profile/%1$s/email/",
                GlobalParams.currentUser.getGuardianId());
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("email", infoDetail);
        HttpManager.post(path, jsonObj, this, new HttpManager.OnResponse<NetworkBean.EditEmailRsp>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
                if (isSuccess()) finish();
            }

            @Override
            public NetworkBean.EditEmailRsp analyseResult(String response) {
                // The local email changes only after a status 1 response.
                NetworkBean.EditEmailRsp rsp = JsonUtils.fromJson(response, NetworkBean.EditEmailRsp.class);
                if (rsp != null && rsp.status == 1) {
                    GlobalParams.currentUser.setEmail(infoDetail);
                    try {
                        dbManager.updateUser(GlobalParams.currentUser);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.EditEmailRsp obj) {
                if (obj.status == 1) {
                    GlobalParams.isProfileChanged = true;
                    setResult(RESULT_OK);
                    PromptManager.showToast(R.string.toast_edit_name_success);
                } else {
                    setSuccess(false);
                    PromptManager.showToast(R.string.toast_edit_name_failed);
                }
            }
        });
    }

    /**
     * Same flow as editName for the address, posted under the address key with no format check.
     */
    private void editAddress(final String infoDetail) {
        String path = String.format("/api/guardian/profile/%1$s/address/",
                GlobalParams.currentUser.getGuardianId());
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("address", infoDetail);
        HttpManager.post(path, jsonObj, this, new HttpManager.OnResponse<NetworkBean.EditAddressRsp>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
                if (isSuccess()) finish();
            }

            @Override
            public NetworkBean.EditAddressRsp analyseResult(String response) {
                NetworkBean.EditAddressRsp rsp = JsonUtils.fromJson(response, NetworkBean.EditAddressRsp.class);
                if (rsp != null && rsp.status == 1) {
                    GlobalParams.currentUser.setAddress(infoDetail);
                    try {
                        dbManager.updateUser(GlobalParams.currentUser);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.EditAddressRsp obj) {
                if (obj.status == 1) {
                    GlobalParams.isProfileChanged = true;
                    setResult(RESULT_OK);
                    PromptManager.showToast(R.string.toast_edit_name_success);
                } else {
                    setSuccess(false);
                    PromptManager.showToast(R.string.toast_edit_name_failed);
                }
            }
        });
    }

    /**
     * Validates only non-empty email and phone input, showing a toast and returning false for a
     * bad value. Every other type, and any empty text, passes.
     */
    private boolean checkMsg() {
        String msg = mInfoEt.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            if (changeType == CHANGE_TYPE_EMAIL) {
                // 检查邮箱
                if (!CommonUtils.isEmail(msg)) {
                    String info = getResources().getString(R.string.toast_check_email);
                    PromptManager.showToast(info);
                    return false;
                }
            } else if (changeType == CHANGE_TYPE_TEL) {
                // 检查电话号码
                if (!CommonUtils.isMobileNum(msg)) {
                    String info = getResources().getString(R.string.toast_check_tel);
                    PromptManager.showToast(info);
                    return false;
                }
            }
        }

        return true;
    }
}
