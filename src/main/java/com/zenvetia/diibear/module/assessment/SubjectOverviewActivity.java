/*
 * Shows one assessed subject for a student, taken from the SubjectInfo passed in the launching
 * Intent, and can download its attached material. onBindFinish first fills a table that maps
 * status keys to localized strings, then initWidgetProperty fills the views, turning the status
 * into display text and hiding empty date rows and the attachment button. Tapping the attachment
 * shows a horizontal progress dialog and runs the download on a pool thread. Completion or failure
 * hops to the UI thread and posts a message to a handler that cancels the dialog through a weak
 * reference to the activity; onDestroy also cancels it.
 */
package com.zenvetia.diibear.module.assessment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SubjectInfo;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ThreadPool;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class SubjectOverviewActivity extends BaseActivity {

    @BindView(R.id.tvDomain)
    TextView tvDomain;
    @BindView(R.id.tvSubPoint)
    TextView tvSubPoint;
    @BindView(R.id.tvLearning)
    TextView tvLearning;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    @BindView(R.id.flDownAttachment)
    FrameLayout flDownAttachment;
    @BindView(R.id.rlStartDate)
    RelativeLayout startDateRL;
    @BindView(R.id.rlEndDate)
    RelativeLayout endDateRL;
    @BindView(R.id.t_service)
    TextView mServiceTitle;

    /**
     * Created per download and handed to FileDownloader together with the download; cancelled by
     * the handler when it finishes, or in onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds the activity only weakly, so a pending message does not keep a closed screen
     * reachable; if the activity has been collected the message is ignored.
     */
    private static class DownloadFileHandler extends Handler {
        /**
         * The only message code handled; any other what value falls through the switch and does
         * nothing.
         */
        public static final int CANCEL_PROGRESS_DIALOG = 1;

        private WeakReference<SubjectOverviewActivity> act = null;

        public DownloadFileHandler(SubjectOverviewActivity activity) {
            act = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CANCEL_PROGRESS_DIALOG:
                    cancelDialog();
                    break;
            }
        }

        private void cancelDialog() {
            SubjectOverviewActivity activity = act.get();
            if (activity != null) {
                activity.cancelDialog();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_overview;
    }


    @Override
    protected void onBindFinish() {
        // Keys are lower case with no spaces because initWidgetProperty normalizes the incoming
        // status the same way; the table must be filled before that call reads it.
        map.put("notdone", R.string.not_done);
        map.put("inprogress", R.string.in_progress);
        map.put("accomplished", R.string.accomplished);
        initWidgetProperty();
    }

    private SubjectInfo info;
    /**
     * Maps normalized status keys to string resource ids for localized display.
     */
    private ArrayMap<String, Integer> map = new ArrayMap<>();
    /**
     * Created on the click that starts a download, so a new handler replaces the earlier one on
     * each download.
     */
    private DownloadFileHandler downloadHandler = null;

    private void initWidgetProperty() {
        // The launching Intent must carry extras; a missing bundle would fail on the next line.
        Bundle bundle = this.getIntent().getExtras();
        info = bundle.getParcelable("detail");
        String title = bundle.getString("title");
        // The service title keeps its layout text unless a non-empty title was passed.
        if (!TextUtils.isEmpty(title)) {
            mServiceTitle.setText(title);
        }
        if (info != null) {
            LogUtils.d(info.toString());
            tvDomain.setText(info.getDevelopment_domain());
            tvSubPoint.setText(info.getSub_point());
            tvLearning.setText(info.getLearning_objective());
            // The student assessment and its status must be non-null here, as the status is
            // lower-cased without a check.
            String temp = info.getStudent_assessment().getStatus();
            String status;
            // The status is lower-cased and stripped of spaces before lookup: "In Progress"
            // becomes "inprogress" and shows R.string.in_progress, while an unknown value such as
            // "Pending" is shown exactly as received.
            if (map.containsKey(temp.toLowerCase().replace(" ", ""))) {
                status = this.getString(map.get(temp.toLowerCase().replace(" ", "")));
            } else {
                status = temp;
            }
            this.tvStatus.setText(status);
            String startData = info.getStudent_assessment().getStart_date();
            // An empty or null date hides the whole row, label included, instead of showing a
            // blank value.
            if (TextUtils.isEmpty(startData)) {
                startDateRL.setVisibility(View.GONE);
            } else {
                startDateRL.setVisibility(View.VISIBLE);
                tvStartDate.setText(startData);
            }
            String endData = info.getStudent_assessment().getEnd_date();
            if (TextUtils.isEmpty(endData)) {
                endDateRL.setVisibility(View.GONE);
            } else {
                endDateRL.setVisibility(View.VISIBLE);
                tvEndDate.setText(endData);
            }
            tvRemarks.setText(info.getStudent_assessment().getRemarks());
            // The download button appears only when a materials URL is present, which matches the
            // guard in onClick.
            flDownAttachment.setVisibility(TextUtils.isEmpty(info.getMaterials()) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.b_back, R.id.flDownAttachment})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.flDownAttachment:
                // Guard against a click arriving without materials.
                if (info == null || TextUtils.isEmpty(info.getMaterials()))
                    return;
                // Created on the UI thread in a click callback, so the handler is bound to the
                // main looper.
                downloadHandler = new DownloadFileHandler(SubjectOverviewActivity.this);
                progressDialog = new ProgressDialog(SubjectOverviewActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
                // The substring starts at the last slash and keeps it, so materials ending in
                // ".../a.pdf" give the path "/diibear//a.pdf". A value with no slash makes
                // lastIndexOf return -1, and substring(-1) throws.
                final String path = "/diibear/" + info.getMaterials().substring(
                        info.getMaterials().lastIndexOf("/"));
                // Runs the download off the UI thread; the callbacks below must return to the UI
                // thread before touching views or showing toasts.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Arguments are the source URL, the external storage root, the
                            // relative path under it, and the dialog.
                            FileDownloader.downLoad(
                                    info.getMaterials(),
                                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                                    path,
                                    progressDialog,
                                    new FileDownloader.OnDownloadCompleteCallback() {
                                        @Override
                                        public void onDownloadComplete(final File result) {
                                            // The completion callback may arrive on the worker
                                            // thread, so the toast and dialog handling are moved
                                            // onto the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Dismissal goes through the handler, which reaches
                                                    // the activity only if it is still alive.
                                                    downloadHandler.sendEmptyMessage(DownloadFileHandler.CANCEL_PROGRESS_DIALOG);
                                                    Toast.makeText(SubjectOverviewActivity.this, getApplicationContext().
                                                            getString(R.string.file_save_to) + result.getAbsolutePath(), Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                        }
                                    });
                        } catch (IOException e) {
                            // On an IOException the progress dialog is cancelled and the failure
                            // is shown to the user.
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadHandler.sendEmptyMessage(DownloadFileHandler.CANCEL_PROGRESS_DIALOG);
                                    Toast.makeText(SubjectOverviewActivity.this, R.string.toast_download_fail, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
        }
    }

    /**
     * Public so the static handler can reach it; the null check covers a dialog already released
     * by onDestroy.
     */
    public void cancelDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a dialog still showing while the activity goes away and drops the reference, so
        // a later handler message finds null and does nothing.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        super.onDestroy();
    }

}
