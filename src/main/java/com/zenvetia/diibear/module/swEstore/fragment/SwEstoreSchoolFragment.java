/*
 * Shows a course store screen with a horizontal row of course modules, a course list filtered by
 * module, category level, lesson kind and sort order, and a strip of recent study records.
 * getAllData loads the modules and marks the first as current. It then calls getLevelList for that
 * module's two-level categories and getDataList, which posts the module id and four filter ids to
 * fetch courses. The chosen filters live in typeModel, parentModel, childModel, classModel and
 * orderModel; the module row, the three popups and pull-to-refresh set these fields and then call
 * getDataList again. Course and record taps open one of three detail screens, chosen by lesson
 * kind 3, 1 or 2. The adapters are created before getAllData runs, because its callbacks update
 * them.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.BannerBean;
import com.zenvetia.diibear.model.StudyRecordBean;
import com.zenvetia.diibear.model.StudyRecordListResponse;
import com.zenvetia.diibear.model.model.ChildTypeModel;
import com.zenvetia.diibear.model.model.ClassModel;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.ParentTypeModel;
import com.zenvetia.diibear.model.model.TypeModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.CourseSearchActivity;
import com.zenvetia.diibear.module.newestore.CustomPopupWindow;
import com.zenvetia.diibear.module.newestore.LectureApplyReleaseActivity;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.ClassSelectAdapter;
import com.zenvetia.diibear.module.newestore.adapter.TypeSelectChildAdapter;
import com.zenvetia.diibear.module.newestore.adapter.TypeSelectParentAdapter;
import com.zenvetia.diibear.module.swEstore.SwMyStudyActivity;
import com.zenvetia.diibear.module.swEstore.adapter.StudyRecordSwAdapter;
import com.zenvetia.diibear.module.swEstore.adapter.SwEstoreTypeAdapter;
import com.zenvetia.diibear.module.swEstore.adapter.SwLessonAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A BaseFragment that inflates fragment_estore_school_sw and keeps all list data and filter
 * choices in instance fields, which its adapters, popups and request callbacks share.
 */
public class SwEstoreSchoolFragment extends BaseFragment {

    /**
     * Each newInstance call overwrites this, so it holds only the most recently created instance.
     */
    private static SwEstoreSchoolFragment fragment;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    RelativeLayout llType;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.ll_class)
    RelativeLayout llClass;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.ll_popularity)
    RelativeLayout llPopularity;
    @BindView(R.id.rvr_type_select)
    RecyclerView rvrTypeSelect;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rv_study_record)
    RecyclerView rvStudyRecord;
    @BindView(R.id.ll_study_sw)
    LinearLayout ll_study_sw;
    /**
     * Adapter for the module row; it shares dataList, so selection marks set on the models show
     * after notifyDataSetChanged.
     */
    private SwEstoreTypeAdapter estoreTypeAdapter;
    /**
     * Applied first-level category; its id is sent as level1, and a null value is sent as 0.
     */
    private ParentTypeModel parentModel;
    /**
     * Applied second-level category, sent as level2; a null value is sent as 0.
     */
    private ChildTypeModel childModel;
    /**
     * Parent tapped in the type popup but not yet applied; it is copied into parentModel only when
     * a child is then chosen, and getLevelList resets it to null.
     */
    private ParentTypeModel shownParentModel;
    private TypeSelectParentAdapter selectParentAdapter;
    private TypeSelectChildAdapter selectChildAdapter;
    /**
     * Category tree for the type popup: index 0 is a made-up "all lessons" parent with id 0,
     * followed by the server's parents, each with two extra children at the front.
     */
    private List<ParentTypeModel> parentList = new ArrayList<>();
    /**
     * Children shown in the popup's grid; selectChildAdapter holds this same list instance, so it
     * is cleared and refilled rather than replaced.
     */
    private List<ChildTypeModel> childList = new ArrayList<>();
    private ArrayList<BannerBean> banners = new ArrayList<>();
    /**
     * Modules for the top row; the row's tap handler clears every mark and then marks one, so only
     * the current module is highlighted.
     */
    private List<TypeModel> dataList = new ArrayList<>();
    /**
     * Whether the filter bar rlSelect is open; tv_screen toggles it, and any applied choice or
     * module change sets it back to false.
     */
    private boolean isShowSelect = false;
    private SwLessonAdapter lessonAdapter;
    private List<LessonModel> lessonList = new ArrayList<>();


    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.iv_popularity)
    ImageView ivPopularity;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    /**
     * Each popup is built anew every time it opens; these fields keep the latest one so other
     * handlers can dismiss it.
     */
    private CustomPopupWindow classPop, typePop, orderPop;
    private View classView;
    private List<ClassModel> classModelList = new ArrayList<>();
    private ClassSelectAdapter classSelectAdapter;
    /**
     * Chosen lesson kind and sort order; their ids, which are indexes into namearry and orders,
     * are sent as kind and order.
     */
    private ClassModel classModel, orderModel;
    private View typeView, orderView;
    private StudyRecordSwAdapter studyRecordAdapter;

    private ClassSelectAdapter orderSelectAdapter;
    private List<ClassModel> orderList = new ArrayList<>();
    /**
     * Labels for the kind filter; setClassList gives each entry its index as id, so kind runs from
     * 0 for the first label to 3 for the last.
     */
    private int[] namearry = {R.string.string_estore_all, R.string.string_estore_common, R.string.string_estore_online, R.string.string_estore_line};
    /**
     * Labels for the sort filter, which setOrderList gives ids 0 to 2.
     */
    private int[] orders = {R.string.string_estore_default, R.string.string_estore_zheng, R.string.string_estore_fan};
    /**
     * Current module. It stays null until a non-empty module list arrives, and while it is null
     * both getDataList and the refresh path return without sending a request.
     */
    private TypeModel typeModel;

    /**
     * Backs the horizontal record strip; getRecordData refills it with at most three entries.
     */
    private List<StudyRecordBean> recordList = new ArrayList<>(); // 最近学习

    /**
     * Creates a fresh fragment on each call and stores it in the static field before returning it.
     */
    public static SwEstoreSchoolFragment newInstance() {
        fragment = new SwEstoreSchoolFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore_school_sw;
    }

    /**
     * The call order matters: initView creates lessonAdapter and estoreTypeAdapter, which the
     * getAllData callbacks update, so it must run before getAllData. The add button opens the
     * lecture release screen; its visibility is set per module elsewhere.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initStudyRecordRv();
        initView();
        getAllData();

        ivAdd.setOnClickListener((view) -> {
            Intent intent = new Intent(getActivity(), LectureApplyReleaseActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Sets up the recent-study strip. A tapped record is turned into a LessonModel that carries
     * only the course id, name, description, cover, learner count and kind. That model then goes
     * through judgeIntent like a normal lesson.
     */
    private void initStudyRecordRv() {
        LinearLayoutManager manager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        studyRecordAdapter = new StudyRecordSwAdapter(R.layout.item_study_record_sw, recordList, act);
        rvStudyRecord.setLayoutManager(manager);
        rvStudyRecord.setAdapter(studyRecordAdapter);
        studyRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudyRecordBean bean = (StudyRecordBean) adapter.getItem(position);
            LessonModel model = new LessonModel();
            model.setId(bean.getCourse());
            model.setCourse_name(bean.getCourse_name());
            model.setDesc(bean.getCourse_desc());
            model.setCourse_cover(bean.getCourse_img());
            model.setLearning_num(bean.getLearning_num());
            model.setKind(bean.getKind());
            judgeIntent(model);
        });
    }

    /**
     * Wires pull-to-refresh, the module row and the course list. A refresh reloads only the
     * current module's levels and courses, and load-more is turned off.
     */
    private void initView() {
        tvScreen.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getLevelList(typeModel);
                getDataList();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvrTypeSelect.setLayoutManager(manager);
        estoreTypeAdapter = new SwEstoreTypeAdapter(R.layout.item_estore_type_sw, dataList, getActivity());
        rvrTypeSelect.setAdapter(estoreTypeAdapter);
        estoreTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the module that is already current only hides the filter bar; nothing is
            // reloaded.
            if (typeModel.getId() == dataList.get(position).getId()) {
                rlSelect.setVisibility(View.GONE);
                return;
            }
            // Clears every mark first, so only the tapped module stays highlighted.
            for (TypeModel model : dataList) {
                if (model.isSelect()) {
                    model.setSelect(false);
                }
            }
            dataList.get(position).setSelect(true);
            typeModel = dataList.get(position);
            estoreTypeAdapter.notifyDataSetChanged();
            // A new module makes any open filter choice stale, so the bar and all three popups are
            // closed.
            isShowSelect = false;
            if (typePop != null && typePop.isShowing()) {
                typePop.dismiss();
            }
            if (classPop != null && classPop.isShowing()) {
                classPop.dismiss();
            }
            if (orderPop != null && orderPop.isShowing()) {
                orderPop.dismiss();
            }
            rlSelect.setVisibility(View.GONE);
            // The add button is shown only for the module whose name equals the string_add_class
            // resource text.
            if (typeModel.getName().equals(this.getResources().getString(R.string.string_add_class))) {
                ivAdd.setVisibility(View.VISIBLE);
            } else {
                ivAdd.setVisibility(View.GONE);
            }
            tvScreen.setVisibility(View.VISIBLE);
            // Lets the course adapter show its empty view if the new module returns no courses.
            lessonAdapter.isUseEmpty(true);
            // The level filters are dropped because the old module's categories no longer apply.
            // Both nulls are sent as 0, which matches the made-up "all" parent and child that
            // getLevelList selects. So the course request sends level1 0 and level2 0 whichever
            // reply arrives first.
            parentModel = null;
            childModel = null;
            // Rebuilding both lists resets kind and order to their first entries, id 0, and
            // discards the previous module's choices.
            setClassList();
            setOrderList();
            classModel = classModelList.get(0);
            orderModel = orderList.get(0);
            // Loads the new module's categories and its courses; getDataList reads the module just
            // stored in typeModel.
            getLevelList(dataList.get(position));
            getDataList();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lessonAdapter = new SwLessonAdapter(R.layout.item_estore_lesson_sw, lessonList, getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(lessonAdapter);
        // Routes by lesson kind: 3 opens LessonDetailActivity, 1 opens LessonDetail2Activity and 2
        // opens LessonDetail3Activity, and any other kind starts nothing. The whole LessonModel is
        // passed under the key "lesson".
        lessonAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到课程详情
            if (lessonList.get(position).getKind() == 3) {
                Intent intent = new Intent(getActivity(), LessonDetailActivity.class);
                intent.putExtra("lesson", lessonList.get(position));
                startActivity(intent);
            } else if (lessonList.get(position).getKind() == 1) {
                Intent intent = new Intent(getActivity(), LessonDetail2Activity.class);
                intent.putExtra("lesson", lessonList.get(position));
                startActivity(intent);
            } else if (lessonList.get(position).getKind() == 2) {
                Intent intent = new Intent(getActivity(), LessonDetail3Activity.class);
                intent.putExtra("lesson", lessonList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Screen width in pixels, read from the display metrics of the application context.
     */
    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().widthPixels;
    }

    /**
     * Uses the same kind-to-screen mapping as the course list tap, for records turned into
     * lessons; kinds other than 1, 2 and 3 start nothing.
     */
    private void judgeIntent(LessonModel model) {
        if (model.getKind() == 3) {
            Intent intent = new Intent(getActivity(), LessonDetailActivity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);
        } else if (model.getKind() == 1) {
            Intent intent = new Intent(getActivity(), LessonDetail2Activity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);
        } else if (model.getKind() == 2) {
            Intent intent = new Intent(getActivity(), LessonDetail3Activity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);
        }
    }

    /**
     * Fetches one module's two-level categories by posting its id. On a reply, parentList and
     * childList are rebuilt, and the "all lessons" parent with its "all" child becomes the applied
     * filter. A null module returns at once.
     */
    private void getLevelList(TypeModel tpm) {
        if (tpm == null) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("module_id", tpm.getId());
        HttpManager.post("/api/courseact/app/level_list/", object, getActivity(),
                new HttpManager.OnResponse<List<ParentTypeModel>>() {
                    @Override
                    public List<ParentTypeModel> analyseResult(String body) {
                        List<ParentTypeModel> typeList = new ArrayList<>();
                        JsonObject bodyObject = new JsonParser().parse(body).getAsJsonObject();
                        // A body without a data field yields null, and onSuccess then leaves the
                        // existing category lists untouched.
                        if (bodyObject.has("data")) {
                            JsonArray array = bodyObject.get("data").getAsJsonArray();
                            typeList.addAll(Arrays.asList(JsonUtils.fromJson(array, ParentTypeModel[].class)));
                            return typeList;
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(List<ParentTypeModel> bannerList) {
                        if (bannerList != null) {
                            parentList.clear();
                            childList.clear();
                            // Made-up parent at index 0 with id 0, so choosing it sends level1 as
                            // 0.
                            ParentTypeModel parent = new ParentTypeModel();
                            parent.setId(0);
                            parent.setName(getActivity().getResources().getString(R.string.string_estore_all_lesson));
                            parentList.add(parent);
                            parentList.addAll(bannerList);
                            // Every parent, including the made-up one, gets an "all" child with id
                            // 0 at index 0 and a blank child with id -100 at index 1. For example,
                            // server children [A, B] become [all, blank, A, B], and the child tap
                            // handler ignores the blank one. This loop needs getSon() to return a
                            // non-null, modifiable list for each parent.
                            for (ParentTypeModel model : parentList) {
                                ChildTypeModel all = new ChildTypeModel();
                                all.setName(getActivity().getResources().getString(R.string.string_estore_all));
                                all.setId(0);

                                ChildTypeModel none = new ChildTypeModel();
                                none.setName("");
                                none.setId(-100);

                                model.getSon().add(0, all);
                                model.getSon().add(1, none);
                            }
                            // The list always holds the made-up parent by this point, so its "all"
                            // child becomes the applied level2 and its children fill the grid.
                            // shownParentModel is cleared so that a parent previewed before the
                            // reload is not applied later.
                            if (parentList.size() > 0) {
                                parentList.get(0).setSelect(true);
                                parentModel = parentList.get(0);
                                shownParentModel = null;
                                if (parentList.get(0).getSon() != null && parentList.get(0).getSon().size() > 0) {
                                    parentList.get(0).getSon().get(0).setSelect(true);
                                    childModel = parentList.get(0).getSon().get(0);
                                    childList.addAll(parentList.get(0).getSon());
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Loads the module list. For a non-empty list, it makes the first module current and chains
     * getLevelList and getDataList for it. For a null or empty result, it clears the courses and
     * shows the empty view.
     */
    private void getAllData() {
        HttpManager.get("/api/courseact/app/coursemodule/", getActivity(),
                new HttpManager.OnResponse<List<TypeModel>>() {
                    @Override
                    public List<TypeModel> analyseResult(String body) {
                        List<TypeModel> typeList = new ArrayList<>();
                        JsonObject bodyObject = new JsonParser().parse(body).getAsJsonObject();
                        if (bodyObject.has("data")) {
                            JsonArray array = bodyObject.get("data").getAsJsonArray();
                            typeList.addAll(Arrays.asList(JsonUtils.fromJson(array, TypeModel[].class)));
                            return typeList;
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(List<TypeModel> bannerList) {
                        // dataList is cleared before the null check, so a null result also empties
                        // the module row.
                        dataList.clear();
                        if (bannerList != null) {
                            dataList.addAll(bannerList);
                            if (dataList.size() > 0) {
                                dataList.get(0).setSelect(true);
                                // getLevelList takes the module as an argument, so it can run
                                // before typeModel is assigned; getDataList reads typeModel and so
                                // must come after the assignment.
                                getLevelList(dataList.get(0));
                                typeModel = dataList.get(0);
                                if (typeModel.getName().equals(SwEstoreSchoolFragment.this.getResources().getString(R.string.string_add_class))) {
                                    ivAdd.setVisibility(View.VISIBLE);
                                } else {
                                    ivAdd.setVisibility(View.GONE);
                                }
                                getDataList();
                            } else {
                                lessonList.clear();
                                lessonAdapter.setEmptyView(getEmptyView());
                                lessonAdapter.notifyDataSetChanged();
                            }
                        } else {
                            lessonList.clear();
                            lessonAdapter.setEmptyView(getEmptyView());
                            lessonAdapter.notifyDataSetChanged();
                        }
                        estoreTypeAdapter.notifyDataSetChanged();
                    }
                });
        // Fills the kind and order lists with their defaults, which makes classModel and
        // orderModel non-null before the tab handlers read their ids.
        setClassList();
        setOrderList();
    }

    /**
     * Builds the sort options from the orders array with ids 0, 1 and 2; the first is marked and
     * becomes orderModel. Calling it again discards the user's chosen order.
     */
    private void setOrderList() {
        orderList.clear();
        for (int i = 0; i < orders.length; i++) {
            ClassModel model = new ClassModel();
            model.setId(i);
            model.setName(getActivity().getResources().getString(orders[i]));
            if (i == 0) {
                model.setSelect(true);
                orderModel = model;
            }
            orderList.add(model);
        }
    }

    /**
     * Builds the kind options from namearry in the same way, with ids 0 to 3; the first is marked
     * and stored in classModel.
     */
    private void setClassList() {
        classModelList.clear();
        for (int i = 0; i < namearry.length; i++) {
            ClassModel model = new ClassModel();
            model.setId(i);
            model.setName(getActivity().getResources().getString(namearry[i]));
            if (i == 0) {
                model.setSelect(true);
                classModel = model;
            }
            classModelList.add(model);
        }
    }

    /**
     * Posts the current filters to fetch courses, and each missing filter falls back to 0. For
     * example, module 5 with all defaults sends module_id 5, kind 0, order 0, level1 0 and level2
     * 0. A null module returns before any request is sent.
     */
    private void getDataList() {
        JsonObject object = new JsonObject();
        if (typeModel == null) {
            return;
        }
        object.addProperty("module_id", typeModel.getId());
        if (classModel == null) {
            object.addProperty("kind", 0);
        } else {
            object.addProperty("kind", classModel.getId());
        }
        if (orderModel == null) {
            object.addProperty("order", 0);
        } else {
            object.addProperty("order", orderModel.getId());
        }
        if (parentModel == null) {
            object.addProperty("level1", 0);
        } else {
            object.addProperty("level1", parentModel.getId());
        }
        if (childModel == null) {
            object.addProperty("level2", 0);
        } else {
            object.addProperty("level2", childModel.getId());
        }
        HttpManager.post("/api/courseact/app/module_courselist/", object, getActivity(),
                new HttpManager.OnResponse<List<LessonModel>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadDialog();
                    }

                    @Override
                    public List<LessonModel> analyseResult(String body) {
                        List<LessonModel> typeList = new ArrayList<>();
                        JsonObject bodyObject = new JsonParser().parse(body).getAsJsonObject();
                        if (bodyObject.has("data")) {
                            JsonArray array = bodyObject.get("data").getAsJsonArray();
                            typeList.addAll(Arrays.asList(JsonUtils.fromJson(array, LessonModel[].class)));
                            return typeList;
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(List<LessonModel> bannerList) {
                        cancelLoadDialog();
                        // A non-empty reply replaces the list; a null or empty reply clears it and
                        // shows the empty message.
                        if (bannerList != null && bannerList.size() > 0) {
                            lessonList.clear();
                            lessonList.addAll(bannerList);
                            lessonAdapter.notifyDataSetChanged();
                        } else {
                            lessonList.clear();
                            lessonAdapter.setEmptyView(getEmptyView());
                            lessonAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailed(int code, String errorResponse, String msg) {
                        super.onFailed(code, errorResponse, msg);
                        cancelLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoadDialog();
                        // Also ends a pull-to-refresh started through the listener set in
                        // initView.
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    /**
     * Inflates a new empty-state view on every call and sets its text to the swestore_course
     * message.
     */
    private View getEmptyView() {
        View empty = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.VISIBLE);
        tv_empty.setText(getResources().getString(R.string.swestore_course));
        return empty;
    }


    /**
     * Handles the three filter tabs, the filter-bar toggle, search and the link to all study
     * records.
     */
    @OnClick({R.id.ll_class, R.id.ll_popularity
            , R.id.ll_type, R.id.tv_screen, R.id.tv_search, R.id.rel_more
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_class:
                // Highlights the kind tab's arrow and resets the other two, then closes the other
                // popups so that only one is open.
                ivType.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                ivClass.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down_light));
                ivPopularity.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                if (typePop != null && typePop.isShowing()) {
                    typePop.dismiss();
                }
                if (orderPop != null && orderPop.isShowing()) {
                    orderPop.dismiss();
                }
                // Marks only the entry whose id matches the applied classModel, because the popup
                // reuses classModelList as it is.
                for (ClassModel model : classModelList) {
                    model.setSelect(false);
                    if (model.getId() == classModel.getId()) {
                        model.setSelect(true);
                    }
                }
                showClassSelectPop();
                break;
            case R.id.ll_popularity:
                ivType.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                ivClass.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                ivPopularity.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down_light));
                if (typePop != null && typePop.isShowing()) {
                    typePop.dismiss();
                }
                if (classPop != null && classPop.isShowing()) {
                    classPop.dismiss();
                }
                // Marks only the sort entry whose id matches the applied orderModel, because the
                // popup reuses orderList as it is.
                for (ClassModel model : orderList) {
                    model.setSelect(false);
                    if (model.getId() == orderModel.getId()) {
                        model.setSelect(true);
                    }
                }
                showOrderPop();
                break;
            case R.id.ll_type:
                // Highlights the type tab's arrow and closes the kind and sort popups.
                ivType.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down_light));
                ivClass.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                ivPopularity.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                if (classPop != null && classPop.isShowing()) {
                    classPop.dismiss();
                }
                if (orderPop != null && orderPop.isShowing()) {
                    orderPop.dismiss();
                }

                for (int i = 0; i < parentList.size(); i++) {
                    ParentTypeModel model = parentList.get(i);
                    model.setSelect(false);
                    // Restores the selection marks from the current filters before showing the
                    // popup. Parents are matched by both id and name, because ids repeat (the
                    // synthetic parent is 0). Children carry the same per-parent ids 0 and -100.
                    // Nothing is marked while parentModel is null, until a new module's levels load.
                    if (parentModel != null && model.getId() == parentModel.getId() && parentModel.getName().equals(model.getName())) {
                        model.setSelect(true);
                    }
                    // childModel is read only after parentModel passes its null check, so a null
                    // childModel together with a null parentModel is never dereferenced.
                    for (ChildTypeModel children : model.getSon()) {
                        children.setSelect(false);
                        if (parentModel != null && model.getId() == parentModel.getId() && parentModel.getName().equals(model.getName())
                                && childModel.getId() == children.getId() && childModel.getName().equals(children.getName())) {
                            children.setSelect(true);
                        }
                    }
                }
                showTypeSelectPop();
                break;
            case R.id.tv_screen:
                // When the bar is open, closing it also dismisses all three popups. When it is
                // closed, opening it marks the category tree from the applied filters, as the
                // ll_type case does, and highlights the type arrow.
                if (isShowSelect) {
                    rlSelect.setVisibility(View.GONE);
                    isShowSelect = false;
                    if (typePop != null) {
                        typePop.dismiss();
                    }
                    if (classPop != null) {
                        classPop.dismiss();
                    }
                    if (orderPop != null) {
                        orderPop.dismiss();
                    }
                } else {
                    rlSelect.setVisibility(View.VISIBLE);
                    isShowSelect = true;
                    for (int i = 0; i < parentList.size(); i++) {
                        ParentTypeModel model = parentList.get(i);
                        model.setSelect(false);
                        if (parentModel != null && model.getId() == parentModel.getId() && parentModel.getName().equals(model.getName())) {
                            model.setSelect(true);
                        }
                        for (ChildTypeModel children : model.getSon()) {
                            children.setSelect(false);
                            if (parentModel != null && model.getId() == parentModel.getId() && parentModel.getName().equals(model.getName())
                                    && childModel.getId() == children.getId() && childModel.getName().equals(children.getName())) {
                                children.setSelect(true);
                            }
                        }
                    }
                    ivType.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down_light));
                    ivClass.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                    ivPopularity.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                    // show the type popup after a short delay, once the select bar is visible
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(100);
                                // The wait runs on a separate thread so the UI is not blocked;
                                // building the popup touches views, so it is posted back with
                                // runOnUiThread.
                                act.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showTypeSelectPop();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            // Opens the screen listing all study records.
            case R.id.rel_more:
                Intent intent = new Intent(act, SwMyStudyActivity.class);
                startActivity(intent);
                break;
            // Opens the course search screen.
            case R.id.tv_search:
                Intent intent2 = new Intent(act, CourseSearchActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Builds a new sort popup over orderList, shown below the filter bar. A tap applies that
     * order, closes the bar and reloads the courses.
     */
    private void showOrderPop() {
        LinearLayout layout = new LinearLayout(getActivity());
        // Inflating with a parent root attaches the layout to that LinearLayout and returns the
        // LinearLayout, which becomes the popup content.
        orderView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_class_select, layout);
        //新建一个popupwindow，这个是依据布局view为基准，后面的为布局的长宽
        orderPop = new CustomPopupWindow(orderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rv_list = orderView.findViewById(R.id.rv_class_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setNestedScrollingEnabled(false);
        orderSelectAdapter = new ClassSelectAdapter(R.layout.item_class_list, orderList, act);
        rv_list.setAdapter(orderSelectAdapter);
        orderSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            rlSelect.setVisibility(View.GONE);
            isShowSelect = false;
            orderModel = orderList.get(position);
            orderPop.dismiss();
            getDataList();
        });
        //设置弹框消失时背景颜色恢复正常
        orderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        // Touchable and outside-touchable together with the background drawable let a touch
        // outside the popup close it.
        orderPop.setTouchable(true);
        orderPop.setOutsideTouchable(true);
        orderPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucence)));
        // Anchored under rlSelect and sized MATCH_PARENT, so it covers the area below the bar.
        orderPop.showAsDropDown(rlSelect);
    }

    /**
     * Builds a new kind popup over classModelList, shown below the filter bar. A tap applies that
     * kind, closes the bar and reloads the courses.
     */
    private void showClassSelectPop() {
        LinearLayout layout = new LinearLayout(getActivity());
        classView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_class_select, layout);
        //新建一个popupwindow，这个是依据布局view为基准，后面的为布局的长宽
        classPop = new CustomPopupWindow(classView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rv_list = classView.findViewById(R.id.rv_class_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setNestedScrollingEnabled(false);
        classSelectAdapter = new ClassSelectAdapter(R.layout.item_class_list, classModelList, act);
        rv_list.setAdapter(classSelectAdapter);
        classSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            classPop.dismiss();
            isShowSelect = false;
            rlSelect.setVisibility(View.GONE);
            classModel = classModelList.get(position);
            getDataList();
        });
        //设置弹框消失时背景颜色恢复正常
        classPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        classPop.setTouchable(true);
        classPop.setOutsideTouchable(true);
        classPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucence)));
        classPop.showAsDropDown(rlSelect);
    }

    /**
     * Builds the two-pane category popup, with parents in a vertical list and the selected
     * parent's children in a two-column grid. Tapping a parent only previews it; tapping a child
     * applies both the child and the previewed parent.
     */
    private void showTypeSelectPop() {
        // Inflated without a root, unlike the other two popups, so the layout's own root view is
        // the content.
        typeView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_type_select, null);
        //新建一个popupwindow，这个是依据布局view为基准，后面的为布局的长宽
        typePop = new CustomPopupWindow(typeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rv_parent = typeView.findViewById(R.id.rv_parent_type);
        RecyclerView rv_child = typeView.findViewById(R.id.rv_child_type);
        selectParentAdapter = new TypeSelectParentAdapter(R.layout.item_type_select_parent, parentList, act);
        rv_parent.setAdapter(selectParentAdapter);
        LinearLayoutManager layMagaer = new LinearLayoutManager(getActivity());
        layMagaer.setAutoMeasureEnabled(true);
        rv_parent.setLayoutManager(layMagaer);
        rv_parent.setNestedScrollingEnabled(false);
        // Marks the tapped parent, keeps it in shownParentModel and swaps its children into
        // childList in place. selectChildAdapter is assigned further down, but this listener runs
        // only on a tap, by which time the adapter exists.
        selectParentAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (ParentTypeModel parent : parentList) {
                parent.setSelect(false);
            }
            parentList.get(position).setSelect(true);
            shownParentModel = parentList.get(position);
            childList.clear();
            childList.addAll(parentList.get(position).getSon());
            selectParentAdapter.notifyDataSetChanged();
            selectChildAdapter.notifyDataSetChanged();
        });
        selectChildAdapter = new TypeSelectChildAdapter(R.layout.item_type_select_child, childList, act);
        rv_child.setAdapter(selectChildAdapter);
        GridLayoutManager lay = new GridLayoutManager(getActivity(), 2);
        lay.setAutoMeasureEnabled(true);
        rv_child.setLayoutManager(lay);
        rv_child.setNestedScrollingEnabled(false);
        selectChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The blank child with id -100, added in getLevelList, does nothing when tapped.
            if (childList.get(position).getId() == -100) {
                return;
            }
            rlSelect.setVisibility(View.GONE);
            typePop.dismiss();
            isShowSelect = false;
            // Applies the child; the parent changes only if one was previewed, otherwise the
            // applied parent stays. For example, previewing parent 7 and picking child 12 sends
            // level1 7 and level2 12.
            childModel = childList.get(position);
            if (shownParentModel != null) {
                parentModel = shownParentModel;
            }
            getDataList();
        });

        typePop.setTouchable(true);
        typePop.setOutsideTouchable(true);
        typePop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucence)));
        typePop.showAsDropDown(rlSelect);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Reads the activity window's layout attributes, changes their alpha and writes them back;
        // the change applies only once setAttributes is called.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        act.getWindow().setAttributes(lp);
    }

    /**
     * Converts dp to pixels at the current density and truncates toward zero: 10.5 dp at density
     * 2.0 gives 21, and 0.4 dp at density 2.0 gives 0.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Reloads the recent records on every resume, so returning from a lesson refreshes the strip.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRecordData();

    }

    /**
     * Fetches the study record list and parses the whole body into a StudyRecordListResponse. The
     * loading dialog opens before the request and closes on completion or failure.
     */
    private void getRecordData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/app/learning_record/", this, new HttpManager.OnResponse<StudyRecordListResponse>() {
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
            public void onFailed(int code, String errorResponse, String msg) {
                super.onFailed(code, errorResponse, msg);
                cancelLoadDialog();
            }

            @Override
            public StudyRecordListResponse analyseResult(String body) {
                return JsonUtils.fromJson(body, StudyRecordListResponse.class);
            }

            @Override
            public void onSuccess(StudyRecordListResponse response) {
                if (response != null) {
                    recordList.clear();
                    // Keeps only the first three records, so five records become indexes 0 to 2.
                    // getData() is read without a null check, so it must return a list whenever
                    // the response is non-null.
                    if (response.getData().size() > 3) {
                        recordList.addAll(response.getData().subList(0, 3));
                    } else {
                        recordList.addAll(response.getData());
                    }
                    // The strip's section is hidden when no records remain.
                    if (recordList != null && recordList.size() != 0) {
                        ll_study_sw.setVisibility(View.VISIBLE);
                    } else {
                        ll_study_sw.setVisibility(View.GONE);
                    }
                    // Passes the same list instance the adapter was created with in
                    // initStudyRecordRv.
                    studyRecordAdapter.setNewData(recordList);
                } else {
                    ll_study_sw.setVisibility(View.GONE);
                }
            }
        });
    }
}
