/*
 * Builds the list once in onBindFinish and sends a single POST with the scanned "id" and "status";
 * the response's "data" array becomes the rows, and the screen never reloads on its own after
 * that. It borrows the generic store list layout, which supplies title_bar and rv_list.
 */
package com.zenvetia.diibear.module.newestore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.SignResultModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.SignResultAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * After a sign-in code was scanned: signs in with the code's "id" and "status" (QR_CODE) and lists
 * the signed-in periods the server returns.
 */
public class SignResultActivity extends BaseActivity {
    /**
     * Shown by the adapter and refilled in place, so the same list object stays bound throughout.
     */
    private final List<SignResultModel.TimeBean> times = new ArrayList<>();
    private SignResultAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.store_sign_result);
        RecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new SignResultAdapter(R.layout.item_sign_result, times, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Example: extras id=7 and status=2 post {"id":7,"status":2}; a missing extra posts -1 for
        // that key instead of failing.
        JsonObject object = new JsonObject();
        object.addProperty("id", getIntent().getIntExtra("id", -1));
        object.addProperty("status", getIntent().getIntExtra("status", -1));
        // The request starts only after the adapter is attached, so onSuccess can always notify
        // it.
        HttpManager.post(ApiContainer.QR_CODE, object, this, new HttpManager.OnResponse<List<SignResultModel.TimeBean>>() {
            @Override
            public List<SignResultModel.TimeBean> analyseResult(String s) {
                List<SignResultModel.TimeBean> list = new ArrayList<>();
                JsonObject result = new JsonParser().parse(s).getAsJsonObject();
                // With no "data" key the list stays empty, and onSuccess then clears any rows
                // already shown.
                if (result.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(result.get("data"), SignResultModel.TimeBean[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<SignResultModel.TimeBean> result) {
                // Clear then add keeps times identical to the server's answer.
                times.clear();
                times.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
