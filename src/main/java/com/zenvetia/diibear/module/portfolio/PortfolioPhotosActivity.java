/*
 * Requests one album's photos for the current child and builds the year-and-day groups that
 * PortfolioMomentsByDateAdapter shows. The getAll extra decides three things at once: the
 * adapter's two flags, and whether videos are requested. The group list is shared with the
 * adapter, so the response rebuilds it in place and then notifies. The screen closes when an
 * AlbumFinishEvent reaches it.
 */
package com.zenvetia.diibear.module.portfolio;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.AlbumFinishEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioMomentsByDateAdapter;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The photos of one album ("albumid", titled "albumName"), grouped by upload day. With "getAll" a
 * tap opens the full-screen preview; without it the tapped photo is posted as the choice.
 */
public class PortfolioPhotosActivity extends BaseActivity {

    /**
     * Holds one entry per distinct year and day, in the order each day first appears in the
     * response.
     */
    private final ArrayList<PortfolioMomentsByDateAdapter.DateMoment> mList = new ArrayList<>();
    private PortfolioMomentsByDateAdapter mAdapter;
    private boolean getAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_photos;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Read before the adapter and the request are built, since both depend on it.
        getAll = getIntent().getBooleanExtra("getAll", false);
        TitleBar titleBar = findViewById(R.id.title_bar);
        String name = getIntent().getStringExtra("albumName");
        titleBar.setTitle(name == null ? "" : name);
        RecyclerView rv = findViewById(R.id.rv_moments);
        rv.setLayoutManager(new LinearLayoutManager(act));
        // The constructor receives the opposite of getAll, while setGetAll receives it as is.
        mAdapter = new PortfolioMomentsByDateAdapter(act, mList, !getAll);
        mAdapter.setGetAll(getAll);
        rv.setAdapter(mAdapter);
        getPhotos();
    }

    private void getPhotos() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // A missing albumid extra is sent as 0.
        map.put("album", String.valueOf(getIntent().getIntExtra("albumid", 0)));
        // Without a current child, the student filter is left out of the request.
        if (GlobalParams.currentChild != null) {
            map.put("student", String.valueOf(GlobalParams.currentChild.getId()));
        }
        // Videos are requested only in getAll mode.
        map.put("videosupport", getAll ? "1" : "0");
        HttpManager.get("/api/photo/", map, this, new HttpManager.OnResponse<NetworkBean.GetMomentSortedByDateRsp>() {
            @Override
            public NetworkBean.GetMomentSortedByDateRsp analyseResult(String result) {
                return JsonUtils.fromJson(result, NetworkBean.GetMomentSortedByDateRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetMomentSortedByDateRsp rsp) {
                // Clearing first makes a new response replace the groups. A null response or null
                // results leaves the list empty.
                mList.clear();
                if (rsp != null && rsp.results != null) {
                    for (NetworkBean.MomentPhoto item : rsp.results) {
                        MomentPhotos photo = new MomentPhotos();
                        photo.setCaption(item.caption);
                        photo.setComments(item.comments);
                        photo.setLocation(item.location);
                        photo.setPhoto(item.photo_url);
                        photo.setTakendate(item.takendate);
                        photo.setThumb(item.thumb);
                        // Both parts come from upload_date read as GMT. The year is kept because
                        // the day text alone repeats every year.
                        String year = DateUtil.formatDate(DateUtil.getGMTDate(item.upload_date), "yyyy");
                        String day = DateUtil.formatDate(DateUtil.getGMTDate(item.upload_date), "MMM dd");
                        PortfolioMomentsByDateAdapter.DateMoment group = null;
                        // A linear search over the groups built so far. Example: items on days X,
                        // Y, X give two groups, X holding the first and third items and Y the
                        // second, so photos from the same day merge even when they are not
                        // adjacent in the response.
                        for (PortfolioMomentsByDateAdapter.DateMoment m : mList) {
                            if (TextUtils.equals(m.year, year) && TextUtils.equals(m.day, day)) {
                                group = m;
                                break;
                            }
                        }
                        if (group == null) {
                            group = new PortfolioMomentsByDateAdapter.DateMoment();
                            group.year = year;
                            group.day = day;
                            group.list = new ArrayList<>();
                            mList.add(group);
                        }
                        group.list.add(photo);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /** A photo was chosen (posted by the adapter after this event): this screen closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumFinish(AlbumFinishEvent event) {
        finish();
    }
}
