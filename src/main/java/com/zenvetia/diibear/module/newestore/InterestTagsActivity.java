/*
 * Loads the interest tags with their like flags, lets the user toggle them in a three-column grid,
 * and posts the ids of the liked ones. The adapter, the click handler and save all share the tags
 * list. Toggles are kept on the tag objects themselves until save reads them, and a successful
 * save closes the screen.
 */
package com.zenvetia.diibear.module.newestore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.InterestTagbean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.InterestTagAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parent's interest tags (ACTIVITY_INTEREST_TAGS), shown on first entry to the store: tapping
 * a tag likes or unlikes it, saving sends the liked ones (ACTIVITY_INTEREST_CHANGE_TAGS).
 */
public class InterestTagsActivity extends BaseActivity {
    /**
     * Same instance as the adapter's data; getTags refills it in place.
     */
    private final List<InterestTagbean> tags = new ArrayList<>();
    private InterestTagAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_tags;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.store_interest_title);
        RecyclerView rvTags = findViewById(R.id.rv_tags);
        adapter = new InterestTagAdapter(R.layout.item_interest_tag, tags, this);
        rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        rvTags.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            InterestTagbean tag = tags.get(position);
            // Flips between liked and not liked: 0 becomes 1, and any non-zero value becomes 0.
            tag.setLike(tag.getLike() == 0 ? 1 : 0);
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        getTags();
    }

    private void getTags() {
        HttpManager.get(ApiContainer.ACTIVITY_INTEREST_TAGS, this, new HttpManager.OnResponse<List<InterestTagbean>>() {
            @Override
            public List<InterestTagbean> analyseResult(String s) {
                List<InterestTagbean> list = new ArrayList<>();
                JsonObject object = new JsonParser().parse(s).getAsJsonObject();
                // A response without "data" yields an empty list, which onSuccess then uses to
                // clear the grid.
                if (object.has("data")) {
                    // The array is parsed into InterestTagbean[] and copied into a mutable list.
                    list.addAll(Arrays.asList(JsonUtils.fromJson(object.get("data").getAsJsonArray(), InterestTagbean[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<InterestTagbean> result) {
                tags.clear();
                tags.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void save() {
        JsonArray ids = new JsonArray();
        for (InterestTagbean tag : tags) {
            // Any non-zero like counts as liked, matching the toggle; e.g. flags 1, 0, 1 send two
            // ids.
            if (tag.getLike() != 0) {
                ids.add(tag.getId());
            }
        }
        JsonObject object = new JsonObject();
        // An empty array is still sent when nothing is liked.
        object.add("tags", ids);
        HttpManager.post(ApiContainer.ACTIVITY_INTEREST_CHANGE_TAGS, object, this, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                // finish is reached only from onSuccess, so the screen closes only once the server
                // accepts the save.
                finish();
            }
        });
    }
}
