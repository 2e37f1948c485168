/*
 * Shows a swipeable full-screen pager of the photos and videos passed in by the launching intent,
 * with a counter, caption, date and comments for the current item, and offers saving, downloading
 * into the media store, and sharing. Startup runs in a fixed order: the intent is read first,
 * because widget setup and pager setup both size their data from the photo list; then one preview
 * fragment per item is built and the start page is selected. onChangePhoto keeps the position
 * field and the overlay texts in step with the pager, and later actions read the current item from
 * the pager or from that field. Network work runs on ThreadPool and returns to the UI thread by
 * posting to a view, and the load, download and share dialogs are shown before that work and
 * dismissed on its completion and failure paths.
 */
package com.zenvetia.diibear.module.medicine;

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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.adapter.PhotoPreviewAdapter;
import com.zenvetia.diibear.module.home.fragments.PhotoAndVideoPreviewFragment;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.ImageUtils;
import com.zenvetia.diibear.util.LogUtils;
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
 * Implements PlatformActionListener so the ShareSDK platforms used in showShareMenu can report
 * back to this activity; the three callbacks below have empty bodies, so share outcomes produce no
 * UI here.
 */
public class PhotoAndVideoPreviewActivity extends BaseActivity implements  PlatformActionListener {

    /**
     * Items to show, read from the "photos" extra; every page, counter and save or share action
     * indexes into it, so it must be non-null before initWidgetProperty and init run.
     */
    private ArrayList<MomentPhotos> mPhotos;
    /**
     * Index of the shown item: first the "position" extra, then rewritten by onChangePhoto on each
     * page change; the save popup uses it to find the current fragment.
     */
    private int position;
    @BindView(R.id.gvp_gallery)
    GalleryViewPager photoShowGallery;

    @BindView(R.id.iv_photoShare)
    ImageView mShareIV;
    @BindView(R.id.tv_photoTitle)
    TextView photoTitle;
    @BindView(R.id.tv_img_title)
    TextView mPhotoTitle;
    @BindView(R.id.tv_img_date)
    TextView mPhotoDate;
    @BindView(R.id.tv_img_comments)
    TextView mPhotoComments;

    @BindView(R.id.rl_photo_main)
    RelativeLayout rlPhotoMain;

    @BindView(R.id.rl_img_desc)
    RelativeLayout mPhotoDesc;
    /**
     * True when the launcher asks for the description panel to be hidden from the start.
     */
    private boolean hideText;

    @BindView(R.id.rl_action_bar)
    RelativeLayout mActionBar;

    PhotoPreviewAdapter pgAdapter;
    /**
     * One fragment per item, in the same order as mPhotos, so a pager index is also an index into
     * both lists.
     */
    private ArrayList<PhotoAndVideoPreviewFragment> mPreviewFragments = new ArrayList<>();

    /**
     * Static, so a single array is shared by all instances; initWidgetProperty replaces it with
     * mPhotos.size() empty slots, and onDestroy recycles whatever non-null bitmaps it holds.
     */
    public static Bitmap[] bitmaps;
    @BindView(R.id.linear_fun)
    LinearLayout linear_fun;
    private Bitmap mBmpForSave;
    private PopupWindow mSaveImagePopup;
    @BindView(R.id.text_save)
    TextView textSave;
    /**
     * Lazily built download dialog and its two views; showDownloadProgress creates them once, and
     * downloadVideo passes pb to the downloader and swaps it for linear_finish when the file is
     * done.
     */
    private Dialog downloadDialog;
    private BGAProgressBar pb;
    private LinearLayout linear_finish;

    @Override
    protected void onBindFinish() {
        // Must run first: initWidgetProperty sizes the bitmap array from mPhotos, and init builds
        // one fragment per item.
        analyseIntent();
        initWidgetProperty();
        //分享初始化
        ShareSDK.initSDK(act);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo2;
    }

    protected void analyseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt yields 0 when the key is absent, so the pager then opens on the first item.
            position = bundle.getInt("position");
            mPhotos = bundle.getParcelableArrayList("photos");
            hideText = bundle.getBoolean("hide_text");
            if (hideText) {
                // Only the hidden case is applied; when the flag is false the panel keeps the
                // visibility from the layout.
                mPhotoDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reaches Activity's private mActivityInfo by reflection and sets its requested orientation to
     * unspecified, so a fixed orientation from the manifest no longer applies; returns false and
     * logs the stack trace if the field cannot be read or written.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only on API 26 and only for translucent or floating windows: that release rejects a
        // fixed orientation for such activities inside onCreate, so the orientation is cleared
        // before super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                boolean result = fixOrientation();
                LogUtils.d("dbg onCreate fixOrientation when Oreo, result = " + result);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Asks the hidden static ActivityInfo.isTranslucentOrFloating(TypedArray) about this window,
     * passing the window style attributes obtained through the internal Window styleable array;
     * any reflection failure is logged and yields false, which leaves the orientation untouched.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The method is static, so the receiver passed to invoke is null.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }


    protected void initWidgetProperty() {
        // Share icon and save text follow the global canShare flag.
        if (GlobalParams.canShare) {
            mShareIV.setVisibility(View.VISIBLE);
            textSave.setVisibility(View.VISIBLE);
        } else {
            mShareIV.setVisibility(View.GONE);
            textSave.setVisibility(View.GONE);
        }
        // Hides the share icon unconditionally after the branch above, so it ends up hidden on
        // entry whatever canShare is; onChangePhoto ends with the same hide on each page change.
        mShareIV.setVisibility(View.GONE);
        // One slot per item, all null at first; a missing "photos" extra leaves mPhotos null and
        // this call throws.
        bitmaps = new Bitmap[mPhotos.size()];
    }

    private void init() {
        // Cleared first so a second call does not append a duplicate set of fragments.
        mPreviewFragments.clear();
        for (int i = 0, size = mPhotos.size(); i < size; i++) {
            // Each fragment gets its item and its index, which matches the pager position it will
            // occupy.
            mPreviewFragments.add(PhotoAndVideoPreviewFragment.newInstance(mPhotos.get(i), i));
        }
        // 给ViewPager设置适配器
        pgAdapter = new PhotoPreviewAdapter(getSupportFragmentManager(), mPreviewFragments);
        Animation ainm = AnimationUtils.loadAnimation(act, R.anim.backzoomin);
        photoShowGallery.startAnimation(ainm);
        photoShowGallery.setVerticalFadingEdgeEnabled(false);
        photoShowGallery.setHorizontalFadingEdgeEnabled(false);
        photoShowGallery.setAdapter(pgAdapter);
        // The start page is selected before the listener is attached, so onPageSelected is not
        // called for it.
        photoShowGallery.setCurrentItem(position);
        photoShowGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int arg0) {
                onChangePhoto();
            }
        });
        // Fills the overlay texts for the start page, which the listener missed because it was
        // registered after setCurrentItem.
        onChangePhoto();
    }


    /**
     * Builds the bottom save popup; showSaveImagePopupWindow calls this on first use only and
     * reuses the same window afterwards.
     */
    private void initSaveImagePopupWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_save_image, null);
        Button bt_saveImage = popupView.findViewById(R.id.b_save_image);
        Button bt_cancel = popupView.findViewById(R.id.b_cancel);
        bt_saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without external storage nothing is written and the popup stays open, since the
                // return skips the dismiss.
                if (!SdCardUtils.externalStorageAvailable()) {
                    PromptManager.showToast(R.string.no_sd_card);
                    return;
                }
                // Millisecond timestamp name, e.g. Diibear1234567890123.jpg, so successive saves
                // get distinct files.
                String file_name = "Diibear" + System.currentTimeMillis() + ".jpg";
                // Takes the image from the current fragment's view instead of fetching it again;
                // position must match the pager, which onChangePhoto maintains.
                UrlTouchImageView urlTouchImageView = (UrlTouchImageView) mPreviewFragments.get(position).getView().findViewById(R.id.urltouchiv);
                // getDrawingCache returns a bitmap of the view as currently drawn only while
                // caching is enabled; the cache is disabled again after the save to drop that
                // bitmap.
                urlTouchImageView.setDrawingCacheEnabled(true);
                if (ImageUtils.saveBitmap(urlTouchImageView.getDrawingCache(), 100, ConstantValues.IMAGE_PATH, file_name)) {
                    // A media-scan broadcast for the saved file lets gallery apps list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(ConstantValues.IMAGE_PATH + File.separator + file_name));
                    intent.setData(uri);
                    act.sendBroadcast(intent);
                } else {
                    PromptManager.showToast(R.string.save_image_fail);
                }
                // Reached on both the saved and failed outcomes, so caching is switched off either
                // way.
                urlTouchImageView.setDrawingCacheEnabled(false);
                dismissSaveImagePopupWindow();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSaveImagePopupWindow();
            }
        });
        mSaveImagePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSaveImagePopup.setAnimationStyle(R.style.AnimationSlide);
        mSaveImagePopup.setOutsideTouchable(true);
        mSaveImagePopup.setFocusable(true);
        // A background drawable is set, even one with no bitmap, because on older platform
        // releases a PopupWindow only dismisses on outside touches and the back key when it has a
        // background.
        mSaveImagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * 显示保存图片选项窗口
     */
    public void showSaveImagePopupWindow() {
        if (mSaveImagePopup == null) {
            initSaveImagePopupWindow();
        }
        // Anchored to the root layout, at the bottom and centred horizontally, with no offset.
        mSaveImagePopup.showAtLocation(rlPhotoMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    /**
     * 取消显示保存图片选项窗口
     */
    private void dismissSaveImagePopupWindow() {
        // Does nothing when the popup was never built or is already hidden.
        if (mSaveImagePopup != null) {
            if (mSaveImagePopup.isShowing()) {
                mSaveImagePopup.dismiss();
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_photoBack, R.id.iv_photoShare, R.id.iv_share, R.id.iv_save, R.id.text_save})
    void onClick(View view) {
        // iv_photoBack and iv_close fall through to the same finish; iv_save runs downloadVideo,
        // which covers photos as well because its media-store step checks the file type.
        switch (view.getId()) {
            case R.id.iv_photoBack://返回
            case R.id.iv_close://返回
                finish();
                break;

            case R.id.iv_photoShare://分享
                // Shown before the background work; both the success runnable and the failure
                // runnable below cancel it.
                showLoadDialog();
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The item is read on the worker thread when the task starts.
                        String downloadUrl = mPhotos.get(photoShowGallery.getCurrentItem()).getPhoto();
                        //先下载
                        try {
                            // Blocking Glide request that decodes the image for a 720 by 1280
                            // target; get() waits for the result, which is why this runs on
                            // ThreadPool and not on the UI thread.
                            Bitmap bitmap = Glide.with(PhotoAndVideoPreviewActivity.this).asBitmap().load(downloadUrl).into(720, 1280).get();
                            // Millisecond timestamp name in IMAGE_SHARE_DIR; the same name is
                            // rebuilt into a File for the stream URI below.
                            String fileName = System.currentTimeMillis() + ".jpg";
                            BitmapUtils.saveBitmap2File(bitmap, ConstantValues.IMAGE_SHARE_DIR, fileName);
                            // The chooser has to be started on the UI thread. If loading or saving
                            // fails, the load dialog is cancelled there too.
                            photoShowGallery.post(new Runnable() {
                                @Override
                                public void run() {
                                    cancelLoadDialog();
                                    Intent share_intent = new Intent();
                                    share_intent.setAction(Intent.ACTION_SEND);
                                    share_intent.setType("image/*");
                                    // On API 24 and above this is a FileProvider content URI that
                                    // the chosen app can read; see getShareFileUri.
                                    Uri uri = getShareFileUri(act, new File(ConstantValues.IMAGE_SHARE_DIR, fileName));
                                    share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    share_intent = Intent.createChooser(share_intent, "Share photo");
                                    startActivity(share_intent);
                                }
                            });
                        } catch (Exception e) {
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
            case R.id.iv_save:
                downloadVideo();
                break;
            case R.id.iv_share:
                showShareMenu();
                break;
            case R.id.text_save:
                showSaveImagePopupWindow();
                break;
        }
    }

    /**
     * Downloads the current item into DOWNLOAD_PATH under a timestamped name with the URL's own
     * extension, passing a horizontal ProgressDialog to FileDownloader.downLoad for progress, and
     * on completion registers the file with the media store.
     */
    private void downloadPhoto() {
        String downloadUrl = mPhotos.get(photoShowGallery.getCurrentItem()).getPhoto();
        // The suffix runs from the last dot to the end, e.g. .../clip.mp4 gives .mp4 and a name
        // like 1234567890123.mp4; a URL with no dot makes lastIndexOf return -1, and substring
        // then throws.
        String fileSuffix = downloadUrl.substring(downloadUrl.lastIndexOf("."));
        final String dir = ConstantValues.DOWNLOAD_PATH;
        final String fileName = System.currentTimeMillis() + fileSuffix;
        //下载对话框
        final ProgressDialog mDownloadPD = new ProgressDialog(act);
        mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadPD.setCanceledOnTouchOutside(false);
        mDownloadPD.show();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is passed through encodeUrl before downloading; the completion
                    // callback is posted to the UI thread before it touches the dialog, toast or
                    // content resolver.
                    FileDownloader.downLoad(CommonUtils.encodeUrl(downloadUrl), dir, fileName, mDownloadPD, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(final File downloadedFile) {
                            photoShowGallery.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDownloadPD.dismiss();
                                    showToast(R.string.image_download);
                                    // dir and fileName are joined with no separator, so
                                    // DOWNLOAD_PATH must end with one for this to name the written
                                    // file.
                                    File file = new File(dir + fileName);
                                    if (file.exists()) {
                                        // Videos get a MediaStore row from getVideoContentValues;
                                        // other files go into the image store through insertImage,
                                        // whose FileNotFoundException is only logged.
                                        if (FileUtil.isVideo(file.getAbsolutePath())) {
                                            ContentResolver contentResolver = getContentResolver();
                                            ContentValues videoValues = getVideoContentValues(act, file, System.currentTimeMillis());
                                            Uri videoUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);
                                        } else {
                                            try {
                                                MediaStore.Images.Media.insertImage(act.getContentResolver(), file.getAbsolutePath(), fileName, null);
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Sent in both branches so gallery apps index the file at
                                        // its download path.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                                    }
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    // Only IOException is handled: the dialog closes and a failure toast shows.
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

    /**
     * Toggles the description panel according to its current visibility.
     */
    private void display() {
        if (mPhotoDesc.getVisibility() == View.VISIBLE) {
            disappear();
        } else {
            appear();
        }
    }

    /**
     * Slides the panel out and makes the action bar INVISIBLE, which keeps its layout space;
     * appear brings back only the panel.
     */
    private void disappear() {
        Animation slideout = AnimationUtils.loadAnimation(act, R.anim.slideout);
        mPhotoDesc.startAnimation(slideout);
        mPhotoDesc.setVisibility(View.GONE);
        mActionBar.setVisibility(View.INVISIBLE);
    }

    private void appear() {
        Animation slidein = AnimationUtils.loadAnimation(act, R.anim.slidein);
        mPhotoDesc.startAnimation(slidein);
        mPhotoDesc.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Recycles each non-null bitmap in the shared static array before the base class tears
        // down; the null slots that initWidgetProperty creates are skipped.
        Bitmap[] bitmapArray = bitmaps;
        int length = bitmapArray.length;
        for (int i = 0; i < length; ++i) {
            Bitmap b = bitmapArray[i];
            if (b != null) {
                b.recycle();
            }
        }
        super.onDestroy();
    }

    /**
     * Runs on each page selection and once from init: re-reads the pager index, moves the action
     * strip for video items, and refreshes the counter, caption, date and comments from that item.
     */
    public void onChangePhoto() {
        int currentItem = photoShowGallery.getCurrentItem();
        // Video items raise linear_fun by adding 140 to its bottom margin and images take it off
        // again. The local named leftMargin holds the right margin and rightMargin holds the
        // bottom margin; left and top become 0. E.g. a bottom margin of 40 becomes 180 on a video
        // page; a second video page sees 180, not below 140, and leaves it; an image page sees 180
        // > 140 and restores 40.
        if (FileUtil.isVideo(mPhotos.get(currentItem).getPhoto())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_fun.getLayoutParams();
            int leftMargin = layoutParams.rightMargin;
            int rightMargin = layoutParams.bottomMargin;
            if (rightMargin < 140) {
                layoutParams.setMargins(0, 0, leftMargin, rightMargin + 140);
                linear_fun.setLayoutParams(layoutParams);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_fun.getLayoutParams();
            int leftMargin = layoutParams.rightMargin;
            int rightMargin = layoutParams.bottomMargin;
            if (rightMargin > 140) {
                layoutParams.setMargins(0, 0, leftMargin, rightMargin - 140);
                linear_fun.setLayoutParams(layoutParams);
            }
        }
        // The save popup reads position, so it is updated here on each change.
        position = photoShowGallery.getCurrentItem();
        // The counter is 1-based: index 2 of 10 items shows 3/10.
        photoTitle.setText(position + 1 + "/" + mPhotos.size());
        mPhotoTitle.setText(mPhotos.get(position).getCaption());
        // The date line is shown only when the taken date is non-empty and is not the literal
        // string None.
        if (!TextUtils.isEmpty(mPhotos.get(position).getTakendate())) {
            if (!mPhotos.get(position).getTakendate().equals("None")) {
                mPhotoDate.setVisibility(View.VISIBLE);
                mPhotoDate.setText(mPhotos.get(position).getTakendate());
            } else {
                mPhotoDate.setVisibility(View.GONE);
            }
        } else {
            mPhotoDate.setVisibility(View.GONE);
        }
        mPhotoComments.setText(mPhotos.get(position).getComments());
        if (GlobalParams.canShare && !FileUtil.isVideo( mPhotos.get(position).getPhoto()) ) {
            mShareIV.setVisibility(View.VISIBLE);
        } else {
            mShareIV.setVisibility(View.GONE);
        }
        // This final GONE overrides the branch above, so the icon ends hidden on every page
        // change.
        mShareIV.setVisibility(View.GONE);
    }

    public void setMBmpForSave(Bitmap mBmpForSave) {
        this.mBmpForSave = mBmpForSave;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


    /**
     * Builds a MediaStore video row: title and display name are the file name, the MIME type is
     * fixed to video/3gp, the three date columns all take the time argument, DATA is the absolute
     * path and SIZE is the byte length at call time.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATE_MODIFIED, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, Long.valueOf(file.length()));
        return values;
    }
    /**
     * 显示加载进度
     */
    private void showDownloadProgress() {
        // The non-cancelable dialog is built only on first use; later calls reuse it and reset its
        // views, showing the progress bar and hiding the finished view, because downloadVideo
        // swaps them on completion.
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.LoadingDialog);
            View v = LayoutInflater.from(this).inflate(R.layout.layout_download_progress, null);
            pb = v.findViewById(R.id.pb);
            linear_finish = v.findViewById(R.id.linear_finish);
            downloadDialog.setContentView(v);
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        if (pb != null && linear_finish != null) {
            pb.setVisibility(View.VISIBLE);
            linear_finish.setVisibility(View.GONE);
        }
        // Shown only when not already visible, so repeated taps while downloading do not call show
        // again.
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    private void showShareMenu() {
        //定义一个dialog
        final Dialog mEventDialog = new Dialog(act, R.style.AlertPopDialog);
        // Builds a new bottom share sheet on each call with four targets: two go through ShareSDK
        // platforms with this activity as listener, two through sharePhoto and an explicit
        // ACTION_SEND intent; each handler reads the current pager item at tap time and dismisses
        // the sheet.
        LinearLayout prayoutside = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_share, null);
        // Saves a quarter of the screen width under phoneWidth when the stored value reads as 0,
        // e.g. a 1080 px wide screen stores 270.
        if (SharePrefUtils.getInt("phoneWidth") == 0) {
            int screenWidth = ViewUtils.getScreenWidth(act);
            int phoneWidth = screenWidth / 4;
            SharePrefUtils.saveInt("phoneWidth", phoneWidth);
        }
        LinearLayout mWechat = (LinearLayout) prayoutside.findViewById(R.id.linear_wechat);
        LinearLayout mMoments = (LinearLayout) prayoutside.findViewById(R.id.linear_wechat_friend);
        LinearLayout mFacebook = (LinearLayout) prayoutside.findViewById(R.id.linear_facebook);
        LinearLayout mWhatsapp = (LinearLayout) prayoutside.findViewById(R.id.linear_whatsapp);
        //微信朋友
        mWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = photoShowGallery.getCurrentItem();
                Platform.ShareParams sp = new Platform.ShareParams();
                String downloadUrl = mPhotos.get(currentItem).getPhoto();
                // Videos are shared as SHARE_VIDEO with the URL as link, the thumbnail as image,
                // comments as title and caption as text; photos as SHARE_IMAGE with the photo URL.
                if (FileUtil.isVideo(downloadUrl)) {
                    sp.setShareType(Platform.SHARE_VIDEO);
                    sp.setUrl(downloadUrl);
                    sp.setImageUrl(mPhotos.get(currentItem).getThumb());
                    sp.setTitle(mPhotos.get(currentItem).getComments());
                    sp.setText(mPhotos.get(currentItem).getCaption());
                } else {
                    sp.setShareType(Platform.SHARE_IMAGE);
                    sp.setImageUrl(downloadUrl);
                }
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(PhotoAndVideoPreviewActivity.this);
                wechat.share(sp);
                mEventDialog.dismiss();
            }
        });
        mMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform.ShareParams sp = new Platform.ShareParams();
                // SHARE_IMAGE is the starting type and is overwritten below for video items.
                sp.setShareType(Platform.SHARE_IMAGE);
                int currentItem = photoShowGallery.getCurrentItem();
                String downloadUrl = mPhotos.get(currentItem).getPhoto();
                if (FileUtil.isVideo(downloadUrl)) {
                    sp.setShareType(Platform.SHARE_VIDEO);
                    sp.setUrl(downloadUrl);
                    sp.setImageUrl(mPhotos.get(currentItem).getThumb());
                    sp.setTitle(mPhotos.get(currentItem).getComments());
                    sp.setText(mPhotos.get(currentItem).getCaption());
                } else {
                    sp.setImageUrl(downloadUrl);
                }
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(PhotoAndVideoPreviewActivity.this);
                wechatMoments.share(sp);
                mEventDialog.dismiss();
            }
        });

        mFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = photoShowGallery.getCurrentItem();
                String downloadUrl = mPhotos.get(currentItem).getPhoto();
                LogUtils.d("dbg downloadUrl :" + downloadUrl);
                // filetype 1 marks video and 0 marks image; shareVideo turns it into the intent's
                // MIME type.
                if (FileUtil.isVideo(downloadUrl)) {
                    sharePhoto(downloadUrl, "facebook", 1);
                } else {
                    sharePhoto(downloadUrl, "facebook", 0);
                }
                mEventDialog.dismiss();
            }
        });
        mWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = photoShowGallery.getCurrentItem();
                String downloadUrl = mPhotos.get(currentItem).getPhoto();
                if (FileUtil.isVideo(downloadUrl)) {
                    sharePhoto(downloadUrl, "whatsapp", 1);
                } else {
                    sharePhoto(downloadUrl, "whatsapp", 0);
                }
                mEventDialog.dismiss();
            }
        });
        mEventDialog.setContentView(prayoutside);
        Window dialogWindow = mEventDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        // Full display width so the sheet spans the bottom of the screen.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED specs on both axes, giving the layout's natural height,
        // which becomes the window height.
        prayoutside.measure(0, 0);
        lp.height = prayoutside.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mEventDialog.show();
    }

    /**
     * The file name is everything after the last slash, e.g. .../media/abc.mp4 gives abc.mp4; a
     * file with that name already in IMAGE_DOWNLOAD_DIR is shared without downloading. Otherwise
     * HttpManager.download fetches it and shareVideo runs once update reports done; on failure
     * only the load dialog closes and the message is logged.
     */
    private void sharePhoto(String url, final String sharePlatform, final int filetype) {
        showLoadDialog();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(ConstantValues.IMAGE_DOWNLOAD_DIR, fileName);
        if (file.exists()) {
            shareVideo(file, sharePlatform, filetype);
        } else {
            HttpManager.download(url, this, ConstantValues.IMAGE_DOWNLOAD_DIR, fileName, new HttpManager.DownloaderListener() {
                @Override
                public void update(long bytesRead, long contentLength, double progress, boolean done) {
                    LogUtils.d("dbg bytesRead:" + bytesRead + " contentLength:" + contentLength);
                    // Calls without done are only logged; the share starts on the call with done
                    // set.
                    if (done) {
                        File file2 = new File(ConstantValues.IMAGE_DOWNLOAD_DIR, fileName);
                        shareVideo(file2, sharePlatform, filetype);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    cancelLoadDialog();
                    LogUtils.d(e.getMessage());
                }
            });
        }
    }

    private void shareVideo(final File file, String sharePlatform, int filetype) {
        // Closes the load dialog first, so the dialog from sharePhoto is dismissed even when the
        // file check below fails and nothing is sent.
        cancelLoadDialog();
        // Only an existing, non-empty file is shared.
        if (file.exists() && file.length() > 0) {
            getShareFileUri(act, file);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, getShareFileUri(act, file));
            // Known keys pin the intent to one app's package; any other key leaves it unset so the
            // system offers all matching handlers. If the pinned app is not installed,
            // startActivity throws and the catch below logs it.
            if (sharePlatform.equals("facebook")) {
                share.setPackage("com.facebook.katana");
            } else if (sharePlatform.equals("whatsapp")) {
                share.setPackage("com.whatsapp");
            }
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addCategory(Intent.CATEGORY_DEFAULT);
            if (filetype == 1) {
                share.setType("video/*");
            } else {
                share.setType("image/*");
            }
            try {
                act.startActivity(share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Uri getShareFileUri(Context context, File file) {
        Uri result = null;
        if (Build.VERSION.SDK_INT >= 24) {
            result = FileProvider.getUriForFile(context,
                    String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"),
                    file);
        } else {
            result = Uri.fromFile(file);
        }
        return result;
    }


    /**
     * Handles the save button for any item: same naming and media-store steps as downloadPhoto,
     * but progress goes to pb in the custom dialog.
     */
    private void downloadVideo() {
        final int currentItem = photoShowGallery.getCurrentItem();
        final String downloadUrl = mPhotos.get(currentItem).getPhoto();
        // Same suffix rule as downloadPhoto: the URL must contain a dot.
        String fileSuffix = downloadUrl.substring(downloadUrl.lastIndexOf("."));
        final String dir = ConstantValues.DOWNLOAD_PATH;
        final String fileName = System.currentTimeMillis() + fileSuffix;
        //下载对话框
        showDownloadProgress();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader.downLoadWithBGAProgressBar(CommonUtils.encodeUrl(downloadUrl), dir, fileName, pb, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(final File downloadedFile) {
                            rlPhotoMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On completion the progress bar gives way to the finished
                                    // view, and the dialog stays up for 2000 ms before closing.
                                    if (pb != null && linear_finish != null) {
                                        pb.setVisibility(View.GONE);
                                        linear_finish.setVisibility(View.VISIBLE);
                                    }
                                    // The Handler is created inside a runnable posted to the UI
                                    // thread, so it binds to the main looper and the delayed
                                    // dismiss runs there.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadDialog.dismiss();
                                        }
                                    }, 2000);
                                    // Same separator rule as downloadPhoto: DOWNLOAD_PATH must end
                                    // with one.
                                    File file = new File(dir + fileName);
                                    if (file.exists()) {
                                        // Videos get a row from getVideoContentValues; images go
                                        // through insertImage, whose FileNotFoundException is only
                                        // logged.
                                        if (FileUtil.isVideo(file.getAbsolutePath())) {
                                            ContentResolver contentResolver = getContentResolver();
                                            ContentValues videoValues = getVideoContentValues(act, file, System.currentTimeMillis());
                                            Uri videoUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);
                                        } else {
                                            try {
                                                MediaStore.Images.Media.insertImage(act.getContentResolver(), file.getAbsolutePath(), fileName, null);
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                                    }
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    // An IOException closes the dialog at once, with no finished view or delay,
                    // and shows a failure toast.
                    rlPhotoMain.post(new Runnable() {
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
