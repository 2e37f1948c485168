/*
 * Shows a student portfolio as swipeable pages and lets the user reorder, add, delete and edit
 * them before saving. getHtmlData fetches the page list, sorts it by page_num and posts
 * MSG_SHOW_HTML_PAGES. initViewPage then builds one view per page: a WebView whose HTML is fetched
 * on a worker thread and loaded with injected scripts, or an image for pages without an html_url.
 * Each edit runs as a chain of BridgeHandler messages, activity results and JavaScript calls, and
 * ends with the page passing its markup to InJavaScriptLocalObj.getSource, which stores a cleaned
 * copy in mHtmlMap. pagesList and viewList must stay aligned by index, and postHtml sends the
 * final order, the edited HTML and the deletions to the server.
 */
package com.zenvetia.diibear.module.portfolio;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.portfoliov6.Crop;
import com.zenvetia.diibear.model.PorifolioIvHtml;
import com.zenvetia.diibear.model.Portfolio4Detail;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.model.SerMap;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.moments.MomentsByDateActivity;
import com.zenvetia.diibear.module.newassessment.ParentLanguageActivity;
import com.zenvetia.diibear.module.portfolio.adapter.Portfolio4BotttomAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.Bridge;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.HtmlUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.SendToTeacherDialog;
import com.zenvetia.diibear.view.Dialog.SendToTeacherSuccessDialog;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields that are shared by the main thread, the BridgeHandler instances and
 * the JavaScript callbacks. The page operations assume that mPosition indexes a valid entry in
 * both pagesList and viewList.
 */
public class SlideJsWebViewActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.relative_all)
    RelativeLayout relative_all;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    /**
     * Although it is bound to the child-name id, this view shows the page counter as
     * "current/total", for example "2/5".
     */
    @BindView(R.id.text_title_child_name)
    CustomerTextView text_page;
    @BindView(R.id.text_time)
    CustomerTextView text_time;
    /**
     * Holds the move, delete, add and preview actions. It is hidden on the reminder screen and
     * shown again once the pages load.
     */
    @BindView(R.id.linear_botton)
    LinearLayout linear_botton;
    @BindView(R.id.linear_moveUp)
    LinearLayout linear_moveUp;
    @BindView(R.id.linear_moveDown)
    LinearLayout linear_moveDown;
    @BindView(R.id.linear_delete)
    LinearLayout linear_delete;
    @BindView(R.id.tv_moveUp)
    CustomerTextView tv_moveUp;
    @BindView(R.id.tv_moveDown)
    CustomerTextView tv_moveDown;
    @BindView(R.id.tv_delete)
    CustomerTextView tv_delete;

    /**
     * Together with tv_portfolio_remind and btn_edit_again, this makes up the reminder screen. It
     * is shown instead of the pager when the portfolio status is 1 on a first entry.
     */
    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    @BindView(R.id.tv_portfolio_remind)
    CustomerTextView tv_portfolio_remind;
    @BindView(R.id.btn_edit_again)
    Button btn_edit_again;


    private LayoutInflater inflater;
    /**
     * Read from the "portfolio" intent extra. Its id and name feed the request URLs, the title
     * text and the reminder text.
     */
    private PortfolioIv.PortfoliosBean portfolioIv;

    /**
     * The selected image, text and size values hold the state of the edit in progress. One handler
     * message or activity result sets them and a later step reads them. Width and height are kept
     * as strings and go through Integer.parseInt only when the image editor or the crop data needs
     * them.
     */
    private String selectId;
    private String selectSrc;
    private String selectStyle;
    private String selectText;
    private String selectTextId;
    private String selectWidth;
    private String selectHeight;

    /**
     * The title text returned by the add-page screen, which is pushed into the new page through
     * MSG_CHANGE_TITLE.
     */
    private String str_host_name;

    /**
     * These four values are filled from the view response when it carries them. style_id is
     * forwarded to AddPortfolioActivity and AddPageViewActivity.
     */
    private String subject;
    private int style_id;
    private int portfolio_status;
    private int status;

    /**
     * Holds one page view for each pagesList entry, at the same index. MviewAdapter reads this
     * same list object, so every insert, removal or swap must be applied to both lists and
     * followed by notifyDataSetChanged.
     */
    private List<View> viewList = new ArrayList<>();
    private MviewAdapter viewAdapter;
    /**
     * Index of the selected page. The page-change listener and movePageView update it, and most
     * handler cases act on the WebView at this index.
     */
    private int mPosition = 0;
    private List<Portfolio4Detail> pagesList = new ArrayList<>();
    /**
     * Server pages the user removed. postHtml sends them with is_deleted set to 1.
     */
    private List<Portfolio4Detail> deleteList =new ArrayList<>();

    /**
     * Maps a page's html_url to its latest cleaned markup from getSource, so a later edit replaces
     * an earlier one. Pages that were never edited have no entry here.
     */
    private Map<String, String> mHtmlMap = new HashMap<>();

    /**
     * Screen size in pixels, read in onBindFinish. It becomes the resize query appended to a
     * chosen photo's URL.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * Request code handed to EditImageActivity.start. Its result carries the crop parameters.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;

    /**
     * Built over the pagesList object itself, so reorders and deletions change what the bottom
     * strip shows once the adapter is notified.
     */
    private Portfolio4BotttomAdapter portfolio4BotttomAdapter = new Portfolio4BotttomAdapter(pagesList);


    /**
     * Set to true when a text edit is sent to the page, and back to false when getSource has
     * stored the next markup.
     */
    private boolean isWriting = false;

    /**
     * Taken from the "secondEnter" extra. When it is true, the reminder screen is skipped even if
     * the portfolio status is 1.
     */
    private boolean isSecondEnter = false;

    /**
     * Crop result from the image editor, read when MSG_REPLACE_PORTFOLIO_PHOTO builds the data for
     * the page.
     */
    private Crop mCrop;
    private int klass_id = 0;

    /**
     * Message codes handled by BridgeHandler.handleMessage, each of which carries out one step of
     * loading or editing a page.
     */
    public static final int MSG_OPEN_PHOTO_LIST = 1055;
    public static final int MSG_CHANGE_PORTFOLIO_PHOTO = 1056;
    public static final int MSG_REPLACE_PORTFOLIO_PHOTO = 1057;
    public static final int MSG_RECEIVE_HTMRL_STYLE = 1058;
    public static final int MSG_SHOW_HTML = 1059;
    public static final int MSG_SHOW_HTML_PAGES = 1060;
    public static final int MSG_RELOAD_HTML_PAGES = 1061;
    public static final int MSG_WRITE_HTML_PAGES = 1062;
    public static final int MSG_WRITE_TEXT = 1063;
    public static final int MSG_CHANGE_TEXT_COMPLETE = 1064;
    public static final int MSG_CHANGE_TITLE = 1065;
    public static final int MSG_REFRESH_PAGE = 1066;


    /**
     * Request codes that onActivityResult uses to continue the photo, text and add-page flows.
     */
    public static final int REQUEST_CHOOSE_PHOTO = 1000;
    public static final int REQUEST_CHOOSE_TEXT = 1001;
    public static final int REQUEST_ADD_PAGE_VIEW = 1002;
    /**
     * Created with the activity and bound to no WebView, so its messages run on the main thread's
     * looper. Cases that need a page look the view up in viewList.
     */
    private BridgeHandler mBridgeHandler = new BridgeHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slide_webview;
    }

    /**
     * The intent is read first because the branch below depends on portfolioIv and isSecondEnter.
     * Status 1 on a first entry shows only the reminder; every other case shows the pager and
     * starts loading the pages.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        initData();
        klass_id = getIntent().getIntExtra("klass_id", 0);
        // The submit action passes klass_id and whatever style_id the view response has set so
        // far; the field stays 0 until the response has been read.
        titleBar.setRightAction(R.string.submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("slide", "--->>> titleBar submit");
                Intent intentPreview = new Intent(act, AddPortfolioActivity.class);
                intentPreview.putExtra("klass_id", klass_id);
                intentPreview.putExtra("style_id", style_id);
                startActivity(intentPreview);
            }
        });
        if (portfolioIv.getStatus() == 1 && !isSecondEnter) {
            titleBar.setRightActionVisible(View.GONE);
            linear_botton.setVisibility(View.GONE);
            linear_content.setVisibility(View.VISIBLE);
            view_pager.setVisibility(View.GONE);
            text_time.setPadding(0, 0, 0, 0);

            text_time.setText(portfolioIv.getName());

            // Builds the reminder as HTML: the remind text formatted with the portfolio name,
            // followed by the submit text in a font tag whose color attribute is the color
            // resource value appended as an int.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer
                    .append("<font>")
                    .append(String.format(getResources().getString(R.string.portfolio_iv_remind), portfolioIv.getName()))
                    .append("</font>")
                    .append("<font color='")
                    .append(getResources().getColor(R.color.color_child_avatar_border))
                    .append("'>")
                    .append(getResources().getString(R.string.portfolio_iv_submit))
                    .append("</font>");
            tv_portfolio_remind.setText(Html.fromHtml(stringBuffer.toString()));
        } else {
            initShowContent();
        }

        // The screen size is read after the branch because it is only needed later, when a photo
        // result arrives.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    /**
     * Switches from the reminder layout to the editing layout and starts the page fetch.
     * btn_edit_again reaches this method as well.
     */
    private void initShowContent() {

        titleBar.setRightActionVisible(View.VISIBLE);
        linear_botton.setVisibility(View.VISIBLE);
        view_pager.setVisibility(View.VISIBLE);
        linear_content.setVisibility(View.GONE);

        getHtmlData();
    }


    /**
     * For example, child id 7 and portfolio id 42 give the request path
     * "/api/student/7/view_student_portfoliov4/?student_portfolio_id=42".
     */
    private void getHtmlData() {
        String url_status = "/api/student/%1$s/view_student_portfoliov4/?student_portfolio_id=%2$s";
        String url = String.format(url_status, GlobalParams.currentChild.getId(), portfolioIv.getId());

        HttpManager.get(url, null, this, new HttpManager.OnResponse<List<Portfolio4Detail>>() {

            @Override
            public List<Portfolio4Detail> analyseResult(String result) {

                // Each top-level field is read only when it is present. A missing field leaves the
                // value it had before.
                JsonObject mdataObject = new JsonParser().parse(result).getAsJsonObject();
                if (mdataObject.has("status")) {
                    status = mdataObject.get("status").getAsInt();
                }
                if (mdataObject.has("style_id")) {
                    style_id = mdataObject.get("style_id").getAsInt();
                }
                if (mdataObject.has("portfolio_status")) {
                    portfolio_status = mdataObject.get("portfolio_status").getAsInt();
                }

                if (mdataObject.has("subject")) {
                    subject = mdataObject.get("subject").getAsString();
                }
                List<PorifolioIvHtml.PagesBean> pagesBeans = new ArrayList<>();
                // Template pages carry an html_url and a type, so initViewPage renders them as
                // WebViews.
                if (mdataObject.has("pages")) {
                    pagesBeans.addAll(Arrays.asList(JsonUtils.fromJson(mdataObject.get("pages").getAsJsonArray(), PorifolioIvHtml.PagesBean[].class)));
                    if (pagesBeans.size() > 0) {
                        for (PorifolioIvHtml.PagesBean pagesBean : pagesBeans) {
                            Portfolio4Detail portfolio4Detail = new Portfolio4Detail();
                            portfolio4Detail.setName(pagesBean.getName());
                            portfolio4Detail.setHtml_url(pagesBean.getHtml_url());
                            portfolio4Detail.setTag_id(pagesBean.getTag_id());
                            portfolio4Detail.setImage_url(pagesBean.getImage_url());
                            portfolio4Detail.setType(pagesBean.getType());
                            portfolio4Detail.setId(pagesBean.getId());
                            portfolio4Detail.setPage_num(pagesBean.getPage_num());
                            portfolio4Detail.setPage_id(pagesBean.getPage_id());
                            pagesList.add(portfolio4Detail);
                        }
                    }

                }
                // Free pages get no html_url, so initViewPage shows them as images loaded from
                // image_url. They also keep json_str and is_valid.
                if (mdataObject.has("free_pages")) {
                    PorifolioIvHtml.FreePagesBean[] freePagesBeans = JsonUtils.fromJson(mdataObject.get("free_pages").getAsJsonArray(), PorifolioIvHtml.FreePagesBean[].class);
                    List<PorifolioIvHtml.FreePagesBean> freePagesBeanList = new ArrayList<>();
                    freePagesBeanList.addAll(Arrays.asList(freePagesBeans));
                    if (freePagesBeanList.size() > 0) {
                        for (PorifolioIvHtml.FreePagesBean freePagesBean : freePagesBeanList) {

                            Portfolio4Detail portfolio4Detail = new Portfolio4Detail();
                            portfolio4Detail.setName(freePagesBean.getName());
                            portfolio4Detail.setTag_id(freePagesBean.getTag_id());
                            portfolio4Detail.setImage_url(freePagesBean.getImage_url());
                            portfolio4Detail.setId(freePagesBean.getId());
                            portfolio4Detail.setPage_num(freePagesBean.getPage_num());
                            portfolio4Detail.setJson_str(freePagesBean.getJson_str());
                            portfolio4Detail.setIs_valid(freePagesBean.isIs_valid());
                            pagesList.add(portfolio4Detail);
                        }
                    }
                }

                return pagesList;
            }

            // When the result is not empty, pagesList is sorted by page_num in ascending order;
            // for example, 3, 1 and 2.5 become 1, 2.5, 3. Collections.sort is stable, so equal
            // numbers keep their server order. An empty result posts nothing and the pager stays
            // empty.
            @Override
            public void onSuccess(List<Portfolio4Detail> portfolioResult) {
                if (portfolioResult.size() > 0) {
                    Collections.sort(pagesList, new Comparator<Portfolio4Detail>() {
                        @Override
                        public int compare(Portfolio4Detail o1, Portfolio4Detail o2) {
                            if (o1.getPage_num() > o2.getPage_num()) {
                                return 1;
                            }

                            if (o1.getPage_num() < o2.getPage_num()) {
                                return -1;
                            }

                            return 0;
                        }
                    });
                    // The views are built through the handler, so the work runs as a queued
                    // message on the main thread.
                    mBridgeHandler.sendEmptyMessage(MSG_SHOW_HTML_PAGES);
                }
            }
        });
    }

    /**
     * Builds the views in pagesList order so that viewList index i matches pagesList index i. Each
     * WebView page starts loading on its own worker thread and is tagged with its index.
     */
    private void initViewPage() {
        viewList.clear();
        inflater = LayoutInflater.from(this);
        for (int i = 0; i < pagesList.size(); i++) {
            if (pagesList.get(i).getHtml_url() != null) {
                View v = inflater.inflate(R.layout.layout_js_webview, null);
                WebView webView = v.findViewById(R.id.webView);
                initWebView(webView, i, pagesList.get(i).getHtml_url());
                viewList.add(v);
            } else {
                View v = inflater.inflate(R.layout.layout_portfolio_freepage, null);
                ImageView iv_page = v.findViewById(R.id.iv_page);
                BitmapUtils.loadBitmap(act, pagesList.get(i).getImage_url(), iv_page);
                viewList.add(v);
            }
        }
        // The bottom strip scrolls horizontally, and tapping an item moves the pager to that
        // index.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        rv_data.setLayoutManager(linearLayoutManager);
        rv_data.setAdapter(portfolio4BotttomAdapter);
        portfolio4BotttomAdapter.notifyDataSetChanged();
        portfolio4BotttomAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                view_pager.setCurrentItem(postion);
            }
        });
        LogUtil.d("zkf shared :" + SharePrefUtils.getBoolean("need_show_guide", false));

        initViewAdapter();
    }

    /**
     * Each call creates a new adapter over viewList. The listener keeps the counter, mPosition and
     * the bottom buttons in step with the selected page; for example, selecting index 2 of 5 shows
     * "3/5".
     */
    private void initViewAdapter() {
        viewAdapter = new MviewAdapter(viewList);
        view_pager.setAdapter(viewAdapter);

        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                text_page.setText(String.valueOf(i + 1) + "/" + String.valueOf(pagesList.size()));
                mPosition = i;
                Log.i("Slide", "--->>> mPosition = " + mPosition);
                setBottomClickable();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Enables every action and then disables some of them by position and type. Index 0 disables
     * both moves, and index 1 disables move up, so page 0 is never swapped. The last index
     * disables move down, and a page of type 0 disables delete. With a single page, both moves are
     * disabled at index 0.
     */
    private void setBottomClickable() {
        linear_moveUp.setClickable(true);
        linear_moveDown.setClickable(true);
        linear_delete.setClickable(true);
        tv_moveUp.setTextColor(Color.BLACK);
        tv_moveDown.setTextColor(Color.BLACK);
        tv_delete.setTextColor(Color.BLACK);

        if (mPosition == 0) {
            linear_moveUp.setClickable(false);
            tv_moveUp.setTextColor(Color.GRAY);
            linear_moveDown.setClickable(false);
            tv_moveDown.setTextColor(Color.GRAY);

        }
        if (mPosition == 1) {
            linear_moveUp.setClickable(false);
            tv_moveUp.setTextColor(Color.GRAY);
        }
        if (mPosition >= pagesList.size() - 1) {
            linear_moveDown.setClickable(false);
            tv_moveDown.setTextColor(Color.GRAY);
        }
        if (pagesList.get(mPosition).getType() == 0) {
            linear_delete.setClickable(false);
            tv_delete.setTextColor(Color.GRAY);
        }
    }

    private void initData() {

        Intent intent = getIntent();
        portfolioIv = intent.getParcelableExtra("portfolio");
        isSecondEnter = intent.getBooleanExtra("secondEnter", false);
    }

    /**
     * The counter starts at "1/n" because the pager opens on the first page.
     */
    private void initTitle() {

        text_time.setText(portfolioIv.getName());
        text_page.setText("1/" + String.valueOf(pagesList.size()));
        text_time.setPadding(0, 0, 0, 0);
        text_page.setVisibility(View.VISIBLE);

    }

    /**
     * Registers two JavaScript objects, "jsInterface" (a Bridge with a BridgeHandler bound to this
     * view) and "local_obj" (InJavaScriptLocalObj). It then fetches the HTML on a worker thread.
     * num travels in the message, so each result loads into its own view even when pages finish
     * out of order.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView, final int num, final String strLoadUrl) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setAppCacheEnabled(false);//不设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(true);
        webView.setScrollContainer(false);

        // setMixedContentMode is only available from API 21 onward.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        Log.i("zkf WebView", "--->> loadurl--06  onPageFinished ");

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

        webView.addJavascriptInterface(new Bridge(this, webView, new BridgeHandler(webView)), "jsInterface");
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

        // These calls come after the earlier setLoadWithOverviewMode(false), and the later value
        // wins, so the page loads zoomed out to a wide viewport.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        final Runnable webRunnable = new Runnable() {
            @Override
            public void run() {
                // This runs off the main thread. A failure is only printed and no message is sent,
                // so that page's WebView stays blank.
                try {
                    String html_data = HtmlUtils.getHtml(strLoadUrl);
                    Bundle bundle = new Bundle();
                    bundle.putString("html_data", html_data);
                    bundle.putString("html_url", strLoadUrl);
                    bundle.putInt("position", num);
                    Message msg = mBridgeHandler.obtainMessage();
                    msg.what = MSG_SHOW_HTML;
                    msg.setData(bundle);
                    mBridgeHandler.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(webRunnable).start();
    }

    @OnClick({R.id.btn_edit_again, R.id.linear_moveUp, R.id.linear_moveDown, R.id.linear_delete, R.id.linear_add, R.id.linear_priview})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_again:
                // When the "share_boot_page" preference is false, this opens BootPageActivity with
                // secondEnter set to true and closes; the new instance then skips the reminder
                // because of isSecondEnter. Otherwise the editor opens in place.
                if (!SharePrefUtils.getBoolean("share_boot_page", false)) {
                    Intent intent = new Intent(act, BootPageActivity.class);
                    intent.putExtra("portfolio", portfolioIv);
                    intent.putExtra("secondEnter", true);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    initShowContent();
                    return;
                }
//           上移
            case R.id.linear_moveUp:
                // Passing false swaps the current page with the previous one, while
                // linear_moveDown passes true to swap it with the next one.
                movePageView(false);
                break;
            case R.id.linear_moveDown:
                movePageView(true);
                break;
            case R.id.linear_add:
                addPageView();
                break;
            case R.id.linear_delete:
                deletePageView();
                break;
            case R.id.linear_priview:
                // Each value starts as the page's html_url. When mHtmlMap holds edited markup for
                // that URL, the markup replaces it. Free pages have a null html_url, so their
                // value is null.
                Map<Integer, String> haseMap = new HashMap<>();
                for (Portfolio4Detail pagesBean : pagesList) {

                    // Preview keys are page_num times 100, rounded to an int. For example, 2 gives
                    // 200 and an inserted 2.01 gives 201, so inserted pages keep their place in
                    // order.
                    haseMap.put((int) Math.round(pagesBean.getPage_num() * 100), pagesBean.getHtml_url());
                    if (mHtmlMap.size() > 0) {
                        for (Map.Entry<String, String> entry : mHtmlMap.entrySet()) {
                            if (pagesBean.getHtml_url() != null && pagesBean.getHtml_url().equals(entry.getKey())) {
                                String html_content = entry.getValue();
                                haseMap.put((int) Math.round(pagesBean.getPage_num() * 100), html_content);
                            }
                        }
                    } else {
                        haseMap.put((int) Math.round(pagesBean.getPage_num() * 100), pagesBean.getHtml_url());
                    }

                }
                // The map is wrapped in SerMap so that it can travel as the Serializable extra
                // "preview_html".
                Intent intentPreview = new Intent(getApplicationContext(), PortfolioIvPreviewActivity.class);
                SerMap serializableMap = new SerMap();
                serializableMap.setMap(haseMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("preview_html", serializableMap);
                intentPreview.putExtras(bundle);
                startActivity(intentPreview);
                break;
        }
    }

    /**
     * true swaps the current page with the next one and false swaps it with the previous one.
     * mPosition moves with the page; for example, from index 2, true leaves mPosition at 3 and
     * false leaves it at 1.
     */
    private void movePageView(boolean isMoveUp) {

        int nextPosition, currentPosition;
        if (isMoveUp) {
            nextPosition = mPosition;
            currentPosition = mPosition = mPosition+1;
        } else {
            currentPosition = mPosition;
            nextPosition = mPosition = mPosition-1;
        }

        // These four operations swap the two entries. For example, [A,B,C,D,E] with nextPosition 2
        // and currentPosition 3 becomes [A,B,D,C,D,E], then [A,B,D,C,C,D,E], then [A,B,D,C,D,E],
        // and finally [A,B,D,C,E].
        pagesList.add(nextPosition, pagesList.get(currentPosition));
        pagesList.add(currentPosition + 1, pagesList.get(nextPosition + 1));
        pagesList.remove(nextPosition + 1);
        pagesList.remove(currentPosition + 1);

        // The page_num values are swapped back, so the numbers stay in slot order and sorting and
        // preview keys follow the new order. In the example, D takes C's old number and C takes
        // D's old number.
        double page_num = pagesList.get(nextPosition).getPage_num();
        pagesList.get(nextPosition).setPage_num(pagesList.get(currentPosition).getPage_num());
        pagesList.get(currentPosition).setPage_num(page_num);

        viewList.add(nextPosition, viewList.get(currentPosition));
        viewList.add(currentPosition + 1, viewList.get(nextPosition + 1));
        viewList.remove(nextPosition + 1);
        viewList.remove(currentPosition + 1);

        // Because the adapter returns POSITION_NONE, the pager rebuilds every item, and
        // setCurrentItem keeps the moved page on screen.
        viewAdapter.notifyDataSetChanged();
        view_pager.setCurrentItem(mPosition);
    }

    private void deletePageView() {
        // A type 0 page is never deleted, which matches the delete button being disabled for it.
        if (pagesList.get(mPosition).getType() == 0) {
            return;
        }
        // Pages added here (id -1) are not on the server yet, so only the others go to deleteList.
        if (pagesList.get(mPosition).getId() != -1) {
            deleteList.add(pagesList.get(mPosition));
        }
        // mPosition stays the same, so after the rebuild the pager shows whichever page has moved
        // into that index.
        pagesList.remove(mPosition);

        viewList.remove(mPosition);
        viewAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the style, the counter text, the page count and the current index. The chosen page
     * comes back as REQUEST_ADD_PAGE_VIEW.
     */
    private void addPageView() {
        Intent intent = new Intent(act, AddPageViewActivity.class);
        intent.putExtra("style_id", style_id);
        intent.putExtra("text_title", text_page.getText().toString());
        intent.putExtra("size", pagesList.size());
        intent.putExtra("position", mPosition);
        startActivityForResult(intent, REQUEST_ADD_PAGE_VIEW);
    }

    /**
     * The new page and its view are inserted right after the current page. The adapter is rebuilt
     * so the pager picks up the changed viewList.
     */
    private void addPageView(Portfolio4Detail pagesBean) {
        // initWebView posts MSG_SHOW_HTML with this index from its worker thread. The main thread
        // is busy in this method until the view has been inserted, so the handler only reads
        // viewList at that index after the insert.
        int position = mPosition + 1;
        inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.layout_js_webview, null);
        WebView webView = v.findViewById(R.id.webView);
        initWebView(webView, position, pagesBean.getHtml_url());
        viewList.add(position, v);
        pagesList.add(position, pagesBean);

        initViewAdapter();

        viewAdapter.notifyDataSetChanged();
        view_pager.setCurrentItem(position);
        viewAdapter.notifyDataSetChanged();
        text_page.setText(String.valueOf(mPosition + 1) + "/" + String.valueOf(pagesList.size()));
    }


    /**
     * Returns null for a null or empty map; otherwise returns a TreeMap in ascending key order.
     * For example, the keys 300, 100 and 201 come out as 100, 201, 300.
     */
    private Map<Integer, String> sortMapByKey(Map<Integer, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<Integer, String> sortMap = new TreeMap<Integer, String>(
                new MapKeyComparator());

        sortMap.putAll(map);

        return sortMap;
    }

    /**
     * Ascending natural order on Integer, the same order a TreeMap uses without a comparator.
     */
    class MapKeyComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer o1, Integer o2) {

            return o1.compareTo(o2);
        }
    }

    /**
     * The confirm text is formatted with the current child's full name. The positive button
     * dismisses the dialog and then calls postHtml, and the negative button only dismisses it.
     */
    private void showSubmitDialog() {
        SendToTeacherDialog.Builder builder = new SendToTeacherDialog.Builder(act);
        String text = String.format(getResources().getString(R.string.portfolio_iv_dialog_submit), GlobalParams.currentChild.getFullname());
        builder.setContent(text);
        builder.setNegativeButton(R.string.portfolio_iv_dialog_padding, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                postHtml();
            }
        });

        SendToTeacherDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shown after a successful save. Its only button closes the dialog and finishes the activity.
     */
    private void showSendSuccess() {
        SendToTeacherSuccessDialog.Builder builder = new SendToTeacherSuccessDialog.Builder(act);
        String text = getResources().getString(R.string.portfolio_iv_dialog_submit_success);
        builder.setContent(text);

        builder.setPositiveButton(getResources().getString(R.string.portfolio_iv_subject_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        SendToTeacherSuccessDialog dialogSuccess = builder.create();
        dialogSuccess.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results continue an edit chain, and each one does so by posting the next
        // handler message.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_PHOTO:
                if (data == null || data.getExtras() == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                if (extras != null) {

                    // Appends a resize query with the screen size. For example, a 1080x1920 screen
                    // turns ".../a.jpg" into ".../a.jpg?imageView2/1/w/1080/h/1920".
                    selectSrc = extras.getString("photourl") + "?imageView2/1/w/" + screenWidth + "/h/" + screenHeight;
                    Bundle bundle = new Bundle();
                    bundle.putString("choose_photo_url", selectSrc);

                    Message msg = mBridgeHandler.obtainMessage();
                    msg.what = MSG_CHANGE_PORTFOLIO_PHOTO;
                    msg.setData(bundle);
                    mBridgeHandler.sendMessage(msg);
                }

                break;
            case REQUEST_CHOOSE_TEXT:
                if (data == null || data.getExtras() == null) {
                    return;
                }
                Bundle ex = data.getExtras();
                if (ex != null) {
                    // The trimmed text goes to MSG_CHANGE_TEXT_COMPLETE, which sends it to the
                    // page together with selectTextId.
                    selectText = ex.getString("change_text");
                    selectText = selectText.trim();
                    Bundle bundle = new Bundle();
                    bundle.putString("choose_text_content", selectText);
                    LogUtils.d("zkf return str :" + selectText);

                    Message msg = mBridgeHandler.obtainMessage();
                    msg.what = MSG_CHANGE_TEXT_COMPLETE;
                    msg.setData(bundle);
                    mBridgeHandler.sendMessage(msg);

                }
                break;
            case REQUEST_ADD_PAGE_VIEW:
                if (data == null || data.getExtras() == null) {
                    return;
                }
                Bundle extra = data.getExtras();
                if (extra != null) {

                    Portfolio4Detail pagesBean = new Portfolio4Detail();
                    // id -1 marks the page as new for deletePageView and postHtml. page_num is the
                    // current page's number plus 0.01, so 3.0 gives about 3.01, which sorts after
                    // page 3 and before page 4.
                    pagesBean.setId(-1);
                    pagesBean.setName(extra.getString("PagesBean_name"));
                    pagesBean.setPage_id(extra.getInt("PagesBean_page_id"));
                    pagesBean.setHtml_url(extra.getString("PagesBean_html_url"));
                    pagesBean.setImage_url(extra.getString("PagesBean_image_url"));
                    pagesBean.setType(extra.getInt("PagesBean_type"));
                    pagesBean.setPage_num(pagesList.get(mPosition).getPage_num() + 0.01f);

                    // The title is sent one second later through MSG_CHANGE_TITLE. It acts on
                    // whichever page mPosition names when the message runs.
                    str_host_name = extra.getString("et_hostName");

                    addPageView(pagesBean);
                    Log.i("Slide", "--->>> result = " + pagesBean);
                    Bundle bundle = new Bundle();
                    bundle.putString("change_title", str_host_name);
                    Message msg = mBridgeHandler.obtainMessage();
                    msg.what = MSG_CHANGE_TITLE;
                    msg.setData(bundle);
                    mBridgeHandler.sendMessageDelayed(msg, 1000);
                }
                break;
            case ACTION_REQUEST_EDITIMAGE:
                // The crop parameters from the image editor are passed to the page through
                // MSG_REPLACE_PORTFOLIO_PHOTO.
                mCrop = data.getParcelableExtra("cropparams");
                mBridgeHandler.sendEmptyMessage(MSG_REPLACE_PORTFOLIO_PHOTO);
                break;
        }
    }

    // 下载文件
    public void download(String url) {
        // Saves the chosen photo and then opens the image editor at the size the page asked for;
        // the editor's result returns as ACTION_REQUEST_EDITIMAGE. dir and fileName are joined
        // directly, so DOWNLOAD_PATH must end with a path separator.
        final String dir = ConstantValues.DOWNLOAD_PATH;
        // The extension is everything from the last "." and is appended to the last path segment,
        // both taken from the url without its query. For example, ".../a.jpg?imageView2/1/w/1080"
        // is saved as "a.jpg.jpg".
        String path = url.split("\\?")[0];
        String extension = path.substring(path.lastIndexOf("."));
        final String fileName = path.substring(path.lastIndexOf("/") + 1) + extension;
        File file = new File(dir + fileName);
        new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... params) {
                // Returns the downloaded file, or null when an IOException occurs.
                try {
                    return FileDownloader.downLoadWithoutProgress(CommonUtils.encodeUrl(url), dir, fileName,
                            new FileDownloader.OnDownloadCompleteCallback() {
                                @Override
                                public void onDownloadComplete(File file) {
                                    cancelLoadDialog();
                                    LogUtils.d("zkf download complete");
                                    // The editor receives the downloaded file, a new output file
                                    // and the target width and height parsed from the strings set
                                    // by MSG_OPEN_PHOTO_LIST.
                                    File outFile = FileUtils.genEditFile();
                                    EditImageActivity.start(SlideJsWebViewActivity.this, dir + fileName, outFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE
                                            , Integer.parseInt(selectWidth), Integer.parseInt(selectHeight));
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(File s) {
                // No file: the download failed, so the load dialog is closed and the user told.
                if (s == null) {
                    cancelLoadDialog();
                    showToast(R.string.toast_download_fail);
                }
            }

        }.execute();
    }

    /**
     * Pages views straight from the list it was given. instantiateItem adds the existing view and
     * destroyItem removes it, so each page view is reused rather than recreated.
     */
    public class MviewAdapter extends PagerAdapter {
        private List<View> viewList;

        public MviewAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));

            return viewList.get(position);
        }

        /**
         * Returning POSITION_NONE for every item makes notifyDataSetChanged drop and re-add all
         * views. This is needed after swaps and removals because the view positions change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Shows a toast whenever a hardware keyboard becomes visible or hidden.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

            Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();
        }
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the save body. For example:
     * {"student_portfolio_id":42,"pages":[{"id":12,"is_deleted":0,"page_num":1.0},{"page_id":5,"tag_id":3,"type":1,"is_deleted":0,"page_num":about
     * 1.01},{"id":9,"page_num":2.0,"is_deleted":1}]}.
     */
    private void postHtml() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("student_portfolio_id", portfolioIv.getId());

        JsonArray pages = new JsonArray();
        for (Portfolio4Detail pagesBean : pagesList) {
            JsonObject page = new JsonObject();
            // New pages send page_id, tag_id 3 and type, while existing pages send only their
            // server id.
            if (pagesBean.getId() == -1) {
                page.addProperty("page_id", pagesBean.getPage_id());
                page.addProperty("tag_id", 3);
                page.addProperty("type", pagesBean.getType());
            } else {
                page.addProperty("id", pagesBean.getId());
            }

            page.addProperty("is_deleted", 0);

            page.addProperty("page_num", pagesBean.getPage_num());
            // html is added only when mHtmlMap has edited markup for this page's URL. Unedited
            // pages send only their ids and numbers.
            for (Map.Entry<String, String> entry : mHtmlMap.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equals(pagesBean.getHtml_url())) {
                    Log.i("Slide", "--->>> getKey = " + (entry.getKey()));

                    String str_html = entry.getValue();
                    // Removes the meta tag that MSG_SHOW_HTML injects. getSource's script cut
                    // leaves that tag in place because it sits just before the first injected
                    // script.
                    if (str_html.contains("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">")) {
                        str_html = str_html.replace("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">", "");
                    }
                    page.addProperty("html", str_html);
                }
            }
            pages.add(page);
        }

        // Deletions are appended after the live pages, each carrying its id, its page_num and
        // is_deleted set to 1.
        for (Portfolio4Detail pagesBean : deleteList) {
            JsonObject page = new JsonObject();
            page.addProperty("id", pagesBean.getId());
            page.addProperty("page_num", pagesBean.getPage_num());
            page.addProperty("is_deleted", 1);
            Log.i("slide","--->>> delete");
            pages.add(page);
        }
        mJsonObject.add("pages", pages);
        Log.i("slide","--->>>zkf params:"+mJsonObject.toString());
        System.out.print("zkf"+mJsonObject.toString());
        String url = String.format("/api/student/%1$s/save_student_portfoliov4/", GlobalParams.currentChild.getId());
        LogUtils.d("zkf url:" + url);
        HttpManager.post(url, mJsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public String analyseResult(String result) {
                LogUtils.d("zkf body:" + result);
                JsonObject mObject = new JsonParser().parse(result).getAsJsonObject();
                if (mObject.has("success_message")) {
                    result = mObject.get("success_message").getAsString();
                }
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // The success dialog appears only when the text contains "Save success"; any other
                // response shows nothing.
                if (!TextUtils.isEmpty(result) && result.contains("Save success")) {
                    showSendSuccess();
                }

            }
        });

    }

    /**
     * js页面监听类
     */
    final class InJavaScriptLocalObj {

        /**
         * JavaScript calls this on its own background thread with the page markup. The method
         * reloads the current page with that markup and stores a cleaned, savable copy in
         * mHtmlMap.
         */
        @JavascriptInterface
        public void getSource(String html_data) {
            Log.i("slide", "zkf html_data:" + html_data);

            //更换图片，文字刷新页面
            final Runnable webRunnable = new Runnable() {
                // The worker thread only posts MSG_REFRESH_PAGE, so the WebView is reloaded on the
                // main thread with the raw markup.
                @Override
                public void run() {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("html_data", html_data);
                        Message msg = mBridgeHandler.obtainMessage();
                        msg.what = MSG_REFRESH_PAGE;
                        msg.setData(bundle);
                        mBridgeHandler.sendMessage(msg);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(webRunnable).start();
            String html_url;
            // Markup that starts with "http" has a page URL in front of it, and the key is that
            // URL up to and including its first ".html". Otherwise the key is the current page's
            // html_url.
            if (html_data.subSequence(0, 4).equals("http")) {
                html_url = html_data.substring(0, html_data.indexOf(".html") + 5);
            } else {
                html_url = pagesList.get(mPosition).getHtml_url();
            }
            // When the markup contains no ".html", indexOf returns -1 and the cut starts at index
            // 4. For example, "<head><meta...>" becomes "d><meta...>".
            String html_body = html_data.substring(html_data.indexOf(".html") + 5, html_data.length());
            // Removes the leftover "d>" at the front. For the imgEdit call, "<head><head><meta..."
            // first becomes "d><head><meta..." and then "<head><meta...".
            while (html_body.trim().substring(0, 2).equals("d>")) {

                html_body = html_body.substring(2, html_body.length());
            }
            Log.i("slide", "zkf saveHtml html_url :" + html_url);
            Log.i("slide", "zkf saveHtml:" + html_body);
            StringBuffer stringBuffer = new StringBuffer();
            // Rebuilds the document around the body: all remaining "<head>" tags are removed and
            // one is put back after an html opening tag, with a closing html tag added at the end.
            stringBuffer.append("<html lang=\"en\">\n").append("<head>\n");
            stringBuffer.append(html_body.replace("<head>",""));
            stringBuffer.append("\n</html>");

            String html_content = stringBuffer.toString();

            // Removes the change_img and change_text markers and the readonly attribute that
            // MSG_SHOW_HTML put in place of "plaintext-only".
            if (html_content.contains("<b class=\"change_img\"></b>")) {
                LogUtils.d("zkf contain img");
                html_content = html_content.replace("<b class=\"change_img\"></b>", " ");
            }

            if (html_content.contains("<b class=\"change_text\"></b>")) {
                LogUtils.d("zkf contain changetext");
                html_content = html_content.replace("<b class=\"change_text\"></b>", " ");
            }
            if (html_content.contains("readonly=\"readonly\"")) {
                html_content = html_content.replace("readonly=\"readonly\"", " ");
            }
            // Everything from the first "<script" up to "</body>" is cut. For example,
            // "<p>x</p><meta...><script...></script>\n</body>" becomes "<p>x</p><meta...></body>".
            // This relies on the first script in the markup being the injected one.
            int index_script = html_content.indexOf("<script");
            int index_body = html_content.indexOf("</body>");
            // 去掉注入的<script>字符串
            StringBuffer sbBuffer = new StringBuffer();
            sbBuffer.append(html_content.substring(0, index_script)).append(html_content.substring(index_body));

            // Keyed by page URL, so the latest edit of a page replaces the earlier one.
            mHtmlMap.put(html_url, sbBuffer.toString());
            isWriting = false;

        }
    }

    /**
     * One instance belongs to the activity, and each WebView's Bridge gets its own instance bound
     * to that view. All of them run on the main thread and share the activity's fields.
     */
    @SuppressLint("HandlerLeak")
    private class BridgeHandler extends Handler {
        private WebView webView;
        public BridgeHandler() {
        }

        /**
         * Most cases replace the bound view with the one at mPosition. MSG_RELOAD_HTML_PAGES uses
         * the field as it stands.
         */
        public BridgeHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_PAGE:
                    String html_data = msg.getData().getString("html_data");
                    // Reloads the current page with the reported markup, using its html_url as the
                    // base so that relative resources still resolve.
                    webView = viewList.get(mPosition).findViewById(R.id.webView);
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    String  html_url = pagesList.get(mPosition).getHtml_url();
                    webView.loadDataWithBaseURL(html_url, html_data, "text/html", "utf-8", null);
                    break;
                case MSG_CHANGE_TITLE:
                    String title_name = msg.getData().getString("change_title");

                    webView = viewList.get(mPosition).findViewById(R.id.webView);
                    // JSONObject.quote turns the title into a JavaScript string literal with
                    // quotes and escapes; for example, Class "A" becomes "Class \"A\"". The page
                    // is then asked to report its markup.
                    webView.loadUrl("javascript:textTitleEdit(" + JSONObject.quote(title_name) + ")");
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");

                    break;
                case MSG_CHANGE_TEXT_COMPLETE:
                    Log.i("Slide", "--->>> webToJs 06");
                    LogUtils.d("zkf MSG_CHANGE_TEXT_COMPLETE");
                    String change_text = msg.getData().getString("choose_text_content");
                    // textEdit receives {"id":selectTextId,"text":change_text}. The second call
                    // makes the page report its markup, which clears isWriting.
                    JSONObject data1 = new JSONObject();
                    try {
                        data1.put("id", selectTextId);
                        data1.put("text", change_text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("zkf WebView", "--->> loadurl--04  onPageFinished ");
                    LogUtils.d("zkf send text:" + data1.toString());
                    isWriting = true;
                    LogUtils.d("zkf current position" + mPosition);
                    webView = viewList.get(mPosition).findViewById(R.id.webView);
                    webView.loadUrl("javascript:textEdit(" + data1.toString() + ")");
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");
                    break;
                case MSG_SHOW_HTML:
                    Log.i("Slide", "--->>> webToJs 07");
                    Bundle bundle2 = msg.getData();

                    String html_data2 = bundle2.getString("html_data");
                    String html_url2 = bundle2.getString("html_url");
                    int position = bundle2.getInt("position");
                    linear_botton.setVisibility(View.VISIBLE);

                    titleBar.setRightActionVisible(View.VISIBLE);

                    // "plaintext-only" becomes "readonly", and getSource later removes the
                    // readonly attribute again.
                    html_data2 = html_data2.replace("plaintext-only", "readonly");

                    // Inserts the meta tags, jQuery and portfoliov4.js from the app assets before
                    // the first "</body>". For example, "<p>a</p></body></html>" becomes
                    // "<p>a</p><meta...><script...></script>\n<script...></script>\n</body></html>".
                    int index_head2 = html_data2.indexOf("</body>");
                    StringBuilder sb = new StringBuilder();
                    sb.append(html_data2.substring(0, index_head2))
                            .append("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"><meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\"><script src=\"file:///android_asset/jquery-3.3.1.min.js\"></script>\n" +
                                    "    <script type=\"text/javascript\"src=\"file:///android_asset/portfoliov4.js\"></script>\n")
                            .append(html_data2.substring(index_head2));

                    String str_html = sb.toString();
                    Log.i("zkf WebView", "--->> loadurl--07  onPageFinished ");
                    // Uses the position from the bundle, not mPosition, because the pages finish
                    // loading in any order.
                    webView = viewList.get(position).findViewById(R.id.webView);
                    Log.i("zkf WebView", "--->> loadurl--07  sb.toString(): " + sb.toString());
                    webView.loadDataWithBaseURL(html_url2, sb.toString(), "text/html", "utf-8", null);

                    break;
                case MSG_CHANGE_PORTFOLIO_PHOTO:
                    Log.i("Slide", "--->>> webToJs 03");
                    // The load dialog stays up until the download completes or fails.
                    showLoadDialog();
                    String photo_src = msg.getData().getString("choose_photo_url");
                    download(photo_src);
                    break;
                case MSG_WRITE_TEXT:

                    Log.i("Slide", "--->>> webToJs 02");
                    Bundle bundle = msg.getData();
                    // Keeps the text id and its current text, then opens ParentLanguageActivity
                    // with that text. The edited text returns as REQUEST_CHOOSE_TEXT.
                    selectTextId = bundle.getString("id");
                    selectText = bundle.getString("text");

                    Intent intent = new Intent(act, ParentLanguageActivity.class);
                    intent.putExtra("isFromWebView", true);
                    intent.putExtra("text_content", selectText);
                    startActivityForResult(intent, REQUEST_CHOOSE_TEXT);
                    break;
                case MSG_OPEN_PHOTO_LIST:
                    Log.i("Slide", "--->>> webToJs 01");
                    Bundle bundle1 = msg.getData();
                    // Keeps the target image id and its size. A missing id ends the chain here,
                    // and otherwise the photo picker opens and its result returns as
                    // REQUEST_CHOOSE_PHOTO.
                    selectId = bundle1.getString("id");
                    selectHeight = bundle1.getString("height");
                    selectWidth = bundle1.getString("width");

                    if (selectId == null) {
                        return;
                    }
                    LogUtils.d("zkf id:" + selectId + "  selectSrc:" + selectSrc + " selectWidth:" + selectWidth + " selectHeight" + selectHeight);
                    Intent intent1 = new Intent(act, MomentsByDateActivity.class);
                    intent1.putExtra("isPortfolioChoose", true);
                    startActivityForResult(intent1, REQUEST_CHOOSE_PHOTO);
                    break;

                case MSG_REPLACE_PORTFOLIO_PHOTO:
                    Log.i("Slide", "--->>> webToJs 04");
                    Runnable replaceRun = new Runnable() {
                        @Override
                        public void run() {
                            JSONObject data = new JSONObject();
                            try {
                                data.put("need_width", Integer.parseInt(selectWidth));
                                data.put("need_height", Integer.parseInt(selectHeight));
                                data.put("cut_bg_width", mCrop.getScreenWidh());
                                data.put("cut_bg_height", mCrop.getScreenHeight());
                                data.put("cut_box_width", mCrop.getCropWidth());
                                data.put("cut_box_height", mCrop.getCropHeight());
                                // The crop offsets are negated; for example, a top offset of 40
                                // and a left offset of 15 give cut_box_top -40 and cut_box_left
                                // -15.
                                data.put("cut_box_top", -1 * mCrop.getTopParam());
                                data.put("cut_box_left", -1 * mCrop.getLeftParam());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            LogUtils.d("zkf data :" + data.toString());
                            webView = viewList.get(mPosition).findViewById(R.id.webView);
                            webView.loadUrl("javascript:getStyle(" + data.toString() + ")");
                            Log.i("zkf WebView", "--->> loadurl--02  onPageFinished ");
                        }
                    };
                    // The posted runnable runs on the main thread after the current message has
                    // been handled.
                    mBridgeHandler.post(replaceRun);

                    break;

                case MSG_RECEIVE_HTMRL_STYLE:
                    Log.i("Slide", "--->>> webToJs 05");
                    Bundle b = msg.getData();
                    // Sends the target id, the chosen photo URL and the style returned by the page
                    // to imgEdit. The markup is then reported wrapped in an extra
                    // "<head>...</head>", whose leading part getSource strips.
                    selectStyle = b.getString("style");
                    Runnable addRun = new Runnable() {
                        @Override
                        public void run() {
                            JSONObject data = new JSONObject();
                            try {
                                data.put("id", selectId);
                                data.put("src", selectSrc);
                                data.put("style", selectStyle);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            webView = viewList.get(mPosition).findViewById(R.id.webView);
                            Log.i("zkf WebView", "--->> loadurl--03  onPageFinished ");
                            webView.loadUrl("javascript:imgEdit(" + data.toString() + ")");
                            LogUtils.d("zkf data.toString:" + data.toString());
                            webView.loadUrl("javascript:window.local_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    };
                    mBridgeHandler.post(addRun);

                    break;

                case MSG_SHOW_HTML_PAGES:
                    Log.i("Slide", "--->>> webToJs 08");
                    // Runs in this order because setBottomClickable reads pagesList at mPosition,
                    // so the list must be loaded and the views built first.
                    initViewPage();
                    initTitle();
                    setBottomClickable();

                    break;
                case MSG_RELOAD_HTML_PAGES:
                    Log.i("Slide", "--->>> webToJs 09");
                    // Loads the supplied markup with the asset folder as its base URL into
                    // whichever view the webView field currently holds.
                    String html_content = msg.getData().getString("html_after_change");
                    Log.i("zkf WebView", "--->> loadurl--08  onPageFinished ");
                    webView.loadDataWithBaseURL("file:///android_asset", html_content, "text/html", "utf-8", null);

                    break;
                case MSG_WRITE_HTML_PAGES:

                    Log.i("Slide", "--->>> webToJs 10");
                    Log.i("zkf WebView", "--->> loadurl--05  onPageFinished ");
                    // Asks the current page to report its markup to getSource, which stores it in
                    // mHtmlMap.
                    webView = viewList.get(mPosition).findViewById(R.id.webView);
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");
                    break;
            }
        }
    }
}
