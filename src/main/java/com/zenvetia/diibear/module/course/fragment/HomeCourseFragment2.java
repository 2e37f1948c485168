/*
 * Builds the home feed and the menu grid for one child, whose id comes from
 * GlobalParams.currentChild. getDataFromServer fires a batch of independent requests: moments,
 * happenings, weekly updates, announcements, portfolios, attendance, a payment reminder, remaining
 * lessons and enrichment sign-ins. Each response handler turns its items into Common rows and
 * appends them to the shared commonList. When requestCompletedCount catches up with requestCount,
 * requestFinish sorts the rows newest first and refreshes the adapter. Per-source min/max id
 * cursors and loadDataType decide whether a batch reloads, pages older items or fetches newer
 * ones. Row taps route to detail activities by type string, and onActivityResult, adapter messages
 * and an EventBus event patch rows in place by position.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.SelectTabEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.AttendanceCorse;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.CourseLeftRsp;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.model.HomeItem;
import com.zenvetia.diibear.model.LeaveRemind;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.model.RecipesNotifyRsp;
import com.zenvetia.diibear.model.WeeklyUpdate;
import com.zenvetia.diibear.module.assessment.AssessmentActivity;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.course.HistorySignedActivity;
import com.zenvetia.diibear.module.course.adapter.CommonCourseAdapter;
import com.zenvetia.diibear.module.finance.OutstandingBalanceActivity;
import com.zenvetia.diibear.module.healthtest.HealthTestListActivity;
import com.zenvetia.diibear.module.home.AttendanceActivity;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.home.ResourcesPdfActivity;
import com.zenvetia.diibear.module.home.adapter.HomeMenuAdapter;
import com.zenvetia.diibear.module.home.adapter.MenuHeaderAdapter;
import com.zenvetia.diibear.module.leave.ApplyLeaveActivity;
import com.zenvetia.diibear.module.leave.LeaveContentActivity;
import com.zenvetia.diibear.module.message.AnnouncementDetailActivity;
import com.zenvetia.diibear.module.message.HappeningActivity;
import com.zenvetia.diibear.module.message.HappeningDetailActivity;
import com.zenvetia.diibear.module.message.WeeklyUpdateActivity;
import com.zenvetia.diibear.module.message.WeeklyUpdateDetailActivity;
import com.zenvetia.diibear.module.message.event.AnnounceReadEvent;
import com.zenvetia.diibear.module.moments.MomentCommentsActivity;
import com.zenvetia.diibear.module.newassessment.AssessmentListActivity;
import com.zenvetia.diibear.module.portfolio.Portfolio3Activity;
import com.zenvetia.diibear.module.portfolio.Portfolio4Activity;
import com.zenvetia.diibear.module.portfolio.PortfolioDetailActivity;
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
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;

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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家长端 Fragment
 */
public class HomeCourseFragment2 extends BaseFragment implements MyItemClickListener {

    /**
     * Bundle key under which onItemClick stores the Portfolio it builds for
     * PortfolioDetailActivity.
     */
    public static final String EXTRA_PORTFOLIO = "portfolio";

    /**
     * Request code used when a happening row opens HappeningDetailActivity; onActivityResult
     * matches it to copy the returned read flag onto the row at currentHappeningPosition.
     */
    public static final int HAPPENING = 1;

    private static final int PAGE_SIZE = 3;

    /**
     * Load modes kept in loadDataType. INIT resets every cursor and tells the dbManager save calls
     * to replace cached rows. HISTORY pages older items from the min cursors with order -1. NEW
     * asks for items after the max cursors. The handle* methods read loadDataType when a response
     * arrives, not when it was sent, to decide which cursor to move.
     */
    private static final int TYPE_LOAD_DATA_INIT = 1;
    private static final int TYPE_LOAD_DATA_TYPE_HISTORY = 2;
    private static final int TYPE_LOAD_DATA_TYPE_NEW = 3;

    /**
     * Feed list. Nested scrolling is turned off in initWidgetProperty, so the enclosing
     * NestedScrollView does the scrolling and its listener drives history paging.
     */
    @BindView(R.id.rv_home)
    RecyclerView rvEvent;

    /**
     * Pull-to-refresh container. Its spinner is stopped by requestFinish only for an INIT batch,
     * or straight away when a refresh is attempted offline.
     */
    @BindView(R.id.ptr_frame)
    SwipeRefreshLayout ptrEvent;

    /**
     * Shown in place of rvEvent when a finished batch leaves commonList empty.
     */
    @BindView(R.id.text_no_data)
    TextView noDataText;

    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;

    private LinearLayoutManager layoutManager;

    private CommonCourseAdapter commonAdapter;

    /**
     * The single backing list for the feed. Every response handler appends to it, and every click
     * path indexes it by adapter position. It is cleared only by pull-to-refresh and
     * onChildChanged, so HISTORY and NEW batches append and rely on the final sort for placement.
     */
    private ArrayList<Common> commonList = new ArrayList<>();

    /**
     * Format templates filled with the child's full name and the record's pick_up value when
     * attendance rows are built.
     */
    @BindString(R.string.home_msg_sign_in)
    String home_msg_sign_in;

    @BindString(R.string.home_msg_sign_out)
    String home_msg_sign_out;

    @BindString(R.string.feedback)
    String feedBack;

    @BindString(R.string.tree_of_time)
    String treeOfTime;

    @BindString(R.string.menu_home)
    String menuHome;

    @BindString(R.string.menu_news)
    String menuMessage;

    @BindString(R.string.menu_school_new_portfolio)
    String menuSchoolNewPortfolio;

    @BindString(R.string.menu_school_portfolio)
    String menuSchoolPortfolio;

    @BindString(R.string.menu_school_moments)
    String menuSchoolMoments;

    @BindString(R.string.menu_school_weekly_update)
    String menuWeeklyUpdate;

    @BindString(R.string.menu_school_attendance)
    String menuSchoolAttendance;

    @BindString(R.string.menu_school_moments)
    String momentForMenu;

    @BindString(R.string.menu_school_finance)
    String menuSchoolFinance;

    @BindString(R.string.menu_school_assessment)
    String menuSchoolAssessment;

    @BindString(R.string.menu_school_about)
    String menuSchoolAbout;

    /**
     * Hosts one grid page per eight menu items, as built by initMenuView.
     */
    @BindView(R.id.menu_viewPager)
    ViewPager menu_viewPager;

    /**
     * Page indicator dots for menu_viewPager. initMenuData hides them when there are fewer than
     * nine items, which fit on a single page.
     */
    @BindView(R.id.radio_point)
    RadioGroup radioPoint;

    /**
     * Orders rows by timestamp, largest first. For lhs 1700 and rhs 1600 it returns -1, so lhs is
     * placed first; equal values return 0. Collections.sort is stable, so rows with equal
     * timestamps keep the order in which the handlers appended them.
     */
    private Comparator<Common> comparator = new Comparator<Common>() {//按时间倒序排列
        @Override
        public int compare(Common lhs, Common rhs) {
            long lhsDatestamp = 0, rhsDatestamp = 0;
            if (lhs.getTimestamp() != 0) {
                lhsDatestamp = lhs.getTimestamp();
            }
            if (rhs.getTimestamp() != 0) {
                rhsDatestamp = rhs.getTimestamp();
            }
            if (lhsDatestamp > rhsDatestamp) {
                return -1;
            }
            if (lhsDatestamp < rhsDatestamp) {
                return 1;
            }
            return 0;
        }
    };

    private boolean isScrollDown = false;
    /**
     * True from the start of a batch until requestFinish sees every request of it complete; the
     * bottom-of-scroll listener checks it so that it does not start a second history batch on top
     * of a running one.
     */
    private boolean isQuerying = false;
    /**
     * Paging cursors per source, all -1 until the first non-empty response. The handlers take min
     * from the last item and max from the first item of a response, and a -1 cursor makes the
     * request omit currentid entirely.
     */
    private long minMomentId = -1, maxMomentId = -1;
    private long minWeeklyUpdateId = -1, maxWeeklyUpdateId = -1;
    private long minAnnouncementId = -1, maxAnnouncementId = -1;
    /**
     * Page number sent to the portfolio endpoint. It is reset to 1 by INIT and advanced by
     * handPortfolioRsp after each non-empty page. A value of 1 also makes savePortfolio replace
     * the cached portfolios.
     */
    private int currentPortfolioPage = 1;
    private long minHappeningId = -1, maxHappeningId = -1;
    /**
     * Batch counters. requestFinish does its final sort and refresh only when the completed count
     * equals the issued count. Most requests increment requestCount synchronously before the call,
     * but the payment request increments it in onStart.
     */
    private int requestCount = 0;
    private volatile int requestCompletedCount = 0;
    private int loadDataType = TYPE_LOAD_DATA_INIT;
    /**
     * Dashboard flags copied in by getNewAssessment before it calls refreshMenu.
     */
    private boolean hasAssessmentNews = false;
    private boolean hasPortfolioMsg = false;
    private boolean hasPhysicaltestMsg = false;

    /**
     * Position of the announcement last opened in the web view, or -1 when none is pending;
     * onAnnounceChanged marks that row read and resets it.
     */
    private int currentAnnouncePosition = -1;
    /**
     * Parses attendance times built as overview date plus recorded_on. DateFormat.parse(String)
     * does not need to consume the whole text, so trailing seconds after the minutes would be
     * ignored.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Position of the happening row opened for result, read back in onActivityResult and reset to
     * -1 there.
     */
    private int currentHappeningPosition = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void onBindFinish() {
        // Order matters here. initMenuData fills homeItemList before initMenuView pages it, and
        // initWidgetProperty creates commonAdapter and the listeners before getDataFromServer's
        // callbacks use them.
        MobclickAgentHelper.pageHome();
        initMenuData();
        initMenuView();
        initWidgetProperty();
        getDataFromServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dashboard flags are re-queried on every resume, and refreshMenu runs when the answer
        // carries at least one flag.
        getNewAssessment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void initWidgetProperty() {
        ptrEvent.setColorSchemeColors(getResources().getColor(R.color.main_green_color));
        ptrEvent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the list is left as it was, with a toast and the spinner stopped.
                // Online, the list is cleared and the adapter notified before the INIT batch is
                // issued, so old rows do not stay on screen while the new ones load.
                if (CommonUtils.isNetworkConnected()) {
                    loadDataType = TYPE_LOAD_DATA_INIT;
                    commonList.clear();
                    commonAdapter.notifyDataSetChanged();
                    getDataFromServer();
                } else {
                    showToast(R.string.open_network);
                    ptrEvent.setRefreshing(false);
                }
            }
        });
        rvEvent.setHasFixedSize(true);
        // The adapter gets a HomeHandler, so comment, praise and moment taps come back as Messages
        // carrying the row position.
        commonAdapter = new CommonCourseAdapter(act, commonList, new HomeHandler(this));
        commonAdapter.setOnItemClickListener(this);
        commonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position travels in the view tag R.id.tag_int. A missing tag is ignored,
                // and the position is range-checked against commonList before the row is read.
                Object object = v.getTag(R.id.tag_int);
                if (object == null) return;
                Integer pos = (int) object;
                if (pos >= 0 && pos <= commonList.size() - 1) {
                    Common c = commonList.get(pos);
                    if (c.getType() == "payment") {
                        Intent intent = new Intent(act, OutstandingBalanceActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        layoutManager = new LinearLayoutManager(act);
        rvEvent.addItemDecoration(new DividerItemDecoration(act, 1, 20, R.color.edit_bg_color));
        rvEvent.setLayoutManager(layoutManager);
        // Lets the NestedScrollView scroll the list as part of its content, which is what makes
        // its scroll listener below see the end of the feed.
        rvEvent.setNestedScrollingEnabled(false);
        rvEvent.setAdapter(commonAdapter);
        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height.
                // With content of 3000 px in a 1200 px viewport, this fires only at scrollY 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Skipped while a batch is still running or when offline, so repeated bottom
                    // events do not stack history requests.
                    if (!isQuerying && CommonUtils.isNetworkConnected()) {
                        loadDataType = TYPE_LOAD_DATA_TYPE_HISTORY;
                        getDataFromServer();
                    }
                }
            }
        });
    }

    @OnClick(R.id.img_float)
    void click(View view) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.img_float:
                Intent intent = new Intent(act, PhotoListActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getDataFromServer() {

        // Offline, the method returns before the counters or isQuerying are touched, so any
        // earlier state is kept.
        if (!CommonUtils.isNetworkConnected()) {
            showToast(R.string.open_network);
            return;
        }

        // The counters are reset before any request of the new batch is issued, so requestFinish
        // compares only this batch's completions against its own count.
        requestCompletedCount = 0;
        requestCount = 0;
        isQuerying = true;

        switch (loadDataType) {
            // A full reload. All cursors go back to -1, so the moment and happening calls send no
            // currentid and the weekly-update and announcement calls fall through to sending only
            // "number". An order of 0 means no order parameter. Nine requests are issued,
            // including the payment one, which counts itself in onStart.
            case TYPE_LOAD_DATA_INIT:
                MobclickAgentHelper.refreshHome();
                currentPortfolioPage = 1;
                minMomentId = -1;
                maxMomentId = -1;
                minWeeklyUpdateId = -1;
                maxWeeklyUpdateId = -1;
                minAnnouncementId = -1;
                maxAnnouncementId = -1;
                currentPortfolioPage = 1;
                minHappeningId = -1;
                maxHappeningId = -1;
                getMomentDataFromServer(-1, 0);
                getHappeningDataFromServer(-1, 0);
                getWeeklyUpdateDataFromServer("getWeeklyUpdate", -1);
                getAnnouncementDataFromServer("getAnnouncement", -1);
                getPortfolioDataFromServer();
                getAttendanceFromServer();
                getPaymentEventFromServer();
                getLeftCourseData();
                getSignedData();
                break;
            // An older page. The min cursors are sent with order -1, and the portfolio request
            // asks for the next page number. Attendance, payment, remaining-lesson and sign-in
            // rows are not requested again, so the five requests here add only paged sources.
            case TYPE_LOAD_DATA_TYPE_HISTORY:
                getMomentDataFromServer(minMomentId, -1);
                getHappeningDataFromServer(minHappeningId, -1);
                getWeeklyUpdateDataFromServer("getOldWeeklyUpdate", minWeeklyUpdateId);
                getAnnouncementDataFromServer("getOldAnnouncement", minAnnouncementId);
                getPortfolioDataFromServer();
                break;
            // A newer page. The max cursors are sent without an order parameter, and the
            // remaining-lesson and sign-in rows are fetched again.
            case TYPE_LOAD_DATA_TYPE_NEW:
                MobclickAgentHelper.loadMoreHome();
                getMomentDataFromServer(maxMomentId, 0);
                getHappeningDataFromServer(maxHappeningId, 0);
                getWeeklyUpdateDataFromServer("getNewWeeklyUpdate", maxWeeklyUpdateId);
                getAnnouncementDataFromServer("getNewAnnouncement", maxAnnouncementId);
                getPortfolioDataFromServer();
                getLeftCourseData();
                getSignedData();
                break;
        }
    }

    private void getPaymentEventFromServer() {
        // With no current child it returns before counting, so requestCount covers only the
        // requests actually sent.
        if (GlobalParams.currentChild == null) {
            return;
        }
        long studentid = GlobalParams.currentChild.getId();
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("studentid", String.valueOf(studentid));
        HttpManager.get("/api/invoice/homereminder/", param, HomeCourseFragment2.this, new HttpManager.OnResponse<JsonObject>() {

            @Override
            public void onStart() {
                showLoadDialog();
                // This request is counted when it starts rather than before the call, unlike the
                // others in the batch.
                requestCount++;
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public JsonObject analyseResult(String jsonString) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
                return jsonObject;
            }

            @Override
            public void onSuccess(JsonObject rsp) {
                // Only status 1 with a "data" field produces a row; any other response adds
                // nothing, but onCompleted still counts the request toward the batch.
                if (rsp == null || !rsp.has("status") || rsp.get("status").getAsInt() != 1) return;
                if (!rsp.has("data")) return;
                String message = rsp.get("data").getAsString();
                String dateTimeString = "";
                if (rsp.has("date")) {
                    dateTimeString = rsp.get("date").getAsString();
                    // The date is cut to 19 characters, the length of text matching
                    // "yyyy-MM-dd'T'HH:mm:ss", so any fractional seconds or zone suffix is dropped
                    // before parsing.
                    if (dateTimeString.length() > 19) {
                        dateTimeString = dateTimeString.substring(0, 19);
                    }
                }
                Common event = new Common();
                event.setType("payment");
                event.setTitle("payment");
                event.setDateTime(dateTimeString);
                event.setDesc(message);
                // The timestamp is stored in epoch milliseconds from Date.getTime(). If parsing
                // fails, for instance when "date" was absent and the string stayed empty, the row
                // is still added without a timestamp set here.
                try {
                    event.setTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateTimeString).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                commonList.add(event);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String url) {
            }
        });
    }

    private void getAttendanceFromServer() {
        // Counted synchronously, and the request asks for today's records only, with the date
        // formatted as yyyy-MM-dd in the query string.
        requestCount++;
        String date = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        HttpManager.get(String.format("/api/student/%1$s/attendance_day/", GlobalParams.currentChild.getId()) + "?date=" + date, this, new HttpManager.OnResponse<NetworkBean.GetAttendanceRsp>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetAttendanceRsp analyseResult(String jsonString) {
                return JsonUtils.fromJson(jsonString, NetworkBean.GetAttendanceRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetAttendanceRsp rsp) {
                // Only the first overview is read; a non-1 status or an empty overview or record
                // array adds no rows.
                if (rsp.status != 1 || rsp.overviews == null || rsp.overviews.length <= 0) {
                    return;
                }
                NetworkBean.Overviews overviews = rsp.overviews[0];
                if (overviews.records == null || overviews.records.length <= 0) {
                    return;
                }
                for (NetworkBean.Records recode : overviews.records) {
                    if (TextUtils.isEmpty(recode.attendance_type)) {
                        continue;
                    }
                    Common common = new Common();
                    common.setType("attendance");
                    common.setTitle("attendance");
                    // Types are compared with spaces removed and case ignored, so "Sign In" and
                    // "signin" both match. A record of any other non-empty type still becomes a
                    // row, but without a description.
                    if (recode.attendance_type.replace(" ", "").equalsIgnoreCase("SignIn")) {
                        common.setDesc(String.format(home_msg_sign_in, GlobalParams.currentChild.getFullname(), recode.pick_up));
                    } else if (recode.attendance_type.replace(" ", "").equalsIgnoreCase("SignOut")) {
                        common.setDesc(String.format(home_msg_sign_out, GlobalParams.currentChild.getFullname(), recode.pick_up));
                    }
                    long timestamp = 0;
                    // The overview date joined with recorded_on is parsed with format and divided
                    // by 1000, giving seconds. A parse failure leaves the timestamp at 0, which
                    // sorts the row after all timestamped rows.
                    String dateTime = rsp.overviews[0].date + " " + recode.recorded_on;

                    try {
                        timestamp = format.parse(dateTime).getTime() / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    common.setTimestamp(timestamp);
                    // The image is optional; a record without imageurl leaves the row's image list
                    // unset.
                    if (!TextUtils.isEmpty(recode.imageurl)) {
                        common.setImageUrls(new String[]{recode.imageurl});
                    }
                    common.setDateTime(dateTime);
                    commonList.add(common);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String url) {
            }
        });
    }

    private void getMomentDataFromServer(long batchId, int order) {
        // Counted and the dialog shown before the call. A batchId of -1 omits currentid, "number"
        // is always 3, and order is sent only when it is -1, which asks for items older than
        // currentid.
        requestCount++;
        showLoadDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        if (batchId != -1) {
            params.put("currentid", "" + batchId);
        }
        params.put("number", "3");
        if (order == -1) {
            params.put("order", "" + order);
        }
        HttpManager.get(String.format("/api/student/%1$d/moments_video_v2/", GlobalParams.currentChild.getId()), params, HomeCourseFragment2.this, new HttpManager.OnResponse<NetworkBean.GetMomentRsp>() {

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetMomentRsp analyseResult(String jsonString) {
                return JsonUtils.fromJson(jsonString, NetworkBean.GetMomentRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetMomentRsp rsp) {
                if (rsp != null && rsp.status == 1) {
                    // On status 1 the moments are cached, replacing earlier rows only in INIT
                    // mode. The reply and share permissions are stored in preferences and then
                    // read back into GlobalParams, with canReply read using a false default.
                    dbManager.saveMoments(rsp, loadDataType == TYPE_LOAD_DATA_INIT);
                    SharePrefUtils.saveBoolean("Properties_Canreply", rsp.canReply == 1 ? true : false);
                    SharePrefUtils.saveBoolean("Properties_Canshare", rsp.canShare == 1 ? true : false);
                    GlobalParams.canReply = SharePrefUtils.getBoolean("Properties_Canreply", false);
                    GlobalParams.canShare = SharePrefUtils.getBoolean("Properties_Canshare");
                }
                // Called even for a null or failed response, because handleMomentsRsp does its own
                // null and status checks.
                handleMomentsRsp(rsp);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String url) {
            }
        });
    }

    private void getAnnouncementDataFromServer(String method, long announcementId) {
        requestCount++;
        showLoadDialog();
        String url = String.format("/api/parentcommunication/%1$d/announcement/", GlobalParams.currentChild.getId());
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("number", "3");
        // getOldAnnouncement with a known cursor sends currentid with order -1, and
        // getNewAnnouncement sends currentid alone; getAnnouncement, or any method with a -1
        // cursor, sends only "number".
        if ("getOldAnnouncement".equals(method) && announcementId != -1) {
            params.put("currentid", "" + announcementId);
            params.put("order", "-1");
        } else if ("getNewAnnouncement".equals(method) && announcementId != -1) {
            params.put("currentid", "" + announcementId);
        }

        HttpManager.get(url, params, HomeCourseFragment2.this, new HttpManager.OnResponse<NetworkBean.GetAnnouncementRsp>() {

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetAnnouncementRsp analyseResult(String jsonString) {
                NetworkBean.GetAnnouncementRsp rsp = JsonUtils.fromJson(jsonString, NetworkBean.GetAnnouncementRsp.class);
                // Caching happens while parsing, before onSuccess, with INIT mode replacing
                // earlier cached announcements.
                if (rsp.status == 1) {
                    dbManager.saveAnnouncement(rsp, loadDataType == TYPE_LOAD_DATA_INIT);
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetAnnouncementRsp rsp) {
                if (rsp.status == 1)
                    handleAnnouncementRsp(rsp);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String url) {

            }
        });
    }

    private void getPortfolioDataFromServer() {
        requestCount++;
        showLoadDialog();
        long childId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Portfolios page by number instead of by id cursor, so every mode sends whatever page
        // handPortfolioRsp last left in currentPortfolioPage.
        params.put("page", "" + currentPortfolioPage);
        HttpManager.get(String.format("/api/student/%1$d/portfoliov2new/", childId), params, HomeCourseFragment2.this, new HttpManager.OnResponse<NetworkBean.GetPortfolioRsp>() {

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetPortfolioRsp analyseResult(String jsonString) {
                NetworkBean.GetPortfolioRsp rsp = JsonUtils.fromJson(jsonString, NetworkBean.GetPortfolioRsp.class);
                // The cache is replaced when the page sent was 1 and appended to otherwise; this
                // reads currentPortfolioPage before handPortfolioRsp advances it in onSuccess.
                dbManager.savePortfolio(rsp, currentPortfolioPage == 1);
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetPortfolioRsp rsp) {
                handPortfolioRsp(rsp);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String url) {

            }
        });
    }

    private void getWeeklyUpdateDataFromServer(String method, long updateId) {
        requestCount++;
        showLoadDialog();
        long childId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("number", "3");
        // Same cursor rules as announcements: new sends currentid only, old sends currentid with
        // order -1, and a -1 cursor sends just "number".
        if (method.equals("getNewWeeklyUpdate") && updateId != -1) {
            params.put("currentid", "" + updateId);
        } else if (method.equals("getOldWeeklyUpdate") && updateId != -1) {
            params.put("currentid", "" + updateId);
            params.put("order", "-1");
        }
        HttpManager.get(String.format(Locale.getDefault(), "/api/student/%1$d/weeklyupdate/", childId), params, this, new HttpManager.OnResponse<NetworkBean.GetWeeklyUpdateRsp>() {
            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetWeeklyUpdateRsp analyseResult(String jsonString) {
                NetworkBean.GetWeeklyUpdateRsp rsp = JsonUtils.fromJson(jsonString, NetworkBean.GetWeeklyUpdateRsp.class);
                if (rsp.status == 1) {
                    dbManager.saveWeeklyUpdate(rsp, loadDataType == TYPE_LOAD_DATA_INIT);
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetWeeklyUpdateRsp rsp) {
                if (rsp.status == 1)
                    handleWeeklyUpdateRsp(rsp);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String url) {

            }
        });
    }

    private void getHappeningDataFromServer(long happeningId, int order) {
        requestCount++;
        showLoadDialog();
        long childId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Same parameter scheme as getMomentDataFromServer: currentid only when the cursor is
        // known, and order only when it is -1.
        if (happeningId != -1) {
            params.put("currentid", "" + happeningId);
        }
        params.put("number", "3");
        if (order == -1) {
            params.put("order", "" + order);
        }
        HttpManager.get(String.format("/api/student/%1$d/happenings/", childId), params, HomeCourseFragment2.this, new HttpManager.OnResponse<NetworkBean.GetHappeningsRsp>() {

            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetHappeningsRsp analyseResult(String jsonString) {
                NetworkBean.GetHappeningsRsp rsp = JsonUtils.fromJson(jsonString, NetworkBean.GetHappeningsRsp.class);
                if (rsp.status == 1) {
                    dbManager.saveHappening(rsp, loadDataType == TYPE_LOAD_DATA_INIT);
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetHappeningsRsp rsp) {
                handleHappeningsRsp(rsp);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String url) {

            }
        });
    }

    private void requestFinish() {
        // Called from every batch request's onCompleted. Each completion cancels one loading
        // dialog, and the finishing work below runs only on the completion that makes the counts
        // equal, for example the ninth in an INIT batch or the fifth in a HISTORY batch.
        requestCompletedCount++;
        cancelLoadDialog();
        if (requestCompletedCount == requestCount) {
            isQuerying = false;
            // Sorting happens once, after all sources have appended, so rows from different
            // endpoints interleave by timestamp however the responses arrived.
            Collections.sort(commonList, comparator);
            if (loadDataType == TYPE_LOAD_DATA_INIT) {
                ptrEvent.setRefreshing(false);
            }
            // The menu list is handed to the feed adapter along with the rows.
            commonAdapter.setMenuList(homeItemList);
            commonAdapter.notifyDataSetChanged();
            // An empty feed shows a toast and the no-data view in place of the list; when the
            // current language is "en", that view gets the English image.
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

    private void handleMomentsRsp(NetworkBean.GetMomentRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (rsp.status != 1 || rsp.photos == null || rsp.photos.length == 0)
            return;
        // Responses are read as newest first: index 0 holds the largest batch_id and the last
        // index the smallest. For batch ids [90, 85, 80], INIT sets max to 90 and min to 80, and
        // the next history scroll sends currentid 80 with order -1. The cursors cover every
        // returned item, including ones skipped below.
        if (loadDataType == TYPE_LOAD_DATA_INIT) {
            minMomentId = rsp.photos[rsp.photos.length - 1].batch_id;
            maxMomentId = rsp.photos[0].batch_id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
            maxMomentId = rsp.photos[0].batch_id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
            minMomentId = rsp.photos[rsp.photos.length - 1].batch_id;
        }
        for (NetworkBean.Moment data : rsp.photos) {
            // Moments with version 3 are left out of the feed, though they still moved the cursors
            // above.
            if (data.version == 3) continue;
            Common common = new Common();
            common.setDateTime(data.publish_at);
            common.setSubmitByUrl(data.avatar);
            common.setId(data.batch_id);
            common.setTimestamp(data.timestamp);
            common.setType("moment");
            common.setParents_type(data.parents_type);
            common.setComAndObse(data.comments_and_observations);
            common.setHumanizeZh(data.publish_at_humanize_zh);
            common.setHumanizeEn(data.publish_at_humanize_en);
            ArrayList<MomentPhotos> list = new ArrayList<>();
            ArrayList<Integer> studentsId = new ArrayList<>();
            // Each uploaded photo is copied into a MomentPhotos, and its id is also collected into
            // the list passed to setStudents.
            for (NetworkBean.MomentPhoto photo : data.uploaded_photos) {
                MomentPhotos photos = new MomentPhotos();
                photos.setCaption(photo.caption);
                photos.setComments(photo.comments);
                photos.setLocation(photo.location);
                photos.setPhoto(photo.photo);
                photos.setTakendate(photo.location);
                photos.setThumb(photo.thumb);
                photos.setId(photo.id);
                list.add(photos);
                studentsId.add(photo.id);
            }
            common.setStudents(studentsId);
            common.setBatch_id(data.batch_id);
            common.setValidated_by_parent(data.validated_by_parent);
            common.setBatch_number(data.batch_number);
            common.setpList(list);
            common.setSubmitBy(data.owner_name);
            common.setCommentsCount(data.comments_count);
            common.setPraised(data.is_praised == 1);
            common.setPraisesCount(data.praise_count);
            // With uploadType 2, only moments that the parent has not yet validated
            // (validated_by_parent == 0) are shown; otherwise every converted moment is added.
            if (SharePrefUtils.getInt("uploadType") == 2) {//只显示家长未确认的日志
                if (data.validated_by_parent == 0) {
                    commonList.add(common);
                }
            } else {
                commonList.add(common);
            }
        }
    }

    private void handleWeeklyUpdateRsp(NetworkBean.GetWeeklyUpdateRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (rsp.status != 1 || rsp.results == null || rsp.results.length == 0)
            return;
        // Same newest-first cursor scheme as moments, using the weekly update id.
        if (loadDataType == TYPE_LOAD_DATA_INIT) {
            minWeeklyUpdateId = rsp.results[rsp.results.length - 1].id;
            maxWeeklyUpdateId = rsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
            maxWeeklyUpdateId = rsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
            minWeeklyUpdateId = rsp.results[rsp.results.length - 1].id;
        }
        for (NetworkBean.WeeklyUpdate data : rsp.results) {//将数据放入common类中供适配器使用
            // Updates without images are skipped, after the cursors were taken, because the row
            // uses image 0 as its first URL.
            if (data.image_urls.length == 0) {
                continue;
            }
            Common common = new Common();
            common.setDateTime(data.share_date);
            common.setSubmitByUrl(data.submit_by_url);
            common.setId(data.id);
            common.setTimestamp(data.timestamp);
            common.setFirstUrl(data.image_urls[0]);
            common.setImageUrls(data.image_urls);
            common.setTitle(data.title);
            common.setWeek(data.week);
            common.setType("weeklyupdate");
            common.setSubmitBy(data.submit_by_name);
            commonList.add(common);
        }

    }

    private void handleAnnouncementRsp(NetworkBean.GetAnnouncementRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (rsp.status != 1 || rsp.results == null || rsp.results.length == 0)
            return;
        // Same newest-first cursor scheme, using the announcement id; unlike the other sources,
        // every announcement becomes a row.
        if (loadDataType == TYPE_LOAD_DATA_INIT) {
            minAnnouncementId = rsp.results[rsp.results.length - 1].id;
            maxAnnouncementId = rsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
            maxAnnouncementId = rsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
            minAnnouncementId = rsp.results[rsp.results.length - 1].id;
        }
        for (NetworkBean.Announcement data : rsp.results) {
            Common common = new Common();
            common.setDateTime(data.send_date);
            common.setSubmitByUrl(data.published_by_url);
            common.setId(data.id);
            common.setTimestamp(data.timestamp);
            common.setTitle(data.title);
            common.setContent(data.content);
            common.setType("announcement");
            common.setSubmitBy(data.published_by_name);
            common.setH5_url(data.h5_url);
            common.setText(data.text);
            common.setCenter_logo(data.center_logo);
            common.setKind(data.kind);
            common.setRead_ornot(data.read_ornot);

            // Attachments are copied into Common.AnnAttachment items; a null array gives an empty
            // list, so the row always carries a list for the web-view bundle.
            ArrayList<Common.AnnAttachment> tmpAttachList = new ArrayList<Common.AnnAttachment>();
            if (data.attachments != null) {
                for (NetworkBean.Attachment attachment : data.attachments) {
                    Common.AnnAttachment attachmentTmp = new Common.AnnAttachment();
                    attachmentTmp.setName(attachment.name);
                    attachmentTmp.setUrl(attachment.url);
                    tmpAttachList.add(attachmentTmp);
                }
            }

            common.setAttachments(tmpAttachList);
            commonList.add(common);
        }
    }

    private void handPortfolioRsp(NetworkBean.GetPortfolioRsp rsp) {
        if (rsp == null) {
            return;
        }
        // No id cursors here: paging relies on currentPortfolioPage alone.
        if (rsp.status != 1 || rsp.portfolios == null || rsp.portfolios.length == 0)
            return;
        for (NetworkBean.PortfolioDetail detail : rsp.portfolios) {
            // A portfolio with an empty image array is skipped, since the row's first URL is image
            // 0.
            if (detail.portfolio.length == 0) {
                continue;
            }
            Common common = new Common();
            common.setFirstUrl(detail.portfolio[0]);
            common.setId(detail.id);
            common.setImageUrls(detail.portfolio);
            common.setTerm(detail.term);
            common.setYear(detail.year);
            common.setDateTime(detail.last_update);
            common.setSubmitBy(detail.author_name);
            common.setSubmitByUrl(detail.author_url);
            common.setType("portfolio");
            common.setTimestamp(detail.timestamp);
            common.setContent(detail.content);
            commonList.add(common);
        }
        // The page advances only after a status-1 response with at least one portfolio, so an
        // empty page leaves the number unchanged and the next scroll asks for the same page again.
        currentPortfolioPage++;
    }

    private void handleHappeningsRsp(NetworkBean.GetHappeningsRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (rsp.status != 1 || rsp.results == null || rsp.results.length == 0)
            return;
        // Same newest-first cursor scheme as the other id-paged sources.
        if (loadDataType == TYPE_LOAD_DATA_INIT) {
            minHappeningId = rsp.results[rsp.results.length - 1].id;
            maxHappeningId = rsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
            maxHappeningId = rsp.results[0].id;
        } else if (loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
            minHappeningId = rsp.results[rsp.results.length - 1].id;
        }
        for (NetworkBean.Happening data : rsp.results) {
            // Happenings without images are skipped, because the row's first URL is image 0.
            if (data.images.length == 0) {
                continue;
            }
            Common common = new Common();
            common.setDateTime(data.send_date);
            common.setFirstUrl(data.images[0]);
            common.setId(data.id);
            common.setImageUrls(data.images);
            common.setSubmitBy(data.published_by_name);
            common.setSubmitByUrl(data.published_by_url);
            common.setTimestamp(data.timestamp);
            common.setTitle(data.title);
            common.setType("happenings");
            common.setRead(data.isread);
            common.setPdf(data.pdf);
            commonList.add(common);
        }
    }

    /**
     * item监听
     */
    @Override
    public void onItemClick(View view, int position) {
        // Negative positions are ignored. Every other tap is routed by the row's type string, and
        // types without a branch do nothing. The shared bundle carries fromPage for the
        // announcement, happening, portfolio and weekly-update routes.
        if (position < 0) {
            return;
        }
        Common common = commonList.get(position);
        Bundle b = new Bundle();
        b.putString("fromPage", getString(R.string.title_feed));
        if ("announcement".equals(common.getType())) {
            // Announcements without an H5 URL open the native detail screen with the whole Common.
            // Otherwise the position is remembered for onAnnounceChanged, and the web view gets
            // the URL, logo, title, text, attachments and row.
            if (StringUtil.isEmpty(common.getH5_url())) {
                b.putSerializable("hanppeningvo", commonList.get(position));
                new IntentBuilder.Builder(this).target(AnnouncementDetailActivity.class).addParam(b).build().start();
            } else {
                currentAnnouncePosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("url", common.getH5_url());
                bundle.putString("url_image", common.getCenter_logo());
                bundle.putString("title", common.getTitle());
                bundle.putString("content", common.getText());
                bundle.putParcelableArrayList("list", common.getAttachments());
                bundle.putSerializable("data", common);
                openActivity(MainWebActivity.class, bundle);
            }
        } else if ("happenings".equals(common.getType())) {

            // The happening detail receives a Happening rebuilt from the row's fields. It is
            // opened for result with HAPPENING so that the returned read flag can be written back
            // to this row.
            Happening d = new Happening();
            d.setId(common.getId());
            d.setImages(common.getImageUrls());
            d.setPublished_by_url(common.getSubmitByUrl());
            d.setPublished_by(common.getSubmitBy());
            d.setSend_date(common.getDateTime());
            d.setTitle(common.getTitle());
            d.setRead(common.isRead());
            d.setPdf(common.getPdf());
            b.putSerializable("hanppeningvo", d);
            currentHappeningPosition = position;
            new IntentBuilder.Builder(this)
                    .target(HappeningDetailActivity.class)
                    .requestCode(HAPPENING)
                    .addParam(b)
                    .build().start();

        } else if ("portfolio".equals(common.getType())) {
            // PortfolioDetailActivity receives a Portfolio rebuilt from the row's images, author,
            // time, term and year.
            Portfolio p = new Portfolio();
            p.setImages(common.getImageUrls());
            p.setPublishedBy(common.getSubmitBy());
            p.setPublishTime(common.getDateTime());
            p.setAvatarUrl(common.getSubmitByUrl());
            p.setTerm(common.getTerm());
            p.setYear(common.getYear());
            b.putSerializable(EXTRA_PORTFOLIO, p);
            new IntentBuilder.Builder(this).target(PortfolioDetailActivity.class).addParam(b).build().start();
        } else if ("weeklyupdate".equals(common.getType())) {

            // WeeklyUpdateDetailActivity receives a WeeklyUpdate rebuilt from the row's images,
            // share date, author, title and week.
            WeeklyUpdate data = new WeeklyUpdate();
            data.setImage_urls(common.getImageUrls());
            data.setShare_date(common.getDateTime());
            data.setSubmit_by(common.getSubmitBy());
            data.setSubmit_by_url(common.getSubmitByUrl());
            data.setTitle(common.getTitle());
            data.setWeek(common.getWeek());
            b.putSerializable("weeklyUpdate", data);
            new IntentBuilder.Builder(this).target(WeeklyUpdateDetailActivity.class).addParam(b).build().start();
        } else if ("attendance".equals(common.getType())) {
            new IntentBuilder.Builder(this).target(AttendanceActivity.class).build().start();
        } else if ("recipes".equals(common.getType())) {
            Intent intent = new Intent(act, RecipesActivity.class);
            startActivity(intent);
        } else if ("leave".equals(common.getType())) {
            Intent intent = new Intent(act, LeaveContentActivity.class);
            // The leave id is narrowed to int for the extra that LeaveContentActivity receives.
            intent.putExtra("leave_id", (int) common.getId());
            startActivity(intent);
        } else if ("attend_course".equalsIgnoreCase(common.getType())) {//出勤通知
            new IntentBuilder.Builder(this).target(HistorySignedActivity.class).build().start();
        } else if ("course_left".equalsIgnoreCase(common.getType())) {//课程剩余通知
            // Remaining-lesson rows post a SelectTabEvent with index 1 instead of opening a
            // screen.
            postEvent(new SelectTabEvent(1));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens leave the feed unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case HAPPENING:
                // The read flag returned by HappeningDetailActivity is written to the row opened
                // through HAPPENING. The adapter is not notified here, so the change shows on the
                // next refresh of that row.
                boolean hasMarkRead = data.getBooleanExtra("hasMarkRead", false);
                commonList.get(currentHappeningPosition).setRead(hasMarkRead);
                currentHappeningPosition = -1;
                break;
            // Code 4 comes from goToCommentsActivity. The moment row whose id equals the returned
            // moment_id, narrowed to int, takes the returned comment list, and its count becomes
            // that list's size. Only the first matching moment is updated.
            case 4:
                if (data == null || data.getExtras() == null) {
                    return;
                }
                Bundle dataBundle = data.getExtras();
                if (dataBundle == null) {
                    return;
                }
                int batch_id = (int) dataBundle.getLong("moment_id");
                ArrayList commentList = (ArrayList) dataBundle.getSerializable("comments_list");
                for (Common c : commonList) {
                    if (c.getId() == batch_id && "moment".equals(c.getType())) {
                        c.setcList(commentList);
                        c.setCommentsCount(commentList.size());
                        commonAdapter.setMenuList(homeItemList);
                        commonAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // Code 103 comes from HomeHandler's MSG_CLICK_ITEM. The returned position removes that
            // row, and notifyItemRangeChanged rebinds the rows after it so that their stored
            // positions shift down by one.
            case 103:
                if (data != null) {
                    int position = data.getIntExtra("position", -1);
                    if (position >= 0) {
                        commonList.remove(position);
                        commonAdapter.notifyItemRemoved(position);
                        commonAdapter.notifyItemRangeChanged(position, commonList.size());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the comments screen for a moment row with a Moments built from it. It uses request
     * code 4 so that onActivityResult can copy the updated comments back.
     */
    public void goToCommentsActivity(int position) {
        Common item = commonList.get(position);
        Bundle b = new Bundle();
        Moments moments = new Moments();
        moments.setPublishAt(item.getDateTime());
        moments.setAvatar(item.getSubmitByUrl());
        moments.setcList(item.getcList());
        moments.setOwnerName(item.getSubmitBy());
        moments.setBatchId(item.getId());
        moments.setHumanizeZh(item.getHumanizeZh());
        moments.setHumanizeEn(item.getHumanizeEn());
        b.putSerializable("moment_comment", moments);
        b.putString("fromPage", getString(R.string.title_feed));
        Intent intent = new Intent(act, MomentCommentsActivity.class);
        intent.putExtras(b);
        startActivityForResult(intent, 4);
    }

    /**
     * Row being praised or unpraised, read by the response callbacks to update the flag and the
     * count.
     */
    private int currentPosition;

    /**
     * Toggles the praise on a moment row. A praised row sends a POST to the unpraise endpoint, and
     * an unpraised row sends a form POST with the student id to the praise endpoint. On status 1
     * the flag flips and the count is taken from the server's praise_count instead of being
     * adjusted locally. These requests are not counted in the feed batch; their dialog is closed
     * in onCompleted.
     */
    public void praiseOrUnPraise(final int position) {
        currentPosition = position;
        if (!CommonUtils.isNetworkConnected()) {
            showToast(R.string.open_network);
            return;
        }
        showLoadDialog();
        final Common common = commonList.get(position);
        if (common.isPraised()) {
            String url = String.format("/api/photobatch/%1$d/unpraise/", common.getId());
            HttpManager.post(url, HomeCourseFragment2.this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String jsonString) {
                    return JsonUtils.fromJson(jsonString, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp rsp) {
                    if (rsp.status == 1) {
                        commonList.get(currentPosition).setPraised(false);

                        commonList.get(currentPosition).setPraisesCount(rsp.praise_count);

                        commonAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else {
            String url = String.format("/api/photobatch/%1$d/praise/", common.getId());
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("student", "" + GlobalParams.currentChild.getId());

            HttpManager.postForm(url, map, HomeCourseFragment2.this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String jsonString) {
                    return JsonUtils.fromJson(jsonString, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp rsp) {
                    if (rsp.status == 1) {
                        commonList.get(currentPosition).setPraised(true);
                        commonList.get(currentPosition).setPraisesCount(rsp.praise_count);
                        commonAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Switching child restarts the feed as an INIT load on an emptied list and re-reads the
     * dashboard. The menu items are rebuilt only when that dashboard answer reaches refreshMenu.
     */
    @Override
    public void onChildChanged() {
        loadDataType = TYPE_LOAD_DATA_INIT;
        commonList.clear();
        commonAdapter.setMenuList(homeItemList);
        commonAdapter.notifyDataSetChanged();
        getDataFromServer();
        getNewAssessment();
    }

    private void getNewAssessment() {
        // Fetches the parent dashboard. analyseResult puts into the map only the has_message flags
        // actually present, under the keys that onSuccess looks for. Its locals shadow the fields
        // of the same name, so the fields change only in onSuccess.
        HttpManager.get(String.format("/api/parentdashboard/?student_id=%1$d", GlobalParams.currentChild.getId()), null, HomeCourseFragment2.this, new HttpManager.OnResponse<HashMap<String, Boolean>>() {


            @Override
            public HashMap<String, Boolean> analyseResult(String jsonString) {
                HashMap<String, Boolean> hashMap = new HashMap<>();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
                boolean hasAssessmentMsg;
                boolean hasPortfolioMsg;
                boolean hasPhysicaltestMsg;
                // A non-1 status or a missing "result" yields an empty map, which onSuccess
                // ignores without touching the flags or the menu.
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1 && jsonObject.has("result")) {

                    JsonObject resultObject = jsonObject.get("result").getAsJsonObject();
                    if (resultObject.has("assessmentsv2")) {
                        JsonObject assessmentObject = resultObject.get("assessmentsv2").getAsJsonObject();
                        if (assessmentObject.has("has_message")) {
                            hasAssessmentMsg = assessmentObject.get("has_message").getAsBoolean();
                            hashMap.put("hasAssessmentNews", hasAssessmentMsg);
                        }
                    }

                    if (resultObject.has("portfoliov4")) {
                        JsonObject pObject = resultObject.get("portfoliov4").getAsJsonObject();
                        if (pObject.has("has_message")) {
                            hasPortfolioMsg = pObject.get("has_message").getAsBoolean();
                            hashMap.put("hasPortfolioMsg", hasPortfolioMsg);
                        }
                    }

                    if (resultObject.has("physicaltest")) {
                        JsonObject physicaltestObject = resultObject.get("physicaltest").getAsJsonObject();
                        if (physicaltestObject.has("has_message")) {
                            hasPhysicaltestMsg = physicaltestObject.get("has_message").getAsBoolean();
                            hashMap.put("hasPhysicaltestMsg", hasPhysicaltestMsg);
                        }
                    }

                }
                return hashMap;
            }

            @Override
            public void onSuccess(HashMap<String, Boolean> hashMap) {
                if (hashMap != null && hashMap.size() > 0) {
                    // Only flags present in the map are copied, so an absent section keeps the
                    // field's earlier value. refreshMenu then runs once after all of them have
                    // been copied.
                    Iterator iter_final = hashMap.entrySet().iterator();
                    while (iter_final.hasNext()) {
                        Map.Entry<String, Boolean> entry = (Map.Entry) iter_final.next();
                        Object key = entry.getKey();
                        if (String.valueOf(key).equals("hasAssessmentNews")) {
                            hasAssessmentNews = hashMap.get("hasAssessmentNews");
                        } else if (String.valueOf(key).equals("hasPortfolioMsg")) {
                            hasPortfolioMsg = hashMap.get("hasPortfolioMsg");
                        } else if (String.valueOf(key).equals("hasPhysicaltestMsg")) {
                            hasPhysicaltestMsg = hashMap.get("hasPhysicaltestMsg");
                        }
                    }

                    refreshMenu();
                }
            }
        });

    }

    /**
     * homeItemList holds every menu item. homeItemList1 takes items 0 to 7 for the first page, and
     * homeItemList2 takes every later item. With 10 items, list 1 gets 0 to 7 and list 2 gets 8
     * and 9. Any page after the first adds to homeItemList2, because only two adapters exist.
     */
    private List<HomeItem> homeItemList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private HomeMenuAdapter homeMenuAdapter1;
    private HomeMenuAdapter homeMenuAdapter2;
    private List<HomeItem> homeItemList1 = new ArrayList<>();
    private List<HomeItem> homeItemList2 = new ArrayList<>();

    /**
     * Adds one indicator dot per image resource, two in all, to radioPoint. A click on the group
     * swaps menu_viewPager between pages 0 and 1, and the first dot is clicked at the end to start
     * in a selected state.
     */
    private void initPoints(Context context) {
        int[] resId = {R.drawable.bg_guide_1, R.drawable.bg_guide_2};
        List<ImageView> list = new ArrayList<>();
        for (int res : resId) {
            ImageView img = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_page_img, null);
            img.setImageResource(res);
            radioPoint.addView(LayoutInflater.from(context).inflate(R.layout.radio_item_point, radioPoint, false));
            RadioButton point = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radio_item_point, radioPoint, false);
            radioPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (menu_viewPager.getCurrentItem() == 0) {
                        menu_viewPager.setCurrentItem(1);
                    } else if (menu_viewPager.getCurrentItem() == 1) {
                        menu_viewPager.setCurrentItem(0);
                    }
                }
            });
            list.add(img);
        }
        if (radioPoint.getChildCount() > 0) radioPoint.getChildAt(0).performClick();
    }

    /**
     * Rebuilds homeItemList from the per-child menu config. A database error leaves the config
     * empty, and then every optional item is shown.
     */
    private void initMenuData() {
        if (homeItemList.size() > 0) {
            homeItemList.clear();
        }

        int index = 0;
        String configMenus = "";

        try {
            String childId = String.valueOf(GlobalParams.currentChild.getId());
            if (childId != null) {
                configMenus = DAOManager.getInstance(act).queryMenuByChildId(GlobalParams.currentChild.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        List<String> configMenuList = new ArrayList<>();
        if (!TextUtils.isEmpty(configMenus)) {
            // The config is a comma-separated list of entries. With "finance,survey", the finance
            // item is left out. The survey and center items are always added, so the list holds
            // two or three items with sequential indexes.
            String[] menuArray = configMenus.split(",");
            if (menuArray != null) {
                for (String id : menuArray) {
                    configMenuList.add(id);
                }
            }
        }
        if (!configMenuList.contains("finance")) {
            homeItemList.add(new HomeItem(index++, R.drawable.home_menu_finance, R.string.title_finance, false));
        }
        homeItemList.add(new HomeItem(index++, R.drawable.home_menu_survey, R.string.title_survey, false));
        homeItemList.add(new HomeItem(index++, R.drawable.home_menu_center, R.string.home_menu_center_text, false));

        // Nine or more items would need a second page; below that, the dots are hidden.
        if (homeItemList.size() < 9) {//设置轮播小圆点是否显示
            radioPoint.setVisibility(View.GONE);
        }
    }

    private void initMenuView() {
        // Pages hold eight items: 3 items give ceil(0.375) = 1 page and 9 items give 2. Dots are
        // created only for more than one page. This method fills homeItemList1 and homeItemList2
        // without clearing them, so it relies on being run once, from onBindFinish.
        int pageNum = (int) Math.ceil(homeItemList.size() / 8f);
        if (pageNum > 1) {
            initPoints(act);
        }
        for (int i = 0; i < pageNum; i++) {
            View itemView = LayoutInflater.from(act).inflate(R.layout.layout_menu_home, null);
            RecyclerView recyclerView = itemView.findViewById(R.id.rv_home_menu);
            // A four-column grid with both scroll directions disabled, so horizontal swipes go to
            // the ViewPager and the page never scrolls internally.
            recyclerView.setLayoutManager(new GridLayoutManager(act, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            for (int j = i * 8; j < (i + 1) * 8; j++) {
                if (j < homeItemList.size()) {
                    if (i == 0) {
                        homeItemList1.add(homeItemList.get(j));
                    } else {
                        homeItemList2.add(homeItemList.get(j));
                    }
                }
            }
            if (i == 0) {
                homeMenuAdapter1 = new HomeMenuAdapter(homeItemList1);
                recyclerView.setAdapter(homeMenuAdapter1);
                // First-page taps are matched by the item's name string resource. With uploadType
                // 2, the portfolio and assessment entries open the alternate list screens. Items
                // without a case do nothing.
                recyclerView.addOnItemTouchListener(new RecyclerOnItemTouchListener(recyclerView, new RecyclerOnItemTouchListener.OnTouchListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        super.onItemClick(view, position);
                        HomeItem menuItem = homeItemList1.get(position);
                        Intent intent = new Intent();
                        switch (menuItem.getNameId()) {
                            case R.string.menu_school_attendance://入校离校

                                intent.setClass(act, AttendanceActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_portfolio://作业
                                if (SharePrefUtils.getInt("uploadType") == 2) {
                                    intent.setClass(act, Portfolio4Activity.class);

                                } else {
                                    intent.setClass(act, Portfolio3Activity.class);
                                }
                                act.startActivity(intent);
                                break;
                            case R.string.home_menu_center_text:
                                intent.setClass(act, ResourcesPdfActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_weekly_update:
                                intent.setClass(act, WeeklyUpdateActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tree_of_time:
                                intent.setClass(act, PhotoListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_finance:
                                intent.setClass(act, OutstandingBalanceActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_happenings://校内热点
                                intent.setClass(act, HappeningActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_assessment://评估
                                if (SharePrefUtils.getInt("uploadType") == 2) {
                                    intent.setClass(act, AssessmentListActivity.class);
                                } else {
                                    intent.setClass(act, AssessmentActivity.class);
                                }
                                act.startActivity(intent);
                                break;
                            case R.string.title_recipes:
                                intent.setClass(act, RecipesActivity.class);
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

                        }
                    }
                }));
            } else {
                homeMenuAdapter2 = new HomeMenuAdapter(homeItemList2);
                recyclerView.setAdapter(homeMenuAdapter2);
                // Second-page taps are dispatched the same way, over the smaller set of cases
                // listed here.
                recyclerView.addOnItemTouchListener(new RecyclerOnItemTouchListener(recyclerView, new RecyclerOnItemTouchListener.OnTouchListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        super.onItemClick(view, position);
                        HomeItem menuItem = homeItemList2.get(position);
                        Intent intent = new Intent();
                        switch (menuItem.getNameId()) {
                            case R.string.home_menu_center_text:
                                intent.setClass(act, ResourcesPdfActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tree_of_time:
                                intent.setClass(act, PhotoListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tab_leave:
                                intent.setClass(act, ApplyLeaveActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_recipes:
                                intent.setClass(act, RecipesActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_health_test:
                                intent.setClass(act, HealthTestListActivity.class);
                                act.startActivity(intent);
                                break;
                        }
                    }
                }));
            }

            viewList.add(itemView);
        }
        menu_viewPager.setAdapter(new MenuHeaderAdapter(viewList));
        menu_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the dots in step with swipes by clicking the dot that has the selected
                // page's index, when such a dot exists.
                if (i >= 0 && i <= (radioPoint.getChildCount() - 1)) radioPoint.getChildAt(i).performClick();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Rebuilds the menu items and refills both page lists in place, then notifies the adapters.
     * The adapters hold these same list objects, so clearing and re-adding is what they display.
     * The page count and the ViewPager pages are not rebuilt here.
     */
    private void refreshMenu() {
        initMenuData();
        if (homeItemList1.size() > 0) {
            homeItemList1.clear();
        }
        if (homeItemList2.size() > 0) {
            homeItemList2.clear();
        }
        int pageNum = (int) Math.ceil(homeItemList.size() / 8f);
        for (int i = 0; i < pageNum; i++) {
            for (int j = i * 8; j < (i + 1) * 8; j++) {
                if (j < homeItemList.size()) {
                    if (i == 0) {
                        homeItemList1.add(homeItemList.get(j));
                    } else {
                        homeItemList2.add(homeItemList.get(j));
                    }
                }
            }
        }
        if (homeMenuAdapter1 != null) homeMenuAdapter1.notifyDataSetChanged();
        if (homeMenuAdapter2 != null) homeMenuAdapter2.notifyDataSetChanged();
    }

    private void getRecipesDataFromServer() {
        // Builds a "recipes" row from the home reminder. The request counts itself in onStart and
        // reports through requestFinish.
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
            public RecipesNotifyRsp analyseResult(String jsonString) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
                // Anything but status 1 parses to null, which onSuccess treats as no row.
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return JsonUtils.fromJson(jsonObject, RecipesNotifyRsp.class);
                }
                return null;
            }

            @Override
            public void onSuccess(RecipesNotifyRsp rsp) {
                if (rsp != null) {
                    Common common = new Common();
                    common.setType("recipes");
                    common.setTitle(rsp.getPublisher());
                    common.setFirstUrl(rsp.getAvatar());
                    common.setTimestamp(rsp.getDatestamp());
                    common.setDatestamp(rsp.getDatestamp());
                    String dateTimeString = rsp.getDate();
                    // Like the payment date, the text is cut to its first 19 characters before
                    // being shown.
                    if (dateTimeString.length() > 19) {
                        dateTimeString = dateTimeString.substring(0, 19);
                    }
                    common.setDateTime(dateTimeString);
                    common.setDesc(rsp.getData());
                    commonList.add(common);
                }
            }
        });
    }

    private void getLeaveDataFromServer() {
        // Builds one "leave" row per leave reminder for the current student. The request counts
        // itself in onStart.
        HttpManager.get("/api/student_leave/home_reminder/?student=" + GlobalParams.currentChild.getId(), this,
                new HttpManager.OnResponse<List<LeaveRemind.DataBean>>() {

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
                    public List<LeaveRemind.DataBean> analyseResult(String jsonString) {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
                        if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                            // On status 1 the "data" array is parsed as an array of
                            // LeaveRemind.DataBean; any other status returns null, and no rows are
                            // added.
                            LeaveRemind.DataBean[] dataBeans = JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), LeaveRemind.DataBean[].class);

                            return Arrays.asList(dataBeans);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(List<LeaveRemind.DataBean> rsp) {
                        if (rsp != null) {
                            for (LeaveRemind.DataBean entity : rsp) {

                                Common common = new Common();
                                common.setType("leave");
                                common.setTitle(entity.getPublisher());
                                common.setFirstUrl(entity.getAvatar());
                                // 时间戳加 8 小时
                                common.setTimestamp(entity.getTimestamp() + 8 * 60 * 60);
                                common.setId(entity.getId());

                                // The Chinese content is used when the current language is "zh",
                                // and the default content otherwise.
                                if (Utils.getCurrentLanguage().equals("zh")) {
                                    common.setDesc(entity.getContent_cn());
                                } else {
                                    common.setDesc(entity.getContent());
                                }
                                commonList.add(common);
                            }

                        }
                    }
                });
    }

    /**
     * Fetches the first 10 remaining-lesson entries (page 0, number 10). requestFinish is called
     * from onCompleted.
     */
    private void getLeftCourseData() {
        requestCount++;
        HttpManager.get(String.format("/api/student/%1$d/left_lessons/?page=%2$d&number=%3$d", GlobalParams.currentChild.getId(), 0, 10), null, HomeCourseFragment2.this, new HttpManager.OnResponse<List<CourseLeftRsp>>() {

            @Override
            public List<CourseLeftRsp> analyseResult(String jsonString) {
                // The body is parsed as a bare JSON array of CourseLeftRsp, not as an object with
                // a status field like the other endpoints.
                CourseLeftRsp[] courses = JsonUtils.fromJson(jsonString, CourseLeftRsp[].class);
                return Arrays.asList(courses);
            }

            @Override
            public void onSuccess(List<CourseLeftRsp> list) {
                handleLeftCourseRsp(list);
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }
        });
    }

    /**
     * Each course becomes a "course_left" row whose text is filled with the class name and the
     * remaining lesson count. It is stamped with the current minute as display time, and no
     * timestamp is set here for sorting.
     */
    private void handleLeftCourseRsp(List<CourseLeftRsp> list) {
        if (list != null && list.size() > 0) {
            for (CourseLeftRsp left : list) {
                Common common = new Common();
                String text = getResources().getString(R.string.txt_course_left_time);
                String desc = String.format(text, left.getKlassname(), left.getLeft_lessons());
                common.setContent(desc);
                common.setType("course_left");
                common.setDateTime(DateUtil.getCurrentDateMin());
                commonList.add(common);
            }
        }
    }

    /**
     * Fetches today's enrichment sign-ins. requestFinish is called from onCompleted.
     */
    private void getSignedData() {
        requestCount++;
        String url = String.format("/api/student/%1$d/enrichment_attendance_day/", GlobalParams.currentChild.getId());
        ArrayMap<String, String> map = new ArrayMap<>();
        String date = String.format(DateUtil.getCurrentDate());
        map.put("date", date);

        HttpManager.get(url, map, HomeCourseFragment2.this, new HttpManager.OnResponse<AttendanceCorse>() {

            @Override
            public AttendanceCorse analyseResult(String jsonString) {
                return JsonUtils.fromJson(jsonString, AttendanceCorse.class);
            }

            @Override
            public void onSuccess(AttendanceCorse corse) {
                handleSignedCourseRsp(corse);
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }
        });
    }

    private void handleSignedCourseRsp(AttendanceCorse corse) {
        // A status-1 answer adds one "attend_course" row per attendance. Its display time joins
        // the date and attendance time with a space, and its text names the class. No sort
        // timestamp is set.
        if (corse != null && corse.getStatus() == 1) {
            for (AttendanceCorse.AttendancesBean tmp : corse.getAttendances()) {
                Common common = new Common();
                StringBuffer buffer = new StringBuffer();
                common.setType("attend_course");
                common.setDateTime(buffer.append(tmp.getDate()).append(" ").append(tmp.getAttendance_time()).toString());
                String desc = String.format(getResources().getString(R.string.txt_course_signin_success), tmp.getKlassname());
                common.setContent(desc);
                commonList.add(common);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnounceChanged(AnnounceReadEvent e) {
        if (currentAnnouncePosition != -1) {
            Common old = commonList.get(currentAnnouncePosition);
            old.setRead_ornot(1);
            currentAnnouncePosition = -1;
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the adapter's row messages. msg.obj must be an Integer position, and msg.what
     * selects comment, praise or open-detail. It returns early once the weak reference has been
     * cleared.
     */
    private class HomeHandler extends Handler {
        private WeakReference<HomeCourseFragment2> homeFragmentWeakReference;

        public HomeHandler(HomeCourseFragment2 homeFragment) {
            homeFragmentWeakReference = new WeakReference<>(homeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeCourseFragment2 homeFragment = homeFragmentWeakReference.get();
            if (homeFragment == null) {
                return;
            }
            int position = (Integer) msg.obj;
            switch (msg.what) {
                case CommonCourseAdapter.MSG_CLICK_COMMENT:
                    goToCommentsActivity(position);
                    break;
                case CommonCourseAdapter.MSG_CLICK_PRAISE:
                    praiseOrUnPraise(position);
                    break;
                case CommonCourseAdapter.MSG_CLICK_ITEM:
                    // Opens ValidatedActivity with the row and its position, using request code
                    // 103, so a returned position lets onActivityResult remove that row from the
                    // feed.
                    Bundle dataBundle = new Bundle();
                    dataBundle.putSerializable("moment_data", commonList.get(position));
                    Intent intent = new Intent();
                    intent.setClass(act, ValidatedActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("home_page", true);
                    intent.putExtras(dataBundle);
                    startActivityForResult(intent, 103);
                    break;
            }
        }
    }
}
