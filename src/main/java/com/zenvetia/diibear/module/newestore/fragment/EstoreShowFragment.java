/*
 * Keeps one growing list of videos fed page by page from ESTORE_SHOW_LIST: onBindFinish loads page
 * 1, pull-to-refresh resets to page 1 and replaces the list, and load-more advances page and
 * appends. A like goes to ESTORE_SHOW_VIDEO_LIKE and, once it succeeds, is written into the list
 * item and broadcast as a RefreshVideoListEvent, which onEvent uses to copy counts into matching
 * items. Opening a video hands the player a copy of the list and the tapped index.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.ShowVideoPlayActivity;
import com.zenvetia.diibear.module.newestore.adapter.EstoreShowAdapter;
import com.zenvetia.diibear.module.newestore.event.RefreshVideoListEvent;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The short-video tab: pages through all shown videos (ESTORE_SHOW_LIST), likes them and opens
 * the player at the tapped one.
 */
public class EstoreShowFragment extends BaseFragment {
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private EstoreShowAdapter adapter;
    /**
     * The adapter reads this list directly, so it is only ever changed in place.
     */
    private final List<EstoreShowModel> dataList = new ArrayList<>();
    private int page = 1;

    public static EstoreShowFragment newInstance() {
        return new EstoreShowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore_show;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        getData();
    }

    private void initView() {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        rvList = contentView.findViewById(R.id.rv_list);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is raised before the request and not lowered afterwards, so after an empty
                // page the next load-more asks for the page beyond it.
                page++;
                getData();
            }
        });
        adapter = new EstoreShowAdapter(R.layout.item_estore_show_new, dataList, getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The list is copied into an ArrayList because the bundle needs that type, and so
            // later page loads do not change what the player was given.
            bundle.putParcelableArrayList("list", new ArrayList<>(dataList));
            bundle.putInt("index", position);
            bundle.putBoolean("canGo2PersonHome", true);
            openActivity(ShowVideoPlayActivity.class, bundle);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.rl_like) {
                // The request value is the opposite of the current state: 0 to unlike a liked
                // video, 1 to like an unliked one.
                like(dataList.get(position).isLike_ornot() ? 0 : 1, position, view);
            }
        });
    }

    public void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", page + "");
        HttpManager.get(ApiContainer.ESTORE_SHOW_LIST, params, this, new HttpManager.OnResponse<List<EstoreShowModel>>() {
            @Override
            public List<EstoreShowModel> analyseResult(String s) {
                List<EstoreShowModel> list = new ArrayList<>();
                JsonObject object = new JsonParser().parse(s).getAsJsonObject();
                if (object.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(object.get("data").getAsJsonArray(), EstoreShowModel[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<EstoreShowModel> result) {
                // Clearing only on page 1 lets later pages append; for example, page 2 returning
                // 10 videos grows a 10-item list to 20.
                if (page == 1) {
                    dataList.clear();
                }
                if (result != null && result.size() > 0) {
                    dataList.addAll(result);
                } else if (page == 1) {
                    adapter.setEmptyView(LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both animations are ended, whichever one started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void like(int like, int position, View view) {
        JsonObject object = new JsonObject();
        object.addProperty("like_ornot", like);
        // position is read here and again in onSuccess, so it must still point at the same video
        // in between.
        object.addProperty("video_id", dataList.get(position).getId());
        HttpManager.post(ApiContainer.ESTORE_SHOW_VIDEO_LIKE, object, this, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                return null;
            }

            @Override
            public void onStart() {
                super.onStart();
                // Disabling the tapped view until onCompleted stops a second tap from sending
                // another request meanwhile.
                view.setEnabled(false);
            }

            @Override
            public void onSuccess(Object o) {
                EstoreShowModel model = dataList.get(position);
                model.setLike_ornot(like == 1);
                // Example: a video with 5 likes that is not liked sends 1 and on success becomes
                // liked with 6; unliking it again brings it back to 5.
                model.setLike_num(model.getLike_num() + (like == 1 ? 1 : -1));
                // Every subscriber gets the event, including onEvent below whenever this fragment
                // is registered, which then redraws the adapter.
                postEvent(new RefreshVideoListEvent(model, position));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.setEnabled(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVideoListEvent event) {
        // Matches by id rather than position, so an event about the same video updates it wherever
        // it sits in this list.
        for (EstoreShowModel item : dataList) {
            if (item.getId() == event.getResult().getId()) {
                item.setLike_num(event.getResult().getLike_num());
                item.setComment_num(event.getResult().getComment_num());
                item.setLike_ornot(event.getResult().isLike_ornot());
                item.setIs_collected(event.getResult().isIs_collected());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
