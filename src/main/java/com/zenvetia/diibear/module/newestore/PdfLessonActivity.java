/*
 * Shows one lesson PDF and reports reading time back to the server. The lesson comes from a
 * Parcelable extra. The file is opened from a local download folder if it is already there.
 * Otherwise it is downloaded on a pool thread, and the result is handed back to the main thread
 * through mHandler. Once the PDF is open, a background TimeThread posts a tick every five seconds
 * while flag is true. Each tick adds the seconds since begin to the lesson's stored max length and
 * posts that total. onPause saves the same way and stops the loop, and onResume restarts it. A
 * successful save can post a MaxLengthEvent and show a one-time points dialog.
 */
package com.zenvetia.diibear.module.newestore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.util.ToastUtil;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MaxLengthEvent;
import com.zenvetia.diibear.model.model.ContentDetailModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.Dialog.PointsShowDialog;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.io.IOException;

public class PdfLessonActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    public static final String PDF_FILE_PATH = "PortfolioUrl";
    private static final int SEND_MSG_FAILED = 2;
    private static final int SEND_MSG_SUCCESS = 1;


    private ContentDetailModel contentDetailModel;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private File file;

    private String pdfDir = ConstantValues.PDF_DOWNLOAD_PATH;
    private String pdfPath;
    private String pdfName;

    private String pdfUrl;
    private boolean isDownloadFinish;


    /**
     * Time in milliseconds at which the current unsaved reading stretch started. Zero means no
     * stretch is being timed, and both saving paths skip the save.
     */
    private long begin = 0;
    /**
     * Set once onPause has saved a stretch. onResume starts a new stretch only when it is true,
     * because before the PDF first opens there is nothing to time.
     */
    private boolean isReRead = false;
    private int lessonId = 0;
    private CountDownTimer playTime;
    private TimeThread timeThread;

    private PointsShowDialog dialog;

    @Override
    protected void onBindFinish() {



        // getExtras is used without a null check, so the intent must carry a Bundle. Without the
        // "contentDetail" Parcelable the method returns before any view setup or download.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        contentDetailModel = bundle.getParcelable("contentDetail");
       lessonId = bundle.getInt("Course_id",0);
        if (contentDetailModel == null)
            return;

        // Lesson time is in seconds and is converted to milliseconds, ticking once a second. For
        // example, a lesson_time of 300 runs for 300 000 ms. The timer only starts when the lesson
        // is not marked as the user's own (is_mine != 1).
        playTime = new CountDownTimer(contentDetailModel.getLesson_time() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.v("", "");
            }

            @Override
            public void onFinish() {
                cancel();
            }
        };

        if (contentDetailModel.getIs_mine() != 1)
            playTime.start();


        titleBar.setTitle(contentDetailModel.getName());
        // The share action is hidden until a local file exists. Even when visible, it does nothing
        // if the file has since been removed.
        titleBar.setRightAction(R.drawable.ic_attachment_download, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file != null && file.exists()) {
                    ToastUtil.showToastWithImg(getResources().getString(R.string.has_save));
                    showShareMenu1(file);
                }
            }
        });




        pdfUrl = contentDetailModel.getUrl();
        // The local name uses getFileName of the lesson name plus the id. For example, name
        // "Unit1.Reading" with id 42 gives "Reading-42.pdf" inside pdfDir.
        pdfName = getFileName( contentDetailModel.getName()) + "-" + contentDetailModel.getId() + ".pdf";


        pdfPath = pdfDir + pdfName;
        file = new File(pdfPath);

        // An already-downloaded file opens directly with sharing enabled. Otherwise sharing stays
        // hidden until the SEND_MSG_SUCCESS handler turns it on.
        if (file.exists() && pdfPath.contains("pdf")) {
            titleBar.setRightImageActionVisible(View.VISIBLE);
            openPdf(pdfPath);
        }else {
            titleBar.setRightImageActionVisible(View.GONE);
            startDownloadPdf();
        }



    }
    /**
     * Returns the text after the last dot, or the whole name when there is no dot. For example,
     * "a.b.c" becomes "c" and "Intro" stays "Intro".
     */
    public static String getFileName(String fileName) {
        int start=fileName.lastIndexOf(".");
        if(start!=-1){
            fileName=fileName.substring(start+1);
        }
        return fileName;
    }

    private void showShareMenu1(File pdfFile) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // getUriForFile needs a FileProvider registered under this exact authority, with a path
        // that covers pdfDir. Otherwise it throws instead of returning a URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".avatar.provider", pdfFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // 查找并发送数据，这里设置参数"*/*"--所有类型，用户选择相应的应用打开文件。
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.string_share)));
    }
    private void startDownloadPdf() {
        final ProgressDialog mDownloadPD = new ProgressDialog(act);
        mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadPD.setCanceledOnTouchOutside(false);
        mDownloadPD.show();

        // The download runs off the main thread, so results come back as messages to mHandler,
        // which runs on the main thread where it was created. Success is signalled only through
        // the completion callback. Any exception posts SEND_MSG_FAILED, and that handler deletes
        // the partial file.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader.downLoad(pdfUrl, pdfDir, pdfName, mDownloadPD, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(File file) {
                            mHandler.sendEmptyMessage(SEND_MSG_SUCCESS);
                        }
                    });
                } catch (IOException e1) {
                    e1.printStackTrace();
                    mHandler.sendEmptyMessage(SEND_MSG_FAILED);
                    e1.printStackTrace();
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(SEND_MSG_FAILED);
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so the progress dialog never stays open
                    // after the download attempt ends.
                    mDownloadPD.dismiss();
                }
            }
        });
    }

    private void openPdf(String pdfPath) {
        ToastUtil.showToastWithImg(getResources().getString(R.string.has_save));

        // The load dialog is closed by loadComplete, by the first save tick, or by onPause,
        // whichever comes first.
        showLoadDialog();
        File api = new File(pdfPath);
        if (pdfPath != null) {
            File file = new File(pdfPath);
            if (file.exists()) {
                pdfView.fromFile(file)
                        .defaultPage(0)
                        .onPageChange(this)
                        .onLoad(this)
                        .onDraw(this)
                        .enableSwipe(true)
                        .load();
                // Reading time is counted from the moment loading starts. Each openPdf call starts
                // a new TimeThread.
                begin = System.currentTimeMillis();
                timeThread = new TimeThread();
                timeThread.start();
            }
        }

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {
        cancelLoadDialog();
    }


    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelLoadDialog();
        // Clearing flag lets TimeThread leave its loop after its current sleep, which still posts
        // one more tick. That tick saves nothing, because begin is reset to 0 below.
        flag = false;
        if (begin > 0 && contentDetailModel != null && !contentDetailModel.isIs_finished()) {
            isReRead = true;
            // Whole seconds since begin are added to the stored max length. For example, 47 s read
            // on top of a max length of 120 is saved as location 167. Type 0 means points in the
            // reply are ignored.
            long dur = (System.currentTimeMillis() - begin) / 1000;
            saveProgress(dur + contentDetailModel.getMax_length(), 0);
            begin = 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new TimeThread is started only if the old one has already ended. This keeps a second
        // loop from running alongside one that is still sleeping.
        flag = true;
        if (isReRead) {
            begin = System.currentTimeMillis();
            if (timeThread == null || !timeThread.isAlive()) {
                timeThread = new TimeThread();
                timeThread.start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void saveProgress(final long location, final int type) {
        // course_id is sent only when a non-zero id came in the extras. location is the total
        // reading seconds to record.
        JsonObject data = new JsonObject();
        if (lessonId!=0)
            data.addProperty("course_id",lessonId);
        if (contentDetailModel != null)
            data.addProperty("content_id", contentDetailModel.getId());
        data.addProperty("location", location);

        String url = "/api/courseact/app/content_progress/";
        ArrayMap<String, String> headers = new ArrayMap<>();
        // If building the cookie fails, the request is still sent, just without a Cookie header.
        try {
            String cookie = HttpManager.cookieHeader(act, ApiContainer.API_HOST + url);
            headers.put("Cookie", cookie);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpManager.post(url, headers, data, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onFailed(int code, String err, String errBody) {
                super.onFailed(code, err, errBody);
            }

            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String result) {
                // The check is a plain text match, so it depends on the exact spacing of the JSON.
                // A reply like {"status":1} would not count as success.
                if (result != null && result.contains("\"status\": 1")) {

                    // Stores the accepted total, so the next save adds its new seconds on top of
                    // it. For example, 125 then becomes the base for the following five-second
                    // tick.
                    contentDetailModel.setMax_length((int)location);
                    MaxLengthEvent event = new MaxLengthEvent();
                    event.setMaxLength((int) location);
                    if (result.contains("\"is_finished\": true")) {
                        flag = false;
                        event.setFinish(true);
                    }

                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    // Points are only handled for periodic saves (type 1). The array must hold
                    // exactly two items, read as a title and a point count. A positive count stops
                    // the tick loop and shows the dialog.
                    if (jsonObject.has("points") && type == 1) {
                        JsonArray points = jsonObject.get("points").getAsJsonArray();
                        if (points.size() == 2) {
                            int p = points.get(1).getAsInt();
                            if (p > 0) {
                                flag = false;
                                showCompleteDialog(points.get(1).getAsInt(), points.get(0).getAsString());
                            }
                        }
                    }
                    postEvent(event);
                }
            }
        });
    }

    /**
     * Uses a do-while loop, so at least one tick is sent after the thread starts, even if flag is
     * already false. An interrupt only cuts short the current sleep, after which flag is checked
     * again.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(5000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandlerSaveProgress.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (flag);
        }
    }

    /**
     * Written on the main thread by the lifecycle methods and by save replies, and read by
     * TimeThread to decide whether to keep ticking.
     */
    private boolean flag = true;
    private Handler mHandlerSaveProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    cancelLoadDialog();
                    // Each tick saves the seconds since begin, then restarts begin. For example,
                    // after 5 s on a max length of 120, it posts 125 and timing resumes from zero.
                    if (begin > 0 && contentDetailModel != null && !contentDetailModel.isIs_finished()) {
                        long dur = (System.currentTimeMillis() - begin) / 1000;
                        saveProgress(dur + contentDetailModel.getMax_length(), 1);
                        begin = System.currentTimeMillis();
                    }
                    break;

            }

        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_MSG_SUCCESS:
                    isDownloadFinish = true;
                    if (pdfPath.contains("pdf")) {
                        openPdf(pdfPath);
                        titleBar.setRightImageActionVisible(View.VISIBLE);
                    }
                    break;
                case SEND_MSG_FAILED:
                    // Removes whatever partial file the failed download left, so the next launch
                    // downloads again instead of opening it.
                    File file = new File(pdfPath);
                    file.delete();
                    showToast("error");
                    break;
            }

        }
    };


    private void showCompleteDialog(int points, String title) {

        // dialog is never cleared, so the points dialog appears at most once per activity
        // instance.
        if (dialog != null)
            return;

        dialog = new PointsShowDialog(act);
        dialog.setMessage(String.format(getResources().getString(R.string.teacher_point_get_num), points))
                .setImageResId(R.drawable.reward_points)
                .setTitle(title)
                .setNative("")
                .setPositive("")
                .setSingle(false)
                .setOnClickBottomListener(new PointsShowDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_layout_course;
    }
}
