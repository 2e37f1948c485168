/*
 * Shows one committee member's avatar, name and description, followed by a list of student
 * entries. After the views are set up, initData reads the member id and committee kind from the
 * launching intent. It calls getData only if both values are non-zero, and getData fetches the
 * member info, fills the header views and fills the student list. The adapter holds
 * studentInfoList by reference, so the response is copied into that list and the adapter is
 * notified.
 */
package com.zenvetia.diibear.module.newestore;

import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.FamilyMemberDetailResponse;
import com.zenvetia.diibear.model.MemberDetailStudentInfoBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.MemberStudentInfoAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 委员会详情信息
 */

public class FamilyMemberDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.im_head)
    CircleImageView imHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    /**
     * Both values are filled by initData from the intent extras "id" and "kind", where 0 stands
     * for a missing extra.
     */
    private int id;
    private int kind;
    private List<MemberDetailStudentInfoBean> studentInfoList = new ArrayList<>();
    private MemberStudentInfoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_member_detail;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        // initView must run first so the adapter exists before getData's success callback notifies
        // it.
        initData();
    }

    private void initView() {
        titleBar.setTitle(getResources().getString(R.string.family_member_title));
        adapter = new MemberStudentInfoAdapter(R.layout.item_member_student_info, studentInfoList, this);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(adapter);
    }

    private void initData() {
        // A missing extra becomes 0. FamilyMemberActivity supplies both extras when it opens this
        // screen.
        id = getIntent().getIntExtra("id", 0);
        kind = getIntent().getIntExtra("kind", 0);
        // If either value is 0, no request is made and the screen keeps its empty views.
        if (id != 0 && kind != 0) {
            getData();
        }
    }

    private void getData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // For example, member id 15 opened from the class tab sends id=15 and kind=2.
        map.put("id", String.valueOf(id));
        map.put("kind", String.valueOf(kind));
        HttpManager.get("/api/courseact/diibear_act/committee_member_info/", map, this, new HttpManager.OnResponse<FamilyMemberDetailResponse>() {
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
                cancelLoadDialog();
            }

            @Override
            public FamilyMemberDetailResponse analyseResult(String json) {
                return JsonUtils.fromJson(json, FamilyMemberDetailResponse.class);
            }

            @Override
            public void onSuccess(FamilyMemberDetailResponse familyMemberDetailResponse) {
                // The default avatar drawable is used both as the loading placeholder and as the
                // error image.
                BitmapUtils.loadBitmap(act, familyMemberDetailResponse.getData().getAvatar(), imHead, R.drawable.icon_person_default_avatar, R.drawable.icon_person_default_avatar);
                tvName.setText(familyMemberDetailResponse.getData().getName());
                tvDes.setText(familyMemberDetailResponse.getData().getDesc());

                // The list is replaced rather than appended to, so a repeated load does not
                // duplicate students.
                studentInfoList.clear();
                studentInfoList.addAll(familyMemberDetailResponse.getData().getStudent_info());
                adapter.notifyDataSetChanged();
            }
        });
    }

}
