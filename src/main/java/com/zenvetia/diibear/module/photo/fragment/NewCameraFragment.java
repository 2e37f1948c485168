/*
 * Runs a camera preview on a SurfaceView, saves each shot as a JPEG in a cache directory, and
 * passes the collected photos on to an upload screen. A capture click calls takePicture, and the
 * JPEG bytes go to handleCameraData. That method writes the file on a pool thread, posts
 * MSG_SHOW_IMAGE with the path, and then, through updateListData, adds an UploadPhoto, broadcasts
 * SERVICE_IMAGE_SELECTED and posts MSG_SAVE_IMAGE. The main-thread handler then updates the
 * thumbnail and the count badge. onResume opens the camera and onPause releases it, while the
 * preview screen can send back an edited list that replaces the shared one.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.photo.LocalPhotoPreviewActivity;
import com.zenvetia.diibear.module.photo.MediaToUploadActivity;
import com.zenvetia.diibear.module.photo.NewUploadPhotoPreviewActivity;
import com.zenvetia.diibear.module.photo.UploadPhoto2Activity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.Dialog.GroupManagerDialog;
import com.zenvetia.diibear.view.titlebar.CameraSelectTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class NewCameraFragment extends BaseFragment implements AdapterView.OnItemLongClickListener {

    /**
     * Message codes read by the handler below: MSG_SAVE_IMAGE refreshes the badge and restarts the
     * preview, and MSG_SHOW_IMAGE carries the saved file path in obj.
     */
    private static final int MSG_SAVE_IMAGE = 1;
    private static final int MSG_SHOW_IMAGE = 2;


    @BindView(R.id.btn_capture)
    ImageView mCameraIb;

    @BindView(R.id.tv_photo_count)
    TextView mCountTv;

    @BindView(R.id.iv_preview)
    ImageView mPreviewIv;

    @BindView(R.id.ib_done)
    ImageView mdoneIb;

    @BindView(R.id.surface_take_photo)
    SurfaceView surfaceTakePhoto;

    @BindView(com.luck.picture.lib.R.id.rl_title)
    CameraSelectTitleBar titleBar;

    /**
     * Photos taken in this session, in capture order. updateListData appends to it from a
     * ThreadPool worker, the main thread reads it, and onActivityResult replaces the whole list.
     */
    private ArrayList<UploadPhoto> list = new ArrayList<>();
    private Camera camera;
    /**
     * Moves UI updates from the capture worker onto the looper of the thread that builds the
     * fragment, because views must not be touched from the pool thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_IMAGE:
                    // With one photo the badge reads "1". An empty list makes the badge INVISIBLE,
                    // so its layout space is kept.
                    if (list.size() > 0) {
                        mCountTv.setVisibility(View.VISIBLE);
                        mCountTv.setText("" + list.size());
                    } else {
                        mCountTv.setVisibility(View.INVISIBLE);
                    }
                    if (camera != null) {
                        camera.startPreview();
                    }
                    break;
                case MSG_SHOW_IMAGE:

                    mPreviewIv.setVisibility(View.VISIBLE);
                    // Loads the file that was just written into the 130x130 thumbnail. The scan
                    // broadcast then asks the system media scanner to index the file.
                    BitmapUtils.loadFullyBitmap(act, new File((String) msg.obj), mPreviewIv, 130, 130);
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File((String) msg.obj))));
                    break;
            }

            // Returning false also lets the Handler's own handleMessage run; that method is not
            // overridden here.
            return false;
        }
    });

    /**
     * Stay 0 and "" when the fragment has no arguments, and are passed on to the preview screen.
     */
    private long albumId = 0;
    private String albumName = "";
    public static final String TYPE_LOCAL = "typeLocal";
    public static final String TYPE_UPLOAD = "typeUpload";
    //选中图片的广播
    public static final String SERVICE_IMAGE_SELECTED = "image_selected";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera_new;
    }

    @Override
    protected void onBindFinish() {
        // Both title-bar buttons are set up here: cancel finishes the host activity, and finish
        // sends the photos on to upload.
        titleBar.setAutoClose(false, 0);
        titleBar.setBackGroundColor(R.color.color_bg);
        titleBar.setLeftTextColor(getActivity().getResources().getColor(com.luck.picture.lib.R.color.white));
        titleBar.setLeftText2(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        titleBar.setRightText(R.string.finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to continue with no photos, so the upload screen never gets an empty
                // selection.
                if (list.size() <= 0) {
                    showToast(R.string.toast_photo_must_take);
                    return;
                }
                // selectList is reused between taps, so it is cleared first to avoid duplicates.
                // Path and compress path are both set to the same saved file.
                selectList.clear();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(list.get(i).getPhotoUri());
                    media.setCompressPath(list.get(i).getPhotoUri());
                    selectList.add(media);
                }
                Intent intent = new Intent(act, UploadPhoto2Activity.class);
                intent.putParcelableArrayListExtra("selectPics", selectList);
                // These casts assume the host activity is a MediaToUploadActivity.
                intent.putExtra("isFromAlbum", ((MediaToUploadActivity) act).isFromAlbum());
                intent.putExtra("album", ((MediaToUploadActivity) act).getAlbumModel());
                startActivity(intent);
            }
        });

        titleBar.setRightTextColor(getActivity().getResources().getColor(com.luck.picture.lib.R.color.white));

        // Keeps the camera preview bound to the surface as the surface is created and resized.
        surfaceTakePhoto.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (holder == null) {
                    return;
                }
                // onResume usually opens the camera before the surface exists. This branch opens
                // it when the surface appears while the camera is null.
                if(camera==null){
                    initCamera();

                }
                try {
                    camera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (holder == null) {
                    return;
                }
                // The preview is stopped before the display is attached again, so the resized
                // surface receives frames from a fresh start.
                camera.stopPreview();
                try {
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        if (getArguments() != null) {
            albumId = getArguments().getLong("albumId");
            albumName = getArguments().getString("albumName");
        }

    }

    /**
     * The switch below compares view ids with R.id constants, so a bound view that has no matching
     * case does nothing.
     */
    @OnClick({2131296417, 2131297154, 2131296842, 2131296844})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_capture:
                // Limits a session to 30 photos. When list.size() is already 30, the next tap
                // shows the hint dialog instead of taking a picture.
                if (list.size() >= 30) {
                    showHintDialog();
                } else {
                    // The button stays disabled until the callback runs, so a second takePicture
                    // cannot start while one is still pending. The preview is restarted because
                    // taking a picture stops it.
                    mCameraIb.setEnabled(false);
                    camera.takePicture(null, null, new Camera.PictureCallback() {

                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            handleCameraData(data);
                            mCameraIb.setEnabled(true);
                            camera.startPreview();
                        }
                    });
                }
                break;
            // Builds the same selection as the title-bar finish button, but without the album
            // extras.
            case R.id.ib_done:
                if (list.size() <= 0) {
                    showToast(R.string.toast_photo_must_take);
                } else {
                    selectList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(list.get(i).getPhotoUri());
                        media.setCompressPath(list.get(i).getPhotoUri());
                        selectList.add(media);
                    }
                    Intent intent = new Intent(act, UploadPhoto2Activity.class);
                    intent.putParcelableArrayListExtra("selectPics", selectList);
                    startActivity(intent);
                }
                break;
            // Opens the preview at index 0 with the whole list. The result comes back through
            // onActivityResult with REQUEST_PREVIEW_PHOTO.
            case R.id.iv_preview:
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putSerializable("uploadPhotos", list);
                bundle.putLong("albumId", albumId);
                bundle.putString("albumName", albumName);
                bundle.putBoolean("isFromAlbum", ((MediaToUploadActivity) act).isFromAlbum());
                bundle.putParcelable("album", ((MediaToUploadActivity) act).getAlbumModel());
                openActivity(NewUploadPhotoPreviewActivity.class,bundle,true, REQUEST_PREVIEW_PHOTO,false);
                break;
        }
    }

    /**
     * Shown once the 30-photo limit is reached; the single button only dismisses it.
     */
    private void showHintDialog() {
        GroupManagerDialog.Builder builder = new GroupManagerDialog.Builder(act);
        builder.setMessage(R.string.string_photo_hint)
                .setPositiveButton(R.string.confirm_dialog, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Opens the default camera and applies auto flash and continuous-picture focus, each only when
     * it is in the supported list. Preview and picture sizes are both sorted with comparator, so
     * the widest one is chosen. For example, supported widths 640, 1920 and 1280 sort to 1920
     * first.
     */
    private void initCamera() {
        camera = Camera.open();
        if (camera == null) {
            showToast(R.string.toast_cannot_connect_to_camera);
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> flashModes = params.getSupportedFlashModes();
        //自动闪光灯
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        }
        //开启自动聚焦
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        //设置预览尺寸
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
        if (previewSizes!=null&&previewSizes.size() > 0) {
            Collections.sort(previewSizes,comparator);
            Camera.Size size = previewSizes.get(0);
            if (previewSizes.size() >= 2)
                previewSizes.get(1);
            params.setPreviewSize(size.width, size.height);
        }

        //设置照片尺寸
        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
        if (pictureSizes!=null&&pictureSizes.size() > 0) {
            Collections.sort(pictureSizes,comparator);
            Camera.Size size = pictureSizes.get(0);
            if (pictureSizes.size() >= 2)
                pictureSizes.get(1);
            params.setPictureSize(size.width, size.height);
        }

        // A 90-degree display orientation shows the preview upright in portrait. setRotation(90)
        // below sets the rotation for the captured picture.
        camera.setDisplayOrientation(90);

        //设置照片格式
        params.setPictureFormat(ImageFormat.JPEG);
        params.setJpegQuality(100);
        params.setZoom(0);
        params.setRotation(90);

        // The parameters take effect only after setParameters. The preview display is attached
        // afterwards if the surface holder already exists.
        camera.setParameters(params);
        if (surfaceTakePhoto != null && surfaceTakePhoto.getHolder() != null) {
            try {
                camera.setPreviewDisplay(surfaceTakePhoto.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sorts sizes by width, widest first. For example, compare(1280-wide, 1920-wide) returns 1920
     * - 1280 = 640, which is positive, so the 1920-wide size comes first.
     */
    Comparator<Camera.Size> comparator = new Comparator<Camera.Size>() {

        @Override
        public int compare(Camera.Size size0, Camera.Size size1) {
            return size1.width - size0.width;
        }
    };

    /**
     * Runs the file write off the main thread. The name is "Zenvetia", then the current time in
     * milliseconds, then ".jpeg". After the write, the thumbnail message is posted first, then the
     * list entry is added, and then the saved file is rotated. Any exception is caught and
     * printed, so a failed write adds no list entry.
     */
    private void handleCameraData(final byte[] data) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                FileUtil.createFileDir(ConstantValues.IMAGE_CACHE_DATA);
                String fileName = "Zenvetia" + System.currentTimeMillis() + ".jpeg";
                String filePath = ConstantValues.IMAGE_CACHE_DATA + fileName;
                File file = new File(filePath);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                try {
                    FileOutputStream outStream = new FileOutputStream(file);
                    outStream.write(data);
                    outStream.flush();
                    outStream.close();

                    Message message = Message.obtain();
                    message.what = MSG_SHOW_IMAGE;
                    message.obj = filePath;
                    handler.sendMessage(message);
                    updateListData(filePath, fileName);
                    CommonUtils.rotateImage(filePath);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Each new photo gets a random UUID and has its failed flag set to true before it is added. A
     * selection broadcast then reports the path and name, and MSG_SAVE_IMAGE updates the badge.
     */
    private void updateListData(String photoUri, String photoName) {
        UploadPhoto photo = new UploadPhoto();
        photo.setPhotoName(photoName);
        photo.setPhotoUri(photoUri);
        photo.setUuid(UUID.randomUUID().toString());
        photo.setFailed(true);
        list.add(photo);

        //发送图片选中广播
        Intent intent = new Intent();
        intent.setAction(SERVICE_IMAGE_SELECTED);
        intent.putExtra("medio_info_checked", true);
        intent.putExtra("medio_info_url", photo.getPhotoUri());
        intent.putExtra("medio_info_name", photo.getPhotoName());
        act.sendBroadcast(intent);

        handler.sendEmptyMessage(MSG_SAVE_IMAGE);
    }

    /**
     * Opens the local preview at the tapped position with the current list. Returning false means
     * the long click is not marked as consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        Bundle bundle = new Bundle();
        bundle.putString("loadPhotoType", TYPE_UPLOAD);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("schoolDetailPhotoList", list);
        openActivity(LocalPhotoPreviewActivity.class, bundle);
        return false;
    }

    @Override
    public void onResume() {
        // Opens the camera each time the fragment resumes, which pairs with releaseCamera in
        // onPause.
        initCamera();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Releases the camera so other apps can use it, then drops any pending handler messages so
        // none reach views while paused. A thumbnail message still queued at that moment is lost.
        releaseCamera();
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Sets camera to null after release, so initCamera and surfaceCreated know they must open it
     * again.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    public static final int REQUEST_PREVIEW_PHOTO = 101;

    /**
     * Only a successful preview result is handled. The list returned by the preview screen
     * replaces the current one. If it is not empty, the thumbnail shows the last photo and the
     * badge shows the count; an empty list hides both with GONE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PREVIEW_PHOTO) {
            list.clear();
            list = (ArrayList<UploadPhoto>) data.getExtras().getSerializable("uploadPhotos");
            if (list.size() > 0) {
                BitmapUtils.loadFullyBitmap(act, new File(list.get(list.size() - 1).getPhotoUri()), mPreviewIv, 130, 130);
                mCountTv.setText("" + list.size());
            }else{
                mPreviewIv.setVisibility(View.GONE);
                mCountTv.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
