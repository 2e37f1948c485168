/*
 * Takes one face photo through a Camera2 preview, saves it, and reports the saved file's path to
 * other screens through an event before closing. Setup requests storage permission, reads the
 * studentId extra and takes the camera proxy from the preview view. A capture tap installs the
 * image listener and then requests a still picture. The listener passes each image to a background
 * task, which copies its bytes, saves them and closes the image. Back on the main thread, the task
 * posts a FaceSuccessEvent and finishes the activity.
 */
package com.zenvetia.diibear.module.customcamera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.media.ImageReader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.customcamera.event.FaceSuccessEvent;
import com.zenvetia.diibear.module.customcamera.view.Camera2Proxy;
import com.zenvetia.diibear.module.customcamera.view.Camera2TextureView;
import com.zenvetia.diibear.module.customcamera.view.ImageUtils;

import java.io.File;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceCustomCameraActivity extends BaseActivity {

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.btn_capture)
    ImageButton btnCapture;
    @BindView(R.id.iv_turn)
    ImageView iv_turn;
    @BindView(R.id.rl_button_view)
    RelativeLayout rlButtonView;
    @BindView(R.id.take_photo)
    Camera2TextureView takePhoto;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.relative_camera)
    RelativeLayout relativeCamera;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.relative_pic)
    RelativeLayout relativePic;
    /**
     * Taken from the preview view in initView; the click handler and the background save task both
     * use it, so it must be set before any capture.
     */
    private Camera2Proxy mCameraProxy;
    /**
     * Stays 0 when the intent has no extras or no studentId key, since Bundle.getLong defaults to
     * 0.
     */
    private long studentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_custom_camera;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The permission prompt is asynchronous, so setup continues at once without waiting for
        // the user's answer.
        requestWritePermission();

        initIntent();
        initView();
    }

    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            studentId = extras.getLong("studentId");
        }
    }

    private void initView() {
        mCameraProxy = takePhoto.getCameraProxy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestWritePermission() {
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @OnClick({R.id.btn_capture, R.id.tv_cancle, R.id.iv_turn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.btn_capture:
                // The listener is installed just before the capture request so that the resulting
                // still image goes to the save task.
                mCameraProxy.setImageAvailableListener(mOnImageAvailableListener);
                mCameraProxy.captureStillPicture();
                break;
            case R.id.iv_turn:
                // Switches camera ids: id 0 when the front camera is active, otherwise id 1, then
                // reopens at the proxy's stored width and height.
                if (mCameraProxy.isFrontCamera())
                    mCameraProxy.setmCameraId(0);
                else
                    mCameraProxy.setmCameraId(1);
                mCameraProxy.switchCamera(mCameraProxy.getNewWidth(),mCameraProxy.getNewHeigth());
                break;
            default:
                break;
        }
    }

    private ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // Takes one image per callback and hands it to a new task, which closes the Image so
            // the reader can reuse its buffer.
            new ImageSaveTask().execute(reader.acquireNextImage());
        }
    };

    private class ImageSaveTask extends AsyncTask<Image, Void, File> {
        @Override
        protected File doInBackground(Image... params) {
            // Only the first plane is read; the decode below treats its bytes as an encoded image.
            ByteBuffer byteBuffer = params[0].getPlanes()[0].getBuffer();

            // The bytes are copied out because the buffer belongs to the Image, which is closed
            // further down.
            byte[] bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);

            File file;
            long l1 = System.currentTimeMillis();
            // Front-camera shots pay for a full decode and re-encode, while other shots are
            // written byte for byte.
            if (mCameraProxy.isFrontCamera()) {
                // front camera images are mirrored before saving
                Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                long l2 = System.currentTimeMillis();
                bm = ImageUtils.rotateBitmap(bm, 0, true, true);
                long l3 = System.currentTimeMillis();
                file = ImageUtils.saveBitmap(bm);
                bm.recycle();
                params[0].close();
            } else {

                file = ImageUtils.saveImage(bytes);
                params[0].close();
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            // Runs on the main thread with the saved file; receivers get its absolute path, then
            // this screen closes.
            postEvent(new FaceSuccessEvent(file.getAbsolutePath()));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSuccess(FaceSuccessEvent event) {
        finish();
    }


}
