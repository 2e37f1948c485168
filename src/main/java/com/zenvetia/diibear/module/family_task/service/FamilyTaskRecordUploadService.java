/*
 * Fans each start request's photos out into independent two-step uploads and counts them back in.
 * onStartCommand registers a photo in photoList and uuidList and at once asks for its credentials.
 * The HttpManager, OkHttp or Qiniu callback then picks the next step, and every route, whether it
 * succeeds or fails, ends in finishOne for that photo. photoList holds the photos still in flight,
 * so its emptying is what ends the service; allCount and doneCount only feed the progress
 * broadcasts. Several start requests may add to the same running batch, and allCount grows with
 * each.
 */
package com.zenvetia.diibear.module.family_task.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.module.family_task.AddFamilyTaskActivity;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Uploads the files of a family-task submission (the RecordUploadPhoto list under
 * AddFamilyTaskActivity.EXTRA_UPLOAD_PHOTO_LIST, whose batch id is the submission id). Each file
 * asks the submission's qiniu-credentials path for credentials, then goes to S3 as a form post
 * ("aws3", followed by the callback) or to Qiniu. Each finished file is reported with a
 * PhotoUploadProgressEvent and an ACTION_PROGRESS broadcast (current, all, finish); the last one
 * also sends the refresh broadcast the task screens listen to, and the service stops.
 */
public class FamilyTaskRecordUploadService extends Service {

    public static final String ACTION_PROGRESS = "familyTaskUploadInfo";
    public static final String ACTION_REFRESH = "com.diibear.teacher.refresh";

    /**
     * Photos whose upload has not finished yet. finishOne removes from it, and the list becoming
     * empty is the only thing that stops the service.
     */
    private final ArrayList<RecordUploadPhoto> photoList = new ArrayList<>();
    /**
     * Every uuid this service instance has accepted. It is never cleared, so a photo resent in a
     * later start request while the service still runs is skipped, even after its upload finished.
     */
    private final ArrayList<String> uuidList = new ArrayList<>();
    private UploadManager um;
    /**
     * Photos accepted so far and photos finished so far, across all start requests. Both go into
     * every ACTION_PROGRESS broadcast, as all and current.
     */
    private int allCount = 0;
    private int doneCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        um = new UploadManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without the list extra adds nothing and sends no progress. This includes a
        // system restart, which delivers a null intent.
        if (intent != null && intent.hasExtra(AddFamilyTaskActivity.EXTRA_UPLOAD_PHOTO_LIST)) {
            ArrayList<RecordUploadPhoto> list = intent.getParcelableArrayListExtra(AddFamilyTaskActivity.EXTRA_UPLOAD_PHOTO_LIST);
            if (list != null) {
                for (RecordUploadPhoto photo : list) {
                    // Duplicates are matched by uuid, both within this list and against earlier
                    // start requests.
                    if (uuidList.contains(photo.getUuid())) {
                        continue;
                    }
                    uuidList.add(photo.getUuid());
                    photoList.add(photo);
                    allCount++;
                    // Uploads run concurrently: each photo's credentials request is sent before
                    // the next photo is looked at, not after the previous one finishes.
                    getCredentials(photo);
                }
                // Announces the new total with finish false before any upload completes. For
                // example, a first start with three new photos sends current 0, all 3.
                sendProgress(false);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void getCredentials(final RecordUploadPhoto photo) {
        String path = photo.getPhotoUri();
        String fileName = new File(path).getName();
        // A name without a dot gets an extension from FileUtil.getFileType, so the server always
        // receives a suffixed filename. A name that already has a dot is sent unchanged.
        if (!fileName.contains(".")) {
            fileName = fileName + "." + FileUtil.getFileType(path);
        }
        JsonObject params = new JsonObject();
        params.addProperty("filename", fileName);
        // File.length() gives 0 for a file that does not exist, so a missing file is still sent,
        // with size 0.
        params.addProperty("file_size", new File(path).length());
        // The submission id is the photo's batch id formatted with %d, so it must be an integral
        // value.
        HttpManager.post(String.format("/api/familytask/submission/%1$d/qiniu-credentials/", photo.getBatchId()),
                params, this, new HttpManager.OnResponse<UploadPhotoRsp>() {
                    @Override
                    public UploadPhotoRsp analyseResult(String result) {
                        return JsonUtils.fromJson(result, UploadPhotoRsp.class);
                    }

                    @Override
                    public void onSuccess(UploadPhotoRsp rsp) {
                        // A null parsed response counts as a failed upload. Any type other than
                        // aws3, including none, goes to Qiniu.
                        if (rsp == null) {
                            finishOne(photo, false);
                        } else if ("aws3".equals(rsp.getType())) {
                            uploadToS3(photo, rsp);
                        } else {
                            uploadToQiniu(photo, rsp);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        finishOne(photo, false);
                    }

                    @Override
                    public void onError(IOException e, String msg) {
                        finishOne(photo, false);
                    }
                });
    }

    private void uploadToQiniu(final RecordUploadPhoto photo, UploadPhotoRsp rsp) {
        // qiniu_key and uptoken are used when present; key and token are used only when those are
        // empty.
        String key = TextUtils.isEmpty(rsp.getQiniu_key()) ? rsp.getKey() : rsp.getQiniu_key();
        String token = TextUtils.isEmpty(rsp.getUptoken()) ? rsp.getToken() : rsp.getUptoken();
        um.put(photo.getPhotoUri(), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Success is whatever Qiniu's ResponseInfo reports; no server callback follows on
                // this route.
                finishOne(photo, info.isOK());
            }
        }, null);
    }

    /** Form fields first, the file last, as an S3 post policy asks. */
    private void uploadToS3(final RecordUploadPhoto photo, final UploadPhotoRsp rsp) {
        File file = new File(photo.getPhotoUri());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Names and values are copied exactly as the server sent them, in its order.
        for (UploadPhotoRsp.CredentialsBean.FieldsBean field : rsp.getCredentials().getFields()) {
            builder.addFormDataPart(field.getName(), field.getValue());
        }
        // The part's MIME type comes from the file path: video/mp4 for videos, image/png for any
        // image, and audio/mp4 for everything else.
        MediaType type = MediaType.parse(FileUtil.isVideo(file.getAbsolutePath()) ? "video/mp4"
                : FileUtil.isImage(file.getAbsolutePath()) ? "image/png" : "audio/mp4");
        builder.addFormDataPart("file", file.getName(), RequestBody.create(type, file));
        Request request = new Request.Builder()
                .url(rsp.getCredentials().getAction())
                .post(builder.build())
                .build();
        // A new OkHttpClient is made per upload. Its callbacks run on OkHttp worker threads, which
        // is why finishOne is synchronized.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishOne(photo, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                // The body is never read, so the response is closed at once to release its
                // connection.
                response.close();
                // With no callback URL, a successful post ends the upload. A failed post never
                // triggers the callback.
                if (ok && !TextUtils.isEmpty(rsp.getCallback_url())) {
                    callBack(photo, rsp);
                } else {
                    finishOne(photo, ok);
                }
            }
        });
    }

    /** Tells the server the S3 upload is done, as the credentials asked. */
    private void callBack(final RecordUploadPhoto photo, UploadPhotoRsp rsp) {
        JsonObject params = new JsonObject();
        // The callback body carries only the server-provided callback_url_data, under the key
        // data.
        params.addProperty("data", rsp.getCallback_url_data());
        HttpManager.post(rsp.getCallback_url(), params, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // Any successful reply counts, whatever its text, because analyseResult passes the
                // text through unparsed.
                finishOne(photo, true);
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                finishOne(photo, false);
            }

            @Override
            public void onError(IOException e, String msg) {
                finishOne(photo, false);
            }
        });
    }

    private synchronized void finishOne(RecordUploadPhoto photo, boolean ok) {
        // remove returns false when the photo already finished (matched by equals). A second
        // report for the same photo then changes nothing, so doneCount can never pass allCount.
        if (!photoList.remove(photo)) {
            return;
        }
        doneCount++;
        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
        event.setUuid(photo.getUuid());
        // Type is 1 on success and 3 on failure; ok and failed carry the same outcome as two
        // separate flags.
        event.setType(ok ? 1 : 3);
        event.setOk(ok);
        event.setFailed(!ok);
        // refresh is true only on the event for the last photo still in flight.
        event.setRefresh(photoList.isEmpty());
        EventBus.getDefault().post(event);
        boolean finished = photoList.isEmpty();
        // The order is the EventBus event, then progress, then refresh and stop. For example, with
        // all 3, the second finish sends current 2 with finish false; the third sends current 3
        // with finish true, followed by ACTION_REFRESH.
        sendProgress(finished);
        if (finished) {
            sendBroadcast(new Intent(ACTION_REFRESH));
            // Stopping depends only on photoList being empty, not on allCount.
            stopSelf();
        }
    }

    private void sendProgress(boolean finish) {
        Intent intent = new Intent(ACTION_PROGRESS);
        // current and all are cumulative over every start request this service instance received.
        intent.putExtra("current", doneCount);
        intent.putExtra("all", allCount);
        intent.putExtra("finish", finish);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Every HttpManager.post here passed the service itself, and the same object goes to
        // cancel. The OkHttp and Qiniu uploads are not handed to it.
        HttpManager.cancel(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service works only through start requests; binding gets no interface.
        return null;
    }
}
