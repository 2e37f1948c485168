/*
 * Edits an existing moment passed in the intent: its photos, or its single video, are shown in a
 * grid where the user can add, preview or delete items, pick an album, and type or dictate a
 * comment. Each grid entry is a LocalMedia in selectList. An entry whose path contains "http" is a
 * photo already on the server, and its server id is carried in the duration field; any other entry
 * is a local file still to be uploaded. Tapping upload first PUTs the batch update with the kept
 * and removed server photo ids. On success, server entries are dropped from selectList, upload
 * records for the rest are saved to the database off the main thread, and the records are handed
 * to RecordUploadService. Dictation uses the iFlytek recognizer, and printResult merges its
 * partial results into the comment box.
 */
package com.zenvetia.diibear.module.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.DeleteUploadEvent;
import com.zenvetia.diibear.event.MonmentRefreshEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.model.RecordTheme;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.UpdateBatchRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.record.adapter.GridImageAdapter;
import com.zenvetia.diibear.module.record.service.RecordUploadService;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.Dialog.PicAndVideoDialog;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.SpeechJsonParser;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class EditUploadPhoto2Activity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar title_bar;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.edt_speak)
    EditText edt_speak;

    @BindView(R.id.tv_album)
    TextView tv_album;

    @BindView(R.id.linear_all)
    LinearLayout linear_all;

    private GridImageAdapter adapter;
    /**
     * Moment being edited, read from the "INFANT_PHOTO" extra; while it is null onBindFinish stops
     * early, so no views, listeners or recognizer are set up.
     */
    private MonentItem monentItem;

    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";
    /**
     * True when the moment is a video: the grid then has one column and one item, the picker
     * allows a single video, and uploads use the original path instead of the compressed one.
     */
    private boolean isShowVideo = false;
    /**
     * Serves as both the grid data and the upload source; the adapter is given this same list, so
     * every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    /**
     * Filled from the batch PUT response; startUploadPhoto reads its batch number, so uploads may
     * only start after onSuccess has set it.
     */
    private UpdateBatchRsp photoBatch;
    private RecordTheme.AssessmentSubjectsBean subjectsBean;
    /**
     * Stays -1 until the batch response supplies an id, which is then stored on every upload
     * record.
     */
    private int photoBatchId = -1;
    protected DAOManager daoManager;
    /**
     * Records built in onPreExecute, saved to the database, then passed to the service; entries
     * are only appended, never cleared.
     */
    private ArrayList<RecordUploadPhoto> mUploadPhotoList = new ArrayList<>();

    /**
     * Requested both when the screen opens and again before dictation starts.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    // 语音识别对象
    private SpeechRecognizer mIat;
    // 引擎类型
    private String mEngineType = "cloud";

    /**
     * Set on touch down and cleared on touch up, so repeated DOWN events during one press do not
     * restart listening.
     */
    private boolean isRecording = false;

    /**
     * Stays 0 unless the moment has album info or an AlbumModel event arrives; it is sent as the
     * single "albums" entry and stored on every upload record.
     */
    private int albumId = 0;
    /**
     * Only the first delete asks for confirmation; the flag is cleared as soon as that dialog is
     * shown, whether the user confirms or cancels.
     */
    private boolean showDeleteDialog = true;
    /**
     * Server ids of removed server photos, sent to the server as "removed_photos" in the batch
     * update.
     */
    public List<Long> updatePicId = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_photo2;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            monentItem = (MonentItem) bundle.getSerializable("INFANT_PHOTO");
        }
        // Without a moment there is nothing to edit, so the grid, title bar and recognizer are all
        // left uninitialised.
        if (monentItem == null) {
            return;
        }
        isShowVideo = getIntent().getBooleanExtra("isVideo",false);
        LogUtils.d("dev monentItem.getMonentPhotos() :"+monentItem.getMonentPhotos().size());
        // Each server photo becomes a LocalMedia whose path is its URL and whose duration holds
        // the photo id, so later code can tell server entries apart and still recover the id.
        for(MomentPhotos photos:monentItem.getMonentPhotos()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(photos.getPhoto());
            localMedia.setDuration(photos.getId());
            selectList.add(localMedia);
        }
        LogUtils.d("dev selectList.size() :"+selectList.size());
        // initView hands selectList to the adapter, so the loop above must fill it first; init
        // creates the recognizer used by the speech dialog.
        initView();
        init();
        // On API 23 and above, missing permissions are requested, but setup does not wait for the
        // answer.
        if (Build.VERSION.SDK_INT >= 23 && !com.zenvetia.diibear.util.PermissionUtils.hasPermission(perms, this)) {
            com.zenvetia.diibear.util.PermissionUtils.requestRxPermissions(perms, this);
        }
        if (!TextUtils.isEmpty(monentItem.getComments_and_observations())) {
            edt_speak.setText(monentItem.getComments_and_observations());
        }
        if (monentItem.getAlbum_info() != null) {
            tv_album.setText(monentItem.getAlbum_info().getName());
            albumId = monentItem.getAlbum_info().getId();
        }

    }

    private void initView() {
        // Back asks for confirmation before closing, because unsaved edits are lost.
        title_bar.setLeftBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
        title_bar.setLeftTxt(getResources().getString(R.string.txt_course_dialog_cancel));
        title_bar.setRightTxtBtn(getResources().getString(R.string.text_upload));
        title_bar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload does nothing while the grid is empty.
                if (selectList.size() == 0) return;
                getPhotoBatch();
            }
        });
        daoManager = DAOManager.getInstance(this);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        //图片宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Each cell takes a quarter of the screen width; for example, a 1080 px display gives 270
        // px cells.
        adapter.setItemLength(width / 4);
        recyclerView.addItemDecoration(new DividerItemDecoration(act, 1, 10, com.luck.picture.lib.R.color.white));
        // The select limits here match those in selectPic: 30 images in 4 columns, or 1 video in a
        // single column.
        if(!isShowVideo) {
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            adapter.setSelectMax(30);
        } else {
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            adapter.setSelectMax(1);
        }
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setList(selectList);
        recyclerView.setAdapter(adapter);

        // The preview screen receives the whole list plus the tapped index.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LogUtils.d("dev selectList size:"+selectList.size());
                    Intent intent = new Intent(act, PhotoPreviewUploadActivity.class);
                    intent.putParcelableArrayListExtra("selectPics", selectList);
                    intent.putExtra("position", position);
                    intent.putExtra("isVideo",isShowVideo);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemDeletePicListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter stores the item index in this tag; the checks guard against a
                // missing or non-integer tag.
                Object object = v.getTag(R.id.tag_record_delete_position);
                if (object == null) return;
                if (!(object instanceof Integer)) return;
                int position = (int) object;
                LogUtils.d("dev position :"+position);

                LogUtils.d("dev selectList size :"+selectList.size());

                if (showDeleteDialog) {
                    showDeleteDialog(position);
                    showDeleteDialog = false;
                } else {
                    // When a server photo is removed, its id (held in duration) is recorded so the
                    // batch update can drop it from the server.
                    if (selectList.get(position).getPath().contains("http")) {
                        updatePicId.add(selectList.get(position).getDuration());
                    }
                    selectList.remove(position);
                }

                adapter.notifyDataSetChanged();
            }
        });

        new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

    }

    /**
     * Confirming finishes the activity with nothing saved or uploaded.
     */
    private void showConfirmDialog() {
        PicAndVideoDialog.Builder builder = new PicAndVideoDialog.Builder(act);

        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builder.setMessage(getResources().getString(R.string.text_confirm_exit_new));

        builder.setPositiveButton(getResources().getString(R.string.dialog_sure), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showDeleteDialog(final int position) {
        PicAndVideoDialog.Builder builder = new PicAndVideoDialog.Builder(act);

        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        if (isShowVideo) {
            builder.setMessage(getResources().getString(R.string.text_sure_delete_video));
        } else {
            builder.setMessage(getResources().getString(R.string.text_sure_delete_pic));
        }

        builder.setPositiveButton(getResources().getString(R.string.text_delete_confirm), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Removal is posted to the main looper so it runs after the dialog has closed. The
                // position was captured when the dialog opened, so it refers to the list as it was
                // at that moment.
                new android.os.Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (selectList.get(position).getPath().contains("http")) {
                            updatePicId.add(selectList.get(position).getDuration());
                        }
                        selectList.remove(position);
                        LogUtils.d("dev notifyDataSetChanged");
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        builder.create().show();
    }

    /**
     * start to upload photo
     */
    private void startUploadPhoto() {
        // The records are built in onPreExecute on the UI thread, because that step reads
        // edt_speak. Only the database insert runs in doInBackground, and the service is started
        // in onPostExecute once the insert is done.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Each entry still in selectList after onSuccess is a local file, and each one
                // becomes a single record; the centre tag 3 and the upload type are fixed for
                // every record.
                for (LocalMedia localMedia : selectList) {
                    RecordUploadPhoto uploadPhoto = new RecordUploadPhoto();
                    uploadPhoto.setBatch_number(photoBatch.getBatch_number());
                    uploadPhoto.setCenter_tag_id(3);
                    // A fresh random UUID is assigned per record, so the same file picked twice
                    // still yields two distinct records.
                    uploadPhoto.setUuid(UUID.randomUUID().toString());
                    uploadPhoto.setStudents(GlobalParams.currentChild.getId());
                    uploadPhoto.setAlbumId(albumId);
                    uploadPhoto.setUpload_type("galleryv3parent");
                    if (subjectsBean != null) {
                        uploadPhoto.setAssessment_subject_id(subjectsBean.getId());
                    }
                    uploadPhoto.setDesc(String.valueOf(edt_speak.getText()));
                    uploadPhoto.setBatchId(photoBatchId);
                    if (isShowVideo) {
                        uploadPhoto.setPhotoUri(localMedia.getPath());
                    } else {
                        // Images are picked with compress(true), so the compressed copy is what
                        // gets uploaded.
                        uploadPhoto.setPhotoUri(localMedia.getCompressPath());
                    }

                    mUploadPhotoList.add(uploadPhoto);
                }


            }

            @Override
            protected Void doInBackground(Void... params) {
                daoManager.insertRecordPhotoUpload(mUploadPhotoList);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The service starts only after the insert has finished, so the records it
                // receives are already in the database.
                uploadPhotos();
            }


        }.execute(null, null, null);
    }

    private void uploadPhotos() {
        Intent intent = new Intent(act, RecordUploadService.class);
        intent.putParcelableArrayListExtra(EXTRA_UPLOAD_PHOTO_LIST, mUploadPhotoList);
        act.startService(intent);
        // The screen closes right after handing off; the upload itself continues in the service.
        finish();
    }

    /**
     * select pic
     */
    private void selectPic() {
        // Both branches pass selectList to the picker through selectionMedia and request
        // CHOOSE_REQUEST, which onActivityResult matches on.
        if(isShowVideo) {
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .isGif(true)// 是否显示gif图片
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(30)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .isGif(true)// 是否显示gif图片
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picker result replaces the whole list, so a server photo stays in the grid
                // only if the picker returns it.
                case PictureConfig.CHOOSE_REQUEST: // picture select success
                    List<LocalMedia> selectPics = PictureSelector.obtainMultipleResult(data);
                    List<LocalMedia> removePic = new ArrayList<>();
                    for(LocalMedia media:selectList) {
                        if(media.getPath().contains("http")) {
                            removePic.add(media);
                        }
                    }

                    selectList.clear();
                    selectList.addAll(selectPics);
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            // Cancelling the picker while the grid is empty leaves the screen.
            if(selectList.size() == 0) {
                finish();
            }
        }
    }

    /**
     * The adapter's add tile opens the picker, which respects the limit that isShowVideo selected.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectPic();
        }
    };

    /**
     * set photo batch info
     */
    private void getPhotoBatch() {
        // The path carries the moment's batch id, so this call updates that existing batch rather
        // than creating a new one.
        String url = String.format("/api/photobatch/%1$d/", monentItem.getBanchid());
        JsonObject params = new JsonObject();


        params.addProperty("version", 3);
        // This count is a placeholder. It is overwritten below once the server photos have been
        // counted.
        params.addProperty("expected_no_of_photo", selectList.size());
        params.addProperty("comments_and_observations", edt_speak.getText().toString());
        // The back date is always today's date in yyyy-MM-dd format.
        params.addProperty("back_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString());
        JsonArray studentArray = new JsonArray();
        studentArray.add(GlobalParams.currentChild.getId());
        params.add("students", studentArray);
        JsonArray photo_id_array = new JsonArray();
        // Each kept server photo becomes an object that maps its id to the child list; for
        // example, photo 57 for child 9 gives {"57":[9]}.
        for (LocalMedia localMedia : selectList) {
            if (localMedia.getPath().contains("http")) {
                JsonObject photo = new JsonObject();
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(GlobalParams.currentChild.getId());
                photo.add(String.valueOf(localMedia.getDuration()), jsonArray);
                photo_id_array.add(photo);
            }
        }
        params.add("photo_id", photo_id_array);

        JsonArray removePhoto = new JsonArray();
        LogUtils.d("dev sd  updatePicId: " + updatePicId.size());
        for (long id : updatePicId) {
            removePhoto.add(id);
        }
        params.add("removed_photos", removePhoto);

        JsonArray album = new JsonArray();
        // The album id is sent even when it is still 0.
        album.add(albumId);
        params.add("albums", album);

        // The server photos are collected here and are removed from selectList only once the
        // batch update succeeds. After that removal selectList holds only local files, which are
        // the only ones still to be uploaded.
        final List<LocalMedia> removePic = new ArrayList<>();
        for(LocalMedia media:selectList) {
            if(media.getPath().contains("http")) {
                removePic.add(media);
            }
        }
        // Only local files are counted; for example, 5 entries of which 3 are server photos give
        // an expected count of 2.
        params.addProperty("expected_no_of_photo", selectList.size() - removePic.size());



        LogUtils.d("dev params:" + params.toString());
        HttpManager.put(url, params, this, new HttpManager.OnResponse<UpdateBatchRsp>() {
            @Override
            public UpdateBatchRsp analyseResult(String rspJson) {
                // The body must be a JSON object; Gson's getAsJsonObject throws
                // IllegalStateException for any other JSON type.
                JsonElement element = new JsonParser().parse(rspJson);
                JsonObject jsonObject = element.getAsJsonObject();
                return JsonUtils.fromJson(jsonObject, UpdateBatchRsp.class);

            }

            @Override
            public void onSuccess(UpdateBatchRsp response) {
                // A null response changes nothing, so the screen stays open with the list
                // unchanged.
                if (response != null) {
                    photoBatchId = response.getId();
                    photoBatch = response;
                    // Removal relies on the same LocalMedia instances that were collected above,
                    // so only the server entries are dropped.
                    selectList.removeAll(removePic);
                    if (selectList.size() > 0) {
                        startUploadPhoto();
                    } else {
                        // With no local files left there is nothing to upload, so a refresh event
                        // is posted and the screen closes at once.
                        postEvent(new MonmentRefreshEvent(true));
                        finish();
                    }
                }
            }

        });
    }

    @OnClick({R.id.rl_album, R.id.iv_speech, R.id.tv_clear})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_album: {
                // No result is read back from this screen; albumId only changes in onBindFinish
                // and getAlbumInfo.
                Intent intent = new Intent(act, SelectAlbumListActivity.class);
                intent.putExtra("selectAlbumId", true);
                startActivity(intent);
            }
            break;
            case R.id.iv_speech: {
                // The permission request does not block, so the speech dialog opens straight away.
                if (Build.VERSION.SDK_INT >= 23 && !com.zenvetia.diibear.util.PermissionUtils.hasPermission(perms, this)) {
                    com.zenvetia.diibear.util.PermissionUtils.requestRxPermissions(perms, this);
                }
                showSpeechAlert();
            }
            break;
            case R.id.tv_clear:
                edt_speak.getText().clear();
                break;
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAlbumInfo(AlbumModel albumModel) {
        tv_album.setText(albumModel.getName());
        albumId = albumModel.getId();
    }

    /**
     * show Speech Alert
     */
    private void showSpeechAlert() {
        // A new dialog is built on every tap. Holding the icon records speech, and releasing it
        // stops recording.
        final Dialog dialog = new Dialog(act, R.style.AlertPopDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_show_speech, null);
        final ImageView iv_speak = layout.findViewById(R.id.iv_speak);
        iv_speak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // KeyEvent.ACTION_DOWN and ACTION_UP have the same values as the MotionEvent
                    // constants (0 and 1), so these cases match touch events.
                    case KeyEvent.ACTION_DOWN:
                        iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak_press));
                        if(!isRecording) {
                            isRecording = true;
                            // Segments are cleared on each new press, so the merged buffer only
                            // holds the current utterance.
                            mIatResults.clear();
                            ret = mIat.startListening(mRecognizerListener);

                        }
                        break;
                    case KeyEvent.ACTION_UP:
                        iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak));
                        isRecording = false;
                        mIat.stopListening();
                        break;
                }
                // Consuming the event is what lets the later ACTION_UP reach this listener.
                return true;
            }
        });
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        //自下而上的显示
        window.setGravity(Gravity.BOTTOM);
        // 设置 Dialog 的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;  //设置 x 坐标
        lp.y = 0;
        // The dialog spans the full screen width and sits at the bottom.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with unspecified specs gives the layout's natural height, which becomes the
        // window height.
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Holds the return code of the last startListening call.
     */
    int ret = 0;

    /**
     * createUtility has to run before createRecognizer, which needs the utility to exist; setParam
     * then configures the new recognizer.
     */
    private void init() {
        // 初始化识别对象
        SpeechUtility.createUtility(act, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");
        mIat = SpeechRecognizer.createRecognizer(act, null);
        // 设置参数
        setParam();
    }

    private void setParam() {
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);

        // Sets dictation in Mandarin Chinese.
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        //自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        // 设置音频格式
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
    }

    // 听写监听器
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            if(!mIat.isListening()){
                mIat.stopListening();
            }

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Partial and final results are handled the same way; isLast is not checked.
            printResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Holds the dictated text last appended to the comment box; later results are compared with it
     * so that only the new part is added. It is not reset between presses.
     */
    private String speakStr;

    private void printResult(RecognizerResult results) {
        // The sn field numbers the result segment; if parsing fails, sn stays null and the text is
        // stored under a null key.
        String text = SpeechJsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A segment with an sn already seen replaces the earlier one, and LinkedHashMap keeps
        // segments in arrival order for the merge below.
        mIatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // The first result ever is appended in full.
        if (speakStr == null) {
            speakStr = resultBuffer.toString();
            edt_speak.setText(edt_speak.getText() + speakStr);
            edt_speak.setSelection(edt_speak.length());
        } else if (resultBuffer.length() > 0 && !speakStr.equals(resultBuffer.substring(0, resultBuffer.length()-1))) {
            String newText = resultBuffer.toString();
            // If the buffer does not extend speakStr, for example after a new press, the whole
            // buffer is appended.
            edt_speak.setText(edt_speak.getText() + (newText.startsWith(speakStr) ? newText.substring(speakStr.length()) : newText));
            edt_speak.setSelection(edt_speak.length());
            speakStr = newText;
        }

    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteData(DeleteUploadEvent event) {
        if (event == null) return;
        // The loop runs over a copy, so removing from selectList during iteration does not throw
        // ConcurrentModificationException. Every entry whose path matches is removed.
        List<LocalMedia> removePic = new ArrayList<>();
        removePic.addAll(selectList);
        for(LocalMedia media:removePic) {
            if(media.getPath().equals(event.getPath())) {
                selectList.remove(media);
            }
        }
        adapter.notifyDataSetChanged();

    }


}
