/*
 * Shows one day's wristband record for the current child, picked from a calendar. The selected
 * date lives in mCurrentSelectYear/Month/Day, with the month zero-based as in Calendar. Calendar
 * clicks and the month arrows change that date, and the request URL reads it. getDataFromServer
 * either fills the shared mDataList with a step row and a sleep row, or shows the linear_today
 * panel. Each successful response starts a five-minute timer that fetches again without a dialog.
 * mTodayYear/Month/Day are captured once in initView and decide whether btn_date is shown.
 */
package com.zenvetia.diibear.module.handring.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.HandRing;
import com.zenvetia.diibear.model.HandRingRsp;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.handring.adapter.HandRingAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;
import com.zenvetia.diibear.view.calendar.OnCalendarClickListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledChangedListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledListener;
import com.zenvetia.diibear.view.calendar.month.MonthCalendarView;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleLayout;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleRecyclerView;
import com.zenvetia.diibear.view.calendar.week.WeekCalendarView;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Receives date clicks from slSchedule through OnCalendarClickListener; the month arrows and
 * btn_date are routed to OnClick.
 */
public class HandRingFragment extends BaseFragment implements OnCalendarClickListener {
    @BindView(R.id.wcvCalendar)
    WeekCalendarView wcvCalendar;
    @BindView(R.id.rvScheduleList_act)
    ScheduleRecyclerView rvScheduleList;
    @BindView(R.id.slSchedule)
    ScheduleLayout slSchedule;
    @BindView(R.id.tv_date)
    CustomerTextView tv_date;
    @BindView(R.id.linear_select_date)LinearLayout linear_select_date;
    @BindView(R.id.iv_left_month) ImageView iv_left_month;
    @BindView(R.id.iv_right_month) ImageView iv_right_month;
    @BindView(R.id.linear_today)LinearLayout linear_today;
    @BindView(R.id.btn_date)CustomerButton btn_date;
    @BindView(R.id.mcvCalendar)MonthCalendarView mcvCalendar;
    /**
     * The adapter holds this same list, so rows are changed in place here and then announced with
     * notifyDataSetChanged.
     */
    private List<HandRing> mDataList = new ArrayList<>();
    private HandRingAdapter adapter = new HandRingAdapter(mDataList);
    /**
     * Today's date, captured once in initView and not updated afterwards; the month is zero-based.
     */
    private int mTodayYear;
    private int mTodayMonth;
    private int mTodayDay;
    /**
     * Optional start date from the one-argument constructor. Characters 0-3 are the year, 5-6 the
     * month and 8-9 the day; the separators at 4 and 7 are not checked.
     */
    private String mCurrentDate;
    /**
     * Selected date read by getDataFromServer; the month stays in 0-11 and is sent one-based.
     */
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    /**
     * At most one pending refresh timer; startWait replaces it and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_hand_ring;
    }

    public HandRingFragment(String date){
        this.mCurrentDate = date;
    }

    public HandRingFragment(){
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        getDataFromServer(true);
    }

    private void initView() {
        Calendar mCalendar  = Calendar.getInstance();
        // The title starts from the current month, even when mCurrentDate selects another day.
        resetMainTitleDate(mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH),mCalendar.get(Calendar.DAY_OF_MONTH));
        // The length check guards the fixed substrings below; non-digits in those positions still
        // make parseInt throw NumberFormatException.
        if (mCurrentDate != null
                && !TextUtils.isEmpty(mCurrentDate) && mCurrentDate.length() >= 10) {
            // The month digits are made zero-based, so "03" becomes 2.
            setCurrentSelectDate(Integer.parseInt(mCurrentDate.substring(0, 4)),
                    Integer.parseInt(mCurrentDate.substring(5, 7)) - 1,
                    Integer.parseInt(mCurrentDate.substring(8, 10)));
            setTodayDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            // Moves slSchedule to the parsed date; without a start date it keeps its default and
            // only the fields are set.
            slSchedule.returnToday(mCurrentSelectYear,mCurrentSelectMonth,mCurrentSelectDay);
        }else{
            setCurrentSelectDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            setTodayDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        }
        // 1 = vertical orientation
        rvScheduleList.setLayoutManager(new WrapContentLinearLayoutManager(act, 1, false));
        rvScheduleList.setAdapter(adapter);
        slSchedule.setOnCalendarClickListener(this);
        // Paging the month changes the selection and the title but does not fetch; the next fetch
        // uses the new date.
        slSchedule.setOnCalendarMonthScrolledListener(new OnCalendarMonthScrolledListener() {
            @Override
            public void onMonthPageChanged(int year, int month, int day) {
                setCurrentSelectDate(year,month,day);
                resetMainTitleDate(year, month, day);

            }
        });
        slSchedule.setOnCalendarMonthScrolledChangedListener(new OnCalendarMonthScrolledChangedListener() {
            @Override
            public void onMonthScrollChanged(int currentMonth) {

            }
        });
    }

    private void setCurrentSelectDate(int year, int month, int day) {
        this.mCurrentSelectYear = year;
        this.mCurrentSelectMonth = month;
        this.mCurrentSelectDay = day;
    }



    /**
     * Adds 1 to the zero-based month, so month 11 of a year shows as that year plus "12月".
     */
    public void resetMainTitleDate(int year, int month, int day) {
        //重新设置日历标题
        tv_date.setText(year+"年"+(month+1)+"月");
    }
    @Override
    public void onPageChange(int year, int month, int day) {

    }

    @Override
    public void onClickDate(int year, int month, int day) {
        resetMainTitleDate(year,month,day);
        setCurrentSelectDate(year,month,day);
        getDataFromServer(true);
    }

    @OnClick({R.id.btn_date, R.id.iv_left_month,R.id.iv_right_month})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_month:
                mCurrentSelectMonth--;
                if(mCurrentSelectMonth < 0 ){
                    mCurrentSelectYear-- ;
                    mCurrentSelectMonth = 11;
                }
                mcvCalendar.setToLastMonth(mCurrentSelectYear,mCurrentSelectMonth,mCurrentSelectDay);
                break;
            case R.id.iv_right_month:
                mCurrentSelectMonth++;
                if(mCurrentSelectMonth > 11 ){
                    mCurrentSelectYear ++ ;
                    mCurrentSelectMonth = 0;
                }
                mcvCalendar.setToNextMonth(mCurrentSelectYear,mCurrentSelectMonth,mCurrentSelectDay);
                break;
            case R.id.btn_date:
                // Resets the selection to the captured today and moves the schedule view there.
                setCurrentSelectDate(mTodayYear,mTodayMonth,mTodayDay);
                slSchedule.returnToday(mTodayYear,mTodayMonth,mTodayDay);
                break;
        }
    }

    /**
     * showLoad is true for user-driven loads and false for timer refreshes, so polling runs
     * without the dialog.
     */
    private void getDataFromServer(final boolean showLoad) {
        // The selected month is sent plus 1; for example, zero-based month 2 goes out as month=3.
        HttpManager.get(String.format("/api/braceletrecord/record_list/student_bracelet_record?id=%1$d&year=%2$d&month=%3$d&day=%4$d",
                GlobalParams.currentChild.getId(),mCurrentSelectYear,mCurrentSelectMonth + 1,mCurrentSelectDay),
                this, new HttpManager.OnResponse<HandRingRsp.DateBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(showLoad){
                            showLoadDialog();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, String errorStr) {
                        super.onFailed(code, msg, errorStr);
                        linear_today.setVisibility(View.VISIBLE);
                        rvScheduleList.setVisibility(View.GONE);
                        if (mCurrentSelectYear ==  mTodayYear && mCurrentSelectMonth == mTodayMonth
                                && mCurrentSelectDay == mTodayDay) {
                            btn_date.setVisibility(View.GONE);
                        }else{
                            btn_date.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(IOException exception, String url) {
                        super.onError(exception, url);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (showLoad){
                            cancelLoadDialog();
                        }
                    }

                    @Override
                    public HandRingRsp.DateBean analyseResult(String result) {
                        JsonParser parser = new JsonParser();
                        JsonObject rootObject = parser.parse(result).getAsJsonObject();
                        if (rootObject.has("status") && rootObject.get("status").getAsInt() == 1) {
                            return JsonUtils.fromJson(rootObject.get("date").getAsJsonObject(),HandRingRsp.DateBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(HandRingRsp.DateBean result) {
                        if (result != null) {
                            if(mDataList.size()>0){
                                mDataList.clear();
                            }
                            rvScheduleList.setVisibility(View.VISIBLE);
                            linear_today.setVisibility(View.GONE);
                            HandRing handRing = new HandRing();
                            if (mCurrentSelectDay ==  mTodayDay && mCurrentSelectMonth == mTodayMonth
                                    && mCurrentSelectYear == mTodayYear) {
                                handRing.setType(0);
                            }else{
                                handRing.setType(3);
                            }
                            handRing.setCurrent_heart_rate(result.getCurrent_heart_rate());
                            handRing.setMax_heart_rate(result.getMax_heart_rate());
                            handRing.setMin_heart_rate(result.getMin_heart_rate());
                            handRing.setCurrent_heart_rate_time(result.getCurrent_heart_rate_time());
                            handRing.setMin_heart_rate_time(result.getMin_heart_rate_time());
                            handRing.setMax_heart_rate_time(result.getMax_heart_rate_time());

                            HandRing handRing1 = new HandRing();
                            handRing1.setType(1);
                            handRing1.setStep_number(result.getStep_number());
                            mDataList.add(handRing1);

                            HandRing handRing2 = new HandRing();
                            handRing2.setType(2);
                            // sleep_time comes as text. A null, empty or non-numeric value leaves the
                            // sleep time unset, so the sleep row shows "--".
                            if (!TextUtils.isEmpty(result.getSleep_time())) {
                                try {
                                    float time = Float.parseFloat(result.getSleep_time());
                                    // NumberFormat uses the default locale, so a value of "8" is
                                    // shown as 8, with no trailing ".0".
                                    NumberFormat nf = NumberFormat.getInstance();
                                    handRing2.setSleep_time(String.valueOf(nf.format(time)));
                                } catch (NumberFormatException e) {
                                }
                            }
                            mDataList.add(handRing2);
                            adapter.notifyDataSetChanged();

                        }else{
                            // Same visibility handling as onFailed, for a response without status
                            // 1.
                            linear_today.setVisibility(View.VISIBLE);
                            rvScheduleList.setVisibility(View.GONE);
                            if (mCurrentSelectYear ==  mTodayYear && mCurrentSelectMonth == mTodayMonth
                                    && mCurrentSelectDay == mTodayDay) {
                                btn_date.setVisibility(View.GONE);
                            }else{
                                btn_date.setVisibility(View.VISIBLE);
                            }

                        }
                        // Runs after both branches, so each successful response re-arms the
                        // refresh timer.
                        startWait();
                    }
                });

    }


    private void setTodayDate(int year,int month,int day){
        this.mTodayYear = year;
        this.mTodayMonth = month;
        this.mTodayDay = day;
    }

    /**
     * Cancels any earlier timer so that only one countdown is live. 5*60*1000 is 300000 ms, five
     * minutes; the 100 ms ticks do nothing. On finish it fetches quietly, but only when the
     * selected day-of-month equals today's day. A successful fetch calls startWait again, which
     * keeps the cycle going.
     */
    private void startWait(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(5*60*1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mTodayDay ==  mCurrentSelectDay) {
                    getDataFromServer(false);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onChildChanged() {
        super.onChildChanged();
        getDataFromServer(true);

    }
}
