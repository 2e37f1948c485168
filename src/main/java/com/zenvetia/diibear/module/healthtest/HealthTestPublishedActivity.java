/*
 * Shows a student's published health-test report: the student's name and avatar, body shape
 * pictures, body element results, sport results against averages, a six-axis radar chart, and
 * star-rated summaries. initData starts four GET requests, one each for summary descriptions, body
 * shape, body physique and sport results, all keyed by mPhysicaltestId and the current child's id.
 * Each response is parsed in analyseResult into its own list field and then announced with a
 * success or failure message to the shared handler. The handler fills the matching views, or shows
 * the error toast. Buttons open the photo viewer, the suggestion screen or the full report, each
 * fed from the lists that have already been loaded.
 */
package com.zenvetia.diibear.module.healthtest;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.healthtest.ComprehensiveDescription;
import com.zenvetia.diibear.http.healthtest.StudentBodyPhysioue;
import com.zenvetia.diibear.http.healthtest.StudentBodyShape;
import com.zenvetia.diibear.http.healthtest.StudentSportResult;
import com.zenvetia.diibear.model.IdAndName;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.healthtest.adapter.HtShapeListViewAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.HorizontalListView;
import com.zenvetia.diibear.view.RadarView;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已经发布，展示新报告
 */
public class HealthTestPublishedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by e().
     */
    private static final String TAG = "HealthTestPublishedActivity";
    /**
     * Gates e(). The field is static and not final, so it is shared by every instance of this
     * screen and can be changed at run time.
     */
    private static boolean DEBUG = true;

    /**
     * Butter Knife injects each field below from the view with the matching id in
     * activity_health_test_published.
     */
    @BindView(R.id.tb_ht_published)
    CommonTitleBar tbHtPublished;
    @BindView(R.id.tv_ht_stu_name)
    TextView tvHtStuName;
    @BindView(R.id.iv_ht_stu_head)
    CircleImageView ivHtStuHead;
    @BindView(R.id.tv_ht_body_height)
    TextView tvHtBodyHeight;
    @BindView(R.id.tv_ht_body_height_tag)
    TextView tvHtBodyHeightTag;
    @BindView(R.id.tv_ht_body_weight)
    TextView tvHtBodyWeight;
    @BindView(R.id.tv_ht_body_weight_tag)
    TextView tvHtBodyWeightTag;
    @BindView(R.id.tv_ht_bonedensity)
    TextView tvHtBonedensity;
    @BindView(R.id.tv_ht_boneage)
    TextView tvHtBoneage;
    @BindView(R.id.tv_ht_microelement)
    TextView tvHtMicroelement;
    @BindView(R.id.hlv_ht_shape)
    HorizontalListView hlvHtShape;
    @BindView(R.id.tv_ht_stu_element_content)
    TextView tvHtStuElementContent;
    @BindView(R.id.tv_ht_stu_kinetism_content)
    TextView tvHtStuKinetismContent;
    @BindView(R.id.tv_ht_stu_shape_content)
    TextView tvHtStuShapeContent;
    /**
     * The five star views of each summary row; initStarView sets their backgrounds, and the other
     * fields stay null until it is called.
     */
    @BindView(R.id.tv_ht_stu_shape_star1)
    TextView tvHtStuShapeStar1;
    @BindView(R.id.tv_ht_stu_shape_star2)
    TextView tvHtStuShapeStar2;
    @BindView(R.id.tv_ht_stu_shape_star3)
    TextView tvHtStuShapeStar3;
    @BindView(R.id.tv_ht_stu_shape_star4)
    TextView tvHtStuShapeStar4;
    @BindView(R.id.tv_ht_stu_shape_star5)
    TextView tvHtStuShapeStar5;
    @BindView(R.id.tv_ht_stu_element_star1)
    TextView tvHtStuElementStar1;
    @BindView(R.id.tv_ht_stu_element_star2)
    TextView tvHtStuElementStar2;
    @BindView(R.id.tv_ht_stu_element_star3)
    TextView tvHtStuElementStar3;
    @BindView(R.id.tv_ht_stu_element_star4)
    TextView tvHtStuElementStar4;
    @BindView(R.id.tv_ht_stu_element_star5)
    TextView tvHtStuElementStar5;
    @BindView(R.id.tv_ht_stu_kinetism_star1)
    TextView tvHtStuKinetismStar1;
    @BindView(R.id.tv_ht_stu_kinetism_star2)
    TextView tvHtStuKinetismStar2;
    @BindView(R.id.tv_ht_stu_kinetism_star3)
    TextView tvHtStuKinetismStar3;
    @BindView(R.id.tv_ht_stu_kinetism_star4)
    TextView tvHtStuKinetismStar4;
    @BindView(R.id.tv_ht_stu_kinetism_star5)
    TextView tvHtStuKinetismStar5;
    /**
     * The "this" values of the six sport items, filled from sport-result indices 2 to 7 by
     * initKinetismResultView.
     */
    @BindView(R.id.tv_ht_this_ldty)
    TextView tvHtThisLdty;
    @BindView(R.id.tv_ht_this_wqzy)
    TextView tvHtThisWqzy;
    @BindView(R.id.tv_ht_this_10zfp)
    TextView tvHtThis10zfp;
    @BindView(R.id.tv_ht_this_zwtqq)
    TextView tvHtThisZwtqq;
    @BindView(R.id.tv_ht_this_phm)
    TextView tvHtThisPhm;
    @BindView(R.id.tv_ht_this_sjlxt)
    TextView tvHtThisSjlxt;
    /**
     * Average values for the same six items; a field stays blank when the server sent no
     * avg_value, which is stored as -1.
     */
    @BindView(R.id.tv_ht_average_ldty)
    TextView tvHtAverageLdty;
    @BindView(R.id.tv_ht_average_wqzy)
    TextView tvHtAverageWqzy;
    @BindView(R.id.tv_ht_average_10zfp)
    TextView tvHtAverage10zfp;
    @BindView(R.id.tv_ht_average_zwtqq)
    TextView tvHtAverageZwtqq;
    @BindView(R.id.tv_ht_average_phm)
    TextView tvHtAveragePhm;
    @BindView(R.id.tv_ht_average_sjlxt)
    TextView tvHtAverageSjlxt;
    /**
     * Radar chart that initKinetismAbilityView fills with six sport scores.
     */
    @BindView(R.id.rv_ht_pub)
    RadarView rvHtPub;
    @BindView(R.id.btn_ht_get_report)
    Button btnHtGetReport;
    @BindView(R.id.tbtn_ht_stu_element)
    TextView tbtnHtStuElement;
    @BindView(R.id.tbtn_ht_stu_kinetism)
    TextView tbtnHtStuKinetism;
    @BindView(R.id.tbtn_ht_stu_shape)
    TextView tbtnHtStuShape;

    /**
     * Created on the first body-shape success and reused on later ones.
     */
    private HtShapeListViewAdapter mShapeAdapter;
    /**
     * Holds image url, assess content and type name for each body-shape entry, in the same order
     * as studentBodyShapeList, and is handed to the photo viewer.
     */
    private List<IdAndName> mShapeList;
    /**
     * The four result lists are replaced with empty lists when their request starts, and each is
     * filled by its analyseResult before the success message is posted.
     */
    private List<StudentBodyShape> studentBodyShapeList;
    private List<StudentBodyPhysioue> studentBodyPhysioueList;
    private List<ComprehensiveDescription> comprehensiveDesList;
    private List<StudentSportResult> studentSportResultList;


    /**
     * Row tags for initStarView; initRemarkView pairs them with summary entries 0, 1 and 2 in that
     * order.
     */
    private int SHAPE = 0;
    private int ELEMENT = 1;
    private int KINETISM = 2;

    /**
     * Test id written into every request path and passed on to the suggestion screen; nothing in
     * this class changes it.
     */
    private int mPhysicaltestId = 123;
    /**
     * Set from the current child's id at the start of each request method, so it is already in
     * place before any suggestion button can use it.
     */
    private int mStudentId;
    private String mStudentName;
    private String mStudentAvatar;

    /**
     * One success and one failure code per request, matched by the handler's switch.
     */
    private static final int GET_COMPREHENSIVE_SUC = 1;
    private static final int GET_COMPREHENSIVE_FAILED = 2;
    private static final int GET_BODY_SHAPE_SUC = 3;
    private static final int GET_BODY_SHAPE_FAILED = 4;
    private static final int GET_BODY_PHYSIQUE_SUC = 5;
    private static final int GET_BODY_PHYSIQUE_FAILED = 6;
    private static final int GET_SPORT_RESULT_SUC = 7;
    private static final int GET_SPORT_RESULT_FAILED = 8;

    @Override
    protected int getLayoutId() {
        // Layout that supplies every bound view above.
        return R.layout.activity_health_test_published;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initData();
        initListener();
    }

    /**
     * Starts the four requests and then shows the student's name and avatar, which come from
     * GlobalParams.currentChild rather than from any response.
     */
    private void initData() {
        getComprehensiveDataFromServer();
        getBodyShapeDataFromServer();
        getBodyPhysiqueDataFromServer();
        getSportResultDataFromServer();
        mStudentName = GlobalParams.currentChild.getFullname();
        mStudentAvatar = GlobalParams.currentChild.getAvatar();

        initView();
    }

    /**
     * Sets the title-bar text and shows the cached student name and a center-cropped avatar.
     */
    private void initView() {
        tbHtPublished.setTitleTxt("测试");
        tvHtStuName.setText(mStudentName);
        BitmapUtils.loadBitmapCenterCrop(this, mStudentAvatar, ivHtStuHead);
    }

    /**
     * Builds the radar chart from sport results 2 to 7, so it needs at least eight entries. Each
     * title is a label followed by its score, for example "柔韧性4". The axes are ordered upper limb
     * (3), flexibility (5), agility (4), lower limb (2), balance (6) and coordination (7).
     */
    private void initKinetismAbilityView() {
        ArrayList<String> leftRadarText = new ArrayList<>();
        leftRadarText.add("上肢力量" + studentSportResultList.get(3).getScore());
        leftRadarText.add("柔韧性" + studentSportResultList.get(5).getScore());
        leftRadarText.add("灵敏度" + studentSportResultList.get(4).getScore());
        leftRadarText.add("下肢力量" + studentSportResultList.get(2).getScore());
        leftRadarText.add("平衡力" + studentSportResultList.get(6).getScore());
        leftRadarText.add("协调力" + studentSportResultList.get(7).getScore());
        rvHtPub.setTitles(leftRadarText);
        // The first six slots of the list returned by the radar view are overwritten in axis order
        // and then handed back through setData.
        List<Double> dataList = rvHtPub.getData();
        // A score of 6 is the marker that the parser sets when a result has no value, so it is
        // drawn as 0. Any other score is scaled by 20, so 3 becomes 60.0 and 5 becomes 100.0.
        if (studentSportResultList.get(3).getScore() != 6) {
            dataList.set(0, (studentSportResultList.get(3).getScore()) * 20.0);
        } else {
            dataList.set(0, 0.0);
        }
        if (studentSportResultList.get(5).getScore() != 6) {
            dataList.set(1, (studentSportResultList.get(5).getScore()) * 20.0);
        } else {
            dataList.set(1, 0.0);
        }
        if (studentSportResultList.get(4).getScore() != 6) {
            dataList.set(2, (studentSportResultList.get(4).getScore()) * 20.0);
        } else {
            dataList.set(2, 0.0);
        }
        if (studentSportResultList.get(2).getScore() != 6) {
            dataList.set(3, (studentSportResultList.get(2).getScore()) * 20.0);
        } else {
            dataList.set(3, 0.0);
        }
        if (studentSportResultList.get(6).getScore() != 6) {
            dataList.set(4, (studentSportResultList.get(6).getScore()) * 20.0);
        } else {
            dataList.set(4, 0.0);
        }
        if (studentSportResultList.get(7).getScore() != 6) {
            dataList.set(5, (studentSportResultList.get(7).getScore()) * 20.0);
        } else {
            dataList.set(5, 0.0);
        }
        rvHtPub.setData(dataList);
    }

    /**
     * Entries 0, 1 and 2 of the summary list feed the shape, element and kinetism rows in that
     * order. Each row shows only the first string of its content list and sets its stars from
     * getStart.
     */
    private void initRemarkView() {
        String shape = comprehensiveDesList.get(0).getContent().get(0);
        String element = comprehensiveDesList.get(1).getContent().get(0);
        String kinetism = comprehensiveDesList.get(2).getContent().get(0);

        tvHtStuShapeContent.setText(shape);
        tvHtStuElementContent.setText(element);
        tvHtStuKinetismContent.setText(kinetism);

        initStarView(SHAPE, comprehensiveDesList.get(0).getStart());
        initStarView(ELEMENT, comprehensiveDesList.get(1).getStart());
        initStarView(KINETISM, comprehensiveDesList.get(2).getStart());
    }

    /**
     * The first success builds the adapter around the freshly parsed shape list, and later
     * successes ask the existing adapter to refresh. The adapter is set on the list view in both
     * cases.
     */
    private void initShapeView() {
        if (mShapeAdapter == null) {
            mShapeAdapter = new HtShapeListViewAdapter(this, studentBodyShapeList);
        } else {
            mShapeAdapter.updateScreenView();
        }
        hlvHtShape.setAdapter(mShapeAdapter);
    }

    /**
     * Physique entries are read by position: 0 is bone age, 1 is bone density and 2 is
     * microelement. Each entry's is_red flag picks color_ef4040, otherwise color_6fd096 is used.
     */
    private void initBodyElementView() {
        tvHtBoneage.setText(studentBodyPhysioueList.get(0).getAssess_content());
        tvHtBonedensity.setText(studentBodyPhysioueList.get(1).getAssess_content());
        tvHtMicroelement.setText(studentBodyPhysioueList.get(2).getAssess_content());
        if (studentBodyPhysioueList.get(0).isIs_red()) {
            tvHtBoneage.setTextColor(getResources().getColor(R.color.color_ef4040));
        } else {
            tvHtBoneage.setTextColor(getResources().getColor(R.color.color_6fd096));

        }
        if (studentBodyPhysioueList.get(1).isIs_red()) {
            tvHtBonedensity.setTextColor(getResources().getColor(R.color.color_ef4040));
        } else {
            tvHtBonedensity.setTextColor(getResources().getColor(R.color.color_6fd096));

        }
        if (studentBodyPhysioueList.get(2).isIs_red()) {
            tvHtMicroelement.setTextColor(getResources().getColor(R.color.color_ef4040));
        } else {
            tvHtMicroelement.setTextColor(getResources().getColor(R.color.color_6fd096));
        }
    }

    /**
     * Sport results 0 and 1 are height and weight. An empty value blanks the text and leaves its
     * color as it was.
     */
    private void initBodyElementSportView() {
        String heightValue = studentSportResultList.get(0).getValue();
        double heightAverage = studentSportResultList.get(0).getAvg_value();
        String weightValue = studentSportResultList.get(1).getValue();
        double weightAverage = studentSportResultList.get(1).getAvg_value();
        if (!heightValue.equals("")) {
            // The text goes through Float.valueOf, so "120" is shown as "120.0".
            tvHtBodyHeight.setText("" + Float.valueOf(heightValue));
            // A value below the average turns both the number and its tag to color_ef4040,
            // otherwise both turn to color_6fd096. A missing average is stored as -1, so a value
            // of 0 or more compares as not below it and gets color_6fd096.
            if (Double.valueOf(heightValue) < heightAverage) {
                tvHtBodyHeight.setTextColor(getResources().getColor(R.color.color_ef4040));
                tvHtBodyHeightTag.setTextColor(getResources().getColor(R.color.color_ef4040));
            } else {
                tvHtBodyHeight.setTextColor(getResources().getColor(R.color.color_6fd096));
                tvHtBodyHeightTag.setTextColor(getResources().getColor(R.color.color_6fd096));

            }
        } else {
            tvHtBodyHeight.setText("");
        }
        if (!weightValue.equals("")) {
            tvHtBodyWeight.setText("" + Float.valueOf(weightValue));
            if (Double.valueOf(weightValue) < weightAverage) {
                tvHtBodyWeight.setTextColor(getResources().getColor(R.color.color_ef4040));
                tvHtBodyWeightTag.setTextColor(getResources().getColor(R.color.color_ef4040));
            } else {
                tvHtBodyWeight.setTextColor(getResources().getColor(R.color.color_6fd096));
                tvHtBodyWeightTag.setTextColor(getResources().getColor(R.color.color_6fd096));

            }
        } else {
            tvHtBodyWeight.setText("");
        }
    }

    /**
     * Shows this student's value and the average for sport items 2 to 7. Items 2, 3 and 5 count as
     * met when the value is at least the average, and items 4, 6 and 7, which are timed in
     * seconds, count as met when the value is at most the average. A met item uses
     * attendance_text_color and an unmet one uses color_ef4040.
     */
    private void initKinetismResultView() {
        double runAverage = studentSportResultList.get(2).getAvg_value();
        double longjumpAverage = studentSportResultList.get(3).getAvg_value();
        double sittingAverage = studentSportResultList.get(4).getAvg_value();
        double backAverage = studentSportResultList.get(5).getAvg_value();
        double balanceAverage = studentSportResultList.get(6).getAvg_value();
        double jumpAverage = studentSportResultList.get(7).getAvg_value();

        double runValue;
        double longjumpValue;
        double sittingValue;
        double backValue;
        double balanceValue;
        double jumpValue;

//下肢力量
        if (!studentSportResultList.get(2).getValue().equals("")) {
            // Double string concatenation keeps at least one decimal, so "1.2" shows as "1.2m" and
            // "2" shows as "2.0m".
            runValue = Double.valueOf(studentSportResultList.get(2).getValue());
            if (runValue >= runAverage) {
                tvHtThisLdty.setTextColor(getResources().getColor(R.color.attendance_text_color));
            } else {
                tvHtThisLdty.setTextColor(getResources().getColor(R.color.color_ef4040));
            }
            tvHtThisLdty.setText(runValue + "m");
        } else {
            tvHtThisLdty.setText("");
        }
        // -1 is the value that the sport parser stores when avg_value is missing, so the average
        // field is left empty in that case.
        if (runAverage != -1) {
            tvHtAverageLdty.setText(format1(runAverage) + "m");
        } else {
            tvHtAverageLdty.setText("");
        }

//上肢力量
        if (!studentSportResultList.get(3).getValue().equals("")) {
            longjumpValue = Double.valueOf(studentSportResultList.get(3).getValue());
            if (longjumpValue >= longjumpAverage) {
                tvHtThisWqzy.setTextColor(getResources().getColor(R.color.attendance_text_color));
            } else {
                tvHtThisWqzy.setTextColor(getResources().getColor(R.color.color_ef4040));
            }
            tvHtThisWqzy.setText(longjumpValue + "m");
        } else {
            tvHtThisWqzy.setText("");
        }
        if (longjumpAverage != -1) {
            tvHtAverageWqzy.setText(format1(longjumpAverage) + "m");
        } else {
            tvHtAverageWqzy.setText("");
        }

//灵敏度
        if (!studentSportResultList.get(4).getValue().equals("")) {
            sittingValue = Double.valueOf(studentSportResultList.get(4).getValue());
            // This comparison is reversed: a lower time counts as met here, as it does for items 6
            // and 7.
            if (sittingValue <= sittingAverage) {
                tvHtThis10zfp.setTextColor(getResources().getColor(R.color.attendance_text_color));
            } else {
                tvHtThis10zfp.setTextColor(getResources().getColor(R.color.color_ef4040));
            }
            tvHtThis10zfp.setText(sittingValue + "s");
        } else {
            tvHtThis10zfp.setText("");
        }
        if (sittingAverage != -1) {
            tvHtAverage10zfp.setText(format1(sittingAverage) + "s");
        } else {
            tvHtAverage10zfp.setText("");
        }

//柔韧性
        if (!studentSportResultList.get(5).getValue().equals("")) {
            backValue = Double.valueOf(studentSportResultList.get(5).getValue());
            if (backValue >= backAverage) {
                tvHtThisZwtqq.setTextColor(getResources().getColor(R.color.attendance_text_color));
            } else {
                tvHtThisZwtqq.setTextColor(getResources().getColor(R.color.color_ef4040));
            }
            tvHtThisZwtqq.setText(backValue + "cm");
        } else {
            tvHtThisZwtqq.setText("");
        }
        if (backAverage != -1) {
            tvHtAverageZwtqq.setText(format1(backAverage) + "cm");
        } else {
            tvHtAverageZwtqq.setText("");
        }

//平衡力
        if (!studentSportResultList.get(6).getValue().equals("")) {
            balanceValue = Double.valueOf(studentSportResultList.get(6).getValue());
            if (balanceValue <= balanceAverage) {
                tvHtThisPhm.setTextColor(getResources().getColor(R.color.attendance_text_color));
            } else {
                tvHtThisPhm.setTextColor(getResources().getColor(R.color.color_ef4040));
            }
            tvHtThisPhm.setText(balanceValue + "s");
        } else {
            tvHtThisPhm.setText("");
        }
        if (balanceAverage != -1) {
            tvHtAveragePhm.setText(format1(balanceAverage) + "s");
        } else {
            tvHtAveragePhm.setText("");
        }

//协调力
        if (!studentSportResultList.get(7).getValue().equals("")) {
            jumpValue = Double.valueOf(studentSportResultList.get(7).getValue());
            if (jumpValue <= jumpAverage) {
                tvHtThisSjlxt.setTextColor(getResources().getColor(R.color.attendance_text_color));
            } else {
                tvHtThisSjlxt.setTextColor(getResources().getColor(R.color.color_ef4040));
            }
            tvHtThisSjlxt.setText(jumpValue + "s");
        } else {
            tvHtThisSjlxt.setText("");
        }
        if (jumpAverage != -1) {
            tvHtAverageSjlxt.setText(format1(jumpAverage) + "s");
        } else {
            tvHtAverageSjlxt.setText("");
        }
    }

    /**
     * Formats to exactly two decimals with half-up rounding, so 2.5 becomes "2.50" and 3.456
     * becomes "3.46". The rounding is applied to the exact binary value of the double, because it
     * goes through the BigDecimal(double) constructor.
     */
    private String format1(double d) {
        BigDecimal b = new BigDecimal(d);
        String f1 = b.setScale(2, RoundingMode.HALF_UP).toString();
        return f1;
    }

    /**
     * The title bar's left button closes the screen. A tap on a shape item opens the photo viewer
     * at that position, and the three suggestion buttons and the report button all go through
     * onClick.
     */
    private void initListener() {
        tbHtPublished.setLeftBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        hlvHtShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                e("click shape " + position);
                startPhotoWatcherAction(position);
            }
        });
        tbtnHtStuShape.setOnClickListener(this);
        tbtnHtStuElement.setOnClickListener(this);
        tbtnHtStuKinetism.setOnClickListener(this);
        btnHtGetReport.setOnClickListener(this);
    }

    /**
     * 进入图片预览页面
     *
     * @param currentPhoto 当前阅读的图片
     */
    private void startPhotoWatcherAction(int currentPhoto) {
        // IdAndName must be Parcelable for this extra, and the list is copied into an ArrayList
        // because putParcelableArrayListExtra takes only that type.
        Intent intent = new Intent();

        intent.putParcelableArrayListExtra("mShapeList", new ArrayList<IdAndName>(mShapeList));
        // The tapped position is passed as the starting index into the list sent above.
        intent.putExtra("mClickShapePic", currentPhoto);
        intent.setClass(this, HealthTestPhotoActivity.class);
        startActivity(intent);
    }

    /**
     * 进入育儿建议页面
     *
     * @param id 建议类别
     */
    private void startSuggestAction(int id) {
        // The category id (1 shape, 2 element, 3 kinetism, as passed from onClick) travels with
        // the test id and student id.
        Intent intent = new Intent();
        intent.putExtra("mCategoryId", id);
        intent.putExtra("mPhysicaltestId", mPhysicaltestId);
        intent.putExtra("mStudentId", mStudentId);
        intent.setClass(this, HealthTestSuggestActivity.class);
        startActivity(intent);
    }

    /**
     * 进入完整报告页面
     */
    private void startReportAction() {
        // Reads physique indices 0..2, so a tap does nothing until the physique response has
        // brought at least three entries.
        if (studentBodyPhysioueList.size() < 3) {
            return;
        }
        // Sends the image url, type name and assess content of each of the three physique entries,
        // using the same index meaning as initBodyElementView.
        Intent intent = new Intent();
        intent.putExtra("mBoneagePic", studentBodyPhysioueList.get(0).getImage_url());
        intent.putExtra("mBoneageName", studentBodyPhysioueList.get(0).getType_name());
        intent.putExtra("mBoneageContent", studentBodyPhysioueList.get(0).getAssess_content());
        intent.putExtra("mBonedensityPic", studentBodyPhysioueList.get(1).getImage_url());
        intent.putExtra("mBonedensityName", studentBodyPhysioueList.get(1).getType_name());
        intent.putExtra("mBonedensityContent", studentBodyPhysioueList.get(1).getAssess_content());
        intent.putExtra("mMicroelementPic", studentBodyPhysioueList.get(2).getImage_url());
        intent.putExtra("mMicroelementName", studentBodyPhysioueList.get(2).getType_name());
        intent.putExtra("mMicroelementContent", studentBodyPhysioueList.get(2).getAssess_content());
        intent.setClass(this, HealthTestReportActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Maps each suggestion button to its category id and the report button to the report
        // screen. Clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.tbtn_ht_stu_shape:
                startSuggestAction(1);
                break;
            case R.id.tbtn_ht_stu_element:
                startSuggestAction(2);
                break;
            case R.id.tbtn_ht_stu_kinetism:
                startSuggestAction(3);
                break;
            case R.id.btn_ht_get_report:
                startReportAction();
                break;
        }
    }

    /**
     * 综合评价文字
     */
    private void getComprehensiveDataFromServer() {
        // Each of the four request methods shows the load dialog and cancels it in both
        // onCompleted and onFailed.
        showLoadDialog();
        comprehensiveDesList = new ArrayList<>();
        mStudentId = (int) GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        // With test id 123 and student id 45, the path becomes
        // "/api/physicaltest/123/student-comprehensive-description/45/". The parameter map is sent
        // empty.
        HttpManager.get(String.format("/api/physicaltest/%1$d/student-comprehensive-description/%2$d/", mPhysicaltestId, mStudentId), params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int errCode, String msg, String tip) {
                cancelLoadDialog();
                handler.sendEmptyMessage(GET_COMPREHENSIVE_FAILED);
            }

            // Left empty: results are handled in analyseResult, which posts to the handler, and
            // its null return value is not used here.
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public String analyseResult(String result) {
                try {
                    Gson gson = new Gson();
                    // Gson replaces the list wholesale with the parsed JSON array. A parse
                    // exception sends the failure code instead, and the views are not touched.
                    comprehensiveDesList = gson.fromJson(result, new TypeToken<List<ComprehensiveDescription>>() {
                    }.getType());
                    handler.sendEmptyMessage(GET_COMPREHENSIVE_SUC);
                } catch (Exception e) {
                    e("Comprehensive" + e.getMessage());
                    handler.sendEmptyMessage(GET_COMPREHENSIVE_FAILED);
                }
                return null;
            }
        });
    }

    private void getBodyShapeDataFromServer() {
        showLoadDialog();
        // Both shape lists are reset before the request, so a screen reached before any response
        // sees empty lists.
        studentBodyShapeList = new ArrayList<>();
        mShapeList = new ArrayList<>();
        mStudentId = (int) GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        HttpManager.get(String.format("/api/physicaltest/%1$d/student-body-shape/%2$d/", mPhysicaltestId, mStudentId), params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int errCode, String msg, String tip) {
                cancelLoadDialog();
                handler.sendEmptyMessage(GET_BODY_SHAPE_FAILED);
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public String analyseResult(String result) {
                try {
                    Gson gson = new Gson();
                    studentBodyShapeList = gson.fromJson(result, new TypeToken<List<StudentBodyShape>>() {
                    }.getType());
                    for (int i = 0; i < studentBodyShapeList.size(); i++) {
                        // Each shape entry is converted into an IdAndName built from its image
                        // url, assess content and type name for the photo viewer. The entries are
                        // appended in response order.
                        IdAndName shape = new IdAndName(studentBodyShapeList.get(i).getImage_url(), studentBodyShapeList.get(i).getAssess_content(), studentBodyShapeList.get(i).getType_name());
                        mShapeList.add(shape);
                    }
                    handler.sendEmptyMessage(GET_BODY_SHAPE_SUC);
                } catch (Exception e) {
                    e("Body Shape" + e.getMessage());
                    handler.sendEmptyMessage(GET_BODY_SHAPE_FAILED);
                }
                return null;
            }
        });
    }


    private void getBodyPhysiqueDataFromServer() {
        showLoadDialog();
        // The list is replaced by the Gson result on success. Until then it is empty, which the
        // size check in startReportAction relies on.
        studentBodyPhysioueList = new ArrayList<>();
        mStudentId = (int) GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        HttpManager.get(String.format("/api/physicaltest/%1$d/student-body-physique/%2$d/", mPhysicaltestId, mStudentId), params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int errCode, String msg, String tip) {
                cancelLoadDialog();
                handler.sendEmptyMessage(GET_BODY_PHYSIQUE_FAILED);

            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public String analyseResult(String result) {
                try {
                    Gson gson = new Gson();
                    studentBodyPhysioueList = gson.fromJson(result, new TypeToken<List<StudentBodyPhysioue>>() {
                    }.getType());
                    handler.sendEmptyMessage(GET_BODY_PHYSIQUE_SUC);
                } catch (Exception e) {
                    e("Physique Data" + e.getMessage());
                    handler.sendEmptyMessage(GET_BODY_PHYSIQUE_FAILED);
                }
                return null;
            }
        });
    }


    /**
     * Unlike the other three requests, this response is parsed field by field so that missing
     * results get marker values.
     */
    private void getSportResultDataFromServer() {
        showLoadDialog();
        studentSportResultList = new ArrayList<>();
        mStudentId = (int) GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        HttpManager.get(String.format("/api/physicaltest/%1$d/student-sport-result/%2$d/", mPhysicaltestId, mStudentId), params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int errCode, String msg, String tip) {
                cancelLoadDialog();
                handler.sendEmptyMessage(GET_SPORT_RESULT_FAILED);
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public String analyseResult(String result) {
                try {
                    // Expects a JSON array of objects. Each object must carry "category",
                    // "category__name" and "value", and any of them missing makes the whole parse
                    // fail.
                    JSONArray resultArray = new JSONArray(result);
                    for (int i = 0; i < resultArray.length(); i++) {
                        StudentSportResult data = new StudentSportResult();
                        JSONObject dataDetail = resultArray.getJSONObject(i);
                        data.setCategory(dataDetail.getInt("category"));
                        data.setCategory__name(dataDetail.getString("category__name"));
                        String value =dataDetail.getString("value");
                        // A present value also requires a "score". An empty value is stored as ""
                        // with score 6, the "no result" marker that the radar chart draws as 0.
                        if (value!=null && !value.equals("")) {
                            data.setValue(value);
                            data.setScore(dataDetail.getInt("score"));
                        } else {
                            data.setValue("");
                            data.setScore(6);//没有结果
                        }
                        // A missing or non-numeric avg_value becomes -1.0, which the display
                        // methods treat as "no average".
                        try {
                            data.setAvg_value(dataDetail.getDouble("avg_value"));
                        } catch (Exception e) {
                            data.setAvg_value(-1.0);
                        }
                        // Entries are appended to the field as they are parsed. If a later object
                        // throws, the entries added before it stay in the list, but only the
                        // failure toast follows.
                        studentSportResultList.add(data);
                    }
                    handler.sendEmptyMessage(GET_SPORT_RESULT_SUC);
                } catch (Exception e) {
                    e("Sport Result" + e.getMessage());
                    handler.sendEmptyMessage(GET_SPORT_RESULT_FAILED);
                }
                return null;
            }
        });
    }

    /**
     * Writes msg at error level under TAG, and only while DEBUG is true.
     */
    private void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so its messages
     * are handled on that thread's looper. All view updates from the responses happen there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each success code redraws only the section that its own list feeds. Every failure
            // code shows the same ht_msg_error toast.
            switch (msg.what) {
                case GET_COMPREHENSIVE_SUC:
                    initRemarkView();//显示综合评价数据

                    break;
                case GET_COMPREHENSIVE_FAILED:
                    Toast.makeText(HealthTestPublishedActivity.this, getString(R.string.ht_msg_error), Toast.LENGTH_SHORT).show();
                    break;
                case GET_BODY_SHAPE_SUC:
                    initShapeView();
                    break;
                case GET_BODY_SHAPE_FAILED:
                    Toast.makeText(HealthTestPublishedActivity.this, getString(R.string.ht_msg_error), Toast.LENGTH_SHORT).show();
                    break;
                case GET_BODY_PHYSIQUE_SUC:
                    initBodyElementView();
                    break;
                case GET_BODY_PHYSIQUE_FAILED:
                    Toast.makeText(HealthTestPublishedActivity.this, getString(R.string.ht_msg_error), Toast.LENGTH_SHORT).show();
                    break;
                case GET_SPORT_RESULT_SUC:
                    // All three sport initializers read entries up to index 7, so the response is
                    // expected to hold at least eight items in that order.
                    initBodyElementSportView();
                    initKinetismResultView();
                    initKinetismAbilityView();
                    break;
                case GET_SPORT_RESULT_FAILED:
                    Toast.makeText(HealthTestPublishedActivity.this, getString(R.string.ht_msg_error), Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    /**
     * Converts dp to whole pixels, rounding to the nearest value. At density 1.5, 3dp gives 4.5,
     * plus 0.5 makes 5.0, which is cast to 5.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The tag picks the SHAPE, ELEMENT or KINETISM row. A star count from 0 to 5 turns that many
     * leading stars to bg_ht_orange_star and the rest to bg_ht_gray_star, so 3 gives three orange
     * stars followed by two gray ones. A count outside 0 to 5 leaves the row unchanged.
     */
    private void initStarView(int tag, int star) {
        if (tag == SHAPE) {
            switch (star) {
                case 0:
                    tvHtStuShapeStar1.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar2.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 1:
                    tvHtStuShapeStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar2.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 2:
                    tvHtStuShapeStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 3:
                    tvHtStuShapeStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuShapeStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 4:
                    tvHtStuShapeStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar4.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 5:
                    tvHtStuShapeStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar4.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuShapeStar5.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    break;
            }
        } else if (tag == ELEMENT) {
            switch (star) {
                case 0:
                    tvHtStuElementStar1.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar2.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 1:
                    tvHtStuElementStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar2.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 2:
                    tvHtStuElementStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 3:
                    tvHtStuElementStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuElementStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 4:
                    tvHtStuElementStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar4.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 5:
                    tvHtStuElementStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar4.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuElementStar5.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    break;
            }
        } else if (tag == KINETISM) {
            switch (star) {
                case 0:
                    tvHtStuKinetismStar1.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar2.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 1:
                    tvHtStuKinetismStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar2.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 2:
                    tvHtStuKinetismStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar3.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 3:
                    tvHtStuKinetismStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar4.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    tvHtStuKinetismStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 4:
                    tvHtStuKinetismStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar4.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar5.setBackgroundResource(R.drawable.bg_ht_gray_star);
                    break;
                case 5:
                    tvHtStuKinetismStar1.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar2.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar3.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar4.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    tvHtStuKinetismStar5.setBackgroundResource(R.drawable.bg_ht_orange_star);
                    break;
            }
        } else {
            // Reached only when the tag matches none of the three row tags.
            e("init star error");
        }
    }
}
