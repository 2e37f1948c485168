/*
 * Shows one announcement passed in the intent extras: its HTML body in a WebView, the title,
 * author, relative time and avatar, a capped-height attachment list and, for type 1, an image list
 * that opens a photo viewer. Tapping an attachment runs onItemClick. It checks that the target
 * path stays inside FILE_ROOT_PATH, then either offers to open or re-download an existing file or
 * goes to checkNetworkAndDownload. That method shows a reused progress dialog and calls
 * downloadFile, whose listener reports progress and, on completion, posts back to the UI thread to
 * reset state and open the file. The isDownloading flag and the progress dialog are shared across
 * these steps and keep one download running at a time.
 */
package com.zenvetia.diibear.module.message;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.SchoolDetailPhotoActivity;
import com.zenvetia.diibear.module.message.adapter.AnnouncementDetailAdapter;
import com.zenvetia.diibear.module.message.adapter.HappeningDetailAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.io.File;
import java.io.IOException;

/**
 * 公告详情
 */
public class AnnouncementDetailActivity extends BaseActivity implements MyItemClickListener {
    /**
     * EXTRA_SHOW_TYPE is the key and EXTRA_SHOW_TYPE_ANNOUNCEMENT the value sent to the photo
     * viewer when an image is tapped.
     */
    public static final String EXTRA_SHOW_TYPE = "show_type";
    public static final String EXTRA_SHOW_TYPE_ANNOUNCEMENT = "announcement";

    @BindView(R.id.tv_content_title)
    CustomerTextView mContentTitleTV;

    @BindView(R.id.iv_avatar)
    ImageView mImageView;

    @BindView(R.id.tv_time)
    CustomerTextView mTimeView;

    @BindView(R.id.tv_username)
    CustomerTextView mUserNameView;

    @BindView(R.id.rv_announcement_attachment)
    RecyclerView mRecyclerView;

    /**
     * 图片
     */
    @BindView(R.id.rv_announcement)
    RecyclerView rv_announcement;
    @BindView(R.id.rl_announcement_detail)
    RelativeLayout rl_announcement_detail;
    private HappeningDetailAdapter mImageAdapter;

    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ib_comment)
    ImageButton ibComment;
    @BindView(R.id.cb_favourite)
    ImageView cbFavourite;
    @BindView(R.id.wv_announcement_content)
    WebView mContentWV;

    private AnnouncementDetailAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Item height in pixels, resolved from dp40 at bind time and used to size the attachment list.
     */
    @BindDimen(R.dimen.dp40)
    int announcementItemHeight;

    private Common mAnnouncementVo;
    /**
     * Read by onItemClick and checkNetworkAndDownload and set by downloadFile. It is true from the
     * start of a download until its finish or failure is handled on the UI thread, so a second
     * download never starts meanwhile.
     */
    private boolean isDownloading = false;   //是否在下载中
    private android.app.ProgressDialog progressDialog;    // 下载进度条
    private AlertDialog confirmDownloadDialog;

    private boolean mIsScrollToTop = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected void onBindFinish() {
        // fromPage starts empty, so a missing bundle or a missing extra falls back to the default
        // title.
        String fromPage = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The announcement arrives serialized under the key "hanppeningvo", and
            // initWidgetProperty needs it to be present.
            mAnnouncementVo = (Common) bundle.getSerializable("hanppeningvo");
            fromPage = bundle.getString("fromPage");
        }

        if (TextUtils.isEmpty(fromPage)) {
            tService.setText(R.string.title_happenings);
        } else {
            tService.setText(fromPage);
        }
        initWidgetProperty();

    }

    protected void initWidgetProperty() {
        //公告正文
        String content = mAnnouncementVo.getContent();
        mContentWV.getSettings().setDefaultTextEncodingName("UTF-8");
        // A null base URL makes the WebView treat the HTML as loaded from about:blank, so relative
        // links and image paths in the content have nothing to resolve against.
        mContentWV.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        //评论，关注，分享功能隐藏
        ibComment.setVisibility(View.GONE);
        ibShare.setVisibility(View.GONE);
        cbFavourite.setVisibility(View.GONE);
        //设置新闻头像，时间，用户名等
        if (mAnnouncementVo != null) {
            mContentTitleTV.setText(mAnnouncementVo.getTitle());
            String userName = mAnnouncementVo.getSubmitBy();
            // A null or whitespace-only submitter name shows the default publisher string instead.
            if (userName == null || "".equals(userName.trim())) {
                mUserNameView.setText(R.string.default_publish_by);
            } else {
                mUserNameView.setText(userName);
            }
            String dateTime = mAnnouncementVo.getDateTime();
            String timeStr = "";
            if (!TextUtils.isEmpty(dateTime))
                timeStr = DateUtil.timeDiffWithNow(dateTime);
            mTimeView.setText(timeStr);
            String imageStr = mAnnouncementVo.getSubmitByUrl();
            // The avatar is loaded only when a URL is present, with the same drawable used as
            // placeholder and error image.
            if (!TextUtils.isEmpty(imageStr))
                BitmapUtils.loadBitmap(act, imageStr, mImageView, R.drawable.diibear_avatar, R.drawable.diibear_avatar);

        }

        //公告附件
        //mAnnouncementVo.getAttachments()为空的时候什么都不显示

        if (mAnnouncementVo.getAttachments() != null && mAnnouncementVo.getAttachments().size() >= 0) {
            // The height is capped at three rows: 5 attachments give 3 × announcementItemHeight, 2
            // give 2 ×, and 0 gives height 0. Beyond three rows the list scrolls inside that fixed
            // box.
            int listSize = Math.min(mAnnouncementVo.getAttachments().size(), 3);
            //设置recyclerview固定高度，
            mRecyclerView.getLayoutParams().height = listSize * announcementItemHeight;
            mAdapter = new AnnouncementDetailAdapter(act, mAnnouncementVo.getAttachments());
            // The activity itself is the listener, so attachment taps arrive in its onItemClick.
            mAdapter.setOnItemClickListener(this);
            mLayoutManager = new LinearLayoutManager(act);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

        //图片
        if (mAnnouncementVo.getAnnouncement_type() == 1) {
            rv_announcement.setVisibility(View.VISIBLE);
            mImageAdapter = new HappeningDetailAdapter(act, mAnnouncementVo.getImageUrls());
            mImageAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    // The photo screen receives the tapped position, the announcement show type
                    // and the full URL array.
                    bundle.putInt("position", postion);
                    bundle.putString("show_type", EXTRA_SHOW_TYPE_ANNOUNCEMENT);
                    bundle.putStringArray("schoolDetailPhotos", mAnnouncementVo.getImageUrls());
                    Intent intent = new Intent(act, SchoolDetailPhotoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            // A new layout manager is created because one instance cannot serve two RecyclerViews.
            // The field now refers to this second one.
            mLayoutManager = new LinearLayoutManager(act);
            rv_announcement.addItemDecoration(new DividerItemDecoration(act, 1));
            rv_announcement.setLayoutManager(mLayoutManager);
            rv_announcement.setAdapter(mImageAdapter);
        }
    }


    /**
     * recyclerview点击事件
     */
    @Override
    public void onItemClick(View v, int position) {
        // position indexes the same attachment list that was handed to mAdapter.
        Common.AnnAttachment attachmentsVo = mAnnouncementVo.getAttachments().get(position);
        final String fileName = attachmentsVo.getName();
        final String url = attachmentsVo.getUrl();
        LogUtils.out(url);
        // The name is appended directly to FILE_ROOT_PATH. Without a trailing separator on the
        // root, the result lands beside the folder and fails the check below.
        final File file = new File(ConstantValues.FILE_ROOT_PATH + fileName);
        // A null name, or a name that leaves the root folder, is rejected with a download-failed
        // toast before any file is touched.
        if (fileName == null || !isInsideFolder(new File(ConstantValues.FILE_ROOT_PATH), file)) {
            PromptManager.showToast(R.string.toast_download_fail);
            return;
        }

        // An existing file with no download running offers the choice to open or re-download it.
        // Otherwise, while a download runs or when the file is absent, the tap goes straight to
        // checkNetworkAndDownload.
        if (!isDownloading && file.exists()) {
            // The dialog is rebuilt whenever it isn't on screen, so its buttons act on the file
            // and url of the latest tap. A dialog already showing is kept as it is.
            if (confirmDownloadDialog == null || !confirmDownloadDialog.isShowing()) {
                confirmDownloadDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.file_downloaded)
                        .setMessage(R.string.msg_can_re_download)
                        .setPositiveButton(R.string.open_file, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openFile(file);
                            }
                        })
                        .setNegativeButton(R.string.re_download, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkNetworkAndDownload(fileName, url);
                            }
                        })
                        .create();
            }

            if (!confirmDownloadDialog.isShowing()) {
                confirmDownloadDialog.show();
            }
        } else {
            checkNetworkAndDownload(fileName, url);
        }
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Appending the separator keeps a sibling such as /a/files2 from passing as inside
            // /a/files. Canonical paths resolve .. first, so /a/files/../x becomes /a/x and fails.
            // Any IOException counts as outside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void openFile(File file) {
        // If no installed app can open the file type, the ActivityNotFoundException becomes a
        // toast.
        try {
            FileUtil.openFile(act, file);
        } catch (ActivityNotFoundException e) {
            PromptManager.showToast(R.string.toast_unable_to_open_file);
        }
    }

    private void checkNetworkAndDownload(String fileName, String url) {
        // Without a network connection the method shows a toast and returns before any dialog
        // appears.
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }

        // Created on first use and reused afterwards. The number format prints progress and
        // maximum in kb.
        if (progressDialog == null) {
            progressDialog = new android.app.ProgressDialog(act);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressNumberFormat("%1dkb/%2dkb");
        }
        if (!progressDialog.isShowing())
            progressDialog.show();

        // The dialog is shown before this check, so a tap during a running download just brings
        // the progress back into view without starting another one.
        if (isDownloading)
            return;

        downloadFile(url, ConstantValues.FILE_ROOT_PATH, fileName, new FileDownloader.OnDownloadCompleteCallback() {

            @Override
            public void onDownloadComplete(final File file) {
                // Opening the file is posted through the title view so it runs on the UI thread.
                progressDialog.dismiss();
                mContentTitleTV.post(new Runnable() {

                    @Override
                    public void run() {
                        openFile(file);
                    }
                });
            }
        });
    }

    /**
     * 下载文件包括图片等文件
     *
     * @param savePath            下载后的存放路径
     * @param fileNameWithPostfix 下载后保存的文件名
     * @param callback            下载完成回调
     */
    private void downloadFile(final String downLoadUrl, final String savePath, final String fileNameWithPostfix,
                              final FileDownloader.OnDownloadCompleteCallback callback) {
        // The flag is set before the request, so a tap arriving during it stops at the check in
        // checkNetworkAndDownload.
        isDownloading = true;
        HttpManager.download(downLoadUrl, this, savePath, fileNameWithPostfix, new HttpManager.DownloaderListener() {
            @Override
            public void update(long read, long count, double duration, boolean done) {
                // Both values are in kilobytes: count 10240 and read 4096 give a max of 10 and a
                // progress of 4, matching the kb format.
                progressDialog.setMax((int) count / 1024);
                progressDialog.setProgress((int) read / 1024);
                if (done) {
                    // The flag reset and the dialog changes are posted through mContentTitleTV so
                    // they run on the UI thread.
                    mContentTitleTV.post(new Runnable() {

                        @Override
                        public void run() {
                            isDownloading = false;
                            progressDialog.dismiss();
                            // Resetting to 0 of 100 makes the reused dialog start empty for the
                            // next download.
                            progressDialog.setMax(100);
                            progressDialog.setProgress(0);
                            // The callback gets a File built from savePath and the file name, the
                            // same location the download was given.
                            callback.onDownloadComplete(new File(savePath, fileNameWithPostfix));
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception e) {
                mContentTitleTV.post(new Runnable() {

                    @Override
                    public void run() {
                        // Failure resets the same state as success so a new attempt can start,
                        // then reports the failure with a toast.
                        isDownloading = false;
                        progressDialog.dismiss();
                        progressDialog.setMax(100);
                        progressDialog.setProgress(0);
                        PromptManager.showToast(R.string.toast_download_fail);
                    }
                });
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.ib_comment})
    void onClick(View v) {
        // Only rl_back is handled. An ib_comment click matches no case and does nothing; that
        // button is also hidden in initWidgetProperty.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
