/*
 * Lets the user compose a family-task submission from text, typed or dictated through a cloud
 * speech recognizer, plus one kind of media: up to nine images, one video or one recorded audio
 * clip. All chosen media sit in selectList and are shown in a three-column grid. onBindFinish
 * reads task_id, kind and day from the launching intent, then sets up the views, the recognizer,
 * the grid and the text watcher. Release posts the text to the submission endpoint. On success,
 * the returned id is stamped on one RecordUploadPhoto per selected item, the records are stored
 * through DAOManager on a background thread, and the list is handed to
 * FamilyTaskRecordUploadService.
 */
package com.zenvetia.diibear.module.family_task;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.RecordingItem;
import com.zenvetia.diibear.model.family_task.AddSubmissionResponse;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.family_task.adapter.FamilyTaskGridImageAdapter;
import com.zenvetia.diibear.module.family_task.fragment.PlaybackDialogFragment;
import com.zenvetia.diibear.module.family_task.fragment.RecordAudioDialogFragment;
import com.zenvetia.diibear.module.family_task.service.FamilyTaskRecordUploadService;
import com.zenvetia.diibear.module.newestore.event.LessonRefreshEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.PermissionUtils;
import com.zenvetia.diibear.view.Dialog.PointsShowDialog;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.SpeechJsonParser;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements the adapter's item listener, so delete and preview taps on grid cells come back to
 * deletePicItem and previewItem here.
 */
public class AddFamilyTaskActivity extends BaseActivity implements FamilyTaskGridImageAdapter.ItemClickListener{

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    @BindView(R.id.rv_picture_list)
    RecyclerView rvPictureList;
    @BindView(R.id.btn_release)
    Button btnRelease;

    /**
     * Extra key under which uploadPhotos places the upload record list in the service intent.
     */
    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";
    /**
     * Used twice: onBindFinish clears stored upload records with it, and startUploadPhoto inserts
     * the new ones before the service starts.
     */
    private DAOManager daoManager = DAOManager.getInstance(this);
    /**
     * Offset added to the text length shown in the counter; no shown code changes it from 0, so
     * the counter shows the plain text length.
     */
    private int num = 0;
    /**
     * Matches the 500 passed to the LengthFilter in initView and the "/500" in the counter, so the
     * three must change together.
     */
    private int mMaxNum = 500;//最大内容长度
    private AddSubmissionResponse submissionResponse;
    private RecordingItem recordingItem;
    private FamilyTaskGridImageAdapter familyTaskGridImageAdapter;
    private int task_id;
    private String day;

    /**
     * Decides whether a new gallery pick may replace the current media, so images and a video are
     * never mixed in one submission.
     */
    private int selectType = 0; //选择的类型  0 图片  1视频
    private final int selectPicType = 0;
    private final int selectVideoType = 1;
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<RecordUploadPhoto> mUploadPhotoList = new ArrayList<>();
    /**
     * Recomputed after every pick button; when true, startUploadPhoto sends the original file path
     * instead of the compressed one.
     */
    private boolean isShowVideo = false;
    /**
     * Set only when the server awards zero points; the activity then closes itself after
     * submitting. Otherwise the reward dialog's negative button closes it.
     */
    private boolean isFinish;
    /**
     * When this is 1, getPhotoBatch adds the day extra to the request as "date".
     */
    private int kind = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_family_task;
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        daoManager.deleteAllRecordUploadPhotos();
        // Missing extras fall back to 0 for task_id and kind, and day stays null; day is only read
        // when kind is 1.
        task_id = getIntent().getIntExtra("task_id", 0);
        kind = getIntent().getIntExtra("kind", 0);
        day = getIntent().getStringExtra("day");
        // initPicRecyclerView must run before any picker result or recording arrives, because
        // those paths call notifyDataSetChanged on the adapter it creates.
        initView();
        init();
        initPicRecyclerView();
        initListener();
    }


    private void initView() {
        titleBar.setTitle(getResources().getString(R.string.family_task_add));
        //edittext设置最长长度
        editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
    }


    private void initPicRecyclerView() {
        familyTaskGridImageAdapter = new FamilyTaskGridImageAdapter(this);

        // Cell length is half of what is left after 128 dp is removed from the screen width. For
        // example, a 1080 px screen at density 3 loses 384 px, giving (1080 - 384) / 2 = 348 px.
        int widthPixels = getWindowManager().getDefaultDisplay().getWidth();

        int dip2px = dip2px(32 * 4);

        int px2 = (widthPixels - dip2px) / 2;

        familyTaskGridImageAdapter.setItemLength(px2);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3,
                GridLayoutManager.VERTICAL,
                false);


        rvPictureList.setLayoutManager(manager);
        rvPictureList.setNestedScrollingEnabled(false);
        rvPictureList.setNestedScrollingEnabled(false);
        familyTaskGridImageAdapter.setList(selectList);
        rvPictureList.setAdapter(familyTaskGridImageAdapter);
        familyTaskGridImageAdapter.notifyDataSetChanged();
    }

    /**
     * Scales by the system display density and adds 0.5 before the int cast, so the result is
     * rounded to the nearest pixel. For example, 128 dp at density 1.5 gives 192 + 0.5 = 192.5,
     * which becomes 192.
     */
    public int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initListener() {
        editContent.addTextChangedListener(new TextWatcher() {
            // Holds the text from the latest onTextChanged. afterTextChanged reads it, and since
            // the watcher always calls onTextChanged first, it is set by then.
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的字数
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int alreadyLenght = num;
                // Updates the counter on every edit, including text added by speech recognition,
                // because that text goes through setText too.
                int nowLenght = alreadyLenght + s.length();
                tvEditNum.setText(nowLenght + "/" + "500");

                selectionStart = editContent.getSelectionStart();
                selectionEnd = editContent.getSelectionEnd();
                // The LengthFilter already caps input at 500, so this branch acts only if the text
                // still exceeds mMaxNum. It deletes the character just before the cursor, then
                // writes the text back and restores the cursor.
                if (wordNum.length() > mMaxNum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);//设置光标在最后
                }
            }
        });
    }


    @OnClick({R.id.iv_speech, R.id.img_select_pic, R.id.btn_release, R.id.img_select_video, R.id.img_select_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_speech:
                // On API 23 and up, requests storage, camera and microphone access when any is
                // missing. The speech dialog opens right away without waiting for the user's
                // answer.
                if (Build.VERSION.SDK_INT >= 23 && !PermissionUtils.hasPermission(perms, this)) {
                    PermissionUtils.requestRxPermissions(perms, this);
                }
                showSpeechAlert();
                break;
            case R.id.img_select_pic:
                // In picture mode the gallery opens again with the current picks. In video mode it
                // opens only if nothing is selected, which switches to picture mode; otherwise a
                // toast refuses.
                switch (selectType) {
                    case selectPicType:
                        selectType = selectPicType;
                        selectPicVideo(PictureMimeType.ofImage(), 9);
                        break;

                    case selectVideoType:
                        if (selectList.size() > 0) {
                            showToast(getResources().getString(R.string.not_all));
                        } else {
                            selectType = selectPicType;
                            selectPicVideo(PictureMimeType.ofImage(), 9);
                        }
                        break;
                }
                // selectType is switched when the gallery opens, not when a result returns, so a
                // cancelled pick still leaves the new mode in place.
                isShowVideo = selectType == selectVideoType;
                break;
            case R.id.img_select_video:
                // Mirror of the picture branch: a video can replace only an empty list or another
                // video, and at most one can be chosen.
                switch (selectType) {
                    case selectPicType:
                        if (selectList.size() > 0) {
                            showToast(getResources().getString(R.string.not_all));
                        } else {
                            selectType = selectVideoType;
                            selectPicVideo(PictureMimeType.ofVideo(), 1);
                        }
                        break;

                    case selectVideoType:
                        selectType = selectVideoType;
                        selectPicVideo(PictureMimeType.ofVideo(), 1);
                        break;
                }
                isShowVideo = selectType == selectVideoType;
                break;
            case R.id.img_select_voice:
                // setRecordFile, further down, is what turns a saved recording into the single
                // list item.
                startRecord();
                break;
            case R.id.btn_release:
                // Text is required even when media is selected; whitespace-only text counts as
                // empty.
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.family_task_full));
                    return;
                }
                // Disabled so a second tap can't post the submission twice; only onFailed enables
                // it again.
                btnRelease.setEnabled(false);
                getPhotoBatch();
                break;
        }
    }

    private void startRecord() {
        final RecordAudioDialogFragment fragment =
                RecordAudioDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
        fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
            @Override
            public void onCancel() {
                fragment.dismiss();
            }
        });
    }


    // 语音识别控件


    private Dialog getBottonDialog() {
        // Plain dialog in the AlertPopDialog style; showSpeechAlert docks it to the bottom at full
        // screen width.
        return new Dialog(act, R.style.AlertPopDialog);
    }

    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    private void showSpeechAlert() {
        Dialog dialog = getBottonDialog();
        LinearLayout root = (LinearLayout) LayoutInflater.from(act).inflate(
                R.layout.layout_show_speech, null);
        ImageView iv_speak = (ImageView)root.findViewById(R.id.iv_speak);
        // Works as push-to-talk: pressing starts recognition unless a session is already running,
        // and releasing stops it. Returning true consumes the press so the matching ACTION_UP is
        // delivered here.
        iv_speak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak_press));
                       if (!isRecording){
                           startVoiceRecognize();
                       }
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak));
                        endVoiceRecognize();
                        break;
                }
                return true;
            }
        });
        // 设置Content.
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED in both directions, so the measured height is the
        // layout's natural height, which is used as the dialog height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Keyed by the sentence number sn. The linked map keeps insertion order, so joining the values
     * gives the text in spoken order, and a repeated sn replaces its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private SpeechRecognizer mIat;
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    private void init() {

        // The SDK utility must be created before createRecognizer, and setParam must follow it,
        // since it configures mIat.
        SpeechUtility.createUtility(act, SpeechConstant.APPID + "=YOUR_APP_ID");
        mIat = SpeechRecognizer.createRecognizer(act, null);
        setParam();
    }


    private void setParam() {
        // Cloud dictation in Mandarin Chinese. VAD_BOS waits 4000 ms for speech to begin, VAD_EOS
        // ends after 1000 ms of silence, ASR_PTT 1 asks for punctuation, and audio is kept as wav.
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
    }

    private boolean isRecording = false;

    private void startVoiceRecognize() {
            // Each press clears the sentence map, but speakStr in the listener is not reset, so
            // printResult compares new text against the previous session's text.
            isRecording = true;
            mIatResults.clear();
            ret = mIat.startListening(mRecognizerListener);
    }

    int ret = 0;

    private void endVoiceRecognize() {
        isRecording = false;
        mIat.stopListening();
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {
            // Calls stopListening only when the recognizer already reports it is not listening.
            if (!mIat.isListening()) {
                mIat.stopListening();
            }
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            printResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }


        String speakStr;

        // Joins all sentences heard so far and appends to the edit box only the part not yet
        // written. For example, a first result "ab" is appended whole and becomes speakStr. A
        // later buffer "abc" is skipped because dropping its last character leaves "ab". A buffer
        // "abcd" appends "cd".
        private void printResult(RecognizerResult results) {
            String textContent = SpeechJsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // If the raw result isn't valid JSON, the exception is only logged and the text is
                // stored under a null key.
                sn = resultJson.optString("sn");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIatResults.put(sn, textContent);
            StringBuilder resultBuffer = new StringBuilder();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            if (speakStr == null) {
                speakStr = resultBuffer.toString();
                editContent.setText(editContent.getText() + speakStr);
                editContent.setSelection(editContent.length());
            } else if (resultBuffer.length() > 0 &&
                    !speakStr.equals(resultBuffer.toString().substring(0, resultBuffer.toString().length() - 1))) {
                String newText = resultBuffer.toString();
                // A buffer that doesn't start with speakStr, as after a new press, is appended in
                // full rather than as a suffix.
                editContent.setText(editContent.getText() + (newText.startsWith(speakStr) ? newText.substring(speakStr.length()) : newText));
                editContent.setSelection(editContent.length());
                speakStr = resultBuffer.toString();
            }
        }
    };



    /**
     * 选择图片 视频 语音
     */
    private void selectPicVideo(int openGallery, int maxSelectNum) {

        // 8000 为录音文件的类型
        if (selectList.size() > 0 && "8000".equals(selectList.get(0).getMimeType())) {
            if (maxSelectNum > 1) {
                showToast(getResources().getString(R.string.not_all_1));
            } else {
                showToast(getResources().getString(R.string.not_all_2));
            }
            return;
        }
        // The picker is seeded with selectList, so earlier picks appear preselected. The result
        // returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(act).openGallery(openGallery)
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)
                .compress(true)// 是否压缩
                .videoMaxSecond(300)// 显示多少秒以内的视频or音频也可适用
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isGif(true)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 之前选择了所有的图片和视频
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> arrLocalMedia = PictureSelector.obtainMultipleResult(data);
                    List<LocalMedia> selectMedia = new ArrayList<>();
                    List<LocalMedia> reMedia = new ArrayList<>();
                    selectMedia.addAll(arrLocalMedia);
                    // The media type comes from the first returned item. For a video only that
                    // item is kept, while every image is kept. Each kept item gets a fresh random
                    // UUID in cutPath; cropping is off, so cutPath holds no cropped file here.
                    int pictureType = PictureMimeType.isHasVideo(selectMedia.get(0).getMimeType()) ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE;
                    if (pictureType == PictureConfig.TYPE_VIDEO) {
                        LocalMedia localMedia = selectMedia.get(0);
                        localMedia.setCutPath(UUID.randomUUID().toString());
                        reMedia.add(localMedia);
                    } else {
                        for (LocalMedia localMedia : selectMedia) {
                            localMedia.setCutPath(UUID.randomUUID().toString());
                            reMedia.add(localMedia);
                        }
                    }
                    // Because the picker started from the existing selection, its result replaces
                    // the list instead of extending it.
                    selectList.clear();
                    selectList.addAll(reMedia);
                    familyTaskGridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void deletePicItem(int position) {
        // selectType is left as it was, so once the last item is removed the onViewClicked rules
        // let either media kind be picked next.
        selectList.remove(position);
        familyTaskGridImageAdapter.notifyDataSetChanged();
    }

    /**
     * 预览 文件
     */

    @Override
    public void previewItem(int position) {
        // Reads the adapter's data under a local name that shadows the field, so the preview uses
        // what the grid currently holds.
        List<LocalMedia> selectList = familyTaskGridImageAdapter.getData();
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            // Recordings carry the "8000" marker and map to case 8000; other items use the
            // library's mime mapping. Audio does nothing, and images open the image previewer at
            // the tapped position.
            int mimeType = "8000".equals(media.getMimeType()) ? 8000 : PictureMimeType.getMimeType(media.getMimeType());
            switch (mimeType) {
                case PictureConfig.TYPE_VIDEO:
                    PictureSelector.create(AddFamilyTaskActivity.this).externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    break;
                case 8000:
                    // 预览录音
                    PlaybackDialogFragment.newInstance(recordingItem).show(
                            getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
                    break;
                default:
                    // 预览图片
                    PictureSelector.create(AddFamilyTaskActivity.this).externalPicturePreview(position, selectList, 0);
                    break;
            }
        }
    }


    /**
     * 提交任务
     */
    private void getPhotoBatch() {
        // The body holds the trimmed text as "title", the task id and the current child's id as
        // "student", plus "date" only for kind 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title", editContent.getText().toString().trim());
        jsonObject.addProperty("task", task_id);
        if (kind == 1){
            jsonObject.addProperty("date", day);
        }
        jsonObject.addProperty("student",GlobalParams.currentChild.getId());
        ArrayMap<String, String> headers = new ArrayMap<>();
        try {
            // If the cookie can't be built, the error is only logged and the post goes out without
            // a Cookie header.
            headers.put("Cookie", HttpManager.cookieHeader(act, ApiContainer.API_HOST + "/api/familytask/submission/"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpManager.post("/api/familytask/submission/",
                headers, jsonObject,
                this,
                new HttpManager.OnResponse<AddSubmissionResponse>() {
                    @Override
                    public AddSubmissionResponse analyseResult(String result) {
                        return JsonUtils.fromJson(new JsonParser().parse(result).getAsJsonObject(),
                                AddSubmissionResponse.class);
                    }

                    @Override
                    public void onSuccess(AddSubmissionResponse o) {
                        if (o != null) {
                            submissionResponse = o;
                            // points is read as two strings: [0] a description and [1] a number.
                            // For example, ["Reading", "5"] shows the reward dialog with 5, while
                            // a second value of "0" sets isFinish instead.
                            if (o.getPoints() != null && o.getPoints().size() == 2) {
                                if (Integer.parseInt(o.getPoints().get(1)) > 0) {
                                    showCompleteDialog(Integer.parseInt(o.getPoints().get(1)), o.getPoints().get(0));
                                }else{
                                    isFinish = true;
                                }
                            }
                            // With no media, the refresh event is posted here and the activity may
                            // finish. With media, the upload path runs instead and this event is
                            // not posted.
                            if (selectList == null || selectList.isEmpty()) {
                                EventBus.getDefault().post(new LessonRefreshEvent());
                                if (isFinish){
                                    finish();
                                }
                            } else {
                                startUploadPhoto();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int stateCode, String title, String content) {
                        super.onFailed(stateCode, title, content);
                        // Re-enables release so the user can try again after a failed post.
                        btnRelease.setEnabled(true);
                    }
                });

    }

    //显示积分获得提示
    private void showCompleteDialog(int point, String des){
        // Both dismiss the dialog; only the negative button also closes the activity.
        PointsShowDialog dialog = new PointsShowDialog(act);
        dialog.setMessage(String.format(getResources().getString(R.string.teacher_point_get_num), point))
                .setImageResId(R.drawable.reward_points)
                .setTitle(des)
                .setNative("")
                .setPositive("")
                .setSingle(false)
                .setOnClickBottomListener(new PointsShowDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }


    /**
     * 上传文件
     */
    private void startUploadPhoto() {
        // onPreExecute runs on the main thread and builds one record per selected item, using the
        // id saved in onSuccess, so this must run after submissionResponse is set. The database
        // insert runs in the background, and onPostExecute starts the service back on the main
        // thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                for (LocalMedia localMedia : selectList) {
                    RecordUploadPhoto photo = new RecordUploadPhoto();
                    photo.setBatchId(submissionResponse.getId());
                    photo.setUuid(UUID.randomUUID().toString());
                    // Videos upload the original file and images the compressed one. Recordings
                    // set both paths to the same file, so either branch works for them.
                    if (isShowVideo) {
                        photo.setPhotoUri(localMedia.getPath());
                    } else {
                        photo.setPhotoUri(localMedia.getCompressPath());
                    }
                    mUploadPhotoList.add(photo);
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                daoManager.insertRecordPhotoUpload(mUploadPhotoList);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                uploadPhotos();
            }
        }.execute(null, null, null);

    }


    // 开始上传服务
    private void uploadPhotos() {
        Intent intent = new Intent(act, FamilyTaskRecordUploadService.class);
        // The list travels as parcelables, so RecordUploadPhoto must stay Parcelable for this
        // extra to compile.
        intent.putParcelableArrayListExtra(EXTRA_UPLOAD_PHOTO_LIST, mUploadPhotoList);
        act.startService(intent);
        // When points were awarded, the screen stays open here, and the reward dialog's negative
        // button closes it.
        if (isFinish){
            finish();
        }
    }


    // 读取录音文件并加入选择列表
    public void setRecordFile() {
        // Reads the recording's path and elapsed time from the "sp_name_audio" preferences,
        // defaulting to an empty path and 0. It replaces the whole selection with one recording
        // item marked "8000"; selectType is not changed.
        recordingItem = new RecordingItem();
        SharedPreferences sp = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
        String filePath = sp.getString("audio_path", "");
        long elpased = sp.getLong("elpased", 0L);
        recordingItem.setFilePath(filePath);
        recordingItem.setLength(elpased);
        LocalMedia media = new LocalMedia();
        media.setMimeType("8000");
        media.setPath(filePath);
        media.setCompressed(false);
        media.setCompressPath(filePath);
        media.setDuration(elpased);
        media.setCutPath(UUID.randomUUID().toString());
        List<LocalMedia> reMedia = new ArrayList<>();
        reMedia.add(media);
        selectList.clear();
        selectList.addAll(reMedia);
        familyTaskGridImageAdapter.notifyDataSetChanged();
    }
}
