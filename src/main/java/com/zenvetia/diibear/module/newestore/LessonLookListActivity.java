/*
 * Lists lessons passed in through the intent and opens a detail screen chosen by the kind of the
 * lesson tapped. getIntentData must run before initView, because the isHot flag it reads picks
 * both the title string and the row layout, and the list it fills is the one the adapter shows.
 * Kinds 3, 1 and 2 open LessonDetailActivity, LessonDetail2Activity and LessonDetail3Activity,
 * each receiving the lesson under "lesson"; any other kind does nothing.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.LessonLookAdapter;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class LessonLookListActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private List<LessonModel> lessonList = new ArrayList<>();
    /**
     * Stays false when the extra is missing, which gives the non-hot title and layout.
     */
    private boolean isHot = false;
    private LessonLookAdapter lessonAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_look_list;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isHot = bundle.getBoolean("isHot");
            // If the list extra is missing, lessonList stays empty and the screen shows no rows.
            ArrayList<LessonModel> list = bundle.getParcelableArrayList("list");
            if (list != null) {
                lessonList.addAll(list);
            }
        }
    }

    private void initView() {
        // For example, when isHot is true the title is string_estore_hot_sw and the rows use
        // item_estore_lesson_hot.
        if (isHot) {
            titleBar.setTitle(R.string.string_estore_hot_sw);
        } else {
            titleBar.setTitle(R.string.string_estore_hot_lesson_sw);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        if (isHot) {
            lessonAdapter = new LessonLookAdapter(R.layout.item_estore_lesson_hot, lessonList, act, isHot);
        } else {
            lessonAdapter = new LessonLookAdapter(R.layout.item_estore_lesson, lessonList, act, isHot);
        }
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(lessonAdapter);
        lessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position can index lessonList directly, because the adapter was built on that
                // same list.
                if (lessonList.get(position).getKind() == 3) {
                    Intent intent1 = new Intent(act, LessonDetailActivity.class);
                    // The cast selects the Parcelable overload of putExtra.
                    intent1.putExtra("lesson", (Parcelable) lessonList.get(position));
                    startActivity(intent1);
                } else if (lessonList.get(position).getKind() == 1) {
                    Intent intent1 = new Intent(act, LessonDetail2Activity.class);
                    intent1.putExtra("lesson", (Parcelable) lessonList.get(position));
                    startActivity(intent1);
                } else if (lessonList.get(position).getKind() == 2) {
                    Intent intent1 = new Intent(act, LessonDetail3Activity.class);
                    intent1.putExtra("lesson", (Parcelable) lessonList.get(position));
                    startActivity(intent1);
                }
            }
        });
    }

}
