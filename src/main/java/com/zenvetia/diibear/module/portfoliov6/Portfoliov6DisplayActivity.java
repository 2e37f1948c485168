/*
 * Sets the title from the intent and adds a PDF button only when a pdf_url is given. It then
 * fetches the portfolio detail and shows one cover image per page in a vertical list. The images
 * list is shared with the adapter and filled in place by the request, and the load dialog spans
 * from onStart to onCompleted.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.portfoliov6.Portfoliov6Detail;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfoliov6.adapter.Portfoliov6DisplayAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of a finished (status 4) v6 portfolio: the cover image of each page, and its PDF
 * through V6PdfShareActivity.
 */
public class Portfoliov6DisplayActivity extends BaseActivity {

    /**
     * Held by the adapter too, so it is refilled rather than replaced.
     */
    private final List<String> images = new ArrayList<>();
    private Portfoliov6DisplayAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfoliov6_display;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        TitleBar titleBar = findViewById(R.id.title_bar);
        // The screen must be started with extras; otherwise getExtras() is null and this line
        // throws NullPointerException.
        titleBar.setTitle(getIntent().getExtras().getString("title"));
        // final so the click listener below can capture it.
        final String pdfUrl = getIntent().getExtras().getString("pdf_url");
        // TextUtils.isEmpty is true for both null and "", so either one leaves out the PDF button.
        if (!TextUtils.isEmpty(pdfUrl)) {
            titleBar.setRightText(R.string.portfolio_pdf, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, V6PdfShareActivity.class);
                    intent.putExtra(V6PdfShareActivity.PDF_FILE_PATH, pdfUrl);
                    startActivity(intent);
                }
            });
        }
        RecyclerView rvPages = findViewById(R.id.rv_pages);
        rvPages.setLayoutManager(new LinearLayoutManager(act));
        adapter = new Portfoliov6DisplayAdapter(R.layout.item_portfoliov6_display, images, act);
        rvPages.setAdapter(adapter);
        getData();
    }

    private void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Here the rule id is read from "id", while AddPageSelectActivity reads
        // "portfoliov6_rule_id"; a missing int is sent as "0".
        params.put("portfoliov6_rule_id", String.valueOf(getIntent().getExtras().getInt("id")));
        params.put("klass_id", String.valueOf(getIntent().getExtras().getInt("klass")));
        params.put("student_id", String.valueOf(getIntent().getExtras().getInt("studentId")));
        HttpManager.get(ApiContainer.PORTFOLIO_LIST_V6_DETAIL, params, act, new HttpManager.OnResponse<List<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public List<String> analyseResult(String response) {
                List<String> covers = new ArrayList<>();
                JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                // A response without data, or with data but no pages, yields an empty list and the
                // screen shows nothing. Data that is not an object makes getAsJsonObject throw
                // IllegalStateException.
                if (json.has("data") && json.get("data").getAsJsonObject().has("pages")) {
                    Portfoliov6Detail.PagesBean[] pages = JsonUtils.fromJson(
                            json.get("data").getAsJsonObject().get("pages").getAsJsonArray(), Portfoliov6Detail.PagesBean[].class);
                    for (Portfoliov6Detail.PagesBean page : pages) {
                        // Only each page's cover url is kept, in array order. Example: three pages
                        // in the response give three images, whatever getCover_image returns for
                        // each.
                        covers.add(page.getCover_image());
                    }
                }
                return covers;
            }

            @Override
            public void onSuccess(List<String> covers) {
                // Clearing first means a reload replaces the list instead of appending to it.
                images.clear();
                images.addAll(covers);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }
}
