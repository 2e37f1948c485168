/*
 * Runs a started Android service that uploads queued media items for one batch id: each intent
 * carrying a media list adds LocalMedia entries, deduplicated by cut path, and startUpload asks
 * the backend for an upload ticket per item. Depending on the ticket's type, the file then goes
 * either to Qiniu through UploadManager or as a multipart form POST to the URL in the ticket's
 * credentials. Progress, success and failure are posted as PhotoUploadProgressEvent objects on the
 * default EventBus, keyed by cut path. Three lists and a retry map are shared by all callbacks,
 * and the service stops itself once the pending list empties.
 */
package com.zenvetia.diibear.module.newestore.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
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

public class ShowVideoUploadService extends Service {

    private static final float UPLOAD_FILE_MAX_SIZE = 838860.8F;

    /**
     * Created once in onCreate and reused for every Qiniu put, including retries.
     */
    private UploadManager um;
    /**
     * Read by the Qiniu cancellation signal, which aborts in-flight puts once this turns false;
     * volatile so a write here is seen by the SDK callback wherever it runs.
     */
    private volatile boolean uploading = false;
    /**
     * Retry counts keyed by cut path, shared by the Qiniu and form-post paths; no code here
     * removes an entry, so a count lasts for the life of this service instance.
     */
    private Map<String, Integer> uploadRetryCount;
    //活动id
    private long batchId;
    /**
     * Used only after a form-post success, to delete the local upload record for that cut path.
     */
    protected DAOManager daoManager;
    private IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    //开始上传总数
    private int uploadAllPhoto = -1;
    //待上传列表
    private ArrayList<LocalMedia> photoList;
    //正在上传 list
    private ArrayList<String> uploadList;
    //队列里存储uuid 防止重复添加
    private ArrayList<String> uuidList;

    /**
     * Builds the shared state before any intent arrives; the lists start empty and live as long as
     * this service instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        daoManager = DAOManager.getInstance(getApplicationContext());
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

    /**
     * Binding is not supported; clients drive this service only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {

        return null;

    }

    /**
     * A null intent, as on a restart, or one without the list extra adds nothing. Each new list
     * overwrites batchId and uploadAllPhoto, so items dispatched by this call's startUpload carry
     * the latest batch id. Cut paths already in uuidList are skipped, e.g. sending [a, b] and then
     * [b, c] queues only c the second time.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("uploadRecordPhotoList")) {
            ArrayList<LocalMedia> datas = intent.<LocalMedia>getParcelableArrayListExtra("uploadRecordPhotoList");
            batchId = intent.getLongExtra("batch_id", -1);
            if (datas != null) {
                uploadAllPhoto = datas.size();
                for (LocalMedia photo : datas) {
                    //如果list里添加过，则不添加
                    String uuid = photo.getCutPath();
                    if (uuidList.contains(uuid)) continue;
                    photoList.add(photo); //已添加的
                    uuidList.add(uuid);

                }
                startUpload();
            }

        }
        // Returns the base class's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Walks the whole pending list but requests a ticket only for cut paths not yet in uploadList,
     * so items from an earlier intent that are already in flight are not requested twice. An empty
     * list only clears the uploading flag.
     */
    public synchronized void startUpload() {
        if (photoList != null && photoList.size() > 0) {
            uploading = true;

            for (int i = 0; i < photoList.size(); i++) {
                final LocalMedia
                        photo = photoList.get(i);
                String uuid = photo.getCutPath();
                if (uploadList.contains(uuid)) continue;
                uploadList.add(uuid);
                postToGetUploadImgInfo(photo, batchId, i);
            }
        } else {
            uploading = false;
        }
    }

    /**
     * Sends the compressed file when one exists, else the original path, to Qiniu with the key and
     * token from the ticket; retries call this method again with the same ticket. Unlike the
     * form-post path, success here neither deletes the database record nor calls callBack.
     */
    private synchronized void uploadPhoto(final LocalMedia
                                                  photo, final UploadPhotoRsp rsp) {
        String path;
        if (photo.isCompressed()) {
            path = photo.getCompressPath();
        } else {
            path = photo.getPath();
        }

        um.put(path, rsp.getQiniu_key(), rsp.getUptoken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        String uuid = photo.getCutPath();
                        // Only needRetry results are retried; any other result, OK or not, ends
                        // the item in the else branch.
                        if (info.needRetry()) {
                            if (!uploadRetryCount.containsKey(uuid)) {
                                uploadRetryCount.put(uuid, 0);
                            }
                            int times = uploadRetryCount.get(uuid);
                            // Counting: the first retryable failure stores 0 and retries with
                            // count 1; failures two to four raise it to 4; the fifth failure sees
                            // 4 > 3 and gives up, so an item gets five attempts in all.
                            if (times > 3) {
                                //create a event object
                                PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                                event.setUuid(uuid);
                                //1: done 2: progress 3: failed
                                event.setType(3);
                                event.setFailed(true);
                                // Giving up removes the cut path from all three lists, so a later
                                // intent can queue it again; dropFailedPhoto repeats these same
                                // steps for the form-post path.
                                uuidList.remove(uuid);
                                uploadList.remove(uuid);
                                for (int i = photoList.size() - 1; i >= 0; i--) {

                                    if ((photoList.get(i)).getCutPath().equals(uuid)) {
                                        photoList.remove(i);
                                        break;

                                    }
                                }
                                EventBus.getDefault().post(event);
                                // Stopping only when nothing is pending leaves other items'
                                // uploads running.
                                if (photoList.size() <= 0) {
                                    stopUpload();
                                }
                            } else {

                                uploadRetryCount.put(uuid, times + 1);

                                uploadPhoto(photo, rsp);
                            }

                        }
                        else {

                            PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                            event.setType(1);
                            event.setUuid(uuid);
                            event.setFailed(false);
                            // Status 579 is counted as success along with isOK(). A non-OK result
                            // with no retry leaves all three lists too, so a later intent can
                            // queue the same cut path again.
                            event.setOk(info.isOK() || info.statusCode == 579);

                            // Success keeps the cut path in uuidList, so for the rest of this
                            // instance's life another intent carrying it is ignored.
                            if (event.isOk()) {
                                for (int i = photoList.size() - 1; i >= 0; i--) {

                                    if ((photoList.get(i)).getCutPath().equals(uuid)) {
                                        photoList.remove(i);
                                        uploadList.remove(uuid);
                                        break;

                                    }
                                }

                            } else {
                                uuidList.remove(uuid);
                                uploadList.remove(uuid);
                                photoList.remove(photo);
                            }
                            // refresh is true only on the event that empties the queue, and the
                            // flag change also cancels nothing else since no other item remains.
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
                }, new UploadOptions(
                null, null, false,
                new UpProgressHandler() {

                    // level holds the last reported percent divided by 5, but the gate compares
                    // percent divided by 10 against it: from level 0, a 12% callback posts and
                    // sets level 2, the next post needs more than 20%, a 25% post sets level 5,
                    // and a post above 50% sets level to at least 10, after which no callback
                    // passes since percent / 10 is at most 10.
                    int level = 0;

                    @Override
                    public void progress(String key, double percent) {
                        // The SDK's fraction is scaled by 100 so percent runs from 0 to 100.
                        percent = percent * 100;
                        int now = (int) (percent / 5);
                        if (percent / 10 <= level)
                            return;
                        level = now;
                        String uuid = photo.getCutPath();
                        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                        event.setType(2);
                        event.setUuid(uuid);
                        event.setFailed(false);
                        event.setPercent((int) percent);
                        EventBus.getDefault().post(event);
                    }
                }, new UpCancellationSignal() {
            // Returning true makes the SDK abort the put; stopUpload or an emptied queue flips
            // this for every pending Qiniu upload at once.
            @Override
            public boolean isCancelled() {
                return !uploading;
            }
        }));
    }

    /**
     * Clears the flag before stopSelf so any Qiniu put still polling the cancellation signal
     * aborts.
     */
    public synchronized void stopUpload() {
        uploading = false;
        // Called only once the queue is empty, so the HttpManager requests still tagged with this
        // service are backend callbacks for earlier items; they are left to finish.
        stopSelf();
    }

    /**
     * Gives up on one item after a failed form post: posts a failed event, removes the cut path
     * from uuidList, uploadList and photoList so a later intent can queue it again, and stops the
     * service when nothing remains.
     */
    private void dropFailedPhoto(String uuid) {
        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
        event.setUuid(uuid);
        event.setType(3);
        event.setFailed(true);
        uuidList.remove(uuid);
        uploadList.remove(uuid);
        for (int i = photoList.size() - 1; i >= 0; i--) {
            if ((photoList.get(i)).getCutPath().equals(uuid)) {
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
     * Case-sensitive suffix check, so a name ending in ".JPG" does not match.
     */
    private boolean isImage(String fileName) {
        return fileName.endsWith(".jpeg") || fileName.endsWith(".jpg") || fileName.endsWith(".png");
    }


    /**
     * Asks the backend for an upload ticket for one item, sending the given id as video_id. The
     * file name is built from the current time in milliseconds and the type FileUtil gives for the
     * original path, not the compressed one. The service itself is passed to HttpManager as the
     * request's owner.
     */
    private synchronized void postToGetUploadImgInfo(final LocalMedia photo, final long vid, final int tag) {
        final JsonObject para = new JsonObject();
        para.addProperty("video_id", vid);
        para.addProperty("file_name", String.format("media_%d.%s", System.currentTimeMillis(), FileUtil.getFileType(photo.getPath())));
        HttpManager.post("/api/courseact/app/upload_video/", para, this, new HttpManager.OnResponse<UploadPhotoRsp>() {
            @Override
            public void onFailed(int responseCode, String url, String errorMessage) {
                //创建一个用于分发的事件
                PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                //给事件填充数据
                event.setUuid(photo.getCutPath());
                // A failed ticket request is not retried and touches no retry count: the item
                // leaves all three lists at once, no type is set on this event, and the service
                // stops if the queue is empty.
                event.setFailed(true);
                String uuid = photo.getCutPath();
                uuidList.remove(uuid);
                uploadList.remove(uuid);
                for (int i = photoList.size() - 1; i >= 0; i--) {
                    if ((photoList.get(i)).getCutPath().equals(uuid)) {
                        photoList.remove(i);
                        break;
                    }
                }
                //发送事件
                EventBus.getDefault().post(event);
                if (photoList.size() <= 0) {
                    stopUpload();
                }
            }

            @Override
            public UploadPhotoRsp analyseResult(String result) {
                // Parses the reply into the ticket: Qiniu key and token, form-post credentials,
                // and callback URL and data.
                return JsonUtils.fromJson(result, UploadPhotoRsp.class);
            }

            @Override
            public void onSuccess(UploadPhotoRsp rsp) {
                String path;
                if (photo.isCompressed()) {
                    path = photo.getCompressPath();
                } else {
                    path = photo.getPath();
                }
                File file = new File(path);

                // Only the exact type "aws3" selects the form post; a null, empty or any other
                // type goes to Qiniu.
                if (!TextUtils.isEmpty(rsp.getType()) && rsp.getType().equals("aws3")) {
                    uploadPhotoToS3(photo, rsp);
                } else {
                    LogUtils.d("zkf qiniu");
                    uploadPhoto(photo, rsp);
                }


            }

        });
    }

    /**
     * Posts the file as multipart/form-data to the credentials action URL, with every credential
     * field added as a form part in ticket order and the file part appended last. A fresh client
     * is built on each call, including each retry, with a Stetho network interceptor and a 15
     * second read timeout. The file goes as video/mp4 when FileUtil.isVideo accepts its path and
     * as image/png otherwise.
     */
    protected void uploadPhotoToS3(LocalMedia photo1, UploadPhotoRsp rsp) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        String url = rsp.getCredentials().getAction();
        HashMap map = new HashMap();
        for (UploadPhotoRsp.CredentialsBean.FieldsBean fieldsBean : rsp.getCredentials().getFields()) {
            map.put(fieldsBean.getName(), fieldsBean.getValue());
        }
        File file1;
        if (photo1.isCompressed()) {
            file1 = new File(photo1.getCompressPath());
        } else {
            file1 = new File(photo1.getPath());
        }
        String uuid = photo1.getCutPath();
        if (rsp != null) {
            RequestBody fileBody;
            if (FileUtil.isVideo(file1.getAbsolutePath())) {
                fileBody = RequestBody.create(MediaType.parse("video/mp4"), file1);
            } else {
                fileBody = RequestBody.create(MediaType.parse("image/png"), file1);
            }

            String fileName = file1.getName();
            for (UploadPhotoRsp.CredentialsBean.FieldsBean bean : rsp.getCredentials().getFields()) {
                builder.addFormDataPart(bean.getName(), bean.getValue());
            }
            builder.addFormDataPart("file", fileName, new ProgressRequestBody(fileBody, new ProgressRequestListener() {


                // Same gating as the Qiniu progress handler: reports start only above 10% and stop
                // after the first report above 50%.
                int level = 0;

                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done1) {
                    // Completion is taken from the server's 204 reply in onResponse, not from the
                    // request body finishing writing.
                    if (!done1) {
                        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
                        df.setMaximumFractionDigits(2);
                        df.setRoundingMode(RoundingMode.HALF_UP);
                        // Percent of the body written, e.g. 300 of 1200 bytes gives 30000 / 1200 =
                        // 25.0.
                        double percent = (double) Math.round(bytesWritten * 100) / contentLength;
                        int now = (int) (percent / 5);
                        if (percent / 10 <= level)
                            return;
                        level = now;
                        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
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
                .url(url)//地址
                .post(builder.build())
                .tag(getApplicationContext())
                .build();
        mOkHttpClient.newBuilder().addNetworkInterceptor(new StethoInterceptor())
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .build().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure resends the same file with the same credentials. The
                        // resends share the per-item retry count with the Qiniu path.
                        if (!uploadRetryCount.containsKey(uuid)) {
                            uploadRetryCount.put(uuid, 0);
                        }
                        int times = uploadRetryCount.get(uuid);
                        if (times > 3) {
                            dropFailedPhoto(uuid);
                            return;
                        }
                        uploadRetryCount.put(uuid, times + 1);
                        uploadPhotoToS3(photo1, rsp);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Reads the status from OkHttp's Response.toString, formatted like
                        // "Response{protocol=..., code=204, ...}"; the four characters after
                        // "code=" are checked, e.g. "204,", so any other status, including 200 or
                        // 201, counts as failure.
                        String result = response.toString();
                        if (!TextUtils.isEmpty(result) && result.contains("code")) {
                            int index = result.indexOf("code");
                            if (result.substring(index + 5, index + 9).contains("204")) {
                                PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                                event.setType(1);
                                event.setUuid(uuid);
                                event.setFailed(false);
                                event.setOk(true);
                                for (int i = photoList.size() - 1; i >= 0; i--) {

                                    if ((photoList.get(i)).getCutPath().equals(uuid)) {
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
                                // The local record is deleted after the event is posted and
                                // possibly after stopSelf has been requested; the DAO call still
                                // runs in this callback.
                                try {
                                    daoManager.deleteRecordUploadByUUID(uuid);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                // Broadcasts a refresh action to any registered receiver, then
                                // reports the upload to the backend callback URL.
                                Intent intent = new Intent("com.diibear.teacher.refresh");

                                sendBroadcast(intent);
                                callBack(rsp);
                                return;
                            }
                        }
                        // Any reply without a 204 status drops the item at once, with no retry,
                        // unlike network failures.
                        dropFailedPhoto(uuid);
                    }
                });
    }

    /**
     * Posts {"data": callback_url_data} to the ticket's callback URL through HttpManager with this
     * service as owner; it runs only after a form-post success.
     */
    private void callBack(UploadPhotoRsp rsp) {

        String url = rsp.getCallback_url();
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("data", rsp.getCallback_url_data());
        Log.e("mcl", rsp.getCallback_url_data());
        HttpManager.post(url, requestParams, this,
                new HttpManager.OnResponse<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result.contains("id")) {

                        }
                    }

                    @Override
                    public String analyseResult(String result) {

                        // Returns the raw body unparsed.
                        return result;
                    }
                });
    }
}
