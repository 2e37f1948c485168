/*
 * Fetches the template style named by the "style_id" extra when the screen is bound, and shows
 * every page of every one of its types in a two-column grid. The response's types are flattened
 * into a single pages list that the adapter shares, so onSuccess refills that list and notifies
 * instead of building a new adapter. Tapping a cell sends back that page's fields plus the
 * caller's "text_title" as the result, then closes the screen.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.TempleteStyle;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.StyleAddPagesAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the pages of the portfolio's template style ("style_id"); the tapped page goes back to
 * SlideJsWebViewActivity as PagesBean_* extras, to be inserted after the current page.
 */
public class AddPageViewActivity extends BaseActivity {

    /**
     * Shared with the adapter by reference, so grid positions index straight into it.
     */
    private final List<TempleteStyle.TypesBean.PagesBean> pages = new ArrayList<>();
    private StyleAddPagesAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_page_view;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.portfolio_add_page);
        RecyclerView rvPages = findViewById(R.id.rv_pages);
        rvPages.setLayoutManager(new GridLayoutManager(act, 2));
        adapter = new StyleAddPagesAdapter(pages);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: types with 3 and 2 pages give five cells, and position 4 is the second
                // page of the second type.
                TempleteStyle.TypesBean.PagesBean page = pages.get(position);
                Intent data = new Intent();
                // The name is the title extra this screen was opened with, not a field of the
                // page.
                data.putExtra("PagesBean_name", getIntent().getStringExtra("text_title"));
                data.putExtra("PagesBean_page_id", page.getPage_id());
                data.putExtra("PagesBean_html_url", page.getHtml_url());
                data.putExtra("PagesBean_image_url", page.getImage_url());
                data.putExtra("PagesBean_type", page.getType());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        rvPages.setAdapter(adapter);
        getStylePages();
    }

    private void getStylePages() {
        // A missing style_id extra is sent as 0.
        HttpManager.get(ApiContainer.PORTFOLIO_V4_GET_STYLE + "?style_id=" + getIntent().getIntExtra("style_id", 0), act,
                new HttpManager.OnResponse<List<TempleteStyle.TypesBean>>() {
            @Override
            public List<TempleteStyle.TypesBean> analyseResult(String body) {
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                // A body without "types" gives an empty list, which leaves the grid empty after
                // onSuccess.
                if (jsonObject.has("types")) {
                    return Arrays.asList(JsonUtils.fromJson(jsonObject.get("types").getAsJsonArray(), TempleteStyle.TypesBean[].class));
                }
                return new ArrayList<>();
            }

            @Override
            public void onSuccess(List<TempleteStyle.TypesBean> types) {
                // Clearing first makes a repeat call replace the pages instead of adding to them.
                pages.clear();
                for (TempleteStyle.TypesBean type : types) {
                    pages.addAll(type.getPages());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
