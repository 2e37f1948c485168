/*
 * Owns a single MediaPlayer behind a lazily created static instance and replaces it on each
 * prepare, so starting a new video always releases the old one. Playback starts as soon as
 * preparing ends, without the view asking. Errors reach the listener as completion after the
 * player is gone, so views handle only prepared, completion and size changes.
 */
package com.zenvetia.diibear.module.healthtest.jcvideoplayerlib;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * The one media player that all JCVideoPlayer views share: at most one video plays at a time. It
 * keeps the current video's size for ResizeSurfaceView and hands the player's events to the view
 * that started it.
 */
public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = "JCMediaManager";
    private static JCMediaManager instance;

    /**
     * Null before the first prepare and after every release. Views call pause and start on it
     * directly.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Zero until the player reports a size, and reset to zero on every release.
     */
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;
    /**
     * Only the view that called prepare last. It is cleared on release, so a replaced view hears
     * nothing more.
     */
    private Listener listener;

    /**
     * Synchronized so that two first callers cannot create two managers.
     */
    public static synchronized JCMediaManager intance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /** Releases any video before, then starts preparing this one; the listener hears its events. */
    public void prepare(Context context, String url, Listener listener) {
        // Releasing first also drops the previous listener, so the old view gets no more
        // callbacks.
        releaseMediaPlayer();
        this.listener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "can't play " + url, e);
            // A bad URL or data source takes the same path as a playback error: the player is
            // released and the listener hears completion.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        listener = null;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Captured first because releaseMediaPlayer clears listener.
        Listener l = listener;
        releaseMediaPlayer();
        if (l != null) {
            l.onCompletion();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        currentVideoWidth = width;
        currentVideoHeight = height;
        if (listener != null) {
            listener.onVideoSizeChanged();
        }
    }

    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onVideoSizeChanged();
    }
}
