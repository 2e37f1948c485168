/*
 * Shows the user's medal grid. The title and avatar are set, a three-column grid is wired to
 * detailList, and then two GET requests run in a chain. The first, create_my_honor, must answer
 * status 1 before the second, show_honors, is sent. The loading dialog opened by the first stays
 * up across both requests and is closed by whichever step ends the chain. Medals from the second
 * call get drawables by index and a trailing placeholder before filling the grid, and tapping a
 * real medal opens HonorDetailActivity with its data in extras.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.HonorBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.HonorAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class HonorActivity extends BaseActivity {
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.has_had)
    TextView hasHad;
    @BindView(R.id.sign_times)
    TextView signTimes;
    @BindView(R.id.im_head)
    CircleImageView imHead;

    /**
     * Holds detailList by reference, so showData changes that list in place and then calls
     * notifyDataSetChanged to redraw.
     */
    private HonorAdapter pointExchangeAdapter;
    private List<HonorBean.HonorListBean> detailList = new ArrayList<>();
    /**
     * Drawables picked by list position, dark[i] and light[i] for the i-th medal, with the
     * placeholder image as the sixth entry; showData can therefore decorate at most six medals.
     */
    private int[] dark = {R.drawable.honor_01_dark, R.drawable.honor_02_dark, R.drawable.honor_03_dark,
            R.drawable.honor_04_dark, R.drawable.honor_05_dark, R.drawable.honor_feture};
    private int[] light = {R.drawable.honor_01_light, R.drawable.honor_02_light, R.drawable.honor_03_light,
            R.drawable.honor_04_light, R.drawable.honor_05_light, R.drawable.honor_feture};

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        tService.setText("荣誉勋章");
        // With an empty or missing avatar URL no load is started, and imHead is left as it is.
        String avatarUrl = GlobalParams.currentUser.getAvatar();
        if(!TextUtils.isEmpty(avatarUrl)){
            BitmapUtils.loadBitmap(act,avatarUrl,imHead,R.drawable.parent_head,R.drawable.parent_head);
        }
        // The adapter has to exist before the requests start, because showData ends with
        // pointExchangeAdapter.notifyDataSetChanged().
        initRecycle();
        getHonorActive();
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
        pointExchangeAdapter = new HonorAdapter(R.layout.item_my_honor, detailList, this);
        // Three columns: four medals plus the placeholder give five cells, which fill one full row
        // and two cells of the next.
        rvList.setLayoutManager(new GridLayoutManager(act,3));
        rvList.setNestedScrollingEnabled(false);
        pointExchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the last item is the "coming soon" placeholder
                if(position == adapter.getData().size() -1){
                    return;
                }
                // The position is used both to fetch the bean and as "honorPosition", which
                // HonorDetailActivity uses to index its own drawable arrays. The server's list
                // order therefore ties a medal to its picture on both screens.
                HonorBean.HonorListBean bean = (HonorBean.HonorListBean)adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(HonorActivity.this,HonorDetailActivity.class);
                // These keys must match the ones HonorDetailActivity reads; get_ornot travels as
                // "isGet", where 1 means earned.
                intent.putExtra("honorPosition",position);
                intent.putExtra("honorID",bean.getId());
                intent.putExtra("honorName",bean.getHonor_name());
                intent.putExtra("isGet",bean.getGet_ornot());
                intent.putExtra("finishNum",bean.getFinish_num());
                intent.putExtra("allNum",bean.getAll_num());
                startActivity(intent);
            }
        });
        rvList.setAdapter(pointExchangeAdapter);
    }

    private void getHonorActive() {
        // Sent with no params; only the response's status matters, and it is reduced to 1 or 0.
        HttpManager.get("/api/courseact/app/create_my_honor/", null, act, new HttpManager.OnResponse<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in this callback set on failure or a status
                // other than 1. Otherwise it is closed by getDataList's onFailed or onCompleted.
                showLoadDialog();
            }

            @Override
            public Integer analyseResult(String resultJson) {
                JsonObject objectResult = new JsonParser().parse(resultJson).getAsJsonObject();
                // A response without status, or with any value other than 1, maps to 0. That stops
                // the chain, and onSuccess then closes the dialog opened in onStart.
                if (objectResult.has("status") && objectResult.get("status").getAsInt() == 1) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public void onSuccess(Integer response) {
                if(response != null && response ==1){
                    // The dialog stays open here, because getDataList's callbacks take it over.
                    getDataList();
                } else {
                    cancelLoadDialog();
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMessage, String rawStr) {
                super.onFailed(errorCode, errorMessage, rawStr);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                // This does not close the dialog; the onSuccess and onFailed paths above and
                // getDataList handle that.
                super.onCompleted();
            }
        });
    }

    private void getDataList() {
        HttpManager.get("/api/courseact/app/show_honors/", null, act, new HttpManager.OnResponse<HonorBean>() {
            @Override
            public void onStart() {
                // Opens no dialog of its own; the one from getHonorActive is still showing.
                super.onStart();
            }

            @Override
            public HonorBean analyseResult(String resultJson) {
                JsonObject objectResult = new JsonParser().parse(resultJson).getAsJsonObject();
                if (objectResult.has("status") && objectResult.get("status").getAsInt() == 1) {
                    // A status other than 1 yields null, which onSuccess ignores, so the grid
                    // keeps its previous contents.
                    return JsonUtils.fromJson(resultJson, HonorBean.class);
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(HonorBean response) {
                if (response != null){
                    // Both texts use the list before showData appends the placeholder. For
                    // example, 2 earned out of 5 reads "已获得2个勋章" and "2/5"; if the count were read
                    // after showData, it would read 6.
                    hasHad.setText("已获得"+response.getMyhonor_num()+"个勋章");
                    if(response.getHonor_list() !=null){
                        signTimes.setText(response.getMyhonor_num()+"/"+response.getHonor_list().size());
                    }

                    showData(response);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, String rawStr) {
                super.onFailed(errorCode, errorMessage, rawStr);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Closes the dialog on every completed path, including a null result that
                // onSuccess skipped.
                cancelLoadDialog();
            }
        });
    }


    private void showData(HonorBean response) {
        // Clearing first means each load replaces the grid instead of adding to it.
        detailList.clear();
        List<HonorBean.HonorListBean>honorBean = response.getHonor_list();
        if(honorBean != null && !honorBean.isEmpty()){
            // Each medal takes the images at its own index. The placeholder is then appended to
            // the server's list itself, and that list is copied into detailList.
            for(int i=0;i<honorBean.size();i++){
                honorBean.get(i).setDarkImage(dark[i]);
                honorBean.get(i).setLightImage(light[i]);
            }
            HonorBean.HonorListBean feture =new HonorBean.HonorListBean();
            feture.setHonor_name("敬请期待");
            feture.setDarkImage(R.drawable.honor_feture);
            feture.setLightImage(R.drawable.honor_feture);
            feture.setFeture(true);
            // The placeholder goes last so that the click listener's last-position check skips it.
            honorBean.add(feture);
            detailList.addAll(honorBean);
        }
        // An empty list still shows the lone placeholder, while a null list leaves the grid empty.
        if(honorBean != null && honorBean.isEmpty()){
            HonorBean.HonorListBean feture =new HonorBean.HonorListBean();
            feture.setHonor_name("敬请期待");
            feture.setDarkImage(R.drawable.honor_feture);
            feture.setLightImage(R.drawable.honor_feture);
            feture.setFeture(true);
            detailList.add(feture);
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
        // HonorActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout whose ids the @BindView fields and the binding class look up.
        return R.layout.activity_my_honor;
    }

}
