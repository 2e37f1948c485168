/*
 * Shows one term's assessment items for the current child, fetched from the server, and lets the
 * user narrow them by status tab, keyword and a start/end date range. The parsed reply fills
 * allItem, normalises each item's status and builds the status tabs in statusList. filterList then
 * rebuilds detailList from allItem using the shared criteria fields status, key, startDate and
 * endDate. Each control (tab popup, date popup, search box, pull-to-refresh) only changes those
 * fields and calls filterList again. The adapters must exist before the request is sent, which is
 * why onBindFinish creates them first.
 */
package com.zenvetia.diibear.module.assessment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AcademicStatus;
import com.zenvetia.diibear.model.SubjectInfo;
import com.zenvetia.diibear.model.TermInfo;
import com.zenvetia.diibear.module.assessment.adapter.StatisticsDetailAdapter;
import com.zenvetia.diibear.module.assessment.adapter.StatisticsStatusAdapter;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubjectStatisticsActivity extends BaseActivity {

    @BindView(R.id.text_level)
    TextView textLevel;
    @BindView(R.id.rl_level_pick)
    RelativeLayout rlLevelPick;
    @BindView(R.id.img_level_arrow)
    ImageView imgLevelArrow;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_search)
    EditText etSearch;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rv_detail)
    RecyclerView detailRV;
    @BindView(R.id.text_cancel)
    TextView ivSearch;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.srl_detail)
    SwipeRefreshLayout srlDetail;

    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.img_date_arrow)
    ImageView imgDateArrow;
    @BindView(R.id.rl_date_pick)
    RelativeLayout rlDatePick;

    /**
     * Term passed in the "bean" extra; its id selects which assessments the request returns, and
     * its name becomes the title.
     */
    private TermInfo.ResultsBean bean; //terminfo

    /**
     * Tabs for the status popup, rebuilt on each reply. Index 0 is the "All" tab whenever the
     * reply is non-empty, and the grouped lists are what inStatusGroup matches against.
     */
    private ArrayList<AcademicStatus> statusList; //diff status
    /**
     * The filtered rows. The same instance is handed to detailAdapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<SubjectInfo> detailList;
    /**
     * Tracks whether the level popup is open; the dismiss listener resets it to false.
     */
    private boolean levelPopShow = false;
    private boolean datePopShow = false; //默认不显示
    /**
     * Which bound the date picker edits: 0 writes startDate, 1 writes endDate.
     */
    private int dateSelectIndex = 0; //默认选择开始时间 0:开始日期 1:结束日期
    /**
     * True while the DatePicker panel inside the date popup is expanded (scaleY 1). Only
     * changeDatePickLayout sets it, and clicks use it to decide whether to collapse the panel or
     * dismiss the whole popup.
     */
    private boolean llDatePickShow = false;
    /**
     * Compared with dateSelectIndex so that tapping the already active bound a second time
     * collapses the panel.
     */
    private int lastDateIndex = 0; //上一次选择的dateIndex,默认为0:开始日期

    private StatisticsStatusAdapter statusAdapter;
    private StatisticsDetailAdapter detailAdapter;

    private PopupWindow levelPickPop;
    private PopupWindow datePickPop;

    @BindColor(R.color.title_bg_color)
    int activeColor; //选择后颜色
    @BindColor(R.color.color_666666)
    int normalColor; //恢复后颜色

    @BindColor(R.color.title_bg_color)
    int titleColor;
    @BindColor(R.color.color_FD7751)
    int dateActiveColor; //选择后颜色
    @BindColor(R.color.color_666666)
    int dateNormalColor; //恢复后颜色
    /**
     * Moving the search bar to minus this height puts it just above its parent's top edge.
     */
    @BindDimen(R.dimen.dp33)
    int searchLayoutHeight;
    @BindDimen(R.dimen.dp10)
    int searchTopHeight;

    @BindDimen(R.dimen.dp330)
    int datePickHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_statistics;
    }

    @Override
    protected void onBindFinish() {
        // The caller must supply the term under "bean"; if bean is null the title is left unset.
        Bundle bundle = getIntent().getExtras();
        bean = bundle.getParcelable("bean");

        // Order matters: initWidgetEvent creates the lists and statusAdapter that
        // initLevelSelector and the response callbacks use, so the request is started last.
        animHideSearch();
        initWidgetProperty();
        initWidgetEvent();
        getStatistics();

    }

    /*
     * 隐藏 搜索框
     * */
    private void animHideSearch() {
        // Pivot at the top edge. The 1 ms animation places the bar at y = -searchLayoutHeight
        // almost at once, so it starts hidden until the title bar's search action slides it down.
        rlSearch.setPivotY(0);
        ObjectAnimator.ofFloat(rlSearch, "y", -searchLayoutHeight)
                .setDuration(1)
                .start();
    }

    private void getStatistics() {
        // Without a connection only a toast is shown and the lists stay empty.
        if (CommonUtils.isNetworkConnected()) {
            showLoadDialog();
            getDataFromServer();
        } else {
            PromptManager.showToast(R.string.open_network);
        }
    }


    private void getDataFromServer() {
        // The query combines the term id with the currently selected child's id; the reply is
        // parsed as a JSON array of SubjectInfo.
        HttpManager.get("/api/assessmentnames/assessmentlist/?ctly_id=" + bean.getId() +
                "&student_id=" + GlobalParams.currentChild.getId(), this, new HttpManager.OnResponse<ArrayList<SubjectInfo>>() {
            @Override
            public void onCompleted() {
                // Stops both the loading dialog and the refresh spinner. statusAdapter backs the
                // ListView in the level popup, so it is refreshed along with the rows.
                cancelLoadDialog();
                srlDetail.setRefreshing(false);
                statusAdapter.notifyDataSetChanged();
                detailAdapter.notifyDataSetChanged();
            }

            @Override
            public ArrayList<SubjectInfo> analyseResult(String json) {
                LogUtils.d(json);
                Type type = new TypeToken<ArrayList<SubjectInfo>>() {
                }.getType();
                // handleResult runs on the parsed list inside analyseResult, so allItem and
                // statusList are rebuilt from this reply before onSuccess resets the filters.
                ArrayList<SubjectInfo> result = JsonUtils.fromJson(json, type);
                handleResult(result);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<SubjectInfo> t) {
                //刷新后筛选条件恢复默认
                etSearch.setText("");
                // Every criterion goes back to empty, which filterList treats as no filter. The
                // tab highlight returns to index 0, the "All" tab, so the whole list shows after a
                // refresh.
                status = "";
                key = "";
                startDate = "";
                endDate = "";
                dateSelectIndex = 0;
                statusAdapter.setSelect(0); //全部
                // filterList rebuilds detailList from allItem, walking from the end. The shown
                // order is therefore the reverse of the server order that handleResult first
                // placed in detailList.
                filterList();
            }
        });

    }


    /*
     * 处理item显示
     * 判断方式是否为多选类型的评估点 , 如果是 , 中英文不需要区分 , 直接判断是否为空来确定 预设 N/A 值
     * */
    private void handleResultListStatus(ArrayList<SubjectInfo> list) {
        // Items with a non-empty all_status use free-form statuses. For them, an empty status
        // becomes "N/A", and so does one containing both "not" and "done" in any case, such as
        // "Not Done". For other items, only an empty status is changed, and it becomes "Not Done".
        // The objects are changed in place, so allItem, which holds references to the same
        // objects, sees the new values.
        for (int i = 0; i < list.size(); i++) {
            List<String> allstatus = list.get(i).getAll_status();
            String status = list.get(i).getStudent_assessment().getStatus();
            if (allstatus != null && allstatus.size() > 0) {
                if (TextUtils.isEmpty(status)) {
                    list.get(i).getStudent_assessment().setStatus("N/A");
                } else if (status.toLowerCase().contains("not") && status.toLowerCase().contains("done")) {
                    list.get(i).getStudent_assessment().setStatus("N/A");
                }
            } else {
                if (TextUtils.isEmpty(status)) {
                    list.get(i).getStudent_assessment().setStatus("Not Done");
                }
            }
        }
    }

    private void initWidgetProperty() {
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setCanSelectChild(false);

        // Slides the hidden search bar down to y = searchTopHeight over 300 ms; text_cancel
        // reverses this.
        titleBar.setRightAction(R.drawable.ic_assessment_search_right, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearch.setPivotY(0);
                ObjectAnimator.ofFloat(rlSearch, "y", searchTopHeight).setDuration(300).start();
            }
        });


        srlDetail.setColorSchemeColors(titleColor);
        // Pull-to-refresh calls getDataFromServer directly, so it skips the connectivity check and
        // loading dialog that getStatistics adds; onCompleted stops the spinner.
        srlDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataFromServer();
            }
        });


        if (bean != null) {
            titleBar.setTitle(bean.getName());
        }
    }

    private void initWidgetEvent() {
        //状态list显示的data
        statusList = new ArrayList<>();
        // Both lists must exist before the adapters, which are given these same instances.
        detailList = new ArrayList<>();

        statusAdapter = new StatisticsStatusAdapter(statusList);
        detailAdapter = new StatisticsDetailAdapter(detailList);

        detailRV.setAdapter(detailAdapter);
        detailAdapter.setEmView(tvNoData);

        detailRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailAdapter.setOnItemListener(new StatisticsDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, StatisticsDetailAdapter.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // position indexes the filtered detailList, not allItem, so the overview opened
                // matches the row tapped under the current filters. SubjectInfo is cast to
                // Parcelable so it can travel in the bundle.
                bundle.putParcelable("detail", (Parcelable) detailList.get(position));
                bundle.putString("title", titleBar.getTitle());
                Intent intent = new Intent(act, SubjectOverviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //search_edt
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's search action and a hardware Enter key both run the same path as
                // tapping the search icon. keyEvent can be null for IME actions, hence the null
                // check.
                if (i == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    imgSearch.performClick();
                    return true;
                }
                return false;
            }
        });

        /**
         * 状态选择pop
         */
        initLevelSelector();
        // The level popup is built here, after statusAdapter exists, because its ListView uses
        // that adapter.
        initDatePicker();


    }


    /**
     * 初始化时间选择pop
     */
    private void initDatePicker() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.layout_pop_date_select, null);
        // Full-screen popup: the translucent background and the root click handlers let taps on
        // the dimmed area close it.
        datePickPop = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout llStartDate = menuView.findViewById(R.id.ll_start_date);
        LinearLayout llEndDate = menuView.findViewById(R.id.ll_end_date);

        TextView textNoLimit = menuView.findViewById(R.id.text_no_limit);
        TextView textOk = menuView.findViewById(R.id.text_ok);
        final TextView textStartDate = menuView.findViewById(R.id.text_date_pick_start);
        final TextView textEndDate = menuView.findViewById(R.id.text_date_pick_end);
        final DatePicker datePicker = menuView.findViewById(R.id.date_picker);

        // A click on the view hierarchy's root dismisses the popup only while the picker panel is
        // collapsed.
        datePicker.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!llDatePickShow) {
                    datePickPop.dismiss();
                }
            }
        });

        // Blocks focus for the picker's children, so its inner text fields cannot take focus and
        // bring up the keyboard.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout llDatePick = menuView.findViewById(R.id.ll_date_pick);
        LinearLayout llDatePickRoot = menuView.findViewById(R.id.ll_date_pick_root);


        // Collapses the picker panel to zero height at start. With the pivot at its top, later
        // scaleY animations grow and shrink it from the top edge.
        ObjectAnimator.ofFloat(llDatePick, "scaleY", 0f)
                .setDuration(1)
                .start();

        llDatePick.setPivotY(0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.ll_start_date:

                        // Example: with the panel open on the start bound (index 0), tapping start
                        // again gives last 0 == current 0, so the panel collapses. Tapping end
                        // instead gives 0 != 1, so the panel stays open and only the highlight
                        // switches.
                        lastDateIndex = dateSelectIndex;
                        dateSelectIndex = 0;
                        if (llDatePickShow) {
                            if (lastDateIndex == dateSelectIndex) {
                                //如果相同,代表隐藏
                                changeDatePickLayout(llDatePick, 0f);
                            }
                        } else {
                            changeDatePickLayout(llDatePick, 1f);
                        }
                        textStartDate.setTextColor(dateActiveColor);
                        textEndDate.setTextColor(dateNormalColor);

                        break;

                    case R.id.ll_end_date:
                        lastDateIndex = dateSelectIndex;
                        dateSelectIndex = 1;
                        if (llDatePickShow) {
                            if (lastDateIndex == dateSelectIndex) {
                                //如果相同,代表隐藏
                                changeDatePickLayout(llDatePick, 0f);
                            }
                        } else {
                            changeDatePickLayout(llDatePick, 1f);
                        }
                        textStartDate.setTextColor(dateNormalColor);
                        textEndDate.setTextColor(dateActiveColor);
                        break;

                    case R.id.text_no_limit: //不限制,startDate,endDate 置空

                        // With the panel collapsed, this button just closes the popup. With it
                        // open, it clears only the bound being edited and re-filters at once.
                        if (!llDatePickShow) {
                            datePickPop.dismiss();
                            break;
                        }

                        if (dateSelectIndex == 0) { //startDate
                            startDate = "";
                            textStartDate.setText(R.string.no_limit);
                        } else { //endDate
                            endDate = "";
                            textEndDate.setText(R.string.no_limit);
                        }

                        changeDatePickLayout(llDatePick, 0f);
                        filterList();

                        break;
                    case R.id.text_ok:
                        // With the panel collapsed, the click is forwarded to the root. Because
                        // llDatePickShow is false, the root's handler then dismisses the popup.
                        if (!llDatePickShow) {
                            llDatePickRoot.performClick();
                            break;
                        }
                        int year = datePicker.getYear();
                        // DatePicker months are 0-based, hence +1. Month and day are zero-padded:
                        // month 3, day 5 gives "Y-03-05", and this string is what filterList
                        // passes to CommonUtils.afterDateStr.
                        int month = datePicker.getMonth() + 1;
                        int day = datePicker.getDayOfMonth();
                        String date = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);

                        if (dateSelectIndex == 0) {
                            startDate = date;
                            // The label shows CommonUtils.handleDate's text, while the padded
                            // string is kept for comparison.
                            textStartDate.setText(CommonUtils.handleDate(year, month, day));
                        } else {
                            endDate = date;
                            textEndDate.setText(CommonUtils.handleDate(year, month, day));
                        }

                        changeDatePickLayout(llDatePick, 0f);
                        filterList();

                        break;

                    case R.id.ll_date_pick_root:

                        // A tap on the dimmed area first collapses an open panel; a second tap
                        // closes the popup.
                        if (llDatePickShow) {
                            changeDatePickLayout(llDatePick, 0f);
                        } else {
                            datePickPop.dismiss();
                        }
                        break;

                }
            }
        };

        llDatePickRoot.setOnClickListener(clickListener);
        llStartDate.setOnClickListener(clickListener);
        llEndDate.setOnClickListener(clickListener);
        textNoLimit.setOnClickListener(clickListener);
        textOk.setOnClickListener(clickListener);

        // At build time both bounds are empty, so both labels read "no limit". The rl_date_pick
        // click repeats this because a refresh clears the bounds without touching these labels.
        if (TextUtils.isEmpty(startDate)) {
            textStartDate.setText(R.string.no_limit);
        }
        if (TextUtils.isEmpty(endDate)) {
            textEndDate.setText(R.string.no_limit);
        }
        datePickPop.setTouchable(true);
        datePickPop.setFocusable(true);
        datePickPop.setOutsideTouchable(true);
        datePickPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        datePickPop.setAnimationStyle(R.style.ChildSelectPopAnim);

        // However the popup is dismissed, the flag is reset and the filter bar's date colour and
        // arrow are restored.
        datePickPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                datePopShow = false;
                textDate.setTextColor(normalColor);
                imgDateArrow.setImageResource(R.drawable.ic_menu_arrow);
            }
        });
    }


    /**
     * @param view 设置的View
     * @param endY 最终的 scaleY, 1 为显示, 0 为隐藏
     */
    private void changeDatePickLayout(View view, float endY) {
        // Records the target state before animating, so llDatePickShow changes at once while the
        // 200 ms animation is still running. An endY of 1f counts as expanded; any other value
        // counts as collapsed.
        llDatePickShow = endY == 1f;
        ObjectAnimator.ofFloat(view, "scaleY", endY).setDuration(200).start();
    }

    private void initLevelSelector() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.layout_pop_level_select, null);
        levelPickPop = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        ListView listLevel = menuView.findViewById(R.id.list_level);
        // Shares statusAdapter, so the rows listed are the current statusList tabs.
        listLevel.setAdapter(statusAdapter);
        listLevel.setOnItemClickListener(itemClickListener);

        // Tapping the frame around the list dismisses the popup.
        FrameLayout flRoot = (FrameLayout) menuView.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                levelPickPop.dismiss();
            }
        });

        levelPickPop.setTouchable(true);
        levelPickPop.setFocusable(true);
        levelPickPop.setOutsideTouchable(true);
        levelPickPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        levelPickPop.setAnimationStyle(R.style.ChildSelectPopAnim);

        // As with the date popup, dismissal resets levelPopShow and the level label's colour and
        // arrow.
        levelPickPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                levelPopShow = false;
                textLevel.setTextColor(normalColor);
                imgLevelArrow.setImageResource(R.drawable.ic_menu_arrow);
            }
        });
    }


    /**
     * Filter criteria read by filterList; an empty string disables that criterion. status holds a
     * tab label, key holds the search text, and the dates hold the padded strings built in the
     * date popup.
     */
    String status = "";
    String key = "";
    String startDate = "";
    String endDate = "";

    //按筛选条件刷新列表
    private void filterList() {
        // Cleared in place because detailAdapter holds this same list.
        detailList.clear();

        // All four criteria must pass; any failed check skips the item.
        for (int i = allItem.size() - 1; i >= 0; i--) {
            SubjectInfo item = allItem.get(i);
            //0.0 是否通过 status  筛选
            if (!TextUtils.isEmpty(status)) {
                // The status is compared exactly against the tab's label, or the item must belong
                // to that tab's group. Items therefore only match once handleResultListStatus has
                // normalised empty statuses.
                if (!item.getStudent_assessment().getStatus().equals(status) && !inStatusGroup(item)) {
                    continue;
                }
            }
            //0.1 是否通过 key  筛选
            if (!TextUtils.isEmpty(key)) {
                // Case-sensitive substring match against the domain, the sub point or the learning
                // objective; one hit is enough.
                if (!item.getDevelopment_domain().contains(key)
                        && !item.getSub_point().contains(key)
                        && !item.getLearning_objective().contains(key)) {
                    continue;
                }
            }

            //0.2 是否通过 startDate  筛选
            if (!TextUtils.isEmpty(startDate)) {
                // With a start bound, items without a start date are dropped. Items with an end
                // date are dropped when afterDateStr(startDate, end_date) is positive. Items with
                // no end date are kept.
                if (TextUtils.isEmpty(item.getStudent_assessment().getStart_date())) {
                    continue;
                }
                if (!TextUtils.isEmpty(item.getStudent_assessment().getEnd_date())) {
                    if (CommonUtils.afterDateStr(startDate, item.getStudent_assessment().getEnd_date()) > 0) {
                        continue;
                    }
                }
            }
            //0.3 是否通过 endDate  筛选
            if (!TextUtils.isEmpty(endDate)) {
                // With an end bound, the item needs a start date and is dropped when
                // afterDateStr(start_date, endDate) is positive.
                if (TextUtils.isEmpty(item.getStudent_assessment().getStart_date())
                        || CommonUtils.afterDateStr(item.getStudent_assessment().getStart_date(), endDate) > 0) {
                    continue;
                }
            }
            //如果通过
            detailList.add(item);

        }
        detailAdapter.notifyDataSetChanged();

    }

    /**
     * True when the item is contained in the list of any tab whose label equals the current
     * status; every tab with that label is checked. In the fixed In Progress/Accomplished
     * grouping, items were placed after upper-casing and removing spaces, so they match their tab
     * through its list even where their text differs from the label.
     */
    private boolean inStatusGroup(SubjectInfo item) {
        for (AcademicStatus s : statusList) {
            if (s.getStatus().equals(status) && s.getList() != null && s.getList().contains(item)) {
                return true;
            }
        }
        return false;
    }

    @OnTextChanged(R.id.edit_search)
    void afterChanged(Editable s) {
        // Fires on every edit but acts only when the box becomes empty or whitespace-only. It then
        // clears the keyword and shows all rows that pass the other criteria. A non-empty keyword
        // is applied only by search().
        if (etSearch.getText().toString().trim().length() <= 0) {
            //清空所有搜索
            key = "";
            filterList();
        }
    }

    private synchronized void search() {
        // The raw text is used untrimmed; an empty box leaves refiltering to afterChanged.
        key = etSearch.getText().toString();

        if (!TextUtils.isEmpty(key)) {
            filterList();
        }
    }

    @OnClick({R.id.img_search, R.id.text_cancel, R.id.rl_level_pick, R.id.rl_date_pick})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                search();
                KeyBoardUtils.closeKeyboard(this, etSearch);
                break;
            case R.id.rl_level_pick:
                // Builds the popup only if it does not exist yet; initWidgetEvent normally creates
                // it.
                if (levelPickPop == null) {
                    initLevelSelector();
                }
                if (levelPopShow) {
                    levelPickPop.dismiss();
                } else {
                    textLevel.setTextColor(activeColor);
                    imgLevelArrow.setImageResource(R.drawable.ic_menu_up);
                    // On API level 24 the popup is placed just below rlFilter by absolute screen
                    // coordinates, using the cached position and height. Other levels anchor it
                    // with showAsDropDown.
                    if (Build.VERSION.SDK_INT == 24) {
                        obtainRlPickerLocHeight();
                        levelPickPop.showAtLocation(rlFilter, Gravity.NO_GRAVITY, 0, locationYOfFilterLayout + heightOfFilterLayout);
                    } else {
                        levelPickPop.showAsDropDown(rlFilter);
                    }
                }
                // Flipped after every click, whether the popup was just shown or dismissed.
                levelPopShow = !levelPopShow;
                break;

            case R.id.rl_date_pick:
                if (datePickPop == null) {
                    initDatePicker();
                }
                // Labels are refreshed before showing. The start bound is highlighted when it is
                // the active one, and any empty bound reads "no limit" again, which covers a
                // refresh that cleared the dates.
                View contentView = datePickPop.getContentView();
                if (dateSelectIndex == 0) {
                    ((TextView) contentView.findViewById(R.id.text_date_pick_start)).setTextColor(dateActiveColor);
                    ((TextView) contentView.findViewById(R.id.text_date_pick_end)).setTextColor(dateNormalColor);
                }

                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                    if (TextUtils.isEmpty(startDate)) {
                        ((TextView) contentView.findViewById(R.id.text_date_pick_start)).setText(R.string.no_limit);
                    }
                    if (TextUtils.isEmpty(endDate)) {
                        ((TextView) contentView.findViewById(R.id.text_date_pick_end)).setText(R.string.no_limit);
                    }
                }

                if (datePopShow) {
                    datePickPop.dismiss();
                } else {
                    textDate.setTextColor(activeColor);
                    imgDateArrow.setImageResource(R.drawable.ic_menu_up);

                    if (Build.VERSION.SDK_INT == 24) {
                        obtainRlPickerLocHeight();
                        datePickPop.showAtLocation(rlFilter, Gravity.NO_GRAVITY, 0, locationYOfFilterLayout + heightOfFilterLayout);
                    } else {
                        datePickPop.showAsDropDown(rlFilter);
                    }
                }
                datePopShow = !datePopShow;
                break;

            case R.id.text_cancel:
                rlSearch.setPivotY(0);
                // Clearing the text also fires afterChanged, which clears key and refilters before
                // the bar slides back up.
                etSearch.setText("");
                ObjectAnimator.ofFloat(rlSearch, "y", -searchLayoutHeight).setDuration(300).start();
                break;

        }
    }


    // 获取筛选布局的坐标高度
    private int locationYOfFilterLayout = -1;
    /**
     * -1 means not measured yet; each value is read once and then reused for later API 24 popups.
     */
    private int heightOfFilterLayout = -1;

    /**
     * Fills the cache lazily. The filter bar must already be laid out for getHeight and
     * getLocationOnScreen to return real values.
     */
    private void obtainRlPickerLocHeight() {
        // 获取rlFilter 在屏幕上的位置
        if (locationYOfFilterLayout < 0) {
            int[] location = new int[2];
            rlFilter.getLocationOnScreen(location);
            locationYOfFilterLayout = location[1];
        }
        if (heightOfFilterLayout < 0) {
            heightOfFilterLayout = rlFilter.getHeight();
        }
    }

    /**
     * The full parsed list from the last reply; filterList always starts from it.
     */
    private ArrayList<SubjectInfo> allItem = new ArrayList<>();

    /**
     * position indexes statusList. The "All" tab's label is matched case-insensitively against the
     * string resource and turned into an empty status, so it applies no status filter.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            statusAdapter.setSelect(position);

            detailList.clear();
            status = statusList.get(position).getStatus();

            if (status.equalsIgnoreCase(getString(R.string.all))) {
                status = "";
            }
            filterList();

            // Closes the popup after a choice; the dismiss listener resets levelPopShow.
            if (levelPickPop != null) {
                levelPickPop.dismiss();
            }

        }
    };

    /*
     * 解析结果
     * */
    private void handleResult(ArrayList<SubjectInfo> list) {
        // All three lists are cleared even when the parse result is null or empty, so no stale
        // rows or tabs remain.
        allItem.clear();

        statusList.clear();
        detailList.clear();

        if (list != null && list.size() > 0) {
            allItem.addAll(list);
            //处理item状态
            handleResultListStatus(list);

            // The "All" tab holds the whole list and is added first, so it sits at index 0.
            AcademicStatus all = new AcademicStatus();
            all.setStatus(getString(R.string.all));
            all.setList(list);
            statusList.add(all);

            // 添加 list 不同的状态值 手动添加
            //多选类型的评估点
            if (list.get(0).getAll_status() != null && list.get(0).getAll_status().size() > 0) {
                // The tab set depends only on the first item's all_status. Each label becomes a
                // tab except variants of "not done" ignoring spaces and case ("Not Done" becomes
                // "notdone"), because those items were turned into "N/A".
                List<String> allstatus = list.get(0).getAll_status();

                for (int j = 0; j < allstatus.size(); j++) {
                    String key = allstatus.get(j);
                    AcademicStatus statuss = new AcademicStatus();
                    statuss.setList(new ArrayList<SubjectInfo>());
                    statuss.setStatus(key);

                    // 记录状态 key
                    if (!statuss.getStatus().replaceAll(" ", "").equalsIgnoreCase("notdone")) {
                        statusList.add(statuss);
                    }
                }

                // Items now at "N/A" join no tab. Any other item is added to every tab whose label
                // equals its status exactly. A status not seen yet gets a new tab holding that
                // item, and later items with the same status find that new tab in the loop.
                for (int i = 0; i < list.size(); i++) {
                    SubjectInfo bean = list.get(i);
                    String statusKey = bean.getStudent_assessment().getStatus();
                    // 跳过 N/A 状态项目
                    if (statusKey.toUpperCase().equals("N/A")) {
                        continue;
                    }
                    boolean flag = false;
                    for (int j = 0; j < statusList.size(); j++) {
                        AcademicStatus statuss = statusList.get(j);

                        if (statuss.getStatus().equals(statusKey)) {
                            statuss.getList().add(bean);
                            flag = true;
                        }
                    }

                    if (!flag) {
                        //未记录状态 key
                        AcademicStatus tempStatus = new AcademicStatus();
                        tempStatus.setStatus(bean.getStudent_assessment().getStatus());
                        ArrayList<SubjectInfo> temp = new ArrayList<>();
                        temp.add(bean);
                        tempStatus.setList(temp);
                        statusList.add(tempStatus);
                    }
                }

            } else {
                // Items without all_status use two fixed tabs at indexes 1 and 2, right after
                // "All"; the grouping loop below addresses them by index.
                AcademicStatus inProgress = new AcademicStatus();
                inProgress.setStatus(getString(R.string.in_progress));
                inProgress.setList(new ArrayList<>());
                statusList.add(inProgress);

                AcademicStatus accomplished = new AcademicStatus();
                accomplished.setStatus(getString(R.string.accomplished));
                accomplished.setList(new ArrayList<>());
                statusList.add(accomplished);

                //非多选类型的评估点 , 按固定状态分组
                for (int i = 0; i < list.size(); i++) {
                    SubjectInfo bean = list.get(i);
                    // Upper-cased with spaces removed, so "In Progress" and "in progress" both
                    // give "INPROGRESS". Other statuses, such as the "Not Done" set earlier, join
                    // neither fixed group and show only under "All".
                    String status = bean.getStudent_assessment().getStatus().toUpperCase().replace(" ", "");

                    if (status.equals("INPROGRESS")) {
                        //添加进in_Progress的列表
                        statusList.get(1).getList().add(bean);
                    } else if (status.equals("ACCOMPLISHED")) {
                        statusList.get(2).getList().add(bean);
                    }
                }
            }

            // Shows every item in server order; onSuccess then rebuilds detailList through
            // filterList.
            detailList.addAll(list);
        }

    }

}
