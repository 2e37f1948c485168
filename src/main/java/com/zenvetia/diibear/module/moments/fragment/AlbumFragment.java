/*
 * Shows the current child's albums in a list grouped by year, with pull-to-refresh and load-more.
 * Once the views are bound, the list and its listeners are set up and page one is requested. Each
 * response either replaces or extends a flat album list, which is then regrouped into the year
 * sections the adapter displays. The page counter is shared by the refresh listener and the
 * request callbacks, and tapping an album opens its photo list.
 */
package com.zenvetia.diibear.module.moments.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.model.AlbumModelYear;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.moments.AlbumPhotoListActivity;
import com.zenvetia.diibear.module.moments.adapter.AlbumListAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumFragment extends BaseFragment {

    /**
     * Each call to newInstance overwrites this, so it refers only to the most recently created
     * instance.
     */
    public static AlbumFragment fragment;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R.id.ref_swiperefreshlayout)
    TwinklingRefreshLayout refSwiperefreshlayout;
    private AlbumListAdapter albumListAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page number sent with the next request; refresh resets it to 1 and load-more raises it
     * before requesting.
     */
    private int page = 1;

    private ArrayList<AlbumModel> dataList = new ArrayList<>();
    /**
     * Year sections rebuilt from dataList by initAllData; the click listener indexes it with the
     * positions the adapter reports.
     */
    private ArrayList<AlbumModelYear> dataYearList = new ArrayList<>();

    public static AlbumFragment newInstance(){
        fragment = new AlbumFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initView runs first because initAllData notifies the adapter that initView creates.
        initView();
        getData(true);
    }

    private void initView() {
        // Passes this instance, so the adapter always sees the fragment that owns the view.
        albumListAdapter = new AlbumListAdapter(R.layout.item_photo_album,dataYearList,this);
        mLayoutManager = new LinearLayoutManager(act);

        rvAlbum.setLayoutManager(mLayoutManager);
        rvAlbum.setHasFixedSize(true);
        rvAlbum.setNestedScrollingEnabled(false);
        rvAlbum.setAdapter(albumListAdapter);

        albumListAdapter.setPicItemClickListener(new AlbumListAdapter.PicItemClickListener() {
            @Override
            public void onItemClick(View view, int albumPosition,int yearPosition) {

                // yearPosition picks the year section and albumPosition the album inside it; e.g.
                // yearPosition 1 with albumPosition 0 is the first album of the second year shown.
                AlbumModel album = dataYearList.get(yearPosition).getAlbums().get(albumPosition);

                Bundle bundle = new Bundle();
                // The album is passed as a Parcelable under the key albumModel; whatever reads the
                // bundle has to use the same key.
                bundle.putParcelable("albumModel",album);
                openActivity(AlbumPhotoListActivity.class,bundle);
            }
        });

        refSwiperefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Restarting at page 1 pairs with onSuccess replacing dataList instead of
                // appending to it.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request and rolled back on failure, so a
                // failed load-more retries that page on the next attempt.
                page++;
                getData(false);
            }
        });
    }

    /**
     * isRefresh decides whether a successful page replaces or extends dataList, and which of the
     * layout's two finish calls is made.
     */
    private void getData(boolean isRefresh){

        // The child id is formatted as a decimal integer; e.g. id 42 gives
        // /api/photo/42/student_albums/.
        String url = String.format("/api/photo/%1$d/student_albums/", GlobalParams.currentChild.getId());

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page",String.valueOf(page));

        HttpManager.get(url, params, act, new HttpManager.OnResponse<List<AlbumModel>>() {
            @Override
            public List<AlbumModel> analyseResult(String result) {
                JsonObject obj = new JsonParser().parse(result).getAsJsonObject();
                // A body without an albums key yields null, which onSuccess skips, leaving the
                // shown list unchanged.
                if (obj.has("albums")) {
                    return Arrays.asList(JsonUtils.fromJson(obj.get("albums").getAsJsonArray(), AlbumModel[].class));
                }

                return null;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if (isRefresh){
                    refSwiperefreshlayout.finishRefreshing();
                }else {
                    refSwiperefreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, String msgTitle, String msg) {
                super.onFailed(code, msgTitle, msg);

                if (isRefresh){
                    refSwiperefreshlayout.finishRefreshing();
                }else {
                    page--;
                    refSwiperefreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onError(IOException e, String msg) {
                super.onError(e, msg);
                // A refresh leaves page alone because it was already set to 1 before the request.
                if (!isRefresh) page--;
            }

            @Override
            public void onSuccess(List<AlbumModel> data) {

                if (isRefresh){
                    refSwiperefreshlayout.finishRefreshing();
                }else {
                    refSwiperefreshlayout.finishLoadmore();
                }

                if (data != null){

                    // An empty page still replaces dataList on refresh, so the list becomes empty;
                    // on load-more it adds nothing.
                    if (isRefresh){
                        dataList.clear();
                        dataList.addAll(data);
                    }else {
                        dataList.addAll(data);
                    }

                    // The grouping is rebuilt from all of dataList after each page, so a year
                    // split across two pages ends up in one section when the albums stay adjacent.
                    initAllData();
                }
            }
        });
    }

    /**
     * Groups runs of consecutive albums that share a year, so a year forms one section only if its
     * albums are adjacent in dataList; e.g. years 2021, 2021, 2020, 2021 give sections 2021 (2
     * albums), 2020 (1), 2021 (1).
     */
    private void initAllData(){

        dataYearList.clear();
        for (int i=0; i<dataList.size(); i++){

            AlbumModel albumModel = dataList.get(i);

            // The first album always opens a section, since dataYearList is still empty and there
            // is no last section to compare with.
            if (i == 0){
                AlbumModelYear yearModel = new AlbumModelYear();
                yearModel.setYear(albumModel.getYear());

                yearModel.getAlbums().add(albumModel);
                dataYearList.add(yearModel);
            }else {

                //如果当前数据的year和dataYearList最后一条数据的year相同，添加到尾部的albums中
                if (albumModel.getYear() == dataYearList.get(dataYearList.size() - 1).getYear()) {

                    dataYearList.get(dataYearList.size() - 1).getAlbums().add(albumModel);
                }else {
                    AlbumModelYear yearModel = new AlbumModelYear();
                    yearModel.setYear(albumModel.getYear());

                    yearModel.getAlbums().add(albumModel);
                    dataYearList.add(yearModel);
                }
            }
        }

        albumListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }
}
