/*
 * Runs a background queue that uploads photos and videos handed over in a start intent,
 * deduplicated by uuid. A photo with no batch id first gets one from /api/photobatch/ when the
 * network is up. It then asks /api/photo/image_upload_v2/ where to store the file, and the reply
 * sends the file either to Qiniu through UploadManager or to an S3 POST form through OkHttp. Three
 * lists, guarded by the instance lock, track the queue, the accepted uuids and the uploads in
 * flight. Each success or failure removes the photo, posts a PhotoUploadProgressEvent on EventBus
 * and stops the service once the queue is empty.
 */
package com.zenvetia.diibear.module.record.service;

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

/**
 * Started with an intent carrying the photo list; clients cannot bind to it.
 */
public class RecordUploadService extends Service {
    /**
     * Created in onCreate and reused for every Qiniu upload and retry.
     */
    private UploadManager um;
    private IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Photos still pending; an entry leaves only on success or failure, and an empty list stops
     * the service.
     */
    private ArrayList<RecordUploadPhoto> photoList;
    /**
     * Every uuid accepted by onStartCommand, used there to drop repeats. failPhoto removes a uuid,
     * but a successful upload leaves it here, so the same uuid sent again to this instance is
     * ignored.
     */
    private ArrayList<String> uuidList;
    /**
     * Uuids whose upload has begun, so each pass of startUpload over the whole queue starts only
     * the new photos.
     */
    private ArrayList<String> uploadList;

    /**
     * Volatile because the Qiniu cancellation signal reads it on the upload thread; once it is
     * false, that signal reports the transfer cancelled.
     */
    private volatile boolean uploading = false;

    /**
     * Counts retries per uuid for Qiniu uploads that report needRetry and for S3 uploads that fail
     * on the network. An entry is never removed, so a uuid queued again keeps its old count.
     */
    private Map<String, Integer> uploadRetryCount;
    /**
     * Holds -1 until an intent arrives, then the size of that intent's list, duplicates included.
     */
    private int uploadAllPhoto = -1;

    /**
     * 1024 * 1024 * 0.8 = 838860.8 bytes, i.e. 0.8 MiB.
     */
    private static final float UPLOAD_FILE_MAX_SIZE = 1024 * 1024 * 0.8f;

    @Override
    public void onCreate() {
        super.onCreate();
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
        // A restarted service can receive a null intent; that case and intents without the list
        // extra queue nothing.
        if (intent != null && intent.hasExtra("uploadRecordPhotoList")) {
            ArrayList<RecordUploadPhoto> photoList = intent.getParcelableArrayListExtra("uploadRecordPhotoList");
            uploadAllPhoto = photoList.size();
            if (photoList != null) {
                for (RecordUploadPhoto photo : photoList) {
                    String uuidTmp = photo.getUuid();
                    // A uuid already queued is skipped, so sending the same list twice starts each
                    // photo once.
                    if (uuidList.contains(uuidTmp)) {
                        continue;
                    }
                    this.photoList.add(photo);
                    uuidList.add(uuidTmp);
                }
                // Called even when every photo was a repeat; startUpload then skips photos already
                // in uploadList.
                startUpload();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public synchronized void startUpload() {
        // An empty queue only clears the flag; the service is not stopped here.
        if (photoList == null || photoList.size() <= 0) {
            uploading = false;
            return;
        }
        uploading = true;
        for (int i = 0; i < photoList.size(); i++) {
            final RecordUploadPhoto photo = photoList.get(i);
            final String tmpUuid = photo.getUuid();
            if (uploadList.contains(tmpUuid)) {
                continue;
            }
            uploadList.add(tmpUuid);

            long batchId = photo.getBatchId();
            final String location = photo.getLocation();
            final String desc = photo.getDesc();
            final String backDate = photo.getTakenDate();
            final String title = photo.getTitle();
            String endWith = FileUtil.getFileType(photo.getPhotoUri());
            // Server-side name from the current time and the local file extension, e.g.
            // media_1234567890123.jpg; it is sent as qiniu_key.
            final String serverPath = String.format("media_%d.%s", System.currentTimeMillis(), endWith);
            // Each photo with batch id -1 makes its own batch request; offline, the -1 is passed
            // on unchanged as upload_flag.
            if (batchId == -1 && Utils.isNetworkConnected()) {
                JsonObject gsonParam = new JsonObject();
                gsonParam.addProperty("version", 3);
                // The expected count is the whole queue size, including photos already in flight.
                gsonParam.addProperty("expected_no_of_photo", photoList.size());
                HttpManager.post("/api/photobatch/", gsonParam, this, new HttpManager.OnResponse<PhotoBatch>() {

                    @Override
                    public PhotoBatch analyseResult(String jsonValue) {
                        return JsonUtils.fromJson(jsonValue, PhotoBatch.class);
                    }

                    @Override
                    public void onSuccess(PhotoBatch result) {
                        // A null result returns here, leaving the photo in photoList and
                        // uploadList with no event posted.
                        if (result == null) {

                            return;
                        }
                        long batchId = result.getId();
                        postToGetUploadImgInfo(photo, batchId, location, desc, backDate, title, serverPath, photo.getAlbumId());
                    }
                });
            } else {
                postToGetUploadImgInfo(photo, batchId, location, desc, backDate, title, serverPath, photo.getAlbumId());
            }
        }
    }

    /**
     * Puts the local file to Qiniu under the key and token from the backend reply. A needRetry
     * result re-puts with the same key and token. Counts 0 to 3 in uploadRetryCount each allow one
     * more try, so a photo gets at most five attempts before it fails. Any other result ends the
     * photo as a success or a failure.
     */
    private synchronized void uploadPhoto(final RecordUploadPhoto photo, final UploadPhotoRsp rsp) {
        LogUtils.d("zkf photo.getPhotoUri():" + photo.getPhotoUri() + " rsp.getQiniu_key()：" + rsp.getQiniu_key());
        um.put(photo.getPhotoUri(), rsp.getQiniu_key(), rsp.getUptoken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        final String uuid = photo.getUuid();
                        if (info.needRetry()) {
                            if (!uploadRetryCount.containsKey(uuid)) {
                                uploadRetryCount.put(uuid, 0);
                            }
                            int retryCount = uploadRetryCount.get(uuid);
                            // A count of 4 means four retries were made; this branch then does the
                            // same bookkeeping as failPhoto.
                            if (retryCount > 3) {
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
                                return;
                            }
                            uploadRetryCount.put(uuid, retryCount + 1);
                            uploadPhoto(photo, rsp);
                        } else {
                            PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
                            event.setType(1);
                            event.setUuid(uuid);
                            event.setFailed(false);
                            // Status 579 is counted as success along with isOK. Any other result
                            // that does not need a retry drops the photo as failed.
                            event.setOk(info.isOK() || info.statusCode == 579);
                            if (!event.isOk()) {
                                failPhoto(uuid);
                                return;
                            }
                            // Success removes the photo from photoList and uploadList but keeps
                            // its uuid in uuidList.
                            if (event.isOk()) {
                                for (int i = photoList.size() - 1; i >= 0; i--) {
                                    if (photoList.get(i).getUuid().equals(uuid)) {
                                        photoList.remove(i);
                                        uploadList.remove(uuid);
                                        break;
                                    }
                                }
                            }

                            // Refresh is true only on the event for the photo that empties the
                            // queue.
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

                    // The level moves in steps. At 25%, 2.5 > 0, so level becomes 5, and the next
                    // update passes only above 50%.
                    int level = 0;
                    @Override
                    public void progress(String key, double percent) {
                        // Qiniu reports a fraction from 0 to 1, scaled here to percent.
                        percent *= 100;
                        if (percent / 10 <= level) {
                            return;
                        }
                        level = (int) (percent / 5);
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // Reads the flag on every check, so clearing uploading also affects
                        // transfers that are already running.
                        return !uploading;
                    }
                }));
    }

    /**
     * Stops the service. It is called only once the queue is empty, so the HttpManager requests
     * still tagged with this service are backend callbacks for earlier photos; they are left to
     * finish. A later startService creates a fresh instance with empty lists.
     */
    public synchronized void stopUpload() {
        uploading = false;
        stopSelf();
    }

    /**
     * Drops the photo from all three lists and posts a type 3 failed event, then stops the service
     * if that empties the queue. Clearing the uuid from uuidList is what lets onStartCommand
     * accept it again.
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
     * Bumps the count before testing it. Failures one to four return true and the fifth returns
     * false, which gives the same five attempts as the Qiniu path.
     */
    private synchronized boolean canRetry(String uuid) {
        Integer count = uploadRetryCount.get(uuid);
        int next = count == null ? 1 : count + 1;
        uploadRetryCount.put(uuid, next);
        return next <= 4;
    }

    /**
     * Same bookkeeping as a Qiniu success, plus a refresh broadcast sent for every uploaded photo,
     * not only for the last one.
     */
    private synchronized void onS3Uploaded(String uuid) {
        PhotoUploadProgressEvent event = new PhotoUploadProgressEvent();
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
        sendBroadcast(new Intent("com.diibear.teacher.refresh"));
    }

    /**
     * Matches only lower-case extensions, so .JPG does not count.
     */
    private boolean isImage(String path) {
        return path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png");
    }

    /**
     * Registers the photo's metadata and size with the backend, then hands the file to the upload
     * route named in the reply.
     */
    private synchronized void postToGetUploadImgInfo(final RecordUploadPhoto photo, long batchId, final String location, final String desc, final String backDate, final String title, final String serverPath, final int albumId) {
        JsonObject params = new JsonObject();
        params.addProperty("upload_flag", batchId);
        // Empty text fields are sent as a single space, and an empty date is sent as today in
        // yyyy-MM-dd.
        String paramsTitle = TextUtils.isEmpty(title) ? " ": title;
        String paramsBackDate = TextUtils.isEmpty(backDate) ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())) : backDate;
        String paramsLocation = TextUtils.isEmpty(location) ? " " : location;
        String paramsDesc = TextUtils.isEmpty(desc) ? " " : desc;


        JsonArray student_id_list = new JsonArray();
        // Whatever getStudents returns becomes the single element of the students array.
        student_id_list.add(photo.getStudents());

        params.addProperty("title", paramsTitle);
        params.addProperty("back_date", paramsBackDate);
        params.addProperty("location", paramsLocation);
        params.addProperty("comments_and_observations", paramsDesc);
        params.addProperty("qiniu_key", serverPath);
        params.addProperty("upload_type", "galleryv3parent");
        params.addProperty("center_tag_id", photo.getCenter_tag_id());
        params.addProperty("assessment_subject_id", photo.getAssessment_subject_id());
        params.addProperty("batch_number", photo.getBatch_number());
        params.add("students", student_id_list);
        JsonArray albumIds = new JsonArray();
        albumIds.add(albumId);
        params.add("albums", albumIds);
        String path = photo.getPhotoUri();
        File file = new File(path);
        // File.length returns 0 for a missing file, so such a file is registered with size 0 and
        // does not fail here.
        long filesize = file.length();
        params.addProperty("file_size", filesize);
        System.out.println(params.toString());
        LogUtils.d("zkf params.tpString :" + params.toString());
        HttpManager.post("/api/photo/image_upload_v2/", params, this, new HttpManager.OnResponse<UploadPhotoRsp>() {
            // On failure the photo is dropped as failed, so a later intent can queue it again.
            @Override
            public void onFailed(int errCode, String errMsg, String jsonValue) {
                long currTime = System.currentTimeMillis();
                failPhoto(photo.getUuid());
            }

            @Override
            public void onError(IOException e, String msg) {
                failPhoto(photo.getUuid());
            }

            @Override
            public UploadPhotoRsp analyseResult(String jsonValue) {
                return JsonUtils.fromJson(jsonValue, UploadPhotoRsp.class);
            }

            @Override
            public void onSuccess(UploadPhotoRsp rsp) {
                String path = photo.getPhotoUri();
                File file = new File(path);
                // Only the type aws3 goes to S3; any other or empty type goes to Qiniu.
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
     * Posts the form fields from the credentials first and the file part last, as an S3 POST
     * policy upload needs. Completion is reported from the server response, not from the progress
     * listener.
     */
    protected void uploadPhotoToS3(RecordUploadPhoto photo, UploadPhotoRsp rsp) {
        final OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        String url = rsp.getCredentials().getAction();
        List<UploadPhotoRsp.CredentialsBean.FieldsBean> fields = rsp.getCredentials().getFields();
        Map<String,String> map=new HashMap<>();
        for (UploadPhotoRsp.CredentialsBean.FieldsBean field : fields) {
            map.put(field.getName(),field.getValue());
        }

        File file = new File(photo.getPhotoUri());

        final String uuid = photo.getUuid();
        if (rsp != null) {
            MediaType MEDIA_TYPE;
            RequestBody requestBody;
            // Any file that is not a video is sent as image/png, whatever its real format.
            if (FileUtil.isVideo(file.getAbsolutePath())) {
                MEDIA_TYPE = MediaType.parse("video/mp4");
                requestBody = RequestBody
                        .create(MEDIA_TYPE, file);
            } else {
                MEDIA_TYPE = MediaType.parse("image/png");
                requestBody = RequestBody
                        .create(MEDIA_TYPE, file);
            }
            String filename = file.getName();
            for (UploadPhotoRsp.CredentialsBean.FieldsBean field : fields) {
                multipartBodyBuilder.addFormDataPart(field.getName(), field.getValue());
            }
            multipartBodyBuilder.addFormDataPart("file", filename, new ProgressRequestBody(requestBody, new ProgressRequestListener() {
                int level = 0;

                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    // A done flag means every byte has been written, before S3 replies, so
                    // completion is left to onResponse.
                    if (done) {
                        return;
                    } else {
                        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
                        df.setMaximumFractionDigits(R.attr.scale);
                        df.setRoundingMode(RoundingMode.HALF_UP);

                        // Percent written, e.g. 300 of 1200 bytes gives 25.0; the level then steps
                        // as in the Qiniu handler.
                        double i = (double) Math.round(bytesWritten * 100L) / contentLength;

                        if (i / 10 <= level) {
                            return;
                        }
                        level = (int) (i / 5);
                    }
                }
            }));
        }

        final Request request = new Request.Builder()
                .url(url)
                .post(multipartBodyBuilder.build())
                .tag(getApplicationContext())
                .build();

        // Derives a client that adds the Stetho network interceptor and a 15 second read timeout;
        // each attempt, retries included, builds its own.
        client
                .newBuilder()
                .addNetworkInterceptor(new StethoInterceptor())
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Every IOException starts a fresh attempt with the same credentials,
                        // up to the same limit as Qiniu; then the photo fails.
                        if (canRetry(uuid)) {
                            uploadPhotoToS3(photo, rsp);
                        } else {
                            failPhoto(uuid);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Any 2xx status counts as uploaded; any other status fails the photo
                        // without a retry.
                        if (response.isSuccessful()) {
                            onS3Uploaded(uuid);
                        } else {
                            failPhoto(uuid);
                        }
                        // The status code is read from the textual form of the response, e.g. "code=204"
                        String resStr = response.toString();
                        if (!TextUtils.isEmpty(resStr) && resStr.contains("code")) {
                            int index = resStr.indexOf("code");
                            // index + 5 skips "code=", and the next four characters, such as
                            // "204,", are checked, so the backend callback runs only on a 204.
                            String checkPoint = resStr.substring(index + 5, index + 9);
                            if (checkPoint.contains("204"))
                                callBack(rsp);
                        }
                    }
                });
    }


    /**
     * Reports a finished S3 upload by posting callback_url_data as the data field to callback_url.
     * The queue was already updated by onS3Uploaded, so this reply does not change it.
     */
    private void callBack(UploadPhotoRsp rsp) {
        String url = rsp.getCallback_url();
        JsonObject paramsObj = new JsonObject();
        paramsObj.addProperty("data", rsp.getCallback_url_data());
        HttpManager.post(url, paramsObj, this, new HttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String jsonValue) {
                return jsonValue;
            }

            @Override
            public void onSuccess(String result) {
                boolean isOk = result.contains("id");
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
