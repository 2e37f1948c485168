/*
 * Shows a child's meals for one calendar day as three tabs: a meal list, a nutrient table and an
 * energy pie chart. After view binding, initView wires the calendar and list listeners and seeds
 * the selected and today date fields from Calendar, then getRecipiesData requests "/api/recipev2/"
 * for the selected date. The success callback sets the three canShowData flags, fills the meal
 * list, nutrient list and chart, and calls switchPage(currentType) so the active tab shows either
 * its content or the linear_today placeholder. Picking a day on the calendar updates the selected
 * date and fetches again, and tapping a tab row changes currentType. Month values in the date
 * fields are 0-based as Calendar returns them and are shifted by one only for display and for the
 * request.
 */
package com.zenvetia.diibear.module.recipes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.FoodRsp;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.NutritionModel;
import com.zenvetia.diibear.model.PieChartBean;
import com.zenvetia.diibear.model.Recipes;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.recipes.adapter.NutritionCountAdapter;
import com.zenvetia.diibear.module.recipes.adapter.RecipesAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.PieChart;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;
import com.zenvetia.diibear.view.calendar.OnCalendarClickListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledChangedListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledListener;
import com.zenvetia.diibear.view.calendar.month.MonthCalendarView;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleLayout;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleRecyclerView;
import com.zenvetia.diibear.view.calendar.week.WeekCalendarView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 营养
 */
public class RecipesActivity extends BaseActivity implements OnCalendarClickListener {

    @BindView(R.id.title_bar_main)
    TitleBar title_bar;

    /**
     * Holds the total-calories line from the energy section, formatted with string_count_format5
     * in setEnergyData.
     */
    @BindView(R.id.tv_all_count)
    TextView tv_all_count;

    /**
     * The month arrow handlers move this calendar directly with setToLastMonth and setToNextMonth
     * after stepping the selected month.
     */
    @BindView(R.id.mcvCalendar)
    MonthCalendarView mcvCalendar;

    @BindView(R.id.wcvCalendar)
    WeekCalendarView wcvCalendar;

    /**
     * Receives the day-click, month-page and scroll-state listeners set in initView, and is sent
     * back to today by the btn_date handler.
     */
    @BindView(R.id.slSchedule)
    ScheduleLayout slSchedule;

    /**
     * Meal list of tab 1, driven by receiptAdapter over mRecipesList.
     */
    @BindView(R.id.rvScheduleList_act)
    ScheduleRecyclerView rvScheduleList;

    /**
     * Nutrient list of tab 2, driven by nutritionCountAdapter over nutritionModels.
     */
    @BindView(R.id.rvScheduleList_act_nutrition)
    ScheduleRecyclerView rvScheduleList_act_nutrition;

    /**
     * Container of the energy content of tab 3; switchPage shows it only when that tab is active
     * and energy data exists.
     */
    @BindView(R.id.sv_energy)
    ScrollView scrollView;

    /**
     * Year-and-month header text written by resetMainTitleDate.
     */
    @BindView(R.id.tv_date)
    CustomerTextView tv_date;

    @BindView(R.id.iv_left_month)
    ImageView iv_left_month;

    @BindView(R.id.iv_right_month)
    ImageView iv_right_month;

    /**
     * Made visible in the success callback only when a section has no data and the selected day
     * differs from today; tapping it returns the calendar to today.
     */
    @BindView(R.id.btn_date)
    CustomerButton btn_date;

    @BindView(R.id.pie_chart)
    PieChart pieChart;

    /**
     * Row shown while the month scroll state is non-zero and hidden when the listener reports
     * state 0.
     */
    @BindView(R.id.linear_select_date)
    LinearLayout linear_select_date;

    /**
     * Tab rows 1 to 3; rows 2 and 3 are hidden in initView, yet each row still sets currentType in
     * OnClick.
     */
    @BindView(R.id.rl_1)
    RelativeLayout rl1;

    @BindView(R.id.rl_2)
    RelativeLayout rl2;

    @BindView(R.id.rl_3)
    RelativeLayout rl3;

    /**
     * Marker shown only under the active tab; switchPage makes one of the three visible and hides
     * the other two.
     */
    @BindView(R.id.tv_1_hint)
    TextView tv_1_hint;

    @BindView(R.id.tv_2_hint)
    TextView tv_2_hint;

    @BindView(R.id.tv_3_hint)
    TextView tv_3_hint;

    /**
     * Tab labels; switchPage draws the active one at 16 in main_green_color and the other two at
     * 13 in color_999999.
     */
    @BindView(R.id.tv_1)
    TextView tv1;

    @BindView(R.id.tv_2)
    TextView tv2;

    @BindView(R.id.tv_3)
    TextView tv3;

    /**
     * Placeholder shown in place of the active tab's content when its canShowData flag is false.
     */
    @BindView(R.id.linear_today)
    LinearLayout linear_today;

    /**
     * Hidden together with the pie chart when setEnergyData builds no slices.
     */
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;

    /**
     * Selected date sent in the request; the month is 0-based (0 to 11), and the month arrows step
     * it with year wrap-around.
     */
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;

    /**
     * Today's date captured once in initView and only compared against, for btn_date visibility
     * and as its return target.
     */
    private int mTodayYear;
    private int mTodayMonth;
    private int mTodayDay;


    private NutritionCountAdapter nutritionCountAdapter;
    /**
     * Backing list handed to nutritionCountAdapter by reference, so setNutritionData clears and
     * refills it in place rather than replacing it.
     */
    private ArrayList<NutritionModel> nutritionModels = new ArrayList<>();

    /**
     * Shared by reference with receiptAdapter, and the item click listener reads rows by position,
     * so transforData must mutate this same list.
     */
    private ArrayList<Recipes> mRecipesList = new ArrayList<>();
    private RecipesAdapter receiptAdapter = new RecipesAdapter(mRecipesList);

    //1:营养 2:营养素 3:热量
    private int currentType = 1;

    /**
     * 是否有营养数据
     */
    private boolean canShowData = true;
    /**
     * 是否有营养素数据
     */
    private boolean canShowData1 = true;
    /**
     * 是否有热量数据
     */
    private boolean canShowData2 = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recipes_calendar;
    }

    @Override
    protected void onBindFinish() {
        // Comes after binding, so every BindView field is already set before initView uses it.
        super.onBindFinish();

        // initView must run before the request because getRecipiesData reads the selected date it
        // seeds; with fields still at 0 the date parameter would be "0-1-0".
        initView();

        getRecipiesData();
    }

    /**
     * Sets up the title bar, both recycler views and their adapters, the calendar listeners, the
     * touch areas of the month arrows, and the selected and today dates.
     */
    private void initView() {
        //隐藏营养素和热量标签
        rl2.setVisibility(View.GONE);
        rl3.setVisibility(View.GONE);
        //init title bar
        title_bar.setTitle(act.getResources().getString(R.string.title_recipes));
        // Reads the name from GlobalParams.currentChild, so a current child must be set before
        // this screen opens.
        title_bar.setChildName(GlobalParams.currentChild.getFullname());
        title_bar.setCanSelectChild(true);

        // Vertical, non-reversed layout for the meal list.
        WrapContentLinearLayoutManager wLinearLayoutManager = new WrapContentLinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        rvScheduleList.setLayoutManager(wLinearLayoutManager);

        receiptAdapter.setMyItemClickListener(new RecipesAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with an empty image do nothing on tap; otherwise the single image opens
                // full screen in PhotoAndVideoPreviewActivity.
                if (StringUtil.isEmpty(mRecipesList.get(position).getImage())) {
                    return;
                }
                Intent intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                Bundle bundle = new Bundle();
                // Wraps the one image into a one-element MomentPhotos list, the form the preview
                // screen reads under the "photos" key.
                MomentPhotos momentPhoto = new MomentPhotos();
                momentPhoto.setPhoto(mRecipesList.get(position).getImage());
                ArrayList<MomentPhotos> momentPhotosList = new ArrayList<>();
                momentPhotosList.add(momentPhoto);
                //默认显示第一张图片
                bundle.putInt("position", 0);
                bundle.putParcelableArrayList("photos", momentPhotosList);
                // Tells the preview screen through "hide_text" to hide its text.
                bundle.putBoolean("hide_text", true);
                intent.putExtras(bundle);
                act.startActivity(intent);
            }
        });
        rvScheduleList.setAdapter(receiptAdapter);

        // Day taps arrive in onClickDate, which also triggers a new request.
        slSchedule.setOnCalendarClickListener(this);
        // A month page change updates the selected date and the header only; it does not request
        // data.
        slSchedule.setOnCalendarMonthScrolledListener(new OnCalendarMonthScrolledListener() {
            @Override
            public void onMonthPageChanged(int year, int month, int dayOfMonth) {
                setCurrentSelectDate(year, month, dayOfMonth);
                resetMainTitleDate(year, month, dayOfMonth);
            }
        });

        slSchedule.setOnCalendarMonthScrolledChangedListener(new OnCalendarMonthScrolledChangedListener() {
            @Override
            public void onMonthScrollChanged(int state) {
                // State 0 hides the date-select row and any other state shows it.
                if (state == 0) {
                    linear_select_date.setVisibility(View.GONE);
                } else {
                    linear_select_date.setVisibility(View.VISIBLE);
                }
            }
        });

        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH is 0-based and Calendar.DATE is the day of the month, matching the form
        // of the date fields.
        setCurrentSelectDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
        setTodayDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
        resetMainTitleDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));

        // 扩大左右切换月份按钮的触控区域
        ViewUtils.expandViewTouchDelegate(iv_left_month, 10, 10, 100, 10);
        ViewUtils.expandViewTouchDelegate(iv_right_month, 10, 10, 10, 100);

        // 营养数据展示
        WrapContentLinearLayoutManager wLinearLayoutManager1 = new WrapContentLinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        rvScheduleList_act_nutrition.setLayoutManager(wLinearLayoutManager1);
        // The adapter is built with the row layout and the shared nutritionModels list, which
        // setNutritionData later fills.
        nutritionCountAdapter = new NutritionCountAdapter(R.layout.item_nutrition_layout, nutritionModels);
        rvScheduleList_act_nutrition.setAdapter(nutritionCountAdapter);
    }

    /**
     * Builds year + "年" + (month + 1) + "月", so month 0 shows as 1月 and month 11 as 12月; the day
     * argument is ignored.
     */
    public void resetMainTitleDate(int year, int month, int day) {
        String monthDes = year + "年" + (month + 1) + "月";
        tv_date.setText(monthDes);
    }

    /**
     * Requests the selected day's data; the date parameter is year-(month+1)-day without zero
     * padding, so month 2 and day 5 give "-3-5" after the year.
     */
    private void getRecipiesData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        String dateStart = new StringBuffer()
                .append(mCurrentSelectYear)
                .append("-")
                .append(mCurrentSelectMonth + 1)
                .append("-")
                .append(mCurrentSelectDay).toString();
        params.put("date", dateStart);
        // Sends is_app with value "1" next to the date.
        params.put("is_app", "1");
        ArrayMap<String, String> headerMap = new ArrayMap<>();
        // The Cookie header is built for API_HOST plus the same path; if building it throws, the
        // trace is printed and the request goes out without a Cookie header.
        try {
            headerMap.put("Cookie", HttpManager.cookieHeader(act, ApiContainer.API_HOST + "/api/recipev2/"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.get("/api/recipev2/", headerMap, params, this, new HttpManager.OnResponse<String>() {

            // Passes the raw body through unchanged; all parsing happens in onSuccess.
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onStart() {
                super.onStart();
                // The load dialog opened here is closed in onCompleted, onFailed and onError, so
                // each way the request can end dismisses it.
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String err, String content) {
                super.onFailed(code, err, content);
                cancelLoadDialog();
            }

            @Override
            public void onError(IOException exception, String content) {
                super.onError(exception, content);
                cancelLoadDialog();
            }

            @Override
            public void onSuccess(String response) {
                JsonParser jsonParser = new JsonParser();
                // Parses the body as a JSON object; a body that is not a JSON object makes this
                // call throw.
                JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();

                // Only a "success" field whose value reads as the integer 1 counts as success; a
                // missing field or any other value takes the else branch and marks all three tabs
                // empty.
                if (jsonObject.has("success") && jsonObject.get("success").getAsInt() == 1) {
                    // All three flags are first set true, then each section below clears its own
                    // flag if it is absent, and switchPage runs after each change to refresh the
                    // active tab.
                    canShowData = true;
                    canShowData1 = true;
                    canShowData2 = true;
                    switchPage(currentType);

                    // Maps the same body onto FoodRsp, whose content, nutrition and energy
                    // sections drive the three tabs.
                    FoodRsp rsp = JsonUtils.fromJson(response, FoodRsp.class);
                    // A null content section sets canShowData false, so tab 1 shows linear_today
                    // instead of the meal list.
                    if (rsp.getContent() != null) {
                        canShowData = true;
                        switchPage(currentType);
                        transforData(rsp);
                    } else {
                        canShowData = false;
                        switchPage(currentType);

                        // btn_date stays hidden on today's date since it would lead back to the
                        // same day; on any other day it is offered.
                        if (mCurrentSelectYear == mTodayYear && mCurrentSelectMonth == mTodayMonth && mCurrentSelectDay == mTodayDay) {
                            btn_date.setVisibility(View.GONE);
                        } else {
                            btn_date.setVisibility(View.VISIBLE);
                        }
                    }

                    // A null nutrition section clears canShowData1, so tab 2 shows the
                    // placeholder.
                    if (rsp.getNutrition() != null) {
                        canShowData1 = true;
                        switchPage(currentType);
                        setNutritionData(rsp);
                    } else {
                        canShowData1 = false;
                        switchPage(currentType);

                        if (mCurrentSelectYear == mTodayYear && mCurrentSelectMonth == mTodayMonth && mCurrentSelectDay == mTodayDay) {
                            btn_date.setVisibility(View.GONE);
                        } else {
                            btn_date.setVisibility(View.VISIBLE);
                        }
                    }

                    // A null energy section clears canShowData2, so tab 3 shows the placeholder.
                    if (rsp.getEnergy() != null) {
                        canShowData2 = true;
                        switchPage(currentType);
                        setEnergyData(rsp);
                    } else {
                        canShowData2 = false;
                        switchPage(currentType);

                        if (mCurrentSelectYear == mTodayYear && mCurrentSelectMonth == mTodayMonth && mCurrentSelectDay == mTodayDay) {
                            btn_date.setVisibility(View.GONE);
                        } else {
                            btn_date.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Failure payload: every tab shows the placeholder, and btn_date follows the
                    // same today check as above.
                    canShowData = false;
                    canShowData1 = false;
                    canShowData2 = false;
                    switchPage(currentType);
                    if (mCurrentSelectYear == mTodayYear && mCurrentSelectMonth == mTodayMonth && mCurrentSelectDay == mTodayDay) {
                        btn_date.setVisibility(View.GONE);
                    } else {
                        btn_date.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Fills the energy tab: writes the total, then adds one pie slice for each meal with non-zero
     * calories, in the order breakfast, morning snack, lunch, noon, dinner.
     */
    private void setEnergyData(FoodRsp rsp) {
        if (rsp == null) return;
        String string_count_format5 = getResources().getString(R.string.string_count_format5);
        // The caller checks that getEnergy is non-null before calling, so the energy getters here
        // are reached only with a section present.
        tv_all_count.setText(String.format(string_count_format5, rsp.getEnergy().getTotal_calories()));

        List<PieChartBean> pieChartBeanList = new ArrayList<>();
        // A meal with 0 calories gets no slice; if only breakfast and lunch are non-zero, the list
        // holds two slices, breakfast then lunch.
        if (rsp.getEnergy().getBreakfast() != 0f) {
            PieChartBean pieChartBean = new PieChartBean();
            // Slice angle comes from the meal's _per value, and the label formats that same value
            // together with the meal's calories.
            pieChartBean.setAngle(rsp.getEnergy().getBreakfast_per());
            pieChartBean.setColor(R.color.color_FF7987);
            String string_energy_2 = getResources().getString(R.string.string_energy_2);
            pieChartBean.setValuer(String.format(string_energy_2
                    , rsp.getEnergy().getBreakfast_per()
                    , rsp.getEnergy().getBreakfast()));
            pieChartBeanList.add(pieChartBean);
        }

        if (rsp.getEnergy().getMorning_snack() != 0f) {
            PieChartBean pieChartBean = new PieChartBean();
            pieChartBean.setAngle(rsp.getEnergy().getMorning_snack_per());
            pieChartBean.setColor(R.color.color_FF8A1C);
            String string_energy_1 = getResources().getString(R.string.string_energy_1);
            pieChartBean.setValuer(String.format(string_energy_1
                    , rsp.getEnergy().getMorning_snack_per()
                    , rsp.getEnergy().getMorning_snack()));
            pieChartBeanList.add(pieChartBean);
        }

        if (rsp.getEnergy().getLunch() != 0f) {
            PieChartBean pieChartBean = new PieChartBean();
            pieChartBean.setAngle(rsp.getEnergy().getLunch_per());
            pieChartBean.setColor(R.color.color_FFE77F);
            String string_energy_3 = getResources().getString(R.string.string_energy_3);
            pieChartBean.setValuer(String.format(string_energy_3
                    , rsp.getEnergy().getLunch_per()
                    , rsp.getEnergy().getLunch()));
            pieChartBeanList.add(pieChartBean);
        }

        if (rsp.getEnergy().getNoon() != 0f) {
            PieChartBean pieChartBean = new PieChartBean();
            pieChartBean.setAngle(rsp.getEnergy().getNoon_per());
            pieChartBean.setColor(R.color.color_6FF2D8);
            String string_energy_4 = getResources().getString(R.string.string_energy_4);
            pieChartBean.setValuer(String.format(string_energy_4
                    , rsp.getEnergy().getNoon_per()
                    , rsp.getEnergy().getNoon()));
            pieChartBeanList.add(pieChartBean);
        }

        if (rsp.getEnergy().getDinner() != 0f) {
            PieChartBean pieChartBean = new PieChartBean();
            pieChartBean.setAngle(rsp.getEnergy().getDinner_per());
            pieChartBean.setColor(R.color.color_70B8F3);
            String string_energy_5 = getResources().getString(R.string.string_energy_5);
            pieChartBean.setValuer(String.format(string_energy_5
                    , rsp.getEnergy().getDinner_per()
                    , rsp.getEnergy().getDinner()));
            pieChartBeanList.add(pieChartBean);
        }

        // 设置饼图数据
        pieChart.setDate(pieChartBeanList);
        // Requests a redraw and a new layout pass after swapping the slice list.
        pieChart.invalidate();
        pieChart.forceLayout();
        pieChart.requestLayout();
        // With no slices both the chart and rl_type are hidden; otherwise both are shown.
        if (pieChartBeanList.size() == 0) {
            pieChart.setVisibility(View.GONE);
            rl_type.setVisibility(View.GONE);
        } else {
            pieChart.setVisibility(View.VISIBLE);
            rl_type.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the nutrient table as 13 rows in fixed order, from calories through iron, each a
     * string resource id paired with its value from the nutrition section.
     */
    private void setNutritionData(FoodRsp rsp) {
        if (rsp == null) return;
        // Cleared in place because the adapter holds this same list.
        if (nutritionModels.size() > 0) nutritionModels.clear();

        NutritionModel nutritionCalorieCount = new NutritionModel();
        nutritionCalorieCount.setName(R.string.string_calories);
        nutritionCalorieCount.setCount(rsp.getNutrition().getCalories());
        nutritionModels.add(nutritionCalorieCount);

        NutritionModel nutritionDanbaiCount = new NutritionModel();
        nutritionDanbaiCount.setName(R.string.string_protein);
        nutritionDanbaiCount.setCount(rsp.getNutrition().getProtein());
        nutritionModels.add(nutritionDanbaiCount);

        NutritionModel nutritionDanzhiCount = new NutritionModel();
        nutritionDanzhiCount.setName(R.string.string_fat);
        nutritionDanzhiCount.setCount(rsp.getNutrition().getFat());
        nutritionModels.add(nutritionDanzhiCount);

        NutritionModel nutritionDanzhiCount1 = new NutritionModel();
        nutritionDanzhiCount1.setName(R.string.string_dietary_fiber);
        nutritionDanzhiCount1.setCount(rsp.getNutrition().getDietary_fiber());
        nutritionModels.add(nutritionDanzhiCount1);

        NutritionModel nutritionDanzhiCount2 = new NutritionModel();
        nutritionDanzhiCount2.setName(R.string.string_vitamins_a);
        nutritionDanzhiCount2.setCount(rsp.getNutrition().getVitamins_a());
        nutritionModels.add(nutritionDanzhiCount2);

        NutritionModel nutritionDanzhiCount3 = new NutritionModel();
        nutritionDanzhiCount3.setName(R.string.string_vitamins_b1);
        nutritionDanzhiCount3.setCount(rsp.getNutrition().getVitamins_b1());
        nutritionModels.add(nutritionDanzhiCount3);

        NutritionModel nutritionDanzhiCount4 = new NutritionModel();
        nutritionDanzhiCount4.setName(R.string.string_vitamins_b2);
        nutritionDanzhiCount4.setCount(rsp.getNutrition().getVitamins_b2());
        nutritionModels.add(nutritionDanzhiCount4);

        NutritionModel nutritionDanzhiCount5 = new NutritionModel();
        nutritionDanzhiCount5.setName(R.string.string_vitamins_c);
        nutritionDanzhiCount5.setCount(rsp.getNutrition().getVitamins_c());
        nutritionModels.add(nutritionDanzhiCount5);

        NutritionModel nutritionDanzhiCount6 = new NutritionModel();
        nutritionDanzhiCount6.setName(R.string.string_vitamins_e);
        nutritionDanzhiCount6.setCount(rsp.getNutrition().getVitamins_e());
        nutritionModels.add(nutritionDanzhiCount6);

        NutritionModel nutritionDanzhiCount7 = new NutritionModel();
        nutritionDanzhiCount7.setName(R.string.string_niacin);
        nutritionDanzhiCount7.setCount(rsp.getNutrition().getNiacin());
        nutritionModels.add(nutritionDanzhiCount7);

        NutritionModel nutritionDanzhiCount8 = new NutritionModel();
        nutritionDanzhiCount8.setName(R.string.string_sodium);
        nutritionDanzhiCount8.setCount(rsp.getNutrition().getSodium());
        nutritionModels.add(nutritionDanzhiCount8);

        NutritionModel nutritionDanzhiCount9 = new NutritionModel();
        nutritionDanzhiCount9.setName(R.string.string_calcium);
        nutritionDanzhiCount9.setCount(rsp.getNutrition().getCalcium());
        nutritionModels.add(nutritionDanzhiCount9);

        NutritionModel nutritionDanzhiCount10 = new NutritionModel();
        nutritionDanzhiCount10.setName(R.string.string_iron);
        nutritionDanzhiCount10.setCount(rsp.getNutrition().getIron());
        nutritionModels.add(nutritionDanzhiCount10);

        // Refresh the table once after all 13 rows are added.
        nutritionCountAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the meal list in the order morning snack, breakfast, lunch, noon, dinner, with
     * types 3, 0, 1, 2 and 4 in that order.
     */
    private void transforData(FoodRsp rsp) {
        if (rsp == null) return;
        // Cleared in place because receiptAdapter and the click listener read this same list.
        if (mRecipesList.size() > 0) {
            mRecipesList.clear();
        }

        // 点心
        if (rsp.getContent().getMorning_snack() != null) {
            // A null meal list adds no row; an empty one adds a row with "无"; otherwise the dishes
            // are joined one per line.
            if (rsp.getContent().getMorning_snack().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String s : rsp.getContent().getMorning_snack()) {
                    stringBuffer.append(s);
                    stringBuffer.append("\n");
                }
                Recipes recipes = new Recipes();
                recipes.setType(3);
                // trim drops the final newline, so the dishes "a" and "b" become "a\nb".
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getMorning_snack_img());
                recipes.setImage_thumbnail(rsp.getContent().getMorning_snack_img_thumbnail());
                mRecipesList.add(recipes);
            } else {
                // Even with no dishes the row keeps its image and thumbnail from the content
                // section.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("无");
                Recipes recipes = new Recipes();
                recipes.setType(3);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getMorning_snack_img());
                recipes.setImage_thumbnail(rsp.getContent().getMorning_snack_img_thumbnail());
                mRecipesList.add(recipes);
            }
        }

        // 早餐
        if (rsp.getContent().getBreakfast() != null) {
            if (rsp.getContent().getBreakfast().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String s : rsp.getContent().getBreakfast()) {
                    stringBuffer.append(s);
                    stringBuffer.append("\n");
                }
                Recipes recipes = new Recipes();
                recipes.setType(0);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getBreakfast_img());
                recipes.setImage_thumbnail(rsp.getContent().getBreakfast_img_thumbnail());
                mRecipesList.add(recipes);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("无");
                Recipes recipes = new Recipes();
                recipes.setType(0);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getBreakfast_img());
                recipes.setImage_thumbnail(rsp.getContent().getBreakfast_img_thumbnail());
                mRecipesList.add(recipes);
            }
        }

        // 午餐
        if (rsp.getContent().getLunch() != null) {
            if (rsp.getContent().getLunch().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String s : rsp.getContent().getLunch()) {
                    stringBuffer.append(s);
                    stringBuffer.append("\n");
                }
                Recipes recipes = new Recipes();
                recipes.setType(1);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getLunch_img());
                recipes.setImage_thumbnail(rsp.getContent().getLunch_img_thumbnail());
                mRecipesList.add(recipes);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("无");
                Recipes recipes = new Recipes();
                recipes.setType(1);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getLunch_img());
                recipes.setImage_thumbnail(rsp.getContent().getLunch_img_thumbnail());
                mRecipesList.add(recipes);
            }
        }

        // 午点
        if (rsp.getContent().getNoon() != null) {
            if (rsp.getContent().getNoon().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String s : rsp.getContent().getNoon()) {
                    stringBuffer.append(s);
                    stringBuffer.append("\n");
                }
                Recipes recipes = new Recipes();
                recipes.setType(2);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getNoon_img());
                recipes.setImage_thumbnail(rsp.getContent().getNoon_img_thumbnail());
                mRecipesList.add(recipes);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("无");
                Recipes recipes = new Recipes();
                recipes.setType(2);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getNoon_img());
                recipes.setImage_thumbnail(rsp.getContent().getNoon_img_thumbnail());
                mRecipesList.add(recipes);
            }
        }

        // 晚餐
        if (rsp.getContent().getDinner() != null) {
            if (rsp.getContent().getDinner().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String s : rsp.getContent().getDinner()) {
                    stringBuffer.append(s);
                    stringBuffer.append("\n");
                }
                Recipes recipes = new Recipes();
                recipes.setType(4);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getDinner_img());
                recipes.setImage_thumbnail(rsp.getContent().getDinner_img_thumbnail());
                mRecipesList.add(recipes);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("无");
                Recipes recipes = new Recipes();
                recipes.setType(4);
                recipes.setFood(stringBuffer.toString().trim());
                recipes.setImage(rsp.getContent().getDinner_img());
                recipes.setImage_thumbnail(rsp.getContent().getDinner_img_thumbnail());
                mRecipesList.add(recipes);
            }
        }

        // Refresh the list once after all meal rows are rebuilt.
        receiptAdapter.notifyDataSetChanged();
    }

    /**
     * A day tap updates the selected date and header, then fetches that day's data.
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        setCurrentSelectDate(year, month, day);
        resetMainTitleDate(year, month, day);
        getRecipiesData();
    }

    @Override
    public void onPageChange(int year, int month, int day) {

    }

    /**
     * Handles the month arrows, the back-to-today button and the three tab rows.
     */
    @OnClick({R.id.iv_left_month, R.id.iv_right_month, R.id.btn_date, R.id.rl_1, R.id.rl_2, R.id.rl_3})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_month:
                // Steps back one month with wrap-around: month 0 becomes month 11 of the previous
                // year; the day is kept as it was.
                mCurrentSelectMonth--;
                if (mCurrentSelectMonth < 0) {
                    mCurrentSelectYear--;
                    mCurrentSelectMonth = 11;
                }
                mcvCalendar.setToLastMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                break;
            case R.id.iv_right_month:
                // Steps forward one month: month 11 becomes month 0 of the next year.
                mCurrentSelectMonth++;
                if (mCurrentSelectMonth > 11) {
                    mCurrentSelectYear++;
                    mCurrentSelectMonth = 0;
                }
                mcvCalendar.setToNextMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                break;
            case R.id.btn_date:
                // Sets the selected date to today and asks the schedule layout to return there; no
                // request is sent from this handler.
                setCurrentSelectDate(mTodayYear, mTodayMonth, mTodayDay);
                slSchedule.returnToday(mTodayYear, mTodayMonth, mTodayDay);
                break;
            case R.id.rl_1:
                // Stores the tab so later responses redraw the same tab through
                // switchPage(currentType).
                currentType = 1;
                switchPage(currentType);
                break;
            case R.id.rl_2:
                currentType = 2;
                switchPage(currentType);
                break;
            case R.id.rl_3:
                currentType = 3;
                switchPage(currentType);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the tab label for type 1, 2 or 3 and shows that tab's content or linear_today
     * depending on its flag, hiding the other two contents; any other type changes nothing.
     */
    private void switchPage(int type) {
        switch (type) {
            case 1:
                tv1.setTextColor(act.getResources().getColor(R.color.main_green_color));
                tv1.setTextSize(16);
                tv_1_hint.setVisibility(View.VISIBLE);

                tv2.setTextColor(act.getResources().getColor(R.color.color_999999));
                tv2.setTextSize(13);
                tv_2_hint.setVisibility(View.GONE);

                tv3.setTextColor(act.getResources().getColor(R.color.color_999999));
                tv3.setTextSize(13);
                tv_3_hint.setVisibility(View.GONE);

                // Tab 1 shows the meal list when canShowData is true, and the placeholder
                // otherwise.
                if (canShowData) {
                    rvScheduleList.setVisibility(View.VISIBLE);
                    linear_today.setVisibility(View.GONE);
                } else {
                    rvScheduleList.setVisibility(View.GONE);
                    linear_today.setVisibility(View.VISIBLE);
                }
                rvScheduleList_act_nutrition.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                break;
            case 2:
                tv1.setTextColor(act.getResources().getColor(R.color.color_999999));
                tv1.setTextSize(13);
                tv_1_hint.setVisibility(View.GONE);

                tv2.setTextColor(act.getResources().getColor(R.color.main_green_color));
                tv2.setTextSize(16);
                tv_2_hint.setVisibility(View.VISIBLE);

                tv3.setTextColor(act.getResources().getColor(R.color.color_999999));
                tv3.setTextSize(13);
                tv_3_hint.setVisibility(View.GONE);

                rvScheduleList.setVisibility(View.GONE);
                // Tab 2 depends on canShowData1, the nutrition flag.
                if (canShowData1) {
                    rvScheduleList_act_nutrition.setVisibility(View.VISIBLE);
                    linear_today.setVisibility(View.GONE);
                } else {
                    rvScheduleList_act_nutrition.setVisibility(View.GONE);
                    linear_today.setVisibility(View.VISIBLE);
                }
                scrollView.setVisibility(View.GONE);
                break;
            case 3:
                tv1.setTextColor(act.getResources().getColor(R.color.color_999999));
                tv1.setTextSize(13);
                tv_1_hint.setVisibility(View.GONE);

                tv2.setTextColor(act.getResources().getColor(R.color.color_999999));
                tv2.setTextSize(13);
                tv_2_hint.setVisibility(View.GONE);

                tv3.setTextColor(act.getResources().getColor(R.color.main_green_color));
                tv3.setTextSize(16);
                tv_3_hint.setVisibility(View.VISIBLE);

                rvScheduleList.setVisibility(View.GONE);
                rvScheduleList_act_nutrition.setVisibility(View.GONE);
                // Tab 3 depends on canShowData2, the energy flag.
                if (canShowData2) {
                    scrollView.setVisibility(View.VISIBLE);
                    linear_today.setVisibility(View.GONE);
                } else {
                    scrollView.setVisibility(View.GONE);
                    linear_today.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the selected date with the month 0-based; callers pass Calendar-style values.
     */
    private void setCurrentSelectDate(int year, int month, int dayOfMonth) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = dayOfMonth;
    }

    /**
     * Stores today's date; called only from initView.
     */
    private void setTodayDate(int year, int month, int dayOfMonth) {
        mTodayYear = year;
        mTodayMonth = month;
        mTodayDay = dayOfMonth;
    }
}
