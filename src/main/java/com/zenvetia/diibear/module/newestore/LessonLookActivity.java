/*
 * Shows a lesson's text and images in a list and reports to the server how long the user has been
 * reading it. onBindFinish reads the content model and course id from the intent extras and fills
 * the description list with one text entry followed by one entry per image. It then records a
 * start time in begin and starts TimeThread, which posts message 1 to mHandlerSaveProgress every
 * five seconds while flag is true. The handler and onPause each add the seconds elapsed since
 * begin to the saved max length and send that total through saveProgress; onResume restarts the
 * thread and, after a save made on pause, restarts timing. A successful save updates the model's
 * max length, may stop the loop and show a points dialog, and posts a MaxLengthEvent.
 */
package com.zenvetia.diibear.module.newestore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MaxLengthEvent;
import com.zenvetia.diibear.model.model.ContentDetailModel;
import com.zenvetia.diibear.model.model.DetailDescriptionModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.DetailDescriptionAdapter;
import com.zenvetia.diibear.view.Dialog.PointsShowDialog;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class LessonLookActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.title_bar)
    TitleBar titleBar;


    private PointsShowDialog dialog;

    /**
     * Stays 0 when the extra is absent, and saveProgress then leaves course_id out of the request.
     */
    private int lessonId = 0;
    private CountDownTimer playTime;
    /**
     * Wall-clock millisecond at which the current unsaved interval began; 0 means nothing is being
     * timed, and both the handler and onPause check for that before saving.
     */
    private long begin = 0;
    private TimeThread timeThread;

    private DetailDescriptionAdapter descriptionAdapter;
    private ContentDetailModel contentDetailModel;
    private List<DetailDescriptionModel> descriptionModels = new ArrayList<>();
    /**
     * Set by onPause after it saves, so onResume knows it must start a new interval.
     */
    private boolean isReRead = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_look;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contentDetailModel = bundle.getParcelable("contentDetail");
            lessonId = bundle.getInt("Course_id", 0);
        }
        if (contentDetailModel != null) {
            // Counts down getLesson_time() seconds in one-second ticks; for example, a lesson_time
            // of 120 gives 120000 ms.
            playTime = new CountDownTimer(contentDetailModel.getLesson_time() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.v("", "");
                }

                @Override
                public void onFinish() {
                    cancel();
                }
            };
            // The countdown runs only for content whose getIs_mine() is not 1.
            if (contentDetailModel.getIs_mine() != 1) {
                playTime.start();
            }

            // initView must run before the list is filled, because it creates descriptionAdapter,
            // which is notified below.
            initView();

            // Type 1 holds the text and type 2 holds one image URL, and images keep the order the
            // model lists them in.
            DetailDescriptionModel descriptionModel = new DetailDescriptionModel(1);
            descriptionModel.setContent(contentDetailModel.getText());
            descriptionModels.clear();
            descriptionModels.add(descriptionModel);
            if (contentDetailModel.getImages() != null && contentDetailModel.getImages().size() > 0) {
                for (ContentDetailModel.ImagesBean imagesBean : contentDetailModel.getImages()) {
                    DetailDescriptionModel modelImg = new DetailDescriptionModel(2);
                    modelImg.setImg(imagesBean.getUrl());
                    descriptionModels.add(modelImg);
                }
            }
            descriptionAdapter.notifyDataSetChanged();
            // Timing and the save loop start only when contentDetailModel was supplied; without it
            // begin stays 0 and no progress is ever saved.
            begin = System.currentTimeMillis();
            timeThread = new TimeThread();
            timeThread.start();
        }
    }

    /**
     * Needs contentDetailModel to be non-null. The adapter shares descriptionModels, so later
     * changes to that list appear after notifyDataSetChanged.
     */
    private void initView() {
        titleBar.setTitle(contentDetailModel.getName());
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        rvList.setLayoutManager(layoutManager);
        descriptionAdapter = new DetailDescriptionAdapter(descriptionModels, act);
        rvList.setAdapter(descriptionAdapter);

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there rather than on TimeThread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerSaveProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 1, which TimeThread sends, triggers a save.
            if (msg.what == 1) {
                cancelLoadDialog();
                if (begin > 0) {
                    if (contentDetailModel != null) {
                        if (!contentDetailModel.isIs_finished()) {
                            // Whole seconds since begin plus the saved max_length; for example,
                            // begin 7.5 s ago with max_length 40 gives 7 + 40 = 47, and begin then
                            // moves to now so the next tick counts only new time.
                            long totalTime = (System.currentTimeMillis() - begin) / 1000 + contentDetailModel.getMax_length();
                            // Kind 1 marks a periodic save, and only a periodic save can trigger
                            // the points dialog.
                            saveProgress(totalTime, 1);
                            begin = System.currentTimeMillis();
                        }
                    }

                }
            }
        }
    };

    /**
     * Loop condition for TimeThread. It is cleared by onPause, by a finished response or by a
     * points award, and set again in onResume.
     */
    private boolean flag = true;

    /**
     * Sleeps before each send, so the first save comes five seconds after start. flag is checked
     * only after a send, so one more message can follow the moment flag turns false.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                // 每隔5秒发送一次消息保存进度，flag为false时停止
                try {
                    Thread.sleep(5000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandlerSaveProgress.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (flag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the countdown is cancelled here; TimeThread ends on its own once flag is false,
        // which onPause has already set.
        if (playTime != null) {
            playTime.cancel();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The running thread exits after its current sleep and send, and onResume starts a new
        // one.
        flag = false;
        if (begin > 0) {
            if (contentDetailModel != null && !contentDetailModel.isIs_finished()) {
                isReRead = true;
                // Same total as the periodic save but sent as kind 0, so it never shows points.
                // begin goes to 0, so a late handler message skips saving until onResume sets
                // begin again.
                long totalTime = (System.currentTimeMillis() - begin) / 1000 + contentDetailModel.getMax_length();
                saveProgress(totalTime, 0);
                begin = 0;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag and starts TimeThread again if it has already ended.
        flag = true;
        // A thread still sleeping from before the pause is kept, since flag is true again.
        // timeThread is null when no content was given, so then nothing starts.
        if (timeThread != null && !timeThread.isAlive()) {
            timeThread = new TimeThread();
            timeThread.start();
        }
        // onPause clears begin only when it saved, so timing restarts here only in that case.
        if (isReRead) {
            begin = System.currentTimeMillis();
        }

    }

    /**
     * l is the total seconds stored as "location"; kind is 1 for periodic saves and 0 for the save
     * on pause.
     */
    private void saveProgress(final long l, int kind) {
        JsonObject jsonObject = new JsonObject();
        if (lessonId != 0) {
            jsonObject.addProperty("course_id", lessonId);
        }
        if (contentDetailModel != null) {
            jsonObject.addProperty("content_id", contentDetailModel.getId());
        }
        jsonObject.addProperty("location", l);
        ArrayMap<String, String> headers = new ArrayMap<>();
        // If building the cookie fails, the error is printed and the request goes out without a
        // Cookie header.
        try {
            String cookie = HttpManager.cookieHeader(act, ApiContainer.API_HOST + "/api/courseact/app/content_progress/");
            headers.put("Cookie", cookie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.post("/api/courseact/app/content_progress/", headers, jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                super.onFailed(code, msg, result);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(String s) {
                // Success is matched on the raw response text, with exactly one space after the
                // colon.
                if (s != null && s.contains("\"status\": 1")) {
                    contentDetailModel.setMax_length((int) l);
                    MaxLengthEvent event = new MaxLengthEvent();
                    event.setMaxLength((int) l);
                    // A finished response stops the periodic loop and marks the event as finished.
                    if (s.contains("\"is_finished\": true")) {
                        flag = false;
                        event.setFinish(true);
                    }
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(s).getAsJsonObject();
                    if (object.has("points") && kind == 1) {
                        JsonArray msgs = object.get("points").getAsJsonArray();
                        // points must hold two elements: index 0 becomes the dialog title and
                        // index 1 the point count. For example, ["Title", 5] shows a dialog for 5
                        // points and stops the loop.
                        if (msgs.size() == 2) {
                            int point = msgs.get(1).getAsInt();
                            if (point > 0) {
                                flag = false;
                                showCompleteDialog(msgs.get(1).getAsInt(), msgs.get(0).getAsString());
                            }
                        }
                    }

                    // The event is posted for every successful response, with or without points or
                    // a finish.
                    postEvent(event);
                }
            }

            @Override
            public String analyseResult(String result) {
                return result;
            }
        });
    }

    /**
     * The dialog is created at most once per activity, and dialog is never reset after dismissal,
     * so later awards show nothing. Both buttons only dismiss it.
     */
    private void showCompleteDialog(int point, String vtitle) {
        if (dialog != null) {
            return;
        }
        dialog = new PointsShowDialog(act);
        dialog.setMessage(String.format(getResources().getString(R.string.teacher_point_get_num),point))
                .setImageResId(R.drawable.reward_points)
                .setTitle(vtitle)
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
                    }
                }).show();
    }

}
