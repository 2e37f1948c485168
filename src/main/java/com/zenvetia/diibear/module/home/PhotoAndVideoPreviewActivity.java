/*
 * Shows a full-screen, swipeable preview of a list of MomentPhotos (images or videos) passed in
 * the launching Intent, opening at a given index. onBindFinish reads the extras, sets widget
 * visibility and initialises the sharing SDK. It then builds one PhotoAndVideoPreviewFragment per
 * item for the GalleryViewPager, and each page change runs onChangePhoto to refresh the counter,
 * caption, date, comments and button layout. Dragging on the screen moves and scales the `parent`
 * container and fades the black background; letting go closes the screen or animates it back.
 * Buttons download the current item into the device gallery, share it through ShareSDK, the system
 * chooser or a send Intent aimed at one package, or delete it through an HTTP call.
 */
package com.zenvetia.diibear.module.home;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.adapter.PhotoPreviewAdapter;
import com.zenvetia.diibear.module.home.fragments.PhotoAndVideoPreviewFragment;
import com.zenvetia.diibear.module.moments.event.DeletePhotoEvent;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.ImageUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SdCardUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.GalleryViewPager;
import com.zenvetia.diibear.view.UrlTouchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements PlatformActionListener so ShareSDK share results arrive here, though all three
 * callbacks are empty. Implements GestureDetector.OnGestureListener so scroll gestures drive the
 * drag-to-dismiss effect; onScroll is the only gesture callback with a body.
 */
public class PhotoAndVideoPreviewActivity extends BaseActivity implements PlatformActionListener, GestureDetector.OnGestureListener {

    /**
     * These views are bound by ButterKnife annotations against ids in the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.rl_action_bar)
    RelativeLayout mActionBar;
    @BindView(R.id.tv_img_title)
    TextView mPhotoTitle;
    @BindView(R.id.tv_img_date)
    TextView mPhotoDate;
    @BindView(R.id.tv_img_comments)
    TextView mPhotoComments;
    @BindView(R.id.rl_img_desc)
    RelativeLayout mPhotoDesc;
    /**
     * Button row whose bottom margin onChangePhoto raises or lowers by 140 when the page switches
     * between a video and an image.
     */
    @BindView(R.id.linear_fun)
    LinearLayout linear_fun;
    @BindView(R.id.iv_photoShare)
    ImageView mShareIV;
    @BindView(R.id.text_save)
    TextView textSave;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Bound through an id from the com.yalantis.ucrop R class. setDeleteEnable shows it only in
     * time-tree mode while a video is on screen.
     */
    @BindView(com.yalantis.ucrop.R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Parent height cached on the first scroll, because the layout size is only known after
     * measuring; zero means it has not been read yet.
     */
    private int viewHeight;
    /**
     * The download dialog and its progress bar and finish panel are created once by
     * showDownloadProgress and reused; downloadVideo hands pb to the downloader so it can draw
     * progress.
     */
    private Dialog downloadDialog;
    private BGAProgressBar pb;
    private LinearLayout linear_finish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Resets the activity's requested screen orientation to unspecified via reflection.
     *
     * @return true if fixed, false otherwise
     */
    private boolean fixOrientation() {
        // Writes through reflection into Activity's private mActivityInfo field, making the stored
        // requested orientation unspecified. Any exception, such as a missing field or refused
        // access, is printed and reported as false, and the activity then keeps its declared
        // orientation.
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ((ActivityInfo) activityInfoField.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 (API 26) throws when a translucent or floating activity requests a fixed
        // orientation, so the orientation is cleared first. The check and fix must run before
        // super.onCreate so the changed ActivityInfo is already in place when the base class
        // starts.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtils.d("zkf onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Resolves the internal Window styleable array against this activity's theme, then calls
     * ActivityInfo's hidden static isTranslucentOrFloating on it. Any reflection failure is
     * printed and leaves the result false, so onCreate skips the orientation fix.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * One fragment per entry in mPhotos, at the same index. The save popup finds the image view
     * inside the fragment at `position`.
     */
    private ArrayList<PhotoAndVideoPreviewFragment> mPreviewFragments = new ArrayList<>();
    private PopupWindow mSaveImagePopup;
    private boolean hideText;
    private boolean hideShare;

    @BindView(R.id.gvp_gallery)
    GalleryViewPager photoShowGallery;

    @BindView(R.id.tv_photoTitle)
    TextView photoTitle;

    /**
     * Static, so every instance of this activity shares one array. initWidgetProperty sizes it to
     * the photo count, and onDestroy recycles every non-null entry.
     */
    public static Bitmap[] bitmaps;
    /**
     * Starts as the index taken from the extras; onChangePhoto overwrites it with the current page
     * each time the page changes.
     */
    private int position;
    private ArrayList<MomentPhotos> mPhotos;
    private RelativeLayout parent;
    private FrameLayout frameLayout;
    /**
     * Scale computed by the latest onScroll; onTouchEvent compares it with DEFAULT_EXIT_SCALE when
     * the finger lifts.
     */
    private float mExitScalingRef;
    @Override
    protected void onBindFinish() {
        analyseIntent();
        initWidgetProperty();
        ShareSDK.initSDK(act);
        init();
    }

    private GestureDetector mGestureDetector;

    /**
     * A drag that leaves the scale below this value at release closes the screen; any other
     * release animates the view back.
     */
    private float DEFAULT_EXIT_SCALE = 0.8f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The current transform is captured before any animation starts, so the animator can blend
        // from these values back to the resting state.
        final float translationX = parent.getTranslationX();
        final float translationY = parent.getTranslationY();
        final float scaleX = parent.getScaleX();
        final float scaleY = parent.getScaleY();

        // On release, for example with a parent 1500 px tall: a 300 px drag down gives scale 0.8,
        // which is not below 0.8, so the view animates back; a 400 px drag gives about 0.733 and
        // onBackPressed runs. The flag stops a plain tap from closing, since the scale field
        // starts at 0 before any scroll.
        if (event.getAction() == MotionEvent.ACTION_UP ) {
            if(mExitScalingRef < DEFAULT_EXIT_SCALE && mExitScalingRefHasData){
                onBackPressed();
            } else {
                // Runs 0 to 1 over 500 ms. Each frame mixes the translation linearly to 0, the
                // scale to 1 and the background to opaque black; for example, at value 0.5 a
                // captured scale of 0.9 becomes 0.95.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        parent.setTranslationX(translationX + (0 - translationX) * value);
                        parent.setTranslationY(translationY + (0 - translationY) * value);
                        parent.setScaleX(scaleX + (1 - scaleX) * value);
                        parent.setScaleY(scaleY + (1 - scaleY) * value);
                        frameLayout.setBackgroundColor(mColorEvaluator.evaluate(value, 0x00000000, 0xFF000000));
                    }
                });
                valueAnimator.start();
            }
        }
        // Every event is passed to the gesture detector, whether or not ACTION_UP was handled
        // above, so onScroll keeps receiving the whole stream; the detector's answer becomes this
        // method's return value.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Uses the total distance from the gesture's first down event (e1), not the step values
     * distanceX/distanceY, so the container follows the finger absolutely. Scale is 1 - dy/height
     * when dragging down and 1 + |dy|/height when dragging up. For example, with a height of 2000,
     * dy 500 gives 0.75 and dy -400 gives 1.2, so dragging up enlarges the view.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(viewHeight == 0){
            viewHeight = parent.getHeight();
        }
        // e1 can be null on some scroll events; both events are needed to measure the
        // displacement, so such events change nothing.
        if(e1 != null && e2 != null){
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            mExitScalingRef = 1.0f;
            mExitScalingRefHasData = true;
            if(dy > 0){
                mExitScalingRef -= (dy) / viewHeight;
            }else {
                mExitScalingRef += (-dy) / viewHeight;
            }

            parent.setTranslationX(dx);
            parent.setTranslationY(dy);
            parent.setScaleX(mExitScalingRef);
            parent.setScaleY(mExitScalingRef);

            // Above scale 1 the fraction is mirrored as 2 - scale, so dragging up fades the
            // background the same way dragging down does: scale 1.2 gives fraction 0.8, an alpha
            // of 204 out of 255.
            if(mExitScalingRef > 1){
                frameLayout.setBackgroundColor(mColorEvaluator.evaluate(2-mExitScalingRef, 0x00000000, 0xFF000000).intValue());
            }else {
                frameLayout.setBackgroundColor(mColorEvaluator.evaluate(mExitScalingRef, 0x00000000, 0xFF000000).intValue());
            }
        }
        // Returns false so the scroll is not reported as consumed.
        return false;
    }

    /**
     * Set once a scroll has produced a scale, so a release without a drag does not compare against
     * the initial 0.
     */
    private boolean mExitScalingRefHasData = false;


    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Interpolates each ARGB channel linearly and truncates to int. For example, fraction 0.5
     * between 0x00000000 and 0xFF000000 gives alpha 127 (255 × 0.5 = 127.5) with RGB 0, a
     * half-transparent black.
     */
    private TypeEvaluator<Integer> mColorEvaluator = new TypeEvaluator<Integer>() {
        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            int startA = Color.alpha(startValue);
            int endA = Color.alpha(endValue);
            int startR = Color.red(startValue);
            int endR = Color.red(endValue);
            int startG = Color.green(startValue);
            int endG = Color.green(endValue);
            int startB = Color.blue(startValue);
            int endB = Color.blue(endValue);

            // Each channel is start + (end - start) × fraction; fractions outside 0 to 1 would
            // push a channel outside 0 to 255.
            return Color.argb(
                    (int) (startA + (endA - startA) * fraction),
                    (int) (startR + (endR - startR) * fraction),
                    (int) (startG + (endG - startG) * fraction),
                    (int) (startB + (endB - startB) * fraction));
        }
    };

    /**
     * Fills the fragment list before building the adapter, so the pager sees every page from the
     * start; each fragment receives its item and its index. The entry animation starts on the
     * pager before the adapter is attached.
     */
    private void init() {
        parent = findViewById(R.id.parent);
        frameLayout = findViewById(R.id.frame_layout);
        mGestureDetector = new GestureDetector(this, this);
        // Clearing first keeps stale fragments out of the list if init runs again.
        mPreviewFragments.clear();
        int photoCount = mPhotos.size();
        for (int i = 0; i < photoCount; i++) {
            mPreviewFragments.add(PhotoAndVideoPreviewFragment.newInstance(mPhotos.get(i),i));
        }
        pgAdapter = new PhotoPreviewAdapter(getSupportFragmentManager(), mPreviewFragments);
        Animation anim = AnimationUtils.loadAnimation(act, R.anim.backzoomin);
        photoShowGallery.startAnimation(anim);
        photoShowGallery.setVerticalFadingEdgeEnabled(false);
        photoShowGallery.setHorizontalFadingEdgeEnabled(false);
        photoShowGallery.setAdapter(pgAdapter);
        // setCurrentItem runs before the listener is added, so it does not fire onPageSelected;
        // that is why onChangePhoto is called by hand at the end of init.
        photoShowGallery.setCurrentItem(position);
        photoShowGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onChangePhoto();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fills the labels and buttons for the starting page.
        onChangePhoto();
    }

    /**
     * init save image popup window
     */
    private void initSaveImagePopupWindow() {
        // The popup is built once, lazily, by showSaveImagePopupWindow. Its save button captures
        // what the current page's UrlTouchImageView is drawing, not the original file.
        View v = getLayoutInflater().inflate(R.layout.popup_save_image, null);
        Button mSaveImageBtn = (Button) v.findViewById(R.id.b_save_image);
        Button mCancelBtn = (Button) v.findViewById(R.id.b_cancel);

        mSaveImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without external storage there is nowhere to write, so the user sees a toast and
                // the popup stays open.
                if (!SdCardUtils.externalStorageAvailable()) {
                    PromptManager.showToast(R.string.no_sd_card);
                    return;
                }

                // The name comes from the current time, so saves made at different milliseconds do
                // not overwrite each other.
                String fileName = "Diibear" + System.currentTimeMillis() + ".jpg";
                // The fragment at `position` must already have its view created, as the page on
                // screen does.
                UrlTouchImageView urltouchiv = (UrlTouchImageView) mPreviewFragments.get(position).getView().findViewById(R.id.urltouchiv);
                // The drawing cache is turned on only for this save and turned off afterwards,
                // which releases the cached bitmap; quality 100 is passed to the save call.
                urltouchiv.setDrawingCacheEnabled(true);
                if (ImageUtils.saveBitmap(urltouchiv.getDrawingCache(), 100, ConstantValues.IMAGE_PATH, fileName)) {
                    PromptManager.showToast(R.string.save_image_sucess);
                    // The media-scanner broadcast makes the new file appear in the gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(ConstantValues.IMAGE_PATH + File.separator + fileName);
                    intent.setData(Uri.fromFile(file));
                    act.sendBroadcast(intent);
                } else {
                    PromptManager.showToast(R.string.save_image_fail);
                }
                urltouchiv.setDrawingCacheEnabled(false);
                dismissSaveImagePopupWindow();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissSaveImagePopupWindow();
            }
        });

        mSaveImagePopup = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mSaveImagePopup.setAnimationStyle(R.style.AnimationSlide);
        mSaveImagePopup.setOutsideTouchable(true);
        mSaveImagePopup.setFocusable(true);
        // A background drawable, even one with no bitmap, lets PopupWindow dismiss itself on
        // outside touches and the back key on older Android versions.
        mSaveImagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    public void showSaveImagePopupWindow() {
        if (null == mSaveImagePopup) {
            initSaveImagePopupWindow();
        }

        // Anchored to `parent` at the bottom, horizontally centred, with no offset.
        mSaveImagePopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void dismissSaveImagePopupWindow() {
        // The guard makes dismissing safe before the popup exists or while it is hidden.
        if (null != mSaveImagePopup && mSaveImagePopup.isShowing()) {
            mSaveImagePopup.dismiss();
        }
    }

    private Bitmap mBmpForSave;

    PhotoPreviewAdapter pgAdapter;
    /**
     * iv_save goes to downloadVideo, which also handles images because it branches on the file
     * type. iv_share opens the platform menu, text_save opens the save popup, both close buttons
     * finish the screen, and iv_photoShare shares through the system chooser.
     */
    @OnClick({R.id.text_save,R.id.iv_share,R.id.iv_save, R.id.iv_close, R.id.iv_photoBack, R.id.iv_photoShare})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_save:
                downloadVideo();
                break;
            case R.id.iv_share:
                showShareMenu();
                break;
            case R.id.text_save:
                showSaveImagePopupWindow();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_photoBack:
                finish();
                break;
            case R.id.iv_photoShare:
                MobclickAgentHelper.sharePhoto();
                showLoadDialog();

                // Glide's get() blocks until the bitmap is ready, so loading runs on the thread
                // pool; work that touches the UI is posted back through the pager's post.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bmp = null;
                        String downloadUrl = mPhotos.get(photoShowGallery.getCurrentItem()).getPhoto();
                        try {
                            // The current page's image is decoded at a target size of 720x1280,
                            // then written to IMAGE_SHARE_DIR under a time-based name that the
                            // posted runnable uses again to build the share URI.
                            bmp = Glide.with(PhotoAndVideoPreviewActivity.this).asBitmap().
                                    load(downloadUrl).into(720, 1280).get();
                            final String name = System.currentTimeMillis() + ".jpg";
                            BitmapUtils.saveBitmap2File(bmp, ConstantValues.IMAGE_SHARE_DIR, name);
                            photoShowGallery.post(new Runnable() {
                                @Override
                                public void run() {
                                    cancelLoadDialog();
                                    // 系统分享
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    Uri uri = getShareFileUri(act, new File(ConstantValues.IMAGE_SHARE_DIR, name));
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    Intent chooserIntent = Intent.createChooser(shareIntent, "Share photo");
                                    startActivity(chooserIntent);
                                }
                            });
                        } catch (Exception e) {
                            // Any failure while loading or saving closes the loading dialog and
                            // shows a share error toast on the main thread.
                            e.printStackTrace();
                            photoShowGallery.post(new Runnable() {
                                @Override
                                public void run() {
                                    cancelLoadDialog();
                                    PromptManager.showToast(R.string.share_error);
                                }
                            });
                        }
                    }
                });
                break;

        }

    }
    /**
     * Same download flow as downloadVideo, but progress is shown in a horizontal ProgressDialog.
     * The extension is everything from the URL's last dot, for example ".mp4" from ".../clip.mp4";
     * a URL with no dot makes substring(-1) throw.
     */
    private void downloadPhoto(){
        final int position = photoShowGallery.getCurrentItem();
        final String downloadUrl = mPhotos.get(position).getPhoto();
        final String downloadFileExtension = downloadUrl.substring(downloadUrl.lastIndexOf("."));
        final String downloadPath = ConstantValues.DOWNLOAD_PATH;
        final String downloadFileName = System.currentTimeMillis() + downloadFileExtension;
        final ProgressDialog mDownloadPD = new ProgressDialog(act);
        mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadPD.setCanceledOnTouchOutside(false);
        mDownloadPD.show();
        // The network download runs on the thread pool; its completion and failure work is posted
        // to the main thread through the pager.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader.downLoad(CommonUtils.encodeUrl(downloadUrl),
                            downloadPath, downloadFileName, mDownloadPD, new FileDownloader.OnDownloadCompleteCallback() {
                                @Override
                                public void onDownloadComplete(File downloadedFile) {
                                    photoShowGallery.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDownloadPD.dismiss();
                                            showToast(R.string.image_download);
                                            // The path is built by plain concatenation with no
                                            // separator, so DOWNLOAD_PATH must end with one for
                                            // this to match the downloaded file.
                                            File file = new File(downloadPath + downloadFileName);
                                            if(file.exists()){
                                                // Videos are inserted into MediaStore with
                                                // getVideoContentValues; images go through
                                                // insertImage, whose FileNotFoundException is only
                                                // printed.
                                                if(FileUtil.isVideo(file.getAbsolutePath())){
                                                    ContentResolver resolver = getContentResolver();
                                                    ContentValues values = getVideoContentValues(act, file, System.currentTimeMillis());
                                                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                                }else {
                                                    try {
                                                        // The time-based file name is passed as the image
                                                        // title.
                                                        MediaStore.Images.Media.insertImage(act.getContentResolver(), file.getAbsolutePath(),
                                                                downloadFileName, null);
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // 最后通知图库更新
                                                sendBroadcast(new Intent(
                                                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                                        Uri.parse("file://"
                                                                + file.getAbsolutePath())));
                                            }
                                        }
                                    });
                                }
                            });
                } catch (IOException e) {
                    // Only IOException is caught; it closes the dialog and shows the
                    // download-failed toast on the main thread.
                    photoShowGallery.post(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadPD.dismiss();
                            PromptManager.showToast(R.string.toast_download_fail);
                        }
                    });


                }
            }
        });
    }

    private boolean isTimeTree = false;

    /**
     * Missing keys fall back to 0 or false, and missing extras leave every field at its default.
     * position must be a valid index into mPhotos, because setDeleteEnable reads that item
     * immediately.
     */
    protected void analyseIntent() {
        Bundle bData = getIntent().getExtras();
        if (bData != null) {
            position = bData.getInt("position");
            // isTimeTree defaults to false, which keeps the delete button hidden.
            isTimeTree = bData.getBoolean("isTimeTree",false);
            mPhotos = bData.getParcelableArrayList("photos");
            hideText = bData.getBoolean("hide_text");
            hideShare = bData.getBoolean("family_task_hide_share");
            if(hideText){
                mPhotoDesc.setVisibility(View.GONE);
            }
            if(hideShare){
                ivShare.setVisibility(View.GONE);
            }
            // Runs after position and mPhotos are set, since it reads the current item.
            setDeleteEnable();
        }
    }


    /**
     * ShareSDK results (complete, error, cancel) are received but not acted on.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    protected void initWidgetProperty() {
        // 检查使用者角色，决定分享键是否显示
        if (GlobalParams.canShare) {
            mShareIV.setVisibility(View.VISIBLE);
            textSave.setVisibility(View.VISIBLE);
        } else {
            mShareIV.setVisibility(View.GONE);
            textSave.setVisibility(View.GONE);
        }

        mShareIV.setVisibility(View.GONE);
        // The array has one slot per photo, and onDestroy loops over it, so this must run before
        // the activity can be destroyed.
        bitmaps = new Bitmap[mPhotos.size()];
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPushInterface.onResume and onPause are called in matching pairs with the activity
        // lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Slides the description out and hides it, and also makes the action bar INVISIBLE; appear
     * restores only the description.
     */
    private void disappear() {
        Animation anim = AnimationUtils.loadAnimation(act, R.anim.slideout);
        mPhotoDesc.startAnimation(anim);
        mPhotoDesc.setVisibility(View.GONE);
        mActionBar.setVisibility(View.INVISIBLE);
    }

    private void appear() {
        Animation anim = AnimationUtils.loadAnimation(act, R.anim.slidein);
        mPhotoDesc.startAnimation(anim);
        mPhotoDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the description panel based on its current visibility.
     */
    private void display() {
        if (mPhotoDesc.getVisibility() == View.VISIBLE) {
            disappear();
        } else {
            appear();
        }

    }


    @Override
    protected void onDestroy() {
        // Recycles the cached bitmaps before super.onDestroy; null slots are skipped.
        for (Bitmap bmp : bitmaps) {
            if (null != bmp) {
                bmp.recycle();
            }
        }

        super.onDestroy();
    }

    /**
     * For a video, the button row is raised by adding 140 px to its bottom margin; for an image,
     * 140 is taken off again. For example, 40 becomes 180 on a video page and returns to 40 on an
     * image page. The 140 checks stop repeated video pages from stacking the offset. The left and
     * top margins are reset to 0 either way.
     */
    public void onChangePhoto() {
        int currentItem = photoShowGallery.getCurrentItem();

        // 判断视频时，把按钮往上移一点,图片时回归原位
        if (FileUtil.isVideo(mPhotos.get(currentItem).getPhoto())){
            //更改linear_fun控件位置
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) linear_fun.getLayoutParams();
            int oldR = params.rightMargin;
            int oldB = params.bottomMargin;
            // Checking against the threshold keeps the shift from being applied twice.
            if (oldB<140) {
                params.setMargins(0,0, oldR, oldB + 140);
                linear_fun.setLayoutParams(params);
            }
        }else {
            //更改linear_fun控件位置
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) linear_fun.getLayoutParams();
            int oldR = params.rightMargin;
            int oldB = params.bottomMargin;
            if (oldB>140) {
                params.setMargins(0,0, oldR, oldB - 140);
                linear_fun.setLayoutParams(params);
            }
        }

        // The counter is 1-based, for example "3/10" for index 2 of ten items.
        position = photoShowGallery.getCurrentItem();
        photoTitle.setText((position + 1) + "/" + mPhotos.size());
        mPhotoTitle.setText(mPhotos.get(position).getCaption());
        // The date label is hidden when the taken date is empty or the literal "None", and shown
        // with the date otherwise.
        if(TextUtils.isEmpty(mPhotos.get(position).getTakendate()) || mPhotos.get(position).getTakendate().equals("None")){
            mPhotoDate.setVisibility(View.GONE);
        }else {
            mPhotoDate.setVisibility(View.VISIBLE);
            mPhotoDate.setText(mPhotos.get(position).getTakendate());
        }
        mPhotoComments.setText(mPhotos.get(position).getComments());


        // 检查使用者角色，决定分享键是否显示
        if (GlobalParams.canShare && !FileUtil.isVideo(mPhotos.get(position).getPhoto())) {
            mShareIV.setVisibility(View.VISIBLE);
        } else {
            mShareIV.setVisibility(View.GONE);
        }
        // This final call leaves the share icon GONE whatever the check above decided.
        mShareIV.setVisibility(View.GONE);
        setDeleteEnable();
    }

    /**
     * Runs on every page change, so the button appears only while a video is current in time-tree
     * mode. The listener is set again each time it is shown, replacing the previous one.
     */
    private void setDeleteEnable() {
        if (isTimeTree&&FileUtil.isVideo(mPhotos.get(position).getPhoto())){
            ivDelete.setVisibility(View.VISIBLE);
            // deleteAlbumPhoto reads `position` when clicked, so it deletes the page on screen at
            // that moment.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAlbumPhoto();
                }
            });
        }else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    private void deleteAlbumPhoto() {
        // The path takes the current child's id through %1$d, so getId() must return an integral
        // type or String.format throws.
        String url = String.format("/api/gallerycn/student/photo/%1$d/delete_photo", GlobalParams.currentChild.getId());
        JsonObject params = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        // The body is {"photos_id": [id]} with just the current item's id.
        jsonArray.add(mPhotos.get(position).getId());
        params.add("photos_id",jsonArray);
        Log.e("mcl",JsonUtils.toJson(jsonArray));
        HttpManager.post(url, params, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onFailed(int resultCode, String errCode, String errMsg) {
                super.onFailed(resultCode, errCode, errMsg);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            // On success a DeletePhotoEvent is posted for other screens and this screen closes;
            // the loading dialog is also closed by onFailed and onCompleted.
            @Override
            public void onSuccess(Object result) {
                cancelLoadDialog();
                postEvent(new DeletePhotoEvent());
                finish();
            }

            // The response body is not parsed; onSuccess receives null.
            @Override
            public Object analyseResult(String result) {
                return null;
            }
        });
    }

    public void setMBmpForSave(Bitmap bmp) {
        mBmpForSave = bmp;
    }


    /**
     * Fills raw MediaStore column names for inserting a video file; the same time value is used
     * for taken, modified and added.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        // The mime type is always video/3gp, whatever the file's real extension.
        values.put("mime_type", "video/3gp");
        values.put("datetaken", time);
        values.put("date_modified", time);
        values.put("date_added", time);
        values.put("_data", file.getAbsolutePath());
        values.put("_size", file.length());
        return values;
    }

    /**
     * 下载时进度条
     */
    private void showDownloadProgress() {
        // The dialog and its views are created only on the first call. It cannot be cancelled by
        // the back key or an outside touch, so it stays until the download callback dismisses it.
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.LoadingDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_download_progress, null);
            pb = (BGAProgressBar) view.findViewById(R.id.pb);
            linear_finish = (LinearLayout) view.findViewById(R.id.linear_finish);
            downloadDialog.setContentView(view);
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        // Every call resets a reused dialog to its progress state: bar visible, finish panel
        // hidden.
        if (pb != null && linear_finish != null) {
            pb.setVisibility(View.VISIBLE);
            linear_finish.setVisibility(View.GONE);
        }
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * 显示分享选择
     */
    private void showShareMenu() {
        final Dialog mEventDialog = new Dialog(act, R.style.AlertPopDialog);
        View view = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_share, null);
        // On first use, a quarter of the screen width is stored under "phoneWidth"; once stored,
        // it is not written again.
        if (SharePrefUtils.getInt("phoneWidth") == 0) {
            int oldwidth = ViewUtils.getScreenWidth(act) / 4;
            SharePrefUtils.saveInt("phoneWidth", ViewUtils.getScreenWidth(act) / 4);
        }

        LinearLayout linear_wechat = (LinearLayout) view.findViewById(R.id.linear_wechat);
        LinearLayout linear_wechat_friend = (LinearLayout) view.findViewById(R.id.linear_wechat_friend);
        LinearLayout linear_facebook = (LinearLayout) view.findViewById(R.id.linear_facebook);
        LinearLayout linear_whatsapp = (LinearLayout) view.findViewById(R.id.linear_whatsapp);

        // Each handler reads the current page when clicked. For a video it builds a SHARE_VIDEO
        // request with the video URL, the thumbnail as image, comments as title and caption as
        // text; for an image it shares the photo URL directly, then closes the menu.
        linear_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = photoShowGallery.getCurrentItem();
                Platform.ShareParams sp = new Platform.ShareParams();
                String downloadUrl = mPhotos.get(index).getPhoto();
                if (FileUtil.isVideo(downloadUrl)){
                    // The share type set last wins; the moments handler below first sets
                    // SHARE_IMAGE and switches to SHARE_VIDEO only for videos.
                    sp.setShareType(Platform.SHARE_VIDEO);
                    sp.setUrl(downloadUrl);
                    sp.setImageUrl(mPhotos.get(index).getThumb());
                    sp.setTitle(mPhotos.get(index).getComments());
                   sp.setText(mPhotos.get(index).getCaption());
                } else {
                    sp.setShareType(Platform.SHARE_IMAGE);
                    sp.setImageUrl(downloadUrl);
                }
                Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
                wxPlatform.setPlatformActionListener(PhotoAndVideoPreviewActivity.this);
                wxPlatform.share(sp);
                mEventDialog.dismiss();
            }
        });
        linear_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_IMAGE);
                int index = photoShowGallery.getCurrentItem();
                String downloadUrl = mPhotos.get(index).getPhoto();
                if (FileUtil.isVideo(downloadUrl)){
                    sp.setShareType(Platform.SHARE_VIDEO);
                    sp.setUrl(downloadUrl);
                    sp.setImageUrl(mPhotos.get(index).getThumb());
                    sp.setTitle(mPhotos.get(index).getComments());
                    sp.setText(mPhotos.get(index).getCaption());
                } else {
                    sp.setImageUrl(downloadUrl);
                }
                Platform wxPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                wxPlatform.setPlatformActionListener(PhotoAndVideoPreviewActivity.this);
                wxPlatform.share(sp);
                mEventDialog.dismiss();
            }
        });

        // The facebook and whatsapp entries download the file and share it through an Intent;
        // mediaType 1 means video and 0 means image.
        linear_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = photoShowGallery.getCurrentItem();
                String downloadUrl = mPhotos.get(index).getPhoto();
                LogUtils.d("zkf downloadUrl :"+downloadUrl);
                if (FileUtil.isVideo(downloadUrl)){
                    sharePhoto(downloadUrl,"facebook",1);
                }else {
                    sharePhoto(downloadUrl,"facebook",0);
                }
                mEventDialog.dismiss();
            }
        });

        linear_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = photoShowGallery.getCurrentItem();
                String downloadUrl = mPhotos.get(index).getPhoto();
                if (FileUtil.isVideo(downloadUrl)){
                    sharePhoto(downloadUrl,"whatsapp",1);
                }else {
                    sharePhoto(downloadUrl,"whatsapp",0);
                }
                mEventDialog.dismiss();
            }
        });

        // The dialog window is placed at the bottom and made the full screen width.
        mEventDialog.setContentView(view);
        Window mWindow = mEventDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);//设置window的位置属性
        WindowManager.LayoutParams lp = mWindow.getAttributes();//获取window的属性
        lp.x = 0;//设置位置的Ｘ值，宽度居中时不需要该参数
        lp.y = 0;//设置位置的Y值，宽度居中时不需要该参数
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;//宽度居中的可以自己设置宽度
        // Measured with no constraints, so the window height equals the menu content's natural
        // height.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        lp.height = view.getMeasuredHeight();//设置高度
        lp.alpha = 9f; //设置window的透明度
        mWindow.setAttributes(lp);//设置窗口属性
        mEventDialog.show();
    }


    /**
     * 分享到指定平台（facebook或者whatsapp）
     *
     * @param downloadUrl
     */
    private void sharePhoto(String downloadUrl, final String platform, final int mediaType) {
        showLoadDialog();
        //download file
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        final File file = new File(ConstantValues.IMAGE_DOWNLOAD_DIR, fileName);
        // The loading dialog shown above is closed by shareVideo or, if the download fails, by
        // onFail.
        if (file.exists()) {
            shareVideo(file, platform,mediaType);
        } else {
            HttpManager.download(downloadUrl, this, ConstantValues.IMAGE_DOWNLOAD_DIR, fileName, new HttpManager.DownloaderListener() {
                @Override
                public void update(long bytesRead, long contentLength, double progress, boolean done) {
                    LogUtils.d("zkf bytesRead:" + bytesRead + " contentLength:" + contentLength);
                    // update may be called many times as bytes arrive; only the call with done set
                    // starts the share.
                    if (done) {
                        shareVideo(new File(ConstantValues.IMAGE_DOWNLOAD_DIR, fileName), platform,mediaType);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // A failed download closes the loading dialog and only logs the message; the
                    // user sees no toast.
                    cancelLoadDialog();
                    LogUtils.d(e.getMessage());
                }
            });
        }
    }


    private void shareVideo(File file, String packageName,int mediaType) {
        // The loading dialog is closed first, so it never stays open even when nothing is sent. A
        // missing or empty file is skipped without any message.
        cancelLoadDialog();
        if (file.exists() && file.length() > 0) {
            Uri uri = getShareFileUri(act, file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, getShareFileUri(act, file));
            // The platform key picks the target package; any other key leaves the Intent without a
            // package, so the system resolves it.
            if (packageName.equals("facebook")){
                intent.setPackage("com.facebook.katana");
            } else if (packageName.equals("whatsapp")){
                intent.setPackage("com.whatsapp");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (mediaType==1) {
                intent.setType("video/*");//此处可发送多种文件
            } else {
                intent.setType("image/*");//此处可发送多种文件
            }
            // If the target app cannot handle the Intent, for example when it is not installed,
            // the exception is printed and nothing else happens.
            try {
                act.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private static Uri getShareFileUri(Context context, File file) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            // FileProvider.getUriForFile requires this authority to match a provider declared in
            // the manifest whose paths cover the file; otherwise it throws
            // IllegalArgumentException.
            String authority = String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai");
            imageUri = FileProvider.getUriForFile(context,
                    authority, file);
        }
        return imageUri;
    }
    /**
     * 下载视频
     */
    private void downloadVideo() {
        // Downloads the current item, image or video, to DOWNLOAD_PATH under a time-based name
        // that keeps the original extension, for example "1700000000000.mp4". The URL must contain
        // a dot.
        final int position = photoShowGallery.getCurrentItem();
        final String downloadUrl = mPhotos.get(position).getPhoto();
        // lastIndexOf takes the last dot, so a query string after the extension would become part
        // of the saved name.
        final String downloadFileExtension = downloadUrl.substring(downloadUrl.lastIndexOf("."));
        final String downloadPath = ConstantValues.DOWNLOAD_PATH;
        final String downloadFileName = System.currentTimeMillis() + downloadFileExtension;
        // This must run before the thread starts, because it creates pb, which is handed to the
        // downloader.
        showDownloadProgress();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader.downLoadWithBGAProgressBar(CommonUtils.encodeUrl(downloadUrl),
                            downloadPath, downloadFileName, pb, new FileDownloader.OnDownloadCompleteCallback() {
                                @Override
                                public void onDownloadComplete(File downloadedFile) {
                                    // On completion the progress bar is swapped for the finish
                                    // panel, and the dialog closes two seconds later; the
                                    // MediaStore insert and scanner broadcast run right away,
                                    // without waiting for the dialog.
                                    parent.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pb != null && linear_finish != null) {
                                                pb.setVisibility(View.GONE);
                                                linear_finish.setVisibility(View.VISIBLE);
                                            }
                                            // The Handler is created inside a runnable posted to
                                            // the main thread, so the delayed dismiss also runs
                                            // there.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    downloadDialog.dismiss();
                                                }
                                            }, 2000);
                                            File file = new File(downloadPath + downloadFileName);
                                            if(file.exists()){
                                                if(FileUtil.isVideo(file.getAbsolutePath())){
                                                    ContentResolver resolver = getContentResolver();
                                                    ContentValues values = getVideoContentValues(act, file, System.currentTimeMillis());
                                                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                                }else {
                                                    ContentValues values = new ContentValues();
                                                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                                                    values.put("mime_type", "image/jpeg");
                                                    act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                                }
                                                // 最后通知图库更新
                                                sendBroadcast(new Intent(
                                                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                                        Uri.parse("file://"
                                                                + file.getAbsolutePath())));
                                            }
                                        }
                                    });
                                }
                            });
                } catch (IOException e) {
                    // Only IOException is caught; it closes the dialog and shows the
                    // download-failed toast on the main thread.
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            PromptManager.showToast(R.string.toast_download_fail);
                        }
                    });


                }
            }
        });
    }
}
