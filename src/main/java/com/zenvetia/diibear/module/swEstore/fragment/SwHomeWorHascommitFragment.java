/*
 * Shows the user's finished homework as a paged, pull-to-refresh list of expandable course rows.
 * onBindFinish requests page 1 and builds the adapter over dataList. Each reply from the
 * finish_homework endpoint goes through showData, which clears old rows on refresh, and then
 * initData, which turns every content item into its own header row with one detail child.
 * Pull-to-refresh and LessonRefreshEvent reset page to 1 and replace the rows; load-more raises
 * page by one and appends. The adapter and the fragment share dataList, so rows appear only after
 * items are added to it and notifyDataSetChanged is called.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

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
import com.zenvetia.diibear.module.newestore.event.LessonRefreshEvent;
import com.zenvetia.diibear.module.swEstore.adapter.SwMyNewHomeWorkListAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwHomeWorHascommitFragment extends BaseFragment {
    /**
     * Holds the instance made by the latest newInstance call; each call overwrites it.
     */
    private static SwHomeWorHascommitFragment fragment;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Page number sent with the next request, starting at 1. Refresh resets it to 1 and load-more
     * raises it by one, so after two load-mores it is 3.
     */
    private int page = 1;
    private ArrayList<MyHomeworkData.FinishBean> list = new ArrayList<>();
    private SwMyNewHomeWorkListAdapter activityListAdapter;
    /**
     * Backing list handed to the adapter in initView. It is changed in place rather than replaced,
     * so the adapter keeps seeing the same list.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();

    public static SwHomeWorHascommitFragment newInstance() {
        fragment = new SwHomeWorHascommitFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_my_sw;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The request is issued before initView builds activityListAdapter and the refresh
        // listener, both of which the response callbacks use.
        getData(true);
        initView();
    }

    /**
     * isRefresh decides whether the reply replaces the rows (true) or is appended (false). page is
     * read when the request is built, so callers set it before calling.
     */
    private void  getData(boolean isRefresh){
        ArrayMap map = new ArrayMap();
        // The page goes out as a string, for example "2" for the second page.
        map.put("page",""+page);
        HttpManager.get("/api/courseact/app/finish_homework/", map, act, new HttpManager.OnResponse<MyHomeworkData>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }
            @Override
            public MyHomeworkData analyseResult(String result) {
                MyHomeworkData data = JsonUtils.fromJson(result,MyHomeworkData.class);
                return data;
            }

            @Override
            public void onSuccess(MyHomeworkData data) {
                if (data != null) {
                    showData(data,isRefresh);
                }else {
                    // A null reply leaves dataList as it was and only sets the empty layout on the
                    // adapter.
                    activityListAdapter.setEmptyView(getEmptyView());
                    activityListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both finish calls are made whichever gesture started the load, so the refresh
                // header and the load-more footer are each stopped.
                cancelLoadDialog();
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

        });
    }
    private void showData(MyHomeworkData data ,boolean isRefresh){
        ArrayList<MyHomeworkData.FinishBean> lessonListModels =new ArrayList<>();
        // On refresh the old rows are dropped before the new page's rows are built, so page 1
        // replaces everything. On load-more the existing rows stay and new ones are added after
        // them.
        if (isRefresh){
            list.clear();
            dataList.clear();
            // getFinish() is expected to be non-null, because addAll throws NullPointerException
            // on a null list.
            lessonListModels.addAll(data.getFinish());
            list.addAll(data.getFinish());
        }else {
            lessonListModels.addAll(data.getFinish());
        }
        initData(lessonListModels,isRefresh);
    }

    private void initView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        activityListAdapter = new SwMyNewHomeWorkListAdapter(dataList);
        rvList.setAdapter(activityListAdapter);
        rvList.setLayoutManager(manager);
        activityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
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
     * The parameter dataList hides the field, so the field is reached as
     * SwHomeWorHascommitFragment.this.dataList. Each content item becomes one header row: a course
     * with three items gives three headers, each holding one detail sub-item with a single lesson.
     */
    private void initData(ArrayList<MyHomeworkData.FinishBean> dataList, boolean isRefresh) {
        if (dataList != null) {
            // An empty first page shows the empty layout. An empty later page adds nothing and
            // keeps the current rows.
            if (dataList.size() <= 0 && isRefresh){
                activityListAdapter.setEmptyView(getEmptyView());
                activityListAdapter.notifyDataSetChanged();
                return;
            }
            for (MyHomeworkData.FinishBean bean : dataList){
                ArrayList<MyHomeworkData.FinishBean.ContentBean> beans = bean.getContent();
                if (beans!=null){
                    for (MyHomeworkData.FinishBean.ContentBean contentBean :beans){
                        MyHomeWorkHeadBean headBean1 = new MyHomeWorkHeadBean();
                        headBean1.setCourse_name(bean.getCourse_name());
                        // This is a one-element list, so the loop below runs once and stamps the
                        // content item itself with its course id, course name and status.
                        ArrayList<MyHomeworkData.FinishBean.ContentBean> bean1 =new ArrayList<>();
                        bean1.add(contentBean);
                        MyHomeworkDetailBean homeworkDetailBean=new MyHomeworkDetailBean();

                        for (MyHomeworkData.FinishBean.ContentBean bean2 : bean1){
                            bean2.setCourse_id(bean.getCourse_id());
                            bean2.setCourse_name(bean.getCourse_name());
                            // Status 1 marks the lesson as finished; the uncommitted list sets 0.
                            bean2.setWork_status(1);

                        }
                        homeworkDetailBean.setLesssons(bean1);
                        homeworkDetailBean.setCourse_id(bean.getCourse_id());
                        homeworkDetailBean.setCourse_name(bean.getCourse_name());
                        // The detail is the header's only child, which expandAll later opens.
                        headBean1.addSubItem(homeworkDetailBean);

                        SwHomeWorHascommitFragment.this.dataList.add(headBean1);
                    }

                }

                // Runs once per course after that course's rows are added. expandAll opens every
                // header, so lessons show without a tap.
                activityListAdapter.notifyDataSetChanged();
                activityListAdapter.expandAll();
            }

        }
    }

    private View getEmptyView() {
        // Inflated with no parent, so each call makes a fresh view.
        return LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
    }

    /**
     * Delivered on the main thread, so a refresh started from elsewhere can touch the views; it
     * reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(LessonRefreshEvent event) {
        page = 1;
        this.getData(true);
    }
}
