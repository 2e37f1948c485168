/*
 * Shows one user's profile (avatar, name and guardian relations) above a paged list of that user's
 * videos, fetched from the personal homepage endpoint. Pull-to-refresh resets the page to 1, and
 * load-more advances it before calling the same getAllData. Tapping an item opens
 * PersonShowVideoPlayActivity with the whole list and the tapped index. Tapping the like area
 * sends a like or unlike request, adjusts the local count and posts events. EventBus handlers keep
 * items in step with changes made elsewhere and can trigger a full refresh.
 */
package com.zenvetia.diibear.module.newestore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.model.model.PersonShowModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.EstoreShowAdapter;
import com.zenvetia.diibear.module.newestore.event.RefreshAllDataEvent;
import com.zenvetia.diibear.module.newestore.event.RefreshVideoListEvent;
import com.zenvetia.diibear.module.newestore.event.RefreshVideoPlayEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonShowInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_relationship)
    TextView tvRelationship;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    private View footView;
    /**
     * -1 means no user was given; in that case no request is sent.
     */
    private int user_id = -1;

    /**
     * One-based page index shared by refresh and load-more. getAllData also uses it to decide
     * whether to clear the list.
     */
    private int page = 1;
    private EstoreShowAdapter goodListAdapter;
    /**
     * Passed to the adapter at construction. getAllData and the like handler change it in place
     * and then notify the adapter.
     */
    private List<EstoreShowModel> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_show_info;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        initView();
        // getExtras() must not be null here, so the launching intent has to carry a bundle.
        user_id = getIntent().getExtras().getInt("user_id", -1);
        if (user_id != -1) {
            getAllData();
        }
    }

    private void initView() {
        titleBar.setTitle(R.string.string_home_person);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getAllData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                getAllData();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(act);
        goodListAdapter = new EstoreShowAdapter(R.layout.item_estore_show, dataList, act);

        rvList.setAdapter(goodListAdapter);
        rvList.setLayoutManager(manager);
        goodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The cast requires the adapter's data to be an ArrayList so it can be sent as a
                // parcelable list. The player receives every loaded item, not just the tapped one.
                bundle.putParcelableArrayList("list", (ArrayList<EstoreShowModel>) goodListAdapter.getData());
                bundle.putInt("index", position);
                bundle.putBoolean("canGo2PersonHome", false);
                openActivity(PersonShowVideoPlayActivity.class, bundle);
            }
        });
        goodListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_like) {
                    // The request sends the opposite of the item's current state: 1 to like, 0 to
                    // unlike.
                    boolean isLike = !dataList.get(position).isLike_ornot();
                    likeOrCancelLike(isLike ? 1 : 0, position, view);
                }
            }
        });
    }

    /**
     * Disables the tapped view from onStart until onCompleted, so repeated taps cannot send
     * overlapping requests. The response body is ignored, since analyseResult returns null. On
     * success the count moves by one: for example, a liked item with like_num 5 is sent 0 and
     * becomes unliked with 4. Two events are then posted so open list and player screens can
     * update.
     */
    private void likeOrCancelLike(final int isLike, final int position, final View view) {
        JsonObject object = new JsonObject();
        object.addProperty("like_ornot", isLike);
        object.addProperty("video_id", dataList.get(position).getId());
        HttpManager.post("/api/courseact/app/video_like/", object, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                view.setEnabled(false);
            }

            @Override
            public void onSuccess(Object o) {
                if (isLike == 0) {
                    dataList.get(position).setLike_ornot(false);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num() - 1);
                } else {
                    dataList.get(position).setLike_ornot(true);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num() + 1);
                }
                postEvent(new RefreshVideoListEvent(dataList.get(position), position));
                postEvent(new RefreshVideoPlayEvent(dataList.get(position)));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.setEnabled(true);
            }

            @Override
            public Object analyseResult(String data) {
                return null;
            }
        });
    }

    private void getAllData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", page + "");
        map.put("user_id", user_id + "");
        HttpManager.get("/api/courseact/app/personal_homepage/", map, act, new HttpManager.OnResponse<PersonShowModel>() {
            @Override
            public PersonShowModel analyseResult(String data) {
                return JsonUtils.fromJson(data, PersonShowModel.class);
            }

            @Override
            public void onSuccess(PersonShowModel allShowDataModel) {
                // A null model skips every update, but the adapter is still notified below.
                if (allShowDataModel != null) {
                    // The header is redrawn from each page's response, load-more pages included.
                    setData(allShowDataModel);
                    // Clearing only on page 1 makes refresh replace the list while load-more
                    // appends to it.
                    if (page == 1) {
                        dataList.clear();
                    }
                    if (allShowDataModel != null && allShowDataModel.getData().size() != 0) {
                        dataList.addAll(allShowDataModel.getData());
                    } else if (page == 1) {
                        goodListAdapter.setEmptyView(getEmptyView());

                    }
                }
                goodListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both finish calls are made because the same request serves refresh and
                // load-more, and only one of them is active.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void setData(PersonShowModel person) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.bg_survey)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(act).load(person.getAvatar()).apply(options).into(ivAvatar);
        tvTitle.setText(person.getName());
        // Joins each student's name and relation with a language-dependent possessive, separated
        // by commas with no space. For example, two entries give "X's mother,Y's father" in
        // English, or "X的mother,Y的father" when the locale is Chinese.
        StringBuilder sbRelationship = new StringBuilder("");
        if (person.getGuardian_relation_name() != null) {
            for (int i = 0; i < person.getGuardian_relation_name().size(); i++) {
                PersonShowModel.GuardianRelationNameBean guardianRelationNameBean = person.getGuardian_relation_name().get(i);
                sbRelationship.append(guardianRelationNameBean.getStudent__fullname());
                if (Utils.isZh(act))
                    sbRelationship.append("的");
                else
                    sbRelationship.append("'s ");
                sbRelationship.append(guardianRelationNameBean.getRelation());
                if (i != person.getGuardian_relation_name().size() - 1) sbRelationship.append(",");
            }
        }

        tvRelationship.setText(sbRelationship.toString());
    }

    private View getEmptyView() {
        // Inflated with a null parent, so layout parameters from the root of the empty layout are
        // not applied.
        return LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
    }

    /**
     * Delivered on the main thread. Finds the loaded item with the event's id and copies its like,
     * comment and collected state. If no item has that id, nothing changes. This also runs for
     * events this screen posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVideoListEvent event) {
        EstoreShowModel model = null;
        for (int i = 0; i < goodListAdapter.getData().size(); i++) {
            EstoreShowModel item = goodListAdapter.getData().get(i);
            if (event.getResult().getId() == item.getId()) {
                model = item;
                break;
            }
        }
        if (model != null) {
            model.setLike_num(event.getResult().getLike_num());
            model.setComment_num(event.getResult().getComment_num());
            model.setLike_ornot(event.getResult().isLike_ornot());
            model.setIs_collected(event.getResult().isIs_collected());
            goodListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllDataEvent event) {
        // startRefresh sets off the refresh listener, which resets the page to 1 and reloads
        // everything.
        refreshLayout.startRefresh();
    }
}
