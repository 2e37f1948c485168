/*
 * Shows a list of moment entries for the current child: each time the screen resumes, it requests
 * that child's moments from the server, parses the "photos" array, turns each entry and its
 * uploaded photos into a Common item, and refreshes the list. The adapter is built once from
 * commonList, and every update changes that same list in place and then notifies the adapter. The
 * views are set up from onBindFinish, while fetching runs from onResume, so coming back to this
 * screen reloads the data. The back button just closes the activity.
 */
package com.zenvetia.diibear.module.record;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Collection;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.record.adapter.CollectionAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.recycler_collection)
    RecyclerView recycler_collection;
    @BindView(R.id.t_service)
    CustomerTextView t_service;
    /**
     * The response handlers fill and clear this list in place and then notify collectionAdapter,
     * the adapter that was built from this same list.
     */
    private ArrayList<Common> commonList = new ArrayList<>();
    private CollectionAdapter collectionAdapter = new CollectionAdapter(commonList);
    @OnClick({R.id.b_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();break;
            default:break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_moment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, rather than once at setup, means each return to the screen replaces the
        // list with fresh server data.
        getCollectionData();
    }

    private void initView() {
        // The layout is vertical and not reversed, so the first entry in the response appears at
        // the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act,LinearLayoutManager.VERTICAL, false);
        recycler_collection.addItemDecoration(new DividerItemDecoration(act, 1));
        recycler_collection.setLayoutManager(linearLayoutManager);
        recycler_collection.setAdapter(collectionAdapter);
        t_service.setText(this.getResources().getString(R.string.collection_photo));
    }

    private void getCollectionData() {
        // The child id fills the %1$d slot, so id 42 gives /api/student/42/new_moments_video/;
        // GlobalParams.currentChild must be set before this screen resumes.
        HttpManager.get(String.format("/api/student/%1$d/new_moments_video/",GlobalParams.currentChild.getId()), this, new HttpManager.OnResponse<List<Collection.PhotosBean>>() {
            @Override
            public List<Collection.PhotosBean> analyseResult(String json) {
                JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();
                // Without a photos key the method returns null; with one, the parsed array becomes
                // a fixed-size list backed by that array.
                if (asJsonObject.has("photos")) {
                    Collection.PhotosBean[] elementsJson = JsonUtils.fromJson(asJsonObject.get("photos").getAsJsonArray(), Collection.PhotosBean[].class);
                    List<Collection.PhotosBean> responseList = Arrays.asList(elementsJson);
                    return responseList;
                }
                return null;
            }

            @Override
            public void onSuccess(List<Collection.PhotosBean> responseData) {
                // A missing result leaves the previous list on screen; an empty result clears it.
                if (responseData != null && responseData.size() > 0) {
                    handleMomentsRsp(responseData);
                } else if (responseData != null) {
                    commonList.clear();
                    collectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Rebuilds commonList with one Common per response entry, copying the entry's fields and
     * turning its uploaded photos into MomentPhotos, then notifies the adapter once after all
     * entries are added.
     */
    private void handleMomentsRsp(List<Collection.PhotosBean> responseData) {
        if (responseData == null)
            return;
        if (responseData != null && responseData.size() != 0) {
            // Clearing first makes each response replace the earlier entries instead of adding to
            // them, so two old items and a three-entry response leave exactly three.
            if (commonList.size() > 0) {
                commonList.clear();
            }
            for(Collection.PhotosBean bean : responseData) {
                Common common = new Common();
                common.setDateTime(bean.getPublish_at());
                common.setSubmitByUrl(bean.getAvatar());
                common.setId(bean.getBatch_id());
                common.setTimestamp(bean.getTimestamp());
                // Every entry built here is tagged as a moment.
                common.setType("moment");
                common.setComAndObse(bean.getComments_and_observations());
                common.setHumanizeZh(bean.getPublish_at_humanize_zh());
                common.setHumanizeEn(bean.getPublish_at_humanize_en());
                common.setBatch_number(bean.getBatch_number());
                // Two lists are built in step: p_List holds the full photo records, and idList
                // holds the ids of the same photos, which are stored through setStudents.
                ArrayList<MomentPhotos> p_List = new ArrayList<>();
                ArrayList<Integer> idList = new ArrayList<>();
                List<Collection.PhotosBean.UploadedPhotosBean> uploaded_photos = bean.getUploaded_photos();
                for(Collection.PhotosBean.UploadedPhotosBean uploadedPhoto:uploaded_photos) {
                    MomentPhotos momentPhoto = new MomentPhotos();
                    momentPhoto.setCaption(uploadedPhoto.getCaption());
                    momentPhoto.setComments(uploadedPhoto.getComments());
                    momentPhoto.setLocation(uploadedPhoto.getLocation());
                    momentPhoto.setPhoto(uploadedPhoto.getPhoto());
                    momentPhoto.setTakendate(uploadedPhoto.getLocalion());
                    momentPhoto.setThumb(uploadedPhoto.getThumb());
                    momentPhoto.setId(uploadedPhoto.getId());
                    momentPhoto.setName_other(uploadedPhoto.getCenter_tag().getName_other());
                    p_List.add(momentPhoto);
                    idList.add(uploadedPhoto.getId());
                }
                common.setStudents(idList);
                common.setBatch_id(bean.getBatch_id());
                common.setValidated_by_parent(bean.getValidated_by_parent());
                common.setpList(p_List);
                common.setSubmitBy(bean.getOwner_name());
                commonList.add(common);
            }
            collectionAdapter.notifyDataSetChanged();
        }
    }
}
