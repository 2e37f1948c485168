/*
 * Hosts a three-tab media picker for choosing what to upload: a local-gallery tab, a camera tab
 * and a recording tab, each shown by replacing the fragment in the content frame. Tab clicks and
 * EventBus events decide which fragment is shown, and setBackColor recolours the tab icons and
 * labels to mark the active one. In the background it reads the device's JPEG and PNG images into
 * a list sorted newest first, which the preview button later turns into a full gallery with the
 * chosen photos marked. A CheckEvent carrying the current selection swaps the bottom bar for a
 * preview/finish bar, and finish hands the chosen paths to the upload screen and closes this one.
 */
package com.zenvetia.diibear.module.photo;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.CheckEvent;
import com.zenvetia.diibear.event.CloseGalleryEvent;
import com.zenvetia.diibear.event.FinishEvent;
import com.zenvetia.diibear.event.SwitchPageEvent;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.model.Media;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.photo.fragment.NewCameraFragment;
import com.zenvetia.diibear.module.photo.fragment.NewLocalMediaSelectFragment;
import com.zenvetia.diibear.module.photo.fragment.NewPhotoFragment;
import com.zenvetia.diibear.module.photo.fragment.NewRecord2Fragment;
import com.zenvetia.diibear.module.photo.fragment.NewRecordFragment;
import com.zenvetia.diibear.module.photo.fragment.NewVideoFragment;
import com.zenvetia.diibear.util.RomUtil;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The photo and video selection callbacks are implemented with empty bodies; the selection shown
 * in the footer is rebuilt from CheckEvent instead.
 */
public class MediaToUploadActivity extends BaseActivity implements NewPhotoFragment.OnImageSelectedListener,
        NewPhotoFragment.OnVideoSelectedListener, NewVideoFragment.OnVideoSelectedListener {

    /**
     * Tag values stored in currentFragment to tell which tab is showing, so that a click on the
     * already active tab is ignored.
     */
    private static final String RECORD_FRAGMENT = "recordFragment";
    private static final String RECORD_FRAGMENT2 = "recordFragment2";
    private static final String CAMERA_FRAGMENT = "cameraFragment";
    private static final String LOCAL_FRAGMENT = "localFragment";
    @BindView(R.id.ib_tab_camera)
    ImageButton mTabCameraIb;
    @BindView(R.id.ib_tab_record)
    ImageButton mTabRecordIb;
    @BindView(R.id.ib_tab_local)
    ImageButton mTabLocalIb;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_record)
    TextView tvVideo;


    @BindView(R.id.rl_foot_bar)
    RelativeLayout rlFootBar;
    @BindView(R.id.rl_foot_preview)
    RelativeLayout rlFootPreview;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    /**
     * Created in initWidgetEvent; it starts playback as soon as it is prepared and releases itself
     * on any error.
     */
    public MediaPlayer mMediaPlayer;

    /**
     * The camera and record fragments are created once per activity and reused on every switch;
     * only their arguments are set again.
     */
    NewRecordFragment recordFragment = new NewRecordFragment();
    NewRecord2Fragment record2Fragment = new NewRecord2Fragment();
    NewCameraFragment cameraFragment = new NewCameraFragment();
    /**
     * Unlike the other tab fragments, this one is rebuilt by initLocalMediaSelectFragment on every
     * switch to the local tab, so that tab always starts from a new instance.
     */
    private NewLocalMediaSelectFragment mLocalMediaSelectFragment;
    /**
     * Starts as LOCAL_FRAGMENT to match the fragment that onBindFinish shows first.
     */
    private String currentFragment = LOCAL_FRAGMENT;
    /**
     * An id of 0 or an empty name means no target album; tab fragments receive album arguments
     * only when both are set.
     */
    private long albumId = 0;
    private String albumName = "";

    private Map<String, BaseFragment> mBaseFragmentByName = new HashMap<>();
    /**
     * Rebuilt from each CheckEvent as one checked LocalMedia per chosen photo, then handed to the
     * upload screen by the finish button.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private boolean isFromAlbum = false;//是否从相册进入的
    private AlbumModel albumModel;
    /**
     * Filled on a pool thread by initPhoneImages and read only when the preview button is clicked.
     */
    private List<Media> galleryModelList = new ArrayList<>();


    public boolean isFromAlbum() {
        return isFromAlbum;
    }

    public AlbumModel getAlbumModel() {
        return albumModel;
    }

    /**
     * Reads the launch extras first, because initLocalMediaSelectFragment needs albumId and
     * albumName, then sets up the player, shows the local tab and starts the gallery scan.
     */
    @Override
    protected void onBindFinish() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            albumId = bundle.getLong("albumId");
            albumName = bundle.getString("albumName");
            isFromAlbum = bundle.getBoolean("isFromAlbum", false);
        }
        if (isFromAlbum) {
            // isFromAlbum can only become true when the extras bundle exists, so bundle is
            // non-null here.
            albumModel = bundle.getParcelable("album");
        }
        initWidgetEvent();

        initLocalMediaSelectFragment();

        // Highlights the local tab, which is the tab currentFragment starts on.
        setBackColor(0);
        switchContent(mLocalMediaSelectFragment);

        initPhoneImages();
    }

    /**
     * 获取手机上的图片
     */
    private void initPhoneImages() {
        // The MediaStore query and the sort run on ThreadPool rather than on the main thread.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null projection returns all columns; the selection ORs three MIME_TYPE
                    // placeholders that are filled with jpeg, png and jpg, and the null sort order
                    // leaves ordering to the sort below.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE +
                                    "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png", "image/jpg"}, null);

                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            //图片文件路径所在的列
                            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            // Each Media keeps the row's _ID, which is used for sorting, and its
                            // DATA file path, which the preview compares with selected paths.
                            Media bean = new Media(id, cursor.getString(column_index), false, false);
                            galleryModelList.add(bean);//加入图片的路径
                        }
                        cursor.close();
                    }
                    //按id倒序，最新的在前
                    Collections.sort(galleryModelList, new Comparator<Media>() {
                        @Override
                        public int compare(Media lhs, Media rhs) {
                            return (int) (rhs.getId() - lhs.getId());
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Always makes a new fragment; it attaches album arguments only for a non-zero id and a name
     * that TextUtils.isEmpty accepts, so both null and "" count as no name.
     */
    private void initLocalMediaSelectFragment() {
        mLocalMediaSelectFragment = new NewLocalMediaSelectFragment();
        if (!(albumId == 0) && !TextUtils.isEmpty(albumName)) {
            Bundle localFragmentBundle = new Bundle();
            localFragmentBundle.putLong("albumId", albumId);
            localFragmentBundle.putString("albumName", albumName);
            mLocalMediaSelectFragment.setArguments(localFragmentBundle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_to_upload3;
    }

    protected void initWidgetEvent() {


        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer.start();
            }
        });

        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mMediaPlayer.release();
                return false;
            }
        });
    }

    /**
     * Each tab returns early if it is already current; otherwise it highlights itself, passes the
     * album arguments when they are set, records its tag and replaces the content fragment.
     */
    @OnClick({R.id.ll_tab_camera, R.id.ll_tab_record, R.id.ll_tab_local})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_camera:
                if (currentFragment.equals(CAMERA_FRAGMENT)) {
                    return;
                }
                setBackColor(1);
                // This test uses "".equals, so only an empty name blocks the arguments; a null
                // name with a non-zero id still passes.
                if (!(albumId == 0) && !"".equals(albumName)) {
                    Bundle cameraBundle = new Bundle();
                    cameraBundle.putLong("albumId", albumId);
                    cameraBundle.putString("albumName", albumName);
                    cameraFragment.setArguments(cameraBundle);
                }
                currentFragment = CAMERA_FRAGMENT;
                switchContent(cameraFragment);
                break;
            case R.id.ll_tab_local:
                if (currentFragment.equals(LOCAL_FRAGMENT)) {
                    return;
                }
                setBackColor(0);
                currentFragment = LOCAL_FRAGMENT;
                initLocalMediaSelectFragment();
                switchContent(mLocalMediaSelectFragment);
                break;
            case R.id.ll_tab_record:
                if (currentFragment.equals(RECORD_FRAGMENT) || currentFragment.equals(RECORD_FRAGMENT2)) {
                    return;
                }
                setBackColor(2);
                if (!(albumId == 0) && !"".equals(albumName)) {
                    Bundle recordBundle = new Bundle();
                    recordBundle.putLong("albumId", albumId);
                    recordBundle.putString("albumName", albumName);
                    recordFragment.setArguments(recordBundle);
                }
                // Oppo devices get record2Fragment; because either tag may be recorded, the check
                // at the top of this case treats both as the record tab.
                if (RomUtil.isOppo()) {
                    currentFragment = RECORD_FRAGMENT2;
                    switchContent(record2Fragment);
                } else {
                    currentFragment = RECORD_FRAGMENT;
                    switchContent(recordFragment);
                }

                break;
        }
    }


    /**
     * Replaces whatever fragment is in content_frame; commit schedules the transaction rather than
     * running it immediately.
     */
    public void switchContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /**
     * Closes this screen whenever a CloseGalleryEvent is posted, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseGalleryEvent event) {
        finish();
    }

    /**
     * Only the "recordPage" target is handled. It picks the record fragment the same way the tab
     * does, but leaves currentFragment and the tab highlight unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchPageEvent(SwitchPageEvent event) {
        if (event.getTargetPage().equals("recordPage")) {
            //跳到录制页面
            if (RomUtil.isOppo()) {
                switchContent(record2Fragment);
            } else {
                switchContent(recordFragment);
            }
        }
    }

    @Override
    public void onImageSelected(int pos) {
    }

    @Override
    public void onVideoSelected(int pos) {
    }

    /**
     * 0 selects local, 1 camera and 2 record: the chosen tab gets the _pr icon and a green label,
     * the others get _nr icons and gray labels, and all three backgrounds are set to white. Any
     * other value changes nothing.
     */
    private void setBackColor(int pos) {
        switch (pos) {
            case 0:
                mTabLocalIb.setImageResource(R.drawable.btn_album_pr);
                mTabCameraIb.setImageResource(R.drawable.btn_camera_nr);
                mTabRecordIb.setImageResource(R.drawable.btn_video_nr);
                tvLocal.setTextColor(getResources().getColor(R.color.main_green_color));
                tvCamera.setTextColor(getResources().getColor(R.color.color_health_list_gray));
                tvVideo.setTextColor(getResources().getColor(R.color.color_health_list_gray));
                mTabLocalIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                mTabCameraIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                mTabRecordIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                break;
            case 1:
                mTabLocalIb.setImageResource(R.drawable.btn_album_nr);
                mTabCameraIb.setImageResource(R.drawable.btn_camera_pr);
                mTabRecordIb.setImageResource(R.drawable.btn_video_nr);
                tvLocal.setTextColor(getResources().getColor(R.color.color_health_list_gray));
                tvCamera.setTextColor(getResources().getColor(R.color.main_green_color));
                tvVideo.setTextColor(getResources().getColor(R.color.color_health_list_gray));
                mTabLocalIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                mTabCameraIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                mTabRecordIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                break;
            case 2:
                mTabLocalIb.setImageResource(R.drawable.btn_album_nr);
                mTabCameraIb.setImageResource(R.drawable.btn_camera_nr);
                mTabRecordIb.setImageResource(R.drawable.btn_video_pr);
                tvLocal.setTextColor(getResources().getColor(R.color.color_health_list_gray));
                tvCamera.setTextColor(getResources().getColor(R.color.color_health_list_gray));
                tvVideo.setTextColor(getResources().getColor(R.color.main_green_color));
                mTabLocalIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                mTabCameraIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                mTabRecordIb.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                break;
        }
    }

    /**
     * Only calls super, so no fields of this activity are saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * selectList is cleared first, so a count of zero or less leaves it empty. That case restores
     * the normal tab footer and removes the preview listener; a positive count shows the preview
     * footer and rebuilds the selection and both listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkEvent(final CheckEvent event) {
        selectList.clear();
        if (event.getCount() <= 0) {
            rlFootBar.setVisibility(View.VISIBLE);
            rlFootPreview.setVisibility(View.GONE);
            // The ABOVE rule re-anchors the content frame to whichever footer is currently visible
            // so the two do not overlap.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, R.id.rl_foot_bar);
            tvPreview.setOnClickListener(null);
        } else {
            rlFootBar.setVisibility(View.GONE);
            rlFootPreview.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, R.id.rl_foot_preview);
            // Appending "" passes a String, because TextView.setText(int) would treat the count as
            // a resource id.
            tvNumber.setText(event.getCount() + "");
            ArrayList<UploadPhoto> mList = event.getmList();
            final ArrayList<String> photoList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                photoList.add(mList.get(i).getPhotoUri());
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(mList.get(i).getPhotoUri());
                localMedia.setCompressPath(mList.get(i).getPhotoUri());
                localMedia.setChecked(true);
                selectList.add(localMedia);
            }
            // Builds the whole gallery as unchecked LocalMedia and finds the index of the first
            // selected photo, then marks every gallery entry whose path matches a selected one.
            // For a gallery [a, b, c] and a selection [c, a], index becomes 2 and a and c are
            // checked. If the first selection is not in the gallery, index stays 0.
            tvPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = 0;
                    ArrayList<LocalMedia> imgList = new ArrayList<>();
                    for (int i = 0; i < galleryModelList.size(); i++) {
                        if (selectList.get(0).getPath().equals(galleryModelList.get(i).getUrl())) {
                            index = i;
                        }
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(galleryModelList.get(i).getUrl());
                        localMedia.setCompressPath(galleryModelList.get(i).getUrl());
                        localMedia.setChecked(false);
                        imgList.add(localMedia);

                    }
                    for (LocalMedia data : selectList) {
                        for (LocalMedia str : imgList) {
                            if (data.getPath().equals(str.getPath())) {
                                str.setChecked(true);
                            }
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("loadPhotoType", "typeLocal");
                    bundle.putInt("position", index);
                    bundle.putBoolean("isFromAlbum", isFromAlbum);
                    bundle.putParcelable("album", albumModel);
                    // The full gallery list goes to the preview through shared preferences as JSON
                    // under "allPhoto"; only the position and album details travel in the bundle.
                    String allPhotoStr = new Gson().toJson(imgList);
                    SharePrefUtils.saveString("allPhoto", allPhotoStr);
                    // A static flag on the fragment class is set before the preview activity
                    // opens.
                    NewLocalMediaSelectFragment.mShowBigPhoto = true;
                    openActivity(LocalPhotoPreviewActivity.class, bundle);
                }
            });
            // Passes selectList and the album details to UploadPhoto2Activity, then finishes so
            // that back does not return to this picker.
            llFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, UploadPhoto2Activity.class);
                    intent.putParcelableArrayListExtra("selectPics", selectList);
                    intent.putExtra("isFromAlbum", isFromAlbum);
                    intent.putExtra("album", albumModel);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Closes this screen when a FinishEvent is posted, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }
}
