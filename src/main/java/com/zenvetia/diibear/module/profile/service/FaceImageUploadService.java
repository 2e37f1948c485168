/*
 * Uploads photos handed over by intent, tracking each photo by its uuid. Each start queues photos
 * it has not seen yet. For every queued photo not yet in flight, it asks the backend for
 * credentials by file name. Depending on the response type, it then uploads through Qiniu's
 * UploadManager or as an S3 form POST. Progress (type 2), completion (type 1) and drops (type 3)
 * are posted as FaceUploadProgressEvent on EventBus. Retries are counted per uuid, and the service
 * stops itself once the pending list empties.
 */
package com.zenvetia.diibear.module.profile.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.ProgressRequestBody;
import com.zenvetia.diibear.http.ProgressRequestListener;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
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

public class FaceImageUploadService extends Service {
    /**
     * Photos still pending. An entry is removed on success or when dropped, and an empty list is
     * what stops the service.
     */
    private ArrayList<UploadPhoto> photoList;
    /**
     * Uuids accepted so far, used to skip repeats in incoming intents. Successful uploads stay
     * here, so the same uuid sent again is not queued; failures remove it.
     */
    private ArrayList<String> uuidList;
    private UploadManager uploadManager;
    /**
     * Uuids already sent for credentials, so a later startUpload does not request them twice.
     */
    private ArrayList<String> uploadList;
    private IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    /**
     * Retry counts per uuid, shared by the Qiniu and S3 paths.
     */
    private Map<String, Integer> uploadRetryCount;
    /**
     * Volatile because the Qiniu cancellation signal reads it from upload threads. False makes
     * Qiniu cancel uploads still in progress.
     */
    private volatile boolean uploading = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // All collections are created here, before any onStartCommand uses them.
        uploadManager = new UploadManager();
        photoList = new ArrayList<>();
        uuidList = new ArrayList<>();
        uploadList = new ArrayList<>();
        uploadRetryCount = new HashMap<>();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without the extra queues nothing and just falls through to the
        // default return value.
        if (intent != null && intent.hasExtra("uploadRecordPhotoList")) {
            ArrayList<UploadPhoto> list = intent.getParcelableArrayListExtra("uploadRecordPhotoList");
            if (list != null) {
                for (UploadPhoto photo : list) {
                    String uuid = photo.getUuid();
                    // Duplicates are dropped within one list and across intents. For example,
                    // sending [A,B] and then [B,C] queues A, B and C once each.
                    if (!uuidList.contains(uuid)) {
                        photoList.add(photo);
                        uuidList.add(uuid);
                    }
                }
                // Runs even when nothing new was added; uuids already in uploadList are skipped
                // there.
                startUpload();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开启上传
     */

    public synchronized void startUpload() {
        // An empty queue only clears the uploading flag.
        if (photoList != null && photoList.size() > 0) {
            LogUtils.out("startUpload开始执行");
            uploading = true;
            for (int ii = 0; ii < photoList.size(); ii++) {
                UploadPhoto media = photoList.get(ii);
                String uuid = media.getUuid();
                if (!uploadList.contains(uuid)){
                    uploadList.add(uuid);
                    // Builds the name from the text between the last "/" and the last "." of the
                    // path. For example, "/sdcard/a1.jpg" gives "media_a1." followed by FileUtil's
                    // type. The path must have a "." after its last "/", or substring throws.
                    String filename = String.format("media_%s.%s",
                            media.getPhotoUri().substring(media.getPhotoUri().lastIndexOf("/") + 1, media.getPhotoUri().lastIndexOf(".")),
                            FileUtil.getFileType(media.getPhotoUri()));
                    // Each photo requests its own credentials, so responses can arrive in any
                    // order.
                    postToGetUploadImgInfo(media,filename, "galleryv3", "1");
                }
            }
        }else {
            uploading = false;
        }
    }

    /**
     * 给七牛拼接参数
     *
     * @param media      上传文件
     * @param rspContent 上传凭证
     */

    private synchronized void uploadPhoto(final UploadPhoto media, final UploadPhotoRsp rspContent) {

        // Uploads the local file under the key and token from the credentials response.
        uploadManager.put(media.getPhotoUri(), rspContent.getKey(), rspContent.getToken(), new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String uuid = media.getUuid();
                // The count starts at 0 and is retried while it is at most 3. That allows four
                // retries after the first failure; a fifth failure sends a type-3 event, removes
                // the uuid from all three lists and stops the service if nothing is left.
                if (info.needRetry()) {
                    if (!uploadRetryCount.containsKey(uuid)) {
                        uploadRetryCount.put(uuid, 0);
                    }
                    int count = uploadRetryCount.get(uuid);
                    if (count > 3) {
                        FaceUploadProgressEvent event = new FaceUploadProgressEvent();
                        event.setUuid(uuid);
                        event.setType(3);
                        event.setFailed(true);
                        uuidList.remove(uuid);
                        uploadList.remove(uuid);
                        for (int i = photoList.size() - 1; i >= 0; i--) {
                            if (photoList.get(i).getUuid().equals(uuid)) {
                                photoList.remove(i);
                                break;
                            }
                        }
                        EventBus.getDefault().post(event);
                        if (photoList.size() <= 0) {
                            stopUpload();
                        }

                        return;
                    }
                    uploadRetryCount.put(uuid, count + 1);
                    // The retry reuses the same key and token and restarts from inside the
                    // callback.
                    uploadPhoto(media, rspContent);

                } else {
                    FaceUploadProgressEvent event = new FaceUploadProgressEvent();
                    event.setType(1);
                    event.setUuid(uuid);
                    event.setFailed(false);
                    event.setPhotoUrl(key);
                    // Counts as ok when Qiniu reports success or status 579.
                    event.setOk(info.isOK() || info.statusCode == 579);
                    if (event.isOk()) {
                        // On success the uuid leaves photoList and uploadList but stays in
                        // uuidList.
                        for (int i = photoList.size() - 1; i >= 0; i--) {
                            if (photoList.get(i).getUuid().equals(uuid)) {
                                photoList.remove(i);
                                uploadList.remove(uuid);
                                break;
                            }
                        }
                    } else {
                        // A finished but failed upload leaves all three lists, so the same photo
                        // can be queued again by a later intent.
                        uuidList.remove(uuid);
                        uploadList.remove(uuid);
                        photoList.remove(media);
                    }
                    // refresh is true only when this was the last pending photo.
                    if (photoList.size() <= 0) {
                        event.setRefresh(true);
                        uploading = false;
                    }else {
                        event.setRefresh(false);
                        uploading = true;
                    }
                    EventBus.getDefault().post(event);
                    // Stopping when the queue empties ends the service.
                    if (photoList.size() <= 0) {
                        stopUpload();
                    }
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            int level = 0;

            @Override
            public void progress(String key, double percent) {
                // Qiniu reports 0–1, scaled here to 0–100. An event goes out only when p/10
                // exceeds level, and level then becomes p/5. For example, at 25% an event with
                // percent 25 is posted and level becomes 5, so the next event needs more than 50%.
                double p = percent * 100;
                if (p / 10 <= level) {
                    return;
                }
                level = (int) (p / 5);
                String uuid = media.getUuid();
                FaceUploadProgressEvent event = new FaceUploadProgressEvent();
                event.setType(2);
                event.setUuid(uuid);
                event.setFailed(false);
                event.setPercent((int) p);
                EventBus.getDefault().post(event);
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Once uploading is false, Qiniu treats the upload as cancelled.
                return !uploading;
            }
        }));
    }


    /**
     * 停止上传
     */
    public synchronized void stopUpload() {
        // Clearing the flag also cancels any Qiniu upload still running.
        uploading = false;
        // Called only once the queue is empty, so the requests still tagged with this service are
        // backend callbacks for earlier photos; they are left to finish.
        stopSelf();
    }

    /**
     * Gives up on a photo. It posts a type-3 failed event and removes the uuid from all three
     * lists, so a later intent can queue it again. It stops the service when no photos remain.
     */
    private void dropFailedPhoto(String uuid) {
        FaceUploadProgressEvent event = new FaceUploadProgressEvent();
        event.setUuid(uuid);
        event.setType(3);
        event.setFailed(true);
        uuidList.remove(uuid);
        uploadList.remove(uuid);
        // Scans from the end and removes only the first match; the de-duplication on uuidList
        // keeps at most one entry per uuid.
        for (int i = photoList.size() - 1; i >= 0; i--) {
            if (photoList.get(i).getUuid().equals(uuid)) {
                photoList.remove(i);
                break;
            }
        }
        EventBus.getDefault().post(event);
        if (photoList.size() <= 0) {
            stopUpload();
        }
    }

    /**
     * Suffix matching is case-sensitive, so "a.JPG" returns false.
     */
    private boolean isImage(String m) {
        String[] suffix = new String[]{".jpeg", ".jpg", ".png"};
        for (String s : suffix) {
            if (m.endsWith(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 给服务器传参数
     *
     * @param media      上传文件
     * @param fileName   文件名
     */

    private synchronized void postToGetUploadImgInfo(final UploadPhoto media, String fileName, String bucketName, String storeType) {
        // The backend returns the upload target and credentials for the given file name.
        final String url = ApiContainer.API_HOST + "/api/face_recognition/benchmark_photo/qiniu-credentials/";
        JsonObject jo = new JsonObject();
        jo.addProperty("filename", fileName);
        HttpManager.post(url, jo, this, new HttpManager.OnResponse<UploadPhotoRsp>() {
            @Override
            public void onFailed(int code, String tag, String msg) {
                // A failed credentials request drops the photo without any retry.
                dropFailedPhoto(media.getUuid());
            }

            @Override
            public UploadPhotoRsp analyseResult(String response) {
                return JsonUtils.fromJson(response, UploadPhotoRsp.class);
            }

            @Override
            public void onSuccess(UploadPhotoRsp response) {
                String uriurl = media.getPhotoUri();
                File fileimg = new File(uriurl);
                // Only the type "aws3" selects S3; any other value, including empty or null, goes
                // to Qiniu.
                if (!TextUtils.isEmpty(response.getType()) && response.getType().equals("aws3")) {
                    uploadPhotoToS3(media ,response);
                } else {
                    uploadPhoto(media, response);
                }

            }
        });
    }

    /**
     * 上传到S3
     * @param media      上传文件
     * @param rspContent 上传凭证
     */
    protected void uploadPhotoToS3(final UploadPhoto media, final UploadPhotoRsp rspContent) {

        // Each call builds a fresh client, and retries build another.
        OkHttpClient osLclient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The action URL from the credentials is the POST target.
        String action = rspContent.getCredentials().getAction();
        HashMap<String, String> osLmaps = new HashMap<>();

        for (UploadPhotoRsp.CredentialsBean.FieldsBean bean : rspContent.getCredentials().getFields()) {
            osLmaps.put(bean.getName(), bean.getValue());
        }

        File osLfile = new File(media.getPhotoUri());
        final String uuid = media.getUuid();
        if (rspContent != null) {
            RequestBody fileOsL = null;
            // Sends video/mp4 when FileUtil reports a video; every other file is labelled
            // image/png, whatever its real format.
            if (FileUtil.isVideo(osLfile.getAbsolutePath())) {
                fileOsL = RequestBody.create(MediaType.parse("video/mp4"), osLfile);
            } else {
                fileOsL = RequestBody.create(MediaType.parse("image/png"), osLfile);
            }
            String filename = osLfile.getName();

            // The credential fields are added before the file part, because S3 form uploads ignore
            // fields placed after the file.
            for (UploadPhotoRsp.CredentialsBean.FieldsBean bean : rspContent.getCredentials().getFields()) {
                builder.addFormDataPart(bean.getName(), bean.getValue());
            }
            builder.addFormDataPart("file", filename, new ProgressRequestBody(fileOsL, new ProgressRequestListener() {
                int level = 0;

                @Override
                public void onRequestProgress(long load, long length, boolean done) {
                    if (!done) {
                        DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
                        df.setMaximumFractionDigits(1);//设置保留位数
                        df.setRoundingMode(RoundingMode.HALF_UP);
                        // Percent with rounding on the scaled byte count. For example, load 300 of
                        // length 1000 gives 30.0, then the same p/10 versus level throttle as the
                        // Qiniu path.
                        double p = (double) Math.round(load*100) / length;
                        if (p / 10 <= level) {
                            return;
                        }
                        level = (int) (p / 5);
                        FaceUploadProgressEvent event = new FaceUploadProgressEvent();
                        event.setType(2);
                        event.setUuid(uuid);
                        event.setFailed(false);
                        event.setPercent((int) p);
                            EventBus.getDefault().post(event);
                    }
                }
            }));

        }

        // The application context is set as the request tag.
        Request requestOsL = new Request.Builder()
                .url(action)
                .post(builder.build())
                .tag(getApplicationContext())
                .build();
        // Derives a client with the Stetho network interceptor and a 15-second read timeout.
        osLclient.newBuilder()
                .addNetworkInterceptor(new StethoInterceptor())
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .build().newCall(requestOsL)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures are retried at once, up to four times like the Qiniu
                        // path.
                        if (!uploadRetryCount.containsKey(uuid)) {
                            uploadRetryCount.put(uuid, 0);
                        }
                        int count = uploadRetryCount.get(uuid);
                        if (count > 3) {
                            dropFailedPhoto(uuid);
                            return;
                        }
                        uploadRetryCount.put(uuid, count + 1);
                        uploadPhotoToS3(media, rspContent);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the status from OkHttp's Response string form by taking four
                        // characters after "code=". For example, "code=204, message=..." gives
                        // "204,", which matches 204.
                        String mResponse = response.toString();
                        if (!TextUtils.isEmpty(mResponse) && mResponse.contains("code")) {
                            int statusIndex = mResponse.indexOf("code");
                            String code = mResponse.substring(statusIndex + 5, statusIndex + 9);
                            if (code.contains("204")) {
                                FaceUploadProgressEvent event = new FaceUploadProgressEvent();
                                event.setType(1);
                                event.setUuid(uuid);
                                event.setFailed(false);
                                event.setOk(true);
                                for (int i = photoList.size() - 1; i >= 0; i--) {
                                    if (photoList.get(i).getUuid().equals(uuid)) {
                                        photoList.remove(i);
                                        uploadList.remove(uuid);
                                        break;
                                    }
                                }
                                if (photoList.size() <= 0) {
                                    event.setRefresh(true);
                                    uploading = false;
                                }else {
                                    event.setRefresh(false);
                                    uploading = true;
                                }
                                EventBus.getDefault().post(event);
                                if (photoList.size() <= 0) {
                                    stopUpload();
                                }
                                // Sent on every confirmed upload, even when other photos are still
                                // pending.
                                sendBroadcast(new Intent("com.diibear.teacher.refresh"));
                                // After a confirmed S3 upload, the backend is notified with the
                                // callback data from the credentials.
                                callBack(rspContent);
                                return;
                            }
                        }
                        // Any other status drops the photo without a retry.
                        dropFailedPhoto(uuid);

                    }
                });

    }

    /**
     * 调用回调函数
     * @param rspContent
     */

    private void callBack(final UploadPhotoRsp rspContent) {

        // The callback path from the credentials is appended to API_HOST.
        String url = ApiContainer.API_HOST + rspContent.getCallback_url();

        JsonObject jo = new JsonObject();
        jo.addProperty("data", rspContent.getCallback_url_data());
        HttpManager.post(url, jo, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String response) {
                // The reply is only checked for "id" and logged; nothing else depends on it.
                if (!response.contains("id")) {
                    Log.e("mcl", "成功");

                }
            }

        });
    }

}
