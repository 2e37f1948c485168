/*
 * Lists the user's own videos in pages, with pull-to-refresh and load-more, and lets the user like
 * or unlike each one. It also shows a progress bar for photo uploads recorded in the local
 * database. The page field is shared by the refresh listener and getData: refresh resets it to 1
 * and replaces the list, while load-more increments it and appends. On resume the pending uploads
 * are reloaded from the database and a Handler loop spins the upload icon. Upload events then
 * advance the counter, drop finished entries, mark failed ones, and reload the list once the queue
 * empties. Like, comment and collect changes arriving as RefreshVideoListEvent are copied onto the
 * matching item.
 */
package com.zenvetia.diibear.module.newestore;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.EstoreShowNewAdapter;
import com.zenvetia.diibear.module.newestore.event.RefreshAllDataEvent;
import com.zenvetia.diibear.module.newestore.event.RefreshVideoListEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linear_photo_list_upload;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;

    private List<EstoreShowModel> dataList = new ArrayList<>();
    private EstoreShowNewAdapter goodListAdapter;
    /**
     * 1-based page number sent to the server; the refresh and load-more callbacks change it before
     * calling getData.
     */
    private int page = 1;

    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";

    /**
     * Uploads still pending. The list is rebuilt from the database on every resume, and an entry
     * leaves only when its upload succeeds.
     */
    private ArrayList<RecordUploadPhoto> waitingForUploadPhotoList = new ArrayList<>();
    /**
     * Size of the pending list at the last resume, shown as the "/N" total. It keeps its previous
     * value, -1 at first, when the query returns nothing.
     */
    private int uploadNum = -1;
    /**
     * Number of uploads that succeeded since the queue was last emptied; it goes back to 0 when
     * the queue empties.
     */
    private int current = 0;
    /**
     * True while the upload bar is shown.
     */
    private boolean isShowProgress;
    private DAOManager daoManager = DAOManager.getInstance(act);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        getData();
    }

    private void initView(){
        titleBar.setTitle(R.string.string_my_video);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page ++;
                getData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(act);
        goodListAdapter = new EstoreShowNewAdapter(R.layout.item_estore_show_new,dataList,act);
        rvList.setAdapter(goodListAdapter);
        rvList.setLayoutManager(manager);
        goodListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes every loaded item and the tapped index so the player can page through them.
            // The cast holds because the adapter was built over dataList, an ArrayList.
            bundle.putParcelableArrayList("list",(ArrayList<EstoreShowModel>)goodListAdapter.getData());
            bundle.putInt("index",position);
            bundle.putBoolean("canGo2PersonHome",true);
            openActivity(ShowVideoPlayActivity.class,bundle);
        });
        goodListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.rl_like:
                    // Sends 0 when the item is already liked and 1 otherwise, so each tap flips
                    // the state.
                    likeOrCancelLike(dataList.get(position).isLike_ornot()?0:1,position,view);
                    break;
            }
        });
    }


    public void getData(){
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("page",page+"");
        HttpManager.get("/api/courseact/app/my_videos/", params,act, new HttpManager.OnResponse<List<EstoreShowModel>>() {
            @Override
            public List<EstoreShowModel> analyseResult(String result) {
                List<EstoreShowModel> list = new ArrayList<>();
                // Only the "data" array is read; a response without it yields an empty list.
                JsonObject js = new JsonParser().parse(result).getAsJsonObject();
                if(js.has("data"))
                    list.addAll(Arrays.asList(JsonUtils.fromJson(js.get("data").getAsJsonArray(),EstoreShowModel[].class)));
                return list;
            }

            @Override
            public void onSuccess(List<EstoreShowModel> result) {
                // Page 1 replaces the list; later pages append to it.
                if(page == 1)
                    dataList.clear();
                if(result != null && result.size() != 0)
                    dataList.addAll(result);
                else if(page == 1)
                    goodListAdapter.setEmptyView(getEmptyView());
                goodListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both finish calls are made so that whichever indicator was active is closed.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private View getEmptyView(){
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_my_video,null);
        ((TextView)view.findViewById(R.id.tv_upload)).setOnClickListener(v -> {
            startActivity(new Intent(act, AddShowVideoActivity.class));
        });
        return view;
    }

    private void likeOrCancelLike(int like, int position, View view){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("like_ornot",like);
        jsonObject.addProperty("video_id",dataList.get(position).getId());
        HttpManager.post("/api/courseact/app/video_like/", jsonObject, act, new HttpManager.OnResponse<Object>(){

            @Override
            public void onStart() {
                super.onStart();
                // The tapped button stays disabled until the request completes, so a second tap
                // cannot send an overlapping toggle.
                view.setEnabled(false);
            }

            @Override
            public Object analyseResult(String result) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // Local state changes only after the server accepts. For example, unliking a liked
                // video with like_num 5 sets it unliked with 4.
                if(like == 0){
                    dataList.get(position).setLike_ornot(false);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num()-1);
                }
                else {
                    dataList.get(position).setLike_ornot(true);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num()+1);
                }
                // Posted so other subscribers showing the same video can copy its new like state
                // and count.
                postEvent(new RefreshVideoListEvent(dataList.get(position),position));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.setEnabled(true);
            }
        });
    }

    /**
     * Spins the upload icon by 45 degrees every 300 ms. Each message schedules the next one, so
     * once started the loop keeps running until the screen pauses.
     */
    private Handler handler = new Handler() {
        // Absolute angle, starting at 45 and growing without wrap, so the first message rotates to
        // 90, then 135, 180 and so on.
        private int degree = 45;

        @Override
        public void handleMessage(Message msg) {
            degree += 45; // 每次将图片旋转45
            // 设置imageView的中心点，绕中心点旋转
            imgPhotoListUploadAnim.setPivotX(imgPhotoListUploadAnim.getWidth()/2);
            // Both pivots use the width, which puts the centre right for a square icon.
            imgPhotoListUploadAnim.setPivotY(imgPhotoListUploadAnim.getWidth()/2);
            //进行旋转动画
            ObjectAnimator oa = ObjectAnimator.ofFloat(imgPhotoListUploadAnim,
                    "rotation", degree);
            // A 1 ms duration makes each step an instant 45-degree jump, so the spin moves in
            // steps every 300 ms.
            oa.setDuration(1);
            oa.start();
            //通过这个Handler本身实现图片的不断旋转
            sendEmptyMessageDelayed(1, 300);
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(PhotoUploadProgressEvent event) {
        String uuid = event.getUuid();
        isShowProgress = true;
        linear_photo_list_upload.setVisibility(View.VISIBLE);
        // Type 1 counts a finished upload and removes its entry, type 2 only redraws the counter,
        // and type 3 marks the entry as failed but keeps it queued.
        switch (event.getType()) {
            case 1:
                current++;
                textUploadCurrent.setText(String.valueOf(current));
                // For example, with 3 uploads pending at resume, the second success shows "2" and
                // "/3".
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                // Walks backwards so removing index i does not shift entries not yet visited; the
                // loop stops at the first matching uuid.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto recordUploadPhoto = waitingForUploadPhotoList.get(i);
                    if (recordUploadPhoto.getUuid().equals(uuid)) {
                        recordUploadPhoto.setFailed(false);
                        waitingForUploadPhotoList.remove(i);
                        try {
                            daoManager.deleteUploadByUUID(uuid);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // When the last entry goes, all stored upload rows are cleared as well.
                        if(waitingForUploadPhotoList.size() <= 0){
                            daoManager.deleteAllUploadPhotos();
                        }
                        break;
                    }
                }
                // Once the queue is empty, the bar is hidden, the counter reset and the list
                // reloaded from page 1.
                if (waitingForUploadPhotoList.size() == 0) {
                    linear_photo_list_upload.setVisibility(View.GONE);
                    isShowProgress = false;
                    current = 0;
                    refreshLayout.startRefresh();
                }
                break;
            case 2:
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                break;
            case 3:
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto recordUploadPhoto = waitingForUploadPhotoList.get(i);
                    if (recordUploadPhoto.getUuid().equals(uuid)) {
                        recordUploadPhoto.setFailed(true);
                        try {
                            daoManager.updateUploadFailByUUID(uuid, true);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // The failed entry stays in the queue, so current and uploadNum are
                        // unchanged and the bar stays visible.
                        return;
                    }
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the query so entries from an earlier visit are not carried over.
        waitingForUploadPhotoList.clear();
        querySavedUploadPhoto();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spin loop; querySavedUploadPhoto starts it again on the next resume.
        handler.removeCallbacksAndMessages(null);
    }

    private synchronized void querySavedUploadPhoto() {
        // Removing pending messages first keeps a single chain running; two chains would double
        // the spin rate.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        List<RecordUploadPhoto> list = null;
        try {
            list = daoManager.queryPhotoUpload();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The spin still runs when nothing is pending, but the bar holding the icon is hidden.
        if (list == null || list.size() == 0)
            linear_photo_list_upload.setVisibility(View.GONE);
        else {
            for (RecordUploadPhoto recordUploadPhoto : list) {
                // Records whose file no longer exists are skipped and not counted in uploadNum.
                File file = new File(recordUploadPhoto.getPhotoUri());
                if (file.exists()) {
                    boolean exist = false;
                    // Skips a record whose uuid is already queued, so duplicate database rows
                    // count once.
                    for (RecordUploadPhoto recordUploadPhoto1 : waitingForUploadPhotoList) {
                        if (recordUploadPhoto1.getUuid().equals(recordUploadPhoto.getUuid()))
                            exist = true;
                    }
                    if (!exist)
                        waitingForUploadPhotoList.add(recordUploadPhoto);
                }
            }
            uploadNum = waitingForUploadPhotoList.size();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVideoListEvent event){
        EstoreShowModel e = null;
        // Matches by id and takes the first hit. Four fields are copied onto the existing item
        // rather than replacing it.
        for (int i = 0; i < goodListAdapter.getData().size(); i++) {
            if (event.getResult().getId() == goodListAdapter.getData().get(i).getId()) {
                e = goodListAdapter.getData().get(i);
                break;
            }
        }
        if(e != null){
            e.setLike_num(event.getResult().getLike_num());
            e.setComment_num(event.getResult().getComment_num());
            e.setLike_ornot(event.getResult().isLike_ornot());
            e.setIs_collected(event.getResult().isIs_collected());
            goodListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllDataEvent event){
        // Goes through the refresh listener, which resets page to 1 and reloads.
        refreshLayout.startRefresh();
    }

}
