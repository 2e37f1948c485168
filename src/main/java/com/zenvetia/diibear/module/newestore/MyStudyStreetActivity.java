/*
 * Shows a fixed five-row summary of the user's records, with a label, icon and count on each row,
 * and opens a detail list when a row is tapped. onBindFinish wraps dataList in the adapter and
 * fills the five rows from two parallel resource arrays. onResume fetches the summary from the
 * server each time the screen comes back. The response is kept in streetGetDataBean, which two
 * parts share: setDataCount writes the five counts into the rows, and the click handler uses each
 * row's status index to pick the list to pass on. Taps are ignored until a response has arrived.
 */
package com.zenvetia.diibear.module.newestore;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.MyStreetModelBean;
import com.zenvetia.diibear.model.model.StreetGetDataBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyStreetListAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

public class MyStudyStreetActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * After initDefaultData this holds exactly five rows; setDataCount indexes 0 to 4 directly, so
     * the rows must exist before any response is handled.
     */
    private ArrayList<MyStreetModelBean> dataList = new ArrayList<>();
    private MyStreetListAdapter myStreetListAdapter;
    /**
     * Last successful response. It is null until the first request succeeds and is replaced on
     * every later success.
     */
    private StreetGetDataBean streetGetDataBean;
    /**
     * nameArray and iconArray are parallel: index i of each describes the same row, and i also
     * becomes that row's status. Both must keep the same length and order as the switch in the
     * click handler and the get(0)..get(4) calls in setDataCount.
     */
    private int[] nameArray = new int[]{R.string.string_finish_data,R.string.string_create_activity_data,
            R.string.string_join_data,R.string.string_vol_data,R.string.string_apply_data};
    private int[] iconArray = new int[]{R.drawable.icon_finish_data,R.drawable.icon_create_activity_data,
            R.drawable.icon_join_data,R.drawable.icon_vol_data,R.drawable.icon_apply_data};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_study_street;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(R.string.tab_street_record);
        initRecycle();
        // Rows are added to the same list the adapter already wraps, so they show without building
        // a new adapter.
        initDefaultData();
    }

    private void initRecycle(){
        myStreetListAdapter = new MyStreetListAdapter(R.layout.item_mystreet_list,dataList,act);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(myStreetListAdapter);
        myStreetListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // There is nothing to pass yet, so taps before the first response do nothing.
                if(streetGetDataBean == null)
                    return;
                // A raw list so that any of the five typed lists can be copied in. When the server
                // list is null or empty, an empty list is sent, so the detail screen always gets a
                // non-null list.
                ArrayList data = new ArrayList<>();
                // Status equals the row's index from initDefaultData. For example, tapping the
                // third row (status 2) sends the join list with the join title.
                switch (dataList.get(position).getStatus()){
                    case 0:
                        if(streetGetDataBean.getData().getFinish_data() != null && streetGetDataBean.getData().getFinish_data().size() > 0){
                            data.addAll(streetGetDataBean.getData().getFinish_data());
                        }
                        Bundle bundle = new Bundle();
                        // "name" carries a string resource id, not the text itself; "dataList"
                        // carries the copied records.
                        bundle.putInt("name",R.string.string_finish_data);
                        bundle.putParcelableArrayList("dataList",data);
                        openActivity(StreetLookListActivity.class,bundle);
                        break;
                    case 1:
                        if(streetGetDataBean.getData().getCreate_activity_data() != null && streetGetDataBean.getData().getCreate_activity_data().size() > 0){
                            data.addAll(streetGetDataBean.getData().getCreate_activity_data());
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("name",R.string.string_create_activity_data);
                        bundle2.putParcelableArrayList("dataList",data);
                        openActivity(StreetLookListActivity.class,bundle2);
                        break;
                    case 2:
                        if(streetGetDataBean.getData().getJoin_data() != null && streetGetDataBean.getData().getJoin_data().size() > 0){
                            data.addAll(streetGetDataBean.getData().getJoin_data());
                        }
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("name",R.string.string_join_data);
                        bundle3.putParcelableArrayList("dataList",data);
                        openActivity(StreetLookListActivity.class,bundle3);
                        break;
                    case 3:
                        if(streetGetDataBean.getData().getVol_data() != null && streetGetDataBean.getData().getVol_data().size() > 0){
                            data.addAll(streetGetDataBean.getData().getVol_data());
                        }
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("name",R.string.string_vol_data);
                        bundle4.putParcelableArrayList("dataList",data);
                        openActivity(StreetLookListActivity.class,bundle4);
                        break;
                    case 4:
                        if(streetGetDataBean.getData().getApply_data() != null && streetGetDataBean.getData().getApply_data().size() > 0){
                            data.addAll(streetGetDataBean.getData().getApply_data());
                        }
                        Bundle bundle5 = new Bundle();
                        bundle5.putInt("name",R.string.string_apply_data);
                        bundle5.putParcelableArrayList("dataList",data);
                        openActivity(StreetLookListActivity.class,bundle5);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen returns to the foreground, so counts changed on other
        // screens show up.
        getData();
    }

    private void initDefaultData(){
        for(int i = 0;i < nameArray.length;i++){
            MyStreetModelBean myStreetModelBean = new MyStreetModelBean();
            myStreetModelBean.setName(nameArray[i]);
            myStreetModelBean.setIvSrc(iconArray[i]);
            myStreetModelBean.setStatus(i);
            dataList.add(myStreetModelBean);
        }
    }

    private void getData(){
        // The dialog shown here is closed in onCompleted below.
        showLoadDialog();
        HttpManager.get("/api/courseact/app/my_experience/", act, new HttpManager.OnResponse<StreetGetDataBean>() {
            @Override
            public StreetGetDataBean analyseResult(String result) {
                return JsonUtils.fromJson(result,StreetGetDataBean.class);
            }

            @Override
            public void onSuccess(StreetGetDataBean result) {
                // Stored before setDataCount so the counts and later taps read the same response.
                streetGetDataBean = result;
                setDataCount();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void setDataCount(){
        if(streetGetDataBean == null)
            return;
        // Row index matches status order: 0 finish, 1 create activity, 2 join, 3 vol, 4 apply.
        dataList.get(0).setCount(streetGetDataBean.getData().getFinish_num());
        dataList.get(1).setCount(streetGetDataBean.getData().getCreate_activity_num());
        dataList.get(2).setCount(streetGetDataBean.getData().getJoin_num());
        dataList.get(3).setCount(streetGetDataBean.getData().getVol_num());
        dataList.get(4).setCount(streetGetDataBean.getData().getApply_num());
        // One refresh of the whole list after all five counts are written.
        myStreetListAdapter.notifyDataSetChanged();
    }
}
