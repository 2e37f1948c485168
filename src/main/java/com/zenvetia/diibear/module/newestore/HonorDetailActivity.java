/*
 * Shows one medal's details. The header is filled from the extras HonorActivity sets: position,
 * name, earned flag, and finished and total course counts. The courses behind the medal are then
 * fetched with a POST of the medal id. Each course row opens one of three lesson screens, chosen
 * by its kind.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.zenvetia.diibear.model.model.HonorDetailBean;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.HonorDetailAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class HonorDetailActivity extends BaseActivity {
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.im_head_honor_image)
    ImageView imHeadHonorImage;
    @BindView(R.id.tv_honor_status)
    TextView tvHonorStatus;
    @BindView(R.id.tv_honor_style)
    TextView tvHonorStyle;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.has_had)
    TextView hasHad;


    private HonorDetailAdapter pointExchangeAdapter;
    private List<HonorDetailBean.CourseListBean> detailList = new ArrayList<>();
    /**
     * Detail-sized images in the same order as HonorActivity's arrays; the position extra picks
     * the entry, so it must be between 0 and 5.
     */
    private int[] dark = {R.drawable.honor_01_detail_dark, R.drawable.honor_02_detail_dark, R.drawable.honor_03_detail_dark,
            R.drawable.honor_04_detail_dark, R.drawable.honor_05_detail_dark, R.drawable.honor_feture};
    private int[] light = {R.drawable.honor_01_detail_light, R.drawable.honor_02_detail_light, R.drawable.honor_03_detail_light,
            R.drawable.honor_04_detail_light, R.drawable.honor_05_detail_light, R.drawable.honor_feture};


    /**
     * Copied from the intent in onBindFinish; each falls back to 0 when its extra is absent.
     */
    private int position = 0;
    private int isGet = 0;
    private int finishNum = 0;
    private int allNum = 0;


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        position = getIntent().getIntExtra("honorPosition", 0);
        tService.setText(getIntent().getStringExtra("honorName"));

        isGet = getIntent().getIntExtra("isGet", 0);
        finishNum = getIntent().getIntExtra("finishNum", 0);
        allNum = getIntent().getIntExtra("allNum", 0);
        // Only 1 counts as earned. Any other value, including the default 0, shows the dark image
        // and the courses left; for example, allNum 5 and finishNum 2 give "还需完成3个课程".
        if (isGet == 1) {
            imHeadHonorImage.setImageResource(light[position]);
            tvHonorStatus.setText("恭喜，获得" + getIntent().getStringExtra("honorName") + "勋章!");
        } else {
            imHeadHonorImage.setImageResource(dark[position]);
            tvHonorStatus.setText("还需完成" + (allNum - finishNum) + "个课程");
        }
        tvHonorStyle.setText("完成以下课程，可以获得\"" + getIntent().getStringExtra("honorName") + "\"勋章");
        // With finishNum 2 and allNum 5, the bar shows 2 of 5 and the text "2/5个课程". ProgressBar
        // clamps setProgress to the max it holds at that moment, and allNum is applied only on the
        // next line.
        pbProgress.setProgress(finishNum);
        pbProgress.setMax(allNum);
        hasHad.setText(finishNum + "/" + allNum + "个课程");

        // The adapter is created before the request, so that showData's notifyDataSetChanged has
        // something to refresh.
        initRecycle();
        getDataList();

    }

    @OnClick({R.id.b_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
        }
    }

    private void initRecycle() {
        pointExchangeAdapter = new HonorDetailAdapter(R.layout.item_honor_detail, detailList, this);
        rvList.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        rvList.setNestedScrollingEnabled(false);
        pointExchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only kind, course id and course name are copied, and that is all the lesson
                // screens receive from this list.
                LessonModel lessonModel = new LessonModel();
                // Reads detailList directly; it is the list the adapter displays, so the position
                // matches the tapped row.
                lessonModel.setKind(detailList.get(position).getKind());
                lessonModel.setId(detailList.get(position).getCourse_id());
                lessonModel.setCourse_name(detailList.get(position).getCourse_name());
                judgeIntent(lessonModel);
            }
        });
        rvList.setAdapter(pointExchangeAdapter);
    }

    private void judgeIntent(LessonModel model) {
        // Kinds 3, 1 and 2 each open a different lesson screen, and any other kind does nothing.
        if (model.getKind() == 3) {
            Intent intent = new Intent(act, LessonDetailActivity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);
        } else if (model.getKind() == 1) {
            Intent intent = new Intent(act, LessonDetail2Activity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);
        } else if (model.getKind() == 2) {
            Intent intent = new Intent(act, LessonDetail3Activity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);
        }
    }

    private void getDataList() {
        JsonObject params = new JsonObject();
        // The medal id comes from HonorActivity; if the extra is absent, 0 is sent.
        params.addProperty("honor_id", getIntent().getIntExtra("honorID", 0));
        HttpManager.post("/api/courseact/app/show_courses/", params, act, new HttpManager.OnResponse<HonorDetailBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // This request opens its own dialog, which onFailed or onCompleted closes.
                showLoadDialog();
            }

            @Override
            public HonorDetailBean analyseResult(String resultJson) {
                JsonObject objectResult = new JsonParser().parse(resultJson).getAsJsonObject();
                if (objectResult.has("status") && objectResult.get("status").getAsInt() == 1) {
                    // A status other than 1 yields null, and onSuccess then skips showData, so the
                    // list stays as it was.
                    return JsonUtils.fromJson(resultJson, HonorDetailBean.class);
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(HonorDetailBean response) {
                if (response != null)
                    showData(response);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, String rawStr) {
                super.onFailed(errorCode, errorMessage, rawStr);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void showData(HonorDetailBean response) {
        // Clear followed by addAll replaces the rows; a null course_list leaves the list empty.
        detailList.clear();
        List<HonorDetailBean.CourseListBean> courseBean = response.getCourse_list();
        if (courseBean != null) {
            detailList.addAll(courseBean);
        }
        pointExchangeAdapter.notifyDataSetChanged();
    }

    private View getEmptyView() {
        View v = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty);
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and routes b_back clicks to onClick through
        // HonorDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        // The layout whose ids the @BindView fields and the binding class look up.
        return R.layout.activity_my_honor_detail;
    }


}
