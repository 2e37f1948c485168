/*
 * Shows the user's courses under three tabs (purchased, collected, applied), and each tab is
 * loaded from its own endpoint into one shared list and adapter. A tab switch, a pull-to-refresh
 * or a resume each call the loader for the chosen tab. The loader wraps every server item in a
 * MyCourseBean tagged 1, 2 or 3 and replaces the contents of courseList. Tapping an item copies
 * its tag-specific data into a LessonModel and opens a detail screen chosen by kind, or the apply
 * preview. A delete request goes through one reusable confirm dialog, which posts the course id
 * and then removes the item locally.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MyCourseListResponse;
import com.zenvetia.diibear.model.model.ApplyCourseData;
import com.zenvetia.diibear.model.model.ApplyCourseResponse;
import com.zenvetia.diibear.model.model.CollectionCourseData;
import com.zenvetia.diibear.model.model.CollectionCourseResponse;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.MostSawBean;
import com.zenvetia.diibear.model.model.MyCourseBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyCourseListAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.Dialog.ActivitySaveDialog;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

//我的学习页面
public class MyStudyLessonActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_activity2)
    RelativeLayout rlActivity2;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Tab ids double as the type codes each loader gives to MyCourseBean (1 purchased, 2
     * collected, 3 applied), and the item-click switch reads those codes back.
     */
    private final int tab_first = 1;               //第一个tab（已购课程）
    private final int tab_second = 2;               //第二个tab (收藏课程)
    private final int tab_third = 3;               //第三个tab (申请课程)
    /**
     * Current tab, read by refreshData on resume and on pull-to-refresh; it starts on purchased
     * courses and changes only in onViewClicked.
     */
    private int tab_type = tab_first;
    /**
     * The adapter gets this same list instance at construction and again through setNewData, so
     * the loaders change it in place with clear and addAll rather than replacing it.
     */
    private List<MyCourseBean> courseList = new ArrayList<>();
    private MyCourseListAdapter adapter;
    /**
     * Built on the first delete request and reused after that; see showDeleteDialog.
     */
    private ActivitySaveDialog deleteDialog;
    //当前待删除的课程
    private MyCourseBean deleteTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_study_lesson;
    }

    /**
     * initView must run before initListener, because the listeners are attached to the adapter
     * that initView creates.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void initView() {
        titleBar.setTitle(getResources().getString(R.string.tab_my_course));
        // The second tab's row (collected courses) is hidden here, and nothing in this class makes
        // it visible again.
        rlActivity2.setVisibility(View.GONE);
        adapter = new MyCourseListAdapter(R.layout.item_my_course_list, courseList, act);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Only pull-to-refresh is enabled; every loader fetches the whole list at once, with no
        // paging.
        refreshLayout.setEnableLoadmore(false);
    }

    /**
     * Dispatches on tab_type; a value outside 1 to 3 loads nothing.
     */
    private void refreshData() {
        switch (tab_type){
            case tab_first:
                getPurchasedCoursesData();
                break;
            case tab_second:
                getCollectionCoursesData();
                break;
            case tab_third:
                getApplyCoursesData();
                break;
        }
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pulling down reloads the current tab; the loaders stop the header with
                // finishRefreshing on both success and failure.
                refreshData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The bean's type says which of its three payloads is filled, and each branch
                // reads only that one.
                MyCourseBean bean = (MyCourseBean) adapter1.getItem(position);
                switch (bean.getType()) {
                    case 1: {
                        // Purchased items carry the most fields, including learning count, offline
                        // start time and price, and all of them are copied into the LessonModel
                        // that is passed on.
                        MostSawBean model = bean.getMostSawBean();
                        LessonModel lessonModel = new LessonModel();
                        lessonModel.setId(model.getId());
                        lessonModel.setCourse_name(model.getName());
                        lessonModel.setDesc(model.getDesc());
                        lessonModel.setCourse_cover(model.getImg());
                        lessonModel.setLearning_num(model.getLearning_num());
                        lessonModel.setKind(model.getKind());
                        lessonModel.setStarttime(model.getOffline_start_time());
                        lessonModel.setPrice(model.getPrice());
                        judgeIntent(lessonModel);
                        break;
                    }
                    case 2: {
                        // Collected items supply only id, name, description, cover and kind; the
                        // other LessonModel fields keep their defaults.
                        CollectionCourseData model = bean.getCollectionCourseData();
                        LessonModel lessonModel = new LessonModel();
                        lessonModel.setId(model.getId());
                        lessonModel.setCourse_name(model.getName());
                        lessonModel.setDesc(model.getDesc());
                        lessonModel.setCourse_cover(model.getImg());
                        lessonModel.setKind(model.getKind());
                        judgeIntent(lessonModel);
                        break;
                    }
                    case 3: {
                        ApplyCourseData model = bean.getApplyCourseData();
                        // Only an application with status 3 opens a lesson detail, and it uses
                        // course_id, not the apply id. Any other status opens the application
                        // preview, keyed by apply_id.
                        if (model.getStatus() == 3) {
                            LessonModel lessonModel = new LessonModel();
                            lessonModel.setId(model.getCourse_id());
                            lessonModel.setCourse_name(model.getCourse_name());
                            lessonModel.setDesc(model.getDesc());
                            lessonModel.setKind(model.getKind());
                            lessonModel.setCourse_cover(model.getCourse_cover());
                            judgeIntent(lessonModel);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", model.getApply_id());
                            openActivity(LectureApplyPreviewActivity.class, bundle);
                        }
                        break;
                    }
                }
            }
        });
        // The adapter reports delete requests through this listener; the user confirms in
        // showDeleteDialog before anything is sent.
        adapter.setMyCourseListListener(new MyCourseListAdapter.MyCourseListListener() {
            @Override
            public void deleteCourse(MyCourseBean myCourseBean) {
                showDeleteDialog(myCourseBean);
            }
        });
    }

    /**
     * All three loaders follow the same pattern: show the loading dialog, parse the body with
     * JsonUtils in analyseResult, then rebuild courseList in onSuccess. The loading dialog is
     * dismissed in onCompleted and again in onFailed.
     */
    private void getPurchasedCoursesData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/app/purchased_courses/", this, new HttpManager.OnResponse<MyCourseListResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String message, String detail) {
                super.onFailed(code, message, detail);
                refreshLayout.finishRefreshing();
                cancelLoadDialog();
            }

            @Override
            public MyCourseListResponse analyseResult(String response) {
                return JsonUtils.fromJson(response, MyCourseListResponse.class);
            }

            @Override
            public void onSuccess(MyCourseListResponse response) {
                // The pull-to-refresh header is stopped here and in onFailed.
                refreshLayout.finishRefreshing();
                if(response != null && response.getData() != null){
                    // New beans go into a separate list first, so courseList is touched only after
                    // every item has been wrapped.
                    List<MyCourseBean> data = new ArrayList<>();
                    for(MostSawBean model : response.getData()){
                        MyCourseBean myCourseBean = new MyCourseBean(1,model);
                        data.add(myCourseBean);
                    }
                    // Example: the previous tab's 5 items are cleared, then the 3 new ones are
                    // added, which leaves exactly 3 items in the shared list.
                    courseList.clear();
                    courseList.addAll(data);
                    adapter.setNewData(courseList);
                }

                // The empty view is set when the response is null, has no data, or has an empty
                // list. With an empty list, courseList was already cleared above; with a null
                // response or null data, the old items stay in courseList.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    adapter.setEmptyView(getEmptyView());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads collected courses the same way as the purchased loader, wrapping each item with type
     * 2.
     */
    private void getCollectionCoursesData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/app/my_fav/", this, new HttpManager.OnResponse<CollectionCourseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String message, String detail) {
                super.onFailed(code, message, detail);
                refreshLayout.finishRefreshing();
                cancelLoadDialog();
            }

            @Override
            public CollectionCourseResponse analyseResult(String response) {
                return JsonUtils.fromJson(response, CollectionCourseResponse.class);
            }

            @Override
            public void onSuccess(CollectionCourseResponse response) {
                refreshLayout.finishRefreshing();
                if(response != null && response.getData() != null){
                    List<MyCourseBean> data = new ArrayList<>();
                    for(CollectionCourseData model : response.getData()){
                        MyCourseBean myCourseBean = new MyCourseBean(2,model);
                        data.add(myCourseBean);
                    }
                    courseList.clear();
                    courseList.addAll(data);
                    adapter.setNewData(courseList);
                }
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    adapter.setEmptyView(getEmptyView());
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Loads course applications the same way, wrapping each item with type 3.
     */
    private void getApplyCoursesData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/app/my_apply_list/", this, new HttpManager.OnResponse<ApplyCourseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String message, String detail) {
                super.onFailed(code, message, detail);
                refreshLayout.finishRefreshing();
                cancelLoadDialog();
            }

            @Override
            public ApplyCourseResponse analyseResult(String response) {
                return JsonUtils.fromJson(response, ApplyCourseResponse.class);
            }

            @Override
            public void onSuccess(ApplyCourseResponse response) {
                refreshLayout.finishRefreshing();
                if(response != null && response.getData() != null){
                    List<MyCourseBean> data = new ArrayList<>();
                    for(ApplyCourseData model : response.getData()){
                        MyCourseBean myCourseBean = new MyCourseBean(3,model);
                        data.add(myCourseBean);
                    }
                    courseList.clear();
                    courseList.addAll(data);
                    adapter.setNewData(courseList);
                }
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    adapter.setEmptyView(getEmptyView());
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Opens the detail screen that matches the lesson's kind. Kinds 3, 1 and 2 each map to a
     * different activity, and each receives the model under the extra "lesson"; any other kind
     * does nothing.
     */
    private void judgeIntent(LessonModel lessonModel) {
        if (lessonModel.getKind() == 3) {
            Intent intent = new Intent(act, LessonDetailActivity.class);
            intent.putExtra("lesson", lessonModel);
            startActivity(intent);
        } else if (lessonModel.getKind() == 1) {
            Intent intent = new Intent(act, LessonDetail2Activity.class);
            intent.putExtra("lesson", lessonModel);
            startActivity(intent);
        } else if (lessonModel.getKind() == 2) {
            Intent intent = new Intent(act, LessonDetail3Activity.class);
            intent.putExtra("lesson", lessonModel);
            startActivity(intent);
        }
    }

    /**
     * Each case highlights the tab and fetches its data through changeTab, then records tab_type
     * so that later resumes and refreshes reload the same tab.
     */
    @OnClick({R.id.rl_activity1, R.id.rl_activity2, R.id.rl_activity3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_activity1:
                changeTab(tab_first);
                tab_type = tab_first;
                break;
            case R.id.rl_activity2:
                changeTab(tab_second);
                tab_type = tab_second;
                break;
            case R.id.rl_activity3:
                changeTab(tab_third);
                tab_type = tab_third;
                break;
            default:
                break;
        }
    }


    /**
     * Inflates a new empty-state view on each call, with no parent, so each empty result gets its
     * own view instance.
     */
    private View getEmptyView(){
        return LayoutInflater.from(act).inflate(R.layout.layout_empty,null);
    }

    /**
     * Posts the collected course's id to the favourites endpoint and, on success, removes the bean
     * from courseList and redraws the list. The bean must be a type 2 item, because only
     * getCollectionCourseData is read.
     */
    private void deleteCollectionCourse(MyCourseBean myCourseBean) {
        //添加或删除课程
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("course_id", myCourseBean.getCollectionCourseData().getId());
        showLoadDialog();
        HttpManager.post("/api/courseact/app/add_fav/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                cancelLoadDialog();
                // List.remove(Object) removes the first element that equals the bean. It does
                // nothing if the bean is no longer in the list, for example after a reload has
                // refilled it.
                courseList.remove(myCourseBean);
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
            public Object analyseResult(String response) {
                return null;
            }
        });
    }

    /**
     * The dialog and its buttons are built only once, so the positive listener cannot capture this
     * call's argument. It reads deleteTarget instead, and deleteTarget is set each time the dialog
     * is shown.
     */
    private void showDeleteDialog(MyCourseBean myCourseBean) {
        if (deleteDialog == null) {
            deleteDialog = new ActivitySaveDialog.Builder(act)
                    .setContent(getResources().getString(R.string.delete_confirm))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteDialog.dismiss();
                            // Cancel only closes the dialog.
                        }
                    })
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCollectionCourse(deleteTarget);
                            deleteDialog.dismiss();
                        }
                    }).create();
        }
        // While the dialog is already open, a second request is ignored, so deleteTarget keeps the
        // item the user is confirming.
        if (deleteDialog.isShowing()) {
            return;
        }
        deleteTarget = myCourseBean;
        deleteDialog.show();
    }

    /**
     * Maps 1 to 3 to the purchased, collected and applied tabs and fetches directly, without
     * reading tab_type. cancelTab runs first to clear every highlight before the chosen one is
     * set.
     */
    private void changeTab(int i){
        switch (i){
            case 1:
                cancelTab();
                view1.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.title_bg_color));
                getPurchasedCoursesData();
                break;
            case 2:
                cancelTab();
                view2.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.title_bg_color));
                getCollectionCoursesData();
                break;
            case 3:
                cancelTab();
                view3.setVisibility(View.VISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.title_bg_color));
                getApplyCoursesData();
                break;
        }
    }

    /**
     * Resets all three tab labels to the normal colour and hides every underline view.
     */
    private void cancelTab(){
        tv1.setTextColor(getResources().getColor(R.color.color_4C4C4C));
        tv2.setTextColor(getResources().getColor(R.color.color_4C4C4C));
        tv3.setTextColor(getResources().getColor(R.color.color_4C4C4C));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
    }
}
