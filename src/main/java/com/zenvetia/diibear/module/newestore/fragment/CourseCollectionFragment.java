/*
 * Shows the user's favourite courses in a pull-to-refresh list and lets the user open one or
 * remove one. getData fetches the favourites and rebuilds courseList, which the adapter holds by
 * reference, so editing the list and then notifying redraws the rows. A row tap turns the stored
 * course data into a LessonModel, and judgeIntent picks the detail screen by its kind. The
 * adapter's delete callback goes through a single reused confirmation dialog, whose positive
 * button calls deleteCollectionCourse with the bean held in pendingDeleteBean. Data loads after
 * the views are bound and again on every resume.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.CollectionCourseData;
import com.zenvetia.diibear.model.model.CollectionCourseResponse;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.MyCourseBean;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyCourseListAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.Dialog.ActivitySaveDialog;

import java.util.ArrayList;
import java.util.List;

public class CourseCollectionFragment extends BaseFragment {
    /**
     * Holds the instance made by the latest newInstance call; each call overwrites it.
     */
    private static CourseCollectionFragment fragment;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    private MyCourseListAdapter adapter;
    private List<MyCourseBean> courseList = new ArrayList<>();
    private ActivitySaveDialog deleteDialog;
    /**
     * The bean the open delete dialog acts on. It is set just before the dialog is shown, because
     * the dialog's listeners are created once and can't capture each bean.
     */
    private MyCourseBean pendingDeleteBean;

    public static CourseCollectionFragment newInstance() {
        fragment = new CourseCollectionFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The views and adapter must exist before getData runs, because its callbacks use
        // refreshLayout and adapter.
        initView();
        getData();
    }

    private void getData() {
        // The dialog shown here is closed in onCompleted or onFailed, not in onSuccess.
        showLoadDialog();
        HttpManager.get("/api/courseact/app/my_fav/", this, new HttpManager.OnResponse<CollectionCourseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(CollectionCourseResponse response) {
                // Ends the pull-to-refresh spinner whether or not data came back.
                refreshLayout.finishRefreshing();
                if (response != null && response.getData() != null) {
                    List<MyCourseBean> beanList = new ArrayList<>();
                    for (CollectionCourseData courseData : response.getData()) {
                        // Each favourite is wrapped in a MyCourseBean, which the row-click and
                        // delete paths unwrap with getCollectionCourseData.
                        beanList.add(new MyCourseBean(2, courseData));
                    }
                    // The list is changed in place rather than reassigned, because the adapter was
                    // built on this same list; an empty data array clears it here.
                    courseList.clear();
                    courseList.addAll(beanList);
                    adapter.setNewData(courseList);
                }
                // When the response or its data is null, courseList keeps its previous items and
                // only the empty view is attached; an empty array was already cleared above.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    adapter.setEmptyView(getEmptyView());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String message, String detail) {
                super.onFailed(code, message, detail);
                refreshLayout.finishRefreshing();
                cancelLoadDialog();
            }

            @Override
            public CollectionCourseResponse analyseResult(String result) {
                // Parses the raw body into the response type that onSuccess receives.
                return JsonUtils.fromJson(result, CollectionCourseResponse.class);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }


        });
    }

    private View getEmptyView() {
        // Inflated with no parent, so a new view is made for each empty result.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty, null);

        return view;
    }

    private void initView() {
        // The adapter keeps courseList itself, so getData and the delete path change the rows by
        // editing this list.
        adapter = new MyCourseListAdapter(R.layout.item_my_course_list, courseList, act);
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        // Only pull-to-refresh is used, because the favourites come back in one request with no
        // paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the id, name, description, cover image and kind from the favourite into a
                // new LessonModel for the detail screens.
                MyCourseBean bean = (MyCourseBean) adapter.getItem(position);
                CollectionCourseData data = bean.getCollectionCourseData();
                LessonModel mLessonModel = new LessonModel();
                mLessonModel.setId(data.getId());
                mLessonModel.setCourse_name(data.getName());
                mLessonModel.setDesc(data.getDesc());
                mLessonModel.setCourse_cover(data.getImg());
                mLessonModel.setKind(data.getKind());
                judgeIntent(mLessonModel);
            }
        });
        adapter.setMyCourseListListener(new MyCourseListAdapter.MyCourseListListener() {
            @Override
            public void deleteCourse(MyCourseBean bean) {
                showDeleteDialog(bean);
            }
        });
    }


    /**
     * Chooses the detail screen by kind and passes the model under the key "lesson": kind 3 opens
     * LessonDetailActivity, 1 opens LessonDetail2Activity and 2 opens LessonDetail3Activity. For
     * example, a favourite with kind 1 lands on LessonDetail2Activity. Any other kind starts
     * nothing, so the tap has no effect.
     */
    private void judgeIntent(LessonModel model) {
        if (model.getKind() == 3) {
            Intent activity_intent = new Intent(act, LessonDetailActivity.class);
            activity_intent.putExtra("lesson", model);
            startActivity(activity_intent);
        } else if (model.getKind() == 1) {
            Intent activity_intent = new Intent(act, LessonDetail2Activity.class);
            activity_intent.putExtra("lesson", model);
            startActivity(activity_intent);
        } else if (model.getKind() == 2) {
            Intent activity_intent = new Intent(act, LessonDetail3Activity.class);
            activity_intent.putExtra("lesson", model);
            startActivity(activity_intent);
        }
    }

    /**
     * Posts the course id as course_id. The bean is removed from courseList and the list redrawn
     * only after success, so a failed call leaves the row in place.
     */
    private void deleteCollectionCourse(MyCourseBean bean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("course_id", bean.getCollectionCourseData().getId());
        showLoadDialog();
        HttpManager.post("/api/courseact/app/add_fav/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                cancelLoadDialog();
                courseList.remove(bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message, String detail) {
                super.onFailed(code, message, detail);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public Object analyseResult(String result) {
                // The body is not parsed, so onSuccess receives null and does not use it.
                return null;
            }
        });
    }

    /**
     * The dialog is built once and reused; its positive button deletes the bean from the latest
     * call that showed it.
     */
    private void showDeleteDialog(MyCourseBean bean) {
        if (deleteDialog == null) {
            deleteDialog = new ActivitySaveDialog.Builder(act)
                    .setContent(getResources().getString(R.string.delete_confirm))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteDialog.dismiss();
                        }
                    }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the field rather than the bean from the first call, because
                            // this listener is built only once.
                            deleteCollectionCourse(pendingDeleteBean);
                            deleteDialog.dismiss();
                        }
                    }).create();
        }
        // While the dialog is open, any further delete tap is dropped, so pendingDeleteBean can't
        // switch to another row under the open dialog.
        if (deleteDialog.isShowing()) {
            return;
        }
        pendingDeleteBean = bean;
        deleteDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the load in onBindFinish.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }
}
