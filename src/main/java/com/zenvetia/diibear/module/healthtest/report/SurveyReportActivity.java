/*
 * Shows one child's physical test report on a single screen. On open it reads a test id and a
 * status from the intent, and only when the status is 1 does it send seven GET requests, one of
 * which chains an eighth. Each response handler fills one part of the screen: the student header,
 * the highlighted overview text, the body-shape photos, the radar chart, the class, city and
 * province averages, the per-item range bars and the guardian's note. Handlers share state through
 * fields. The overview response is kept so its text can be rebuilt once the alert list arrives,
 * and the range bars need both the test records and the range rulers, so whichever of those two
 * responses lands second draws them through isRefreshProgressUI. Returning from the
 * guardian-suggestion screen with RESULT_OK reloads only the note, and any status other than 1
 * shows an empty-state image instead of the report.
 */
package com.zenvetia.diibear.module.healthtest.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.RefreshEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.healthtest.ExpertSuggestionActivity;
import com.zenvetia.diibear.module.healthtest.HealthTestSuggestActivity;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestV2BetterAlert;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestV2StudentBodyShape;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestV2StudentInfo;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestV2StudentOverview;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestV2StudentPhysicalTestRecord;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestV2StudentPhysicalTestRecord_2;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestV2StudentSportAvg;
import com.zenvetia.diibear.module.newassessment.ParentLanguageActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SurveyReportActivity extends BaseActivity {
    /**
     * Request code for the guardian-suggestion screen. onActivityResult checks it, together with
     * RESULT_OK, before reloading the saved note.
     */
    public static final int REQUEST_IS_SUGGESTIION = 1;

    /**
     * Log tag used by the diagnostic Log.i calls in the response handlers and the overview
     * builder.
     */
    private final String tag = "SurveyReportActivity";

    @BindView(R.id.tv_kindergarten)
    TextView tv_kindergarten;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_name)
    TextView tv_name;


    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.v_bodyShape)
    View v_bodyShape;

    @BindView(R.id.ll_bodyShape)
    LinearLayout ll_bodyShape;
    @BindView(R.id.ll_shape_hor)
    LinearLayout ll_shape_hor;

    @BindView(R.id.iv_shape_0)
    ImageView iv_shape_0;
    @BindView(R.id.iv_shape_1)
    ImageView iv_shape_1;
    @BindView(R.id.iv_shape_2)
    ImageView iv_shape_2;
    @BindView(R.id.tv_shape_0)
    TextView tv_shape_0;
    @BindView(R.id.tv_shape_1)
    TextView tv_shape_1;
    @BindView(R.id.tv_shape_2)
    TextView tv_shape_2;


    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_result_detail)
    TextView tv_result_detail;
    @BindView(R.id.arrowText)
    TextView arrowText;


    /**
     * Radar chart that compares the previous test with the current one on six axes.
     * refreshTestRecordToUI gives it labels, old values and new values, then asks it to redraw.
     */
    @BindView(R.id.net_view)
    NetView net_view;
    /**
     * Radar labels in a fixed slot order: 0 agility, 1 upper-limb strength, 2 lower-limb strength,
     * 3 coordination, 4 balance, 5 flexibility. The two value lists below use the same order, so
     * all three must stay aligned.
     */
    List<NetViewText> textRadarList = new ArrayList<>();
    /**
     * Scores from the earlier of the two tests, each divided by five. A slot stays 0 when that
     * item was not tested.
     */
    List<Float> oldRadarDatas = new ArrayList<>();
    /**
     * Scores from the most recent test, divided by five, in the same slot order as oldRadarDatas.
     */
    List<Float> newRadarDatas = new ArrayList<>();

    @BindView(R.id.rl_alter)
    RelativeLayout rl_alter;
    @BindView(R.id.tv_alter)
    TextView tv_alter;
    @BindView(R.id.tv_alter_tag)
    TextView tv_alter_tag;

    @BindView(R.id.rl_better)
    RelativeLayout rl_better;
    @BindView(R.id.tv_better)
    TextView tv_better;

    @BindView(R.id.tv_bodyShape_details)
    TextView tv_bodyShape_details;
    @BindView(R.id.tv_better_tag)
    TextView tv_better_tag;

    @BindView(R.id.tv_height_cm)
    TextView tv_height_cm;
    @BindView(R.id.tv_weight_kg)
    TextView tv_weight_kg;

    @BindView(R.id.tv_testGrade_upper_limb_strength)
    TextView tv_testGrade_upper_limb_strength;
    @BindView(R.id.tv_testGrade_lower_limb_strength)
    TextView tv_testGrade_lower_limb_strength;
    @BindView(R.id.tv_testGrade_pliable)
    TextView tv_testGrade_pliable;
    @BindView(R.id.tv_testGrade_coordinate)
    TextView tv_testGrade_coordinate;
    @BindView(R.id.tv_testGrade_balance)
    TextView tv_testGrade_balance;
    @BindView(R.id.tv_testGrade_sensitive)
    TextView tv_testGrade_sensitive;

    @BindView(R.id.tv_testType_upper_limb_strength)
    TextView tv_testType_upper_limb_strength;
    @BindView(R.id.tv_testType_lower_limb_strength)
    TextView tv_testType_lower_limb_strength;
    @BindView(R.id.tv_testType_pliable)
    TextView tv_testType_pliable;
    @BindView(R.id.tv_testType_coordinate)
    TextView tv_testType_coordinate;
    @BindView(R.id.tv_testType_balance)
    TextView tv_testType_balance;
    @BindView(R.id.tv_testType_sensitive)
    TextView tv_testType_sensitive;


    @BindView(R.id.tv_avgClass_upper_limb_strength)
    TextView tv_avgClass_upper_limb_strength;
    @BindView(R.id.tv_avgCity_upper_limb_strength)
    TextView tv_avgCity_upper_limb_strength;
    @BindView(R.id.tv_avgProvince_upper_limb_strength)
    TextView tv_avgProvince_upper_limb_strength;

    @BindView(R.id.tv_avgClass_lower_limb_strength)
    TextView tv_avgClass_lower_limb_strength;
    @BindView(R.id.tv_avgCity_lower_limb_strength)
    TextView tv_avgCity_lower_limb_strength;
    @BindView(R.id.tv_avgProvince_lower_limb_strength)
    TextView tv_avgProvince_lower_limb_strength;

    @BindView(R.id.tv_avgClass_pliable)
    TextView tv_avgClass_pliable;
    @BindView(R.id.tv_avgCity_pliable)
    TextView tv_avgCity_pliable;
    @BindView(R.id.tv_avgProvince_pliable)
    TextView tv_avgProvince_pliable;

    @BindView(R.id.tv_avgClass_coordinate)
    TextView tv_avgClass_coordinate;
    @BindView(R.id.tv_avgCity_coordinate)
    TextView tv_avgCity_coordinate;
    @BindView(R.id.tv_avgProvince_coordinate)
    TextView tv_avgProvince_coordinate;

    @BindView(R.id.tv_avgClass_balance)
    TextView tv_avgClass_balance;
    @BindView(R.id.tv_avgCity_balance)
    TextView tv_avgCity_balance;
    @BindView(R.id.tv_avgProvince_balance)
    TextView tv_avgProvince_balance;

    @BindView(R.id.tv_avgClass_sensitive)
    TextView tv_avgClass_sensitive;
    @BindView(R.id.tv_avgCity_sensitive)
    TextView tv_avgCity_sensitive;
    @BindView(R.id.tv_avgProvince_sensitive)
    TextView tv_avgProvince_sensitive;


    @BindView(R.id.btn_parent_suggestion)
    Button btn_parent_suggestion;
    @BindView(R.id.tv_my_suggest)
    TextView tv_my_suggest;
    @BindView(R.id.ll_my_suggest)
    LinearLayout ll_my_suggest;

    @BindView(R.id.iv_noData)
    ImageView iv_noData;
    @BindView(R.id.rl_have_data)
    RelativeLayout rl_have_data;


    /**
     * Overview response, kept in a field so refreshOverViewUI can rebuild the highlighted text a
     * second time once the alert list has arrived.
     */
    PhysicaltestV2StudentOverview m_overview_Rsp;
    /**
     * Better/alert response. refreshOverViewUI(true) reads its alter list to colour the alert
     * phrases inside the overview text.
     */
    PhysicaltestV2BetterAlert m_betterAlert_Rsp;
    /**
     * Up to three body-shape entries, taken from the first three elements of the body-shape
     * response. The thumbnail click handler and the list adapter both index into it.
     */
    List<PhysicaltestV2StudentBodyShape> lstBodyShape = new ArrayList<>();
    /**
     * Test records, where index 0 is the most recent test and index 1 the one before it, since
     * number_of_time asks for two. It stays null until that response arrives, and
     * isRefreshProgressUI relies on this as half of its readiness check.
     */
    List<PhysicaltestV2StudentPhysicalTestRecord> lstTestRecordRsp;
    /**
     * One list of range boundaries per test item. Position k holds the array stored under JSON key
     * k+1, which lines up with item category k+1: 0 height, 1 weight, 2 lower limb, 3 upper limb,
     * 4 agility, 5 flexibility, 6 balance, 7 coordination.
     */
    List<List<Float>> lstReportRulerRsp = new ArrayList<>();


    /**
     * Stays 0 when the intent carries no id. It is sent with every report request.
     */
    private int physical_test_id = 0;//体检id
    /**
     * Overwritten with the overview's level just before the better/alert request is built.
     */
    private int overview_level = 1;
    /**
     * Number of test records asked for, two here, so the current test can be compared with the
     * previous one.
     */
    private int number_of_time = 2;
    /**
     * Category value sent to the range-ruler endpoint. Nothing in this class changes it from 0.
     */
    private int category = 0;
    /**
     * Only status 1 loads data and shows the report; any other value shows the empty-state screen.
     */
    private int physical_status = 0;
    /**
     * Guardian's note as returned by the server. When it is empty or blank, the button to write
     * one is shown instead.
     */
    private String str_guardiansuggest = "";


    /**
     * Container for the height and weight bars, hidden once both of those items are found
     * untested.
     */
    @BindView(R.id.rl_have_height_weight)
    LinearLayout rl_have_height_weight;
    /**
     * Container for the six graded ability bars, hidden once all six items are found untested.
     */
    @BindView(R.id.rl_have_sport_ablity)
    LinearLayout rl_have_sport_ablity;
    /**
     * Visibility flags. Each init method sets its own flag to true when the current test lacks
     * that item; nothing here clears them. refreshIsShowProgress reads them to hide whole groups.
     */
    private boolean isNoHeight = false;//控制身高体重是否显示
    private boolean isNoWeight = false;
    private boolean isNoUpper_limb_strength = false; //控制运动能力是否显示
    private boolean isNoLower_limb_strength = false;
    private boolean isNoPliable = false;
    private boolean isNoCoordinate = false;
    private boolean isNoBalance = false;
    private boolean isNoSensitive = false;


    /**
     * Context captured in onBindFinish so the image loader can be called from inside the response
     * handlers and the list adapter.
     */
    Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_report;
    }

    @Override
    protected void onBindFinish() {
        // Assigned before any request is sent, because the body-shape handler passes it to
        // BitmapUtils.
        context = this;

        Intent intent = getIntent();
        // Both extras default to 0. A missing status therefore means no requests are sent and the
        // empty-state screen is shown.
        physical_test_id = intent.getIntExtra("physical_test_id", 0);
        physical_status = intent.getIntExtra("physical_status", 0);

        // Requests go out only for a finished report (status 1). For any other status the screen
        // shows the no-data image and makes no network calls.
        if (physical_status == 1) {
            initDatas();
        }
        // Runs whatever the status is. It switches between the report and the empty-state layout
        // and may send the read notice.
        initView();

    }

    private void initDatas() {
        // The requests are independent, with two exceptions: the overview handler chains the
        // better/alert request, and the records and ruler handlers each call the same readiness
        // check, so none of the range bars depend on which response arrives first.
        getApiPhysicaltestV2StudentInfo();
        getApiPhysicaltestV2StudentOverview();
        getApiPhysicaltestV2StudentBodyShape();

        getApiPhysicaltestV2StudentPhysicalTestRecord();
        getApiPhysicaltestV2StudentSportAvg();
        getApiPhysicaltestV2StudentReportRuler();
        getApiPhysicaltestGuardiansuggest();
    }


    private void getApiPhysicaltestV2StudentInfo() {
        // Every request identifies the student through the currently selected child in
        // GlobalParams.
        long student_id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> params = new ArrayMap<>();
        // The params map stays empty; the student id is put into the path by String.format
        // instead.
        HttpManager.get(String.format("/api/physicaltest/v2/student_info/%1$d/", student_id), params, this, new HttpManager.OnResponse<PhysicaltestV2StudentInfo>() {
            @Override
            public void onFailed(int code, String errorMsg, String errorDetail) {
                super.onFailed(code, errorMsg, errorDetail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public PhysicaltestV2StudentInfo analyseResult(String result) {
                // The response body is mapped straight onto the bean with JsonUtils.
                return JsonUtils.fromJson(result, PhysicaltestV2StudentInfo.class);
            }

            @Override
            public void onSuccess(final PhysicaltestV2StudentInfo rsp) {
                // refreshStudentInfoUI returns early on a null bean, so a body that maps to null
                // leaves the header unchanged.
                refreshStudentInfoUI(rsp);
            }
        });
    }

    private void getApiPhysicaltestV2StudentOverview() {
        long student_id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> params = new ArrayMap<>();
        // The test id and student id go in the query string. The parsed response is kept for the
        // later alert highlighting.
        HttpManager.get(String.format("/api/physicaltest/v2/student_overview/?physical_test_id=%1$d&student_id=%2$d", physical_test_id, student_id), params, this, new HttpManager.OnResponse<PhysicaltestV2StudentOverview>() {
            @Override
            public void onFailed(int code, String errorMsg, String errorDetail) {
                super.onFailed(code, errorMsg, errorDetail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public PhysicaltestV2StudentOverview analyseResult(String result) {
                return JsonUtils.fromJson(result, PhysicaltestV2StudentOverview.class);
            }

            @Override
            public void onSuccess(final PhysicaltestV2StudentOverview rsp) {
                // Stored before the refresh, because refreshOverViewUI reads m_overview_Rsp rather
                // than taking the response as an argument.
                m_overview_Rsp = rsp;
                // First pass, with false: only the title is coloured red, since the alert list has
                // not been loaded yet.
                refreshOverViewUI(false);
                // The better/alert request depends on the overview's level, so it is only sent
                // once the overview has arrived.
                getApiPhysicaltestV2BetterAlert(rsp.overview_level);
            }
        });
    }

    private void getApiPhysicaltestV2BetterAlert(int overview_level) {
        long student_id = GlobalParams.currentChild.getId();
        // The level is saved in the field first, and the URL below is then built from that field.
        this.overview_level = overview_level;
        ArrayMap<String, String> params = new ArrayMap<>();
        // Query carries the test id under the name physical_test, together with the overview
        // level.
        HttpManager.get(String.format("/api/physicaltest/v2/better_alert/%1$d/?physical_test=%2$d&overview_level=%3$d", student_id, physical_test_id, this.overview_level), params, this, new HttpManager.OnResponse<PhysicaltestV2BetterAlert>() {
            @Override
            public void onFailed(int code, String errorMsg, String errorDetail) {
                super.onFailed(code, errorMsg, errorDetail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public PhysicaltestV2BetterAlert analyseResult(String result) {
                return JsonUtils.fromJson(result, PhysicaltestV2BetterAlert.class);
            }

            @Override
            public void onSuccess(final PhysicaltestV2BetterAlert rsp) {
                // Stored before refreshOverViewUI(true) runs, because that method reads
                // m_betterAlert_Rsp.alter from the field.
                m_betterAlert_Rsp = rsp;
                refreshBetterAlert(rsp);
                // Second pass over the overview text: it rebuilds it from m_overview_Rsp and also
                // colours the span covering the alert phrases.
                refreshOverViewUI(true);
            }
        });
    }

    private void getApiPhysicaltestV2StudentBodyShape() {
        long student_id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> params = new ArrayMap<>();
        // Kept as a raw string because the array mixes body-shape objects with a trailing object
        // that holds the overall description.
        HttpManager.get(String.format("/api/physicaltest/v2/student_body_shape/%1$d/?physical_test_id=%2$d", student_id, physical_test_id), params, this, new HttpManager.OnResponse<String>() {

            @Override
            public void onFailed(int code, String errorMsg, String errorDetail) {
                super.onFailed(code, errorMsg, errorDetail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(final String rsp) {
                // Cleared first, so a repeated response replaces the previous entries instead of
                // adding to them.
                lstBodyShape.clear();
                // The body must be a JSON array; Gson throws on anything else.
                JsonArray shapeArray = new JsonParser().parse(rsp).getAsJsonArray();
                String all_description = "";
                for (int index = 0; index < shapeArray.size(); index++) {
                    JsonElement element = shapeArray.get(index);
                    // Elements 0 to 2 become body-shape beans and element 3 is read only for
                    // all_description. Any element after the fourth is ignored.
                    if (index < 3) {
                        PhysicaltestV2StudentBodyShape o = JsonUtils.fromJson(element, PhysicaltestV2StudentBodyShape.class);
                        lstBodyShape.add(o);
                    } else if (index == 3) {
                        // the fourth element carries the overall description
                        JsonObject descObj = element.getAsJsonObject();
                        // A fourth element without all_description leaves the description empty,
                        // which hides the details text further down.
                        if (descObj.has("all_description")) {
                            all_description = descObj.get("all_description").getAsString();
                        }
                    }
                }


                boolean isNoShape = false;
                // The three-photo row is filled only when exactly three entries were parsed and
                // the first one has a non-empty image_url. The other two URLs are not checked
                // here.
                if( lstBodyShape.size() == 3 && lstBodyShape.get(0).image_url!=null&&!lstBodyShape.get(0).image_url.equals("")) {
                    String image_url;
                    ImageView iv_shape;
                    TextView tv_shape;
                    // Each index is mapped to its own fixed pair of views: index 0 uses iv_shape_0
                    // and tv_shape_0, and indexes 1 and 2 switch to the matching views.
                    for (int i = 0; i < 3; i++) {
                        image_url = lstBodyShape.get(i).image_url;
                        iv_shape = iv_shape_0;
                        tv_shape = tv_shape_0;

                        if (i == 1) {
                            iv_shape = iv_shape_1;
                            tv_shape = tv_shape_1;
                        } else if (i == 2) {
                            iv_shape = iv_shape_2;
                            tv_shape = tv_shape_2;
                        }

                        // The avatar drawable is passed as both fallback images for the photo
                        // load.
                        BitmapUtils.loadBitmap(context, image_url, iv_shape, R.drawable.diibear_avatar, R.drawable.diibear_avatar);

                        // Trimmed, then a single trailing ASCII or full-width semicolon is
                        // removed. For example "abc;" becomes "abc", while "a;;" only loses its
                        // last character and becomes "a;".
                        String assess_content = lstBodyShape.get(i).assess_content.trim();
                        if (assess_content.length() > 0) {
                            String strEnd = assess_content.substring(assess_content.length() - 1, assess_content.length());
                            if (";".equals(strEnd) || "；".equals(strEnd)) {
                                assess_content = assess_content.substring(0, assess_content.length() - 1);
                            }
                        }


                        tv_shape.setText(assess_content);

                        // Any text that lacks the word for "normal" (正常) is coloured red. Matching
                        // text keeps the colour set in the layout.
                        if (!assess_content.contains("正常")) {
                            tv_shape.setTextColor(Color.rgb(239, 71, 71));
                        }

                    }
                }else{
                    // When the photo row cannot be filled it is hidden. The flag is combined with
                    // the description check below.
                    isNoShape = true;

                    ll_shape_hor.setVisibility(View.GONE);
                }

                boolean isNoDetails = false;
                // The overall description is shown only when it is non-empty; otherwise its text
                // view is hidden.
                if(all_description!=null&&!"".equals(all_description)){
                    tv_bodyShape_details.setText(all_description);
                }else{
                    isNoDetails = true;

                    tv_bodyShape_details.setVisibility(View.GONE);

                }


                // The divider and the whole body-shape block are hidden only when both the photos
                // and the description are missing.
                if(isNoShape && isNoDetails){
                    v_bodyShape.setVisibility(View.GONE);
                    ll_bodyShape.setVisibility(View.GONE);
                }


            }
        });
    }

    private void getApiPhysicaltestV2StudentPhysicalTestRecord() {
        long student_id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> params = new ArrayMap<>();
        // Asks for the number_of_time most recent records for this test; the handlers expect the
        // newest at index 0 and the previous one at index 1.
        HttpManager.get(String.format("/api/physicaltest/v2/student_physical_test_record/%1$d/?physical_test_id=%2$d&number_of_time=%3$d", student_id, physical_test_id, number_of_time), params, this, new HttpManager.OnResponse<List<PhysicaltestV2StudentPhysicalTestRecord>>() {
            @Override
            public void onFailed(int code, String errorMsg, String errorDetail) {
                super.onFailed(code, errorMsg, errorDetail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<PhysicaltestV2StudentPhysicalTestRecord> analyseResult(String result) {
                // The array is wrapped with Arrays.asList, which gives a fixed-size list backed by
                // that array.
                return Arrays.asList(JsonUtils.fromJson(result, PhysicaltestV2StudentPhysicalTestRecord[].class));

            }

            @Override
            public void onSuccess(final List<PhysicaltestV2StudentPhysicalTestRecord> rsp) {
                // Stored before the two calls below, because both read lstTestRecordRsp from the
                // field.
                lstTestRecordRsp = rsp;
                // The radar chart and grade labels need only the records. The range bars also need
                // the ruler, so they are handled through the readiness check.
                refreshTestRecordToUI();

                // If the ruler response arrived earlier, this call draws the range bars; otherwise
                // it does nothing and the ruler handler draws them later.
                isRefreshProgressUI();
            }
        });
    }

    private void getApiPhysicaltestV2StudentSportAvg() {
        long student_id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> params = new ArrayMap<>();
        HttpManager.get(String.format("/api/physicaltest/v2/student_sport_avg/?physical_test_id=%1$d&student_id=%2$d", physical_test_id, student_id), params, this, new HttpManager.OnResponse<List<PhysicaltestV2StudentSportAvg>>() {
            @Override
            public void onFailed(int code, String errorMsg, String errorDetail) {
                super.onFailed(code, errorMsg, errorDetail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<PhysicaltestV2StudentSportAvg> analyseResult(String result) {
                // Each element carries a category plus class, city and province averages as
                // strings.
                return Arrays.asList(JsonUtils.fromJson(result, PhysicaltestV2StudentSportAvg[].class));

            }

            @Override
            public void onSuccess(final List<PhysicaltestV2StudentSportAvg> rsp) {

                // Only the categories listed in refreshSportAvgUI are shown; other entries are
                // skipped.
                refreshSportAvgUI(rsp);
            }
        });
    }


    private void getApiPhysicaltestV2StudentReportRuler() {
        long student_id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> params = new ArrayMap<>();
        // Returns the range boundaries for every test item. Each entry is wrapped in an object
        // keyed by its 1-based position.
        HttpManager.get(String.format("/api/physicaltest/v2/student_report_ruler/%1$d/?physical_test=%2$d&category=%3$d", student_id, physical_test_id, category), params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onFailed(int code, String errorMsg, String errorDetail) {
                super.onFailed(code, errorMsg, errorDetail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public String analyseResult(String result) {
                // Diagnostic log of the raw body; the string is passed through unchanged.
                Log.i(tag, "--->>> ruler analyseResult result = "+result);
                return result;

            }

            @Override
            public void onSuccess(final String rsp) {
                Log.i(tag, "--->>> ruler result = "+rsp);
                // Cleared first, so the readiness check's size test of eight counts only this
                // response.
                lstReportRulerRsp.clear();

                final JsonParser parser = new JsonParser();
                final JsonArray Jarray = parser.parse(rsp).getAsJsonArray();
                int index = 0;
                // each element is keyed by its 1-based position
                for (JsonElement obj : Jarray) {
                    index++;
                    // Builds the expected key, "1" for the first element, "2" for the second, and
                    // so on.
                    String strKey = ""+index;
                    JsonObject returnObj = obj.getAsJsonObject();
                    // An element without its own key is skipped, and every later list then moves
                    // up one slot in lstReportRulerRsp.
                    if (returnObj.has(strKey)) {
                        // The boundary array is read as Float values. For example
                        // {"1":[90,95,100,110,115,120]} becomes the height ruler at index 0.
                        Float[] lst = JsonUtils.fromJson(returnObj.getAsJsonArray(strKey), Float[].class);
                        lstReportRulerRsp.add(Arrays.asList(lst));
                    }

                }

                // Diagnostic only: logs every boundary, followed by a separator line per item.
                for( List<Float> ls :lstReportRulerRsp) {
                    for( Float f:ls ){
                        Log.i(tag, "--->>> ruler" +f);
                    }

                    Log.i(tag, "--->>> ruler =================================");
                }

                // Draws the range bars if the test records are already present; otherwise the
                // records handler does it when they arrive.
                isRefreshProgressUI();
            }
        });
    }


    private void getApiPhysicaltestGuardiansuggest() {
        long student_id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> params = new ArrayMap<>();
        // Also called again from onActivityResult, so the note is refreshed after the guardian
        // edits it.
        HttpManager.get(String.format("/api/physicaltest/guardiansuggest/?physical_test_id=%1$d&student_id=%2$d", physical_test_id, student_id), params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onFailed(int code, String errorMsg, String errorDetail) {
                super.onFailed(code, errorMsg, errorDetail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(final String rsp) {
                Log.i(tag, "--->>> ruler result = "+rsp);

                final JsonParser parser = new JsonParser();
                final JsonObject jObj = parser.parse(rsp).getAsJsonObject();

                // The response must contain guardian_suggest as a string. getAsString is called
                // with no check for a missing or JSON-null value.
                JsonElement jsonElement = jObj.get("guardian_suggest");
                str_guardiansuggest = jsonElement.getAsString();

                // Redraws the note section from the field that was just set.
                refreshGuardiansuggestUI();
            }
        });
    }


    private void refreshGuardiansuggestUI() {
        // All three views are hidden first, then only the matching group is shown. That way a
        // reload can switch from the button to the note text, or back.
        btn_parent_suggestion.setVisibility(View.GONE);
        ll_my_suggest.setVisibility(View.GONE);
        tv_my_suggest.setVisibility(View.GONE);


        // A null, empty or whitespace-only note shows the button that opens the suggestion editor.
        if (str_guardiansuggest == null || str_guardiansuggest.trim().equals("")) {
            btn_parent_suggestion.setVisibility(View.VISIBLE);
        } else {

            ll_my_suggest.setVisibility(View.VISIBLE);
            tv_my_suggest.setVisibility(View.VISIBLE);
            tv_my_suggest.setText(str_guardiansuggest);
        }
    }


    private void isRefreshProgressUI() {

        // Readiness gate: it needs the records (non-null, with the newest test listing eight
        // items) and all eight ruler lists. Both response handlers call it, so the bars are drawn
        // by whichever of the two responses comes second.
        if (lstTestRecordRsp != null && lstTestRecordRsp.get(0).sport_content.size() == 8
                && lstReportRulerRsp.size() == 8) {
            PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content;
            PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content;
            // Every item of the previous test is compared with every item of the newest test. A
            // pair is passed to the matching init method only when both sides are the same test
            // item.
            for (int i = 0; i < lstTestRecordRsp.get(1).sport_content.size(); i++) {
                lastLast_sport_content = lstTestRecordRsp.get(1).sport_content.get(i);

                for (int j = 0; j < lstTestRecordRsp.get(0).sport_content.size(); j++) {
                    last_sport_content = lstTestRecordRsp.get(0).sport_content.get(j);

                    // Items are recognised by their Chinese test name or by category: 1 height, 2
                    // weight, 3 lower limb, 4 upper limb, 5 agility, 6 flexibility, 7 balance, 8
                    // coordination. The init method for category n reads ruler index n-1.
                    if (("身高".equals(lastLast_sport_content.test_method) || lastLast_sport_content.category == 1)
                            && ("身高".equals(last_sport_content.test_method) || last_sport_content.category == 1)) {
                        // Height uses the ruler at index 0. The previous record is passed along,
                        // but the height bar reads only the current one.
                        initCustomProgressView_height(lastLast_sport_content, last_sport_content);
                    }
                    if (("体重".equals(lastLast_sport_content.test_method) || lastLast_sport_content.category == 2)
                            && ("体重".equals(last_sport_content.test_method) || last_sport_content.category == 2)) {
                        initCustomProgressView_weight(lastLast_sport_content, last_sport_content);
                    }
                    if (("上肢力量".equals(lastLast_sport_content.test_method) || lastLast_sport_content.category == 4)
                            && ("上肢力量".equals(last_sport_content.test_method) || last_sport_content.category == 4)) {
                        // Upper-limb strength is category 4, so it uses the ruler at index 3.
                        initCustomProgressView_upper_limb_strength(lastLast_sport_content, last_sport_content);
                    }
                    if (("下肢力量".equals(lastLast_sport_content.test_method) || lastLast_sport_content.category == 3)
                            && ("下肢力量".equals(last_sport_content.test_method) || last_sport_content.category == 3)) {
                        // Lower-limb strength is category 3, so it uses the ruler at index 2.
                        initCustomProgressView_lower_limb_strength(lastLast_sport_content, last_sport_content);
                    }
                    if (("柔韧性".equals(lastLast_sport_content.test_method) || lastLast_sport_content.category == 6)
                            && ("柔韧性".equals(last_sport_content.test_method) || last_sport_content.category == 6)) {
                        // Flexibility is category 6, so it uses the ruler at index 5.
                        initCustomProgressView_pliable(lastLast_sport_content, last_sport_content);
                    }
                    if (("协调性".equals(lastLast_sport_content.test_method) || lastLast_sport_content.category == 8)
                            && ("协调性".equals(last_sport_content.test_method) || last_sport_content.category == 8)) {
                        // Coordination is category 8, so it uses the ruler at index 7.
                        initCustomProgressView_coordinate(lastLast_sport_content, last_sport_content);
                    }
                    if (("平衡力".equals(lastLast_sport_content.test_method) || lastLast_sport_content.category == 7)
                            && ("平衡力".equals(last_sport_content.test_method) || last_sport_content.category == 7)) {
                        // Balance is category 7, so it uses the ruler at index 6.
                        initCustomProgressView_balance(lastLast_sport_content, last_sport_content);
                    }
                    if (("灵敏性".equals(lastLast_sport_content.test_method) || lastLast_sport_content.category == 5)
                            && ("灵敏性".equals(last_sport_content.test_method) || last_sport_content.category == 5)) {
                        // Agility is category 5, so it uses the ruler at index 4.
                        initCustomProgressView_sensitive(lastLast_sport_content, last_sport_content);
                    }

                    // Re-checked on every inner pass. It only ever hides views, so repeated calls
                    // have no further effect once a group is hidden.
                    refreshIsShowProgress();
                }
            }
        }
    }


    private void refreshIsShowProgress() {

        // The height and weight row is hidden only when both of those items were untested in the
        // current test; one missing item alone keeps the row.
        if (isNoHeight && isNoWeight) {
            rl_have_height_weight.setVisibility(View.GONE);
        }

        // The ability block is hidden only when all six graded items are flagged untested.
        if (isNoUpper_limb_strength && isNoLower_limb_strength && isNoPliable
                && isNoCoordinate && isNoBalance && isNoSensitive) {
            rl_have_sport_ablity.setVisibility(View.GONE);
        }
    }


    /**
     * Each category fills its own three labels with class (班平均), city (市平均) and province (省平均)
     * averages. Units are m for upper limb; cm for lower limb and flexibility; s for coordination,
     * balance and agility.
     */
    private void refreshSportAvgUI(List<PhysicaltestV2StudentSportAvg> rsp) {
        for (PhysicaltestV2StudentSportAvg p : rsp) {
            if (p.category == 4) {
                // A null or empty average leaves that label as laid out. Any other value must
                // parse as a number, because strToDouble2F throws NumberFormatException otherwise.
                if (p.avg_value != null && !"".equals(p.avg_value)) {
                    tv_avgClass_upper_limb_strength.setText("班平均:" + strToDouble2F(p.avg_value) + "m");
                }
                if (p.city_avg != null && !"".equals(p.city_avg)) {
                    tv_avgCity_upper_limb_strength.setText("市平均:" + strToDouble2F(p.city_avg) + "m");
                }

                if (p.province_avg != null && !"".equals(p.province_avg)) {
                    tv_avgProvince_upper_limb_strength.setText("省平均:" + strToDouble2F(p.province_avg) + "m");
                }
            }
            // Category 3, lower-limb strength, shown in centimetres.
            if (p.category == 3) {
                if (p.avg_value != null && !"".equals(p.avg_value)) {
                    tv_avgClass_lower_limb_strength.setText("班平均:" + strToDouble2F(p.avg_value) + "cm");
                }
                if (p.city_avg != null && !"".equals(p.city_avg)) {
                    tv_avgCity_lower_limb_strength.setText("市平均:" + strToDouble2F(p.city_avg) + "cm");
                }

                if (p.province_avg != null && !"".equals(p.province_avg)) {
                    tv_avgProvince_lower_limb_strength.setText("省平均:" + strToDouble2F(p.province_avg) + "cm");
                }
            }
            // Category 6, flexibility, shown in centimetres.
            if (p.category == 6) {
                if (p.avg_value != null && !"".equals(p.avg_value)) {
                    tv_avgClass_pliable.setText("班平均:" + strToDouble2F(p.avg_value) + "cm");
                }
                if (p.city_avg != null && !"".equals(p.city_avg)) {
                    tv_avgCity_pliable.setText("市平均:" + strToDouble2F(p.city_avg) + "cm");
                }

                if (p.province_avg != null && !"".equals(p.province_avg)) {
                    tv_avgProvince_pliable.setText("省平均:" + strToDouble2F(p.province_avg) + "cm");
                }
            }
            // Category 8, coordination, shown in seconds.
            if (p.category == 8) {
                if (p.avg_value != null && !"".equals(p.avg_value)) {
                    tv_avgClass_coordinate.setText("班平均:" + strToDouble2F(p.avg_value) + "s");
                }
                if (p.city_avg != null && !"".equals(p.city_avg)) {
                    tv_avgCity_coordinate.setText("市平均:" + strToDouble2F(p.city_avg) + "s");
                }

                if (p.province_avg != null && !"".equals(p.province_avg)) {
                    tv_avgProvince_coordinate.setText("省平均:" + strToDouble2F(p.province_avg) + "s");
                }
            }
            // Category 7, balance, shown in seconds.
            if (p.category == 7) {
                if (p.avg_value != null && !"".equals(p.avg_value)) {
                    tv_avgClass_balance.setText("班平均:" + strToDouble2F(p.avg_value) + "s");
                }
                if (p.city_avg != null && !"".equals(p.city_avg)) {
                    tv_avgCity_balance.setText("市平均:" + strToDouble2F(p.city_avg) + "s");
                }

                if (p.province_avg != null && !"".equals(p.province_avg)) {
                    tv_avgProvince_balance.setText("省平均:" + strToDouble2F(p.province_avg) + "s");
                }
            }
            // Category 5, agility, shown in seconds.
            if (p.category == 5) {
                if (p.avg_value != null && !"".equals(p.avg_value)) {
                    tv_avgClass_sensitive.setText("班平均:" + strToDouble2F(p.avg_value) + "s");
                }
                if (p.city_avg != null && !"".equals(p.city_avg)) {
                    tv_avgCity_sensitive.setText("市平均:" + strToDouble2F(p.city_avg) + "s");
                }

                if (p.province_avg != null && !"".equals(p.province_avg)) {
                    tv_avgProvince_sensitive.setText("省平均:" + strToDouble2F(p.province_avg) + "s");
                }
            }
        }

    }

    /**
     * Turns a numeric string into text with exactly two decimals, rounded half-up. It is used for
     * the averages and for the change shown on the range-bar arrows.
     */
    private String strToDouble2F(String strDouble) {
        // Leading and trailing spaces are trimmed before parsing. A non-numeric string throws
        // NumberFormatException, which none of the callers catch.
        double d = Double.parseDouble(strDouble.trim());
        String formate = String.format("%.2f", d);
        // new BigDecimal(double) keeps the exact binary value, so rounding acts on it rather than
        // on the decimal text. "3.456" gives 3.46, but "1.005" is stored just below 1.005 and
        // gives 1.00.
        BigDecimal bg = new BigDecimal(d);
        double up2 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // The "0.00" pattern always prints two decimals: 5 becomes "5.00" and 0.3 becomes "0.30".
        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(up2);
    }


    /**
     * Builds the radar chart and the six grade labels from the two test records. lstTestRecordRsp
     * must hold at least two records, because index 1 is read unconditionally.
     */
    private void refreshTestRecordToUI() {
        // One label object per radar axis. The numeric suffixes do not follow slot order; the add
        // calls at the end put them into slots 0 to 5.
        NetViewText lastNewViewText_7 = new NetViewText();
        NetViewText lastNewViewText_1 = new NetViewText();
        NetViewText lastNewViewText_2 = new NetViewText();
        NetViewText lastNewViewText_3 = new NetViewText();
        NetViewText lastNewViewText_4 = new NetViewText();
        NetViewText lastNewViewText_5 = new NetViewText();

        textRadarList.clear();
        oldRadarDatas.clear();
        newRadarDatas.clear();

        // Six zeros are put in first, so the set calls below can write any slot in any order. An
        // item that is untested or missing keeps 0.
        oldRadarDatas.add(0f);
        oldRadarDatas.add(0f);
        oldRadarDatas.add(0f);
        oldRadarDatas.add(0f);
        oldRadarDatas.add(0f);
        oldRadarDatas.add(0f);


        newRadarDatas.add(0f);
        newRadarDatas.add(0f);
        newRadarDatas.add(0f);
        newRadarDatas.add(0f);
        newRadarDatas.add(0f);
        newRadarDatas.add(0f);

        PhysicaltestV2StudentPhysicalTestRecord_2 lastLast;
        // First pass, over the previous test: it only records whether each item was tested, fills
        // the old radar values and sets the "last time" (上次) height and weight text.
        for (int i = 0; i < lstTestRecordRsp.get(1).sport_content.size(); i++) {
            lastLast = lstTestRecordRsp.get(1).sport_content.get(i);

            if ("身高".equals(lastLast.test_method) || lastLast.category == 1) {
                // An empty value means the item was not measured, and the label is hidden instead
                // of showing an empty reading.
                if ("".equals(lastLast.value)) {//为 "" 表示未测
                    tv_height_cm.setVisibility(View.GONE);
                } else {
                    // For example a previous value of "105" is shown as "上次:105cm".
                    tv_height_cm.setText("上次:" + ("".equals(lastLast.value) ? "未测" : (lastLast.value + "cm")));
                }
            }
            if ("体重".equals(lastLast.test_method) || lastLast.category == 2) {
                if ("".equals(lastLast.value)) {//为 "" 表示未测
                    tv_weight_kg.setVisibility(View.GONE);
                } else {
                    tv_weight_kg.setText("上次:" + ("".equals(lastLast.value) ? "未测" : (lastLast.value + "kg")));
                }
            }
            if ("上肢力量".equals(lastLast.test_method) || lastLast.category == 4) {
                // An item counts as untested when its grade is "未测" (not tested) or its score is
                // empty. Otherwise the score must be an integer string; for example "10" becomes a
                // radar value of 10 / 5 = 2.0.
                if ("未测".equals(lastLast.score_standard) || "".equals(lastLast.score)) {//为 "" 表示未测
                    lastNewViewText_2.setM_bNoLast(true);
                } else {
                    lastNewViewText_2.setM_bNoLast(false);
                    // Upper-limb strength goes into radar slot 1.
                    oldRadarDatas.set(1, Integer.parseInt(lastLast.score) / 5f);
                }
            }
            if ("下肢力量".equals(lastLast.test_method) || lastLast.category == 3) {
                if ("未测".equals(lastLast.score_standard) || "".equals(lastLast.score)) {//为 "" 表示未测
                    lastNewViewText_1.setM_bNoLast(true);
                } else {
                    lastNewViewText_1.setM_bNoLast(false);
                    // Lower-limb strength goes into radar slot 2.
                    oldRadarDatas.set(2, Integer.parseInt(lastLast.score) / 5f);
                }
            }
            if ("柔韧性".equals(lastLast.test_method) || lastLast.category == 6) {
                if ("未测".equals(lastLast.score_standard) || "".equals(lastLast.score)) {//为 "" 表示未测
                    lastNewViewText_5.setM_bNoLast(true);
                } else {
                    lastNewViewText_5.setM_bNoLast(false);
                    // Flexibility goes into radar slot 5.
                    oldRadarDatas.set(5, Integer.parseInt(lastLast.score) / 5f);
                }
            }
            if ("协调性".equals(lastLast.test_method) || lastLast.category == 8) {
                if ("未测".equals(lastLast.score_standard) || "".equals(lastLast.score)) {//未测
                    lastNewViewText_3.setM_bNoLast(true);
                } else {
                    lastNewViewText_3.setM_bNoLast(false);
                    // Coordination goes into radar slot 3.
                    oldRadarDatas.set(3, Integer.parseInt(lastLast.score) / 5f);
                }
            }
            if ("平衡力".equals(lastLast.test_method) || lastLast.category == 7) {
                if ("未测".equals(lastLast.score_standard) || "".equals(lastLast.score)) {//未测
                    lastNewViewText_4.setM_bNoLast(true);
                } else {
                    lastNewViewText_4.setM_bNoLast(false);
                    // Balance goes into radar slot 4.
                    oldRadarDatas.set(4, Integer.parseInt(lastLast.score) / 5f);
                }
            }
            if ("灵敏性".equals(lastLast.test_method) || lastLast.category == 5) {
                if ("未测".equals(lastLast.score_standard) || "".equals(lastLast.score)) {//未测
                    lastNewViewText_7.setM_bNoLast(true);
                } else {
                    lastNewViewText_7.setM_bNoLast(false);
                    // Agility goes into radar slot 0.
                    oldRadarDatas.set(0, Integer.parseInt(lastLast.score) / 5f);
                }
            }
        }



        PhysicaltestV2StudentPhysicalTestRecord_2 last;
        // Second pass, over the newest test: it sets the grade text, its colour, the measurement
        // method line and the radar label texts, and fills the new radar values.
        for (int i = 0; i < lstTestRecordRsp.get(0).sport_content.size(); i++) {
            last = lstTestRecordRsp.get(0).sport_content.get(i);

            if ("上肢力量".equals(last.test_method) || last.category == 4) {
                // Shown as "<test name>:<grade>", for example "上肢力量:良好", then coloured by grade on
                // the next line.
                tv_testGrade_upper_limb_strength.setText("" + (last.test_method + ":" + last.score_standard + ""));
                setTestGradeTextColor(tv_testGrade_upper_limb_strength,last.score_standard);
                tv_testType_upper_limb_strength.setText("" + ("(测量方式:" + last.category__name + ")"));
                // The radar label gets the test name as its first line and the measurement method
                // as its second.
                lastNewViewText_2.setM_text1(last.test_method);
                lastNewViewText_2.setM_text2(last.category__name);

                // Uses the same untested rule as the previous-test pass, so the radar can mark a
                // missing current value separately from a missing previous one.
                if ("未测".equals(last.score_standard) || "".equals(last.score)) {//为 "" 表示未测
                    lastNewViewText_2.setM_bNoCurr(true);
                } else {
                    lastNewViewText_2.setM_bNoCurr(false);
                    newRadarDatas.set(1, Integer.parseInt(last.score) / 5f);
                }
            }
            if ("下肢力量".equals(last.test_method) || last.category == 3) {
                tv_testGrade_lower_limb_strength.setText("" + (last.test_method + ":" + last.score_standard + ""));
                setTestGradeTextColor(tv_testGrade_lower_limb_strength,last.score_standard);
                tv_testType_lower_limb_strength.setText("" + ("(测量方式:" + last.category__name + ")"));
                lastNewViewText_1.setM_text1(last.test_method);
                lastNewViewText_1.setM_text2(last.category__name);
                if ("未测".equals(last.score_standard) || "".equals(last.score)) {//为 "" 表示未测
                    lastNewViewText_1.setM_bNoCurr(true);
                } else {
                    lastNewViewText_1.setM_bNoCurr(false);
                    newRadarDatas.set(2, Integer.parseInt(last.score) / 5f);
                }
            }
            if ("柔韧性".equals(last.test_method) || last.category == 6) {
                tv_testGrade_pliable.setText("" + (last.test_method + ":" + last.score_standard + ""));
                setTestGradeTextColor(tv_testGrade_pliable,last.score_standard);
                tv_testType_pliable.setText("" + ("(测量方式:" + last.category__name + ")"));
                lastNewViewText_5.setM_text1(last.test_method);
                lastNewViewText_5.setM_text2(last.category__name);
                if ("未测".equals(last.score_standard) || "".equals(last.score)) {//为 "" 表示未测
                    lastNewViewText_5.setM_bNoCurr(true);
                } else {
                    lastNewViewText_5.setM_bNoCurr(false);
                    newRadarDatas.set(5, Integer.parseInt(last.score) / 5f);
                }
            }
            if ("协调性".equals(last.test_method) || last.category == 8) {
                tv_testGrade_coordinate.setText("" + (last.test_method + ":" + last.score_standard + ""));
                setTestGradeTextColor(tv_testGrade_coordinate,last.score_standard);
                tv_testType_coordinate.setText("" + ("(测量方式:" + last.category__name + ")"));
                lastNewViewText_3.setM_text1(last.test_method);
                lastNewViewText_3.setM_text2(last.category__name);
                if ("未测".equals(last.score_standard) || "".equals(last.score)) {//为 "" 表示未测
                    lastNewViewText_3.setM_bNoCurr(true);
                } else {
                    lastNewViewText_3.setM_bNoCurr(false);
                    newRadarDatas.set(3, Integer.parseInt(last.score) / 5f);
                }
            }
            if ("平衡力".equals(last.test_method) || last.category == 7) {
                tv_testGrade_balance.setText("" + (last.test_method + ":" + last.score_standard + ""));
                setTestGradeTextColor(tv_testGrade_balance,last.score_standard);
                tv_testType_balance.setText("" + ("(测量方式:" + last.category__name + ")"));
                lastNewViewText_4.setM_text1(last.test_method);
                lastNewViewText_4.setM_text2(last.category__name);
                if ("未测".equals(last.score_standard) || "".equals(last.score)) {//为 "" 表示未测
                    lastNewViewText_4.setM_bNoCurr(true);
                } else {
                    lastNewViewText_4.setM_bNoCurr(false);
                    newRadarDatas.set(4, Integer.parseInt(last.score) / 5f);
                }
            }
            if ("灵敏性".equals(last.test_method) || last.category == 5) {
                tv_testGrade_sensitive.setText("" + (last.test_method + ":" + last.score_standard + ""));
                setTestGradeTextColor(tv_testGrade_sensitive,last.score_standard);
                tv_testType_sensitive.setText("" + ("(测量方式:" + last.category__name + ")"));
                lastNewViewText_7.setM_text1(last.test_method);
                lastNewViewText_7.setM_text2(last.category__name);
                if ("未测".equals(last.score_standard) || "".equals(last.score)) {//为 "" 表示未测
                    lastNewViewText_7.setM_bNoCurr(true);
                } else {
                    lastNewViewText_7.setM_bNoCurr(false);
                    newRadarDatas.set(0, Integer.parseInt(last.score) / 5f);
                }
            }

        }


        // Text summary of the newest test, shown beside the chart.
        arrowText.setText(lstTestRecordRsp.get(0).sport_overview);
        // Added in slot order 0 to 5 (agility, upper limb, lower limb, coordination, balance,
        // flexibility) to match the indexes used for the value lists.
        textRadarList.add(lastNewViewText_7);
        textRadarList.add(lastNewViewText_2);
        textRadarList.add(lastNewViewText_1);
        textRadarList.add(lastNewViewText_3);
        textRadarList.add(lastNewViewText_4);
        textRadarList.add(lastNewViewText_5);
        // All three lists are handed over before refreshUI, so the redraw sees labels and values
        // that belong together.
        net_view.setNetText(textRadarList);
        net_view.setOldDatas(oldRadarDatas);
        net_view.setNewDatas(newRadarDatas);
        net_view.refreshUI();
    }
    /**
     * Colours a grade label by its trimmed text: fail (不合格), pass (合格), good (良好), excellent (优秀),
     * not tested (未测). Any other text keeps the current colour, and a null grade would throw on
     * trim.
     */
    private void setTestGradeTextColor(TextView textView,String str){
        if( "不合格".equals(str.trim()) ) {
            textView.setTextColor(Color.rgb(242,125,103));
        }else if( "合格".equals(str.trim()) ) {
            textView.setTextColor(Color.rgb(251, 158, 78));
        }else if( "良好".equals(str.trim()) ) {
            textView.setTextColor(Color.rgb(75, 195, 196));
        }else if( "优秀".equals(str.trim()) ) {
            textView.setTextColor(Color.rgb(75, 196, 124));
        }else if( "未测".equals(str.trim()) ) {
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }


    /**
     * Fills the alert and the better boxes, or hides each box with its heading when its list is
     * null or empty. The layout is denser when both lists have entries.
     */
    private void refreshBetterAlert(PhysicaltestV2BetterAlert rsp) { //alter:警告

        boolean bBoth = false;
        // bBoth is true only when both lists are non-null and non-empty. It switches both boxes to
        // their multi-line layout.
        if ((rsp.alter != null && rsp.alter.size() > 0)
                && (rsp.better != null && rsp.better.size() > 0)) {

            bBoth = true;
        }

        if (rsp.alter != null && rsp.alter.size() >= 1) {
            String sterDetail = "";
            int count = 0;
            for (String s : rsp.alter) {

                // With both lists present, alerts are shown two per line. For [A, B, C] the text
                // is "A    B\nC    ".
                if(bBoth) {
                    count++;
                    sterDetail += (s  );

                    if (count % 2 == 0) {
                        sterDetail += "\n";
                    } else {
                        sterDetail += "    ";
                    }
                }else{
                    // With only alerts present, every item is followed by four spaces on a single
                    // run, so [A, B] gives "A    B    ".
                    count++;
                    sterDetail += (s );

                    sterDetail += ("    "  );
                }

            }
            tv_alter.setText(sterDetail);
        } else {
            // With no alerts, both the heading and the box are hidden.
            tv_alter_tag.setVisibility(View.GONE);

            rl_alter.setVisibility(View.GONE);
        }

        if (rsp.better != null && rsp.better.size() >= 1) {
            String sterDetail = "";
            for (String s : rsp.better) {

                // With both lists present, each better item gets its own line.
                if(bBoth) {
                    String curStr = s;
                    // Left-padded with four spaces for every character short of eight. A
                    // 3-character item gets 5 × 4 = 20 spaces, and items of eight or more
                    // characters are not padded.
                    for( int i=0;i<8-s.length();i++ ){
                        curStr = "    "+curStr;
                    }
                    sterDetail += (curStr );

                    sterDetail += "\n";
                }else{
                    // With only better items present, they are joined with four spaces on a single
                    // run, as in the alert-only layout.
                    sterDetail += (s );

                    sterDetail += ("    " );
                }
            }
            tv_better.setText(sterDetail);
        } else {
            // With no better items, both the heading and the box are hidden.
            tv_better_tag.setVisibility(View.GONE);

            rl_better.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the overview paragraph as HTML for tv_result_detail. The title inside it is always
     * coloured red; when isAddRedDifferStr is true and alerts exist, the span covering the alert
     * phrases is coloured red as well.
     */
    private void refreshOverViewUI(boolean isAddRedDifferStr) {
        tv_result.setText(m_overview_Rsp.title);

        String str_overview = m_overview_Rsp.overview;
        // Only the first line break is looked at; any later ones stay as plain text.
        int index = str_overview.indexOf("\n");

        Log.i(tag, "--->>> index ="+"bbb = "+"<br>");

        Log.i(tag, "--->>> index == "+index+", size = "+1);
        // A line break at position 0 is not treated. Otherwise a <br> and two indent entities are
        // put right after it. For "AB\nCD" the text becomes "AB\n<br> &emsp &emsp CD".
        // Html.fromHtml treats the raw "\n" as whitespace, so the <br> is what breaks the line.
        if (index > 0) {
            index = index + 1;
            str_overview = m_overview_Rsp.overview.substring(0, index) +
                    "<br> &emsp " + //"<br>分行
                    "&emsp " +
                    m_overview_Rsp.overview.substring(index, m_overview_Rsp.overview.length());
            Log.i(tag, "--->>> index22 str == "+str_overview);
        }


        // 红色字
        index = str_overview.indexOf(m_overview_Rsp.title);
        // The title is expected to appear in the overview. Its first occurrence is cut out here so
        // it can be wrapped in a red font tag; if it were absent, indexOf would give -1 and
        // substring would throw.
        String differStr = str_overview.substring(index, index + m_overview_Rsp.title.length());


        String newStr = "<font color='#ef4040'>" + differStr + "</font>";
        // ForthStr is the overview with the title wrapped in the red font tag. The alert pass
        // below searches this string, so the positions it finds include that tag.
        String ForthStr = str_overview.substring(0, index) + newStr + str_overview.substring(index + m_overview_Rsp.title.length(), str_overview.length());


        // The alert pass runs only on the second call, after the better/alert response is stored,
        // and only when its alert list is non-null.
        if (isAddRedDifferStr && m_betterAlert_Rsp.alter != null) {

            int start_Min = 0;
            int end_Max = 0;


            // Phrases that do not occur are skipped. start_Min keeps the earliest position,
            // treating 0 as not yet set. end_Max moves to the end of a phrase whose start lies
            // beyond the current end. With "X" at 10 (length 2) and "YY" at 20 (length 3) the span
            // is 10 to 23.
            for( String s:m_betterAlert_Rsp.alter ){
                if(ForthStr.indexOf(s)<0){
                    continue;
                }
                if(start_Min==0||start_Min>ForthStr.indexOf(s)){
                    start_Min=ForthStr.indexOf(s);
                }

                if(end_Max<ForthStr.indexOf(s)){
                    end_Max=ForthStr.indexOf(s)+s.length();
                }
            }

            // Only a non-empty span is wrapped. When no phrase was found, both bounds stay 0 and
            // the text is left as it is.
            if( start_Min < end_Max ) {
                differStr = ForthStr.substring(start_Min, end_Max);


                newStr = "<font color='#ef4040'>" + differStr + "</font>";
                ForthStr = ForthStr.substring(0, start_Min) + newStr + ForthStr.substring(end_Max, ForthStr.length());


            }
        }


        // Html.fromHtml turns the font tags into coloured spans and the <br> into a line break.
        tv_result_detail.setText(Html.fromHtml(ForthStr));
    }

    private void refreshStudentInfoUI(PhysicaltestV2StudentInfo rsp) {
        // A null bean leaves the header as laid out.
        if (rsp == null) return;

        tv_kindergarten.setText(rsp.center);
        tv_name.setText(rsp.name);
        // Age followed by "岁" (years) and the class name, for example "5岁 " plus the class.
        tv_class.setText(rsp.age + "岁 " + rsp.klass);
        // Glide loads the avatar URL into the round image view, tied to this activity's lifecycle.
        Glide.with(this).load(rsp.avatar).into(iv_head);
    }


    private void initView() {
        // Everything is hidden first, then one layout is chosen: the report for status 1,
        // otherwise the title bar and the no-data image.
        title_bar.setVisibility(View.GONE);

        iv_noData.setVisibility(View.GONE);
        rl_have_data.setVisibility(View.GONE);
        if (physical_status == 1) {
            rl_have_data.setVisibility(View.VISIBLE);
        } else {
            title_bar.setVisibility(View.VISIBLE);
            iv_noData.setVisibility(View.VISIBLE);
        }

        // Defaults to true, so a caller that passes no flag never triggers the read notice.
        boolean isGuardianRead = getIntent().getBooleanExtra("is_guardian_read",true);

        // The read notice is sent only for a finished report that the guardian has not yet opened.
        if(physical_status == 1 && !isGuardianRead){
            sendRead();
        }
    }


    /**
     * Draws the height bar from ruler index 0, which needs six boundaries for five segments: too
     * short, short, normal, tall, too tall. The marker position is the distance from the first
     * boundary.
     */
    private void initCustomProgressView_height(PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content, PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content) {
        // The flag is set before the size check, so the row can still be hidden when the ruler is
        // too short to draw.
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.score) || "".equals(last_sport_content.value) ){
            isNoHeight = true;

        }

        // With fewer than six boundaries the bar is left as laid out and nothing more is set.
        if( lstReportRulerRsp.get(0).size() < 6 ){//身高范围规则数组
            return;
        }
        CustomProgressView view = (CustomProgressView) findViewById(R.id.progress_view_height);


        List<CustomProgressData> mDatas = new ArrayList<CustomProgressData>();
        CustomProgressData sectionData1 = new CustomProgressData();
        sectionData1.setSectionTitle("过矮");
        // Segment lengths are the gaps between neighbouring boundaries. For
        // [90,95,100,110,115,120] the lengths are 5, 5, 10, 5, 5.
        sectionData1.setLen(lstReportRulerRsp.get(0).get(1)-lstReportRulerRsp.get(0).get(0));
        sectionData1.setSectionColor(Color.rgb(101,172,252));
        sectionData1.setPictureId(R.drawable.survey_marks_1);

        CustomProgressData sectionData2 = new CustomProgressData();
        sectionData2.setSectionTitle("偏矮");
        sectionData2.setLen(lstReportRulerRsp.get(0).get(2)-lstReportRulerRsp.get(0).get(1));
        sectionData2.setSectionColor(Color.rgb(72,195,196));
        sectionData2.setPictureId(R.drawable.survey_marks_2);

        CustomProgressData sectionData3 = new CustomProgressData();
        sectionData3.setSectionTitle("正常");
        sectionData3.setLen(lstReportRulerRsp.get(0).get(3)-lstReportRulerRsp.get(0).get(2));
        sectionData3.setSectionColor(Color.rgb(75,196,124));
        sectionData3.setPictureId(R.drawable.survey_marks_3);

        CustomProgressData sectionData4 = new CustomProgressData();
        sectionData4.setSectionTitle("偏高");
        sectionData4.setLen(lstReportRulerRsp.get(0).get(4)-lstReportRulerRsp.get(0).get(3));
        sectionData4.setSectionColor(Color.rgb(251,158,78));
        sectionData4.setPictureId(R.drawable.survey_marks_4);

        CustomProgressData sectionData5 = new CustomProgressData();
        sectionData5.setSectionTitle("过高");
        sectionData5.setLen(lstReportRulerRsp.get(0).get(5)-lstReportRulerRsp.get(0).get(4));
        sectionData5.setSectionColor(Color.rgb(242,125,103));
        sectionData5.setPictureId(R.drawable.survey_marks_5);

        mDatas.add(sectionData1);
        mDatas.add(sectionData2);
        mDatas.add(sectionData3);
        mDatas.add(sectionData4);
        mDatas.add(sectionData5);

        boolean isCurNoTest = false;//标示是否测试 当前
        // Height counts as untested when its grade is "未测" or its score or value is empty, the
        // same rule that set isNoHeight above.
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.score) || "".equals(last_sport_content.value) ){
            isCurNoTest = true;
        }

        // The height and weight bars use setType(1), while the graded items use setType(2).
        view.setType(1);
        view.setDatas(mDatas);

        if(isCurNoTest){
            // An untested height puts the marker at 0 and shows the "未测" text with the unmeasured
            // marker picture.
            view.setCurRelativeData(0);
            view.setPictureText("未测");
            view.setUnmeasuredPicId(R.drawable.survey_marks_0);
        }else{
            // Values at or below the first boundary go to 10% of the first segment, and values at
            // or above the last boundary go to 99% of the full range. With the ruler above, 105
            // gives 15, 85 gives 0.5 and 125 gives 29.7.
            float relativeData = 0;
            if(Float.parseFloat(last_sport_content.value)<=lstReportRulerRsp.get(0).get(0)){//过矮
                relativeData = (lstReportRulerRsp.get(0).get(1)-lstReportRulerRsp.get(0).get(0))*0.1F;
            }else if( Float.parseFloat(last_sport_content.value)>=lstReportRulerRsp.get(0).get(5)){//过高
                relativeData = (lstReportRulerRsp.get(0).get(5)-lstReportRulerRsp.get(0).get(0))*0.99F;
            }else{
                relativeData = Float.parseFloat(last_sport_content.value)-lstReportRulerRsp.get(0).get(0);
            }
            view.setCurRelativeData(relativeData);
            // The raw value string is shown with "cm"; the description text goes into the box
            // under the marker.
            view.setPictureText(last_sport_content.value+"cm");
        }
        view.setUnmeasured(isCurNoTest); //true 代表未测 false 代表测
        view.setCurStrBox(last_sport_content.description);
        view.refreshUI();
    }private void initCustomProgressView_weight(PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content, PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content) {
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.score) || "".equals(last_sport_content.value) ){
            // Untested under the same rule as height: a "未测" grade, or an empty score or value.
            isNoWeight = true;
        }

        if( lstReportRulerRsp.get(1).size() < 6 ){//体重范围规则数组
            return;
        }

        CustomProgressView view = (CustomProgressView) findViewById(R.id.progress_view_weight);


        List<CustomProgressData> mDatas = new ArrayList<CustomProgressData>();
        CustomProgressData sectionData1 = new CustomProgressData();
        sectionData1.setSectionTitle("过轻");
        sectionData1.setLen(lstReportRulerRsp.get(1).get(1)-lstReportRulerRsp.get(1).get(0));
        sectionData1.setSectionColor(Color.rgb(101,172,252));
        sectionData1.setPictureId(R.drawable.survey_marks_1);

        CustomProgressData sectionData2 = new CustomProgressData();
        sectionData2.setSectionTitle("偏轻");
        sectionData2.setLen(lstReportRulerRsp.get(1).get(2)-lstReportRulerRsp.get(1).get(1));
        sectionData2.setSectionColor(Color.rgb(72,195,196));
        sectionData2.setPictureId(R.drawable.survey_marks_2);

        CustomProgressData sectionData3 = new CustomProgressData();
        sectionData3.setSectionTitle("正常");
        sectionData3.setLen(lstReportRulerRsp.get(1).get(3)-lstReportRulerRsp.get(1).get(2));
        sectionData3.setSectionColor(Color.rgb(75,196,124));
        sectionData3.setPictureId(R.drawable.survey_marks_3);

        CustomProgressData sectionData4 = new CustomProgressData();
        sectionData4.setSectionTitle("偏重");
        sectionData4.setLen(lstReportRulerRsp.get(1).get(4)-lstReportRulerRsp.get(1).get(3));
        sectionData4.setSectionColor(Color.rgb(251,158,78));
        sectionData4.setPictureId(R.drawable.survey_marks_4);

        CustomProgressData sectionData5 = new CustomProgressData();
        sectionData5.setSectionTitle("过重");
        sectionData5.setLen(lstReportRulerRsp.get(1).get(5)-lstReportRulerRsp.get(1).get(4));
        sectionData5.setSectionColor(Color.rgb(242,125,103));
        sectionData5.setPictureId(R.drawable.survey_marks_5);

        mDatas.add(sectionData1);
        mDatas.add(sectionData2);
        mDatas.add(sectionData3);
        mDatas.add(sectionData4);
        mDatas.add(sectionData5);

        boolean isCurNoTest = false;//标示是否测试 当前
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.score) || "".equals(last_sport_content.value) ){
            isCurNoTest = true;
        }

        view.setType(1);
        view.setDatas(mDatas);
        if(isCurNoTest){
            view.setCurRelativeData(0);
            view.setPictureText("未测");
            view.setUnmeasuredPicId(R.drawable.survey_marks_0);
        }else{
            float relativeData = 0;
            // Same clamping as height. With [10,12,14,18,20,24], a value of 9 gives (12-10) × 0.1
            // = 0.2, 30 gives 14 × 0.99 = 13.86, and 16 gives 6.
            if(Float.parseFloat(last_sport_content.value)<=lstReportRulerRsp.get(1).get(0)){//过轻
                relativeData = (lstReportRulerRsp.get(1).get(1)-lstReportRulerRsp.get(1).get(0))*0.1F;
            }else if( Float.parseFloat(last_sport_content.value)>=lstReportRulerRsp.get(1).get(5)){//过重
                relativeData = (lstReportRulerRsp.get(1).get(5)-lstReportRulerRsp.get(1).get(0))*0.99F;
            }else{
                relativeData = Float.parseFloat(last_sport_content.value)-lstReportRulerRsp.get(1).get(0);
            }
            view.setCurRelativeData(relativeData);
            view.setPictureText(last_sport_content.value+"kg");
        }
        view.setUnmeasured(isCurNoTest); //true 代表未测 false 代表测
        view.setCurStrBox(last_sport_content.description);
        view.refreshUI();
    }private void initCustomProgressView_upper_limb_strength(PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content, PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content) {
        // For the graded items, only the grade and the value decide "untested"; an empty score
        // alone does not set the flag.
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isNoUpper_limb_strength = true;
        }

        if( lstReportRulerRsp.get(3).size() < 5 ){//上肢力量范围规则数组
            return;
        }

        CustomProgressView view = (CustomProgressView) findViewById(R.id.progress_view_upper_limb_strength);


        List<CustomProgressData> mDatas = new ArrayList<CustomProgressData>();
        CustomProgressData sectionData1 = new CustomProgressData();
        sectionData1.setSectionTitle("不合格");
        sectionData1.setLen(lstReportRulerRsp.get(3).get(1)-lstReportRulerRsp.get(3).get(0));
        sectionData1.setSectionColor(Color.rgb(242,125,103));
        // Each segment is labelled at its upper boundary, for example "3.5m". The last segment has
        // no label.
        sectionData1.setTickmarks(lstReportRulerRsp.get(3).get(1)+"m");
        sectionData1.setPictureId(R.drawable.survey_marks_a_1);

        CustomProgressData sectionData2 = new CustomProgressData();
        sectionData2.setSectionTitle("合格");
        sectionData2.setLen(lstReportRulerRsp.get(3).get(2)-lstReportRulerRsp.get(3).get(1));
        sectionData2.setSectionColor(Color.rgb(251,158,78));
        sectionData2.setTickmarks(lstReportRulerRsp.get(3).get(2)+"m");
        sectionData2.setPictureId(R.drawable.survey_marks_a_2);

        CustomProgressData sectionData3 = new CustomProgressData();
        sectionData3.setSectionTitle("良好");
        sectionData3.setLen(lstReportRulerRsp.get(3).get(3)-lstReportRulerRsp.get(3).get(2));
        sectionData3.setSectionColor(Color.rgb(75,195,196));
        sectionData3.setTickmarks(lstReportRulerRsp.get(3).get(3)+"m");
        sectionData3.setPictureId(R.drawable.survey_marks_a_3);

        CustomProgressData sectionData4 = new CustomProgressData();
        sectionData4.setSectionTitle("优秀");
        sectionData4.setLen(lstReportRulerRsp.get(3).get(4)-lstReportRulerRsp.get(3).get(3));
        sectionData4.setSectionColor(Color.rgb(75,196,124));
        sectionData4.setTickmarks("");
        sectionData4.setPictureId(R.drawable.survey_marks_a_4);


        mDatas.add(sectionData1);
        mDatas.add(sectionData2);
        mDatas.add(sectionData3);
        mDatas.add(sectionData4);

        boolean isCurNoTest = false;//标示是否测试 当前
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isCurNoTest = true;
        }
        // When the previous test lacks this item, the arrow is hidden, because there is nothing to
        // subtract.
        boolean isNoLastData = false;//标示是否测试 上次
        if( "未测".equals(lastLast_sport_content.score_standard) || "".equals(lastLast_sport_content.value) ){
            isNoLastData = true;
        }

        view.setType(2);
        view.setDatas(mDatas);

        if(isCurNoTest){
            view.setCurRelativeData(0);
        }else{
            float relativeData = 0;
            // Clamped the same way as height but with five boundaries. With [2,3,4,5,6], a value
            // of 1.5 gives 0.1, 6.5 gives 3.96 and 4.2 gives about 2.2.
            if(Float.parseFloat(last_sport_content.value)<=lstReportRulerRsp.get(3).get(0)){
                relativeData = (lstReportRulerRsp.get(3).get(1)-lstReportRulerRsp.get(3).get(0))*0.1F;
            }else if( Float.parseFloat(last_sport_content.value)>=lstReportRulerRsp.get(3).get(4)){
                relativeData = (lstReportRulerRsp.get(3).get(4)-lstReportRulerRsp.get(3).get(0))*0.99F;
            }else{
                relativeData = Float.parseFloat(last_sport_content.value)-lstReportRulerRsp.get(3).get(0);
            }
            view.setCurRelativeData(relativeData);
        }
        // The value goes through Float.parseFloat, so "3.50" is shown as "3.5m".
        view.setPictureText(isCurNoTest?"未测":(Float.parseFloat(last_sport_content.value)+"m"));
        String strIcon = "";
        if(isCurNoTest||isNoLastData){
            view.setArrowText(strIcon);
            view.setArrowDown(false);
            view.setNoShowArrow(true);//true是不需要显示箭头
        }else{
            // Change is current minus previous. For 3.5 and 3.2 the float difference is about 0.3,
            // shown as "0.30m" with an up arrow; a negative change flips the arrow down and shows
            // the absolute value.
            float relativeData = Float.parseFloat(last_sport_content.value)-Float.parseFloat(lastLast_sport_content.value);
            view.setNoShowArrow(false);//true是不需要显示箭头
            if(relativeData>=0){
                view.setArrowDown(false);
                view.setArrowText(strToDouble2F(""+relativeData)+"m");
            }else{
                view.setArrowDown(true);
                view.setArrowText(strToDouble2F(""+(-relativeData))+"m");
            }
        }
        view.setUnmeasured(isCurNoTest); //true 代表未测 false 代表测
        view.refreshUI();
    }private void initCustomProgressView_lower_limb_strength(PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content, PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content) {
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            // Untested when the grade is "未测" or the value is empty; the score is not checked.
            isNoLower_limb_strength = true;
        }

        if( lstReportRulerRsp.get(2).size() < 5 ){//下肢力量范围规则数组
            return;
        }

        CustomProgressView view = (CustomProgressView) findViewById(R.id.progress_view_lower_limb_strength);


        List<CustomProgressData> mDatas = new ArrayList<CustomProgressData>();
        CustomProgressData sectionData1 = new CustomProgressData();
        sectionData1.setSectionTitle("不合格");
        sectionData1.setLen(lstReportRulerRsp.get(2).get(1)-lstReportRulerRsp.get(2).get(0));
        sectionData1.setSectionColor(Color.rgb(242,125,103));
        sectionData1.setTickmarks(lstReportRulerRsp.get(2).get(1)+"cm");
        sectionData1.setPictureId(R.drawable.survey_marks_a_1);

        CustomProgressData sectionData2 = new CustomProgressData();
        sectionData2.setSectionTitle("合格");
        sectionData2.setLen(lstReportRulerRsp.get(2).get(2)-lstReportRulerRsp.get(2).get(1));
        sectionData2.setSectionColor(Color.rgb(251,158,78));
        sectionData2.setTickmarks(lstReportRulerRsp.get(2).get(2)+"cm");
        sectionData2.setPictureId(R.drawable.survey_marks_a_2);


        CustomProgressData sectionData3 = new CustomProgressData();
        sectionData3.setSectionTitle("良好");
        sectionData3.setLen(lstReportRulerRsp.get(2).get(3)-lstReportRulerRsp.get(2).get(2));
        sectionData3.setSectionColor(Color.rgb(75,195,196));
        sectionData3.setTickmarks(lstReportRulerRsp.get(2).get(3)+"cm");
        sectionData3.setPictureId(R.drawable.survey_marks_a_3);

        CustomProgressData sectionData4 = new CustomProgressData();
        sectionData4.setSectionTitle("优秀");
        sectionData4.setLen(lstReportRulerRsp.get(2).get(4)-lstReportRulerRsp.get(2).get(3));
        sectionData4.setSectionColor(Color.rgb(75,196,124));
        sectionData4.setTickmarks("");
        sectionData4.setPictureId(R.drawable.survey_marks_a_4);

        mDatas.add(sectionData1);
        mDatas.add(sectionData2);
        mDatas.add(sectionData3);
        mDatas.add(sectionData4);

        boolean isCurNoTest = false;//标示是否测试 当前
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isCurNoTest = true;
        }
        boolean isNoLastData = false;//标示是否测试 上次
        if( "未测".equals(lastLast_sport_content.score_standard) || "".equals(lastLast_sport_content.value) ){
            isNoLastData = true;
        }

        view.setType(2);
        Log.i("progress", "--->>> setDatas mDatas == 1111");
        view.setDatas(mDatas);

        if(isCurNoTest){
            view.setCurRelativeData(0);
        }else{
            float relativeData = 0;
            // Clamped to 10% of the first segment below the first boundary and to 99% of the full
            // range above the fifth.
            if(Float.parseFloat(last_sport_content.value)<=lstReportRulerRsp.get(2).get(0)){
                relativeData = (lstReportRulerRsp.get(2).get(1)-lstReportRulerRsp.get(2).get(0))*0.1F;
            }else if( Float.parseFloat(last_sport_content.value)>=lstReportRulerRsp.get(2).get(4)){
                relativeData = (lstReportRulerRsp.get(2).get(4)-lstReportRulerRsp.get(2).get(0))*0.99F;
            }else{
                relativeData = Float.parseFloat(last_sport_content.value)-lstReportRulerRsp.get(2).get(0);
            }
            view.setCurRelativeData(relativeData);
        }
        view.setPictureText(isCurNoTest?"未测":(Float.parseFloat(last_sport_content.value)+"cm"));
        String strIcon = "";
        if(isCurNoTest||isNoLastData){
            view.setArrowText(strIcon);
            view.setArrowDown(false);
            view.setNoShowArrow(true);//true是不需要显示箭头
        }else{
            // The arrow shows current minus previous in centimetres, pointing down when the
            // distance dropped.
            float relativeData = Float.parseFloat(last_sport_content.value)-Float.parseFloat(lastLast_sport_content.value);
            view.setNoShowArrow(false);//true是不需要显示箭头
            if(relativeData>=0){
                view.setArrowDown(false);
                view.setArrowText(strToDouble2F(""+relativeData)+"cm");
            }else{
                view.setArrowDown(true);
                view.setArrowText(strToDouble2F(""+(-relativeData))+"cm");
            }
        }
        view.setUnmeasured(isCurNoTest); //true 代表未测 false 代表测
        view.refreshUI();
    }private void initCustomProgressView_pliable(PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content, PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content) {
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isNoPliable = true;
        }

        // Flexibility needs five boundaries in ruler index 5; fewer leaves the bar untouched.
        if( lstReportRulerRsp.get(5).size() < 5 ){//柔韧性范围规则数组
            return;
        }

        CustomProgressView view = (CustomProgressView) findViewById(R.id.progress_view_pliable);


        List<CustomProgressData> mDatas = new ArrayList<CustomProgressData>();
        CustomProgressData sectionData1 = new CustomProgressData();
        sectionData1.setSectionTitle("不合格");
        sectionData1.setLen(lstReportRulerRsp.get(5).get(1)-lstReportRulerRsp.get(5).get(0));
        sectionData1.setSectionColor(Color.rgb(242,125,103));
        sectionData1.setTickmarks(lstReportRulerRsp.get(5).get(1)+"cm");
        sectionData1.setPictureId(R.drawable.survey_marks_a_1);

        CustomProgressData sectionData2 = new CustomProgressData();
        sectionData2.setSectionTitle("合格");
        sectionData2.setLen(lstReportRulerRsp.get(5).get(2)-lstReportRulerRsp.get(5).get(1));
        sectionData2.setSectionColor(Color.rgb(251,158,78));
        sectionData2.setTickmarks(lstReportRulerRsp.get(5).get(2)+"cm");
        sectionData2.setPictureId(R.drawable.survey_marks_a_2);


        CustomProgressData sectionData3 = new CustomProgressData();
        sectionData3.setSectionTitle("良好");
        sectionData3.setLen(lstReportRulerRsp.get(5).get(3)-lstReportRulerRsp.get(5).get(2));
        sectionData3.setSectionColor(Color.rgb(75,195,196));
        sectionData3.setTickmarks(lstReportRulerRsp.get(5).get(3)+"cm");
        sectionData3.setPictureId(R.drawable.survey_marks_a_3);

        CustomProgressData sectionData4 = new CustomProgressData();
        sectionData4.setSectionTitle("优秀");
        sectionData4.setLen(lstReportRulerRsp.get(5).get(4)-lstReportRulerRsp.get(5).get(3));
        sectionData4.setSectionColor(Color.rgb(75,196,124));
        sectionData4.setTickmarks("");
        sectionData4.setPictureId(R.drawable.survey_marks_a_4);

        mDatas.add(sectionData1);
        mDatas.add(sectionData2);
        mDatas.add(sectionData3);
        mDatas.add(sectionData4);

        boolean isCurNoTest = false;//标示是否测试 当前
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isCurNoTest = true;
        }
        boolean isNoLastData = false;//标示是否测试 上次
        if( "未测".equals(lastLast_sport_content.score_standard) || "".equals(lastLast_sport_content.value) ){
            isNoLastData = true;
        }

        view.setType(2);
        Log.i("progress", "--->>> setDatas mDatas == 1111");
        view.setDatas(mDatas);

        if(isCurNoTest){
            view.setCurRelativeData(0);
        }else{
            float relativeData = 0;
            // Positions are measured from the first boundary. With [0,5,10,15,20], a value of 12
            // gives 12, -2 gives 0.5 and 25 gives 19.8.
            if(Float.parseFloat(last_sport_content.value)<=lstReportRulerRsp.get(5).get(0)){
                relativeData = (lstReportRulerRsp.get(5).get(1)-lstReportRulerRsp.get(5).get(0))*0.1F;
            }else if( Float.parseFloat(last_sport_content.value)>=lstReportRulerRsp.get(5).get(4)){
                relativeData = (lstReportRulerRsp.get(5).get(4)-lstReportRulerRsp.get(5).get(0))*0.99F;
            }else{
                relativeData = Float.parseFloat(last_sport_content.value)-lstReportRulerRsp.get(5).get(0);
            }
            view.setCurRelativeData(relativeData);
        }
        view.setPictureText(isCurNoTest?"未测":(Float.parseFloat(last_sport_content.value)+"cm"));
        String strIcon = "";
        if(isCurNoTest|| isNoLastData){
            view.setArrowText(strIcon);
            view.setArrowDown(false);
            view.setNoShowArrow(true);//true是不需要显示箭头
        }else{
            // The arrow shows current minus previous, so a larger reach points up.
            float relativeData = Float.parseFloat(last_sport_content.value)-Float.parseFloat(lastLast_sport_content.value);
            view.setNoShowArrow(false);//true是不需要显示箭头
            if(relativeData>=0){
                view.setArrowDown(false);
                view.setArrowText(strToDouble2F(""+relativeData)+"cm");
            }else{
                view.setArrowDown(true);
                view.setArrowText(strToDouble2F(""+(-relativeData))+"cm");
            }
        }
        view.setUnmeasured(isCurNoTest); //true 代表未测 false 代表测
        view.refreshUI();
    }private void initCustomProgressView_coordinate(PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content, PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content) {
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isNoCoordinate = true;
        }

        if( lstReportRulerRsp.get(7).size() < 5 ){//协调范围规则数组
            return;
        }

        CustomProgressView view = (CustomProgressView) findViewById(R.id.progress_view_coordinate);


        List<CustomProgressData> mDatas = new ArrayList<CustomProgressData>();
        CustomProgressData sectionData1 = new CustomProgressData();
        sectionData1.setSectionTitle("不合格");
        // Because the boundaries fall, each length is the earlier boundary minus the later one.
        // With [12,10,8,7,6] the lengths are 2, 2, 1, 1.
        sectionData1.setLen(lstReportRulerRsp.get(7).get(0)-lstReportRulerRsp.get(7).get(1));
        sectionData1.setSectionColor(Color.rgb(242,125,103));
        // Ticks show each segment's faster end, for example "10.0s" for the first segment.
        sectionData1.setTickmarks(lstReportRulerRsp.get(7).get(1)+"s");
        sectionData1.setPictureId(R.drawable.survey_marks_a_1);

        CustomProgressData sectionData2 = new CustomProgressData();
        sectionData2.setSectionTitle("合格");
        sectionData2.setLen(lstReportRulerRsp.get(7).get(1)-lstReportRulerRsp.get(7).get(2));
        sectionData2.setSectionColor(Color.rgb(251,158,78));
        sectionData2.setTickmarks(lstReportRulerRsp.get(7).get(2)+"s");
        sectionData2.setPictureId(R.drawable.survey_marks_a_2);


        CustomProgressData sectionData3 = new CustomProgressData();
        sectionData3.setSectionTitle("良好");
        sectionData3.setLen(lstReportRulerRsp.get(7).get(2)-lstReportRulerRsp.get(7).get(3));
        sectionData3.setSectionColor(Color.rgb(75,195,196));
        sectionData3.setTickmarks(lstReportRulerRsp.get(7).get(3)+"s");
        sectionData3.setPictureId(R.drawable.survey_marks_a_3);

        CustomProgressData sectionData4 = new CustomProgressData();
        sectionData4.setSectionTitle("优秀");
        sectionData4.setLen(lstReportRulerRsp.get(7).get(3)-lstReportRulerRsp.get(7).get(4));
        sectionData4.setSectionColor(Color.rgb(75,196,124));
        sectionData4.setTickmarks("");
        sectionData4.setPictureId(R.drawable.survey_marks_a_4);


        mDatas.add(sectionData1);
        mDatas.add(sectionData2);
        mDatas.add(sectionData3);
        mDatas.add(sectionData4);

        boolean isCurNoTest = false;//标示是否测试 当前
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isCurNoTest = true;
        }
        boolean isNoLastData = false;//标示是否测试 上次
        if( "未测".equals(lastLast_sport_content.score_standard) || "".equals(lastLast_sport_content.value) ){
            isNoLastData = true;
        }

        view.setType(2);
        Log.i("progress", "--->>> setDatas mDatas == 1111");
        view.setDatas(mDatas);

        if(isCurNoTest){
            view.setCurRelativeData(0);
        }else{
            // time-based ruler: smaller values are better, so the scale runs downwards
            float relativeData = 0;
            // With [12,10,8,7,6], a value of 13 gives (12-10) × 0.1 = 0.2, 5 gives (12-6) × 0.99 =
            // 5.94, and 9 gives 12 - 9 = 3.
            if(Float.parseFloat(last_sport_content.value)>=lstReportRulerRsp.get(7).get(0)){
                relativeData = (lstReportRulerRsp.get(7).get(0)-lstReportRulerRsp.get(7).get(1))*0.1F;
            }else if( Float.parseFloat(last_sport_content.value)<=lstReportRulerRsp.get(7).get(4)){
                relativeData = (lstReportRulerRsp.get(7).get(0)-lstReportRulerRsp.get(7).get(4))*0.99F;
            }else{
                relativeData = lstReportRulerRsp.get(7).get(0)-Float.parseFloat(last_sport_content.value);
            }
            view.setCurRelativeData(relativeData);
        }
        // The marker text is the parsed value with "s", for example "9.0s" for a value of "9".
        view.setPictureText(isCurNoTest?"未测":(Float.parseFloat(last_sport_content.value)+"s"));
        String strIcon = "";
        if(isCurNoTest||isNoLastData){
            view.setArrowText(strIcon);
            view.setArrowDown(false);
            view.setNoShowArrow(true);//true是不需要显示箭头
        }else{
            // Still current minus previous, so a faster time gives a down arrow with a positive
            // amount. For 9 and 10 the arrow points down and shows "1.00s".
            float relativeData = Float.parseFloat(last_sport_content.value)-Float.parseFloat(lastLast_sport_content.value);
            view.setNoShowArrow(false);//true是不需要显示箭头
            if(relativeData>=0){
                view.setArrowDown(false);
                view.setArrowText(strToDouble2F(""+relativeData)+"s");
            }else{
                view.setArrowDown(true);
                view.setArrowText(strToDouble2F(""+(-relativeData))+"s");
            }
        }
        view.setUnmeasured(isCurNoTest); //true 代表未测 false 代表测
        view.refreshUI();
    }private void initCustomProgressView_balance(PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content, PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content) {
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isNoBalance = true;
        }

        // Balance needs five boundaries in ruler index 6; fewer leaves the bar untouched.
        if( lstReportRulerRsp.get(6).size() < 5 ){//平衡范围规则数组
            return;
        }

        CustomProgressView view = (CustomProgressView) findViewById(R.id.progress_view_balance);


        List<CustomProgressData> mDatas = new ArrayList<CustomProgressData>();
        CustomProgressData sectionData1 = new CustomProgressData();
        sectionData1.setSectionTitle("不合格");
        sectionData1.setLen(lstReportRulerRsp.get(6).get(0)-lstReportRulerRsp.get(6).get(1));
        sectionData1.setSectionColor(Color.rgb(242,125,103));
        sectionData1.setTickmarks(lstReportRulerRsp.get(6).get(1)+"s");
        sectionData1.setPictureId(R.drawable.survey_marks_a_1);

        CustomProgressData sectionData2 = new CustomProgressData();
        sectionData2.setSectionTitle("合格");
        sectionData2.setLen(lstReportRulerRsp.get(6).get(1)-lstReportRulerRsp.get(6).get(2));
        sectionData2.setSectionColor(Color.rgb(251,158,78));
        sectionData2.setTickmarks(lstReportRulerRsp.get(6).get(2)+"s");
        sectionData2.setPictureId(R.drawable.survey_marks_a_2);


        CustomProgressData sectionData3 = new CustomProgressData();
        sectionData3.setSectionTitle("良好");
        sectionData3.setLen(lstReportRulerRsp.get(6).get(2)-lstReportRulerRsp.get(6).get(3));
        sectionData3.setSectionColor(Color.rgb(75,195,196));
        sectionData3.setTickmarks(lstReportRulerRsp.get(6).get(3)+"s");
        sectionData3.setPictureId(R.drawable.survey_marks_a_3);

        CustomProgressData sectionData4 = new CustomProgressData();
        sectionData4.setSectionTitle("优秀");
        sectionData4.setLen(lstReportRulerRsp.get(6).get(3)-lstReportRulerRsp.get(6).get(4));
        sectionData4.setSectionColor(Color.rgb(75,196,124));
        sectionData4.setTickmarks("");
        sectionData4.setPictureId(R.drawable.survey_marks_a_4);


        mDatas.add(sectionData1);
        mDatas.add(sectionData2);
        mDatas.add(sectionData3);
        mDatas.add(sectionData4);

        boolean isCurNoTest = false;//标示是否测试 当前
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isCurNoTest = true;
        }
        boolean isNoLastData = false;//标示是否测试 上次
        if( "未测".equals(lastLast_sport_content.score_standard) || "".equals(lastLast_sport_content.value) ){
            isNoLastData = true;
        }

        view.setType(2);
        Log.i("progress", "--->>> setDatas mDatas == 1111");
        view.setDatas(mDatas);

        if(isCurNoTest){
            view.setCurRelativeData(0);
        }else{
            float relativeData = 0;
            // The position is the first boundary minus the value, clamped at both ends as in the
            // coordination bar.
            if(Float.parseFloat(last_sport_content.value)>=lstReportRulerRsp.get(6).get(0)){
                relativeData = (lstReportRulerRsp.get(6).get(0)-lstReportRulerRsp.get(6).get(1))*0.1F;
            }else if( Float.parseFloat(last_sport_content.value)<=lstReportRulerRsp.get(6).get(4)){
                relativeData = (lstReportRulerRsp.get(6).get(0)-lstReportRulerRsp.get(6).get(4))*0.99F;
            }else{
                relativeData = lstReportRulerRsp.get(6).get(0)-Float.parseFloat(last_sport_content.value);
            }
            view.setCurRelativeData(relativeData);
        }
        view.setPictureText(isCurNoTest?"未测":(Float.parseFloat(last_sport_content.value)+"s"));
        String strIcon = "";
        if(isCurNoTest|| isNoLastData){
            view.setArrowText(strIcon);
            view.setArrowDown(false);
            view.setNoShowArrow(true);//true是不需要显示箭头
        }else{
            // The arrow shows current minus previous in seconds; a shorter time points down.
            float relativeData = Float.parseFloat(last_sport_content.value)-Float.parseFloat(lastLast_sport_content.value);
            view.setNoShowArrow(false);//true是不需要显示箭头
            if(relativeData>=0){
                view.setArrowDown(false);
                view.setArrowText(strToDouble2F(""+relativeData)+"s");
            }else{
                view.setArrowDown(true);
                view.setArrowText(strToDouble2F(""+(-relativeData))+"s");
            }
        }
        view.setUnmeasured(isCurNoTest); //true 代表未测 false 代表测
        view.refreshUI();
    }private void initCustomProgressView_sensitive(PhysicaltestV2StudentPhysicalTestRecord_2 lastLast_sport_content, PhysicaltestV2StudentPhysicalTestRecord_2 last_sport_content) {
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isNoSensitive = true;
        }

        // Agility needs five boundaries in ruler index 4; fewer leaves the bar untouched.
        if( lstReportRulerRsp.get(4).size() < 5 ){//灵敏性范围规则数组
            return;
        }

        Log.i("cus", "-》》》》》》 progress_view_sensitive 1");
        CustomProgressView view = (CustomProgressView) findViewById(R.id.progress_view_sensitive);
        Log.i("cus", "-》》》》》》 progress_view_sensitive 2");

        List<CustomProgressData> mDatas = new ArrayList<CustomProgressData>();
        CustomProgressData sectionData1 = new CustomProgressData();
        sectionData1.setSectionTitle("不合格");
        sectionData1.setLen(lstReportRulerRsp.get(4).get(0)-lstReportRulerRsp.get(4).get(1));
        sectionData1.setSectionColor(Color.rgb(242,125,103));
        sectionData1.setTickmarks(lstReportRulerRsp.get(4).get(1)+"s");
        sectionData1.setPictureId(R.drawable.survey_marks_a_1);

        CustomProgressData sectionData2 = new CustomProgressData();
        sectionData2.setSectionTitle("合格");
        sectionData2.setLen(lstReportRulerRsp.get(4).get(1)-lstReportRulerRsp.get(4).get(2));
        sectionData2.setSectionColor(Color.rgb(251,158,78));
        sectionData2.setTickmarks(lstReportRulerRsp.get(4).get(2)+"s");
        sectionData2.setPictureId(R.drawable.survey_marks_a_2);


        CustomProgressData sectionData3 = new CustomProgressData();
        sectionData3.setSectionTitle("良好");
        sectionData3.setLen(lstReportRulerRsp.get(4).get(2)-lstReportRulerRsp.get(4).get(3));
        sectionData3.setSectionColor(Color.rgb(75,195,196));
        sectionData3.setTickmarks(lstReportRulerRsp.get(4).get(3)+"s");
        sectionData3.setPictureId(R.drawable.survey_marks_a_3);

        CustomProgressData sectionData4 = new CustomProgressData();
        sectionData4.setSectionTitle("优秀");
        sectionData4.setLen(lstReportRulerRsp.get(4).get(3)-lstReportRulerRsp.get(4).get(4));
        sectionData4.setSectionColor(Color.rgb(75,196,124));
        sectionData4.setTickmarks("");
        sectionData4.setPictureId(R.drawable.survey_marks_a_4);


        mDatas.add(sectionData1);
        mDatas.add(sectionData2);
        mDatas.add(sectionData3);
        mDatas.add(sectionData4);

        boolean isCurNoTest = false;//标示是否测试 当前
        if( "未测".equals(last_sport_content.score_standard) || "".equals(last_sport_content.value) ){
            isCurNoTest = true;
        }
        boolean isNoLastData = false;//标示是否测试 上次
        if( "未测".equals(lastLast_sport_content.score_standard) || "".equals(lastLast_sport_content.value) ){
            isNoLastData = true;
        }

        Log.i("cus", "-》》》》》》 progress_view_sensitive 3");
        view.setType(2);
        Log.i("cus", "-》》》》》》 progress_view_sensitive 4");
        view.setDatas(mDatas);

        if(isCurNoTest){
            view.setCurRelativeData(0);
        }else{
            float relativeData = 0;
            // With [12,10,8,7,6], a value of 7.5 gives 12 - 7.5 = 4.5; values of 12 or more are
            // pinned near the start and values of 6 or less near the end.
            if(Float.parseFloat(last_sport_content.value)>=lstReportRulerRsp.get(4).get(0)){
                relativeData = (lstReportRulerRsp.get(4).get(0)-lstReportRulerRsp.get(4).get(1))*0.1F;
            }else if( Float.parseFloat(last_sport_content.value)<=lstReportRulerRsp.get(4).get(4)){
                relativeData = (lstReportRulerRsp.get(4).get(0)-lstReportRulerRsp.get(4).get(4))*0.99F;
            }else{
                relativeData = lstReportRulerRsp.get(4).get(0)-Float.parseFloat(last_sport_content.value);
            }
            view.setCurRelativeData(relativeData);
        }
        view.setPictureText(isCurNoTest?"未测":(Float.parseFloat(last_sport_content.value)+"s"));
        String strIcon = "";
        if(isCurNoTest||isNoLastData){
            view.setArrowText(strIcon);
            view.setArrowDown(false);
            view.setNoShowArrow(true);//true是不需要显示箭头
        }else{
            // The arrow shows current minus previous in seconds, pointing down when the time
            // dropped.
            float relativeData = Float.parseFloat(last_sport_content.value)-Float.parseFloat(lastLast_sport_content.value);
            view.setNoShowArrow(false);//true是不需要显示箭头
            if(relativeData>=0){
                view.setArrowDown(false);
                view.setArrowText(strToDouble2F(""+relativeData)+"s");
            }else{
                view.setArrowDown(true);
                view.setArrowText(strToDouble2F(""+(-relativeData))+"s");
            }
        }
        view.setUnmeasured(isCurNoTest); //true 代表未测 false 代表测
        view.refreshUI();
    }


    /**
     * A single handler for the back, advice and suggestion buttons and the three body-shape
     * thumbnails, dispatched on the view id.
     */
    @OnClick({R.id.btn_back_report, R.id.btn_expert_consultation, R.id.btn_exercise_suggestion, R.id.btn_parent_suggestion,R.id.iv_shape_0,R.id.iv_shape_1,R.id.iv_shape_2})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_report:
                finish();
                break;
            case R.id.btn_exercise_suggestion:
                startActivity(new Intent(this, HealthTestSuggestActivity.class));
                break;
            case R.id.btn_expert_consultation:
                openActivity(ExpertSuggestionActivity.class);
                break;
            case R.id.btn_parent_suggestion:
                // The test id and a from-report flag go to the editor. A RESULT_OK with
                // REQUEST_IS_SUGGESTIION reloads the note.
                Intent intent = new Intent(act, ParentLanguageActivity.class);
                intent.putExtra("isFromReport", true);
                intent.putExtra("physical_test_id", physical_test_id);
                startActivityForResult(intent, REQUEST_IS_SUGGESTIION);
                break;
            case R.id.iv_shape_0:
                // Each thumbnail passes its own view and its index into lstBodyShape.
                startSpaceImageDetailActivity(view,0);

                break;
            case R.id.iv_shape_1:
                startSpaceImageDetailActivity(view,1);
                break;
            case R.id.iv_shape_2:
                startSpaceImageDetailActivity(view,2);
                break;
        }
    }

    /**
     * Opens the large image view for one body-shape photo and passes the thumbnail's on-screen
     * bounds along with the URL.
     */
    private void startSpaceImageDetailActivity(View view,int index){

        Log.i(tag, "--->>> iv_shape_0");

        Intent intent;
        intent = new Intent(this, SpaceImageDetailActivity.class);
        // The thumbnails are only visible when lstBodyShape holds three entries, so indexes 0 to 2
        // are present whenever they can be tapped.
        intent.putExtra("image_url", lstBodyShape.get(index).image_url);
        int[] location = new int[2];
        view.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
        // Position and size are handed over in screen pixels, so the detail screen receives the
        // thumbnail's exact place.
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        intent.putExtra("width", view.getWidth());
        intent.putExtra("height", view.getHeight());
        startActivity(intent);
        // Passing 0 for both animations turns off the default activity transition.
        overridePendingTransition(0, 0);
    }

     /**
      * Tells the server the report has been opened. The response body is ignored.
      */
     private void sendRead() {
        HttpManager.get(String.format("/api/physicaltest/%1$d/student-body-shape/%2$d/",physical_test_id,GlobalParams.currentChild.getId()), this, new HttpManager.OnResponse<Object>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // A RefreshEvent(true) is posted once the request completes, without checking the
                // result.
                postEvent(new RefreshEvent(true));
            }

            @Override
            public Object analyseResult(String result) {
                // Nothing from the body is used, so no parsing is done.
                return null;
            }

            @Override
            public void onSuccess(Object resp) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the editor, or any other request code, leaves the note as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IS_SUGGESTIION) {
            getApiPhysicaltestGuardiansuggest();
        }
    }

    /**
     * List adapter over lstBodyShape. It formats each entry the same way as the fixed three-photo
     * row: photo, trimmed text without a trailing semicolon, and red text unless it says "normal".
     */
    class HorizontalListViewAdapter  extends BaseAdapter {
        int selectIndex = 0;

        public HorizontalListViewAdapter() {
        }

        // 当前数据的长度
        @Override
        public int getCount() {
             // A null list counts as empty, so the list shows no rows.
             return  (lstBodyShape == null)?0:lstBodyShape.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself instead of the body-shape entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The standard holder pattern: views are looked up once when a row is inflated and
            // reused from the tag afterwards.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) SurveyReportActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_survey_bodyshope, null);
                holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);// 控件
                holder.tvDescribe = (TextView) convertView.findViewById(R.id.tvDescribe);// 控件
                // 设置ConvertView的标记为holder
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String image_url = lstBodyShape.get(position).image_url;
            BitmapUtils.loadBitmap(context, image_url, holder.ivImage, R.drawable.diibear_avatar, R.drawable.diibear_avatar);

            // Trimmed, and one trailing ASCII or full-width semicolon is removed, exactly as in
            // the body-shape handler.
            String assess_content = lstBodyShape.get(position).assess_content.trim();
            if (assess_content.length() > 0) {
                String strEnd = assess_content.substring(assess_content.length() - 1, assess_content.length());
                if (";".equals(strEnd) || "；".equals(strEnd)) {
                    assess_content = assess_content.substring(0,assess_content.length() - 1);
                }
            }

            holder.tvDescribe.setText(assess_content);

            // Text without "正常" (normal) is drawn in the same red as the fixed thumbnails.
            if (!assess_content.contains("正常")) {
                holder.tvDescribe.setTextColor(Color.rgb(239, 71, 71));
            }


            return convertView;
        }

        public void setSelectIndex(int i) {
            selectIndex = i;
        }

        // ViewHolder的原理，减轻ImageView的重绘
        private class ViewHolder {
            private ImageView ivImage;
            private TextView tvDescribe;
        }
    }
}
