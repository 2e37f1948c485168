/*
 * Shows one list, newest first, of the current child's happenings and, when the school menu tags
 * include announcements, the announcements too, loaded from the server page by page.
 * getDataFromServer starts a round of requests chosen by mType: a full load, a page newer than the
 * highest id seen, or a page older than the lowest id seen. Pull-to-refresh, the first bind, a
 * child change and scrolling to the end all start rounds. Each answered request turns its results
 * into Common items, adds them to the shared mList and moves the id bounds. handRsp waits for
 * every request of the round, then sorts and redraws; item taps open a detail screen chosen by the
 * item type.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.home.adapter.CommonAdapter;
import com.zenvetia.diibear.module.message.AnnouncementDetailActivity;
import com.zenvetia.diibear.module.message.HappeningDetailActivity;
import com.zenvetia.diibear.module.message.event.AnnounceReadEvent;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's item click listener, so a tap position indexes straight into mList, the
 * same list the adapter was built on.
 */
public class CourseHappingsFragment extends BaseFragment implements MyItemClickListener {
    @BindView(R.id.rv_happening)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_no_data)
    TextView noDataText;
    @BindView(R.id.swf_refresh)
    SwipeRefreshLayout swf_refresh;


    /**
     * Both detail routes read the item under this one key: a Happening for happenings and the
     * Common itself for announcements.
     */
    public static final String EXTRA_HAPPENING = "hanppeningvo";
    private CommonAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * The *_ANNOUNCEMENT names are passed as the type argument of getAnnouncementData to pick its
     * query parameters. The *_DATA names are values of mType, which picks the round in
     * getDataFromServer and where results go in mList.
     */
    public static final String GET_ANNOUNCEMENT = "getAnnouncement";
    private static final String GET_DATA = "getData";
    public static final String GET_NEW_ANNOUNCEMENT = "getNewAnnouncement";
    private static final String GET_NEW_DATA = "getNewData";
    public static final String GET_OLD_ANNOUNCEMENT = "getOldAnnouncement";
    private static final String GET_OLD_DATA = "getOldData";
    /**
     * Shared with the adapter and only cleared or changed in place, so the adapter always sees the
     * same list object.
     */
    private ArrayList<Common> mList = new ArrayList<>();
    // Newest first
    private Comparator<Common> comparator = new Comparator<Common>() {
        // Larger timestamps sort first, so 200 comes before 100. Equal timestamps compare as 0,
        // and Collections.sort is stable, so such items keep the order they were added in.
        public int compare(Common o1, Common o2) {
            long lTime1 = (o1.getTimestamp()!=0 ? o1.getTimestamp() :0L);
            long lTime2 = (o2.getTimestamp()!=0 ? o2.getTimestamp() : 0L);
            if (lTime1 > lTime2) {
                return -1;
            }
            if (lTime1 < lTime2) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Starts equal to GET_DATA, so the first round is a full load.
     */
    private String mType = "getData";
    /**
     * -1 means no bound is known yet, and the request then leaves out currentid. After a page, the
     * min field takes the id of the last result and the max field the id of the first.
     */
    private long mMinHappeningId = -1;
    private long mMaxHappeningId = -1;
    private long mMinHappeningTimestamp = -1;
    private long mMinAnnouncementId = -1;
    private long mMaxAnnouncementId = -1;
    private long mMinAnnouncementTimestamp = -1;
    /**
     * Page sizes per request: 3 happenings and 5 announcements.
     */
    private int mHappeningSize = 3;
    private int mAnnouncementSize = 5;
    /**
     * handRsp compares these two counters. The list is sorted and redrawn only when every request
     * issued in this round has answered.
     */
    private int mRequestCount = 0;
    private int mRequestCompletedCount = 0;
    /**
     * Set for the length of a round; it stops the scroll listener from starting an older-page
     * round while one is still running.
     */
    private boolean isQuerying = false;
    /**
     * Only pull-to-refresh sets this. The first successful answer of the round clears it and stops
     * the spinner.
     */
    private boolean isRefreshing = false;
    /**
     * onScrolled sets this when the last item comes into view while scrolling down.
     * onScrollStateChanged uses it and clears it once scrolling stops.
     */
    private boolean isScrollDown = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Toggle the empty view
                case 1011:
                    // An empty list shows the notice but leaves the list view as it is. A
                    // non-empty list hides the notice and makes the list visible.
                    if (mList.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * Position of the announcement last opened as a web page, or -1 for none. onAnnounceChanged
     * uses it to mark that item read.
     */
    private int currentAnnouncePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_happening;
    }

    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageHappenings();
        initWidgetProperty();
        getData();

    }

    protected void initWidgetProperty() {

        swf_refresh.setColorSchemeColors(getResources().getColor(R.color.main_green_color));
        // A refresh empties the list and redraws before it asks again, so old items vanish at
        // once. It sets mType to GET_DATA so the results reset both id bounds. With no network the
        // spinner is stopped straight away.
        swf_refresh.setOnRefreshListener(() -> {
            if (CommonUtils.isNetworkConnected()) {
                isRefreshing = true;
                mType = GET_DATA;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getDataFromServer();
            } else {
                PromptManager.showToast(R.string.open_network);
                swf_refresh.setRefreshing(false);
            }
        });
        mRecyclerView.setHasFixedSize(true);

        // The adapter is given mList itself, so changes to mList show after notifyDataSetChanged.
        mAdapter = new CommonAdapter(act, mList, null, false);
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(act);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Loading older pages takes two steps. With 8 items, onScrolled sees last visible position
        // 7 == 8 - 1 and dy > 0, so it sets the flag. When scrolling goes idle, an older page is
        // asked for unless the device is offline or a round is running. The flag is cleared either
        // way.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollDown) {

                    mType = GET_OLD_DATA;
                    if (CommonUtils.isNetworkConnected() && !isQuerying) {
                        getDataFromServer();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1 && dy > 0) {
                    isScrollDown = true;
                }
            }
        });
    }

    /**
     * Offline this does nothing, and the list stays as it was.
     */
    private void getData() {
        if (CommonUtils.isNetworkConnected()) {
            getDataFromServer();
        }
    }

    @Override
    public void onChildChanged() {
        // Clearing isQuerying lets the new child's full load go ahead and lets later scroll loads
        // through.
        mType = GET_DATA;
        mList.clear();
        isQuerying = false;
        mList.clear();
        getData();
    }

    /**
     * Both counters restart each round. Each get* call adds one to mRequestCount before it sends,
     * so a round holds one request, or two when announcements are enabled. GET_DATA passes -1 so
     * that no currentid is sent.
     */
    private void getDataFromServer() {
        mRequestCount = 0;
        mRequestCompletedCount = 0;
        isQuerying = true;
        switch (mType) {
            case GET_NEW_DATA:
                getHappeningData(mMaxHappeningId, mHappeningSize, 1);
                if (GlobalParams.schoolMenuTags.contains("announcement")) {
                    getAnnouncementData(GET_NEW_ANNOUNCEMENT, mAnnouncementSize, mMaxAnnouncementId);
                }
                break;
            case GET_DATA:
                getHappeningData(-1, mHappeningSize, 1);
                if (GlobalParams.schoolMenuTags.contains("announcement")) {
                    getAnnouncementData(GET_ANNOUNCEMENT, mAnnouncementSize, -1);
                }
                break;
            case GET_OLD_DATA:
                getHappeningData(mMinHappeningId, mHappeningSize, -1);
                if (GlobalParams.schoolMenuTags.contains("announcement")) {
                    getAnnouncementData(GET_OLD_ANNOUNCEMENT, mAnnouncementSize, mMinAnnouncementId);
                }
                break;
        }
    }

    /**
     * currentId -1 leaves out currentid, and order is sent only for -1 (older pages). For example,
     * an older page with min id 42 sends currentid=42, number=3, order=-1. The URL holds the
     * current child's id.
     */
    private void getHappeningData(long currentId, int itemNum, int order) {
        mRequestCount++;
        String url = String.format("/api/student/%1$d/happenings/", GlobalParams.currentChild.getId());
        ArrayMap<String, String> params = new ArrayMap<>();
        if (currentId != -1) {
            params.put("currentid", "" + currentId);
        }
        params.put("number", "" + itemNum);
        if (order == -1) {
            params.put("order", "" + order);
        }
        HttpManager.get(url, params, this, new HttpManager.OnResponse<NetworkBean.GetHappeningsRsp>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                swf_refresh.setRefreshing(false);
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int status, String description, String url) {
                super.onFailed(status, description, url);
                swf_refresh.setRefreshing(false);
                // A failure or error still counts as an answer, so handRsp can close the round
                // without this request's items.
                mRequestCompletedCount++;
                handRsp();
            }

            @Override
            public void onError(IOException error, String url) {
                super.onError(error, url);
                swf_refresh.setRefreshing(false);
                mRequestCompletedCount++;
                handRsp();
            }

            @Override
            public NetworkBean.GetHappeningsRsp analyseResult(String json) {
                LogUtils.d(json);
                NetworkBean.GetHappeningsRsp rsp =
                        JsonUtils.fromJson(json, NetworkBean.GetHappeningsRsp.class);
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetHappeningsRsp rsp) {
                // The second argument tells the store whether this is a full load.
                dbManager.saveHappening(rsp, mType.equals(GET_DATA));
                if (isRefreshing) {
                    isRefreshing = false;
                    swf_refresh.setRefreshing(false);
                }
                // The items go into mList before the count rises, so handRsp sorts them in.
                handHappeningRsp(rsp);
                // The count goes up on every answer, so the round also finishes after a failure
                // or error.
                mRequestCompletedCount++;
                handRsp();
            }
        });
    }

    /**
     * Old type with a known id sends currentid and order=-1. New type with a known id sends only
     * currentid. The plain type, or id -1, sends just number. For example, (GET_OLD_ANNOUNCEMENT,
     * 5, 17) sends number=5, currentid=17, order=-1.
     */
    private void getAnnouncementData(String type, int itemNum, long id) {
        mRequestCount++;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("number", String.valueOf(itemNum));
        if (GET_OLD_ANNOUNCEMENT.equals(type) && id != -1) {
            params.put("currentid", String.valueOf(id));
            params.put("order", "-1");
        } else if (GET_NEW_ANNOUNCEMENT.equals(type) && id != -1) {
            params.put("currentid", String.valueOf(id));
        }
        String url = String.format("/api/parentcommunication/%1$d/announcement/", GlobalParams.currentChild.getId());
        HttpManager.get(url, params, this, new HttpManager.OnResponse<NetworkBean.GetAnnouncementRsp>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                swf_refresh.setRefreshing(false);
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int status, String description, String url) {
                super.onFailed(status, description, url);
                swf_refresh.setRefreshing(false);
                mRequestCompletedCount++;
                handRsp();
            }

            @Override
            public void onError(IOException error, String url) {
                super.onError(error, url);
                swf_refresh.setRefreshing(false);
                mRequestCompletedCount++;
                handRsp();
            }

            @Override
            public NetworkBean.GetAnnouncementRsp analyseResult(String json) {
                LogUtils.d("announcement:" + json);
                NetworkBean.GetAnnouncementRsp rsp =
                        JsonUtils.fromJson(json, NetworkBean.GetAnnouncementRsp.class);
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetAnnouncementRsp rsp) {
                // Same steps as the happening answer: store, stop the refresh spinner once, add
                // items, then count the answer.
                dbManager.saveAnnouncement(rsp, mType.equals(GET_DATA));
                if (isRefreshing) {
                    isRefreshing = false;
                    swf_refresh.setRefreshing(false);
                }
                handAnnouncementRsp(rsp);
                mRequestCompletedCount++;
                handRsp();
            }
        });
    }

    @Override
    public void onChildChangedEvent(CurrentChildChangeEvent event) {
        // Starts a full load for the newly selected child in place of the old list.
        mList.clear();
        mType = GET_DATA;
        getData();
    }

    @Override
    public void onItemClick(View v, int pos) {
        Bundle bundle = new Bundle();
        Common common = mList.get(pos);
        if ("happenings".equals(common.getType())) {
            Happening vo = new Happening();
            vo.setFirstImageUrl(common.getFirstUrl());
            vo.setId(common.getId());
            vo.setImages(common.getImageUrls());
            vo.setPublished_by_url(common.getSubmitByUrl());
            vo.setPublished_by(common.getSubmitBy());
            vo.setSend_date(common.getDateTime());
            vo.setTitle(common.getTitle());
            vo.setRead(common.isRead());
            vo.setPdf(common.getPdf());
            bundle.putSerializable(EXTRA_HAPPENING, vo);
            Intent i = new Intent(act, HappeningDetailActivity.class);
            i.putExtras(bundle);
            startActivity(i);
        } else if ("announcement".equals(common.getType())) {
            if (StringUtil.isEmpty(common.getH5_url())) {
                bundle.putSerializable(EXTRA_HAPPENING, common);
                Intent i = new Intent(act, AnnouncementDetailActivity.class);
                i.putExtras(bundle);
                startActivity(i);
            } else {
                // Only the web page route remembers the position, so only there can the read event
                // later mark the item.
                currentAnnouncePosition = pos;
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", common.getH5_url());
                bundle2.putString("url_image", common.getCenter_logo());
                bundle2.putString("title", common.getTitle());
                bundle2.putString("content", common.getText());
                bundle2.putParcelableArrayList("list", common.getAttachments());
                bundle2.putSerializable("data", common);
                openActivity(MainWebActivity.class, bundle2);
            }
        }
    }

    /**
     * Only status 1 is used. Results without images are left out of the list, but the id bounds
     * still come from the raw results. For example, ids 50, 48, 45 with 48 having no images add 50
     * and 45 and set max 50, min 45. Newer pages go to the front, full and older pages to the end.
     */
    private void handHappeningRsp(NetworkBean.GetHappeningsRsp rsp) {
        if (rsp.status == 1) {
            ArrayList<Common> list = new ArrayList<>();
            for (NetworkBean.Happening vo : rsp.results) {
                if (vo.images.length != 0) {
                    Common common = new Common();
                    common.setPdf(vo.pdf);
                    common.setDateTime(vo.send_date);
                    // The first image serves as the cover.
                    common.setFirstUrl(vo.images[0]);
                    common.setId(vo.id);
                    common.setImageUrls(vo.images);
                    common.setSubmitBy(vo.published_by_name);
                    common.setSubmitByUrl(vo.published_by_url);
                    common.setTimestamp(vo.timestamp);
                    common.setTitle(vo.title);
                    common.setType("happenings");
                    common.setRead(vo.isread);
                    list.add(common);
                }
            }
            if (rsp.results.length > 0) {
                switch (mType) {
                    case GET_DATA:
                        mMinHappeningId = rsp.results[rsp.results.length - 1].id;
                        mMaxHappeningId = rsp.results[0].id;
                        mList.addAll(list);
                        break;
                    case GET_NEW_DATA:
                        mMaxHappeningId = rsp.results[0].id;
                        mList.addAll(0, list);
                        break;
                    case GET_OLD_DATA:
                        mList.addAll(list);
                        mMinHappeningId = rsp.results[rsp.results.length - 1].id;
                        break;
                }

            }
        }
    }

    /**
     * Only status 1 is used, and every result is kept. Attachments are converted only when present
     * and non-empty; otherwise none are set on the item.
     */
    private void handAnnouncementRsp(NetworkBean.GetAnnouncementRsp rsp) {
        if (rsp.status == 1) {
            ArrayList<Common> list = new ArrayList<>();
            for (int i = 0; i < rsp.results.length; i++) {
                NetworkBean.Announcement vo = rsp.results[i];
                Common common = new Common();
                if (vo.attachments != null && vo.attachments.length > 0) {
                    ArrayList<Common.AnnAttachment> list2 = new ArrayList<>();
                    for (int j = 0; j < vo.attachments.length; j++) {
                        Common.AnnAttachment attachment = new Common.AnnAttachment();
                        attachment.setName(vo.attachments[j].name);
                        attachment.setUrl(vo.attachments[j].url);
                        list2.add(attachment);
                    }
                    common.setAttachments(list2);
                }
                common.setPdf(vo.pdf);
                common.setContent(vo.content);
                common.setDateTime(vo.send_date);
                common.setId(vo.id);
                common.setSubmitByUrl(vo.published_by_url);
                common.setTimestamp(vo.timestamp);
                common.setTitle(vo.title);
                common.setType("announcement");
                common.setSubmitBy(vo.published_by_name);
                common.setH5_url(vo.h5_url);
                common.setCenter_logo(vo.center_logo);
                common.setText(vo.text);
                common.setRead(vo.isread);
                common.setKind(vo.kind);
                common.setRead_ornot(vo.read_ornot);
                list.add(common);
            }
            if (rsp.results.length > 0) {
                switch (mType) {
                    case GET_NEW_DATA:
                        mMaxAnnouncementId = rsp.results[0].id;
                        mList.addAll(0, list);
                        break;
                    case GET_OLD_DATA:
                        mMinAnnouncementId = rsp.results[rsp.results.length - 1].id;
                        mList.addAll(list);
                        break;
                    case GET_DATA:
                        mMinAnnouncementId = rsp.results[rsp.results.length - 1].id;
                        mMaxAnnouncementId = rsp.results[0].id;
                        mList.addAll(list);
                        break;
                }

            }
        }
    }

    /**
     * With announcements enabled a round counts 2: the first answer gives 1 ≠ 2 and does nothing,
     * and the second gives 2 == 2, which ends the round.
     */
    private void handRsp() {
        if (mRequestCompletedCount == mRequestCount) {
            isQuerying = false;
            // Only a full load toggles the empty view. An empty page of older or newer items
            // leaves the current display as it is.
            if (mList == null || mType.equals(GET_DATA)) {
                mHandler.sendEmptyMessage(1011);
            }
            // Happenings and announcements were added as separate blocks, so sorting by timestamp
            // merges them into one order.
            Collections.sort(mList, comparator);
            mAdapter.notifyDataSetChanged();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnounceChanged(AnnounceReadEvent e) {
        if (currentAnnouncePosition != -1) {
            Common common = mList.get(currentAnnouncePosition);
            common.setRead_ornot(1);
            currentAnnouncePosition = -1;
            mAdapter.notifyDataSetChanged();

        }
    }
}
