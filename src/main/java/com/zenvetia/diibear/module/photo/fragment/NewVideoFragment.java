/*
 * Shows the device's videos in a grid, lets the user check one mp4 at a time, and reports the
 * choice to the host activity, to the activity result and by broadcast. onBindFinish gives the
 * adapter the shared mGalleryModelList and a handler, then initVideos fills that list on a
 * ThreadPool thread and merges it on the UI thread. The adapter posts messages carrying a position
 * to VideoFragmentHandler, which either toggles a check, keeping mSelectedItems and mPosition in
 * step, or opens the video in a player. onResume clears all checks unless
 * NewLocalMediaSelectFragment.mShowBigPhoto is set.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.GridView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Media;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.photo.adapter.NewGridViewAdapter;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.ThreadPool;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NewVideoFragment extends BaseFragment implements AbsListView.OnScrollListener {

    @BindView(R.id.gv_photo)
    GridView mVideoGridView;

    /**
     * Pixel size of dp5, used for both the horizontal and vertical grid spacing.
     */
    @BindDimen(R.dimen.dp5)
    int itemHeight;

    private static final Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * The same list object is read by the adapter; it is only changed inside the Runnable posted
     * to the grid, so reads and writes stay on the UI thread.
     */
    private ArrayList<Media> mGalleryModelList;
    private NewGridViewAdapter mVideoAdapter;

    private OnVideoSelectedListener mCallback;

    /**
     * Urls of checked videos; its size is the count passed to onVideoSelected and it is sent whole
     * as the "list" result extra.
     */
    private ArrayList<String> mSelectedItems = new ArrayList<>();

    /**
     * Adapter position of the currently checked video, or -1 when none is checked.
     */
    private int mPosition = -1;

    /**
     * 事件监听接口
     */
    public interface OnVideoSelectedListener {
        void onVideoSelected(int videoSelectedCount);
    }

    /**
     * Retaining the instance keeps the loaded list and selection when the activity is recreated.
     */
    public NewVideoFragment() {
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnVideoSelectedListener; otherwise attaching fails
            // with a message naming the activity.
            mCallback = (OnVideoSelectedListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnVideoSelectedListener");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_video;
    }

    @Override
    protected void onBindFinish() {
        mVideoGridView.setHorizontalSpacing(itemHeight);
        mVideoGridView.setVerticalSpacing(itemHeight);
        mGalleryModelList = new ArrayList<>();
        // The adapter gets the shared list and a handler that holds this fragment only weakly.
        mVideoAdapter = new NewGridViewAdapter(getActivity(), 0, mGalleryModelList, true, new VideoFragmentHandler(this));
        mVideoGridView.setAdapter(mVideoAdapter);
        mVideoAdapter.videoFragment = this;
        mVideoGridView.setOnScrollListener(this);
        initVideos();
    }

    /**
     * Queries videos and builds thumbnails on a ThreadPool thread into a local list, then merges
     * it into the grid's list, refreshes the grid and closes the load dialog on the UI thread
     * through post.
     */
    public void initVideos() {
        showLoadDialog();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Media> loaded = new ArrayList<>();
                try {
                    ContentResolver cr = getActivity().getContentResolver();
                    // A null projection returns all columns; each row yields the file path, the
                    // _ID and the duration in milliseconds.
                    Cursor cursor = cr.query(MEDIA_EXTERNAL_CONTENT_URI, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                            // The duration goes into Media after dividing by 1000, truncating to
                            // whole seconds, e.g. 65400 ms becomes 65.
                            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                            // Thumbnails are decoded here on the worker thread, one per row, which
                            // is why loading runs off the UI thread.
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                            Media media = new Media(id, path, size / 1000, bitmap, false);
                            loaded.add(media);
                        }
                        cursor.close();
                    }
                    // Posting to the grid's message queue moves the merge, sort and refresh onto
                    // the UI thread.
                    mVideoGridView.post(new Runnable() {
                        @Override
                        public void run() {
                            mGalleryModelList.addAll(loaded);
                            Collections.sort(mGalleryModelList, new Comparator<Media>() {
                                @Override
                                public int compare(Media o1, Media o2) {
                                    // Larger ids sort first: for ids 3 and 7, 3 - 7 is negative,
                                    // so 7 is placed before 3.
                                    return (int) (o2.getId() - o1.getId());
                                }
                            });
                            cancelLoadDialog();
                            mVideoAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null until onBindFinish has created the adapter.
     */
    public NewGridViewAdapter getAdapter() {
        if (mVideoAdapter != null) {
            return mVideoAdapter;
        }
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view == mVideoGridView) {
            // No refresh during a fling; once scrolling slows to touch-scroll or idle, the adapter
            // is told to redraw the visible cells.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

            } else {
                mVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onResume() {
        // The flag is set when a video was opened in a player, so returning from it keeps the
        // selection; any other resume unchecks every item and resets mSelectedItems and mPosition.
        if (!NewLocalMediaSelectFragment.mShowBigPhoto){
            if (mGalleryModelList != null){
                for (int i = 0; i < mGalleryModelList.size(); i++) {
                    Media media = mGalleryModelList.get(i);
                    if (media.isCheck()){
                        media.setCheck(false);
                    }
                }
                mSelectedItems.clear();
                mPosition = -1;
                mVideoAdapter.notifyDataSetChanged();
            }
        }
        super.onResume();
    }

    static class VideoFragmentHandler extends Handler {
        private WeakReference<NewVideoFragment> videoFragmentWeakReference;

        VideoFragmentHandler(NewVideoFragment fragment) {
            this.videoFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewVideoFragment fragment = videoFragmentWeakReference.get();
            // msg.obj must hold an Integer adapter position; both message kinds rely on it to find
            // the Media.
            int position = (int) msg.obj;
            Media media = fragment.mVideoAdapter.getItem(position);
            Intent intent;
            switch (msg.what){
            case NewGridViewAdapter.MSG_RADIO_CHECKED:
                // While NewLocalMediaSelectFragment.mCanCheck is false, taps on the check control
                // do nothing.
                if (!NewLocalMediaSelectFragment.mCanCheck) return;
                // The extension from FileUtil.getFileType is compared case-insensitively, so "MP4"
                // passes. Other files show a toast and a redraw, and stay unchecked.
                if (!FileUtil.getFileType(media.getUrl()).toLowerCase().equals("mp4")){
                    fragment.showToast(fragment.getString(R.string.toast_must_be_mp4));
                    fragment.mVideoAdapter.notifyDataSetChanged();
                    return;
                }
                media.setCheck(!media.isCheck());
                boolean url_info;
                if (media.isCheck()){
                    url_info = true;
                    // Example: with position 2 checked, tapping 5 unchecks 2, removes its url,
                    // adds 5's url and sets mPosition to 5, leaving one entry.
                    if (fragment.mPosition != -1) {
                        // only one video can be selected: drop the previous selection
                        Media previous = fragment.mVideoAdapter.getItem(fragment.mPosition);
                        previous.setCheck(false);
                        fragment.mSelectedItems.remove(previous.getUrl().trim());
                    }
                    fragment.mSelectedItems.add(media.getUrl());
                    fragment.mPosition = position;
                }else {
                    url_info = false;
                    fragment.mSelectedItems.remove(media.getUrl().trim());
                    // Unchecking the current video leaves no selection, so the next check has
                    // nothing earlier to drop.
                    fragment.mPosition = -1;
                }
                fragment.mVideoAdapter.notifyDataSetChanged();
                // The count and the "list" result are sent only when a host callback exists.
                if (fragment.mCallback != null) {
                    fragment.mCallback.onVideoSelected(fragment.mSelectedItems.size());
                    intent = new Intent();
                    intent.putStringArrayListExtra("list", fragment.mSelectedItems);
                    fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                }
                // The broadcast goes out on every toggle; receivers tell check from uncheck by the
                // boolean extra and also get the url and file name.
                intent = new Intent();
                intent.setAction("video_selected");
                intent.putExtra("medio_info_checked",url_info);
                intent.putExtra("medio_info_url",media.getUrl());
                intent.putExtra("medio_info_name",FileUtil.getFileName(media.getUrl()));
                //参数- action ：广播事件的名称,和接收广播存放此事件的名称保持一致
                fragment.act.sendBroadcast(intent, null);
                break;
                case NewGridViewAdapter.MSG_IMAGE_CLICKED:
                    File videoFile = new File(media.getUrl());
                    intent = new Intent(Intent. ACTION_VIEW);
                    intent.setDataAndType(Uri. fromFile(videoFile), "video/*");
                    // The flag is set before the player starts so that onResume on return keeps
                    // the current selection.
                    NewLocalMediaSelectFragment.mShowBigPhoto = true;
                    fragment.startActivity(intent);
                    break;
            }
        }
    }
}
