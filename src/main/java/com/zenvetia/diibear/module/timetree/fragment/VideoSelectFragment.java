/*
 * Lists every video row from the device's external MediaStore in a grid with a thumbnail, date and
 * duration, and lets the user check at most one for upload. onBindFinish reads the already
 * uploaded paths from shared preferences, sets up the adapter and starts queryAllVideos.
 * queryAllVideos shows the progress bar, reads the cursor and builds thumbnails on a ThreadPool
 * thread, then posts the rows back to the grid's thread to merge into videos and run
 * sortAndFillAdapter. Taps keep a single checked item mirrored in selectVideos, a long press opens
 * a preview, and the OK button posts an UploadEvent. shouldReloadVideos queries again and makes
 * the next sort check the newest video.
 */
package com.zenvetia.diibear.module.timetree.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.UploadEvent;
import com.zenvetia.diibear.model.UploadVideo;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.timetree.PhotoVideoPreviewActivity;
import com.zenvetia.diibear.module.timetree.adapter.VideoAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class VideoSelectFragment extends BaseFragment {

    @BindView(R.id.grid_videos)
    GridView gridVideos;

    @BindView(R.id.progress)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.text_ok)
    TextView textOk;

    @BindView(R.id.text_num)
    TextView textNum;

    @BindView(R.id.text_no_data)
    TextView textNoData;

    @BindView(R.id.text_label_max_num)
    TextView textMaxNum;

    /**
     * Shown as the counter's maximum. The selection logic enforces one by clearing selectVideos
     * before each new check rather than by reading this value.
     */
    public static final int VIDEO_SELECT_MAX_COUNT = 1;
    /**
     * Preferences key of the JSON string array of already uploaded video paths.
     */
    public static final String UPLOAD_VIDEO_LIST = "uploadVideoList";

    private ArrayList<String> uploadPath = new ArrayList<>();
    /**
     * Holds zero or one video and mirrors the isCheck flag of items in videos.
     */
    private ArrayList<UploadVideo> selectVideos = new ArrayList<>();
    /**
     * Backing list of the adapter, created in onBindFinish and grown by the posted query result.
     */
    private ArrayList<UploadVideo> videos = null;
    /**
     * Built lazily on the worker thread on the first non-empty query and reused afterwards.
     */
    private SimpleDateFormat dateFormat = null;
    private VideoAdapter videoAdapter;

    /**
     * Set by shouldReloadVideos; it makes the next sortAndFillAdapter pass replace the selection
     * with the first video after sorting, and is then cleared.
     */
    private boolean tryToSelectLastItem = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_select;
    }

    @Override
    protected void onBindFinish() {
        String uploadVideoList = SharePrefUtils.getString(UPLOAD_VIDEO_LIST);
        // A missing or empty preference keeps the empty uploadPath.
        if (!TextUtils.isEmpty(uploadVideoList)) {
            uploadPath = JsonUtils.fromJson(uploadVideoList, new TypeToken<ArrayList<String>>(){}
                    .getType());
        }
        textNum.setText("0");
        textMaxNum.setText("/" + VIDEO_SELECT_MAX_COUNT);
        videos = new ArrayList<>();
        videoAdapter = new VideoAdapter(videos);
        gridVideos.setAdapter(videoAdapter);
        // Started last so the progress bar, grid and adapter exist when the results come back.
        queryAllVideos();
    }

    @OnClick(R.id.text_ok)
    void click(View view) {
        if (view.getId() == R.id.text_ok) {
            postEvent(new UploadEvent());
        }
    }

    @OnItemClick(R.id.grid_videos)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int videoSize = videos.size();
        // Walks every item so that, besides toggling the tapped one, every other item is
        // unchecked. For example, with item 2 checked, tapping item 5 clears selectVideos, adds
        // item 5 and unchecks item 2; tapping item 5 again empties the selection.
        for (int i = 0; i < videoSize; i++) {
            UploadVideo uploadVideo = videos.get(i);
            if (i == position) {
                boolean isChecked = uploadVideo.isCheck();
                if (isChecked) {
                    selectVideos.remove(uploadVideo);
                } else {
                    // Replacing rather than appending keeps selectVideos at a single entry.
                    selectVideos.clear();
                    selectVideos.add(uploadVideo);
                }
                uploadVideo.setCheck(!isChecked);
            } else {
                uploadVideo.setCheck(false);
            }
        }
        textNum.setText(String.valueOf(selectVideos.size()));
        videoAdapter.notifyDataSetChanged();
    }

    @OnItemLongClick(R.id.grid_videos)
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(VideoSelectFragment.this.act, PhotoVideoPreviewActivity.class);
        // Passes the DATA column path under media_path, the same extra key the photo grid uses.
        intent.putExtra("media_path", videos.get(position).getPath());
        startActivity(intent);
        return true;
    }

    public ArrayList<UploadVideo> getSelectVideos() {
        // Returns the field itself, so the caller shares the current selection with this fragment.
        return selectVideos;
    }

    private void queryAllVideos() {
        // Shown before the background work starts; it is hidden in the runnable that
        // sortAndFillAdapter posts once the results are merged.
        progressBar.show();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Collected locally and handed over in one post, so videos is not modified on the
                // worker thread.
                final ArrayList<UploadVideo> loaded = new ArrayList<>();
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // With no projection, filter or sort order, the query returns all columns of all
                // external video rows.
                Cursor cursor = act.getContentResolver().query(uri, null,
                        null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        if (dateFormat == null) {
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        }
                        // For each row this reads the id, the path, DATE_ADDED seconds times 1000
                        // as milliseconds, a micro thumbnail decoded from the file, and the
                        // duration. The thumbnail is built here on the worker thread, once per
                        // row, so query time grows with the number of videos.
                        while (cursor.moveToNext()) {
                            // Id
                            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                            //根据列的下标拿到对应的值
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video
                                    .Media.DATA));
                            // 时间戳
                            long timestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Images
                                    .Media.DATE_ADDED)) * 1000L;
                            // 视频缩略图
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path,
                                    MediaStore.Video.Thumbnails.MICRO_KIND);
                            // 视频时长
                            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video
                                    .Media.DURATION));

                            UploadVideo uploadVideo = new UploadVideo();
                            uploadVideo.setThumbnail(bitmap);
                            uploadVideo.setPath(path);
                            uploadVideo.setDate(dateFormat.format(new Date(timestamp)));
                            uploadVideo.setId(id);
                            uploadVideo.setDuration(duration);
                            // An exact path match against the stored uploaded list marks the video
                            // as already uploaded.
                            uploadVideo.setHasUpload(uploadPath != null && uploadPath.contains(path));

                            loaded.add(uploadVideo);
                        }
                    }
                    cursor.close();
                }
                gridVideos.post(new Runnable() {
                    @Override
                    public void run() {
                        for (UploadVideo uploadVideo : loaded) {
                            // contains relies on UploadVideo.equals; items equal to ones already
                            // listed are skipped, and none are removed.
                            if (!videos.contains(uploadVideo)) {
                                videos.add(uploadVideo);
                            }
                        }
                        sortAndFillAdapter();
                    }
                });
            }
        });
    }

    private void sortAndFillAdapter() {
        // Sorts descending by id, e.g. ids 3 and 8 sort as 8, 3 because compare(3, 8) returns 5.
        Collections.sort(videos, new Comparator<UploadVideo>() {
            @Override
            public int compare(UploadVideo o1, UploadVideo o2) {
                return (int) (o2.getId() - o1.getId());
            }
        });
        // On a reload, the old checks are cleared first and the highest-id video becomes the only
        // selection, which matches the single-selection rule of onItemClick.
        if (videos != null && videos.size() > 0 && tryToSelectLastItem) {
            for (UploadVideo video : selectVideos) {
                video.setCheck(false);
            }
            selectVideos.clear();
            UploadVideo uploadVideo = videos.get(0);
            uploadVideo.setCheck(true);
            selectVideos.add(uploadVideo);
        }
        // Reset on every pass, so only the first sort after a reload auto-selects.
        tryToSelectLastItem = false;
        // Posted so the views are refreshed on the UI thread after this pass.
        gridVideos.post(new Runnable() {
            @Override
            public void run() {
                // Hides the bar shown by queryAllVideos, then refreshes the counter and the empty
                // label from the merged list.
                progressBar.hide();
                textNum.setText(String.valueOf(selectVideos.size()));
                videoAdapter.notifyDataSetChanged();
                if (videos.size() <= 0) {
                    textNoData.setVisibility(View.VISIBLE);
                } else {
                    textNoData.setVisibility(View.GONE);
                }
            }
        });
    }

    public void shouldReloadVideos() {
        queryAllVideos();
        // Set after the query is queued; it is read when the posted result reaches
        // sortAndFillAdapter.
        tryToSelectLastItem = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued runnables on the grid's handler so pending results and view updates do
        // not run after destroy. getHandler returns null when the grid is detached.
        Handler handler = gridVideos.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
