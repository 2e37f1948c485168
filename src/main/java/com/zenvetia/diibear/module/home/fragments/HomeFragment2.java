/*
 * Builds the home screen for the selected child: a merged activity feed and a paged grid of
 * shortcut menus. On bind, initMenuData and initMenuView lay out the menu grid. getDataFromServer
 * then sends a batch of HTTP requests (moments, happenings, weekly updates, announcements,
 * portfolio, attendance, payment, recipes, leave, instruction guides), and each response handler
 * turns its items into Common records appended to the shared commonList. requestCount and
 * requestCompletedCount track the batch, and requestFinish sorts the list newest-first and
 * refreshes the adapter once the two counts meet. Per-feed ids taken from the first and last items
 * of each response drive history paging when the NestedScrollView reaches its bottom. Clicks open
 * detail screens, and their results come back through onActivityResult or an EventBus event, which
 * patch the item at a remembered position.
 */
package com.zenvetia.diibear.module.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.model.HomeItem;
import com.zenvetia.diibear.model.InstructionNotice;
import com.zenvetia.diibear.model.LeaveRemind;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.model.RecipesNotifyRsp;
import com.zenvetia.diibear.model.WeeklyUpdate;
import com.zenvetia.diibear.module.assessment.AssessmentActivity;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.camera.EZCameraListActivity;
import com.zenvetia.diibear.module.course.adapter.CommonAdapter2;
import com.zenvetia.diibear.module.epidemic_clock.CommitDailyInfoActivity;
import com.zenvetia.diibear.module.epidemic_clock.DailyEpidemicActivity;
import com.zenvetia.diibear.module.family_task.FamilyTaskListActivity;
import com.zenvetia.diibear.module.finance.NewFinanceActivity;
import com.zenvetia.diibear.module.handring.HandRingActivity;
import com.zenvetia.diibear.module.healthtest.HealthTestListActivity;
import com.zenvetia.diibear.module.home.AttendanceActivity;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.home.ResourcesPdfActivity;
import com.zenvetia.diibear.module.home.adapter.HomeMenuAdapter;
import com.zenvetia.diibear.module.home.adapter.MenuHeaderAdapter;
import com.zenvetia.diibear.module.instruction.MoudleDetailActivity;
import com.zenvetia.diibear.module.leave.ApplyLeaveActivity;
import com.zenvetia.diibear.module.leave.LeaveContentActivity;
import com.zenvetia.diibear.module.medicine.NewMedicineRequestActivity;
import com.zenvetia.diibear.module.message.AnnouncementDetailActivity;
import com.zenvetia.diibear.module.message.HappeningActivity;
import com.zenvetia.diibear.module.message.HappeningDetailActivity;
import com.zenvetia.diibear.module.message.WeeklyUpdateActivity;
import com.zenvetia.diibear.module.message.WeeklyUpdateDetailActivity;
import com.zenvetia.diibear.module.message.event.AnnounceReadEvent;
import com.zenvetia.diibear.module.moments.MomentCommentsActivity;
import com.zenvetia.diibear.module.mycalendar.MyCalendarActivity;
import com.zenvetia.diibear.module.newassessment.AssessmentListActivity;
import com.zenvetia.diibear.module.portfolio.PortfolioDetailActivity;
import com.zenvetia.diibear.module.portfoliov6.Portfoliov6ListActivity;
import com.zenvetia.diibear.module.recipes.RecipesActivity;
import com.zenvetia.diibear.module.record.ValidatedActivity;
import com.zenvetia.diibear.module.survey.SurveyListActivity;
import com.zenvetia.diibear.module.timetree.PhotoListActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.RecyclerOnItemTouchListener;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.Dialog.PointsShowDialog;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 包含Moments,Portfolio,Announcement Happening
 */
public class HomeFragment2 extends BaseFragment implements MyItemClickListener {
    /**
     * Bundle key under which onItemClick passes a Portfolio to PortfolioDetailActivity; it is
     * public so the receiving screen can read it with the same key.
     */
    public static final String EXTRA_PORTFOLIO = "portfolio";
    /**
     * Request code passed to IntentBuilder when a happening is opened; onActivityResult matches it
     * to update that item's read flag.
     */
    public static final int HAPPENING = 0x01;
    /**
     * Sent as the "limit" parameter of the instruction-guide request only; the moment,
     * announcement, weekly update and happening requests put the literal "3" into their "number"
     * parameter instead.
     */
    private static final int PAGE_SIZE = 3;
    /**
     * The three load modes are kept in loadDataType. They decide which requests getDataFromServer
     * sends and which of the min/max ids the response handlers update. INIT also stops the
     * swipe-refresh spinner in requestFinish and tells the DAO saves that this is a first page.
     */
    private static final int TYPE_LOAD_DATA_INIT = 1;// 初始化展示
    private static final int TYPE_LOAD_DATA_TYPE_HISTORY = 2;// 历史加载
    private static final int TYPE_LOAD_DATA_TYPE_NEW = 3; // 获取最新数据
    @BindView(R.id.ptr_frame)
    SwipeRefreshLayout ptrEvent;
    @BindView(R.id.rv_home)
    RecyclerView rvEvent;
    @BindView(R.id.text_no_data)
    TextView noDataText;
    @BindView(R.id.menu_viewPager)
    ViewPager menu_viewPager;
    @BindView(R.id.radio_point)
    RadioGroup radioPoint;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    /**
     * Adapter that renders commonList plus the menu list; it is created in initWidgetProperty and
     * notified only after requestFinish sees the whole batch complete, or after single-item
     * changes.
     */
    private CommonAdapter2 commonAdapter;
    /**
     * Shared feed model. Every response handler appends to it in arrival order, requestFinish
     * sorts it, and click handlers, the HomeHandler and onActivityResult index it by adapter
     * position. Refresh and child change clear it, while a history load appends to the existing
     * items.
     */
    private ArrayList<Common> commonList = new ArrayList<>();
    /**
     * Orders items by timestamp, largest first, so the newest item is at position 0. For example,
     * timestamps 200, 50 and 120 sort to 200, 120, 50. Items with equal timestamps compare as 0
     * and keep their relative order, since Collections.sort is stable.
     */
    private Comparator<Common> comparator = new Comparator<Common>() {// 降序
        @Override
        public int compare(Common o1, Common o2) {
            long t1 = (o1.getTimestamp() != 0) ? o1.getTimestamp() : 0;
            long t2 = (o2.getTimestamp() != 0) ? o2.getTimestamp() : 0;
            if (t1 > t2) {
                return -1;
            } else if (t1 < t2) {
                return 1;
            } else {
                return 0;
            }
        }
    };
    private LinearLayoutManager layoutManager;
    private boolean isScrollDown = false; //是否上滑
    /**
     * Set at the start of getDataFromServer and cleared in requestFinish when the batch completes.
     * The scroll listener checks it so that reaching the bottom again does not start a second
     * history batch while one is running.
     */
    private boolean isQuerying = false;  //是否正在查询
    /**
     * Paging cursors per feed. The max ids hold the id of the first item returned and the min ids
     * hold the id of the last item returned. The value -1 means no cursor is known yet, and the
     * request builders then leave out the "currentid" parameter.
     */
    private long minMomentId = -1;
    private long maxMomentId = -1;
    private long minWeeklyUpdateId = -1;
    private long maxWeeklyUpdateId = -1;
    private long minAnnouncementId = -1;
    private long maxAnnouncementId = -1;
    /**
     * Page number sent to the portfolio request and also to the instruction-guide request. It is
     * reset to 1 on an initial load and incremented by handPortfolioRsp after each successful
     * non-empty portfolio response.
     */
    private int currentPortfolioPage = 1;
    private long minHappeningId = -1;
    private long maxHappeningId = -1;
    /**
     * requestCount grows as requests are registered (some at call time, some in onStart) and
     * requestCompletedCount grows in requestFinish from each onCompleted. The batch counts as done
     * when they are equal. Both are zeroed at the start of getDataFromServer.
     */
    private int requestCount = 0; //请求总数
    private volatile int requestCompletedCount = 0; //请求完成份数
    /**
     * Read by the response handlers when they run, not when the request was sent, so it must not
     * change while a batch is in flight.
     */
    private int loadDataType = TYPE_LOAD_DATA_INIT;
    /**
     * Dashboard flags filled by getNewAssessment. hasAssessmentNews is passed as the badge flag of
     * the assessment menu item when initMenuData rebuilds the menu.
     */
    private boolean hasAssessmentNews = false;
    private boolean hasPortfolioMsg = false;
    private boolean hasPhysicaltestMsg = false;
    /**
     * Reward points value and its title, written inside getNewAssessment's parse step and read by
     * onSuccess when it shows the points dialog; -1 and "" mean nothing has been received yet.
     */
    private int points = -1;
    private String pointsInfo = "";
    ArrayList<EZDeviceInfo> mList = new ArrayList<>();
    @BindString(R.string.menu_school_new_portfolio)
    String menuSchoolNewPortfolio;
    @BindString(R.string.menu_school_portfolio)
    String menuSchoolPortfolio;
    @BindString(R.string.menu_news)
    String menuMessage;
    @BindString(R.string.menu_school_weekly_update)
    String menuWeeklyUpdate;
    @BindString(R.string.menu_school_moments)
    String menuSchoolMoments;
    @BindString(R.string.menu_home)
    String menuHome;
    @BindString(R.string.menu_school_assessment)
    String menuSchoolAssessment;
    @BindString(R.string.menu_school_attendance)
    String menuSchoolAttendance;
    @BindString(R.string.menu_school_finance)
    String menuSchoolFinance;
    @BindString(R.string.menu_school_about)
    String menuSchoolAbout;
    @BindString(R.string.tree_of_time)
    String treeOfTime;
    @BindString(R.string.feedback)
    String feedBack;
    @BindString(R.string.menu_school_moments)
    String momentForMenu;
    @BindString(R.string.home_msg_sign_in)
    String home_msg_sign_in;
    @BindString(R.string.home_msg_sign_out)
    String home_msg_sign_out;
    /**
     * Feed position of the H5 announcement last opened through MainWebActivity. onAnnounceChanged
     * uses it to mark that item read, then sets it back to -1.
     */
    private int currentAnnouncePosition = -1;
    /**
     * Parses attendance times built as "date recordedTime", for example a string in the form
     * yyyy-MM-dd HH:mm. It is shared by every attendance record in a response.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Feed position of the happening opened for result; onActivityResult writes the returned read
     * flag to this index and then sets it back to -1.
     */
    private int currentHappeningPosition = -1;
    /**
     * Full ordered menu built by initMenuData. homeItemList1, 2 and 3 hold the slices shown on
     * ViewPager pages 1, 2 and 3, eight items per page.
     */
    private List<HomeItem> homeItemList = new ArrayList<>();
    private HomeMenuAdapter homeMenuAdapter1;
    private HomeMenuAdapter homeMenuAdapter2;
    private HomeMenuAdapter homeMenuAdapter3;
    /**
     * One inflated grid view per menu page, handed to MenuHeaderAdapter in the same order as the
     * page lists.
     */
    private List<View> viewList = new ArrayList<>();
    private List<HomeItem> homeItemList1 = new ArrayList<>();
    private List<HomeItem> homeItemList2 = new ArrayList<>();
    private List<HomeItem> homeItemList3 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }


    /**
     * The menu must be built before initWidgetProperty because the feed adapter later receives
     * homeItemList. initWidgetProperty must run before getDataFromServer because requestFinish
     * uses commonAdapter and ptrEvent. The camera token request runs independently of the feed
     * batch.
     */
    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageHome();
        initMenuData();
        initMenuView();
        initWidgetProperty();
        getDataFromServer();
        getAccessToken();
    }

    /**
     * Re-queries the dashboard on every resume, so menu badges and the points dialog reflect
     * changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNewAssessment();
    }

    /**
     * Fetches a token from the server's get_token endpoint and installs it in the EZOpenSDK
     * singleton. On failure, or when the JSON has no "accesstoken", nothing is set, and the camera
     * menu later falls back to getAccessTokenAndGetList.
     */
    private void getAccessToken() {
        String url = String.format(ApiContainer.API_HOST + "/api/yingshi/get_token/");
        HttpManager.get(url, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public JsonObject analyseResult(String json) {
                return new JsonParser().parse(json).getAsJsonObject();
            }

            @Override

            public void onSuccess(JsonObject result) {
                if (result != null && result.has("accesstoken")) {
                    EZOpenSDK.getInstance().setAccessToken(result.get("accesstoken").getAsString());
                }
            }

            @Override
            public void onFailed(int errno, String error, String url) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wires pull-to-refresh, the feed RecyclerView and the bottom-of-scroll listener that drives
     * history paging.
     */
    protected void initWidgetProperty() {
        ptrEvent.setColorSchemeColors(getResources().getColor(R.color.main_green_color));
        // A refresh discards the feed and reloads from the first page. With no network it only
        // shows a toast and stops the spinner, leaving the current list on screen.
        ptrEvent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtils.isNetworkConnected()) {
                    loadDataType = TYPE_LOAD_DATA_INIT;
                    commonList.clear();
                    getDataFromServer();
                } else {
                    showToast(R.string.open_network);
                    ptrEvent.setRefreshing(false);
                }
            }
        });

        rvEvent.setHasFixedSize(true);
        // The HomeHandler lets the adapter post comment, praise and item-click messages back to
        // this fragment with the feed position in Message.obj.
        commonAdapter = new CommonAdapter2(act, commonList, new HomeHandler(this));
        commonAdapter.setOnItemClickListener(this);
        // The adapter stores each row's position under R.id.tag_int. The bounds check skips stale
        // tags whose position no longer exists after the list shrank.
        commonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag(R.id.tag_int);
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                if (position >= 0 && position <= commonList.size() - 1) {
                    if (commonList.get(position).getType() == "payment") {
                        Intent goToFinanceIntent = new Intent(act, NewFinanceActivity.class);
                        startActivity(goToFinanceIntent);
                    }
                }
            }
        });
        layoutManager = new LinearLayoutManager(act);
        rvEvent.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL, 20, R.color.edit_bg_color));
        rvEvent.setLayoutManager(layoutManager);
        // The list lays out inside the NestedScrollView rather than scrolling by itself. That is
        // why paging is triggered by the outer scroll view's listener instead of a RecyclerView
        // scroll listener.
        rvEvent.setNestedScrollingEnabled(false);
        rvEvent.setAdapter(commonAdapter);
        // Fires when the scroll offset equals the content height minus the viewport height, which
        // is the lowest possible position. For example, with content 2000 px tall and a viewport
        // of 800 px, the bottom is reached at scrollY 1200, and a history batch starts from the
        // stored min ids.
        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动到底部时加载历史数据
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (!isQuerying && CommonUtils.isNetworkConnected()) {
                        loadDataType = TYPE_LOAD_DATA_TYPE_HISTORY;
                        getDataFromServer();
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_float})
    void click(View v) {
        int id = v.getId();
        if (id == R.id.img_float) {// 相册
            Intent photoIntent = new Intent(act, PhotoListActivity.class);
            startActivity(photoIntent);
        }
    }

    /**
     * 从服务器获取分享数据
     */
    private void getDataFromServer() {
        // Each call starts a new batch: both counters go to zero and isQuerying is set, and the
        // request methods below then register themselves in requestCount. With no network nothing
        // is reset and only a toast is shown.
        if (CommonUtils.isNetworkConnected()) {
            requestCompletedCount = 0;
            requestCount = 0;
            isQuerying = true;
            switch (loadDataType) {
                case TYPE_LOAD_DATA_INIT:
                    // The initial load resets every cursor to -1 and the portfolio page to 1. The
                    // feed requests then carry no "currentid" and return their newest items, and
                    // the DAO saves receive their first-load flag.
                    MobclickAgentHelper.refreshHome();
                    //初始化值
                    currentPortfolioPage = 1;
                    minMomentId = -1;
                    maxMomentId = -1;
                    minWeeklyUpdateId = -1;
                    maxWeeklyUpdateId = -1;
                    minAnnouncementId = -1;
                    maxAnnouncementId = -1;
                    currentPortfolioPage = 1;
                    minHappeningId=-1;
                    maxHappeningId=-1;

                    getMomentDataFromServer(-1, 0);
                    getHappeningDataFromServer(-1, 0);
                    getWeeklyUpdateDataFromServer("getWeeklyUpdate", -1);
                    getAnnouncementDataFromServer("getAnnouncement", -1);
                    getPortfolioDataFromServer();
                    getAttendanceFromServer();
                    getPaymentEventFromServer(); //fetch payment event
                    getRecipesDataFromServer();
                    getLeaveDataFromServer();
                    getInstructionDataFromServer();
                    break;
                // This branch asks each cursor-based feed for items newer than the stored max ids.
                // Portfolio, recipes, leave and instructions are requested without cursors, while
                // attendance and payment are not requested.
                case TYPE_LOAD_DATA_TYPE_NEW:
                    MobclickAgentHelper.loadMoreHome();
                    getMomentDataFromServer(maxMomentId, 0);
                    getHappeningDataFromServer(maxHappeningId, 0);
                    getWeeklyUpdateDataFromServer("getNewWeeklyUpdate", maxWeeklyUpdateId);
                    getAnnouncementDataFromServer("getNewAnnouncement", maxAnnouncementId);
                    getPortfolioDataFromServer();
                    getRecipesDataFromServer();
                    getLeaveDataFromServer();
                    getInstructionDataFromServer();
                    break;
                // A history load asks the four cursor-based feeds for items older than the stored
                // min ids by sending order -1, plus the next portfolio page. The reminder-style
                // feeds are not requested again, so they are not duplicated.
                case TYPE_LOAD_DATA_TYPE_HISTORY:
                    getMomentDataFromServer(minMomentId, -1);
                    getHappeningDataFromServer(minHappeningId, -1);
                    getWeeklyUpdateDataFromServer("getOldWeeklyUpdate", minWeeklyUpdateId);
                    getAnnouncementDataFromServer("getOldAnnouncement", minAnnouncementId);
                    getPortfolioDataFromServer();
                    break;
            }
        } else {
            showToast(R.string.open_network);
        }

    }

    /**
     * Adds at most one "payment" reminder to the feed. It does nothing when no child is selected,
     * unlike the other feed requests, which read GlobalParams.currentChild directly.
     */
    private void getPaymentEventFromServer() {
        if (GlobalParams.currentChild == null) {
            return;
        }
        long mStudentId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("studentid", String.valueOf(mStudentId));
        String url = "/api/invoice/homereminder/";
        // This request registers itself in onStart rather than at call time, so it joins
        // requestCount only once HttpManager starts it.
        HttpManager.get(url, params, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public void onStart() {
                showLoadDialog();
                requestCount++;
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public JsonObject analyseResult(String json) {
                return new JsonParser().parse(json).getAsJsonObject();
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The response is dropped unless status equals 1 and "data" is present.
                // onCompleted still calls requestFinish, so the batch count is unaffected.
                if (jsonObject == null || !jsonObject.has("status") || jsonObject.get("status").getAsInt() != 1) {
                    return;
                }
                if (!jsonObject.has("data")) {
                    return;
                }
                String desc = jsonObject.get("data").getAsString();
                Common common = new Common();
                common.setType("payment");
                common.setTitle("payment");
                String date = "";
                if (jsonObject.has("date")) {
                    date = jsonObject.get("date").getAsString();
                    // Keeps the first 19 characters, exactly the length of yyyy-MM-dd'T'HH:mm:ss,
                    // so extra fractional seconds or zone suffixes are cut off before parsing. A
                    // 25-character string keeps only its first 19.
                    if (date.length() > 19) {
                        date = date.substring(0, 19);
                    }
                }
                common.setDateTime(date);
                common.setDesc(desc);
                //计算时间戳
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    Date eventDate = simpleDateFormat.parse(date);
                    long stampstamp = eventDate.getTime();
                    common.setTimestamp(stampstamp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                commonList.add(common);
            }

            @Override
            public void onFailed(int errno, String strMsg, String url) {
            }
        });
    }

    /**
     * Loads today's attendance for the current child and adds one feed item per record. The count
     * is increased before the request is sent, and the date parameter is today's date in
     * yyyy-MM-dd format.
     */
    private void getAttendanceFromServer() {
        requestCount++;
        final String todayDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        String url = String.format("/api/student/%1$s/attendance_day/", GlobalParams.currentChild.getId()) + "?date=" + todayDate;
        HttpManager.get(url, this, new HttpManager.OnResponse<NetworkBean.GetAttendanceRsp>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetAttendanceRsp analyseResult(String json) {
                return JsonUtils.fromJson(json, NetworkBean.GetAttendanceRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetAttendanceRsp o) {
                if (o.status != 1) {
                    return;
                }
                if (o.overviews == null) return;
                if (o.overviews.length <= 0) return;
                // 只处理当天的考勤记录
                NetworkBean.Overviews overviews = o.overviews[0];
                if (overviews.records == null || overviews.records.length <= 0) return;
                for (NetworkBean.Records record: overviews.records) {
                    // Records without a type are skipped entirely and produce no feed item.
                    if (TextUtils.isEmpty(record.attendance_type)) continue;
                    Common common = new Common();
                    common.setType("attendance");
                    common.setTitle("attendance");
                    // Spaces are removed and case is ignored, so "Sign In", "signin" and "SIGNIN"
                    // all match. A record of any other type is still added, but without a
                    // description.
                    if (record.attendance_type.replace(" ","").equalsIgnoreCase("SignIn")) {
                        common.setDesc(String.format(home_msg_sign_in,
                                GlobalParams.currentChild.getFullname(),
                                record.pick_up));
                    } else if (record.attendance_type.replace(" ", "").equalsIgnoreCase("SignOut")) {
                        common.setDesc(String.format(home_msg_sign_out,
                                GlobalParams.currentChild.getFullname(),
                                record.pick_up));
                    }
                    long timeStamp = 0;
                    // datetime joins the overview date and the record time with a space to match
                    // format. The parsed milliseconds are divided by 1000, so this timestamp is in
                    // seconds; if parsing fails it stays 0 and the item sorts as oldest.
                    String datetime = o.overviews[0].date + " " + record.recorded_on;
                    try {
                        timeStamp = format.parse(datetime).getTime() / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    common.setTimestamp(timeStamp);
                    // The single image URL is wrapped in a one-element array; records without an
                    // image leave the image list unset.
                    if (!TextUtils.isEmpty(record.imageurl)) {
                        common.setImageUrls(new String[]{record.imageurl});
                    }
                    common.setDateTime(datetime);
                    commonList.add(common);
                }
            }

            @Override
            public void onFailed(int errno, String strMsg, String url) {

            }
        });
    }

    /**
     * 获取Moment数据
     */
    private void getMomentDataFromServer(long currentId, int order) {
        requestCount++;
        showLoadDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        if (currentId != -1) {
            params.put("currentid", "" + currentId);
        }
        params.put("number", "3");
        if (order == -1) {
            params.put("order", "" + order);
        }
        String url = String.format("/api/student/%1$d/moments_video_v2/", GlobalParams.currentChild.getId());
        HttpManager.get(url, params, this,
                new HttpManager.OnResponse<NetworkBean.GetMomentRsp>() {
                    @Override
                    public void onCompleted() {
                        requestFinish();

                    }

                    @Override
                    public NetworkBean.GetMomentRsp analyseResult(String json) {
                        return JsonUtils.fromJson(json, NetworkBean.GetMomentRsp.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.GetMomentRsp moments) {
                        if (moments != null) {
                            if (moments.status == 1) {
                                // Persists the response and refreshes the reply and share
                                // permissions in preferences and GlobalParams. This happens only
                                // for status 1, and the second argument is true on an initial
                                // load.
                                dbManager.saveMoments(moments, loadDataType == TYPE_LOAD_DATA_INIT);
                                SharePrefUtils.saveBoolean("Properties_Canreply", moments.canReply == 1);
                                SharePrefUtils.saveBoolean("Properties_Canshare", moments.canShare == 1);
                                GlobalParams.canReply = SharePrefUtils.getBoolean("Properties_Canreply", false);
                                GlobalParams.canShare = SharePrefUtils.getBoolean("Properties_Canshare");
                            }
                        }
                        // Called even for a null or failed response; handleMomentsRsp checks those
                        // cases and returns without touching the cursors.
                        handleMomentsRsp(moments);
                    }

                    @Override
                    public void onFailed(int errno, String strMsg, String url) {

                    }
                });

    }

    /**
     * 获取通知数据
     *
     * @param type 通知类型
     */
    private void getAnnouncementDataFromServer(String type, long id) {
        requestCount++;
        showLoadDialog();
        String url = String.format("/api/parentcommunication/%1$d/announcement/", GlobalParams.currentChild.getId());
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("number", "3");
        if ("getOldAnnouncement".equals(type) && id != -1) {
            params.put("currentid", id + "");
            params.put("order", "-1");
        } else if ("getNewAnnouncement".equals(type) && id != -1) {
            params.put("currentid", id + "");
        }
        HttpManager.get(url, params, this, new HttpManager.OnResponse<NetworkBean.GetAnnouncementRsp>() {
            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetAnnouncementRsp analyseResult(String json) {
                // The response is saved to the database inside the parse step, before onSuccess.
                // Only status 1 responses are saved and handled.
                NetworkBean.GetAnnouncementRsp announcementRsps = JsonUtils.fromJson(json, NetworkBean.GetAnnouncementRsp.class);
                if (announcementRsps.status == 1) {
                    dbManager.saveAnnouncement(announcementRsps, loadDataType == TYPE_LOAD_DATA_INIT);
                }
                return announcementRsps;
            }

            @Override
            public void onSuccess(NetworkBean.GetAnnouncementRsp announcementRsps) {
                if (announcementRsps.status == 1) {
                    handleAnnouncementRsp(announcementRsps);
                }
            }

            @Override
            public void onFailed(int errno, String strMsg, String url) {
            }
        });

    }

    /**
     * 获取Portfolio数据
     */
    private void getPortfolioDataFromServer() {
        requestCount++;
        showLoadDialog();
        long studentId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", currentPortfolioPage + "");
        String url = String.format("/api/student/%1$d/portfoliov2new/", studentId);
        HttpManager.get(url, params, this,
                new HttpManager.OnResponse<NetworkBean.GetPortfolioRsp>() {
                    @Override
                    public void onCompleted() {
                        requestFinish();
                    }

                    @Override
                    public NetworkBean.GetPortfolioRsp analyseResult(String json) {
                        NetworkBean.GetPortfolioRsp portfolioRsp = JsonUtils.fromJson(json, NetworkBean.GetPortfolioRsp.class);
                        // The second argument is true only for page 1, which happens on initial
                        // loads after the page counter is reset.
                        dbManager.savePortfolio(portfolioRsp, currentPortfolioPage == 1);
                        return portfolioRsp;
                    }

                    @Override
                    public void onSuccess(NetworkBean.GetPortfolioRsp portfolioRsp) {
                        handPortfolioRsp(portfolioRsp);
                    }

                    @Override
                    public void onFailed(int errno, String strMsg, String url) {
                    }
                });

    }

    /**
     * 获取Weekly Update数据
     *
     * @param type 请求类型
     */
    private void getWeeklyUpdateDataFromServer(String type, long id) {
        requestCount++;
        showLoadDialog();
        long studentId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("number", "3");
        if (type.equals("getNewWeeklyUpdate") && id != -1) {
            params.put("currentid", "" + id);
        } else if (type.equals("getOldWeeklyUpdate") && id != -1) {
            params.put("currentid", "" + id);
            params.put("order", "-1");
        }
        String url = String.format(Locale.getDefault(), "/api/student/%1$d/weeklyupdate/", studentId);
        HttpManager.get(url, params, this,
                new HttpManager.OnResponse<NetworkBean.GetWeeklyUpdateRsp>() {
                    @Override
                    public void onCompleted() {
                        requestFinish();
                    }

                    @Override
                    public NetworkBean.GetWeeklyUpdateRsp analyseResult(String json) {
                        NetworkBean.GetWeeklyUpdateRsp weeklyUpdateRsp = JsonUtils.fromJson(json, NetworkBean.GetWeeklyUpdateRsp.class);
                        if (weeklyUpdateRsp.status == 1) {
                            dbManager.saveWeeklyUpdate(weeklyUpdateRsp, loadDataType == TYPE_LOAD_DATA_INIT);
                        }
                        return weeklyUpdateRsp;
                    }

                    @Override
                    public void onSuccess(NetworkBean.GetWeeklyUpdateRsp weeklyUpdateRsp) {
                        if (weeklyUpdateRsp.status == 1) {
                            handleWeeklyUpdateRsp(weeklyUpdateRsp);
                        }
                    }

                    @Override
                    public void onFailed(int errno, String strMsg, String url) {

                    }
                });

    }

    /**
     * Mirrors getMomentDataFromServer for happenings: -1 means no cursor, and order -1 is sent
     * only when loading history.
     */
    private void getHappeningDataFromServer(long currentId, int order) {
        requestCount++;
        showLoadDialog();
        long studentId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        if (currentId != -1) {
            params.put("currentid", "" + currentId);
        }
        params.put("number", "3");
        if (order == -1) {
            params.put("order", "" + order);
        }
        String url = String.format("/api/student/%1$d/happenings/", studentId);
        HttpManager.get(url, params, this, new HttpManager.OnResponse<NetworkBean.GetHappeningsRsp>() {
            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetHappeningsRsp analyseResult(String json) {
                NetworkBean.GetHappeningsRsp happeningRsp = JsonUtils.fromJson(json, NetworkBean.GetHappeningsRsp.class);
                if (happeningRsp.status == 1) {
                    dbManager.saveHappening(happeningRsp, loadDataType == TYPE_LOAD_DATA_INIT);
                }

                return happeningRsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetHappeningsRsp happeningRsp) {
                handleHappeningsRsp(happeningRsp);
            }

            @Override
            public void onFailed(int errno, String strMsg, String url) {

            }
        });
    }

    /**
     * Called from every feed request's onCompleted, after success or failure, so each request
     * counts once. The adapter is refreshed only when the completed count reaches requestCount.
     * For example, with 10 requests registered, the first nine calls only close a loading dialog
     * and the tenth sorts and shows the list.
     */
    private void requestFinish() {
        requestCompletedCount++;
        cancelLoadDialog();
        if (requestCompletedCount == requestCount) {
            isQuerying = false;
            // The merged list is sorted here, once per batch, because the handlers append in
            // network arrival order and across several content types.
            Collections.sort(commonList, comparator);
            // Only initial loads came from the swipe-refresh gesture or first bind, so only they
            // need the spinner stopped.
            if (loadDataType == TYPE_LOAD_DATA_INIT) {
                ptrEvent.setRefreshing(false);
            }
            commonAdapter.setMenuList(homeItemList);
            commonAdapter.notifyDataSetChanged();
            // An empty result shows the no-data view and hides the list. The English no-data image
            // replaces the background only when the app language is "en".
            if (commonList.size() <= 0) {
                showToast(R.string.no_data);
                rvEvent.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);

                if (Utils.getCurrentLanguage().equals("en")) {
                    noDataText.setBackgroundResource(R.drawable.ic_no_data_en);
                }
            } else {
                rvEvent.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理响应数据
     */
    private void handleMomentsRsp(NetworkBean.GetMomentRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (rsp.status != 1 || rsp.photos == null || rsp.photos.length == 0) {
            return;
        }
        if (loadDataType == TYPE_LOAD_DATA_INIT) {
            minMomentId = rsp.photos[rsp.photos.length - 1].batch_id;
            maxMomentId = rsp.photos[0].batch_id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
            maxMomentId = rsp.photos[0].batch_id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
            minMomentId = rsp.photos[rsp.photos.length - 1].batch_id;
        }
        for (NetworkBean.Moment moment : rsp.photos) {
            // Moments whose version equals 3 are skipped and not shown in this feed, although they
            // still moved the cursors above.
            if (moment.version != 3) {
                Common common = new Common();
                common.setDateTime(moment.publish_at);
                common.setSubmitByUrl(moment.avatar);
                common.setId(moment.batch_id);
                common.setTimestamp(moment.timestamp);
                common.setType("moment");
                common.setParents_type(moment.parents_type);
                common.setComAndObse(moment.comments_and_observations);
                common.setHumanizeZh(moment.publish_at_humanize_zh);
                common.setHumanizeEn(moment.publish_at_humanize_en);
                ArrayList<MomentPhotos> pList = new ArrayList<>();
                ArrayList<Integer> studentIdList = new ArrayList<>();
                // Copies each uploaded photo into a MomentPhotos entry. The same photo id is also
                // collected into the list passed to setStudents.
                for (NetworkBean.MomentPhoto photo : moment.uploaded_photos) {
                    MomentPhotos ph = new MomentPhotos();
                    ph.setCaption(photo.caption);
                    ph.setComments(photo.comments);
                    ph.setLocation(photo.location);
                    ph.setPhoto(photo.photo);
                    ph.setTakendate(photo.location);
                    ph.setThumb(photo.thumb);
                    ph.setId(photo.id);
                    pList.add(ph);
                    studentIdList.add(photo.id);
                }
                common.setStudents(studentIdList);
                common.setBatch_id(moment.batch_id);
                common.setValidated_by_parent(moment.validated_by_parent);
                common.setBatch_number(moment.batch_number);
                common.setpList(pList);
                common.setSubmitBy(moment.owner_name);
                common.setCommentsCount(moment.comments_count);
                common.setPraised(moment.is_praised == 1);
                common.setPraisesCount(moment.praise_count);

                // When the uploadType preference is 2, only moments whose validated_by_parent is 0
                // are listed. Other upload types list every non-version-3 moment.
                if (SharePrefUtils.getInt("uploadType") == 2) {
                    if (moment.validated_by_parent == 0) {
                        commonList.add(common);
                    }
                } else {
                    commonList.add(common);
                }

            }
        }
    }

    /**
     * 处理响应数据
     */
    private void handleWeeklyUpdateRsp(NetworkBean.GetWeeklyUpdateRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (rsp.status != 1 || rsp.results == null || rsp.results.length == 0) {
            return;
        }
        if (loadDataType == TYPE_LOAD_DATA_INIT) {
            minWeeklyUpdateId = rsp.results[rsp.results.length - 1].id;
            maxWeeklyUpdateId = rsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
            maxWeeklyUpdateId = rsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
            minWeeklyUpdateId = rsp.results[rsp.results.length - 1].id;
        }
        for (NetworkBean.WeeklyUpdate weeklyUpdate : rsp.results) {
            // Entries without images are left out, because the card reads image_urls[0] as its
            // first picture.
            if (weeklyUpdate.image_urls.length != 0) {
                Common common = new Common();
                common.setDateTime(weeklyUpdate.share_date);
                common.setSubmitByUrl(weeklyUpdate.submit_by_url);
                common.setId(weeklyUpdate.id);
                common.setTimestamp(weeklyUpdate.timestamp);
                common.setFirstUrl(weeklyUpdate.image_urls[0]);
                common.setImageUrls(weeklyUpdate.image_urls);
                common.setTitle(weeklyUpdate.title);
                common.setWeek(weeklyUpdate.week);
                common.setType("weeklyupdate");
                common.setSubmitBy(weeklyUpdate.submit_by_name);
                commonList.add(common);
            }

        }
    }

    /**
     * 处理响应数据
     */
    private void handleAnnouncementRsp(NetworkBean.GetAnnouncementRsp announcementRsps) {
        if (announcementRsps == null) {
            return;
        }
        if (announcementRsps.status != 1 || announcementRsps.results == null || announcementRsps.results.length == 0) {
            return;
        }
        if (loadDataType == TYPE_LOAD_DATA_INIT) {
            minAnnouncementId = announcementRsps.results[announcementRsps.results.length - 1].id;
            maxAnnouncementId = announcementRsps.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
            maxAnnouncementId = announcementRsps.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
            minAnnouncementId = announcementRsps.results[announcementRsps.results.length - 1].id;
        }
        for (NetworkBean.Announcement announcement : announcementRsps.results) {
            Common common = new Common();
            common.setDateTime(announcement.send_date);
            common.setSubmitByUrl(announcement.published_by_url);
            common.setId(announcement.id);
            common.setTimestamp(announcement.timestamp);
            common.setTitle(announcement.title);
            common.setContent(announcement.content);
            common.setType("announcement");
            common.setSubmitBy(announcement.published_by_name);
            common.setH5_url(announcement.h5_url);
            common.setCenter_logo(announcement.center_logo);
            common.setText(announcement.text);
            common.setKind(announcement.kind);
            common.setRead_ornot(announcement.read_ornot);
            // For announcements of type 1, each page's image URL is copied into the item's image
            // array in page order.
            if (announcement.type == 1) {
                List<String> urls = new ArrayList<>();
                for (NetworkBean.Pages pages : announcement.pages) {
                    urls.add(pages.image_url);
                }
                common.setImageUrls(urls.toArray(new String[urls.size()]));
            }
            common.setAnnouncement_type(announcement.type);

            // A missing attachment array gives an empty list rather than null, so the list passed
            // to MainWebActivity is never null.
            ArrayList<Common.AnnAttachment> announcementAttachments = new ArrayList<>();
            if (announcement.attachments != null) {
                for (NetworkBean.Attachment attachment : announcement.attachments) {
                    Common.AnnAttachment annAttachment = new Common.AnnAttachment();
                    annAttachment.setName(attachment.name);
                    annAttachment.setUrl(attachment.url);
                    announcementAttachments.add(annAttachment);
                }
            }
            common.setAttachments(announcementAttachments);
            commonList.add(common);
        }
    }

    /**
     * 处理响应数据
     */
    private void handPortfolioRsp(NetworkBean.GetPortfolioRsp portfolioRsp) {
        if (portfolioRsp == null) {
            return;
        }
        if (portfolioRsp.status != 1 || portfolioRsp.portfolios == null || portfolioRsp.portfolios.length == 0) {
            return;
        }

        for (NetworkBean.PortfolioDetail portfolio : portfolioRsp.portfolios) {
            if (portfolio.portfolio.length != 0) {
                Common common = new Common();
                common.setFirstUrl(portfolio.portfolio[0]);
                common.setId(portfolio.id);
                common.setImageUrls(portfolio.portfolio);
                common.setTerm(portfolio.term);
                common.setYear(portfolio.year);
                common.setDateTime(portfolio.last_update);
                common.setSubmitBy(portfolio.author_name);
                common.setSubmitByUrl(portfolio.author_url);
                common.setType("portfolio");
                common.setTimestamp(portfolio.timestamp);
                common.setContent(portfolio.content);
                commonList.add(common);
            }
        }
        // Runs only after a non-empty status 1 response. The next portfolio and instruction
        // requests therefore ask for the following page; for example, page 1 becomes 2.
        currentPortfolioPage++;
    }

    /**
     * Converts happenings into feed items and moves the happening cursors from the first and last
     * results. Entries without images are skipped because the card uses images[0].
     */
    private void handleHappeningsRsp(NetworkBean.GetHappeningsRsp happeningRsp) {
        if (happeningRsp == null) {
            return;
        }
        if (happeningRsp.status != 1 || happeningRsp.results == null || happeningRsp.results.length == 0) {
            return;
        }
        if (loadDataType == TYPE_LOAD_DATA_INIT) {
            minHappeningId = happeningRsp.results[happeningRsp.results.length - 1].id;
            maxHappeningId = happeningRsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
            maxHappeningId = happeningRsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
            minHappeningId = happeningRsp.results[happeningRsp.results.length - 1].id;
        }
        for (NetworkBean.Happening happening : happeningRsp.results) {
            if (happening.images.length != 0) {
                Common common = new Common();
                common.setDateTime(happening.send_date);
                common.setFirstUrl(happening.images[0]);
                common.setId(happening.id);
                common.setImageUrls(happening.images);
                common.setSubmitBy(happening.published_by_name);
                common.setSubmitByUrl(happening.published_by_url);
                common.setTimestamp(happening.timestamp);
                common.setTitle(happening.title);
                common.setType("happenings");
                common.setRead(happening.isread);
                common.setPdf(happening.pdf);
                commonList.add(common);
            }
        }
    }

    /**
     * Opens the detail screen for the tapped feed item according to its type string. Types not
     * matched here, such as "payment" and "moment", do nothing on a row click; payment uses the
     * separate click listener and moments use HomeHandler messages.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position < 0)
            return;
        Common common = commonList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("fromPage", getString(R.string.title_feed));
        if ("announcement".equals(common.getType())) {
            // Announcements without an H5 url open the native detail screen with the whole Common
            // item. Those with one open MainWebActivity, and their position is remembered for the
            // read-state event.
            if (StringUtil.isEmpty(common.getH5_url())) {
                bundle.putSerializable("hanppeningvo", commonList.get(position));
                new IntentBuilder.Builder(HomeFragment2.this).target(AnnouncementDetailActivity.class)
                        .addParam(bundle).build().start();
            } else {
                currentAnnouncePosition = position;
                Bundle mBundle = new Bundle();
                mBundle.putString("url", common.getH5_url());
                mBundle.putString("url_image", common.getCenter_logo());
                mBundle.putString("title", common.getTitle());
                mBundle.putString("content", common.getText());
                mBundle.putParcelableArrayList("list", common.getAttachments());
                mBundle.putSerializable("data", common);
                openActivity(MainWebActivity.class, mBundle);

            }
        } else if ("happenings".equals(common.getType())) {
            // The happening detail screen expects a Happening model, so the fields are copied out
            // of the Common item. The screen is started for result with HAPPENING, and the
            // position is stored so the returned read flag reaches the right row.
            Happening happening = new Happening();

            happening.setId(common.getId());
            happening.setImages(common.getImageUrls());
            happening.setPublished_by_url(common.getSubmitByUrl());
            happening.setPublished_by(common.getSubmitBy());
            happening.setSend_date(common.getDateTime());
            happening.setTitle(common.getTitle());
            happening.setRead(common.isRead());
            happening.setPdf(common.getPdf());
            bundle.putSerializable("hanppeningvo", happening);
            this.currentHappeningPosition = position;
            new IntentBuilder.Builder(HomeFragment2.this).target(HappeningDetailActivity.class)
                    .requestCode(HAPPENING).addParam(bundle).build().start();
        } else if ("portfolio".equals(common.getType())) {
            // Builds a Portfolio from the feed item for PortfolioDetailActivity, stored under
            // EXTRA_PORTFOLIO.
            Portfolio portfolio = new Portfolio();
            portfolio.setImages(common.getImageUrls());
            portfolio.setPublishedBy(common.getSubmitBy());
            portfolio.setPublishTime(common.getDateTime());
            portfolio.setAvatarUrl(common.getSubmitByUrl());
            portfolio.setTerm(common.getTerm());
            portfolio.setYear(common.getYear());
            bundle.putSerializable(HomeFragment2.EXTRA_PORTFOLIO, portfolio);
            new IntentBuilder.Builder(HomeFragment2.this).target(PortfolioDetailActivity.class)
                    .addParam(bundle).build().start();
        } else if ("weeklyupdate".equals(common.getType())) {
            // Builds a WeeklyUpdate from the feed item for WeeklyUpdateDetailActivity; it carries
            // no id, only display fields.
            WeeklyUpdate weeklyUpdate = new WeeklyUpdate();
            weeklyUpdate.setImage_urls(common.getImageUrls());
            weeklyUpdate.setShare_date(common.getDateTime());
            weeklyUpdate.setSubmit_by(common.getSubmitBy());
            weeklyUpdate.setSubmit_by_url(common.getSubmitByUrl());
            weeklyUpdate.setTitle(common.getTitle());
            weeklyUpdate.setWeek(common.getWeek());
            bundle.putSerializable("weeklyUpdate", weeklyUpdate);
            new IntentBuilder.Builder(HomeFragment2.this).target(WeeklyUpdateDetailActivity.class)
                    .addParam(bundle).build().start();
        } else if ("attendance".equals(common.getType())) {
            new IntentBuilder.Builder(HomeFragment2.this)
                    .target(AttendanceActivity.class)
                    .build().start();
        } else if ("recipes".equals(common.getType())) {
            startActivity(new Intent(act, RecipesActivity.class));
        } else if ("leave".equals(common.getType())){
            Intent goToTheLeaveDetail = new Intent(act, LeaveContentActivity.class);
            // Leave and instruction ids are held as long in Common and narrowed to int for the
            // receiving activities.
            goToTheLeaveDetail.putExtra("leave_id", (int) common.getId());
            startActivity(goToTheLeaveDetail);
        } else if ("instruction".equals(common.getType())) {
            Intent goToHTML = new Intent(act, MoudleDetailActivity.class);
            goToHTML.putExtra("hasData", true);
            goToHTML.putExtra("id", (int) common.getId());
            startActivity(goToHTML);
        }
    }

    /**
     * 接收自定义的单个通知的返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case HAPPENING:
                    // Writes the returned read flag into the happening opened earlier, found
                    // through currentHappeningPosition.
                    boolean hasMarkRead = data.getBooleanExtra("hasMarkRead", false);
                    commonList.get(currentHappeningPosition).setRead(hasMarkRead);
                    currentHappeningPosition = -1;
                    break;
                case 103:
                    if (data != null) {
                        // ValidatedActivity receives the feed position when it starts and returns
                        // it here. The item at that index is removed, and the positions from it to
                        // the end are re-bound so the rows below shift up.
                        int validatedPosition = data.getIntExtra("position", -1);
                        if (validatedPosition >= 0) {
                            commonList.remove(validatedPosition);
                            commonAdapter.notifyItemRemoved(validatedPosition);
                            commonAdapter.notifyItemRangeChanged(validatedPosition, commonList.size());
                        }

                    }
                    break;
                case 4:
                    if (data == null || data.getExtras() == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The comments screen returns the moment's batch id and its updated
                        // comment list. The first feed item that is a "moment" with that id gets
                        // the new list and its size as the comment count.
                        int moment_id = (int) bundle.getLong("moment_id");
                        ArrayList lists = (ArrayList) bundle.getSerializable("comments_list");
                        for (Common common : commonList) {
                            if (common.getId() == moment_id && "moment".equals(common.getType())) {
                                common.setcList(lists);
                                common.setCommentsCount(lists.size());
                                commonAdapter.setMenuList(homeItemList);
                                commonAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    // ----------------------------------点击Moment评论功能-----------------------start-------------------------START
    public void goToCommentsActivity(int position) {
        Common common = commonList.get(position);
        Bundle mBundle = new Bundle();
        Moments moments = new Moments();
        moments.setPublishAt(common.getDateTime());
        moments.setAvatar(common.getSubmitByUrl());
        moments.setcList(common.getcList());
        moments.setOwnerName(common.getSubmitBy());
        moments.setBatchId(common.getId());
        moments.setHumanizeZh(common.getHumanizeZh());
        moments.setHumanizeEn(common.getHumanizeEn());
        mBundle.putSerializable("moment_comment", moments);
        mBundle.putString("fromPage", getString(R.string.title_feed));
        Intent mIntent = new Intent(act, MomentCommentsActivity.class);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 4);
    }
    // ----------------------------------点击Moment评论功能-----------------------end-------------------------END


    //---------------------------点赞------------------------------------------------------------
    private int currentPosition;

    /**
     * Toggles the praise state of the moment at position. If it is already praised, an unpraise
     * POST is sent; otherwise a form POST sends the current child as "student". On status 1 the
     * flag flips and the count is taken from the server's praise_count.
     */
    public void praiseOrUnPraise(int position) {
        this.currentPosition = position;
        if (!CommonUtils.isNetworkConnected()) {
            showToast(R.string.open_network);
            return;
        }
        showLoadDialog();
        Common common = commonList.get(position);
        if (common.isPraised()) {
            String url = String.format("/api/photobatch/%1$d/unpraise/", common.getId());

            HttpManager.post(url, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String json) {
                    return JsonUtils.fromJson(json, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp postToPraiseRsp) {
                    if (postToPraiseRsp.status == 1) {
                        commonList.get(currentPosition).setPraised(false);
                        commonList.get(currentPosition).setPraisesCount(postToPraiseRsp.praise_count);
                        commonAdapter.notifyItemChanged(position);
                    }
                }
            });

        } else {
            String url = String.format("/api/photobatch/%1$d/praise/", common.getId());

            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("student", "" + GlobalParams.currentChild.getId());

            HttpManager.postForm(url, params, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String json) {
                    return JsonUtils.fromJson(json, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp postToPraiseRsp) {
                    if (postToPraiseRsp.status == 1) {
                        commonList.get(currentPosition).setPraised(true);
                        commonList.get(currentPosition).setPraisesCount(postToPraiseRsp.praise_count);
                        commonAdapter.notifyItemChanged(position);
                    }
                }
            });

        }
    }


    //---------------------------点赞---------------------------------------END

    @Override
    public void onChildChanged() {
        loadDataType = TYPE_LOAD_DATA_INIT;
        commonList.clear();
        commonAdapter.setMenuList(homeItemList);
        commonAdapter.notifyDataSetChanged();
        getDataFromServer();
        getNewAssessment();
    }

    /**
     * Queries the parent dashboard with the stored cookie attached. The cookie lookup's exception
     * is caught, so the request still goes out without it.
     */
    private void getNewAssessment() {
        String path = String.format("/api/parentdashboard/?student_id=%1$d",
                GlobalParams.currentChild.getId());
        ArrayMap<String, String> headers = new ArrayMap<>();
        try {
            String cookie = HttpManager.cookieHeader(act, ApiContainer.API_HOST + path);
            headers.put("Cookie", cookie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.get(path, headers, null, this, new HttpManager.OnResponse<HashMap<String, Boolean>>() {
            @Override
            public HashMap<String, Boolean> analyseResult(String json) {
                // Reads the has_message flags of assessmentsv2, portfoliov4 and physicaltest into
                // the map; sections that are absent add no key. This step also writes the points
                // and pointsInfo fields directly.
                HashMap<String, Boolean> resultMap = new HashMap<>();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1 && jsonObject.has("result")) {
                    JsonObject resultObject = jsonObject.get("result").getAsJsonObject();
                    if (resultObject.has("assessmentsv2")) {
                        JsonObject assessmentObject = resultObject.get("assessmentsv2").getAsJsonObject();
                        if (assessmentObject.has("has_message")) {
                            resultMap.put("hasAssessmentNews", assessmentObject.get("has_message").getAsBoolean());
                        }
                    }
                    /*新增portfolio提醒*/
                    if (resultObject.has("portfoliov4")) {
                        JsonObject assessmentObject = resultObject.get("portfoliov4").getAsJsonObject();
                        if (assessmentObject.has("has_message")) {
                            resultMap.put("hasPortfolioMsg", assessmentObject.get("has_message").getAsBoolean());
                        }
                    }
                    if (resultObject.has("physicaltest")) {
                        JsonObject assessmentObject = resultObject.get("physicaltest").getAsJsonObject();
                        if (assessmentObject.has("has_message")) {
                            resultMap.put("hasPhysicaltestMsg", assessmentObject.get("has_message").getAsBoolean());
                        }
                    }
                    //新增points
                    if (resultObject.has("points")) {
                        // Points arrive as a two-element array of title and count. For example, a
                        // title "Reading" with count 5 sets showPoint, points 5 and pointsInfo
                        // "Reading". A count of 0 or less, or an array of another size, adds
                        // nothing.
                        JsonArray pointsArray = resultObject.get("points").getAsJsonArray();
                        if (pointsArray.size() == 2){
                            if (pointsArray.get(1).getAsInt() > 0) {
                                resultMap.put("showPoint", true);
                                points = pointsArray.get(1).getAsInt();
                                pointsInfo = pointsArray.get(0).getAsString();
                            }
                        }
                    }
                }
                return resultMap;
            }

            @Override
            public void onSuccess(HashMap<String, Boolean> result) {
                // Copies each returned flag into its field and shows the points dialog if
                // showPoint is set. It then rebuilds the menu so badge changes appear; an empty
                // map changes nothing.
                if (result != null && result.size() > 0) {
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        String key = entry.getKey();
                        if (String.valueOf(key).equals("hasAssessmentNews")) {
                            hasAssessmentNews = result.get("hasAssessmentNews");
                        } else if (String.valueOf(key).equals("hasPortfolioMsg")) {
                            hasPortfolioMsg = result.get("hasPortfolioMsg");
                        } else if (String.valueOf(key).equals("hasPhysicaltestMsg")) {
                            hasPhysicaltestMsg = result.get("hasPhysicaltestMsg");
                        } else if (String.valueOf(key).equals("showPoint")) {
                            if (result.get("showPoint")) {
                                showCompleteDialog(points, pointsInfo);
                            }
                        }
                    }
                    refreshMenu();
                }
            }

        });

    }

    /**
     * Shows the points reward dialog with the count formatted into teacher_point_get_num and the
     * server-supplied title; both buttons only dismiss it.
     */
    private void showCompleteDialog(int point, String title) {
        final PointsShowDialog dialog = new PointsShowDialog(act);
        dialog.setMessage(String.format(getResources().getString(R.string.teacher_point_get_num), point)).
        setImageResId(R.drawable.reward_points).
        setTitle(title).
        setNative("").
        setPositive("").
        setSingle(false).setOnClickBottomListener(new PointsShowDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Receives the adapter's click messages and dispatches them to this fragment's comment, praise
     * and validation handlers. The weak reference makes it return early once the fragment it was
     * built with has been collected.
     */
    private class HomeHandler extends Handler {
        private WeakReference<HomeFragment2> homeFragmentWeakReference;

        public HomeHandler(HomeFragment2 homeFragment) {
            this.homeFragmentWeakReference = new WeakReference<>(homeFragment);
        }

        @Override
        public void handleMessage(Message message) {
            HomeFragment2 homeFragment2 = homeFragmentWeakReference.get();
            if (homeFragment2 == null) {
                return;
            }
            // Every message from CommonAdapter2 is expected to carry the feed position as an
            // Integer in obj; the cast fails for any other payload.
            final int position = (int) message.obj;
            switch (message.what) {
                case CommonAdapter2.MSG_CLICK_COMMENT:
                    HomeFragment2.this.goToCommentsActivity(position);
                    break;
                case CommonAdapter2.MSG_CLICK_PRAISE:
                    HomeFragment2.this.praiseOrUnPraise(position);
                    break;
                // Opens ValidatedActivity for the tapped moment with its feed position, started
                // with request code 103 so onActivityResult can remove that row afterwards.
                case CommonAdapter2.MSG_CLICK_ITEM:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("moment_data", commonList.get(position));
                    Intent mIntent = new Intent();
                    mIntent.setClass(act, ValidatedActivity.class);
                    mIntent.putExtra("position", position);
                    mIntent.putExtra("home_page", true);
                    mIntent.putExtras(bundle);
                    startActivityForResult(mIntent, 103);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Adds one radio dot per menu page and clicks the first so page one starts selected. The dots
     * are appended, so calling this twice would double them.
     */
    private void initPoints(Context context, int count) {
        for (int i = 0; i < count; i++) {
            View pointView = LayoutInflater.from(context).inflate(R.layout.radio_item_point, radioPoint, false);
            radioPoint.addView(pointView);
        }
        if (radioPoint.getChildCount() > 0) {
            radioPoint.getChildAt(0).performClick();
        }
    }


    /**
     * Rebuilds homeItemList in fixed order. Items are calendar, happenings, family task, leave,
     * resource center, recipes, assessment, medicine (only when the medication_type preference is
     * 1), survey and health update. Items whose lowercase key is in the child's stored
     * comma-separated menu string are left out. At most 10 items can result, which fits in two
     * pages of eight.
     */
    private void initMenuData() {
        if (homeItemList.size() > 0) {
            homeItemList.clear();
        }
        String visibilityMenus = "";
        try {
            if (String.valueOf(GlobalParams.currentChild.getId()) != null) {
                visibilityMenus = DAOManager.getInstance(act).queryMenuByChildId(GlobalParams.currentChild.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> visibilityList = new ArrayList<>();
        // Keys are compared in lower case; for example, a stored value "Leave,Survey" hides the
        // leave and survey items.
        if (!TextUtils.isEmpty(visibilityMenus)) {
            String[] menusArray = visibilityMenus.split(",");
            if (menusArray != null) {
                for (String menu : menusArray) {
                    visibilityList.add(menu.toLowerCase());
                }
            }
        }
        // index grows only when an item is added, so the menu ids stay consecutive whichever items
        // are hidden.
        int index = 0;
        homeItemList.add(new HomeItem(index++, R.drawable.my_calendar_logo, R.string.menu_clindar, false));
        if (!visibilityList.contains("happenings")) {
            homeItemList.add(new HomeItem(index++, R.drawable.home_menu_announce, R.string.menu_school_happenings, false));
        }
        homeItemList.add(new HomeItem(index++, R.drawable.home_menu_son, R.string.home_menu_son_text, false));
        if (!visibilityList.contains("leave")) {
            homeItemList.add(new HomeItem(index++, R.drawable.ic_menu_leave, R.string.tab_leave, false));
        }
        homeItemList.add(new HomeItem(index++, R.drawable.home_menu_center, R.string.home_menu_center_text, false));
        if (!visibilityList.contains("cookbook")) {
            homeItemList.add(new HomeItem(index++, R.drawable.ic_menu_recipes, R.string.title_recipes, false));
        }
        if (!visibilityList.contains("assessment")) {
            homeItemList.add(new HomeItem(index++, R.drawable.home_menu_assessment, R.string.menu_school_assessment, hasAssessmentNews));
        }
        //进行判断是否开通吃药
        if (1 == SharePrefUtils.getInt("medication_type", 0))
            if (!visibilityList.contains("medicine"))
                homeItemList.add(new HomeItem(index++, R.drawable.ic_menu_medicine, R.string.home_menu_medicine, false));
        if (!visibilityList.contains("survey")) {
            homeItemList.add(new HomeItem(index++, R.drawable.home_menu_survey, R.string.title_survey, false));
        }
        if (!visibilityList.contains("healthupdate")) {
            homeItemList.add(new HomeItem(index++, R.drawable.home_menu_health_card, R.string.string_yiqing_title, false));
        }
        // With eight items or fewer everything fits on one page, so the page dots are hidden.
        if (homeItemList.size() < 9) {
            radioPoint.setVisibility(View.GONE);
        }
    }

    private void initMenuView() {
        // 每页 8 个菜单, 4 列
        int pageCount = (int) Math.ceil(homeItemList.size() / 8.0F);
        // pageCount is the menu size divided by 8, rounded up; for example, 10 items give
        // ceil(1.25) = 2 pages. Dots are created only when there is more than one page.
        if (pageCount > 1) {
            // 显示点
            initPoints(act, pageCount);
        }
        for (int i = 0; i < pageCount; i++) {
            View view = LayoutInflater.from(act).inflate(R.layout.layout_menu_home, null);
            RecyclerView recyclerView = view.findViewById(R.id.rv_home_menu);
            // Scrolling is disabled in both directions, so each page shows its up-to-eight cells
            // as a fixed 4-column grid and horizontal swipes go to the ViewPager.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(gridLayoutManager);
            // Page i takes items i*8 up to (i+1)*8-1; for example, page 2 gets indices 8 to 15,
            // limited by the list size. Page 1 fills homeItemList1, page 2 fills homeItemList2,
            // and any later page fills homeItemList3.
            int startPos = i * 8;
            int endPos = (i + 1) * 8;
            for (int j = startPos; j < endPos; j++) {
                if (j < homeItemList.size()) {
                    int pageIndex = i + 1;
                    if (pageIndex == 1) {
                        homeItemList1.add(homeItemList.get(j));
                    } else if (pageIndex == 2) {
                        homeItemList2.add(homeItemList.get(j));
                    } else {
                        homeItemList3.add(homeItemList.get(j));
                    }
                }
            }
            // Each page gets its own adapter and touch listener bound to that page's slice, so the
            // position in the click callback indexes the page list, not homeItemList.
            if (i == 0) {
                homeMenuAdapter1 = new HomeMenuAdapter(homeItemList1);
                recyclerView.setAdapter(homeMenuAdapter1);
                recyclerView.addOnItemTouchListener(new RecyclerOnItemTouchListener(recyclerView, new RecyclerOnItemTouchListener.OnTouchListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        super.onItemClick(view, position);
                        HomeItem item = homeItemList1.get(position);
                        Intent intent = new Intent();
                        // Dispatches on the item's string resource id, which is the only identity
                        // a HomeItem carries here. Uploadtype 2 chooses the list-style assessment
                        // screen.
                        switch (item.getNameId()) {
                            case R.string.menu_school_assessment:
                                //新布局
                                if (SharePrefUtils.getInt("uploadType") == 2) {
                                    intent.setClass(act, AssessmentListActivity.class);
                                } else {
                                    intent.setClass(act, AssessmentActivity.class);
                                }
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_weekly_update:
                                intent.setClass(act, WeeklyUpdateActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_happenings:
                                intent.setClass(act, HappeningActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_clindar:
                                intent.setClass(act, MyCalendarActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tree_of_time:
                                intent.setClass(act, PhotoListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_portfolio:
                                intent.setClass(act, Portfoliov6ListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.home_menu_son_text:
                                intent.setClass(act, FamilyTaskListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_recipes:
                                intent.setClass(act, RecipesActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_attendance:
                                intent.setClass(act, AttendanceActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tab_leave:
                                intent.setClass(act, ApplyLeaveActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_finance:
                                intent.setClass(act, NewFinanceActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_health_test:
                                intent.setClass(act, HealthTestListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.home_menu_abiltiy:
                                showToast(getResources().getString(R.string.parent_school_shiwai_doing));
                                break;
                            case R.string.home_menu_center_text:
                                intent.setClass(act, ResourcesPdfActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.home_menu_medicine:
                                intent.setClass(act, NewMedicineRequestActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_survey:
                                intent.setClass(act, SurveyListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.text_health:
                                intent.setClass(act, HandRingActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.string_yiqing_title:
                                getIsFirstIn();
                                break;
                            case R.string.string_camera:
                                // Checking the EZOpenSDK token runs on a new thread. getDeviceList
                                // or getAccessTokenAndGetList is then called from that thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!StringUtil.isEmpty(EZOpenSDK.getInstance().getEZAccessToken())) {
                                            getDeviceList();
                                        } else {
                                            getAccessTokenAndGetList();
                                        }
                                    }
                                }).start();
                                break;
                            default:
                                break;
                        }

                    }
                }));
            } else if (i == 1) {
                // Page two repeats the dispatch with its own slice; the case order differs but the
                // targets match page one for shared ids.
                homeMenuAdapter2 = new HomeMenuAdapter(homeItemList2);
                recyclerView.setAdapter(homeMenuAdapter2);
                recyclerView.addOnItemTouchListener(new RecyclerOnItemTouchListener(recyclerView, new RecyclerOnItemTouchListener.OnTouchListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        super.onItemClick(view, position);
                        HomeItem item = homeItemList2.get(position);
                        Intent intent = new Intent();
                        switch (item.getNameId()) {
                            case R.string.tree_of_time:
                                intent.setClass(act, PhotoListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.home_menu_son_text:
                                intent.setClass(act, FamilyTaskListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_recipes:
                                intent.setClass(act, RecipesActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tab_leave:
                                intent.setClass(act, ApplyLeaveActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_survey:
                                intent.setClass(act, SurveyListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_clindar:
                                intent.setClass(act, MyCalendarActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.string_yiqing_title:
                                getIsFirstIn();
                                break;
                            case R.string.home_menu_abiltiy:
                                showToast(getResources().getString(R.string.parent_school_shiwai_doing));
                                break;
                            case R.string.home_menu_center_text:
                                intent.setClass(act, ResourcesPdfActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.home_menu_medicine:
                                intent.setClass(act, NewMedicineRequestActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_health_test:
                                intent.setClass(act, HealthTestListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_assessment:
                                if (SharePrefUtils.getInt("uploadType") == 2) {
                                    intent.setClass(act, AssessmentListActivity.class);
                                } else {
                                    intent.setClass(act, AssessmentActivity.class);
                                }
                                act.startActivity(intent);
                                break;
                            case R.string.string_camera:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!StringUtil.isEmpty(EZOpenSDK.getInstance().getEZAccessToken())) {
                                            getDeviceList();
                                        } else {
                                            getAccessTokenAndGetList();
                                        }
                                    }
                                }).start();
                                break;
                            default:
                                break;
                        }
                    }
                }));
            } else {
                // Any page after the second uses homeItemList3 and the same dispatch targets.
                homeMenuAdapter3 = new HomeMenuAdapter(homeItemList3);
                recyclerView.setAdapter(homeMenuAdapter3);
                recyclerView.addOnItemTouchListener(new RecyclerOnItemTouchListener(recyclerView, new RecyclerOnItemTouchListener.OnTouchListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        super.onItemClick(view, position);
                        HomeItem item = homeItemList3.get(position);
                        Intent intent = new Intent();
                        switch (item.getNameId()) {
                            case R.string.menu_clindar:
                                intent.setClass(act, MyCalendarActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tree_of_time:
                                intent.setClass(act, PhotoListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.home_menu_son_text:
                                intent.setClass(act, FamilyTaskListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_recipes:
                                intent.setClass(act, RecipesActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tab_leave:
                                intent.setClass(act, ApplyLeaveActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_survey:
                                intent.setClass(act, SurveyListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_health_test:
                                intent.setClass(act, HealthTestListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.home_menu_medicine:
                                intent.setClass(act, NewMedicineRequestActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.string_yiqing_title:
                                getIsFirstIn();
                                break;
                            case R.string.home_menu_abiltiy:
                                showToast(getResources().getString(R.string.parent_school_shiwai_doing));
                                break;
                            case R.string.home_menu_center_text:
                                intent.setClass(act, ResourcesPdfActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.string_camera:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!StringUtil.isEmpty(EZOpenSDK.getInstance().getEZAccessToken())) {
                                            getDeviceList();
                                        } else {
                                            getAccessTokenAndGetList();
                                        }
                                    }
                                }).start();
                                break;
                            default:
                                break;
                        }

                    }
                }));
            }
            // Pages are added in creation order, matching the dot order created by initPoints.
            viewList.add(view);
        }
        // Keeps the dots in step with swipes. The bounds check covers the single-page case, where
        // no dots exist.
        MenuHeaderAdapter menuHeaderAdapter = new MenuHeaderAdapter(viewList);
        menu_viewPager.setAdapter(menuHeaderAdapter);
        menu_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position <= radioPoint.getChildCount() - 1) {
                    radioPoint.getChildAt(position).performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Asks the server whether the health report was filled in before. If is_first is true, the
     * entry form opens with isAdd; if false, the commit screen opens; an error_msg is shown as a
     * toast. Failures are silent.
     */
    private void getIsFirstIn() {
        //判断是否已填写过健康早报
        String url = "/api/healthupdate/app/is_first_register/";
        HttpManager.get(url, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public JsonObject analyseResult(String json) {
                return new JsonParser().parse(json).getAsJsonObject();
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (result != null && result.has("is_first")) {
                    boolean isAdd = result.get("is_first").getAsBoolean();
                    if (isAdd) {
                        Intent intent = new Intent(act, DailyEpidemicActivity.class);
                        intent.putExtra("isAdd", isAdd);
                        act.startActivity(intent);
                    } else {
                        Intent intent = new Intent(act, CommitDailyInfoActivity.class);
                        act.startActivity(intent);
                    }
                } else if (result != null && result.has("error_msg")) {
                    showMsg(result.get("error_msg").getAsString());
                }

            }

            @Override
            public void onFailed(int errno, String strMsg, String url) {

            }
        });
    }

    //打开摄像头列表
    private void getDeviceList() {
        // Opens the camera list screen. This is reached after a token is known to be set.
        Intent intent = new Intent(act, EZCameraListActivity.class);
        startActivity(intent);
    }

    /**
     * Fetches a token as getAccessToken does, but opens the camera list once it is installed.
     * Without a token in the response, nothing opens.
     */
    private void getAccessTokenAndGetList() {
        String url = String.format(ApiContainer.API_HOST + "/api/yingshi/get_token/");
        HttpManager.get(url, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public JsonObject analyseResult(String json) {
                return new JsonParser().parse(json).getAsJsonObject();
            }

            @Override

            public void onSuccess(JsonObject result) {
                if (result != null && result.has("accesstoken")) {
                    EZOpenSDK.getInstance().setAccessToken(result.get("accesstoken").getAsString());
                    getDeviceList();
                }
            }

            @Override
            public void onFailed(int errno, String strMsg, String url) {

            }
        });
    }

    /**
     * Rebuilds homeItemList and refills the first two page slices in place, so the existing
     * adapters keep their list references and only need notifying. The slices must be cleared
     * first, or the items would be added twice.
     */
    private void refreshMenu() {
        initMenuData();

        if (homeItemList1.size() > 0) {
            homeItemList1.clear();
        }
        if (homeItemList2.size() > 0) {
            homeItemList2.clear();
        }
        // Same page split as initMenuView: ceil(size / 8), with items from index 8 on going to
        // page two.
        int pageCount = (int) Math.ceil(homeItemList.size() / 8.0F);
        for (int i = 0; i < pageCount; i++) {
            int startPos = i * 8;
            int endPos = (i + 1) * 8;
            for (int j = startPos; j < endPos; j++) {
                if (j < homeItemList.size()) {
                    int pageIndex = i + 1;
                    if (pageIndex == 1) {
                        homeItemList1.add(homeItemList.get(j));
                    } else {
                        homeItemList2.add(homeItemList.get(j));
                    }
                }
            }
        }
        // The adapters are null when the dashboard answers before initMenuView has created that
        // page.
        if (homeMenuAdapter1 != null) {
            homeMenuAdapter1.notifyDataSetChanged();
        }
        if (homeMenuAdapter2 != null) {
            homeMenuAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Adds at most one recipes reminder to the feed. It registers with the batch in onStart, and a
     * non-1 status returns null from parsing so onSuccess adds nothing.
     */
    private void getRecipesDataFromServer() {
        HttpManager.get("/api/recipev2/home_reminder/", this, new HttpManager.OnResponse<RecipesNotifyRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                requestCount++;
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public RecipesNotifyRsp analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return JsonUtils.fromJson(jsonObject, RecipesNotifyRsp.class);
                }
                return null;
            }

            @Override
            public void onSuccess(RecipesNotifyRsp result) {
                if (result != null) {
                    Common common = new Common();
                    common.setType("recipes");
                    common.setTitle(result.getPublisher());
                    common.setFirstUrl(result.getAvatar());
                    common.setTimestamp(result.getDatestamp());
                    common.setDatestamp(result.getDatestamp());

                    String date = result.getDate();
                    // Keeps the first 19 characters of the reminder date, the same cut-off used
                    // for payments, so longer suffixes are dropped before display.
                    if (date.length() > 19) {
                        date = date.substring(0, 19);
                    }
                    common.setDateTime(date);
                    common.setDesc(result.getData());

                    commonList.add(common);
                }
            }
        });
    }

    /**
     * Adds one "leave" item per reminder returned for the current child; a non-1 status parses to
     * null and adds nothing.
     */
    private void getLeaveDataFromServer() {
        String url = "/api/student_leave/home_reminder/?student=" + GlobalParams.currentChild.getId();
        HttpManager.get(url, this, new HttpManager.OnResponse<List<LeaveRemind.DataBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                requestCount++;
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public List<LeaveRemind.DataBean> analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    // The data array is bound to DataBean[] and wrapped with Arrays.asList.
                    List<LeaveRemind.DataBean> dataBeans = Arrays.asList(JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(),
                            LeaveRemind.DataBean[].class));
                    return dataBeans;
                }
                return null;
            }

            @Override
            public void onSuccess(List<LeaveRemind.DataBean> result) {
                if (result != null) {
                    for (int pos = 0; pos < result.size(); pos++) {
                        Common common = new Common();
                        common.setType("leave");
                        common.setTitle(result.get(pos).getPublisher());
                        common.setFirstUrl(result.get(pos).getAvatar());
                        // 28800 is added to the server timestamp before it becomes the sort key;
                        // for example, a timestamp of 1000 sorts as 29800.
                        common.setTimestamp(result.get(pos).getTimestamp() + 28800);
                        common.setId(result.get(pos).getId());
                        // The Chinese description is used only when the app language is exactly
                        // "zh"; any other language gets the default content field.
                        if (Utils.getCurrentLanguage().equals("zh")) {
                            common.setDesc(result.get(pos).getContent_cn());
                        } else {
                            common.setDesc(result.get(pos).getContent());
                        }

                        commonList.add(common);
                    }
                }
            }
        });
    }

    /**
     * Adds one "instruction" item per guide returned for the current child, using the portfolio
     * page counter and PAGE_SIZE as the page and limit.
     */
    private void getInstructionDataFromServer() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("student_id", String.valueOf(GlobalParams.currentChild.getId()));
        // The page value reuses the portfolio page counter.
        params.put("page", String.valueOf(currentPortfolioPage));
        params.put("limit", String.valueOf(PAGE_SIZE));
        String url = "/api/instructionguide/activity/iga_home/";
        HttpManager.get(url, params, this, new HttpManager.OnResponse<List<InstructionNotice.DateBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                requestCount++;
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public List<InstructionNotice.DateBean> analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // The guide array is read from the response's "date" key, and parsing returns null
                // unless status is 1.
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    List<InstructionNotice.DateBean> dataBeans = Arrays.asList(JsonUtils.fromJson(jsonObject.get("date").getAsJsonArray(),
                            InstructionNotice.DateBean[].class));
                    return dataBeans;
                }
                return null;
            }

            @Override
            public void onSuccess(List<InstructionNotice.DateBean> result) {
                if (result != null) {
                    for (int pos = 0; pos < result.size(); pos++) {
                        Common common = new Common();
                        common.setType("instruction");
                        common.setTitle(result.get(pos).getPublisher());
                        common.setFirstUrl(result.get(pos).getAvatar());
                        // The same 28800 is added to the sort key as for leave reminders, and the
                        // description language is chosen the same way.
                        common.setTimestamp(result.get(pos).getTimestamp() + 28800);
                        common.setId(result.get(pos).getId());
                        if (Utils.getCurrentLanguage().equals("zh")) {
                            common.setDesc(result.get(pos).getDescription_Chinese());
                        } else {
                            common.setDesc(result.get(pos).getDescription_English());
                        }
                        commonList.add(common);
                    }
                }
            }
        });
    }

    /**
     * Posts the toast through runOnUiThread so it can be called from a callback thread as well as
     * the main thread.
     */
    private void showMsg(final String msg) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Delivered on the main thread when an announcement is marked read. It updates only the row
     * remembered from the last H5 announcement opened here and then clears that position; with no
     * remembered row the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnounceChanged(AnnounceReadEvent event) {
        if (currentAnnouncePosition != -1) {
            commonList.get(currentAnnouncePosition).setRead_ornot(1);
            currentAnnouncePosition = -1;
            commonAdapter.notifyDataSetChanged();
        }
    }

}
