/*
 * Edits a student's multi-page portfolio, with one WebView per page in a ViewPager and a
 * horizontal thumbnail strip above it. initData fetches the page list, initViewPage builds one
 * WebView per page, and each page's HTML is downloaded on a worker thread and handed to
 * BridgeHandler as MSG_SHOW_HTML, which injects script tags and loads it. Edits reach a page as
 * JavaScript calls (textEdit, imgEdit, getStyle, qrCodeEdit). The page markup is then captured
 * through local_obj.getSource, cleaned, stored in mHtmlMap under the page URL, and the page is
 * flagged as edited. Flagged pages are posted to the update endpoint one request each, and the
 * release flow submits the portfolio once the last upload succeeds; portfolioLookList and viewList
 * stay index-aligned and currentPosition indexes both.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ScreenSaveEvent;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.SerMap;
import com.zenvetia.diibear.model.portfoliov6.AssessmentModel;
import com.zenvetia.diibear.model.portfoliov6.Crop;
import com.zenvetia.diibear.model.portfoliov6.PortfolioLook;
import com.zenvetia.diibear.model.portfoliov6.Portfoliov6Bean;
import com.zenvetia.diibear.model.portfoliov6.Portfoliov6Detail;
import com.zenvetia.diibear.model.portfoliov6.StudentsBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.EditImageActivity;
import com.zenvetia.diibear.module.portfolio.FileUtils;
import com.zenvetia.diibear.module.portfoliov6.adapter.DemoPictureListAdapter;
import com.zenvetia.diibear.module.portfoliov6.event.AssessmentSelectEvent;
import com.zenvetia.diibear.module.portfoliov6.event.CreatePortfoliov6Event;
import com.zenvetia.diibear.module.portfoliov6.event.EditImageEvent;
import com.zenvetia.diibear.module.portfoliov6.event.OkHttpDownloader;
import com.zenvetia.diibear.module.portfoliov6.event.PortfolioDeleteDialog;
import com.zenvetia.diibear.module.portfoliov6.event.Portfoliov6RefreshEvent;
import com.zenvetia.diibear.module.portfoliov6.event.QrCodeEvent;
import com.zenvetia.diibear.util.Bridge;
import com.zenvetia.diibear.util.HtmlUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SoftKeyBoardListener;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.HorizontalExpandMenu;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.crop.RatioItem;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Portfoliov6EditActivity extends BaseActivity {

    /**
     * Message codes dispatched by BridgeHandler.handleMessage. Each case reads its own keys from
     * the message's data Bundle, so a sender must fill the keys that case expects.
     */
    public static final int MSG_REPLACE_PORTFOLIO_PHOTO = 1057;
    public static final int MSG_OPEN_PHOTO_LIST = 1055;
    public static final int MSG_CHANGE_PORTFOLIO_PHOTO = 1056;
    public static final int MSG_RECEIVE_HTMRL_STYLE = 1058;
    public static final int MSG_SHOW_HTML = 1059;
    public static final int MSG_SHOW_HTML_PAGES = 1060;
    public static final int MSG_WRITE_HTML_PAGES = 1062;
    public static final int MSG_WRITE_TEXT = 1063;
    public static final int MSG_CHANGE_TEXT_COMPLETE = 1064;
    public static final int MSG_CHANGE_TITLE = 1065;
    public static final int MSG_REFRESH_PAGE = 1066;

    /**
     * Debounce window in milliseconds for MSG_OPEN_PHOTO_LIST. It shares the value 1000 with
     * REQUEST_CHOOSE_PHOTO but is compared against timestamps, not request codes.
     */
    private static final int INTERVAL_TIME = 1000;
    /**
     * Request codes for startActivityForResult. REQUEST_ADD_VIDEO is also used as a BridgeHandler
     * message code by onSelectVideo.
     */
    public static final int REQUEST_CHOOSE_PHOTO = 1000;
    public static final int REQUEST_CHOOSE_TEXT = 1001;
    public static final int REQUEST_ADD_PAGE_VIEW = 1002;
    public static final int REQUEST_ADD_VIDEO = 1003;
    /**
     * Passed to EditImageActivity.start as its request code. onActivityResult has no case for 9;
     * the crop reaches this activity through onEdit instead.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    public static final int MSG_RELOAD_HTML_PAGES = 1061;

    @BindView(R.id.he_layout)
    HorizontalExpandMenu heLayout;
    @BindView(R.id.he_layout_edit)
    HorizontalExpandMenu he_layout_edit;
    @BindView(R.id.fragmentContent)
    FrameLayout fragmentContent;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    private LayoutInflater inflater;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    private MviewAdapter viewAdapter;
    /**
     * Cleaned page markup keyed by the page's html URL, filled only by getSource. A page has an
     * entry only after its first capture. The upload methods and previewPage look entries up by
     * PortfolioLook.getHtml(), so an entry is found only while that URL still matches the key.
     */
    private Map<String, String> mHtmlMap = new HashMap<>();
    /**
     * Set to true when a capture of the current page is requested, and reset to false at the end
     * of getSource after the markup is stored.
     */
    private boolean isWriting = false;
    /**
     * Pages in display order. Index i here matches view i in viewList and item i in the ViewPager,
     * and the thumbnail strip marks the page whose select flag is true.
     */
    public List<PortfolioLook> portfolioLookList = new ArrayList<>();
    private DemoPictureListAdapter portfolioLookAdapter;
    /**
     * Pages queued by deletePageView. Only pages whose id is not -1 are added.
     */
    private List<PortfolioLook> deleteList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * Index of the page being edited, into both portfolioLookList and viewList. It is changed by
     * onPageSelected, thumbnail clicks, deletion, handleChangeTextStyleEvent and refreshData;
     * callers using it must keep it below the list size.
     */
    private int currentPosition = 0;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Used only for postDelayed timers. Its handleMessage reads msg.what and does nothing else.
     * The no-argument Handler binds to the looper of the thread constructing the activity, the
     * main thread, so the posted runnables may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
        }
    };
    private Class mCurrentClass;
    private Portfoliov6Bean.ResultsBean resultsBean;
    private StudentsBean studentsBean;
    /**
     * The "id" extra. It is sent to the pages request, to the submit request and to
     * insert_assessment.
     */
    private int portfoliov6_rule_id;

    private int approval;


    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_add_assessment)
    ImageView ivAddAssessment;

    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    /**
     * State of the element being edited. selectId, selectSrc, selectWidth and selectHeight come
     * from MSG_OPEN_PHOTO_LIST. download and MSG_REPLACE_PORTFOLIO_PHOTO parse the width and
     * height with Integer.parseInt, and MSG_RECEIVE_HTMRL_STYLE sends id, src and style back to
     * the page.
     */
    private String qrcodeImage;
    private String selectText;
    private String selectSrc;
    private String selectId;
    private String selectHeight;
    private String selectWidth;
    private String selectTextId;
    private String selectStyle;
    /**
     * Time of the last accepted MSG_OPEN_PHOTO_LIST, in epoch milliseconds.
     */
    private long lastClickTime;
    /**
     * Number of edited pages still to upload in the leave flow, with the pages themselves stored
     * by list index in portfolioLookBack. commitPageEditFinish decrements the count once per
     * successful upload.
     */
    private int allBack = 0;
    private HashMap<Integer, PortfolioLook> portfolioLookBack = new HashMap<>();
    private HashMap<Integer, PortfolioLook> portfolioLookRelease = new HashMap<>();
    /**
     * Number of edited pages still to upload before submitting, with the pages in
     * portfolioLookRelease. The last successful upload calls releaseStudentPortfolio.
     */
    private int allRelease = 0;
    /**
     * True only when the pages response has "assessment" equal to 1. It widens the toolbar and
     * shows the assessment button in setPositionEditStyle.
     */
    private boolean canAddAssessment = false;
    /**
     * Stays -1 until a pages response carries "session". It is sent to assessment selection and
     * insert_assessment.
     */
    private int sessionId = -1;
    /**
     * Set inside the pages response parser and null until the first response arrives. Upload,
     * submit, toolbar styling and assessment code all dereference it.
     */
    private Portfoliov6Detail portfoliov6Detail;

    /**
     * The "klass" extra read as an int. It is sent with the pages request and forwarded to the
     * video, page and picture screens.
     */
    private int klassId = 0;
    /**
     * When true, the next completed commitPageEdit request clears the flag and finishes the
     * activity.
     */
    private boolean isClose = false;

    @Override
    protected void onBindFinish() {
        // initView must run before initData, because the pages callback uses portfolioLookAdapter,
        // which initView creates.
        super.onBindFinish();
        initView();
        initData();
        SoftKeyBoardListener.setListener(act, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // When the soft keyboard hides, typing in the current page is treated as an edit:
                // the page is flagged, and its WebView is asked to pass the whole html innerHTML
                // to local_obj.getSource so that mHtmlMap gets the new markup.
                if (portfolioLookList != null && portfolioLookList.size() > 0) {
                    isWriting = true;
                    portfolioLookList.get(currentPosition).setEdit(true);
                    WebView webView = viewList.get(currentPosition).findViewById(R.id.webView);
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");
                }
            }
        });
    }

    private void initView() {

        viewPager.setScrollable(false);
        portfolioLookAdapter = new DemoPictureListAdapter(R.layout.item_demo_picture_v6, portfolioLookList, act);
        LinearLayoutManager layoutManager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        rvPicture.setLayoutManager(layoutManager);
        rvPicture.setNestedScrollingEnabled(false);
        rvPicture.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.HORIZONTAL, 25, R.color.white));
        rvPicture.setAdapter(portfolioLookAdapter);
        titleBar.setLeftAction(view -> {
            // Counts every page still flagged as edited and remembers it by index. If none are
            // pending, the visible page is posted and the screen closes after a fixed 2000 ms.
            // Otherwise the user is asked whether to save them. The count starts again from zero on
            // each press, so an earlier press or a failed upload does not add to it.
            if (portfolioLookList != null && portfolioLookList.size() > 0) {
                allBack = 0;
                portfolioLookBack.clear();
                for (int i = 0; i < portfolioLookList.size(); i++) {
                    if (portfolioLookList.get(i).isEdit()) {
                        allBack++;
                        portfolioLookBack.put(i, portfolioLookList.get(i));
                    }
                }
                if (allBack == 0) {
                    showLoadDialog();
                    commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelLoadDialog();
                            finish();
                        }
                    }, 2000);
                } else {
                    showSureDialog(1);
                }

            } else {
                // With no pages loaded there is no page to save.
                showLoadDialog();
                if (portfolioLookList != null && currentPosition < portfolioLookList.size())
                    commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoadDialog();
                        finish();
                    }
                }, 2000);
            }
        });
        titleBar.getTextRightAction().setTextColor(getResources().getColor(R.color.white));
        // A thumbnail tap first saves the current page (commitPageEdit sends only if that page is
        // flagged). 1500 ms later the toolbar is restyled for the new page and the dialog closed,
        // and at 2000 ms the thumbnails are reselected and the pager moves. For example, tapping
        // thumbnail 3 while on page 1 uploads page 1, restyles for page 3 at 1500 ms, then shows
        // page 3.
        portfolioLookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLoadDialog();
                commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < portfolioLookList.size(); i++) {
                            if (i == position) {
                                portfolioLookList.get(i).setSelect(true);
                            } else {
                                portfolioLookList.get(i).setSelect(false);
                            }
                            portfolioLookAdapter.notifyDataSetChanged();
                        }
                        viewPager.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(position);
                        heLayout.setVisibility(View.VISIBLE);
                    }
                }, 2000);
                // Set before either timer fires, so both runnables see the tapped index. The
                // commit above already captured the old index in its callback.
                currentPosition = position;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPositionEditStyle(currentPosition, portfoliov6Detail);
                        cancelLoadDialog();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Dialog for the title-bar confirm button. Its negative button runs the same leave flow as the
     * back arrow, and its positive button saves the current page and starts the release flow.
     */
    private void showHintDialog() {
        PortfolioDeleteDialog.Builder builder = new PortfolioDeleteDialog.Builder(act);
        builder.setMessage(R.string.string_out);
        builder.setTitle(R.string.txt_alert_hint);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Recounts the flagged pages from zero, as the back arrow does. With none flagged
                // it closes after 2000 ms; otherwise it asks whether to upload them.
                if (portfolioLookList != null && portfolioLookList.size() > 0) {
                    allBack = 0;
                    portfolioLookBack.clear();
                    for (int i = 0; i < portfolioLookList.size(); i++) {
                        if (portfolioLookList.get(i).isEdit()) {
                            allBack++;
                            portfolioLookBack.put(i, portfolioLookList.get(i));
                        }
                    }
                    if (allBack == 0) {
                        showLoadDialog();
                        LogUtils.d("zkf post web page");
                        commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelLoadDialog();
                                finish();
                            }
                        }, 2000);
                    } else {
                        showSureDialog(1);
                    }

                } else {
                    showLoadDialog();
                    LogUtils.d("zkf post web page");
                    if (portfolioLookList != null && currentPosition < portfolioLookList.size())
                        commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelLoadDialog();
                            finish();
                        }
                    }, 2000);
                }
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.d("zkf post web page");
                // The current page is posted by commitPageEdit while commit() separately scans
                // every flagged page and either uploads them or submits at once.
                commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                commit();
            }
        });
        builder.create().show();

    }

    /**
     * Release flow: if no page is pending, the portfolio is submitted right away. Otherwise every
     * pending page is uploaded first, and the last successful upload triggers the submit.
     * allRelease starts again from zero on each call, so a repeat call does not add to it.
     */
    private void commit() {
        // With a null or empty page list nothing is uploaded and nothing is submitted.
        if (portfolioLookList != null && portfolioLookList.size() > 0) {
            allRelease = 0;
            portfolioLookRelease.clear();
            for (int i = 0; i < portfolioLookList.size(); i++) {
                if (portfolioLookList.get(i).isEdit()) {
                    allRelease++;
                    portfolioLookRelease.put(i, portfolioLookList.get(i));
                }
            }
            if (allRelease == 0) {
                releaseStudentPortfolio();
            } else {
                commitPageEditRelease(portfolioLookRelease);
            }
        }
    }

    /**
     * Sends one update request per pending page. The map key is the page's list index, which the
     * success callback uses to write the server's answer back into portfolioLookList. HashMap
     * iteration order is not index order, so requests may go out in any order.
     */
    private void commitPageEditRelease(HashMap<Integer, PortfolioLook> portfolioLookRelease) {
        LogUtils.d("zkf commitPageEdit");
        for (Map.Entry<Integer, PortfolioLook> entry : portfolioLookRelease.entrySet()) {
            PortfolioLook portfolioLook = entry.getValue();
            int position = entry.getKey();
            JsonObject params = new JsonObject();
            params.addProperty("name", portfolioLook.getName());
            params.addProperty("portfoliov6_id", portfoliov6Detail.getId());
            params.addProperty("portfoliov6page_id", portfolioLook.getId());
            // The page body is the mHtmlMap entry whose key equals the page's html URL. When no
            // entry matches, no "html" property is added, and the request carries only the name
            // and the two ids.
            for (Map.Entry<String, String> entry1 : mHtmlMap.entrySet()) {
                if (entry1.getKey() != null) {
                    if (entry1.getKey().equals(portfolioLook.getHtml())) {
                        Log.i("Slide", "--->>> getKey = " + entry1.getKey());
                        String html_data = entry1.getValue();
                        // Removes the Content-Type meta tag that MSG_SHOW_HTML inserted. Cleaning
                        // in getSource cuts from the first script tag onwards, so that tag
                        // survives capture and is taken out here before upload.
                        if (html_data.contains("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">")) {
                            html_data = html_data.replace("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">", "");
                        }
                        params.addProperty("html", html_data);
                    }
                }
            }
            String url = ApiContainer.API_HOST + "/api/portfoliov6/student_rules/update_portfoliov6_page/";
            HttpManager.post(url, params, act, new HttpManager.OnResponse<PortfolioLook>() {

                @Override
                public void onStart() {
                    super.onStart();
                    showLoadDialog();
                }

                @Override
                public PortfolioLook analyseResult(String response) {
                    return JsonUtils.fromJson(response, PortfolioLook.class);
                }

                // Replaces the page's cover image, html URL, id and name with the server's values
                // and clears its edit flag. Later mHtmlMap lookups for this page then use the
                // returned URL.
                @Override
                public void onSuccess(PortfolioLook portfolioLookres) {
                    portfolioLookList.get(position).setImage_url(portfolioLookres.getImage_url());
                    portfolioLookList.get(position).setHtml(portfolioLookres.getHtml_url());
                    portfolioLookList.get(position).setId(portfolioLookres.getId());
                    portfolioLookList.get(position).setName(portfolioLookres.getName());
                    portfolioLookList.get(position).setEdit(false);
                    viewAdapter.notifyDataSetChanged();
                    portfolioLookAdapter.notifyDataSetChanged();
                    // For example, with three flagged pages the count goes 3, 2, 1, 0, and only
                    // the third success submits. If any upload fails, the count never reaches 0
                    // and this call does not submit.
                    allRelease--;
                    if (allRelease == 0) {
                        releaseStudentPortfolio();
                    }
                    cancelLoadDialog();
                }

                @Override
                public void onFailed(int code, String msg, String url) {
                    super.onFailed(code, msg, url);
                    cancelLoadDialog();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    cancelLoadDialog();
                }
            });

        }
    }

    /**
     * Submits the whole portfolio using the rule id and the portfolio id. On success it broadcasts
     * CreatePortfoliov6Event, shows a toast and closes the screen.
     */
    private void releaseStudentPortfolio() {
        JsonObject params = new JsonObject();
        params.addProperty("portfoliov6_rule_id", portfoliov6_rule_id);
        params.addProperty("portfoliov6_id", portfoliov6Detail.getId());
        String url = ApiContainer.API_HOST + "/api/portfoliov6/submit/";
        HttpManager.post(url, params, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public Object analyseResult(String response) {
                return JsonUtils.fromJson(response, Object.class);
            }

            @Override
            public void onSuccess(Object result) {
                postEvent(new CreatePortfoliov6Event());
                showToast(R.string.portfolio_release_success);
                finish();
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String url) {
                super.onFailed(code, msg, url);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * Asks whether to upload every flagged page before leaving. The messageId argument is not
     * read; the message is always portfolio_dialog_back_hint.
     */
    private void showSureDialog(int messageId) {
        PortfolioDeleteDialog.Builder builder = new PortfolioDeleteDialog.Builder(act);
        builder.setMessage(R.string.portfolio_dialog_back_hint);
        builder.setTitle(R.string.txt_alert_hint);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel saves only the current page. isClose makes that request's onCompleted
                // finish the activity, and commitPageEdit sends a request only when the current
                // page is flagged.
                showLoadDialog();
                isClose = true;
                commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // OK uploads every page collected in portfolioLookBack by the last count.
                commitPageEditFinish(portfolioLookBack);
            }
        });
        builder.create().show();
    }

    /**
     * Same per-page upload as commitPageEditRelease, but it counts down allBack. When the last
     * upload succeeds, the current page is committed once more and the activity closes after 2000
     * ms.
     */
    private void commitPageEditFinish(HashMap<Integer, PortfolioLook> portfolioLookBack) {
        LogUtils.d("zkf commitPageEditFinish");
        for (Map.Entry<Integer, PortfolioLook> entry : portfolioLookBack.entrySet()) {
            PortfolioLook portfolioLook = entry.getValue();
            int position = entry.getKey();
            JsonObject params = new JsonObject();
            params.addProperty("name", portfolioLook.getName());
            params.addProperty("portfoliov6_id", portfoliov6Detail.getId());
            params.addProperty("portfoliov6page_id", portfolioLook.getId());
            for (Map.Entry<String, String> entry1 : mHtmlMap.entrySet()) {
                if (entry1.getKey() != null) {
                    if (entry1.getKey().equals(portfolioLook.getHtml())) {
                        Log.i("Slide", "--->>> getKey = " + entry1.getKey());
                        String html_data = entry1.getValue();
                        if (html_data.contains("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">")) {
                            html_data = html_data.replace("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">", "");
                        }
                        params.addProperty("html", html_data);
                    }
                }
            }
            String url = ApiContainer.API_HOST + "/api/portfoliov6/student_rules/update_portfoliov6_page/";
            HttpManager.post(url, params, act, new HttpManager.OnResponse<PortfolioLook>() {

                @Override
                public void onStart() {
                    super.onStart();
                    showLoadDialog();
                }

                @Override
                public PortfolioLook analyseResult(String response) {
                    return JsonUtils.fromJson(response, PortfolioLook.class);
                }

                @Override
                public void onSuccess(PortfolioLook portfolioLookres) {
                    portfolioLookList.get(position).setImage_url(portfolioLookres.getImage_url());
                    portfolioLookList.get(position).setHtml(portfolioLookres.getHtml_url());
                    portfolioLookList.get(position).setId(portfolioLookres.getId());
                    portfolioLookList.get(position).setName(portfolioLookres.getName());
                    portfolioLookList.get(position).setEdit(false);
                    viewAdapter.notifyDataSetChanged();
                    portfolioLookAdapter.notifyDataSetChanged();
                    // For example, with two pages pending, the first success leaves 1 and the
                    // second leaves 0 and starts the close timer. A failed upload leaves the count
                    // above 0, so the screen stays open.
                    allBack--;
                    if (allBack == 0) {
                        showLoadDialog();
                        LogUtils.d("zkf post web page");
                        commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelLoadDialog();
                                finish();
                            }
                        }, 2000);
                    }
                    cancelLoadDialog();
                }

                @Override
                public void onFailed(int code, String msg, String url) {
                    super.onFailed(code, msg, url);
                    cancelLoadDialog();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    cancelLoadDialog();
                }
            });

        }

    }

    /**
     * Uploads one page's captured markup to the same update endpoint as the batch methods. It
     * shows no dialog of its own; callers show one, and onCompleted cancels it.
     */
    private void commitPageEdit(PortfolioLook portfolioLook, int position) {
        // Pages that were never flagged are not sent, so calling this on an unchanged page issues
        // no request and no callback runs.
        if (!portfolioLook.isEdit()) {
            return;
        }
        LogUtils.d("mcl commitPageEdit");
        JsonObject params = new JsonObject();
        params.addProperty("name", portfolioLook.getName());
        params.addProperty("portfoliov6_id", portfoliov6Detail.getId());
        params.addProperty("portfoliov6page_id", portfolioLook.getId());
        for (Map.Entry<String, String> entry1 : mHtmlMap.entrySet()) {
            if (entry1.getKey() != null) {
                if (entry1.getKey().equals(portfolioLook.getHtml())) {
                    Log.i("Slide", "--->>> getKey = " + entry1.getKey());
                    String html_data = entry1.getValue();
                    if (html_data.contains("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">")) {
                        html_data = html_data.replace("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">", "");
                    }
                    params.addProperty("html", html_data);
                }
            }
        }
        String url = ApiContainer.API_HOST + "/api/portfoliov6/student_rules/update_portfoliov6_page/";
        HttpManager.post(url, params, act, new HttpManager.OnResponse<PortfolioLook>() {

            @Override
            public PortfolioLook analyseResult(String response) {
                return JsonUtils.fromJson(response, PortfolioLook.class);
            }

            // Runs isClose after the request, so the cancel path of showSureDialog can close the
            // screen once the current page is saved.
            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                if (isClose) {
                    isClose = false;
                    finish();
                }
            }

            // Writes the answer into the slot given by position, not by currentPosition. The slot
            // is the one captured when the request was built, even if the user has since moved to
            // another page.
            @Override
            public void onSuccess(PortfolioLook portfolioLookres) {
                portfolioLookList.get(position).setImage_url(portfolioLookres.getImage_url());
                portfolioLookList.get(position).setHtml(portfolioLookres.getHtml_url());
                portfolioLookList.get(position).setId(portfolioLookres.getId());
                portfolioLookList.get(position).setName(portfolioLookres.getName());
                portfolioLookList.get(position).setEdit(false);
                viewAdapter.notifyDataSetChanged();
                portfolioLookAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Reads the launch extras and fetches the page list for the rule, class and student.
     * refreshData and handleChangeTextStyleEvent call it again, and each call replaces
     * portfolioLookList with new page objects, so edit flags on the old ones are lost.
     */
    private void initData() {
        mCurrentClass = (Class) (Object) getIntent().getExtras().getParcelable("klass");
        resultsBean = getIntent().getExtras().getParcelable("ResultsBean");
        studentsBean = getIntent().getExtras().getParcelable("studentsBean");
        portfoliov6_rule_id = getIntent().getExtras().getInt("id");
        approval = getIntent().getExtras().getInt("approval");
        int studentId = getIntent().getExtras().getInt("studentId");
        klassId = getIntent().getExtras().getInt("klass");
        // Re-registered on every initData call. It opens showHintDialog.
        titleBar.setRightText(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog();
            }
        });
        titleBar.setTitle(getIntent().getExtras().getString("title"));
        String url = ApiContainer.API_HOST + "/api/portfoliov6/template/rule/pages/";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("portfoliov6_rule_id", String.valueOf(portfoliov6_rule_id));
        params.put("klass_id", String.valueOf(klassId));
        params.put("student_id", String.valueOf(studentId));
        HttpManager.get(url, params, act, new HttpManager.OnResponse<List<PortfolioLook>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public List<PortfolioLook> analyseResult(String response) {
                // Parses the response by hand. As side effects it sets portfoliov6Detail,
                // canAddAssessment and sessionId before onSuccess runs. A response without "data"
                // or "pages" yields an empty list.
                JsonObject jsonObjects = new JsonParser().parse(response).getAsJsonObject();
                List<Portfoliov6Detail.PagesBean> portfolioPages = new ArrayList<>();
                List<PortfolioLook> portfolioLooks = new ArrayList<>();
                if (jsonObjects.has("data")) {
                    portfoliov6Detail = JsonUtils.fromJson(jsonObjects.get("data").getAsJsonObject(), Portfoliov6Detail.class);
                    JsonObject data = jsonObjects.get("data").getAsJsonObject();
                    if (data.has("assessment")) {
                        // Only the value 1 enables assessments. Any other value disables them, and
                        // a missing key leaves the previous setting.
                        if (data.get("assessment").getAsInt() == 1) {
                            canAddAssessment = true;
                        } else {
                            canAddAssessment = false;
                        }
                    }
                    if (data.has("session")) {
                        sessionId = data.get("session").getAsInt();
                    }
                    if (data.has("pages")) {
                        JsonArray pages = data.get("pages").getAsJsonArray();
                        portfolioPages.addAll(Arrays.asList(JsonUtils.fromJson(pages, Portfoliov6Detail.PagesBean[].class)));
                        // Each page becomes a PortfolioLook whose html is the page's html_url and
                        // whose image_url is its cover_image. Both id and page_id take the page
                        // id.
                        for (Portfoliov6Detail.PagesBean pagesBean : portfolioPages) {
                            PortfolioLook portfolioLook = new PortfolioLook();
                            portfolioLook.setPage_num(pagesBean.getPage_num());
                            portfolioLook.setId(pagesBean.getId());
                            portfolioLook.setName(pagesBean.getName());
                            portfolioLook.setType(pagesBean.getType());
                            portfolioLook.setHtml(pagesBean.getHtml_url());
                            portfolioLook.setImage_url(pagesBean.getCover_image());
                            portfolioLook.setPage_id(pagesBean.getId());
                            portfolioLook.setFreePage(false);
                            portfolioLooks.add(portfolioLook);
                        }
                    }
                }
                return portfolioLooks;
            }

            @Override
            public void onSuccess(List<PortfolioLook> portfolioLooks) {
                // An empty result leaves the current pages and views as they are. The load dialog
                // is then closed only by onCompleted.
                if (portfolioLooks != null && portfolioLooks.size() > 0) {
                    portfolioLookList.clear();
                    portfolioLooks.get(0).setSelect(true);
                    portfolioLookList.addAll(portfolioLooks);
                    setPositionEditStyle(0, portfoliov6Detail);
                    portfolioLookAdapter.setmPortfolioPages(portfolioLookList);
                    portfolioLookAdapter.notifyDataSetChanged();
                    // The WebViews are built through the handler, after the list has been filled
                    // and the first page selected.
                    mBridgeHandler.sendEmptyMessage(MSG_SHOW_HTML_PAGES);
                    initTitle();
                    cancelLoadDialog();
                } else {
                    LogUtils.d("mcl");
                }
            }

            @Override
            public void onFailed(int code, String msg, String url) {
                super.onFailed(code, msg, url);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void initTitle() {

    }

    /**
     * Sets which toolbar buttons show and the toolbar width, based on set_package, on whether the
     * page type is 200, and on canAddAssessment. Each optional icon shown moves the width one step
     * along dp100, dp140, dp180, dp220 and dp260. For example, set_package 0, type 200 with
     * assessment shows add, video, delete and assessment and uses dp260. set_package non-zero on
     * another type without assessment shows none and uses dp100. portfoliov6Detail must be
     * non-null and position valid.
     */
    private void setPositionEditStyle(int position, Portfoliov6Detail portfoliov6Detail) {
        if (portfoliov6Detail.getSet_package() == 0) {
            if (portfolioLookList.get(position).getType() == 200) {
                ViewGroup.LayoutParams layoutParams = heLayout.getLayoutParams();
                if (canAddAssessment) {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp260);
                    heLayout.setLayoutParams(layoutParams);
                    ivAddAssessment.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp220);
                    heLayout.setLayoutParams(layoutParams);
                    ivAddAssessment.setVisibility(View.GONE);
                }
                ivAddVideo.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ViewGroup.LayoutParams layoutParams = heLayout.getLayoutParams();
                if (canAddAssessment) {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp220);
                    heLayout.setLayoutParams(layoutParams);
                    ivAddAssessment.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp180);
                    heLayout.setLayoutParams(layoutParams);
                    ivAddAssessment.setVisibility(View.GONE);
                }
                ivAdd.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                ivAddVideo.setVisibility(View.GONE);
            }
        } else {
            if (portfolioLookList.get(position).getType() == 200) {
                ViewGroup.LayoutParams layoutParams = heLayout.getLayoutParams();
                if (canAddAssessment) {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp180);
                    heLayout.setLayoutParams(layoutParams);
                    ivAddAssessment.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp140);
                    heLayout.setLayoutParams(layoutParams);
                    ivAddAssessment.setVisibility(View.GONE);
                }
                ivAdd.setVisibility(View.GONE);
                ivAddVideo.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);

            } else {
                ViewGroup.LayoutParams layoutParams = heLayout.getLayoutParams();
                if (canAddAssessment) {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp140);
                    heLayout.setLayoutParams(layoutParams);
                    ivAddAssessment.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp100);
                    heLayout.setLayoutParams(layoutParams);
                    ivAddAssessment.setVisibility(View.GONE);
                }
                ivAdd.setVisibility(View.GONE);
                ivAddVideo.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Downloads the chosen photo into the diilight/image folder of external storage under a
     * timestamped name. When done it opens EditImageActivity with the element's width and height
     * so the user can crop the photo to fit.
     */
    private void download(String url) {
        String dir = Environment.getExternalStorageDirectory() + "/diilight/image/";
        String downPath = url;
        // The extension is everything from the last '.' in the URL. For example, ".../a.png" gives
        // ".png", while ".../a.jpg?imageView2/1/w/200" would give ".jpg?imageView2/1/w/200", which
        // the check below replaces with ".jpeg". A URL with no '.' makes lastIndexOf return -1 and
        // substring throw.
        String extension = downPath.substring(downPath.lastIndexOf("."));
        if (downPath.contains("imageView2")) {
            extension = ".jpeg";
        }
        // For example, a download at 1700000000000 ms with ".png" is saved as 1700000000000.png.
        String extension2 = System.currentTimeMillis() + extension;
        File downloadFile = new File(dir + extension2);
        Log.e("mcl", dir + extension2);
        new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... params) {
                // The listener closes the load dialog once done is true. On failure it closes the
                // dialog and shows a toast through runOnUiThread.
                OkHttpDownloader.download(url, dir, extension2, new OkHttpDownloader.DownloaderListener() {
                    @Override
                    public void update(long totalBytes, long totalSize, boolean done) {
                        if (done) {
                            cancelLoadDialog();
                            File editFile = FileUtils.genEditFile();
                            dataList.clear();
                            // The cast applies to the width before dividing, so this is float
                            // division. For example, width "300" and height "200" give 1.5f, not
                            // 1.
                            dataList.add(new RatioItem("proportion",
                                    (float) Integer.parseInt(selectWidth) / Integer.parseInt(selectHeight)));
                            EditImageActivity.start(act, dir + extension2, editFile.getAbsolutePath(),
                                    ACTION_REQUEST_EDITIMAGE, Integer.parseInt(selectWidth), Integer.parseInt(selectHeight));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The download failed: on the main thread the load dialog is closed and
                        // the user told.
                        runOnUiThread(() -> {
                            cancelLoadDialog();
                            showToast(R.string.toast_download_fail);
                        });
                    }
                });
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                LogUtils.d("zkf values:" + values);
                super.onProgressUpdate(values);

            }

            @Override
            protected void onPostExecute(File file) {

            }
        }.execute();
    }

    /**
     * Rebuilds every page view from portfolioLookList, in the same order, so viewList stays
     * index-aligned with it. It is called after the first load and after a deletion. Each page's
     * HTML arrives later through MSG_SHOW_HTML, so views start empty.
     */
    private void initViewPage() {
        heLayout.setVisibility(View.VISIBLE);
        viewList.clear();
        inflater = LayoutInflater.from(this);
        for (int i = 0; i < portfolioLookList.size(); i++) {
            View view = inflater.inflate(R.layout.layout_js_webview_x5, null);
            WebView mWebView = view.findViewById(R.id.webView);
            final int position = i;
            initWebView(mWebView, position, portfolioLookList.get(i).getHtml());
            // Issues one request per cover image URL on its own thread.
            initImageURL(portfolioLookList.get(i).getImage_url());
            viewList.add(view);
        }
        initViewAdapter();
    }

    /**
     * Opens a GET connection to the given URL on a new thread with a 10 s connect timeout and logs
     * whether the response code is 200. A null or malformed URL raises MalformedURLException, an
     * IOException, which is caught and logged.
     */
    public void initImageURL(final String path) {
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(10000);  //设置超时时间

                    //得到服务器返回的响应码
                    if (conn.getResponseCode() == 200) {
                        Log.e("mcl", "1234");
                    } else {
                        Log.e("mcl", "1234错");
                    }

                } catch (IOException e) {
                    Log.e("mcl", "1234误");
                }
            }
        }.start();
    }

    /**
     * Configures one page's WebView with JavaScript on, no cache and DOM storage off, and on
     * Lollipop and later allows mixed content in compatibility mode. It then fetches the page HTML
     * off the main thread, because HtmlUtils.getHtml does network I/O.
     */
    private void initWebView(WebView mWebView, int position, String htmlUrl) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(true);
        mWebView.setScrollContainer(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        // Two bridges are exposed to page scripts. "jsInterface" is a Bridge holding a
        // BridgeHandler created for this WebView, and "local_obj" is the InJavaScriptLocalObj
        // whose getSource receives markup captures.
        mWebView.addJavascriptInterface(new Bridge(this, mWebView, new BridgeHandler(mWebView)), "jsInterface");
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        WebSettings settings = mWebView.getSettings();
        // setLoadWithOverviewMode was set to false above; this later call leaves it true.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Sends MSG_SHOW_HTML with the HTML, its URL and the page index, so the main thread can
        // load it into viewList at that index. If fetching throws, the trace is printed and no
        // message is sent for that page.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String html_data = HtmlUtils.getHtml(htmlUrl);
                    Bundle bundle = new Bundle();
                    bundle.putString("html_data", html_data);
                    bundle.putString("html_url", htmlUrl);
                    bundle.putInt("position", position);
                    Message msg = mBridgeHandler.obtainMessage();
                    msg.what = MSG_SHOW_HTML;
                    msg.setData(bundle);
                    mBridgeHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Creates a new adapter over viewList each time. onPageSelected keeps currentPosition in step
     * with the pager.
     */
    private void initViewAdapter() {
        viewAdapter = new MviewAdapter(viewList);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Dispatcher for the toolbar buttons. iv_add_pic and iv_add_text only log.
     */
    @OnClick({R.id.iv_save_free, R.id.iv_preview, R.id.iv_delete, R.id.iv_add_pic, R.id.iv_add_text, R.id.iv_add_page, R.id.iv_add, R.id.iv_add_video, R.id.iv_add_assessment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_save_free:
                LogUtils.d("zkf save");
                // Only broadcasts ScreenSaveEvent; nothing in this class subscribes to it.
                postEvent(new ScreenSaveEvent());
                break;
            case R.id.iv_add_video:
                Bundle bundle = new Bundle();
                bundle.putInt("klass", klassId);
                bundle.putInt("studentId", getIntent().getExtras().getInt("studentId"));
                openActivity(Portfoliov6SelectVideoActivity.class, bundle);
                break;
            case R.id.iv_add:
                showLoadDialog();
                LogUtils.d("zkf post web page");
                // Saves the current page, then opens page selection with the ids needed to create
                // a page after it. The dialog is cancelled right away, before the save request
                // returns.
                commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                cancelLoadDialog();
                if (portfoliov6Detail == null) {
                    return;
                }
                Intent intent = new Intent(act, AddPageSelectActivity.class);
                intent.putExtra("portfoliov6_rule_id", getIntent().getExtras().getInt("id"));
                intent.putExtra("klass", klassId);
                intent.putExtra("session_id", portfoliov6Detail.getSession_id());
                intent.putExtra("portfoliov6_id", portfoliov6Detail.getId());
                intent.putExtra("studentId", getIntent().getExtras().getInt("studentId"));
                // The new page's number falls between the current page and the next one. For
                // example, page_num 2 followed by 3 gives 2.5, and the last page with page_num 5
                // gives 6.0.
                intent.putExtra("page_num", currentPosition == portfolioLookList.size() - 1 ? portfolioLookList.get(currentPosition).getPage_num() + 1d : (portfolioLookList.get(currentPosition).getPage_num() + portfolioLookList.get(currentPosition + 1).getPage_num()) / 2d);
                startActivity(intent);
                break;
            case R.id.iv_add_assessment:
                //评价选择
                Bundle bundle2 = new Bundle();
                // Opens assessment selection for this student, session and portfolio.
                // portfoliov6Detail must already be loaded.
                bundle2.putInt("studentId", getIntent().getExtras().getInt("studentId"));
                bundle2.putInt("session", sessionId);
                bundle2.putInt("portfolio", portfoliov6Detail.getId());
                openActivity(PortfolioAssessmentSelectActivity.class, bundle2);
                break;
            case R.id.iv_delete:
                deletePageView();
                break;
            case R.id.iv_add_pic:
                LogUtils.d("zkf add pic");
                break;
            case R.id.iv_add_text:
                LogUtils.d("zkf add text");
                break;
            // Only saves the current page.
            case R.id.iv_add_page:
                showLoadDialog();
                LogUtils.d("zkf post web page");
                commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
                cancelLoadDialog();
                break;
            case R.id.iv_preview:
                previewPage();
                break;
            default:
                break;
        }
    }

    /**
     * Queues the current page into deleteList when its id is not -1, then asks for confirmation.
     */
    private void deletePageView() {
        if (portfolioLookList.get(currentPosition).getId() != -1) {
            deleteList.add(portfolioLookList.get(currentPosition));
        }
        showDeleteDialog();
    }

    /**
     * Cancel only closes the dialog. OK sends the delete request for the page at currentPosition
     * at the moment of the tap.
     */
    private void showDeleteDialog() {
        PortfolioDeleteDialog.Builder builder = new PortfolioDeleteDialog.Builder(act);
        builder.setMessage(R.string.remove_current_draw);
        builder.setTitle(R.string.remove);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePortfolioLook(portfolioLookList.get(currentPosition));
            }
        });
        builder.create().show();
    }

    /**
     * Deletes the page on the server, then removes it at currentPosition from both lists, keeping
     * them aligned.
     */
    private void deletePortfolioLook(PortfolioLook portfolioLook) {
        String url = ApiContainer.API_HOST + "/api/portfoliov6/page/delete/";
        JsonObject params = new JsonObject();
        params.addProperty("page_id", portfolioLook.getId());
        HttpManager.post(url, params, act, new HttpManager.OnResponse<Boolean>() {
            @Override
            public Boolean analyseResult(String response) {
                // Result is true when the body contains both "status" and a "1". For example,
                // {"status":1} gives true and {"status":0} gives false.
                if (response.contains("1") && response.contains("status")) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSuccess(final Boolean aBoolean) {
                // The page and its view are removed whether aBoolean is true or false; only the
                // rebuild below depends on it.
                portfolioLookList.remove(currentPosition);
                viewList.remove(currentPosition);
                viewAdapter.notifyDataSetChanged();
                // the removed page may have been the last one
                if (currentPosition < portfolioLookList.size()) {
                    portfolioLookList.get(currentPosition).setSelect(true);
                }
                portfolioLookAdapter.notifyDataSetChanged();
                // After the rebuild, the selection moves back one page 1000 ms later, clamped at
                // 0. For example, deleting index 2 of 4 leaves three pages and shows index 1,
                // while deleting index 0 stays at index 0.
                if (aBoolean) {
                    initViewPage();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentPosition = currentPosition - 1;
                            if (currentPosition < 0) {
                                currentPosition = 0;
                            }
                            for (int i = 0; i < portfolioLookList.size(); i++) {
                                if (i == currentPosition) {
                                    portfolioLookList.get(i).setSelect(true);
                                } else {
                                    portfolioLookList.get(i).setSelect(false);
                                }
                                portfolioLookAdapter.notifyDataSetChanged();
                            }
                            viewPager.setVisibility(View.VISIBLE);
                            viewPager.setCurrentItem(currentPosition);
                            heLayout.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Builds the preview map from page index times 100 to either the page's captured markup, its
     * html URL, or, for pages with no html URL, its cover image URL. The map is passed to the
     * preview screen as a Serializable SerMap.
     */
    private void previewPage() {
        Map<Integer, String> preview_html = new HashMap<>();
        for (int i = 0; i < portfolioLookList.size(); i++) {
            PortfolioLook portfolioLook = portfolioLookList.get(i);
            if (!TextUtils.isEmpty(portfolioLook.getHtml())) {
                // For example, page index 2 uses key 200. The URL put here is overwritten below
                // when mHtmlMap holds markup for it.
                preview_html.put(i * 100, portfolioLook.getHtml());
                if (mHtmlMap.size() > 0) {
                    for (Map.Entry<String, String> entry : mHtmlMap.entrySet()) {
                        if (portfolioLook.getHtml().equals(entry.getKey())) {
                            String s = entry.getValue();
                            preview_html.put(i * 100, s);
                        }
                    }
                } else {
                    preview_html.put(i * 100, portfolioLook.getHtml());
                }
            } else {
                preview_html.put(i * 100, portfolioLook.getImage_url());
            }
        }
        Intent intent = new Intent(getApplicationContext(), PortfolioIv6PreviewActivity.class);
        SerMap map = new SerMap();
        map.setMap(preview_html);
        Bundle bundle = new Bundle();
        bundle.putSerializable("preview_html", map);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Reloads the pages and advances the selection by one. The reselection runs 1000 ms later
     * whether or not the reload has returned.
     */
    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeTextStyleEvent(Portfoliov6RefreshEvent event) {
        initData();
        currentPosition++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < portfolioLookList.size(); i++) {
                    if (i == currentPosition) {
                        portfolioLookList.get(i).setSelect(true);
                    } else {
                        portfolioLookList.get(i).setSelect(false);
                    }
                    portfolioLookAdapter.notifyDataSetChanged();
                }
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(currentPosition);
                heLayout.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    /**
     * Only RESULT_OK is handled. Each result is forwarded to BridgeHandler, so the WebView work
     * runs from the handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_PHOTO:
                    if (data != null && data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The chosen photo URL is handed on as MSG_CHANGE_PORTFOLIO_PHOTO,
                            // which downloads it for cropping.
                            selectSrc = bundle.getString("photourl");
                            selectSrc.contains("?imageView2/1/w/");
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("choose_photo_url", selectSrc);
                            Message msg = mBridgeHandler.obtainMessage();
                            msg.what = MSG_CHANGE_PORTFOLIO_PHOTO;
                            msg.setData(bundle1);
                            mBridgeHandler.sendMessage(msg);
                        }
                    }
                    break;
                case REQUEST_CHOOSE_TEXT:
                    if (data != null && data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The edited text is trimmed and sent as MSG_CHANGE_TEXT_COMPLETE. A
                            // missing "change_text" key makes trim() throw.
                            selectText = bundle.getString("change_text").trim();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("choose_text_content", selectText);
                            Message msg = mBridgeHandler.obtainMessage();
                            msg.what = MSG_CHANGE_TEXT_COMPLETE;
                            msg.setData(bundle1);
                            mBridgeHandler.sendMessage(msg);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the crop from the image editor and asks the page to apply it through
     * MSG_REPLACE_PORTFOLIO_PHOTO.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEdit(EditImageEvent event) {
        mCrop = event.getCrop();
        mBridgeHandler.sendEmptyMessage(MSG_REPLACE_PORTFOLIO_PHOTO);
    }

    /**
     * Stores the QR code image path and runs the REQUEST_ADD_VIDEO case, which inserts it into the
     * current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectVideo(QrCodeEvent event) {
        qrcodeImage = event.getImagePath();
        mBridgeHandler.sendEmptyMessage(REQUEST_ADD_VIDEO);
    }

    /**
     * Saves the current page before inserting the chosen assessment, because the reload after
     * insertion replaces the page objects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAssessment(AssessmentSelectEvent event) {
        AssessmentModel.YearsBean.AssessmentsBean assessmentsBean = event.getAssessmentsBean();
        commitPageEdit(portfolioLookList.get(currentPosition), currentPosition);
        startAddAssessment(assessmentsBean);
    }

    /**
     * Posts the assessment link with portfolio, student, assessment, academic year, class, rule
     * and session. The response is not parsed; onSuccess only triggers refreshData.
     */
    private void startAddAssessment(AssessmentModel.YearsBean.AssessmentsBean assessmentsBean) {
        showLoadDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("portfoliov6", portfoliov6Detail.getId());
        jsonObject.addProperty("student", String.valueOf(getIntent().getExtras().getInt("studentId")));
        jsonObject.addProperty("assessment", assessmentsBean.getId());
        jsonObject.addProperty("academic_year", assessmentsBean.getYear());
        jsonObject.addProperty("klass_id", klassId);
        jsonObject.addProperty("portfoliov6_rule_id", portfoliov6_rule_id);
        jsonObject.addProperty("session_id", sessionId);
        HttpManager.post("/api/portfoliov6/insert_assessment/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String response) {
                return null;
            }

            @Override
            public void onSuccess(Object object) {
                refreshData();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Reloads the pages, then uses two timers. At 1500 ms it restyles the toolbar and closes the
     * dialog; at 2000 ms it reselects the page and shows it.
     */
    private void refreshData() {
        initData();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Keeps the index in range if the reload returned fewer pages. For example, index
                // 4 with four pages becomes 3.
                if (currentPosition >= portfolioLookList.size()) {
                    currentPosition = portfolioLookList.size() - 1;
                }
                for (int i = 0; i < portfolioLookList.size(); i++) {
                    if (i == currentPosition) {
                        portfolioLookList.get(i).setSelect(true);
                    } else {
                        portfolioLookList.get(i).setSelect(false);
                    }
                    portfolioLookAdapter.notifyDataSetChanged();
                }
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(currentPosition);
                heLayout.setVisibility(View.VISIBLE);
            }
        }, 2000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPosition >= portfolioLookList.size()) {
                    currentPosition = portfolioLookList.size() - 1;
                }
                setPositionEditStyle(currentPosition, portfoliov6Detail);
                cancelLoadDialog();
            }
        }, 1500);
    }

    /**
     * Receives page markup from JavaScript as "local_obj". Captures are requested after each edit
     * and when the keyboard hides.
     */
    class InJavaScriptLocalObj {

        /**
         * JavaScriptInterface methods run on a WebView background thread, not the main thread, so
         * the WebView reload is sent to mBridgeHandler as MSG_REFRESH_PAGE. The rest cleans the
         * markup and stores it in mHtmlMap.
         */
        @JavascriptInterface
        public void getSource(final String html_data) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("html_data", html_data);
                        LogUtils.d("zkf send msg");
                        Message msg = mBridgeHandler.obtainMessage();
                        msg.what = MSG_REFRESH_PAGE;
                        msg.setData(bundle);
                        mBridgeHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            LogUtils.d("zkf html_data:" + html_data);
            String firstHtml;
            // When the capture starts with "http", the key is its text up to and including the
            // first ".html" (+5 is the length of ".html"). Otherwise the key is the current page's
            // html URL.
            if (html_data.subSequence(0, 4).equals("http")) {
                firstHtml = html_data.substring(0, html_data.indexOf(".html") + 5);
            } else {
                firstHtml = portfolioLookList.get(currentPosition).getHtml();
            }
            // Keeps the text after the first ".html". Without any ".html", indexOf gives -1 and
            // the cut starts at index 4. The loop then drops two characters while the trimmed text
            // starts with "d>".
            String s = html_data.substring(html_data.indexOf(".html") + 5, html_data.length());
            while ((s.trim().substring(0, 2)).equals("d>")) {
                s = s.substring(2, s.length());
            }
            // Rewraps the kept markup as a full document, with a fresh html and head opening and
            // any "<head>" tag in the text removed.
            StringBuffer sb = new StringBuffer();
            sb.append("<html lang=\"en\">\n");
            sb.append("<head>\n");
            sb.append(s.replace("<head>", ""));
            sb.append("\n");
            sb.append("</html>");
            String htmlStr = sb.toString();
            // Removes the change_img and change_text marker tags and readonly attributes,
            // replacing each with a space, so the stored markup has none of them.
            if (htmlStr.contains("<b class=\"change_img\"></b>")) {
                htmlStr = htmlStr.replace("<b class=\"change_img\"></b>", " ");
            }
            if (htmlStr.contains("<b class=\"change_text\"></b>")) {
                htmlStr = htmlStr.replace("<b class=\"change_text\"></b>", " ");
            }
            if (htmlStr.contains("readonly=\"readonly\"")) {
                htmlStr = htmlStr.replace("readonly=\"readonly\"", " ");
            }
            // Cuts everything from the first "<script" up to, but not including, "</body>". This
            // drops the script tags that MSG_SHOW_HTML added before the body end. If either tag is
            // missing, indexOf gives -1 and substring throws, so nothing is stored.
            int index_start = htmlStr.indexOf("<script");
            int index_end = htmlStr.indexOf("</body>");
            StringBuffer html_content = new StringBuffer();
            html_content.append(htmlStr.substring(0, index_start));
            html_content.append(htmlStr.substring(index_end));
            // Overwrites any earlier capture of the same page, so mHtmlMap holds only the latest
            // markup per URL.
            mHtmlMap.put(firstHtml, html_content.toString());
            isWriting = false;
        }
    }

    /**
     * Handles all bridge messages. mBridgeHandler and the per-WebView instances given to Bridge
     * share this switch and the activity state. Most cases look up the WebView again from viewList
     * by currentPosition or by the message's position, rather than relying on the constructor's.
     */
    private class BridgeHandler extends Handler {
        private WebView webView;

        public BridgeHandler() {
        }

        /**
         * Used for the instance handed to each page's Bridge.
         */
        public BridgeHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Inserts the QR code image with qrCodeEdit, flags the current page, and then
                // requests a capture so mHtmlMap receives the updated markup.
                case REQUEST_ADD_VIDEO:
                    //添加二维码的操作
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("src", qrcodeImage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isWriting = true;
                    portfolioLookList.get(currentPosition).setEdit(true);
                    webView = viewList.get(currentPosition).findViewById(R.id.webView);
                    webView.loadUrl("javascript:qrCodeEdit(" + jsonObject.toString() + ")");
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");
                    break;
                case MSG_OPEN_PHOTO_LIST:
                    // Drops repeats within 1000 ms. For example, accepted at t=0, a second tap at
                    // 600 ms is ignored and one at 1200 ms is accepted. The comparison is strict,
                    // so exactly 1000 ms is still ignored.
                    if (System.currentTimeMillis() - lastClickTime > INTERVAL_TIME) { //修复重复点的情况
                        lastClickTime = System.currentTimeMillis();
                        Log.i("Slide", "--->>> webToJs 01");
                        Bundle bundle = msg.getData();
                        selectId = bundle.getString("id");
                        selectHeight = bundle.getString("height");
                        selectWidth = bundle.getString("width");
                        selectSrc = bundle.getString("src");
                        // The timestamp is already updated, so a message with no id still starts a
                        // new debounce window.
                        if (selectId == null) {
                            return;
                        }
                        Intent intent = new Intent(act, Portfoliov6EditPictureActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("klass", klassId);
                        bundle1.putInt("studentId", getIntent().getExtras().getInt("studentId"));
                        bundle1.putString("200", bundle.getString("src"));
                        intent.putExtras(bundle1);
                        startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
                    }
                    break;
                case MSG_WRITE_TEXT:
                    Log.i("Slide", "--->>> webToJs 02");
                    Bundle bundle_text = msg.getData();
                    selectTextId = bundle_text.getString("id");
                    selectText = bundle_text.getString("text");
                    Intent intent_text = new Intent(act, PortfolioEditContentActivity.class);
                    intent_text.putExtra("isFromWebView", true);
                    intent_text.putExtra("text_content", selectText);
                    startActivityForResult(intent_text, REQUEST_CHOOSE_TEXT);
                    break;
                // Posted rather than run inline, so it runs after the current message finishes. It
                // sends the element's needed size and the crop geometry to getStyle and flags the
                // current page.
                case MSG_REPLACE_PORTFOLIO_PHOTO:
                    Log.i("Slide", "--->>> webToJs 04");
                    mBridgeHandler.post(new Runnable() {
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
                                // Top and left offsets are negated. For example, a crop top of 40
                                // is sent as -40.
                                data.put("cut_box_top", mCrop.getTopParam() * -1);
                                data.put("cut_box_left", mCrop.getLeftParam() * -1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            portfolioLookList.get(currentPosition).setEdit(true);
                            webView = viewList.get(currentPosition).findViewById(R.id.webView);
                            webView.loadUrl("javascript:" + "getStyle(" + data.toString() + ")");
                        }
                    });
                    break;
                // The load dialog shown here stays up until the download finishes or fails.
                case MSG_CHANGE_PORTFOLIO_PHOTO:
                    Log.i("Slide", "--->>> webToJs 03");
                    showLoadDialog();
                    Bundle bundle_photo = msg.getData();
                    String choose_photo_url = bundle_photo.getString("choose_photo_url");
                    LogUtils.d("mcl choose url:" + choose_photo_url);
                    download(choose_photo_url);
                    break;
                // Sends the selected element's id, src and style to imgEdit. The capture
                // afterwards wraps the innerHTML in '<head>' and '</head>' text.
                case MSG_RECEIVE_HTMRL_STYLE:
                    Log.i("Slide", "--->>> webToJs 05");
                    Bundle data = msg.getData();
                    selectStyle = data.getString("style");
                    mBridgeHandler.post(new Runnable() {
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
                            webView = viewList.get(currentPosition).findViewById(R.id.webView);
                            Log.i("mcl WebView", "--->> loadurl--03" + "  onPageFinished ");
                            webView.loadUrl("javascript:" + "imgEdit(" + data.toString() + ")");
                            LogUtils.d("mcl data.toString:" + data.toString());
                            webView.loadUrl("javascript:window.local_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                        }
                    });

                    break;
                // Prepares a downloaded page for editing and loads it into the view at the
                // message's position, which may differ from currentPosition.
                case MSG_SHOW_HTML:
                    Log.i("Slide", "--->>> webToJs 07");

                    Bundle html = msg.getData();
                    String html_data = html.getString("html_data");
                    String html_url = html.getString("html_url");
                    int position = html.getInt("position");
                    // Turns each "plaintext-only" into "readonly" before loading.
                    String replace_url = html_data.replace("plaintext-only", "readonly");
                    int index_start = replace_url.indexOf("</body>");
                    StringBuilder html_have_code = new StringBuilder();
                    if (index_start != -1) {
                        html_have_code.append(replace_url.substring(0, index_start));
                    }
                    // Inserts the Content-Type and viewport meta tags and the jQuery and
                    // portfoliov6.js asset scripts just before the first "</body>". If the HTML
                    // has no "</body>", only this inserted block is loaded.
                    html_have_code.append("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">" +
                            "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\">" +
                            "<script src=\"file:///android_asset/jquery-3.3.1.min.js\"></script>\n" +
                            "    <script type=\"text/javascript\"" +
                            "src=\"file:///android_asset/portfoliov6.js\"></script>\n");
                    if (index_start != -1) {
                        html_have_code.append(replace_url.substring(index_start));
                    }
                    webView = viewList.get(position).findViewById(R.id.webView);
                    // The page URL is the base URL, so relative links in the page resolve against
                    // it.
                    webView.loadDataWithBaseURL(html_url,
                            html_have_code.toString(),
                            "text/html", "utf-8", null);//这个方法的原理是：将所用到的文件转换成字符串，再通过这个方法加载进来
                    break;
                // Sent by the pages callback once portfolioLookList is filled.
                case MSG_SHOW_HTML_PAGES:
                    initViewPage();
                    break;
                // Sends the edited text to textEdit for the element chosen in MSG_WRITE_TEXT,
                // flags the page and requests a capture.
                case MSG_CHANGE_TEXT_COMPLETE:
                    Log.i("Slide", "--->>> webToJs 06");
                    String text = msg.getData().getString("choose_text_content");
                    JSONObject data1 = new JSONObject();
                    try {
                        data1.put("id", selectTextId);
                        data1.put("text", text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isWriting = true;
                    portfolioLookList.get(currentPosition).setEdit(true);
                    webView = viewList.get(currentPosition).findViewById(R.id.webView);
                    webView.loadUrl("javascript:" + "textEdit(" + data1.toString() + ")");
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");
                    break;
                case MSG_REFRESH_PAGE:
                    // Sent by getSource for every capture.
                    String htmlData = msg.getData().getString("html_data");
                    LogUtils.d("mcl htmlData1  s: " + portfolioLookList.get(currentPosition).getHtml() + " htmlData1:" + htmlData);
                    LogUtils.d("mcl currentPosition:" + currentPosition);
                    oldHtml = htmlData;
                    // Every capture is taken from the current page, so its WebView is reloaded,
                    // with the current page URL as base. The captured markup is kept in oldHtml.
                    webView = viewList.get(currentPosition).findViewById(R.id.webView);
                    webView.loadDataWithBaseURL(portfolioLookList.get(currentPosition).getHtml(), htmlData,
                            "text/html", "utf-8", null);//这个方法的原理是：将所用到的  文件转换成字符串，再通过这个方法加载进来
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Last raw capture received in MSG_REFRESH_PAGE.
     */
    String oldHtml;

    /**
     * Field initializers run in textual order while the activity is constructed on the main
     * thread, so this handler exists before onBindFinish and its messages are handled on the main
     * thread.
     */
    private BridgeHandler mBridgeHandler = new BridgeHandler();
    /**
     * Cleared and refilled with one RatioItem, the element's width-to-height ratio, each time a
     * download completes.
     */
    private ArrayList<RatioItem> dataList = new ArrayList<>();
    /**
     * Last crop received through onEdit and read by MSG_REPLACE_PORTFOLIO_PHOTO.
     */
    private Crop mCrop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfoliov6_edit;
    }


    /**
     * Pager adapter over prebuilt page views. instantiateItem attaches the stored view itself
     * instead of creating a new one.
     */
    public class MviewAdapter extends PagerAdapter {
        private List<View> viewList;

        public MviewAdapter(List<View> viewList) {
            // Keeps a reference to the list passed in. initViewPage passes the activity's
            // viewList, so removals there change this adapter's count.
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and re-add every page on each
            // notifyDataSetChanged, so removed views disappear from the pager.
            return POSITION_NONE;
        }
    }
}
