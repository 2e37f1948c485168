/*
 * Shows the current child's photo albums in a grid, fetched from the server 10 at a time, with
 * pull-to-refresh and load-more through TwinklingRefreshLayout. A refresh resets to page 1 and
 * replaces mSubjectList. A load-more advances the page first and appends, and steps the page back
 * if the request fails. A tapped album is either passed to postEvent before the screen closes,
 * when started with selectAlbumId true, or opened in PortfolioPhotosActivity. Any delivered
 * AlbumFinishEvent also closes the screen.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.AlbumFinishEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.ActivityPhotoAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PortfolioAlbumListActivity extends BaseActivity {



    /**
     * 1-based page index sent as "page"; getData reads it when building the request.
     */
    private int page = 1;
    /**
     * Albums per page, sent as "size".
     */
    private int size = 10;
    private GridLayoutManager manager;
    private ActivityPhotoAdapter themeAdapter;
    @BindView(R.id.ref_swiperefreshlayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rv_moment)
    RecyclerView rv_moment;

    private List<AlbumModel> mSubjectList = new ArrayList<>();
    private boolean selectAlbumId; // 用来标记是否是选择相册id

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Defaults to false when the extra is missing, in which case a tap opens the album instead
        // of returning it.
        selectAlbumId=getIntent().getBooleanExtra("selectAlbumId",false);
        initView();
        getData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_album_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshSwitch = true;
                PortfolioAlbumListActivity.this.page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request and rolled back if it fails, so a retry
                // asks for the same page.
                PortfolioAlbumListActivity.this.page++;
                getData(false);

            }
        });
        // Each of the two columns gets half the screen width, so a 1080 px wide screen passes 540
        // to the adapter.
        int scrrenWidth = ViewUtils.getScreenWidth(act) / 2;
        themeAdapter = new ActivityPhotoAdapter(mSubjectList, scrrenWidth);
        rv_moment.setAdapter(themeAdapter);
        manager = new GridLayoutManager(act, 2, GridLayoutManager.VERTICAL, false);
        rv_moment.setLayoutManager(manager);
        themeAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (selectAlbumId) {
                    // Selection mode: the chosen AlbumModel goes to postEvent and the screen
                    // closes without opening the album.
                    postEvent(mSubjectList.get(position));
                    finish();
                }else {
                    Intent intent = new Intent(act, PortfolioPhotosActivity.class);
                    // PortfolioPhotosActivity receives the album's id under "albumid" and its name
                    // under "albumName".
                    intent.putExtra("albumid", mSubjectList.get(position).getId());
                    intent.putExtra("albumName", mSubjectList.get(position).getName());
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Set when a pull-to-refresh starts, and cleared when that request completes or fails.
     */
    public boolean refreshSwitch = false;

    /**
     * isRefresh decides two things: whether results replace or extend mSubjectList, and whether
     * the refresh or the load-more indicator is closed. With a child id of 42, the request goes to
     * "/api/photo/42/student_albums".
     */
    public void getData(final boolean isRefresh) {
        String url = String.format("/api/photo/%1$d/student_albums",GlobalParams.currentChild.getId());
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("page",page+"");
        params.put("size",size+"");
        HttpManager.get(url, params, this, new HttpManager.OnResponse<List<AlbumModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (!refreshSwitch) {
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                refreshSwitch = false;
                if (!refreshSwitch) {
                    refreshSwitch = false;
                }
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int errCode, String msg, String result) {
                super.onFailed(errCode, msg, result);
                // If page 3 was requested and fails, page drops back to 2.
                if (!isRefresh) page--;
                refreshSwitch = false;
                if (!refreshSwitch) {
                    refreshSwitch = false;
                }
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onError(IOException e, String msg) {
                super.onError(e, msg);
                // I/O errors roll back a load-more page the same way as onFailed.
                if (!isRefresh) page--;
            }

            @Override
            public List<AlbumModel> analyseResult(String result) {
                // The body must be a JSON object; its "albums" array is mapped to AlbumModel.
                final JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                List<AlbumModel> albumModels = new ArrayList<>();
                if (jsonObject.has("albums")) {
                    final JsonArray albums = jsonObject.get("albums").getAsJsonArray();
                    albumModels = Arrays.asList(JsonUtils.fromJson(albums, AlbumModel[].class));
                }
                // Empty when the response has no "albums" key, and onSuccess adds it to the list as
                // is.
                return albumModels;
            }

            @Override
            public void onSuccess(List<AlbumModel> albumModels) {
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
                if (isRefresh) {
                    // A refresh drops the old albums before adding the new first page.
                    if (mSubjectList.size() > 0) {
                        mSubjectList.clear();
                    }
                    mSubjectList.addAll(albumModels);
                } else {
                    mSubjectList.addAll(albumModels);
                }
                // A single album gets one column so it spans the full width. If a refresh returns
                // 1 album, the span is 1, and it returns to 2 once more albums are loaded.
                if (mSubjectList.size() == 1) {
                    manager.setSpanCount(1);
                } else {
                    manager.setSpanCount(2);
                }
                themeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Bound to the b_back view by the binding class; the back button only closes the screen.
     */
    @OnClick({R.id.b_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
        }
    }

    /**
     * Delivered on the main thread, and any AlbumFinishEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOnlinePic(AlbumFinishEvent event) {
        finish();
    }

}
