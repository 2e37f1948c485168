/*
 * Shows the current user's children and relatives in two three-column grids and lets the user add
 * a child or invite a relative for a chosen child. Setup wires the back button, asks once for
 * rejected children, records the current child's id and builds both grids. Each resume shows a
 * loading dialog and re-fetches the invite permission, the children and the relatives. Each
 * request reads a JSON object with status and data and yields null unless status is 1, and a null
 * result leaves the screen as it was. The children response also fills the parallel name and id
 * lists that back the relative-invite picker.
 */
package com.zenvetia.diibear.module.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.InviteChild;
import com.zenvetia.diibear.model.InviteParent;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.ChildActivity;
import com.zenvetia.diibear.module.login.ChildDetailActivity;
import com.zenvetia.diibear.module.login.parentinvite.InviteRelationshipActivity;
import com.zenvetia.diibear.module.profile.adapter.InviteChildAdapter;
import com.zenvetia.diibear.module.profile.adapter.InviteParentAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class ChildAndParentActivity extends BaseActivity {
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.tv_child_add)
    TextView tvChildAdd;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.tv_parent_invite)
    TextView tvParentInvite;
    @BindView(R.id.rv_parent)
    RecyclerView rvParent;

    private InviteChildAdapter inviteChildAdapter;
    /**
     * Names of the children whose kind is 0, kept index-aligned with childId so picker row i names
     * the child whose id is childId.get(i); both lists are rebuilt on every children response.
     */
    private List<String> childItems = new ArrayList<>();
    private List<Integer> childId = new ArrayList<>();
    private InviteParentAdapter inviteParentAdapter;
    /**
     * Handed to inviteChildAdapter in initRv, then cleared and refilled in place by each children
     * response rather than reassigned; parentList is handled the same way for inviteParentAdapter.
     */
    private ArrayList<InviteChild> childList = new ArrayList<>();
    private ArrayList<InviteParent> parentList = new ArrayList<>();
    /**
     * Id of GlobalParams.currentChild, set in onBindFinish and used only to preselect that child
     * in the invite picker; it stays -1 until then.
     */
    private int studentId = -1;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The rejected-children check runs from this setup method, not from onResume, so it is not
        // repeated on every resume.
        getRefuse();
        // The id is narrowed to int so it can be found in childId, which holds Integer values;
        // currentChild is dereferenced here, so it must not be null.
        studentId = (int) GlobalParams.currentChild.getId();
        tService.setText(R.string.string_child_and_parent);
        // The onSuccess handlers call notifyDataSetChanged on the adapters created here, so these
        // adapters must exist before a children or relatives response arrives.
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is cancelled from the onCompleted of the children, relatives and
        // rejected-children requests.
        showLoadDialog();
        getCanInvite();
        getChildData();
        getParentData();
    }

    private void initRv() {
        //孩子
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        rvChild.setLayoutManager(gridLayoutManager);
        // Disabling nested scrolling stops the grid from dispatching nested scroll events to a
        // scrolling parent; the relatives grid below is set up the same way.
        rvChild.setNestedScrollingEnabled(false);
        inviteChildAdapter = new InviteChildAdapter(R.layout.item_invite_new, childList, act);
        rvChild.setAdapter(inviteChildAdapter);
        inviteChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at the tapped position, which follows
                // childList order; its kind and id go to the detail screen.
                InviteChild child = (InviteChild) adapter.getItem(position);
                Intent intent = new Intent(act, ChildDetailActivity.class);
                intent.putExtra("kind", child.getKind());
                intent.putExtra("id", child.getId());
                startActivity(intent);
            }
        });
        //亲人
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(act, 3);
        rvParent.setLayoutManager(gridLayoutManager1);
        rvParent.setNestedScrollingEnabled(false);
        inviteParentAdapter = new InviteParentAdapter(R.layout.item_invite_new, parentList, act);
        rvParent.setAdapter(inviteParentAdapter);
    }

    /**
     * 获取孩子信息
     */
    private void getChildData() {
        HttpManager.get("/api/guardians/students/", act, new HttpManager.OnResponse<List<InviteChild>>() {
            @Override
            public List<InviteChild> analyseResult(String result) {
                // Gson's getAsJsonObject throws if the body is not a JSON object, so a malformed
                // body fails here rather than returning null.
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    // Arrays.asList gives a fixed-size list; onSuccess only copies from it into
                    // childList and never changes it.
                    return java.util.Arrays.asList(JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), InviteChild[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<InviteChild> json) {
                // A null result, meaning status was missing or not 1, leaves the grid and the
                // picker lists as they were.
                if (json == null) {
                    return;
                }
                childList.clear();
                childList.addAll(json);
                inviteChildAdapter.notifyDataSetChanged();
                childItems.clear();
                childId.clear();
                // Only kind 0 children become picker rows: for children of kinds 0, 1 and 0, there
                // are two rows, and row 1 maps to the third child's id.
                for (InviteChild child : json) {
                    if (child.getKind() == 0) {
                        childItems.add(child.getFullname());
                        childId.add(child.getId());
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
     * 获取家长信息
     */
    private void getParentData() {
        HttpManager.get("/api/guardians/relative/", act, new HttpManager.OnResponse<List<InviteParent>>() {
            @Override
            public List<InviteParent> analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return java.util.Arrays.asList(JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), InviteParent[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<InviteParent> json) {
                if (json == null) {
                    return;
                }
                // The list is refilled in place because parentList is the list that was passed to
                // the inviteParentAdapter constructor.
                parentList.clear();
                parentList.addAll(json);
                inviteParentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    @OnClick({R.id.tv_child_add, R.id.tv_parent_invite})
    public void onViewClicked(View view) {
        // Adding a child opens ChildActivity directly, while inviting a relative first asks which
        // child to invite for.
        switch (view.getId()) {
            case R.id.tv_child_add:
                Intent intent = new Intent(act, ChildActivity.class);
                intent.putExtra("account_filled", true);
                intent.putExtra("is_off_home", false);
                startActivity(intent);
                break;
            case R.id.tv_parent_invite:
                initOptionPicker();
                break;
        }
    }

    /**
     * 一个选择器，用来选择孩子
     */
    private void initOptionPicker() {
        // options1 is the chosen row index. Only one column is used because setPicker gets one
        // flat list. Preselection uses childId.indexOf(studentId): with childId [5, 9] and
        // studentId 9, row 1 starts selected; an id not in the list gives -1.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                Intent intent = new Intent(act, InviteRelationshipActivity.class);
                // picker rows follow childItems/childId, not the full childList
                if (options1 < 0 || options1 >= childId.size()) {
                    return;
                }
                // intValue unboxes the Integer, so the extra is stored as an int.
                intent.putExtra("studentId", childId.get(options1).intValue());
                startActivity(intent);
            }
        })
                .setContentTextSize(20)
                .setSelectOptions(childId.indexOf(studentId))
                .setTitleBgColor(0xFFFFFFFF)
                .setCancelColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setTextColorCenter(0xFF000000)
                .isCenterLabel(false)
                .build();

        // The picker shows childItems as they stand when the button is tapped, so it reflects the
        // latest successful children response.
        pvOptions.setPicker(childItems);
        pvOptions.show();
    }

    /**
     * 验证未通过提示
     */
    private AlertDialog logoutDialog;

    /**
     * The message is the joined names followed by the check_unpass string; setCancelable(false)
     * means only the OK button closes it, not back or an outside tap.
     */
    private void initLogoutDialog(String name) {
        logoutDialog = new AlertDialog.Builder(this)
                .setMessage(name + getResources().getString(R.string.check_unpass))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        logoutDialog.show();
    }

    /**
     * 获得验证未通过的孩子
     */
    private void getRefuse() {
        HttpManager.get("/api/guardians/my-rejected-students/", act, new HttpManager.OnResponse<List<String>>() {
            @Override
            public List<String> analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    // data is expected to be an array of strings, which onSuccess joins into one
                    // message.
                    return java.util.Arrays.asList(JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), String[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<String> json) {
                // Returning on an empty list also keeps the substring below from running on an
                // empty name, where length minus one would be negative.
                if (json == null || json.isEmpty()) {
                    return;
                }
                String name = "";
                for (String s : json) {
                    // Each name is followed by the separator, so ["A", "B"] builds "A、B、"; the
                    // substring then cuts the last character to give "A、B".
                    name += s + "、";
                }
                initLogoutDialog(name.substring(0, name.length() - 1));

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * 是否可以邀请亲人
     */
    private void getCanInvite() {
        HttpManager.get("/api/guardians/can_invite_relative/", act, new HttpManager.OnResponse<Boolean>() {
            @Override
            public Boolean analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    // A missing can_invite key or a data value that is not an object throws here
                    // rather than returning null.
                    return jsonObject.get("data").getAsJsonObject().get("can_invite").getAsBoolean();
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean json) {
                if (json == null) {
                    return;
                }
                // Only a true result changes visibility; false leaves the invite view as the
                // layout or an earlier call set it.
                if (json)
                    tvParentInvite.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String url) {
                super.onFailed(errorCode, errorMsg, url);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }
        });
    }


    @Override
    protected int getLayoutId() {
        // The ChildAndParentActivity_ViewBinding class looks up b_back, rv_child and the other
        // bound ids in this layout.
        return R.layout.activity_child_and_parent;
    }
}
