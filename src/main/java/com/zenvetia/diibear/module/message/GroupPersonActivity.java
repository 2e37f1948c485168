/*
 * Shows a group chat's members and a mute checkbox, both loaded from the server for the id passed
 * in the "mGroupId" extra. initData sends two independent GET requests. One reads the group's
 * allow_msg setting and only then enables the checkbox. The other fills personList and puts the
 * member count into the title. Toggling the checkbox updates allowMsg and posts it back, and the
 * box is checked exactly when allowMsg is false.
 */
package com.zenvetia.diibear.module.message;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.StudentGroup;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.GroupListAitAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupPersonActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.cb_notification)
    CheckBox checkNotification;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;

    /**
     * Stays 0 when the screen starts without extras, and that 0 then goes into every URL and post
     * body.
     */
    private long mGroupId;
    private GroupListAitAdapter groupListAitAdapter;
    List<StudentGroup> personList = new ArrayList<>();

    /**
     * Mirrors the server setting: true means messages are allowed and the checkbox is unchecked.
     */
    private boolean allowMsg = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_person;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mGroupId = mBundle.getLong("mGroupId");
        }
        // Kept disabled until the settings request succeeds, so the user cannot toggle before the
        // stored value is known.
        checkNotification.setEnabled(false);
        initTitle();
        initView();
        initData();
    }

    private void initTitle(){
        titleBar.setTitle(R.string.calendar_title);
    }

    private void initView(){
       // Set before the listener is attached, so this initial state sends no request.
       checkNotification.setChecked(false);
       checkNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // checked means messages are muted
               if (isChecked) {
                   allowMsg = false;
               } else {
                   allowMsg = true;
               }
               // Every toggle posts the new value right away.
               startSetNotification();
           }
       });

        groupListAitAdapter = new GroupListAitAdapter(R.layout.group_ait_item, personList,act);
        LinearLayoutManager manager = new LinearLayoutManager(act, OrientationHelper.VERTICAL, false);
        rvMember.setLayoutManager(manager);
        rvMember.setLayoutManager(manager);
        rvMember.addItemDecoration(new DividerItemDecoration(act,1,2));
        rvMember.setAdapter(groupListAitAdapter);
    }

    private void startSetNotification() {
        String url = ApiContainer.API_HOST + "/api/group_messages/settings/";
        JsonObject postParam = new JsonObject();
        // For example, muting group 7 posts {"group_info":7,"allow_msg":false}.
        postParam.addProperty("group_info", mGroupId);
        postParam.addProperty("allow_msg", allowMsg);
        HttpManager.post(url, postParam, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String result) {
                // The response body is ignored; only a successful request matters.
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                // Re-syncs the box with allowMsg once the server has accepted the change.
                checkNotification.setChecked(!allowMsg);
            }

        });
    }

    private void initData(){
        // %1$d formats the long id, so id 7 gives ".../settings/?group_info=7".
        String requestUrl = String.format(ApiContainer.API_HOST + "/api/group_messages/settings/?group_info=%1$d", mGroupId);
        HttpManager.get(requestUrl, this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public Boolean analyseResult(String response) {
                JsonParser parser = new JsonParser();
                JsonObject infoObject = parser.parse(response).getAsJsonObject();
                if (infoObject.has("allow_msg")) {
                    return infoObject.get("allow_msg").getAsBoolean();
                }
                // A response without allow_msg is treated as messages allowed.
                return new Boolean(true);
            }

            @Override
            public void onSuccess(Boolean isOpen) {
                checkNotification.setEnabled(true);
                allowMsg = isOpen.booleanValue();
                // For example, allow_msg false from the server leaves the box checked, meaning
                // muted.
                checkNotification.setChecked(!allowMsg);
            }
        });

        // 根据群聊id请求后台信息
        String url = String.format(ApiContainer.API_HOST + "/api/groupchat/%1$d/", mGroupId);
        HttpManager.get(url, this, new HttpManager.OnResponse<List<StudentGroup>>() {
            @Override
            public List<StudentGroup> analyseResult(String result) {
                // The member list starts empty, so a response without a "user" key yields an empty
                // list.
                List<StudentGroup> users = new ArrayList<>();
                personList.clear();

                JsonParser parser = new JsonParser();
                JsonObject infoObject = parser.parse(result).getAsJsonObject();
                if (infoObject.has("user")) {
                    JsonArray userArray = infoObject.get("user").getAsJsonArray();
                    // Maps each element of the "user" array to a StudentGroup.
                    StudentGroup[] _users = JsonUtils.fromJson(userArray, StudentGroup[].class);
                    users.addAll(Arrays.asList(_users));
                }
                return users;
            }

            @Override
            public void onSuccess(List<StudentGroup> users) {

                if (users != null) {
                   // Refills the shared list in place because the adapter holds the same instance.
                   personList.clear();
                   personList.addAll(users);
                   // Replaces the initTitle title with the formatted member count; for example, 5
                   // members fill the format string with 5.
                   titleBar.setTitle(String.format(getResources().getString(R.string.string_group_name), personList.size()));
                   groupListAitAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @OnClick(R.id.rel_complaint)
    public void onViewClicked() {
        openActivity(CommBookComplaintContentActivity.class);
    }
}
