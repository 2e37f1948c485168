/*
 * Shows a paged list of unfinished homework, grouped by course. onBindFinish requests page 1 and
 * then builds the adapter over dataList. showData and initData turn each response into one
 * expandable course header per course. Each header has one child that holds that course's lessons,
 * all stamped with work status 0. Pull-to-refresh and a LessonRefreshEvent both set page back to 1
 * and clear the lists before refilling them; load-more increments page and appends. onCompleted
 * closes the loading dialog and both refresh-layout spinners.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.MyHomeWorkHeadBean;
import com.zenvetia.diibear.model.model.MyHomeworkData;
import com.zenvetia.diibear.model.model.MyHomeworkDetailBean;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.adapter.MyNewHomeWorkListAdapter;
import com.zenvetia.diibear.module.newestore.event.LessonRefreshEvent;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWorkUncommitFragment extends BaseFragment{
    /**
     * newInstance overwrites this static reference on each call, so it holds the most recently
     * created instance.
     */
    private static HomeWorkUncommitFragment fragment;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    private MyNewHomeWorkListAdapter activityListAdapter;
    /**
     * Course entries from the most recent refresh response; showData clears and refills this list
     * when isRefresh is true.
     */
    private ArrayList<MyHomeworkData.NotFinishBean> list = new ArrayList<>();


    /**
     * 1-based page number sent as the "page" query parameter; it is reset to 1 on refresh and
     * incremented before each load-more.
     */
    private int page = 1;//页码

    /**
     * The adapter's backing list, passed to it in initView. It holds MyHomeWorkHeadBean rows with
     * their expandable children, so clearing it or adding to it changes what the RecyclerView
     * shows after notifyDataSetChanged.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_my;
    }

    public static HomeWorkUncommitFragment newInstance() {
        fragment = new HomeWorkUncommitFragment();
        return fragment;
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        getData(true);
        initView();
    }


    /**
     * Requests the current page of unfinished homework. page is read when the request map is
     * built, so callers must set it first. isRefresh is passed on to showData to choose between
     * replacing and appending.
     */
    private void getData(final boolean isRefresh) {
        ArrayMap<String,String> map = new ArrayMap<>();
        // The page number is sent as a string; page 3 becomes "3".
        map.put("page",page+"");
        HttpManager.get("/api/courseact/app/not_finish_homework/",map,act,new HttpManager.OnResponse<MyHomeworkData>(){
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public MyHomeworkData analyseResult(String json) {
                return JsonUtils.fromJson(json, MyHomeworkData.class);
            }

            @Override
            public void onSuccess(MyHomeworkData t) {
                // A null parse result skips showData and attaches the empty layout instead; rows
                // already in dataList are left as they are.
                if (t != null){
                    showData(t, isRefresh);
                }else {
                    activityListAdapter.setEmptyView(getEmptyView());
                    activityListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // Both spinners are finished whether the call came from a refresh or a load-more,
                // so whichever gesture started it stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * The local list passes this page's courses to initData. On refresh, the retained list and
     * dataList are cleared first, so the new page replaces the old rows instead of following them.
     */
    private void showData(MyHomeworkData t, boolean isRefresh) {
        ArrayList<MyHomeworkData.NotFinishBean> list = new ArrayList<>();
        if (isRefresh){
            this.list.clear();
            dataList.clear();;
            list.addAll(t.getNot_finish());
            this.list.addAll(t.getNot_finish());
        }else {
            list.addAll(t.getNot_finish());
        }
        initData(list,isRefresh);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        activityListAdapter = new MyNewHomeWorkListAdapter(dataList);
        rvList.setAdapter(activityListAdapter);
        rvList.setLayoutManager(manager);
        activityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Pull-down resets to page 1 and replaces the rows; pull-up advances the page and appends.
        // For example, after two load-mores page is 3, and a refresh sets it back to 1.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                getData(false);
            }
        });
    }

    /**
     * Each course becomes a header row. Every lesson in the course gets the course id, the course
     * name and work status 0, and the lessons go into one MyHomeworkDetailBean added as the
     * header's child. An empty list on refresh shows the empty view and adds nothing. An empty
     * list on load-more adds nothing and keeps the existing rows. A course with null content still
     * gets a header, but with no child.
     */
    private void initData(ArrayList<MyHomeworkData.NotFinishBean> list, boolean isRefresh) {
        if (list != null) {
            if (list.size() <= 0 && isRefresh){
                activityListAdapter.setEmptyView(getEmptyView());
                activityListAdapter.notifyDataSetChanged();
                return;
            }
            for (MyHomeworkData.NotFinishBean bean : list) {
                MyHomeWorkHeadBean headBean = new MyHomeWorkHeadBean();
                headBean.setCourse_name(bean.getCourse_name());
                ArrayList<MyHomeworkData.FinishBean.ContentBean> beans = bean.getContent();
                if (beans != null){

                    MyHomeworkDetailBean bean1 = new MyHomeworkDetailBean();
                    for(MyHomeworkData.FinishBean.ContentBean contentBean:beans) {
                        contentBean.setCourse_id(bean.getCourse_id());
                        contentBean.setCourse_name(bean.getCourse_name());
                        //未完成

                        contentBean.setWork_status(0);
                    }
                    bean1.setLesssons(beans);
                    bean1.setCourse_id(bean.getCourse_id());
                    bean1.setCourse_name(bean.getCourse_name());
                    headBean.addSubItem(bean1);
                }
                dataList.add(headBean);
                // The adapter is notified and all groups are expanded after each header is added,
                // so every course appears with its lessons already open.
                activityListAdapter.notifyDataSetChanged();
                activityListAdapter.expandAll();
            }
        }
    }

    private View getEmptyView() {
        // Inflated with no parent, so the empty layout's root layout params are not resolved
        // against a container.
        return LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
    }

    /**
     * A LessonRefreshEvent reloads the list from page 1, so a later load-more continues from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(LessonRefreshEvent event) {
        page = 1;
        getData(true);
    }


}
