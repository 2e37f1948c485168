/*
 * Loads the image at the path passed in the intent, shows it fitted to the screen, and places a
 * crop panel over it that is held to the aspect ratio given to start(). A background task decodes
 * the image at a reduced size, and a delayed handler task sets up the crop panel once the image
 * has a drawn rectangle. On save, the crop rectangle is mapped from view coordinates back to
 * bitmap pixels. The result is returned both as an activity result and as a posted event. The
 * static ratio list is the only state shared between the static start() and the activity instance.
 */
package com.zenvetia.diibear.module.portfolio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.portfoliov6.Crop;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfoliov6.event.EditImageEvent;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.crop.CropImageView;
import com.zenvetia.diibear.view.crop.ImageViewTouch;
import com.zenvetia.diibear.view.crop.ImageViewTouchBase;
import com.zenvetia.diibear.view.crop.RatioItem;

import java.util.ArrayList;
import java.util.List;

public class EditImageActivity extends BaseActivity {

    /**
     * Intent extra keys that start() writes; getData() reads FILE_PATH back as the image to load.
     */
    public static final String FILE_PATH = "file_path";

    public static final String EXTRA_OUTPUT = "extra_output";

    public ViewFlipper bannerFlipper;

    public ImageViewTouch mainImage;

    public CropImageView mCropPanel;

    private View backBtn;

    private View saveBtn;

    private Bitmap mainBitmap;

    /**
     * Half the screen size in pixels, set in initView(). The load task reads these as its target
     * size, so initView() must run before getData().
     */
    private int imageWidth, imageHeight;

    /**
     * Created with the activity, so it runs the crop-setup task on the main thread, where views
     * may be touched.
     */
    private Handler handler=new Handler();

    /**
     * 启动当前Activity
     */
    public static void start(Activity activity, String path, String outputPath, int requestCode, float weight, float height) {
        // Each call appends a ratio, even when the path is empty and nothing is launched. For
        // weight 4 and height 3 the ratio is 1.333. A height of 0 gives Infinity or NaN by float
        // division.
        dataList.add(new RatioItem("proportion", weight / height));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra(FILE_PATH, path);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        activity.startActivityForResult(intent, requestCode);
    }

    public String filePath;

    /**
     * 操作次数统计
     */
    protected int mOpTimes = 0;
    protected boolean isBeenSaved = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_edit;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first try runs after 1000 ms. If the image view has no bitmap rectangle yet, the
        // task re-posts itself every 500 ms until the loaded image is laid out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCropPanel.setVisibility(View.VISIBLE);
                mainImage.setImageBitmap(getMainBit());
                mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                mainImage.setScaleEnabled(false);
                RectF rectF = mainImage.getBitmapRect();
                // getBitmapRect() is null until an image is set, so the crop panel can only be
                // placed after LoadImageTask has finished.
                if (rectF != null) {
                    mCropPanel.setCropRect(rectF);
                    bannerFlipper.showNext();
                    // Always uses the first ratio in the list, which is the earliest one added
                    // since onDestroy last cleared it.
                    mCropPanel.setRatioCropRect(mainImage.getBitmapRect(), dataList.get(0).getRatio());
                    LogUtils.d("zkf remove");
                    handler.removeCallbacks(this);
                } else {
                    LogUtils.d("zkf send");
                    handler.postDelayed(this, 500);
                }
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        // The crop-rect task stops while the screen is away; onResume posts it again.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void getData() {
        filePath = getIntent().getStringExtra(FILE_PATH);
        loadImage(filePath);
    }

    /**
     * The list is static, so it outlives the activity instance. It is shared between start() and
     * onResume, and onDestroy empties it when the screen finishes, not when it is recreated.
     */
    private static List<RatioItem> dataList = new ArrayList<>();


    private void initView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For a 1080x1920 screen this gives a 540x960 target, so the decoded bitmap is smaller
        // than the source file.
        imageWidth = metrics.widthPixels / 2;
        imageHeight = metrics.heightPixels / 2;

        bannerFlipper = findViewById(R.id.banner_flipper);

        saveBtn = findViewById(R.id.save_btn);

        saveBtn.setOnClickListener(new SaveBtnClick());

        mainImage = findViewById(R.id.main_image);
        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mCropPanel = findViewById(R.id.crop_panel);

    }

    private LoadImageTask mLoadImageTask;

    /**
     * Cancelling with AsyncTask means the older task's onPostExecute is skipped, so only the
     * newest load can replace the main bitmap.
     */
    public void loadImage(String filepath) {
        // 取消当前执行的
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }

        // 启动线程加载图片
        mLoadImageTask = new LoadImageTask();
        mLoadImageTask.execute(filepath);
    }

    /**
     * 修改主图
     *
     * @param opRecord 是否统计操作
     */
    public void changeMainBitmap(Bitmap newBit, boolean opRecord) {

        if (newBit == null) {
            return;
        }

        // Passing the same instance again is a no-op, so the operation count is not raised twice
        // for one bitmap.
        if (mainBitmap == null || mainBitmap != newBit) {
            if (opRecord) {
                increaseOpTimes();
            }
            mainBitmap = newBit;
            mainImage.setImageBitmap(mainBitmap);
            mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late onPostExecute, or the crop-rect task, from touching views
        // after destroy.
        super.onDestroy();
        // isFinishing() is false when the activity is only being recreated, for example on
        // rotation. In that case the ratio survives for the new instance's onResume.
        if (isFinishing()) dataList.clear();
        handler.removeCallbacksAndMessages(null);
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }
    }

    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return BitmapUtils.getSampledBitmap(params[0], imageWidth, imageHeight);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            changeMainBitmap(result, false);
        }
    }

    /**
     * Each recorded change also marks the image as not yet saved.
     */
    public void increaseOpTimes() {
        // 统计操作次数
        mOpTimes += 1;
        isBeenSaved = false;
    }

    public Bitmap getMainBit() {
        return mainBitmap;
    }

    private final class SaveBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Nothing to crop until the image has loaded.
            if (mainBitmap == null) return;
            RectF displayRectF = mCropPanel.getCropRect();
            // ImageViewTouch 矩阵的逆矩阵
            android.graphics.Matrix imgInverseMatrix = mainImage.getImageViewMatrix();
            // The image matrix maps bitmap pixels to view coordinates, so its inverse maps the
            // on-screen crop rectangle back to bitmap pixels. With scale 2 and x-translation 100,
            // a view left edge of 300 becomes (300 - 100) / 2 = 100 in the bitmap.
            float[] values = new float[9];
            imgInverseMatrix.getValues(values);
            com.zenvetia.diibear.view.crop.Matrix3 imgInverseM = new com.zenvetia.diibear.view.crop.Matrix3(values);
            imgInverseM = imgInverseM.inverseMatrix();
            android.graphics.Matrix realInverseMatrix = new android.graphics.Matrix();
            realInverseMatrix.setValues(imgInverseM.getValues());
            realInverseMatrix.mapRect(displayRectF);

            Intent intent = new Intent();
            Crop crop = new Crop();
            // These are the sizes of the sampled bitmap, so every crop value is in the sampled
            // image's pixels, not the original file's.
            crop.setScreenHeight(mainBitmap.getHeight());
            crop.setScreenWidh(mainBitmap.getWidth());
            // The int casts truncate toward zero, so an edge at 99.7 becomes 99.
            crop.setCropHeight((int) displayRectF.height());
            crop.setCropWidth((int) displayRectF.width());
            crop.setLeftParam((int) displayRectF.left);
            crop.setTopParam((int) displayRectF.top);
            intent.putExtra("cropparams", crop);
            EditImageEvent event = new EditImageEvent();
            event.setCrop(crop);
            postEvent(event);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
