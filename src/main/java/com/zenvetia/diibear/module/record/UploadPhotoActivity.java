/*
 * Lets a parent pick up to 40 photos or a single video, add a taken date, an optional theme and
 * title and a typed or dictated description, then queue the items for upload. Binding opens the
 * picker at once, and the picker result fills the grid and posts to /api/photobatch/ to get a
 * batch whose id and number every upload row carries. Saving needs that id: it builds one
 * RecordUploadPhoto per selected item, stores them with DAOManager off the main thread, then hands
 * the list to RecordUploadService and closes. Dictation runs through a SpeechRecognizer created in
 * init and driven by a hold-to-talk dialog, whose results are merged into the description field.
 * The field selectList is shared by the picker, the grid adapter, the batch request and the upload
 * builder.
 */
package com.zenvetia.diibear.module.record;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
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
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PhotoBatch;
import com.zenvetia.diibear.model.RecordTheme;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.record.adapter.GridImageAdapter;
import com.zenvetia.diibear.module.record.service.RecordUploadService;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.PermissionUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.SpeechJsonParser;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class UploadPhotoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar title_bar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.linear_all)
    LinearLayout linear_all;
    @BindView(R.id.tv_album_date)
    CustomerTextView tv_album_date;
    @BindView(R.id.tv_album_theme)
    CustomerTextView tv_album_theme;
    @BindView(R.id.edt_speak)
    EditText edt_speak;
    @BindView(R.id.edt_title)
    EditText edt_title;

    protected DAOManager daoManager;


    private GridImageAdapter adapter;
    private boolean isShowVideo = false;
    private List<LocalMedia> selectList = new ArrayList<>();
    private int photoBatchId = -1;
    private RecordTheme.AssessmentSubjectsBean subjectsBean;
    private PhotoBatch photoBatch;
    private ArrayList<RecordUploadPhoto> mUploadPhotoList = new ArrayList<>();
    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_photo;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Read before initView and selectPic, because both use it to choose between the
        // single-video layout and the 40-image layout.
        isShowVideo = getIntent().getBooleanExtra("isShowVideo",false);
        initView();
        // The picker opens right away, so the first thing the user sees is the gallery, not the
        // empty form.
        selectPic();
        // Creates the recognizer that showSpeechAlert's touch handler uses, so it must run before
        // that dialog can be opened.
        init();
        // Runtime permissions exist only from API 23. The request is fired without waiting for its
        // answer.
        if (Build.VERSION.SDK_INT >= 23){
            if (!PermissionUtils.hasPermission(perms, this)){
                PermissionUtils.requestRxPermissions(perms, this);
            }

        }
    }

    private void initView() {
        title_bar.setRightTxtBtn(getResources().getString(R.string.save));
        title_bar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoBatchId stays at -1 until getPhotoBatch succeeds. Without it, a tap only
                // asks for a batch again and does not go on to save, so the user taps once more
                // after the reply.
                if(photoBatchId>0){
                    startUploadPhoto();
                }else {
                    getPhotoBatch();
                }
            }
        });
        daoManager = DAOManager.getInstance(this);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        if(!isShowVideo){
            // Four columns and a limit of 40 match the image picker's maxSelectNum and
            // imageSpanCount.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            adapter.setSelectMax(40);
        }else {
            // Video mode shows one tile per row and accepts one item, matching the picker's single
            // selection.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            adapter.setSelectMax(1);
        }
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setList(selectList);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Guards against a click arriving while the list is empty. position indexes
                // selectList, which is the list the adapter was given.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Maps the item's MIME type to 2 for video and 1 for image, which chooses
                    // between the in-app image preview and the video player.
                    int pictureType = PictureMimeType.isHasVideo(media.getMimeType()) ? 2 : 1;
                    switch (pictureType) {
                        case 1://图片预览
                            PictureSelector.create(UploadPhotoActivity.this).externalPicturePreview(position, selectList, 0);
                            break;
                        case 2://视频播放
                            PictureSelector.create(UploadPhotoActivity.this).externalPictureVideo(media.getPath());
                            break;
                    }
                }
            }
        });
        // Defaults the taken date to today in yyyy-MM-dd, the same format showTimePicker writes.
        String date =new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        tv_album_date.setText(date);
    }

    /**
     * Precondition: photoBatch is non-null, which holds because it is only called when
     * photoBatchId > 0, and both fields are set together in getPhotoBatch.
     */
    private void startUploadPhoto() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread, so the rows are built here where the
                // EditTexts and the date view may be read safely.
                for(LocalMedia media : selectList){
                    RecordUploadPhoto uploadPhoto = new RecordUploadPhoto();
                    uploadPhoto.setBatch_number(photoBatch.getBatch_number());
                    uploadPhoto.setCenter_tag_id(3);
                    uploadPhoto.setUuid(UUID.randomUUID().toString());
                    uploadPhoto.setStudents(GlobalParams.currentChild.getId());
                    uploadPhoto.setUpload_type("galleryv2parent");
                    // The title and assessment subject go in only when a theme was chosen through
                    // request 102. Otherwise the typed title is not sent.
                    if(subjectsBean!=null){
                        uploadPhoto.setTitle(edt_title.getText().toString());
                        uploadPhoto.setAssessment_subject_id(subjectsBean.getId());
                    }
                    uploadPhoto.setTakenDate(String.valueOf(tv_album_date.getText()));
                    uploadPhoto.setDesc(String.valueOf(edt_speak.getText()));
                    uploadPhoto.setBatchId(photoBatchId);
                    // Videos keep their original path. Images use the compressed path that the
                    // picker produces because compress(true) is set.
                    if(isShowVideo)
                        uploadPhoto.setPhotoUri(media.getPath());
                    else
                        uploadPhoto.setPhotoUri(media.getCompressPath());
                    mUploadPhotoList.add(uploadPhoto);
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The database write happens on the background thread, so the UI thread is not
                // blocked by the insert.
                daoManager.insertRecordPhotoUpload(mUploadPhotoList);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the UI thread only after the insert returns, so the rows exist in the
                // database before the service is started.
                uploadPhotos();
            }
        }.execute(null, null, null);
    }

    private void uploadPhotos() {
        Intent intent = new Intent(act, RecordUploadService.class);
        // The rows travel to the service as a Parcelable list under EXTRA_UPLOAD_PHOTO_LIST.
        intent.putParcelableArrayListExtra(EXTRA_UPLOAD_PHOTO_LIST, mUploadPhotoList);
        act.startService(intent);
        // The screen closes right after handing off. The upload continues in the service, not
        // here.
        finish();
    }

    private void selectPic() {
        // Both configurations pass selectList as the preselection, so reopening from the add tile
        // keeps the earlier picks. Results arrive in onActivityResult under CHOOSE_REQUEST.
        if(isShowVideo){
            // 单选视频
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .isGif(true)// 是否显示gif图片 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }else {
            // 多选图片
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(40)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .isGif(true)// 是否显示gif图片 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled. A cancelled picker falls to the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // Request 102 is the theme screen opened from rl_theme, and it returns the
                    // chosen subject under "data".
                    subjectsBean = data.getParcelableExtra("data");
                    tv_album_theme.setText(subjectsBean.getName());
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Choosing nothing from the picker closes the screen, since there is nothing
                    // to upload.
                    if(selectList.size()==0){
                        finish();
                    }
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Resets the scroll view to fill its parent once the grid has content.
                    scrollview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    scrollview.computeScroll();
                    // A new batch is requested after every pick, sized to the current selection
                    // count.
                    getPhotoBatch();
                    break;
            }
        }else {
            // A cancelled picker closes the screen only when nothing was picked before. Cancelling
            // a reopen from the add tile keeps the earlier selection.
            if(selectList.size()==0){
                finish();
            }
        }
    }

    private void getPhotoBatch() {
        // Request body for 5 selected photos: {"version":3,"expected_no_of_photo":5}.
        JsonObject object = new JsonObject();
        object.addProperty("version", 3);
        object.addProperty("expected_no_of_photo", selectList.size());
        HttpManager.post("/api/photobatch/", object, this, new HttpManager.OnResponse<PhotoBatch>() {
            @Override
            public PhotoBatch analyseResult(String response) {
                // The raw response is parsed as a JSON object and mapped field by field into
                // PhotoBatch.
                JsonParser parser = new JsonParser();
                JsonObject object1 = parser.parse(response).getAsJsonObject();
                return JsonUtils.fromJson(object1,PhotoBatch.class);
            }

            @Override
            public void onSuccess(PhotoBatch result) {
                // A null result leaves photoBatchId at its previous value, for example -1, so
                // saving will keep asking for a batch.
                if(result!=null){
                    photoBatchId = result.getId();
                    photoBatch = result;
                }
            }
        });
    }

    /**
     * Wired to these three views by UploadPhotoActivity_ViewBinding, which passes the clicked view
     * through.
     */
    @OnClick({R.id.iv_speech,R.id.rl_album_date,R.id.rl_theme})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rl_theme:
                Intent mIntent = new Intent(act, RecordThemeActivity.class);
                mIntent.putExtra("chooseTheme",true);
                // 102 is the request code that onActivityResult matches to read the chosen theme.
                startActivityForResult(mIntent,102);
                break;
            case R.id.rl_album_date:
                showTimePicker();
                break;
            case R.id.iv_speech:
                // The dialog is shown whether or not the permission request has been answered yet.
                if (Build.VERSION.SDK_INT >= 23){
                    if (!PermissionUtils.hasPermission(perms, this)){
                        PermissionUtils.requestRxPermissions(perms, this);
                    }

                }
                showSpeechAlert();
                break;
        }
    }
    private void showTimePicker() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time =new SimpleDateFormat("yyyy-MM-dd").format(date);
                tv_album_date.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setCancelColor(getResources().getColor(R.color.main_green_color))
                .build();
        // The picker always opens on the current date, not on the date already shown in
        // tv_album_date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void showSpeechAlert() {
        final Dialog dialog = new Dialog(act, R.style.AlertPopDialog);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_show_speech, null);
        final ImageView iv_speak = layout.findViewById(R.id.iv_speak);
        // Hold to talk: pressing starts listening and releasing stops it. Returning true consumes
        // the DOWN event, so this view also receives the matching UP event.
        iv_speak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak_press));
                        // isRecording prevents a second startListening while one is running.
                        // Clearing mIatResults makes the next result count as the first of a new
                        // recording.
                        if (!isRecording) {
                            isRecording = true;
                            mIatResults.clear();
                            ret = mIat.startListening(mRecognizerListener);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak));
                        isRecording = false;
                        mIat.stopListening();
                        break;
                }
                return true;
            }
        });
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // The dialog spans the full screen width while sitting at the bottom edge.
        params.width = d.widthPixels; // 宽度设置为屏幕

        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural height, which
        // then becomes the window height.
        layout.measure(0, 0);
        params.height = layout.getMeasuredHeight();

        params.alpha = 9f;      //设置本身透明度

        window.setAttributes(params);     //设置生效
        dialog.show();

    }

    /**
     * SpeechUtility has to be created before SpeechRecognizer.createRecognizer, and setParam needs
     * the recognizer to exist.
     */
    private void init() {
        // 将 appid 替换成您申请的 APPID
        // 请勿在“ =”与 appid之间添加任务空字符或者转义符
        SpeechUtility.createUtility(act, "appid=YOUR_APP_ID");
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(act, null);
        setParam();

    }

    private void setParam() {
        mIat.setParameter("domain", "iat");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
        // mEngineType is "cloud", so recognition is done by the online service.
        mIat.setParameter("engine_type", mEngineType);
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音，范围{0~10000}
        mIat.setParameter("vad_eos", "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");
        // 设置音频格式
        mIat.setParameter("audio_format", "wav");

        // Results come back as UTF-8 text, which printResult parses as JSON.
        mIat.setParameter("text_encoding", "utf-8");
    }

    int ret = 0; // 函数调用返回值
    /**
     * Only onEndOfSpeech and onResult act. The remaining callbacks are empty.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        @Override
        public void onError(SpeechError error) {
            // 每当发生错误时会回调此函数
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            if (!mIat.isListening()) {
                mIat.stopListening();
            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        // Holds the full text of the current recording that has already been appended to
        // edt_speak. It is null before the first result.
        private String speakStr;

        private void printResult(RecognizerResult results) {
            // The readable text is extracted by SpeechJsonParser, while sn is read separately from
            // the same raw JSON.
            String text = SpeechJsonParser.parseIatResult(results.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (Exception e) {
                // A parse failure is only printed. sn stays null, and the text is still stored.
                e.printStackTrace();
            }

            // Results are keyed by their sn field in insertion order, so a repeated sn replaces
            // its earlier text instead of appending it again. A failed parse leaves sn null, and
            // all such results share the single null key. The map is empty at the first result of
            // each recording, since each new ACTION_DOWN clears it.
            boolean fresh = mIatResults.isEmpty();
            mIatResults.put(sn, text);

            // Concatenates every stored piece in sn insertion order. For example, sn 1 "hello"
            // followed by sn 2 " world" gives "hello world".
            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            // speakStr starts again at the first result of each recording, so a later result of
            // the same recording appends only what follows it.
            if (speakStr == null || fresh) {
                speakStr = resultBuffer.toString();
                edt_speak.setText(edt_speak.getText() + speakStr);
                edt_speak.setSelection(edt_speak.length());
            } else if (resultBuffer.length() > 0 && !speakStr.equals(resultBuffer.toString().substring(0, resultBuffer.toString().length() - 1))) {

                String newText = resultBuffer.toString();
                // Appends only the new tail when the buffer extends speakStr, so "hello" then
                // "hello world" adds " world". Otherwise the whole buffer is appended.
                edt_speak.setText(edt_speak.getText() + (newText.startsWith(speakStr) ? newText.substring(speakStr.length()) : newText));
                edt_speak.setSelection(edt_speak.length());
                speakStr = newText;
            }


        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP in showSpeechAlert's touch handler.
     */
    private boolean isRecording = false;


    /**
     * Storage, camera and microphone permissions, requested at startup and again before dictation.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * A LinkedHashMap, so iterating keySet in printResult follows arrival order even though the
     * declared type is HashMap.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private SpeechRecognizer mIat;
    private String mEngineType = "cloud";

    /**
     * The grid's add tile reopens the picker with the current selection preselected.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectPic();
        }
    };
}
