/*
 * Shows a paged, pull-to-refresh list of the current child's albums loaded from the server, and a
 * tap either returns the album to the caller or opens its photos. On bind it reads the select-mode
 * flag, builds the list and loads page 1. Pulling down resets to page 1 and replaces the list,
 * while pulling up moves to the next page and appends. The adapter shares mSubjectList with this
 * activity, so each change is made in place and then followed by notifyDataSetChanged. An
 * AlbumFinishEvent closes the screen.
 */
package com.zenvetia.diibear.module.photo;

import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenvetia.diibear.module.photo.adapter.AlbumPhotoAdapter;
import com.zenvetia.diibear.module.portfolio.PortfolioPhotosActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAlbumListActivity extends BaseActivity {
    @BindView(R.id.ref_swiperefreshlayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rv_moment)
    RecyclerView rv_moment;
    private LinearLayoutManager manager;
    private AlbumPhotoAdapter  themeAdapter;
    /**
     * Next page to request, starting at 1; a failed load-more steps it back so the same page is
     * asked for again.
     */
    private int                page = 1;
    private int                size = 10;
    /**
     * The same instance is handed to the adapter, so it is only cleared and filled and never
     * replaced.
     */
    private List<AlbumModel>   mSubjectList = new ArrayList<>();
    public boolean refreshSwitch = false;
    /**
     * True means a tap posts the album and closes this screen, false means a tap opens
     * PortfolioPhotosActivity.
     */
    private boolean selectAlbumId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_album_list;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The flag is false when the extra is absent, which gives browse mode.
        selectAlbumId = getIntent().getBooleanExtra("selectAlbumId",false);
        initView();
        // The first load is a refresh of page 1.
        getData(true);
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
                // Reset before getData so the request asks for page 1.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request: after page 2 has loaded, a pull-up requests page
                // 3, and if that fails onFailed puts page back to 2.
                page++;
                getData(false);
            }
        });

        // Half the screen width goes to the adapter as the item width, so a 1080-pixel screen
        // gives 540.
        int itemWidth = ViewUtils.getScreenWidth(act) / 2;
        themeAdapter = new AlbumPhotoAdapter(mSubjectList, itemWidth);
        rv_moment.setAdapter(themeAdapter);
        manager = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        rv_moment.setLayoutManager(manager);
        themeAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // In select mode the chosen album is returned via event; otherwise open its photos
                if(selectAlbumId){
                  // Hands the tapped AlbumModel to postEvent and then closes this screen.
                  postEvent(mSubjectList.get(position));
                  finish();
                }else{
                    Intent intent = new Intent(act, PortfolioPhotosActivity.class);
                    intent.putExtra("albumid", mSubjectList.get(position).getId());
                    intent.putExtra("albumName", mSubjectList.get(position).getName());
                    startActivity(intent);
                }

            }
        });
    }

    public void getData(final boolean isRefresh) {
        // The path embeds the current child's id, so GlobalParams.currentChild must be set first;
        // an id of 42 gives /api/photo/42/student_albums.
        String url = String.format("/api/photo/%1$d/student_albums", GlobalParams.currentChild.getId());
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        HttpManager.get(url, params, this, new HttpManager.OnResponse<List<AlbumModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (refreshSwitch) {
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                refreshSwitch = false;
                if (!refreshSwitch) {
                    refreshSwitch = false;
                }
                // Stops whichever indicator this request belongs to, refresh or load-more.
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // Only load-more advanced the page; a refresh already uses page 1.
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
            public List<AlbumModel> analyseResult(String result) {
                // The response must be a JSON object whose "albums" array is parsed into
                // AlbumModel objects; if that key is absent, null is returned.
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                if (object.has("albums")) {
                    return Arrays.asList(JsonUtils.fromJson(object.get("albums").getAsJsonArray(), AlbumModel[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<AlbumModel> obj) {
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
                // A refresh replaces the list contents, while a load-more appends the new page
                // after the existing items.
                if (isRefresh) {
                    if (mSubjectList.size() > 0) {
                        mSubjectList.clear();
                    }
                    mSubjectList.addAll(obj);
                } else {
                    mSubjectList.addAll(obj);
                }
                themeAdapter.notifyDataSetChanged();
            }
        });

    }


    @OnClick(R.id.b_back)
    void onClick(View view) {
        // Only the back button is bound here, and it just closes the screen.
        if (view.getId() == R.id.b_back) {
            finish();
        }
    }

    /**
     * Runs on the main thread for any AlbumFinishEvent, closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
     public void  getOnlinePic(AlbumFinishEvent albumFinishEvent){
      finish();
    }
}
