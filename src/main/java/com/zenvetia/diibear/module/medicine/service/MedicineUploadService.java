/*
 * Queues photo and video uploads received through start intents and pushes each file to cloud
 * storage. For each queued item it may first create a photo batch on the backend, then posts the
 * item's metadata. The backend's reply selects either a Qiniu upload with a key and token, or an
 * S3 form upload with signed fields. Per-uuid outcomes are posted on EventBus as progress events;
 * each success or final failure removes the item from the queue, and the service stops itself once
 * the queue is empty. The queue lists and retry counts are shared between start commands and
 * network callbacks, so the methods touching them synchronize on the service.
 */
package com.zenvetia.diibear.module.medicine.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.ProgressRequestBody;
import com.zenvetia.diibear.http.ProgressRequestListener;
import com.zenvetia.diibear.model.PhotoBatch;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.Utils;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class MedicineUploadService extends Service{

    private IntentFilter filter;

    private static final float UPLOAD_FILE_MAX_SIZE = 838860.8F;
    /**
     * Items still waiting for a successful or final failed upload; an item leaves this list only
     * on success or when its upload is given up.
     */
    private ArrayList<RecordUploadPhoto> photoList;
    /**
     * Uuids accepted by onStartCommand. A success leaves its uuid here while a final failure
     * removes it, so a later intent can re-queue only failed items.
     */
    private ArrayList<String> uuidList;

    /**
     * Uuids whose upload has been started; startUpload skips them, so repeated calls do not start
     * a second upload of an in-flight item.
     */
    private ArrayList<String> uploadList;

    /**
     * Volatile so the unsynchronized cancellation check sees the latest value from whichever
     * thread runs it.
     */
    private volatile boolean uploading;

    private int uploadAllPhoto = -1;


    private UploadManager um;
    /**
     * Counts retries per uuid for Qiniu uploads and for S3 uploads that fail on the network.
     */
    private Map<String, Integer> uploadRetryCount;

    /**
     * Creates the upload manager and empty queues once per service instance; they persist across
     * start commands until the service is destroyed.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // 启动上传管理器，这个函数只需要调用一次
        filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // One UploadManager serves every Qiniu put made by this service.
        um = new UploadManager();
        uploading = false;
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
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents carrying the uploadRecordPhotoList extra add work; others, including a null
        // intent, fall through to the default return.
        if (intent != null && intent.hasExtra("uploadRecordPhotoList")) {
            ArrayList<RecordUploadPhoto> list = intent.getParcelableArrayListExtra("uploadRecordPhotoList");
            if (list != null) {
                uploadAllPhoto = list.size();
                for (RecordUploadPhoto item : list) {
                    String uuid = item.getUuid();
                    // A uuid already queued or already uploaded in this service's life is skipped,
                    // so sending the same list twice queues each item once.
                    if (uuidList.contains(uuid) ) {
                        continue;
                    }
                    photoList.add(item);
                    uuidList.add(uuid);
                }
                // startUpload runs even when every item was a duplicate; its uploadList check then
                // keeps in-flight items from starting twice.
                startUpload();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }












    /**
     * 启动上传操作
     */
    public synchronized void startUpload() {
        // An empty queue only clears the uploading flag; nothing stops the service here.
        if (photoList != null && photoList.size() > 0 ) {
            uploading = true;
            for(int i=0;i<photoList.size();i++){
                final RecordUploadPhoto photo = photoList.get(i);
                String uuid = photo.getUuid();
                if(uploadList.contains(uuid)){
                    continue;
                }
                uploadList.add(uuid);
                long currentBatchId = photo.getBatchId();
                final String location = photo.getLocation();
                final String desc = photo.getDesc();
                final String backDate = photo.getTakenDate();
                final String title = photo.getTitle();
                // The storage key is media_ plus the current millisecond time plus the file's
                // type, for example media_<millis>.jpg.
                String fileName = String.format("media_%d.%s", System.currentTimeMillis(), FileUtil.getFileType(photo.getPhotoUri()));

                // An item without a batch (id -1) gets a new batch created first when the network
                // is up, with expected_no_of_photo set to the queue size at that moment; each such
                // item in this loop posts its own batch request. Offline, -1 itself is sent as the
                // upload flag.
                if(currentBatchId == -1 && Utils.isNetworkConnected()){
                    JsonObject json = new JsonObject();
                    json.addProperty("version",3);
                    json.addProperty("expected_no_of_photo",photoList.size());
                    HttpManager.post("/api/photobatch/", json, this,new HttpManager.OnResponse<PhotoBatch>(){
                        @Override
                        public PhotoBatch analyseResult(String response) {
                            return JsonUtils.fromJson(response, PhotoBatch.class);
                        }
                        @Override
                        public void onSuccess(PhotoBatch rsp) {
                            if(rsp!=null){
                                postToGetUploadImgInfo(photo,rsp.getId(),location,desc,backDate,title,fileName,photo.getAlbumId());
                            }
                        }
                    });
                }else{
                    postToGetUploadImgInfo(photo,currentBatchId,location,desc,backDate,title,fileName,photo.getAlbumId());
                }
            }

        } else {
            uploading = false;
        }
    }



    /**
     * Puts the local file to Qiniu under the key and token the backend returned. The completion
     * handler retries network-type failures by calling this method again, and otherwise reports
     * success or failure for the uuid.
     */
    private synchronized void uploadPhoto(final RecordUploadPhoto photo, final UploadPhotoRsp rsp){

        LogUtils.d("mup photo.getPhotoUri():"+photo.getPhotoUri() + " rsp.getQiniu_key()："+rsp.getQiniu_key());
        um.put(photo.getPhotoUri(), rsp.getQiniu_key(), rsp.getUptoken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String uuid = photo.getUuid();
                // needRetry failures reuse the same key and token. The per-uuid count goes 0, 1,
                // 2, 3, 4, so four retries follow the first attempt and the fifth failure gives
                // up.
                if (info.needRetry()) {
                    // 上传遇到网络问题等情形时重试，超过一定次数后放弃并通知失败
                    if (!uploadRetryCount.containsKey(uuid)) {
                        uploadRetryCount.put(uuid, 0);
                    }
                    int count = uploadRetryCount.get(uuid);
                    if (count > 3) {
                        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                        event.setUuid(uuid);
                        event.setType(3);
                        event.setFailed(true);
                        // Giving up also removes the uuid from uuidList, so a later intent may
                        // queue the same item again.
                        uuidList.remove(uuid);
                        uploadList.remove(uuid);
                        //防止photoList重试到这个uuid对应的photo，所以移除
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
                    } else {
                        uploadRetryCount.put(uuid, count + 1);
                        uploadPhoto(photo, rsp);
                    }

                } else {
                    PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                    event.setType(1);
                    event.setUuid(uuid);
                    event.setFailed(false);
                    // Besides an OK response, status code 579 is also counted as success.
                    event.setOk(info.isOK() || info.statusCode == 579);
                    if(!event.isOk()){
                        // Non-retryable failures go through failPhoto, which posts the failure
                        // event and may stop the service, so the success path below is skipped.
                        failPhoto(uuid);
                        return;
                    }
                    if(event.isOk()){
                        for(int i=photoList.size()-1;i>=0;i--){
                            if(photoList.get(i).getUuid().equals(uuid)){
                                photoList.remove(i);
                                uploadList.remove(uuid);
                                break;
                            }
                        }
                    }
                    // refresh is set only on the event for the last item to finish, when the queue
                    // has just emptied.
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
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            int level = 0;

            @Override
            public void progress(String key, double percent) {
                double c = percent * 100.0;
                if ((c / 10D) <= level) {
                    return;
                }
                level = (int) (c / 5.0d);
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // 采用一种 hack 形式让已经添加的上传任务取消，且用户点击取消后不会再被调用
                return !uploading;
            }
        }));
    }

    /**
     * 关闭上传操作
     */
    public synchronized void stopUpload() {
        uploading = false;
        // Called only once the queue is empty, so the HttpManager requests still tagged with this
        // service are backend callbacks for earlier photos; they are left to finish.
        this.stopSelf();
    }


    /**
     * Final failure for one uuid: posts a type 3 failed event, forgets the uuid in all three lists
     * so it can be queued again, and stops the service once nothing is left.
     */
    private synchronized void failPhoto(String uuid) {
        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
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
    }

    /**
     * Increments the uuid's shared count before testing it. A first failure with no entry yields 1
     * and allows a retry, and the fifth failure yields 5 and refuses, so S3 gets four retries.
     */
    private synchronized boolean canRetry(String uuid) {
        Integer count = uploadRetryCount.get(uuid);
        int next = count == null ? 1 : count + 1;
        uploadRetryCount.put(uuid, next);
        return next <= 4;
    }

    /**
     * Follows the Qiniu success path: removes the uuid from photoList and uploadList, marks
     * refresh when the queue empties, posts the event and stops the service if nothing remains.
     */
    private synchronized void onS3Uploaded(String uuid) {
        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
        event.setType(1);
        event.setUuid(uuid);
        event.setFailed(false);
        event.setOk(true);
        if(event.isOk()){
            for(int i=photoList.size()-1;i>=0;i--){
                if(photoList.get(i).getUuid().equals(uuid)){
                    photoList.remove(i);
                    uploadList.remove(uuid);
                    break;
                }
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
        // A refresh broadcast is sent after each successful S3 upload, whether or not
        // the queue is empty.
        sendBroadcast(new Intent("com.diibear.teacher.refresh"));
    }

    private boolean isImage(String key) {
        return (key.endsWith(".jpeg") || key.endsWith(".jpg") || key.endsWith(".png"));
    }

    /**
     * Sends the item's metadata to the backend to obtain upload instructions; the type in the
     * reply picks the storage path.
     */
    private synchronized void postToGetUploadImgInfo(final RecordUploadPhoto photo, long photoBatchId, String location, String desc, String backDate, String title, String qiniu_key,int albumId) {
        JsonObject params = new JsonObject();
        params.addProperty("upload_flag", photoBatchId);
        // Empty title, location and description are sent as a single space, and an empty taken
        // date becomes today's date as yyyy-MM-dd in the device's default time zone.
        title = (!TextUtils.isEmpty(title))?title:" ";
        backDate = (!TextUtils.isEmpty(backDate))?backDate:(new SimpleDateFormat("yyyy-MM-dd")).format(new Date(System.currentTimeMillis()));
        location = (!TextUtils.isEmpty(location))?location:" ";
        desc = (!TextUtils.isEmpty(desc))?desc:" ";
        JsonArray array = new JsonArray();
        array.add(photo.getStudents());

        params.addProperty("title", title);
        params.addProperty("back_date", backDate);
        params.addProperty("location", location);
        params.addProperty("comments_and_observations", desc);
        params.addProperty("qiniu_key", qiniu_key);
        params.addProperty("upload_type", "others");
        params.addProperty("center_tag_id", photo.getCenter_tag_id());
        params.addProperty("assessment_subject_id", photo.getAssessment_subject_id());
        params.addProperty("batch_number", photo.getBatch_number());
        params.add("students", array);
        JsonArray albums = new JsonArray();
        params.add("albums", albums);
        String tp = photo.getPhotoUri();
        // file_size is the local file length in bytes; File.length returns 0 when the path does
        // not exist.
        params.addProperty("file_size", new File(tp).length());

        System.out.println(params.toString());
        LogUtils.d("mup params.tpString :" + params.toString());
        HttpManager.post("/api/photo/image_upload_v2/", params, this, new HttpManager.OnResponse<UploadPhotoRsp>(){
            @Override
            public void onFailed(int errorCode, String message, String response) {
                long endTime = System.currentTimeMillis();
                // A backend failure is final for the item; this request is not retried.
                failPhoto(photo.getUuid());
            }

            @Override
            public UploadPhotoRsp analyseResult(String response) {
                return JsonUtils.fromJson(response, UploadPhotoRsp.class);
            }

            @Override
            public void onSuccess(UploadPhotoRsp rsp) {
                String photoUri1 = photo.getPhotoUri();
                File file = new File(photoUri1);
                // Only a type of exactly "aws3" selects S3; an empty or any other type goes to
                // Qiniu.
                if(!TextUtils.isEmpty(rsp.getType()) && rsp.getType().equals("aws3")){
                    uploadPhotoToS3(photo,rsp);
                }else{
                    LogUtils.d("mup qiniu");
                    uploadPhoto(photo,rsp);
                }

            }
        });

    }

    /**
     * Posts the file to the S3 action URL as a multipart form built from the signed credential
     * fields. Network failures are retried through canRetry, and the backend callback is called
     * when the response reports code 204.
     */
    protected void uploadPhotoToS3(RecordUploadPhoto photo, UploadPhotoRsp rsp) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);

        String aws3_action_url = rsp.getCredentials().getAction();
        Map<String, String> mapValue = new HashMap<>();

        List<UploadPhotoRsp.CredentialsBean.FieldsBean>  paramsMap = rsp.getCredentials().getFields();
        for(UploadPhotoRsp.CredentialsBean.FieldsBean key:paramsMap){
            mapValue.put(key.getName(),key.getValue());
        }
        File file = new File(photo.getPhotoUri());
        final String uuid = photo.getUuid();
        if(rsp!=null){
            RequestBody fileBody;
            // Videos are sent as video/mp4 and every other file as image/png, whatever its actual
            // extension.
            if(FileUtil.isVideo(file.getAbsolutePath())){
                fileBody = MultipartBody.create(MediaType.parse("video/mp4"), file);
            }else{
                fileBody = MultipartBody.create(MediaType.parse("image/png"), file);
            }
            String filename = file.getName();

            // The credential fields are added before the file part, because S3 form POST uploads
            // ignore fields that follow the file.
            for(UploadPhotoRsp.CredentialsBean.FieldsBean key:paramsMap){
                mb.addFormDataPart(key.getName(),key.getValue());
            }
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileBody, new ProgressRequestListener() {
                int level = 0;
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

                    int progress = 100;
                    if(!done){
                        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(R.attr.scale);
                        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                        double temp =  (double)Math.round(bytesWritten*progress)/(double)contentLength;
                        if ((temp / 10D) <= level) {
                            return;
                        }

                        level = (int) (temp / 5.0d);
                    }
                }
            });
            mb.addFormDataPart("file",filename,progressRequestBody);
            //progressRequestBody用来监听上传进度
        }

        Request request = new Request.Builder().url(aws3_action_url).post(mb.build()).tag(getApplicationContext())
                .build();
        //建立请求

        client.newBuilder()
                .addNetworkInterceptor(new StethoInterceptor())
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request)
                .enqueue(
                        new Callback() {
                            // Only I/O failures reach here; each retry rebuilds the whole request,
                            // and after four retries the item is failed.
                            @Override
                            public void onFailure(Call call, IOException e) {
                                //重试
                                if(canRetry(uuid)){
                                    uploadPhotoToS3(photo, rsp);
                                }else{
                                    failPhoto(uuid);
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Any reply outside the 2xx range is final with no retry; only
                                // network errors in onFailure are retried.
                                if(response.isSuccessful()){
                                    onS3Uploaded(uuid);
                                }else{
                                    failPhoto(uuid);
                                }
                                // Response.toString looks like Response{protocol=..., code=204,
                                // ...}. The four characters after "code=" are read, for example
                                // "204,", and a match triggers callBack.
                                String result = response.toString();
                                if(!TextUtils.isEmpty(result) && result.contains("code")){
                                    int indexStart = result.indexOf("code");
                                    String temp = result.substring(indexStart+5,indexStart+9);
                                    if(temp.contains("204")){
                                        callBack(rsp);
                                    }
                                }


                            }
                        });
    }

    /**
     * Posts the backend's callback data as {"data": ...} to the callback URL returned with the
     * upload instructions; the reply is taken as raw text.
     */
    private void callBack(UploadPhotoRsp rsp) {
        String url = rsp.getCallback_url();
        JsonObject json = new JsonObject();
        json.addProperty("data", rsp.getCallback_url_data());

        HttpManager.post(url, json, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onSuccess(String rsp) {
                if(rsp.contains("id")){

                }
            }

            @Override
            public String analyseResult(String response) {
                return response;
            }
        });
    }
}
