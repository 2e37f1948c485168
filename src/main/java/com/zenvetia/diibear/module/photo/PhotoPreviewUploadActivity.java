/*
 * Shows a full-screen pager that previews a list of locally selected photos and videos passed in
 * by intent, and lets the user delete items from that selection, save the image on screen, or
 * share a file with another app. selectList and the fragment list are kept index-aligned, and the
 * pager's current page is mirrored into position, which the title, save, delete and share code all
 * read. Drag gestures go through a GestureDetector: onScroll moves and scales the root layout
 * while fading the black backdrop, and onTouchEvent on release either closes the screen or
 * animates the content back. Deletions are announced through posted events that carry the removed
 * file's path.
 */
package com.zenvetia.diibear.module.photo;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.DeleteUploadEvent;
import com.zenvetia.diibear.event.StopPlayEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.photo.adapter.PhotoPreviewAdapter2;
import com.zenvetia.diibear.module.photo.fragment.PhotoAndVideoPreviewFragment2;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.ImageUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SdCardUtils;
import com.zenvetia.diibear.view.Dialog.PicAndVideoDialog;
import com.zenvetia.diibear.view.GalleryViewPager;
import com.zenvetia.diibear.view.UrlTouchImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 負責圖片、視頻預覽
 * */
public class PhotoPreviewUploadActivity extends BaseActivity implements PlatformActionListener, GestureDetector.OnGestureListener {

    /**
     * Despite the field name, a click on this view opens the delete confirmation dialog; see
     * onClick.
     */
    @BindView(R.id.iv_photoShare)
    ImageView mShareIV;
    @BindView(R.id.tv_photoTitle)
    TextView photoTitle;
    @BindView(R.id.gvp_gallery)
    GalleryViewPager photoShowGallery;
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
    @BindView(R.id.linear_fun)
    LinearLayout linear_fun;
    @BindView(R.id.text_save)
    TextView textSave;
    /**
     * Built lazily on first show and reused afterwards.
     */
    private PopupWindow mSaveImagePopup;

    PhotoPreviewAdapter2 pgAdapter;
    /**
     * Index of the item on screen, seeded from the "position" intent extra and then kept in step
     * with the pager by onChangePhoto; the save, delete and title code read it.
     */
    private int position;
    private int currentPosition;
    /**
     * Holds one fragment per entry of selectList at the same index; every removal must hit both
     * lists at the same index, or pages and paths drift apart.
     */
    private ArrayList<PhotoAndVideoPreviewFragment2> mPreviewFragments = new ArrayList<>();
    private GestureDetector mGestureDetector;
    private RelativeLayout parent;
    private FrameLayout frameLayout;
    /**
     * Release threshold: a drag that shrinks the content below this scale closes the screen, and
     * anything at or above it springs back.
     */
    private float DEFAULT_EXIT_SCALE = 0.8f;
    /**
     * Set once a scroll has produced a scale, so a tap before any scroll, when mExitScalingRef is
     * still 0, does not count as an exit.
     */
    private boolean mExitScalingRefHasData = false;
    /**
     * Current drag scale from onScroll: 1 minus the vertical offset divided by the view height.
     */
    private float mExitScalingRef;
    private List<LocalMedia> selectList=new ArrayList<>();
    /**
     * Has one slot per selected item, allocated in initWidgetProperty; onDestroy recycles whatever
     * non-null bitmaps have been stored in it.
     */
    public static Bitmap[] bitmaps;
    private boolean hideText;
    /**
     * Recomputed from the current path in showDeleteDialog before it is used, so the intent value
     * only seeds it.
     */
    private boolean isShowVideo =false;
    /**
     * 为了适配Android 8.0 而新增的一系列函数
     */
    private boolean fixOrientation() {
        // Reaches the Activity's private mActivityInfo by reflection and sets screenOrientation to
        // -1, the unspecified value, so the fixed orientation declared for this activity is
        // dropped. Any reflection failure is printed and reported as false, leaving the activity
        // unchanged.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs only on API 26, where a translucent or floating activity that requests a fixed
        // orientation is refused, and it must run before super.onCreate because that call performs
        // the check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtils.d("zkf onCreate fixOrientation when Oreo, result = "+ result);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Both the hidden styleable array and the hidden ActivityInfo method are looked up by
            // reflection; if either is missing, the result stays false and the orientation is left
            // alone.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The method is static, hence the null receiver; it inspects the window attributes of
            // this activity's theme.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_photo_preview;
    }

    @Override
    protected void onBindFinish() {
        // The "selectPics" extra is required, because selectList.size() is called right after this
        // in initWidgetProperty and in init.
        selectList = getIntent().getParcelableArrayListExtra("selectPics");
        position = getIntent().getIntExtra("position", 0);
        isShowVideo=getIntent().getBooleanExtra("isVideo", false);
        // Must run before init, since it sizes the bitmaps array from selectList.
        initWidgetProperty();
        ShareSDK.initSDK(act);
        init();
    }

    /**
     * 监听图片、视频预览滑动，松手时退出或恢复原位
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Snapshots the drag state now so the spring-back animation interpolates from wherever the
        // finger left the content.
        final float oldTop = parent.getTranslationX();
        final float oldLeft = parent.getTranslationY();
        final float oldRight = parent.getScaleX();
        final float oldBottom = parent.getScaleY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: with viewHeight 2000, a 500 px downward drag gives 0.75, which closes the
            // screen; a 400 px drag gives 0.8, which is not below the threshold and animates back.
            if (mExitScalingRef < DEFAULT_EXIT_SCALE && mExitScalingRefHasData) {
                onBackPressed();
            } else {
                // Over 500 ms each property moves linearly from its snapshot to rest: translation
                // 0, scale 1, and the backdrop back to opaque black at fraction 1.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = (float) animation.getAnimatedValue();
                        parent.setTranslationX(oldTop + (0 - oldTop) * fraction);
                        parent.setTranslationY(oldLeft + (0 - oldLeft) * fraction);
                        parent.setScaleX(oldRight + (1 - oldRight) * fraction);
                        parent.setScaleY(oldBottom + (1 - oldBottom) * fraction);
                        frameLayout.setBackgroundColor(mColorEvaluator.evaluate(fraction, 0, 0xFF000000));
                    }
                });
                valueAnimator.start();
            }
        }
        // Every event, including the release, is also passed to the detector, which calls onScroll
        // during moves.
        return mGestureDetector.onTouchEvent(event);
    }

    protected void initWidgetProperty() {
        if (GlobalParams.canShare) {
            mShareIV.setVisibility(View.VISIBLE);
            textSave.setVisibility(View.GONE);
        } else {
            mShareIV.setVisibility(View.GONE);
            textSave.setVisibility(View.GONE);
        }
        mShareIV.setVisibility(View.VISIBLE);
        bitmaps = new Bitmap[selectList.size()];
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void init() {
        parent = (RelativeLayout) findViewById(R.id.parent);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        mGestureDetector = new GestureDetector(this, PhotoPreviewUploadActivity.this);
        // Cleared first so that a repeated init cannot leave stale fragments in front of the fresh
        // ones.
        mPreviewFragments.clear();
        int count =selectList.size();
        for (int i = 0; i < count; i++) {
            // Each fragment receives its media entry and its index in selectList.
            mPreviewFragments.add(PhotoAndVideoPreviewFragment2.newInstance(selectList.get(i),i));
        }
        pgAdapter = new PhotoPreviewAdapter2(getSupportFragmentManager(), mPreviewFragments);
        Animation zoomInAnim = AnimationUtils.loadAnimation(act, R.anim.backzoomin);
        photoShowGallery.startAnimation(zoomInAnim);
        photoShowGallery.setVerticalFadingEdgeEnabled(false);
        photoShowGallery.setHorizontalFadingEdgeEnabled(false);
        photoShowGallery.setAdapter(pgAdapter);
        // This is set before the listener is attached, so no onPageSelected fires for the start
        // page; the explicit onChangePhoto call at the end covers that page.
        photoShowGallery.setCurrentItem(position);
        photoShowGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // onChangePhoto reads the pager's current item itself, so it does not depend on
                // currentPosition being updated first.
                onChangePhoto();
                currentPosition = i;
            }

            //当页面状态改变时触发，可以获取页面是否处于静止状态
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        onChangePhoto();
    }

    /**
     * 下载保存到本地
     */
    private void initSaveImagePopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.popup_save_image, null);
        Button b_haveThree = (Button) view.findViewById(R.id.b_save_image);
        Button b_haveFour = (Button) view.findViewById(R.id.b_cancel);
        b_haveThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without external storage nothing is written and the popup stays open.
                if (!SdCardUtils.externalStorageAvailable()) {
                    PromptManager.showToast(R.string.no_sd_card);
                    return;
                }
                // The millisecond timestamp keeps repeated saves from overwriting each other.
                String imageName = "Diibear" + System.currentTimeMillis() + ".jpg";
                // Takes the image view from the fragment at position, so that fragment must
                // already have its view created, which holds for the page on screen.
                UrlTouchImageView urlTouchImageView = (UrlTouchImageView) mPreviewFragments.get(position).getView().findViewById(R.id.urltouchiv);
                // The drawing cache supplies the bitmap as rendered; it is switched off again
                // afterwards whether or not saving succeeded.
                urlTouchImageView.setDrawingCacheEnabled(true);
                if (ImageUtils.saveBitmap(urlTouchImageView.getDrawingCache(), 100, ConstantValues.IMAGE_PATH, imageName)) {
                    PromptManager.showToast(R.string.save_image_sucess);
                    // On success the media scanner is told about the new file so it appears in
                    // gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri =Uri.fromFile(new File(ConstantValues.IMAGE_PATH+ File.separator+imageName));
                    intent.setData(uri);
                    act.sendBroadcast(intent);
                } else {
                    PromptManager.showToast(R.string.save_image_fail);
                }
                urlTouchImageView.setDrawingCacheEnabled(false);
                dismissSaveImagePopupWindow();
            }
        });
        b_haveFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSaveImagePopupWindow();
            }
        });
        mSaveImagePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSaveImagePopup.setAnimationStyle(R.style.AnimationSlide);
        mSaveImagePopup.setOutsideTouchable(true);
        mSaveImagePopup.setFocusable(true);
        // A non-null background, even one made from an empty bitmap drawable, combined with
        // outside-touchable and focusable, lets taps outside the popup and Back dismiss it.
        mSaveImagePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
    }

    public void showSaveImagePopupWindow() {
        // The popup is built on the first call only.
        if (mSaveImagePopup == null) {
            initSaveImagePopupWindow();
        }
        // Anchored to the root layout, shown at the bottom at full width.
        mSaveImagePopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void dismissSaveImagePopupWindow() {
        // Does nothing when the popup was never built or is already hidden.
        if (mSaveImagePopup != null) {
            if (mSaveImagePopup.isShowing()) {
                mSaveImagePopup.dismiss();
            }
        }
    }

    private void showDeleteDialog() {

        PicAndVideoDialog.Builder builder = new PicAndVideoDialog.Builder(act);
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The kind of item is taken from the current file path rather than from the intent, so the
        // message matches the item on screen.
        if(FileUtil.isVideo(selectList.get(position).getPath())){
            isShowVideo =true;
        }else{
            isShowVideo =false;
        }
        if(isShowVideo)
            builder.setMessage(getResources().getString(R.string.text_sure_delete_video));
        else
            builder.setMessage(getResources().getString(R.string.text_sure_delete_pic));
        builder.setPositiveButton(getResources().getString(R.string.text_delete_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The deletion runs through runOnUiThread after the dialog has closed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.d("zkf remove");
                                DeleteUploadEvent event =new DeleteUploadEvent(selectList.get(position).getPath());
                                // Listeners receive the removed file's path before the local lists
                                // change.
                                postEvent(event);
                                if(isShowVideo){
                                    LogUtils.d("zkf postEvent");
                                    // A video item may be playing, so playback is told to stop as
                                    // well.
                                    StopPlayEvent event2 =new StopPlayEvent();
                                    postEvent(event2);
                                }
                                // Both lists are trimmed at the same index to keep them aligned.
                                selectList.remove(position);
                                mPreviewFragments.remove(position);

                                // Clamps to the new last index: with 3 items at position 2,
                                // removing it leaves size 2 and position becomes 1; removing the
                                // only item gives -1 and the screen finishes.
                                if(position >= selectList.size()){
                                    position--;
                                }
                                LogUtils.d("zkf position:"+position);
                                if(selectList.size()==0){
                                    LogUtils.d("zkf finish:");
                                    finish();
                                }
                                LogUtils.d("zkf setCurrentItem position:"+position);

                                pgAdapter. notifyDataSetChanged();
                                photoShowGallery.setCurrentItem(position);
                                // Re-read from the pager after the adapter change so position
                                // matches the page actually shown.
                                position=photoShowGallery.getCurrentItem();
                                // The title is 1-based; for example, position 0 of 4 items shows
                                // 1/4.
                                photoTitle.setText((position+1) + "/"+selectList.size());

                            }
                        });

                        }
                });
        builder.create().show();
    }

    @OnClick({R.id.iv_close, R.id.tv_return, R.id.text_save, R.id.iv_share, R.id.iv_photoShare, R.id.iv_photoBack})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return:
            case R.id.iv_close:
            case R.id.iv_photoBack:
                finish();
                break;
            case R.id.iv_photoShare:
                // Goes through the confirmation dialog before anything is removed.
                showDeleteDialog();
                break;
            case R.id.iv_share:
                // Removes the current item at once, with no confirmation, after announcing its
                // path; when the list becomes empty the screen finishes and returns before the
                // pager is touched again.
                DeleteUploadEvent event =new DeleteUploadEvent(selectList.get(position).getPath());
                postEvent(event);
                selectList.remove(position);
                mPreviewFragments.remove(position);
                pgAdapter.notifyDataSetChanged();

                if(position >= selectList.size()){
                    position--;
                }
                if(selectList.size()==0 ){
                    act.finish();
                    return;
                }
                photoShowGallery.setCurrentItem(position);
                break;
            case R.id.text_save:
                showSaveImagePopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Slides the description panel out, then hides it and makes the action bar invisible, so the
     * bar still takes up layout space.
     */
    private void disappear() {
        Animation animation = AnimationUtils.loadAnimation(act, R.anim.slideout);
        mPhotoDesc.startAnimation(animation);
        mPhotoDesc.setVisibility(View.GONE);
        mActionBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Slides the description panel back in; the action bar's visibility is left as it is.
     */
    private void appear() {
        Animation animation = AnimationUtils.loadAnimation(act, R.anim.slidein);
        mPhotoDesc.startAnimation(animation);
        mPhotoDesc.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Recycles every bitmap stored in the static array and skips empty slots.
        for (Bitmap b : bitmaps) {
            if (b != null) {
                b.recycle();
            }
        }
        super.onDestroy();
    }

    public void onChangePhoto() {
        // Reads the pager directly, so it works both for the first display and when called from
        // onPageSelected.
        int i =photoShowGallery.getCurrentItem();
        // Video pages need the function bar raised by 140 above its photo margin, and the
        // thresholds keep each shift from repeating: with a base bottom margin of 40, a video page
        // gives 180, another video page keeps 180, and a photo page returns to 40.
        if (FileUtil.isVideo(selectList.get(i).getPath())) {
            RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) linear_fun.getLayoutParams();
            // Only the right and bottom margins are carried over; left and top are reset to 0.
            int right =linearParams.rightMargin;
            int bottom =linearParams.bottomMargin;
            if(bottom < 140){
                linearParams.setMargins(0, 0, right,bottom+140);
                linear_fun.setLayoutParams(linearParams);
            }
        }else{
            RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) linear_fun.getLayoutParams();
            int right =linearParams.rightMargin;
            int bottom =linearParams.bottomMargin;
            if(bottom  > 140){
                linearParams.setMargins(0, 0, right,bottom-140);
                linear_fun.setLayoutParams(linearParams);
            }

        }
        // Makes position follow the page on screen, which the save and delete code rely on.
        position = photoShowGallery.getCurrentItem();
        photoTitle.setText((position+1) + "/"+selectList.size());
        mPhotoDate.setVisibility(View.GONE);
    }

    /**
     * Set only through setMBmpForSave.
     */
    private Bitmap mBmpForSave;

    public void setMBmpForSave(Bitmap mBmpForSave) {
        this.mBmpForSave = mBmpForSave;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {


        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The root height is cached on the first scroll, when layout has finished, and serves as
        // the divisor for the scale.
        if (viewHeight == 0) {
            viewHeight = parent.getHeight();
        }
        // The down event can be null when the detector missed the start of the gesture, so such
        // moves are ignored.
        if (e1 != null && e2 != null) {
            // Offsets are measured from the original down point, not from the previous move, so
            // the content follows the finger directly.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            mExitScalingRef = 1.0f;
            mExitScalingRefHasData = true;
            // Both branches compute 1 - y / viewHeight: dragging down shrinks the content (y 400
            // of 2000 gives 0.8) and dragging up enlarges it (y -400 gives 1.2).
            if (y > 0) {
                mExitScalingRef = mExitScalingRef - y / viewHeight;
            } else {
                mExitScalingRef = mExitScalingRef + (-y / viewHeight);
            }
            parent.setTranslationX(x);
            parent.setTranslationY(y);
            parent.setScaleX(mExitScalingRef);
            parent.setScaleY(mExitScalingRef);
            // Above 1 the scale is mirrored around 1 so the backdrop fades equally in both
            // directions: 1.2 uses fraction 0.8, giving a black alpha of (int)(255 * 0.8) = 204.
            if (mExitScalingRef > 1.0f) {
                frameLayout.setBackgroundColor(mColorEvaluator.evaluate(2f - mExitScalingRef, 0, 0xFF000000).intValue());
            } else {
                frameLayout.setBackgroundColor(mColorEvaluator.evaluate(mExitScalingRef, 0, 0xFF000000).intValue());
            }
        }
        return false;
    }

    /**
     * Stays 0 until the first scroll fills it.
     */
    private int viewHeight;

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }


    /**
     * The share callbacks required by PlatformActionListener have no effect here.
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

    /**
     * 按比例在两个颜色之间逐通道插值
     */
    private TypeEvaluator<Integer> mColorEvaluator = new TypeEvaluator<Integer>() {
        // Each ARGB channel is interpolated linearly and truncated toward zero; going from 0 to
        // 0xFF000000 at fraction 0.5 gives alpha (int)127.5 = 127 with all RGB channels 0, a
        // half-transparent black.
        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            int startAlpha = Color.alpha(startValue);
            int startRed = Color.red(startValue);
            int startGreen = Color.green(startValue);
            int startBlue = Color.blue(startValue);

            int endAlpha = Color.alpha(endValue);
            int endRed = Color.red(endValue);
            int endGreen = Color.green(endValue);
            int endBlue = Color.blue(endValue);

            int currentAlpha = (int) (startAlpha + (endAlpha - startAlpha) * fraction);
            int currentRed = (int) (startRed + (endRed - startRed) * fraction);
            int currentGreen = (int) (startGreen + (endGreen - startGreen) * fraction);
            int currentBlue = (int) (startBlue + (endBlue - startBlue) * fraction);

            return Color.argb(currentAlpha, currentRed, currentGreen, currentBlue);
        }
    };

    /**
     * Builds a media-store style row for a video file: the file name as title and display name,
     * the same time for the taken, modified and added columns, the absolute path, and the length
     * in bytes. The MIME type is fixed to video/3gp whatever the file holds, and context is not
     * read.
     */
    public static ContentValues getVideoContentValues(Context context, File file,
                                                      long time) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/3gp");
        values.put("datetaken", time);
        values.put("date_modified", time);
        values.put("date_added", time);
        values.put("_data", file.getAbsolutePath());
        values.put("_size", file.length());
        return values;
    }


    private BGAProgressBar pb;
    private Dialog downloadDialog;
    private LinearLayout linear_finish;

    private void showDownloadProgress() {
        // The dialog and its views are built once and reused; Back and outside touches cannot
        // cancel it.
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.LoadingDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_download_progress, null);
            if (pb != null && linear_finish != null) {
                pb.setVisibility(View.VISIBLE);
                linear_finish.setVisibility(View.GONE);
            }
            pb = (BGAProgressBar) view.findViewById(R.id.pb);
            linear_finish = (LinearLayout) view.findViewById(R.id.linear_finish);
            downloadDialog.setContentView(view);
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls do nothing while the dialog is already up.
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * @param path
     * @param shareMedia
     * @param mediatype  1 video 0 图片
     *                   分享转发
     */

    private void sharePhoto(String path, final String shareMedia, final int mediatype) {
        // The loading dialog is closed in shareVideo or when the download fails.
        showLoadDialog();
        // The cache name is the URL's last segment, so .../media/clip.mp4 gives clip.mp4;
        // different URLs that end alike share one cache file.
        final String filename = path.substring(path.lastIndexOf("/") + 1);
        File imgFile = new File(ConstantValues.IMAGE_DOWNLOAD_DIR, filename);
        // A file downloaded earlier is reused without going to the network.
        if (imgFile.exists()) {
            shareVideo(imgFile, shareMedia, mediatype);
            return;
        }
        HttpManager.download(path, this, ConstantValues.IMAGE_DOWNLOAD_DIR, filename, new HttpManager.DownloaderListener() {
            @Override
            public void update(long bytesRead, long contentLength, double progress, boolean done) {
                LogUtils.d("zkf bytesRead:" + bytesRead + " contentLength:" + contentLength);
                // Progress updates are only logged; sharing starts once done is reported, using
                // the path the download was written to.
                if (done) {
                    File file = new File(ConstantValues.IMAGE_DOWNLOAD_DIR, filename);
                    shareVideo(file, shareMedia, mediatype);
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the dialog is closed and nothing is shared.
                cancelLoadDialog();
                LogUtils.d(e.getMessage());
            }
        });

    }

    private void shareVideo(File file, String shareMedia, int mediatype) {
        cancelLoadDialog();
        // A missing or empty file ends the share silently, after the dialog has already been
        // closed.
        if(!file.exists()||file.length()<=0){
            return;
        }
        Uri photoFileUri = getShareFileUri(act, file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, getShareFileUri(act, file));
        // shareMedia must be non-null; two known names pin the intent to a fixed app package, and
        // any other value leaves it open to every app that matches.
        if (shareMedia.equals("facebook")) {
            intent.setPackage("com.facebook.katana");
        } else if(shareMedia.equals("whatsapp")){
            intent.setPackage("com.whatsapp");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // mediatype 1 marks a video, and any other value is sent as an image.
        if (mediatype == 1) {
            intent.setType("video/*");
        } else {
            intent.setType("image/*");
        }
        // A failure to start, such as no app handling the intent, is only printed.
        try {
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Uri getShareFileUri(Context context, File file) {
        Uri uri;
        // Below API 24 a plain file URI is used; from 24 on, file URIs may not be passed to other
        // apps, so FileProvider builds a content URI instead. The authority must match a provider
        // the app declares, and the file must lie under one of its configured paths, or
        // getUriForFile throws.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            String authority = "com.zenvetia.diibear.china.shiwai" + ".avatar.provider";
            uri = FileProvider.getUriForFile(context, authority, file);
        }
        return uri;
    }


}
