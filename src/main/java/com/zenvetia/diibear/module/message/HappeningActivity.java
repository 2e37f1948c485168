/*
 * Shows a child's school happenings and, when the school menu tags include "announcement",
 * announcements, merged into one list sorted newest first. Each load is a round: getDataFromServer
 * bumps mRoundId, resets the counters and sends one or two requests. Each callback compares its
 * captured round id so stale replies are dropped, and success or failure bumps the completed count
 * before handRsp sorts and redraws once all requests have ended. Pull-to-refresh and child changes
 * clear the list and reload with GET_DATA, and scrolling to the bottom loads older pages with
 * GET_OLD_DATA, using min and max ids recorded from each reply. Tapping an item opens a detail
 * screen, and a read event marks the last opened web announcement read.
 */
package com.zenvetia.diibear.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.home.adapter.CommonAdapter;
import com.zenvetia.diibear.module.message.event.AnnounceReadEvent;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HappeningActivity extends BaseActivity implements MyItemClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_happening)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;

    public static final String EXTRA_HAPPENING = "hanppeningvo";
    private CommonAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<Common> mList = new ArrayList<>();

    /**
     * Orders by timestamp descending so newer items come first, e.g. timestamps 100 and 200 end up
     * as 200, 100; equal timestamps return 0, and Collections.sort is stable, so such items keep
     * their insertion order.
     */
    private Comparator<Common> comparator = new Comparator<Common>() {

        @Override
        public int compare(Common lhs, Common rhs) {
            long time1 = lhs.getTimestamp() != 0 ? lhs.getTimestamp() : 0;
            long time2 = rhs.getTimestamp() != 0 ? rhs.getTimestamp() : 0;
            if (time1 > time2)
                return -1;
            if (time1 < time2)
                return 1;
            return 0;
        }
    };

    /**
     * Request types; mType holds one, and both the request parameters and the way replies are
     * merged into mList switch on it. The announcement names are passed to getAnnouncementData to
     * choose its paging parameters.
     */
    private static final String GET_DATA = "getData";
    private static final String GET_NEW_DATA = "getNewData";
    private static final String GET_OLD_DATA = "getOldData";
    public static final String GET_ANNOUNCEMENT = "getAnnouncement";
    public static final String GET_NEW_ANNOUNCEMENT = "getNewAnnouncement";
    public static final String GET_OLD_ANNOUNCEMENT = "getOldAnnouncement";

    private String mType = GET_DATA;// 网络请求种类标记

    /**
     * Paging cursors, -1 until a reply records them; min ids go out as currentid with order -1 for
     * older pages, max ids as currentid for newer ones.
     */
    private long mMinHappeningId = -1;
    private long mMaxHappeningId = -1;
    private long mMinHappeningTimestamp = -1;
    private long mMinAnnouncementId = -1;
    private long mMaxAnnouncementId = -1;
    private long mMinAnnouncementTimestamp = -1;
    /**
     * Page sizes sent as "number": 3 happenings and 5 announcements per request.
     */
    private int mHappeningSize = 3;
    private int mAnnouncementSize = 5;

    /**
     * Both counters are reset at the start of each round; the list is sorted and redrawn only when
     * every request sent in that round has finished, whether it succeeded or failed.
     */
    private int mRequestCount = 0;
    private int mRequestCompletedCount = 0;
    /**
     * True from the start of a round until handRsp sees every request ended; the scroll listener
     * starts no older-page round while it is set.
     */
    private boolean isQuerying = false;
    /**
     * Incremented per round; each callback compares its captured copy with this, so replies from
     * an earlier round, such as one sent before a child change, neither count toward nor alter the
     * current list.
     */
    private int mRoundId = 0;
    /**
     * Set when a refresh or child change starts a round; the first request of that round to end
     * clears it and closes the pull header.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onScrolled when the last item is visible during a downward scroll, and consumed on
     * the next idle scroll state.
     */
    private boolean isScrollDown = false;
    /**
     * Position of the announcement opened in the web screen, or -1 when none; onAnnounceChanged
     * uses it to mark that row read.
     */
    private int currentAnnouncePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_happening;
    }

    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageHappenings();
        titleBar.setTitle(R.string.menu_school_happenings);
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        titleBar.setCanSelectChild(true);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setChildren(GlobalParams.currentUser.getChildren());
        // The adapter must exist before getData runs, since reply handling notifies it.
        initWidgetProperty();
        getData();
    }

    protected void initWidgetProperty() {
        MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        // Keeps the header visible for at least 1000 ms and closes it over 300 ms.
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Without a network the header is closed at once, because no request would end it.
                if (CommonUtils.isNetworkConnected()) {
                    isRefreshing = true;
                    mType = GET_DATA;
                    // Clearing first leaves the list empty until the round's replies merge in, and
                    // GET_DATA resets the cursors from the first page returned.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    getDataFromServer();
                } else {
                    PromptManager.showToast(R.string.open_network);
                    ptrFrameLayout.refreshComplete();
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // The adapter is given mList itself, so changes to mList appear once notifyDataSetChanged
        // is called.
        mAdapter = new CommonAdapter(act, mList, null, false);
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1, 20, R.color.color_EFEFEF));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next older page once scrolling stops after reaching the end;
                // isQuerying blocks a second round while one runs, and the flag is cleared even
                // when nothing is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollDown) {
                    mType = GET_OLD_DATA;
                    if (CommonUtils.isNetworkConnected()) {
                        if (!isQuerying)
                            getDataFromServer();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Flags a downward scroll while the last item is visible, e.g. with 8 items, last
                // visible position 7 and dy 12 sets the flag.
                if (((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    if (dy > 0) {
                        isScrollDown = true;
                    }
                }
            }
        });
    }

    /**
     * Without a network nothing is requested and the list stays empty.
     */
    private void getData() {
        if (CommonUtils.isNetworkConnected()) {
            getDataFromServer();
        }
    }

    @Override
    public void onChildChanged() {
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        // Reloads from scratch for the new current child, like a pull refresh but with no network
        // check; isRefreshing lets the first reply close the header.
        isRefreshing = true;
        mType = GET_DATA;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getDataFromServer();
    }

    /**
     * Requests happenings and, when the school has announcements enabled, announcements for the current request type.
     */
    private void getDataFromServer() {
        // Both counters must be reset before sending, since each request method increments
        // mRequestCount; otherwise handRsp would compare against counts left from the previous
        // round.
        mRequestCompletedCount = mRequestCount = 0;
        mRoundId++;
        isQuerying = true;

        switch (mType) {
            case GET_DATA:
                // An id of -1 leaves out currentid, and order 1 is not sent, so this asks for the
                // first page.
                getHappeningData(-1, mHappeningSize, 1);
                if (GlobalParams.schoolMenuTags.contains("announcement")) {
                    getAnnouncementData(GET_ANNOUNCEMENT, mAnnouncementSize, -1);
                }
                break;
            case GET_NEW_DATA:
                getHappeningData(mMaxHappeningId, mHappeningSize, 1);
                if (GlobalParams.schoolMenuTags.contains("announcement")) {
                    getAnnouncementData(GET_NEW_ANNOUNCEMENT, mAnnouncementSize, mMaxAnnouncementId);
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
     * Sends one happenings request and counts it in the current round. Order is only sent when it
     * is -1, e.g. GET_OLD_DATA with min id 42 sends currentid=42, number=3, order=-1.
     */
    private void getHappeningData(long currentId, int number, final int order) {
        mRequestCount++;
        // Captured so the callbacks can tell whether a newer round has started since this request
        // went out.
        final int roundId = mRoundId;
        String apiUrl;
        ArrayMap<String, String> tmp = new ArrayMap<>();
        apiUrl = String.format("/api/student/%1$d/happenings/", GlobalParams.currentChild.getId());
        if (currentId != -1) {
            tmp.put("currentid", currentId + "");
        }
        tmp.put("number", number + "");
        if (order == -1) {
            tmp.put("order", order + "");
        }

        HttpManager.get(apiUrl, tmp, this, new HttpManager.OnResponse<NetworkBean.GetHappeningsRsp>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
                // A failed request still ends its part of the round, as onSuccess does.
                if (!isSuccess() && roundId == mRoundId) {
                    endFailedRequest();
                }
            }

            @Override
            public NetworkBean.GetHappeningsRsp analyseResult(String result) {
                LogUtils.d(result);
                return JsonUtils.fromJson(result, NetworkBean.GetHappeningsRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetHappeningsRsp response) {
                if (roundId != mRoundId) {
                    return;
                }
                // The round check above means mType here is still the type this request was sent
                // for.
                dbManager.saveHappening(response, mType.equals(GET_DATA));
                // Whichever request of the round finishes first closes the refresh header.
                if (isRefreshing) {
                    isRefreshing = false;
                    mPullToRefreshFrame.refreshComplete();
                }
                // Merging before counting lets the round's final handRsp sort this page too.
                handHappeningRsp(response);
                mRequestCompletedCount++;
                handRsp();
            }
        });
    }

    /**
     * Sends one announcements request. Only the old and new types with a known id add currentid,
     * and older pages also add order=-1; GET_ANNOUNCEMENT, or any type with id -1, asks for the
     * first page of 5.
     */
    private void getAnnouncementData(final String type, int number, long currentId) {
        mRequestCount++;
        final int roundId = mRoundId;
        ArrayMap<String, String> tmp = new ArrayMap<>();
        tmp.put("number", number + "");
        if (GET_OLD_ANNOUNCEMENT.equals(type) && currentId != -1) {
            tmp.put("currentid", currentId + "");
            tmp.put("order", "-1");
        } else if (GET_NEW_ANNOUNCEMENT.equals(type) && currentId != -1) {
            tmp.put("currentid", currentId + "");
        }
        // List updates happen in onSuccess; a failed request only counts toward the round in
        // onCompleted.
        HttpManager.get(String.format("/api/parentcommunication/%1$d/announcement/", GlobalParams.currentChild.getId()), tmp, this,
                new HttpManager.OnResponse<NetworkBean.GetAnnouncementRsp>() {
                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                        if (!isSuccess() && roundId == mRoundId) {
                            endFailedRequest();
                        }
                    }

                    @Override
                    public NetworkBean.GetAnnouncementRsp analyseResult(String result) {
                        LogUtils.d(result);
                        return JsonUtils.fromJson(result, NetworkBean.GetAnnouncementRsp.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.GetAnnouncementRsp response) {
                        if (roundId != mRoundId) {
                            return;
                        }
                        dbManager.saveAnnouncement(response, mType.equals(GET_DATA));
                        if (isRefreshing) {
                            isRefreshing = false;
                            mPullToRefreshFrame.refreshComplete();
                        }
                        handAnnouncementRsp(response);
                        mRequestCompletedCount++;
                        handRsp();
                    }
                });
    }

    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mList directly, which matches the adapter since both share the same
        // list.
        Common vo = mList.get(position);
        // Happenings are copied into a Happening for their detail screen; announcements without an
        // H5 url go to the native detail screen with the item itself, while those with one open
        // the web screen and record their position.
        if ("happenings".equals(vo.getType())) {
            Happening data = new Happening();
            data.setFirstImageUrl(vo.getFirstUrl());
            data.setId(vo.getId());
            data.setImages(vo.getImageUrls());
            data.setPublished_by_url(vo.getSubmitByUrl());
            data.setPublished_by(vo.getSubmitBy());
            data.setSend_date(vo.getDateTime());
            data.setTitle(vo.getTitle());
            data.setRead(vo.isRead());
            data.setPdf(vo.getPdf());
            bundle.putSerializable(EXTRA_HAPPENING, data);
            Intent intent = new Intent(act, HappeningDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if ("announcement".equals(vo.getType())) {
            if (StringUtil.isEmpty(vo.getH5_url())) {
                bundle.putSerializable(EXTRA_HAPPENING, vo);
                Intent intent = new Intent(act, AnnouncementDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                currentAnnouncePosition = position;
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", vo.getH5_url());
                bundle1.putString("url_image", vo.getCenter_logo());
                bundle1.putString("title", vo.getTitle());
                bundle1.putString("content", vo.getText());
                bundle1.putParcelableArrayList("list", vo.getAttachments());
                bundle1.putSerializable("data", vo);
                openActivity(MainWebActivity.class, bundle1);
            }
        }
    }

    /**
     * Turns a status-1 reply into list items, skipping happenings with no images because the first
     * image becomes the item's cover. Cursors come from the raw results, e.g. ids 30, 29, 28 under
     * GET_DATA set max 30 and min 28 even if 28 was skipped.
     */
    private void handHappeningRsp(NetworkBean.GetHappeningsRsp information) {
        if (information.status == 1) {
            ArrayList<Common> tmp = new ArrayList<>();
            for (NetworkBean.Happening vo : information.results) {
                if (vo.images.length == 0) {
                    continue;
                }
                Common item = new Common();
                item.setPdf(vo.pdf);
                item.setDateTime(vo.send_date);
                item.setFirstUrl(vo.images[0]);
                item.setId(vo.id);
                item.setImageUrls(vo.images);
                // The nickname is preferred, with the name used when the nickname is empty.
                if (!StringUtil.isEmpty(vo.published_by_nickname)) {
                    item.setSubmitBy(vo.published_by_nickname);
                } else {
                    item.setSubmitBy(vo.published_by_name);
                }
                item.setSubmitByUrl(vo.published_by_url);
                item.setTimestamp(vo.timestamp);
                item.setTitle(vo.title);
                item.setType("happenings");
                item.setRead(vo.isread);
                tmp.add(item);
            }
            // An empty reply leaves the cursors as they were, so the next older request sends the
            // same id.
            if (information.results.length > 0) {
                switch (mType) {
                    case GET_DATA :
                        mMinHappeningId = information.results[information.results.length - 1].id;
                        mMaxHappeningId = information.results[0].id;
                        mList.addAll(tmp);
                        break;
                    case GET_NEW_DATA :
                        // Newer items go to the front, though handRsp re-sorts the whole list by
                        // timestamp anyway.
                        mList.addAll(0, tmp);
                        mMaxHappeningId = information.results[0].id;
                        break;
                    case GET_OLD_DATA :
                        mList.addAll(tmp);
                        mMinHappeningId = information.results[information.results.length - 1].id;
                        break;
                }
            }
        }
    }

    /**
     * Same merging as for happenings, but no announcement is skipped; type 1 items take their page
     * images as image urls, and attachments are copied only when present.
     */
    private void handAnnouncementRsp(NetworkBean.GetAnnouncementRsp information) {
        if (information.status == 1) {
            ArrayList<Common> tmp = new ArrayList<>();
            for (int i = 0; i < information.results.length; i++) {
                NetworkBean.Announcement vo = information.results[i];
                Common item = new Common();
                if (vo.type == 1) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (NetworkBean.Pages page : vo.pages) {
                        strings.add(page.image_url);
                    }
                    item.setImageUrls(strings.toArray(new String[strings.size()]));
                }
                item.setAnnouncement_type(vo.type);
                if (vo.attachments != null && vo.attachments.length > 0) {
                    ArrayList<Common.AnnAttachment> attachments = new ArrayList<>();
                    for (int j = 0; j < vo.attachments.length; j++) {
                        Common.AnnAttachment attachment = new Common.AnnAttachment();
                        attachment.setName(vo.attachments[j].name);
                        attachment.setUrl(vo.attachments[j].url);
                        attachments.add(attachment);
                    }
                    item.setAttachments(attachments);
                }
                item.setPdf(vo.pdf);
                item.setContent(vo.content);
                item.setDateTime(vo.send_date);
                item.setId(vo.id);
                item.setSubmitByUrl(vo.published_by_url);
                item.setTimestamp(vo.timestamp);
                item.setTitle(vo.title);
                item.setType("announcement");
                if (!StringUtil.isEmpty(vo.published_by_nickname)) {
                    item.setSubmitBy(vo.published_by_nickname);
                } else {
                    item.setSubmitBy(vo.published_by_name);
                }
                item.setH5_url(vo.h5_url);
                item.setText(vo.text);
                item.setCenter_logo(vo.center_logo);
                item.setRead(vo.isread);
                item.setKind(vo.kind);
                item.setRead_ornot(vo.read_ornot);
                tmp.add(item);
            }
            // The first result gives the max id and the last the min id, e.g. ids 9 down to 5 give
            // max 9 and min 5.
            if (information.results.length > 0) {
                switch (mType) {
                    case GET_DATA :
                        mMinAnnouncementId = information.results[information.results.length - 1].id;
                        mMaxAnnouncementId = information.results[0].id;
                        mList.addAll(tmp);
                        break;
                    case GET_NEW_DATA :
                        mMaxAnnouncementId = information.results[0].id;
                        mList.addAll(0, tmp);
                        break;
                    case GET_OLD_DATA :
                        mMinAnnouncementId = information.results[information.results.length - 1].id;
                        mList.addAll(tmp);
                        break;
                }
            }
        }
    }

    /** Ends a failed request's part of the round as onSuccess ends a successful one. */
    private void endFailedRequest() {
        // Mirrors the tail of onSuccess so a failed request still closes the header and counts
        // toward the round.
        if (isRefreshing) {
            isRefreshing = false;
            mPullToRefreshFrame.refreshComplete();
        }
        mRequestCompletedCount++;
        handRsp();
    }

    /**
     * Only the call that ends the round acts. The no-data toast appears only when a GET_DATA round
     * ends empty, so an empty older page stays silent; the sort interleaves happenings and
     * announcements by time.
     */
    private void handRsp() {
        if (mRequestCompletedCount != mRequestCount) {
            return;
        }
        isQuerying = false;
        if (mList == null || (mList.size() <= 0 && mType.equals(GET_DATA))) {
            PromptManager.showToast(R.string.no_data);
        }
        Collections.sort(mList, comparator);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnounceChanged(AnnounceReadEvent event) {
        // Resetting to -1 keeps a later event from marking the same row again.
        if (currentAnnouncePosition != -1) {
            mList.get(currentAnnouncePosition).setRead_ornot(1);
            currentAnnouncePosition = -1;
            mAdapter.notifyDataSetChanged();
        }
    }

}
