/*
 * Holds at most one MediaPlayer, created on the first press of play and released when playback
 * ends, fails or the fragment is destroyed. isPlaying records what the user asked for, and
 * mPrepared records whether the player can be driven yet. prepareAsync returns before the source
 * is ready, so pause and resume touch the player only once it is prepared, and onPrepared starts
 * it only if playing is still wanted. A main-thread Runnable refreshes the seek bar and time every
 * 500 ms.
 */
package com.zenvetia.diibear.module.family_task.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.RecordingItem;

import java.io.IOException;

/**
 * Plays a voice recording (a local file or a link) in a small dialog: a play/pause button, a seek
 * bar and the played and total time. Playing stops when the dialog goes.
 */
public class PlaybackDialogFragment extends DialogFragment {

    private static final String ARG_PATH = "recording_path";
    private static final String ARG_LENGTH = "recording_length";

    private MediaPlayer mPlayer;
    private SeekBar mSeekBar;
    private TextView mCurrentTv;
    private ImageView mPlayIv;
    private boolean isPlaying = false;
    private boolean mPrepared = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself every 500 ms while a player exists. Pause and stop remove it, and it stops by
     * itself once mPlayer is null.
     */
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                int position = mPlayer.getCurrentPosition();
                mSeekBar.setProgress(position);
                mCurrentTv.setText(formatTime(position));
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public static PlaybackDialogFragment newInstance(RecordingItem item) {
        PlaybackDialogFragment fragment = new PlaybackDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, item.getFilePath());
        args.putLong(ARG_LENGTH, item.getLength());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whole seconds as mm:ss, so 75300 ms gives 01:15. Minutes do not wrap into hours, so 3725000
     * ms gives 62:05. The recording dialog uses the same format.
     */
    static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_media_playback, null);
        mSeekBar = view.findViewById(R.id.seekbar);
        mCurrentTv = view.findViewById(R.id.current_progress_text_view);
        TextView lengthTv = view.findViewById(R.id.file_length_text_view);
        mPlayIv = view.findViewById(R.id.iv_play);
        // The stored length sets the seek range until onPrepared replaces it with the player's own
        // duration.
        long length = getArguments().getLong(ARG_LENGTH);
        lengthTv.setText(formatTime(length));
        mSeekBar.setMax((int) length);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The periodic setProgress arrives with fromUser false, so
                // it causes no feedback loop.
                if (fromUser && mPlayer != null) {
                    mPlayer.seekTo(progress);
                    mCurrentTv.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: playing pauses, no player builds one, and a paused player resumes.
                if (isPlaying) {
                    pausePlaying();
                } else if (mPlayer == null) {
                    startPlaying();
                } else {
                    resumePlaying();
                }
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    private void startPlaying() {
        // Each start uses a new player, so playback always begins from the start of the recording.
        mPlayer = new MediaPlayer();
        mPrepared = false;
        try {
            mPlayer.setDataSource(getArguments().getString(ARG_PATH));
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPrepared = true;
                    mSeekBar.setMax(mp.getDuration());
                    // If the user paused while the player was preparing, it stays prepared but
                    // idle until resume starts it.
                    if (isPlaying) {
                        mp.start();
                    }
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stopPlaying();
            return;
        }
        // Set after prepareAsync; onPrepared is delivered later on the main thread and reads this
        // flag.
        isPlaying = true;
        mPlayIv.setImageResource(R.drawable.ic_stop_play);
        mHandler.post(mProgress);
    }

    private void pausePlaying() {
        isPlaying = false;
        mPlayIv.setImageResource(R.drawable.ic_play_voice);
        mHandler.removeCallbacks(mProgress);
        // Before preparation finishes only the flag changes, and onPrepared then leaves the player
        // idle.
        if (mPrepared) {
            mPlayer.pause();
        }
    }

    private void resumePlaying() {
        isPlaying = true;
        mPlayIv.setImageResource(R.drawable.ic_stop_play);
        if (mPrepared) {
            mPlayer.start();
        }
        mHandler.post(mProgress);
    }

    /**
     * Returns to the starting state, so the next play builds a new player. The null checks let
     * onDestroy call this when the dialog views were never created.
     */
    private void stopPlaying() {
        isPlaying = false;
        mHandler.removeCallbacks(mProgress);
        if (mPlayIv != null) {
            mPlayIv.setImageResource(R.drawable.ic_play_voice);
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
            mCurrentTv.setText(formatTime(0));
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void onPause() {
        // Leaving the screen pauses playback instead of ending it, so playing can resume from the
        // same point.
        if (isPlaying) {
            pausePlaying();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }
}
