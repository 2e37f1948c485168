/*
 * Shows and edits the pages of one student portfolio. getHtmlData loads the page list from the
 * server and sorts it by page_num into pagesList. BridgeHandler, a Handler on the main thread,
 * then has initViewPage build one WebView per non-free page for the ViewPager, plus a thumbnail
 * strip over the same list. Each WebView's HTML is fetched on a background thread and loaded by
 * MSG_SHOW_HTML with helper scripts inserted; later messages to BridgeHandler, including those
 * built from activity results, replace images (by download or gallery, then crop) and text, and
 * InJavaScriptLocalObj captures the edited document into mHtmlMap. Whenever the user switches
 * pages, goes back or submits, the page at mPosition is saved, by updatePortfolioPage from
 * mHtmlMap or by an UpdateFreePageEvent for free pages. The select* fields and mCrop carry one
 * edit across several messages and must be filled before the messages that read them.
 */
package com.zenvetia.diibear.module.portfolio;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.DrawCreateAddModelEvent;
import com.zenvetia.diibear.event.RefreshFreeEvent;
import com.zenvetia.diibear.event.RefreshPortfolioEvent;
import com.zenvetia.diibear.event.ScreenSaveEvent;
import com.zenvetia.diibear.event.UpdateEvent;
import com.zenvetia.diibear.event.UpdateFreePageEvent;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.portfoliov6.Crop;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.PagesFreeEntity;
import com.zenvetia.diibear.model.PorifolioIvHtml;
import com.zenvetia.diibear.model.Portfolio4Detail;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.model.SerMap;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newassessment.ParentLanguageActivity;
import com.zenvetia.diibear.module.portfolio.adapter.Portfolio4BotttomAdapter;
import com.zenvetia.diibear.module.portfolio.fragment.StudentDrawModelFreeFragment;
import com.zenvetia.diibear.util.Bridge;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.HtmlUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.PortfolioDialog;
import com.zenvetia.diibear.view.Dialog.SendToTeacherDialog;
import com.zenvetia.diibear.view.HorizontalExpandMenu;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.NoScrollViewPager;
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
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioListActivity extends BaseActivity {
    /**
     * Request code for EditImageActivity, which is started both from download and from the gallery
     * result. Its RESULT_OK answer carries the Crop that MSG_REPLACE_PORTFOLIO_PHOTO then sends to
     * the page script.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    /**
     * Request code for PortfolioAlbumListActivity, opened from the photo dialog. Its photourl
     * extra is forwarded as MSG_CHANGE_PORTFOLIO_PHOTO, the same path a MomentPhotos event takes
     * in getOnlinePic.
     */
    public static final int REQUEST_CHOOSE_PHOTO = 1000;
    /**
     * Request code for ParentLanguageActivity, opened by MSG_WRITE_TEXT. The trimmed change_text
     * extra comes back as MSG_CHANGE_TEXT_COMPLETE.
     */
    public static final int REQUEST_CHOOSE_TEXT = 1001;
    public static final int REQUEST_ADD_PAGE_VIEW = 1002;
    /**
     * What-codes for BridgeHandler, all dispatched by one switch, so the values must stay distinct
     * from one another. MSG_SHOW_HTML_PAGES builds the pager after the first load;
     * MSG_SHOW_HTML_PAGES_ADD also restores the page at mPosition after a refresh.
     */
    public static final int MSG_SHOW_HTML_PAGES_ADD = 1003;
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
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.text_time)
    CustomerTextView text_time;
    @BindView(R.id.text_title_child_name)
    CustomerTextView text_page;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    @BindView(R.id.linear_delete)
    LinearLayout linear_delete;
    @BindView(R.id.fragmentContent)
    FrameLayout fragmentContent;
    @BindView(R.id.tv_delete)
    CustomerTextView tv_delete;
    @BindView(R.id.he_layout)
    HorizontalExpandMenu he_layout;
    @BindView(R.id.he_layout_free)
    HorizontalExpandMenu he_layout_free;
    @BindView(R.id.tv_moveUp)
    CustomerTextView tv_moveUp;
    @BindView(R.id.tv_moveDown)
    CustomerTextView tv_moveDown;
    @BindView(R.id.linear_moveUp)
    LinearLayout linear_moveUp;
    @BindView(R.id.linear_moveDown)
    LinearLayout linear_moveDown;
    @BindView(R.id.linear_botton)
    LinearLayout linear_botton;
    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    @BindView(R.id.tv_portfolio_remind)
    CustomerTextView tv_portfolio_remind;
    @BindView(R.id.relative_all)
    RelativeLayout relative_all;
    @BindView(R.id.btn_edit_again)
    Button btn_edit_again;
    /**
     * One inflated WebView layout per non-free entry of pagesList, in list order. MviewAdapter
     * holds this same list object, so clearing and refilling it in initViewPage changes what the
     * pager shows.
     */
    private List<View> viewList = new ArrayList<>();
    private LayoutInflater inflater;
    private MviewAdapter viewAdapter;
    /**
     * Index into pagesList of the page the user last picked in the bottom strip. Saving, deleting,
     * adding a page and every page script call in BridgeHandler act on this index.
     */
    private int mPosition = 0;
    /**
     * Pages of the portfolio, sorted by ascending page_num after each load. The bottom adapter was
     * built over this same list, so in-place changes show there after notifyDataSetChanged.
     */
    private List<Portfolio4Detail> pagesList = new ArrayList<>();
    private List<PorifolioIvHtml.PagesBean> deleteList = new ArrayList<>();
    /**
     * Edited page HTML captured by getSource, keyed by the page's URL. updatePortfolioPage sends
     * an entry only when its key equals the page's html_url, and previewPortfolio prefers it over
     * the remote URL.
     */
    private Map<String, String> mHtmlMap = new HashMap<>();
    private Portfolio4BotttomAdapter portfolio4BotttomAdapter = new Portfolio4BotttomAdapter(pagesList);
    private boolean isWriting = false;
    private String subject;
    private String str_host_name;
    private PortfolioIv.PortfoliosBean portfolioIv;
    private boolean isSecondEnter = false;
    private int klass_id = 0;
    private FragmentManager fm = getSupportFragmentManager();
    private FragmentTransaction transaction = getFragmentManager().beginTransaction();
    private int screenHeight;
    private int screenWidth;
    /**
     * Free-page entries. Each entry's tag is compared with a pagesList index to find
     * freePageIndex. initViewPage clears the list at every rebuild, and other classes reach the
     * live list through getPagesEntities.
     */
    public List<PagesFreeEntity> pagesEntities = new ArrayList<>();
    private boolean isAdded;
    private boolean added;
    private int portfolio_status;
    private int status;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * State of the element being edited, as reported in MSG_OPEN_PHOTO_LIST and MSG_WRITE_TEXT.
     * selectWidth and selectHeight are numeric strings parsed with Float.parseFloat when
     * EditImageActivity starts and when the crop JSON is built, so they must be set before either
     * step.
     */
    private String selectId;
    private String selectStyle;
    private String selectHeight;
    private String selectWidth;
    private String selectSrc;
    private String selectText;
    private String selectTextId;
    //当前自由页在pagesEntities中的索引
    private int freePageIndex = 0;
    private int style_id;
    /**
     * Handles what-code 102, which is sent after a free page is chosen. While freePageIndex is
     * still inside pagesEntities, it shows fragmentContent and posts UpdateEvent(true). The
     * delayed page switch after a strip tap also runs through this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // An index equal to or beyond pagesEntities.size(), for example 0 when the list is
                // empty, leaves the free-page container as it was.
                case 102:
                    LogUtils.d("zkf freePageIndex:" + freePageIndex);
                    if ((freePageIndex) < pagesEntities.size()) {
                        fragmentContent.setVisibility(View.VISIBLE);
                        StudentDrawModelFreeFragment.newInstance(freePageIndex, freePageIndex);
                        postEvent(new UpdateEvent(true));

                    }
                    break;
            }
        }
    };
    /**
     * Created on the main thread by the field initializer, so every message and Runnable sent to
     * it from a background thread or script callback runs on the UI thread.
     */
    private BridgeHandler mBridgeHandler = new BridgeHandler();
    private boolean canClick = true;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initData must run first: portfolioIv comes from the Intent and is read by both title-bar
        // actions and the status check below.
        initData();
        view_pager.setScrollable(false);
        klass_id = getIntent().getIntExtra("klass_id", 0);
        style_id = getIntent().getIntExtra("style_id", 0);
        titleBar.setRightAction(R.string.submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("slide", "--->>> titleBar submit");
                // Saving uses mPosition, so it is skipped when pagesList is empty.
                if (pagesList.isEmpty()) {
                    showSubmitDialog();
                    return;
                }
                // Before the confirmation dialog, the current page is saved. A free page is handed
                // to whoever subscribes to UpdateFreePageEvent. Other pages go to
                // updatePortfolioPage, which sends nothing unless mHtmlMap holds edited HTML for
                // that page.
                if (pagesList.get(mPosition).isFreePage()) {
                    Portfolio4Detail portfolio4Detail = pagesList.get(mPosition);
                    postEvent(new UpdateFreePageEvent(portfolio4Detail.getName(),
                            portfolio4Detail.getHtml_url(),
                            portfolio4Detail.getTag_id(),
                            portfolio4Detail.getImage_url(),
                            portfolio4Detail.getType(),
                            portfolio4Detail.getId(),
                            portfolio4Detail.getPage_num(),
                            portfolio4Detail.getPage_id(),
                            portfolio4Detail.getJson_str(),
                            portfolio4Detail.isIs_valid(),
                            portfolioIv.getId()));
                } else {
                    updatePortfolioPage(pagesList.get(mPosition), mPosition);
                }
                showSubmitDialog();
            }
        });
        // Back in the title bar saves the current page the same way, shows the load dialog and
        // finishes after 2000 ms, so the save request is already started when the screen closes.
        // With no pages it finishes at once.
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagesList != null && pagesList.size() > 0) {
                    showLoadDialog();
                    if (pagesList.get(mPosition).isFreePage()) {
                        Portfolio4Detail portfolio4Detail = pagesList.get(mPosition);
                        postEvent(new UpdateFreePageEvent(portfolio4Detail.getName(),
                                portfolio4Detail.getHtml_url(),
                                portfolio4Detail.getTag_id(),
                                portfolio4Detail.getImage_url(),
                                portfolio4Detail.getType(),
                                portfolio4Detail.getId(),
                                portfolio4Detail.getPage_num(),
                                portfolio4Detail.getPage_id(),
                                portfolio4Detail.getJson_str(),
                                portfolio4Detail.isIs_valid(),
                                portfolioIv.getId()));
                    } else {
                        updatePortfolioPage(pagesList.get(mPosition), mPosition);
                    }
                    // Runs 2000 ms later on mBridgeHandler. RefreshFreeEvent here carries
                    // freePageIndex, an index into pagesEntities.
                    mBridgeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("zkf finish 2");
                            postEvent(new RefreshFreeEvent(freePageIndex));
                            finish();
                        }
                    }, 2000);

                } else {
                    finish();
                }
            }
        });
        // A status of 1 shows a read-only summary, unless the Intent marked a second entry. The
        // submit action, the bottom bar, the edit menu and the pager are hidden, and the reminder
        // is rendered from HTML whose second span is coloured with color_child_avatar_border.
        // btn_edit_again later switches to the editing layout through initShowContent.
        if (portfolioIv.getStatus() == 1 && !isSecondEnter) {
            titleBar.setRightActionVisible(View.GONE);
            linear_botton.setVisibility(View.GONE);
            linear_content.setVisibility(View.VISIBLE);
            he_layout.setVisibility(View.GONE);
            view_pager.setVisibility(View.GONE);
            text_time.setPadding(0, 0, 0, 0);
            text_time.setText(portfolioIv.getName());
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("<font>")
                    .append(String.format(getResources().getString(R.string.portfolio_iv_remind), portfolioIv.getName()))
                    .append("</font>")
                    .append("<font color=\'")
                    .append(getResources().getColor(R.color.color_child_avatar_border))
                    .append("'>")
                    .append(getResources().getString(R.string.portfolio_iv_submit))
                    .append("</font>");
            tv_portfolio_remind.setText(Html.fromHtml(stringBuffer.toString()));
        } else {
            initShowContent();
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;   // 屏幕高度（像素）
        screenWidth = metrics.widthPixels;   // 屏幕宽度（像素）
    }


    /**
     * Switches to the editing layout and starts the first load. getHtmlData(false) ends in
     * MSG_SHOW_HTML_PAGES, which builds the pager from scratch.
     */
    private void initShowContent() {
        titleBar.setRightActionVisible(View.VISIBLE);
        linear_botton.setVisibility(View.VISIBLE);
        view_pager.setVisibility(View.VISIBLE);
        linear_content.setVisibility(View.GONE);
        getHtmlData(false);
    }

    /**
     * Fetches the portfolio's pages. analyseResult reads the optional status field, refills
     * pagesList with one Portfolio4Detail per entry of the pages array, each marked as not free,
     * and returns that same list object. onSuccess sorts the list and hands the rebuild to
     * BridgeHandler. isRefresh selects MSG_SHOW_HTML_PAGES_ADD, which also jumps back to
     * mPosition.
     */
    private void getHtmlData(boolean isRefresh) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("student_portfolio_id", portfolioIv.getId() + "");
        HttpManager.get("/api/pay/portfolios/student_portfolio_pages/", params,
                this, new HttpManager.OnResponse<List<Portfolio4Detail>>() {
                    @Override
                    public List<Portfolio4Detail> analyseResult(String body) {
                        LogUtils.d("zkf body:" + body);
                        JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                        if (jsonObject.has("status")) {
                            status = jsonObject.get("status").getAsInt();
                        }
                        // The list is emptied before the pages field is checked, so an answer
                        // without pages leaves pagesList empty. onSuccess then sends no message,
                        // so the views built earlier stay on screen.
                        if (pagesList.size() > 0) {
                            pagesList.clear();
                        }
                        List<PorifolioIvHtml.PagesBean> pagesBeans = new ArrayList<>();
                        if (jsonObject.has("pages")) {
                            pagesBeans.addAll(Arrays.asList(JsonUtils.fromJson(jsonObject.get("pages").getAsJsonArray(), PorifolioIvHtml.PagesBean[].class)));
                            if (pagesBeans.size() > 0)
                                for (PorifolioIvHtml.PagesBean bean : pagesBeans) {
                                    Portfolio4Detail pagesBean = new Portfolio4Detail();
                                    pagesBean.setName(bean.getName());
                                    pagesBean.setHtml_url(bean.getHtml_url());
                                    pagesBean.setTag_id(bean.getTag_id());
                                    pagesBean.setImage_url(bean.getImage_url());
                                    pagesBean.setType(bean.getType());
                                    pagesBean.setId(bean.getId());
                                    pagesBean.setPage_num(bean.getPage_num());
                                    pagesBean.setPage_id(bean.getPage_id());
                                    pagesBean.setTag_id(bean.getTag_id());
                                    pagesBean.setFreePage(false);
                                    pagesBean.setDetail_type(bean.getDetail_type());
                                    pagesList.add(pagesBean);
                                }
                        }
                        return pagesList;
                    }
                    @Override
                    public void onSuccess(List<Portfolio4Detail> pagesBeans) {
                        if (pagesBeans.size() > 0) {
                            // Ascending page_num. Collections.sort is stable, so pages with equal
                            // page_num keep the server's order. page_num is fractional because new
                            // pages get a midpoint, for example 2.5 between 2 and 3.
                            Collections.sort(pagesList, new Comparator<Portfolio4Detail>() {
                                @Override
                                public int compare(Portfolio4Detail entity, Portfolio4Detail t1) {
                                    if (entity.getPage_num() > t1.getPage_num()) {
                                        return 1;
                                    } else if (entity.getPage_num() < t1.getPage_num()) {
                                        return -1;
                                    }
                                    return 0;
                                }
                            });
                            // isRefresh is true only for the reload started by
                            // RefreshPortfolioEvent.
                            if (isRefresh) {
                                mBridgeHandler.sendEmptyMessage(MSG_SHOW_HTML_PAGES_ADD);
                            } else {
                                mBridgeHandler.sendEmptyMessage(MSG_SHOW_HTML_PAGES);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds everything shown from pagesList: a WebView per non-free page, the bottom strip and
     * its click handling, and MviewAdapter. free_num counts the non-free pages seen so far, so it
     * is the view's index in viewList and the position MSG_SHOW_HTML later loads into. For pages
     * [free, normal, normal], list entries 1 and 2 get WebViews 0 and 1.
     */
    private void initViewPage() {
        viewList.clear();
        inflater = LayoutInflater.from(this);
        int free_num = 0;
        pagesEntities.clear();
        for (int i = 0; i < pagesList.size(); i++) {
            if (!pagesList.get(i).isFreePage()) {
                View view = inflater.inflate(R.layout.layout_js_webview, null);
                WebView webView = view.findViewById(R.id.webView);
                initWebView(webView, free_num, pagesList.get(i).getHtml_url());
                viewList.add(view);
                free_num += 1;
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        rv_data.setLayoutManager(manager);
        rv_data.setAdapter(portfolio4BotttomAdapter);
        portfolio4BotttomAdapter.notifyDataSetChanged();
        // A tap first saves the page currently shown, then switches to the tapped page after 2000
        // ms. mPosition is updated right away, so the delayed switch, and any save started within
        // those two seconds, already act on the new index. The load dialog closes after 1500 ms,
        // before the switch.
        portfolio4BotttomAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (pagesList.get(mPosition).isFreePage()) {
                    Portfolio4Detail portfolio4Detail = pagesList.get(mPosition);
                    postEvent(new UpdateFreePageEvent(portfolio4Detail.getName(),
                            portfolio4Detail.getHtml_url(),
                            portfolio4Detail.getTag_id(),
                            portfolio4Detail.getImage_url(),
                            portfolio4Detail.getType(),
                            portfolio4Detail.getId(),
                            portfolio4Detail.getPage_num(),
                            portfolio4Detail.getPage_id(),
                            portfolio4Detail.getJson_str(),
                            portfolio4Detail.isIs_valid(),
                            portfolioIv.getId()));
                } else {
                    updatePortfolioPage(pagesList.get(mPosition), mPosition);
                }
                showLoadDialog();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (pagesList.get(position).isFreePage()) {
                            canClick = false;
                            fragmentContent.setVisibility(View.VISIBLE);
                            view_pager.setVisibility(View.GONE);
                            he_layout.setVisibility(View.GONE);
                            he_layout_free.setVisibility(View.VISIBLE);
                            int position_index = 0;
                            int i = 0;
                            // Picks the last pagesEntities entry whose tag equals the tapped
                            // pagesList index, or 0 when none matches. For example, tags [1, 4]
                            // with position 4 give freePageIndex 1.
                            for (PagesFreeEntity pagesFreeEntity : pagesEntities) {
                                if (pagesFreeEntity.getTag() == position) {
                                    position_index = i;
                                }
                                i++;
                            }
                            freePageIndex = position_index;
                            LogUtils.d("zkf position_index:" + position_index + "  freePageIndex:" + freePageIndex);
                            mHandler.sendEmptyMessage(102);
                            // The counter is 1-based over all pages: position 2 of 5 shows 3/5.
                            text_page.setText(String.valueOf(position + 1) + "/" + String.valueOf(pagesList.size()));
                        } else {
                            fragmentContent.setVisibility(View.INVISIBLE);
                            view_pager.setVisibility(View.VISIBLE);
                            view_pager.setCurrentItem(position);
                            he_layout.setVisibility(View.VISIBLE);
                            he_layout_free.setVisibility(View.GONE);
                        }
                    }
                }, 2000);

                mPosition = position;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("zkf show loaddialog ");
                        cancelLoadDialog();

                    }
                }, 1500);
            }
        });

        initViewAdapter();
        // Page 0, when present, is read to choose the initial layout.
        if (!pagesList.isEmpty() && pagesList.get(0).isFreePage()) {
            fragmentContent.setVisibility(View.VISIBLE);
            view_pager.setVisibility(View.GONE);
            he_layout.setVisibility(View.GONE);
            he_layout_free.setVisibility(View.VISIBLE);
            for (PagesFreeEntity pagesFreeEntity : pagesEntities) {
                int tag = pagesFreeEntity.getTag();
            }
            // For a first page that is free, the counter uses free_num + 1, which is the count of
            // non-free pages plus one, over the total.
            text_page.setText(String.valueOf(free_num + 1) + "/" + String.valueOf(pagesList.size()));
        }
    }

    /**
     * Installs a new MviewAdapter over the shared viewList and updates the counter whenever a page
     * is selected. Swiping is turned off in onBindFinish, so selection changes come from
     * setCurrentItem calls.
     */
    private void initViewAdapter() {
        viewAdapter = new MviewAdapter(viewList);
        view_pager.setAdapter(viewAdapter);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                text_page.setText(String.valueOf(position + 1) + "/" + String.valueOf(pagesList.size()));
                Log.i("Slide", "--->>> mPosition = " + mPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reads the Parcelable portfolio and the secondEnter flag from the starting Intent. Both must
     * be read before onBindFinish calls portfolioIv.getStatus().
     */
    private void initData() {
        Intent intent = this.getIntent();
        portfolioIv = (PortfolioIv.PortfoliosBean) intent.getParcelableExtra("portfolio");
        isSecondEnter = intent.getBooleanExtra("secondEnter", false);
    }
    /**
     * Resets the counter to 1 over the current page count and shows the portfolio name.
     */
    private void initTitle() {
        text_time.setText(portfolioIv.getName());
        text_page.setText("1" + "/" + String.valueOf(pagesList.size()));
        text_time.setPadding(0, 0, 0, 0);
        text_page.setVisibility(View.VISIBLE);
    }

    /**
     * Configures one page WebView and loads its HTML off the main thread. JavaScript is on, with
     * no cache and no DOM storage. Two script interfaces are added: jsInterface, a Bridge given
     * this Activity, the WebView and a BridgeHandler that holds it; and local_obj, which reports
     * page source to getSource. position is the view's index in viewList, not in pagesList.
     */
    private void initWebView(WebView mWebView, int position, String html_url) {

        //声明WebSettings子类
        WebSettings webSettings = mWebView.getSettings();

        //如果访问的页面中有JavaScript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(false);

        webSettings.setSaveFormData(true);
        webSettings.setAppCacheEnabled(false);

        //不使用缓存，关闭 DOM storage
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);
        mWebView.setScrollContainer(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容模式下允许混合内容（图片等），不加载不安全的脚本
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
        mWebView.addJavascriptInterface(new Bridge(this, mWebView, new BridgeHandler(mWebView)), "jsInterface");
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        mWebView.getSettings().setUseWideViewPort(true);
        // These calls run after the earlier settings, so the wide viewport is used and overview
        // mode ends up on, not off.
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // HtmlUtils.getHtml runs on a new thread and its result returns to the main thread as
        // MSG_SHOW_HTML. If the fetch throws, only the stack trace is printed and that page stays
        // blank.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String html_data = HtmlUtils.getHtml(html_url);
                    Bundle bundle = new Bundle();
                    bundle.putString("html_data", html_data);
                    LogUtils.d("zkf html_data:" + html_data);
                    bundle.putString("html_url", html_url);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_list_detail;
    }

    /**
     * One click handler for both editing menus. Buttons in the free-page menu post events or open
     * screens for the free-page editor; the web-page buttons preview, delete, or add a page after
     * the current one.
     */
    @OnClick({R.id.iv_preview, R.id.iv_add_pic_free, R.id.iv_edit_pic_free, R.id.iv_edit_text_free, R.id.iv_delete_pic_free,
            R.id.iv_preview_pic_free, R.id.linear_delete, R.id.iv_add_pic, R.id.iv_delete, R.id.btn_edit_again,
            R.id.iv_save_model_free, R.id.linear_moveUp, R.id.linear_moveDown})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_preview:
                previewPortfolio();
                break;
            case R.id.iv_save_model_free:
                postEvent(new ScreenSaveEvent());
                break;
            case R.id.linear_delete:
                deletePageView();
                break;
            case R.id.iv_edit_pic_free:
                postEvent(new DrawCreateAddModelEvent());
                break;
            case R.id.iv_edit_text_free:
                openEditTextActivity();
                break;
            case R.id.iv_delete_pic_free:
                LogUtils.d("zkf delete true");
                showDeleteDialog(true);
                break;
            case R.id.iv_delete:
                LogUtils.d("zkf delete false");
                showDeleteDialog(false);
                break;
            case R.id.iv_preview_pic_free:
                previewPortfolio();
                break;
            // Leaves the read-only summary shown for status 1: reloads the pages into the editing
            // layout and shows the web-page menu.
            case R.id.btn_edit_again:
                initShowContent();
                he_layout.setVisibility(View.VISIBLE);
                break;
            // The new page is placed after the current one. Its page_num is the midpoint of the
            // current and next page_num, current + 0.5 on the last page, or 1 when there are no
            // pages. For example, 2 and 3 give 2.5. Repeated inserts after page 2 halve the gap:
            // 2.5, 2.25, 2.125.
            case R.id.iv_add_pic:
                Intent intent_add_pic = new Intent(act, AddPortfolioV5PageActivity.class);
                intent_add_pic.putExtra("klass_id", klass_id);
                intent_add_pic.putExtra("style_id", style_id);
                LogUtils.d("zkf style_id:" + style_id);
                intent_add_pic.putExtra("portfolio_id", portfolioIv.getId());
                intent_add_pic.putExtra("free_size", pagesEntities.size());
                double page_num = 0;
                if (pagesList.size() == 0) {
                    page_num = 1;
                } else {
                    if (mPosition == pagesList.size() - 1) {
                        page_num = pagesList.get(mPosition).getPage_num() + 0.5;
                    } else {
                        page_num = (pagesList.get(mPosition).getPage_num()
                                + pagesList.get(mPosition + 1).getPage_num()) / 2.0;
                        LogUtils.d("zkf page_num:" + page_num + "  pagesList.get(mPosition).getPage_num():"
                                + pagesList.get(mPosition).getPage_num() + "pagesList.get(mPosition+1).getPage_num():" + pagesList.get(mPosition + 1).getPage_num());
                    }
                }
                intent_add_pic.putExtra("page_num", page_num);
                startActivity(intent_add_pic);
                break;
            // Uses the same placement rule as iv_add_pic, but without the branch for an empty
            // list, so pagesList must hold a page at mPosition before this runs.
            case R.id.iv_add_pic_free:
                Intent intent_add_pic_free = new Intent(act, AddPortfolioActivity.class);
                intent_add_pic_free.putExtra("klass_id", klass_id);
                intent_add_pic_free.putExtra("style_id", style_id);
                intent_add_pic_free.putExtra("portfolio_id", portfolioIv.getId());
                intent_add_pic_free.putExtra("free_size", pagesEntities.size());
                double page_num1 = 0;
                if (mPosition == pagesList.size() - 1) {
                    page_num1 = pagesList.get(mPosition).getPage_num() + 0.5;
                } else {
                    page_num1 = (pagesList.get(mPosition).getPage_num()
                            + pagesList.get(mPosition + 1).getPage_num()) / 2.0;
                    LogUtils.d("zkf page_num:" + page_num1 + "  pagesList.get(mPosition).getPage_num():"
                            + pagesList.get(mPosition).getPage_num() + "pagesList.get(mPosition+1).getPage_num():" + pagesList.get(mPosition + 1).getPage_num());
                }
                intent_add_pic_free.putExtra("page_num", page_num1);
                startActivity(intent_add_pic_free);
                break;
            default:
                break;
        }
    }

    //预览Portfolio,把image_url与html放到Map
    private void previewPortfolio() {
        // For a page with html_url, the value starts as that URL and is replaced by the captured
        // HTML when an mHtmlMap key matches the URL. Pages without html_url contribute their
        // image_url. The map reaches PortfolioIvPreview2Activity wrapped in a SerMap, since a
        // Bundle needs a Serializable.
        Map<Integer, String> hashMap = new HashMap<>();
        for (Portfolio4Detail pagesBean : pagesList) {
            if (!TextUtils.isEmpty(pagesBean.getHtml_url())) {
                // Preview keys are page_num × 100 rounded to int. For example, 2.5 becomes 250
                // and 2.01 becomes 201. Pages closer together than 0.01 may share a key, and the
                // later page wins.
                hashMap.put((int) Math.round(pagesBean.getPage_num() * 100), pagesBean.getHtml_url());
                if (mHtmlMap.size() > 0) {
                    for (Map.Entry<String, String> entry : mHtmlMap.entrySet()) {
                        if (pagesBean.getHtml_url().equals(entry.getKey())) {
                            String test = entry.getValue();
                            hashMap.put((int) Math.round(pagesBean.getPage_num() * 100), test);
                        }
                    }
                } else {
                    hashMap.put((int) Math.round(pagesBean.getPage_num() * 100), pagesBean.getHtml_url());
                }
            } else {
                hashMap.put((int) Math.round(pagesBean.getPage_num() * 100), pagesBean.getImage_url());
            }
        }
        Intent intent = new Intent(getApplicationContext(), PortfolioIvPreview2Activity.class);
        SerMap serMap = new SerMap();
        serMap.setMap(hashMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("preview_html", serMap);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openEditTextActivity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("draw_type", true);
        openActivity(EditPortfolioTextActivity.class, bundle);
    }

    private void deletePageView() {
        // Pages of type 0 cannot be removed here. Otherwise the page is deleted on the server as
        // the delete button does, and its answer removes it from the lists and picks the page shown.
        if (pagesList.get(mPosition).getType() == 0) {
            return;
        } else {
            deletePortfolioLook(pagesList.get(mPosition), false);
        }

    }

    /**
     * Returns a TreeMap copy ordered by ascending key. Null or empty input gives null rather than
     * an empty map, so callers must check for null.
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
     * Natural Integer order. A null key throws NullPointerException from compareTo.
     */
    class MapKeyComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer arg0, Integer arg1) {
            return arg0.compareTo(arg1);
        }
    }

    /**
     * Pager adapter over views built in advance. instantiateItem adds the stored view and returns
     * that view as the page key, which isViewFromObject compares by identity. destroyItem only
     * detaches the view, so the same view is added again when the page comes back.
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
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
         */

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 创建一个view
         */

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so destroyItem must detach it before this adds it
            // again.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回POSITION_NONE，notifyDataSetChanged时重建所有页面
            return POSITION_NONE;
        }
    }

    /**
     * Opens the gallery picker for exactly one image, with a camera option and compression. The
     * result reaches onActivityResult under PictureConfig.CHOOSE_REQUEST. selectList is cleared
     * first and passed as the preselection, so the picker opens with nothing preselected.
     */
    private void selectPic() {
        if (selectList.size() > 0) {
            selectList.clear();
        }
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isGif(true)
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Android calls this only for changes the Activity handles itself; it shows a toast when a
     * hardware keyboard is attached or removed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only RESULT_OK results are handled. The album and text results are forwarded to
     * BridgeHandler, which updates the page. The crop result stores mCrop before posting
     * MSG_REPLACE_PORTFOLIO_PHOTO, which reads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_PHOTO:
                    if ((data == null) || (data.getExtras() == null)) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        selectSrc = bundle.getString("photourl");
                        Bundle webPositionData = new Bundle();
                        webPositionData.putString("choose_photo_url", selectSrc);
                        Message photoMsg = mBridgeHandler.obtainMessage();
                        photoMsg.what = MSG_CHANGE_PORTFOLIO_PHOTO;
                        photoMsg.setData(webPositionData);
                        mBridgeHandler.sendMessage(photoMsg);
                    }
                    break;
                case REQUEST_CHOOSE_TEXT:
                    if ((data == null) || (data.getExtras() == null)) {
                        return;
                    }
                    Bundle textBundle = data.getExtras();
                    if (textBundle != null) {
                        // getString returns null when change_text is missing, and trim then
                        // throws, so the text screen must always return that extra.
                        selectText = textBundle.getString("change_text").trim();
                        Bundle text_bundle = new Bundle();
                        text_bundle.putString("choose_text_content", selectText);
                        Message textMsg = mBridgeHandler.obtainMessage();
                        textMsg.what = MSG_CHANGE_TEXT_COMPLETE;
                        textMsg.setData(text_bundle);
                        mBridgeHandler.sendMessage(textMsg);
                    }
                    break;
                case ACTION_REQUEST_EDITIMAGE:
                    mCrop = data.getParcelableExtra("cropparams");
                    mBridgeHandler.sendEmptyMessage(MSG_REPLACE_PORTFOLIO_PHOTO);
                    break;
                // An empty selection closes the whole Activity. Otherwise the file, the compressed
                // copy when the picker made one, is uploaded and also opened in EditImageActivity
                // at the element's selected size. When the upload answers with image_path, it
                // replaces selectSrc.
                case PictureConfig.CHOOSE_REQUEST:
                    if (selectList.size() > 0) {
                        selectList.clear();
                    }
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 0) {
                        finish();
                        return;
                    }
                    if (selectList.get(0).isCompressed()) {
                        uploadPicToServer(selectList.get(0).getCompressPath());
                        File outputFile = FileUtils.genEditFile();
                        EditImageActivity.start(this, selectList.get(0).getCompressPath(), outputFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE, Float.parseFloat(selectWidth), Float.parseFloat(selectHeight));
                    } else {
                        uploadPicToServer(selectList.get(0).getPath());
                        File outputFile = FileUtils.genEditFile();
                        EditImageActivity.start(this, selectList.get(0).getPath(), outputFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE, Float.parseFloat(selectWidth), Float.parseFloat(selectHeight));
                    }
                    break;
            }
        }
    }

    /**
     * Crop geometry returned by EditImageActivity. It is set just before
     * MSG_REPLACE_PORTFOLIO_PHOTO is sent, and that case reads it.
     */
    private Crop mCrop;

    /**
     * Downloads an image into DOWNLOAD_PATH on an AsyncTask, then opens EditImageActivity on it
     * for cropping to the selected element's size. The file name is the last path segment with the
     * extension added again: for …/a/pic.jpg the type is .jpg and the file is pic.jpg.jpg. A URL
     * without a dot makes lastIndexOf return -1, and substring then throws.
     */
    public void download(String url) {
        final String DOWNLOAD_PATH = ConstantValues.DOWNLOAD_PATH;
        String type = url.substring(url.lastIndexOf("."));
        final String fileName = url.substring(url.lastIndexOf("/") + 1) + type;
        final File file = new File(DOWNLOAD_PATH + fileName);
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... params) {
                try {
                    // The editor is started from the downloader's completion callback, and that
                    // callback also closes the load dialog. onPostExecute handles only the failure
                    // path.
                    return FileDownloader.downLoadWithoutProgress(CommonUtils.encodeUrl(url), DOWNLOAD_PATH, fileName, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(File file) {
                            cancelLoadDialog();
                            File outputFile = FileUtils.genEditFile();
                            EditImageActivity.start(PortfolioListActivity.this, DOWNLOAD_PATH + fileName, outputFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE, Float.parseFloat(selectWidth), Float.parseFloat(selectHeight));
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
            protected void onPostExecute(File file) {
                // No file: the download failed, so the load dialog is closed and the user told.
                if (file == null) {
                    cancelLoadDialog();
                    showToast(R.string.toast_download_fail);
                }
            }
        }.execute();
    }

    /**
     * Carries out page edits and page rebuilds requested from background threads, script
     * callbacks, events and activity results. The webView field names the page being changed and
     * is reassigned from viewList before most page script calls.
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
                // Stores the tapped element's id, size and src, then offers four choices: edit the
                // current picture (download, then crop), pick a local image (selectPic), pick from
                // the album list, or cancel. A message without an id stops here, but the size and
                // src fields have already been overwritten.
                case MSG_OPEN_PHOTO_LIST:
                    Log.i("Slide", "--->>> webToJs 01");
                    Bundle bundle01 = msg.getData();
                    selectId = bundle01.getString("id");
                    selectHeight = bundle01.getString("height");
                    selectWidth = bundle01.getString("width");
                    selectSrc = bundle01.getString("src");
                    if (selectId == null) {
                        return;
                    }
                    PortfolioDialog.Builder builder = new PortfolioDialog.Builder(act);
                    builder.setEditPicClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            download(selectSrc);
                            dialog.dismiss();
                        }
                    });
                    builder.setEditLocalPicClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectPic();
                            dialog.dismiss();
                        }
                    });
                    builder.setEditLinePicClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(act, PortfolioAlbumListActivity.class);
                            intent.putExtra("isPortfolioChoose", true);
                            startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
                // Remembers which text element is being edited and opens ParentLanguageActivity
                // with its current text. The result returns as REQUEST_CHOOSE_TEXT and then as
                // MSG_CHANGE_TEXT_COMPLETE.
                case MSG_WRITE_TEXT:
                    Log.i("Slide", "--->>> webToJs 02");
                    Bundle bundle02 = msg.getData();
                    selectTextId = bundle02.getString("id");
                    selectText = bundle02.getString("text");
                    Intent intent = new Intent(act, ParentLanguageActivity.class);
                    intent.putExtra("isFromWebView", true);
                    intent.putExtra("text_content", selectText);
                    startActivityForResult(intent, REQUEST_CHOOSE_TEXT);
                    break;
                // The chosen photo is downloaded so it can be cropped. The load dialog opened here
                // is closed by download, on completion or on failure.
                case MSG_CHANGE_PORTFOLIO_PHOTO:
                    Log.i("Slide", "--->>> webToJs 03");
                    showLoadDialog();
                    Bundle photoBundle = msg.getData();
                    String choose_photo_url = photoBundle.getString("choose_photo_url");
                    download(choose_photo_url);
                    break;
                // Sends the crop to the page's getStyle function. The target size is the selected
                // size truncated to whole pixels, so 320.7 becomes 320. The crop frame and box
                // sizes follow, with the top and left offsets negated.
                case MSG_REPLACE_PORTFOLIO_PHOTO:
                    Log.i("Slide", "--->>> webToJs 04");
                    mBridgeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("need_width", (int) Float.parseFloat(selectWidth));
                                object.put("need_height", (int) Float.parseFloat(selectHeight));
                                object.put("cut_bg_width", mCrop.getScreenWidh());
                                object.put("cut_bg_height", mCrop.getScreenHeight());
                                object.put("cut_box_width", mCrop.getCropWidth());
                                object.put("cut_box_height", mCrop.getCropHeight());
                                object.put("cut_box_top", mCrop.getTopParam() * -1);
                                object.put("cut_box_left", mCrop.getLeftParam() * -1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            webView = viewList.get(mPosition).findViewById(R.id.webView);
                            webView.loadUrl("javascript:getStyle(" + object.toString() + ")");
                        }
                    });
                    break;
                // imgEdit applies the stored id, src and the style just received. The second call
                // then passes the whole document, prefixed with <head>, to getSource, which stores
                // it in mHtmlMap and reloads the page.
                case MSG_RECEIVE_HTMRL_STYLE:
                    Log.i("Slide", "--->>> webToJs 05");
                    Bundle photoCenterBundle = msg.getData();
                    selectStyle = photoCenterBundle.getString("style");
                    mBridgeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("id", selectId);
                                object.put("src", selectSrc);
                                object.put("style", selectStyle);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            webView = viewList.get(mPosition).findViewById(R.id.webView);
                            webView.loadUrl("javascript:imgEdit(" + object.toString() + ")");
                            webView.loadUrl("javascript:window.local_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    });
                    break;
                // Applies the new text through the page's textEdit function, then captures the
                // document through getSource, so mHtmlMap holds the edited HTML for the next save.
                // JSONObject escapes quotes and backslashes in the text within the script literal.
                case MSG_CHANGE_TEXT_COMPLETE:
                    Log.i("Slide", "--->>> webToJs 06");
                    Bundle textBundle = msg.getData();
                    String text = textBundle.getString("choose_text_content");
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", selectTextId);
                        object.put("text", text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isWriting = true;
                    webView = viewList.get(mPosition).findViewById(R.id.webView);
                    webView.loadUrl("javascript:textEdit(" + object.toString() + ")");
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");
                    break;
                // JSONObject.quote turns the title into a quoted, escaped string literal for
                // textTitleEdit. The document is then captured the same way as after a text edit.
                case MSG_CHANGE_TITLE:
                    Bundle changeTitleBundle = msg.getData();
                    String title = changeTitleBundle.getString("change_title");
                    webView = viewList.get(mPosition).findViewById(R.id.webView);
                    webView.loadUrl("javascript:textTitleEdit(" + JSONObject.quote(title) + ")");
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");
                    break;
                // Also reveals the bottom bar and the submit action once a page has arrived. The
                // text plaintext-only is replaced by readonly everywhere; getSource later strips
                // readonly="readonly" from the saved copy. A page without </body> is not loaded.
                case MSG_SHOW_HTML:
                    Log.i("Slide", "--->>> webToJs 07");
                    Bundle htmlBundle = msg.getData();
                    String html_data = htmlBundle.getString("html_data");
                    String html_url = htmlBundle.getString("html_url");
                    int position = htmlBundle.getInt("position");
                    linear_botton.setVisibility(View.VISIBLE);
                    titleBar.setRightActionVisible(View.VISIBLE);
                    String htmlFilter = html_data.replace("plaintext-only", "readonly");
                    int index = htmlFilter.indexOf("</body>");
                    String bottomData = "";
                    String topData = "";
                    if (index >= 0) {
                        topData = htmlFilter.substring(0, index);
                        bottomData = htmlFilter.substring(index);
                    } else {
                        return;
                    }
                    webView = viewList.get(position).findViewById(R.id.webView);
                    // The meta tags and the two bundled scripts go just before </body>: for
                    // …</div></body></html> they land between </div> and </body>. The page's own
                    // URL is the base, so its relative links resolve against it.
                    String content = topData + "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">"
                            + "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\">" +
                            "<script src=\"file:///android_asset/jquery-3.3.1.min.js\"></script>\n" +
                            "    <script type=\"text/javascript\"" +
                            "src=\"file:///android_asset/portfoliov4.js\"></script>\n" + bottomData;
                    webView.loadDataWithBaseURL(html_url, content, "text/html", "utf-8", null);

                    break;
                // First load: builds the pager and resets the counter.
                case MSG_SHOW_HTML_PAGES:
                    Log.i("Slide", "--->>> webToJs 08");
                    initViewPage();
                    initTitle();
                    break;
                // After a refresh, the rebuilt screen shows the page at mPosition, clamped below
                // at 0. A free page gets freePageIndex from the last pagesEntities entry tagged
                // with that index, or 0 when none matches, and message 102 then shows the
                // free-page container.
                case MSG_SHOW_HTML_PAGES_ADD:
                    initViewPage();
                    initTitle();
                    int position_index = mPosition < 0 ? 0 : mPosition;
                    if (pagesList.get(position_index).isFreePage()) {
                        fragmentContent.setVisibility(View.VISIBLE);
                        view_pager.setVisibility(View.GONE);
                        he_layout.setVisibility(View.GONE);
                        he_layout_free.setVisibility(View.VISIBLE);
                        int i1 = 0;
                        for (PagesFreeEntity pagesFreeEntity : pagesEntities) {
                            if (pagesFreeEntity.getTag() == position_index) {
                                freePageIndex = i1;
                            }
                            i1++;
                        }
                        mHandler.sendEmptyMessage(102);
                        text_page.setText(String.valueOf(position_index + 1) + "/" + String.valueOf(pagesList.size()));
                    } else {
                        fragmentContent.setVisibility(View.INVISIBLE);
                        view_pager.setVisibility(View.VISIBLE);
                        view_pager.setCurrentItem(position_index);
                        he_layout.setVisibility(View.VISIBLE);
                        he_layout_free.setVisibility(View.GONE);
                    }
                    break;
                // Loads replacement HTML with the app's asset folder as the base, so relative
                // references resolve into the bundled assets.
                case MSG_RELOAD_HTML_PAGES:
                    Log.i("Slide", "--->>> webToJs 09");
                    Bundle after_change_bundle = msg.getData();
                    String html_after_change = after_change_bundle.getString("html_after_change");
                    webView.loadDataWithBaseURL("file:///android_asset", html_after_change, "text/html", "utf-8", null);
                    break;
                // Asks the current page to report its document to getSource without changing it
                // first.
                case MSG_WRITE_HTML_PAGES:
                    webView = viewList.get(mPosition).findViewById(R.id.webView);
                    webView.loadUrl("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);");
                    break;
                // Loads the raw capture, with the page's html_url as base. That capture still
                // contains the inserted script tags, so the reloaded page keeps its editing
                // scripts; the copy kept in mHtmlMap has them cut out.
                case MSG_REFRESH_PAGE:
                    Bundle bundle = msg.getData();
                    String data = bundle.getString("html_data");
                    webView = viewList.get(mPosition).findViewById(R.id.webView);
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    webView.loadDataWithBaseURL(pagesList.get(mPosition).getHtml_url(), data, "text/html", "utf-8", null);
                    break;
            }
        }

        final PortfolioListActivity outerActivity() {
            return PortfolioListActivity.this;
        }

    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(final String html_data) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String data = html_data;
                        Bundle bundle = new Bundle();
                        bundle.putString("html_data", data);
                        Message msg = mBridgeHandler.obtainMessage();
                        msg.what = MSG_REFRESH_PAGE;
                        msg.setData(bundle);
                        mBridgeHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            String origin_html = "";
            if (html_data.subSequence(0, 4).equals("http")) {
                int urlEnd = html_data.indexOf(".html");
                origin_html = html_data.substring(0, urlEnd + 5);
            } else {
                origin_html = pagesList.get(mPosition).getHtml_url();
            }
            String dataFilter = "";
            // The document is taken from just after the first .html. When there is none, indexOf
            // gives -1, so the text from index 4 onward is kept.
            int htmlEnd = html_data.indexOf(".html");
            dataFilter = html_data.substring(htmlEnd + 5, html_data.length());
            // While the trimmed remainder starts with d>, two characters are cut off. After
            // trimming, the remainder must keep at least two characters, or substring throws.
            String textTrim = dataFilter.trim().substring(0, 2);
            while (textTrim.equals("d>")) {
                dataFilter = dataFilter.substring(2, dataFilter.length());
                textTrim = dataFilter.trim().substring(0, 2);
            }
            // The saved copy is rewrapped in <html lang="en"><head> … </html> with any <head> text
            // removed. The change_img and change_text marker elements and readonly="readonly"
            // attributes are each replaced by a space, so the stored HTML carries none of the
            // editing markers.
            StringBuffer before = new StringBuffer();
            before.append("<html lang=\"en\">\n" +
                    "<head>\n");
            StringBuffer html = before.append(dataFilter.replace("<head>", "") + "\n</html>");
            String html_data_to_save_local_html = before.toString();
            if (html_data_to_save_local_html.contains("<b class=\"change_img\"></b>")) {
                html_data_to_save_local_html = html_data_to_save_local_html.replace("<b class=\"change_img\"></b>", " ");
            }
            if (html_data_to_save_local_html.contains("<b class=\"change_text\"></b>")) {
                html_data_to_save_local_html = html_data_to_save_local_html.replace("<b class=\"change_text\"></b>", " ");
            }
            if (html_data_to_save_local_html.contains("readonly=\"readonly\"")) {
                html_data_to_save_local_html = html_data_to_save_local_html.replace("readonly=\"readonly\"", " ");
            }
            // Everything from the first <script up to, but not including, </body> is cut out,
            // which drops the tags inserted by MSG_SHOW_HTML. Both markers must be present, and in
            // that order; otherwise substring throws.
            int i = html_data_to_save_local_html.indexOf("<script");
            String topData_script = html_data_to_save_local_html.substring(0, i);
            int j = html_data_to_save_local_html.indexOf("</body>");
            String bottomData_script = html_data_to_save_local_html.substring(j);
            StringBuffer temp_html = new StringBuffer();
            String html_data_final = temp_html.append(topData_script).append(bottomData_script).toString();
            // Keyed by page URL, so updatePortfolioPage and previewPortfolio can match it against
            // html_url.
            mHtmlMap.put(origin_html, html_data_final);
            isWriting = false;
        }
    }

    /**
     * Saves one non-free page. The JSON body holds the portfolio id, page id, name, type and
     * detail_type. It gets html only when mHtmlMap has an entry for this page's html_url whose
     * text contains the charset meta tag inserted by MSG_SHOW_HTML, and that tag is stripped
     * first. A successful answer with image_url replaces the page's thumbnail.
     */
    private void updatePortfolioPage(Portfolio4Detail portfolio4Detail, int position) {
        JsonObject object = new JsonObject();
        object.addProperty("student_portfolio_id", portfolioIv.getId());
        object.addProperty("id", portfolio4Detail.getId());
        object.addProperty("name", portfolio4Detail.getName());
        object.addProperty("description", "");
        object.addProperty("type", portfolio4Detail.getType());
        object.addProperty("is_send_parents", true);
        object.addProperty("detail_type", portfolio4Detail.getDetail_type());
        for (Map.Entry<String, String> entry : mHtmlMap.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equals(portfolio4Detail.getHtml_url())) {
                Log.i("zkf", "--->>> getKey = " + entry.getKey());
                String html_data_tmp = entry.getValue();
                if (html_data_tmp.contains("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">")) {
                    object.addProperty("html", html_data_tmp.replace("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">", ""));
                }
            }
        }

        // Without html text in the body, no request is sent, so a page that was never edited is
        // not saved.
        if (!object.toString().contains("html")) {
            return;
        }
        LogUtils.d("zkf params :" + object.toString());
        HttpManager.post("/api/portfoliov5/student_portfolios/update_single_page/", object,
                this, new HttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String body) {
                        JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                        if (jsonObject.has("image_url")) {
                            String image_url = jsonObject.get("image_url").getAsString();
                            return image_url;
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            LogUtils.d("zkf set mPosition :" + position);
                            // The thumbnail goes to the position passed in, not to the current
                            // mPosition, which may have changed while the request ran. The strip
                            // is refreshed on the UI thread because RecyclerView adapters must be
                            // notified there.
                            pagesList.get(position).setImage_url(url);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    portfolio4BotttomAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Asks for confirmation, naming GlobalParams.currentChild's full name. Only the positive
     * button calls postHtml; the other button just closes the dialog.
     */
    private void showSubmitDialog() {
        SendToTeacherDialog.Builder sendToTeacherDialog = new SendToTeacherDialog.Builder(act);
        sendToTeacherDialog.setContent(String.format(getResources().getString(R.string.portfolio_iv_dialog_submit),
                GlobalParams.currentChild.getFullname()));
        sendToTeacherDialog.setNegativeButton(R.string.portfolio_iv_dialog_padding, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        sendToTeacherDialog.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                postHtml();

            }
        });
        sendToTeacherDialog.create().show();
    }

    /**
     * Marks the portfolio complete on the server, with the load dialog open from start to
     * completion. The Activity finishes only when the answer's success field is 1. A missing field
     * counts as 0, and the screen stays open.
     */
    private void postHtml() {
        JsonObject object = new JsonObject();
        object.addProperty("student_portfolio_id", portfolioIv.getId());
        LogUtils.d("zkf url:" + "/api/portfoliov5/student_portfolios/guardian_complete/");
        HttpManager.post("/api/portfoliov5/student_portfolios/guardian_complete/", object, this, new HttpManager.OnResponse<Integer>() {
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
            public Integer analyseResult(String body) {
                LogUtils.d("zkf body:" + body);
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                if (jsonObject.has("success")) {
                    int success = jsonObject.get("success").getAsInt();
                    return success;
                } else {
                    return 0;
                }
            }

            @Override
            public void onSuccess(Integer success) {
                if (success == 1) {
                    LogUtils.d("zkf finish 3");
                    finish();
                }
            }
        });
    }

    /**
     * Returns the live list itself, so callers that change it also change the tags that
     * freePageIndex is looked up from.
     */
    public List<PagesFreeEntity> getPagesEntities() {
        return pagesEntities;
    }

    /**
     * Deletes a page on the server. On success it removes the entry at mPosition from pagesList,
     * rebuilds the pager and moves to the page before it.
     */
    private void deletePortfolioLook(Portfolio4Detail portfolio4Detail, boolean isFree) {
        JsonObject object = new JsonObject();
        object.addProperty("id", portfolio4Detail.getId());
        object.addProperty("student_portfolio_id", portfolioIv.getId());
        HttpManager.post("/api/portfoliov5/student_portfolios/delete_single_page/", object, this, new HttpManager.OnResponse<Boolean>() {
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
            public Boolean analyseResult(String body) {

                // The JSON is not parsed. The answer counts as success when its text contains both
                // the word success and a digit 1 anywhere, as {"success": 1} does.
                if (body.contains("success") && body.contains("1")) {
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    pagesList.remove(mPosition);
                    portfolio4BotttomAdapter.notifyDataSetChanged();
                    initViewPage();
                    // With no pages left, mPosition returns to 0 and the layout is left as
                    // initViewPage set it.
                    if (pagesList.isEmpty()) {
                        mPosition = 0;
                        return;
                    }
                    // The page before the deleted one is shown, or index 0 when the first page was
                    // deleted. Deleting index 3 shows index 2; deleting index 0 shows the new
                    // index 0.
                    int position_index = mPosition - 1 < 0 ? 0 : mPosition - 1;
                    if (pagesList.get(position_index).isFreePage()) {
                        fragmentContent.setVisibility(View.VISIBLE);
                        view_pager.setVisibility(View.GONE);
                        he_layout.setVisibility(View.GONE);
                        he_layout_free.setVisibility(View.VISIBLE);
                        int i = 0;
                        for (PagesFreeEntity pagesFreeEntity : pagesEntities) {
                            if (pagesFreeEntity.getTag() == position_index) {
                                freePageIndex = i;
                            }
                            i++;
                        }
                        mHandler.sendEmptyMessage(102);
                        text_page.setText(String.valueOf(position_index + 1) + "/" + String.valueOf(pagesList.size()));
                    } else {
                        fragmentContent.setVisibility(View.INVISIBLE);
                        view_pager.setVisibility(View.VISIBLE);
                        view_pager.setCurrentItem(position_index);
                        he_layout.setVisibility(View.VISIBLE);
                        he_layout_free.setVisibility(View.GONE);
                    }
                    mPosition = position_index;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The save and the delayed finish are scheduled before the Activity finishes.
        if (pagesList != null && pagesList.size() > 0) {
            showLoadDialog();
            if (pagesList.size() == 0) {
                finish();
            }
            if (pagesList.get(mPosition).isFreePage()) {
                Portfolio4Detail portfolio4Detail = pagesList.get(mPosition);
                postEvent(new UpdateFreePageEvent(portfolio4Detail.getName(),
                        portfolio4Detail.getHtml_url(),
                        portfolio4Detail.getTag_id(),
                        portfolio4Detail.getImage_url(),
                        portfolio4Detail.getType(),
                        portfolio4Detail.getId(),
                        portfolio4Detail.getPage_num(),
                        portfolio4Detail.getPage_id(),
                        portfolio4Detail.getJson_str(),
                        portfolio4Detail.isIs_valid(),
                        portfolioIv.getId()));
            } else {
                updatePortfolioPage(pagesList.get(mPosition), mPosition);
            }
            // After 2000 ms, RefreshFreeEvent is posted with mPosition, a pagesList index, and the
            // Activity finishes directly rather than through super.onBackPressed.
            mBridgeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("zkf finish 1");
                    postEvent(new RefreshFreeEvent(mPosition));
                    finish();
                }
            }, 2000);

        } else {
            super.onBackPressed();
        }
    }


    /**
     * The delete button uses the neutral slot. The page removed is the one at mPosition at the
     * moment the button is tapped, not when the dialog opened.
     */
    private void showDeleteDialog(boolean isFree) {
        AlertDialog dialog = new AlertDialog.Builder(act).create();
        dialog.setMessage("删除该页面？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePortfolioLook(pagesList.get(mPosition), isFree);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeTextStyleEvent(RefreshPortfolioEvent event) {
        // Reloads the page list with isRefresh true and moves mPosition forward by one.
        // MSG_SHOW_HTML_PAGES_ADD then shows the page at mPosition once the list arrives.
        getHtmlData(true);
        mPosition += 1;
    }

    /**
     * A MomentPhotos event with a photo takes the same path as an album result: its URL becomes
     * selectSrc, and MSG_CHANGE_PORTFOLIO_PHOTO downloads it for cropping. The log line prints
     * selectSrc before that assignment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOnlinePic(MomentPhotos event) {
        LogUtils.d("zkf   receive post ");
        if (event == null || event.getPhoto() == null) {
            return;
        }
        LogUtils.d("zkf  selectSrc = event.getPhoto() + \"?imageView2/1/w/\" + screenWidth + \"/h/\" + screenHeight;\n:" + selectSrc);
        if (event != null) {
            selectSrc = event.getPhoto();
            Bundle webPositionData = new Bundle();
            webPositionData.putString("choose_photo_url", selectSrc);
            Message photoMsg = mBridgeHandler.obtainMessage();
            photoMsg.what = MSG_CHANGE_PORTFOLIO_PHOTO;
            photoMsg.setData(webPositionData);
            mBridgeHandler.sendMessage(photoMsg);
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeOnlineEvent(MomentPhotos event) {
    }

    /**
     * Uploads the picked file as the multipart field image, with the JWT header built from
     * GlobalParams.token, a 20-second read timeout and HttpManager's LogInterceptor. The part is
     * typed video/mp4 when FileUtil.isVideo says so and image/png otherwise, and a missing file
     * adds no part. OkHttp runs both callbacks on its own thread; there the dialog is closed, and
     * image_path, when present, replaces selectSrc.
     */
    private void uploadPicToServer(String coverUri) {
        String upLoadImgUrl = ApiContainer.API_HOST + "/api/portfoliov4/v1/upload_image_to_qiniu/";
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(coverUri);
        LogUtils.d("zkf coverUri:" + coverUri);
        if (file.exists()) {
            LogUtils.d("zkf exists");
            multipartBuilder.addFormDataPart(
                    "image",
                    file.getName(),
                    FileUtil.isVideo(file.getAbsolutePath()) ? RequestBody.create(MediaType.parse("video/mp4"), file) : RequestBody.create(MediaType.parse("image/png"), file));
        }
        Request.Builder requestBuilder = new Request.Builder().url(upLoadImgUrl).post(multipartBuilder.build());
        String token = GlobalParams.token;
        requestBuilder.addHeader("Authorization", "JWT " + token);
        Request request = requestBuilder.build();
        showLoadDialog();
        okHttpClient.newBuilder()
                .addNetworkInterceptor(new HttpManager.LogInterceptor())
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .build().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cancelLoadDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                cancelLoadDialog();
                String result = response.body().string();//String 转换 json
                LogUtils.d("zkf result" + result);
                JsonObject obj = new JsonParser().parse(result).getAsJsonObject();
                if (obj.has("image_path")) {
                    selectSrc = obj.get("image_path").getAsString();
                }
            }
        });
    }

}
