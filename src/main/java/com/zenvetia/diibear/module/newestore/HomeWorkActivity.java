/*
 * Lets the user answer one lesson's homework with text plus up to nine picked media items, then
 * submits it. On start the activity reads the lesson name, id and totalId from the intent, fetches
 * any saved answer from show_homework, and fills the views. The selectList field is shared by the
 * picker result, the grid adapter, both delete paths and the submit step; each place that changes
 * it then calls checkButtonEnable and refreshes the adapter. Submitting posts the text first. Only
 * when the server returns a homework_id and media are selected does it save upload records to the
 * local database and pass the list to WorkUploadService before finishing.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.HomeworkModel;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.NewFaceGridImageAdapter;
import com.zenvetia.diibear.module.newestore.event.LessonRefreshEvent;
import com.zenvetia.diibear.module.newestore.event.PhotoDeleteEvent;
import com.zenvetia.diibear.module.newestore.service.WorkUploadService;
import com.zenvetia.diibear.module.photo.CameraPreviewActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWorkActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(R.id.tv_lesson_require)
    TextView tvLessonRequire;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.et_homework)
    EditText etHomework;
    @BindView(R.id.rv_add_picture)
    RecyclerView rvAddPicture;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Grid adapter that is handed selectList itself, so changes to that list show once
     * notifyDataSetChanged is called.
     */
    private NewFaceGridImageAdapter adapter;
    /**
     * Sent as content_id when fetching and submitting; -1 when the intent has no "id" extra, and
     * then no fetch is made.
     */
    private int lessonId;
    private String lessonName;

    /**
     * Current picked media; also passed back to the picker as its preselection and parcelled to
     * the upload service on submit.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rebuilt on each image tap so RecordPhotoActivity gets the current paths in grid order.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Upload records built on a successful submit and written to the database on a background
     * thread.
     */
    private ArrayList<RecordUploadPhoto> mUploadPhotoList = new ArrayList<>();
    /**
     * Trimmed editor text kept by the text watcher and read by checkButtonEnable.
     */
    private String strDescription = "";
    private HomeworkModel homeworkModel;
    /**
     * Sent as course_id on submit; -1 when the intent has no "totalId" extra.
     */
    private int totalId;
    private AlertDialog logoutDialog;

    protected DAOManager daoManager;

    /**
     * Called by the adapter's add tile to open the picker.
     */
    private NewFaceGridImageAdapter.onAddPicClickListener onAddPicClickListener = new NewFaceGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectPic();
        }
    };

    /**
     * 选择图片
     */
    private void selectPic() {
        // Opens the gallery for 1 to 9 items with camera and compression enabled; passing
        // selectList preselects what is already chosen, so the result in onActivityResult replaces
        // the list instead of adding to it.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .isGif(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The intent is read first so lessonId is set before any fetch; the fetch callback touches
        // only text views, which are already bound.
        initIntent();
        initRecyclerView();
        initView();
        initLogoutDialog();
        daoManager = DAOManager.getInstance(this);
        // The back action reads the editor directly, so a saved answer loaded from the server also
        // makes it ask before leaving.
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with typed text or picked media asks for confirmation; with neither, the
                // screen closes at once.
                if (etHomework.getText().toString().trim().length() > 0 || selectList.size() > 0) {
                    logoutDialog.show();
                } else {
                    finish();
                }
            }
        });
    }

    private void initLogoutDialog() {
        // Built once and reused; the cancel button has no listener and just dismisses, while
        // confirm finishes and drops the input.
        logoutDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.txt_hint_back)
                .setNegativeButton(R.string.txt_hint_cancel, null)
                .setPositiveButton(R.string.txt_hint_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
    }

    private void initView() {
        etHomework.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means text made only of spaces counts as empty and leaves the button
                // disabled.
                strDescription = s.toString().trim();
                checkButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkButtonEnable() {
        // The submit button is enabled when there is text or at least one media item; for example
        // "  " with no media disables it, while one picked image alone enables it.
        if (strDescription.length() == 0 && selectList.size() == 0) {
            tvButton.setEnabled(false);
        } else {
            tvButton.setEnabled(true);
        }
    }

    private void initRecyclerView() {
        adapter = new NewFaceGridImageAdapter(this, onAddPicClickListener);
        // Each grid cell side is (screen width − 128dp) / 2; on a 1080px screen at a density of 3,
        // 1080 − 384 = 696, so cells are 348px.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        Utils.dip2px(128);
        int realheight = width - Utils.dip2px(128);
        adapter.setItemLength(realheight / 2);
        // Two columns, vertical, so the nine-item limit fills at most five rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(HomeWorkActivity.this,
                2, FullyGridLayoutManager.VERTICAL, false);
        rvAddPicture.setLayoutManager(manager);
        rvAddPicture.setNestedScrollingEnabled(false);
        adapter.setSelectMax(9);
        rvAddPicture.setNestedScrollingEnabled(false);
        // The adapter holds the same list object, so no copy has to be kept in sync.
        adapter.setList(selectList);
        rvAddPicture.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewFaceGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // The branch is chosen by the first item's type, since a video selection is cut
                // down to that one video in onActivityResult.
                if (PictureMimeType.getMimeType(selectList.get(0).getMimeType())
                        == PictureConfig.TYPE_VIDEO) {
                    Intent intent = new Intent(act, CameraPreviewActivity.class);
                    intent.putExtra("url", selectList.get(0).getPath());
                    act.startActivity(intent);
                } else {
                    Intent intent = new Intent(act, RecordPhotoActivity.class);
                    intent.putExtra("index", position);
                    photoList.clear();
                    for (LocalMedia media : selectList) {
                        // The compressed path is used when the picker produced one, so the preview
                        // shows the same file that would be uploaded.
                        if (media.isCompressed()) {
                            photoList.add(media.getCompressPath());
                        } else {
                            photoList.add(media.getPath());
                        }
                    }
                    intent.putStringArrayListExtra("photos", photoList);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemDeletePicListener(new NewFaceGridImageAdapter.OnDeletePicClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Removes by the tapped grid position, then updates the button state and the grid.
                selectList.remove(position);
                checkButtonEnable();
                adapter.notifyDataSetChanged();
            }
        });

        adapter.notifyDataSetChanged();
    }

    private void initIntent() {
        Intent intent = getIntent();
        titleBar.setTitle(getResources().getString(R.string.string_homework));
        lessonName = intent.getStringExtra("name");
        tvLessonName.setText(lessonName);
        lessonId = intent.getIntExtra("id", -1);
        totalId = intent.getIntExtra("totalId", -1);
        // Without a lesson id the screen keeps only the name from the intent and loads nothing.
        if (lessonId == -1) {
            return;
        }
        getData();
    }

    private void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content_id", lessonId);
        HttpManager.post("/api/courseact/app/show_homework/", jsonObject, act, new HttpManager.OnResponse<HomeworkModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public HomeworkModel analyseResult(String result) {
                // Returns null when the reply has no "data" key, and onSuccess then leaves the
                // views as they are.
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                if (object.has("data")) {
                    return JsonUtils.fromJson(object.get("data").getAsJsonObject(), HomeworkModel.class);
                }
                return null;
            }

            @Override
            public void onSuccess(HomeworkModel homeworkModel) {
                if (homeworkModel != null) {
                    HomeWorkActivity.this.homeworkModel = homeworkModel;
                    setView();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The loading dialog opened in onStart is closed here.
                cancelLoadDialog();
            }
        });
    }

    private void setView() {
        tvLessonName.setText(homeworkModel.getContent_name());
        tvRequire.setText(homeworkModel.getHomework());
        // Setting the saved answer fires the text watcher, so strDescription and the button state
        // follow the loaded text.
        etHomework.setText(homeworkModel.getAnswer());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work;
    }

    @OnClick(R.id.tv_button)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_button) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("course_id", totalId);
            jsonObject.addProperty("content_id", lessonId);
            // The answer is taken trimmed from the editor, not from strDescription.
            jsonObject.addProperty("answer", etHomework.getText().toString().trim());
            HttpManager.post("/api/courseact/app/upload_homework/", jsonObject, act, new HttpManager.OnResponse<Long>() {
                @Override
                public Long analyseResult(String result) {
                    JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                    // A reply without "homework_id" becomes -1.
                    if (object.has("homework_id")) {
                        return object.get("homework_id").getAsLong();
                    }
                    return new Long(-1);
                }

                @Override
                public void onSuccess(Long homeworkId) {
                    // The refresh event is posted on every successful reply, before the branch on
                    // the id.
                    postEvent(new LessonRefreshEvent());
                    // With -1 there is no id to upload files against, so the screen closes without
                    // sending media.
                    if (homeworkId == -1) {
                        finish();
                    } else if (selectList.size() > 0) {
                        for(LocalMedia media : selectList) {
                            RecordUploadPhoto photo = new RecordUploadPhoto();
                            // The random UUID stored as the cut path when the item was picked
                            // becomes the record's uuid, so each record carries that item's id.
                            photo.setUuid(media.getCutPath());
                            if (media.isCompressed()) {
                                photo.setPhotoUri(media.getCompressPath());
                            } else {
                                photo.setPhotoUri(media.getPath());
                            }
                            mUploadPhotoList.add(photo);
                        }
                        // The database insert runs on its own thread while the service is started
                        // right after; nothing waits for the insert to finish.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //保存数据库
                                daoManager.insertPhotoUpload(mUploadPhotoList);
                            }
                        }).start();
                        //开启service，上传文件
                        startCommitFile(homeworkId);
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    private void startCommitFile(Long homeworkId) {
        Intent intent = new Intent(act, WorkUploadService.class);
        // The service gets the whole picked list plus the returned homework id as batch_id, and
        // the activity finishes at once, leaving the upload to the service.
        intent.putParcelableArrayListExtra("uploadRecordPhotoList", selectList);
        intent.putExtra("batch_id", homeworkId.longValue());
        act.startService(intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelling the picker leaves the current selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> tempSelectList = PictureSelector.obtainMultipleResult(data);

                    ArrayList<LocalMedia> sourceSelectList = new ArrayList<>();
                    ArrayList<LocalMedia> targetSelectList = new ArrayList<>();
                    sourceSelectList.addAll(tempSelectList);
                    // If the first picked item is a video, only it is kept; otherwise every item
                    // is kept. For example, video then two images gives one item, and image,
                    // image, video keeps all three. Each kept item gets a fresh UUID as its cut
                    // path.
                    if (PictureMimeType.getMimeType(sourceSelectList.get(0).getMimeType())
                            == PictureConfig.TYPE_VIDEO) {

                        LocalMedia media = sourceSelectList.get(0);
                        media.setCutPath(UUID.randomUUID().toString());
                        targetSelectList.add(media);
                    } else {
                        for (LocalMedia media : sourceSelectList) {
                            media.setCutPath(UUID.randomUUID().toString());
                            targetSelectList.add(media);
                        }
                    }
                    // The old list is replaced because the picker was given the current selection
                    // and returns it in full.
                    selectList.clear();
                    selectList.addAll(targetSelectList);

                    checkButtonEnable();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(PhotoDeleteEvent event) {
        // Removes the item at the event's index; the MAIN thread mode lets it touch the adapter
        // and button directly.
        selectList.remove(event.getIndex());
        checkButtonEnable();
        adapter.notifyDataSetChanged();
    }

}
