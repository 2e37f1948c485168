/*
 * Shows one photo batch, passed in as a serialized Common, and lets the user tick photos and send
 * the ticked set to the server. onBindFinish reads the intent extras, then initView fills the
 * header, builds a three-column grid through ValidateAdapter and wires the title-bar save button.
 * The adapter reports each tick through UpdateCheckEdit, which keeps photoIds up to date.
 * selectPhoto posts photoIds with the batch id and number and, on a non-null reply, finishes with
 * RESULT_OK. The fields vo, position, theme and isFromHome are set once from the intent and read
 * later by the click and save handlers.
 */
package com.zenvetia.diibear.module.record;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.SelectPhotoRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.record.adapter.ValidateAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ValidatedActivity extends BaseActivity implements ValidateAdapter.UpdateCheckListener {
    /**
     * Key under which the caller puts the Common to show; onBindFinish reads it back as a
     * Serializable.
     */
    public static final String EXTRA_MONMENT_DATA = "moment_data";
    @BindView(R.id.tv_time)
    CustomerTextView mArticleTime;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIV;
    @BindView(R.id.tv_username)
    CustomerTextView mPublishBy;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.title_bar)
    CommonTitleBar title_bar;
    @BindView(R.id.tv_content)
    CustomerTextView tv_content;
    private ValidateAdapter validateAdapter;
    /**
     * Photos of the batch in display order; the adapter, the preview bundle and UpdateCheckEdit
     * all index into this same list. It is created as an ArrayList, so the cast when building the
     * preview bundle holds at runtime.
     */
    private List<MomentPhotos> photossList = new ArrayList<>();
    /**
     * Ids ticked so far; UpdateCheckEdit copies them into photoIds.
     */
    private List<Integer> tempIds = new ArrayList<>();
    /**
     * Holds each ticked id at most once, in tick order; this is the list selectPhoto sends.
     */
    private List<Integer> photoIds = new ArrayList<>();
    private Common vo;
    /**
     * Copied from vo; the value 1 hides the save button, and the value is also handed to the
     * adapter.
     */
    private int parent_type = 0;
    /**
     * Index given by the caller, -1 when absent; handed back on save only when opened from home
     * and non-negative.
     */
    private int position;
    private String theme;
    private boolean isFromHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validated_by_parent;
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The extras are read before initView because it dereferences vo, and the handlers later
        // use position, theme and isFromHome.
        Bundle bundle = getIntent().getExtras();
        position = getIntent().getIntExtra("position", -1);
        theme = getIntent().getStringExtra("theme");
        isFromHome = getIntent().getBooleanExtra("home_page", false);
        if (bundle != null) {
            vo = (Common) bundle.getSerializable(EXTRA_MONMENT_DATA);
        }
        initView();
    }

    private void initView() {
        title_bar.setRightTxtBtn(getResources().getString(R.string.save));
        parent_type = vo.getParents_type();
        // With parent_type 1 the text button is removed and no listener is set, so nothing can
        // call selectPhoto; any other value keeps Save, which posts the current selection.
        if (parent_type == 1) {
            title_bar.setRightTxtBtn(null);
        } else {
            title_bar.setRightBtnOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPhoto();
                }
            });
        }
        // Cell width is cached in preferences; 0 is taken as not yet stored, so it is computed as
        // a third of the screen width, e.g. 1080 px gives 360, one cell per column of the
        // three-column grid.
        int phoneWidth = SharePrefUtils.getInt("phoneWidth");
        if (phoneWidth == 0) {
            phoneWidth = ViewUtils.getScreenWidth(act) / 3;
            SharePrefUtils.saveInt("phoneWidth", ViewUtils.getScreenWidth(act) / 3);
        }
        if (vo != null) {
            String avatarUrl = vo.getSubmitByUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(act).load(avatarUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mAvatarIV);
            }
            String humanizeTime;
            // Only the language code zh gets the Chinese humanized time; every other locale uses
            // the English one.
            if (Locale.getDefault().getLanguage().equals("zh")) {
                humanizeTime = vo.getHumanizeZh();
            } else {
                humanizeTime = vo.getHumanizeEn();
            }
            mArticleTime.setText(humanizeTime);
            // A null, empty or whitespace-only submitter falls back to the default string.
            if (vo.getSubmitBy() != null && !"".equals(vo.getSubmitBy().trim())) {
                mPublishBy.setText(vo.getSubmitBy());
            } else {
                mPublishBy.setText(R.string.default_publish_by);
            }
            photossList.addAll(vo.getpList());
            if (!TextUtils.isEmpty(vo.getComAndObse())) {
                tv_content.setText(vo.getComAndObse());
            }
        }

        // The adapter gets the same list instance, so its rows and photossList.get(pos) in
        // UpdateCheckEdit refer to the same items.
        validateAdapter = new ValidateAdapter(photossList, phoneWidth, parent_type);
        validateAdapter.notifyDataSetChanged();
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(act, 3, 1, false);
        rv_photo.setLayoutManager(fullyGridLayoutManager);
        rv_photo.setAdapter(validateAdapter);
        validateAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

            }
        });
        // Tapping a cell opens the player when the first photo's path contains mp4, passing that
        // item's video, thumbnail and comments plus the theme; otherwise it opens the preview at
        // the tapped index with the whole list and hide_text set.
        validateAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent;
                if(photossList.get(0).getPhoto().contains("mp4")) {
                    intent = new Intent(act, VideoPlayActivity.class);
                    intent.putExtra("videoPath",photossList.get(0).getPhoto());
                    intent.putExtra("thumePath",photossList.get(0).getThumb());
                    intent.putExtra("theme", theme);
                    intent.putExtra("desc",photossList.get(0).getComments());
                } else {
                    intent = new Intent(act,PhotoAndVideoPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) photossList);
                    bundle.putBoolean("hide_text", true);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        });
    }

    private void selectPhoto() {
        // %1$d inserts the current child's id as a decimal number, e.g. id 42 gives
        // /api/student/42/validate_photo_batch/.
        String url = String.format("/api/student/%1$d/validate_photo_batch/", GlobalParams.currentChild.getId());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("batch_id", vo.getBatch_id());
        jsonObject.addProperty("batch_number", vo.getBatch_number());
        // The body carries the batch id and number plus the ticked ids in tick order, e.g.
        // photoIds [12, 15] yields photos [12,15]; an empty selection sends an empty array.
        JsonArray jsonArray = new JsonArray();
        for (Integer item : photoIds) {
            jsonArray.add(item);
        }
        jsonObject.add("photos", jsonArray);
        LogUtils.d("zkf params:" + jsonObject.toString());
        HttpManager.post(url, jsonObject, this, new HttpManager.OnResponse<SelectPhotoRsp>() {
            @Override
            public SelectPhotoRsp analyseResult(String result) {
                return JsonUtils.fromJson(result, SelectPhotoRsp.class);
            }

            @Override
            public void onSuccess(SelectPhotoRsp result) {
                // A reply that parses to null leaves the activity open.
                if (result == null) {
                    return;
                }
                // When opened from home, the caller's position is echoed back so the caller can
                // locate the item; otherwise RESULT_OK is returned with no data.
                if (isFromHome) {
                    Intent intent = new Intent();
                    if (position >= 0) {
                        intent.putExtra("position", position);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void handleMomentsRsp(SelectPhotoRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (rsp.getStatus() == 1) {
            if (rsp.getPhoto_batch() != null) {
                Common temp = new Common();
                temp.setDateTime(rsp.getPhoto_batch().getPublish_at());
                temp.setSubmitByUrl(rsp.getPhoto_batch().getAvatar());
                temp.setId(rsp.getPhoto_batch().getBatch_id());
                temp.setTimestamp(rsp.getPhoto_batch().getTimestamp());
                temp.setType("moment");
                temp.setComAndObse(rsp.getPhoto_batch().getComments_and_observations());
                temp.setHumanizeZh(rsp.getPhoto_batch().getPublish_at_humanize_zh());
                temp.setHumanizeEn(rsp.getPhoto_batch().getPublish_at_humanize_en());
                temp.setBatch_id(rsp.getPhoto_batch().getBatch_id());
                temp.setValidated_by_parent(rsp.getPhoto_batch().getValidated_by_parent());
                temp.setBatch_number(rsp.getPhoto_batch().getBatch_number());
                temp.setSubmitBy(rsp.getPhoto_batch().getOwner_name());
                if (!TextUtils.isEmpty(rsp.getPhoto_batch().getComments_count())) {
                    temp.setCommentsCount(
                            Integer.parseInt(rsp.getPhoto_batch().getComments_count()));
                }
                temp.setPraised(rsp.getPhoto_batch().getIs_praised() == 1 ? true : false);
                temp.setPraisesCount(rsp.getPhoto_batch().getPraise_count());
                ArrayList<MomentPhotos> tempList = new ArrayList<>();
                for (SelectPhotoRsp.PhotoBatchBean.UploadedPhotosBean bean : rsp.getPhoto_batch().getUploaded_photos()) {
                    MomentPhotos vo = new MomentPhotos();
                    vo.setCaption(bean.getCaption());
                    vo.setComments(bean.getComments());
                    vo.setLocation(bean.getLocation());
                    vo.setPhoto(bean.getPhoto());
                    vo.setTakendate(bean.getTakendate());
                    vo.setThumb(bean.getThumb());
                    vo.setId(bean.getId());
                    tempList.add(vo);
                }
                temp.setpList(tempList);
                Intent intent = new Intent();
                intent.putExtra("data", temp);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Called by the adapter when a cell's check state changes; pos indexes photossList.
     */
    @Override
    public void UpdateCheckEdit(Integer pos, boolean isCheck) {
        LogUtils.d("zkf remove results:" + isCheck);
        // A tick appends the id to tempIds, then each id in tempIds not already in photoIds is
        // appended, so photoIds holds no duplicates even if a cell is ticked twice.
        if (isCheck) {
            tempIds.add(photossList.get(pos).getId());
            for (Integer id : tempIds) {
                if (!photoIds.contains(id))
                    photoIds.add(id);
            }
        } else {
            // drop it from tempIds too, or the next check would select it again
            tempIds.remove(Integer.valueOf(photossList.get(pos).getId()));
            // indexOf yields an int, so this call removes by position in photoIds, whereas the
            // tempIds call above removes the boxed value itself.
            photoIds.remove(photoIds.indexOf(photossList.get(pos).getId()));
        }
    }
}
