/*
 * Uploads queued message photos and videos in a background service and reports each one's
 * progress, success or failure as EventBus MessagePhotoEvents. Start intents add photos by uuid to
 * photoList. startUpload hands each photo not yet started to sendAttachment, which fetches an
 * upload token. uploadQiNiuPhoto then compresses large JPEG or PNG files, and uploadPhoto1 picks
 * Qiniu or an S3 form POST from the token's type. Each outcome goes through a success handler or
 * failPhoto, which take the photo off the shared lists and stop the service once photoList is
 * empty; that shared state is guarded by the service's own monitor across callback threads.
 */
package com.zenvetia.diibear.module.message.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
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
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.ProgressRequestBody;
import com.zenvetia.diibear.http.ProgressRequestListener;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.module.message.event.MessagePhotoEvent;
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
import java.util.List;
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

public class MessageImageService extends Service {
    private IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * Qiniu upload manager, created once in onCreate and reused for every Qiniu put.
     */
    private UploadManager um;
    /**
     * It is read outside the lock by the Qiniu cancellation signal, so setting it false cancels
     * Qiniu uploads that are still running.
     */
    private volatile boolean uploading = false;
    /**
     * Pending photos. An entry is removed when its upload succeeds or fails for good, so the list
     * being empty is the signal to stop.
     */
    private ArrayList<RecordUploadPhoto> photoList;
    /**
     * uuidList filters out duplicates across start intents. uploadList marks photos already handed
     * to sendAttachment, so startUpload never sends one twice. A successful upload leaves its uuid
     * in uuidList, so the same uuid sent again to this service instance is skipped. failPhoto
     * clears a uuid from both lists.
     */
    private ArrayList<String> uuidList,uploadList;

    /**
     * Retry counts per uuid for Qiniu uploads that report needRetry and for S3 uploads that fail
     * on the network. An entry is created on the first retry and never cleared.
     */
    private Map<String, Integer> uploadRetryCount;
    /**
     * Byte threshold compared with File.length(); only JPEG and PNG files above it are compressed
     * before upload.
     */
    private static final float UPLOAD_FILE_MAX_SIZE = 838860.8F;


    private int uploadAllPhoto = -1;
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance before any onStartCommand, so the queue state
        // lasts until stopSelf ends the instance.
        um = new UploadManager();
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
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, or one without the extra, is ignored and starts nothing.
        if (intent != null && intent.hasExtra("uploadRecordPhotoList")) {
            ArrayList<RecordUploadPhoto> uploadRecordPhotoList = intent.getParcelableArrayListExtra("uploadRecordPhotoList");
            if (uploadRecordPhotoList != null) {
                uploadAllPhoto = uploadRecordPhotoList.size();
                // The lock keeps this loop from interleaving with callbacks on other threads that
                // remove photos from the same lists.
                synchronized (this) {
                for (RecordUploadPhoto photo : uploadRecordPhotoList) {
                    String uuid = photo.getUuid();
                    if (!uuidList.contains(uuid)) {
                        photoList.add(photo);
                        uuidList.add(uuid);
                    }
                }
                }
                // Runs even when every photo was a duplicate; startUpload then sends nothing new.
                startUpload();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Walks the whole queue on each call and sends only photos not yet in uploadList, so calling
     * it again after new photos arrive starts just those. With an empty queue it only clears
     * uploading and does not stop the service.
     */
    public synchronized void startUpload() {
        if (photoList != null && photoList.size() > 0) {
            //正在上传中
            uploading = true;
           for (int i = 0; i < photoList.size(); i++) {
               RecordUploadPhoto photo = photoList.get(i);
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
    /**
     * Asks the server for an upload token for one photo. On failure the photo is dropped from the
     * queue, so a later start intent can send it again.
     */
    private synchronized void sendAttachment(RecordUploadPhoto photo){
        // The request names the photo's content name, its id as student, and a fixed upload_type.
        // The response supplies either a Qiniu key and token or S3 credentials, plus the callback
        // data used after an S3 upload.
        JsonObject sendAttachmentJo = new JsonObject();
        sendAttachmentJo.addProperty("content", photo.getPhotoName());
        sendAttachmentJo.addProperty("student", photo.getPhotoId());
        sendAttachmentJo.addProperty("upload_type", "commbookv2");
        HttpManager.post("/api/commbookv2/qiniu_token_v2/", sendAttachmentJo, this, new HttpManager.OnResponse<UploadPhotoRsp>() {
            @Override
            public UploadPhotoRsp analyseResult(String result) {
                UploadPhotoRsp rsp = JsonUtils.fromJson(result, UploadPhotoRsp.class);
                return rsp;
            }
            @Override
            public void onFailed(int statusCode, String result, String errorMsg) {
                Toast.makeText(MessageImageService.this, getApplicationContext().getString(R.string.toast_no_commbook), Toast.LENGTH_SHORT).show();
                failPhoto(photo.getUuid());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }
            @Override
            public void onSuccess(final UploadPhotoRsp rsp) {
                // retries is passed as 0; actual retry counting lives in uploadRetryCount.
                uploadQiNiuPhoto(photo, 0, rsp);
            }
        });
    }
     /**
      * Compresses a JPEG or PNG larger than UPLOAD_FILE_MAX_SIZE before uploading, and otherwise
      * uploads at once. Qiniu retries come back through here, so a compressed file is checked
      * against the limit again.
      */
     private synchronized void uploadQiNiuPhoto(final RecordUploadPhoto photo, final int retries, final UploadPhotoRsp rsp) {
         File upload_File = new File(photo.getPhotoUri());

         if (isImage(photo.getPhotoUri()) && upload_File.length() > UPLOAD_FILE_MAX_SIZE) {
             // Compression runs on the thread pool and this method returns at once, so the
             // compress callbacks take the lock again through uploadPhoto1.
             ThreadPool.execute(new Runnable() {
                 @Override
                 public void run() {
                     File compressDir = new File(ConstantValues.IMAGE_COMPRESS_DIR);
                     if (!compressDir.exists()) {
                         compressDir.mkdirs();
                     }
                     Luban.with(getApplicationContext())
                             .load(upload_File)
                             .ignoreBy(100)
                             .setCompressListener(new OnCompressListener() {
                                 @Override
                                 public void onStart() {

                                 }

                                 @Override
                                 public void onSuccess(File file) {
                                     // The photo now points at the compressed file, so any later
                                     // retry or S3 upload reads that file.
                                     photo.setPhotoUri(file.getPath());
                                     LogUtils.d("压缩后大小:" + file.length());
                                     uploadPhoto1(photo, rsp);
                                 }

                                 @Override
                                 public void onError(Throwable e) {
                                     // A compression error still uploads the original file rather
                                     // than failing the photo.
                                     uploadPhoto1(photo, rsp);
                                 }
                             }).launch();
                 }
             });
         } else {
             uploadPhoto1(photo, rsp);
         }
     }

     /**
      * Routes by the token response type: "aws3" goes to the S3 form POST, and anything else,
      * including an empty type, goes to Qiniu with the returned key and upload token.
      */
     private synchronized void uploadPhoto1(final RecordUploadPhoto photo, final UploadPhotoRsp rsp) {

         if (!TextUtils.isEmpty(rsp.getType()) && rsp.getType().equals("aws3")) {
             uploadPhotoToS3(photo, rsp);
         } else {
         um.put(photo.getPhotoUri(), rsp.getQiniu_key(), rsp.getUptoken(),
                 new UpCompletionHandler() {
                     @Override
                     public void complete(String key, ResponseInfo info, JSONObject response) {
                         // The Qiniu completion may arrive on another thread, so list changes take
                         // the same monitor as the synchronized methods.
                         synchronized (MessageImageService.this) {
                         String uuid = photo.getUuid();
                         if (info.needRetry()) {
                             if (!uploadRetryCount.containsKey(uuid)) {
                                 uploadRetryCount.put(uuid, 0);
                             }
                             int retries = uploadRetryCount.get(uuid);
                             // Worked count: the first retryable failure stores 0, then 1, and
                             // retries. Counts 1, 2 and 3 also retry, so four retries run and the
                             // fifth retryable failure drops the photo.
                             if (retries > 3) {
                                 MessagePhotoEvent event = new MessagePhotoEvent();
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
                             uploadRetryCount.put(uuid, retries + 1);
                             // Retries reuse the same token response, so no new token is
                             // requested.
                             uploadQiNiuPhoto(photo, 0, rsp);
                         } else {
                             MessagePhotoEvent event = new MessagePhotoEvent();
                             // Type 1 is the completion event, type 2 is progress and type 3 is
                             // failure.
                             event.setType(1);
                             event.setUuid(uuid);
                             event.setFailed(false);
                             // Status 579 is counted as success alongside isOK. A non-retryable
                             // failure drops the photo and posts a type 3 failure event.
                             event.setOk(info.isOK() || info.statusCode == 579);
                             if (!event.isOk()) {
                                 failPhoto(uuid);
                                 return;
                             }

                             if (event.isOk()) {
                                 for (int i = photoList.size() - 1; i >= 0; i--) {
                                     if (photoList.get(i).getUuid().equals(uuid)) {
                                         photoList.remove(i);
                                         uploadList.remove(uuid);
                                         break;
                                     }
                                 }
                             }

                             // refresh is set only on the event for the last photo in the queue.
                             if (photoList.size() <= 0) {
                                 event.setRefresh(true);
                                 uploading = false;
                             } else {
                                 event.setRefresh(false);
                                 uploading = true;
                             }
                             EventBus.getDefault().post(event);
                         }
                         // Also reached after a retry, but then the photo is still queued and the
                         // service keeps running.
                         if (photoList.size() <= 0) {
                             stopUpload();
                         }
                         }
                     }
                 },

                 new UploadOptions(null, null, false,
                         new UpProgressHandler() {
                             // Throttle state. Events fire only when percent/10 rises past level,
                             // and level is then set to percent/5. For example, 25% gives level 5,
                             // so the next event needs more than 50%.
                             int level = 0;

                             public void progress(String key, double percent) {
                                 // Qiniu reports a 0 to 1 fraction; it is scaled to 0 to 100
                                 // before throttling.
                                 percent *= 100;
                                 if (percent / 10 <= level) {
                                     return;
                                 }

                                 level = (int) (percent / 5);
                                 String uuid = photo.getUuid();
                                 MessagePhotoEvent event = new MessagePhotoEvent();
                                 event.setType(2);
                                 event.setUuid(uuid);
                                 event.setFailed(false);
                                 event.setPercent((int) percent);
                                 EventBus.getDefault().post(event);
                             }
                         }, new UpCancellationSignal() {
                     @Override
                     public boolean isCancelled() {
                         return !uploading;
                     }
                 }));
         }
     }
    /**
     * Clears the flag so Qiniu uploads cancel, and ends the service. It is called only once the
     * queue is empty, so the HTTP requests still tagged with this service are backend callbacks
     * for earlier photos; they are left to finish.
     */
    public synchronized void stopUpload(){
        uploading = false;
        stopSelf();
    }

    /**
     * Drops a photo that failed for good from every list and posts a type 3 failure event.
     */
    private synchronized void failPhoto(String uuid) {
        MessagePhotoEvent event = new MessagePhotoEvent();
        event.setUuid(uuid);
        event.setType(3);
        event.setFailed(true);
        uuidList.remove(uuid);
        uploadList.remove(uuid);
        // Only the first match is removed; uuids in photoList are unique because onStartCommand
        // filters out duplicates.
        for (int i = photoList.size() - 1; i >= 0; i--) {
            if (photoList.get(i).getUuid().equals(uuid)) {
                photoList.remove(i);
                break;
            }
        }
        EventBus.getDefault().post(event);
        // Stops the service only when this was the last pending photo; other photos keep
        // uploading.
        if (photoList.size() <= 0) {
            stopUpload();
        }
    }

    /**
     * Records an S3 success the same way as the Qiniu success path. The photo leaves photoList and
     * uploadList, and refresh is set only when the queue is now empty.
     */
    private synchronized void onS3Uploaded(String uuid) {
        MessagePhotoEvent event = new MessagePhotoEvent();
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
      * Matches by lower-cased file extension only; other image types such as GIF or WebP skip
      * compression.
      */
     private boolean isImage(String photoUri) {
         String uri = photoUri.toLowerCase();
         return uri.endsWith(".jpeg") || uri.endsWith(".jpg") || uri.endsWith(".png");
     }
     /**
      * Sends the file as a multipart form POST to the credentials action URL, with each credential
      * field as a form part, and judges the result from the HTTP status. A retry calls this method
      * again from the start, building a new client and body.
      */
     protected void uploadPhotoToS3(final RecordUploadPhoto photo, final UploadPhotoRsp rsp) {
         OkHttpClient httpClient = new OkHttpClient();
         MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
         String url = rsp.getCredentials().getAction();
         Map<String, String> params = new HashMap<>();
         List<UploadPhotoRsp.CredentialsBean.FieldsBean> fields = rsp.getCredentials().getFields();
         for (UploadPhotoRsp.CredentialsBean.FieldsBean fieldsBean : fields) {
             params.put(fieldsBean.getName(), fieldsBean.getValue());
         }
         File file = new File(photo.getPhotoUri());
         final String uuid = photo.getUuid();
         // Videos are sent as video/mp4 and everything else as image/png, including JPEG files.
         MediaType MEDIA_TYPE_PNG = null;
         if (null != rsp) {
             //将文件包装成一个请求体
             //判断文件类型
             if (FileUtil.isVideo(file.getAbsolutePath())) {
                 MEDIA_TYPE_PNG = MediaType.parse("video/mp4");
             } else {
                 MEDIA_TYPE_PNG = MediaType.parse("image/png");
             }
             RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
             String filename = file.getName();
             //然后给builder添加请求体
             for (UploadPhotoRsp.CredentialsBean.FieldsBean fieldsBean : fields) {
                 builder.addFormDataPart(fieldsBean.getName(), fieldsBean.getValue());
             }
             //注意后台定义的用什么名字获取文件这里就是什么
             builder.addFormDataPart("file", filename, new ProgressRequestBody(fileBody, new ProgressRequestListener() {
                 int level = 0;
                 @Override
                 public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                     // Completion is judged from the server response in onResponse, not from
                     // the body being fully written.
                     if (done) {
                         return;
                     } else {
                         DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
                         df.setMaximumFractionDigits(2);//设置最多显示2位小数
                         df.setRoundingMode(RoundingMode.HALF_UP);//设置舍入模式
                         // Worked example: 300 of 1000 bytes gives 30.0. 30/10 = 3 exceeds level
                         // 0, so an event with 30 is posted and level becomes 6, and the next
                         // event needs more than 60%.
                         double percent = (double) Math.round(bytesWritten * 100) / contentLength;
                         if (percent / 10 <= level) {
                             return;
                         }
                         level = (int) (percent / 5);
                         MessagePhotoEvent event = new MessagePhotoEvent();
                         event.setType(2);
                         event.setUuid(uuid);
                         event.setFailed(false);
                         event.setPercent((int) percent);
                         EventBus.getDefault().post(event);
                     }
                 }
             }));
         }
         Request request = new Request.Builder()
                 .url(url)
                 .post(builder.build())
                 .tag(getApplicationContext())
                 .build();
         // Each call builds its own client with the Stetho network interceptor and a 15 second
         // read timeout.
         httpClient = httpClient.newBuilder().addNetworkInterceptor(new StethoInterceptor()).readTimeout(15000L, TimeUnit.MILLISECONDS).build();
         Call call = httpClient.newCall(request);
         call.enqueue(new Callback() {
             @Override
             public void onFailure(Call call, IOException e) {
                 // A network failure restarts the whole S3 upload, with the same retry limit as
                 // Qiniu. After that the photo is removed and a type 3 failure event is posted.
                 synchronized (MessageImageService.this) {
                     Integer count = uploadRetryCount.get(uuid);
                     int retries = count == null ? 0 : count;
                     if (retries <= 3) {
                         uploadRetryCount.put(uuid, retries + 1);
                         uploadPhotoToS3(photo, rsp);
                         return;
                     }
                     failPhoto(uuid);
                 }
             }

             @Override
             public void onResponse(Call call, Response response) throws IOException {
                 String response1 = response.toString();
                 // An empty string, or one without "code", fails the photo without any retry.
                 if (TextUtils.isEmpty(response1) || !response1.contains("code")) {
                     failPhoto(uuid);
                     return;
                 }
                 // Reads the four characters after "code=" from Response.toString(). Status 204
                 // ends the upload and starts the server callback; any other status fails it.
                 int code = response1.indexOf("code");
                 // For text such as code=204, message=... the four characters are "204,", which
                 // contains "204".
                 String code1 = response1.substring(code + 5, code + 5 + 4);
                 if (code1.contains("204")) {
                     onS3Uploaded(uuid);
                     // The backend callback is sent only after onS3Uploaded, so the photo already
                     // counts as done whether or not the callback succeeds.
                     callBack(rsp);
                 } else {
                     failPhoto(uuid);
                 }
             }
         });
     }

     /**
      * Posts the token response's callback data as "data" to API_HOST plus callback_url; a
      * successful reply posts an empty MessagePhotoEvent.
      */
     private void callBack(UploadPhotoRsp rsp) {
         String callback_url_data = rsp.getCallback_url_data();
         String callback_url = ApiContainer.API_HOST + rsp.getCallback_url();
         final JsonObject obj = new JsonObject();
         obj.addProperty("data", callback_url_data);
         HttpManager.post(callback_url, obj, this, new HttpManager.OnResponse<String>() {
             @Override
             public void onSuccess(String result) {
                 MessagePhotoEvent event = new MessagePhotoEvent();
                 EventBus.getDefault().post(event);
                 if (result.contains("id")) {

                 }
             }

             @Override
             public String analyseResult(String result) {
                 return result;
             }
         });
     }

}
