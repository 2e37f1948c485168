/*
 * Shows a student's portfolio as a vertical stack of WebViews, one per page, and lets the user
 * print, save or share a downloadable copy of it. onBindFinish reads the portfolio from the
 * intent, pre-fetches the download link into urlString and name, builds the save/share popup and
 * then requests the page list. The page list reaches the main thread through BridgeHandler, which
 * builds one WebView per page. Each WebView fetches its HTML on its own thread and posts it back
 * with its index, and the handler makes it read-only and loads it. Save and share both reuse the
 * cached link or fetch it again, then download on an AsyncTask into external storage before
 * opening or sharing the file.
 */
package com.zenvetia.diibear.module.portfolio;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PorifolioIvHtml;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.Bridge;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.HtmlUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ShareSDK results arrive through the PlatformActionListener methods at the end of the class,
 * which do nothing with them.
 */
public class Portfolio4DetailActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Set from the intent in initData. Every request URL and the status check in BridgeHandler
     * read it, so nothing that uses it may run before initData.
     */
    private PortfolioIv.PortfoliosBean portfolioIv;
    @BindView(R.id.linear_container)
    LinearLayout linear_container;
    /**
     * Holds one inflated page view per PagesBean, in the same order as pagesList, so a message's
     * position indexes both lists.
     */
    private List<View> viewList = new ArrayList<>();
    private MviewAdapter viewAdapter;
    private int mPosition = 0;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.text_title_child_name)
    CustomerTextView text_page;
    @BindView(R.id.text_time)
    CustomerTextView text_time;
    /**
     * Filled by getHtmlData. showShareMenu takes its thumbnail from element 0, so it needs at
     * least one page.
     */
    private List<PorifolioIvHtml.PagesBean> pagesList = new ArrayList<>();
    private Map<Integer, String> mHtmlMap = new HashMap<>();

    /**
     * Message codes for BridgeHandler: 1066 carries one page's HTML, 1067 means the page list has
     * arrived, and 1068 carries replacement HTML for a handler's own WebView.
     */
    public static final int MSG_SHOW_HTML = 1066;
    public static final int MSG_SHOW_HTML_PAGES = MSG_SHOW_HTML + 1;
    public static final int MSG_RELOAD_HTML_PAGES = MSG_SHOW_HTML + 2;
    private LayoutInflater inflater;
    private boolean isWriting = false;
    /**
     * Built in a field initializer, which runs on the main thread while the activity is created,
     * so its messages are handled on the main looper where views may be touched.
     */
    private BridgeHandler mBridgeHandler = new BridgeHandler();

    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    /**
     * Cached download link and file name from save_portfoliov4. A null value means the link must
     * be fetched before save or share can start.
     */
    private String urlString;
    private PopupWindow menuPopWindow;
    private String name;

    @Override
    protected void onBindFinish() {
        // Order matters: initData sets portfolioIv before initUrl and getHtmlData build URLs from
        // its id, and initMenuPop must create menuPopWindow before the share icon can toggle it.
        super.onBindFinish();
        ShareSDK.initSDK(act);
        initData();
        initUrl();
        initMenuPop();
        getHtmlData();

        // The share icon starts hidden; the popup opens only from a tap on it.
        ivShare.setVisibility(View.GONE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrDismissMenuPop();
            }
        });

        //printing
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Print passes only the portfolio id to PortfolioPayActivity, under the key
                // "portfolioIv". getHtmlData hides this button for both old and new portfolios.
                Bundle bundle = new Bundle();
                bundle.putInt("portfolioIv", portfolioIv.getId());
                openActivity(PortfolioPayActivity.class, bundle);
            }
        });
    }

    /**
     * Pre-fetches the download link so that a later save or share can start at once. The result
     * only fills urlString and name, with no dialog or toast.
     */
    private void initUrl() {
        HttpManager.get(String.format("/api/student/%1$s/save_portfoliov4/?student_portfolio_id=%2$s", GlobalParams.currentChild.getId(), portfolioIv.getId()),
                null, this, new HttpManager.OnResponse<PorifolioIvHtml.PagesBean>() {

                    @Override
                    public PorifolioIvHtml.PagesBean analyseResult(String json) {
                        // Expects a JSON object with both "url" and "filename". If either is
                        // missing the bean is null, and onSuccess clears the cache.
                        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                        if (object.has("url") && object.has("filename")) {
                            String url = object.get("url").getAsString();
                            String fileName = object.get("filename").getAsString();
                            PorifolioIvHtml.PagesBean bean = new PorifolioIvHtml.PagesBean();
                            bean.setName(fileName);
                            bean.setImage_url(url);
                            return bean;
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(PorifolioIvHtml.PagesBean bean) {
                        // Any response that fails these checks leaves urlString null, so the popup
                        // buttons fetch the link again instead of using an old one.
                        if (bean == null || TextUtils.isEmpty(bean.getImage_url()) || !bean.getImage_url().startsWith("http") || !bean.getImage_url().startsWith("https")) {
                            urlString = null;
                            name = null;
                        } else {
                            urlString = bean.getImage_url();
                            name = bean.getName();
                        }
                    }
                });

    }

    private void initMenuPop() {
        // Popup width in pixels for 170dp. At density 2.0 that is 170 * 2 + 0.5 = 340.5, truncated
        // to 340.
        int dipTopx = dipTopx(act, 170);
        View pop_view = LayoutInflater.from(act).inflate(R.layout.menu_setting, null);
        menuPopWindow = new PopupWindow(pop_view, dipTopx, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopWindow.setOutsideTouchable(true);
        // A transparent background drawable, together with the outside-touchable and focusable
        // settings, lets a tap outside the popup dismiss it.
        menuPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        menuPopWindow.setFocusable(true);
        menuPopWindow.setTouchable(true);
        menuPopWindow.setAnimationStyle(R.style.ChildSelectPopAnim);

        RelativeLayout save = (RelativeLayout) pop_view.findViewById(R.id.rl_save);
        RelativeLayout share = (RelativeLayout) pop_view.findViewById(R.id.rl_share);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cached link the request runs first and the download starts from its
                // onSuccess; otherwise the cached link is downloaded at once.
                if (urlString == null) {
                    HttpManager.get(String.format("/api/student/%1$s/save_portfoliov4/?student_portfolio_id=%2$s", GlobalParams.currentChild.getId(), portfolioIv.getId()),
                            null, this, new HttpManager.OnResponse<PorifolioIvHtml.PagesBean>() {

                                @Override
                                public void onStart() {
                                    showLoadDialog();
                                }

                                @Override
                                public void onCompleted() {
                                    // On success the loading dialog stays open, because
                                    // MyAsyncTask closes it in onPostExecute after the download.
                                    // Only a failed request closes it here.
                                    if (!isSuccess()) {
                                        cancelLoadDialog();
                                    }
                                }

                                @Override
                                public PorifolioIvHtml.PagesBean analyseResult(String json) {
                                    JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                                    if (object.has("url") && object.has("filename")) {
                                        String url = object.get("url").getAsString();
                                        String fileName = object.get("filename").getAsString();
                                        PorifolioIvHtml.PagesBean bean = new PorifolioIvHtml.PagesBean();
                                        bean.setName(fileName);
                                        bean.setImage_url(url);
                                        return bean;
                                    }
                                    return null;
                                }

                                @Override
                                public void onSuccess(PorifolioIvHtml.PagesBean bean) {
                                    if (bean == null || TextUtils.isEmpty(bean.getImage_url()) || !bean.getImage_url().startsWith("http") || !bean.getImage_url().startsWith("https")) {
                                        showToast(R.string.toast_download_fail);
                                        // Marking the call as failed makes onCompleted close the
                                        // loading dialog, since no download task will run to close
                                        // it.
                                        setSuccess(false);
                                    } else {
                                        urlString = bean.getImage_url();
                                        name = bean.getName();
                                        // The fourth argument is never read. Passing "download" as
                                        // params[2] makes downFile show the saved path in a toast.
                                        new MyAsyncTask().execute(urlString, name, "download", null);
                                    }
                                }
                            });
                } else {
                    showLoadDialog();
                    // When the server gave no file name, FileUtil derives one from the URL.
                    if (name == null)
                        name = FileUtil.getFileName(urlString);
                    new MyAsyncTask().execute(urlString, name, "download", null);
                }
                // The popup is dismissed as soon as the request or task starts, without waiting
                // for the result.
                menuPopWindow.dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike save, the popup closes before any request is made, and a cached link
                // starts the task without showing the loading dialog.
                menuPopWindow.dismiss();
                if (urlString == null) {
                    HttpManager.get(String.format("/api/student/%1$s/save_portfoliov4/?student_portfolio_id=%2$s", GlobalParams.currentChild.getId(), portfolioIv.getId()),
                            null, this, new HttpManager.OnResponse<PorifolioIvHtml.PagesBean>() {

                                @Override
                                public void onStart() {
                                    showLoadDialog();
                                }

                                @Override
                                public void onCompleted() {
                                    if (!isSuccess()) {
                                        cancelLoadDialog();
                                    }
                                }

                                @Override
                                public PorifolioIvHtml.PagesBean analyseResult(String json) {
                                    JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                                    if (object.has("url") && object.has("filename")) {
                                        String url = object.get("url").getAsString();
                                        String fileName = object.get("filename").getAsString();
                                        PorifolioIvHtml.PagesBean bean = new PorifolioIvHtml.PagesBean();
                                        bean.setName(fileName);
                                        bean.setImage_url(url);
                                        return bean;
                                    }
                                    return null;
                                }

                                @Override
                                public void onSuccess(PorifolioIvHtml.PagesBean bean) {
                                    if (bean == null || TextUtils.isEmpty(bean.getImage_url()) || !bean.getImage_url().startsWith("http") || !bean.getImage_url().startsWith("https")) {
                                        showToast(R.string.toast_download_fail);
                                        setSuccess(false);
                                    } else {
                                        urlString = bean.getImage_url();
                                        name = bean.getName();
                                        // The "share" type skips downFile's path toast;
                                        // MyAsyncTask1 then hands the file to the share chooser.
                                        new MyAsyncTask1().execute(urlString, name, "share", null);
                                    }
                                }
                            });
                } else {
                    if (name == null)
                        name = FileUtil.getFileName(urlString);
                    new MyAsyncTask1().execute(urlString, name, "share", null);
                }

            }
        });
    }

    /**
     * Runs the same background download as MyAsyncTask; only the result handling differs, opening
     * a share chooser instead of the open-file dialog.
     */
    private class MyAsyncTask1 extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... params) {
            // Runs off the main thread. The params are URL, file name and type, and a null result
            // means the download or the write failed.
            File file = Portfolio4DetailActivity.this.downFile(params[0], params[1], params[2]);
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            // Closes the loading dialog in every case, including the one shown by the request's
            // onStart.
            cancelLoadDialog();
            if (result == null) {
                showToast(R.string.toast_download_fail);
                return;
            }
            showShareMenu1(result);
        }
    }

    /**
     * Downloads the file for the save button and then asks whether to open it.
     */
    private class MyAsyncTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... params) {
            File file = Portfolio4DetailActivity.this.downFile(params[0], params[1], params[2]);
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            cancelLoadDialog();
            if (result == null) {
                showToast(R.string.toast_download_fail);
                return;
            }
            askUserWhetherOpenFile(result);
        }
    }

    /**
     * Toggles the popup, so a second tap on the share icon closes it.
     */
    private void showOrDismissMenuPop() {
        if (menuPopWindow.isShowing()) {
            menuPopWindow.dismiss();
        } else {
            View menuView = View.inflate(act, R.layout.activity_portfolioiv_detail, null);
            Rect r = new Rect();
            // r.top is the top of the visible window area, so the popup sits 50dp below it. For
            // example, r.top 48px at density 2.0 gives y = 48 + 100 = 148, with the popup 20px in
            // from the right edge.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int xOff = dipTopx(act, 10);
            int yOff = dipTopx(act, 50);
            menuPopWindow.showAtLocation(menuView, Gravity.TOP | Gravity.RIGHT, xOff, r.top + yOff);
        }
    }

    /**
     * Downloads through HttpManager into ConstantValues.PDF_DOWNLOAD_PATH instead of using
     * downFile, then shows the same open-file prompt.
     */
    private void downloadPdf(String fileURL, String fileName) {
        HttpManager.download(fileURL, ConstantValues.PDF_DOWNLOAD_PATH, fileName, new HttpManager.DownloadHandler() {
            @Override
            public void onComplete(boolean success, File file) {
                cancelLoadDialog();
                if (success) {
                    askUserWhetherOpenFile(file);
                } else {
                    showToast(R.string.toast_download_fail);
                }
            }
        });
    }

    /**
     * Confirms the download and offers to open the file; cancel just closes the dialog.
     */
    private void askUserWhetherOpenFile(final File file) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.download_success)
                .setPositiveButton(R.string.open_file, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        try {
                            // When no installed app can open the file type, FileUtil.openFile
                            // throws ActivityNotFoundException. That case shows a hint toast
                            // instead of crashing.
                            FileUtil.openFile(act, file);
                        } catch (ActivityNotFoundException e) {
                            showToast(R.string.txt_open_hint);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    private void getHtmlData() {
        String url;
        // Old portfolios use a per-student view endpoint and newer ones use the pay endpoint. Both
        // send student_portfolio_id as a parameter, and both hide the print button.
        if (portfolioIv.isOld()) {
            url = String.format("/api/student/%1$d/view_student_portfoliov4/", portfolioIv.getId());
            tvPrint.setVisibility(View.GONE);
        } else {
            tvPrint.setVisibility(View.GONE);
            url = "/api/pay/portfolios/student_portfolio_pages/";
        }

        Map<String, Object> map = new ArrayMap<>();
        map.put("student_portfolio_id", "" + portfolioIv.getId());

        HttpManager.get(url, map, this, new HttpManager.OnResponse<List<PorifolioIvHtml.PagesBean>>() {

            @Override
            public List<PorifolioIvHtml.PagesBean> analyseResult(String json) {
                JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                // Without a "pages" array the result is null rather than an empty list.
                if (object.has("pages")) {
                    PorifolioIvHtml.PagesBean[] myBean = JsonUtils.fromJson(object.get("pages").getAsJsonArray(), PorifolioIvHtml.PagesBean[].class);
                    return Arrays.asList(myBean);
                }
                return null;
            }

            @Override
            public void onSuccess(List<PorifolioIvHtml.PagesBean> datas) {
                // An empty list leaves the screen with no pages. Otherwise the pages are appended
                // to pagesList.
                if (datas.size() > 0) {
                    pagesList.addAll(datas);
                    // Building the views is posted through the handler rather than done here, so
                    // it runs in BridgeHandler's MSG_SHOW_HTML_PAGES case.
                    mBridgeHandler.sendEmptyMessage(MSG_SHOW_HTML_PAGES);
                }
            }

            @Override
            public void onFailed(int code, String message, String response) {
                super.onFailed(code, message, response);
            }
        });
    }

    /**
     * Creates one WebView page per PagesBean and starts each page's HTML fetch. The pages are
     * added directly to linear_container, one under the other.
     */
    private void initViewPage() {
        inflater = LayoutInflater.from(this);
        for (int i = 0; i < pagesList.size(); i++) {
            View viewPage = inflater.inflate(R.layout.layout_js_webview, null);
            WebView jsWebView = viewPage.findViewById(R.id.webView);
            // Passing index i lets each asynchronous HTML result find its own view later, since
            // results can arrive in any order.
            initWebView(jsWebView, i, pagesList.get(i).getHtml_url());
            viewList.add(viewPage);
        }

        if (viewList.size() > 0) {
            for (View view : viewList) {
                linear_container.addView(view);
            }
        }

    }

    private void initData() {
        // 获取前一页面传递的参数
        portfolioIv = getIntent().getParcelableExtra("portfolio");
    }

    private void initTitle() {

        text_time.setText(portfolioIv.getName());
        text_time.setPadding(0, 0, 0, 0);
        text_page.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolioiv_detail;
    }

    /**
     * Configures one page's WebView and fetches its HTML on a new thread. The HTML is not loaded
     * here; it is handed to mBridgeHandler together with the page index.
     */
    private void initWebView(WebView webView, final int position, final String htmlURL) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setAppCacheEnabled(true);
        // Pages are always loaded fresh from the network, with no cache reuse.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(true);
        webView.setScrollContainer(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the page mix insecure http content with secure content. The setter exists only
            // from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        // Exposes Bridge to page scripts as window.jsInterface. The Bridge gets its own
        // BridgeHandler bound to this WebView, so its messages act on this page only.
        webView.addJavascriptInterface(new Bridge(this, webView, new BridgeHandler(webView)), "jsInterface");

        // These calls override the earlier setLoadWithOverviewMode(false), so the page is laid out
        // at its viewport width and zoomed out to fit.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The network fetch runs on this worker thread. Any exception is only printed,
                    // and that page's WebView stays empty.
                    String html_data = HtmlUtils.getHtml(htmlURL);

                    Bundle bundle = new Bundle();
                    bundle.putString("html_data", html_data);
                    bundle.putInt("position", position);
                    // The Bundle carries both the HTML and the page index, because one handler
                    // serves every page.
                    Message msg = mBridgeHandler.obtainMessage();
                    msg.what = MSG_SHOW_HTML;
                    msg.setData(bundle);
                    mBridgeHandler.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        thread.start();

    }

    /**
     * Pager adapter that shows views from a fixed list. Each position always maps to the same view
     * object, so isViewFromObject can compare by identity.
     */
    public class MviewAdapter extends PagerAdapter {
        private List<View> viewList;

        public MviewAdapter(List<View> views) {
            super();
            viewList = views;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view from the container. The list keeps it, so the same view is
            // reused when the position is instantiated again.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Converts dp to pixels with rounding. For example, density 1.5 and 10dp give 10 * 1.5 + 0.5 =
     * 15.5, which the cast truncates to 15.
     */
    public static int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Sends the downloaded file to any app through the system chooser. The file is exposed as a
     * content URI from the FileProvider whose authority is the package name plus
     * ".avatar.provider", so that provider must cover the download folder.
     */
    private void showShareMenu1(File file) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        Uri image = FileProvider.getUriForFile(this, this.getPackageName() + ".avatar.provider", file);
        share_intent.putExtra(Intent.EXTRA_STREAM, image);
        share_intent.setType("*/*");
        startActivity(Intent.createChooser(share_intent, "分享到："));
    }


    /**
     * Shows a bottom sheet of share targets. Each button shares share_url as a web page titled
     * test, uses the first page's image as the thumbnail, and then closes the sheet.
     */
    private void showShareMenu(final String share_url, final String test) {
        cancelLoadDialog();
        final Dialog mEventDialog = new Dialog(act,
                R.style.AlertPopDialog);
        LinearLayout linear = (LinearLayout) LayoutInflater.from(act).inflate(
                R.layout.layout_share, null);
        // Stores a quarter of the screen width only the first time; a stored 0 counts as not yet
        // saved.
        if (SharePrefUtils.getInt("phoneWidth") == 0) {
            int standard = ViewUtils.getScreenWidth(act) / 4;
            SharePrefUtils.saveInt("phoneWidth", ViewUtils.getScreenWidth(act) / 4);
        }


        LinearLayout linear_wechat = (LinearLayout) linear.findViewById(R.id.linear_wechat);
        LinearLayout linear_wechat_friend = (LinearLayout) linear.findViewById(R.id.linear_wechat_friend);
        LinearLayout linear_facebook = (LinearLayout) linear.findViewById(R.id.linear_facebook);
        LinearLayout linear_whatsapp = (LinearLayout) linear.findViewById(R.id.linear_whatsapp);

        linear_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setUrl(share_url);
                shareParams.setImageUrl(pagesList.get(0).getImage_url());
                shareParams.setTitle(test);
                shareParams.setText(test);
                // Results from the platform come back to this activity's PlatformActionListener
                // methods.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(Portfolio4DetailActivity.this);
                wechat.share(shareParams);
                mEventDialog.dismiss();
            }
        });

        linear_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setUrl(share_url);
                shareParams.setImageUrl(pagesList.get(0).getImage_url());
                shareParams.setTitle(test);
                shareParams.setText(test);
                Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                wechat.setPlatformActionListener(Portfolio4DetailActivity.this);
                wechat.share(shareParams);
                mEventDialog.dismiss();
            }
        });
        linear_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setUrl(share_url);
                shareParams.setImageUrl(pagesList.get(0).getImage_url());
                shareParams.setTitle(test);
                shareParams.setText(test);
                Platform wechat = ShareSDK.getPlatform(Facebook.NAME);
                wechat.setPlatformActionListener(Portfolio4DetailActivity.this);
                wechat.share(shareParams);
                mEventDialog.dismiss();
            }
        });
        linear_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setUrl(share_url);
                shareParams.setImageUrl(pagesList.get(0).getImage_url());
                shareParams.setTitle(test);
                shareParams.setText(test);
                Platform wechat = ShareSDK.getPlatform(WhatsApp.NAME);
                wechat.setPlatformActionListener(Portfolio4DetailActivity.this);
                wechat.share(shareParams);
                mEventDialog.dismiss();
            }
        });
        mEventDialog.setContentView(linear);
        Window window = mEventDialog.getWindow();
        // The sheet sits at the bottom of the screen, spans its full width, and takes the height
        // the layout measures when unconstrained.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured height is the
        // layout's natural height.
        linear.measure(0, 0);
        int height = linear.getMeasuredHeight();
        wl.height = height;
        wl.alpha = 9.0f;
        window.setAttributes(wl);
        mEventDialog.show();

    }

    // Downloads the file into the external "download" folder; returns null on any failure
    private File downFile(String fileURL, final String fileName, String type) {
        File file = null;
        try {
            // Both timeouts are 5 seconds. A slow server causes an exception, the catch below
            // swallows it, and null is returned.
            HttpURLConnection conn = (HttpURLConnection) new URL(fileURL).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setUseCaches(false);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();
            // Any status other than 200 returns null without writing anything.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                byte[] buffer = new byte[1];
                // The whole body is buffered in memory before the file is opened, so a failed read
                // writes nothing to disk.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BufferedOutputStream bos = new BufferedOutputStream(baos);
                for (int len = is.read(buffer); len > 0; len = is.read(buffer)) {
                    bos.write(buffer);
                }
                bos.close();
                // The target folder is "download" under the external storage root, and it is
                // created on first use.
                final String path = Environment.getExternalStorageDirectory() + "/download/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File target = new File(dir, fileName);
                String dirPath = dir.getCanonicalPath() + File.separator;
                // Compares canonical paths, so a file name such as "../x.pdf" that resolves
                // outside the download folder is refused and null is returned.
                if (!target.getCanonicalPath().startsWith(dirPath)) {
                    conn.disconnect();
                    return null;
                }
                // An existing file with the same name is replaced.
                if (target.exists()) {
                    target.delete();
                }
                FileOutputStream fos = new FileOutputStream(target);
                fos.write(baos.toByteArray());
                fos.close();
                conn.disconnect();
                if ("download".equals(type)) {
                    // This code runs on the AsyncTask's worker thread, so the toast is posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(act, "已下载至" + path + fileName, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                file = target;
            }
        } catch (Exception e) {
        }
        return file;
    }

    /**
     * Share results, errors and cancellations are all ignored, and no message is shown.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {
    }


    /**
     * Runs on the main looper and does all view work for the pages. The instance without a WebView
     * serves the whole activity, while each Bridge gets an instance bound to its own page.
     */
    private class BridgeHandler extends Handler {
        private WebView webView;

        public BridgeHandler() {
        }

        public BridgeHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_HTML_PAGES:

                    // The views are built only once the page list is known, and before the title
                    // is set; initTitle then hides the page label.
                    initViewPage();
                    initTitle();

                    break;
                case MSG_SHOW_HTML: {

                    Bundle data = msg.getData();
                    String html_data = data.getString("html_data");
                    int position = data.getInt("position");

                    //before load html,first inject js file
                    String js_link = "";
                    // Status 0 injects jQuery and portfoliov4.js from the app's assets. Any other
                    // status only adds the viewport meta tag.
                    if (portfolioIv.getStatus() == 0) {
                        js_link = "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\"><script src=\"file:///android_asset/jquery-3.3.1.min.js\"></script>\n" +
                                "    <script type=\"text/javascript\"src=\"file:///android_asset/portfoliov4.js\"></script>\n";
                    } else {
                        js_link = "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\">";
                    }
                    // Turns plaintext-only editable elements into "readonly", so their text cannot
                    // be edited in the WebView.
                    String html_before_replace = html_data.replace("contenteditable=\"plaintext-only\"", "readonly");
                    int index2 = html_before_replace.indexOf("<textarea");
                    while (index2 != -1) {
                        StringBuffer sb = new StringBuffer(html_before_replace);
                        // 9 is the length of "<textarea", so the attribute goes right after the
                        // tag name: "<textarea id=a>" becomes "<textarea readonly="readonly"
                        // id=a>". The next search starts from that point, so each textarea gets
                        // the attribute once.
                        index2 += 9;
                        sb.insert(index2, " readonly=\"readonly\" ");
                        html_before_replace = sb.toString();
                        index2 = html_before_replace.indexOf("<textarea", index2);
                    }
                    // The injected tags go just before </body>, so the scripts run after the
                    // page's own body content has been parsed.
                    int pos = html_before_replace.indexOf("</body>");
                    String header = html_before_replace.substring(0, pos);
                    String rear = html_before_replace.substring(pos);
                    // Stores this page's WebView in the handler, so a later MSG_RELOAD_HTML_PAGES
                    // sent to this same handler would target it.
                    webView = (WebView) viewList.get(position).findViewById(R.id.webView);
                    html_before_replace = header + js_link + rear;
                    // The asset base URL lets relative references in the page resolve to files in
                    // the app's assets.
                    webView.loadDataWithBaseURL("file:///android_asset", html_before_replace,
                            "text/html", "utf-8", null);
                }
                break;
                // Replaces the page in this handler's WebView with the HTML carried as
                // "html_after_change". That WebView comes from the constructor or from an earlier
                // MSG_SHOW_HTML.
                case MSG_RELOAD_HTML_PAGES:
                    Bundle data = msg.getData();
                    String html_after_change = data.getString("html_after_change");
                    webView.loadDataWithBaseURL("file:///android_asset", html_after_change,
                            "text/html", "utf-8", null);
                    break;
            }
        }
    }


}
