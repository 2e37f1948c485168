/*
 * Builds the store's recommendation page: a RecyclerView whose only header holds a banner
 * carousel, two community questions, guess-you-like courses and videos, a weekly hot list and a
 * most-viewed list. onBindFinish builds that header first, because it assigns the banner and the
 * section adapters everything else uses. It then wires the carousel and the outer list and starts
 * six requests through getRecommendData. Each request refills a list that an adapter already
 * holds, shows or hides its section, then decrements allCount and calls judgeEmpty. Once all six
 * have finished with nothing, judgeEmpty swaps the header for an empty view. Pull-to-refresh and
 * RefreshAllDataEvent rerun the same loads, and course taps are routed by kind through
 * judgeIntent.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.BannerBean;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.model.model.CommunityQuestionBean;
import com.zenvetia.diibear.model.model.CommunityQuestionResponse;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.MostSawBean;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.newestore.CommunityQuestionDetailActivity;
import com.zenvetia.diibear.module.newestore.EventApplicationDetailActivity;
import com.zenvetia.diibear.module.newestore.GlideImageLoader;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.module.newestore.LessonLookListActivity;
import com.zenvetia.diibear.module.newestore.ShowVideoPlayActivity;
import com.zenvetia.diibear.module.newestore.StudyCommunityActivity;
import com.zenvetia.diibear.module.newestore.adapter.LessonAdapter;
import com.zenvetia.diibear.module.newestore.event.RefreshAllDataEvent;
import com.zenvetia.diibear.module.newestore.event.RefreshVideoListEvent;
import com.zenvetia.diibear.module.swEstore.SwInterestTagsActivity;
import com.zenvetia.diibear.module.swEstore.adapter.GuestLikeVideoAdapter;
import com.zenvetia.diibear.module.swEstore.adapter.SwGuestLikeAdapter;
import com.zenvetia.diibear.module.swEstore.adapter.SwMostSawAdapter;
import com.zenvetia.diibear.module.swEstore.adapter.SwWeekHotAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Inflated once in getHeadView. judgeEmpty removes and re-adds this same instance, so it must
     * not be inflated again.
     */
    private View headView;
    private SwGuestLikeAdapter guestLikeAdapter;
    private GuestLikeVideoAdapter guestVideoLikeAdapter;
    private LessonAdapter lessonAdapter;
    private Banner banner;
    /**
     * Backs the outer LessonAdapter. Nothing in this class adds to it, so the outer list shows
     * only its header or the empty view.
     */
    private List<LessonModel> lessonList = new ArrayList<>();
    /**
     * Image URLs kept index-aligned with banners, so a carousel click position also indexes
     * banners.
     */
    private ArrayList<String> bannersString = new ArrayList<>();
    private ArrayList<BannerBean>banners=new ArrayList<>();
    /**
     * Holds the most recent instance created by newInstance; each call replaces it.
     */
    private static RecommendFragment fragment;
    private SwMostSawAdapter mostSawAdapter;
    private SwWeekHotAdapter weekHotAdapter;
    private TextView tv_community, tv_community2;
    /**
     * The guess-you-like adapters hold these exact list objects. They must be cleared and refilled
     * in place, never reassigned, or the adapters would keep showing stale lists.
     */
    private List<EstoreShowModel> videoGuestList = new ArrayList<>();
    private List<LessonModel> lessonGuestList = new ArrayList<>();

    /**
     * Each pair is a full list, handed to the "see all" screen, and a show list of at most three
     * items that the section adapter displays.
     */
    private ArrayList<LessonModel> mostSawList = new ArrayList<>();
    private ArrayList<LessonModel> mostSawShowList = new ArrayList<>();
    private ArrayList<LessonModel> weekHotList = new ArrayList<>();
    private ArrayList<LessonModel> weekHotShowList = new ArrayList<>();
    private RelativeLayout ll_study_community;
    private LinearLayout ll_guest_sw, ll_hot_sw, ll_hot_lesson_sw;
    /**
     * Number of first-load requests still outstanding. It is reset to 6 for the six calls in
     * getRecommendData, and judgeEmpty acts only when it reaches exactly 0.
     */
    private int allCount=6;
    private int guestPage=1;
    /**
     * -1 means no page count has arrived yet. Until then the change button keeps incrementing
     * guestPage without wrapping.
     */
    private int guestPageNums=-1;
    /**
     * Only the first two questions are shown; the two title click handlers read indexes 0 and 1.
     */
    private List<CommunityQuestionBean> questionList = new ArrayList<>();
    public static RecommendFragment newInstance() {
        fragment = new RecommendFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // getHeadView must run first: it assigns banner, the section adapters and the layout
        // fields that initBanner, initView and the loaders all dereference.
        headView = getHeadView();
        initBanner();
        initView();
        getRecommendData();
    }

    private void getRecommendData(){
        // Reset before starting the requests so the count matches the six onCompleted callbacks
        // that each decrement it.
        allCount=6;
        // 获取轮播图数据
        loadBanner();
        // 学习社区数据
        getCommunityNew(tv_community, tv_community2);
        // 猜你喜欢数据
        getGuestLikeData();
        // 猜你喜欢视频数据
        getGuestLikeVideoData();
        // 每周热点
        getWeekHotData();
        // 大家都在看
        getPeopleSeeData();
    }

    private void initBanner(){
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // Initial rotation interval in milliseconds. loadBanner replaces it when the response
        // carries a time value.
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // jump_to selects the action: 0 does nothing, 1 opens a course, 2 opens an event
                // detail with act_id, and 3 opens a web page with the banner's url.
                switch (banners.get(position).getJump_to()){
                    case 0:
                        break;
                    case 1:

                        // A course banner whose kind is 0 is ignored; judgeIntent only handles
                        // kinds 1, 2 and 3.
                        if(banners.get(position).getKind()==0){
                            return;
                        }
                        BannerBean b = banners.get(position);
                        // Builds a minimal LessonModel with just id, name and kind. That is enough
                        // for judgeIntent to pick the detail screen and pass the model along.
                        LessonModel lessonModel=new LessonModel();
                        lessonModel.setId(b.getCourse_id());
                        lessonModel.setCourse_name(b.getCourse_name());
                        lessonModel.setKind(b.getKind());
                        judgeIntent(lessonModel);


                        break;
                    case 2:

                        Intent intent2=new Intent(getActivity(), EventApplicationDetailActivity.class);
                        intent2.putExtra("id",banners.get(position).getAct_id());
                        startActivity(intent2);

                        break;
                    case 3:
                        Intent intent = new Intent(act, MainWebActivity.class);
                        intent.putExtra("url", banners.get(position).getUrl());
                        act.startActivity(intent);
                        break;
                }

            }
        });
    }

    private void loadBanner() {
        // Fetches the banner list. The optional "time" field sets the rotation interval, and the
        // "data" array becomes BannerBean objects.
        HttpManager.get("/api/courseact/app/banner_list/", RecommendFragment.this, new HttpManager.OnResponse<List<BannerBean>>() {
            @Override
            public List<BannerBean> analyseResult(String responseStr) {
                List<BannerBean>banners=new ArrayList<>();
                JsonObject jsonObjectData = new JsonParser().parse(responseStr).getAsJsonObject();
                // time is in seconds. For example, time 3 gives setDelayTime(3000).
                if (jsonObjectData.has("time")) {
                    final int time = jsonObjectData.get("time").getAsInt();
                    // The delay is applied through runOnUiThread, so the banner view is touched on
                    // the UI thread whichever thread parses the response.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (banner != null) {
                                banner.setDelayTime(time * 1000);
                            }
                        }
                    });
                }
                // A response without "data" yields an empty list, and onSuccess then hides the
                // carousel.
                if (jsonObjectData.has("data")) {
                    JsonArray jsonArray = jsonObjectData.get("data").getAsJsonArray();
                    BannerBean[] bannerBeans = JsonUtils.fromJson(jsonArray, BannerBean[].class);
                    banners.addAll(Arrays.asList(bannerBeans));
                }

                return banners;
            }



            @Override
            public void onSuccess(List<BannerBean> result) {
                // Both lists are cleared and rebuilt together, which keeps each image URL at the
                // same index as its BannerBean for the click handler.
                banners.clear();
                bannersString.clear();
                banners.addAll(result);
                if (banners != null && banners.size() != 0) {
                    banner.setVisibility(View.VISIBLE);
                    for (BannerBean model : banners) {
                        String imgUrl = model.getQiniu_url();
                        bannersString.add(imgUrl);
                    }
                    // The images are set before start() so the carousel begins with the new URLs.
                    banner.setImages(bannersString);
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs on every completion of this request, so the countdown to judgeEmpty still
                // advances when the request fails.
                allCount--;
                judgeEmpty();
                // Ends the pull-to-refresh animation started by the user or by
                // RefreshAllDataEvent.
                refreshLayout.finishRefreshing();
            }
        });
    }


    private void getGuestLikeData() {
        // The old page is removed and the adapter notified before the request, so the section
        // never shows the previous page mixed with the new one.
        lessonGuestList.clear();
        guestLikeAdapter.notifyDataSetChanged();
        ArrayMap<String, String> map = new ArrayMap<>();
        // The page number is sent as a string query value, for example "2".
        map.put("page", ""+guestPage);
        showLoadDialog();
        HttpManager.get("/api/courseact/app/change/", map, RecommendFragment.this, new HttpManager.OnResponse<List<LessonModel>>() {
            @Override
            public List<LessonModel> analyseResult(String responseStr) {
                List<LessonModel>lists=new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(responseStr).getAsJsonObject();
                if (jsonObject.has("data")) {
                    JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                    // page_nums is read only when "data" exists. It is stored so the change button
                    // can wrap back to page 1.
                    int page_nums = jsonObject.get("page_nums").getAsInt();
                    guestPageNums=page_nums;
                    LessonModel[] lessonModels = JsonUtils.fromJson(jsonArray, LessonModel[].class);
                    lists.addAll(Arrays.asList(lessonModels));
                }

                return lists;
            }

            @Override
            public void onSuccess(List<LessonModel> result) {
                // Items are only appended here; the clearing already happened before the request.
                if (result != null && result.size()>0) {
                    lessonGuestList.addAll(result);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // The section holds both guess-you-like lists, so it hides only when both are
                // empty. This check and the one in the video loader both run, and the later
                // callback decides.
                if(lessonGuestList.size()==0&&videoGuestList.size()==0){
                    if(ll_guest_sw!=null){
                        ll_guest_sw.setVisibility(View.GONE);
                    }
                }else {
                    if(ll_guest_sw!=null){
                        ll_guest_sw.setVisibility(View.VISIBLE);
                    }
                }
                // Notified here rather than in onSuccess, so the adapter also reflects the cleared
                // list when the request fails.
                guestLikeAdapter.notifyDataSetChanged();
                allCount--;
                judgeEmpty();
                refreshLayout.finishRefreshing();
            }
        });
    }
    private void getGuestLikeVideoData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        showLoadDialog();
        // Sends no query parameters; each call returns a fresh set of videos.
        HttpManager.get("/api/courseact/app/random_videos/", map, RecommendFragment.this, new HttpManager.OnResponse<List<EstoreShowModel>>() {
            @Override
            public List<EstoreShowModel> analyseResult(String responseStr) {
                List<EstoreShowModel>lists=new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(responseStr).getAsJsonObject();
                if (jsonObject.has("data")) {
                    JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                    EstoreShowModel[] lessonModels = JsonUtils.fromJson(jsonArray, EstoreShowModel[].class);
                    lists.addAll(Arrays.asList(lessonModels));
                }

                return lists;
            }

            @Override
            public void onSuccess(List<EstoreShowModel> result) {
                // Unlike the course list, the videos are cleared only when new data arrives, so
                // the previous videos stay visible while loading.
                videoGuestList.clear();
                if (result != null && result.size()>0) {
                    videoGuestList.addAll(result);
                }
                if(lessonGuestList.size()==0&&videoGuestList.size()==0){
                    if(ll_guest_sw!=null){
                        ll_guest_sw.setVisibility(View.GONE);
                    }
                }else {
                    if(ll_guest_sw!=null){
                        ll_guest_sw.setVisibility(View.VISIBLE);
                    }
                }
                guestVideoLikeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                allCount--;
                judgeEmpty();
                refreshLayout.finishRefreshing();
            }
        });
    }
    private void getWeekHotData() {
        showLoadDialog();
        // Loads the weekly hot courses as MostSawBean and converts them to LessonModel, so list
        // screens and judgeIntent receive one model type.
        HttpManager.get("/api/courseact/app/course/hot/", RecommendFragment.this, new HttpManager.OnResponse<List<MostSawBean>>() {
            @Override
            public List<MostSawBean> analyseResult(String responseStr) {
                List<MostSawBean>lists=new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(responseStr).getAsJsonObject();
                if (jsonObject.has("data")) {
                    JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                    MostSawBean[] lessonModels = JsonUtils.fromJson(jsonArray, MostSawBean[].class);
                    lists.addAll(Arrays.asList(lessonModels));
                }

                return lists;
            }

            @Override
            public void onSuccess(List<MostSawBean> result) {
                weekHotList.clear();
                weekHotShowList.clear();
                ArrayList<MostSawBean>lists=new ArrayList<>();
                lists.addAll(result);
                if(lists.size()>0){
                    // Each field is copied across, including offline_start_time into starttime,
                    // because LessonModel is what the detail screens receive.
                    for(MostSawBean mostSawBean:lists){
                        LessonModel lessonModel = new LessonModel();
                        lessonModel.setId(mostSawBean.getId());
                        lessonModel.setCourse_name(mostSawBean.getName());
                        lessonModel.setDesc(mostSawBean.getDesc());
                        lessonModel.setCourse_cover(mostSawBean.getImg());
                        lessonModel.setLearning_num(mostSawBean.getLearning_num());
                        lessonModel.setKind(mostSawBean.getKind());
                        lessonModel.setStarttime(mostSawBean.getOffline_start_time());
                        lessonModel.setPrice(mostSawBean.getPrice());
                        weekHotList.add(lessonModel);
                    }
                }
                // Only the first three are displayed. For example, 5 results give a show list of
                // items 0–2, and 2 results give both items.
                if (weekHotList.size() > 3) {
                    weekHotShowList.add(weekHotList.get(0));
                    weekHotShowList.add(weekHotList.get(1));
                    weekHotShowList.add(weekHotList.get(2));
                } else {
                    weekHotShowList.addAll(weekHotList);
                }
                // The section visibility follows the full list, not the three-item show list.
                if(weekHotList.size()==0){
                    if(ll_hot_sw!=null){
                        ll_hot_sw.setVisibility(View.GONE);
                    }
                }else {
                    if(ll_hot_sw!=null){
                        ll_hot_sw.setVisibility(View.VISIBLE);
                    }
                }
                weekHotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                allCount--;
                judgeEmpty();
                refreshLayout.finishRefreshing();
            }
        });
    }
    private void getPeopleSeeData() {
        showLoadDialog();
        // Same conversion and first-three rule as getWeekHotData, but for the most-viewed
        // endpoint, its own lists and the ll_hot_lesson_sw section.
        HttpManager.get("/api/courseact/app/course/most_saw/", RecommendFragment.this, new HttpManager.OnResponse<List<MostSawBean>>() {
            @Override
            public List<MostSawBean> analyseResult(String responseStr) {
                List<MostSawBean>lists=new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(responseStr).getAsJsonObject();
                if (jsonObject.has("data")) {
                    JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                    MostSawBean[] lessonModels = JsonUtils.fromJson(jsonArray, MostSawBean[].class);
                    lists.addAll(Arrays.asList(lessonModels));
                }

                return lists;
            }

            @Override
            public void onSuccess(List<MostSawBean> result) {
                mostSawList.clear();
                mostSawShowList.clear();
                ArrayList<MostSawBean>lists=new ArrayList<>();
                lists.addAll(result);
                if(lists.size()>0){
                    for(MostSawBean mostSawBean:lists){
                        LessonModel lessonModel = new LessonModel();
                        lessonModel.setId(mostSawBean.getId());
                        lessonModel.setCourse_name(mostSawBean.getName());
                        lessonModel.setDesc(mostSawBean.getDesc());
                        lessonModel.setCourse_cover(mostSawBean.getImg());
                        lessonModel.setLearning_num(mostSawBean.getLearning_num());
                        lessonModel.setKind(mostSawBean.getKind());
                        lessonModel.setStarttime(mostSawBean.getOffline_start_time());
                        lessonModel.setPrice(mostSawBean.getPrice());
                        mostSawList.add(lessonModel);
                    }
                }
                // With 7 results the section shows items 0, 1 and 2; all 7 remain in mostSawList
                // for the "see all" screen.
                if (mostSawList.size() > 3) {
                    mostSawShowList.add(mostSawList.get(0));
                    mostSawShowList.add(mostSawList.get(1));
                    mostSawShowList.add(mostSawList.get(2));
                } else {
                    mostSawShowList.addAll(mostSawList);
                }
                if(mostSawList.size()==0){
                    if(ll_hot_lesson_sw!=null){
                        ll_hot_lesson_sw.setVisibility(View.GONE);
                    }
                }else {
                    if(ll_hot_lesson_sw!=null){
                        ll_hot_lesson_sw.setVisibility(View.VISIBLE);
                    }
                }

                mostSawAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                allCount--;
                judgeEmpty();
                refreshLayout.finishRefreshing();
            }
        });
    }

    private void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The outer adapter carries the whole recommendation page as its header view.
        lessonAdapter = new LessonAdapter(R.layout.item_estore_lesson, lessonList, getActivity());
        rvList.setLayoutManager(manager);
        rvList.setAdapter(lessonAdapter);
        // The header is attached before any data arrives, so sections appear as each request fills
        // them.
        lessonAdapter.addHeaderView(headView);
        // Only pull-down refresh is enabled; this page has no paging at the bottom.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull reruns all six loads, which also resets allCount.
                getRecommendData();
            }
        });
    }

    private View getHeadView() {
        // Inflated without a parent, so its layout params come from the inflated XML.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_header_recommend_new, null);
        banner = view.findViewById(R.id.banner);
        // The banner fills the screen width minus its margins, at an aspect of 2.46:1. For
        // example, a 1080 px width with 15 px margins gives w = 1050 and h = (int)(1050 / 2.46) =
        // 426.
        int w=getScreenWidth(act);
        ViewGroup.MarginLayoutParams marginLayoutParams= (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        w-=(marginLayoutParams.leftMargin+marginLayoutParams.rightMargin);
        int h=new Double(w/2.46).intValue();
        // This cast requires the banner's parent in the header layout to be a LinearLayout.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width=w;
        params.height=h;
        banner.setLayoutParams(params);
        TextView tv_select, tv_hot_all, tv_people_all;
        RelativeLayout rl_change;
        tv_select = view.findViewById(R.id.tv_select);
        tv_hot_all = view.findViewById(R.id.tv_hot_all);
        tv_people_all = view.findViewById(R.id.tv_people_all);
        tv_community = view.findViewById(R.id.tv_community);
        tv_community2 = view.findViewById(R.id.tv_community2);
        rl_change = view.findViewById(R.id.rl_change);
        ll_study_community = view.findViewById(R.id.ll_study_community);
        ll_guest_sw = view.findViewById(R.id.ll_guest_sw);
        ll_hot_sw = view.findViewById(R.id.ll_hot_sw);
        ll_hot_lesson_sw = view.findViewById(R.id.ll_hot_lesson_sw);
        ll_study_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StudyCommunityActivity.class);
                startActivity(intent);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SwInterestTagsActivity.class);
                startActivity(intent);
            }
        });

        rl_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances through guess-you-like pages and wraps. For example, with guestPageNums
                // 4, going from page 4 to 5 exceeds the count and resets to 1.
                guestPage++;
                if(guestPageNums!=-1&&guestPage>guestPageNums){
                    guestPage=1;
                }
                getGuestLikeData();

            }
        });
        tv_hot_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHot", true);
                // Passes the full weekly list, not the three shown, to the list screen; isHot
                // tells that screen which list it got.
                bundle.putParcelableArrayList("list", weekHotList);
                openActivity(LessonLookListActivity.class, bundle);
            }
        });
        tv_people_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHot", false);
                bundle.putParcelableArrayList("list", mostSawList);
                openActivity(LessonLookListActivity.class, bundle);
            }
        });
        tv_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // getCommunityNew makes this view visible only when at least one question exists,
                // so index 0 matches the title shown.
                bundle.putInt("id", questionList.get(0).getId());
                openActivity(CommunityQuestionDetailActivity.class, bundle);
            }
        });
        tv_community2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Shown only when a second question exists, matching the title set from index 1.
                bundle.putInt("id", questionList.get(1).getId());
                openActivity(CommunityQuestionDetailActivity.class, bundle);
            }
        });
        RecyclerView rvGuestLikeVideo, rvGuestLike, rvWeekHot, rvPeopleSee;
        rvGuestLikeVideo = view.findViewById(R.id.rv_guest_like_video);
        rvGuestLike = view.findViewById(R.id.rv_guest_like);
        rvWeekHot = view.findViewById(R.id.rv_week_hot);
        rvPeopleSee = view.findViewById(R.id.rv_people_see);
        // Both guess-you-like rows scroll horizontally; the hot and most-viewed lists below are
        // vertical.
        rvGuestLikeVideo.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
        guestVideoLikeAdapter = new GuestLikeVideoAdapter(R.layout.item_guest_like_video_sw, videoGuestList, act);
        rvGuestLikeVideo.setAdapter(guestVideoLikeAdapter);
        rvGuestLike.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
        guestLikeAdapter = new SwGuestLikeAdapter(R.layout.item_guest_like_sw, lessonGuestList, act);
        rvGuestLike.setAdapter(guestLikeAdapter);
        guestVideoLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The adapter's data is videoGuestList, an ArrayList, so the cast holds. The
                // player gets the whole row plus the tapped index.
                bundle.putParcelableArrayList("list",(ArrayList<? extends Parcelable>) guestVideoLikeAdapter.getData());
                bundle.putInt("index",position);
                openActivity(ShowVideoPlayActivity.class,bundle);
            }
        });
        guestLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built on lessonGuestList, so the click position indexes that
                // list directly.
                judgeIntent(lessonGuestList.get(position));

            }
        });

        rvPeopleSee.setLayoutManager(new LinearLayoutManager(act));
        mostSawAdapter = new SwMostSawAdapter(R.layout.item_people_see_sw, mostSawShowList, act);
        rvPeopleSee.setAdapter(mostSawAdapter);
        mostSawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the three-item show list, because that is what this adapter displays.
                judgeIntent(mostSawShowList.get(position));
            }
        });
        rvWeekHot.setLayoutManager(new LinearLayoutManager(act));
        weekHotAdapter = new SwWeekHotAdapter(R.layout.item_week_hot_sw, weekHotShowList, act);
        rvWeekHot.setAdapter(weekHotAdapter);
        weekHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                judgeIntent(weekHotShowList.get(position));
            }
        });
        return view;
    }
    /**
     * Opens the detail screen for a course kind: 3 opens LessonDetailActivity, 1 opens
     * LessonDetail2Activity and 2 opens LessonDetail3Activity. Any other kind, such as 0, does
     * nothing.
     */
    private void judgeIntent(LessonModel lessonModel){
        if(lessonModel.getKind()==3){
            Intent intent=new Intent(getActivity(), LessonDetailActivity.class);
            intent.putExtra("lesson",lessonModel);
            startActivity(intent);
        }else if(lessonModel.getKind()==1){
            Intent intent=new Intent(getActivity(), LessonDetail2Activity.class);
            intent.putExtra("lesson",lessonModel);
            startActivity(intent);
        }else if(lessonModel.getKind()==2){
            Intent intent=new Intent(getActivity(), LessonDetail3Activity.class);
            intent.putExtra("lesson",lessonModel);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore_recommend;
    }


    /**
     * Uses the application context's display metrics, so the width is in pixels for the whole
     * display.
     */
    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().widthPixels;
    }
    /**
     * The parameters shadow the fields of the same names but receive those same views from
     * getRecommendData. The request always asks for page 1 of questions.
     */
    private void getCommunityNew(TextView tv_community, TextView tv_community2) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", 1);
        HttpManager.post("/api/courseact/app/show_questions/", jsonObject, this, new HttpManager.OnResponse<CommunityQuestionResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // Counts toward the six completions like the other loaders, so judgeEmpty also
                // sees the community result.
                allCount--;
                judgeEmpty();
            }

            @Override
            public CommunityQuestionResponse analyseResult(String responseStr) {
                // The whole body is parsed into CommunityQuestionResponse, whose data list
                // supplies the question titles.
                return JsonUtils.fromJson(responseStr, CommunityQuestionResponse.class);
            }

            @Override
            public void onSuccess(CommunityQuestionResponse r) {
                // A null parse result hides the community block; an empty list hides the block and
                // both title views.
                if (r != null) {
                    questionList.clear();
                    questionList.addAll(r.getData());
                    if (questionList.size() > 0) {
                        ll_study_community.setVisibility(View.VISIBLE);
                        tv_community.setVisibility(View.VISIBLE);
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The text is set through runOnUiThread, as in loadBanner.
                                tv_community.setText(questionList.get(0).getQuestion_title());
                            }
                        });
                        if (questionList.size() > 1) {
                            tv_community2.setVisibility(View.VISIBLE);
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_community2.setText(questionList.get(1).getQuestion_title());
                                }
                            });

                        } else {
                            tv_community2.setVisibility(View.GONE);
                        }
                    } else {
                        ll_study_community.setVisibility(View.GONE);
                        tv_community.setVisibility(View.GONE);
                        tv_community2.setVisibility(View.GONE);
                    }

                } else {
                    if (ll_study_community != null) {
                        ll_study_community.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    /**
     * Acts only after the sixth completion. If every section came back empty, the header is
     * swapped for the empty view; otherwise the header is put back. This undoes an earlier empty
     * state after a successful refresh.
     */
    private void judgeEmpty(){
        if(allCount==0){
            // Checks the full lists, not the three-item show lists, and includes banners and
            // questions.
            if(questionList.size()==0&&videoGuestList.size()==0&&lessonGuestList.size()==0&&mostSawList.size()==0&&weekHotList.size()==0&&banners.size()==0){
                lessonAdapter.removeHeaderView(headView);
                lessonAdapter.setEmptyView(getEmptyView());
                lessonAdapter.notifyDataSetChanged();

            }else {
                // setHeaderView restores the same headView instance that a previous empty result
                // may have removed.
                lessonAdapter.setHeaderView(headView);
                lessonAdapter.notifyDataSetChanged();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVideoListEvent event) {
        List<EstoreShowModel> estoreShowModelList = guestVideoLikeAdapter.getData();
        EstoreShowModel model = estoreShowModelList.get(event.getPosition());
        model.setLike_num(event.getResult().getLike_num());
        model.setComment_num(event.getResult().getComment_num());
        model.setLike_ornot(event.getResult().isLike_ornot());
        model.setIs_collected(event.getResult().isIs_collected());
        guestVideoLikeAdapter.notifyDataSetChanged();
    }
    /**
     * A fresh view is inflated on each call and handed to the adapter as its empty view.
     */
    private View getEmptyView(){
        View v= LayoutInflater.from(act).inflate(R.layout.layout_empty_school,null);
        return v;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllDataEvent event) {
        // Starts the refresh animation; the listener set in initView reloads every section through
        // getRecommendData.
        refreshLayout.startRefresh();
    }
}
