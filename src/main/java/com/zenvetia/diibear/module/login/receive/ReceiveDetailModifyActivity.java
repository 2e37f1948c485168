/*
 * Fills the form from the intent extras, and the "status" extra decides which controls appear: 0
 * shows the agree/refuse row, anything else shows commit. Agree and refuse send a DELETE with the
 * status in the query. Commit checks four fields and posts the form, with a picked photo's
 * compressed path if there is one. Both paths share done(), which closes the loading dialog; on
 * status 1 it posts ReceiveEvent and finishes, otherwise it shows the error text.
 */
package com.zenvetia.diibear.module.login.receive;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.parentinvite.CodeBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.event.ReceiveEvent;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.List;

/**
 * One pick-up person of the child, from the list's extras. A person still waiting for approval
 * (status 0) is agreed to or refused (DELETE_RECEIVE with that status); any other is edited and
 * saved (MODIFY_RECEIVE). Either way the list is told to reload through ReceiveEvent.
 */
public class ReceiveDetailModifyActivity extends BaseActivity {

    /**
     * Status values placed in the DELETE query; for example, id 7 with agree gives
     * "/api/guardians/pickup/7/detail/?status=1".
     */
    static final int STATUS_AGREE = 1;
    static final int STATUS_REFUSE = 2;

    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.iv_user_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.tv_upload)
    CustomerTextView tvUpload;
    @BindView(R.id.at_class)
    AppCompatTextView atClass;
    @BindView(R.id.et_class)
    AppCompatEditText etClass;
    @BindView(R.id.at_gender)
    AppCompatTextView atGender;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.et_gender)
    AppCompatTextView etGender;
    @BindView(R.id.at_name)
    AppCompatTextView atName;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.at_birth)
    AppCompatTextView atBirth;
    @BindView(R.id.et_birth)
    AppCompatEditText etBirth;
    @BindView(R.id.at_relationship)
    AppCompatTextView atRelationship;
    @BindView(R.id.at_relationship_content)
    AppCompatEditText atRelationshipContent;
    @BindView(R.id.at_sfz)
    AppCompatTextView atSfz;
    @BindView(R.id.et_sfz)
    AppCompatEditText etSfz;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_refuse_detail)
    TextView tvRefuseDetail;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_action)
    LinearLayout rlAction;
    @BindView(R.id.rl_edit_profile_rooter)
    RelativeLayout rlEditProfileRooter;

    /**
     * 0 for male and 1 for female, set by the radio buttons and sent in the form as is.
     */
    private int gender;
    /**
     * Empty until a photo is picked; only a non-empty path is added to the form.
     */
    private String mPhotoPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_detail_modify;
    }

    @Override
    protected void onBindFinish() {
        Intent intent = getIntent();
        tService.setText(R.string.please_receive_info);
        etName.setText(intent.getStringExtra("name"));
        // The phone sits in the et_birth field, as on the registration screen.
        etBirth.setText(intent.getStringExtra("phone"));
        atRelationshipContent.setText(intent.getStringExtra("relationship"));
        etSfz.setText(intent.getStringExtra("ic"));
        // A missing gender extra defaults to 0, which checks the male button.
        gender = intent.getIntExtra("gender", 0);
        rbMale.setChecked(gender == 0);
        rbFemale.setChecked(gender == 1);
        BitmapUtils.loadBitmap(act, intent.getStringExtra("image"), mUserAvatarIv,
                R.drawable.ic_new_invite_parent, R.drawable.ic_new_invite_parent);
        // A missing status extra defaults to -1, so the screen opens in edit mode.
        boolean pending = intent.getIntExtra("status", -1) == 0;
        rlAction.setVisibility(pending ? View.VISIBLE : View.GONE);
        tvCommit.setVisibility(pending ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.rb_male:
                // The other button is unchecked by hand so that exactly one stays checked and
                // matches gender.
                gender = 0;
                rbFemale.setChecked(false);
                break;
            case R.id.rb_female:
                gender = 1;
                rbMale.setChecked(false);
                break;
            case R.id.tv_upload:
                // Opens the gallery for exactly one image, cropped and compressed; the result
                // comes back in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(act)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .enableCrop(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_agree:
                changeStatus(STATUS_AGREE);
                break;
            case R.id.tv_refuse_detail:
                changeStatus(STATUS_REFUSE);
                break;
            case R.id.tv_commit:
                // All four text fields must be non-blank after trimming; the photo is optional.
                if (TextUtils.isEmpty(etName.getText().toString().trim())
                        || TextUtils.isEmpty(etBirth.getText().toString().trim())
                        || TextUtils.isEmpty(atRelationshipContent.getText().toString().trim())
                        || TextUtils.isEmpty(etSfz.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.please_fill_in));
                    return;
                }
                modify();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && !list.isEmpty()) {
                // The compressed file's path is kept both for the preview and for the form's
                // avatar field.
                mPhotoPath = list.get(0).getCompressPath();
                mUserAvatarIv.setImageBitmap(BitmapFactory.decodeFile(mPhotoPath));
            }
        }
    }

    private void modify() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // All form values are strings; the id comes from the list's extras and is 0 if missing.
        params.put("id", getIntent().getIntExtra("id", 0) + "");
        params.put("name", etName.getText().toString().trim());
        params.put("gender", gender + "");
        params.put("phone", etBirth.getText().toString().trim());
        params.put("relationship", atRelationshipContent.getText().toString().trim());
        params.put("ic", etSfz.getText().toString().trim());
        if (!TextUtils.isEmpty(mPhotoPath)) {
            params.put("avatar", mPhotoPath);
        }
        // done()'s onCompleted closes this dialog.
        showLoadDialog();
        HttpManager.postForm("/api/guardians/pickup/retrive/", params, this, done());
    }

    private void changeStatus(int status) {
        showLoadDialog();
        // The status is appended after formatting, so the path is built from the id first and the
        // status last.
        HttpManager.delete(String.format("/api/guardians/pickup/%1$d/detail/?status=", getIntent().getIntExtra("id", 0)) + status,
                this, done());
    }

    /**
     * Shared by modify and changeStatus, so both requests report results and close the screen the
     * same way.
     */
    private HttpManager.OnResponse<CodeBean> done() {
        return new HttpManager.OnResponse<CodeBean>() {
            @Override
            public void onCompleted() {
                // Closes the loading dialog that was opened before either request.
                cancelLoadDialog();
            }

            @Override
            public CodeBean analyseResult(String result) {
                // Parses the whole reply as a CodeBean; a null result makes onSuccess return
                // without doing anything.
                return JsonUtils.fromJson(result, CodeBean.class);
            }

            @Override
            public void onSuccess(CodeBean bean) {
                if (bean == null) {
                    return;
                }
                if (bean.getStatus() == 1) {
                    // Tells the list screen to reload before this screen closes.
                    postEvent(new ReceiveEvent());
                    finish();
                } else {
                    // Any status other than 1 shows the server's error text and keeps the screen
                    // open.
                    showToast(bean.getError());
                }
            }
        };
    }
}
