/*
 * Shows the user's lesson browsing history as a list. onBindFinish first builds the adapter over
 * lessonList and then requests the history. The response's "data" array is parsed into LessonModel
 * objects, which replace lessonList's contents. Tapping a row opens one of three detail screens,
 * chosen by the lesson's kind, and passes the lesson as a Parcelable extra.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.LessonLookAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LessonBrowseFragment extends BaseFragment {
    private static LessonBrowseFragment fragment;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shared with the adapter through initView and with the click handler, which indexes it by
     * adapter position; onSuccess replaces its contents in place.
     */
    private List<LessonModel> lessonList = new ArrayList<>();
    private LessonLookAdapter lessonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browse;
    }

    public static LessonBrowseFragment newInstance() {
        fragment = new LessonBrowseFragment();
        return fragment;
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        // initView runs before getData so that lessonAdapter already exists when onSuccess uses
        // it.
        getData();
    }

    private void getData() {
        HttpManager.get("/api/courseact/browse_history/", this, new HttpManager.OnResponse<List<LessonModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            // On failure the dialog is closed here as well as in onCompleted.
            @Override
            public void onFailed(int code, String message, String json) {
                super.onFailed(code, message, json);
                cancelLoadDialog();
            }

            // Returns null when the body has no "data" key, and onSuccess then leaves the current
            // list unchanged. Otherwise the array is converted through LessonModel[] and copied
            // into a new list; an empty array gives an empty list, not null.
            @Override
            public List<LessonModel> analyseResult(String json) {
                List<LessonModel> list = new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), LessonModel[].class)));
                } else {
                    return null;
                }
                return list;
            }

            @Override
            public void onSuccess(List<LessonModel> tData) {
                // A non-null list replaces the rows. If that list is empty, the empty-school
                // layout is attached so a placeholder shows instead of a blank list.
                if (tData != null) {
                    lessonList.clear();
                    lessonList.addAll(tData);
                    lessonAdapter.setNewData(lessonList);
                }
                if (tData != null && tData.isEmpty()) {
                    lessonAdapter.setEmptyView(getEmptyView());
                    lessonAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        lessonAdapter = new LessonLookAdapter(R.layout.item_estore_lesson, lessonList, act,false);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(lessonAdapter);
        lessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kind 3 opens LessonDetailActivity, 1 opens LessonDetail2Activity and 2 opens
                // LessonDetail3Activity; any other kind does nothing on tap. The casts require
                // LessonModel to implement Parcelable, or they throw ClassCastException.
                if (lessonList.get(position).getKind() == 3) {
                    Intent intent = new Intent(act, LessonDetailActivity.class);
                    intent.putExtra("lesson", (Parcelable) lessonList.get(position));
                    startActivity(intent);
                } else if (lessonList.get(position).getKind() == 1) {
                    Intent intent = new Intent(act, LessonDetail2Activity.class);
                    intent.putExtra("lesson", (Parcelable) lessonList.get(position));
                    startActivity(intent);
                } else if (lessonList.get(position).getKind() == 2) {
                    Intent intent = new Intent(act, LessonDetail3Activity.class);
                    intent.putExtra("lesson", (Parcelable) lessonList.get(position));
                    startActivity(intent);
                }
            }
        });
    }
}
