/*
 * Runs a daily health check-in screen: it fetches per-person entries for students, guardians and
 * other guardians, shows each group in its own list for editing, checks that every entry is
 * complete, and posts all three groups back. After the layout is bound, the temperature options
 * are built, the three adapters are wired to three shared lists, and the fetch runs last so that
 * it fills lists the adapters already observe. Taps and text edits change the list entries in
 * place, the temperature picker writes into the same entries, and the submit step serializes those
 * same objects. A RefreshEvent starts the fetch again, which replaces the contents of all three
 * lists.
 */
package com.zenvetia.diibear.module.epidemic_clock;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.epidemic.DailyInfoModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.epidemic_clock.adapter.CommitDailyInfoAdapter;
import com.zenvetia.diibear.module.epidemic_clock.event.RefreshEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.Dialog.CardSuccessDialog;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the three groups on one scrolling page; a RefreshEvent delivered on the main thread
 * reloads the server data.
 */
public class CommitDailyInfoActivity extends BaseActivity {

    @BindView(R.id.rv_home_list)
    RecyclerView rvHomeList;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rv_home_list_group)
    RecyclerView rv_home_list_group;
    @BindView(R.id.rv_home_list_group_other)
    RecyclerView rv_home_list_group_other;
    @BindView(R.id.scroll_all)
    ScrollView scrollAll;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * One adapter per group, each built over its own list below; they are created in initRecycle
     * and must exist before the fetch's success callback notifies them.
     */
    private CommitDailyInfoAdapter commitDailyInfoAdapter,groupCommitDailyInfoAdapter,otherGroupCommitAdapter;

    /**
     * A new picker is built each time a temperature field is tapped; the submit and cancel buttons
     * of its custom layout reach it through this field.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Whole-degree choices for the first picker wheel, filled once by initTempureData.
     */
    private List<Integer> temptureList = new ArrayList<>();
    /**
     * Decimal suffixes for the second wheel, kept as strings so a choice can be joined to a whole
     * degree before parsing.
     */
    private List<String> temptureFloatList = new ArrayList<>();
    /**
     * Last picked wheel positions, shared by every row of all three groups, so the picker reopens
     * at whatever value was chosen last.
     */
    private int selectOptions1,selectOptions2;
    /**
     * Each list is passed by reference to its adapter, so the code only clears and refills it and
     * never assigns a new list; replacing the object would leave the adapter showing stale rows.
     */
    private ArrayList<DailyInfoModel.GuardiansBean> studentList = new ArrayList<>();
    /**
     * Guardian entries; they are sent under the "guardians" key.
     */
    private ArrayList<DailyInfoModel.GuardiansBean> groupList = new ArrayList<>();
    /**
     * Other-guardian entries; they are sent under the "other_guardians" key.
     */
    private ArrayList<DailyInfoModel.GuardiansBean> otherGroupList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_daily_info;
    }

    @Override
    protected void onBindFinish() {
        // The super call runs first, before the title and lists are set up.
        super.onBindFinish();
        titleBar.setTitle(R.string.string_yiqing_title_daily);
        // Must run before any picker is shown, because the picker reads both option lists.
        initTempureData();
        initRecycle();
        // Runs after initRecycle, because its success callback notifies the three adapters created
        // there.
        getDefaultInfo();
    }

    private void getDefaultInfo() {
        // The loading dialog is closed in onCompleted.
        showLoadDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        ArrayMap<String, String> cookies = new ArrayMap<>();
        try {
            // Builds the Cookie header for the same path as the request; if that throws, the error
            // is only printed and the request still goes out without the header.
            cookies.put("Cookie", HttpManager.cookieHeader(act, ApiContainer.API_HOST + "/api/healthupdate/app/temperature_info/"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.get("/api/healthupdate/app/temperature_info/", cookies, params, act, new HttpManager.OnResponse<DailyInfoModel>() {
            @Override
            public DailyInfoModel analyseResult(String data) {
                // Parses the response body straight into a DailyInfoModel.
                return JsonUtils.fromJson(data, DailyInfoModel.class);
            }

            @Override
            public void onSuccess(DailyInfoModel data) {
                // All three lists are cleared before they are refilled, so a reload replaces the
                // entries, and any unsent edits are lost instead of duplicated.
                studentList.clear();
                groupList.clear();
                otherGroupList.clear();
                // A null body leaves the lists cleared; the adapter notices and the label changes
                // below happen only for a non-null body.
                if(null != data) {
                    // Each group is copied only when its array is present, so a missing array
                    // leaves that group empty.
                    if(null != data.getStudents()) {
                        studentList.addAll(data.getStudents());
                    }
                    if(null != data.getGuardians()) {
                        groupList.addAll(data.getGuardians());
                    }
                    if(null != data.getOther_guardians()) {
                        otherGroupList.addAll(data.getOther_guardians());
                    }
                    commitDailyInfoAdapter.notifyDataSetChanged();
                    groupCommitDailyInfoAdapter.notifyDataSetChanged();
                    otherGroupCommitAdapter.notifyDataSetChanged();
                    // An empty update time selects the first-submit label and hides the notice.
                    // Otherwise the earlier time is formatted into the resubmit notice and the
                    // button gets the alternate label.
                    if(StringUtil.isEmpty(data.getUpdate_time())) {
                        tv_1.setVisibility(View.GONE);
                        tvCommit.setText(R.string.string_epidemic_daily_commit);
                    } else {
                        tv_1.setVisibility(View.VISIBLE);
                        tv_1.setText(String.format(getResources().getString(R.string.string_re_commit), data.getUpdate_time()));
                        tvCommit.setText(R.string.string_epidemic_daily_commit2);
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Closes the dialog opened at the start of getDefaultInfo.
                cancelLoadDialog();
            }
        });
    }

    // Whole degrees 35..41 and decimal parts .0...9 for the picker
    private void initTempureData() {
        // Ten passes add ".0" to ".9"; only the first seven also add a whole degree, so start goes
        // 35, 36 … 41. Calling this again would append duplicates, because the lists are never
        // cleared.
        int start = 35;
        for(int i = 0;i < 10;i++) {
            temptureFloatList.add("."+i);
            if(i<7){
                temptureList.add(start);
                start++;
            }
        }
    }

    private void initRecycle() {
        // Each group gets its own layout manager, because a RecyclerView cannot share one with
        // another.
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setStackFromEnd(true);
        rvHomeList.setLayoutManager(ms);
        // Nested scrolling is turned off so that the lists move with the outer ScrollView.
        rvHomeList.setNestedScrollingEnabled(false);
        // Every group uses the same row layout, so all three click handlers below check the same
        // view ids.
        commitDailyInfoAdapter = new CommitDailyInfoAdapter(R.layout.item_epidemic_refresh,studentList,act);
        rvHomeList.setAdapter(commitDailyInfoAdapter);
        commitDailyInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes studentList directly, because this adapter was built over that
                // list.
                switch (view.getId()) {
                    case R.id.tv_temperature:
                        // Type 1 tells the picker to write into studentList.
                        showTempurePicker(position,1);
                        break;
                    case R.id.ll_pass_no:
                        // The yes/no answer to "any symptoms" is stored as a Boolean; until one of
                        // these is tapped it stays null, and commit rejects the entry.
                        studentList.get(position).setHas_symptom(false);
                        commitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_pass_yes:
                        studentList.get(position).setHas_symptom(true);
                        commitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_cough:
                        // The symptom toggles have three states: an unset (null) or false flag
                        // becomes true, and a true flag becomes false, so the first tap always
                        // turns a symptom on.
                        if(studentList.get(position).getHas_cough() == null) {
                            studentList.get(position).setHas_cough(true);
                        } else if(!studentList.get(position).getHas_cough()){
                            studentList.get(position).setHas_cough(true);
                        } else {
                            studentList.get(position).setHas_cough(false);
                        }
                        // A full data-set refresh redraws every row so that each row shows the new
                        // flag.
                        commitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_breath:
                        if(studentList.get(position).getHas_dyspnea() == null) {
                            studentList.get(position).setHas_dyspnea(true);
                        } else if(!studentList.get(position).getHas_dyspnea()){
                            studentList.get(position).setHas_dyspnea(true);
                        } else {
                            studentList.get(position).setHas_dyspnea(false);
                        }
                        commitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_fire:
                        if(studentList.get(position).getIs_fever() == null) {
                            studentList.get(position).setIs_fever(true);
                        } else if(!studentList.get(position).getIs_fever()){
                            studentList.get(position).setIs_fever(true);
                        } else {
                            studentList.get(position).setIs_fever(false);
                        }
                        commitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_other:
                        if(studentList.get(position).getHas_other_symptom() == null) {
                            studentList.get(position).setHas_other_symptom(true);
                        } else if(!studentList.get(position).getHas_other_symptom()){
                            studentList.get(position).setHas_other_symptom(true);
                        } else {
                            studentList.get(position).setHas_other_symptom(false);
                        }
                        commitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        commitDailyInfoAdapter.setOnTextChangedListener(new CommitDailyInfoAdapter.OnTextChangedListener() {
            @Override
            public void onTextChanged(View view, int position,String content,boolean isFocused){
                switch (view.getId()) {
                    case R.id.et_other_info:
                        studentList.get(position).setOther_symptom_desc(content);
                        return;
                    case R.id.tv_daily_address:
                        // The location is required: an entry with an empty location fails the
                        // check on commit.
                        studentList.get(position).setLocation(content);
                        return ;
                }
            }
        });

        // The guardian list is set up the same way as the student list, with type 2 for the picker
        // and groupList as the backing data.
        LinearLayoutManager ms1 = new LinearLayoutManager(this);
        ms.setStackFromEnd(true);
        rv_home_list_group.setLayoutManager(ms1);
        rv_home_list_group.setNestedScrollingEnabled(false);
        groupCommitDailyInfoAdapter = new CommitDailyInfoAdapter(R.layout.item_epidemic_refresh,groupList,act);
        rv_home_list_group.setAdapter(groupCommitDailyInfoAdapter);
        groupCommitDailyInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_temperature:
                        // Type 2 tells the picker to write into groupList.
                        showTempurePicker(position,2);
                        break;
                    case R.id.ll_pass_no:
                        groupList.get(position).setHas_symptom(false);
                        groupCommitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_pass_yes:
                        groupList.get(position).setHas_symptom(true);
                        groupCommitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_cough:
                        if(groupList.get(position).getHas_cough() == null) {
                            groupList.get(position).setHas_cough(true);
                        } else if(!groupList.get(position).getHas_cough()){
                            groupList.get(position).setHas_cough(true);
                        } else {
                            groupList.get(position).setHas_cough(false);
                        }
                        groupCommitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_breath:
                        if(groupList.get(position).getHas_dyspnea() == null) {
                            groupList.get(position).setHas_dyspnea(true);
                        } else if(!groupList.get(position).getHas_dyspnea()){
                            groupList.get(position).setHas_dyspnea(true);
                        } else {
                            groupList.get(position).setHas_dyspnea(false);
                        }
                        groupCommitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_fire:
                        if(groupList.get(position).getIs_fever() == null) {
                            groupList.get(position).setIs_fever(true);
                        } else if(!groupList.get(position).getIs_fever()){
                            groupList.get(position).setIs_fever(true);
                        } else {
                            groupList.get(position).setIs_fever(false);
                        }
                        groupCommitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_other:
                        if(groupList.get(position).getHas_other_symptom() == null) {
                            groupList.get(position).setHas_other_symptom(true);
                        } else if(!groupList.get(position).getHas_other_symptom()){
                            groupList.get(position).setHas_other_symptom(true);
                        } else {
                            groupList.get(position).setHas_other_symptom(false);
                        }
                        groupCommitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Stores description and location text from guardian rows into groupList.
        groupCommitDailyInfoAdapter.setOnTextChangedListener(new CommitDailyInfoAdapter.OnTextChangedListener() {
            @Override
            public void onTextChanged(View view, int position,String content,boolean isFocused){
                switch (view.getId()) {
                    case R.id.et_other_info:
                        groupList.get(position).setOther_symptom_desc(content);
                        return;
                    case R.id.tv_daily_address:
                        groupList.get(position).setLocation(content);
                        return ;
                }
            }
        });

        // The other-guardian list is set up the same way, with type 3 and otherGroupList as the
        // backing data.
        LinearLayoutManager ms2 = new LinearLayoutManager(this);
        ms.setStackFromEnd(true);
        rv_home_list_group_other.setLayoutManager(ms2);
        rv_home_list_group_other.setNestedScrollingEnabled(false);
        otherGroupCommitAdapter = new CommitDailyInfoAdapter(R.layout.item_epidemic_refresh,otherGroupList,act);
        rv_home_list_group_other.setAdapter(otherGroupCommitAdapter);
        otherGroupCommitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_temperature:
                        // Type 3 tells the picker to write into otherGroupList.
                        showTempurePicker(position,3);
                        break;
                    case R.id.ll_pass_no:
                        otherGroupList.get(position).setHas_symptom(false);
                        otherGroupCommitAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_pass_yes:
                        otherGroupList.get(position).setHas_symptom(true);
                        otherGroupCommitAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_cough:
                        if(otherGroupList.get(position).getHas_cough() == null) {
                            otherGroupList.get(position).setHas_cough(true);
                        } else if(!otherGroupList.get(position).getHas_cough()){
                            otherGroupList.get(position).setHas_cough(true);
                        } else {
                            otherGroupList.get(position).setHas_cough(false);
                        }
                        otherGroupCommitAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_breath:
                        if(otherGroupList.get(position).getHas_dyspnea() == null) {
                            otherGroupList.get(position).setHas_dyspnea(true);
                        } else if(!otherGroupList.get(position).getHas_dyspnea()){
                            otherGroupList.get(position).setHas_dyspnea(true);
                        } else {
                            otherGroupList.get(position).setHas_dyspnea(false);
                        }
                        otherGroupCommitAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_fire:
                        if(otherGroupList.get(position).getIs_fever() == null) {
                            otherGroupList.get(position).setIs_fever(true);
                        } else if(!otherGroupList.get(position).getIs_fever()){
                            otherGroupList.get(position).setIs_fever(true);
                        } else {
                            otherGroupList.get(position).setIs_fever(false);
                        }
                        otherGroupCommitAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_other:
                        if(otherGroupList.get(position).getHas_other_symptom() == null) {
                            otherGroupList.get(position).setHas_other_symptom(true);
                        } else if(!otherGroupList.get(position).getHas_other_symptom()){
                            otherGroupList.get(position).setHas_other_symptom(true);
                        } else {
                            otherGroupList.get(position).setHas_other_symptom(false);
                        }
                        otherGroupCommitAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Stores description and location text from other-guardian rows into otherGroupList.
        otherGroupCommitAdapter.setOnTextChangedListener(new CommitDailyInfoAdapter.OnTextChangedListener() {
            @Override
            public void onTextChanged(View view, int position,String content,boolean isFocused){
                switch (view.getId()) {
                    case R.id.et_other_info:
                        otherGroupList.get(position).setOther_symptom_desc(content);
                        return;
                    case R.id.tv_daily_address:
                        otherGroupList.get(position).setLocation(content);
                        return ;
                }
            }
        });
    }

    // type: 1 = students, 2 = guardians, 3 = other guardians; 37.3 and above marks fever
    private void showTempurePicker(int position,int type) {
        // Hides the soft keyboard first, so a focused location or description field does not leave
        // it covering the picker.
        closeKeyboard();
        pvCustomOptions = new OptionsPickerBuilder(act, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Keeps the chosen positions so the next picker, for any row, opens at this value.
                selectOptions1 = options1;
                selectOptions2 = option2;
                // position is the row index within the list chosen by type; any type other than 1
                // to 3 matches no case, so nothing is stored.
                switch (type) {
                    case 1:
                        // The value is built by joining strings and then parsing: options1 = 2
                        // gives 37 and option2 = 3 gives ".3", so "37" + ".3" = "37.3" parses to
                        // 37.3.
                        studentList.get(position).setTemperature(Double.parseDouble(temptureList.get(options1)+temptureFloatList.get(option2)));
                        // 37.3 parses to the same double as the literal, so picking exactly 37.3
                        // counts as fever. The flags are only ever set here: choosing a lower
                        // value later does not clear has_symptom or is_fever.
                        if(Double.parseDouble(temptureList.get(options1)+temptureFloatList.get(option2)) >= 37.3) {
                            studentList.get(position).setHas_symptom(true);
                            studentList.get(position).setIs_fever(true);
                        }
                        commitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        // The same store and fever rule as case 1, applied to guardians.
                        groupList.get(position).setTemperature(Double.parseDouble(temptureList.get(options1)+temptureFloatList.get(option2)));
                        if(Double.parseDouble(temptureList.get(options1)+temptureFloatList.get(option2)) >= 37.3) {
                            groupList.get(position).setHas_symptom(true);
                            groupList.get(position).setIs_fever(true);
                        }
                        groupCommitDailyInfoAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        // The same store and fever rule as case 1, applied to other guardians.
                        otherGroupList.get(position).setTemperature(Double.parseDouble(temptureList.get(options1)+temptureFloatList.get(option2)));
                        if(Double.parseDouble(temptureList.get(options1)+temptureFloatList.get(option2)) >= 37.3) {
                            otherGroupList.get(position).setHas_symptom(true);
                            otherGroupList.get(position).setIs_fever(true);
                        }
                        otherGroupCommitAdapter.notifyDataSetChanged();
                        break;
                }

            }
        })
                .setLayoutRes(R.layout.layout_select_window_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel buttons, so the
                        // picker's result is delivered only through them.
                        final Button tvSubmit = (Button) v.findViewById(R.id.btnSubmit);
                        tvSubmit.setText(getResources().getString(R.string.yes));
                        final Button ivCancel = (Button) v.findViewById(R.id.btnCancel);
                        tvSubmit.setTextColor(getResources().getColor(R.color.color_4bc57c));
                        ivCancel.setTextColor(getResources().getColor(R.color.gray));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to the select
                                // listener above, and only then is the picker dismissed; cancel
                                // just dismisses, so nothing is stored.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();

        // Every whole degree gets the same decimal list object, so the second wheel shows .0 to .9
        // whatever the first wheel shows.
        List<List<String>> temptureFloatTotalList = new ArrayList<>();
        for(int i = 0;i < temptureList.size();i++) {
            temptureFloatTotalList.add(temptureFloatList);
        }

        pvCustomOptions.setPicker(temptureList,temptureFloatTotalList);
        // Applies the last chosen positions, which start at 0 and 0, that is 35.0.
        pvCustomOptions.setSelectOptions(selectOptions1,selectOptions2);
        pvCustomOptions.show();
    }

    public void closeKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // The decor view stands in for the focused view; only its window token is needed. Before a
        // decor view exists this returns null and nothing is hidden.
        View currentFocus = getWindow().peekDecorView();
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    0);
        }
    }

    @OnClick({R.id.tv_refresh, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                // Opens DailyEpidemicActivity with isAdd set to false.
                Intent intent = new Intent(act,DailyEpidemicActivity.class);
                intent.putExtra("isAdd",false);
                act.startActivity(intent);
                break;
            case R.id.tv_commit:
                commitDailyInfo();
                break;
        }
    }

    // An entry is incomplete without temperature, location or symptom choice, or when symptoms are
    // claimed but none is picked, or "other" is picked without a description
    private void commitDailyInfo() {
        // One request body holds three arrays, one per group.
        JsonObject obj = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        JsonArray jsonArrayTeacher = new JsonArray();
        JsonArray jsonArray2 = new JsonArray();
        // Each flag stays true until an incomplete entry is found in its group.
        boolean groupTemp = true;
        boolean studentTemp = true;
        boolean otherTemp = true;
        // Guardians are checked first. Each complete entry is serialized into jsonArray; the first
        // incomplete one stops the loop, so the array may then be partial, but nothing is sent in
        // that case.
        for(DailyInfoModel.GuardiansBean stuBean : groupList) {
            // Through && binding tighter than ||, the symptom part reads: has_symptom true and (no
            // flag picked, or "other" picked with an empty description). Example: has_symptom
            // true, only cough true, gives no failure; only "other" true with a blank description
            // gives a failure.
            if(null == stuBean.getTemperature() || StringUtil.isEmpty(String.valueOf(stuBean.getTemperature())) || StringUtil.isEmpty(stuBean.getLocation()) || null==stuBean.getHas_symptom() || (stuBean.getHas_symptom() && ((null==stuBean.getHas_dyspnea() || !stuBean.getHas_dyspnea()) && (null==stuBean.getHas_cough() || !stuBean.getHas_cough()) && (null == stuBean.getIs_fever() || !stuBean.getIs_fever()) && (null == stuBean.getHas_other_symptom() || !stuBean.getHas_other_symptom()) ||(null!=stuBean.getHas_other_symptom() && stuBean.getHas_other_symptom()) && StringUtil.isEmpty(stuBean.getOther_symptom_desc())))) {
                groupTemp = false;
                break;
            } else {
                // Each entry is serialized by Gson into a JSON object, so its field names become
                // the keys the server receives.
                jsonArray.add((JsonObject) new Gson().toJsonTree(stuBean));
            }
        }

        // Student entries pass the same check and fill jsonArrayTeacher, which is sent under the
        // "students" key.
        for(DailyInfoModel.GuardiansBean stuBean : studentList) {
            if(null == stuBean.getTemperature() || StringUtil.isEmpty(String.valueOf(stuBean.getTemperature())) || StringUtil.isEmpty(stuBean.getLocation()) || null==stuBean.getHas_symptom() || (stuBean.getHas_symptom() && ((null==stuBean.getHas_dyspnea() || !stuBean.getHas_dyspnea()) && (null==stuBean.getHas_cough() || !stuBean.getHas_cough()) && (null == stuBean.getIs_fever() || !stuBean.getIs_fever()) && (null == stuBean.getHas_other_symptom() || !stuBean.getHas_other_symptom()) || (null!=stuBean.getHas_other_symptom() && stuBean.getHas_other_symptom()) && StringUtil.isEmpty(stuBean.getOther_symptom_desc())))) {
                studentTemp = false;
                break;
            } else {
                jsonArrayTeacher.add((JsonObject) new Gson().toJsonTree(stuBean));
            }
        }

        // Other-guardian entries pass the same check and fill jsonArray2.
        for(DailyInfoModel.GuardiansBean stuBean : otherGroupList) {
            if(null == stuBean.getTemperature() || StringUtil.isEmpty(String.valueOf(stuBean.getTemperature())) || StringUtil.isEmpty(stuBean.getLocation()) || null==stuBean.getHas_symptom() || (stuBean.getHas_symptom() && ((null==stuBean.getHas_dyspnea() || !stuBean.getHas_dyspnea()) && (null==stuBean.getHas_cough() || !stuBean.getHas_cough()) && (null == stuBean.getIs_fever() || !stuBean.getIs_fever()) && (null == stuBean.getHas_other_symptom() || !stuBean.getHas_other_symptom()) || (null!=stuBean.getHas_other_symptom() && stuBean.getHas_other_symptom()) && StringUtil.isEmpty(stuBean.getOther_symptom_desc())))) {
                otherTemp = false;
                break;
            } else {
                jsonArray2.add((JsonObject) new Gson().toJsonTree(stuBean));
            }
        }

        // A student problem is reported first, even when a guardian list also failed; guardians
        // and other guardians share one message. An empty group passes and is sent as an empty
        // array.
        if(!studentTemp) {
            showToast(R.string.string_student_info_hint);
            return;
        } else if(!groupTemp || !otherTemp) {
            showToast(R.string.string_group_info_hint);
            return;
        }

        // The keys map jsonArray2 to other_guardians, jsonArrayTeacher to students and jsonArray
        // to guardians.
        obj.add("other_guardians",jsonArray2);
        obj.add("students",jsonArrayTeacher);
        obj.add("guardians",jsonArray);
        showLoadDialog();
        HttpManager.post("/api/healthupdate/app/submit_temperature/", obj, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String data) {
                // The response body is not parsed; onSuccess receives null and uses only the fact
                // that it was called.
                return null;
            }

            @Override
            public void onSuccess(Object data) {
                // The activity stays open until the success dialog is confirmed.
                showSuccessDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void showSuccessDialog() {
        CardSuccessDialog.Builder builder = new CardSuccessDialog.Builder(act);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming the dialog closes this screen as well as the dialog.
                finish();
            }
        });
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChangedEvent(RefreshEvent event) {
        // Reloads from the server, replacing any unsent edits in all three lists.
        getDefaultInfo();
    }
}
