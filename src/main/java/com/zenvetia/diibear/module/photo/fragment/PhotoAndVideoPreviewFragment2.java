/*
 * Picks a video or photo layout from the path of one LocalMedia and shows it as a page of an
 * upload preview. onCreate has to run first, because isVideo, getLayoutId and onBindFinish all
 * read mMedia from the arguments that newInstance stored. A video page loads a cover image and
 * opens the file only when play is tapped. A photo page passes the compressed-or-original path to
 * the image view. mVideoView stays null on photo pages, so stopPlay and onPause check it before
 * touching playback.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.StopPlayEvent;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.view.UrlTouchImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the preview of media picked for upload: a photo in a zoomable view (id urltouchiv,
 * which the host reads to save the picture), a video behind a play button.
 */
public class PhotoAndVideoPreviewFragment2 extends BaseFragment {

    /**
     * Set in onCreate from the "media" argument, and read by every later method.
     */
    private LocalMedia mMedia;
    /**
     * The page index given by the host, returned unchanged by getPosition.
     */
    private int mPosition;
    /**
     * Assigned only on video pages, in onBindFinish; null on photo pages.
     */
    private VideoView mVideoView;

    /**
     * Keeping the media and index in the arguments Bundle means they come back when the system
     * recreates the fragment.
     */
    public static PhotoAndVideoPreviewFragment2 newInstance(LocalMedia media, int position) {
        PhotoAndVideoPreviewFragment2 fragment = new PhotoAndVideoPreviewFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("media", media);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments a new LocalMedia is used, and the position falls back to 0.
        mMedia = args != null ? (LocalMedia) args.getParcelable("media") : new LocalMedia();
        mPosition = args != null ? args.getInt("position") : 0;
    }

    @Override
    protected int getLayoutId() {
        return isVideo() ? R.layout.fragment_upload_video_preview : R.layout.fragment_upload_photo_preview;
    }

    private boolean isVideo() {
        // A null path counts as a photo, so FileUtil.isVideo is never called with null.
        return mMedia.getPath() != null && FileUtil.isVideo(mMedia.getPath());
    }

    /** The compressed copy is what gets uploaded, so it is shown when there is one. */
    private String getShownPath() {
        // Example: isCompressed true with a compress path gives that path; isCompressed true with
        // no compress path, or isCompressed false, gives the original path.
        if (mMedia.isCompressed() && mMedia.getCompressPath() != null) {
            return mMedia.getCompressPath();
        }
        return mMedia.getPath();
    }

    @Override
    protected void onBindFinish() {
        if (isVideo()) {
            mVideoView = contentView.findViewById(R.id.video_view);
            final ImageView cover = contentView.findViewById(R.id.iv_background);
            final ImageButton play = contentView.findViewById(R.id.ib_play);
            // The cover and the player both use the original path, not getShownPath.
            BitmapUtils.loadBitmapCenterCrop(act, mMedia.getPath(), cover);
            // The MediaController gives the playing video its own play, pause and seek controls.
            mVideoView.setMediaController(new MediaController(act));
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cover.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                    // The path is only set on the first tap, so no video is opened until the user
                    // asks to play.
                    mVideoView.setVideoPath(mMedia.getPath());
                    mVideoView.start();
                }
            });
        } else {
            UrlTouchImageView imageView = contentView.findViewById(R.id.urltouchiv);
            imageView.setUrl(getShownPath());
        }
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * A delivered StopPlayEvent stops and releases this page's video. Delivery happens on the main
     * thread, where VideoView has to be used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPlay(StopPlayEvent event) {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        // Only a running video is paused, so leaving the page keeps its position; photo pages skip
        // this.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }
}
