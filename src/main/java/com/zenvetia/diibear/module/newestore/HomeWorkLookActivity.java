/*
 * Shows a submitted homework read-only: lesson name, requirement, the saved answer, and a grid of
 * the submitted files. The lesson name and id come from the intent, and show_homework is fetched
 * when an id is present. setView appends the returned file URLs to the urls list the adapter holds
 * and refreshes the grid. Tapping a cell opens a video player when the first URL looks like an
 * mp4, and otherwise opens a photo preview at the tapped position.
 */
package com.zenvetia.diibear.module.newestore;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.HomeworkModel;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.newestore.adapter.GridImageAdapter;
import com.zenvetia.diibear.module.record.VideoPlayActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

public class HomeWorkLookActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(R.id.tv_lesson_require)
    TextView tvLessonRequire;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    /**
     * A TextView here, unlike the entry screen's EditText, so the answer cannot be edited.
     */
    @BindView(R.id.et_homework)
    TextView etHomework;
    @BindView(R.id.rv_add_picture)
    RecyclerView rvAddPicture;
    private GridImageAdapter adapter;
    private int lessonId;
    private String lessonName;

    /**
     * Same list object the adapter displays; it stays empty until the fetch succeeds.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private HomeworkModel homeworkModel;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initIntent();
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new GridImageAdapter(this);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        Utils.dip2px(128);
        // Same cell sizing as the entry screen: (screen width − 128dp) / 2 per side.
        int realheight = width - Utils.dip2px(128);
        adapter.setItemLength(realheight / 2);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(HomeWorkLookActivity.this,
                2, FullyGridLayoutManager.VERTICAL, false);
        rvAddPicture.setLayoutManager(manager);
        rvAddPicture.setNestedScrollingEnabled(false);
        rvAddPicture.setNestedScrollingEnabled(false);
        adapter.setList(urls);
        rvAddPicture.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // The check is a case-insensitive substring test on the first URL only; for
                // example ".../clip.MP4" opens the player for that one URL, whichever cell was
                // tapped.
                if (urls.get(0).toLowerCase().contains("mp4")) {
                    Intent intent = new Intent(act, VideoPlayActivity.class);
                    intent.putExtra("videoPath", urls.get(0));
                    intent.putExtra("thumePath", "");
                    intent.putExtra("theme", "");
                    intent.putExtra("desc", "");
                    // The tapped cell is passed as the shared element named "sharedView" for the
                    // transition.
                    act.startActivity(intent,
                            ActivityOptions.makeSceneTransitionAnimation(act, v, "sharedView")
                                    .toBundle());

                } else {
                    Intent intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<MomentPhotos> photos = new ArrayList<>();
                    // Wraps every URL in a MomentPhotos so the preview gets the whole set, and
                    // "position" picks the tapped one from it.
                    for (String url : urls) {
                        MomentPhotos p = new MomentPhotos();
                        p.setPhoto(url);
                        photos.add(p);
                    }
                    bundle.putInt("position", position);
                    bundle.putParcelableArrayList("photos", photos);
                    bundle.putBoolean("hide_text", true);
                    intent.putExtras(bundle);
                    act.startActivity(intent);
                }

            }
        });

        adapter.notifyDataSetChanged();
    }

    private void initIntent() {
        Intent intent = getIntent();
        titleBar.setTitle(getResources().getString(R.string.string_homework));
        lessonName = intent.getStringExtra("name");
        tvLessonName.setText(lessonName);
        lessonId = intent.getIntExtra("id", -1);
        // Without an id nothing is fetched and only the intent's name is shown.
        if (lessonId == -1) {
            return;
        }
        getData();
    }

    private void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content_id", lessonId);
        HttpManager.post("/api/courseact/app/show_homework/", jsonObject, act, new HttpManager.OnResponse<HomeworkModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public HomeworkModel analyseResult(String result) {
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                if (object.has("data")) {
                    return JsonUtils.fromJson(object.get("data").getAsJsonObject(), HomeworkModel.class);
                }
                return null;
            }

            @Override
            public void onSuccess(HomeworkModel homeworkModel) {
                if (homeworkModel != null) {
                    HomeWorkLookActivity.this.homeworkModel = homeworkModel;
                    setView();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void setView() {
        tvLessonName.setText(homeworkModel.getContent_name());
        tvRequire.setText(homeworkModel.getHomework());
        etHomework.setText(homeworkModel.getAnswer());
        // Appends rather than replaces, so the grid reflects the single fetch made in initIntent.
        urls.addAll(homeworkModel.getHomework_file());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work_look;
    }

}
