/*
 * Sets up two lists in onBindFinish and refills both on every onResume from two independent GET
 * requests, so coming back from an exchange or the history screen shows fresh data. The prize
 * response also carries the point total, which is kept in myPoints and shared by the header text,
 * the prize adapter and the extra sent to the prize detail screen. The two answers may land in
 * either order, since each touches only its own list and adapter.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.PointExchangeBean;
import com.zenvetia.diibear.model.model.PointsDetailBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.PointExchangeAdapter;
import com.zenvetia.diibear.module.newestore.adapter.PointsDetailAdapter;
import com.zenvetia.diibear.module.swEstore.PrizeDetailActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's points: the total and the prizes it can be exchanged for (PRIZE_LIST, a prize opens
 * its detail to exchange), the points history (MY_POINTS), and links to how points are earned and
 * to the exchange history.
 */
public class MyPointsActivity extends BaseActivity {
    /**
     * These backing lists are handed to the adapters once and then cleared and refilled in place,
     * so the adapters never need a new list.
     */
    private final List<PointExchangeBean.DataBean> prizes = new ArrayList<>();
    private final List<PointsDetailBean.DetailBean> details = new ArrayList<>();
    private PointExchangeAdapter prizeAdapter;
    private PointsDetailAdapter detailAdapter;
    /**
     * Stays 0 until the first prize response arrives, and falls back to 0 when a response has no
     * "my_points".
     */
    private int myPoints;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.store_points_title);
        findViewById(R.id.tv_method).setOnClickListener(v -> openActivity(PointsMethodActivity.class));
        findViewById(R.id.tv_exchange_list).setOnClickListener(v -> openActivity(PointsChangeListActivity.class));
        RecyclerView rvPrize = findViewById(R.id.rv_prize);
        prizeAdapter = new PointExchangeAdapter(R.layout.item_point_exchange, prizes, this);
        rvPrize.setLayoutManager(new LinearLayoutManager(this));
        rvPrize.setAdapter(prizeAdapter);
        prizeAdapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(act, PrizeDetailActivity.class);
            // The position indexes prizes directly, which holds because prizes is the very list
            // this adapter shows.
            intent.putExtra("applicationId", prizes.get(position).getPrize_id());
            // A tap before the first response arrives sends 0.
            intent.putExtra("allpoint", myPoints);
            startActivity(intent);
        });
        RecyclerView rvDetail = findViewById(R.id.rv_detail);
        detailAdapter = new PointsDetailAdapter(R.layout.item_points_detail, details, this);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.setAdapter(detailAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, including the first, so onBindFinish makes no
        // separate initial load.
        getPrizes();
        getDetails();
    }

    private void getPrizes() {
        HttpManager.get(ApiContainer.PRIZE_LIST, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public JsonObject analyseResult(String s) {
                return new JsonParser().parse(s).getAsJsonObject();
            }

            @Override
            public void onSuccess(JsonObject object) {
                // Example: a body of {"my_points": 120, "data": [...]} shows 120 and gives 120 to
                // the adapter; a body without the key shows 0.
                myPoints = object.has("my_points") ? object.get("my_points").getAsInt() : 0;
                ((TextView) findViewById(R.id.tv_points)).setText(String.valueOf(myPoints));
                // Cleared even when "data" is missing, so an answer without it empties the prize
                // list instead of keeping stale rows.
                prizes.clear();
                if (object.has("data")) {
                    prizes.addAll(Arrays.asList(JsonUtils.fromJson(object.get("data"), PointExchangeBean.DataBean[].class)));
                }
                // The adapter gets the new total before the refresh, so the redrawn rows see the
                // current value.
                prizeAdapter.setAllPoint(myPoints);
                prizeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getDetails() {
        HttpManager.get(ApiContainer.MY_POINTS, this, new HttpManager.OnResponse<List<PointsDetailBean.DetailBean>>() {
            @Override
            public List<PointsDetailBean.DetailBean> analyseResult(String s) {
                // Parsing into a fresh list here leaves onSuccess with nothing to do but swap the
                // shown contents.
                JsonObject object = new JsonParser().parse(s).getAsJsonObject();
                List<PointsDetailBean.DetailBean> list = new ArrayList<>();
                if (object.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(object.get("data"), PointsDetailBean.DetailBean[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<PointsDetailBean.DetailBean> list) {
                details.clear();
                details.addAll(list);
                detailAdapter.notifyDataSetChanged();
            }
        });
    }
}
