/*
 * Shows a child's portfolios as one list built from three server endpoints called in a chain: the
 * first request's success starts the second, and the second's success starts the third, so a
 * failure stops the chain at that point. Each response is turned into PortfolioIv.PortfoliosBean
 * items, each carrying a millisecond timestamp parsed from that endpoint's own date pattern. These
 * are appended to the shared portfolioIvList, and when the third request succeeds the whole list
 * is sorted newest first. The isRefresh flag tells a successful response to clear the old items
 * first, and all three requests read the same page counter. Refresh and a child switch restart the
 * chain at page 0, load-more advances the page, and a tap opens one of three screens chosen by the
 * item's kind and status.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Portfolio3;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.Portfolio4Adapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.recyclerview.LoadMoreFooterView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Portfolio4Activity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rv_list)
    IRecyclerView mRecyclerView;

    private Portfolio4Adapter mAdapter;

    private LoadMoreFooterView loadMoreFooterView;
    /**
     * The same list object is handed to Portfolio4Adapter in initAdapter, and all three requests
     * append to it, so each change here is followed by notifyDataSetChanged, directly or through
     * handRsp.
     */
    private List<PortfolioIv.PortfoliosBean> portfolioIvList = new ArrayList<>();
    @BindView(R.id.title_bar_main)
    TitleBar title_bar;
    private boolean b_bootPage = false;
    /**
     * Preference key read in onBindFinish into b_bootPage, with false when the key is absent.
     */
    public static final String SHARE_BOOT_PAGE = "share_boot_page";

    /**
     * Each endpoint sends dates in its own pattern: the first uses newDateFrom, the old endpoint
     * uses oldDateFrom and v6 uses v3DateFrom. A string in another pattern throws ParseException,
     * which the callers catch and log.
     */
    private SimpleDateFormat oldDateFrom = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat newDateFrom = new SimpleDateFormat("yyyy/MM/dd");
    private SimpleDateFormat v3DateFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * While true, the next successful response that finds items in the list clears them before
     * appending. It is set by onBindFinish, onRefresh and onChildChanged, and cleared after a
     * clear or by any request's onCompleted or onFailed.
     */
    private boolean isRefresh;
    /**
     * Zero-based page index, sent unchanged to the first two endpoints and as page + 1 to the v6
     * endpoint, so page 0 asks v6 for page "1".
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_list;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        b_bootPage = SharePrefUtils.getBoolean(SHARE_BOOT_PAGE, false);
        // initAdapter must run before the first request, because every callback uses mAdapter and
        // loadMoreFooterView, which it assigns.
        initAdapter();
        isRefresh = true;
        // 先取 v4 数据，随后依次合并旧版和 v6 数据
        getPortfolioIvData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * First link of the chain: fetches one page for the current child, then always moves on to
     * getOldPortfolioIvData after a successful response.
     */
    private void getPortfolioIvData() {
        String url = "/api/pay/portfolios/app_portfolios/";
        Log.i("zkf protfo", "--->>> url = " + url);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", "" + page);
        map.put("student_id", "" + GlobalParams.currentChild.getId());

        HttpManager.get(url, map, this, new HttpManager.OnResponse<List<PortfolioIv.PortfoliosBean>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                mRecyclerView.setRefreshing(false);
                isRefresh = false;
            }

            @Override
            public void onFailed(int errorCode, String message, String other) {
                super.onFailed(errorCode, message, other);
                mRecyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                loadMoreFooterView.setVisibility(View.GONE);
                isRefresh = false;
            }

            @Override
            public List<PortfolioIv.PortfoliosBean> analyseResult(String result) {
                // The body must be a JSON object; without a "portfolios" key the result is null,
                // which onSuccess treats the same as an empty page. Arrays.asList gives a
                // fixed-size list, which is only read and copied by addAll here.
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                List<PortfolioIv.PortfoliosBean> portfoliosBeanList;
                if(jsonObject.has("portfolios")){
                    JsonArray jsonArray = jsonObject.getAsJsonArray("portfolios").getAsJsonArray();
                    PortfolioIv.PortfoliosBean[] portfoliosBeans = JsonUtils.fromJson(jsonArray,PortfolioIv.PortfoliosBean[].class);
                    portfoliosBeanList = Arrays.asList(portfoliosBeans);
                }else{
                    portfoliosBeanList = null;
                }
                return portfoliosBeanList;
            }

            @Override
            public void onSuccess(List<PortfolioIv.PortfoliosBean> result) {
                // The size check means an empty list is never cleared, and isRefresh then stays
                // true for the next response in the chain.
                if (portfolioIvList.size() > 0 && isRefresh) {
                    portfolioIvList.clear();
                    mAdapter.notifyDataSetChanged();
                    isRefresh = false;
                }
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i ++){
                        PortfolioIv.PortfoliosBean portfolioIvBean = result.get(i);
                        try {
                            // If the date cannot be parsed, the timestamp is left as it was. An
                            // item whose timestamp is 0 is then sorted after every item with a
                            // positive timestamp.
                            Date date =  newDateFrom.parse(portfolioIvBean.getDate_from());
                            portfolioIvBean.setTimestamp(date.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    portfolioIvList.addAll(result);
                    mAdapter.notifyDataSetChanged();
                }
                // Called even when this page was null or empty, so the old and v6 data still load.
                getOldPortfolioIvData();
            }
        });
    }
    /**
     * Second link: the student id goes into both the path and the query. Unlike the first request,
     * its onCompleted also hides the load-more footer.
     */
    private void getOldPortfolioIvData() {
        String url = String.format("/api/student/%1$s/student_portfoliov4s/",GlobalParams.currentChild.getId());
        Log.i("zkf protfo", "--->>> url = " + url);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", "" + page);
        map.put("student_id", "" + GlobalParams.currentChild.getId());

        HttpManager.get(url, map, this, new HttpManager.OnResponse<List<PortfolioIv.PortfoliosBean>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                loadMoreFooterView.setVisibility(View.GONE);
                mRecyclerView.setRefreshing(false);
                isRefresh = false;
            }

            @Override
            public void onFailed(int errorCode, String message, String other) {
                super.onFailed(errorCode, message, other);
                mRecyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                loadMoreFooterView.setVisibility(View.GONE);
                isRefresh = false;
            }

            @Override
            public List<PortfolioIv.PortfoliosBean> analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                List<PortfolioIv.PortfoliosBean> portfoliosBeanList;
                if(jsonObject.has("portfolios")){
                    JsonArray jsonArray = jsonObject.getAsJsonArray("portfolios").getAsJsonArray();
                    PortfolioIv.PortfoliosBean[] portfoliosBeans = JsonUtils.fromJson(jsonArray,PortfolioIv.PortfoliosBean[].class);
                    portfoliosBeanList = Arrays.asList(portfoliosBeans);
                }else{
                    portfoliosBeanList = null;
                }
                return portfoliosBeanList;
            }

            @Override
            public void onSuccess(List<PortfolioIv.PortfoliosBean> result) {
                if (portfolioIvList.size() > 0 && isRefresh) {
                    portfolioIvList.clear();
                    mAdapter.notifyDataSetChanged();
                    isRefresh = false;
                }
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i ++){
                        PortfolioIv.PortfoliosBean portfolioIvBean = result.get(i);
                        try {
                            // The status and old-flag setters sit inside the same try, so an item
                            // whose date fails to parse is appended without status 3 or the old
                            // flag.
                            Date date =  oldDateFrom.parse(portfolioIvBean.getDate_from());
                            portfolioIvBean.setTimestamp(date.getTime());
                            portfolioIvBean.setStatus(3);
                            portfolioIvBean.setOld(true);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    portfolioIvList.addAll(result);
                    mAdapter.notifyDataSetChanged();
                }
                // Third link, reached only when this request succeeds.
                getPortfolioV6();
            }
        });
    }

    /**
     * Last link: converts each Portfolio3.DataBean into a PortfoliosBean, flagged as v3, and ends
     * by sorting the merged list.
     */
    private void getPortfolioV6() {
        String url = String.format("/api/portfoliov6/%1$d/student/", GlobalParams.currentChild.getId());
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", "" + (page+1));
        HttpManager.get(url, map, this, new HttpManager.OnResponse<List<Portfolio3.DataBean>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                loadMoreFooterView.setVisibility(View.GONE);
                mRecyclerView.setRefreshing(false);
                isRefresh = false;
            }

            @Override
            public void onFailed(int errorCode, String message, String other) {
                super.onFailed(errorCode, message, other);
                mRecyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                loadMoreFooterView.setVisibility(View.GONE);
                isRefresh = false;
            }

            @Override
            public List<Portfolio3.DataBean> analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                List<Portfolio3.DataBean> portfolio3DetailBeanList;
                if(jsonObject.has("data")){
                    // A TypeToken supplies the generic List type, because a plain class literal
                    // cannot carry the element type.
                    portfolio3DetailBeanList = (List<Portfolio3.DataBean>)JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(),new TypeToken<List<Portfolio3.DataBean>>(){}.getType());
                }else{
                    portfolio3DetailBeanList = null;
                }
                return portfolio3DetailBeanList;
            }

            @Override
            public void onSuccess(List<Portfolio3.DataBean> result) {
                if (portfolioIvList.size() > 0 && isRefresh) {
                    portfolioIvList.clear();
                    mAdapter.notifyDataSetChanged();
                    isRefresh = false;
                }

                // Converted items are collected in their own list and appended in one addAll.
                List<PortfolioIv.PortfoliosBean> portfolioIvLists = new ArrayList<>();
                if (null != result && result.size() > 0) {
                    for (Portfolio3.DataBean bean : result) {
                        PortfolioIv.PortfoliosBean portfolioIvBean = new PortfolioIv.PortfoliosBean();
                        try {
                            Date date = v3DateFrom.parse(bean.getCreated_time());
                            portfolioIvBean.setTimestamp(date.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The v3 flag is what sends a tap on this item to
                        // Portfolio3DetailActivity.
                        portfolioIvBean.setV3(true);
                        portfolioIvBean.setId(bean.getId());
                        portfolioIvBean.setName(bean.getName());
                        portfolioIvBean.setKlass("--");
                        portfolioIvBean.setDate_from(bean.getCreated_time());
                        // Keeps the first 10 characters, which for a value in the created_time
                        // pattern is its yyyy-MM-dd part. A value of 10 characters or fewer leaves
                        // date_to unset.
                        if (bean.getLast_update().length() > 10) {
                            String date = bean.getLast_update().substring(0, 10);
                            portfolioIvBean.setDate_to(date);
                        }
                        portfolioIvBean.setStatus(3);
                        portfolioIvBean.setPdf(bean.getPdf_url());
                        portfolioIvBean.setPage_covers(bean.getPage_covers());
                        portfolioIvLists.add(portfolioIvBean);
                    }
                }
                portfolioIvList.addAll(portfolioIvLists);
                // This is the only place the list is sorted, so items appended by the first two
                // requests appear in arrival order until this point.
                handRsp();
            }
        });
    }

    /**
     * Sets up the title bar with the current child's name and an order-list shortcut, then wires
     * the list view, its footer and the adapter to portfolioIvList.
     */
    private void initAdapter() {
        title_bar.setTitle(act.getResources().getString(R.string.menu_school_portfolio));

        title_bar.setChildName(GlobalParams.currentChild.getFullname());
        title_bar.setCanSelectChild(true);
        title_bar.setRightAction(-1, R.string.portfolio_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, PortfolioOrderListActivity.class);
                startActivity(intent);
            }
        });

        // 1. set linearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 2. set listener
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        // 3. init footer view.
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        // 4. set adapter
        mAdapter = new Portfolio4Adapter(portfolioIvList);
        mRecyclerView.setIAdapter(mAdapter);
        mAdapter.setOnItemClick(new MyItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                // position 包含两个头部视图
                if (portfolioIvList.get(position - 2).isV3()) {
                    Intent intent1 = new Intent(act, Portfolio3DetailActivity.class);
                    intent1.putExtra("portfolio", (Parcelable) portfolioIvList.get(position - 2));
                    startActivity(intent1);
                } else if (portfolioIvList.get(position - 2).getStatus() == 0 || portfolioIvList.get(position - 2).getStatus() == 1) {
                    Log.i("portfolio4Activity","--->>> SlideJsWebViewActivity");
                    Intent intent2 = new Intent(act, PortfolioListActivity.class);
                    intent2.putExtra("portfolio", (Parcelable) portfolioIvList.get(position - 2));
                    intent2.putExtra("klass_id", portfolioIvList.get(position - 2).getKlass_id());
                    intent2.putExtra("style_id",portfolioIvList.get(position - 2).getStyle_id());
                    startActivity(intent2);
                }else {
                    Log.i("portfolio4Activity","--->>> Portfolio4DetailActivity");
                    Intent intent = new Intent(act, Portfolio4DetailActivity.class);
                    intent.putExtra("portfolio", (Parcelable) portfolioIvList.get(position - 2));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * On LOAD_NEXT_PAGE_DATA it advances page and restarts the whole chain. isRefresh is left
     * unchanged, so the new page is appended instead of replacing the list.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message)
        {
            if (message.what == LOAD_NEXT_PAGE_DATA) {
                page++;
                getPortfolioIvData();
            }
        }
    };


    @Override
    public void onLoadMore() {
        // 这个调用 上拉加载的时候执行
        loadMoreFooterView.setVisibility(View.VISIBLE);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        // Waits 1.5 s before the next page is loaded. Further load-more events during that time
        // do not queue another increment of the page counter.
        if (!handler.hasMessages(LOAD_NEXT_PAGE_DATA)) {
            handler.sendEmptyMessageDelayed(LOAD_NEXT_PAGE_DATA, 1500);
        }
    }

    /**
     * Message id shared by onLoadMore, which posts it, and handler, which consumes it.
     */
    private static final int LOAD_NEXT_PAGE_DATA = 1;

    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        isRefresh = true;
        page = 0;
        getPortfolioIvData();
    }

    @Override
    protected void onChildChanged() {
        super.onChildChanged();
        // Page is reset here, so after switching child the new child's data starts at the first
        // page.
        page = 0;
        // With isRefresh set, the previous child's items are cleared by the first successful
        // response for the new child.
        isRefresh = true;
        title_bar.setChildName(GlobalParams.currentChild.getFullname());
        getPortfolioIvData();
    }

    // 按时间倒序排列合并后的列表并刷新
    private void handRsp() {
        // Collections.sort is stable, so items with equal timestamps keep their append order:
        // first endpoint, then old, then v6.
        Collections.sort(portfolioIvList,comparator);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Orders items newest first by timestamp: for timestamps 2000 and 1000 it returns -1, putting
     * 2000 first. Comparing with < and > instead of subtracting avoids squeezing a long difference
     * into an int.
     */
    private Comparator<PortfolioIv.PortfoliosBean> comparator = new Comparator<PortfolioIv.PortfoliosBean>() {
        @Override
        public int compare(PortfolioIv.PortfoliosBean o1, PortfolioIv.PortfoliosBean o2) {
            long beforeTimestamp;
            long afterTimestamp;
            if(o1.getTimestamp() != 0){
                beforeTimestamp = o1.getTimestamp();
            }else{
                beforeTimestamp = 0;
            }

            if(o2.getTimestamp() != 0){
                afterTimestamp = o2.getTimestamp();
            }else{
                afterTimestamp = 0;
            }

            if(beforeTimestamp > afterTimestamp){
                return -1;
            }else if(beforeTimestamp < afterTimestamp) {
                return 1;
            }else{
                return 0;
            }
        }
    };
}
