/*
 * An Android service that uploads a batch of local media files passed in by intent and reports
 * progress and results as PhotoUploadProgressEvent posts on EventBus. Each file is keyed by its
 * cut path. The key is first asked of the backend for upload instructions, then the file goes
 * either to Qiniu through UploadManager or as a multipart form POST to the URL the backend
 * returned. Three lists share the queue state: uuidList holds keys already accepted, uploadList
 * holds keys whose request has started, and photoList holds media still pending. The volatile
 * uploading flag cancels in-flight Qiniu puts and stops S3 retries, and the service stops itself
 * once photoList empties.
 */
package com.zenvetia.diibear.module.newestore.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.ProgressRequestBody;
import com.zenvetia.diibear.http.ProgressRequestListener;
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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

public class WorkUploadService extends Service {
    private static final float UPLOAD_FILE_MAX_SIZE = 838860.8f;
    /**
     * Read from the "batch_id" extra on each start, with -1 when the extra is missing, and sent to
     * the backend as homework_id.
     */
    private long batchId;
    protected DAOManager daoManager;
    /**
     * Media still pending. An entry leaves on success or on final failure, and the service stops
     * when this list becomes empty.
     */
    private ArrayList<LocalMedia> photoList;
    private UploadManager um;
    /**
     * Keys whose backend request has already been started, so a repeated startUpload does not
     * request the same file twice.
     */
    private ArrayList<String> uploadList;
    /**
     * Retry counts per key, shared by the Qiniu and S3 paths. A key starts at 0 and is dropped
     * when a failure finds its count above 3, which allows four retries and five attempts in all.
     */
    private Map<String, Integer> uploadRetryCount;
    /**
     * Keys accepted so far. Success leaves a key here, so the same cut path sent again while the
     * service lives is ignored; failure removes it so it can be queued again.
     */
    private ArrayList<String> uuidList;
    private IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    /**
     * Read from upload callbacks on other threads, hence volatile. False makes Qiniu report
     * cancellation and makes S3 transport failures drop instead of retry.
     */
    private volatile boolean uploading = false;
    /**
     * Size of the last incoming list, duplicates included; -1 until the first start with a list.
     */
    private int uploadAllPhoto = -1;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only as a started service, so binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.daoManager = DAOManager.getInstance(getApplicationContext());
        this.um = new UploadManager();
        this.photoList = new ArrayList<>();
        this.uuidList = new ArrayList<>();
        this.uploadList = new ArrayList<>();
        this.uploadRetryCount = new HashMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart redelivering a null intent, or an intent without the list, leaves the queue
        // untouched.
        if (intent != null && intent.hasExtra("uploadRecordPhotoList")) {
            ArrayList<LocalMedia> recordPhotoList = intent.getParcelableArrayListExtra("uploadRecordPhotoList");
            this.batchId = intent.getLongExtra("batch_id", -1L);
            if (recordPhotoList != null) {
                this.uploadAllPhoto = recordPhotoList.size();
                Iterator<LocalMedia> it = recordPhotoList.iterator();
                while (it.hasNext()) {
                    LocalMedia photo = it.next();
                    String uuid = photo.getCutPath();
                    // Duplicates are skipped both within the incoming list and against keys from
                    // earlier starts.
                    if (!this.uuidList.contains(uuid)) {
                        this.photoList.add(photo);
                        this.uuidList.add(uuid);
                    }
                }
                // Called even when nothing new was added; startUpload skips keys already in
                // uploadList.
                startUpload();
            }
        }
        // The base Service implementation decides the restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    public synchronized void startUpload() {
        if (this.photoList != null && this.photoList.size() > 0) {
            this.uploading = true;
            // The index sent to the backend is the photo's current position in photoList, which
            // shifts as finished photos are removed.
            for (int i = 0; i < this.photoList.size(); i++) {
                LocalMedia photo = this.photoList.get(i);
                String uuid = photo.getCutPath();
                if (!this.uploadList.contains(uuid)) {
                    this.uploadList.add(uuid);
                    postToGetUploadImgInfo(photo, this.batchId, i);
                }
            }
        } else {
            // An empty queue only clears the flag here; the service itself keeps running.
            this.uploading = false;
        }
    }

    private synchronized void uploadPhoto(final LocalMedia photo, UploadPhotoRsp responseResult) {
        // The compressed file is uploaded when one exists, matching the name sent to the backend.
        String path = photo.isCompressed() ? photo.getCompressPath() : photo.getPath();
        // The lock covers only starting the put; the completion and progress handlers run later
        // and do not take it.
        this.um.put(path, responseResult.getQiniu_key(), responseResult.getUptoken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String uuid = photo.getCutPath();
                // A retryable result resubmits with the same key and token until the retry count
                // for this key is exhausted.
                if (info.needRetry()) {
                    if (!uploadRetryCount.containsKey(uuid)) {
                        uploadRetryCount.put(uuid, 0);
                    }
                    int count = uploadRetryCount.get(uuid);
                    if (count > 3) {
                        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                        event.setUuid(uuid);
                        event.setType(3);
                        event.setFailed(true);
                        uuidList.remove(uuid);
                        uploadList.remove(uuid);
                        // Search from the end and stop at the first match, since each key appears
                        // at most once in photoList.
                        for (int i = photoList.size() - 1; i >= 0; i--) {
                            if (photoList.get(i).getCutPath().equals(uuid)) {
                                photoList.remove(i);
                                break;
                            }
                        }
                        EventBus.getDefault().post(event);
                        if (photoList.size() <= 0) {
                            stopUpload();
                            return;
                        }
                        return;
                    }
                    uploadRetryCount.put(uuid, count + 1);
                    uploadPhoto(photo, responseResult);
                    return;
                }
                PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                event.setType(1);
                event.setUuid(uuid);
                event.setFailed(false);
                // Status 579 is counted as success alongside isOK.
                event.setOk(info.isOK() || info.statusCode == 579);
                if (event.isOk()) {
                    // Success keeps the key in uuidList, so the same file is not queued again
                    // during this service's life.
                    for (int i = photoList.size() - 1; i >= 0; i--) {
                        if (photoList.get(i).getCutPath().equals(uuid)) {
                            photoList.remove(i);
                            uploadList.remove(uuid);
                            break;
                        }
                    }
                } else {
                    // A result that is neither retryable nor OK leaves all three lists too, so a
                    // later onStartCommand can queue the same cut path again.
                    uuidList.remove(uuid);
                    uploadList.remove(uuid);
                    photoList.remove(photo);
                }
                // Refresh is set only on the event for the photo that empties the queue.
                if (photoList.size() <= 0) {
                    event.setRefresh(true);
                    uploading = false;
                } else {
                    event.setRefresh(false);
                    uploading = true;
                }
                EventBus.getDefault().post(event);
                if (photoList.size() <= 0) {
                    stopUpload();
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            int level = 0;

            @Override
            public void progress(String key, double percent) {
                double h = percent * 100.0d;
                // Throttles progress posts. At 12 percent level becomes 2, so the next post needs
                // more than 20; at 21 it becomes 4 and needs more than 40. After a post above 80
                // percent, level is at least 16 and no later value passes, so completion is
                // reported only by the result event.
                if (h / 10.0d > this.level) {
                    this.level = (int) (h / 5.0d);
                    String uuid = photo.getCutPath();
                    PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                    event.setType(2);
                    event.setUuid(uuid);
                    event.setFailed(false);
                    event.setPercent((int) h);
                    EventBus.getDefault().post(event);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Once stopUpload clears the flag, any put still running reports itself cancelled.
                return !uploading;
            }
        }));
    }

    /**
     * Called only once the queue is empty, so the HttpManager requests still tagged with this
     * service are backend callbacks for earlier photos; they are left to finish.
     */
    public synchronized void stopUpload() {
        // Clearing the flag first stops pending Qiniu puts and S3 retries before stopSelf ends the
        // service.
        this.uploading = false;
        stopSelf();
    }

    /**
     * The S3 counterpart of the Qiniu success branch, which also deletes the local upload record
     * and broadcasts a refresh.
     */
    private void finishS3Upload(String uuid) {
        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
        event.setType(1);
        event.setUuid(uuid);
        event.setFailed(false);
        event.setOk(true);
        for (int i = this.photoList.size() - 1; i >= 0; i--) {
            if (this.photoList.get(i).getCutPath().equals(uuid)) {
                this.photoList.remove(i);
                this.uploadList.remove(uuid);
                break;
            }
        }
        if (this.photoList.size() <= 0) {
            event.setRefresh(true);
            this.uploading = false;
        } else {
            event.setRefresh(false);
            this.uploading = true;
        }
        EventBus.getDefault().post(event);
        // stopSelf does not end this method, so the record deletion and broadcast below still run
        // for the last photo.
        if (this.photoList.size() <= 0) {
            stopUpload();
        }
        try {
            this.daoManager.deleteRecordUploadByUUID(uuid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("com.diibear.teacher.refresh"));
    }

    /**
     * Removes the key from all three lists so it can be queued again by a later start. postEvent
     * is false when the caller has already posted its own failure event.
     */
    private void dropFailedPhoto(String uuid, boolean postEvent) {
        this.uuidList.remove(uuid);
        this.uploadList.remove(uuid);
        for (int i = this.photoList.size() - 1; i >= 0; i--) {
            if (this.photoList.get(i).getCutPath().equals(uuid)) {
                this.photoList.remove(i);
                break;
            }
        }
        if (postEvent) {
            PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
            event.setUuid(uuid);
            event.setType(3);
            event.setFailed(true);
            EventBus.getDefault().post(event);
        }
        if (this.photoList.size() <= 0) {
            stopUpload();
        }
    }

    private boolean isImage(String path) {
        // The match is case-sensitive, so a name ending in ".JPG" is not treated as an image.
        return path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png");
    }

    /**
     * Asks the server where and how to upload one file. A response whose type is "aws3" goes to
     * uploadPhotoToS3; any other type, including an empty one, goes to Qiniu. A failed request
     * posts a failed event and drops the photo from the queue.
     */
    private synchronized void postToGetUploadImgInfo(final LocalMedia photo, long homeworkId, int index) {
        JsonObject json = new JsonObject();
        // homework_id carries the batch id given to the service.
        json.addProperty("homework_id", homeworkId);
        json.addProperty("index", index);
        if (photo.isCompressed()) {
            json.addProperty("name", photo.getCompressPath());
        } else {
            json.addProperty("name", photo.getPath());
        }
        // On success the photo continues to one of the two upload paths. On failure the event
        // carries only the key and the failed flag, with no type set.
        HttpManager.post("/api/courseact/app/upload_homework_file/", json, this, new HttpManager.OnResponse<UploadPhotoRsp>() {
            @Override
            public void onFailed(int errorCode, String reason, String result) {
                PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                event.setUuid(photo.getCutPath());
                event.setFailed(true);
                EventBus.getDefault().post(event);
                // false avoids a second failure event for the same photo.
                dropFailedPhoto(photo.getCutPath(), false);
            }

            @Override
            public UploadPhotoRsp analyseResult(String result) {
                return JsonUtils.fromJson(result, UploadPhotoRsp.class);
            }

            @Override
            public void onSuccess(UploadPhotoRsp responseResult) {
                String filePath = photo.isCompressed() ? photo.getCompressPath() : photo.getPath();
                File file = new File(filePath);
                if (!TextUtils.isEmpty(responseResult.getType()) && responseResult.getType().equals("aws3")) {
                    uploadPhotoToS3(photo, responseResult);
                } else {
                    LogUtils.d("zkf qiniu");
                    uploadPhoto(photo, responseResult);
                }
            }
        });
    }

    protected void uploadPhotoToS3(final LocalMedia photo, final UploadPhotoRsp responseResult) {
        // A new client is built for each attempt, retries included.
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String requestUrl = responseResult.getCredentials().getAction();
        Map<String, String> params = new HashMap<>();
        for (UploadPhotoRsp.CredentialsBean.FieldsBean field : responseResult.getCredentials().getFields()) {
            params.put(field.getName(), field.getValue());
        }
        File file = photo.isCompressed() ? new File(photo.getCompressPath()) : new File(photo.getPath());
        final String uuid = photo.getCutPath();
        if (responseResult != null) {
            // Files FileUtil recognises as video are sent as video/mp4; every other file, JPEG
            // included, is labelled image/png.
            RequestBody fileBody = FileUtil.isVideo(file.getAbsolutePath()) ? RequestBody.create(MediaType.parse("video/mp4"), file) : RequestBody.create(MediaType.parse("image/png"), file);
            String filename = file.getName();
            // The credential fields are added before the file part because an S3 POST form expects
            // the file to be the last field.
            for (UploadPhotoRsp.CredentialsBean.FieldsBean field : responseResult.getCredentials().getFields()) {
                builder.addFormDataPart(field.getName(), field.getValue());
            }
            builder.addFormDataPart("file", filename, new ProgressRequestBody(fileBody, new ProgressRequestListener() {
                int level = 0;

                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    // This branch runs when the request body has finished writing, before the
                    // server has answered. The photo is treated as uploaded only once the 204
                    // check in onResponse passes.
                    if (done) {
                        return;
                    }
                    DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
                    df.setMaximumFractionDigits(2);
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    // Percent of the body written, e.g. 300,000 of 1,000,000 bytes gives 30.0; the
                    // level check that follows throttles posts as in the Qiniu progress handler.
                    double h = (double) Math.round(bytesWritten * 100L) / contentLength;
                    if (h / 10.0d > this.level) {
                        this.level = (int) (h / 5.0d);
                        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                        event.setType(2);
                        event.setUuid(uuid);
                        event.setFailed(false);
                        event.setPercent((int) h);
                        EventBus.getDefault().post(event);
                    }
                }
            }));
        }
        // The request is tagged with the application context, and the POST target is the action
        // URL from the credentials.
        Request request = new Request.Builder().url(requestUrl).post(builder.build()).tag(getApplicationContext()).build();
        // The Stetho interceptor sees network traffic, and a 15-second read timeout bounds the
        // wait for the server's answer.
        okHttpClient.newBuilder().addNetworkInterceptor(new StethoInterceptor()).readTimeout(15000L, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure rebuilds and resends the whole request with the same
                // credentials. The resends share the per-photo retry count with the Qiniu path and
                // end once uploading is off.
                if (!uploadRetryCount.containsKey(uuid)) {
                    uploadRetryCount.put(uuid, 0);
                }
                int count = uploadRetryCount.get(uuid);
                if (!uploading || count > 3) {
                    dropFailedPhoto(uuid, true);
                    return;
                }
                uploadRetryCount.put(uuid, count + 1);
                uploadPhotoToS3(photo, responseResult);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp's Response.toString has the form "Response{protocol=..., code=204,
                // message=..., url=...}".
                String responseString = response.toString();
                if (!TextUtils.isEmpty(responseString) && responseString.contains("code")) {
                    int start = responseString.indexOf("code");
                    // Skips the five characters "code=" and takes the next four; for "code=204,
                    // message" this yields "204," which matches the check below.
                    String code = responseString.substring(start + 5, start + 9);
                    if (code.contains("204")) {
                        // The queue is updated before the backend is notified, so a failed
                        // notification does not put the photo back.
                        finishS3Upload(uuid);
                        callBack(responseResult);
                        return;
                    }
                }
                // Any other status, or a string without "code", ends the photo with a failure
                // event and no retry.
                dropFailedPhoto(uuid, true);
            }
        });
    }

    /**
     * Sends callback_url_data as the "data" property to the callback URL from the upload
     * instructions; neither branch of the result changes any queue state.
     */
    private void callBack(UploadPhotoRsp responseResult) {
        String url = responseResult.getCallback_url();
        JsonObject json = new JsonObject();
        json.addProperty("data", responseResult.getCallback_url_data());
        Log.e("mcl", responseResult.getCallback_url_data());
        HttpManager.post(url, json, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onSuccess(String result) {
                if (result.contains("id")) {
                    return;
                }
            }

            @Override
            public String analyseResult(String result) {
                return result;
            }
        });
    }
}
