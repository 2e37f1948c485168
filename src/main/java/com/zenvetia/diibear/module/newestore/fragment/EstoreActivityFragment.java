/*
 * Shows a server-loaded list of activities filtered by one of three tabs, and shows or hides an
 * add button depending on whether the server reports the user as a committee member. After
 * binding, initView wires up the adapter, the refresh layout and item clicks, then forces tab 1 to
 * be selected, which fetches the first list; judgeCanCreate runs alongside it. activity_type is
 * the shared state: setActivitySelect changes it, recolours the tabs, hands it to the adapter and
 * refetches, and getActivityData sends it as a query parameter. A pull-down refresh or a
 * CreateActivityEvent reloads both the list and the add-button check.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.ActivityDataBean;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.EventApplicationActivity;
import com.zenvetia.diibear.module.newestore.EventApplicationDetailActivity;
import com.zenvetia.diibear.module.newestore.FamilyMemberActivity;
import com.zenvetia.diibear.module.newestore.adapter.ActivityListAdapter;
import com.zenvetia.diibear.module.newestore.event.CreateActivityEvent;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstoreActivityFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rl_group_person)
    RelativeLayout rlGroupPerson;
    @BindView(android.king.signature.R.id.divider)
    View divider;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rl_activity1)
    RelativeLayout rlActivity1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_activity2)
    RelativeLayout rlActivity2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.rl_activity3)
    RelativeLayout rlActivity3;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Same list object handed to the adapter and read by the item click listener; onSuccess
     * refills it in place, so a clicked position indexes the row shown.
     */
    private List<ActivityDataBean> dataList=new ArrayList<>();
    private ActivityListAdapter activityListAdapter;
    /**
     * Selected tab, 1 to 3; starts at 1 so the adapter's initial type and the first fetch agree.
     */
    private int activity_type = 1;

    public static EstoreActivityFragment newInstance() {
        // Each call replaces the static reference with a new instance and returns it.
        fragment = new EstoreActivityFragment();
        return fragment;
    }

    private static EstoreActivityFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore_activity;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        judgeCanCreate();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The adapter must exist before setActivitySelect below, which calls setType on it.
        activityListAdapter = new ActivityListAdapter(R.layout.item_activity_list, dataList,getActivity(),activity_type);
        rvList.setAdapter(activityListAdapter);
        rvList.setLayoutManager(manager);
        // force is true because activity_type is already 1; without it the guard returns early and
        // nothing is fetched on first show.
        setActivitySelect(1, true);
        activityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), EventApplicationDetailActivity.class);
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
        // Only pull-down refresh is used; getActivityData sends no page parameter, so there is
        // nothing further to load.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getActivityData();
                judgeCanCreate();
            }

        });
    }

    private void judgeCanCreate() {
        // The whole result is handled in analyseResult, which returns null, so onSuccess has
        // nothing to do.
        HttpManager.get("/api/courseact/diibear_act/is_committee_member/", act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public Object analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("data")) {
                    JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                    if (dataObj.has("is_committee")) {
                        if (dataObj.get("is_committee").getAsInt() == 1) {
                            // Posted through runOnUiThread so the view is touched on the main
                            // thread whichever thread calls analyseResult. Example:
                            // {"data":{"is_committee":1}} shows the add icon, any other integer
                            // hides it, and a missing key leaves the icon as it was.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivAdd.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivAdd.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
                return null;
            }
        });
    }


    private void setActivitySelect(int type, boolean force) {
        // Tab clicks pass force=false, so tapping the tab already selected neither recolours nor
        // refetches.
        if (!force && type == activity_type)
            return;
        activity_type = type;
        activityListAdapter.setType(activity_type);
        // The chosen tab gets title_bg_color and a visible underline view; the other two get
        // color_4C4C4C with their underline hidden. A value outside 1 to 3 leaves the tab look
        // unchanged but still refetches.
        switch (activity_type) {
            case 1:
                tv1.setTextColor(getResources().getColor(R.color.title_bg_color));
                view1.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.color_4C4C4C));
                view2.setVisibility(View.GONE);
                tv3.setTextColor(getResources().getColor(R.color.color_4C4C4C));
                view3.setVisibility(View.GONE);
                break;
            case 2:
                tv1.setTextColor(getResources().getColor(R.color.color_4C4C4C));
                view1.setVisibility(View.GONE);
                tv2.setTextColor(getResources().getColor(R.color.title_bg_color));
                view2.setVisibility(View.VISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.color_4C4C4C));
                view3.setVisibility(View.GONE);
                break;
            case 3:
                tv1.setTextColor(getResources().getColor(R.color.color_4C4C4C));
                view1.setVisibility(View.GONE);
                tv2.setTextColor(getResources().getColor(R.color.color_4C4C4C));
                view2.setVisibility(View.GONE);
                tv3.setTextColor(getResources().getColor(R.color.title_bg_color));
                view3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        getActivityData();
    }

    private void getActivityData() {
        ArrayMap<String, String> params=new ArrayMap<>();
        // Sent as a string, e.g. tab 2 gives activity_type=2.
        params.put("activity_type",activity_type+"");
        // The dialog is dismissed in onCompleted, which also ends any pull-to-refresh in progress.
        showLoadDialog();
        HttpManager.get("/api/courseact/diibear_act/", params,this, new HttpManager.OnResponse<List<ActivityDataBean>>() {
            @Override
            public List<ActivityDataBean> analyseResult(String result) {
                List<ActivityDataBean> list=new ArrayList<>();
                // Expects {"data":{"activity_info":[...]}}; if either key is missing an empty list
                // is returned, which onSuccess shows as the empty view.
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("data")) {
                    JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                    if (dataObj.has("activity_info")) {
                        list.addAll(Arrays.asList(JsonUtils.fromJson(dataObj.get("activity_info").getAsJsonArray(), ActivityDataBean[].class)));
                    }
                }
                return list;
            }

            @Override
            public void onSuccess(List<ActivityDataBean> data) {
                // Cleared first so rows from two tabs are never mixed; a null or empty result
                // leaves the list empty.
                dataList.clear();
                if (data != null && data.size() > 0)
                    dataList.addAll(data);
                activityListAdapter.setList(dataList);
                if (dataList.size() <= 0)
                    activityListAdapter.setEmptyView(getEmptyView());
                activityListAdapter.notifyDataSetChanged();
                // Scrolls back to the top so a newly loaded tab starts at its first row.
                rvList.smoothScrollToPosition(0);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                refreshLayout.finishRefreshing();
                cancelLoadDialog();
            }
        });

    }

    @OnClick({R.id.rl_group_person, R.id.rl_activity1, R.id.rl_activity2, R.id.rl_activity3, R.id.iv_add})
    public void onViewClicked(View view) {
        // The three tab rows switch the filter; the add icon and the group row open other screens.
        switch (view.getId()) {
            case R.id.rl_activity1:
                setActivitySelect(1, false);
                break;
            case R.id.rl_activity2:
                setActivitySelect(2, false);
                break;
            case R.id.rl_activity3:
                setActivitySelect(3, false);
                break;
            case R.id.iv_add:
                startActivity(new Intent(getActivity(), EventApplicationActivity.class));
                break;
            case R.id.rl_group_person:
                startActivity(new Intent(getActivity(), FamilyMemberActivity.class));
                break;
        }
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(CreateActivityEvent event) {
        refreshLayout.startRefresh();
    }

}
