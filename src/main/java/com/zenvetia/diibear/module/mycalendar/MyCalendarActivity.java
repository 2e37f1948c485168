/*
 * Shows a month calendar with two lists: events for the whole selected month, and center logs
 * loaded page by page up to the selected day. The selection lives in mCurrentSelectYear,
 * mCurrentSelectMonth (0-based) and mCurrentSelectDay. Month arrows, calendar paging and the time
 * picker update it and then make a request; a date tap updates it and scrolls the list to that
 * date. Event responses become per-date MyCalendarBean groups for the RecyclerView, and their
 * date_list fills items_eve, which the Handler turns into day hints on slSchedule. Each request
 * type has its own in-flight flag, so a second call made while one is pending returns without
 * fetching.
 */
package com.zenvetia.diibear.module.mycalendar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.CalendarEve;
import com.zenvetia.diibear.model.CalendarLog;
import com.zenvetia.diibear.model.EventType;
import com.zenvetia.diibear.model.MyCalendarBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.mycalendar.adapter.CalendarAdapter;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.calendar.OnCalendarClickListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledListener;
import com.zenvetia.diibear.view.calendar.month.MonthCalendarView;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives day taps from slSchedule through onClickDate; onPageChange has an empty body, and
 * onTouch returns false so touches are left unconsumed.
 */
public class MyCalendarActivity extends BaseActivity implements OnCalendarClickListener, View.OnTouchListener {
    private static final int MSG_CHECK_ANNOUNCEMENT = 1026;
    @BindView(R.id.mcvCalendar)
    MonthCalendarView mcvCalendar;
    @BindView(R.id.rb_act)
    AppCompatRadioButton rb_act;
    @BindView(R.id.rb_log)
    AppCompatRadioButton rb_log;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.tv_select_date)
    CustomerTextView tv_select_date;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.calendar_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.slSchedule)
    ScheduleLayout slSchedule;
    @BindView(R.id.img_select_left)
    ImageView img_select_left;
    @BindView(R.id.img_select_right)
    ImageView img_select_right;
    @BindView(R.id.iv_icon_anno)
    ImageView iv_icon_anno;

    /**
     * Month names from R.array.calendar_month, loaded in initView and indexed by 0-based month.
     */
    private String mMonthText[];

    /**
     * Created with the activity and not updated afterwards; showTimePicker reads its day of month.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Event rows read by filiteByDate and by the emptiness check in switchInfo; insertDateData
     * appends date-only rows here as well.
     */
    private ArrayList<CalendarEve> mCalendarActListr = new ArrayList<>();
    /**
     * Center log rows across loaded pages: cleared when page 1 arrives, then extended with date
     * rows and fetched logs and sorted again.
     */
    private ArrayList<CalendarLog> mCalendarLogListr = new ArrayList<>();
    /**
     * Only event types whose isIs_default returns true, filled by getEventType.
     */
    private ArrayList<EventType.DataBean> eventTypes = new ArrayList<>();
    /**
     * Events on or after the selected day, replaced by filiteByDate only when its result is
     * non-empty.
     */
    private ArrayList<CalendarEve> mSelectedActList = new ArrayList<>();

    private static final String SELECTED_EVE = "selected_type_eve";
    private static final String SELECTED_LOG = "selected_type_log";
    /**
     * Decides which mode paging, the picker and the Handler act on; filiteByDate compares it by
     * identity with the same constant, while the other places use equals.
     */
    private String mSelectedType = SELECTED_EVE;

    /**
     * Set when the calendar pages to a new month, and cleared when either request completes or
     * fails.
     */
    private boolean isDoingRefresh = false;
    /**
     * Log page to request next; set back to 1 whenever logs reload from the start, which makes
     * onSuccess clear the old rows.
     */
    private int pageCount = 1;
    private final int pageSize = 10;
    private boolean scrollDown = false;
    /**
     * True after a log page returned rows, false after an empty page.
     */
    private boolean hasNext = false;
    /**
     * Current selection; the month is 0-based, like Calendar.MONTH.
     */
    private int mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay;
    private boolean mReceiverTag = false;
    /**
     * In-flight guards for event and log requests: set before the request, cleared in onCompleted
     * or onFailed.
     */
    private boolean isDoingRefreshEve = false;
    private boolean isDoingRefreshLog = false;
    /**
     * Days 1 to 31, passed to removeTaskHints to clear every possible day hint in one call.
     */
    private List<Integer> dateList = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31);

    /**
     * Year and month whose logs were last loaded; switchInfo reloads logs when the selection
     * differs from them.
     */
    private int logSelectYear, logSelectMonth;
    /**
     * Year and month whose events were last loaded; switchInfo uses them the same way.
     */
    private int eveSelectYear, eveSelectMonth;
    private boolean isOnChangeMonth;

    private static final int MSG_REFRESH_CALENDAR_ACT = 1022;
    private static final int MSG_REFRESH_CALENDAR_LOG = 1023;
    private static final int MSG_REFRESH_CALENDAR_CENTER_LOG = 1024;
    private static final int MSG_REFRESH_CALENDAR_EVENT = 1025;
    /**
     * Runs work through the message queue: a hint refresh for each mode, a log reload from page 1
     * after a new log is created, and an event reload.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_CALENDAR_ACT:
                    // Adds a hint for each day listed in items_eve.
                    handleDateTimeRsp(items_eve, SELECTED_EVE);
                    break;
                case MSG_REFRESH_CALENDAR_LOG:
                    // In log mode, handleDateTimeRsp clears every day hint when items_eve is
                    // non-empty.
                    handleDateTimeRsp(items_eve, SELECTED_LOG);
                    break;
                case MSG_REFRESH_CALENDAR_CENTER_LOG:
                    // Restarts at page 1 so the next success replaces the list instead of
                    // appending to it.
                    pageCount = 1;
                    getCenterLogData();
                    break;
                case MSG_REFRESH_CALENDAR_EVENT:
                    getActivityData();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Per-date groups shown in the list; rebuilt by each event response and searched by
     * onClickDate for a scroll target.
     */
    private ArrayList<MyCalendarBean> myCalendarBeans = new ArrayList<>();
    /**
     * Formats today as yyyy-MM-dd so it can be compared with each date key of the event response.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private CalendarAdapter pdfAdapter;

    /**
     * Creates the adapter and layout manager on the first call; later calls only swap the data, so
     * the RecyclerView keeps one adapter instance. Callers pass myCalendarBeans each time.
     */
    private void showData(ArrayList<MyCalendarBean> list) {
        if (pdfAdapter == null) {
            pdfAdapter = new CalendarAdapter(list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            mRecyclerView.setLayoutManager(layoutManager);
            pdfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            // With nested scrolling disabled, the list does not pass scroll deltas to a nested
            // scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusable(false);
            mRecyclerView.setAdapter(pdfAdapter);
        } else {
            pdfAdapter.setNewData(list);
            pdfAdapter.notifyDataSetChanged();
        }
        // A non-empty list skips this; an empty list gets the empty view with the empty-mission
        // text, and a null list skips it too.
        if (list != null && list.isEmpty()) {
            pdfAdapter.setEmptyView(getEmptyView());
            pdfAdapter.notifyDataSetChanged();
        }
    }

    private View getEmptyView() {
        // Inflated without a parent, so layout params from the XML root are not applied.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_resource, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(getResources().getString(R.string.my_mission_empty));
        name.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBindFinish() {
        // Sets up listeners and selects today, then loads this month's events.
        super.onBindFinish();
        initView();
        getActivityData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run before any request, because it sets the selection that the request URLs read.
     */
    private void initView() {
        slSchedule.setOnCalendarClickListener(this);
        slSchedule.setOnCalendarMonthScrolledListener(new OnCalendarMonthScrolledListener() {
            @Override
            public void onMonthPageChanged(int year, int month, int day) {
                setCurrentSelectDate(year, month, day);
                resetMainTitleDate(year, month, day);
                isDoingRefresh = true;
                if (mSelectedType.equals(SELECTED_EVE)) {
                    getActivityData();
                } else {
                    pageCount = 1;
                    getCenterLogData();
                }
            }
        });
        mMonthText = getResources().getStringArray(R.array.calendar_month);
        Calendar calendar = Calendar.getInstance();
        // Selects today and marks the current month as already loaded for both modes, so
        // switchInfo refetches only when a list is empty or the month has changed.
        setCurrentSelectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        resetMainTitleDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        this.eveSelectMonth = calendar.get(Calendar.MONTH);
        this.eveSelectYear = calendar.get(Calendar.YEAR);
        this.logSelectMonth = calendar.get(Calendar.MONTH);
        this.logSelectYear = calendar.get(Calendar.YEAR);
        // Enlarges the touch area of iv_icon_anno by 20 on each side.
        Utils.expandViewTouchDelegate(iv_icon_anno, 20, 20, 20, 20);
    }

    /**
     * Switches mode for the radio button id rid. A fetch happens when that mode has no rows or its
     * last loaded year or month differs from the selection; in both cases the Handler refreshes
     * the day hints.
     */
    private void switchInfo(int rid) {
        switch (rid) {
            case R.id.rb_act:
                mSelectedType = SELECTED_EVE;
                if (mCalendarActListr.size() == 0 || mCurrentSelectYear - eveSelectYear != 0 || mCurrentSelectMonth - eveSelectMonth != 0) {
                    getActivityData();
                }

                mHandler.sendEmptyMessage(MSG_REFRESH_CALENDAR_ACT);
                break;
            case R.id.rb_log:
                mSelectedType = SELECTED_LOG;
                mHandler.sendEmptyMessage(MSG_REFRESH_CALENDAR_LOG);
                if (mCalendarLogListr.size() == 0 || mCurrentSelectYear - logSelectYear != 0 || mCurrentSelectMonth - logSelectMonth != 0) {
                    getCenterLogData();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.img_select_right, R.id.img_select_left, R.id.tv_select_date, R.id.iv_qrcode, R.id.iv_icon_anno})
    void click(View view) {
        // Month arrows move the selection by one month and always reload events, in either mode.
        // Example: at month 0 the left arrow gives month 11 of the previous year; at month 11 the
        // right arrow gives month 0 of the next year. The other bound ids have no case here.
        switch (view.getId()) {
            case R.id.img_select_left:
                isOnChangeMonth = true;
                mCurrentSelectMonth--;
                if (mCurrentSelectMonth < 0) {
                    mCurrentSelectYear--;
                    mCurrentSelectMonth = 11;
                }
                // The day number is kept across the month change and passed to the calendar view.
                mcvCalendar.setToLastMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                getActivityData();
                break;
            case R.id.img_select_right:
                isOnChangeMonth = true;
                mCurrentSelectMonth++;
                if (mCurrentSelectMonth > 11) {
                    mCurrentSelectYear++;
                    mCurrentSelectMonth = 0;
                }
                mcvCalendar.setToNextMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                getActivityData();
                break;
        }
    }

    private void showTimePicker() {
        // Picker shows only the first two columns (year and month), is limited to the start and
        // end from DateUtil.getRangDate, and opens at the current time.
        TimePickerView pvTime = new TimePickerBuilder(act, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted and cut at fixed offsets: characters 0 to 4 are the
                // year, 5 to 7 the 1-based month, 8 to 10 the day. Subtracting 1 matches
                // Calendar's 0-based months, so a picked month 03 becomes index 2.
                SimpleDateFormat format_m=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String m=format_m.format(date);
                Integer year=Integer.valueOf(m.substring(0,4));
                Integer month=Integer.valueOf(m.substring(5,7));
                Integer day=Integer.valueOf(m.substring(8,10));
                // Gets the previous selection's month and year, because setCurrentSelectDate runs
                // after this call.
                mcvCalendar.setToSomedayToView(year,month-1,calendar.get(Calendar.DAY_OF_MONTH),mCurrentSelectMonth,mCurrentSelectYear);
                resetMainTitleDate(year,month-1,day);
                setCurrentSelectDate(year,month-1,day);
                if (mSelectedType.equals(SELECTED_EVE)) {
                    getActivityData();
                } else {
                    // Queues the hint refresh before the log request starts.
                    mHandler.sendEmptyMessage(MSG_REFRESH_CALENDAR_LOG);
                    getCenterLogData();
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelColor(getResources().getColor(R.color.main_green_color))
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setRangDate(DateUtil.getRangDate().get("start"), DateUtil.getRangDate().get("end"))
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        setCurrentSelectDate(year, month, day);
        resetMainTitleDate(year, month, day);
        String sm = String.valueOf(mCurrentSelectMonth + 1);
        String sd = String.valueOf(mCurrentSelectDay);
        sm = sm.length() == 1 ? "0" + sm : sm;
        sd = sd.length() == 1 ? "0" + sd : sd;
        String sy = new StringBuffer().append(year).append("-").append(sm).append("-").append(sd).toString();
        for (int i = 0; i < myCalendarBeans.size(); i++) {
            if (sy.equals(myCalendarBeans.get(i).getDate())) {
                moveToPosition(i);
                break;
            }
        }
    }

    /**
     * n is an adapter position. When the item is on screen, its child index is n minus the
     * position of the first visible child.
     */
    public void moveToPosition(int n) {
        //取第一项位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        //取最后一项的位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // A visible item is scrolled by its top offset, which brings it to the top;
        // smoothScrollToPosition is used for off-screen items.
        if (n >= firstItem && n <= lastItem) {
            //根据项的顶部距离父布局顶部的距离来滑动
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
        }
    }

    public void resetMainTitleDate(int year, int month, int day) {
        // month must be 0 to 11 because it indexes mMonthText.
        tv_select_date.setText(getResources().getString(R.string.txt_calendar_title, String.valueOf(year), String.valueOf(mMonthText[month])));
    }

    private void setCurrentSelectDate(int year, int month, int day) {
        this.mCurrentSelectYear = year;
        this.mCurrentSelectMonth = month;
        this.mCurrentSelectDay = day;
    }

    /**
     * Loads every event of the selected month, sending MM-yyyy as birth_month plus showall=1;
     * month index 2 sends 03 followed by the year. items_eve is emptied first, so hints built from
     * this response do not mix months.
     */
    private void getActivityData() {
        if (isDoingRefreshEve) {
            return;
        }
        isDoingRefreshEve = true;
        items_eve.clear();
        StringBuffer stringBuffer = new StringBuffer();
        String sm = String.valueOf(mCurrentSelectMonth + 1);

        sm = sm.length() == 1 ? "0" + sm : sm;

        stringBuffer.append(ApiContainer.API_HOST).append("/api/calendarevent/event/?birth_month=").append(sm).append("-").append(mCurrentSelectYear).append("&showall=1");
        ArrayMap<String, String> header = new ArrayMap<>();
        // If building the Cookie header throws, the error is printed and the request goes out
        // without that header.
        try {
            header.put("Cookie", HttpManager.cookieHeader(act, stringBuffer.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.get(stringBuffer.toString(), header, null, this, new HttpManager.OnResponse<ArrayList<CalendarEve>>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
                if (isDoingRefresh) {
                    isDoingRefresh = false;
                }

                // Records the month just loaded so switchInfo can skip a refetch; this is set only
                // on completion, not on failure.
                eveSelectMonth = mCurrentSelectMonth;
                eveSelectYear = mCurrentSelectYear;
                isDoingRefreshEve = false;
            }

            @Override
            public void onFailed(int code, String msg, String response) {
                cancelLoadDialog();
                if (isDoingRefresh) {
                    isDoingRefresh = false;
                }
                isDoingRefreshEve = false;
            }

            @Override
            public ArrayList<CalendarEve> analyseResult(String response) {
                ArrayList<CalendarEve> lists = new ArrayList<>();
                // Cleared before parsing, so a parse error leaves only the groups added before it.
                myCalendarBeans.clear();
                try {
                    // Expects a data field that holds an object whose keys are date_list plus one
                    // yyyy-MM-dd key, with an event array, per day.
                    JSONObject jsonObject0 = new JSONObject(response);
                    String data = jsonObject0.getString("data");
                    JSONObject jsonObject = new JSONObject(data);
                    Iterator iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next() + "";
                        if (key.equals("date_list")) {
                            String title = jsonObject.getString(key);
                            JsonParser jsonParser = new JsonParser();
                            JsonArray array = jsonParser.parse(title).getAsJsonArray();
                            String[] dateList = JsonUtils.fromJson(array, String[].class);
                            ArrayList<String> items = new ArrayList<>();
                            items = new ArrayList<>(Arrays.asList(dateList));
                            // Leave dates from items_leave are joined with the event dates, and
                            // the HashSet drops duplicates, so the order of items_eve is not kept.
                            items.addAll(items_leave);
                            HashSet hs = new HashSet(items);
                            items_eve = new ArrayList(hs);
                            // Hints are drawn by the Handler after items_eve has been replaced.
                            mHandler.sendEmptyMessage(MSG_REFRESH_CALENDAR_ACT);
                        } else {
                            MyCalendarBean calendarBean = new MyCalendarBean();
                            String strNowTime;//当前时间
                            strNowTime = format.format(new Date());
                            String result = jsonObject.getString(key);
                            JsonParser jsonParser = new JsonParser();
                            JsonArray array = jsonParser.parse(result).getAsJsonArray();
                            List<CalendarEve> list = Arrays.asList(JsonUtils.fromJson(array, CalendarEve[].class));
                            lists.addAll(list);
                            // Marks the day as today (0), past (-1) or future (1) against today's
                            // date, then copies that mark to each event of the day.
                            if (compare_date(key, strNowTime) == 0) {
                                calendarBean.setCurrentTime(0);
                            } else if (compare_date(key, strNowTime) == -1) {
                                calendarBean.setCurrentTime(-1);
                            } else if (compare_date(key, strNowTime) == 1) {
                                calendarBean.setCurrentTime(1);
                            }
                            for (CalendarEve eve : list) {
                                eve.setCurrentTime(calendarBean.getCurrentTime());
                            }

                            calendarBean.setDate(key);
                            calendarBean.setTempList(list);
                            myCalendarBeans.add(calendarBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return lists;
            }

            @Override
            public void onSuccess(ArrayList<CalendarEve> data) {
                if (myCalendarBeans != null) {
                    // Shows the per-date groups built in analyseResult.
                    showData(myCalendarBeans);
                }

            }
        });
    }

    /**
     * 比较两个时间的大小
     *
     * @param DATE1 时间1
     * @param DATE2 时间2
     * @return dt1在dt2前：-1 dt1在dt2后：1
     */
    public int compare_date(String DATE1, String DATE2) {
        // Both strings are parsed as yyyy-MM-dd and compared in milliseconds: 1 when the first is
        // later, -1 when earlier, 0 when equal. A parse failure also gives 0, so the caller treats
        // an unreadable key as today.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Keeps the events that start on or after the selected day. Both sides become yyyyMMdd
     * numbers: a start of the form yyyy-MM-ddTHH:mm:ssZ loses its dashes, colons, T and Z and
     * keeps its first 8 digits, while month index 3 and day 9 give the year followed by 0409.
     * Events with a smaller number are removed from a copy.
     */
    private void filiteByDate() {
        if (mSelectedType == SELECTED_EVE) {
            ArrayList<CalendarEve> selectedList = new ArrayList<>();
            selectedList.addAll(mCalendarActListr);
            String sm = String.valueOf(mCurrentSelectMonth + 1);
            String sd = String.valueOf(mCurrentSelectDay);
            sm = sm.length() == 1 ? "0" + sm : sm;
            sd = sd.length() == 1 ? "0" + sd : sd;
            String sy = new StringBuffer().append(mCurrentSelectYear).append(sm).append(sd).toString();
            long select_date = Long.parseLong(sy);
            for (CalendarEve activity : mCalendarActListr) {
                String date = activity.getDate_start().replace("-", "").replace(":", "").replace("T", "").replace("Z", "").substring(0, 8);
                if (Long.parseLong(date) - select_date < 0) {
                    selectedList.remove(activity);
                }
            }
            // An empty result leaves mSelectedActList with its previous contents.
            if (selectedList.size() > 0) {
                if (mSelectedActList.size() > 0) {
                    mSelectedActList.size();
                    mSelectedActList.clear();
                }
                mSelectedActList.addAll(selectedList);
            }
        }
    }

    /**
     * Adds one date-only row per string with time type 1, the value the event sort comparator
     * receives for such rows.
     */
    private void insertDateData(List<String> items_eve) {
        for (String s : items_eve) {
            CalendarEve eve = new CalendarEve();
            eve.setDate_start(s);
            eve.setTimeType(1);
            mCalendarActListr.add(eve);
        }
    }

    /**
     * Fetches one page of center logs ending at the selected day (end=yyyy-MM-dd), at page
     * pageCount with size pageSize. Unlike the event request, the end is a day rather than a
     * month, and no explicit Cookie header is built.
     */
    private void getCenterLogData() {
        if (isDoingRefreshLog) {
            return;
        }
        isDoingRefreshLog = true;
        StringBuffer stringBuffer = new StringBuffer();
        String sm = String.valueOf(mCurrentSelectMonth + 1);
        String sd = String.valueOf(mCurrentSelectDay);
        sm = sm.length() == 1 ? "0" + sm : sm;
        sd = sd.length() == 1 ? "0" + sd : sd;
        stringBuffer.append(ApiContainer.API_HOST)
                .append("/api/calendarevent/centerlog/")
                .append("?page=")
                .append(pageCount)
                .append("&page_siz=")
                .append(pageSize)
                .append("&end=")
                .append(mCurrentSelectYear).append("-").append(sm).append("-").append(sd);
        HttpManager.get(stringBuffer.toString(), this, new HttpManager.OnResponse<ArrayList<CalendarLog>>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
                if (isDoingRefresh) {
                    isDoingRefresh = false;
                }
                logSelectMonth = mCurrentSelectMonth;
                logSelectYear = mCurrentSelectYear;
                isDoingRefreshLog = false;
            }

            @Override
            public void onFailed(int code, String msg, String response) {
                cancelLoadDialog();
                if (isDoingRefresh) {
                    isDoingRefresh = false;
                }
                isDoingRefreshLog = false;
            }

            @Override
            public ArrayList<CalendarLog> analyseResult(String response) {
                ArrayList<CalendarLog> lists = new ArrayList<>();
                try {
                    // Top-level keys are read directly: date_list, paginate, and any other key,
                    // which must hold an array of logs.
                    JSONObject jsonObject = new JSONObject(response);
                    Iterator iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next() + "";
                        if (key.equals("date_list")) {
                            String title = jsonObject.getString(key);
                            JsonParser jsonParser = new JsonParser();
                            JsonArray array = jsonParser.parse(title).getAsJsonArray();
                            String[] dateList = JsonUtils.fromJson(array, String[].class);
                            ArrayList<String> items = new ArrayList<>();
                            items = new ArrayList<>(Arrays.asList(dateList));
                            // removeAll followed by addAll keeps each date once and moves repeated
                            // dates to the end.
                            items_log.removeAll(items);
                            items_log.addAll(items);
                        } else if (key.equals("paginate")) {
                            // pagination info is skipped
                        } else {
                            String result = jsonObject.getString(key);
                            JsonParser jsonParser = new JsonParser();
                            JsonArray array = jsonParser.parse(result).getAsJsonArray();
                            List<CalendarLog> list = Arrays.asList(JsonUtils.fromJson(array, CalendarLog[].class));
                            lists.addAll(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return lists;
            }

            @Override
            public void onSuccess(ArrayList<CalendarLog> data) {
                // The hint refresh is queued before the list changes.
                mHandler.sendEmptyMessage(MSG_REFRESH_CALENDAR_LOG);
                if (data != null && data.size() > 0) {
                    // Page 1 replaces the list and later pages append to it. Date rows go in
                    // before this page's logs, and then the whole list is sorted by creation time.
                    if (pageCount == 1) {
                        mCalendarLogListr.clear();
                    }
                    insertCenterLogDateData(items_log);
                    mCalendarLogListr.addAll(data);
                    sortActivityListCenterLogByTime();
                    hasNext = true;
                } else {
                    if (pageCount == 1) {
                        mCalendarLogListr.clear();
                    }
                    hasNext = false;
                }
            }
        });

    }

    /**
     * items_eve feeds the day hints; items_log gathers date_list entries from log pages until
     * insertCenterLogDateData uses them up.
     */
    private List<String> items_eve = new ArrayList<>();
    private List<String> items_log = new ArrayList<>();

    /**
     * Adds a date-only row for each string unless its first 10 characters (yyyy-MM-dd) equal the
     * day of the last row already in the list. At the call site the parameter is the field itself,
     * so the clear at the end empties the field and each date is inserted once.
     */
    private void insertCenterLogDateData(List<String> items_log) {
        String temp = "";
        if (mCalendarLogListr.size() > 0) {
            String eventDate = mCalendarLogListr.get(mCalendarLogListr.size() - 1).getCreatetime();
            temp = eventDate.substring(0, 10);
        }
        for (String s : items_log) {
            CalendarLog eve = new CalendarLog();
            if (!s.substring(0, 10).equals(temp)) {
                eve.setCreatetime(s);
                eve.setTimeType(1);
                mCalendarLogListr.add(eve);
            }
        }
        items_log.clear();
    }

    /**
     * Event mode adds a hint for each listed day; log mode with a non-empty list clears hints for
     * all 31 days. A null or empty list does nothing.
     */
    private void handleDateTimeRsp(List<String> datetime, String type) {
        if (datetime != null && datetime.size() > 0 && type.equals(SELECTED_EVE)) {
            for (String s : datetime) {
                // Takes the two characters after the last dash. For a string ending in -05 this
                // gives 05, the leading zero is dropped, and day 5 gets a hint.
                String day = s.substring(s.lastIndexOf("-") + 1, s.lastIndexOf("-") + 3);
                if (day.contains("0") && day.indexOf("0") == 0) {
                    day = day.replace("0", "");
                }
                int todO = Integer.parseInt(day);
                slSchedule.addTaskHint(todO);
            }
        } else if (datetime != null && datetime.size() > 0 && type.equals(SELECTED_LOG)) {
            slSchedule.removeTaskHints(dateList);
        }
    }

    /**
     * Clears the stored types, then reloads them from the data array, keeping only the entries
     * whose isIs_default returns true.
     */
    private void getEventType() {
        if (eventTypes.size() > 0) {
            eventTypes.clear();
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ApiContainer.API_HOST)
                .append("/api/calendarevent/eventtype/");
        HttpManager.get(stringBuffer.toString(), null, this, new HttpManager.OnResponse<ArrayList<EventType.DataBean>>() {
            @Override
            public ArrayList<EventType.DataBean> analyseResult(String response) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                JsonArray jsonlists = jsonObject.get("data").getAsJsonArray();
                List<EventType.DataBean> lists = Arrays.asList(JsonUtils.fromJson(jsonlists, EventType.DataBean[].class));
                ArrayList<EventType.DataBean> rsp = new ArrayList<>(lists);
                return rsp;
            }

            @Override
            public void onSuccess(ArrayList<EventType.DataBean> data) {
                if (data != null && data.size() > 0) {
                    for (EventType.DataBean d : data) {
                        if (d.isIs_default()) {
                            eventTypes.add(d);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts a new log with the given content and an empty parent_log. Any non-empty status in the
     * reply queues a log reload from page 1; a reply without status gives null, and no reload
     * follows.
     */
    private void creatCenterLog(String logCnt) {
        String url = ApiContainer.API_HOST + "/api/calendarevent/centerlog/";
        JsonObject jsonInput = new JsonObject();
        jsonInput.addProperty("content", logCnt);
        jsonInput.addProperty("parent_log", "");
        HttpManager.post(url, jsonInput, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                if (jsonObject.has("status")) {
                    String result = jsonObject.get("status").getAsString();
                    return result;
                } else {
                    return null;
                }

            }

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    mHandler.sendEmptyMessage(MSG_REFRESH_CALENDAR_CENTER_LOG);
                }
            }
        });
    }

    /**
     * Sorts events by start time after replacing T and Z with spaces. The ordering, including how
     * time type 1 rows are placed, comes from DateUtil.isCalendarDateOneBigger; synchronized locks
     * on the activity.
     */
    private synchronized void sortActivityListEventByTime() {
        Collections.sort(mCalendarActListr, new Comparator<CalendarEve>() {
            @Override
            public int compare(CalendarEve lhs, CalendarEve rhs) {
                int ret = 0;
                String dlstart = lhs.getDate_start();
                String drstart = rhs.getDate_start();
                dlstart = dlstart.replace("T", " ").replace("Z", " ");
                drstart = drstart.replace("T", " ").replace("Z", " ");
                int dalt = lhs.getTimeType();
                int darts = rhs.getTimeType();
                ret = DateUtil.isCalendarDateOneBigger(dlstart, drstart, dalt, darts, 0);
                return ret;
            }
        });
    }

    /**
     * Same approach as the event sort, applied to creation time and with a last argument of 1.
     */
    private synchronized void sortActivityListCenterLogByTime() {
        Collections.sort(mCalendarLogListr, new Comparator<CalendarLog>() {
            @Override
            public int compare(CalendarLog lhs, CalendarLog rhs) {
                String dlstart = lhs.getCreatetime();
                String drstart = rhs.getCreatetime();
                dlstart = dlstart.replace("T", " ").replace("Z", " ");
                drstart = drstart.replace("T", " ").replace("Z", " ");
                int dalt = lhs.getTimeType();
                int darts = rhs.getTimeType();
                return DateUtil.isCalendarDateOneBigger(dlstart, drstart, dalt, darts, 1);
            }
        });
    }

    @Override
    public void onPageChange(int direction, int year, int month) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every day hint from slSchedule when the activity is destroyed.
        slSchedule.removeTaskHints(dateList);
    }

    /**
     * Leave start dates, merged into the event hint dates in getActivityData.
     */
    private List<String> items_leave = new ArrayList<>();

    /**
     * Turns leave records into CalendarEve rows with a fixed color and type title, the teacher
     * name as title and the leave type as description. It returns those rows and also refills
     * items_leave with their from dates.
     */
    private List<CalendarEve> transforData(List<CalendarEve.LeaveBean> leaveList) {
        if (items_leave != null && items_leave.size() > 0) {
            items_leave.clear();
        }
        List<CalendarEve> mlist = new ArrayList<>();
        for (CalendarEve.LeaveBean bean : leaveList) {
            CalendarEve eve = new CalendarEve();
            eve.setDate_start(bean.getFrom_date());
            eve.setDate_end(bean.getTo_date());
            CalendarEve.TypeBean typeBean = new CalendarEve.TypeBean();
            typeBean.setColor("#DDA225");
            typeBean.setTitle("请假申请");
            eve.setType(typeBean);
            eve.setTitle(bean.getTeacher_name());
            eve.setDescribe(bean.getLeave_type());
            eve.setHalf_day(bean.getDay_type());
            mlist.add(eve);
            items_leave.add(bean.getFrom_date());
        }
        return mlist;
    }

}
