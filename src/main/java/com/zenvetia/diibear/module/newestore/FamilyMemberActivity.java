/*
 * Shows a two-tab list of committee members, the home committee (kind 1) and the class committee
 * (kind 2), fetched from the server. The field kind records the current tab. Tab clicks and
 * onResume set it, call changeTab to update the tab highlight, and then call getData to refetch
 * the list for that kind. getData replaces the contents of collectionList, which the adapter holds
 * by reference, and then notifies the adapter. Tapping a row opens the detail screen with the
 * current kind and that row's id.
 */
package com.zenvetia.diibear.module.newestore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.FamilyMemberData;
import com.zenvetia.diibear.model.FamilyMemberResponse;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.FamilyMemberCollectionAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭委员会、班级委员会
 */

public class FamilyMemberActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_ys_member)
    TextView tvYsMember;
    @BindView(R.id.view_ys_member)
    View viewYsMember;
    @BindView(R.id.tv_class_member)
    TextView tvClassMember;
    @BindView(R.id.view_class_member)
    View viewClassMember;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;

    /**
     * Current tab: 1 is the home committee and 2 is the class committee. It is sent as the kind
     * query parameter and passed on to the detail screen.
     */
    private int kind = 1;

    /**
     * The adapter is given this same list instance, so the list is changed in place and never
     * reassigned.
     */
    private List<FamilyMemberData> collectionList = new ArrayList<>();
    private FamilyMemberCollectionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_member;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets to the first tab and refetches, including a return from the detail
        // screen, so a previously chosen class tab is not kept.
        kind = 1;
        changeTab(true);
        getData(kind);
    }


    private void initView() {
        titleBar.setTitle(getResources().getString(R.string.family_member_title));
        adapter = new FamilyMemberCollectionAdapter(R.layout.item_family_member_collection, collectionList, this);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(adapter);

        adapter.setFamilyMemberCollectionListener(new FamilyMemberCollectionAdapter.FamilyMemberCollectionListener() {
            @Override
            public void clickMemberItem(int id) {
                Bundle bundle = new Bundle();
                // kind is read from the field at tap time, so it always matches the tab currently
                // shown.
                bundle.putInt("kind", kind);
                bundle.putInt("id", id);
                openActivity(FamilyMemberDetailActivity.class, bundle);
            }
        });
    }


    @OnClick({R.id.rel_ys_member, R.id.rel_class_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_ys_member:
                //家庭委员会
                kind = 1;
                changeTab(true);
                getData(kind);
                break;
            case R.id.rel_class_member:
                //班级委员会
                kind = 2;
                changeTab(false);
                getData(kind);
                break;
        }
    }

    private void getData(int kind) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The parameter shadows the field. For example, the class tab calls getData(2), which
        // sends kind=2 to the committee list endpoint.
        map.put("kind", String.valueOf(kind));
        HttpManager.get("/api/courseact/diibear_act/house_committee/", map, this, new HttpManager.OnResponse<FamilyMemberResponse>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String json) {
                super.onFailed(code, msg, json);
                // The loading dialog is closed here as well as in onCompleted, so a failed request
                // does not leave it showing.
                cancelLoadDialog();
            }

            @Override
            public FamilyMemberResponse analyseResult(String json) {
                return JsonUtils.fromJson(json, FamilyMemberResponse.class);
            }

            @Override
            public void onSuccess(FamilyMemberResponse familyMemberResponse) {
                // The list is cleared before adding, so it holds only the latest tab's members and
                // the adapter's reference stays valid.
                collectionList.clear();
                collectionList.addAll(familyMemberResponse.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * true selects the home committee tab and false selects the class committee tab. The chosen
     * tab's text is marked selected and its underline view is shown, while the other tab's
     * underline is hidden with GONE.
     */
    private void changeTab(boolean isSelect) {
        if (isSelect) {
            tvYsMember.setSelected(true);
            tvClassMember.setSelected(false);
            viewYsMember.setVisibility(View.VISIBLE);
            viewClassMember.setVisibility(View.GONE);
        } else {
            tvYsMember.setSelected(false);
            tvClassMember.setSelected(true);
            viewYsMember.setVisibility(View.GONE);
            viewClassMember.setVisibility(View.VISIBLE);
        }
    }
}
