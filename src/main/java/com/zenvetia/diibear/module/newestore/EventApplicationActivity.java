/*
 * Lets a user fill in an event's theme, location, description and start and stop times, then
 * either create the event on the server or save the form as a draft. On bind it requests any saved
 * draft and fills the form from it, and it installs text watchers that copy each field's trimmed
 * text into string fields. Those five strings are the shared state. judgeCanCreate enables the
 * submit button only when all five are non-empty, the back action checks them to decide whether to
 * offer saving, and both the save and create requests post them.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerUpBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerUpView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.ActivityDraftBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.event.CreateActivityEvent;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.Dialog.ActivitySaveDialog;
import com.zenvetia.diibear.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EventApplicationActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_theme)
    EditText editTheme;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.edit_description)
    EditText editDescription;
    @BindView(R.id.btn_input)
    Button btnInput;

    /**
     * Picker modes passed to showTimePicker; the selection callback compares against them to
     * decide which time field and label to update.
     */
    private static final int TYPE_SELECT_LEAVE=1;
    private static final int TYPE_START_TIME=2;
    private static final int TYPE_END_TIME=3;
    /**
     * Form state mirrored from the views. It starts empty so the back check and judgeCanCreate see
     * an untouched form. The two time strings are set only by the picker or a loaded draft.
     */
    private String register_start_time ="";
    private String register_stop_time ="";
    private String address ="";
    private String theme ="";
    private String description="";
    /**
     * Built on the first back press that needs it, and reused after that.
     */
    private ActivitySaveDialog saveDialog;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The draft request starts before the watchers exist. If its result is delivered after
        // initView, setText in setDefaultView fires the watchers, which store trimmed copies over
        // the raw draft values.
        getSaveInfo();
        initView();//初始化页面
    }


    /**
     * 获取之前保存的值
     */
    private void getSaveInfo(){
        showLoadDialog();
        HttpManager.get("/api/courseact/diibear_act/get_act_staff/", act, new HttpManager.OnResponse<ActivityDraftBean>() {
            @Override
            public ActivityDraftBean analyseResult(String result) {
                // Only the "data" member is mapped to the draft bean. A body without it yields
                // null, which onSuccess treats as having no saved draft.
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("data")) {
                    return JsonUtils.fromJson(jsonObject.get("data"), ActivityDraftBean.class);
                }
                return null;
            }

            @Override
            public void onSuccess(ActivityDraftBean activityDraftBean) {
                // Both success and failure must cancel the loading dialog shown before the
                // request.
                cancelLoadDialog();
                if(activityDraftBean!=null){
                    setDefaultView(activityDraftBean);
                }
            }

            @Override
            public void onFailed(int code, String error, String message) {
                super.onFailed(code, error, message);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

        });


    }

    /**
     * Copies the draft into the state fields first and then into the views. It re-checks the
     * submit button last, because a complete draft may already meet all five conditions.
     */
    private void setDefaultView(ActivityDraftBean activityDraftBean) {
        theme=activityDraftBean.getTitle();
        register_start_time =activityDraftBean.getRegister_start_time();
        register_stop_time =activityDraftBean.getRegister_stop_time();
        address =activityDraftBean.getAddr();
        description =activityDraftBean.getDesc();
        editTheme.setText(theme);
        tvStartTime.setText(register_start_time);
        tvEndTime.setText(register_stop_time);
        editLocation.setText(address);
        editDescription.setText(description);
        judgeCanCreate();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        titleBar.setTitle(getResources().getString(R.string.event_application));
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves at once only when all five values are empty. Any single value, even just
                // a start time, goes through the save prompt instead.
                if(StringUtil.isEmpty(theme)&&StringUtil.isEmpty(address)&&
                        StringUtil.isEmpty(description)&&StringUtil.isEmpty(register_start_time)&&StringUtil.isEmpty(register_stop_time)){
                    finish();
                }else{
                    showSaveDialog();
                }
            }
        });
        editTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input of only spaces counts as empty for judgeCanCreate
                // and for the back check.
                if(s!=null){
                    theme=s.toString().trim();
                }else{
                    theme ="";
                }
                judgeCanCreate();
            }
        });

        editDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s!=null){
                    description=s.toString().trim();
                }else{
                    description ="";
                }
                judgeCanCreate();
            }
        });

        editLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s!=null){
                    address =s.toString().trim();
                }else{
                    address ="";
                }
                judgeCanCreate();
            }
        });
    }

    private void showSaveDialog() {
        // Created once and kept, so its listeners refer to this activity for the rest of its life.
        if (saveDialog == null) {
            saveDialog = new ActivitySaveDialog.Builder(act)
                    .setNegativeButton(R.string.string_activity_save_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Discarding leaves the screen without sending any request.
                            saveDialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.string_activity_save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog closes right away, but the screen finishes only when the
                            // save request succeeds. On failure the user stays on the form.
                            saveActivityEdit();
                            saveDialog.dismiss();
                        }
                    }).create();
        }

        if (saveDialog.isShowing()) {
            return;
        }

        saveDialog.show();
    }

    /**
     * 保存编辑
     */
    private void saveActivityEdit(){
        // Sends the current state fields whether or not they are complete, so a partly filled form
        // can be stored as a draft.
        JsonObject postData = new JsonObject();
        postData.addProperty("register_start_time", register_start_time);
        postData.addProperty("register_stop_time", register_stop_time);
        postData.addProperty("addr", address);
        postData.addProperty("title", theme);
        postData.addProperty("desc", description);
        showLoadDialog();
        HttpManager.post("/api/courseact/diibear_act/save_act_staff/", postData, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String result) {
                // The response body is ignored; only success or failure matters.
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                cancelLoadDialog();
                finish();
            }

            @Override
            public void onFailed(int code, String error, String message) {
                super.onFailed(code, error, message);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_application;
    }



    /**
     * 判断是否能够创建活动
     */
    private void judgeCanCreate() {
        // Enabled only when all five values are non-empty. For example, a form with a theme,
        // address, description and start time but no stop time keeps the button disabled.
        if (StringUtil.isEmpty(theme) || StringUtil.isEmpty(address) || StringUtil.isEmpty(description)||
                StringUtil.isEmpty(register_start_time)||StringUtil.isEmpty(register_stop_time)) {
            btnInput.setEnabled(false);
        } else {
            btnInput.setEnabled(true);
        }
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.btn_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time://活动开始时间
                showTimePicker(TYPE_START_TIME);
                break;
            case R.id.ll_end_time://活动结束时间
                    showTimePicker(TYPE_END_TIME);
                break;
            case R.id.btn_input://创建活动
                // This path re-reads and trims the three text views directly instead of using the
                // mirrored fields. The two times still come from the state fields.
                createActivity(editTheme.getText().toString().trim(), editLocation.getText().toString().trim(), editDescription.getText().toString().trim());
                break;
        }
    }


    /**
     * 创建活动
     *
     * @param theme
     * @param location
     * @param description
     */
    private void createActivity(String theme, String location, String description) {
        JsonObject postData = new JsonObject();
        postData.addProperty("register_start_time", register_start_time);
        postData.addProperty("register_stop_time", register_stop_time);
        postData.addProperty("addr", location);
        postData.addProperty("title", theme);
        postData.addProperty("desc", description);
        showLoadDialog();
        HttpManager.post("/api/courseact/diibear_act/create_activity/", postData, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String result) {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                // The event is posted before finishing, so it is sent only when creation
                // succeeded.
                postEvent(new CreateActivityEvent());
                cancelLoadDialog();
                finish();
            }

            @Override
            public void onFailed(int code, String error, String message) {
                super.onFailed(code, error, message);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });


    }


    /**
     * 调到日期选择器
     *
     */
    private void showTimePicker(final int ti) {
        // All three text fields give up the keyboard so it does not cover the picker.
        KeyBoardUtils.closeKeyboard(act, editDescription);
        KeyBoardUtils.closeKeyboard(act, editTheme);
        KeyBoardUtils.closeKeyboard(act, editLocation);
        TimePickerUpView  pvTime = new TimePickerUpBuilder(act, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Uses a 24-hour clock with minute precision.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String strDate = sdf.format(date);
                // ti selects which time is updated; any other value changes nothing.
                if(ti==TYPE_START_TIME){
                    register_start_time =strDate;
                    tvStartTime.setText(register_start_time);
                    // Switches the label to black once a chosen time is shown.
                    tvStartTime.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                }else if(ti==TYPE_END_TIME){
                    register_stop_time =strDate;
                    tvEndTime.setText(register_stop_time);
                    tvEndTime.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelColor(getResources().getColor(R.color.gray))
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setRangDate(DateUtil.getRangDate().get("start"),DateUtil.getRangDate().get("end")).build();
        // The picker opens at the current moment.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


}
