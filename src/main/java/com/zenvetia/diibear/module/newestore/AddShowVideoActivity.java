/*
 * Collects one video, an optional topic, optional tags, a title and a text for a new show video,
 * then creates the record on the server and starts the upload. The picker result arrives in
 * onActivityResult. The topic and tags arrive as EventBus events, and all three land in fields
 * that commit reads. commit posts the metadata first. Only after the server returns an id does it
 * store an upload row keyed by the media's cutPath UUID, start ShowVideoUploadService with that id
 * as batch_id, and close the screen.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.model.InterestTagbean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.event.LabelChangeEvent;
import com.zenvetia.diibear.module.newestore.event.TopicChangeEvent;
import com.zenvetia.diibear.module.newestore.service.ShowVideoUploadService;
import com.zenvetia.diibear.view.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Publishes one short video: pick a video, a topic and tags, write a title, create the video on the
 * server and hand the file to {@link ShowVideoUploadService}; MyVideoActivity shows the progress.
 */
public class AddShowVideoActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private ImageView ivVideo;
    private EditText etTitle;
    private EditText etContent;
    private TextView tvTopic;
    private TextView tvTags;
    private TextView tvCommit;

    /**
     * Holds at most one media, because onActivityResult clears it before adding; commit and
     * onSuccess rely on its first element.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Current tag selection. onLabelChanged replaces it wholesale, and it is passed to the tag
     * screen under the key "data".
     */
    private ArrayList<InterestTagbean> tagList = new ArrayList<>();
    /**
     * Title of the chosen topic. It stays null until a TopicChangeEvent arrives, and while null
     * the "topic" key is left out of the request.
     */
    private String topic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_show_video;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar = findViewById(R.id.title_bar);
        ivVideo = findViewById(R.id.iv_video);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        tvTopic = findViewById(R.id.tv_topic);
        tvTags = findViewById(R.id.tv_tags);
        tvCommit = findViewById(R.id.tv_commit);
        titleBar.setTitle(R.string.store_add_video);
        ivVideo.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        tvTags.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video:
                PictureSelector.create(act)
                        .openGallery(PictureMimeType.ofVideo())
                        .theme(R.style.picture_default_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewVideo(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_topic:
                startActivity(new Intent(act, ShowTopicSelectActivity.class));
                break;
            case R.id.tv_tags:
                Bundle bundle = new Bundle();
                // Only the current selection goes out here; onLabelChanged replaces tagList when a
                // LabelChangeEvent arrives, not through an activity result.
                bundle.putParcelableArrayList("data", tagList);
                openActivity(ShowInterestTagSelectActivity.class, bundle);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the previous selection untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Single selection mode means only the first item matters; an empty or null result
            // keeps the earlier video.
            if (result != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                // The random UUID in cutPath links the stored upload row to the service's events.
                media.setCutPath(UUID.randomUUID().toString());
                selectList.clear();
                selectList.add(media);
                Glide.with(act).load(media.getPath()).into(ivVideo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicChanged(TopicChangeEvent event) {
        // Only the bare title is kept and later sent; the "#" prefix exists only in the label.
        topic = event.getTopicModel().getTitle();
        tvTopic.setText("#" + topic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelChanged(LabelChangeEvent event) {
        tagList.clear();
        tagList.addAll(event.getDataList());
        StringBuilder names = new StringBuilder();
        for (InterestTagbean bean : tagList) {
            // Names are joined with single spaces and trim drops the trailing one, e.g. tags A and
            // B show as "A B"; an empty list shows an empty label.
            names.append(bean.getName()).append(' ');
        }
        tvTags.setText(names.toString().trim());
    }

    private void commit() {
        final String title = etTitle.getText().toString().trim();
        // A missing video is reported before a missing title, and nothing is sent until both
        // checks pass.
        if (selectList.isEmpty()) {
            showToast(R.string.store_add_video_pick);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.store_add_video_title);
            return;
        }
        JsonObject para = new JsonObject();
        para.addProperty("title", title);
        para.addProperty("text", etContent.getText().toString().trim());
        if (topic != null) {
            para.addProperty("topic", topic);
        }
        JsonArray tags = new JsonArray();
        for (InterestTagbean bean : tagList) {
            // Only tag ids are sent, in selection order; with no tags an empty "tags" array is
            // still sent.
            tags.add(bean.getId());
        }
        para.add("tags", tags);
        // Disabled so a second create request cannot start while this one is in flight; every path
        // that does not finish the activity enables it again.
        tvCommit.setEnabled(false);
        HttpManager.post(ApiContainer.ESTORE_SHOW_CREATE_VIDEO, para, act, new HttpManager.OnResponse<Long>() {
            @Override
            public Long analyseResult(String result) {
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                // A response without "id" becomes -1, which onSuccess treats as a failed create.
                return object.has("id") ? object.get("id").getAsLong() : -1L;
            }

            @Override
            public void onSuccess(Long videoId) {
                // No id: the button comes back, but no toast is shown and nothing is stored or
                // uploaded.
                if (videoId == -1) {
                    tvCommit.setEnabled(true);
                    return;
                }
                LocalMedia media = selectList.get(0);
                RecordUploadPhoto photo = new RecordUploadPhoto();
                // The upload row reuses the cutPath UUID set in onActivityResult, so the stored
                // row and the media handed to the service share one key.
                photo.setUuid(media.getCutPath());
                // Uses the compressed file when the picker produced one, otherwise the original
                // path.
                photo.setPhotoUri(media.isCompressed() ? media.getCompressPath() : media.getPath());
                ArrayList<RecordUploadPhoto> uploads = new ArrayList<>();
                uploads.add(photo);
                DAOManager.getInstance(act).insertPhotoUpload(uploads);
                Intent intent = new Intent(act, ShowVideoUploadService.class);
                intent.putParcelableArrayListExtra("uploadRecordPhotoList", selectList);
                // The server's video id travels as batch_id beside the same single-item list whose
                // media carries the UUID.
                intent.putExtra("batch_id", videoId.longValue());
                startService(intent);
                finish();
            }

            @Override
            public void onFailed(int code, String message, String url) {
                tvCommit.setEnabled(true);
                showToast(message);
            }
        });
    }
}
