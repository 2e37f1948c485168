/*
 * Collects the user's relationship to a student and submits it, either as a binding to an existing
 * student or as a new application that also creates the student. onBindFinish fills the Chinese
 * and English relation lists. Tapping the relationship field builds a picker from the list
 * matching the device language, and the choice sets both the shown text and defaultRelation.
 * Saving requires that text to be non-empty; commitInfo then posts a form whose endpoint and
 * fields depend on the intent extras. On status 1 it may clear the stored login session, then
 * opens CommittedActivity and closes itself.
 */
package com.zenvetia.diibear.module.login.parentinvite;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.parentinvite.CodeBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.login.CommittedActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JPushHelper;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class ParentInfoActivity extends BaseActivity {

    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.at_relationship)
    AppCompatTextView atRelationship;
    /**
     * Relation label sent to the server; set only by the picker, in the language shown when it was
     * picked.
     */
    private String defaultRelation;
    // 选项选择器
    private OptionsPickerView pvOptions;

    /**
     * Sixteen Chinese labels, used when Utils.isZh reports Chinese; the picker index maps straight
     * into this list.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Six English labels used otherwise; the picker reads its index from the list it displayed.
     */
    private List<String> enOptions1Items = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_register_info;
    }


    @Override
    protected void onBindFinish() {
        initWidgetProperty();
        options1Items.add("爸爸");
        options1Items.add("妈妈");
        options1Items.add("爷爷");
        options1Items.add("奶奶");
        options1Items.add("外公");
        options1Items.add("外婆");
        options1Items.add("姑姑");
        options1Items.add("姑父");
        options1Items.add("阿姨");
        options1Items.add("姨夫");
        options1Items.add("舅舅");
        options1Items.add("舅妈");
        options1Items.add("叔叔");
        options1Items.add("婶婶");
        options1Items.add("伯伯");
        options1Items.add("伯母");

        enOptions1Items.add("Father");
        enOptions1Items.add("Mother");
        enOptions1Items.add("Grandfather");
        enOptions1Items.add("Grandmother");
        enOptions1Items.add("Uncle");
        enOptions1Items.add("Aunt");
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void initWidgetProperty() {
        tService.setText(R.string.parent_infomation);
    }

    @OnClick({R.id.b_back, R.id.btn_save, R.id.at_relationship})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:// 返回键
                finish();
                break;
            case R.id.at_relationship:
                initOptionPicker();
                break;
            case R.id.btn_save:
                // Checks the visible field rather than defaultRelation; the picker sets both
                // together.
                if (TextUtils.isEmpty(atRelationship.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.please_fill_in));
                    return;
                }
                commitInfo();
                break;
        }
    }

    private void commitInfo() {
        // Returns silently when offline, with no toast or dialog.
        if (!CommonUtils.isNetworkConnected()) {
            return;
        }
        showLoadDialog();
        final String url;
        final ArrayMap<String, String> parameter = new ArrayMap<>();
        // With is_relationship true, only the relation goes to the invitation-binding endpoint;
        // otherwise the student's details from the extras and the class id go to the application
        // endpoint.
        if (getIntent().getBooleanExtra("is_relationship", false)) {//新增绑定学生关系
            parameter.put("relation", defaultRelation);
            url = "/api/guardians/invitation-binding/";
        } else {
            parameter.put("student", "");//新创建，不传学生id
            parameter.put("student_name", getIntent().getStringExtra("name"));
            // A missing gender extra is sent as "0", as is a missing classId below.
            parameter.put("student_gender", getIntent().getIntExtra("gender", 0) + "");
            parameter.put("student_birthday", getIntent().getStringExtra("birth"));
            // The avatar field is omitted, rather than sent empty, when there is no photo extra.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("photo"))) {
                parameter.put("student_avatar", getIntent().getStringExtra("photo"));
            }
            //bindingInfo
            parameter.put("guardian_name", "");
            // Guardian name, gender and phone are sent as empty strings.
            parameter.put("guardian_gender", "");
            parameter.put("phone", "");
            parameter.put("relation", defaultRelation);
            parameter.put("klass", getIntent().getIntExtra("classId", 0) + "");
            url = "/api/guardians/application/";
        }

        HttpManager.postForm(url, parameter, this, new HttpManager.OnResponse<CodeBean>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public CodeBean analyseResult(String jsonString) {

                // Any JSON is mapped to CodeBean; the status is checked in onSuccess.
                return JsonUtils.fromJson(jsonString, CodeBean.class);
            }

            @Override
            public void onSuccess(CodeBean response) {
                int status = response.getStatus();
                if (status == 1) {
                    // The default is true, so without is_off_home a successful submit logs the
                    // user out.
                    if (getIntent().getBooleanExtra("is_off_home", true)) {//退出主页
                        JPushHelper jPushHelper = JPushHelper.getInstance(act);
                        // Logging out disables push notifications, turns off auto-login, blanks
                        // the stored and in-memory token, drops the cached user and child, and
                        // deletes them from the local database.
                        jPushHelper.enableNotification(false);
                        SharePrefUtils.saveBoolean("autoLogin", false);//下次不自动登录
                        SharePrefUtils.saveString("Properties_token", "");
                        GlobalParams.token = "";
                        GlobalParams.currentUser = null;
                        GlobalParams.currentChild = null;
                        dbManager.deleteUserAndChildren();
                        // Finishes the home screen when its static instance is set, so no screen
                        // from the cleared session stays open.
                        if (NewHomeActivity.instance != null)
                            NewHomeActivity.instance.finish();
                    }
                    Intent intent = new Intent(act, CommittedActivity.class);
                    intent.putExtra("childName", getIntent().getStringExtra("name"));
                    // Passes the chosen label in the language it was picked in.
                    intent.putExtra("relation", defaultRelation);
                    intent.putExtra("is_second", getIntent().getBooleanExtra("is_second", false));
                    startActivity(intent);
                    finish();
                } else {
                    PromptManager.showToast(response.getError());
                }
            }
        });
    }
    /**
     * Builds a new picker on each tap; the initial selection is index 0, not the last choice.
     */
    private void initOptionPicker() {//条件选择器初始化

        pvOptions = new OptionsPickerBuilder(ParentInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Uses the same language check as setPicker below, so the index comes from the
                // list that was shown.
                if (Utils.isZh(act)){
                    atRelationship.setText(options1Items.get(options1));
                    defaultRelation = options1Items.get(options1);
                }else{
                    atRelationship.setText(enOptions1Items.get(options1));
                    defaultRelation = enOptions1Items.get(options1);
                }

            }
        })

                .setContentTextSize(20)
                .setSelectOptions(0)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();


        if (Utils.isZh(act)){
            pvOptions.setPicker(options1Items);
        }else{
            pvOptions.setPicker(enOptions1Items);
        }
        pvOptions.show();

    }

}
