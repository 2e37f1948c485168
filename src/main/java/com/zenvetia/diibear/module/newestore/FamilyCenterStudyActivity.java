/*
 * Shows a family study center screen with three parts: a line chart of recently finished courses
 * drawn in a WebView from an HTML asset template, a grid of shortcut tabs that open other screens,
 * and a preview of up to three recent study records. onBindFinish starts the chart request and the
 * tab-visibility request and builds both grids. The tab adapter wraps tabList, so tabs appear only
 * once the visibility response, or its failure, fills that list and notifies the adapter. The
 * chart response fills datax and datay before initWebview writes them into the template. Study
 * records are fetched again on every onResume.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.StudyRecordBean;
import com.zenvetia.diibear.model.StudyRecordListResponse;
import com.zenvetia.diibear.model.model.ChartModel;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.FamilyCenterStudyTabAdapter;
import com.zenvetia.diibear.module.newestore.adapter.StudyRecordAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FamilyCenterStudyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.rv_study_record)
    RecyclerView rvStudyRecord;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.ll_webview)
    LinearLayout llWebview;

    private FamilyCenterStudyTabAdapter familyCenterStudyTabAdapter;
    private StudyRecordAdapter studyRecordAdapter;
    /**
     * String resource ids of the visible tabs; each id is both the label the adapter shows and the
     * key the click switch matches on.
     */
    private List<Integer> tabList = new ArrayList<>();
    /**
     * The list the record adapter shows, holding at most three records after each load.
     */
    private List<StudyRecordBean> recordList = new ArrayList<>();
    /**
     * Visibility flags from the server, 0 until a response sets them; only the value 1 adds the
     * points tab (point_show) or the honor tab (hornor_show).
     */
    private int point_show = 0;
    private int hornor_show = 0;
    /**
     * Chart labels from each entry's date and chart values from its number, kept at matching
     * indices; filled by getChartLine and written into the HTML template.
     */
    private ArrayList<String> datax = new ArrayList<>();
    private ArrayList<Integer> datay = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_center_study;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the rel_more click handler from the activity's view tree;
        // every field the init methods touch is null until this runs.
        ButterKnife.bind(this);
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initListener needs studyRecordAdapter, so it must stay after initStudyRecordRv; the tab
        // response may arrive before or after initStudyTabRv, which the null check in getShowOrNot
        // allows for.
        getChartLine();
        initStudyTabRv();
        getShowOrNot();
        initView();
        initStudyRecordRv();
        initListener();

    }

    private void initWebview() {
        // Returning false keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        WebSettings webSettings = webView.getSettings();

        //支持JS
        webSettings.setJavaScriptEnabled(true);

        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置可以访问文件
        webSettings.setAllowFileAccess(true);

        //支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);

        //自适应屏幕
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);

        // 解决加载 https 和 http 和 file和 data 混合加载的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        //定位
        webSettings.setGeolocationEnabled(true);

        webSettings.setDomStorageEnabled(true);


        //文件
        AssetManager mAssetManager = this.getAssets();
        try {
            InputStream mInput = mAssetManager.open("line_kecheng.html");
            byte[] mBuffer = new byte[0];

            try {
                // If reading throws, mBuffer stays empty and the WebView is loaded with an empty
                // page.
                mBuffer = readInputStream(mInput);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String mText = new String(mBuffer, "utf-8");
            // The template holds the literal placeholders DataX and DataY; each is replaced with
            // the JSON text of its list, so two chart points give two-element arrays in both
            // places.
            mText = mText.replace("DataX", JsonUtils.toJson(datax));
            mText = mText.replace("DataY", JsonUtils.toJson(datay));

            // Using the asset's own URL as the base lets relative references inside the template
            // resolve against the asset folder.
            webView.loadDataWithBaseURL("file:///android_asset/line_kecheng.html", mText, "text/html", "utf-8", null);
        } catch (IOException e) {
            // A missing asset is only logged; the chart container stays visible with no content.
            Log.e("tag", e.getMessage());
        }
    }

    private void getChartLine() {

        // The loading dialog opens in onStart and is closed by either onFailed or onCompleted.
        HttpManager.get("/api/courseact/app/recent-finished-course-num/", null, act,
                new HttpManager.OnResponse<ChartModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadDialog();
                    }

                    @Override
                    public ChartModel analyseResult(String result) {

                        JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                        // Only status 1 is parsed into a ChartModel; any other or missing status
                        // yields null, which onSuccess treats like an empty chart.
                        if (object.has("status") && object.get("status").getAsInt() == 1) {
                            return JsonUtils.fromJson(result, ChartModel.class);
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public void onSuccess(ChartModel jsonObject) {

                        // A null model, null data or empty data hides the whole chart container
                        // instead of loading the template.
                        if (jsonObject != null && jsonObject.getData() != null && !jsonObject.getData().isEmpty()){

                            // Points are appended in response order, so index i of both lists
                            // describes one entry; entries (d1, 3) and (d2, 5) give datax [d1, d2]
                            // and datay [3, 5].
                            for (ChartModel.DataBean bean : jsonObject.getData()) {
                                datax.add(bean.getDate());
                                datay.add(bean.getNumber());
                            }

                            // The WebView is set up only after both lists are full, because the
                            // template is filled once, at load time.
                            initWebview();
                        } else {
                            llWebview.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onFailed(int code, String msg, String str) {
                        super.onFailed(code, msg, str);
                        cancelLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoadDialog();
                    }
                });
    }


    private void initStudyTabRv() {
        // Four columns: the 14 tabs shown when both flags are 1 make three full rows and a fourth
        // row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4, RecyclerView.VERTICAL, false);
        // The adapter holds tabList itself, so later adds need only notifyDataSetChanged.
        familyCenterStudyTabAdapter = new FamilyCenterStudyTabAdapter(R.layout.item_family_center_study_tab, tabList,act);
        // Nested scrolling is off so the grid does not scroll on its own inside the page.
        rvTab.setNestedScrollingEnabled(false);
        rvTab.setLayoutManager(gridLayoutManager);
        rvTab.setAdapter(familyCenterStudyTabAdapter);

        familyCenterStudyTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches on the resource id stored at the clicked position; an id with no
                // matching case does nothing.
                switch (tabList.get(position)) {
                    case R.string.tab_my_course:
                        //我的课程
                        openActivity(MyStudyLessonActivity.class);
                        break;
                    case R.string.string_my_collection:
                        //我的收藏
                        Intent myCollectionList = new Intent();
                        myCollectionList.setClass(act, MyCollectionActivity.class);
                        startActivity(myCollectionList);
                        break;
                    case R.string.tab_history:
                        //最近浏览
                        Intent recentBrowseHistoryList = new Intent();
                        recentBrowseHistoryList.setClass(act, RecentBrowseHistoryActivity.class);
                        startActivity(recentBrowseHistoryList);
                        break;
                    case R.string.tab_community_question:
                        //社区问答
                        Intent questionAnswerList = new Intent();
                        questionAnswerList.setClass(act, QuestionAnswerActivity.class);
                        startActivity(questionAnswerList);
                        break;
                    case R.string.tab_curriculum_interaction:
                        //课程互动
                        Intent courseCommentList = new Intent();
                        courseCommentList.setClass(act, CourseCommentListActivity.class);
                        startActivity(courseCommentList);
                        break;
                    case R.string.tab_volunteer:
                        //志愿服务
                        Intent myVolunteerList = new Intent();
                        myVolunteerList.setClass(act, VolunteerActivity.class);
                        startActivity(myVolunteerList);
                        break;
                    case R.string.tab_in_activities:
                        //学习动态
                        Intent studyCenterActList = new Intent();
                        studyCenterActList.setClass(act, StudyCenterActActivity.class);
                        startActivity(studyCenterActList);
                        break;

                    case R.string.tab_qrcode:
                        //二维码
                        Intent qrCodeList = new Intent();
                        qrCodeList.setClass(act, ScanQRCodeActivity.class);
                        startActivity(qrCodeList);
                        break;

                    case R.string.tab_homework_after:
                        //课后作业
                        Intent myHomeworkList = new Intent();
                        myHomeworkList.setClass(act, MyHomeworkListActivity.class);
                        startActivity(myHomeworkList);
                        break;

                    case R.string.tab_points:
                        //我的积分
                        Intent myPointsList = new Intent();
                        myPointsList.setClass(act, MyPointsActivity.class);
                        startActivity(myPointsList);
                        break;
                    case R.string.tab_street_record:
                        //学习足迹
                        Intent myStudyStreetList = new Intent();
                        myStudyStreetList.setClass(act, MyStudyStreetActivity.class);
                        startActivity(myStudyStreetList);
                        break;
                    case R.string.tab_order_list:
                        //我的订单
                        Intent orderList = new Intent();
                        orderList.setClass(act, OrderListActivity.class);
                        startActivity(orderList);
                        break;
                    case R.string.tab_certificate_honor:
                        //证书荣誉
                        Intent honorList = new Intent();
                        honorList.setClass(act, HonorActivity.class);
                        startActivity(honorList);
                        break;
                    case R.string.string_my_video:
                        //我的视频
                        Intent myVideoList = new Intent();
                        myVideoList.setClass(act, MyVideoActivity.class);
                        startActivity(myVideoList);
                        break;
                }
            }
        });
    }

    /**
     * Asks the server whether the points and honor tabs should be shown, then builds tabList in a
     * fixed order from the answer.
     */
    private void getShowOrNot() {
        //爱贝点与荣誉证书是否显示
        HttpManager.get("/api/courseact/app/point_hornor_showornot/",act,new HttpManager.OnResponse<JsonObject>() {
            @Override
            public JsonObject analyseResult(String result) {
                // Returns the whole parsed object; the flags are read from its top level, and a
                // missing key leaves its flag at 0.
                return new JsonParser().parse(result).getAsJsonObject();
            }

            @Override
            public void onSuccess(JsonObject data) {

                if(data.has("point_show")){
                    point_show = data.get("point_show").getAsInt();
                }
                if(data.has("hornor_show")){
                    hornor_show = data.get("hornor_show").getAsInt();
                }

                // The honor tab, when shown, sits after volunteer, and the points tab after order
                // list; both flags 0 gives 12 tabs, both 1 gives 14.
                tabList.add(R.string.tab_my_course);
                tabList.add(R.string.tab_homework_after);
                tabList.add(R.string.tab_curriculum_interaction);
                tabList.add(R.string.tab_in_activities);
                tabList.add(R.string.tab_community_question);
                tabList.add(R.string.tab_volunteer);

                if (hornor_show == 1) {
                    tabList.add(R.string.tab_certificate_honor);
                }
                tabList.add(R.string.tab_street_record);
                tabList.add(R.string.tab_order_list);

                if (point_show == 1) {
                    tabList.add(R.string.tab_points);
                }

                tabList.add(R.string.string_my_collection);
                tabList.add(R.string.tab_history);
                tabList.add(R.string.tab_qrcode);

                tabList.add(R.string.string_my_video);

                // The null check covers a response that arrives before initStudyTabRv has built
                // the adapter; that adapter then wraps the already filled list.
                if (familyCenterStudyTabAdapter != null) {
                    familyCenterStudyTabAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(int code, String msg, String str) {
                super.onFailed(code, msg, str);
                // On failure the same 12 tabs appear as when both flags are 0, in the same order,
                // with neither optional tab.
                tabList.add(R.string.tab_my_course);
                tabList.add(R.string.tab_homework_after);
                tabList.add(R.string.tab_curriculum_interaction);
                tabList.add(R.string.tab_in_activities);
                tabList.add(R.string.tab_community_question);
                tabList.add(R.string.tab_volunteer);
                tabList.add(R.string.tab_street_record);
                tabList.add(R.string.tab_order_list);
                tabList.add(R.string.string_my_collection);
                tabList.add(R.string.tab_history);
                tabList.add(R.string.tab_qrcode);
                tabList.add(R.string.string_my_video);

                if (familyCenterStudyTabAdapter != null) {
                    familyCenterStudyTabAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record preview each time the screen returns to the foreground; this relies
        // on studyRecordAdapter, which initStudyRecordRv creates.
        getRecordData();

    }

    private void initView() {
        titleBar.setTitle(getResources().getString(R.string.family_study_title));
    }

    private void initStudyRecordRv() {
        // Three columns match the three-record limit in getRecordData, so the preview fills one
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3, RecyclerView.VERTICAL, false);
        studyRecordAdapter = new StudyRecordAdapter(R.layout.item_study_record, recordList,act);
        rvStudyRecord.setLayoutManager(gridLayoutManager);
        rvStudyRecord.setAdapter(studyRecordAdapter);

    }

    /**
     * Opens the full study history from the rel_more view, since this screen previews only three
     * records.
     */
    @OnClick(R.id.rel_more)
    public void onViewClicked() {
        openActivity(StudyHistoryActivity.class);
    }

    private void initListener() {
        studyRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screens take a LessonModel extra, so one is built from the record's
                // course fields; its kind picks the screen in judgeIntent.
                StudyRecordBean bean = (StudyRecordBean) adapter.getItem(position);
                LessonModel model = new LessonModel();
                model.setId(bean.getCourse());
                model.setCourse_name(bean.getCourse_name());
                model.setDesc(bean.getCourse_desc());
                model.setCourse_cover(bean.getCourse_img());
                model.setLearning_num(bean.getLearning_num());
                model.setKind(bean.getKind());
                judgeIntent(model);
            }
        });
    }

    private void getRecordData() {
        // The dialog is shown here rather than in onStart and is closed in onCompleted or
        // onFailed.
        showLoadDialog();
        HttpManager.get("/api/courseact/app/learning_record/", this, new HttpManager.OnResponse<StudyRecordListResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String str) {
                super.onFailed(code, msg, str);
                cancelLoadDialog();
            }

            @Override
            public StudyRecordListResponse analyseResult(String result) {
                return JsonUtils.fromJson(result, StudyRecordListResponse.class);
            }

            @Override
            public void onSuccess(StudyRecordListResponse jsonObject) {
                if (jsonObject != null) {
                    recordList.clear();
                    // Keeps only the first three records, so five returned gives indices 0 to 2; a
                    // null response leaves the current list unchanged.
                    if(jsonObject.getData().size()>3){
                        recordList.addAll(jsonObject.getData().subList(0,3));
                    }else{
                        recordList.addAll(jsonObject.getData());
                    }

                    // Hands the adapter recordList itself, the same list it was created with.
                    studyRecordAdapter.setNewData(recordList);
                }
            }
        });
    }

    private void judgeIntent(LessonModel lesson) {
        // Kind picks the detail screen: 3, 1 and 2 each open a different activity, and any other
        // kind opens nothing.
        if (lesson.getKind() == 3) {
            Intent intent = new Intent(act, LessonDetailActivity.class);
            intent.putExtra("lesson", lesson);
            startActivity(intent);
        } else if (lesson.getKind()== 1) {
            Intent intent = new Intent(act, LessonDetail2Activity.class);
            intent.putExtra("lesson", lesson);
            startActivity(intent);
        } else if (lesson.getKind() == 2) {
            Intent intent = new Intent(act, LessonDetail3Activity.class);
            intent.putExtra("lesson", lesson);
            startActivity(intent);
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and then closes it. Each pass writes only
     * len bytes, because read may fill less than the buffer: a 2500-byte asset might arrive as
     * 1024, 1024 and 452.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception
    {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inputStream.read(buffer)) != -1)
        {
            outStream.write(buffer, 0, len);
        }
        inputStream.close();
        return outStream.toByteArray();
    }

}
