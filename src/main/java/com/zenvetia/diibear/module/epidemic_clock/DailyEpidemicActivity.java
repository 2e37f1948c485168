/*
 * Collects a daily health form for a list of students and a list of guardians, loads its starting
 * data from the server, lets the user edit it in two RecyclerViews, and posts it back. An "isAdd"
 * intent extra picks the mode: in add mode the form is seeded from source_info and submitted to
 * register_info; otherwise it is seeded from show_info and submitted to edit_info. getDefaultInfo
 * fills childList and groupList, which the two adapters display directly, so every click handler
 * and text listener changes those shared lists in place and then refreshes the adapter. Submission
 * runs only after the iv_touch_yes toggle is on, and it runs validation that can stop it with a
 * toast before any request is sent.
 */
package com.zenvetia.diibear.module.epidemic_clock;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerUpBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerUpView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.epidemic.EpidemicInfoModel;
import com.zenvetia.diibear.model.epidemic.GetInfoModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.epidemic_clock.adapter.EpidemicGroupListAdapter;
import com.zenvetia.diibear.module.epidemic_clock.adapter.EpidemicListAdapter;
import com.zenvetia.diibear.module.epidemic_clock.event.RefreshEvent;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The two modes differ mainly in which identifiers travel with each row: add mode keeps student_id
 * and guardian_id, while edit mode keeps the server row id. The same id fields are read back when
 * the body is built in addInfo or editInfo.
 */
public class DailyEpidemicActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Shows childList through epidemicListAdapter. initRecycle sets its layout manager and its
     * listeners.
     */
    @BindView(R.id.rv_child_list)
    RecyclerView rvChildList;
    /**
     * Shows groupList through epidemicGroupListAdapter. This holds both the guardians from the
     * server and rows the user added.
     */
    @BindView(R.id.rv_home_list)
    RecyclerView rvHomeList;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    /**
     * Tapping this swaps its icon and flips promissSelect. The commit button does nothing until
     * that flag is true.
     */
    @BindView(R.id.iv_touch_yes)
    ImageView iv_touch_yes;
    @BindView(R.id.scroll_all)
    ScrollView scrollAll;
    /**
     * Handled in onViewClicked, which sends the form to addInfo or editInfo depending on isAdd.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Handled in onViewClicked, which asks the group adapter to append a row.
     */
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Created in initRecycle over childList. It raises item clicks and text changes, which the
     * listeners there write back into childList.
     */
    private EpidemicListAdapter epidemicListAdapter;
    /**
     * Created in initRecycle over groupList. It also provides addData and removeData, which change
     * groupList from tv_add and iv_delete.
     */
    private EpidemicGroupListAdapter epidemicGroupListAdapter;
    /**
     * One list instance shared with epidemicListAdapter. It is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the current rows.
     */
    private ArrayList<EpidemicInfoModel> childList = new ArrayList<>();
    /**
     * Shared with epidemicGroupListAdapter in the same way. On submit, rows are split by
     * isAddBySelf into the guardians array or the other_guardians array.
     */
    private ArrayList<EpidemicInfoModel> groupList = new ArrayList<>();
    /**
     * Flipped only by the iv_touch_yes click. While it is false, a tap on tv_commit returns
     * without validating or posting.
     */
    private boolean promissSelect = false;
    /**
     * The starting value matches the edit-mode endpoint. onBindFinish overwrites it on every
     * start, based on isAdd.
     */
    private String url = "/api/healthupdate/app/show_info/";
    /**
     * Read once from the intent in onBindFinish, defaulting to false. It decides the load
     * endpoint, how the response is mapped, and whether commit calls addInfo or editInfo.
     */
    private boolean isAdd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_epidemic;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(R.string.string_yiqing_title);
        // A caller that leaves out the extra gets edit mode.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        initRecycle();
        // Add mode loads source_info, which supplies only identity fields. Edit mode loads
        // show_info, which also carries the earlier answers.
        if (isAdd) {
            url = "/api/healthupdate/app/source_info/";
        } else {
            url = "/api/healthupdate/app/show_info/";
        }
        getDefaultInfo(url);

    }

    /**
     * Issues a GET on the given path with an empty parameter map and a Cookie header. It maps the
     * parsed GetInfoModel into EpidemicInfoModel rows, appending students to childList and
     * guardians to groupList. The load dialog opened here is closed in onCompleted.
     */
    private void getDefaultInfo(String url) {
        showLoadDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        ArrayMap<String, String> headers = new ArrayMap<>();
        try {
            // The cookie is looked up for the full address, API_HOST plus path, so it matches the
            // host the request goes to.
            headers.put("Cookie", HttpManager.cookieHeader(act, ApiContainer.API_HOST + url));
        } catch (Exception e) {
            // If the lookup throws, the error is only printed and the GET is still sent, just
            // without a Cookie header.
            e.printStackTrace();
        }
        HttpManager.get(url, headers, params, act, new HttpManager.OnResponse<GetInfoModel>() {
            @Override
            public GetInfoModel analyseResult(String s) {
                // Parses the raw body with JsonUtils into GetInfoModel. onSuccess checks for a
                // null result before using it.
                return JsonUtils.fromJson(s, GetInfoModel.class);
            }

            @Override
            public void onSuccess(GetInfoModel result) {
                // Both lists are emptied before refilling, so a repeated load replaces the rows
                // instead of appending duplicates.
                childList.clear();
                groupList.clear();
                if (result != null) {
                    // Add mode copies only identity fields. The answer fields such as hasPass,
                    // hasTouch and recentDoctorStatus keep whatever defaults EpidemicInfoModel
                    // starts with, and addInfo's checks of -1 apply to those values.
                    if (isAdd) {
                        if (result.getStudents() != null) {
                            ArrayList<GetInfoModel.StudentsBean> childListT = new ArrayList<>();
                            childListT.addAll(result.getStudents());
                            for (GetInfoModel.StudentsBean studentsBean : childListT) {
                                EpidemicInfoModel epidemicInfoModel = new EpidemicInfoModel();
                                // Add mode keeps student_id instead of the row id. addInfo sends
                                // it back under the "student_id" key.
                                epidemicInfoModel.setStudent_id(studentsBean.getStudent_id());
                                epidemicInfoModel.setAddress(studentsBean.getAddress());
                                epidemicInfoModel.setName(studentsBean.getName());
                                epidemicInfoModel.setKlass(studentsBean.getKlass());
                                childList.add(epidemicInfoModel);
                            }
                            // Each section refreshes its own adapter only when that section exists
                            // in the response.
                            epidemicListAdapter.notifyDataSetChanged();
                        }
                        if (result.getGuardians() != null) {
                            ArrayList<GetInfoModel.GuardiansBean> guardiansBeans = new ArrayList<>();
                            guardiansBeans.addAll(result.getGuardians());
                            for (GetInfoModel.GuardiansBean guardiansBean : guardiansBeans) {
                                EpidemicInfoModel epidemicInfoModel = new EpidemicInfoModel();
                                // guardian_id is kept here and sent back by addInfo as
                                // "guardian_id" for rows that are not self-added.
                                epidemicInfoModel.setGuardian_id(guardiansBean.getGuardian_id());
                                epidemicInfoModel.setRelationShip(guardiansBean.getRelationship());
                                epidemicInfoModel.setRelationNumber(guardiansBean.getPhone());
                                epidemicInfoModel.setRelationName(guardiansBean.getName());
                                groupList.add(epidemicInfoModel);
                            }
                            epidemicGroupListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Edit mode restores every answer so the form shows what was submitted
                        // before. Each server boolean becomes 1 for true and 0 for false, the same
                        // codes the yes/no buttons set.
                        if (result.getStudents() != null) {
                            ArrayList<GetInfoModel.StudentsBean> childListT = new ArrayList<>();
                            childListT.addAll(result.getStudents());
                            for (GetInfoModel.StudentsBean studentsBean : childListT) {
                                EpidemicInfoModel epidemicInfoModel = new EpidemicInfoModel();
                                // Edit mode keeps the server row id, which editInfo sends back as
                                // "id".
                                epidemicInfoModel.setId(studentsBean.getId());
                                epidemicInfoModel.setAddress(studentsBean.getAddress());
                                epidemicInfoModel.setName(studentsBean.getName());
                                epidemicInfoModel.setKlass(studentsBean.getKlass());
                                // For example, has_been_highrisk true gives hasPass 1. Validation
                                // then requires at least one of the trip fields below to be
                                // non-empty.
                                if (studentsBean.isHas_been_highrisk()) {
                                    epidemicInfoModel.setHasPass(1);
                                } else {
                                    epidemicInfoModel.setHasPass(0);
                                }
                                epidemicInfoModel.setPassCity(studentsBean.getCity());
                                // in_time becomes the pass start time and return_time the pass end
                                // time. The date picker writes the same two fields from rl_in_time
                                // and rl_out_time.
                                epidemicInfoModel.setPassStartTime(studentsBean.getIn_time());
                                epidemicInfoModel.setPassEndTime(studentsBean.getReturn_time());
                                epidemicInfoModel.setTransportation(studentsBean.getTransportation());
                                epidemicInfoModel.setTransportationNumber(studentsBean.getTransportation_number());
                                if (studentsBean.isHas_touch()) {
                                    epidemicInfoModel.setHasTouch(1);
                                } else {
                                    epidemicInfoModel.setHasTouch(0);
                                }
                                epidemicInfoModel.setTouchName(studentsBean.getTouch_name());
                                epidemicInfoModel.setTouchAddress(studentsBean.getTouch_address());
                                epidemicInfoModel.setTouchPhone(studentsBean.getTouch_phone());
                                if (studentsBean.isVaccinated()) {
                                    epidemicInfoModel.setHasVaccinated(1);
                                } else {
                                    epidemicInfoModel.setHasVaccinated(0);
                                }
                                epidemicInfoModel.setNot_vaccinated_reason(studentsBean.getNot_vaccinated_reason());
                                // has_been_hospital is stored as the integer status code. The
                                // click handlers set it to 1 for home, 2 for doctor or 3 for
                                // isolate.
                                epidemicInfoModel.setRecentDoctorStatus(studentsBean.getHas_been_hospital());
                                childList.add(epidemicInfoModel);
                            }
                            epidemicListAdapter.notifyDataSetChanged();
                        }
                        if (result.getGuardians() != null) {
                            ArrayList<GetInfoModel.GuardiansBean> guardiansBeans = new ArrayList<>();
                            guardiansBeans.addAll(result.getGuardians());
                            for (GetInfoModel.GuardiansBean guardiansBean : guardiansBeans) {
                                EpidemicInfoModel epidemicInfoModel = new EpidemicInfoModel();
                                // Guardians from the guardians section keep addBySelf at its
                                // default. On submit they go to the "guardians" array.
                                epidemicInfoModel.setId(guardiansBean.getId());
                                epidemicInfoModel.setRelationShip(guardiansBean.getRelationship());
                                epidemicInfoModel.setRelationNumber(guardiansBean.getPhone());
                                epidemicInfoModel.setRelationName(guardiansBean.getName());
                                if (guardiansBean.isHas_been_highrisk()) {
                                    epidemicInfoModel.setHasPass(1);
                                } else {
                                    epidemicInfoModel.setHasPass(0);
                                }
                                epidemicInfoModel.setPassCity(guardiansBean.getCity());
                                epidemicInfoModel.setPassStartTime(guardiansBean.getIn_time());
                                epidemicInfoModel.setPassEndTime(guardiansBean.getReturn_time());
                                epidemicInfoModel.setTransportation(guardiansBean.getTransportation());
                                epidemicInfoModel.setTransportationNumber(guardiansBean.getTransportation_number());
                                if (guardiansBean.isHas_touch()) {
                                    epidemicInfoModel.setHasTouch(1);
                                } else {
                                    epidemicInfoModel.setHasTouch(0);
                                }
                                epidemicInfoModel.setTouchName(guardiansBean.getTouch_name());
                                epidemicInfoModel.setTouchAddress(guardiansBean.getTouch_address());
                                epidemicInfoModel.setTouchPhone(guardiansBean.getTouch_phone());
                                if (guardiansBean.isVaccinated()) {
                                    epidemicInfoModel.setHasVaccinated(1);
                                } else {
                                    epidemicInfoModel.setHasVaccinated(0);
                                }
                                epidemicInfoModel.setNot_vaccinated_reason(guardiansBean.getNot_vaccinated_reason());
                                epidemicInfoModel.setRecentDoctorStatus(guardiansBean.getHas_been_hospital());
                                groupList.add(epidemicInfoModel);
                            }
                            epidemicGroupListAdapter.notifyDataSetChanged();
                        }
                        // The other_guardians section is read only in edit mode, and its rows go
                        // into the same groupList as the regular guardians.
                        if (result.getOther_guardians() != null) {
                            ArrayList<GetInfoModel.OtherGuardiansBean> otherGuardiansBeans = new ArrayList<>();
                            otherGuardiansBeans.addAll(result.getOther_guardians());
                            for (GetInfoModel.OtherGuardiansBean guardiansBean : otherGuardiansBeans) {
                                EpidemicInfoModel epidemicInfoModel = new EpidemicInfoModel();
                                // Marking the row as self-added sends it to the "other_guardians"
                                // array on submit instead of "guardians".
                                epidemicInfoModel.setAddBySelf(true);
                                // The server id is kept so editInfo can send it back for existing
                                // rows. editInfo sends 0 instead only for rows flagged isNewAdd.
                                epidemicInfoModel.setId(guardiansBean.getId());
                                epidemicInfoModel.setRelationShip(guardiansBean.getRelationship());
                                epidemicInfoModel.setRelationNumber(guardiansBean.getPhone());
                                epidemicInfoModel.setRelationName(guardiansBean.getName());
                                if (guardiansBean.isHas_been_highrisk()) {
                                    epidemicInfoModel.setHasPass(1);
                                } else {
                                    epidemicInfoModel.setHasPass(0);
                                }
                                epidemicInfoModel.setPassCity(guardiansBean.getCity());
                                epidemicInfoModel.setPassStartTime(guardiansBean.getIn_time());
                                epidemicInfoModel.setPassEndTime(guardiansBean.getReturn_time());
                                epidemicInfoModel.setTransportation(guardiansBean.getTransportation());
                                epidemicInfoModel.setTransportationNumber(guardiansBean.getTransportation_number());
                                if (guardiansBean.isHas_touch()) {
                                    epidemicInfoModel.setHasTouch(1);
                                } else {
                                    epidemicInfoModel.setHasTouch(0);
                                }
                                epidemicInfoModel.setTouchName(guardiansBean.getTouch_name());
                                epidemicInfoModel.setTouchAddress(guardiansBean.getTouch_address());
                                epidemicInfoModel.setTouchPhone(guardiansBean.getTouch_phone());
                                if (guardiansBean.isVaccinated()) {
                                    epidemicInfoModel.setHasVaccinated(1);
                                } else {
                                    epidemicInfoModel.setHasVaccinated(0);
                                }
                                epidemicInfoModel.setNot_vaccinated_reason(guardiansBean.getNot_vaccinated_reason());
                                epidemicInfoModel.setRecentDoctorStatus(guardiansBean.getHas_been_hospital());
                                groupList.add(epidemicInfoModel);
                            }
                            epidemicGroupListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * Gives each RecyclerView a vertical LinearLayoutManager and an adapter over its shared list,
     * and connects the click and text listeners. Each listener updates one field of the row at the
     * reported position.
     */
    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stack-from-end makes the child list lay out its items from the bottom of its viewport.
        manager.setStackFromEnd(true);
        rvChildList.setLayoutManager(manager);
        // Nested scrolling is disabled so the list does not scroll on its own inside the outer
        // ScrollView.
        rvChildList.setNestedScrollingEnabled(false);
        // The adapter gets the childList instance itself, so the in-place edits below show up
        // after notifyDataSetChanged.
        epidemicListAdapter = new EpidemicListAdapter(R.layout.item_epidemic_child, childList, act);
        rvChildList.setAdapter(epidemicListAdapter);
        // The toggle buttons write 1 for yes and 0 for no into the tapped row, then redraw the
        // list so the selected state shows. The time rows open the date picker with type 1, which
        // targets childList.
        epidemicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_pass_yes://有无外地
                        childList.get(position).setHasPass(1);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_pass_no:
                        childList.get(position).setHasPass(0);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_touch_yes://密切接触
                        childList.get(position).setHasTouch(1);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_touch_no:
                        childList.get(position).setHasTouch(0);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_inoculation_yes://是否接种
                        childList.get(position).setHasVaccinated(1);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_inoculation_no:
                        childList.get(position).setHasVaccinated(0);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                    // rl_out_time edits the end date (isStart false) and rl_in_time edits the
                    // start date (isStart true).
                    case R.id.rl_out_time:
                        showTimePicker(1, position, false);
                        break;
                    case R.id.rl_in_time:
                        showTimePicker(1, position, true);
                        break;
                    // Status codes are 2 for doctor, 3 for isolate and 1 for home. addInfo and
                    // editInfo send this number unchanged as "has_been_hospital".
                    case R.id.ll_recent_doctor:
                        childList.get(position).setRecentDoctorStatus(2);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_recent_isolate:
                        childList.get(position).setRecentDoctorStatus(3);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_recent_home:
                        childList.get(position).setRecentDoctorStatus(1);
                        epidemicListAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Typed text is copied into the model only when the adapter reports hasFocus false. Text
        // in a field that still has focus has not been stored yet.
        epidemicListAdapter.setOnTextChangedListener(new EpidemicListAdapter.OnTextChangedListener() {
            @Override
            public void onTextChanged(View view, int pos, String s, boolean hasFocus) {
                if (!hasFocus) {
                    switch (view.getId()) {
                        case R.id.tv_child_address:
                            childList.get(pos).setAddress(s);
                            break;
                        case R.id.et_city:
                            childList.get(pos).setPassCity(s);
                            break;
                        case R.id.et_transportation:
                            childList.get(pos).setTransportation(s);
                            break;
                        case R.id.et_transportation_number:
                            childList.get(pos).setTransportationNumber(s);
                            break;
                        // In this list et_name is the contact's name and is stored as the touch
                        // name, not the student's name.
                        case R.id.et_name:
                            childList.get(pos).setTouchName(s);
                            break;
                        case R.id.et_touch_address:
                            childList.get(pos).setTouchAddress(s);
                            break;
                        case R.id.et_touch_phone:
                            childList.get(pos).setTouchPhone(s);
                            break;
                        // This field holds the reason for not being vaccinated and goes to
                        // setNot_vaccinated_reason.
                        case R.id.et_inoculation_detail:
                            childList.get(pos).setNot_vaccinated_reason(s);
                            break;

                    }
                }
            }
        });
        // The guardian list gets its own layout manager, because a LayoutManager instance can be
        // attached to only one RecyclerView.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager.setStackFromEnd(true);
        rvHomeList.setLayoutManager(manager1);
        rvHomeList.setNestedScrollingEnabled(false);
        // Bound to the groupList instance, so addData, removeData and the setters below all act on
        // the list that submission reads.
        epidemicGroupListAdapter = new EpidemicGroupListAdapter(R.layout.item_epidemic_home_group, groupList, act);
        rvHomeList.setAdapter(epidemicGroupListAdapter);
        // Handles the same toggle and date controls as the child list, using type 2 for the
        // picker, plus a delete button that only guardian rows have.
        epidemicGroupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_pass_yes://有无外地
                        groupList.get(position).setHasPass(1);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_pass_no:
                        groupList.get(position).setHasPass(0);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_touch_yes://密切接触
                        groupList.get(position).setHasTouch(1);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_touch_no:
                        groupList.get(position).setHasTouch(0);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_inoculation_yes://是否接种
                        groupList.get(position).setHasVaccinated(1);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_inoculation_no:
                        groupList.get(position).setHasVaccinated(0);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_out_time:
                        showTimePicker(2, position, false);
                        break;
                    case R.id.rl_in_time:
                        showTimePicker(2, position, true);
                        break;
                    case R.id.ll_recent_doctor:
                        groupList.get(position).setRecentDoctorStatus(2);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_recent_isolate:
                        groupList.get(position).setRecentDoctorStatus(3);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_recent_home:
                        groupList.get(position).setRecentDoctorStatus(1);
                        epidemicGroupListAdapter.notifyDataSetChanged();
                        break;
                    // Rows flagged isNewAdd are dropped from the local list only. Other rows are
                    // deleted on the server first and removed locally only after that call
                    // succeeds.
                    case R.id.iv_delete:
                        if (groupList.get(position).isNewAdd()) {
                            epidemicGroupListAdapter.removeData(position);
                        } else {
                            deleteHasGroup(groupList.get(position), position);
                        }
                        break;

                }
            }
        });
        // Like the child listener, it writes only when hasFocus is false, and it also covers the
        // guardian's name, relationship and phone fields.
        epidemicGroupListAdapter.setOnTextChangedListener(new EpidemicGroupListAdapter.OnTextChangedListener() {
            @Override
            public void onTextChanged(View view, int pos, String s, boolean hasFocus) {
                if (!hasFocus) {
                    switch (view.getId()) {
                        // Name, relationship and phone go to the relation fields, which both
                        // submit methods send as "name", "relationship" and "phone".
                        case R.id.tv_home_name:
                            groupList.get(pos).setRelationName(s);
                            break;
                        case R.id.tv_home_relation:
                            groupList.get(pos).setRelationShip(s);
                            break;
                        case R.id.tv_home_phone:
                            groupList.get(pos).setRelationNumber(s);
                            break;
                        case R.id.tv_child_address:
                            groupList.get(pos).setAddress(s);
                            break;
                        case R.id.et_city:
                            groupList.get(pos).setPassCity(s);
                            break;
                        case R.id.et_transportation:
                            groupList.get(pos).setTransportation(s);
                            break;
                        case R.id.et_transportation_number:
                            groupList.get(pos).setTransportationNumber(s);
                            break;
                        case R.id.et_name:
                            groupList.get(pos).setTouchName(s);
                            break;
                        case R.id.et_touch_address:
                            groupList.get(pos).setTouchAddress(s);
                            break;
                        case R.id.et_touch_phone:
                            groupList.get(pos).setTouchPhone(s);
                            break;
                        case R.id.et_inoculation_detail:
                            groupList.get(pos).setNot_vaccinated_reason(s);
                            break;

                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard using the decor view's window token. showTimePicker calls it before
     * opening the picker.
     */
    public void closeKeyboard() {
        //得到InputMethodManager的实例
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window's decor view has not been created yet, so the
        // hide call is skipped in that case.
        View view = getWindow().peekDecorView();
        if (view != null) {
            //隐藏软件盘
            m.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Posts the row's server id to delete_member. On success it removes the row at the given index
     * from the group adapter and posts a RefreshEvent.
     */
    private void deleteHasGroup(EpidemicInfoModel epidemicInfoModel, int index) {
        showLoadDialog();
        JsonObject body = new JsonObject();
        // Only the id is sent, so the row must carry a server id, which the non-new rows from
        // show_info do.
        body.addProperty("id", epidemicInfoModel.getId());
        HttpManager.post("/api/healthupdate/app/delete_member/", body, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                // The response body is not parsed, and onSuccess does not use the result.
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                epidemicGroupListAdapter.removeData(index);
                // The event is posted after the local removal, so other subscribers can reload.
                postEvent(new RefreshEvent());

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * type 1 edits childList and any other value edits groupList; isStart chooses the start date
     * over the end date. The picked date is written into the row at position, and that list's
     * adapter is redrawn.
     */
    private void showTimePicker(int type, int position, boolean isStart) {
        //时间选择器
        closeKeyboard();
        // The builder is set to show year, month and day only, with time hidden. Selectable dates
        // are limited to DateUtil's "start" and "end" range.
        TimePickerUpView pvTime = new TimePickerUpBuilder(act, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is stored as text with a four-digit year, two-digit month and two-digit
                // day, joined by hyphens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                // With type 1 the child row is edited, so rl_in_time sets childList's pass start
                // time.
                if (type == 1) {
                    if (isStart) {
                        childList.get(position).setPassStartTime(time);
                    } else {
                        childList.get(position).setPassEndTime(time);
                    }
                    epidemicListAdapter.notifyDataSetChanged();
                } else {
                    if (isStart) {
                        groupList.get(position).setPassStartTime(time);
                    } else {
                        groupList.get(position).setPassEndTime(time);
                    }
                    epidemicGroupListAdapter.notifyDataSetChanged();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(getResources().getColor(R.color.gray))
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setRangDate(DateUtil.getRangDate().get("start"), (DateUtil.getRangDate().get("end")))
                .build();
        // The picker opens on the current date and time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Routes the three bound click targets. A commit only proceeds once the toggle flag is set.
     */
    @OnClick({R.id.tv_commit, R.id.iv_touch_yes, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Passes the current number of group rows to the adapter, which adds the new entry
                // to groupList.
                epidemicGroupListAdapter.addData(groupList.size());
                break;
            case R.id.tv_commit:
                // Returning here gives no feedback; the commit is just ignored until iv_touch_yes
                // has been turned on.
                if (!promissSelect) {
                    return;
                }
                // The mode set in onBindFinish decides the submit path: register_info for add,
                // edit_info otherwise.
                if (isAdd) {
                    addInfo();
                } else {
                    editInfo();
                }
                break;
            case R.id.iv_touch_yes:
                // Each tap flips the flag and shows the matching icon, so two taps return to the
                // off state.
                if (promissSelect) {
                    iv_touch_yes.setImageResource(R.drawable.ic_epidemic_default);
                    promissSelect = false;
                } else {
                    iv_touch_yes.setImageResource(R.drawable.ic_promiss_select);
                    promissSelect = true;
                }
                break;
        }
    }

    /**
     * Builds the register_info body from both lists and checks each row's answers. At the first
     * bad row it sets the matching flag and stops that list's loop. If either flag is false it
     * shows a toast and sends nothing; otherwise it posts the body.
     */
    private void addInfo() {
        JsonObject body = new JsonObject();
        JsonArray guardiansArray = new JsonArray();
        JsonArray otherGroups = new JsonArray();
        JsonArray studentsArray = new JsonArray();
        // The two flags stay true unless a row fails. The student flag is checked first, so a bad
        // student row hides any guardian error.
        boolean studentEnable = true;
        boolean groupEnable = true;
        for (EpidemicInfoModel model : childList) {
            JsonObject jsonObject = new JsonObject();
            // Add mode identifies students by student_id, which was copied from source_info in
            // getDefaultInfo.
            jsonObject.addProperty("student_id", model.getStudent_id());
            jsonObject.addProperty("address", model.getAddress());
            jsonObject.addProperty("name", model.getName());
            jsonObject.addProperty("klass", model.getKlass());
            // A hasPass of -1 counts as unanswered and fails the row. Any value other than 1 is
            // later sent as has_been_highrisk false.
            if (model.getHasPass() == -1) {
                studentEnable = false;
                break;
            }
            // The nested checks fail the row only when city, start date, end date, transportation
            // and transportation number are all empty. For example, a row with only a city filled
            // in passes.
            if (model.getHasPass() == 1) {
                if (StringUtil.isEmpty(model.getPassCity())) {
                    if (StringUtil.isEmpty(model.getPassStartTime())) {
                        if (StringUtil.isEmpty(model.getPassEndTime())) {
                            if (StringUtil.isEmpty(model.getTransportation())) {
                                if (StringUtil.isEmpty(model.getTransportationNumber())) {
                                    studentEnable = false;
                                    break;
                                }
                            }
                        }
                    }
                }

            }
            // A hasTouch of -1 counts as unanswered and fails the row, the same way as hasPass.
            if (model.getHasTouch() == -1) {
                studentEnable = false;
                break;
            }
            // The row fails only when contact name, address and phone are all empty; any one of
            // them is enough to pass.
            if (model.getHasTouch() == 1) {
                if (StringUtil.isEmpty(model.getTouchName())) {
                    if (StringUtil.isEmpty(model.getTouchAddress())) {
                        if (StringUtil.isEmpty(model.getTouchPhone())) {
                            studentEnable = false;
                            break;
                        }
                    }
                }

            }
            // A status of -1 means none of the home, doctor or isolate buttons has been picked for
            // this row.
            if (model.getRecentDoctorStatus() == -1) {
                studentEnable = false;
                break;
            }

            // Trip details are added only when hasPass is 1. For 0 just the false flag is sent,
            // even if trip text was typed.
            if (model.getHasPass() == 1) {
                jsonObject.addProperty("has_been_highrisk", true);
                jsonObject.addProperty("city", model.getPassCity());
                jsonObject.addProperty("in_time", model.getPassStartTime());
                jsonObject.addProperty("return_time", model.getPassEndTime());
                jsonObject.addProperty("transportation", model.getTransportation());
                jsonObject.addProperty("transportation_number", model.getTransportationNumber());
            } else {
                jsonObject.addProperty("has_been_highrisk", false);
            }
            if (model.getHasTouch() == 1) {
                jsonObject.addProperty("has_touch", true);
                jsonObject.addProperty("touch_name", model.getTouchName());
                jsonObject.addProperty("touch_address", model.getTouchAddress());
                jsonObject.addProperty("touch_phone", model.getTouchPhone());
            } else {
                jsonObject.addProperty("has_touch", false);
            }
            // Sent as the raw status number, 1, 2 or 3, taken from the recent-status buttons.
            jsonObject.addProperty("has_been_hospital", model.getRecentDoctorStatus());
            studentsArray.add(jsonObject);
        }
        for (EpidemicInfoModel model : groupList) {
            // Rows from the server's guardians section carry guardian_id and go to "guardians".
            // Self-added rows go to "other_guardians" without any id.
            if (!model.isAddBySelf()) {
                JsonObject jsonObject = new JsonObject();
                // This id was copied from the guardians section of source_info in getDefaultInfo.
                jsonObject.addProperty("guardian_id", model.getGuardian_id());
                jsonObject.addProperty("phone", model.getRelationNumber());
                jsonObject.addProperty("name", model.getRelationName());
                jsonObject.addProperty("relationship", model.getRelationShip());
                if (model.getHasPass() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasPass() == 1) {
                    if (StringUtil.isEmpty(model.getPassCity())) {
                        if (StringUtil.isEmpty(model.getPassStartTime())) {
                            if (StringUtil.isEmpty(model.getPassEndTime())) {
                                if (StringUtil.isEmpty(model.getTransportation())) {
                                    if (StringUtil.isEmpty(model.getTransportationNumber())) {
                                        groupEnable = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
                if (model.getHasTouch() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasTouch() == 1) {
                    if (StringUtil.isEmpty(model.getTouchName())) {
                        if (StringUtil.isEmpty(model.getTouchAddress())) {
                            if (StringUtil.isEmpty(model.getTouchPhone())) {
                                groupEnable = false;
                                break;
                            }
                        }
                    }

                }
                if (model.getRecentDoctorStatus() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasPass() == 1) {
                    jsonObject.addProperty("has_been_highrisk", true);
                    jsonObject.addProperty("city", model.getPassCity());
                    jsonObject.addProperty("in_time", model.getPassStartTime());
                    jsonObject.addProperty("return_time", model.getPassEndTime());
                    jsonObject.addProperty("transportation", model.getTransportation());
                    jsonObject.addProperty("transportation_number", model.getTransportationNumber());
                } else {
                    jsonObject.addProperty("has_been_highrisk", false);
                }
                if (model.getHasTouch() == 1) {
                    jsonObject.addProperty("has_touch", true);
                    jsonObject.addProperty("touch_name", model.getTouchName());
                    jsonObject.addProperty("touch_address", model.getTouchAddress());
                    jsonObject.addProperty("touch_phone", model.getTouchPhone());
                } else {
                    jsonObject.addProperty("has_touch", false);
                }
                jsonObject.addProperty("has_been_hospital", model.getRecentDoctorStatus());
                guardiansArray.add(jsonObject);
            } else {
                // Self-added rows in add mode carry no id key at all, only phone, name,
                // relationship and the answers.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", model.getRelationNumber());
                jsonObject.addProperty("name", model.getRelationName());
                jsonObject.addProperty("relationship", model.getRelationShip());
                if (model.getHasPass() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasPass() == 1) {
                    if (StringUtil.isEmpty(model.getPassCity())) {
                        if (StringUtil.isEmpty(model.getPassStartTime())) {
                            if (StringUtil.isEmpty(model.getPassEndTime())) {
                                if (StringUtil.isEmpty(model.getTransportation())) {
                                    if (StringUtil.isEmpty(model.getTransportationNumber())) {
                                        groupEnable = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
                if (model.getHasTouch() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasTouch() == 1) {
                    if (StringUtil.isEmpty(model.getTouchName())) {
                        if (StringUtil.isEmpty(model.getTouchAddress())) {
                            if (StringUtil.isEmpty(model.getTouchPhone())) {
                                groupEnable = false;
                                break;
                            }
                        }
                    }

                }
                if (model.getRecentDoctorStatus() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasPass() == 1) {
                    jsonObject.addProperty("has_been_highrisk", true);
                    jsonObject.addProperty("city", model.getPassCity());
                    jsonObject.addProperty("in_time", model.getPassStartTime());
                    jsonObject.addProperty("return_time", model.getPassEndTime());
                    jsonObject.addProperty("transportation", model.getTransportation());
                    jsonObject.addProperty("transportation_number", model.getTransportationNumber());
                } else {
                    jsonObject.addProperty("has_been_highrisk", false);
                }
                if (model.getHasTouch() == 1) {
                    jsonObject.addProperty("has_touch", true);
                    jsonObject.addProperty("touch_name", model.getTouchName());
                    jsonObject.addProperty("touch_address", model.getTouchAddress());
                    jsonObject.addProperty("touch_phone", model.getTouchPhone());
                } else {
                    jsonObject.addProperty("has_touch", false);
                }
                jsonObject.addProperty("has_been_hospital", model.getRecentDoctorStatus());
                otherGroups.add(jsonObject);

            }
        }

        // The arrays are attached before validation, so if a check fails the body is built but
        // never posted.
        body.add("guardians", guardiansArray);
        body.add("other_guardians", otherGroups);
        body.add("students", studentsArray);
        // The student check comes before the group check, so only one toast is shown for each
        // commit.
        if (!studentEnable) {
            showToast(R.string.string_student_info_hint);
            return;
        }
        if (!groupEnable) {
            showToast(R.string.string_group_info_hint);
            return;
        }
        showLoadDialog();
        // The response body is not parsed. Only success matters, and it moves on to
        // CommitDailyInfoActivity.
        HttpManager.post("/api/healthupdate/app/register_info/", body, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // After registering, this screen starts the confirmation activity and closes
                // itself, so back navigation does not return to the filled form.
                Intent intent = new Intent(act, CommitDailyInfoActivity.class);
                act.startActivity(intent);
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * Works like addInfo but uses server row ids and posts to edit_info. The arrays are attached
     * only after both checks pass, and on success a RefreshEvent is posted before the screen
     * closes.
     */
    private void editInfo() {
        JsonObject body = new JsonObject();
        JsonArray guardiansArray = new JsonArray();
        JsonArray otherGuardian = new JsonArray();
        JsonArray studentsArray = new JsonArray();
        boolean studentEnable = true;
        boolean groupEnable = true;
        for (EpidemicInfoModel model : childList) {
            JsonObject jsonObject = new JsonObject();
            // Edit mode sends the server id loaded from show_info, where add mode sends
            // student_id.
            jsonObject.addProperty("id", model.getId());
            jsonObject.addProperty("address", model.getAddress());
            jsonObject.addProperty("name", model.getName());
            jsonObject.addProperty("klass", model.getKlass());
            if (model.getHasPass() == -1) {
                studentEnable = false;
                break;
            }
            if (model.getHasPass() == 1) {
                if (StringUtil.isEmpty(model.getPassCity())) {
                    if (StringUtil.isEmpty(model.getPassStartTime())) {
                        if (StringUtil.isEmpty(model.getPassEndTime())) {
                            if (StringUtil.isEmpty(model.getTransportation())) {
                                if (StringUtil.isEmpty(model.getTransportationNumber())) {
                                    studentEnable = false;
                                    break;
                                }
                            }
                        }
                    }
                }

            }
            if (model.getHasTouch() == -1) {
                studentEnable = false;
                break;
            }
            if (model.getHasTouch() == 1) {
                if (StringUtil.isEmpty(model.getTouchName())) {
                    if (StringUtil.isEmpty(model.getTouchAddress())) {
                        if (StringUtil.isEmpty(model.getTouchPhone())) {
                            studentEnable = false;
                            break;
                        }
                    }
                }

            }
            if (model.getRecentDoctorStatus() == -1) {
                studentEnable = false;
                break;
            }

            if (model.getHasPass() == 1) {
                jsonObject.addProperty("has_been_highrisk", true);
                jsonObject.addProperty("city", model.getPassCity());
                jsonObject.addProperty("in_time", model.getPassStartTime());
                jsonObject.addProperty("return_time", model.getPassEndTime());
                jsonObject.addProperty("transportation", model.getTransportation());
                jsonObject.addProperty("transportation_number", model.getTransportationNumber());
            } else {
                jsonObject.addProperty("has_been_highrisk", false);
            }
            if (model.getHasTouch() == 1) {
                jsonObject.addProperty("has_touch", true);
                jsonObject.addProperty("touch_name", model.getTouchName());
                jsonObject.addProperty("touch_address", model.getTouchAddress());
                jsonObject.addProperty("touch_phone", model.getTouchPhone());
            } else {
                jsonObject.addProperty("has_touch", false);
            }
            jsonObject.addProperty("has_been_hospital", model.getRecentDoctorStatus());
            studentsArray.add(jsonObject);
        }
        for (EpidemicInfoModel model : groupList) {
            // Server guardians carry their own id. Self-added rows follow the same checks and go
            // to other_guardians.
            if (!model.isAddBySelf()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("id", model.getId());
                jsonObject.addProperty("phone", model.getRelationNumber());
                jsonObject.addProperty("name", model.getRelationName());
                jsonObject.addProperty("relationship", model.getRelationShip());
                if (model.getHasPass() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasPass() == 1) {
                    if (StringUtil.isEmpty(model.getPassCity())) {
                        if (StringUtil.isEmpty(model.getPassStartTime())) {
                            if (StringUtil.isEmpty(model.getPassEndTime())) {
                                if (StringUtil.isEmpty(model.getTransportation())) {
                                    if (StringUtil.isEmpty(model.getTransportationNumber())) {
                                        groupEnable = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
                if (model.getHasTouch() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasTouch() == 1) {
                    if (StringUtil.isEmpty(model.getTouchName())) {
                        if (StringUtil.isEmpty(model.getTouchAddress())) {
                            if (StringUtil.isEmpty(model.getTouchPhone())) {
                                groupEnable = false;
                                break;
                            }
                        }
                    }

                }
                if (model.getRecentDoctorStatus() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasPass() == 1) {
                    jsonObject.addProperty("has_been_highrisk", true);
                    jsonObject.addProperty("city", model.getPassCity());
                    jsonObject.addProperty("in_time", model.getPassStartTime());
                    jsonObject.addProperty("return_time", model.getPassEndTime());
                    jsonObject.addProperty("transportation", model.getTransportation());
                    jsonObject.addProperty("transportation_number", model.getTransportationNumber());
                } else {
                    jsonObject.addProperty("has_been_highrisk", false);
                }
                if (model.getHasTouch() == 1) {
                    jsonObject.addProperty("has_touch", true);
                    jsonObject.addProperty("touch_name", model.getTouchName());
                    jsonObject.addProperty("touch_address", model.getTouchAddress());
                    jsonObject.addProperty("touch_phone", model.getTouchPhone());
                } else {
                    jsonObject.addProperty("has_touch", false);
                }
                jsonObject.addProperty("has_been_hospital", model.getRecentDoctorStatus());
                guardiansArray.add(jsonObject);
            } else {
                JsonObject jsonObject = new JsonObject();
                // Rows flagged isNewAdd send id 0; existing self-added rows send the id loaded
                // from other_guardians.
                if (model.isNewAdd()) {
                    jsonObject.addProperty("id", 0);
                } else {
                    jsonObject.addProperty("id", model.getId());
                }
                jsonObject.addProperty("phone", model.getRelationNumber());
                jsonObject.addProperty("name", model.getRelationName());
                jsonObject.addProperty("relationship", model.getRelationShip());
                if (model.getHasPass() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasPass() == 1) {
                    if (StringUtil.isEmpty(model.getPassCity())) {
                        if (StringUtil.isEmpty(model.getPassStartTime())) {
                            if (StringUtil.isEmpty(model.getPassEndTime())) {
                                if (StringUtil.isEmpty(model.getTransportation())) {
                                    if (StringUtil.isEmpty(model.getTransportationNumber())) {
                                        groupEnable = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
                if (model.getHasTouch() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasTouch() == 1) {
                    if (StringUtil.isEmpty(model.getTouchName())) {
                        if (StringUtil.isEmpty(model.getTouchAddress())) {
                            if (StringUtil.isEmpty(model.getTouchPhone())) {
                                groupEnable = false;
                                break;
                            }
                        }
                    }

                }
                if (model.getRecentDoctorStatus() == -1) {
                    groupEnable = false;
                    break;
                }
                if (model.getHasPass() == 1) {
                    jsonObject.addProperty("has_been_highrisk", true);
                    jsonObject.addProperty("city", model.getPassCity());
                    jsonObject.addProperty("in_time", model.getPassStartTime());
                    jsonObject.addProperty("return_time", model.getPassEndTime());
                    jsonObject.addProperty("transportation", model.getTransportation());
                    jsonObject.addProperty("transportation_number", model.getTransportationNumber());
                } else {
                    jsonObject.addProperty("has_been_highrisk", false);
                }
                if (model.getHasTouch() == 1) {
                    jsonObject.addProperty("has_touch", true);
                    jsonObject.addProperty("touch_name", model.getTouchName());
                    jsonObject.addProperty("touch_address", model.getTouchAddress());
                    jsonObject.addProperty("touch_phone", model.getTouchPhone());
                } else {
                    jsonObject.addProperty("has_touch", false);
                }
                jsonObject.addProperty("has_been_hospital", model.getRecentDoctorStatus());
                otherGuardian.add(jsonObject);
            }
        }
        // Validation uses the same rules and order as addInfo: any unanswered -1 choice, or a yes
        // answer with every detail field empty, blocks the post.
        if (!studentEnable) {
            showToast(R.string.string_student_info_hint);
            return;
        }
        if (!groupEnable) {
            showToast(R.string.string_group_info_hint);
            return;
        }
        // Attached only after both checks pass, unlike addInfo, but the posted content is the
        // same.
        body.add("guardians", guardiansArray);
        body.add("other_guardians", otherGuardian);
        body.add("students", studentsArray);
        showLoadDialog();
        // The result is ignored. A successful post notifies subscribers through RefreshEvent and
        // then closes this screen.
        HttpManager.post("/api/healthupdate/app/edit_info/", body, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                postEvent(new RefreshEvent());
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }


}
