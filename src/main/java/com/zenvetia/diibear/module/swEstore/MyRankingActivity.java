/*
 * Shows the current user's points ranking: a header with the guardian's avatar, name, rank and
 * points, and a paged list of ranking entries. Each resume resets to page 1 and fetches;
 * pull-to-refresh also restarts at page 1, while load-more increments the page before fetching. A
 * response with a current guardian refreshes the header. showData then either rebuilds the list
 * (page 1) or appends to it, sharing one detailList with the adapter. The loading dialog is shown
 * when a request starts, and the refresh and load-more indicators are closed when it completes.
 */
package com.zenvetia.diibear.module.swEstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.MyRankingBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.swEstore.adapter.MyRankingAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyRankingActivity extends BaseActivity{

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @BindView(R.id.ranking_name)
    TextView rankingName;
    @BindView(R.id.ranking_tv)
    TextView rankingTv;
    @BindView(R.id.ranking_point)
    TextView rankingPoint;
    @BindView(R.id.rl_profile_top)
    RelativeLayout rlProfileTop;

    /**
     * This is the backing list handed to the adapter; it is cleared and refilled in place rather
     * than replaced.
     */
    private  List<MyRankingBean.DataBean> detailList = new ArrayList<>();
    private MyRankingAdapter lessonListAdapter;
    /**
     * Holds the page number sent with the next request; it starts at 1 and is changed by the
     * refresh callbacks and onResume.
     */
    private int page = 1;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(R.string.swestore_ranking);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getDataList();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advancing the page before fetching makes showData append rather than clear,
                // since it only clears when page is 1.
                page++;
                getDataList();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Dropping the adapter makes the next showData build a fresh one and attach it, instead of
        // refreshing the existing one.
        lessonListAdapter=null;
        page = 1;
        getDataList();
    }
    private void getDataList() {
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("page", page+"");
        // Fetches one page of the ranking, passing the page number as the only request parameter.
        HttpManager.get("/api/courseact/app/points_ranking/", params,act, new HttpManager.OnResponse<MyRankingBean>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public MyRankingBean analyseResult(String serverResult) {
                MyRankingBean result = JsonUtils.fromJson(serverResult, MyRankingBean.class);
                return result;
            }

            @Override
            public void onSuccess(final MyRankingBean result) {
                if (result != null) {
                    // The header is filled only when the response carries a current guardian; rank
                    // and points are numbers turned into text by string concatenation.
                    if(result.getCurrent_guardian()!=null){
                        BitmapUtils.loadBitmap(act,result.getCurrent_guardian().getAvatar(),ivUserAvatar,R.drawable.ic_avatar_default,R.drawable.ic_avatar_default);
                        rankingName.setText(result.getCurrent_guardian().getName());
                        rankingTv.setText(result.getCurrent_guardian().getRank()+"");
                        rankingPoint.setText(result.getCurrent_guardian().getPoints()+"");
                    }
                    showData(result);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, String errDetail) {
                super.onFailed(errCode, errMsg, errDetail);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // Both indicators are closed here, so whichever gesture started the request stops
                // its animation.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void showData(MyRankingBean bean) {
        // Page 1 means a fresh list, so earlier entries are dropped before the new page is added;
        // later pages are appended. A missing data array adds nothing.
        if(page==1){
            detailList.clear();
        }
        List<MyRankingBean.DataBean> clist=bean.getData();
        if(clist!=null){
            detailList.addAll(clist);
        }

        // The first load sets up the layout manager and attaches the adapter; later loads hand the
        // same list back and notify.
        if(lessonListAdapter==null) {
            lessonListAdapter = new MyRankingAdapter(R.layout.my_ranking_list_item, detailList,MyRankingActivity.this);
            rvList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            lessonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            rvList.setNestedScrollingEnabled(false);
            rvList.setFocusable(false);
            rvList.setAdapter(lessonListAdapter);

        }
        else {
            lessonListAdapter.setNewData(detailList);
            lessonListAdapter.notifyDataSetChanged();
        }
        // An empty first page puts the empty layout in place of the rows.
        if (page == 1 && detailList != null && detailList.isEmpty()) {
            lessonListAdapter.setEmptyView(getEmptyView());
            lessonListAdapter.notifyDataSetChanged();
        }
    }


    private View getEmptyView() {
        // The view is inflated without a parent; the adapter attaches it.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
        return view;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through MyRankingActivity_ViewBinding against the window's
        // decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ranking;
    }

}
