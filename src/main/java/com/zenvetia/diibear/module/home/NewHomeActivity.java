package com.zenvetia.diibear.module.home;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.MessageEvent;
import com.zenvetia.diibear.event.MessageRefreshEvent;
import com.zenvetia.diibear.event.SelectTabEvent;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.FaceDetail;
import com.zenvetia.diibear.model.ShortMsgRsp;
import com.zenvetia.diibear.model.Survey;
import com.zenvetia.diibear.model.SurveyResponse;
import com.zenvetia.diibear.model.model.ResourceBean;
import com.zenvetia.diibear.model.parentinvite.BindingTypeBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.course.fragment.CourseFragment;
import com.zenvetia.diibear.module.course.fragment.CourseHappingsFragment;
import com.zenvetia.diibear.module.course.fragment.HomeCourseFragment2;
import com.zenvetia.diibear.module.home.fragments.HomeFragment2;
import com.zenvetia.diibear.module.login.ChildActivity;
import com.zenvetia.diibear.module.login.LoginActivity;
import com.zenvetia.diibear.module.login.ParentActivity;
import com.zenvetia.diibear.module.login.SMSBroadcastReceiver;
import com.zenvetia.diibear.module.login.parentinvite.ParentInfoActivity;
import com.zenvetia.diibear.module.message.fragment.Message2Fragment;
import com.zenvetia.diibear.module.moments.NewMomentPhotoActivity;
import com.zenvetia.diibear.module.profile.fragment.ProfileFragment;
import com.zenvetia.diibear.module.record.fragment.NewMomentFragment;
import com.zenvetia.diibear.module.survey.SurveyDetailActivity;
import com.zenvetia.diibear.module.swEstore.fragment.SwEstoreFragment;
import com.zenvetia.diibear.module.swEstore.fragment.SwNewPersonFragment;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JPushHelper;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PermissionUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ToastUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.BindPhoneDialog;
import com.zenvetia.diibear.view.Dialog.BindSuccessDialog;
import com.zenvetia.diibear.view.Dialog.CustomDialog;
import com.zenvetia.diibear.view.Dialog.DialogClickListener;
import com.zenvetia.diibear.view.Dialog.SelectPhoneCodeDialog;
import com.zenvetia.diibear.view.TabItem;
import com.zenvetia.diibear.view.TabItem1;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeActivity extends BaseActivity implements SMSBroadcastReceiver.OnReceiveSMSListener {
    @BindView(R.id.title_bar_main)
    TitleBar titlebar;
    @BindView(R.id.tab_host_main_menu)
    FragmentTabHost tabhostMainMenu;

    @BindString(R.string.menu_home)
    String menuHome;
    @BindString(R.string.menu_course)
    String menuCourse;
    @BindString(R.string.menu_news)
    String menuMessage;

    @BindString(R.string.menu_school_moments)
    String menuSchoolMoments;

    @BindString(R.string.menu_school_moments)
    String momentForMenu;

    @BindString(R.string.menu_school_attendance)
    String menuSchoolAttendance;
    @BindString(R.string.menu_school_weekly_update)
    String menuWeeklyUpdate;
    @BindString(R.string.menu_school_new_portfolio)
    String menuSchoolNewPortfolio;
    @BindString(R.string.menu_school_portfolio)
    String menuSchoolPortfolio;
    @BindString(R.string.menu_school_assessment)
    String menuSchoolAssessment;
    @BindString(R.string.menu_school_finance)
    String menuSchoolFinance;
    @BindString(R.string.menu_school_about)
    String menuSchoolAbout;
    @BindView(R.id.frame_home_content)
    FrameLayout framHomeContent;
    @BindView(R.id.rl_main)
    FrameLayout rl_main;
    @BindString(R.string.tree_of_time)
    String treeOfTime;
    @BindString(R.string.feedback)
    String feedBack;
    private boolean isDefault, isNotify;
    private String appModule;

    public static final String MENU_HOME = "home";
    public static final String MENU_PROFILE = "profile";
    public static final String MENU_HAPPENINGS = "happenings"; //动态
    public static final String MENU_ATTENDANCE = "attendance"; //考勤
    public static final String MENU_LIVEBROADCAST = "livebroadcast";
    public static final String MENU_COMM_BOOK = "communicationbook";
    public static final String MENU_HEALTHDATE = "healthupdate"; //健康上报
    public static final String MENU_MEDICINE = "medicine";
    public static final String MENU_LEAVE = "leave";
    public static final String MENU_MOMENTS = "moments";
    public static final String MENU_PORTFOLIO = "portfolio";
    public static final String MENU_PARENTING_STORE = "e-store";
    public static final String MENU_ABOUT = "about us";

    public static final String MENU_ONLINE_COURSE = "course act";//线上课程 在线家庭亲子课程
    public static final String MENU_WEEKLY_UPDATE = "weekly update";
    public static final String MENU_FINANCE = "finance";
    public static final String MENU_ACTIVITY = "parentcenter_activity";
    public static final String MENU_RECIPES = "cookbook"; //食谱
    public static final String ASSESSMENT = "assessment";
    public static final String ANNOUNCEMENT = "announcement"; //公告

    public static final String FEATURE_SURVEY = "survey"; //调查问卷

    // 底部菜单的 tab 标签
    private final String tag_home = "home";
    private final String tag_course = "course";
    private final String tag_news = "news";
    private final String tag_moments = "moments";
    private final String tag_profile = "profile";
    private final String tag_estore = "estore";

    private TabItem msgItem;
    private TabItem momentItem;
    private ArrayMap<Long, Integer> mUnreadCounts = new ArrayMap<>();

    public static NewHomeActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_home;
    }

    @BindView(R.id.btn_save)
    Button btnSave;

    private List<SurveyResponse.SurveysBean> surveyList = new ArrayList<>();
    private boolean mReceiverTag = false;

    private String defaultCode = "0086", errorMessage;
    private CustomDialog bindDialog;
    private Dialog bindPhoneDialog;
    private boolean first_bind = false; //检查是否是第一次显示绑定的提示弹窗
    private String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public int uploadType = 1;
    private List<String> options1Items = new ArrayList<>();
    private AlertDialog surveyDialog;
    private AlertDialog resourceDialog;
    @BindView(R.id.rl_invite_gray)
    RelativeLayout rlInviteGray;
    @BindView(R.id.at_info)
    AppCompatTextView atInfo;
    @BindView(R.id.iv_parent)
    ImageView iv_parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        if (GlobalParams.currentChild == null) {
            JPushHelper.getInstance(act).enableNotification(false);
            SharePrefUtils.saveBoolean("autoLogin", false);
            SharePrefUtils.saveString("Properties_token", "");
            GlobalParams.token = "";
            GlobalParams.currentUser = null;
            GlobalParams.currentChild = null;
            DAOManager.getInstance(this).deleteUserAndChildren();

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();

            Intent intent = new Intent(act, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        // The binding type starts out as -1. Until this request succeeds, btnSave does nothing,
        // because its click handler acts only on the values 0 and 1.
        getBindingType();//获取绑定状态

        isDefault = true;
        initMenus();
        // centertype 为 2 时使用课程版底部菜单
        int centerType = !GlobalParams.currentChild.getCentertype().equals("") ? Integer.parseInt(GlobalParams.currentChild.getCentertype()) : 0;
        if (centerType == 2) {
            // The course layout skips intent parsing, push setup, the new-message receiver and the
            // survey and resource prompts. It only builds its own five tabs.
            fillChildren();
            initAttendanceAppFragment();
        } else {
            analyseIntent();
            fillChildren();
            checkAndEnablePushService();
            registerBroadcastReceiver();
            getSurveyConn();
            // A stored uploadType above 0 is treated as a cached answer from an earlier launch, so
            // the tabs are built at once. Otherwise the tabs are built only after getUploadType
            // succeeds (handler message 1012). If that request fails, no tabs are created.
            if (SharePrefUtils.getInt("uploadType") > 0) {
                uploadType = SharePrefUtils.getInt("uploadType");
                initFragment();
            } else {
                getUploadType();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissions = PermissionUtils.hasPermission(perms, this);
            if (!hasPermissions) {
                // Permissions are not granted
                PermissionUtils.requestRxPermissions(perms, this);
            }
        }
        // Area codes are cached in a global list and fetched only while that list is empty, so
        // later screens reuse the first successful result.
        if (GlobalParams.areaCodeList.size() == 0) {
            getAreaCode();
        }
        Intent intent = getIntent();
        // Screens that open this activity with first_bind=true skip the binding-status check for
        // this launch.
        first_bind = intent.getBooleanExtra("first_bind", false);
        if (!first_bind) {
            checkBindStatus();
        }
        // The static instance is overwritten by each new onCreate and is never cleared in
        // onDestroy.
        instance = this;
        mSMSBroadcastReceiver.setOnReceiveSMSListener(NewHomeActivity.this);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority lets this receiver see incoming SMS before lower-priority receivers, so
        // onReceived can fill in the verification code automatically.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        getValidateStatus();
        iv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is the e-store tab only when setupFragmentHost added it. In that case
                // this image is visible; otherwise it is hidden, so this click cannot happen.
                tabhostMainMenu.setCurrentTab(2);
            }
        });
        // An empty click listener makes the gray invite overlay consume taps, so touches do not
        // fall through to the tabs beneath it.
        rlInviteGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding type 1 opens the child-binding flow. Type 0 opens the second-guardian
                // flow, choosing the info screen or the account screen based on account_filled.
                // Any other value, including the initial -1, is ignored.
                if (bingingType == 1) {
                    Intent intent = new Intent(act, ChildActivity.class);
                    intent.putExtra("account_filled", account_filled);//账号是否填写过
                    startActivity(intent);
                } else if (bingingType == 0) {
                    if (account_filled) {//账号是否填写过
                        Intent intent = new Intent(act, ParentInfoActivity.class);
                        intent.putExtra("is_relationship", true);
                        intent.putExtra("name", childName);
                        intent.putExtra("is_second", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(act, ParentActivity.class);
                        intent.putExtra("is_relationship", true);
                        intent.putExtra("name", childName);
                        intent.putExtra("is_second", true);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Builds tmpMenuList from the comma-separated menu tags stored for the current child. A
     * missing or empty entry leaves the list empty, and a failed query is logged and treated the
     * same way.
     */
    private void initMenus() {
        String tagString = "";
        try {
            tagString = dbManager.queryMenuByChildId(GlobalParams.currentChild.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tmpMenuList = new ArrayList<>();
        if (!TextUtils.isEmpty(tagString)) {
            String[] tagArray = tagString.split(",");

            if (tagArray != null) {
                for (String tag : tagArray) {
                    tmpMenuList.add(tag);
                }
            }
        }

        // Each default menu tag absent from the child's list is appended to the global
        // GlobalParams.schoolMenuTags. That list is not cleared here, so it accumulates across
        // calls.
        if (!tmpMenuList.contains(ANNOUNCEMENT)) { //公告
            GlobalParams.schoolMenuTags.add(ANNOUNCEMENT);
        }
        if (!tmpMenuList.contains(MENU_ATTENDANCE)) { //考勤
            GlobalParams.schoolMenuTags.add(MENU_ATTENDANCE);
        }
        if (!tmpMenuList.contains(MENU_HAPPENINGS)) { //动态
            GlobalParams.schoolMenuTags.add(MENU_HAPPENINGS);
        }
        if (!tmpMenuList.contains(MENU_WEEKLY_UPDATE)) { //周记
            GlobalParams.schoolMenuTags.add(MENU_WEEKLY_UPDATE);
        }
        if (!tmpMenuList.contains(MENU_PORTFOLIO)) { //普通版成长档案
            GlobalParams.schoolMenuTags.add(MENU_PORTFOLIO);
        }
        if (!tmpMenuList.contains("ngportfolio")) {
        }
        if (!tmpMenuList.contains(MENU_MOMENTS)) { //动态
            GlobalParams.schoolMenuTags.add(MENU_MOMENTS);
        }

        if (CommonUtils.isDiibear()) {
            if (!tmpMenuList.contains(ASSESSMENT)) { //发展评估
            }
        }
        if (!tmpMenuList.contains(MENU_ABOUT)) { //关于我们
            GlobalParams.schoolMenuTags.add(MENU_ABOUT);
        }
        if (!tmpMenuList.contains(MENU_LIVEBROADCAST)) { //直播（普通版）
            GlobalParams.schoolMenuTags.add(MENU_LIVEBROADCAST);
        }
    }

    private ArrayList<String> tmpMenuList;
    private Survey survey_detail;
    private int Survey_studentId;

    @Override
    protected void onResume() {
        super.onResume();
        // onBindFinish may have sent the user to the login screen with no current child. Returning
        // early avoids dereferencing a null child.
        if (GlobalParams.currentChild == null) {
            return;
        }
        getDataList();
        titlebar.setChildName(GlobalParams.currentChild.getFullname());
    }

    private void initAttendanceAppFragment() {
        setupAttendanceAppFragmentHost();
    }

    private void initFragment() {
        setupFragmentHost();
        if (!isNotify) {
            showFragment(menuHome);
        }
    }

    private void showFragment(String menuTitle) {
        // This check must mirror the one in setupFragmentHost. It decides whether index 2 is the
        // e-store tab or the moments tab, so changing one condition without the other lands on a
        // different tab.
        if (tmpMenuList.contains(MENU_PARENTING_STORE) && tmpMenuList.contains(MENU_ONLINE_COURSE) && tmpMenuList.contains(MENU_ACTIVITY)) {
            if (menuTitle.equalsIgnoreCase(menuMessage)) { //消息
                tabhostMainMenu.setCurrentTab(1);
                titlebar.setCanSelectChild(false);
            } else if (menuTitle.equalsIgnoreCase(menuSchoolMoments)) {//成长档案
                tabhostMainMenu.setCurrentTab(3);
            } else { //首页
                tabhostMainMenu.setCurrentTab(0);
            }
        } else if ("user_demo_01".equals(SharePrefUtils.getString("Properties_Username")) || "user_demo_02".equals(SharePrefUtils.getString("Properties_Username"))) {
            tabhostMainMenu.setCurrentTab(0);
        } else {
            // In this branch the e-store tab exists at index 2 and is the starting page. Its own
            // layout replaces the title bar, so the bar is hidden.
            tabhostMainMenu.setCurrentTab(2);
            titlebar.setVisibility(View.GONE);
        }
    }

    /**
     * Requires GlobalParams.currentUser and its children list to be non-null. Every child becomes
     * a selectable entry in the title bar.
     */
    private void fillChildren() {
        for (ChildBean child : GlobalParams.currentUser.getChildren()) {
            titlebar.addChild(child);
        }
        titlebar.setCanSelectChild(true);
    }

    private void setupFragmentHost() {
        tabhostMainMenu.setup(this, getSupportFragmentManager(), R.id.frame_home_content);
        tabhostMainMenu.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        tabhostMainMenu.getTabWidget().setDividerDrawable(null);
        // Tab order here is home, news, the optional e-store tab, moments, then profile. Every
        // hard-coded tab index elsewhere in this class (showFragment, the iv_parent click,
        // onNewIntent) depends on this order and on whether the e-store tab was added.
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec(MENU_HOME).setIndicator(new TabItem(this, R.drawable.tab_item_new_home, R.string.menu_home, 0)), HomeFragment2.class, null);
        msgItem = new TabItem(this, R.drawable.tab_item_new_message, R.string.menu_news, 0);
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec(tag_news).setIndicator(msgItem), Message2Fragment.class, null);
        // The e-store tab is added only when the child's menu lacks at least one of e-store,
        // course act and parentcenter_activity, and the user is neither demo account. When all
        // three are present it is skipped, so moments becomes index 2 and profile index 3.
        if (tmpMenuList.contains(MENU_PARENTING_STORE) && tmpMenuList.contains(MENU_ONLINE_COURSE) && tmpMenuList.contains(MENU_ACTIVITY)) {
            iv_parent.setVisibility(View.GONE);
        } else if (!"user_demo_01".equals(SharePrefUtils.getString("Properties_Username")) && !"user_demo_02".equals(SharePrefUtils.getString("Properties_Username"))) {
            iv_parent.setVisibility(View.VISIBLE);
            tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec(tag_estore).setIndicator(new TabItem1(this, R.drawable.icon_parent_default, R.string.string_estore_first_shiwai)), SwEstoreFragment.class, null);
        }

        momentItem = new TabItem(this, R.drawable.tab_new_item_moment, R.string.menu_school_moments, 0);
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec(MENU_MOMENTS).setIndicator(momentItem), NewMomentFragment.class, null);
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec("profile").setIndicator(new TabItem(this, R.drawable.tab_item_new_profile, R.string.menu_profile, 0)), SwNewPersonFragment.class, null);
        titlebar.setTitle(R.string.menu_home);
        titlebar.setChildName(GlobalParams.currentChild.getFullname());
        // Each switch to a tab resets the title bar for that tab. Selecting a child is re-enabled
        // first and then turned off again only for the news tab.
        tabhostMainMenu.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                titlebar.setCanSelectChild(true);
                switch (tabId) {
                    case MENU_HOME://首页
                        titlebar.setVisibility(View.VISIBLE);
                        titlebar.setTitle(R.string.menu_home);
                        titlebar.setLeftAction(0, null);
                        titlebar.setLeftTextActionGone();
                        titlebar.setPadding(true);
                        break;
                    case tag_news://消息
                        titlebar.setVisibility(View.VISIBLE);
                        titlebar.setTitle(R.string.menu_news);
                        titlebar.setLeftAction(0, null);
                        titlebar.setLeftTextActionGone();
                        titlebar.setCanSelectChild(false);
                        titlebar.setPadding(false);
                        break;
                    case tag_estore://亲子超市
                        titlebar.setVisibility(View.GONE);
                        break;
                    case MENU_MOMENTS://动态
                        titlebar.setVisibility(View.VISIBLE);
                        titlebar.setTitle(R.string.menu_school_moments);
                        titlebar.setLeftAction(0, null);
                        titlebar.setLeftTextAction(getResources().getString(R.string.photo), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openActivity(NewMomentPhotoActivity.class);
                            }
                        });
                        titlebar.setPadding(true);
                        // Each visit to the moments tab re-queries the update validation status,
                        // so the unread-moment dot follows the server.
                        getUpdateValidateStatus();
                        break;
                    case "profile"://个人中心
                        titlebar.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }


    /**
     * Course-layout tab order is home, course, news, moments, profile, which differs from
     * setupFragmentHost. SelectTabEvent indices therefore mean different tabs in each layout.
     */
    private void setupAttendanceAppFragmentHost() {
        tabhostMainMenu.setup(this, getSupportFragmentManager(), R.id.frame_home_content);
        //去掉tab之间的间隙
        tabhostMainMenu.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        tabhostMainMenu.getTabWidget().setDividerDrawable(null);
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec(MENU_HOME).setIndicator(new TabItem(this, R.drawable.tab_item_new_home, R.string.menu_home, 0)), HomeCourseFragment2.class, null);
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec(tag_course).setIndicator(new TabItem(this, R.drawable.tab_item_new_class, R.string.menu_course, 0)), CourseFragment.class, null);
        msgItem = new TabItem(this, R.drawable.tab_item_new_message, R.string.menu_news, 0);
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec(tag_news).setIndicator(msgItem), CourseHappingsFragment.class, null);
        momentItem = new TabItem(this, R.drawable.tab_new_item_moment, R.string.menu_school_moments, 0);
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec(MENU_MOMENTS).setIndicator(momentItem), NewMomentFragment.class, null);
        tabhostMainMenu.addTab(tabhostMainMenu.newTabSpec("profile").setIndicator(new TabItem(this, R.drawable.tab_item_new_profile, R.string.menu_profile, 0)), ProfileFragment.class, null);
        titlebar.setTitle(R.string.menu_home);
        titlebar.setChildName(GlobalParams.currentChild.getFullname());
        // In the course layout the title bar stays visible on every tab; only its title, left
        // action and padding change.
        tabhostMainMenu.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                titlebar.setCanSelectChild(true);
                switch (tabId) {
                    case MENU_HOME://首页
                        titlebar.setTitle(R.string.menu_home);
                        titlebar.setLeftAction(0, null);
                        titlebar.setLeftTextActionGone();
                        titlebar.setPadding(true);
                        break;
                    case tag_course://课程
                        titlebar.setTitle(R.string.menu_course);
                        titlebar.setLeftAction(0, null);
                        titlebar.setLeftTextActionGone();
                        titlebar.setPadding(true);
                        break;
                    case tag_news://消息
                        titlebar.setTitle(R.string.menu_news);
                        titlebar.setLeftAction(0, null);
                        titlebar.setLeftTextActionGone();
                        titlebar.setPadding(true);
                        break;
                    case MENU_MOMENTS://动态
                        titlebar.setTitle(R.string.menu_school_moments);
                        titlebar.setLeftAction(0, null);
                        titlebar.setLeftTextAction(getResources().getString(R.string.photo), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openActivity(NewMomentPhotoActivity.class);
                            }
                        });
                        titlebar.setPadding(true);
                        break;
                    case "profile"://个人中心
                        titlebar.setTitle(R.string.menu_profile);
                        titlebar.setLeftAction(0, null);
                        titlebar.setLeftTextActionGone();
                        titlebar.setCanSelectChild(false);
                        titlebar.setPadding(false);
                        break;
                }
            }
        });
    }

    /**
     * Reads notification extras. A studentId of -1, the default when the extra is missing, or one
     * that matches none of the user's children leaves the current child unchanged.
     */
    protected void analyseIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isNotify = bundle.getBoolean("isNotify");
            appModule = bundle.getString("module");
            long studentId = bundle.getLong("studentId", -1L);
            if (-1 != studentId && GlobalParams.currentUser != null && GlobalParams.currentUser.getChildren() != null) {
                ChildBean targetChild = null;
                for (ChildBean child : GlobalParams.currentUser.getChildren()) {
                    if (child.getId() == studentId) {
                        targetChild = child;
                        break;
                    }
                }
                if (null != targetChild)
                    GlobalParams.currentChild = targetChild;
            }
        }
    }

    /**
     * The push preference defaults to enabled when it has never been saved.
     */
    private void checkAndEnablePushService() {
        boolean enableNotification = SharePrefUtils.getBoolean("enableNotification", true);
        JPushHelper.getInstance(this).enableNotification(enableNotification);
    }

    /**
     * mReceiverTag prevents a second registration and tells onDestroy whether to unregister. The
     * receiver is registered on the Application context, so it must be unregistered on that same
     * context.
     */
    private void registerBroadcastReceiver() {
        if (!mReceiverTag) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_GET_NEW_MESSAGE");
            mReceiverTag = true;
            act.getApplication().registerReceiver(getNewMessageReceiver, intentFilter);
        }
    }

    /**
     * Two independent requests feed one badge. The one-element arrays hold each partial count so
     * whichever response arrives second shows the combined total. For example, 3 personal plus 2
     * group messages shows 5. An offline device skips both and keeps the old badge.
     */
    private void getCommbookUnreadCount() {
        if (!CommonUtils.isNetworkConnected())
            return;

        final int[] personMessage = {0};
        final int[] groupMessage = {0};

        String url = "/api/commbookv2/unread_count/";
        HttpManager.get(url, this, new HttpManager.OnResponse<ArrayList<NetworkBean.CombookUnreadCount>>() {
            @Override
            public ArrayList<NetworkBean.CombookUnreadCount> analyseResult(String json) {
                ArrayList<NetworkBean.CombookUnreadCount> list = JsonUtils.fromJson(json, new TypeToken<ArrayList<NetworkBean.CombookUnreadCount>>() {
                }.getType());
                return list;
            }

            @Override
            public void onSuccess(ArrayList<NetworkBean.CombookUnreadCount> combookUnreadCounts) {
                // The map is rebuilt from scratch, so a student missing from the response drops to
                // no entry rather than keeping a stale count.
                mUnreadCounts.clear();
                for (NetworkBean.CombookUnreadCount bean : combookUnreadCounts) {
                    mUnreadCounts.put(bean.student, bean.count);
                }
                for (Map.Entry<Long, Integer> entry : mUnreadCounts.entrySet()) {
                    personMessage[0] += entry.getValue();
                }
                msgItem.setMsgCount(personMessage[0] + groupMessage[0]);
                changeUnreadCountByChild();
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
            }
        });


        HttpManager.post(ApiContainer.API_HOST + "/api/groupchat/total_unread/", NewHomeActivity.this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                JsonObject o = new JsonParser().parse(json).getAsJsonObject();
                int count;
                // A response without unread_count counts as zero group messages.
                if (o != null && o.has("unread_count")) {
                    count = o.get("unread_count").getAsInt();
                } else {
                    count = 0;
                }
                return count;
            }

            @Override
            public void onSuccess(Integer integer) {
                groupMessage[0] = integer;
                msgItem.setMsgCount(personMessage[0] + groupMessage[0]);
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
            }
        });
    }

    /**
     * The same map instance is both posted in the event and stored globally, so later clears in
     * getCommbookUnreadCount show up in both places. The local sum is not used.
     */
    private void changeUnreadCountByChild() {
        int count = 0;
        for (Map.Entry<Long, Integer> entry : mUnreadCounts.entrySet())
            count += entry.getValue();

        postEvent(new MessageEvent(mUnreadCounts));
        GlobalParams.UnreadCounts = mUnreadCounts;
    }


    public FrameLayout getRl_main() {
        return rl_main;
    }

    /**
     * Mandatory surveys take priority over the resource prompt. The resource request runs only
     * when no survey data comes back, the first entry has no surveys, or the request fails.
     */
    private void getSurveyConn() {
        String urls = "/api/survey/mandatory/";
        HttpManager.get(urls, this, new HttpManager.OnResponse<ArrayList<SurveyResponse.SurveysBean>>() {
            @Override
            public ArrayList<SurveyResponse.SurveysBean> analyseResult(String json) {
                JsonObject objects = new JsonParser().parse(json).getAsJsonObject();
                List<SurveyResponse.SurveysBean> surveyList = null;
                if (objects != null && objects.has("surveys")) {
                    JsonArray surveyArrayNetWork = objects.get("surveys").getAsJsonArray();
                    surveyList = Arrays.asList(JsonUtils.fromJson(surveyArrayNetWork, SurveyResponse.SurveysBean[].class));
                    return new ArrayList<>(surveyList);
                }
                return null;
            }

            @Override
            public void onSuccess(ArrayList<SurveyResponse.SurveysBean> statusBeans) {

                if (statusBeans != null && statusBeans.size() != 0 && statusBeans.get(0).getSurvey_data() != null) {
                    if (statusBeans.size() > 0 && statusBeans.get(0).getSurvey_data().size() > 0) {
                        surveyList.addAll(statusBeans);
                        // Only the first student's first survey is kept in these fields. The loop
                        // breaks after one pass, and message 1011 then walks the whole surveyList.
                        for (SurveyResponse.SurveysBean bean : statusBeans) {
                            Survey_studentId = bean.getStudent_id();
                            survey_detail = bean.getSurvey_data().get(0);
                            mUiHandler.sendEmptyMessage(1011);
                            break;
                        }
                    } else {
                        getResourcesData();
                    }
                } else {
                    getResourcesData();
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                getResourcesData();
            }
        });
    }

    /**
     * Only a non-empty result shows the resource dialog. The list is cleared first so an empty
     * response leaves nothing from an earlier call.
     */
    private void getResourcesData() {
        final String urls = "/api/resources/hqresource/hqresource_guardian/";
        HttpManager.get(urls, act, new HttpManager.OnResponse<ArrayList<ResourceBean.ResultsBean>>() {
            @Override
            public ArrayList<ResourceBean.ResultsBean> analyseResult(String json) {
                JsonObject objects = new JsonParser().parse(json).getAsJsonObject();
                List<ResourceBean.ResultsBean> tmpList = null;
                if (objects != null && objects.has("data")) {
                    JsonArray dataArray = objects.get("data").getAsJsonArray();
                    tmpList = Arrays.asList(JsonUtils.fromJson(dataArray, ResourceBean.ResultsBean[].class));
                    return new ArrayList<>(tmpList);
                }
                return null;
            }

            @Override
            public void onSuccess(ArrayList<ResourceBean.ResultsBean> statusBeans) {
                resourceList.clear();
                if (null != statusBeans && statusBeans.size() > 0) {
                    resourceList.addAll(statusBeans);
                    mUiHandler.sendEmptyMessage(1033);
                }
            }
        });

    }

    /**
     * The event's id is used directly as a tab index, so its meaning depends on which tab layout
     * was built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTabHost(SelectTabEvent event) {
        int id = event.getId();
        tabhostMainMenu.setCurrentTab(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageTab(MessageRefreshEvent event) {
        if (event.isRefresh()) {
            getCommbookUnreadCount();
        }
    }

    private BroadcastReceiver getNewMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_GET_NEW_MESSAGE")) {
                getCommbookUnreadCount();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiverTag) {
            act.getApplication().unregisterReceiver(getNewMessageReceiver);
        }
        unregisterReceiver(mSMSBroadcastReceiver);
    }

    @Override
    protected void onChildChanged() {
        titlebar.setChildName(GlobalParams.currentChild.getFullname());
        sendBroadcast(new Intent("chang_child"));
        getValidateStatus();
    }

    /**
     * A response without a type yields null, which fails when unboxed into uploadType. The
     * successful value is persisted so later launches skip this request.
     */
    private void getUploadType() {
        HttpManager.get("/api/photo/get_upload_version/", this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("type")) {
                    return jsonObject.get("type").getAsInt();
                }
                return null;
            }

            @Override
            public void onSuccess(Integer integer) {
                uploadType = integer;
                SharePrefUtils.saveInt("uploadType", integer);
                mUiHandler.sendEmptyMessage(1012);
            }
        });
    }

    private List<ResourceBean.ResultsBean> resourceList = new ArrayList<>();
    // 1011: 显示必填问卷, 1012: 初始化底部菜单, 1033: 显示资源提示
    private Handler mUiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1011: {
                    // One non-cancelable dialog is built for every survey of every student in
                    // surveyList. Each dialog replaces surveyDialog, so that field holds only the
                    // last one.
                    for (SurveyResponse.SurveysBean surveyBean : surveyList) {
                        for (Survey surveyItem : surveyBean.getSurvey_data()) {
                            surveyDialog = new AlertDialog.Builder(act)
                                    .setMessage(R.string.txt_survery_desc)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.txt_sure, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            new IntentBuilder.Builder(act)
                                                    .target(SurveyDetailActivity.class)
                                                    .addParam("survey_student_id", surveyBean
                                                            .getStudent_id())
                                                    .addParam("survey_is_mandatory", true)
                                                    .addParam("surveyId", surveyItem
                                                            .getId())
                                                    .addParam("surveyTitle", surveyItem
                                                            .getTitle())
                                                    .addParam("surveyDescription", surveyItem
                                                            .getDescription())
                                                    .addParam("surveyFill", surveyItem.isFilled())
                                                    .requestCode(1)
                                                    .build().start();
                                        }
                                    })
                                    .create();
                            surveyDialog.show();
                        }
                    }
                }
                break;

                case 1012:
                    initFragment();
                    break;

                case 1033: {
                    // The list may have been cleared between posting 1033 and handling it; in that
                    // case no dialog appears.
                    if (resourceList == null || resourceList.size() <= 0) {
                        break;
                    }
                    resourceDialog = new AlertDialog.Builder(act)
                            .setMessage(R.string.resource_message_home)
                            .setCancelable(false)
                            .setPositiveButton(R.string.txt_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the first resource is opened, and only when it has an
                                    // image list. The dialog is not cancelable, so confirming is
                                    // the only way to close it.
                                    if (resourceList.get(0).getImages() != null) {
                                        Intent intent = new Intent(act, ResourcePdfDetailActivity.class);
                                        intent.putStringArrayListExtra("images", resourceList.get(0).getImages());
                                        intent.putExtra("title", resourceList.get(0).getTitle());
                                        intent.putExtra("read_ornot", resourceList.get(0).isRead_ornot());
                                        intent.putExtra("file_url", resourceList.get(0).getFile_url());
                                        intent.putExtra("id", resourceList.get(0).getId());
                                        intent.putExtra("can_download", resourceList.get(0).isCan_download());
                                        act.startActivity(intent);
                                    }
                                }
                            })
                            .create();
                    resourceDialog.show();
                }
                break;
            }
        }
    };

    private void showBindPhoneDialog() {
        BindPhoneDialog.Builder builder = new BindPhoneDialog.Builder(act);
        //设置你的操作事项
        builder.setNegativeButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(new DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, String num, String code) {
                // Keeps the first dialog passed in, so a later successful bind dismisses that same
                // dialog.
                if (bindPhoneDialog == null) {
                    bindPhoneDialog = dialog;
                }
                // The code is sent as an int, so leading zeros are lost; for example "012345" is
                // sent as 12345. A non-numeric code throws NumberFormatException.
                bindPhoneNum(num, Integer.parseInt(code));
            }

            @Override
            public void onClick(Dialog dialog, String num) {

            }
        });
        builder.setSendMsgButton(new DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, String num) {
                getMsgCode(num);
            }

            @Override
            public void onClick(Dialog dialog, String num, String code) {

            }
        });
        builder.setSelectCodeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SelectPhoneCodeDialog.Builder builder = new SelectPhoneCodeDialog.Builder(act);
                //设置你的操作事项
                builder.setNegativeButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                StringBuffer stringBuffer = new StringBuffer();
                if (options1Items.size() > 0) {
                    // Rebuilt on each open, so the list matches the current global area codes
                    // rather than growing on every tap.
                    options1Items.clear();
                }
                for (ShortMsgRsp.AreacodeListBean bean : GlobalParams.areaCodeList) {
                    stringBuffer.append(bean.getCountry_cn());
                    stringBuffer.append(" +");
                    // Stored area codes carry a two-character prefix that the label drops. For
                    // example "0086" is shown as "+86" after the Chinese country name.
                    stringBuffer.append(bean.getArea_code().substring(2));
                    options1Items.add(stringBuffer.toString());
                    stringBuffer.delete(0, stringBuffer.length());
                }
                builder.setOptionsSelect(options1Items);
                builder.setPositiveButton(new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String code, String unused) {
                        // The chosen code becomes the area_code used by later send-code and bind
                        // requests, replacing the "0086" default.
                        defaultCode = code;
                        ((CustomerTextView) bindDialog.findViewById(R.id.tv_area_code)).setText(code);
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick(Dialog dialog, String code) {
                    }
                });
                builder.create().show();
            }
        });
        bindDialog = builder.create();
        bindDialog.show();
    }

    private void bindPhoneNum(String num, int code) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sms_type", 1);
        jsonObject.addProperty("area_code", defaultCode);
        jsonObject.addProperty("phone_number", num);
        jsonObject.addProperty("user_id", GlobalParams.currentUser.getUserId());
        jsonObject.addProperty("verification", code);
        HttpManager.postNoToken("/api/shortmessage/bind_phone/", null, jsonObject, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                int status = new JsonParser().parse(json).getAsJsonObject().get("status_code").getAsInt();
                return status;
            }

            @Override
            public void onSuccess(Integer integer) {
                // A status_code of 1 means the phone was bound. The success dialog closes itself
                // after two seconds, and the entry dialog is dismissed.
                if (integer == 1) {
                    BindSuccessDialog.Builder builder = new BindSuccessDialog.Builder(act);
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    BindSuccessDialog dialog = builder.create();
                    dialog.show();
                    startDisMissTime(builder);
                    bindPhoneDialog.dismiss();
                } else {
                    ToastUtils.showToast(act, R.string.toast_wrong_msg, false, getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
                }
            }
        });
    }

    private void startDisMissTime(BindSuccessDialog.Builder builder) { //2秒后自动关闭绑定成功弹窗
        // 2000 ms total with ticks every 100 ms; only onFinish does anything.
        countDownTimer = new CountDownTimer(2000, 100) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (builder != null) {
                    builder.dismiss();
                }
            }
        }.start();
    }

    private CountDownTimer countDownTimer;


    /*获取手机验证码*/
    private void getMsgCode(String number) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sms_type", 1);
        jsonObject.addProperty("area_code", defaultCode);
        jsonObject.addProperty("phone_number", number);
        jsonObject.addProperty("username", GlobalParams.username);
        LogUtils.d("dev params:" + jsonObject.toString());
        HttpManager.postNoToken("/api/shortmessage/send_short_message/", null, jsonObject, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // message_cn is read first and replaced by message in an English locale.
                // errorMessage is a field, so a text from an earlier response stays when the
                // current one has neither key.
                if (jsonObject.has("message_cn")) {
                    errorMessage = jsonObject.get("message_cn").getAsString();
                }
                //英文环境下使用英文报错信息
                if (Utils.getCurrentLanguage().equals("en")) {
                    if (jsonObject.has("message")) {
                        errorMessage = jsonObject.get("message").getAsString();
                    }
                }
                return jsonObject.get("status_code").getAsInt();
            }

            @Override
            public void onSuccess(Integer integer) {
                // A status_code of 0 means the code was not sent. The server's text is shown when
                // present, otherwise a generic failure string.
                if (integer == 0) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.showToast(act, errorMessage, false, getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
                    } else {
                        ToastUtils.showToast(act, R.string.get_msg_code_failed, false, getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
                    }
                } else {
                    ToastUtils.showToast(act, R.string.text_has_send, false, getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
                }
            }
        });
    }


    public void getAreaCode() {
        String areaCodeUrl = "/api/shortmessage/area_code/";
        HttpManager.getNoToken(areaCodeUrl, null, null, this, new HttpManager.OnResponse<List<ShortMsgRsp.AreacodeListBean>>() {
            @Override
            public List<ShortMsgRsp.AreacodeListBean> analyseResult(String json) {
                List<ShortMsgRsp.AreacodeListBean> areaCodeList = null;
                JsonObject body = new JsonParser().parse(json).getAsJsonObject();
                if (body != null) {
                    // Only status 1 yields a list. Any other status gives null, which onSuccess
                    // ignores, so the global cache stays empty and the next launch asks again.
                    if (body.has("status") && body.get("status").getAsInt() == 1) {
                        JsonArray areaCodeArray = body.get("areacode_list").getAsJsonArray();
                        areaCodeList = Arrays.asList(JsonUtils.fromJson(areaCodeArray, ShortMsgRsp.AreacodeListBean[].class));
                    }
                }
                return areaCodeList;
            }

            @Override
            public void onSuccess(List<ShortMsgRsp.AreacodeListBean> areaCodes) {
                if (areaCodes != null && areaCodes.size() > 0) {
                    // The list is appended to rather than replaced. This is called only while it
                    // is empty, which keeps it from holding duplicates.
                    GlobalParams.areaCodeList.addAll(areaCodes);
                    StringBuffer stringBuffer = new StringBuffer();
                    for (ShortMsgRsp.AreacodeListBean bean : GlobalParams.areaCodeList) {
                        stringBuffer.append(bean.getCountry_cn());
                        stringBuffer.append(" +");
                        stringBuffer.append(bean.getArea_code().substring(2));
                        options1Items.add(stringBuffer.toString());
                        stringBuffer.delete(0, stringBuffer.length());
                    }
                }
            }
        });
    }

    /**
     * The returned status and the formatted number (for example "+86 " followed by the phone
     * number) are built but not used by onSuccess.
     */
    private void checkBindStatus() {
        StringBuffer stringBuffer = new StringBuffer();
        HttpManager.get("/api/shortmessage/get_binding_status/", null, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {

                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("area_code")) {
                    String area_code = jsonObject.get("area_code").getAsString();
                    stringBuffer.append("+").append(area_code.substring(2)).append(" ");
                }
                if (jsonObject.has("phone_number")) {
                    String phone_number = jsonObject.get("phone_number").getAsString();
                    stringBuffer.append(phone_number);
                }
                return new JsonParser().parse(json).getAsJsonObject().get("status_code").getAsInt();
            }

            @Override
            public void onSuccess(Integer integer) {
            }
        });
    }

    private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();

    @Override
    public void onReceived(String message) {
        // The SMS text fills the code field only while the bind dialog is showing; otherwise it is
        // dropped.
        if (bindDialog != null && bindDialog.isShowing()) {
            EditText editText = (EditText) bindDialog.findViewById(R.id.edt_code);
            editText.setText(message);
        }
    }

    private void getValidateStatus() {
        HttpManager.get(String.format("/api/student/%1$d/validate_by_parents", GlobalParams.currentChild.getId()), this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("student_validated")) {
                    return jsonObject.get("student_validated").getAsInt();
                }
                // A missing student_validated counts as 1, which hides the unread-moment dot.
                return 1;
            }

            @Override
            public void onSuccess(Integer integer) {
                //开关 0:开 1:关
                if (integer == 0) {
                    //判断开关开的状态下 momentitem status
                    momentItem.setUnreadMomentVisible();
                } else {
                    momentItem.setUnreadMomentGone();
                }
            }
        });
    }

    /**
     * Same handling as getValidateStatus, but against the update endpoint; it is triggered on each
     * switch to the moments tab.
     */
    private void getUpdateValidateStatus() {
        HttpManager.get(String.format("/api/student/%1$d/update_validate_by_parents", GlobalParams.currentChild.getId()), this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("student_validated")) {
                    return jsonObject.get("student_validated").getAsInt();
                }
                return 1;
            }

            @Override
            public void onSuccess(Integer integer) {
                //开关 0:开 1:关
                if (integer == 0) {
                    //判断开关开的状态下 momentitem status
                    momentItem.setUnreadMomentVisible();
                } else {
                    momentItem.setUnreadMomentGone();
                }
            }
        });
    }

    private int bingingType = -1;
    private boolean account_filled;
    private String childName = "";

    public void getBindingType() {
        HttpManager.get("/api/guardians/binding-type/", null, null, this, new HttpManager.OnResponse<BindingTypeBean>() {
            @Override
            public BindingTypeBean analyseResult(String json) {

                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // Only status 1 is parsed. Anything else returns null, which leaves the binding
                // type at its last value and the invite overlay untouched.
                if (jsonObject != null && jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    BindingTypeBean model = JsonUtils.fromJson(jsonObject, BindingTypeBean.class);
                    return model;
                }
                return null;
            }

            @Override
            public void onSuccess(BindingTypeBean integer) {
                if (integer != null && integer.getData() != null) {
                    bingingType = integer.getData().getBinding_type();
                    account_filled = integer.getData().isAccount_filled();
                    childName = integer.getData().getStudent_name();
                    // Types 0 and 1 show the invite overlay with their own text. Type 2 hides it,
                    // and any other value leaves it as it was.
                    if (integer.getData().getBinding_type() == 1) {
                        rlInviteGray.setVisibility(View.VISIBLE);
                        atInfo.setText("快去绑定孩子吧， 随时关注孩子成长点滴～");
                    } else if (integer.getData().getBinding_type() == 0) {
                        rlInviteGray.setVisibility(View.VISIBLE);
                        atInfo.setText(String.format(getResources().getString(R.string.second_friend_invite), integer.getData().getStudent_name()));
                    } else if (integer.getData().getBinding_type() == 2) {
                        rlInviteGray.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //接收notification参数
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        int postion = intent.getIntExtra("tabPositon", 0);
        // A notification extra of 4 maps to tab index 3. The notification sender and this tab
        // layout use different numbering, so both must change together.
        if (postion == 4) {
            tabhostMainMenu.setCurrentTab(3);
        }
    }

    /**
     * Runs on every resume. A sync code of -1 shows the cover image. Any other code, or a missing
     * status, hides it.
     */
    private void getDataList() {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("category", "guardian");
        param.put("user_id", GlobalParams.currentUser.getUserId() + "");
        HttpManager.get("/api/face_recognition/benchmark_photo/get_detail", param, act, new HttpManager.OnResponse<FaceDetail>() {
            @Override
            public FaceDetail analyseResult(String json) {
                return JsonUtils.fromJson(json, FaceDetail.class);
            }

            @Override
            public void onSuccess(FaceDetail faceDetail) {
                if (faceDetail != null && faceDetail.getSync_status() != null) {
                    // Only -1 shows the cover; every other sync code hides it.
                    if (faceDetail.getSync_status().getCode() == -1) {
                        ivCover.setVisibility(View.VISIBLE);
                    } else {
                        ivCover.setVisibility(View.GONE);
                    }
                } else {
                    ivCover.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    @BindView(R.id.iv_cover)
    ImageView ivCover;

}
