/*
 * Edits an uploaded photo's details and saves them to the server: the story text, the record date,
 * which children appear in it, its tags and an optional voice note. The photo arrives as the
 * "uploadPhoto" intent extra, and its saved values fill the form. Children are loaded from the
 * local database, and tags come from shared preferences plus the server. Confirming stops any
 * recording in progress. If a voice file exists, the code gets an upload token, puts the file with
 * Qiniu's UploadManager, and then sends the update; otherwise it sends the update straight away. A
 * successful update is returned to the caller as the activity result before the screen closes.
 */
package com.zenvetia.diibear.module.timetree;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.PhotoListItem;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.timetree.adapter.ChildAdapter;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.RecyclerOnItemTouchListener;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.ProgressAudioView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class PhotoEditActivity extends BaseActivity {
    public static final String RESULT_PHOTO_INFO = "photoInfo";
    @BindColor(R.color.title_bg_color)
    int activeColor;
    @BindColor(R.color.color_d6d6d6)
    int defaultColor;
    @BindView(R.id.pav_record_audio)
    ProgressAudioView pavRecord;
    @BindView(R.id.flow_tags)
    FlowLayout flowTags;
    @BindView(R.id.text_time_indicator)
    TextView textTimeIndicator;
    @BindView(R.id.text_current_time)
    TextView textCurrentTime;
    @BindView(R.id.text_record_hint)
    TextView textRecordHint;
    @BindView(R.id.text_record_time)
    TextView textRecordTime;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.linear_record)
    LinearLayout linearRecord;
    @BindView(R.id.rel_player)
    RelativeLayout relPlayer;
    @BindView(R.id.recycler_child_list)
    RecyclerView recyclerChildList;
    @BindView(R.id.rel_modify_record_time)
    RelativeLayout relModifyRecordTime;
    @BindView(R.id.edit_story)
    EditText editStory;
    private ChildAdapter childAdapter;
    private int year;
    private int month;
    private int day;
    private static final int REQUEST_CODE_CHILD_LIST = 1;
    private MediaRecorder recorder;
    private boolean recording;
    /**
     * The recording path is fixed once per activity instance from the current time, so
     * re-recording overwrites the same file. checkOutputFile deletes it and makes sure the
     * directory exists before each recording.
     */
    private File outputFile = new File(Environment.getExternalStorageDirectory(), "/diibear/record/" + System.currentTimeMillis() + ".aac");
    private MediaPlayer player;
    /**
     * Becomes true only once the MediaPlayer reports onPrepared; the play button uses it to choose
     * between building a player and toggling playback.
     */
    private boolean playerPrepare = false;
    /**
     * Wall-clock start of the current recording, used by checkRecordTime to throw away recordings
     * of one second or less.
     */
    private long startTime = 0;
    /**
     * Milliseconds of playback shown by the handler. It is reset to zero when playback completes
     * and when the user re-records.
     */
    private int time = 0;
    /**
     * Playback timer: each message adds 100 ms to time, writes it as mm:ss and schedules the next
     * tick, so it keeps running until removeCallbacksAndMessages is called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String sec = null;
            String min;
            time += 100;
            sec = String.valueOf(time / 1000);
            // Under a minute the minutes are "00", and seconds below ten get a leading zero; for
            // example, time 8200 shows "00:08".
            if (time < 60000) {
                min = "00";
                if (time < 10000) {
                    sec = "0" + time / 1000;
                }
            } else {
                // From one minute up, the minutes get a "0" prefix and the seconds come from the
                // remainder; for example, 75300 gives min "01", diff 15300 and sec "15", so
                // "01:15".
                min = "0" + time / 60000;
                int diff = time % 60000;
                if (diff < 10000) {
                    sec = "0" + diff / 1000;
                } else {
                    sec = String.valueOf(diff / 1000);
                }
            }
            textTimeIndicator.setText(min + ":" + sec);
            sendEmptyMessageDelayed(0, 100);
        }
    };
    /**
     * The photo being edited. fillChildList, fillTags and the request paths all read it, so the
     * screen needs the extra with a non-null source.
     */
    private PhotoListItem uploadPhoto;
    /**
     * Recorded length in whole seconds, set by stopRecord and sent as "voicetime".
     */
    private int lastTime = 0;
    private ArrayList<String> tagList;
    private ArrayList<ChildBean> childList;
    private UploadManager uploadManager;

    /**
     * uploadPhoto is read first because fillChildList and fillTags use its source. childList is
     * created before fillChildList fills it and before initChildList hands it to the adapter.
     */
    @Override
    protected void onBindFinish() {
        childList = new ArrayList<>();
        uploadPhoto = getIntent().getParcelableExtra("uploadPhoto");
        if (uploadPhoto != null && uploadPhoto.getSource() != null) {
            String story = uploadPhoto.getSource().getStory();
            if (!TextUtils.isEmpty(story)) {
                editStory.setText(story);
            }
            textRecordTime.setText(uploadPhoto.getSource().getCreateDate());
        }
        loadTags();
        fillChildList();
        initTime();
        initChildList();
        initRecordIcon();
    }

    /**
     * Playback starts only from onPrepared, after the asynchronous prepare. Because of this, the
     * first tap on play both builds the player and begins playing.
     */
    private synchronized void initPlayer() {
        player = new MediaPlayer();
        try {
            player.setDataSource(outputFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.prepareAsync();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playerPrepare = true;
                playVoice();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds so the next play starts from the beginning, and clears the timer so the
                // indicator stops counting.
                mp.seekTo(0);
                imgPlay.setImageResource(R.drawable.ic_play_voice);
                handler.removeCallbacksAndMessages(null);
                time = 0;
            }
        });
    }

    /**
     * 初始化录音器
     */
    private void initRecorder() {
        recorder = new MediaRecorder();
        //当前音频输入源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置音频的输出格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        checkOutputFile();
        recorder.setOutputFile(outputFile.getAbsolutePath());
        //设置音频输出编码
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            // If prepare fails, the recorder is released and set to null. onClick checks for null
            // and then skips startRecord.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    private void checkOutputFile() {
        deleteOutputFile();
        File parentFile = outputFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
    }

    /**
     * stop is called only while a recording is running, then the recorder is released; it runs
     * from onDestroy.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            if (recording) {
                recorder.stop();
                recording = false;
            }
            recorder.release();
        }
    }

    private void initRecordIcon() {
        pavRecord.setOnTimeChangeListener(new ProgressAudioView.OnTimeChangeListener() {
            @Override
            public void onTimeChange(long currentTime) {
                // Grey text at zero, active colour otherwise.
                if (currentTime == 0) {
                    textCurrentTime.setTextColor(defaultColor);
                } else {
                    textCurrentTime.setTextColor(activeColor);
                }
                // min is the number of whole getMaxTime() spans in currentTime. sec is the
                // remainder within one span, in seconds, padded to two digits; for example, a
                // remainder of 7000 ms shows as "07".
                int min = (int) (currentTime / pavRecord.getMaxTime());
                int sec = (int) (currentTime % pavRecord.getMaxTime() / 1000);
                String minFlag = min <= 0 ? "00" : ("0" + min);
                String secFlag = sec < 10 ? "0" + sec : String.valueOf(sec);
                textCurrentTime.setText(minFlag + ":" + secFlag);
            }
        });
    }


    /**
     * Tags saved on the device are loaded at once, and the add-tag view is added to the flow
     * layout before the server request. fillTags later inserts every tag in front of that view.
     */
    private void loadTags() {
        String tagsJson = SharePrefUtils.getString("tags");
        if (!TextUtils.isEmpty(tagsJson)) {
            tagList = JsonUtils.fromJson(tagsJson, new TypeToken<ArrayList<String>>() {
            }.getType());
        } else {
            tagList = new ArrayList<>();
        }
        appendAddTagBtnToTags();
        getAllTagFromServer();
    }

    private void getAllTagFromServer() {
        HttpManager.get("/api/parentgallery/tags/", this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String s) {
                // Server tags are merged into tagList, and any tag already in the list is skipped,
                // so the local and server lists join without duplicates.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                if (jsonObject.has("tags")) {
                    JsonArray tagArray = jsonObject.getAsJsonArray("tags");
                    for (JsonElement jsonElement : tagArray) {
                        String tag = jsonElement.getAsString();
                        if (!tagList.contains(tag)) {
                            tagList.add(tag);
                        }
                    }
                }
                return s;
            }

            @Override
            public void onCompleted() {
                // Tag views are built once the request completes, so the merged list is shown even
                // though onSuccess is empty.
                fillTags();
            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    private void initChildList() {
        childAdapter = new ChildAdapter(childList, true);
        recyclerChildList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerChildList.setAdapter(childAdapter);
        recyclerChildList.addOnItemTouchListener(new RecyclerOnItemTouchListener(recyclerChildList, new RecyclerOnItemTouchListener.OnTouchListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A position at or past the end of childList opens the child list screen with
                // REQUEST_CODE_CHILD_LIST; onActivityResult then reloads the children.
                if (position >= childList.size()) {
                    IntentBuilder.startActivityForResult(act, ChildListActivity.class, REQUEST_CODE_CHILD_LIST);
                } else {
                    // Counts the selected children first, so the tap can be ignored when it would
                    // deselect the only selected one.
                    int select = 0;
                    for (ChildBean childBean : childList) {
                        if (childBean.isSelectForUploadPhoto()) select++;
                    }
                    ChildBean childBean = childList.get(position);
                    boolean selected = childBean.isSelectForUploadPhoto();
                    // keep at least one child selected
                    if (select <= 1 && selected) return;
                    childBean.setSelectForUploadPhoto(!selected);
                    childAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * The add-tag view opens AddTagActivity with request code 4, and onActivityResult handles the
     * new tag under that same code.
     */
    private void appendAddTagBtnToTags() {
        View v = ViewUtils.obtainAddTagView(this);
        ((TextView) ViewUtils.findView(v, R.id.text_add_tag)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentBuilder.startActivityForResult(act, AddTagActivity.class, 4);
            }
        });
        flowTags.addView(v);
    }

    @OnClick({R.id.img_close, R.id.img_ok})
    void titleClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;

            case R.id.img_ok:
                // Clicking the record view while recording goes through onClick to stopRecord, so
                // the voice file is finished or deleted before checkContent checks whether it
                // exists.
                if (recording) pavRecord.performClick();
                checkContent();
                break;
        }
    }

    private void checkContent() {
        // The loading dialog stays open across the chained requests. It is cancelled on a token
        // failure, an upload failure, or in updatePhotoInfo's onCompleted.
        showLoadDialog();
        if (outputFile != null && outputFile.exists()) {
            String path = String.format("/api/parentgallery/applyaudiotoken/%1$s/", uploadPhoto.getId());
            JsonObject requestBody = new JsonObject();
            // The file name is used as the storage key requested for this photo's audio. The key
            // and upload token from the response are then passed to uploadAudio.
            requestBody.addProperty("qiniu_key", outputFile.getName());
            HttpManager.post(path, requestBody, this, new HttpManager.OnResponse<NetworkBean.UploadMediaRsp>() {
                @Override
                public NetworkBean.UploadMediaRsp analyseResult(String s) {
                    LogUtils.d(s);
                    return JsonUtils.fromJson(s, NetworkBean.UploadMediaRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.UploadMediaRsp uploadInfo) {
                    // uploadAudio sends the photo data when the Qiniu put completes.
                    uploadAudio(uploadInfo.qiniu_key, uploadInfo.uptoken);
                }

                @Override
                public void onFailed(int code, String error, String message) {
                    super.onFailed(code, error, message);
                    cancelLoadDialog();
                }
            });
        } else {
            updatePhotoInfo();
        }
    }

    /**
     * One UploadManager is created lazily and kept for the rest of the activity. The photo update
     * is sent only if the put's ResponseInfo reports OK; otherwise the dialog is simply cancelled.
     */
    private void uploadAudio(String key, String token) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        uploadManager.put(outputFile.getAbsolutePath(), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info != null && info.isOK()) {
                    updatePhotoInfo();
                } else {
                    cancelLoadDialog();
                }
            }
        }, null);
    }

    private void updatePhotoInfo() {
        String path = String.format("/api/parentgallery/update/%1$s/", uploadPhoto.getId());
        String story = editStory.getText().toString();
        String recordTime = textRecordTime.getText().toString();
        JsonArray childArray = new JsonArray();
        // Only children marked selectForUploadPhoto are sent, by id, under "childrens".
        for (ChildBean childBean : childList) {
            if (childBean.isSelectForUploadPhoto()) {
                childArray.add(childBean.getId());
            }
        }
        JsonArray tagArray = new JsonArray();
        // the last child of flowTags is the "add tag" button
        for (int i = 0; i < flowTags.getChildCount() - 1; i++) {
            // Each tag view is searched for the view with appcompat's checkbox id, and the text of
            // every checked box becomes a tag.
            View childView = flowTags.getChildAt(i).findViewById(androidx.appcompat.R.id.checkbox);
            if (childView instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) childView;
                if (checkBox.isChecked()) {
                    tagArray.add(checkBox.getText().toString());
                }
            }
        }
        JsonObject requestBody = new JsonObject();
        requestBody.add("childrens", childArray);
        requestBody.add("tags", tagArray);
        requestBody.addProperty("voicetime", lastTime);
        requestBody.addProperty("story", story);
        // The date label is split on "-" and the month and day are zero-padded. For example, the
        // picker's text with month 3 and day 5 becomes year-03-05. This needs the label to have at
        // least three parts.
        String[] dateArray = recordTime.split("-");
        StringBuilder dateSb = new StringBuilder(dateArray[0]);
        dateSb.append("-");
        if (dateArray[1].length() < 2) {
            dateSb.append("0");
        }
        dateSb.append(dateArray[1]);
        dateSb.append("-");
        if (dateArray[2].length() < 2) {
            dateSb.append("0");
        }
        dateSb.append(dateArray[2]);
        requestBody.addProperty("created_date", dateSb.toString());
        LogUtils.d(requestBody.toString());
        HttpManager.put(path, requestBody, this, new HttpManager.OnResponse<NetworkBean.UpdatePhotoRsp>() {
            @Override
            public NetworkBean.UpdatePhotoRsp analyseResult(String s) {
                LogUtils.d(s);
                NetworkBean.UpdatePhotoRsp photoRsp = JsonUtils.fromJson(s, NetworkBean.UpdatePhotoRsp.class);
                // Parsing pauses for half a second before the response is returned.
                SystemClock.sleep(500);
                return photoRsp;
            }

            @Override
            public void onSuccess(NetworkBean.UpdatePhotoRsp updatePhotoRsp) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_PHOTO_INFO, updatePhotoRsp);
                // The parsed response is set as the result under RESULT_PHOTO_INFO, with result
                // code 1, the value of REQUEST_CODE_CHILD_LIST.
                setResult(REQUEST_CODE_CHILD_LIST, intent);
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
                // The screen closes only when the request succeeded. On failure it stays open with
                // the form intact.
                if (isSuccess()) {
                    finish();
                }
            }
        });
    }

    private void fillTags() {
        if (tagList != null) {
            for (String tag : tagList) {
                View view = ViewUtils.obtainTagView(PhotoEditActivity.this, tag,
                        uploadPhoto.getSource().getTags() != null && uploadPhoto.getSource().getTags().contains(tag));
                // Inserting at childCount - 1 keeps the add-tag view last, which updatePhotoInfo
                // relies on when it skips the final child.
                flowTags.addView(view, flowTags.getChildCount() - 1);
            }
        }

    }


    /**
     * Today's date seeds the date picker. The month is Calendar's zero-based value, which
     * DatePickerDialog also expects.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 按钮点击事件
     */
    @OnClick({R.id.pav_record_audio, R.id.text_re_record, R.id.rel_modify_record_time, R.id.img_play})
    void onClick(View v) {
        switch (v.getId()) {
            // The record view toggles recording. A new recorder is built and prepared for each
            // recording, and startRecord runs only when prepare succeeded.
            case R.id.pav_record_audio:
                if (recording) {
                    stopRecord();
                } else {
                    initRecorder();
                    if (recorder != null) {
                        startRecord();
                    }
                }
                break;

            case R.id.text_re_record:
                // Re-record stops the timer, releases the player and clears playerPrepare, so the
                // next play builds a fresh player on the new file. The recording controls are then
                // shown again.
                handler.removeCallbacksAndMessages(null);
                if (player != null) {
                    player.release();
                    player = null;
                }
                playerPrepare = false;
                imgPlay.setImageResource(R.drawable.ic_play_voice);
                textTimeIndicator.setText("00:00");
                time = 0;
                textRecordHint.setVisibility(View.VISIBLE);
                relPlayer.setVisibility(View.GONE);
                linearRecord.setVisibility(View.VISIBLE);
                break;

            case R.id.rel_modify_record_time:
                showDatePickDialog();
                recyclerChildList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                break;

            case R.id.img_play:
                // The first tap builds the player, and playback starts from onPrepared. Later taps
                // pause or resume it, and the timer and icon follow each change.
                if (!playerPrepare) {
                    initPlayer();
                } else {
                    if (player.isPlaying()) {
                        player.pause();
                        handler.removeCallbacksAndMessages(null);
                        imgPlay.setImageResource(R.drawable.ic_play_voice);
                    } else {
                        playVoice();
                    }
                }
                break;
        }
    }

    private void playVoice() {
        player.start();
        handler.sendEmptyMessage(0);
        imgPlay.setImageResource(R.drawable.ic_record_voice_stop);
    }

    private void stopRecord() {
        // The progress view's time in milliseconds is truncated to whole seconds. For example, 7
        // shows "00:07", 42 shows "00:42", and 60 or more shows "01:00".
        lastTime = (int) (pavRecord.getCurrentTime() / 1000);
        pavRecord.reset();
        textCurrentTime.setText("00:00");
        if (lastTime >= 60) {
            textTimeIndicator.setText("01:00");
        } else if (lastTime >= 10) {
            textTimeIndicator.setText("00:" + lastTime);
        } else {
            textTimeIndicator.setText("00:0" + lastTime);
        }
        // A recording of one second or less is discarded: the recorder is reset and the file
        // deleted, so checkContent will skip the audio upload. A longer one is stopped and the
        // player controls are shown.
        if (!checkRecordTime()) {
            recorder.setOnErrorListener(null);
            recorder.reset();
            deleteOutputFile();
        } else {
            if (recording) recorder.stop();
            linearRecord.setVisibility(View.GONE);
            relPlayer.setVisibility(View.VISIBLE);
        }
        recording = false;
    }

    private void deleteOutputFile() {
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }

    private boolean checkRecordTime() {
        return System.currentTimeMillis() - startTime > 1000;
    }

    private void startRecord() {
        // Nothing starts when external storage is not mounted; recording and startTime stay as
        // they were.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        pavRecord.start();
        recorder.start();
        startTime = System.currentTimeMillis();
        recording = true;

        textRecordHint.setVisibility(View.GONE);
    }

    private void showDatePickDialog() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so one is added, and day and month are written
                // without padding. updatePhotoInfo pads them later.
                textRecordTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, year, month, day).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_edit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the child list screen, whatever its resultCode, reloads the children
        // from the database. Selections go back to those saved on the photo.
        if (requestCode == REQUEST_CODE_CHILD_LIST) {
            fillChildList();
            childAdapter.notifyDataSetChanged();
        } else if (requestCode == 4) {
            // A new tag is added to tagList, and the whole list is saved back to shared
            // preferences as JSON. It is also shown checked in front of the add-tag view.
            if (data == null) {
                return;
            } else {
                String tag = data.getStringExtra("result_tag");
                tagList.add(tag);
                SharePrefUtils.saveString("tags", JsonUtils.toJson(tagList));
                View tagView = ViewUtils.obtainTagView(act, tag, true);
                flowTags.addView(tagView, flowTags.getChildCount() - 1);
            }
        }
    }

    private void fillChildList() {
        childList.clear();
        for (ChildBean childBean : dbManager.queryAllChild()) {
            // A child starts selected when its id, as a string, appears in the photo's saved
            // childrens array.
            childBean.setSelectForUploadPhoto(java.util.Arrays.asList(uploadPhoto.getSource().getChildrens()).contains(String.valueOf(childBean.getId())));
            childList.add(childBean);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending timer ticks are removed, and the player and recorder are released before the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        releaseRecorder();
        super.onDestroy();
    }

}
