/*
 * Lists activity messages fetched from the server and opens a detail screen for the tapped one.
 * onBindFinish sets the title, builds the RecyclerView around the detailList field, then starts
 * the request. The HTTP callback refills that same list in place through showData, and the adapter
 * displays it. A row's is_app value picks the detail screen to open, and an empty result swaps in
 * an empty-state view.
 */
package com.zenvetia.diibear.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.ActivityMessageBean;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.ActivityMessageAdapter;
import com.zenvetia.diibear.module.newestore.EventApplicationDetailActivity;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.module.newestore.StudyActDetailActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

/*
 * 活动消息
 * */
public class ActivityMessageActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.b_back)
    ImageButton bBack;
    private ActivityMessageAdapter activityMessageAdapter;
    /**
     * Backing list shared with the adapter: it is passed to the adapter when the adapter is built
     * and later refilled in place. Reassigning it would leave the adapter showing the old list
     * object.
     */
    private List<ActivityMessageBean.DataBean> detailList = new ArrayList<>();
    @BindView(R.id.t_service)
    CustomerTextView tService;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        tService.setText("活动消息");
        // The adapter is built before the request starts, so showData always has an adapter to
        // notify.
        initRecycle();
        getDataList();
    }


    @OnClick({R.id.b_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                finish();
                break;
        }
    }
    private void initRecycle() {
        activityMessageAdapter = new ActivityMessageAdapter(R.layout.my_activity_message_list_item, detailList, this);
        rvList.setLayoutManager(new LinearLayoutManager(act, RecyclerView.VERTICAL, false));
        rvList.setNestedScrollingEnabled(false);
        activityMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // is_app 0 opens the event application detail with the row id, and 1 opens the
                // study activity detail with the id and is_app. Any other value makes the tap do
                // nothing.
                if(detailList.get(position).getIs_app() == 0) {
                    Intent intent = new Intent(act, EventApplicationDetailActivity.class);
                    intent.putExtra("id", detailList.get(position).getId());
                    startActivity(intent);
                }else if(detailList.get(position).getIs_app() == 1) {
                    Intent intent = new Intent(act, StudyActDetailActivity.class);
                    intent.putExtra("id", detailList.get(position).getId());
                    intent.putExtra("is_app", detailList.get(position).getIs_app());
                    startActivity(intent);
                }
            }
        });

        rvList.setAdapter(activityMessageAdapter);
    }

    private void judgeIntent(LessonModel lessonModel) {
        Intent intent1 = null;
        // kind selects the lesson screen: 3 opens LessonDetailActivity, 1 opens
        // LessonDetail2Activity and 2 opens LessonDetail3Activity, each receiving the whole model
        // under "lesson". Other kinds start nothing.
        if (lessonModel.getKind() == 3) {
            intent1 = new Intent(act, LessonDetailActivity.class);
            intent1.putExtra("lesson",  lessonModel);
            startActivity(intent1);
        } else if (lessonModel.getKind() == 1) {
            intent1 = new Intent(act, LessonDetail2Activity.class);
            intent1.putExtra("lesson",  lessonModel);
            startActivity(intent1);
        }else if (lessonModel.getKind() == 2) {
            intent1 = new Intent(act, LessonDetail3Activity.class);
            intent1.putExtra("lesson",  lessonModel);
            startActivity(intent1);
        }

    }

    /**
     * 获取列表
     */
    private void getDataList() {
        HttpManager.get("/api/courseact/app/activity_message/", null, act, new HttpManager.OnResponse<ActivityMessageBean>() {
            @Override
            public void onStart()
            {
                super.onStart();
                // The loading dialog shown here is closed in both onFailed and onCompleted, so it
                // is dismissed however the request ends.
                showLoadDialog();
            }

            @Override
            public ActivityMessageBean analyseResult(String result) {
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(result).getAsJsonObject();
                // Only a body whose top-level status is the integer 1 is mapped to a bean. Any
                // other status, or a missing status field, yields null.
                if (object.has("status") && (object.get("status").getAsInt() == 1))
                    return JsonUtils.fromJson(result, ActivityMessageBean.class);
                return null;
            }

            @Override
            public void onSuccess(ActivityMessageBean dataBean) {
                // A null bean leaves the current list and its rows untouched instead of clearing
                // them.
                if (dataBean != null) {
                    showData(dataBean);
                }
            }

            @Override
            public void onFailed(int status, String msg, String url) {
                super.onFailed(status,msg,url);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }


        });
    }
    private void showData(ActivityMessageBean dataList) {
        // Clearing before adding replaces the rows rather than appending, so repeated loads never
        // duplicate entries. A null data array leaves the list empty.
        detailList.clear();

        List<ActivityMessageBean.DataBean> data = dataList.getData();
        if( data != null) {
            detailList.addAll(data);
        }
        activityMessageAdapter.notifyDataSetChanged();

        // With zero rows the empty view is attached and the adapter is notified again, so that
        // view is drawn in place of the list.
        if (detailList != null && detailList.isEmpty()) {
            activityMessageAdapter.setEmptyView(getEmptyView());
            activityMessageAdapter.notifyDataSetChanged();

        }
    }
    /**
     * 获取空界面
     */
    private View getEmptyView() {
        // Inflated with no parent, so the adapter supplies its layout params when it attaches the
        // view.
        View emptyView = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        TextView emptyTV = (TextView) emptyView.findViewById(R.id.tv_empty);

        return emptyView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the b_back click handler for this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_activity;
    }
}
