/*
 * Lets the user pick up to six interest tags in a three-column grid and sends the choice back as a
 * LabelChangeEvent. The tags passed in the launching intent are kept in selectList, and the full
 * tag list is downloaded into allList; entries whose id matches a passed-in tag start selected.
 * Taps toggle the select flag on allList items, and the finish button posts the selected items and
 * closes the screen.
 */
package com.zenvetia.diibear.module.newestore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.InterestTagbean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.InterestTagSelectAdapter;
import com.zenvetia.diibear.module.newestore.event.LabelChangeEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowInterestTagSelectActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    InterestTagSelectAdapter interestTagAdapter;
    /**
     * Backs the grid adapter; each item's select flag is the only record of the current choice.
     */
    ArrayList<InterestTagbean> allList = new ArrayList<>();
    /**
     * Holds the tags passed in, used only to preselect matching ids after the download.
     */
    ArrayList<InterestTagbean> selectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_tags_show_select;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        Bundle bundle = getIntent().getExtras();
        // Precondition: the launching intent carries extras with a parcelable list under the key
        // data.
        ArrayList<InterestTagbean> persons = bundle.getParcelableArrayList("data");
        selectList.addAll(persons);
        initView();
        // The adapter is set up before the request so that onSuccess can notify it.
        initRecycle();
        getTagsData();
    }

    private void initView() {
        titleBar.setTitle(R.string.string_label_title);
    }

    private void initRecycle() {
        interestTagAdapter = new InterestTagSelectAdapter(R.layout.item_activity_tag, allList, act);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        rvTags.setLayoutManager(gridLayoutManager);
        rvTags.setAdapter(interestTagAdapter);
        interestTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselecting is always allowed; selecting first counts the current selections.
                boolean isSelect = allList.get(position).isSelect();
                if (isSelect) {
                    allList.get(position).setSelect(false);
                } else {
                    int count = 0;
                    for (InterestTagbean interestTagbean : allList) {
                        boolean isSelect1 = interestTagbean.isSelect();
                        if (isSelect1) {
                            count++;
                        }
                    }
                    // With six already selected, a seventh tap shows the limit hint and changes
                    // nothing; with five selected, the tap selects and the count becomes six.
                    if (count >= 6) {
                        showToast(R.string.hint_interest_limit);
                        return;
                    }
                    allList.get(position).setSelect(true);
                }
                interestTagAdapter.notifyDataSetChanged();
            }
        });

    }

    private void getTagsData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/diibear_act/tags/", this, new HttpManager.OnResponse<List<InterestTagbean>>() {
            @Override
            public List<InterestTagbean> analyseResult(String str) {
                List<InterestTagbean> list = new ArrayList<>();

                JsonParser jsonParser = new JsonParser();
                // The response must be a JSON object; a missing data key yields an empty list
                // rather than an error.
                JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                if (jsonObject.has("data")) {
                    InterestTagbean[] interestTagbeans = JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), InterestTagbean[].class);
                    list.addAll(Arrays.asList(interestTagbeans));
                }
                return list;
            }

            @Override
            public void onSuccess(List<InterestTagbean> tagbeanList) {
                // Each download replaces allList, so any earlier flags are dropped and rebuilt
                // from selectList.
                allList.clear();
                if (tagbeanList != null && tagbeanList.size() > 0) allList.addAll(tagbeanList);
                if (allList.size() > 0 && selectList.size() > 0) {
                    for (InterestTagbean allBean : allList) {
                        for (InterestTagbean selectBean : selectList) {
                            // Matches by id: with passed-in ids 3 and 7 and downloaded ids 1 to
                            // 10, only items 3 and 7 start selected, and break stops at the first
                            // match.
                            if (allBean.getId() == selectBean.getId()) {
                                allBean.setSelect(true);
                                break;
                            }
                        }
                    }
                }
                interestTagAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Cancels the loading dialog opened at the start of getTagsData.
                cancelLoadDialog();
            }
        });
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                changeInterestTag();
                break;
        }
    }

    //换标签
    private void changeInterestTag() {
        ArrayList<InterestTagbean> list = new ArrayList<>();
        JsonArray jsonArray = new JsonArray();
        // The event list keeps allList order, not the order in which the tags were tapped.
        for (InterestTagbean bean : allList) {
            if (bean.isSelect()) {
                list.add(bean);
                jsonArray.add(bean.getId());

            }
        }
        LabelChangeEvent event = new LabelChangeEvent(list);
        postEvent(event);

        finish();

    }
}
