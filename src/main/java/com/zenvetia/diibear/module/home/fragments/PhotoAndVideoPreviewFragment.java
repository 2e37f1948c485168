/*
 * Shows one moment item full screen, either as a zoomable photo or as a video with a thumbnail and
 * a play button. newInstance packs the item and its position into the arguments, and onCreate
 * reads them back. onCreateView picks the video or the photo layout by testing the item's photo
 * path with FileUtil.isVideo. For video, the shared SuperPlayerModel receives the URL, and the
 * player starts on a play-button tap or through startPlay; visibility changes, onPause and
 * onDestroy then pause, resume or release it.
 */
package com.zenvetia.diibear.module.home.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindDimen;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileUtil;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class PhotoAndVideoPreviewFragment extends BaseFragment {

    private MomentPhotos mMomentPhotos;
    private int mPosition;
    public static final String QINIU_FORMAT_2 = "?imageView2/2/w/%1$d/h/%2$d";
    private Context mContext;
    private SuperPlayerView mSuperPlayerView;

    /**
     * The binding class sets these to the pixel sizes of the dimension resources.
     */
    @BindDimen(R.dimen.dp360)
    int width;

    @BindDimen(R.dimen.dp640)
    int height;

    /**
     * Creates a preview fragment for the given photo or video.
     */
    public static PhotoAndVideoPreviewFragment newInstance(MomentPhotos momentPhotos, int position) {
        PhotoAndVideoPreviewFragment fragment = new PhotoAndVideoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("photo", momentPhotos);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mMomentPhotos = args != null ? (MomentPhotos) args.getSerializable("photo") : new MomentPhotos(); // 获取传入的MomentPhotos信息
        mPosition = args != null ? args.getInt("position") : 0; // 获取传入的position
        mContext = getActivity();
    }

    private boolean checkVideo() {
        return FileUtil.isVideo(mMomentPhotos.getPhoto());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (checkVideo()) {
            // Inflated with a null parent, so the root's layout parameters are not resolved
            // against any container.
            contentView = inflater.inflate(R.layout.fragment_photo_preview, null);
            mSuperPlayerView = contentView.findViewById(R.id.superVodPlayerView);
            // model is created at field declaration, so it already exists here, and both startPlay
            // and the play button use the URL set now.
            model.videoURL = mMomentPhotos.getPhoto();
            model.title = " ";
            mSuperPlayerView.resetPlayer();

            RelativeLayout rl_play = contentView.findViewById(R.id.rl_play);
            ImageView iv_background = contentView.findViewById(R.id.iv_background);
            ImageButton ib_play = contentView.findViewById(R.id.ib_play);

            BitmapUtils.loadBitmapCenterCrop(act, mMomentPhotos.getThumb(), iv_background);
            ib_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is hidden first, so the player view is uncovered when playback
                    // begins.
                    rl_play.setVisibility(View.GONE);
                    mSuperPlayerView.startShowPlay();
                    mSuperPlayerView.playWithMode(model);
                }
            });
         } else {
            PhotoView iv = new PhotoView(mContext);
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            final int screenWidth = dm.widthPixels;
            final int screenHeight = dm.heightPixels;

            // Loads into a SimpleTarget rather than the view, so Glide does not size the request
            // to the PhotoView, and onResourceReady sets the drawable by hand.
            Glide.with(mContext).load(mMomentPhotos.getPhoto()).
                    into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (mContext == null) {
                        return;
                    }
                    iv.setImageDrawable(resource);
                }
            });

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            iv.setLongClickable(true);
            contentView = iv;
        }

        return contentView;
    }


    private String getQiniuUrl(String url) {
        return CommonUtils.encodeUrl(url + String.format(QINIU_FORMAT_2, width, height));
    }

    private boolean isAvailable = false;

    public boolean isAvailable() {
        return isAvailable;
    }


    /**
     * Shared by onCreateView, the play button and startPlay, so each one plays the URL from the
     * latest video view creation.
     */
    private SuperPlayerModel model = new SuperPlayerModel();




    /**
     * Does nothing for photo items, because mSuperPlayerView is assigned only on the video branch.
     */
    public void startPlay(){
        if (mSuperPlayerView != null){
            mSuperPlayerView.startShowPlay();
            mSuperPlayerView.playWithMode(model);
        }
    }

    public void pausePlay(){
        if (mSuperPlayerView != null){
            mSuperPlayerView.onPause();
        }
     }

    @Override
    protected int getLayoutId() {
        // The view is built in onCreateView, so no layout id is given.
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mSuperPlayerView !=null && !isVisibleToUser){
            mSuperPlayerView.onPause();
        }
        if (mSuperPlayerView !=null && isVisibleToUser){
            mSuperPlayerView.onResume();
        }

    }

    @Override
    public void onPause() {
        // Playback resumes through setUserVisibleHint rather than onResume, which only calls
        // super.
        super.onPause();
        if(mSuperPlayerView!=null){
            mSuperPlayerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mSuperPlayerView!=null){
            mSuperPlayerView.release();
            mSuperPlayerView.resetPlayer();
        }
    }
}
