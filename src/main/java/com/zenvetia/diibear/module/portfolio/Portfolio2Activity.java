/*
 * Shows the current child's portfolios in a two-column grid. onBindFinish sets up the title bar,
 * grid and item taps, then getPortfolios requests /api/student/{id}/ngportfolio/. On success it
 * refills mPortfolios and hands it to the adapter. A tap opens PortfolioGalleryActivity with the
 * tapped entry serialized in the bundle, and picking another child in the title bar refetches. The
 * refresh indicator is switched on 100 ms after setup and off when the request completes.
 */
package com.zenvetia.diibear.module.portfolio;

import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Portfolio2;
import com.zenvetia.diibear.module.base.SwipeRefreshActivity;
import com.zenvetia.diibear.module.portfolio.adapter.Portfolio2Adapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerView;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Portfolio2Activity extends SwipeRefreshActivity {

    public static final String BUNDLE_PORTFOLIO = "portfolio";

    @BindView(R.id.recycler_view)
    GRecyclerView mRecyclerView;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private ArrayList<Portfolio2.NgportfoliosEntity> mPortfolios = new ArrayList<>();
    private Portfolio2Adapter mAdapter;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestDataRefresh(true);
            }
        }, 100);
        titleBar.setTitle(R.string.menu_school_new_portfolio);
        // GlobalParams.currentChild and GlobalParams.currentUser must already be set, since both
        // are dereferenced here without checks.
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        titleBar.setCanSelectChild(true);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setChildren(GlobalParams.currentUser.getChildren());
        mAdapter = new Portfolio2Adapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new GRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle b = new Bundle();
                // position indexes mPortfolios, the same list object handed to the adapter, so
                // grid positions and list entries line up.
                b.putSerializable(BUNDLE_PORTFOLIO, mPortfolios.get(position));
                openActivity(PortfolioGalleryActivity.class, b);
            }
        });

        getPortfolios();
    }


    public void getPortfolios() {
        long studentID = GlobalParams.currentChild.getId();
        final ArrayMap<String, String> params = new ArrayMap<>();
        // For a child with id 42 this yields "/api/student/42/ngportfolio/"; params stays empty.
        String url = String.format("/api/student/%1$d/ngportfolio/", studentID);
        HttpManager.get(url, params, this, new HttpManager.OnResponse<Portfolio2>() {
            @Override
            public Portfolio2 analyseResult(String json) {
                Type type = new TypeToken<Portfolio2>() {
                }.getType();
                return (Portfolio2) JsonUtils.fromJson(json, type);
            }

            // mPortfolios is cleared before refilling. A null or empty response therefore empties
            // the grid and shows the no-data toast rather than keeping earlier entries.
            @Override
            public void onSuccess(Portfolio2 res) {
                ////////////////////
                // 数据解析完成 //
                ////////////////////
                mPortfolios.clear();
                if (res != null && res.getNgportfolios() != null && res.getNgportfolios().size() > 0) {
                    mPortfolios.addAll(res.getNgportfolios());
                    mAdapter.setList(mPortfolios);
                } else {
                    showToast(R.string.no_data);
                    mAdapter.setList(mPortfolios);
                }
            }

            @Override
            public void onCompleted() {
                // Turns off the indicator that onBindFinish switched on after its 100 ms delay.
                setRequestDataRefresh(false);
            }


        });

    }


    @Override
    public void requestDataRefresh() {
        // This override hides the indicator right after the base handling and sends no request.
        // Within this class, getPortfolios is called from onBindFinish and onChildChanged.
        super.requestDataRefresh();
        setRequestDataRefresh(false);

    }

    @Override
    public void onChildChanged() {
        // Reads GlobalParams.currentChild again, so it fetches for whichever child is current at
        // that moment.
        getPortfolios();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_2;
    }
}
