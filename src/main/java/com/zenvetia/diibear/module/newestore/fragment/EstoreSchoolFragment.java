/*
 * Drives a course store screen built from a horizontal strip of course types. The recommend entry
 * shows header sections above the list: a banner carousel, a paged guess-you-like grid, weekly hot
 * courses, most-viewed courses and the newest question title. Every other type shows a filtered
 * lesson list instead. At startup the header is inflated, the banner and lists are wired up, and
 * then the type strip loads; the recommend entry (id -500) is inserted first and selected, which
 * starts the four recommend requests. Three drop-down popups under the filter bar edit the level,
 * class and order filters, and each confirmed choice calls getDataList, which posts all current
 * filter ids.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.BannerBean;
import com.zenvetia.diibear.model.model.ChildTypeModel;
import com.zenvetia.diibear.model.model.ClassModel;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.MostSawBean;
import com.zenvetia.diibear.model.model.ParentTypeModel;
import com.zenvetia.diibear.model.model.TypeModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.newestore.CourseSearchActivity;
import com.zenvetia.diibear.module.newestore.CustomPopupWindow;
import com.zenvetia.diibear.module.newestore.EventApplicationDetailActivity;
import com.zenvetia.diibear.module.newestore.GlideImageLoader;
import com.zenvetia.diibear.module.newestore.InterestTagsActivity;
import com.zenvetia.diibear.module.newestore.LectureApplyReleaseActivity;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.module.newestore.LessonLookListActivity;
import com.zenvetia.diibear.module.newestore.StudyCommunityActivity;
import com.zenvetia.diibear.module.newestore.adapter.ClassSelectAdapter;
import com.zenvetia.diibear.module.newestore.adapter.EstoreTypeAdapter;
import com.zenvetia.diibear.module.newestore.adapter.GuestLikeAdapter;
import com.zenvetia.diibear.module.newestore.adapter.LessonAdapter;
import com.zenvetia.diibear.module.newestore.adapter.MostSawAdapter;
import com.zenvetia.diibear.module.newestore.adapter.TypeSelectChildAdapter;
import com.zenvetia.diibear.module.newestore.adapter.TypeSelectParentAdapter;
import com.zenvetia.diibear.module.newestore.adapter.WeekHotAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All selection state lives in fields shared by the network callbacks and the click handlers. Data
 * lists are emptied and refilled in place rather than replaced, so adapters built once on them
 * keep showing current data after notifyDataSetChanged.
 */
public class EstoreSchoolFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rvr_type_select)
    RecyclerView rvrTypeSelect;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.ll_type)
    RelativeLayout llType;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.ll_class)
    RelativeLayout llClass;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.iv_popularity)
    ImageView ivPopularity;
    @BindView(R.id.ll_popularity)
    RelativeLayout llPopularity;
    /**
     * Filter bar. Every popup drops down below it, and it is hidden again whenever a filter choice
     * is committed or the type changes.
     */
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Shown only when the selected type's label equals the add-class label. Tapping it opens the
     * release screen.
     */
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    private View typeView;
    private View classView;
    private View orderView;

    /**
     * These adapters are rebuilt each time their popup opens. They wrap the shared parentList,
     * childList, classModelList and orderList, so selection flags set on those lists carry over
     * between openings.
     */
    private TypeSelectParentAdapter selectParentAdapter;
    private TypeSelectChildAdapter selectChildAdapter;
    private ClassSelectAdapter classSelectAdapter;
    private ClassSelectAdapter orderSelectAdapter;

    /**
     * Assigned by newInstance on every call, so it holds the most recently created instance.
     */
    private static EstoreSchoolFragment fragment;
    private EstoreTypeAdapter estoreTypeAdapter;
    /**
     * Level-one entries for the selected type. getLevelList puts an all-lessons entry in front,
     * and each entry's son list holds its level-two choices.
     */
    private List<ParentTypeModel> parentList = new ArrayList<>();    //l1集合
    /**
     * Level-two choices of the parent currently shown in the type popup. It is refilled from that
     * parent's son list whenever a parent is tapped or the level list reloads.
     */
    private List<ChildTypeModel> childList = new ArrayList<>();      //l2集合

    /**
     * Banner records in display order. bannersString holds their image URLs at the same indices,
     * so a click position indexes both lists.
     */
    private ArrayList<BannerBean> banners = new ArrayList<>();       //轮播图数据

    /**
     * Backs the type strip: the inserted recommend entry comes first, followed by the server's
     * types in response order.
     */
    private List<TypeModel> dataList = new ArrayList<>();

    /**
     * True while the filter bar was opened by the screen button. Committing any filter or changing
     * type clears it.
     */
    private boolean isShowSelect = false;
    /**
     * Currently selected type. It is null until the type list loads, and its id is -500 when the
     * recommend entry is selected.
     */
    private TypeModel typeModel;
    /**
     * Committed level filters, sent as level1 and level2. When either is null, getDataList sends 0
     * in its place.
     */
    private ParentTypeModel parentModel;
    private ChildTypeModel childModel;
    private List<LessonModel> lessonList = new ArrayList<>();
    /**
     * Committed class filter, sent as kind. Its id is its index in namearry.
     */
    private ClassModel classModel;

    private List<ClassModel> classModelList = new ArrayList<>();
    private List<ClassModel> orderList = new ArrayList<>();

    /**
     * Committed sort choice, sent as order. Its id is its index in orders.
     */
    private ClassModel orderModel;
    private LessonAdapter lessonAdapter;

    private CustomPopupWindow typePop;
    private CustomPopupWindow classPop;
    private CustomPopupWindow orderPop;

    private Banner banner;    //banner

    private View headView;

    /**
     * Labels for the class popup. setClassList uses each label's index as the kind id sent to the
     * server.
     */
    private int[] namearry = {R.string.string_estore_all,R.string.string_estore_common,
            R.string.string_estore_online,R.string.string_estore_line};

    /**
     * Labels for the order popup. setOrderList uses each label's index as the order id sent to the
     * server.
     */
    private int[] orders = {R.string.string_estore_default,R.string.string_estore_zheng,
            R.string.string_estore_fan};

    private int kindId = 0;
    private int order = 0;

    private ArrayList<String> bannersString = new ArrayList<>();

    private List<LessonModel> lessonGuestList = new ArrayList<>();        //猜你喜欢
    /**
     * Full most-viewed list, which is handed to the list screen. mostSawShowList holds at most its
     * first three entries for the header.
     */
    private ArrayList<LessonModel> mostSawList = new ArrayList<>();    //大家最常看
    private ArrayList<LessonModel> mostSawShowList = new ArrayList<>();

    /**
     * Full weekly hot list, which is handed to the list screen. weekHotShowList holds at most its
     * first three entries for the header.
     */
    private ArrayList<LessonModel> weekHotList = new ArrayList<>();      //一周热课
    private ArrayList<LessonModel> weekHotShowList = new ArrayList<>();

    private GuestLikeAdapter guestLikeAdapter;
    private WeekHotAdapter weekHotAdapter;
    private MostSawAdapter mostSawAdapter;

    /**
     * Page requested for guess-you-like. guestPageNums is the page count from the last response
     * that carried data. It stays -1 until such a response arrives, and it bounds the wrap-around
     * of the change button.
     */
    private int guestPage = 1;
    private int guestPageNums = -1;

    public static EstoreSchoolFragment newInstance() {
        fragment = new EstoreSchoolFragment();
        return fragment;
    }
    /**
     * The order of these calls matters. getHeadView sets the banner field that initBanner
     * configures, and initView attaches headView to the lesson adapter, so both must run before
     * it. getAllData runs last because its callback notifies the strip adapter that initView
     * creates and may start requests that update the header adapters.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        headView = getHeadView();
        initBanner();
        initView();
        getAllData();

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LectureApplyReleaseActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore_school;
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);    //自动轮播
        // This 1500 ms delay is only a default. loadBanner replaces it with the server's time
        // value, given in seconds, once a banner response arrives.
        banner.setDelayTime(1500);     //轮播间隔
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // jump_to chooses the action. 0 does nothing. 1 opens a lesson detail unless the
                // banner's kind is 0. 2 opens the event detail screen with act_id. 3 opens the web
                // screen with url. Any other value is ignored.
                switch (banners.get(position).getJump_to()){
                    case 0:    //不能跳转
                        break;
                    case 1:    //跳转培训页面
                        if (banners.get(position).getKind() == 0){
                            return;
                        }
                        BannerBean bannerBean = banners.get(position);
                        // Only id, name and kind are copied into the LessonModel. Kind is what
                        // judgeIntent uses to pick the detail screen, and the screen receives just
                        // these three fields as the lesson extra.
                        LessonModel model = new LessonModel();
                        model.setId(bannerBean.getCourse_id());
                        model.setCourse_name(bannerBean.getCourse_name());
                        model.setKind(bannerBean.getKind());
                        judgeIntent(model);
                        break;
                    case 2:
                        Intent intent1 = new Intent(getActivity(), EventApplicationDetailActivity.class);
                        intent1.putExtra("id",banners.get(position).getAct_id());
                        startActivity(intent1);
                        break;
                    case 3:
                        Intent intent = new Intent(act, MainWebActivity.class);
                        intent.putExtra("url",banners.get(position).getUrl());
                        act.startActivity(intent);
                        break;
                }
            }
        });

    }


    /**
     * Sets up pull-to-refresh, the type strip and the lesson list. The lesson adapter starts with
     * headView attached because the recommend entry is the first selection.
     */
    private void initView() {
        tvScreen.setVisibility(View.GONE);
        // Refresh is pull-down only, and the lesson list is never paged.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A null typeModel means the type list has not loaded yet, so refresh falls back
                // to the recommend requests. In filtered mode, getDataList reads the filter fields
                // at the moment of the call. That happens before getLevelList's response resets
                // parentModel and childModel to the all entries.
                if (typeModel == null || typeModel.getId() == -500){
                    getRecommendData();
                }else {
                    getLevelList(typeModel);    //获取选择类型列表
                    getDataList();    //获取所有课程
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The type strip scrolls sideways, one entry per type.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvrTypeSelect.setLayoutManager(manager);
        estoreTypeAdapter = new EstoreTypeAdapter(R.layout.item_estore_type,dataList,getActivity());
        rvrTypeSelect.setAdapter(estoreTypeAdapter);
        estoreTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // typeModel is assigned in the same callback that first fills dataList, so it is
                // non-null whenever the strip has items to tap. Tapping the type that is already
                // selected only hides the filter bar.
                if (typeModel.getId() == dataList.get(position).getId()){
                    rlSelect.setVisibility(View.GONE);
                    return;
                }
                // Clearing every flag first means only the tapped entry stays marked.
                for (TypeModel data : dataList){
                    if (data.isSelect()){
                        data.setSelect(false);
                    }
                }
                dataList.get(position).setSelect(true);
                typeModel = dataList.get(position);
                estoreTypeAdapter.notifyDataSetChanged();
                isShowSelect = false;
                // All three popups are closed because they edit filters of the type being left.
                if (typePop != null && typePop.isShowing()){
                    typePop.dismiss();
                }
                if (classPop != null && classPop.isShowing()){
                    classPop.dismiss();
                }
                if (orderPop != null && orderPop.isShowing()){
                    orderPop.dismiss();
                }
                rlSelect.setVisibility(View.GONE);
                // Recommend mode restores the header and turns the empty view off, so the header
                // shows on its own. The lesson list is cleared before the four recommend requests
                // are sent.
                if (typeModel.getId() == -500){
                    if (typeModel.getName().equals(getResources().getString(R.string.string_add_class))){
                        ivAdd.setVisibility(View.VISIBLE);
                    }else {
                        ivAdd.setVisibility(View.GONE);
                    }
                    tvScreen.setVisibility(View.GONE);
                    lessonAdapter.isUseEmpty(false);
                    lessonAdapter.addHeaderView(headView);
                    lessonList.clear();
                    lessonAdapter.notifyDataSetChanged();
                    getRecommendData();
                }else {
                    // Filtered mode removes the header and allows the empty view. The level
                    // filters are nulled so getDataList sends level1=0 and level2=0. Class and
                    // order are rebuilt and reset to their first entries, which are id 0.
                    if (typeModel.getName().equals(getResources().getString(R.string.string_add_class))){
                        ivAdd.setVisibility(View.VISIBLE);
                    }else {
                        ivAdd.setVisibility(View.GONE);
                    }
                    tvScreen.setVisibility(View.VISIBLE);
                    lessonAdapter.isUseEmpty(true);
                    lessonAdapter.removeHeaderView(headView);
                    parentModel = null;
                    childModel = null;
                    parentList.clear();
                    childList.clear();
                    setClassList();
                    setOrderList();
                    classModel = classModelList.get(0);
                    orderModel = orderList.get(0);
                    // The level list and the lesson list are requested together. The lesson
                    // request does not wait for the level tree to arrive.
                    getLevelList(dataList.get(position));    //获取选择类型列表
                    getDataList();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lessonAdapter = new LessonAdapter(R.layout.item_estore_lesson,lessonList,getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(lessonAdapter);
        lessonAdapter.addHeaderView(headView);

        lessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kind picks the detail screen, using the same mapping as judgeIntent: 3, 1 and 2
                // each open their own screen, and any other kind does nothing. The whole
                // LessonModel is passed as the lesson extra.
                if (lessonList.get(position).getKind() == 3){
                    Intent intent = new Intent(getActivity(), LessonDetailActivity.class);
                    intent.putExtra("lesson",lessonList.get(position));
                    startActivity(intent);
                }else if (lessonList.get(position).getKind() == 1){
                    Intent intent = new Intent(getActivity(), LessonDetail2Activity.class);
                    intent.putExtra("lesson",lessonList.get(position));
                    startActivity(intent);
                }else if (lessonList.get(position).getKind() == 2){
                    Intent intent = new Intent(getActivity(), LessonDetail3Activity.class);
                    intent.putExtra("lesson",lessonList.get(position));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 获得头
     * @return
     */
    private View getHeadView() {
        // Inflated without a parent, then attached to the lesson list as an adapter header. The
        // banner field assigned here is what initBanner and loadBanner later use.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_header_recommend,null);
        banner = (Banner) view.findViewById(R.id.banner);

        //动态设置banner高度
        int screenWidth = EstoreSchoolFragment.getScreenWidth(act);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        // Banner width is the screen width minus the banner's left and right margins, and its
        // height is that width divided by 2.46, truncated. For example, a 1080 px screen with 16
        // px margins on each side gives a width of 1048 and a height of 426 (1048/2.46 ≈ 426.02).
        int banerWidth = (screenWidth - (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin));
        int banerHeight = new Double(banerWidth / 2.46).intValue();
        // Both casts depend on the banner's layout params; the LinearLayout cast throws
        // ClassCastException unless the banner's parent in the header layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = banerWidth;
        layoutParams.height = banerHeight;
        banner.setLayoutParams(layoutParams);

        TextView tv_select = view.findViewById(R.id.tv_select);        //标签选择
        TextView tv_hot_all = view.findViewById(R.id.tv_hot_all);        //本周热课所有
        TextView tv_people_all = view.findViewById(R.id.tv_people_all);    //大家最常看所有
        TextView tv_community = view.findViewById(R.id.tv_community);    //最新问答标题

        RelativeLayout rlChange = view.findViewById(R.id.rl_change);    //换一换

        LinearLayout llStudyCommunity = view.findViewById(R.id.ll_study_community);

        llStudyCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StudyCommunityActivity.class);
                startActivity(intent);
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InterestTagsActivity.class);
                startActivity(intent);
            }
        });
        rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press moves to the next page and wraps to 1 once the known page count is
                // passed. With page_nums 3, presses go 1→2→3→1. While the count is still -1, the
                // page only increases.
                guestPage += 1;
                if (guestPageNums != -1){
                    if (guestPage > guestPageNums){
                        guestPage = 1;
                    }
                }
                getGuestLikeData();
            }
        });
        // isHot tells the list screen which section it shows. The full list is passed, not the
        // three-item list shown in the header.
        tv_hot_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHot",true);
                bundle.putParcelableArrayList("list",weekHotList);
                openActivity(LessonLookListActivity.class,bundle);
            }
        });

        tv_people_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHot",false);
                bundle.putParcelableArrayList("list",mostSawList);
                openActivity(LessonLookListActivity.class,bundle);
            }
        });

        RecyclerView rvGuestLike = view.findViewById(R.id.rv_guest_like);    //猜你喜欢
        RecyclerView rvWeekHot = view.findViewById(R.id.rv_week_hot);        //一周热课
        RecyclerView rvPeopleSee = view.findViewById(R.id.rv_people_see);    //大家最常看

        // Guess-you-like is shown as a two-column grid.
        rvGuestLike.setLayoutManager(new GridLayoutManager(act,2));
        guestLikeAdapter = new GuestLikeAdapter(R.layout.item_guest_like,lessonGuestList,act);
        rvGuestLike.setAdapter(guestLikeAdapter);
        // Each click indexes the same list the adapter was built on, so the tapped position and
        // the list position match.
        guestLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                judgeIntent(lessonGuestList.get(position));

            }
        });

        rvPeopleSee.setLayoutManager(new LinearLayoutManager(act));
        mostSawAdapter = new MostSawAdapter(R.layout.item_people_see,mostSawShowList,act);
        rvPeopleSee.setAdapter(mostSawAdapter);
        mostSawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                judgeIntent(mostSawShowList.get(position));

            }
        });

        rvWeekHot.setLayoutManager(new LinearLayoutManager(act));
        weekHotAdapter = new WeekHotAdapter(R.layout.item_week_hot,weekHotShowList,act);
        rvWeekHot.setAdapter(weekHotAdapter);
        weekHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                judgeIntent(weekHotShowList.get(position));
            }
        });
        // The newest question title is fetched once, when the header is built. getRecommendData
        // does not request it again, so pull-to-refresh leaves it unchanged.
        getCommunityNew(tv_community);

        return view;
    }

    /**
     * 获得手机屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Returns the pixel width from the display metrics of the application context's resources.
        // It is used to size the banner.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /*
    最新问答标题
     */
    private void getCommunityNew(final TextView tv_community) {
        // The title comes from question_title. If that key is missing, the text view is set to an
        // empty string. runOnUiThread keeps the text update on the main thread, whichever thread
        // delivers onSuccess.
        HttpManager.get("/api/courseact/app/show_newest_question/", act, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                if (jsonObject.has("question_title")) {
                    String question_title = jsonObject.get("question_title").getAsString();
                    return question_title;
                }
                return "";
            }

            @Override
            public void onSuccess(final String s) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_community.setText(s);
                    }
                });

            }
        });
    }

    /**
     * 判断跳转
     * @param model
     */
    private void judgeIntent(LessonModel model) {
        // Shared by the banner, guess-you-like, weekly hot and most-viewed clicks. Kinds 3, 1 and
        // 2 each open a different detail screen with the model as the lesson extra; any other kind
        // is ignored.
        if (model.getKind() == 3){
            Intent intent = new Intent(getActivity(), LessonDetailActivity.class);
            intent.putExtra("lesson",model);
            startActivity(intent);
        }else if (model.getKind() == 1){
            Intent intent = new Intent(getActivity(), LessonDetail2Activity.class);
            intent.putExtra("lesson",model);
            startActivity(intent);
        }else if (model.getKind() == 2){
            Intent intent = new Intent(getActivity(), LessonDetail3Activity.class);
            intent.putExtra("lesson",model);
            startActivity(intent);
        }
    }

    /**
     * 获取分类下等级选择列表
     */
    private void getLevelList(TypeModel typeModel) {
        // Asks for the level tree of the given type, identified by its id sent as module_id.
        JsonObject params = new JsonObject();
        params.addProperty("module_id",typeModel.getId());
        HttpManager.post("/api/courseact/app/level_list/", params, getActivity(), new HttpManager.OnResponse<List<ParentTypeModel>>() {
            @Override
            public List<ParentTypeModel> analyseResult(String result) {
                List<ParentTypeModel> typeModels = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                // When data is missing this returns null, and onSuccess then changes nothing:
                // parentList, childList and the saved level filters keep their previous values.
                if (jsonObject.has("data")){
                    ParentTypeModel[] array = JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), ParentTypeModel[].class);
                    typeModels.addAll(Arrays.asList(array));
                    return typeModels;
                }
                return null;
            }

            @Override
            public void onSuccess(List<ParentTypeModel> s) {
                if(s != null){
                    parentList.clear();
                    childList.clear();
                    // An all-lessons parent with id 0 is put in front, so level1=0 means no
                    // level-one filter. The loop below relies on getSon() returning a mutable
                    // list, even for this freshly built parent.
                    ParentTypeModel parent = new ParentTypeModel();
                    parent.setId(0);
                    parent.setName(getActivity().getResources().getString(R.string.string_estore_all_lesson));
                    parentList.add(parent);
                    parentList.addAll(s);
                    // Every parent, including the prepended one, gets an all child (id 0) at index
                    // 0 and a blank child (id -100) at index 1. For example, a server parent A
                    // with sons [x, y] becomes A with [all, blank, x, y], and the prepended parent
                    // ends up with [all, blank].
                    for (ParentTypeModel model : parentList){
                        ChildTypeModel allChild = new ChildTypeModel();
                        allChild.setName(getActivity().getResources().getString(R.string.string_estore_all));
                        allChild.setId(0);
                        ChildTypeModel typeModel = new ChildTypeModel();
                        typeModel.setName("");
                        typeModel.setId(-100);
                        model.getSon().add(0,allChild);
                        model.getSon().add(1,typeModel);
                    }
                    // This check always passes because of the prepended parent. The all-lessons
                    // parent and its all child (id 0) become the saved filters, so the next
                    // getDataList sends level1=0 and level2=0. childList takes that parent's sons
                    // for the type popup.
                    if (parentList.size() > 0){
                        parentList.get(0).setSelect(true);
                        parentModel = parentList.get(0);
                        if (parentList.get(0).getSon() != null && parentList.get(0).getSon().size() > 0){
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
     * 请求所有数据
     */
    private void getAllData() {
        HttpManager.get("/api/courseact/app/coursemodule/", getActivity(), new HttpManager.OnResponse<List<TypeModel>>() {
            @Override
            public List<TypeModel> analyseResult(String result) {
                List<TypeModel> typeModelList = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                        if (jsonObject.has("data")) {
                            TypeModel[] array = JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), TypeModel[].class);
                            typeModelList.addAll(Arrays.asList(array));
                            return typeModelList;
                        }
                return null;
            }

            @Override
            public void onSuccess(List<TypeModel> s) {
                // The recommend entry is built and selected before the null check. The strip
                // therefore always gets it, even when the response has no data.
                TypeModel typeModel = new TypeModel();
                typeModel.setId(-500);
                typeModel.setName(getResources().getString(R.string.string_parent_center_recommend));
                typeModel.setSelect(true);
                dataList.clear();
                dataList.add(typeModel);
                //第一个条目的数据类型
                EstoreSchoolFragment.this.typeModel = dataList.get(0);
                // Recommend requests start only when the server returned a type list. On a null
                // result, the strip shows just the recommend entry and the header sections are not
                // loaded.
                if(s != null){
                    dataList.addAll(s);
                    // typeModel here is the recommend entry, so the add button appears only if the
                    // recommend label equals the add-class label.
                    if (EstoreSchoolFragment.this.typeModel.getName().equals(getResources().getString(R.string.string_add_class))){
                        ivAdd.setVisibility(View.VISIBLE);
                    }else {
                        ivAdd.setVisibility(View.GONE);
                    }
                    getRecommendData();
                }
                estoreTypeAdapter.notifyDataSetChanged();
            }
        });

        // These run straight away, before the type response arrives, so the class and order
        // filters have their first entries selected from startup.
        setClassList();
        setOrderList();
    }

    /**
     * 刷新所有数据（轮播图，猜你喜欢，一周热课，大家最爱看）
     */
    private void getRecommendData() {
        //轮播图
        loadBanner();

        //猜你喜欢
        getGuestLikeData();

        //一周热课
        getWeekHotData();

        //大家最爱看
        getPeopleSeeData();
    }

    /**
     * 获取轮播图数据
     */
    private void loadBanner() {
        HttpManager.get("/api/courseact/app/banner_list/", EstoreSchoolFragment.this, new HttpManager.OnResponse<List<BannerBean>>() {
            @Override
            public List<BannerBean> analyseResult(String result) {
                List<BannerBean> list = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                // time is given in seconds and converted to milliseconds, so 3 becomes 3000. The
                // change is posted to the UI thread instead of touching the banner from the
                // parsing callback.
                if (jsonObject.has("time")) {
                    int time = jsonObject.get("time").getAsInt();
                    //轮播图播放时间
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (banner != null) {
                                banner.setDelayTime(time * 1000);
                            }

                        }
                    });
                }
                // A missing data key gives an empty list, never null, so onSuccess can call addAll
                // without a null check.
                if (jsonObject.has("data")) {
                    JsonArray data = jsonObject.get("data").getAsJsonArray();
                    BannerBean[] array = JsonUtils.fromJson(data, BannerBean[].class);
                    list.addAll(Arrays.asList(array));
                }
                return list;
            }


            @Override
            public void onSuccess(List<BannerBean> s) {
                //刷新数据
                banners.clear();
                bannersString.clear();
                banners.addAll(s);
                // An empty result hides the carousel. Otherwise each banner's image URL is
                // collected in the same order and the carousel restarts with the new images.
                if (banners != null && banners.size() != 0){
                    banner.setVisibility(View.VISIBLE);
                    for (BannerBean bannerModel : banners) {
                        bannersString.add(bannerModel.getQiniu_url());
                    }
                    banner.setImages(bannersString);
                    banner.start();
                }else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Every recommend request stops the pull-to-refresh indicator when it completes,
                // so whichever request finishes first ends it.
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * 猜你喜欢数据
     */
    private void getGuestLikeData() {
        ArrayMap<String,String> params = new ArrayMap<>();
        // The page number is sent as a string query parameter.
        params.put("page",""+guestPage);
        showLoadDialog();
        HttpManager.get("/api/courseact/app/change/",params, EstoreSchoolFragment.this, new HttpManager.OnResponse<List<LessonModel>>() {
            @Override
            public List<LessonModel> analyseResult(String result) {
                List<LessonModel> list = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                if (jsonObject.has("data")){
                    JsonArray data = jsonObject.get("data").getAsJsonArray();
                    // page_nums is read only when data is present, and every response that carries
                    // data updates it.
                    guestPageNums = jsonObject.get("page_nums").getAsInt();
                    LessonModel[] array = JsonUtils.fromJson(data, LessonModel[].class);
                    list.addAll(Arrays.asList(array));
                }
                return list;
            }

            @Override
            public void onSuccess(List<LessonModel> s) {
                // The grid shows only the current page. The list is cleared even when the new page
                // comes back empty.
                lessonGuestList.clear();
                if (s != null && s.size() > 0){
                    lessonGuestList.addAll(s);
                }
                guestLikeAdapter.notifyDataSetChanged();
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * 一周热课数据
     */
    private void getWeekHotData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/app/course/hot/", EstoreSchoolFragment.this, new HttpManager.OnResponse<List<MostSawBean>>() {
            @Override
            public List<MostSawBean> analyseResult(String result) {
                List<MostSawBean> list = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                if (jsonObject.has("data")){
                    JsonArray data = jsonObject.get("data").getAsJsonArray();
                    MostSawBean[] array = JsonUtils.fromJson(data, MostSawBean[].class);
                    list.addAll(Arrays.asList(array));
                }
                return list;
            }

            @Override
            public void onSuccess(List<MostSawBean> s) {
                // Each MostSawBean is copied into a LessonModel so the header adapter and
                // judgeIntent can use it. name becomes course_name, img becomes the cover, and
                // offline_start_time becomes starttime.
                weekHotList.clear();
                weekHotShowList.clear();
                ArrayList<MostSawBean> mostSawBeans = new ArrayList<>();
                mostSawBeans.addAll(s);
                if (mostSawBeans.size() > 0){
                    for (MostSawBean bean : mostSawBeans){
                        LessonModel model = new LessonModel();
                        model.setId(bean.getId());
                        model.setCourse_name(bean.getName());
                        model.setDesc(bean.getDesc());
                        model.setCourse_cover(bean.getImg());
                        model.setLearning_num(bean.getLearning_num());
                        model.setKind(bean.getKind());
                        model.setStarttime(bean.getOffline_start_time());
                        model.setPrice(bean.getPrice());
                        weekHotList.add(model);
                    }
                }
                // The header shows at most the first three courses. With three or fewer, the whole
                // list is shown. Both lists are rebuilt from scratch on every response.
                if (weekHotList.size() > 3){
                    weekHotShowList.add(weekHotList.get(0));
                    weekHotShowList.add(weekHotList.get(1));
                    weekHotShowList.add(weekHotList.get(2));
                }else {
                    weekHotShowList.addAll(weekHotList);
                }
                weekHotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * 获取大家都在看的数据
     */
    private void getPeopleSeeData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/app/course/most_saw/", EstoreSchoolFragment.this, new HttpManager.OnResponse<List<MostSawBean>>() {
            @Override
            public List<MostSawBean> analyseResult(String result) {
                List<MostSawBean> list = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                if (jsonObject.has("data")){
                    JsonArray data = jsonObject.get("data").getAsJsonArray();
                    MostSawBean[] array = JsonUtils.fromJson(data, MostSawBean[].class);
                    list.addAll(Arrays.asList(array));
                }
                return list;
            }

            @Override
            public void onSuccess(List<MostSawBean> s) {
                // Uses the same bean-to-lesson conversion and the same three-item cut as the
                // weekly hot section, but fills the most-viewed lists.
                mostSawList.clear();
                mostSawShowList.clear();
                ArrayList<MostSawBean> mostSawBeans = new ArrayList<>();
                mostSawBeans.addAll(s);
                if (mostSawBeans.size() > 0){
                    for (MostSawBean bean : mostSawBeans) {
                        LessonModel model = new LessonModel();
                        model.setId(bean.getId());
                        model.setCourse_name(bean.getName());
                        model.setDesc(bean.getDesc());
                        model.setCourse_cover(bean.getImg());
                        model.setLearning_num(bean.getLearning_num());
                        model.setKind(bean.getKind());
                        model.setStarttime(bean.getOffline_start_time());
                        model.setPrice(bean.getPrice());
                        mostSawList.add(model);
                    }
                }
                if (mostSawList.size() > 3){
                    mostSawShowList.add(mostSawList.get(0));
                    mostSawShowList.add(mostSawList.get(1));
                    mostSawShowList.add(mostSawList.get(2));
                }else {
                    mostSawShowList.addAll(mostSawList);
                }
                mostSawAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Rebuilds the order choices from orders. Each id is its array index, and index 0 is marked
     * selected and becomes orderModel. For example, the third label gets id 2, which getDataList
     * sends as order=2.
     */
    private void setOrderList() {
        orderList.clear();
        for (int i = 0;i < orders.length;i++){
            ClassModel classModel = new ClassModel();
            classModel.setId(i);
            classModel.setName(getActivity().getResources().getString(orders[i]));
            if (i == 0){
                classModel.setSelect(true);
                orderModel = classModel;
            }
            orderList.add(classModel);
        }
    }

    /**
     * Rebuilds the class choices from namearry, with ids 0 to 3 matching the label positions.
     * Index 0 is marked selected and assigned to the classModel field, and the selected id is
     * later sent as kind.
     */
    private void setClassList() {
        classModelList.clear();
        for (int i = 0;i < namearry.length;i++){
            ClassModel classModel = new ClassModel();
            classModel.setId(i);
            classModel.setName(getActivity().getResources().getString(namearry[i]));
            if (i == 0){
                classModel.setSelect(true);
                EstoreSchoolFragment.this.classModel = classModel;
            }
            classModelList.add(classModel);
        }
    }

    /**
     * 获取列表
     */
    private void getDataList() {
        // Returns without sending a request when no type is selected. Each filter falls back to 0
        // when its model is null. For example, type id 7 with the second class label and no order
        // or level choice posts module_id=7, kind=1, order=0, level1=0, level2=0.
        JsonObject jsonObject = new JsonObject();
        if (typeModel == null){
            return;
        }
        jsonObject.addProperty("module_id",typeModel.getId());
        if (classModel == null){
            jsonObject.addProperty("kind",0);
        }else {
            jsonObject.addProperty("kind",classModel.getId());
        }
        if (orderModel == null){
            jsonObject.addProperty("order",0);
        }else {
            jsonObject.addProperty("order",orderModel.getId());
        }
        if (parentModel == null){
            jsonObject.addProperty("level1",0);
        }else {
            jsonObject.addProperty("level1",parentModel.getId());
        }
        if (childModel == null){
            jsonObject.addProperty("level2",0);
        }else {
            jsonObject.addProperty("level2",childModel.getId());
        }
        HttpManager.post("/api/courseact/app/module_courselist/", jsonObject, getActivity(), new HttpManager.OnResponse<List<LessonModel>>() {
            // Here the loading dialog opens in onStart. onSuccess, onFailed and onCompleted each
            // close it again.
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public List<LessonModel> analyseResult(String result) {
                List<LessonModel> lessonModels = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                if (jsonObject.has("data")){
                    LessonModel[] array = JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), LessonModel[].class);
                    lessonModels.addAll(Arrays.asList(array));
                    return lessonModels;
                }
                // A missing data key returns null, which onSuccess handles like an empty result.
                return null;
            }

            @Override
            public void onSuccess(List<LessonModel> s) {
                cancelLoadDialog();
                // A null or empty result clears the list and installs a freshly inflated empty
                // view. That view only appears in filtered mode, because recommend mode turns
                // isUseEmpty off.
                if (s != null && s.size() > 0){
                    lessonList.clear();
                    lessonList.addAll(s);
                    lessonAdapter.notifyDataSetChanged();
                }else {
                    lessonList.clear();
                    lessonAdapter.setEmptyView(getEmptyView());
                    lessonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);
                cancelLoadDialog();

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Inflates a new empty view on every call, with the message text made visible.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_school,null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.VISIBLE);
        tv_empty.setText(getResources().getString(R.string.swestore_course));
        return view;
    }

    @OnClick({R.id.ll_type,R.id.ll_class,R.id.ll_popularity,R.id.tv_screen,R.id.tv_search})
    public void onViewClicked(View view) {
        // Each filter tab lights its own arrow and dims the other two. It then closes the other
        // popups, re-marks the saved choice in its list, and opens a fresh popup.
        switch (view.getId()) {
            //搜索
            case R.id.tv_search:
                startActivity(new Intent(act, CourseSearchActivity.class));
                break;
            //类型
            case R.id.ll_type:
                ivType.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down_light));
                ivClass.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                ivPopularity.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));

                if (classPop != null && classPop.isShowing()){
                    classPop.dismiss();
                }
                if (orderPop != null && orderPop.isShowing()){
                    orderPop.dismiss();
                }
                for (int i = 0;i < parentList.size();i++){
                    ParentTypeModel parent = parentList.get(i);
                    parent.setSelect(false);
                    // The popup is re-marked from the saved parentModel and childModel, so a
                    // choice browsed but not confirmed is dropped. A match needs both id and name,
                    // because several parents share child ids 0 and -100. Until the level list
                    // loads, parentList is empty, so nothing is marked.
                    if (parent.getId() == parentModel.getId() && parentModel.getName().equals(parent.getName())){
                        parent.setSelect(true);
                    }
                    for (ChildTypeModel child : parent.getSon()){
                        child.setSelect(false);
                        if (parent.getId() == parentModel.getId() && parentModel.getName().equals(parent.getName())
                                && childModel.getId() == child.getId() && childModel.getName().equals(child.getName())){
                            child.setSelect(true);
                        }
                    }
                }
                showTypeSelectPop();
                break;
            //班级
            case R.id.ll_class:
                ivType.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                ivClass.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down_light));
                ivPopularity.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                if (typePop != null && typePop.isShowing()){
                    typePop.dismiss();
                }
                if (orderPop != null && orderPop.isShowing()){
                    orderPop.dismiss();
                }
                // Class choices are matched by id alone. That is enough because each id equals the
                // entry's list index.
                for (ClassModel model : classModelList){
                    model.setSelect(false);
                    if (model.getId() == classModel.getId()){
                        model.setSelect(true);
                    }
                }
                showClassSelectPop();
                break;
            //人气
            case R.id.ll_popularity:
                ivType.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                ivClass.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                ivPopularity.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down_light));

                if (typePop != null && typePop.isShowing()){
                    typePop.dismiss();
                }
                if (classPop != null && classPop.isShowing()){
                    classPop.dismiss();
                }
                // Order choices are matched by id alone, for the same reason: ids are list
                // indices.
                for (ClassModel model : orderList){
                    model.setSelect(false);
                    if (model.getId() == orderModel.getId()){
                        model.setSelect(true);
                    }
                }
                showOrderPop();
                break;
            //筛选
            case R.id.tv_screen:
                // The screen button does nothing while the recommend entry is selected.
                if (typeModel.getId() == -500){
                    return;
                }
                // Works as a toggle. A second press hides the bar and dismisses every popup that
                // exists. A first press opens the bar and the type popup, marking the saved level
                // choices the same way the type tab does.
                if (isShowSelect){
                    rlSelect.setVisibility(View.GONE);
                    isShowSelect = false;
                    if (typePop != null){
                        typePop.dismiss();
                    }
                    if (classPop != null){
                        classPop.dismiss();
                    }
                    if (orderPop != null){
                        orderPop.dismiss();
                    }
                }else {
                    rlSelect.setVisibility(View.VISIBLE);
                    isShowSelect = true;
                    for (int i = 0;i < parentList.size();i++){
                        ParentTypeModel parent = parentList.get(i);
                        parent.setSelect(false);
                        if (parent.getId() == parentModel.getId() && parentModel.getName().equals(parent.getName())){
                            parent.setSelect(true);
                        }
                        for (ChildTypeModel child : parent.getSon()){
                            child.setSelect(false);
                            if (parent.getId() == parentModel.getId() && parentModel.getName().equals(parent.getName())
                                    && childModel.getId() == child.getId() && childModel.getName().equals(child.getName())){
                                child.setSelect(true);
                            }
                        }
                    }
                    ivType.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down_light));
                    ivClass.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                    ivPopularity.setBackground(getResources().getDrawable(R.drawable.icon_arrow_type_down));
                    showTypeSelectPop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 课程人数
     */
    private void showOrderPop() {
        // A new popup and adapter are built on every opening, replacing the previous ones held in
        // the fields.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        orderView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_class_select, linearLayout);
        // The popup fills the screen. Its translucent background sits behind the list, and the
        // popup is anchored below the filter bar.
        orderPop = new CustomPopupWindow(orderView,LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        RecyclerView rvClassList = orderView.findViewById(R.id.rv_class_list);
        rvClassList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClassList.setNestedScrollingEnabled(false);
        orderSelectAdapter = new ClassSelectAdapter(R.layout.item_class_list, orderList,act);
        rvClassList.setAdapter(orderSelectAdapter);
        orderSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Choosing an order commits it, hides the bar and popup, and reloads lessons with the
            // new order id. The other filters keep their saved values.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rlSelect.setVisibility(View.GONE);
                isShowSelect = false;
                orderModel = orderList.get(position);
                orderPop.dismiss();
                getDataList();
            }
        });

        // On dismiss, the window's alpha is set back to full opacity.
        orderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        orderPop.setTouchable(true);
        orderPop.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.translucence));
        orderPop.setBackgroundDrawable(dw);

        orderPop.showAsDropDown(rlSelect);
    }

    /**
     * 班级选择
     */
    private void showClassSelectPop() {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        classView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_class_select, linearLayout);
        classPop = new CustomPopupWindow(classView,LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        RecyclerView rvClassList = classView.findViewById(R.id.rv_class_list);
        rvClassList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClassList.setNestedScrollingEnabled(false);

        classSelectAdapter = new ClassSelectAdapter(R.layout.item_class_list, classModelList,act);
        rvClassList.setAdapter(classSelectAdapter);
        // Choosing a class commits it as the kind filter, hides the bar and popup, and reloads
        // lessons. The level and order filters are left unchanged.
        classSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                classPop.dismiss();
                isShowSelect = false;
                rlSelect.setVisibility(View.GONE);
                classModel = classModelList.get(position);
                getDataList();
            }
        });

        // On dismiss, the window's alpha is set back to full opacity.
        classPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        classPop.setTouchable(true);
        classPop.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.translucence));
        classPop.setBackgroundDrawable(dw);
        classPop.showAsDropDown(rlSelect);

    }

    /**
     * 类型选择
     */
    private void showTypeSelectPop() {
        // Parents are listed on one side and children in a two-column grid. Both are backed by the
        // shared parentList and childList, so marks set before opening show up immediately.
        typeView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_type_select, null);
        typePop = new CustomPopupWindow(typeView,LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        RecyclerView rvParentType = typeView.findViewById(R.id.rv_parent_type);
        RecyclerView rvChildType = typeView.findViewById(R.id.rv_child_type);
        selectParentAdapter = new TypeSelectParentAdapter(R.layout.item_type_select_parent, parentList,act);
        rvParentType.setAdapter(selectParentAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setAutoMeasureEnabled(true);
        rvParentType.setLayoutManager(manager);
        rvParentType.setNestedScrollingEnabled(false);
        // Tapping a parent moves the mark, sets parentModel and refills the child grid with that
        // parent's sons. It does not reload lessons; only a child tap commits a choice and
        // reloads.
        selectParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (ParentTypeModel model : parentList){
                    model.setSelect(false);
                }
                parentList.get(position).setSelect(true);
                parentModel = parentList.get(position);
                childList.clear();
                childList.addAll(parentList.get(position).getSon());
                selectParentAdapter.notifyDataSetChanged();
                selectChildAdapter.notifyDataSetChanged();
            }
        });

        selectChildAdapter = new TypeSelectChildAdapter(R.layout.item_type_select_child, childList,act);
        rvChildType.setAdapter(selectChildAdapter);

        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 2);
        manager1.setAutoMeasureEnabled(true);
        rvChildType.setLayoutManager(manager1);
        rvChildType.setNestedScrollingEnabled(false);
        selectChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The blank child with id -100, which getLevelList inserts second in every son
                // list, cannot be selected; taps on it are ignored.
                if (childList.get(position).getId() == -100){
                    return;
                }
                rlSelect.setVisibility(View.GONE);
                typePop.dismiss();
                isShowSelect = false;
                // childModel comes from childList, which holds the sons of the parent last tapped
                // or first selected. So the level1 and level2 sent in the reload belong to the
                // same parent.
                childModel = childList.get(position);
                getDataList();
            }
        });

        typePop.setTouchable(true);
        typePop.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.translucence));
        typePop.setBackgroundDrawable(dw);

        typePop.showAsDropDown(rlSelect);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the activity window's attributes, so it affects the whole screen, not only this
        // fragment. The popup dismiss listeners pass 1f to restore full opacity.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        act.getWindow().setAttributes(lp);
    }

    /**
     * 适配dp用
     * @param dp
     * @return
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
