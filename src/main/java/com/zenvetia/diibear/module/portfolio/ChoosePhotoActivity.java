/*
 * Lets the user build a selection of photos from the device's image store, a gallery pick or a new
 * camera shot, and passes the result on through posted events. Launched with extra fromPage 0, it
 * takes up to nine photos, starts from the selectedPhotos extra, and the title-bar button posts
 * AddImagesEvent; any other fromPage allows one photo and posts ChangeImageEvent for imageId. Grid
 * taps and cropped camera shots go through addImage, which enforces PHOTO_LIMIT and refreshes the
 * horizontal selected strip. Gallery picks instead open PhotoPreviewActivity, and a save there
 * closes this screen as well. The camera flow runs capture, then crop, then add, with mCameraUri
 * shared across the steps.
 */
package com.zenvetia.diibear.module.portfolio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.AddImagesEvent;
import com.zenvetia.diibear.event.ChangeImageEvent;
import com.zenvetia.diibear.event.RemoveImageEvent;
import com.zenvetia.diibear.model.Photo;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.ChoosePhotoAdapter;
import com.zenvetia.diibear.module.portfolio.adapter.SelectedPhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * selecte more Picture
 * <p>
 * 选择更多图片
 */
public class ChoosePhotoActivity extends BaseActivity {

    @BindView(R.id.recyclerview_choose_photo)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_selected_photo)
    RecyclerView mSelectedRecyclerView;
    @BindView(R.id.btn_local_photo)
    TextView localPhotoTv;
    /**
     * Computed once when the class loads. Each camera shot is given its own file when it is
     * started.
     */
    public static final String CAMERA_PATH = ConstantValues.PHOTO_PATH + System.currentTimeMillis() + ".png";
    /**
     * Static and rewritten by initData on every launch, so the value from the most recent launch
     * applies to all instances.
     */
    public static int PHOTO_LIMIT = 9;
    public static final String BUNDLE_SELECTED_PHOTOS = "selectedPhotos";
    /**
     * Fewest photos the multi-photo button accepts before it posts anything.
     */
    public static final int PHOTO_MIN = 1;
    private ChoosePhotoAdapter mAdapter;
    private SelectedPhotoAdapter mSelectedAdapter;
    private ArrayList<Photo> photos;
    private ArrayList<Photo> selectedPhotos;
    /**
     * File URI the camera writes to and the crop step reads and writes back to;
     * dispatchTakePictureIntent sets it fresh, and it is saved across recreation.
     */
    private Uri mCameraUri;
    public static final int REQUEST_CHOOSE_PHOTO = 5;
    /**
     * Result this screen passes up after PhotoPreviewActivity reports its own RESULT_SAVE.
     */
    public static final int RESULT_SAVE = 6;
    public static final int REQUEST_IMAGE_CAPTURE = 12;
    public static final int REQUEST_IMAGE_CROP = 13;
    public static final int REQUEST_HANDLE_PHOTO = 8;

    /**
     * 0 selects multi-photo mode; any other value selects single-photo mode.
     */
    private int fromType;
    /**
     * Id sent back in ChangeImageEvent in single-photo mode.
     */
    private long mImageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A shot's file outlives a recreation while the camera or crop screen is open.
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable("cameraUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; the two key strings must match.
        outState.putParcelable("cameraUri", mCameraUri);
    }

    @Override
    protected void onBindFinish() {
        initData();
        initViews();
    }

    private void initData() {
        // The cast holds because getImagesFromGallery builds its result as an ArrayList.
        photos = (ArrayList<Photo>) getImagesFromGallery(this);
        selectedPhotos = new ArrayList<>();
        mCameraUri = Uri.fromFile(new File(CAMERA_PATH));
        // getExtras() must be non-null, so the launcher has to pass extras; a missing fromPage
        // reads as 0, which selects multi-photo mode.
        fromType = getIntent().getExtras().getInt("fromPage");
        mImageId = getIntent().getExtras().getLong("imageId");
        if (fromType == 0) {
            // In multi-photo mode the caller's earlier selection replaces the empty list, so new
            // picks are appended to it.
            selectedPhotos = getIntent().getExtras().getParcelableArrayList("selectedPhotos");
            PHOTO_LIMIT = 9;
        } else {
            PHOTO_LIMIT = 1;
        }
    }

    /**
     * get all the images from the device's media store
     * 本机所有图片
     */
    private List<Photo> getImagesFromGallery(Context context) {

        final List<Photo> images = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.MediaColumns.ORIENTATION
        };
        Cursor cursor = null;
        try {
            // Rows come newest first by DATE_ADDED; only the DATA column is read, and Uri.parse
            // turns its file path into a URI without a scheme.
            cursor = context.getApplicationContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            // Any exception, including one from a null cursor, is caught and printed, and whatever
            // images were gathered so far are returned, possibly none.
            while (cursor.moveToNext()) {
              Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
              Photo file = new Photo(uri);
                images.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both normal exit and failure.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return images;
    }

    private void initViews() {
        // 图片数据
        mAdapter = new ChoosePhotoAdapter(this, photos);
        // Grid taps reach OnItemClickListener, which adds the tapped photo through addImage.
        mAdapter.setListener(new OnItemClickListener());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mRecyclerView.setAdapter(mAdapter);
        // 已经选择图片
        mSelectedAdapter = new SelectedPhotoAdapter(this, selectedPhotos);
        // The selected photos scroll in a single horizontal row.
        mSelectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSelectedRecyclerView.setAdapter(mSelectedAdapter);
        titleBar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 0) {
                    addImages();
                } else {
                    // In single-photo mode an empty selection only shows a toast.
                    if (selectedPhotos.isEmpty()) {
                        Toast.makeText(ChoosePhotoActivity.this, String.format(getResources().getString(R.string.min_count_msg), PHOTO_MIN), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the first selected photo is used; addImage stops at PHOTO_LIMIT 1
                        // in this mode, so there is at most one.
                        String url = selectedPhotos.get(0).getUrl().toString();
                        // The URI is turned into a string and parsed back before it is sent
                        // together with mImageId.
                        postEvent(new ChangeImageEvent(mImageId, Uri.parse(url), true));
                    }
                }
                // finish runs after every branch, so the screen closes whether or not anything was
                // posted, even after a count toast.
                finish();

            }
        });
        // Colors the local-photo button; its case in click does nothing, since the grid already
        // lists the device photos.
        localPhotoTv.setTextColor(getResources().getColor(R.color.chart_bg_color));
    }

    @OnClick({R.id.btn_local_photo, R.id.btn_take_photo, R.id.btn_album})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_local_photo:
                break;
            case R.id.btn_take_photo:
                dispatchTakePictureIntent();
                break;
            case R.id.btn_album:
                // Opens a gallery picker; the result comes back to onActivityResult under
                // REQUEST_CHOOSE_PHOTO.
                Intent choosePhotoIntent = new Intent();
                choosePhotoIntent.setType("image/*");
                choosePhotoIntent.setAction(Intent.ACTION_PICK);
                startActivityForResult(choosePhotoIntent, REQUEST_CHOOSE_PHOTO);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_PHOTO:
                // A picked image goes to PhotoPreviewActivity rather than straight into the
                // selection.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Intent intent = new Intent(this, PhotoPreviewActivity.class);
                    intent.putExtra("imageUri", data.getData());
                    startActivityForResult(intent, REQUEST_HANDLE_PHOTO);
                }
                break;
            case REQUEST_HANDLE_PHOTO:
                // A save in the preview closes this screen too and passes RESULT_SAVE on to its
                // caller.
                if (resultCode == PhotoPreviewActivity.RESULT_SAVE) {
                    setResult(ChoosePhotoActivity.RESULT_SAVE);
                    finish();
                }
                break;
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful shot is cropped in place before it is added.
                    cropPhoto();
                }
                break;

            case REQUEST_IMAGE_CROP:
                // The cropped image sits in the file mCameraUri names, so a new Photo is built
                // from that URI.
                if (mCameraUri != null && resultCode == Activity.RESULT_OK) {
                    addImage(new Photo(mCameraUri));
                }
                break;
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Replaces the URI set in initData; the crop step and the REQUEST_IMAGE_CROP branch both
        // read this same value.
        mCameraUri = Uri.fromFile(new File(ConstantValues.PHOTO_PATH + System.currentTimeMillis() + ".png"));
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        // If no app handles ACTION_IMAGE_CAPTURE, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * 裁剪图片方法实现
     *
     */
    private void cropPhoto() {
        // This action is not part of the public SDK. On devices without a handler the
        // uncropped capture is added instead.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 调用系统中自带的图片剪裁
        intent.setDataAndType(mCameraUri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 620);
        intent.putExtra("outputY", 620);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        // The crop writes its result back over the capture file, which is why the
        // REQUEST_IMAGE_CROP branch can reuse mCameraUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        try {
            startActivityForResult(intent, REQUEST_IMAGE_CROP);
        } catch (ActivityNotFoundException e) {
            addImage(new Photo(mCameraUri));
        }
    }

    public void addImage(Photo item) {
        // Once the selection holds PHOTO_LIMIT photos, a new one is refused with a toast; for
        // example, in single-photo mode a second tap is refused and the first photo stays.
        if (selectedPhotos.size() == PHOTO_LIMIT) {
            Toast.makeText(this, String.format(getResources().getString(R.string.max_count_msg), PHOTO_LIMIT), Toast.LENGTH_SHORT).show();
        } else {
            selectedPhotos.add(item);
            // The whole list is pushed to the strip adapter, and then the strip scrolls to the new
            // last item.
            mSelectedAdapter.updateItems(selectedPhotos);
            final int position = selectedPhotos.size();
            // 滚动到列表的最后一项
            mSelectedRecyclerView.smoothScrollToPosition(mSelectedAdapter.getItemCount() - 1);
        }
    }

    public void removeImage(Photo item) {
        // Other screens are told of the removal by id first, and then both the strip and the main
        // grid are refreshed.
        RemoveImageEvent event = new RemoveImageEvent(item.getId());
        postEvent(event);
        selectedPhotos.remove(item);
        mSelectedAdapter.updateItems(selectedPhotos);
        int position = selectedPhotos.size();
        mAdapter.notifyDataSetChanged();
    }

    public boolean containsImage(Photo item) {
        // Membership uses Photo's equals; the grid listener passes fresh Photo objects built from
        // the tapped item's URI, not the grid's own items.
        return selectedPhotos.contains(item);
    }

    private void addImages() {
        // With PHOTO_MIN at 1, an empty selection posts nothing; the title-bar handler still
        // finishes afterward.
        if (selectedPhotos.size() < PHOTO_MIN) {
            Toast.makeText(this, String.format(getResources().getString(R.string.min_count_msg), PHOTO_MIN), Toast.LENGTH_SHORT).show();
            return;
        }
        // The whole selection is posted as one AddImagesEvent.
        AddImagesEvent event = new AddImagesEvent(selectedPhotos);
        postEvent(event);

    }

    /**
     * 图片列表的Listener
     */
    class OnItemClickListener implements ChoosePhotoAdapter.OnClickItemListener {

        public OnItemClickListener() {
        }

        @Override
        public void onTouch(View v, ImageView ivImage, ImageView ivUnable, final CheckBox ckSelected, final Photo item) {
            if (item == null) {
                return;
            }
            if (v == ivImage) {
                Uri uri = item.getUrl();
                // A new Photo is built from the item's URI, so the selection never holds the
                // grid's own object.
                addImage(new Photo(uri));
            }

        }
    }
}
