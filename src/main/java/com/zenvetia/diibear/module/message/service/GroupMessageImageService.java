/*
 * Uploads group-chat photos handed to this started service by intent, and reports progress and
 * results as GroupMessagePhotoEvent posts on EventBus. Each photo first asks the backend for
 * upload instructions. Large images are compressed, and then the file goes either to Qiniu through
 * UploadManager or to a multipart form POST, depending on the returned type. The queue lists and
 * retry map are shared by all callbacks and changed only while holding the service's monitor. The
 * service stops itself once the pending list is empty. Calls run onStartCommand, startUpload,
 * sendAttachment, uploadQiNiuPhoto, uploadPhoto1, then either the Qiniu put or uploadPhotoToS3
 * with finishS3Upload and callBack.
 */
package com.zenvetia.diibear.module.message.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.ProgressRequestBody;
import com.zenvetia.diibear.http.ProgressRequestListener;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.module.message.event.GroupMessagePhotoEvent;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ThreadPool;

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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GroupMessageImageService extends Service {

    private IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    /**
     * One UploadManager, created in onCreate, is reused for every Qiniu put made by this service.
     */
    private UploadManager um;
    /**
     * Queue of photos not yet finished. Entries leave it on success, on a failure that is not
     * retried, or after retries are used up, and the service stops once it is empty.
     */
    private ArrayList<RecordUploadPhoto> photoList;//上传照片的列表
    /**
     * A uuid stays here after a successful upload, so a later start command carrying the same uuid
     * is skipped while the service lives. It is removed only on failure.
     */
    private ArrayList<String> uuidList;//已加入上传队列的照片uuid列表
    /**
     * Guards against starting the same photo twice when startUpload runs again for a later start
     * command while earlier uploads are still in flight.
     */
    private ArrayList<String> uploadList;//已开始上传的照片uuid列表
    /**
     * Per-uuid count of retries for uploads marked needRetry or failed with an I/O error. Entries
     * are never reset, so the count carries over across later retries of the same uuid.
     */
    private Map<String, Integer> uploadRetryCount;
    /**
     * Read without the lock by the Qiniu cancellation signal, so volatile makes writes from the
     * synchronized methods visible there; false cancels puts in progress.
     */
    private volatile boolean uploading = false;
    private int uploadAllPhoto = -1;

    /**
     * 819.2 * 1024 = 838,860.8 bytes; image files longer than this are sent through compression
     * first.
     */
    private final static float UPLOAD_FILE_MAX_SIZE = 819.2f * 1024;

    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before the first onStartCommand, so the lists exist before any
        // intent is read.
        um = new UploadManager();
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
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without the extra, including a null intent, are ignored and start no upload.
        if (intent != null && intent.hasExtra("uploadRecordPhotoList")) {
            ArrayList<RecordUploadPhoto> uploadRecordPhotoList = intent.getParcelableArrayListExtra("uploadRecordPhotoList");
            if (uploadRecordPhotoList != null) {
                // Only photos whose uuid is not already in uuidList are queued, so sending the
                // same list twice adds nothing the second time.
                uploadAllPhoto = uploadRecordPhotoList.size();
                for (RecordUploadPhoto photo : uploadRecordPhotoList) {
                    String uuid = photo.getUuid();
                    if (uuidList.contains(uuid)) {
                        continue;
                    }
                    photoList.add(photo);
                    uuidList.add(uuid);
                }
                // Starts only newly queued photos, because uploadList filters out those already
                // started.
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
     * 开始上传照片
     */
    public synchronized void startUpload() {
        // With an empty queue this only clears the flag and does not stop the service.
        if (photoList != null && photoList.size() > 0) {
            uploading = true;
            for (int i = 0; i < photoList.size(); i++) {

                final RecordUploadPhoto photo = photoList.get(i);
                String uuid = photo.getUuid();

                if (!uploadList.contains(uuid)) {
                    uploadList.add(uuid);
                    sendAttachment(photo);
                }
            }
        } else {
            uploading = false;
        }

    }

    private synchronized void sendAttachment(final RecordUploadPhoto photo) {

        // Request body for the backend token endpoint; its response decides the storage type, key,
        // token or form credentials used later.
        JsonObject json = new JsonObject();
        json.addProperty("file_name", photo.getPhotoName());
        json.addProperty("content_type", "image");
        json.addProperty("user_id", GlobalParams.currentUser.getUserId());
        json.addProperty("upload_type", "commbookv2_group_chat");
        json.addProperty("group_info_id", photo.getPhotoId());

        // The photo id fills the %1$d placeholder, so photoId must be an integral type for
        // String.format.
        String getQiNIUTokenUrl = String.format(ApiContainer.API_HOST + "/api/group_messages/%1$d/qiniu_token_v2/", photo.getPhotoId());
        HttpManager.post(getQiNIUTokenUrl, json, this, new HttpManager.OnResponse<UploadPhotoRsp>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(int errorCode, String msgCn, String msgEn) {
                // A failed token request drops the photo from all three lists, so the same uuid
                // may be queued again by a later command.
                Toast.makeText(GroupMessageImageService.this, GroupMessageImageService.this.getApplicationContext().getString(R.string.toast_send_fail), Toast.LENGTH_SHORT).show();
                synchronized (GroupMessageImageService.this) {
                    uuidList.remove(photo.getUuid());
                    uploadList.remove(photo.getUuid());
                    photoList.remove(photo);
                    if (photoList.size() <= 0) {
                        stopUpload();
                    }
                }
            }

            @Override
            public UploadPhotoRsp analyseResult(String rspString) {
                LogUtils.d("send photo>" + rspString);
                return JsonUtils.fromJson(rspString, UploadPhotoRsp.class);
            }

            @Override
            public void onSuccess(UploadPhotoRsp photoRsp) {
                // The retry count passed here is not read by uploadQiNiuPhoto; retries are counted
                // in uploadRetryCount.
                uploadQiNiuPhoto(photo, 0, photoRsp);
            }
        });

    }

    private synchronized void uploadQiNiuPhoto(final RecordUploadPhoto photo, int retryCount, final UploadPhotoRsp photoRsp) {

        // File.length() returns 0 for a missing file, so a missing path skips compression and goes
        // straight to upload.
        final File upload_File = new File(photo.getPhotoUri());

        if (isImage(photo.getPhotoUri()) && upload_File.length() > UPLOAD_FILE_MAX_SIZE) {
            // Compression runs on the thread pool, so this synchronized method returns and
            // releases the lock before compression ends.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    File file = new File(ConstantValues.IMAGE_COMPRESS_DIR);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    Luban.with(GroupMessageImageService.this.getApplicationContext())
                            .load(upload_File).ignoreBy(100).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            // The photo's path is replaced with the compressed file, so any later
                            // retry uploads the compressed copy and does not compress again if it
                            // is small enough.
                            photo.setPhotoUri(file.getPath());
                            LogUtils.d("压缩后大小:" + file.length());
                            uploadPhoto1(photo, photoRsp);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error is not fatal; the original file is uploaded
                            // instead.
                            uploadPhoto1(photo, photoRsp);
                        }

                        @Override
                        public void onStart() {

                        }
                    }).launch();
                }
            });
        } else {
            uploadPhoto1(photo, photoRsp);
        }

    }

    private synchronized void uploadPhoto1(final RecordUploadPhoto photo, final UploadPhotoRsp photoRsp) {
        // A null, empty or any type other than "aws3" takes the Qiniu path.
        if (TextUtils.isEmpty(photoRsp.getType()) || !photoRsp.getType().equals("aws3")) {
            // put takes the local path, the key and the token from the backend, a completion
            // handler, and options carrying the progress handler and cancellation signal.
            um.put(photo.getPhotoUri(), photoRsp.getQiniu_key(), photoRsp.getUptoken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    synchronized (GroupMessageImageService.this) {
                    String attachmentUID = photo.getUuid();
                    if (info.needRetry()) {
                        // Seeding 0 keeps the unboxing on the next line from hitting a null.
                        if (!uploadRetryCount.containsKey(attachmentUID))
                            uploadRetryCount.put(attachmentUID, 0);

                        int retryCount = uploadRetryCount.get(attachmentUID);
                        // Counts 0 through 3 each allow one more put, so a photo gets four
                        // retries, five attempts in all, before a failed event of type 3 is
                        // posted.
                        if (retryCount > 3) {
                            GroupMessagePhotoEvent event = new GroupMessagePhotoEvent();
                            event.setUuid(attachmentUID);
                            event.setType(3);
                            event.setFailed(true);
                            event.setQiniu_key(photoRsp.getQiniu_key());
                            event.setGroupId(photo.getPhotoId());

                            uuidList.remove(attachmentUID);
                            uploadList.remove(attachmentUID);

                            // Removes by uuid, scanning from the end, and stops at the first
                            // match.
                            for (int i = photoList.size() - 1; i >= 0; i--) {
                                if (photoList.get(i).getUuid().equals(attachmentUID)) {
                                    photoList.remove(i);
                                    break;
                                }
                            }

                            EventBus.getDefault().post(event);
                            if (photoList.size() <= 0) {
                                stopUpload();
                            }
                            return;
                        } else {
                            uploadRetryCount.put(attachmentUID, retryCount + 1);
                            // Re-enters the size check, so the retry may compress again if the
                            // file is still over the limit.
                            uploadQiNiuPhoto(photo, 0, photoRsp);
                        }
                    } else {
                        GroupMessagePhotoEvent event = new GroupMessagePhotoEvent();
                        event.setType(1);
                        event.setUuid(attachmentUID);
                        event.setFailed(false);
                        event.setQiniu_key(photoRsp.getQiniu_key());
                        event.setGroupId(photo.getPhotoId());

                        // Status 579 is reported as ok along with isOK().
                        event.setOk(info.isOK() || info.statusCode == 579);

                        // A non-retryable failure also drops the photo from all three lists, so it
                        // can be queued again by a later start command.
                        if (event.isOk()) {
                            // On success uuidList is kept, so the same uuid is not queued again
                            // while the service lives.
                            for (int i = photoList.size() - 1; i >= 0; i--) {
                                if (photoList.get(i).getUuid().equals(attachmentUID)) {
                                    photoList.remove(i);
                                    uploadList.remove(attachmentUID);
                                    break;
                                }
                            }

                        } else {
                            uuidList.remove(attachmentUID);
                            uploadList.remove(attachmentUID);
                            photoList.remove(photo);
                        }

                        // refresh is true only on the event that empties the queue.
                        if (photoList.size() <= 0) {
                            event.setRefresh(true);
                            uploading = false;
                        } else {
                            event.setRefresh(false);
                            uploading = true;
                        }

                        EventBus.getDefault().post(event);
                    }

                    // In the retry branch the photo is still queued, so this stops the service
                    // only after a final result.
                    if (photoList.size() <= 0) {
                        stopUpload();
                    }
                    }
                }
            }, new UploadOptions(null, null, false, new UpProgressHandler() {

                // Throttle state shared across calls for this one put.
                int level = 0;

                @Override
                public void progress(String key, double percent) {
                    double per = percent * 100;
                    // An event is posted only when per/10 exceeds level, and level then becomes
                    // per/5. Starting at 0, an event at 12% sets level 2, the next needs over 20%,
                    // e.g. 25% sets level 5, the next needs over 50%, and after e.g. 55% level 11
                    // cannot be passed.
                    if (per / 10 <= level)
                        return;
                    level = (int) (per / 5);

                    String attachmentUID = photo.getUuid();

                    GroupMessagePhotoEvent event = new GroupMessagePhotoEvent();
                    event.setType(2);
                    event.setUuid(attachmentUID);
                    event.setFailed(false);
                    event.setQiniu_key(photoRsp.getQiniu_key());
                    event.setGroupId(photo.getPhotoId());
                    event.setPercent((int) per);
                    EventBus.getDefault().post(event);
                }
            }, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    // Any upload still running when uploading turns false reports itself
                    // cancelled.
                    return !uploading;
                }
            }));
        } else {
            uploadPhotoToS3(photo, photoRsp);
        }
    }

    public synchronized void stopUpload() {
        uploading = false;
        // Stops the whole service. Photos still in flight are cancelled through the uploading
        // flag. It is called only once the queue is empty, so the HttpManager requests still
        // tagged with this service are backend callbacks for earlier photos; they are left to
        // finish.
        stopSelf();
    }

    private boolean isImage(String filePath) {
        // The check ignores case, so ".JPG" also counts as an image.
        return (filePath.toLowerCase().endsWith(".jpeg") || filePath.toLowerCase().endsWith(".jpg")
                || filePath.toLowerCase().endsWith(".png"));
    }

    protected void uploadPhotoToS3(final RecordUploadPhoto photo, final UploadPhotoRsp photoRsp) {

        // Sends the file with the credential fields as a multipart form POST to the action URL
        // given by the backend.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        String action = photoRsp.getCredentials().getAction();
        HashMap<String, String> map = new HashMap();
        for (UploadPhotoRsp.CredentialsBean.FieldsBean fields : photoRsp.getCredentials().getFields()) {
            map.put(fields.getName(), fields.getValue());
        }

        File file = null;
        file = new File(photo.getPhotoUri());

        final String uuid = photo.getUuid();

        if (photoRsp != null) {

            RequestBody fileBody = null;
            // Videos are sent as video/mp4; every other file is labelled image/png whatever its
            // real format.
            if (FileUtil.isVideo(file.getAbsolutePath())) {
                fileBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            } else {
                fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            }

            String fileName = file.getName();
            // Credential fields are added before the file part, in the order the backend returned
            // them.
            for (UploadPhotoRsp.CredentialsBean.FieldsBean fields : photoRsp.getCredentials().getFields()) {
                builder.addFormDataPart(fields.getName(), fields.getValue());
            }
            builder.addFormDataPart("file", fileName, new ProgressRequestBody(fileBody, new ProgressRequestListener() {
                int level = 0;
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    // Fires when the request body has been fully written. The queue is updated
                    // only once the server has answered, in onResponse.
                    if (done) {
                        return;
                    } else {
                        NumberFormat nf = NumberFormat.getInstance();
                        DecimalFormat decimalFormat = (DecimalFormat) nf;
                        decimalFormat.setMaximumFractionDigits(2);
                        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                        // per is the percent written, e.g. 300 of 1000 bytes gives 30000 / 1000 =
                        // 30.0; the throttle that follows works as in the Qiniu progress handler.
                        long x = Math.round(bytesWritten * 100);
                        double per = (double) x / (double) contentLength;
                        if (per / 10 <= level)
                            return;
                        level = (int) (per / 5);
                        GroupMessagePhotoEvent event = new GroupMessagePhotoEvent();
                        event.setType(2);
                        event.setUuid(uuid);
                        event.setFailed(false);
                        event.setQiniu_key(photoRsp.getQiniu_key());
                        event.setGroupId(photo.getPhotoId());
                        event.setPercent((int) per);
                        EventBus.getDefault().post(event);
                    }
                }
            }));
        }
        // The request is tagged with the application context, not the service.
        Request request = new Request.Builder().url(action)
                .post(builder.build()).tag(this.getApplicationContext()).build();
        // Derived client with a 15-second read timeout and the Stetho network interceptor.
        OkHttpClient httpClient = client.newBuilder()
                .addNetworkInterceptor(new StethoInterceptor())
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On an I/O failure the whole multipart request is rebuilt and sent again, with
                // the same retry limit as the other upload path.
                synchronized (GroupMessageImageService.this) {
                    // The count map is shared with the Qiniu path, so earlier retries of the same
                    // uuid there use up the limit here too.
                    Integer retryCount = uploadRetryCount.get(uuid);
                    if (retryCount == null) {
                        retryCount = 0;
                    }
                    // As on the Qiniu path, counts 0 through 3 allow a resend, giving four retries
                    // before failure.
                    if (retryCount > 3) {
                        finishS3Upload(photo, photoRsp, false);
                    } else {
                        uploadRetryCount.put(uuid, retryCount + 1);
                        uploadPhotoToS3(photo, photoRsp);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status is read from the response's text form rather than from its code
                // field.
                String res = response.toString();
                boolean ok = false;
                if (!TextUtils.isEmpty(res) && res.contains("code")) {
                    // substring(5, 9) skips "code" and one separator and keeps four characters, so
                    // "code=204, ..." gives "204,", which holds "204".
                    String substring = res.substring(res.indexOf("code"));
                    // 204 status means the upload was accepted
                    if (substring.substring(5, 9).contains("204")) {
                        ok = true;
                    }
                }
                // The queue is updated first; the backend callback is made only for an accepted
                // upload.
                finishS3Upload(photo, photoRsp, ok);
                if (ok) {
                    callBack(photoRsp);
                }
            }
        });
    }

    /**
     * Posts the final type 1 event for a form upload and removes the photo from the queue,
     * stopping the service when nothing is left.
     */
    private synchronized void finishS3Upload(RecordUploadPhoto photo, UploadPhotoRsp photoRsp, boolean ok) {
        String uuid = photo.getUuid();
        GroupMessagePhotoEvent event = new GroupMessagePhotoEvent();
        event.setType(1);
        event.setUuid(uuid);
        event.setFailed(false);
        event.setQiniu_key(photoRsp.getQiniu_key());
        event.setGroupId(photo.getPhotoId());
        event.setOk(ok);

        if (!ok) {
            // Only a failure frees the uuid for a later start command; success keeps it in
            // uuidList.
            uuidList.remove(uuid);
        }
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
        } else {
            event.setRefresh(false);
            uploading = true;
        }
        EventBus.getDefault().post(event);

        if (photoList.size() <= 0) {
            stopUpload();
        }
    }

    /**
     * Sends the backend's callback data to its callback URL once the form upload has been
     * accepted.
     */
    private void callBack(UploadPhotoRsp photoRsp) {

        String url = ApiContainer.API_HOST + photoRsp.getCallback_url();

        JsonObject json = new JsonObject();
        json.addProperty("data", photoRsp.getCallback_url_data());

        HttpManager.post(url, json, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String rspString) {
                return rspString;
            }

            @Override
            public void onSuccess(String res) {
                GroupMessagePhotoEvent event = new GroupMessagePhotoEvent();
                // The event posted here has none of its fields set.
                EventBus.getDefault().post(event);
                res.contains("id");
            }
        });
    }


}
