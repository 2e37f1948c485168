/*
 * Registers a person who will pick up a student: it collects name, gender, phone, relationship and
 * an IC number, plus an optional avatar photo and a required drawn signature, then posts them as a
 * form. The avatar comes back through PictureSelector into mPhotoPath, and the signature comes
 * back from PaintActivity into signPath and isSign; onActivityResult is the single place where
 * both land. The next button checks the fields, then isSign, then the agreement box, in that
 * order, before commitInfo sends everything with the studentId extra from the launching intent. A
 * parsed response with status 1 posts a ReceiveEvent and closes the screen.
 */
package com.zenvetia.diibear.module.login.receive;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.king.signature.PaintActivity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.ZhaJiData;
import com.zenvetia.diibear.model.parentinvite.CodeBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.event.ReceiveEvent;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.PermissionUtils;
import com.zenvetia.diibear.util.SdCardUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 来接孩子信息登记页面
 */
public class ReceiveActivity extends BaseActivity {

    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.tv_upload)
    CustomerTextView tvUpload;
    @BindView(R.id.iv_user_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.rl_edit_profile_rooter)
    RelativeLayout rlEditProfileRooter;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    /**
     * Its trimmed text is sent as the phone parameter and is one of the five values the next
     * button requires.
     */
    @BindView(R.id.et_birth)
    AppCompatEditText etBirth;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.at_birth)
    AppCompatTextView atBirth;
    @BindView(R.id.sign_rl)
    RelativeLayout signRl;
    /**
     * Must be checked before commitInfo runs; an unchecked box gives the same please_fill_in toast
     * as an empty field.
     */
    @BindView(R.id.check_agree)
    AppCompatCheckBox check_agree;
    /**
     * Its trimmed text is sent as relationship; initOptionPicker can also fill it from the picker
     * lists.
     */
    @BindView(R.id.at_relationship)
    AppCompatEditText atRelationship;
    @BindView(R.id.at_name)
    AppCompatTextView atName;
    @BindView(R.id.at_ic_num)
    AppCompatTextView atIcNum;
    /**
     * Its trimmed text is sent as the ic parameter and must not be empty for the next button to
     * proceed.
     */
    @BindView(R.id.at_ic_num_et)
    AppCompatEditText atIcNumEt;
    @BindView(R.id.at_sfz)
    AppCompatTextView atSfz;

    /**
     * Shows the signature bitmap decoded from the file PaintActivity returns.
     */
    @BindView(R.id.iv_show)
    ImageView ivShow;

    /**
     * 启动照相请求码
     */
    public final static int REQUEST_PHOTOGRAPH = 99;
    /**
     * 启动图库请求码
     */
    public final static int REQUEST_IMAGE = 100;
    /**
     * 剪切图片请求码
     */
    public final static int REQUEST_CROP_BIG_PICTURE = 0;
    private static final int REQUEST_UPDATE_EMAIL = 3;
    private static final int REQUEST_UPDATE_NAME = 1;
    private static final int REQUEST_UPDATE_TEL = 2;
    private static final int REQUEST_UPDATE_ADDRESS = 4;
    private static final int REQUEST_UPDATE_MOBILE_PHONE = 5;
    private String mAvatarUrl;
    /**
     * Stays empty until a photo is chosen, and commitInfo adds the avatar parameter only when it
     * is not empty; takePhoto, cropPhoto and the PictureSelector result each overwrite it.
     */
    private String mPhotoPath = "";
    /**
     * Built on the first showMenuDialog call and reused afterwards, so its listeners are set up
     * only once.
     */
    private Dialog avatarMenuDialog;
    /**
     * Chinese relationship labels filled in onBindFinish; the picker's selected index is read back
     * from whichever list it was given.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<String> enOptions1Items = new ArrayList<>();
    private String defaultRelation;
    /**
     * -1 means no radio button was tapped yet and blocks the next button; the radio handlers set 0
     * for male and 1 for female, and it is sent as "0" or "1".
     */
    private int gender = -1;
    private String fromDate;
    private ZhaJiData.DataBean mFaceData;
    /**
     * Storage and camera permissions, requested in onBindFinish only when not already held.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Becomes true only when the returned signature file decodes to a bitmap; the next button will
     * not submit while it is false.
     */
    private boolean isSign;
    /**
     * File path returned by PaintActivity under the "path" extra; sent as the signature parameter
     * when not empty.
     */
    private String signPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onBindFinish() {
        // Runtime permission requests apply from API 23 on; below that, permissions are granted at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!PermissionUtils.hasPermission(perms, act))
                PermissionUtils.requestRxPermissions(perms, act);

        initWidgetProperty();

        // Labels are appended in display order, so picker index 0 is the first label added here.
        options1Items.add("爸爸");
        options1Items.add("妈妈");
        options1Items.add("爷爷");
        options1Items.add("奶奶");
        options1Items.add("外公");
        options1Items.add("外婆");
        options1Items.add("姑姑");
        options1Items.add("姑父");
        options1Items.add("阿姨");
        options1Items.add("姨夫");
        options1Items.add("舅舅");
        options1Items.add("舅妈");
        options1Items.add("叔叔");
        options1Items.add("婶婶");
        options1Items.add("伯伯");
        options1Items.add("伯母");

        enOptions1Items.add("Father");
        enOptions1Items.add("Mother");
        enOptions1Items.add("Grandfather");
        enOptions1Items.add("Grandmother");
        enOptions1Items.add("Uncle");
        enOptions1Items.add("Aunt");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置控件属性
     */
    protected void initWidgetProperty() {
        tService.setText(getResources().getString(R.string.please_receive_info));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_info;
    }

    /**
     * The three blocks below each test the request code on their own rather than as one chain, and
     * every block also requires RESULT_OK, so a cancelled camera, gallery, picker or signature
     * screen leaves the earlier state untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Bitmap bitmap;

            switch (requestCode) {

                // cropPhoto sets mPhotoPath to the crop output file just before launching the
                // cropper, so this decodes the cropped image rather than the source.
                case REQUEST_CROP_BIG_PICTURE:
                    if (mPhotoPath != null) {
                        bitmap = BitmapFactory.decodeFile(mPhotoPath);
                        mUserAvatarIv.setImageBitmap(bitmap);
                    }
                    break;
                case REQUEST_PHOTOGRAPH:
                    // From API 23 the file is wrapped through FileProvider; the formatted
                    // authority becomes "com.zenvetia.diibear.china.shiwai.avatar.provider" and
                    // must match a declared provider, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = Uri.fromFile(new File(mPhotoPath));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        uri = FileProvider.getUriForFile(this, String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"), new File(mPhotoPath));
                    cropPhoto(uri);
                    break;

                case REQUEST_IMAGE:

                    // A gallery pick returns the chosen image's URI in the result intent, which is
                    // then cropped like a camera photo.
                    cropPhoto(data.getData());
                    break;

            }
        }
        // 图片选择器返回的结果
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first item is used; the gallery is limited to one selection, and the camera
            // yields one shot. getCompressPath is filled because both launches set compress(true).
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && !localMediaList.isEmpty()) {
                mPhotoPath = localMediaList.get(0).getCompressPath();
                Bitmap bitmap = BitmapFactory.decodeFile(mPhotoPath);
                mUserAvatarIv.setImageBitmap(bitmap);
            }
        }

        // 101 is the request code openBlank passes to PaintActivity, which returns the saved file
        // path under "path".
        if (requestCode == 101 && resultCode == RESULT_OK) {
            signPath = data.getStringExtra("path");
            Bitmap bitmap = BitmapFactory.decodeFile(signPath);
            if (bitmap != null) {
                ivShow.setImageBitmap(bitmap);
                isSign = true;
            }

        }


    }

    /**
     * 裁剪图片
     *
     * @param data
     */
    private void cropPhoto(Uri data) {
        // Builds an implicit crop intent with a 1:1 frame and a 160 by 160 output, handled by
        // whatever installed app answers this action.
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 160);// 输出图片大小
        intent.putExtra("outputY", 160);
        intent.putExtra("return-data", true);

        // A new timestamped file name is made on each call, for example IMAGE_PATH followed by
        // Diibear, the millisecond clock value and .jpeg, so earlier crops are not overwritten.
        mPhotoPath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis() + ".jpeg";
        Uri outputUri = Uri.fromFile(new File(mPhotoPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            outputUri = FileProvider.getUriForFile(this, String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"), new File(mPhotoPath));
            grantUriPermission(getPackageName(), outputUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The cropper runs in another app, so every activity able to handle the intent gets read
        // and write access to both the source and the output URI before the launch.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, data, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The cropper writes into outputUri, and onActivityResult reads the same file through
        // mPhotoPath under REQUEST_CROP_BIG_PICTURE.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP_BIG_PICTURE);
    }


    /**
     * 提交接送人信息
     */
    private void commitInfo() {
        // Without a connection nothing is sent and no message is shown.
        if (CommonUtils.isNetworkConnected()) {
            // The loading dialog opened here is closed in onCompleted.
            showLoadDialog();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("name", etName.getText().toString().trim());
            params.put("gender", gender + "");
            if (!TextUtils.isEmpty(mPhotoPath)) {
                params.put("avatar", mPhotoPath);
            }
            if (!TextUtils.isEmpty(signPath)) {
                params.put("signature", signPath);
            }
            // The phone value is read from etBirth.
            params.put("phone", etBirth.getText().toString().trim());

            params.put("relationship", atRelationship.getText().toString().trim());
            params.put("ic", atIcNumEt.getText().toString().trim());
            // Defaults to 0 when the launching intent carries no studentId extra.
            params.put("student", getIntent().getIntExtra("studentId", 0) + "");

            HttpManager.postForm("/api/guardians/pickup/guardian/",
                    params, this, new HttpManager.OnResponse<CodeBean>() {
                        @Override
                        public void onCompleted() {
                            cancelLoadDialog();
                        }

                        @Override
                        public CodeBean analyseResult(String result) {
                            try {
                                return JsonUtils.fromJson(result, CodeBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        public void onErrorMsgBody(String codeBody) {
                            super.onErrorMsgBody(codeBody);
                        }

                        @Override
                        public void onFailed(int code, String body, String msg) {
                            super.onFailed(code, body, msg);
                        }

                        @Override
                        public void onSuccess(CodeBean bean) {
                            // analyseResult returns null when the response cannot be parsed, so
                            // the event is posted and the screen closes only on a parsed response
                            // with status 1; any other status shows the server's error.
                            if (bean != null && bean.getStatus() == 1) {
                                postEvent(new ReceiveEvent());
                                finish();
                            } else if (bean != null) {
                                showToast(bean.getError());
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.b_back, R.id.tv_upload, R.id.iv_user_avatar, R.id.btn_next, R.id.rb_female, R.id.rb_male, R.id.sign_rl, R.id.iv_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            // Both radio buttons are set by hand so exactly one stays checked, and gender records
            // the choice.
            case R.id.rb_female:
                rbFemale.setChecked(true);
                rbMale.setChecked(false);
                gender = 1;
                break;
            case R.id.rb_male:
                rbMale.setChecked(true);
                rbFemale.setChecked(false);
                gender = 0;
                break;

            // Checks run in a fixed order. For example, with all five fields filled and a gender
            // chosen, an unsigned form shows please_sign; a signed form with the box unchecked
            // shows please_fill_in; only a signed and agreed form reaches commitInfo.
            case R.id.btn_next:
                if (!TextUtils.isEmpty(etName.getText().toString().trim()) && gender != -1 &&
                        !TextUtils.isEmpty(atRelationship.getText().toString().trim()) &&
                        !TextUtils.isEmpty(atIcNumEt.getText().toString().trim())
                        && !TextUtils.isEmpty(etBirth.getText().toString().trim())) {
                    if (!isSign) {
                        showToast(getResources().getString(R.string.please_sign));

                    } else if (check_agree.isChecked()) {
                        commitInfo();
                    } else {
                        showToast(getResources().getString(R.string.please_fill_in));
                    }
                } else {
                    showToast(getResources().getString(R.string.please_fill_in));
                }
                break;
            // The avatar image and the upload label open the same photo menu.
            case R.id.iv_user_avatar:
            case R.id.tv_upload:
                showMenuDialog();
                break;

            case R.id.sign_rl:
                openBlank();
                break;
        }

    }

    public void openBlank() {
        // Opens the drawing screen with crop off and PNG format; request code 101 ties its result
        // to the signature branch of onActivityResult.
        Intent intent = new Intent(ReceiveActivity.this, PaintActivity.class);
        intent.putExtra("crop", false);
        intent.putExtra("format", "PNG");
        startActivityForResult(intent, 101);

    }

    /**
     * 显示头像选择菜单
     */
    private void showMenuDialog() {
        // Created only once; later calls skip straight to showing the existing dialog.
        if (avatarMenuDialog == null) {
            View view = LayoutInflater.from(act).inflate(R.layout.popup_take_photo, null);
            avatarMenuDialog = new Dialog(act, R.style.Theme_Light_Dialog);
            Window window = avatarMenuDialog.getWindow();
            // Pinned to the bottom with no decor padding so the menu sits flush with the screen
            // edge.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);

// 在底部，宽度撑满
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            avatarMenuDialog.setContentView(view);


            // Both menu choices use PictureSelector with request code PictureConfig.CHOOSE_REQUEST,
            // which onActivityResult handles. Cancel only closes the dialog, and every tap closes it.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int id = v.getId();
                    if (id == R.id.tv_take_photo) {
                        // Camera capture with crop and compression enabled; the result comes back
                        // under CHOOSE_REQUEST with a compressed file path.
                        PictureSelector.create(act)
                                .openCamera(PictureMimeType.ofImage())
                                .enableCrop(true)
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else if (id == R.id.tv_select_photo) {
                        // Gallery in multiple-selection mode, but max and min are both 1, so
                        // exactly one image is returned.
                        PictureSelector.create(act)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .enableCrop(true)
                                .compress(true)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                    // Runs for every button in the menu, including cancel, so the dialog always
                    // closes after a tap.
                    avatarMenuDialog.cancel();

                }
            };
            TextView tvTakePhoto = (TextView) view.findViewById(R.id.tv_take_photo);
            TextView tvSelectPhoto = (TextView) view.findViewById(R.id.tv_select_photo);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvTakePhoto.setOnClickListener(onClickListener);
            tvSelectPhoto.setOnClickListener(onClickListener);
            tvCancel.setOnClickListener(onClickListener);

        }
        // Guards against showing the same dialog twice when the trigger is tapped again while it
        // is open.
        if (!avatarMenuDialog.isShowing()) {
            avatarMenuDialog.show();
        }
    }

    /**
     * 打开系统图库选取照片
     */
    private void selectPhoto() {
        // Without external storage nothing is launched and a no_sd_card toast is shown.
        if (!SdCardUtils.externalStorageAvailable()) {
            showToast(R.string.no_sd_card);
            return;
        }

        File file = new File(ConstantValues.IMAGE_PATH);
        // Creates the image folder only when IMAGE_PATH is an absolute path.
        if (file.isAbsolute()) file.mkdirs(); // 保证路径存在
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked URI returns under REQUEST_IMAGE and is passed on to cropPhoto.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Without external storage the camera is not started.
        if (!SdCardUtils.externalStorageAvailable()) {
            Toast.makeText(act, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(ConstantValues.IMAGE_PATH);
        if (file.isAbsolute()) file.mkdirs(); // 保证路径存在
        // The camera writes its full-size picture to this path, which the REQUEST_PHOTOGRAPH
        // branch wraps as a URI and sends to cropPhoto.
        mPhotoPath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis() + ".jpg";
        Uri uri = Uri.fromFile(new File(mPhotoPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this, String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"), new File(mPhotoPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Passing EXTRA_OUTPUT makes the camera save to the file instead of returning only a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_PHOTOGRAPH);

    }

    /**
     * 选择关系
     */
    private void initOptionPicker() {
        // The listener indexes options1Items or enOptions1Items by the same Utils.isZh check that
        // chooses the list shown below, so the selected index reads from the list that was
        // displayed; it fills the field and keeps the label in defaultRelation.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (Utils.isZh(act)) {
                    atRelationship.setText(options1Items.get(options1));
                    defaultRelation = options1Items.get(options1);
                } else {
                    atRelationship.setText(enOptions1Items.get(options1));
                    defaultRelation = enOptions1Items.get(options1);
                }


            }
        })
                .setContentTextSize(20)
                .setSelectOptions(0)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();

        // Chinese locales get the Chinese labels; every other locale gets the English list.
        if (Utils.isZh(act)) {
            pvOptions.setPicker(options1Items);
        } else {
            pvOptions.setPicker(enOptions1Items);
        }
        pvOptions.show();
    }


}
