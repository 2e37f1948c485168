/*
 * Shows a pull-to-refresh list of assessment terms for the currently selected child and opens the
 * statistics screen for a tapped term. On start and whenever the child changes, the first page is
 * requested; pulling down requests it again, and pulling up follows the next-page URL kept from
 * the last response. Every response goes through handleResult, which stores that response as the
 * paging state, ends the refresh spinner and either replaces or extends the list the adapter
 * reads.
 */
package com.zenvetia.diibear.module.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.TermInfo;
import com.zenvetia.diibear.module.assessment.adapter.TermAdapter;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

public class AssessmentActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.lvClassName)
    PullToRefreshListView lvClassName;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * The adapter is built on this same list instance, so clearing or adding here and then calling
     * notifyDataSetChanged is how rows change on screen.
     */
    private ArrayList<TermInfo.ResultsBean> termList;
    private TermAdapter termAdapter;
    /**
     * Last response received; its next URL drives pull-up paging, and it is null until the first
     * response arrives.
     */
    private TermInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assessment;
    }

    @Override
    protected void onBindFinish() {
        Log.i("AssessmentActivity", "--->>> AssessmentActivity------------");
        termList = new ArrayList<>();
        termAdapter = new TermAdapter(termList);
        // BOTH enables pull-down (reload) and pull-up (next page) gestures on the list.
        lvClassName.setMode(PullToRefreshBase.Mode.BOTH);
        lvClassName.setEmptyView(tvNoData);
        initTitle();
        lvClassName.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position > 0) {
                    // position 0 is the refresh header, so data index is position - 1
                    TermInfo.ResultsBean bean = termList.get(position - 1);
                    // The tapped term goes to SubjectStatisticsActivity as a Parcelable under the
                    // key "bean".
                    Bundle extras = new Bundle();
                    extras.putParcelable("bean", bean);
                    Intent intent = new Intent(act, SubjectStatisticsActivity.class);
                    intent.putExtras(extras);
                    Log.i("AssessmentActivity", "--->>> lvClassName.setOnItemClickListener " + "position = " + position);
                    startActivity(intent);
                }
            }
        });
        lvClassName.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from the first page; old rows are only cleared once a
                // response arrives, so a failed request leaves them on screen.
                getTermInfo(true);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // With no response yet or no next URL there is nothing more to load; the spinner
                // is stopped, and the call is deferred with post so it runs after this callback
                // returns.
                if (info == null || TextUtils.isEmpty(info.getNext())) {
                    lvClassName.post(new Runnable() {
                        @Override
                        public void run() {
                            lvClassName.onRefreshComplete();
                        }
                    });
                    return;
                }
                getTermViaNext();
            }
        });
        lvClassName.setAdapter(termAdapter);
        getData();
    }

    private void initTitle() {
        titleBar.setTitle(R.string.menu_school_assessment);
        // Reads the current child and user from global state, so both must be set before this
        // screen opens.
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        titleBar.setChildren(GlobalParams.currentUser.getChildren());
        titleBar.setCanSelectChild(true);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onChildChanged() {
        termList.clear();
        termAdapter.notifyDataSetChanged();
        getData();
    }

    private void getData() {
        // When offline, only a toast is shown and no request is made, so the list keeps its
        // current contents.
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        // The blocking load dialog is shown only on this path; pull gestures rely on the list's
        // own spinner.
        showLoadDialog();
        getTermInfo(true);
    }

    private void getTermInfo(final boolean isPullDown) {
        // The request is scoped to the selected child's id, so a child change needs a new request
        // rather than a filter on loaded rows.
        String url = "/api/assessmentnames/?student_id=" + GlobalParams.currentChild.getId();
        HttpManager.get(url, this, new HttpManager.OnResponse<TermInfo>() {
            @Override
            public void onFailed(int code, String msg, String url) {
                // On failure both the load dialog and the refresh spinner are ended; the list and
                // the paging state stay unchanged.
                super.onFailed(code, msg, url);
                cancelLoadDialog();
                lvClassName.onRefreshComplete();
            }

            @Override
            public TermInfo analyseResult(String source) {
                LogUtils.d(source);
                return JsonUtils.fromJson(source, TermInfo.class);
            }

            @Override
            public void onSuccess(TermInfo data) {
                cancelLoadDialog();
                handleResult(data, isPullDown);
            }
        });
    }

    private void getTermViaNext() {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            lvClassName.post(new Runnable() {
                @Override
                public void run() {
                    lvClassName.onRefreshComplete();
                }
            });
            return;
        }

        // The next URL from the previous response is used as it stands, query string included.
        HttpManager.get(info.getNext(), this, new HttpManager.OnResponse<TermInfo>() {
            @Override
            public void onFailed(int code, String msg, String url) {
                super.onFailed(code, msg, url);
                cancelLoadDialog();
                lvClassName.onRefreshComplete();
            }

            @Override
            public TermInfo analyseResult(String source) {
                return JsonUtils.fromJson(source, TermInfo.class);
            }

            @Override
            public void onSuccess(TermInfo data) {
                cancelLoadDialog();
                // false makes handleResult append, so the new page's rows follow the rows already
                // shown.
                handleResult(data, false);
            }
        });
    }


    /**
     * Example: page one gives 10 terms with a next URL; a pull-up appends page two for 20 rows; a
     * pull-down then clears and shows the fresh 10.
     */
    private synchronized void handleResult(TermInfo data, boolean isPullDown) {
        // The paging state is replaced even with a null response, which leaves pull-up with
        // nothing to follow until a later request succeeds.
        this.info = data;
        lvClassName.onRefreshComplete();
        // Clearing comes before the null check, so a null result on a pull-down or first load
        // leaves the list empty and shows the empty view.
        if (isPullDown) termList.clear();
        if (data != null) {
            termList.addAll(data.getResults());
            termAdapter.notifyDataSetChanged();
        }
    }
}
