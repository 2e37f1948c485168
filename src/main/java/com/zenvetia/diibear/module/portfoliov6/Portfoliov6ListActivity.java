/*
 * Lists the current child's portfolio templates and sends each tap to a display or an edit screen.
 * Every resume or child switch clears portfolioIvList, notifies the adapter and calls
 * getPortfolioIvData. That method GETs the template endpoint for the child id, stamps each
 * returned item with the response's class id and name, and appends the items. The adapter is built
 * in initAdapter from onBindFinish and holds the same list instance, so onResume and the response
 * callbacks depend on that setup having run. The isRefresh flag is raised before a reload and
 * lowered when the request completes or fails.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.model.portfoliov6.PortfolioV6list;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfoliov6.adapter.PortfolioV6ListAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.recyclerview.LoadMoreFooterView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Portfoliov6ListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    IRecyclerView mRecyclerView;
    @BindView(R.id.title_bar_main)
    TitleBar title_bar;

    /**
     * Taken from the IRecyclerView in initAdapter; both response paths set it to GONE so no
     * load-more footer stays on screen.
     */
    private LoadMoreFooterView loadMoreFooterView;

    private PortfolioV6ListAdapter mAdapter;

    /**
     * The same list instance is handed to PortfolioV6ListAdapter, so any change here needs
     * notifyDataSetChanged to reach the screen.
     */
    private List<PortfolioV6list.DataBean> portfolioIvList = new ArrayList<>();

    private boolean b_bootPage = false;
    private boolean isRefresh;
    private SimpleDateFormat oldDateFrom = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat newDateFrom = new SimpleDateFormat("yyyy/MM/dd");
    private SimpleDateFormat v3DateFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private int page = 0;
    private static final int LOAD_NEXT_PAGE_DATA = 1;
    /**
     * Orders portfolios newest first: a larger timestamp returns -1 and so sorts earlier; for
     * timestamps 200 and 100 the 200 entry comes first, and equal timestamps return 0.
     */
    private Comparator<PortfolioIv.PortfoliosBean> comparator = new Comparator<PortfolioIv.PortfoliosBean>() {
        @Override
        public int compare(PortfolioIv.PortfoliosBean o1, PortfolioIv.PortfoliosBean o2) {
            long time1, time2;
            time1 = o1.getTimestamp() != 0 ? o1.getTimestamp() : 0;
            time2 = o2.getTimestamp() != 0 ? o2.getTimestamp() : 0;
            if (time1 > time2)
                return -1;
            else if (time1 < time2)
                return 1;
            else
                return 0;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfoliov6_list;
    }

    /**
     * On LOAD_NEXT_PAGE_DATA it advances page and issues another template request; other message
     * codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_NEXT_PAGE_DATA) {
                page++;
                getPortfolioIvData();
            }
        }
    };

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Reads the SHARE_BOOT_PAGE flag, defaulting to false when it was never stored.
        b_bootPage = SharePrefUtils.getBoolean(SHARE_BOOT_PAGE, false);
        initAdapter();
    }

    public static final String SHARE_BOOT_PAGE = "share_boot_page";

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing before the request matters because onSuccess appends; without it, each return
        // to this screen would show the templates twice.
        isRefresh = true;
        portfolioIvList.clear();
        mAdapter.notifyDataSetChanged();
        showLoadDialog();
        getPortfolioIvData();
    }

    private void getPortfolioIvData() {
         String url = "/api/portfoliov6/parent/student/template/";
        Log.i("dev protfo", "--->>> url = " + url);
        ArrayMap<String, String> map = new ArrayMap<>();
        // Concatenating with "" turns the child id into the string the query map needs; this
        // assumes GlobalParams.currentChild is set.
        map.put("student_id", GlobalParams.currentChild.getId() + "");
        HttpManager.get(url, map, Portfoliov6ListActivity.this, new HttpManager.OnResponse<PortfolioV6list>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Completion hides the footer, stops the pull-to-refresh spinner and closes the
                // dialog opened in onResume.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                loadMoreFooterView.setVisibility(View.GONE);
                mRecyclerView.setRefreshing(false);
                isRefresh = false;
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int status, String msg, String response) {
                super.onFailed(status, msg, response);
                mRecyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                loadMoreFooterView.setVisibility(View.GONE);
                isRefresh = false;
                showToast("暂无数据");
            }

            @Override
            public void onErrorMsgBody(String msgBody) {
                super.onErrorMsgBody(msgBody);
            }

            @Override
            public PortfolioV6list analyseResult(String json) {
                return JsonUtils.fromJson(json, PortfolioV6list.class);
            }

            @Override
            public void onSuccess(PortfolioV6list portfolios) {
                // When items are already listed, the refresh flag is simply lowered; nothing else
                // happens on this branch.
                if (portfolioIvList.size() > 0) {
                    if (isRefresh) {
                        isRefresh = false;
                    }
                }
                // A null body, null data or empty data all lead to the same no-data toast and
                // leave the list as it was.
                if (portfolios != null && portfolios.getData() != null && !portfolios.getData().isEmpty()) {
                    for(int i=0;i<portfolios.getData().size();i++) {
                        PortfolioV6list.DataBean item = portfolios.getData().get(i);
                        // The response carries one class at top level, so each item gets its id
                        // and name; with klass_id 12, every item ends up with klass 12, which the
                        // click handler later passes on.
                        if (portfolios.getKlass() != null) {
                            item.setKlass_id(portfolios.getKlass().getKlass_id());
                            item.setKlass_name(portfolios.getKlass().getKlass_name());
                        }
                    }
                    // Appends instead of replacing, which relies on callers clearing the list
                    // first, as onResume and onChildChanged do.
                    portfolioIvList.addAll(portfolios.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast("暂无数据");
                }
            }
        });
    }

    private void initAdapter() {
        title_bar.setTitle(act.getResources().getString(R.string.menu_school_portfolio));
        title_bar.setChildName(GlobalParams.currentChild.getFullname());
        title_bar.setCanSelectChild(true);

        LinearLayoutManager manager = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL));
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();

        mAdapter = new PortfolioV6ListAdapter(portfolioIvList);
        mRecyclerView.setIAdapter(mAdapter);

        mAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter positions are two ahead of list indexes here, so position 2 maps to
                // portfolioIvList index 0.
                final PortfolioV6list.DataBean item = portfolioIvList.get(position - 2);
                // Only type 0 items react to taps; taps on items of any other type do nothing.
                if (item.getType() == 0) {
                    // Status 4 opens the read-only display with the item's PDF URL; any other
                    // status opens the editor without it.
                    if (item.getStatus()  == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("klass", item.getKlass_id());
                        bundle.putInt("id", item.getId());
                        bundle.putString("title", item.getName());
                        bundle.putString("pdf_url", item.getPdf_url());
                        // The child id is cast to int so it fits Bundle.putInt.
                        bundle.putInt("studentId", (int) GlobalParams.currentChild.getId());
                        openActivity(Portfoliov6DisplayActivity.class,bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("klass", item.getKlass_id());
                        bundle.putInt("id", item.getId());
                        bundle.putString("title", item.getName());
                        bundle.putInt("studentId", (int) GlobalParams.currentChild.getId());
                        openActivity(Portfoliov6EditActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected void onChildChanged() {
        super.onChildChanged();

        // Switching child updates the title's name and reloads the list for the new child, without
        // the load dialog that onResume shows.
        isRefresh = true;
        title_bar.setChildName(GlobalParams.currentChild.getFullname());
        portfolioIvList.clear();
        mAdapter.notifyDataSetChanged();
        getPortfolioIvData();
    }
}
