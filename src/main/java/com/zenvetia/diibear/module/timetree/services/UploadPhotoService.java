/*
 * Runs as a started Android service that uploads batches of photos and videos passed in start
 * intents to cloud storage through the storage SDK's UploadManager. onStartCommand wraps each
 * intent's extras in a TempMediaWrapper and queues it, keyed by its time value and capped at 99
 * items overall, and startUpload then drains that queue. For each item, applyToken posts its
 * metadata to the server for an upload token, uploads the file, and retries while the SDK reports
 * a retryable failure. checkCurrentCount counts finished items, broadcasts progress on ACTION and
 * stops the service once the count reaches totalItem. Paths handed to upload are loaded from
 * shared preferences in onCreate and saved back in onDestroy.
 */
package com.zenvetia.diibear.module.timetree.services;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.model.UploadVideo;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class UploadPhotoService extends Service {
    public static final String ACTION = "currentUploadInfo";
    /**
     * Storage SDK uploader, created in onCreate and re-created in onStartCommand if it is null.
     */
    private UploadManager um;
    /**
     * Paths of photos handed to upload, stored as a JSON array under "uploadPhotoList"; new paths
     * are appended to what onCreate loaded.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();
    private ArrayList<String> videoPathList = new ArrayList<>();
    /**
     * Batches waiting for startUpload; onStartCommand appends and startUpload removes from the
     * front.
     */
    private volatile ArrayList<TempMediaWrapper> list = new ArrayList<>();
    private int totalItem = 0;
    /**
     * Retry count per storage key, set to 0 when the key's token arrives.
     */
    private HashMap<String, Integer> failedCount = new HashMap<>();
    /**
     * Items whose upload ended, whether it succeeded, failed or ran out of retries.
     */
    private int currentCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        String photoStr = SharePrefUtils.getString("uploadPhotoList");
        if (!TextUtils.isEmpty(photoStr))
            photoPathList = JsonUtils.fromJson(photoStr,new TypeToken<ArrayList<String>>(){}.getType());
        String videoStr = SharePrefUtils.getString("uploadVideoList");
        if (!TextUtils.isEmpty(videoStr))
            videoPathList = JsonUtils.fromJson(videoStr,new TypeToken<ArrayList<String>>(){}.getType());
        um = new UploadManager();

    }

    @Override
    public synchronized int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent == null) {
            LogUtils.d("Intent为空");
            return super.onStartCommand(intent, flags, startId);
        }
        if (um == null)
            um = new UploadManager();
        // A missing or zero "time" extra means no batch is queued and the call only returns the
        // default start mode.
        long time = intent.getLongExtra("time", 0);
        if (time > 0) {
            ArrayList<ChildBean> childList = intent.getParcelableArrayListExtra("children");
            ArrayList<String> tagList = intent.getStringArrayListExtra("tags");
            ArrayList<UploadPhoto> photoList = intent.getParcelableArrayListExtra("selectPhoto");
            ArrayList<UploadVideo> videoList  = intent.getParcelableArrayListExtra("selectVideo");
            // Photos are compressed unless the sender sets "compress" to false.
            boolean needCompress = intent.getBooleanExtra("compress",true);
            TempMediaWrapper tempMediaWrapper = new TempMediaWrapper(time, childList, tagList, photoList, videoList,needCompress);
            // Equality uses only time, so a second intent carrying a time already in the queue is
            // dropped even if its media differ.
            if (!list.contains(tempMediaWrapper)) {
                int itemCount = tempMediaWrapper.photoList.size() + tempMediaWrapper.videoList.size();
                // For example, with totalItem at 95, a batch of 5 photos makes 100 and is ignored
                // without being queued or counted.
                if (totalItem + itemCount > 99)//最多同时上传99项
                    return super.onStartCommand(intent, flags, startId);
                totalItem += itemCount;
                list.add(tempMediaWrapper);
                if (list.size() > 0)
                    startUpload();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * When the queue is empty this stops the service instead of uploading.
     */
    private synchronized void startUpload() {
        if (list == null || list.size() <= 0){
            stopSelf();
        }else {
            // The queue is drained completely here. Each batch shares one params object across its
            // photos and videos, and each item sets the per-item fields on it before requesting a
            // token; a compressed photo copies it, as its token request waits for the compression.
            while (list.size() > 0) {
                final TempMediaWrapper popMedia = list.remove(0);
                com.google.gson.JsonArray childrenIds = new JsonArray();
                com.google.gson.JsonArray tags = new JsonArray();
                for (ChildBean childBean : popMedia.childList)
                    childrenIds.add(childBean.getId());
                for (String tag : popMedia.tagList)
                    tags.add(tag);
                final JsonObject params = new JsonObject();
                params.add("childrens", childrenIds);
                params.add("tags", tags);
                // Broadcasts the current progress before the batch's items are sent.
                sendInfoToListPage(currentCount, totalItem, false);
                for (final UploadPhoto uploadPhoto : popMedia.photoList) {
                    // The path is recorded when the item is handed on, before any upload has run.
                    photoPathList.add(uploadPhoto.getPath());
                    params.addProperty("created_date", uploadPhoto.getDate());
                    params.addProperty("media_type", "0");
                    if (!popMedia.compress){
                        params.addProperty("width",uploadPhoto.getWidth());
                        params.addProperty("height",uploadPhoto.getHeight());
                        // Without compression, the storage key is the original file's name and the
                        // size comes from the UploadPhoto.
                        params.addProperty("qiniu_key",new File(uploadPhoto.getPath()).getName());
                        applyToken(params, uploadPhoto.getPath());
                    } else {
                        BitmapUtils.compressImage(uploadPhoto.getPath(), new BitmapUtils.OnCompressComplete() {
                            @Override
                            public void onComplete(File file) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Reads only the compressed image's header, so width and height
                                // are filled without decoding the pixels.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(),options);
                                JsonObject itemParams = new JsonObject();
                                itemParams.add("childrens", params.get("childrens"));
                                itemParams.add("tags", params.get("tags"));
                                itemParams.addProperty("created_date", uploadPhoto.getDate());
                                itemParams.addProperty("media_type", "0");
                                itemParams.addProperty("width",options.outWidth);
                                itemParams.addProperty("height",options.outHeight);
                                itemParams.addProperty("qiniu_key",file.getName());
                                applyToken(itemParams, file.getAbsolutePath());
                            }//--end func
                        });
                    }// --end else
                }
                for (UploadVideo video:popMedia.videoList){
                    // Each video reports the device screen size as its width and height, not the
                    // video's own dimensions.
                    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    params.addProperty("media_type","1");
                    params.addProperty("width",metrics.widthPixels);
                    params.addProperty("height",metrics.heightPixels);
                    params.addProperty("created_date",video.getDate());
                    params.addProperty("qiniu_key",new File(video.getPath()).getName());
                    applyToken(params, video.getPath());
                    videoPathList.add(video.getPath());
                }
            }
        }
    }

    /**
     * Posts the metadata to the token endpoint; on success it uploads the file at path under the
     * key the server returned.
     */
    private void applyToken(final JsonObject params, final String path) {
        HttpManager.post("/api/parentgallery/applytoken/", params, this, new HttpManager.OnResponse<NetworkBean.UploadMediaRsp>() {
            @Override
            public NetworkBean.UploadMediaRsp analyseResult(String result) {
                return JsonUtils.fromJson(result, NetworkBean.UploadMediaRsp.class);
            }

            @Override
            public void onSuccess(final NetworkBean.UploadMediaRsp uploadPhotoRsp) {
                sendInfoToListPage(currentCount, totalItem, false);
                // Resets retries under the key the server returned; the SDK hands that key back to
                // complete, where it is read.
                failedCount.put(uploadPhotoRsp.qiniu_key, 0);
                final UpCompletionHandler completionHandler = new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Integer failedNum = failedCount.get(key);
                        // Retry trace: after the first retryable failure the count goes from 0 to
                        // 1, and so on up to 4. The fifth retryable failure sees 4 > 3 and counts
                        // the item as done, so there are five attempts at most.
                        if (info.needRetry() && failedNum > 3){
                            checkCurrentCount();
                        }else if (info.needRetry() && failedNum <= 3){
                            ++failedNum;
                            failedCount.put(key,failedNum);
                            LogUtils.d("重试key=" + key + "->第"+failedNum+"次");
                            // Passing this handler again keeps retries on the same counting path,
                            // and the first token is reused.
                            upload(path, key, uploadPhotoRsp.uptoken, this);
                        }else {
                            checkCurrentCount();
                        }
                    }
                };
                upload(path, uploadPhotoRsp.qiniu_key, uploadPhotoRsp.uptoken, completionHandler);
            }
        });
    }//-- end apply

    /**
     * Each ended upload increments currentCount. For example, with totalItem 3, the third call
     * sends finish=true and stops the service, and earlier calls only report progress.
     */
    private void checkCurrentCount(){
        ++currentCount;
        if (currentCount == totalItem) {//通知上传完成
            sendInfoToListPage(currentCount, totalItem, true);
            stopSelf();
        } else {
            sendInfoToListPage(currentCount, totalItem, false);
        }

    }

    private void upload(String path, String key, String uptoken, UpCompletionHandler completionHandler) {
        // The final argument is null, so the SDK's default upload options apply.
        um.put(path, key, uptoken, completionHandler, null);
    }

    /**
     * Receivers registered for ACTION get the "current", "all" and "finish" extras.
     */
    private synchronized void sendInfoToListPage(int current, int all, boolean finish) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("finish", finish);
        intent.putExtra("current", current);
        intent.putExtra("all", all);
        sendBroadcast(intent);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it returns no binder.
        return null;
    }

    @Override
    public void onDestroy() {
        // The path lists are saved before HttpManager.cancel is called with the same service
        // object that applyToken passes to post.
        savePath();
        HttpManager.cancel(this);
        super.onDestroy();
    }

    private void savePath() {
        SharePrefUtils.saveString("uploadPhotoList", JsonUtils.toJson(photoPathList));
        SharePrefUtils.saveString("uploadVideoList", JsonUtils.toJson(videoPathList));
    }

    /*************************************上传媒体包装******************************/
    static final class TempMediaWrapper {
        /**
         * Batch identity: equals and hashCode read only this value.
         */
        private long time;
        private ArrayList<ChildBean> childList;
        private ArrayList<String> tagList;
        private ArrayList<UploadPhoto> photoList;
        private ArrayList<UploadVideo> videoList;
        private boolean compress;

        public TempMediaWrapper(long time, ArrayList<ChildBean> childList, ArrayList<String> tagList, ArrayList<UploadPhoto> photoList, ArrayList<UploadVideo> videoList,boolean needCompress) {
            this.time = time;
            this.childList = childList;
            this.tagList = tagList;
            this.photoList = photoList;
            this.videoList = videoList;
            this.compress = needCompress;
        }

        @Override
        public String toString() {
            // Serializes the wrapper with JsonUtils.
            return JsonUtils.toJson(this);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TempMediaWrapper)) return false;

            TempMediaWrapper that = (TempMediaWrapper) o;

            return time == that.time;

        }

        @Override
        public int hashCode() {
            // Folds the 64-bit time into an int by XOR-ing its high and low halves; for a time of
            // 5 the result is 5.
            return (int) (time ^ (time >>> 32));
        }
    }
}
