/*
 * Shows the signed-in user's profile and lets them edit it. On bind, the screen is filled from
 * GlobalParams.currentUser, then refreshed from the server profile and the committee-description
 * endpoint; the phone-binding status is fetched again on every resume. Each field row opens
 * ChangeUserInfoActivity for a result, and on RESULT_OK only that row is reread from
 * GlobalParams.currentUser. The avatar runs through a chain: the menu dialog leads to the camera
 * or the gallery, then to the crop activity, then to the upload. mPhotoPath carries the current
 * file between these steps and is kept in the saved instance state. EventBus handlers reload the
 * face data and the committee text when change events arrive.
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
import com.zenvetia.diibear.view.CustomerTextView;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewEditProfileActivity extends BaseActivity {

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
    @BindView(R.id.btn_bind)
    TextView btn_bind;
    @BindView(R.id.tv_mobile_phone)
    CustomerTextView tv_mobile_phone;
    @BindView(R.id.tv_introduction_info)
    CustomerTextView tv_introduction_info;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rl_bind_phone;
    @BindView(R.id.rl_introduction)
    RelativeLayout rl_introduction;
    @BindView(R.id.rl_edit_profile_rooter)
    RelativeLayout rlEditProfileRooter;
    @BindView(R.id.rl_face_info)
    RelativeLayout rl_face_info;
    @BindView(R.id.img_background)
    ImageView img_background;
    @BindView(R.id.tv_profile_face)
    CustomerTextView tv_profile_face;
    /**
     * Set from the binding response's status_code: false when it is 0, true for any other value.
     */
    boolean isBind = false;
    /**
     * Filled by checkBindStatus from phone_number without the area code, and passed to
     * AccountSecurityActivity when the bind row is tapped.
     */
    private String phoneNumber = "";
    private String mAvatarUrl;
    /**
     * Request code for the crop step. onActivityResult uploads mPhotoPath when this returns OK.
     */
    public static final int REQUEST_CROP_BIG_PICTURE = 0;
    /**
     * Request code for the camera capture. Its result is rebuilt from mPhotoPath rather than from
     * the returned intent.
     */
    public static final int REQUEST_PHOTOGRAPH = 99;
    /**
     * Request code for the gallery pick. Its result URI comes from the returned intent's data.
     */
    public static final int REQUEST_IMAGE = 100;

    /**
     * Profile-field request codes. Each one tells onActivityResult which text view to refresh from
     * GlobalParams.currentUser.
     */
    private static final int REQUEST_UPDATE_NAME = 1;
    private static final int REQUEST_UPDATE_TEL = 2;
    private static final int REQUEST_UPDATE_EMAIL = 3;
    private static final int REQUEST_UPDATE_ADDRESS = 4;
    private static final int REQUEST_UPDATE_MOBILE_PHONE = 5;

    /**
     * Built on the first showMenuDialog call and reused afterwards, so its listeners are wired
     * only once.
     */
    private Dialog avatarMenuDialog;
    /**
     * First holds the camera target file, then cropPhoto overwrites it with the crop output file.
     * After a successful crop it is the path that gets uploaded.
     */
    private String mPhotoPath;
    /**
     * First entry of the face list from getZhajiFace. It stays null until that call returns a
     * non-empty list.
     */
    private ZhaJiData.DataBean mFaceData;

    /**
     * Read from shared preferences, defaulting to true. When false, the field rows, the bind row
     * and the avatar header ignore taps.
     */
    private boolean canEditInfo = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_edit_profile;
    }

    @Override
    protected void onBindFinish() {
        // Fills the views from the cached user first, so the screen shows values while the server
        // requests run.
        initWidgetProperty();
        canEditInfo = SharePrefUtils.getBoolean("canEditInfo", true);
        // When offline, the profile request is skipped and the cached values stay on screen.
        if (CommonUtils.isNetworkConnected()) {
            getDataFromServer();
        }
        // Both rows are hidden here regardless of server data. Their click cases in onClick stay
        // wired but cannot be reached while the rows are hidden.
        rl_bind_phone.setVisibility(View.GONE);
        rl_face_info.setVisibility(View.GONE);
        // Requested on every bind, even when offline. The load dialog it shows is closed in
        // onCompleted.
        getIsOrNotJiaWeiHui();
    }

    private void getIsOrNotJiaWeiHui() {
        showLoadDialog();
        HttpManager.get("/api/courseact/diibear_act/committee_member_desc/", act, new HttpManager.OnResponse<ProfileMemberBean>() {
            @Override
            public ProfileMemberBean analyseResult(String json) {
                // Returns null when the response has no data member. onSuccess treats that the
                // same as a non-member and shows the empty hint.
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("data")) {
                    ProfileMemberBean bean = JsonUtils.fromJson(jsonObject.get("data"), ProfileMemberBean.class);
                    return bean;
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(ProfileMemberBean result) {
                if (result != null) {
                    setViewContent(result);
                } else {
                    tv_introduction_info.setText(R.string.string_introduction_hint_empty);
                    // Clearing the listener makes the row inert, so a listener set by an earlier
                    // call cannot stay active.
                    rl_introduction.setOnClickListener(null);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs after success or failure, so the load dialog never stays open.
                cancelLoadDialog();
            }
        });

    }

    private void setViewContent(ProfileMemberBean result) {
        // An is_committee of 0 shows the empty hint and disables the row. Any other value shows
        // the description, or the not-filled hint when the description is empty, and makes the row
        // open ChangeMemberInfoActivity.
        if (result.getIs_committee() == 0) {
            tv_introduction_info.setText(R.string.string_introduction_hint_empty);
            rl_introduction.setOnClickListener(null);
        } else {
            if (TextUtils.isEmpty(result.getDesc())) {
                tv_introduction_info.setText(R.string.string_introduction_hint_empty_not);
            } else {
                tv_introduction_info.setText(result.getDesc());
            }
            // Replaces any earlier listener. The current description, which may be empty, is
            // passed under content as the starting text.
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
        // Runs on every resume, so returning from AccountSecurityActivity shows the number as it
        // is now bound.
        checkBindStatus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera or crop app may be in front while this activity is destroyed. Saving the path
        // lets the REQUEST_PHOTOGRAPH and crop results still find their file.
        outState.putString("photo_path", mPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPhotoPath = savedInstanceState.getString("photo_path");
    }

    protected void initWidgetProperty() {
        tService.setText(R.string.title_new_edit_profile);
        // The same avatar URL feeds both the round avatar, with the default drawable as
        // placeholder and error image, and a blurred copy used as the header background.
        mAvatarUrl = GlobalParams.currentUser.getAvatar();
        BitmapUtils.loadBitmap(act, mAvatarUrl, mUserAvatarIv, R.drawable.default_user_avatar, R
                .drawable.default_user_avatar);
        Glide.with(act).load(GlobalParams.currentUser.getAvatar()).apply(RequestOptions.bitmapTransform(new GlideBlurformation
                (act))).into(img_background);

        mNameTv.setText(GlobalParams.currentUser.getFullName());
        mTelTv.setText(GlobalParams.currentUser.getContact_no());
        mEmailTv.setText(GlobalParams.currentUser.getEmail());
        mAddressTv.setText(GlobalParams.currentUser.getAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, and mPhotoPath keeps whatever value it
        // had.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // By now mPhotoPath is the crop output path that cropPhoto assigned just before
                // starting the crop.
                case REQUEST_CROP_BIG_PICTURE:
                    if (mPhotoPath != null) {
                        //upload avatar.
                        uploadNewAvatar();
                    }
                    break;
                // These rows are reread from GlobalParams.currentUser, not from the result intent.
                case REQUEST_UPDATE_NAME:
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
                // The picked image's URI goes straight into the crop step. No local copy is made
                // first.
                case REQUEST_IMAGE:
                    Uri mUri;
                    mUri = data.getData();
                    cropPhoto(mUri);
                    break;
                case REQUEST_PHOTOGRAPH:
                    // Rebuilds the URI of the camera shot from the path set in takePhoto. If the
                    // activity was recreated in between, mPhotoPath is restored from the saved
                    // state.
                    mUri = Uri.fromFile(new File(mPhotoPath));
                    // On API 23 and up, the file URI is replaced by a FileProvider content URI
                    // under the same authority that takePhoto used when creating the file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mUri = FileProvider.getUriForFile(this,
                                String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"), new File
                                        (mPhotoPath));
                    }
                    cropPhoto(mUri);
                    break;
            }
        }
    }

    /**
     * Starts the system crop action with a 1:1 aspect ratio and a 160 by 160 output. The crop
     * writes to a new file, and both the source and target URIs are granted to every activity that
     * can handle the intent.
     */
    private void cropPhoto(Uri inputUri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);
        intent.putExtra("return-data", true);

        // A new timestamped .jpeg name is used so the crop output is a separate file from the
        // camera's .jpg source. For example, a timestamp of 123 gives IMAGE_PATH followed by
        // Diibear123.jpeg. It must be assigned before the activity starts so the crop result
        // uploads this file.
        mPhotoPath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis() + ".jpeg";
        Uri uri = Uri.fromFile(new File(mPhotoPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this,
                    String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"), new File(mPhotoPath));
            // Grants read access on the output URI to this app's own package, in addition to the
            // per-handler grants below.
            grantUriPermission(this.getPackageName(),
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Grants are given per package because the handling crop activity belongs to another app.
        // It must read the input URI and write the output URI.
        List<ResolveInfo> resInfoList =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            grantUriPermission(packageName, inputUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // The output URI is set after the grants, so the same URI that received the permissions is
        // the one handed to the cropper.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP_BIG_PICTURE);
    }

    /**
     * upload new avatar
     */
    private void uploadNewAvatar() {
        // When offline, returns without a message. The cropped file stays on disk and the avatar
        // views stay unchanged.
        if (!CommonUtils.isNetworkConnected()) {
            return;
        }
        showLoadDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        // The form field avatar carries the local path of the cropped file.
        params.put("avatar", mPhotoPath);
        String url = String.format("/api/guardian/profile/%1$s/avatar/", GlobalParams.currentUser.getGuardianId());
        HttpManager.postForm(url, params, this, new HttpManager.OnResponse<NetworkBean.PostToEditAvatarRsp>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public NetworkBean.PostToEditAvatarRsp analyseResult(String result) {
                LogUtils.d(result);
                // analyseResult runs before onSuccess. On status 1 it stores the new URL in the
                // shared user and the local database. A SQL failure is only logged, so the UI
                // still updates.
                NetworkBean.PostToEditAvatarRsp rsp = JsonUtils.fromJson(result, NetworkBean.PostToEditAvatarRsp.class);
                if (rsp.status == 1) {
                    GlobalParams.currentUser.setAvatar(rsp.avatar);
                    try {
                        dbManager.updateUser(GlobalParams.currentUser);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.PostToEditAvatarRsp rsp) {
                // The images are reloaded only when the status is 1 and the returned URL is
                // non-empty. An empty URL leaves the old images shown, and any other status shows
                // the failure toast.
                if (rsp.status == 1) {
                    mAvatarUrl = rsp.avatar;
                    if (!TextUtils.isEmpty(mAvatarUrl)) {
                        BitmapUtils.loadBitmap(act, mAvatarUrl, mUserAvatarIv, R.drawable
                                .default_user_avatar, R
                                .drawable.default_user_avatar);
                        // This reads the URL that analyseResult already stored on the shared user,
                        // which is the same value as mAvatarUrl.
                        Glide.with(act).load(GlobalParams.currentUser.getAvatar()).apply(RequestOptions.bitmapTransform(new
                                GlideBlurformation
                                (act))).into(img_background);
                        GlobalParams.currentUser.setAvatar(mAvatarUrl);
                        // Raises the shared flag that records the profile as changed in this
                        // session.
                        GlobalParams.isProfileChanged = true;
                    }
                } else {
                    PromptManager.showToast(getResources().getString(R.string
                            .toast_edit_info_failed));
                }
            }
        });
    }

    private void getDataFromServer() {
        String url = String.format("/api/guardian/profile/%1$d/", GlobalParams.currentUser.getGuardianId());
        HttpManager.get(url, this, new HttpManager.OnResponse<NetworkBean.UserInfo>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public NetworkBean.UserInfo analyseResult(String result) {
                LogUtils.d(result);
                // Copies the name, contact number, email and address into the shared user and the
                // local database before onSuccess runs. Later REQUEST_UPDATE results therefore
                // read server values as the baseline.
                NetworkBean.UserInfo rsp = JsonUtils.fromJson(result, NetworkBean.UserInfo.class);
                GlobalParams.currentUser.setFullName(rsp.name);
                GlobalParams.currentUser.setContact_no(rsp.contact_no);
                GlobalParams.currentUser.setEmail(rsp.email);
                GlobalParams.currentUser.setAddress(rsp.address);
                try {
                    dbManager.updateUser(GlobalParams.currentUser);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.UserInfo rsp) {
                // A null response leaves the views showing the cached values from
                // initWidgetProperty.
                if (rsp == null) {
                    return;
                }
                mNameTv.setText(rsp.name);
                mTelTv.setText(rsp.contact_no);
                mEmailTv.setText(rsp.email);
                mAddressTv.setText(rsp.address);
            }
        });
    }

    @OnClick({R.id.b_back, R.id.rl_edit_name, R.id.rl_edit_tel, R.id.rl_edit_email, R.id.rl_edit_address, R.id
            .rl_bind_phone, R
            .id.rl_profile_top, R.id.rl_face_info})
    public void onClick(View view) {
        // A fresh bundle is made per click. Only the field-edit cases fill it.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.rl_edit_name:
                // Each edit case checks canEditInfo on its own. The back and face cases do not
                // check it.
                if (!canEditInfo) {
                    return;
                }

                // Each field row sends its own changeUserInfoType code, from 255 to 258, together
                // with the text currently shown as the starting value.
                mBundle.putInt("changeUserInfoType", 255);
                mBundle.putString("changeInfo", mNameTv.getText().toString());

                Intent intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(mBundle);
                startActivityForResult(intent, REQUEST_UPDATE_NAME);
                break;
            case R.id.rl_edit_tel:
                if (!canEditInfo) {
                    return;
                }

                mBundle.putInt("changeUserInfoType", 256);
                mBundle.putString("changeInfo", mTelTv.getText().toString());

                intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(mBundle);
                startActivityForResult(intent, REQUEST_UPDATE_TEL);
                break;
            case R.id.rl_edit_email:
                if (!canEditInfo) {
                    return;
                }

                mBundle.putInt("changeUserInfoType", 257);
                mBundle.putString("changeInfo", mEmailTv.getText().toString());
                intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(mBundle);
                startActivityForResult(intent, REQUEST_UPDATE_EMAIL);
                break;
            case R.id.rl_edit_address:
                if (!canEditInfo) {
                    return;
                }

                mBundle.putInt("changeUserInfoType", 258);
                mBundle.putString("changeInfo", mAddressTv.getText().toString());
                intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(mBundle);
                startActivityForResult(intent, REQUEST_UPDATE_ADDRESS);
                break;
            case R.id.rl_bind_phone:
                if (!canEditInfo) {
                    return;
                }

                Intent mIntent = new Intent(act, AccountSecurityActivity.class);
                mIntent.putExtra("bind_profile", true);
                // phoneNumber holds whatever the last checkBindStatus response gave, or an empty
                // string if none has arrived yet.
                mIntent.putExtra("phoneNumber", phoneNumber);
                startActivity(mIntent);
                break;
            case R.id.rl_profile_top:
                if (!canEditInfo) {
                    return;
                }

                showMenuDialog();
                break;
            case R.id.rl_face_info:
                // Passes the face URL and creation date of the first entry kept by getZhajiFace.
                Intent intent1 = new Intent(act, EntryFaceActivity.class);
                intent1.putExtra("teacher_face", true);
                intent1.putExtra("teacher_face_img", mFaceData.getFace_url());
                intent1.putExtra("teacher_face_date", mFaceData.getCreate_date());
                startActivity(intent1);
                break;

        }
    }

    private void showMenuDialog() {
        // The dialog is anchored to the bottom, spans the full width, is as tall as its content,
        // and has its decor padding removed so it touches the screen edges.
        if (avatarMenuDialog == null) {
            View contentView = LayoutInflater.from(act).inflate(R.layout.popup_take_photo, null);
            avatarMenuDialog = new Dialog(act, R.style.Theme_Light_Dialog);
            Window window = avatarMenuDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowLayoutParams);
            avatarMenuDialog.setContentView(contentView);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_take_photo:
                            takePhoto();
                            break;
                        case R.id.tv_select_photo:
                            selectPhoto();
                            break;
                        default:
                            break;
                    }
                    // Every button, cancel included, closes the dialog after its action runs.
                    avatarMenuDialog.cancel();
                }
            };

            TextView takePhotoTv = (TextView) contentView.findViewById(R.id.tv_take_photo);
            TextView selectPhotoTv = (TextView) contentView.findViewById(R.id.tv_select_photo);
            TextView cancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);
            takePhotoTv.setOnClickListener(listener);
            selectPhotoTv.setOnClickListener(listener);
            cancelTv.setOnClickListener(listener);
        }
        // Guards against calling show twice when the header is tapped again while the menu is
        // open.
        if (!avatarMenuDialog.isShowing()) {
            avatarMenuDialog.show();
        }
    }

    private void selectPhoto() {
        // Without external storage, no picker is launched and only a toast is shown.
        if (!SdCardUtils.externalStorageAvailable()) {
            showToast(R.string.no_sd_card);
            return;
        }

        // The image directory is created only when IMAGE_PATH is absolute. A relative path skips
        // the mkdirs call.
        File imagePath = new File(ConstantValues.IMAGE_PATH);
        if (imagePath.isAbsolute()) {
            imagePath.mkdirs();
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void takePhoto() {
        if (!SdCardUtils.externalStorageAvailable()) {
            Toast.makeText(act, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File imagePath = new File(ConstantValues.IMAGE_PATH);
        if (imagePath.isAbsolute()) {
            imagePath.mkdirs();
        }
        // The camera writes to this .jpg file. The crop step later reads it and writes a separate
        // .jpeg.
        mPhotoPath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis() + ".jpg";
        // 下面这句指定调用相机拍照后的照片存储的路径
        Uri uri = Uri.fromFile(new File(mPhotoPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this,
                    String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"), new File(mPhotoPath));
            // Lets the camera app read the content URI. onActivityResult rebuilds the same URI
            // from mPhotoPath instead of reading the result intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_PHOTOGRAPH);
    }


    private void checkBindStatus() {
        // A new buffer per call, so repeated resumes do not stack old numbers. analyseResult fills
        // it and onSuccess reads it.
        StringBuffer buffer = new StringBuffer();
        HttpManager.get("/api/shortmessage/get_binding_status/", null, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("area_code")) {
                    String areacode = jsonObject.get("area_code").getAsString();
                    // Drops the first two characters of area_code. For example, 0044 becomes "+44
                    // " in front of the number.
                    buffer.append("+").append(areacode.substring(2)).append(" ");
                }
                if (jsonObject.has("phone_number")) {
                    String phoneNumber1 = jsonObject.get("phone_number").getAsString();
                    // The stored phoneNumber has no area code, while the buffer holds the
                    // formatted version for display.
                    phoneNumber = jsonObject.get("phone_number").getAsString();
                    buffer.append(phoneNumber1);
                }
                // The status code is read from a second parse of the same response.
                return new JsonParser().parse(result).getAsJsonObject().get("status_code").getAsInt();
            }

            @Override
            public void onSuccess(Integer str) {
                // Both branches show the formatted number. A status of 0 also reveals the bind
                // button, and any other status hides it.
                if (str == 0) {
                    isBind = false;
                    btn_bind.setVisibility(View.VISIBLE);
                    tv_mobile_phone.setText("");
                    tv_mobile_phone.setVisibility(View.VISIBLE);
                    tv_mobile_phone.setText(buffer.toString());
                } else {
                    isBind = true;
                    btn_bind.setVisibility(View.GONE);
                    tv_mobile_phone.setText("");
                    tv_mobile_phone.setVisibility(View.VISIBLE);
                    tv_mobile_phone.setText(buffer.toString());
                }
            }
        });
    }

    /**
     * 获取当前用户是否已经采集人脸信息
     */
    private void getZhajiFace() {
        // Only a response status of 0 passes the data on. Any other status becomes null, and
        // onSuccess then leaves the face label and mFaceData untouched.
        HttpManager.get("/api/zhaji/faces/", this, new HttpManager.OnResponse<ZhaJiData>() {
            @Override
            public ZhaJiData analyseResult(String result) {
                ZhaJiData data = JsonUtils.fromJson(result, ZhaJiData.class);
                if (data.getStatus() == 0) {
                    return data;
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(ZhaJiData zhaJiData) {
                // A non-null list switches the label to the collected text, even when the list is
                // empty. mFaceData changes only when at least one entry exists.
                if (zhaJiData != null && zhaJiData.getData() != null) {
                    tv_profile_face.setText(getResources().getString(R.string.txt_entry_collection));
                    if (zhaJiData.getData().size() > 0) {
                        mFaceData = zhaJiData.getData().get(0);
                    }
                }
            }
        });
    }


    /**
     * 收到用户信息变化事件时，刷新人脸信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventHandler(UserInfoChangeEvent event) {
        // Face data is reloaded only for events that ask for a refresh.
        if (event.isNeedRefresh()) {
            getZhajiFace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventInfo(MemberInfoChangeEvent event) {
        // Any member-info change reloads the committee description, so text edited in
        // ChangeMemberInfoActivity shows up here.
        getIsOrNotJiaWeiHui();
    }
}
