/*
 * Lists the user's browse records as video items, lets the user like or unlike an item in place,
 * and opens a player over the whole list on tap. initView builds the adapter over dataList and its
 * listeners, then getData fetches the records and refills dataList. A like tap posts the new
 * state; on success the item's flag and count change locally and a RefreshVideoListEvent carries
 * the item out. The event handlers copy counts and flags onto the matching item, or rerun getData
 * on RefreshAllDataEvent.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.ShowVideoPlayActivity;
import com.zenvetia.diibear.module.newestore.adapter.EstoreShowAdapter;
import com.zenvetia.diibear.module.newestore.event.RefreshAllDataEvent;
import com.zenvetia.diibear.module.newestore.event.RefreshVideoListEvent;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoBrowseFragment extends BaseFragment {
    private static VideoBrowseFragment fragment;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private EstoreShowAdapter goodListAdapter;
    private List<EstoreShowModel> dataList = new ArrayList<>();

    public static VideoBrowseFragment newInstance() {
        fragment = new VideoBrowseFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browse_video;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();

        getData();
    }

    public void getData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/app/my_browse_records/", getActivity(), new HttpManager.OnResponse<List<EstoreShowModel>>() {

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
                dataList.clear();
                // A null or empty result shows the empty view and leaves dataList empty, since it
                // was just cleared; otherwise the new rows replace the old ones.
                if (result == null || result.size() == 0) {
                    goodListAdapter.setEmptyView(getEmptyView());
                } else {
                    dataList.addAll(result);
                }
                goodListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        goodListAdapter = new EstoreShowAdapter(R.layout.item_estore_show_new, dataList, getActivity());
        rvList.setAdapter(goodListAdapter);
        rvList.setLayoutManager(manager);
        goodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The player gets the full list and the tapped index; the cast needs the adapter's
                // data to be an ArrayList of Parcelable items, or it throws ClassCastException.
                bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) goodListAdapter.getData());
                bundle.putInt("index", position);
                bundle.putBoolean("canGo2PersonHome", true);
                openActivity(ShowVideoPlayActivity.class, bundle);
            }
        });


        goodListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                boolean like;
                // Only taps on the rl_like child act; other child views do nothing in this
                // handler.
                if (view.getId() == R.id.rl_like) {
                    // The requested state is the inverse of the current one: an item with
                    // like_ornot false gives like true and cancel 1, a liked item gives cancel 0.
                    like = !dataList.get(position).isLike_ornot();
                    int cancel;
                    if (like) {
                        cancel = 1;
                    } else {
                        cancel = 0;
                    }
                    likeOrCancelLike(cancel, position, view);
                }
            }
        });

    }

    /**
     * Sends cancel as like_ornot, 1 to like and 0 to unlike, for the video at position, and
     * changes the local item only once the request succeeds.
     */
    private void likeOrCancelLike(int cancel, int position, View view) {
        JsonObject object = new JsonObject();
        object.addProperty("like_ornot", cancel);
        object.addProperty("video_id", dataList.get(position).getId());
        HttpManager.post("/api/courseact/app/video_like/", object, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                // The response body is not used; success alone drives the update.
                return null;
            }

            @Override
            public void onStart() {
                super.onStart();
                // The tapped view stays disabled until completion, so further taps on it are
                // ignored while the request runs.
                view.setEnabled(false);
            }

            @Override
            public void onSuccess(Object o) {
                // Worked example: liking an item with like_num 4 sets like_ornot true and like_num
                // 5; unliking it then brings it back to false and 4.
                if (cancel == 0) {
                    dataList.get(position).setLike_ornot(false);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num() - 1);
                } else {
                    dataList.get(position).setLike_ornot(true);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num() + 1);
                }
                // The event carries the updated item and its position so subscribers, such as
                // onEvent below, can sync their copies.
                postEvent(new RefreshVideoListEvent(dataList.get(position),position));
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
        // Finds the first adapter item whose id equals the event item's id; if none matches,
        // nothing changes and the list is not redrawn.
        EstoreShowModel result = null;
        for (int i = 0; i < goodListAdapter.getData().size(); i++) {
            if (event.getResult().getId() == goodListAdapter.getData().get(i).getId()) {
                result = goodListAdapter.getData().get(i);
                break;
            }
        }
        if (result != null) {
            // Copies only the like count, comment count, like flag and collected flag; the item's
            // other fields stay as they were.
            result.setLike_num(event.getResult().getLike_num());
            result.setComment_num(event.getResult().getComment_num());
            result.setLike_ornot(event.getResult().isLike_ornot());
            result.setIs_collected(event.getResult().isIs_collected());
            goodListAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllDataEvent event) {
        // Reloads the whole list, replacing everything in dataList.
        getData();
    }


}
