/*
 * Builds the home feed as a single RecyclerView list that merges photo moments, happenings,
 * today's signed-in attendances and courses-left notices, all held as Common items in commonList.
 * getDataFromServer starts a round of requests chosen by loadDataType, and each response handler
 * appends items and moves the min/max id cursors. Each request's onCompleted calls requestFinish,
 * which counts completions; once every request of the round is in, it sorts the list by date and
 * refreshes the adapter. Pull-to-refresh and child switching start an initial round on a cleared
 * list, and settling the scroll at the bottom starts a history round. Comment and praise clicks
 * come back through HomeHandler, and onActivityResult writes read state and new comments back into
 * the list.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.SelectTabEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.AttendanceCorse;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.CourseLeftRsp;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.course.HistorySignedActivity;
import com.zenvetia.diibear.module.course.adapter.CommonHomeAdapter;
import com.zenvetia.diibear.module.finance.OutstandingBalanceActivity;
import com.zenvetia.diibear.module.message.HappeningDetailActivity;
import com.zenvetia.diibear.module.moments.MomentCommentsActivity;
import com.zenvetia.diibear.module.timetree.PhotoListActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements MyItemClickListener so that row clicks from CommonHomeAdapter arrive in onItemClick
 * with the row's list index.
 */
public class HomeCourseFragment extends BaseFragment implements MyItemClickListener {
    /**
     * Request code for the happening detail screen; onActivityResult matches on it to update that
     * item's read state.
     */
    public final static int HAPPENING = 1;
    /**
     * Sent as the "number" query parameter, so each moments or happenings request asks for up to 3
     * entries.
     */
    private final static int PAGE_SIZE = 3;
    /**
     * The load mode decides which cursors are sent and which ones the response handlers update.
     * INIT also resets the cursors, fetches attendance and course-left data, and passes true to
     * the save calls (loadDataType == TYPE_LOAD_DATA_INIT).
     */
    private final static int TYPE_LOAD_DATA_INIT = 1;
    private final static int TYPE_LOAD_DATA_TYPE_HISTORY = 2;
    private final static int TYPE_LOAD_DATA_TYPE_NEW = 3;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrEvent;
    @BindView(R.id.rv_home)
    RecyclerView rvEvent;
    @BindView(R.id.text_no_data)
    TextView noDataText;

    /**
     * Shared backing list for the adapter: response handlers append to it, requestFinish sorts it
     * in place, and click and result handlers index into it by position.
     */
    private ArrayList<Common> commonList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private CommonHomeAdapter commonAdapter;

    private Comparator<Common> comparator = new Comparator<Common>() {
        @Override
        public int compare(Common o1, Common o2) {
            // Both values have "T" and "Z" turned into spaces before DateUtil.isDateOneBigger
            // compares them, so server timestamps and the space-separated strings built locally
            // (attendance date plus time, current minute) are compared in the same form.
            return DateUtil.isDateOneBigger(
                    o1.getDateTime().replace("T", " ").replace("Z", " "),
                    o2.getDateTime().replace("T", " ").replace("Z", " "));
        }
    };

    /**
     * Read back inside the praise callbacks to find which item to update.
     */
    private int currentPosition;               // 用于记录点赞请求时的位置信息

    /**
     * isScrollDown is set by onScrolled when the bottom is reached while moving down and is
     * consumed in onScrollStateChanged. isQuerying stays true from the start of a round until
     * requestFinish sees every request complete, and it blocks history loads in the meantime.
     */
    private boolean isScrollDown = false, isQuerying = false;

    /**
     * -1 means no cursor yet, and then no "currentid" is sent. The min values hold the oldest id
     * seen and feed history loads; the max values hold the newest id and feed NEW loads.
     */
    private long minMomentId = -1, maxMomentId = -1,
            minHappeningId = -1, maxHappeningId = -1;

    /**
     * A round ends when the completed count reaches the started count. For example, INIT starts 4
     * requests, so the list is sorted after the fourth onCompleted, while HISTORY starts 2.
     */
    private int requestCount = 0;
    private volatile int requestCompletedCount = 0;

    private int loadDataType = TYPE_LOAD_DATA_INIT;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    /**
     * Empty public constructor, which the framework needs to re-create the fragment.
     */
    public HomeCourseFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_home;
    }

    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageHome();
        noDataText.setVisibility(View.GONE);
        // Must run before getDataFromServer, because requestFinish uses commonAdapter and
        // ptrEvent, which are created or configured there.
        initWidgetProperty();
        getDataFromServer();
    }

    protected void initWidgetProperty() {
        // 进度下拉刷新框
        MaterialHeader header = new MaterialHeader(act);
        // The refresh header spins in a single colour, the main green.
        int[] colors = {getResources().getColor(R.color.main_green_color)};
        header.setColorSchemeColors(colors);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(ptrEvent);

        // Keeps the refresh header visible for at least 1000 ms and closes it over 300 ms.
        ptrEvent.setLoadingMinTime(1000);
        ptrEvent.setDurationToCloseHeader(300);
        ptrEvent.setHeaderView(header);
        ptrEvent.addPtrUIHandler(header);

        ptrEvent.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When online, switches to INIT and clears the list with a notify before
                // requesting, so old rows vanish and the new round rebuilds them. When offline,
                // the header is closed at once because no round will reach requestFinish.
                if (CommonUtils.isNetworkConnected()) {
                    loadDataType = TYPE_LOAD_DATA_INIT;
                    commonList.clear();
                    commonAdapter.notifyDataSetChanged();
                    getDataFromServer();
                } else {
                    showToast(R.string.open_network);
                    frame.refreshComplete();
                }
            }
        });

        // 填充消息列表
        rvEvent.setHasFixedSize(true);
        // The adapter gets a HomeHandler, so comment and praise taps arrive as Messages instead of
        // direct calls.
        commonAdapter = new CommonHomeAdapter(act, commonList, new HomeHandler(this));
        commonAdapter.setOnItemClickListener(this);
        commonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view carries its row index under R.id.tag_int. A missing tag or an
                // index outside 0..size-1 is ignored; for example, with 5 items, index 5 fails the
                // check against 4. Only "payment" items open the balance screen.
                Object obj = view.getTag(R.id.tag_int);
                if (obj == null)
                    return;

                int position = (int) obj;
                if (position < 0 || position > commonList.size() - 1)
                    return;

                Common common = commonList.get(position);
                if ("payment".equals(common.getType())) {
                    Intent intent = new Intent(act, OutstandingBalanceActivity.class);
                    startActivity(intent);
                }
            }
        });

        layoutManager = new LinearLayoutManager(act);
        rvEvent.addItemDecoration(new DividerItemDecoration(act, 1));
        rvEvent.setLayoutManager(layoutManager);
        rvEvent.setAdapter(commonAdapter);

        rvEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads older data only when scrolling settles after hitting the bottom while
                // moving down. isScrollDown is cleared even when the load is skipped because a
                // round is busy or the device is offline, so another downward scroll at the bottom
                // is needed to try again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollDown) {
                    if (!isQuerying && CommonUtils.isNetworkConnected()) {
                        loadDataType = TYPE_LOAD_DATA_TYPE_HISTORY;
                        getDataFromServer();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                layoutManager.findFirstVisibleItemPosition();
                // The flag is set only when the last visible position is the final item
                // (getItemCount() - 1) and dy > 0. Upward scrolls or scrolls that do not reach the
                // bottom leave it unchanged.
                int last = layoutManager.findLastVisibleItemPosition();
                if (last == layoutManager.getItemCount() - 1) {
                    if (dy > 0) {
                        isScrollDown = true;
                    }
                }
            }
        });
    }

    @OnClick({ R.id.img_float })
    void click(View v) {
        // The floating button opens the photo list.
        switch (v.getId()) {
            case R.id.img_float:
                startActivity(new Intent(act, PhotoListActivity.class));
                break;
        }
    }

    /**
     * Index of the happening opened for result from onItemClick; onActivityResult uses it and then
     * resets it to -1.
     */
    private int currentHappeningPosition = -1;
    // 注意，每次从服务器请求数据后需要调用requestFinish()以提醒请求结束
    private void getDataFromServer() {
        // 先判断网络状态
        if (!CommonUtils.isNetworkConnected()) {
            // Returns before touching the counters or isQuerying, so an offline call starts no
            // round.
            showToast(R.string.open_network);
            return;
        }

        // Counters restart at zero for each round; every get* call below increments requestCount
        // before it sends.
        requestCompletedCount = 0;
        requestCount = 0;
        isQuerying = true;

        // HISTORY passes the min cursors with order -1. INIT clears the cursors and passes -1, so
        // no currentid is sent, and it adds the attendance and course-left requests. NEW passes
        // the max cursors with order 0.
        switch (loadDataType) {
            case TYPE_LOAD_DATA_TYPE_HISTORY:
                getMomentDataFromServer(minMomentId, -1);
                getHappeningDataFromServer(minHappeningId, -1);
                break;
            case TYPE_LOAD_DATA_INIT:
                MobclickAgentHelper.refreshHome();
                minMomentId = -1;
                maxMomentId = -1;
                minHappeningId = -1;
                maxHappeningId = -1;
                getMomentDataFromServer(-1, 0);
                getHappeningDataFromServer(-1, 0);
                getSignedData();
                getLeftCourseData();
                break;
            case TYPE_LOAD_DATA_TYPE_NEW:
                MobclickAgentHelper.loadMoreHome();
                getMomentDataFromServer(maxMomentId, 0);
                getHappeningDataFromServer(maxHappeningId, 0);
                break;
        }
    }

    /**
     * "currentid" is added only when lastId is not -1, and "order" only when order is -1. For
     * example, HISTORY with minMomentId 80 sends currentid=80, number=3, order=-1, while INIT
     * sends only number=3.
     */
    private void getMomentDataFromServer(long lastId, int order) {
        requestCount++;
        // The moments and happenings requests each show the loading dialog, and requestFinish
        // cancels it on every completion.
        showLoadDialog();

        long id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> map = new ArrayMap<String, String>();
        if(lastId != -1)
            map.put("currentid", lastId + "");
        map.put("number", PAGE_SIZE + "");
        if(order == -1) {
            map.put("order", order + "");
        }

        HttpManager.get(String.format("/api/student/%1$d/moments_video_v2/", id), map, this,
                new HttpManager.OnResponse<NetworkBean.GetMomentRsp>() {
                    @Override
                    public void onCompleted() {
                        // The round is counted in onCompleted rather than onSuccess; onFailed adds
                        // nothing to the list.
                        requestFinish();
                    }

                    @Override
                    public NetworkBean.GetMomentRsp analyseResult(String json) {
                        return JsonUtils.fromJson(json, NetworkBean.GetMomentRsp.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.GetMomentRsp rsp) {
                        // On status 1, saves the moments to dbManager, replacing stored data on
                        // INIT. It writes the reply and share flags to SharePrefUtils and reads
                        // them back into GlobalParams. handleMomentsRsp runs for any response
                        // because it does its own status check.
                        if (rsp != null && rsp.status == 1) {
                            dbManager.saveMoments(rsp, loadDataType == TYPE_LOAD_DATA_INIT);
                            SharePrefUtils.saveBoolean("Properties_Canreply", rsp.canReply == 1);
                            SharePrefUtils.saveBoolean("Properties_Canshare", rsp.canShare == 1);

                            GlobalParams.canReply = SharePrefUtils.getBoolean("Properties_Canreply", false);
                            GlobalParams.canShare = SharePrefUtils.getBoolean("Properties_Canshare");
                        }
                        handleMomentsRsp(rsp);
                    }

                    @Override
                    public void onFailed(int errorId, String url, String stackInfo) {

                    }
                });
    }

    private void getHappeningDataFromServer(long lastId, int order) {
        requestCount++;
        showLoadDialog();

        final long id = GlobalParams.currentChild.getId();

        ArrayMap<String, String> map = new ArrayMap<String, String>();
        if(lastId != -1)
            map.put("currentid", lastId + "");
        map.put("number", PAGE_SIZE + "");
        if(order == -1) {
            map.put("order", order + "");
        }

        HttpManager.get(String.format("/api/student/%1$d/happenings/", id), map,
                this, new HttpManager.OnResponse<NetworkBean.GetHappeningsRsp>() {
            @Override
            public void onCompleted() {
                requestFinish();
            }

            @Override
            public NetworkBean.GetHappeningsRsp analyseResult(String json) {
                // Happenings are parsed and saved inside analyseResult, before onSuccess, with the
                // same INIT replace flag as moments.
                NetworkBean.GetHappeningsRsp rsp = JsonUtils.fromJson(json, NetworkBean.GetHappeningsRsp.class);
                if (rsp != null && rsp.status == 1) {
                    dbManager.saveHappening(rsp, loadDataType == TYPE_LOAD_DATA_INIT);
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetHappeningsRsp rsp) {
                handleHappeningsRsp(rsp);
            }

            @Override
            public void onFailed(int errorId, String url, String stackInfo) {

            }
        });
    }

    private void requestFinish() {
        ++requestCompletedCount;
        cancelLoadDialog();
        // The closing work runs once per round, when the last outstanding request completes.
        if (requestCompletedCount == requestCount) {
            // 所有请求已完成，使正在查询的变量变为false
            isQuerying = false;
            // Sorting the whole list puts items from all sources into date order no matter which
            // response arrived first.
            Collections.sort(commonList, comparator);

            // Only INIT rounds close the pull-to-refresh header; history and NEW rounds leave it
            // alone.
            if (loadDataType == TYPE_LOAD_DATA_INIT) {
                ptrEvent.refreshComplete();
            }
            commonAdapter.notifyDataSetChanged();

            // The empty-state text is shown whenever the list holds no items after a round.
            if (commonList.size() <= 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
        }
    }

    private void handleMomentsRsp(NetworkBean.GetMomentRsp rsp) {
        if (rsp == null)
            return;

        // 注意源数据中的顺序是先新后旧，因此存在最旧的最后一条数据中
        if (rsp.status == 1 && rsp.photos != null && rsp.photos.length != 0) {
            // INIT sets both cursors, NEW only the max, and HISTORY only the min. For example,
            // batch ids 90,85,80 on INIT give min 80 and max 90; a later HISTORY page of 75,70,65
            // moves min to 65 and leaves max at 90.
            if(loadDataType == TYPE_LOAD_DATA_INIT) {
                minMomentId = rsp.photos[rsp.photos.length - 1].batch_id;
                maxMomentId = rsp.photos[0].batch_id;
            }
            else if(loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
                maxMomentId = rsp.photos[0].batch_id;
            }
            else if(loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
                minMomentId = rsp.photos[rsp.photos.length - 1].batch_id;
            }

            // Each moment becomes a Common of type "moment" with its photos copied into
            // MomentPhotos. onActivityResult matches on that type string, and items are appended
            // unsorted until requestFinish.
            for (NetworkBean.Moment moment : rsp.photos) {
                Common common = new Common();
                common.setDateTime(moment.publish_at);
                common.setSubmitByUrl(moment.avatar);
                common.setId(moment.batch_id);
                common.setTimestamp(moment.timestamp);
                common.setType("moment");
                common.setComAndObse(moment.comments_and_observations);
                common.setHumanizeZh(moment.publish_at_humanize_zh);
                common.setHumanizeEn(moment.publish_at_humanize_en);

                ArrayList<MomentPhotos> momentPhotosList = new ArrayList<>();
                for(NetworkBean.MomentPhoto mp : moment.uploaded_photos) {
                    MomentPhotos momentPhoto = new MomentPhotos();
                    momentPhoto.setCaption(mp.caption);
                    momentPhoto.setComments(mp.comments);
                    momentPhoto.setLocation(mp.location);
                    momentPhoto.setPhoto(mp.photo);
                    momentPhoto.setTakendate(mp.location);
                    momentPhoto.setThumb(mp.thumb);
                    momentPhotosList.add(momentPhoto);
                }
                common.setpList(momentPhotosList);
                common.setSubmitBy(moment.owner_name);
                common.setCommentsCount(moment.comments_count);
                // The server sends is_praised as an int; only 1 counts as praised.
                common.setPraised(moment.is_praised == 1);
                common.setPraisesCount(moment.praise_count);
                commonList.add(common);
            }
        }
    }

    private void handleHappeningsRsp(NetworkBean.GetHappeningsRsp rsp) {
        if (rsp == null)
            return;

        if (rsp.status == 1 && rsp.results != null && rsp.results.length != 0) {
            // Same cursor rule as for moments, keyed by happening id. The cursors come from the
            // whole page, including entries skipped below.
            if(loadDataType == TYPE_LOAD_DATA_INIT) {
                minHappeningId = rsp.results[rsp.results.length - 1].id;
                maxHappeningId = rsp.results[0].id;
            }
            else if(loadDataType == TYPE_LOAD_DATA_TYPE_NEW) {
                maxHappeningId = rsp.results[0].id;
            }
            else if(loadDataType == TYPE_LOAD_DATA_TYPE_HISTORY) {
                minHappeningId = rsp.results[rsp.results.length - 1].id;
            }
            for (NetworkBean.Happening happening : rsp.results) {

                // Only happenings with at least one image are added, and the first image becomes
                // firstUrl. For example, a page of 3 with one imageless entry adds 2 items, yet
                // the cursors still span all 3 ids.
                if(happening.images.length != 0) {
                    Common common = new Common();
                    common.setDateTime(happening.send_date);
                    common.setFirstUrl(happening.images[0]);
                    common.setId(happening.id);
                    common.setImageUrls(happening.images);
                    common.setSubmitBy(happening.published_by_name);
                    common.setSubmitByUrl(happening.published_by_url);
                    common.setTimestamp(happening.timestamp);
                    common.setTitle(happening.title);
                    common.setType("happenings");
                    common.setRead(happening.isread);
                    common.setPdf(happening.pdf);
                    commonList.add(common);
                }

            }
        }
    }



    @Override
    public void onItemClick(View view, int position) {
        // A negative position opens the photo list instead of reading the list.
        if (position < 0) {
            IntentBuilder.startActivity(act, PhotoListActivity.class);
            return;
        }

        // Position indexes commonList. Each type opens a different target: a happening is rebuilt
        // as a Happening, serialized under "hanppeningvo" and opened for result; attend_course
        // opens the signed-in history; course_left posts SelectTabEvent(1).
        Common common = commonList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("fromPage", getString(R.string.title_feed));

        if ("happenings".equals(common.getType())) {
            Happening happening = new Happening();
            happening.setId(common.getId());
            happening.setImages(common.getImageUrls());
            happening.setPublished_by_url(common.getSubmitByUrl());
            happening.setPublished_by(common.getSubmitBy());
            happening.setSend_date(common.getDateTime());
            happening.setTitle(common.getTitle());
            happening.setRead(common.isRead());
            happening.setPdf(common.getPdf());
            bundle.putSerializable("hanppeningvo", happening);

            // Saved so the result for this request can update the same item.
            currentHappeningPosition = position;

            new IntentBuilder.Builder(this).target(HappeningDetailActivity.class)
                    .requestCode(HAPPENING).addParam(bundle).build().start();
        }
        else if ("attend_course".equalsIgnoreCase(common.getType())) {
            new IntentBuilder.Builder(this).target(HistorySignedActivity.class).build().start();
        }
        else if ("course_left".equalsIgnoreCase(common.getType())) {
            postEvent(new SelectTabEvent(1));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            // Copies the hasMarkRead extra, false when absent, onto the item opened from
            // onItemClick.
            case HAPPENING:
                // 已读状态
                boolean hasMarkRead = data.getBooleanExtra("hasMarkRead", false);
                // 根据返回结果更新该条目的已读状态
                commonList.get(currentHappeningPosition).setRead(hasMarkRead);
                currentHappeningPosition = -1;
                break;
            // 4 is the request code used by goToCommentsActivity. The loop updates the first
            // moment whose id matches, setting its comments and a count equal to the list size.
            case 4:           // 评论返回结果
                if(data == null || data.getExtras() == null)
                    break;
                Bundle bundle = data.getExtras();
                if(bundle == null)
                    break;
                // The id is stored as a long in the extras and narrowed to int before comparing
                // with item ids.
                int moment_id = (int) bundle.getLong("moment_id");
                ArrayList comments_list = (ArrayList) bundle.getSerializable("comments_list") ;
                for(Common common : commonList) {
                    if(common.getId() == moment_id && "moment".equals(common.getType())) {
                        common.setcList(comments_list);
                        common.setCommentsCount(comments_list.size());
                        commonAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * 跳转至评论列表页
     */
    public void goToCommentsActivity(int currentPosition) {
        // Builds a Moments object from the item and opens the comment list with request code 4. It
        // is reached from HomeHandler on MSG_CLICK_COMMENT with a list index.
        Common common = commonList.get(currentPosition);

        Bundle bundle = new Bundle();
        Moments moments = new Moments();
        moments.setPublishAt(common.getDateTime());
        moments.setAvatar(common.getSubmitByUrl());
        moments.setcList(common.getcList());
        moments.setOwnerName(common.getSubmitBy());
        moments.setBatchId(common.getId());
        moments.setHumanizeZh(common.getHumanizeZh());
        moments.setHumanizeEn(common.getHumanizeEn());

        bundle.putSerializable("moment_comment", moments);
        bundle.putString("fromPage", getString(R.string.title_feed));

        Intent intent = new Intent(act, MomentCommentsActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
    }

    /**
     *  点赞或取消点赞
     */
    public void praiseOrUnPraise(final int position) {
        // Stores the position before the network check. isPraised picks the request: unpraise is a
        // plain post, and praise is a form post carrying the student id.
        currentPosition = position;
        if (!CommonUtils.isNetworkConnected()) {
            showToast(R.string.open_network);
            return;
        }
        showLoadDialog();

        Common common = commonList.get(position);
        if (common.isPraised()) {
            String url = String.format("/api/photobatch/%1$d/unpraise/", common.getId());
            HttpManager.post(url, this,
                    new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                        @Override
                        public void onCompleted() {
                            cancelLoadDialog();
                        }

                        @Override
                        public NetworkBean.PostToPraiseRsp analyseResult(String json) {
                            return JsonUtils.fromJson(json, NetworkBean.PostToPraiseRsp.class);
                        }

                        @Override
                        public void onSuccess(NetworkBean.PostToPraiseRsp rsp) {
                            // On status 1, flips the flag and takes praise_count from the server.
                            // notifyItemChanged uses position + 1 because the adapter row is the
                            // list index plus one.
                            if(rsp.status == 1) {
                                commonList.get(currentPosition).setPraised(false);
                                commonList.get(currentPosition).setPraisesCount(rsp.praise_count);
                                commonAdapter.notifyItemChanged(position + 1);
                            }
                        }
                    });

        }

        else {
            String url = String.format("/api/photobatch/%1$d/praise/", common.getId());
            ArrayMap<String, String> params = new ArrayMap<String, String>();
            // The praise is recorded for the currently selected child.
            params.put("student", (GlobalParams.currentChild.getId()) + "");
            HttpManager.postForm(url, params, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String json) {
                    return JsonUtils.fromJson(json, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp rsp) {
                    if(rsp.status == 1) {
                        commonList.get(currentPosition).setPraised(true);
                        commonList.get(currentPosition).setPraisesCount(rsp.praise_count);
                        commonAdapter.notifyItemChanged(position +  1);
                    }
                }
            });


        }
    }



    //切换孩子后重新加载数据
    @Override
    public void onChildChanged() {
        // Applies the same reset as pull-to-refresh. If the device is offline, getDataFromServer
        // shows a toast and the list stays empty.
        loadDataType = TYPE_LOAD_DATA_INIT;
        commonList.clear();
        commonAdapter.notifyDataSetChanged();
        getDataFromServer();
    }

    /**
     * 已签到课程
     */
    private void getSignedData () {
        // requestFinish is called from onCompleted, so a failed request also ends the round.
        requestCount ++;
        // Asks for the current child's attendance on the date returned by DateUtil.getCurrentDate.
        String url = String.format("/api/student/%1$d/enrichment_attendance_day/", GlobalParams.currentChild.getId());
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("date", String.format(DateUtil.getCurrentDate()));
        HttpManager.get(url, params, this, new HttpManager.OnResponse<AttendanceCorse>() {
            @Override
            public AttendanceCorse analyseResult(String json) {
                return JsonUtils.fromJson(json, AttendanceCorse.class);
            }

            @Override
            public void onSuccess(AttendanceCorse data) {
                handleSignedCourseRsp(data);
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }
        });

    }

    /**
     * Each attendance becomes an "attend_course" item whose dateTime is the date, a space and the
     * attendance time, so the comparator can place it. A null response or a status other than 1
     * adds nothing.
     */
    private void handleSignedCourseRsp (AttendanceCorse data) {
        if (data != null && data.getStatus() == 1) {
            for (AttendanceCorse.AttendancesBean attendancesBean : data.getAttendances()) {
                StringBuffer sb = new StringBuffer();
                Common common = new Common();
                common.setType("attend_course");

                /**
                 *  签到时间
                 */
                sb.append(attendancesBean.getDate());
                sb.append(" ");
                sb.append(attendancesBean.getAttendance_time());

                common.setDateTime(sb.toString());

                /**
                 *  课程信息
                 */
                common.setContent(String.format(getResources().
                        getString(R.string.txt_course_signin_success), attendancesBean.getKlassname()));
                commonList.add(common);
            }
        }
    }

    private void getLeftCourseData() {
        requestCount ++;
        // Paging is fixed in the query string, page 0 with 10 entries, so no params map is passed.
        String url = String.format("/api/student/%1$d/left_lessons/?page=%2$d&number=%3$d", GlobalParams.currentChild.getId(), 0, 10);
        HttpManager.get(url, null, this, new HttpManager.OnResponse<List<CourseLeftRsp>>(){
            @Override
            public List<CourseLeftRsp> analyseResult(String json) {
                // The body is a JSON array, parsed to CourseLeftRsp[] and wrapped as a list.
                CourseLeftRsp[] leftCourses = JsonUtils.fromJson(json, CourseLeftRsp[].class);
                return Arrays.asList(leftCourses);
            }

            @Override
            public void onSuccess(List<CourseLeftRsp> data) {
                handleLeftCourseRsp(data);
            }

            @Override
            public void onCompleted() {
                requestFinish();
            }
        });
    }

    /**
     * Each entry becomes a "course_left" item showing the class name and lessons left. Its
     * dateTime is the current minute, so it sorts relative to now.
     */
    private void handleLeftCourseRsp (List<CourseLeftRsp> data) {
        if (data != null && data.size() > 0) {
            for (CourseLeftRsp courseLeftRsp : data) {
                Common common = new Common();
                common.setContent(String.format(getResources().
                                getString(R.string.txt_course_left_time), courseLeftRsp.getKlassname(), courseLeftRsp.getLeft_lessons()));
                common.setType("course_left");
                common.setDateTime(DateUtil.getCurrentDateMin());
                commonList.add(common);
            }
        }
    }


    /**
     * Turns adapter messages into fragment calls. msg.what picks comment or praise and msg.obj
     * carries the int row index.
     */
    private class HomeHandler extends Handler {
        private WeakReference<HomeCourseFragment> homeFragmentWeakReference;

        public HomeHandler(HomeCourseFragment f) {
            homeFragmentWeakReference = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            // Reaches the fragment through a WeakReference and drops the message once it has been
            // cleared.
            HomeCourseFragment homeFragment = homeFragmentWeakReference.get();
            if (homeFragment == null)
                return;

            int position = (int) msg.obj;
            switch (msg.what) {
                case CommonHomeAdapter.MSG_CLICK_COMMENT:
                    homeFragment.goToCommentsActivity(position);
                    break;
                case CommonHomeAdapter.MSG_CLICK_PRAISE:
                    homeFragment.praiseOrUnPraise(position);
                    break;
            }
        }
    }

}
