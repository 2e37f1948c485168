/*
 * Uploads the photos handed to this service in start intents and reports each one's progress and
 * result through EventBus as PortfolioV6UploadProgressEvent. For each queued photo, startUpload
 * asks the server for upload credentials. The reply's type then sends the file either to S3 as a
 * multipart POST or to Qiniu through UploadManager, after compressing images larger than 1.5 MiB
 * on a worker thread. Three UUID lists hold the shared state: photoList is the pending queue,
 * uuidList holds the accepted photos and uploadList holds those whose credential request has
 * started. Event type 2 is progress, 1 is a result and 3 is a dropped photo, and the service stops
 * itself once photoList is empty.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonArray;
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
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.model.portfoliov6.UploadPhoto;
import com.zenvetia.diibear.module.portfoliov6.event.OnConnectivityChangedListener;
import com.zenvetia.diibear.module.portfoliov6.event.PortfolioV6UploadProgressEvent;
import com.zenvetia.diibear.util.CompressImage;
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

public class ImageUploadService extends Service implements OnConnectivityChangedListener {

    /**
     * Qiniu client used by uploadPhoto; it is built once in onCreate and reused for every Qiniu
     * put.
     */
    private UploadManager uploadManager;
    /**
     * UUIDs ever accepted into photoList. They keep a second start intent with the same photos
     * from queueing them twice. An entry is removed when an upload or credential request for
     * that photo fails.
     */
    private ArrayList<String> uuidList;
    /**
     * UUIDs whose credential request has already been issued; startUpload skips them, so calling
     * it again from a new intent or a connectivity change never requests the same photo twice
     * while it is in flight.
     */
    private ArrayList<String> uploadList;
    /**
     * Volatile because the Qiniu cancellation signal reads it from upload threads; setting it
     * false makes in-flight Qiniu puts report cancelled, and onConnectivityChanged uses it to
     * avoid restarting a running batch.
     */
    private volatile boolean uploading = false;
    /**
     * Pending queue; a photo leaves it only on success or through a drop, and an empty queue is
     * what triggers stopUpload.
     */
    private ArrayList<UploadPhoto> photoList;
    /**
     * Per-UUID retry counter shared by the Qiniu and S3 paths; an entry is created at 0 on the
     * first retryable failure and incremented on each retry.
     */
    private Map<String, Integer> uploadRetryCount;
    public static final String SYS_EMUI = "sys_emui";
    /**
     * Intent extra key holding the ArrayList of UploadPhoto parcelables to queue.
     */
    public static final String REIMBURSE_UPLOAD_PHOTO = "list";


    @Override
    public void onCreate() {
        super.onCreate();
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
        // Intents without the list extra, or a null intent on restart, queue nothing and start no
        // upload.
        if (intent == null || !intent.hasExtra(REIMBURSE_UPLOAD_PHOTO))
            return super.onStartCommand(intent, flags, startId);
        ArrayList<UploadPhoto> list = intent.getParcelableArrayListExtra(REIMBURSE_UPLOAD_PHOTO);
        if (list == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        for (UploadPhoto photos : list) {
            String uuid = photos.getUuid();
            // Deduplicates by UUID across intents, e.g. an intent with u1,u2 followed by one with
            // u2,u3 adds only u3 the second time.
            if (uuidList.contains(uuid)) {
                continue;
            }
            photoList.add(photos);
            uuidList.add(uuid);
        }
        // Called even when every photo was a duplicate; startUpload then finds all UUIDs in
        // uploadList and issues nothing new.
        startUpload();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Marks the batch as running and, for each queued photo not yet in uploadList, records its
     * UUID and posts the credential request; synchronized with the other upload methods so two
     * callers cannot both claim the same UUID.
     */
    public synchronized void startUpload() {
        if (photoList == null || photoList.size() <= 0) {
            uploading = false;
            return;
        }
        LogUtils.out("startUpload开始执行");
        uploading = true;
        for (int i = 0; i < photoList.size(); i++) {
            UploadPhoto photo = photoList.get(i);
            String uuid = photo.getUuid();
            if (uploadList.contains(uuid)) {
                continue;
            }
            uploadList.add(uuid);

            // Builds the key from the path's base name, e.g. "/x/IMG_1.jpg" gives "media_IMG_1."
            // plus FileUtil.getFileType's result; a path with no "." after the last "/" makes
            // substring throw StringIndexOutOfBoundsException.
            String fileName = String.format("media_%s.%s", photo.getPhotoUri().
                            substring(photo.getPhotoUri().lastIndexOf("/") + 1, photo.getPhotoUri().lastIndexOf(".")),
                    FileUtil.getFileType(photo.getPhotoUri()));
            postToGetUploadImgInfo(photo, fileName, "galleryv3", "1");
        }

    }

    /**
     * Sends one file to Qiniu with the key and token from the credential reply; the completion
     * handler retries or settles the photo, the progress handler throttles events and the
     * cancellation signal follows the uploading flag.
     */
    private synchronized void uploadPhoto(final UploadPhoto photo, final UploadPhotoRsp rsp) {
        uploadManager.put(
                photo.getPhotoUri(),
                rsp.getQiniu_key(),
                rsp.getUptoken(),
                new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        final String uuid = photo.getUuid();
                        // Retryable failures resend the same file with the same key and token;
                        // other outcomes are settled below.
                        if (info.needRetry()) {
                            if (!uploadRetryCount.containsKey(uuid)) {
                                uploadRetryCount.put(uuid, 0);
                            }
                            int c = uploadRetryCount.get(uuid);
                            // With c starting at 0 and rising by one per retry, failures at c = 0
                            // to 3 retry and the one at c = 4 drops the photo, so a photo gets at
                            // most five attempts.
                            if (c > 3) {
                                PortfolioV6UploadProgressEvent event = new PortfolioV6UploadProgressEvent();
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
                            } else {
                                uploadRetryCount.put(uuid, c + 1);
                                // Re-enters this synchronized method from the Qiniu callback
                                // thread; the token from the first credential reply is reused.
                                uploadPhoto(photo, rsp);
                            }
                        } else {
                            PortfolioV6UploadProgressEvent event = new PortfolioV6UploadProgressEvent();
                            event.setType(1);
                            event.setUuid(uuid);
                            event.setFailed(false);
                            // Status 579 is accepted as success alongside isOK. A non-retryable
                            // failure leaves all three lists too, so a later start intent may
                            // queue it again.
                            event.setOk(info.isOK() || info.statusCode == 579);
                            // On success the UUID stays in uuidList, so the same photo in a later
                            // intent is not queued again while this service lives.
                            if (event.isOk()) {

                                for (int i = photoList.size() - 1; i >= 0; i--) {
                                    if (photoList.get(i).getUuid().equals(uuid)) {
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

                            // refresh is true only on the event that empties the queue, and
                            // uploading is set to match before the event is posted.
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
                    // Throttle state for progress events; it starts at 0 for each put, including
                    // each retry.
                    int level = 0;

                    @Override
                    public void progress(final String key, final double percent) {
                        // Posts only when p/10 exceeds level, then sets level to p/5, so the next
                        // event needs p to about double, e.g. p=6 posts (level 1), 12 posts (level
                        // 2), 22 (level 4), 42 (level 8), 82 (level 16) and nothing after that.
                        double p = (percent * 100);
                        if (p / 10 <= level)
                            return;
                        level = (int) (p / 5);
                        String uuid = photo.getUuid();
                        PortfolioV6UploadProgressEvent event = new PortfolioV6UploadProgressEvent();
                        event.setType(2);
                        event.setUuid(uuid);
                        event.setFailed(false);
                        event.setPercent((int) p);
                        EventBus.getDefault().post(event);
                    }
                }, new UpCancellationSignal() {

                    @Override
                    public boolean isCancelled() {
                        // Once stopUpload runs or the queue drains, every Qiniu put still running
                        // sees cancellation.
                        return !uploading;
                    }
                }));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    /**
     * Cancels the HttpManager requests tagged with this service, which covers credential and
     * callback requests, then stops the service regardless of intents still being delivered.
     */
    public synchronized void stopUpload() {
        uploading = false;
        HttpManager.cancel(this);
        stopSelf();
    }

    /**
     * Removes the UUID from all three lists so a later start intent may queue it again, posts a
     * type 3 failure event, and stops the service if nothing is left.
     */
    private void dropFailedPhoto(String uuid) {
        PortfolioV6UploadProgressEvent event = new PortfolioV6UploadProgressEvent();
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

    @Override
    public void onConnectivityChanged(boolean isConnected, int networkType) {
        if (isConnected && (networkType == ConnectivityManager.TYPE_WIFI || networkType == ConnectivityManager.TYPE_MOBILE)) {
            if (uploading)    //正在上传
                return;
            startUpload();
        } else {
            stopUpload();
        }
    }

    /**
     * Case-sensitive suffix test, so a path ending in ".JPG" or ".PNG" is never compressed.
     */
    private boolean isImage(String path) {
        return path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png");
    }

    /**
     * 1.5 × 1024 × 1024 = 1,572,864 bytes; only images larger than this are compressed before
     * upload.
     */
    private static final float UPLOAD_FILE_MAX_SIZE = 1.5f * 1024 * 1024;
    /**
     * Requests credentials for one photo; the reply decides between S3 and Qiniu, and a failed
     * request drops the photo.
     */
    private synchronized void postToGetUploadImgInfo(final UploadPhoto photo, String qiniuKey_by_bearUrl,String upload_type,String forcetag_student) {
        String url = ApiContainer.API_HOST + "/api/photo/image_upload_v2/";
        JsonObject json = new JsonObject();
        json.addProperty("qiniu_key", qiniuKey_by_bearUrl);

        JsonArray albumjsonArray = new JsonArray();
        albumjsonArray.add(photo.getId());
        json.add("albums",albumjsonArray);

        JsonArray studentsJsonArrays = new JsonArray();
        // The title must hold a decimal integer, or parseInt throws NumberFormatException before
        // any request is sent.
        studentsJsonArrays.add(Integer.parseInt(photo.getTitle()));
        json.add("students",studentsJsonArrays);
        json.addProperty("upload_type",upload_type);
        String reimburseImgUrl = photo.getPhotoUri();
        File file = new File(reimburseImgUrl);
        // File.length returns 0 for a missing file, so file_size is then sent as 0.
        long fileSize = file.length();
        json.addProperty("file_size",fileSize);
        json.addProperty("upload_flag", photo.getBatchId());
        json.addProperty("batch_number",photo.getPhotoName());
        json.addProperty("forcetag_student",forcetag_student);
        HttpManager.post(url, json, this, new HttpManager.OnResponse<UploadPhotoRsp>() {

            @Override
            public void onFailed(int resp_code, String resp_desc, String resp_analyse) {
                // The photo is dropped from the queue with a failure event, so a later start
                // intent may queue it again.
                dropFailedPhoto(photo.getUuid());
            }

            @Override
            public UploadPhotoRsp analyseResult(String response) {
                return JsonUtils.fromJson(response, UploadPhotoRsp.class);
            }

            @Override
            public void onSuccess(UploadPhotoRsp result) {
                //AWS上传逻辑 begin
                final String photoPath = photo.getPhotoUri();
                final File upload_File = new File(photoPath);
                // Only the type "aws3" selects S3; an empty or any other type falls through to the
                // Qiniu flow.
                if (!TextUtils.isEmpty(result.getType()) && result.getType().equals("aws3")) {
                    if (isImage(photoPath) && upload_File.length() > UPLOAD_FILE_MAX_SIZE) {
                        LogUtils.out("需要压缩,文件大小:" + upload_File.length());
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                File compressDir = new File(ConstantValues.IMAGE_COMPRESS_PATH);
                                if (!compressDir.exists()) {
                                    compressDir.mkdirs();
                                }

                                // The name is the original file name followed by the current
                                // millisecond count and ".jpg", so repeated compressions of one
                                // photo do not overwrite each other.
                                File compressFile = new File(ConstantValues.IMAGE_COMPRESS_PATH + upload_File.getName() + System.currentTimeMillis() + ".jpg");
                                CompressImage.compressBitmap(upload_File.getAbsolutePath(), 400, compressFile);
                                // If compression wrote nothing, this returns without uploading and
                                // without posting an event, and the photo remains in photoList and
                                // uploadList.
                                if (!compressFile.exists()) {
                                    return;
                                }
                                // Repoints the queued photo at the compressed copy, so later S3
                                // retries send the smaller file.
                                photo.setPhotoUri(compressFile.getAbsolutePath());
                                LogUtils.out("压缩后大小:" + compressFile.length());
                                uploadPhotoToS3(photo, result);
                            }
                        });
                    } else {
                        uploadPhotoToS3(photo, result);
                    }
                } else {
                    //老七牛上传流程
                    final String photoPath1 = photo.getPhotoUri();
                    final File upload_File1 = new File(photoPath1);
                    if (isImage(photoPath1) && upload_File1.length() > UPLOAD_FILE_MAX_SIZE) {
                        LogUtils.out("需要压缩,文件大小:" + upload_File1.length());
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                File compressDir = new File(Environment.getExternalStorageDirectory() + "/diilight/image/");
                                if (!compressDir.exists()) {
                                    compressDir.mkdirs();
                                }
                                // Luban compresses into compressDir and skips files under 100 KB;
                                // its callbacks start the Qiniu upload.
                                Luban.with(getApplicationContext())
                                        .load(upload_File1)
                                        .ignoreBy(100)
                                        .setTargetDir(compressDir.getAbsolutePath())
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                photo.setPhotoUri(file.getPath());
                                                LogUtils.d("压缩后大小:" + file.length());

                                                uploadPhoto(photo, result);

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A compression error still uploads the uncompressed
                                                // original.
                                                uploadPhoto(photo, result);
                                            }
                                        }).launch();
                            }
                        });
                    } else {
                        uploadPhoto(photo, result);
                    }
                }

            }

        });
    }

    /**
     * Posts the file as a multipart form to the presigned S3 action URL. All credential fields are
     * added before the "file" part. A network failure retries up to four times, like the Qiniu
     * path.
     */
    protected void uploadPhotoToS3(final UploadPhoto photo, final UploadPhotoRsp rsp) {

        // A new client is built for each attempt, including retries.
        final OkHttpClient client = new OkHttpClient();
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final String url = rsp.getCredentials().getAction();
        Map<String, String> map = new HashMap<>();
        for (UploadPhotoRsp.CredentialsBean.FieldsBean fieldsBean : rsp.getCredentials().getFields()) {
            map.put(fieldsBean.getName(), fieldsBean.getValue());
        }
        final File file = new File(photo.getPhotoUri());
        final String uuid = photo.getUuid();


        if (rsp != null) {
            RequestBody fileBody = null;
            // FileUtil.isVideo picks "video/mp4"; any other file, including JPEG, is labelled
            // "image/png".
            if (FileUtil.isVideo(file.getAbsolutePath())) {
                fileBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            } else {
                fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            }
            String fileName = file.getName();

            for (UploadPhotoRsp.CredentialsBean.FieldsBean fieldsBean : rsp.getCredentials().getFields()) {
                builder.addFormDataPart(fieldsBean.getName(), fieldsBean.getValue());
            }
            // The file part must come last, after the credential fields; ProgressRequestBody
            // reports bytes written so far to the listener below.
            builder.addFormDataPart("file", fileName, new ProgressRequestBody(fileBody, new ProgressRequestListener() {
                int level = 0;

                @Override
                public void onRequestProgress(long bytesRead, long contentLength, boolean done) {

                    // Completion is judged from the S3 response in onResponse, not from the request
                    // body having been written.
                    if (!done) {
                        DecimalFormat df;
                        df = (DecimalFormat) NumberFormat.getInstance();
                        df.setMaximumFractionDigits(R.attr.scale);
                        df.setRoundingMode(RoundingMode.HALF_UP);
                        // Percentage of bytes sent, e.g. 300,000 of 1,000,000 gives 30.0; it goes
                        // through the same doubling throttle as the Qiniu progress handler.
                        double v = (double) (Math.round(bytesRead * 100)) / contentLength;
                        if (v / 10 <= level)
                            return;
                        level = (int) (v / 5);
                        PortfolioV6UploadProgressEvent event = new PortfolioV6UploadProgressEvent();
                        event.setType(2);
                        event.setUuid(uuid);
                        event.setFailed(false);
                        event.setPercent((int) v);
                        EventBus.getDefault().post(event);
                    }
                }
            })
            );
        }


        Request request = new Request.Builder()
                .url(url)//上传的服务器地址
                .post(builder.build())
                .tag(getApplicationContext())
                .build();
        // Adds the Stetho network interceptor and a 15-second read timeout to a derived client.
        final Call call = client.newBuilder()
                .addNetworkInterceptor(new StethoInterceptor())
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request);//创建一个Call
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Shares the counter with any Qiniu retries for this UUID, with the same limit of
                // five attempts.
                if (!uploadRetryCount.containsKey(uuid)) {
                    uploadRetryCount.put(uuid, 0);
                }
                int c = uploadRetryCount.get(uuid);
                if (c > 3) {
                    dropFailedPhoto(uuid);
                    return;
                }
                uploadRetryCount.put(uuid, c + 1);
                // Retries reuse the same credentials and rebuild the multipart body from the
                // photo's current path.
                uploadPhotoToS3(photo, rsp);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Reads the status out of Response.toString(), taking the four characters after
                // "code=", e.g. "204,"; only a 204 counts as success, and every other reply drops
                // the photo.
                String s = response.toString();
                if (!TextUtils.isEmpty(s) && s.contains("code")) {
                    int index = s.indexOf("code");
                    String substring = s.substring(index + 5, index + 9);
                    if (substring.contains("204")) {
                        PortfolioV6UploadProgressEvent event = new PortfolioV6UploadProgressEvent();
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
                        // Fires the refresh broadcast and the server callback after each
                        // successful S3 upload, even when the queue is not yet empty.
                        Intent intent = new Intent("com.diibear.teacher.refresh");
                        sendBroadcast(intent);
                        callBack(rsp);
                        return;
                    }
                }
                dropFailedPhoto(uuid);

            }

        });


    }

    /**
     * Posts the callback data from the credential reply to its callback URL; the result is only
     * logged, and no failure handling is overridden.
     */
    private void callBack(UploadPhotoRsp rsp) {
        String url = ApiContainer.API_HOST + rsp.getCallback_url();
        JsonObject json = new JsonObject();
        json.addProperty("data", rsp.getCallback_url_data());
        HttpManager.post(url, json, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String result) {
                if (!result.contains("id")) {
                    Log.e("mcl", "成功");
                }
            }

        });
    }

}
