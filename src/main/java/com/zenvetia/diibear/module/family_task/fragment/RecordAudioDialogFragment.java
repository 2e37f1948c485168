/*
 * A MediaRecorder exists only between start and stop, and a null mRecorder is what makes the
 * button start instead of stop. The length is measured from elapsedRealtime at start to the moment
 * stop is pressed, so it does not depend on the 500 ms tick. stopRecording writes the preferences
 * before calling setRecordFile on AddFamilyTaskActivity, which reads them.
 */
package com.zenvetia.diibear.module.family_task.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.family_task.AddFamilyTaskActivity;
import com.zenvetia.diibear.util.FileUtil;

import java.io.File;

/**
 * Records a voice answer for a family task: the record button starts and stops the microphone;
 * when stopped, the file and its length are kept in the "sp_name_audio" preferences (audio_path,
 * elpased) and the submit screen is told to take it. Cancel drops the recording.
 */
public class RecordAudioDialogFragment extends DialogFragment {

    public interface OnAudioCancelListener {
        void onCancel();
    }

    /**
     * When set, this listener handles cancel and must close the dialog itself; when it is not set,
     * the dialog dismisses itself.
     */
    private OnAudioCancelListener mCancelListener;
    private MediaRecorder mRecorder;
    /**
     * The path of the latest attempt. It is set even when starting fails, so cancel can still
     * delete that file.
     */
    private String mFilePath;
    private long mStartTime;
    private TextView mTimeTv;
    private ImageView mRecordIv;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the running length from mStartTime every 500 ms until it is removed.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTimeTv.setText(PlaybackDialogFragment.formatTime(SystemClock.elapsedRealtime() - mStartTime));
            mHandler.postDelayed(this, 500);
        }
    };

    public static RecordAudioDialogFragment newInstance() {
        return new RecordAudioDialogFragment();
    }

    public void setOnCancelListener(OnAudioCancelListener listener) {
        this.mCancelListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_record_audio, null);
        mTimeTv = view.findViewById(R.id.record_audio_chronometer_time);
        mRecordIv = view.findViewById(R.id.record_audio_fab_record);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        mTimeTv.setText(PlaybackDialogFragment.formatTime(0));
        mRecordIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseRecorder();
                if (mFilePath != null) {
                    // Deletes the file of the latest attempt, including a partly written one.
                    new File(mFilePath).delete();
                }
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        // Back and outside taps cannot close the dialog, so it closes only through stop or cancel.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    private void startRecording() {
        FileUtil.createFileDir(ConstantValues.AUDIO_RECORD_PATH);
        // The current time in milliseconds makes each file name different.
        mFilePath = ConstantValues.AUDIO_RECORD_PATH + "Zenvetia" + System.currentTimeMillis() + ".mp4";
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setAudioChannels(1);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // Frees the recorder, leaving mRecorder null so the next press tries a fresh start.
            // The timer never starts.
            releaseRecorder();
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mRecordIv.setImageResource(R.drawable.ic_record_voice_stop);
        mHandler.post(mTick);
    }

    private void stopRecording() {
        // Measured before stop, so the time stop takes is not counted.
        long elapsed = SystemClock.elapsedRealtime() - mStartTime;
        mHandler.removeCallbacks(mTick);
        // If stop throws, the recorder is freed, nothing is saved and the dialog stays open for
        // another try.
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
            releaseRecorder();
            return;
        }
        releaseRecorder();
        SharedPreferences sp = getActivity().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE);
        // The length in milliseconds is stored under elpased. apply updates the in-memory values
        // at once, so setRecordFile right after reads them.
        sp.edit().putString("audio_path", mFilePath).putLong("elpased", elapsed).apply();
        // Only this activity is told. Any other host finds the recording only through the
        // preferences.
        if (getActivity() instanceof AddFamilyTaskActivity) {
            ((AddFamilyTaskActivity) getActivity()).setRecordFile();
        }
        dismiss();
    }

    /**
     * Can be called any number of times, and ends with mRecorder null so the next press starts
     * again.
     */
    private void releaseRecorder() {
        mHandler.removeCallbacks(mTick);
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Frees the microphone if the dialog goes away while recording; the partial file is left
        // as it is.
        releaseRecorder();
        super.onDestroy();
    }
}
