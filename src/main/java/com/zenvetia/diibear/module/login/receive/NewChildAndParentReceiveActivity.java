/*
 * Shows a guardian's linked children in a horizontal list and, for the selected child, two
 * four-column grids of relatives and pickup contacts, each filled by its own HTTP GET.
 * onBindFinish starts three requests: the rejected-students check, the pickup-permission check and
 * the child list. When the child list arrives, the first child is selected and the relative and
 * pickup requests run for it; tapping another child repeats those two requests. The shared
 * studentId field decides which child those requests and the invite screens target. Each request
 * clears and refills its list in place, so the adapters built once in initRv only need
 * notifyDataSetChanged.
 */
package com.zenvetia.diibear.module.login.receive;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.zenvetia.diibear.model.InviteReceive;
import com.zenvetia.diibear.model.NewInviteAuditBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.ChildActivity;
import com.zenvetia.diibear.module.login.ChildDetailActivity;
import com.zenvetia.diibear.module.login.event.ReceiveEvent;
import com.zenvetia.diibear.module.login.parentinvite.InviteRelationshipActivity;
import com.zenvetia.diibear.module.profile.adapter.InviteChildAdapter;
import com.zenvetia.diibear.module.profile.adapter.InviteParentAdapter;
import com.zenvetia.diibear.module.profile.adapter.InviteReceiveAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewChildAndParentReceiveActivity extends BaseActivity {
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
    @BindView(R.id.rv_receive)
    RecyclerView rvReceive;
    @BindView(R.id.sv_scroll)
    ScrollView svScroll;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_receive_invite)
    TextView tvReceiveInvite;

    private InviteChildAdapter inviteChildAdapter;
    private InviteParentAdapter inviteParentAdapter;
    private InviteReceiveAdapter inviteReceiveAdapter;
    /**
     * Names of children whose kind is 0. They are kept in the same order as childId, so an index
     * into one matches the other, and both are rebuilt on each child-list success.
     */
    private List<String> childItems = new ArrayList<>();
    private List<Integer> childId = new ArrayList<>();
    /**
     * These backing lists are handed to the three adapters in initRv. They are cleared and
     * refilled rather than replaced, so the adapters keep seeing the same list objects.
     */
    private ArrayList<InviteChild> childList = new ArrayList<>();
    private ArrayList<InviteParent> parentList = new ArrayList<>();
    private ArrayList<InviteReceive> receiveList = new ArrayList<>();
    /**
     * The child whose relatives and pickup contacts are shown and passed to the invite screens; -1
     * means no student_id query parameter is sent. It is set from the current child, then from the
     * first fetched child, then by taps.
     */
    private int studentId = -1;
    /**
     * Becomes true only when the permission check reports that parent pickup is allowed, and
     * nothing here sets it back to false. Until then, taps on pickup contacts do nothing.
     */
    private boolean isCanClick=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_child_and_parent_receive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the add-child and invite buttons to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The rejected-students request does not use studentId, so it can start before studentId
        // is set.
        getRefuse();
        // This is the initial selection, taken from the app-wide current child and cast to int.
        // The child-list success later replaces it with the first fetched child.
        studentId= (int) GlobalParams.currentChild.getId();
        tService.setText(R.string.string_child_and_parent);
        // The adapters must exist before any request's onSuccess calls notifyDataSetChanged on
        // them.
        initRv();
        // The loading dialog is closed by onCompleted of the child, relative, pickup or
        // rejected-students request, so whichever finishes first closes it. The permission check
        // never closes it.
        showLoadDialog();
        getCanInvite();
        getChildData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRv() {
        rvChild.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvChild.setNestedScrollingEnabled(false);
        inviteChildAdapter = new InviteChildAdapter(R.layout.item_invite_new, childList,act);
        rvChild.setAdapter(inviteChildAdapter);
        inviteChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child moves the single selection mark to it and makes it the current
                // studentId. A kind 1 child shows the empty layout and skips both requests; any
                // other kind reloads relatives and pickup contacts. For example, tapping position
                // 2 clears showSign on every child, sets it on item 2, and requests
                // /api/guardians/relative/ with student_id set to that child's id.
                InviteChild inviteChild = (InviteChild) adapter.getItem(position);
                for (InviteChild child : childList) {
                    child.setShowSign(false);
                }
                inviteChild.setShowSign(true);
                studentId = inviteChild.getId();
                // Redraws the whole list, because the previously marked child can be at any
                // position.
                adapter.notifyDataSetChanged();
                if(inviteChild.getKind()==1){
                    svScroll.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                }else {
                    svScroll.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    getParentData();
                    getReceiveData();

                }
            }
        });
        inviteChildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view inside the row, rather than on the row itself, opens the
                // detail screen with that child's kind and id.
                InviteChild inviteChild = (InviteChild) adapter.getItem(position);
                Intent intent = new Intent(act, ChildDetailActivity.class);
                intent.putExtra("kind", inviteChild.getKind());
                intent.putExtra("id", inviteChild.getId());
                startActivity(intent);
            }
        });

        GridLayoutManager glm = new GridLayoutManager(act, 4);
        rvParent.setLayoutManager(glm);
        rvParent.setNestedScrollingEnabled(false);
        inviteParentAdapter = new InviteParentAdapter(R.layout.item_parent_receive_new, parentList, act);
        rvParent.setAdapter(inviteParentAdapter);
        inviteParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the relative's detail screen with values taken from the tapped
                // InviteParent, including its avatar url and id.
                InviteParent inviteParent = (InviteParent) adapter.getItem(position);
                Intent intent = new Intent(act, ParentDetailActivity.class);
                intent.putExtra("name", inviteParent.getGuardian_name());
                intent.putExtra("gender", inviteParent.getGuardian_name());
                intent.putExtra("image", inviteParent.getGuardian_avatar_thumbnail_url());
                intent.putExtra("phone", inviteParent.getGuardian_name());
                intent.putExtra("relationship", inviteParent.getGuardian_name());
                intent.putExtra("id", inviteParent.getId());
                startActivity(intent);
            }
        });

        GridLayoutManager glm1 = new GridLayoutManager(act, 4);
        rvReceive.setLayoutManager(glm1);
        rvReceive.setNestedScrollingEnabled(false);
        inviteReceiveAdapter = new InviteReceiveAdapter(R.layout.item_parent_receive_new, receiveList, act);
        rvReceive.setAdapter(inviteReceiveAdapter);
        inviteReceiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Until getCanInvite sets isCanClick, taps are ignored. Once it is set, the
                // contact's fields and status are passed to the edit screen.
                if(isCanClick) {
                    InviteReceive inviteReceive = (InviteReceive) adapter.getItem(position);
                    Intent intent = new Intent(act, ReceiveDetailModifyActivity.class);
                    intent.putExtra("name", inviteReceive.getName());
                    intent.putExtra("gender", inviteReceive.getGender());
                    intent.putExtra("image", inviteReceive.getAvatar_thumbnail_url());
                    intent.putExtra("phone", inviteReceive.getPhone());
                    intent.putExtra("relationship", inviteReceive.getRelationship());
                    intent.putExtra("ic", inviteReceive.getIc());
                    intent.putExtra("id", inviteReceive.getId());
                    intent.putExtra("status", inviteReceive.getStatus());
                    startActivity(intent);
                }
            }
        });



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(ReceiveEvent event) {
        getReceiveData();

    }

    private void getChildData() {
        // Loads the guardian's children. analyseResult returns null unless status is 1, and a null
        // result leaves the current list, the selection and the name/id lists untouched.
        HttpManager.get("/api/guardians/students/", act, new HttpManager.OnResponse<List<InviteChild>>() {
            @Override
            public List<InviteChild> analyseResult(String body) {
                JsonObject object = new JsonParser().parse(body).getAsJsonObject();
                if (object.has("status") && object.get("status").getAsInt() == 1) {
                    return Arrays.asList(JsonUtils.fromJson(object.get("data")
                            .getAsJsonArray(), InviteChild[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<InviteChild> inviteChildren) {
                if (inviteChildren != null) {
                    childList.clear();
                    childList.addAll(inviteChildren);
                    // On a non-empty list the first child is selected, just as a tap on position 0
                    // would do. On an empty list, studentId stays as it was and no further
                    // requests are made.
                    if(childList!=null&&!childList.isEmpty()) {
                        childList.get(0).setShowSign(true);
                        studentId = childList.get(0).getId();
                        if (childList.get(0).getKind() == 1) {
                            svScroll.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            svScroll.setVisibility(View.VISIBLE);
                            rlEmpty.setVisibility(View.GONE);
                            getParentData();
                            getReceiveData();

                        }
                    }
                    inviteChildAdapter.notifyDataSetChanged();
                    childItems.clear();
                    childId.clear();
                    // Only kind 0 children go into the parallel name and id lists, so those lists
                    // can be shorter than childList.
                    for (InviteChild child : inviteChildren) {
                        if(child.getKind()==0) {
                            childItems.add(child.getFullname());
                            childId.add(child.getId());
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

    private void getParentData() {
        ArrayMap<String, String> queryMaps = new ArrayMap<>();
        // With no selected id, the request goes out without query parameters.
        if (studentId != -1)
            queryMaps.put("student_id", studentId + "");
        HttpManager.get("/api/guardians/relative/", queryMaps, act, new HttpManager.OnResponse<List<InviteParent>>() {
            @Override
            public List<InviteParent> analyseResult(String body) {
                JsonObject object = new JsonParser().parse(body).getAsJsonObject();
                // Any body without status 1 yields null, which onSuccess ignores.
                if (object.has("status") && object.get("status").getAsInt() == 1) {
                    return Arrays.asList(JsonUtils.fromJson(object.get("data")
                            .getAsJsonArray(), InviteParent[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<InviteParent> inviteParents) {
                // A null result keeps the previous relatives on screen.
                if (inviteParents != null) {
                    parentList.clear();
                    parentList.addAll(inviteParents);
                    inviteParentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

        });

    }

    private void getReceiveData() {
        ArrayMap<String, String> queryMaps = new ArrayMap<>();
        if (studentId != -1)
            queryMaps.put("student_id", studentId + "");
        HttpManager.get("/api/guardians/student/pickup/", queryMaps, act, new HttpManager.OnResponse<List<InviteReceive>>() {
            @Override
            public List<InviteReceive> analyseResult(String body) {
                JsonObject object = new JsonParser().parse(body).getAsJsonObject();
                // This endpoint is read from a results array, not from the status/data pair the
                // other requests use.
                if (object.has("results")) {
                    return Arrays.asList(JsonUtils.fromJson(object.get("results")
                            .getAsJsonArray(), InviteReceive[].class));
                }
                return null;
            }

            @Override
            public void onErrorMsgBody(String body) {
                super.onErrorMsgBody(body);

            }

            @Override
            public void onFailed(int code, String message, String failedType) {
                super.onFailed(code, message, failedType);

            }

            @Override
            public void onSuccess(List<InviteReceive> inviteReceivers) {
                // A body without results gives null, and the previous pickup contacts stay
                // visible.
                if (inviteReceivers != null) {
                    receiveList.clear();
                    receiveList.addAll(inviteReceivers);
                    inviteReceiveAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

        });

    }

    @OnClick({R.id.tv_child_add, R.id.tv_parent_invite, R.id.tv_receive_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_child_add:
                Intent intent = new Intent(act, ChildActivity.class);
                intent.putExtra("account_filled", true);
                intent.putExtra("is_off_home", false);
                startActivity(intent);
                break;
            case R.id.tv_parent_invite:
                intent = new Intent(act, InviteRelationshipActivity.class);
                intent.putExtra("studentId", studentId);
                startActivity(intent);
                break;
            case R.id.tv_receive_invite:
                intent = new Intent(act, ReceiveActivity.class);
                intent.putExtra("studentId", studentId);
                startActivity(intent);
                break;
        }
    }

    private void initOptionPicker() {
        OptionsPickerView child = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                Intent intent = new Intent(act, InviteRelationshipActivity.class);
                intent.putExtra("studentId", childId.get(options1));
                startActivity(intent);
            }
        })
                .setContentTextSize(20)
                .setSelectOptions(childId.indexOf(studentId))//设置选择对象
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setTextColorCenter(Color.BLACK) //设置选中文本的颜色值
                .isCenterLabel(false)
                .build();

        child.setPicker(childItems);
        child.show();
    }

    private AlertDialog logoutDialog;

    private void initLogoutDialog(String info) {
        // Shows a non-cancelable message made of the given names followed by the check_unpass
        // string; only the OK button closes it.
        logoutDialog = new AlertDialog.Builder(this)
                .setMessage(info + getResources().getString(R.string.check_unpass))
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

    private void getRefuse() {
        // Fetches the names of students whose link was rejected and shows them together in one
        // dialog.
        HttpManager.get("/api/guardians/my-rejected-students/", act, new HttpManager.OnResponse<List<String>>() {
            @Override
            public List<String> analyseResult(String body) {
                JsonObject object = new JsonParser().parse(body).getAsJsonObject();
                if (object.has("status") && object.get("status").getAsInt() == 1) {
                    return Arrays.asList(JsonUtils.fromJson(object.get("data")
                            .getAsJsonArray(), String[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<String> data) {
                if (data != null && !data.isEmpty()) {
                    String info = "";
                    // Each name is followed by the 、 separator, and the last character is cut off
                    // afterwards. For example, [A, B] builds "A、B、" and shows "A、B". A null or
                    // empty result shows no dialog.
                    for (String name : data) {
                        info += name + "、";
                    }
                    initLogoutDialog(info.substring(0, info.length() - 1));
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });

    }

    private void getCanInvite() {
        // Reads the guardian's invite permissions. Only allow_parent_pick_up changes anything
        // here: it reveals the pickup invite button and enables taps on pickup contacts.
        HttpManager.get("/api/guardians/can_invite_relative/", act, new HttpManager.OnResponse<NewInviteAuditBean>() {
            @Override
            public NewInviteAuditBean analyseResult(String body) {
                JsonObject object = new JsonParser().parse(body).getAsJsonObject();
                if (object.has("status") && object.get("status").getAsInt() == 1) {
                    // Parses the whole body rather than only data, because NewInviteAuditBean
                    // holds the data object itself.
                    return JsonUtils.fromJson(body,NewInviteAuditBean.class);
                }
                return null;
            }


            @Override
            public void onSuccess(NewInviteAuditBean data) {
                if(data!=null&&data.getData()!=null) {
                    if (data.getData().isCan_invite()) {
                        }
                    if (data.getData().isAllow_parent_pick_up()) {
                        isCanClick=true;
                        tvReceiveInvite.setVisibility(View.VISIBLE);
                    }
                }
            }



            @Override
            public void onFailed(int code, String message, String failedType) {
                super.onFailed(code, message, failedType);

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

        });


    }


}
