/*
 * Lets the signed-in user view and edit their profile, reading the starting values from
 * GlobalParams.currentUser and then refreshing them from the server. Text edits open
 * ChangeUserInfoActivity for a result; when it returns, onActivityResult re-reads the changed
 * field from GlobalParams.currentUser. A new avatar is taken or picked, sent to the system crop
 * screen, and then uploaded, with mPhotoPath carrying the file path across those activity results.
 * The bound phone is re-checked on every resume, and EventBus events trigger reloads of the face
 * data and the member description.
 */
package com.zenvetia.diibear.module.profile;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.UserInfoChangeEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.ZhaJiData;
import com.zenvetia.diibear.model.model.ProfileMemberBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.AccountSecurityActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.GlideBlurformation;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SdCardUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileActivity extends BaseActivity {
    /**
     * Every request code in this class lands in one switch in onActivityResult, so all values must
     * stay distinct; a duplicate constant would not compile as a case label.
     */
    public static final int REQUEST_PHOTOGRAPH = 99;
    public static final int REQUEST_CROP_BIG_PICTURE = 0;
    public static final int REQUEST_IMAGE = 100;

    /**
     * These codes are used with ChangeUserInfoActivity. On RESULT_OK the matching TextView is
     * re-read from GlobalParams.currentUser, so that object must already hold the new value.
     */
    private static final int REQUEST_UPDATE_NAME = 1;
    private static final int REQUEST_UPDATE_TEL = 2;
    private static final int REQUEST_UPDATE_EMAIL = 3;
    private static final int REQUEST_UPDATE_MOBILE_PHONE = 5;

    private static final int REQUEST_UPDATE_ADDRESS = 4;
    @BindView(R.id.iv_user_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.tv_profile_name)
    CustomerTextView mNameTv;
    @BindView(R.id.tv_profile_tel)
    CustomerTextView mTelTv;
    @BindView(R.id.tv_profile_email)
    CustomerTextView mEmailTv;
    @BindView(R.id.tv_profile_address)
    CustomerTextView mAddressTv;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView((R.id.rl_edit_profile_rooter)) RelativeLayout rlEditProfileRooter;
    @BindView(R.id.btn_bind)
    CustomerButton btn_bind;
    @BindView(R.id.tv_mobile_phone)
    CustomerTextView tv_mobile_phone;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rl_bind_phone;
    @BindView(R.id.img_background)
    ImageView img_background;
    @BindView(R.id.tv_introduction_info)
    CustomerTextView tv_introduction_info;
    @BindView(R.id.rl_introduction)
    RelativeLayout rl_introduction;
    @BindView(R.id.rl_face_info)
    RelativeLayout rl_face_info;
    @BindView(R.id.tv_profile_face)
    CustomerTextView tv_profile_face;
    /**
     * Last known avatar URL. It starts from the current user and is replaced by the URL returned
     * from a successful upload.
     */
    private String mAvatarUrl;
    /**
     * Built lazily on the first showMenuDialog call and then reused, so its views and listener are
     * created only once.
     */
    private Dialog avatarMenuDialog;
    /**
     * Local file shared by the capture, crop and upload steps. takePhoto sets a .jpg path for the
     * camera, and cropPhoto then replaces it with a new .jpeg path for the crop output.
     * uploadNewAvatar therefore sends the cropped file.
     */
    private String mPhotoPath;
    /**
     * Defaults to true and is then read from shared preferences. When false, every editing action
     * in onClick is silently ignored; only back and the face row still respond.
     */
    private boolean canEditInfo = true;
    /**
     * First entry of the face list. It is set only when getZhajiFace receives a non-empty list.
     */
    private ZhaJiData.DataBean mFaceData;

    @Override
    protected void onBindFinish() {
        // Cached user values fill the views first so the screen is not blank. getDataFromServer
        // overwrites them if it succeeds.
        initWidgetProperty();
        canEditInfo = SharePrefUtils.getBoolean("canEditInfo", true);
        // With no network, the cached values stay on screen and no profile request is made.
        if (CommonUtils.isNetworkConnected()) {
            getDataFromServer();
        }
        // The face row is hidden here, but its click case is still bound through @OnClick.
        rl_face_info.setVisibility(View.GONE);
        getIsOrNotJiaWeiHui();
    }

    private void getIsOrNotJiaWeiHui() {
        showLoadDialog();
        // analyseResult returns null when the JSON has no "data" key, and onSuccess then shows the
        // empty hint with a non-clickable row.
        HttpManager.get("/api/courseact/diibear_act/committee_member_desc/", act, new HttpManager.OnResponse<ProfileMemberBean>() {


            @Override
            public ProfileMemberBean analyseResult(String response) {
                JsonObject obj = new JsonParser().parse(response).getAsJsonObject();
                if (obj.has("data")) {
                    ProfileMemberBean bean = JsonUtils.fromJson(obj.get("data"), ProfileMemberBean.class);
                    return bean;
                }
                return null;
            }

            @Override
            public void onSuccess(ProfileMemberBean result) {
                if (result != null) {
                    setViewContent(result);
                } else {
                    // Removing the listener makes taps on the introduction row do nothing.
                    tv_introduction_info.setText(R.string.string_introduction_hint_empty);
                    rl_introduction.setOnClickListener(null);
                }
            }

            @Override
            public void onCompleted() {
                // Closes the loading dialog opened by showLoadDialog just above.
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void setViewContent(final ProfileMemberBean result) {
        // An is_committee value of 0 shows the hint and disables the row. Any other value shows
        // the description and lets the row open ChangeMemberInfoActivity with that text as
        // "content". After an edit, a MemberInfoChangeEvent makes refreshEventInfo load the
        // description again.
        if (result.getIs_committee() == 0) {
            tv_introduction_info.setText(R.string.string_introduction_hint_empty);
            rl_introduction.setOnClickListener(null);
        } else {
            tv_introduction_info.setText(result.getDesc());
            rl_introduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, ChangeMemberInfoActivity.class);
                    intent.putExtra("content", result.getDesc());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after returning from AccountSecurityActivity, so a phone bound there
        // appears without restarting this screen.
        checkBindStatus();
    }

    protected void initWidgetProperty() {
        tService.setText(R.string.title_edit_profile);
        this.mAvatarUrl = GlobalParams.currentUser.getAvatar();
        // The avatar is loaded twice: sharp into the small view, using the default drawable for
        // both placeholder arguments, and blurred through GlideBlurformation as the header
        // background.
        BitmapUtils.loadBitmap(act, mAvatarUrl, mUserAvatarIv,
                R.drawable.default_user_avatar,
                R.drawable.default_user_avatar);
        Glide.with(act)
                .load(GlobalParams.currentUser.getAvatar())
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(act))).into(img_background);
        mNameTv.setText(GlobalParams.currentUser.getFullName());
        mTelTv.setText(GlobalParams.currentUser.getContact_no());
        mEmailTv.setText(GlobalParams.currentUser.getEmail());
        mAddressTv.setText(GlobalParams.currentUser.getAddress());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera, picker, crop or edit screen leaves the
        // views and the avatar unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_IMAGE:
                        // A picked image goes straight to the crop screen using the URI the picker
                        // returned.
                        cropPhoto(data.getData());
                        break;
                    case REQUEST_CROP_BIG_PICTURE:
                        // The crop screen writes to the mPhotoPath that cropPhoto set through
                        // EXTRA_OUTPUT, and that file is what gets uploaded.
                        if (mPhotoPath != null) {
                            uploadNewAvatar();
                        }
                        break;
                    case REQUEST_PHOTOGRAPH:
                        // The camera wrote to the mPhotoPath set in takePhoto. On API 23 and later
                        // it is wrapped in a FileProvider content URI using the same authority as
                        // takePhoto and cropPhoto. getUriForFile throws if the authority or file
                        // path does not match a provider the app declares.
                        Uri uri = Uri.fromFile(new File(mPhotoPath));
                        Uri file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this,
                                String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"),
                                new File(mPhotoPath)) : uri;
                        cropPhoto(file);
                        break;
                    case REQUEST_UPDATE_NAME:
                        // ChangeUserInfoActivity is expected to have updated currentUser, so the
                        // view copies from that object rather than from the result intent.
                        mNameTv.setText(GlobalParams.currentUser.getFullName());
                        break;
                    case REQUEST_UPDATE_TEL:
                        mTelTv.setText(GlobalParams.currentUser.getContact_no());
                        break;
                    case REQUEST_UPDATE_EMAIL:
                        mEmailTv.setText(GlobalParams.currentUser.getEmail());
                        break;
                    case REQUEST_UPDATE_ADDRESS:
                        mAddressTv.setText(GlobalParams.currentUser.getAddress());
                        break;
                }
        }
    }

    /**
     * Builds a system crop intent for a square 1:1 image scaled to 160 by 160 pixels, written as
     * JPEG to a new file named IMAGE_PATH + "Diibear<millis>.jpeg". The timestamp gives each crop
     * its own file.
     */
    private void cropPhoto(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);

        // return-data also asks for the bitmap in the result extras, but onActivityResult reads
        // only the file at mPhotoPath.
        intent.putExtra("return-data", true);
        mPhotoPath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis()
                + ".jpeg";
        Uri file = Uri.fromFile(new File(mPhotoPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            file = FileProvider.getUriForFile(this,
                    String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"),
                    new File(mPhotoPath));
            // Grants this package read access to its own output URI; the loop below grants the
            // crop handlers.
            grantUriPermission(getPackageName(), file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // let every app that can handle the crop read the source and write the output
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // Each activity that resolves the crop intent gets read and write access to both the
        // source URI and the output URI, so it can read the photo and write the cropped copy.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            grantUriPermission(packageName, file, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // EXTRA_OUTPUT points the crop result at the new mPhotoPath file, which is checked again
        // under REQUEST_CROP_BIG_PICTURE.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP_BIG_PICTURE);
    }

    private void uploadNewAvatar() {
        // With no network the upload is skipped without any message, and the on-screen avatar
        // stays as it was.
        if (CommonUtils.isNetworkConnected()) {
            showLoadDialog();
            ArrayMap<String, String> map = new ArrayMap<>();
            // The form map carries the local path of the cropped file under the "avatar" key.
            map.put("avatar", mPhotoPath);
            HttpManager.postForm(String.format("/api/guardian/profile/%1$s/avatar/",
                    GlobalParams.currentUser.getGuardianId()), map, this, new HttpManager.OnResponse<NetworkBean
                    .PostToEditAvatarRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToEditAvatarRsp analyseResult(String data) {
                    LogUtils.d(data);
                    NetworkBean.PostToEditAvatarRsp response = JsonUtils.fromJson(data, NetworkBean.PostToEditAvatarRsp.class);
                    if (response.status == 1) {
                        GlobalParams.currentUser.setAvatar(response.avatar);
                        try {
                            dbManager.updateUser(GlobalParams.currentUser);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    return response;
                }

                @Override
                public void onSuccess(NetworkBean.PostToEditAvatarRsp result) {
                    // Status 1 means success. An empty avatar URL leaves the views untouched, and
                    // any other status shows the failed-edit toast.
                    if (result.status == 1) {
                        mAvatarUrl = result.avatar;
                        if (!TextUtils.isEmpty(mAvatarUrl)) {
                            BitmapUtils.loadBitmap(act, mAvatarUrl, mUserAvatarIv,
                                    R.drawable.default_user_avatar,
                                    R.drawable.default_user_avatar);
                            // The blurred background reads currentUser's avatar, which
                            // analyseResult already set to the new URL.
                            Glide.with(act)
                                    .load(GlobalParams.currentUser.getAvatar())
                                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(act))).into(img_background);
                            GlobalParams.currentUser.setAvatar(mAvatarUrl);
                            // Raises the shared flag that records this profile was changed.
                            GlobalParams.isProfileChanged = true;
                        }
                    } else {
                        PromptManager.showToast(getResources().getString(R.string.toast_edit_info_failed));
                    }
                }
            });
        }
    }

    private void getDataFromServer() {
        // The guardian id is formatted with %1$d, so getGuardianId must return an integral value.
        // The avatar upload uses %1$s.
        HttpManager.get(String.format("/api/guardian/profile/%1$d/", GlobalParams.currentUser.getGuardianId()), this, new
                HttpManager.OnResponse<NetworkBean.UserInfo>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                    }

                    @Override
                    public NetworkBean.UserInfo analyseResult(String data) {
                        LogUtils.d(data);
                        NetworkBean.UserInfo response = JsonUtils.fromJson(data, NetworkBean.UserInfo.class);
                        GlobalParams.currentUser.setFullName(response.name);
                        GlobalParams.currentUser.setContact_no(response.contact_no);
                        GlobalParams.currentUser.setEmail(response.email);
                        GlobalParams.currentUser.setAddress(response.address);
                        try {
                            dbManager.updateUser(GlobalParams.currentUser);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        return response;
                    }

                    @Override
                    public void onSuccess(NetworkBean.UserInfo result) {
                        // A null result leaves the cached values on screen.
                        if (result == null) {
                            return;
                        }
                        mNameTv.setText(result.name);
                        mTelTv.setText(result.contact_no);
                        mEmailTv.setText(result.email);
                        mAddressTv.setText(result.address);
                    }

                });

    }

    @OnClick({R.id.b_back, R.id.btn_bind, R.id.rl_edit_name, R.id.rl_edit_tel, R.id.rl_edit_email, R.id.rl_edit_address, R.id.tv_upload, R.id.rl_introduction, R.id.rl_face_info})
    public void onClick(View v) {
        // The Bundle is filled only by the four text-edit cases; the other cases ignore it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_face_info:
                // Opens the face entry screen with the URL and creation date of the first face
                // record loaded by getZhajiFace.
                Intent intent = new Intent(act, EntryFaceActivity.class);
                intent.putExtra("teacher_face", true);
                intent.putExtra("teacher_face_img", mFaceData.getFace_url());
                intent.putExtra("teacher_face_date", mFaceData.getCreate_date());
                startActivity(intent);
                break;
            case R.id.rl_edit_name:
                // Each editing case returns early when canEditInfo is false, so the tap is ignored
                // with no message.
                if (!canEditInfo) {
                    return;
                }
                // Each text row sends its own changeUserInfoType and its current text as
                // "changeInfo": 255 for name, 256 for tel, 257 for email and 258 for address. Each
                // also uses its own request code so the result refreshes the right view.
                bundle.putInt("changeUserInfoType", 255);
                bundle.putString("changeInfo", mNameTv.getText().toString());
                intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_UPDATE_NAME);
                break;
            case R.id.rl_edit_tel:
                if (!canEditInfo) {
                    return;
                }
                bundle.putInt("changeUserInfoType", 256);
                bundle.putString("changeInfo", mTelTv.getText().toString());
                intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_UPDATE_TEL);
                break;
            case R.id.rl_edit_email:
                if (!canEditInfo) {
                    return;
                }
                bundle.putInt("changeUserInfoType", 257);
                bundle.putString("changeInfo", mEmailTv.getText().toString());
                intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_UPDATE_EMAIL);
                break;
            case R.id.rl_edit_address:
                if (!canEditInfo) {
                    return;
                }
                bundle.putInt("changeUserInfoType", 258);
                bundle.putString("changeInfo", mAddressTv.getText().toString());
                intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_UPDATE_ADDRESS);
                break;
            case R.id.b_back:
                finish();
                break;
            case R.id.btn_bind:
                if (!canEditInfo) {
                    return;
                }
                intent = new Intent(act, AccountSecurityActivity.class);
                // bind_profile set to true is passed to AccountSecurityActivity. The bound number
                // is shown again by checkBindStatus in onResume.
                intent.putExtra("bind_profile", true);
                startActivity(intent);
                break;
            case R.id.tv_upload:
                if (!canEditInfo) {
                    return;
                }
                showMenuDialog();
                break;
        }
    }

    /**
     * Shows a full-width dialog anchored at the bottom of the screen. The isShowing check stops
     * repeated taps from calling show again on a dialog that is already visible.
     */
    private void showMenuDialog() {
        if (avatarMenuDialog == null) {
            View menuView = LayoutInflater.from(act).inflate(R.layout.popup_take_photo, null);
            avatarMenuDialog = new Dialog(act, R.style.Theme_Light_Dialog);
            Window window = avatarMenuDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            avatarMenuDialog.setContentView(menuView);

            // One listener serves all three buttons. Cancel matches no case and only closes the
            // dialog.
            View.OnClickListener listener = new View.OnClickListener() {
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_take_photo:
                            takePhoto();
                            break;
                        case R.id.tv_select_photo:
                            selectPhoto();
                            break;
                    }
                    // The dialog closes after the camera or picker has been started.
                    avatarMenuDialog.cancel();
                }
            };
            TextView takePhotoView = (TextView) menuView.findViewById(R.id.tv_take_photo);
            TextView selectPhotoView = (TextView) menuView.findViewById(R.id.tv_select_photo);
            TextView cancelView = (TextView) menuView.findViewById(R.id.tv_cancel);
            takePhotoView.setOnClickListener(listener);
            selectPhotoView.setOnClickListener(listener);
            cancelView.setOnClickListener(listener);
        }
        if (!avatarMenuDialog.isShowing()) {
            avatarMenuDialog.show();
        }
    }

    private void selectPhoto() {
        // Without external storage, a toast is shown and no picker starts. The isAbsolute check
        // means mkdirs runs only for an absolute IMAGE_PATH, and its result is not checked.
        if (SdCardUtils.externalStorageAvailable()) {
            File dir = new File(ConstantValues.IMAGE_PATH);
            if (dir.isAbsolute()) {
                dir.mkdirs();
            }
            // The picked image returns under REQUEST_IMAGE and goes on to cropPhoto.
            Intent intent2 = new Intent(Intent.ACTION_PICK);
            intent2.setType("image/*");
            startActivityForResult(intent2,
                    REQUEST_IMAGE);
        } else {
            showToast(R.string.no_sd_card);
        }
    }

    private void takePhoto() {
        if (!SdCardUtils.externalStorageAvailable()) {
            Toast.makeText(act, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(ConstantValues.IMAGE_PATH);
        if (dir.isAbsolute()) {
            dir.mkdirs();
        }
        // The camera writes its full-size photo here. cropPhoto later points mPhotoPath at a
        // separate .jpeg for the cropped result.
        mPhotoPath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis()
                + ".jpg";
        Uri file = Uri.fromFile(new File(mPhotoPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            file = FileProvider.getUriForFile(this,
                    String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"),
                    new File(mPhotoPath));
            // The read grant travels with the intent to the camera app on API 23 and later, where
            // a content URI from FileProvider replaces the file URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        startActivityForResult(intent, REQUEST_PHOTOGRAPH);
    }

    private void checkBindStatus() {
        // A new buffer is made for each call. analyseResult fills it and onSuccess reads it, so
        // one request's number never mixes with another's.
        final StringBuffer buffer = new StringBuffer();
        HttpManager.get("/api/shortmessage/get_binding_status/", null, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String data) {
                JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                if (json.has("area_code")) {
                    String areaCode = json.get("area_code").getAsString();
                    // The first two characters of area_code are dropped and a plus sign and space
                    // are added; for example, "0044" becomes "+44 ", and then phone_number is
                    // appended.
                    buffer.append("+").append(areaCode.substring(2)).append(" ");
                }
                if (json.has("phone_number")) {
                    String phoneNumber = json.get("phone_number").getAsString();
                    buffer.append(phoneNumber);
                }
                // area_code and phone_number are optional, but status_code is always read, and its
                // integer becomes the value passed to onSuccess.
                return new JsonParser().parse(data).getAsJsonObject().get("status_code").getAsInt();
            }

            @Override
            public void onSuccess(Integer status) {
                // With status 0 the number row is hidden. Any other status shows the number that
                // analyseResult built. The bind button is shown only when no phone is bound.
                if (status == 0) {
                    btn_bind.setVisibility(View.VISIBLE);
                    tv_mobile_phone.setVisibility(View.GONE);
                } else {
                    btn_bind.setVisibility(View.GONE);
                    tv_mobile_phone.setText("");
                    tv_mobile_phone.setVisibility(View.VISIBLE);
                    tv_mobile_phone.setText(buffer.toString());
                }
            }
        });
    }

    private void getZhajiFace() {
        HttpManager.get("/api/zhaji/faces/", this, new HttpManager.OnResponse<ZhaJiData>() {

            @Override
            public ZhaJiData analyseResult(String response) {
                ZhaJiData mFaceData = JsonUtils.fromJson(response, ZhaJiData.class);
                // Only status 0 yields data; any other status returns null, and onSuccess then
                // changes nothing.
                if (mFaceData.getStatus() == 0) {
                    return mFaceData;
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(ZhaJiData data) {
                if (data != null && data.getData() != null) {
                    // The label changes whenever a list is present, even an empty one, but
                    // mFaceData is set only when the list has at least one entry.
                    tv_profile_face.setText(getResources().getString(R.string.txt_entry_collection));
                    if (data.getData().size() > 0) {
                        mFaceData = data.getData().get(0);
                    }
                }
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventHandler(UserInfoChangeEvent event) {
        if (event.isNeedRefresh()) {
            getZhajiFace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventInfo(MemberInfoChangeEvent event) {
        getIsOrNotJiaWeiHui();
    }
}
