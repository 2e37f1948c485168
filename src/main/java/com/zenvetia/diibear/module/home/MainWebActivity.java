/*
 * Shows a web page named in the launching intent inside a WebView. Around it sit a bottom share
 * sheet, a list of announcement attachments and a control that marks the announcement as read.
 * onBindFinish reads the url, the share title, text and image, the attachment list and the Common
 * record from the intent extras, sets up and loads the WebView, then calls initWidgetProperty to
 * size the attachment list and wire the read control. Tapping an attachment either offers the
 * local copy or goes through checkNetworkAndDownload and downloadFile, which share progressDialog
 * and the isDownloading flag and end by opening the file. The back key steps through the WebView
 * history before closing the screen.
 */
package com.zenvetia.diibear.module.home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.AnnouncementDetailAdapter;
import com.zenvetia.diibear.module.message.event.AnnounceReadEvent;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered as the ShareSDK result listener for every share target and as the row click listener
 * of the attachment adapter.
 */
public class MainWebActivity extends BaseActivity implements PlatformActionListener, MyItemClickListener {
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_announcement_attachment)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_read)
    TextView textRead;
    /**
     * Pixel height of one attachment row; initWidgetProperty multiplies it by the visible row
     * count to size the list.
     */
    @BindDimen(R.dimen.dp40)
    int announcementItemHeight;
    /**
     * The page to load, which is also the link shared; this and the three share fields below are
     * read from the intent in onBindFinish.
     */
    private String url;
    private String url_image;
    private String title;
    private String content;

    private RecyclerView.LayoutManager mLayoutManager;
    private AnnouncementDetailAdapter mAdapter;
    /**
     * Replaced in onBindFinish by the intent's parcelable list, which may be null; onItemClick
     * indexes it with the adapter position.
     */
    private ArrayList<Common.AnnAttachment> list = new ArrayList<>();
    /**
     * Kept so that a tap while the prompt is already showing reuses it instead of stacking a
     * second dialog.
     */
    private AlertDialog confirmDownloadDialog;
    /**
     * Created once on the first download and reused; its max and progress are counted in
     * kilobytes.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in downloadFile and cleared only by the done or failure callback on the UI thread; while
     * true, a new transfer is not started.
     */
    private boolean isDownloading = false;
    /**
     * Announcement record whose read state drives textRead; when the extra is absent it is null
     * and the read control keeps its layout defaults.
     */
    private Common data;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Must run before showShareMenu asks ShareSDK for its platforms.
        ShareSDK.initSDK(act);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        titleBar.setRightIcon(R.drawable.icon_share_web);
        titleBar.setRightAction(R.drawable.icon_share_web, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareMenu();
            }
        });

        // The activity must be started with extras, because getExtras() is dereferenced directly
        // on each of these lines.
        url = this.getIntent().getExtras().getString("url");
        url_image = this.getIntent().getExtras().getString("url_image");
        title = this.getIntent().getExtras().getString("title");
        content = this.getIntent().getExtras().getString("content");
        list = this.getIntent().getExtras().getParcelableArrayList("list");
        data = (Common) getIntent().getExtras().getSerializable("data");
        // Returning false lets the WebView follow every link itself, so navigation stays on this
        // screen rather than going to another app.
        webView1.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }
        });
        webView1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView1.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        // These settings are applied before loadUrl below so that the first load already uses
        // them.
        WebSettings webSettings = webView1.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        // 设置内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        // No cache is used, so every load, including the reload in onPause, fetches the page
        // again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);// 启用或禁用使用H5的数据库api
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setDomStorageEnabled(true);
        webView1.loadUrl(url);
        // Runs after the page load starts; the attachment list and read control do not depend on
        // the page.
        initWidgetProperty();
    }


    private void initWidgetProperty() {
        if (list == null || list.size() < 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // Caps the visible list at three rows: with 5 attachments it is 3 rows tall and
            // scrolls, with 2 attachments it is 2 rows tall.
            int itemViewCount = Math.min(list.size(), 3);
            int viewHeight = announcementItemHeight * itemViewCount;
            mRecyclerView.getLayoutParams().height = viewHeight;
            mAdapter = new AnnouncementDetailAdapter(act, list);
            mAdapter.setOnItemClickListener(this);
            mLayoutManager = new LinearLayoutManager(act);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }
        // A read_ornot of 1 shows the read badge with no text; any other value shows the unread
        // badge and the prompt text.
        if (data != null) {
            if (data.getRead_ornot() == 1) {
                textRead.setBackgroundResource(R.drawable.ic_has_readed);
                textRead.setText("");
            } else {
                textRead.setBackgroundResource(R.drawable.ic_not_read);
                textRead.setText(R.string.read_annoncement);
            }
        }
        // Only an unread announcement gets a click handler, so an already read one cannot be
        // confirmed from here.
        if (data != null && data.getRead_ornot() == 0) {
            textRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readAnnoncement();
                }
            });
        }
    }

    /**
     * Posts the announcement id and the current child's id to the confirm endpoint, so
     * GlobalParams.currentChild must be set; the response body is passed through unparsed.
     */
    private void readAnnoncement() {
        String url = ApiContainer.API_HOST + "/api/announcement/newannouncement/confirm_student_read/";
        JsonObject object = new JsonObject();
        object.addProperty("id", data.getId());
        object.addProperty("student_id", GlobalParams.currentChild.getId());
        HttpManager.post(url, object, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String s) {
                return s;
            }

            @Override
            public void onSuccess(String s) {
                // The badge, the in-memory record and the posted AnnounceReadEvent are all updated
                // together so that they agree the announcement is read.
                textRead.setText("");
                textRead.setBackgroundResource(R.drawable.ic_has_readed);
                data.setRead_ornot(1);
                postEvent(new AnnounceReadEvent());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String response) {

            }
        });
    }

    /**
     * 返回键优先在网页内后退，无法后退时关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView1.canGoBack()) {
                webView1.goBack();
                return true;
            }
            finish();
            return true;
        }
        // Any key other than back returns false, which reports it as unhandled.
        return false;
    }

    @Override
    protected void onPause() {
        // Reloads the page every time the activity pauses, so returning to the screen shows a
        // freshly fetched page.
        webView1.reload();

        super.onPause();
    }

    /**
     * Opens a full-width dialog anchored to the bottom with four share targets. Each target shares
     * the same webpage card (url, image url, title, content) through ShareSDK, reports results to
     * this activity and then closes the dialog.
     */
    private void showShareMenu() {
        final Dialog mEventDialog = new Dialog(act, R.style.AlertPopDialog);
        final LinearLayout view = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_share, null);
        // Saves a quarter of the screen width only when none is stored yet (the read returns 0); a
        // 1080 px wide screen stores 270.
        if (SharePrefUtils.getInt("phoneWidth") == 0) {
            int phoneWidth = ViewUtils.getScreenWidth(act) / 4;
            SharePrefUtils.saveInt("phoneWidth", ViewUtils.getScreenWidth(act) / 4);
        }
        LinearLayout mLinear_wechat = (LinearLayout) view.findViewById(R.id.linear_wechat);
        LinearLayout mLinear_wechat_friends = (LinearLayout) view.findViewById(R.id.linear_wechat_friend);
        LinearLayout mLinear_facebook = (LinearLayout) view.findViewById(R.id.linear_facebook);
        LinearLayout mLinear_whatsapp = (LinearLayout) view.findViewById(R.id.linear_whatsapp);
        mLinear_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform.ShareParams wechatpyq = new Platform.ShareParams();
                wechatpyq.setShareType(Platform.SHARE_WEBPAGE);
                wechatpyq.setUrl(url);
                wechatpyq.setImageUrl(url_image);
                wechatpyq.setTitle(title);
                wechatpyq.setText(content);
                // Wechat.NAME shares to a chat, while the next handler uses WechatMoments for the
                // timeline; the card contents are identical.
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(MainWebActivity.this);
                platform.share(wechatpyq);
                // The sheet is closed right after the share is started, whatever its outcome.
                mEventDialog.dismiss();
            }
        });
        mLinear_wechat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform.ShareParams wechatpyq = new Platform.ShareParams();
                wechatpyq.setShareType(Platform.SHARE_WEBPAGE);
                wechatpyq.setUrl(url);
                wechatpyq.setImageUrl(url_image);
                wechatpyq.setTitle(title);
                wechatpyq.setText(content);
                Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.setPlatformActionListener(MainWebActivity.this);
                platform.share(wechatpyq);
                mEventDialog.dismiss();
            }
        });
        mLinear_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform.ShareParams wechatpyq = new Platform.ShareParams();
                wechatpyq.setShareType(Platform.SHARE_WEBPAGE);
                wechatpyq.setUrl(url);
                wechatpyq.setImageUrl(url_image);
                wechatpyq.setTitle(title);
                wechatpyq.setText(content);
                Platform platform = ShareSDK.getPlatform(Facebook.NAME);
                platform.setPlatformActionListener(MainWebActivity.this);
                platform.share(wechatpyq);
                mEventDialog.dismiss();
            }
        });
        mLinear_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform.ShareParams wechatpyq = new Platform.ShareParams();
                wechatpyq.setShareType(Platform.SHARE_WEBPAGE);
                wechatpyq.setUrl(url);
                wechatpyq.setImageUrl(url_image);
                wechatpyq.setTitle(title);
                wechatpyq.setText(content);
                Platform platform = ShareSDK.getPlatform(WhatsApp.NAME);
                platform.setPlatformActionListener(MainWebActivity.this);
                platform.share(wechatpyq);
                mEventDialog.dismiss();
            }
        });
        mEventDialog.setContentView(view);
        Window dialogWindow = mEventDialog.getWindow();
        //设置显示在屏幕底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, zero offsets keep the sheet flush with the bottom edge.
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels; //宽高可设置具体大小
        // measure(0, 0) passes unspecified specs, so the measured height is the content's natural
        // height, which becomes the dialog's window height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        mEventDialog.show();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; it must contain every id bound in
        // MainWebActivity_ViewBinding.
        return R.layout.activity_main_web2;
    }

    /**
     * Share outcomes are not acted on; success, error and cancel all leave the screen unchanged.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes list, the same list the adapter was built with.
        final String name = list.get(position).getName();
        final String url = list.get(position).getUrl();
        LogUtils.out(url);
        // The file name from the server is appended to FILE_ROOT_PATH, so a name such as ../x
        // would point outside that folder; isInsideFolder turns that down with a failure toast
        // before anything is downloaded.
        final File file = new File(ConstantValues.FILE_ROOT_PATH + name);
        if (!isInsideFolder(new File(ConstantValues.FILE_ROOT_PATH), file)) {
            PromptManager.showToast(R.string.toast_download_fail);
            return;
        }
        // While a download runs, any tap goes to checkNetworkAndDownload, which only shows the
        // progress dialog again; otherwise a missing file starts a new download.
        if (isDownloading || !file.exists()) {
            checkNetworkAndDownload(name, url);
        } else {
            // A new dialog is built unless one is showing, so its buttons capture this tap's name,
            // url and file rather than an earlier one.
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
                                checkNetworkAndDownload(name, url);
                            }
                        })
                        .create();
            }
            if (!confirmDownloadDialog.isShowing()) {
                confirmDownloadDialog.show();
            }
        }
    }

    /**
     * Resolves both paths canonically, which removes .. segments and follows links, then requires
     * the file to start with base plus a separator. For base /sd/app, the file /sd/app/../x
     * resolves to /sd/x and fails, and /sd/app2/x fails because the prefix is /sd/app/. Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getAbsoluteFile().getCanonicalPath();
            String filePath = file.getAbsoluteFile().getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * When no installed app can open the file, a toast is shown instead of letting the exception
     * end the activity.
     */
    private void openFile(File file) {
        try {
            FileUtil.openFile(act, file);
        } catch (ActivityNotFoundException ex) {
            PromptManager.showToast(R.string.toast_unable_to_open_file);
        }
    }

    /**
     * Checks connectivity first, so offline taps only show a toast and leave isDownloading
     * unchanged.
     */
    private void checkNetworkAndDownload(String name, String url) {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(act);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            // Both numbers in the label are in kilobytes, matching the values set in downloadFile.
            progressDialog.setProgressNumberFormat("%1dkb/%2dkb");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The dialog is shown before this check, so a tap during a running download brings back a
        // dialog closed with back without starting a second transfer.
        if (isDownloading) {
            return;
        }
        // Runs after downloadFile has reset the flag and the dialog; opening the file is posted
        // again to the WebView's UI thread.
        FileDownloader.OnDownloadCompleteCallback callback = new FileDownloader.OnDownloadCompleteCallback() {
            @Override
            public void onDownloadComplete(final File file) {
                progressDialog.dismiss();
                webView1.post(new Runnable() {
                    @Override
                    public void run() {
                        openFile(file);
                    }
                });
            }
        };
        downloadFile(url, ConstantValues.FILE_ROOT_PATH, name, callback);
    }

    /**
     * toUrl is the target folder and filePath the file name inside it; the finished file is
     * rebuilt as new File(toUrl, filePath). The flag is set before the request starts so that taps
     * made meanwhile see it.
     */
    private void downloadFile(String url, final String toUrl, final String filePath, final FileDownloader.OnDownloadCompleteCallback callback) {
        final String fileDir = toUrl;
        isDownloading = true;
        HttpManager.download(url, this, toUrl, filePath, new HttpManager.DownloaderListener() {
            @Override
            public void update(long bytesRead, long contentLength, double networkSpeed, boolean done) {
                // The long is cast to int and then divided, giving kilobytes: a contentLength of
                // 2,048,000 and bytesRead of 512,000 give max 2000 and progress 500.
                progressDialog.setMax((int) contentLength / 1024);
                progressDialog.setProgress((int) bytesRead / 1024);
                // Completion work is posted to the UI thread: it clears the flag, resets the
                // dialog to 0 of 100 for the next download, then passes the saved file to the
                // callback.
                if (done) {
                    webView1.post(new Runnable() {
                        @Override
                        public void run() {
                            isDownloading = false;
                            progressDialog.dismiss();
                            progressDialog.setMax(100);
                            progressDialog.setProgress(0);
                            File file = new File(fileDir, filePath);
                            callback.onDownloadComplete(file);
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception e) {
                webView1.post(new Runnable() {
                    @Override
                    public void run() {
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
}
