/*
 * Loads the pages that can be added for the rule, class and student named in the intent, and shows
 * them in a two-column grid. Tapping one posts it with the portfolio, session and page number from
 * the intent, then posts a refresh event and closes. The pages list is shared with the adapter, so
 * results reach the screen by filling that list and notifying. Every id comes from an intent
 * extra, and a missing int extra is sent as 0.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.portfoliov6.Portfoliov6Detail;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfoliov6.adapter.PageSelectListAdapter;
import com.zenvetia.diibear.module.portfoliov6.event.Portfoliov6RefreshEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the template pages of a v6 portfolio's rule; a tapped page is added to the student's
 * portfolio at "page_num", and the editor is asked to reload (Portfoliov6RefreshEvent).
 */
public class AddPageSelectActivity extends BaseActivity {

    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private final List<Portfoliov6Detail.PagesBean> pages = new ArrayList<>();
    private PageSelectListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_page_select;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.portfolio_add_page);
        RecyclerView rvPages = findViewById(R.id.rv_pages);
        rvPages.setLayoutManager(new GridLayoutManager(act, 2));
        adapter = new PageSelectListAdapter(R.layout.item_page_select, pages, act);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // position comes from the adapter over this same list, so it indexes pages
                // directly.
                addPage(pages.get(position));
            }
        });
        rvPages.setAdapter(adapter);
        getPages();
    }

    private void getPages() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Intent keys differ from request keys: "klass" becomes klass_id and "studentId" becomes
        // student_id.
        params.put("portfoliov6_rule_id", String.valueOf(getIntent().getIntExtra("portfoliov6_rule_id", 0)));
        params.put("klass_id", String.valueOf(getIntent().getIntExtra("klass", 0)));
        params.put("student_id", String.valueOf(getIntent().getIntExtra("studentId", 0)));
        HttpManager.get(ApiContainer.PORTFOLIOV6_TEMPLATE_RULE_PAGE, params, act, new HttpManager.OnResponse<List<Portfoliov6Detail.PagesBean>>() {
            @Override
            public List<Portfoliov6Detail.PagesBean> analyseResult(String response) {
                JsonElement json = new JsonParser().parse(response);
                // Unwraps one optional "data" level and then one optional "pages" level. So
                // {data:{pages:[...]}}, {data:[...]}, {pages:[...]} and a bare array all yield the
                // same list; anything else leaves a non-array, and getAsJsonArray throws
                // IllegalStateException.
                if (json.isJsonObject() && json.getAsJsonObject().has("data")) {
                    json = json.getAsJsonObject().get("data");
                }
                if (json.isJsonObject() && json.getAsJsonObject().has("pages")) {
                    json = json.getAsJsonObject().get("pages");
                }
                // Arrays.asList is fixed-size, so onSuccess copies it into pages rather than
                // keeping it.
                return Arrays.asList(JsonUtils.fromJson(json.getAsJsonArray(), Portfoliov6Detail.PagesBean[].class));
            }

            @Override
            public void onSuccess(List<Portfoliov6Detail.PagesBean> result) {
                // Clearing first means a reload replaces the old pages instead of duplicating
                // them.
                pages.clear();
                pages.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addPage(Portfoliov6Detail.PagesBean page) {
        showLoadDialog();
        JsonObject body = new JsonObject();
        body.addProperty("portfoliov6_id", getIntent().getIntExtra("portfoliov6_id", 0));
        body.addProperty("portfoliov6_rule_id", getIntent().getIntExtra("portfoliov6_rule_id", 0));
        body.addProperty("klass_id", getIntent().getIntExtra("klass", 0));
        body.addProperty("session_id", getIntent().getIntExtra("session_id", 0));
        body.addProperty("student", getIntent().getIntExtra("studentId", 0));
        body.addProperty("page_id", page.getId());
        // Read as a double: Bundle.getDouble returns the default 0 when the extra was put as an
        // int, so callers must store page_num as a double.
        body.addProperty("page_num", getIntent().getDoubleExtra("page_num", 0));
        HttpManager.post(ApiContainer.PORTFOLIO_LIST_V6_ADD_PORTFOLIO_PAGE, body, act, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String result) {
                // Posted before finish so the editor learns of the new page as this screen closes.
                postEvent(new Portfoliov6RefreshEvent());
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The dialog is hidden here rather than in onSuccess so that a failed request also
                // clears it. UploadPortfolioActivity's onCompleted checks isSuccess(), so this
                // callback runs on failure too.
                cancelLoadDialog();
            }
        });
    }
}
