/*
 * Shows any face photo passed in the intent and opens the camera when upload is tapped. The shot
 * is displayed at once and handed to FaceImageUploadService in a one-item list tagged with a fresh
 * uuid. A loading dialog stays up until an event for that uuid reports an ending. Progress events
 * are ignored, a finished successful upload closes the screen, and any other ending shows a
 * failure toast.
 */
package com.zenvetia.diibear.module.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.UserInfoChangeEvent;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.profile.service.FaceImageUploadService;
import com.zenvetia.diibear.module.profile.service.FaceUploadProgressEvent;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Face entry: shows the face already collected ("teacher_face_img", "teacher_face_date") and takes
 * a new face photo, which FaceImageUploadService uploads; when it is done the profile screens are
 * told to reload through UserInfoChangeEvent.
 */
public class EntryFaceActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_FACE = 188;
    private ImageView ivFace;
    private TextView tvDate;
    /**
     * uuid of the upload in flight, renewed on each upload; events carrying any other uuid,
     * including late ones from an earlier attempt here, are ignored.
     */
    private String uuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_face;
    }

    @Override
    protected void onBindFinish() {
        ((TextView) findViewById(R.id.t_service)).setText(R.string.txt_entry_collection);
        ivFace = findViewById(R.id.iv_face);
        tvDate = findViewById(R.id.tv_date);
        findViewById(R.id.b_back).setOnClickListener(this);
        findViewById(R.id.tv_upload).setOnClickListener(this);
        // The image and date extras are read only when teacher_face is true, which
        // AttendanceFaceFragment sets only once it has fetched a face.
        if (getIntent().getBooleanExtra("teacher_face", false)) {
            BitmapUtils.loadBitmap(act, getIntent().getStringExtra("teacher_face_img"), ivFace);
            tvDate.setText(getIntent().getStringExtra("teacher_face_date"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b_back) {
            finish();
        } else {
            PictureSelector.create(act).openCamera(PictureMimeType.ofImage()).compress(true).forResult(REQUEST_FACE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, or a cancelled camera, leave the screen unchanged.
        if (requestCode != REQUEST_FACE || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list == null || list.isEmpty()) {
            return;
        }
        LocalMedia media = list.get(0);
        // Prefers the compressed file requested by compress(true) and falls back to the original
        // path when no compressed path is set.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        BitmapUtils.loadBitmap(act, path, ivFace);
        upload(path);
    }

    void upload(String path) {
        uuid = UUID.randomUUID().toString();
        UploadPhoto photo = new UploadPhoto();
        photo.setUuid(uuid);
        photo.setPhotoUri(path);
        ArrayList<UploadPhoto> photos = new ArrayList<>();
        photos.add(photo);
        Intent intent = new Intent(act, FaceImageUploadService.class);
        intent.putParcelableArrayListExtra("uploadRecordPhotoList", photos);
        startService(intent);
        showLoadDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceUpload(FaceUploadProgressEvent event) {
        // Type 2 events are skipped and keep the dialog up; any other type for this uuid ends the
        // wait.
        if (uuid == null || !uuid.equals(event.getUuid()) || event.getType() == 2) {
            return;
        }
        cancelLoadDialog();
        // Success needs both type 1 and ok, so a type 1 event with ok false still shows the
        // failure toast.
        if (event.getType() == 1 && event.isOk()) {
            showToast(R.string.txt_entry_collection);
            postEvent(new UserInfoChangeEvent(true));
            finish();
        } else {
            showToast(R.string.toast_upload_failed);
        }
    }
}
