/*
 * Shows the videos passed in the intent extras as a full-screen vertical pager, one video per
 * page, and plays the player on the page in view. Each time a new page is selected, the video is
 * recorded on the server as browsed. The popup and comment UI send like, collect, comment,
 * download and delete requests, update the local model, then post events so other screens refresh.
 * The list, the selected index and the comment position and view are shared by the callbacks.
 * onBindFinish must read the extras before the pager, adapter and comment sheet are built, and a
 * comment click must set commentPosition before the comment dialog calls loadData or
 * showCommentInputDialog.
 */
package com.zenvetia.diibear.module.newestore;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.progressbar.BGAProgressBar;
import cn.jzvd.Jzvd;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.CommentModel;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.event.RefreshAllDataEvent;
import com.zenvetia.diibear.module.newestore.event.RefreshVideoListEvent;
import com.zenvetia.diibear.module.newestore.event.RefreshVideoPlayEvent;
import com.zenvetia.diibear.module.newestore.jzplayer.JZMediaExo;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SoftKeyBoardListener;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.Dialog.DeleteDialog;
import com.zenvetia.diibear.view.customJzvd.JzvdStdTikTok;
import com.zenvetia.diibear.view.customJzvd.OnViewPagerListener;
import com.zenvetia.diibear.view.customJzvd.TikTokRecyclerViewAdapter;
import com.zenvetia.diibear.view.customJzvd.ViewPagerLayoutManager;
import com.zenvetia.diibear.view.tiktokDialog.CommentAdapter;
import com.zenvetia.diibear.view.tiktokDialog.CommentDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonShowVideoPlayActivity extends BaseActivity {
    /**
     * Root layout used as a main-thread handle: the download callbacks post their UI work onto it.
     */
    @BindView(R.id.rl_photo_main)
    RelativeLayout rlPhotoMain;
    private RecyclerView rvTiktok;
    private PopupWindow popupWindow;
    private TikTokRecyclerViewAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Starts at -1 and is set to the start index in onBindFinish. Page callbacks compare against
     * it to skip a repeated select and to release only the page that is playing.
     */
    private int mCurrentPosition = -1;
    private CommentDialog commentDialog;
    private BottomSheetDialog commentInputDialog;

    private FragmentManager childFragmentManager;
    private EditText commentInput;
    private TextView tvCommit, id_editor_detail_font_count;
    private ImageView ivReturn;
    /**
     * The download dialog, its progress bar and its finished view are created on the first
     * download and reused after that.
     */
    Dialog downloadDialog;
    BGAProgressBar pb;
    LinearLayout linear_finish;
    /**
     * The page in view. It is updated on each page select, and deleteVideo uses it as the item to
     * remove.
     */
    private int index = 0;
    private ArrayList<EstoreShowModel> dataList = new ArrayList<>();
    /**
     * The item whose comments are open. It is set on comment click and read by commitComment and
     * loadData.
     */
    private int commentPosition = 0;
    /**
     * Read from the extras and passed to the adapter. When it is false, every change also posts a
     * RefreshVideoPlayEvent.
     */
    private boolean canGo2PersonHome = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window calls
        // come before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        Intent intent = getIntent();
        // The caller must put a parcelable list under "list". If it is missing, this line throws.
        // A missing "index" gives 0 and a missing "canGo2PersonHome" gives false.
        dataList.addAll(intent.getExtras().getParcelableArrayList("list"));
        index = intent.getExtras().getInt("index");
        canGo2PersonHome = intent.getExtras().getBoolean("canGo2PersonHome");
        rvTiktok = findViewById(R.id.rv_tiktok);
        ivReturn = findViewById(R.id.iv_return);
        mAdapter = new TikTokRecyclerViewAdapter(PersonShowVideoPlayActivity.this, dataList, canGo2PersonHome);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        // Scrolls straight to the start item and marks it current, so an onPageSelected for that
        // same position returns early and the browse record below is not sent twice.
        rvTiktok.scrollToPosition(index);
        mCurrentPosition = index;
        add2RecentBrowse(index);
        childFragmentManager = this.act.getSupportFragmentManager();
        initCommentInputDialog();
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // autoPlayVideo does not use its argument; it plays the player in the first
                // attached child.
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // A page leaving the screen stops playback only if it is the page recorded as
                // playing.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The rebind runs before the early return, so the adapter refreshes even when the
                // same page is selected again.
                mAdapter.notifyDataSetChanged();
                if (mCurrentPosition == position) {
                    return;
                }
                mCurrentPosition = position;
                index = position;
                autoPlayVideo(mCurrentPosition);
                add2RecentBrowse(position);
            }
        });
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a detached child holds the URL of the player now playing, all videos are
                // released, unless that player is in fullscreen and so no longer depends on the
                // list row.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        mAdapter.setOnChildViewClickListener(new TikTokRecyclerViewAdapter.OnChildViewClickListener() {
            @Override
            public void onLikeItemClick(View view, int position) {
                // Sends the opposite of the current state: 1 to like and 0 to unlike.
                int like_ornot = 1;
                if (dataList.get(position).isLike_ornot()) {
                    like_ornot = 0;
                }
                likeOrCancelLike(like_ornot, position, view);
            }

            @Override
            public void onCommentItemClick(View view, int position) {
                commentPosition = position;
                commentView = view;
                // A new dialog is built on each click with the current comment count. commentView
                // is kept so commitComment can update that same counter after posting.
                commentDialog = new CommentDialog(PersonShowVideoPlayActivity.this, dataList.get(position).getComment_num());
                commentDialog.show(childFragmentManager, "");
            }

            @Override
            public void onAvatarClick(View view, int position) {
                go2InfoActivity(dataList.get(position));
            }

            @Override
            public void onMoreClick(View view, final int position) {
                showOperatePop(dataList.get(position), position);
            }
        });
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Jzvd.releaseAllVideos();
                finish();
            }
        });
    }

    /**
     * Builds a new bottom popup on each call. Delete is shown only for the user's own video, and
     * the collect row starts from the model's current collected state.
     */
    private void showOperatePop(final EstoreShowModel model, final int position) {
        final View view = LayoutInflater.from(act).inflate(R.layout.layout_pop_tiktok, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout ll_tiktok_download = view.findViewById(R.id.ll_tiktok_download);
        LinearLayout ll_tiktok_delete = view.findViewById(R.id.ll_tiktok_delete);
        LinearLayout ll_tiktok_collection = view.findViewById(R.id.ll_tiktok_collection);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_collection = view.findViewById(R.id.tv_collection);
        ImageView iv_collection = view.findViewById(R.id.iv_collection);
        if (model.isIs_myvideo()) {
            ll_tiktok_delete.setVisibility(View.VISIBLE);
        } else {
            ll_tiktok_delete.setVisibility(View.GONE);
        }
        if (model.isIs_collected()) {
            iv_collection.setImageResource(R.drawable.ic_tiktok_collected);
            tv_collection.setText(R.string.string_collected);
        } else {
            iv_collection.setImageResource(R.drawable.ic_tiktok_collection);
            tv_collection.setText(R.string.string_collection);
        }
        ll_tiktok_download.setOnClickListener(v -> {
            popupWindow.dismiss();
            downloadVideo(model);
        });
        ll_tiktok_delete.setOnClickListener(v -> {
            popupWindow.dismiss();
            showDeleteDialog(model);
        });
        // Collect does not dismiss the popup, so videoCollection can update this row's icon and
        // label in place.
        ll_tiktok_collection.setOnClickListener(v -> videoCollection(position, model, ll_tiktok_collection, iv_collection, tv_collection));
        tv_cancel.setOnClickListener(v -> popupWindow.dismiss());

        popupWindow.setTouchable(true);
        // Outside touches dismiss the popup. Returning false lets the touch go on to normal
        // handling.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
            }
            return false;
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_tiktok));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(() -> {
        });
    }

    /**
     * On reuse, the bar is shown again with progress set back to 0 and the finished view is
     * hidden. On the first call the dialog is created, and it can't be cancelled by back or an
     * outside touch, so it stays up until a callback dismisses it.
     */
    private void showDownloadProgress() {
        if (pb != null && linear_finish != null) {
            pb.setVisibility(View.VISIBLE);
            linear_finish.setVisibility(View.GONE);
            pb.setProgress(0);
        }
        if (downloadDialog == null) {
            downloadDialog = new Dialog(PersonShowVideoPlayActivity.this, R.style.LoadingDialog);
            View friendData = LayoutInflater.from(this).inflate(R.layout.layout_download_progress, null);
            if (pb != null && linear_finish != null) {
                pb.setVisibility(View.VISIBLE);
                linear_finish.setVisibility(View.GONE);
            }
            pb = friendData.findViewById(R.id.pb);
            linear_finish = friendData.findViewById(R.id.linear_finish);
            downloadDialog.setContentView(friendData);
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * The saved name is the video id followed by the last URL segment: id 42 and ".../v/clip.mp4"
     * give "42clip.mp4" under DOWNLOAD_PATH. The URL must contain a '.', or the suffix lookup
     * throws before the dialog appears.
     */
    private void downloadVideo(EstoreShowModel model) {
        final String path = model.getVideo_url();
        String suffix = path.substring(path.lastIndexOf("."));
        String basePath = ConstantValues.DOWNLOAD_PATH;
        final String filename = model.getId() + path.substring(path.lastIndexOf("/") + 1);
        showDownloadProgress();
        // The download runs on the thread pool, and the progress bar is handed to the downloader
        // to update.
        ThreadPool.execute(() -> {
            try {
                FileDownloader.downLoadWithBGAProgressBar(path, basePath, filename, pb, new FileDownloader.OnDownloadCompleteCallback() {
                    @Override
                    public void onDownloadComplete(File downloadFile) {
                        // Completion may arrive off the main thread, so the view changes and media
                        // registration are posted to the main thread.
                        rlPhotoMain.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pb != null && linear_finish != null) {
                                    pb.setVisibility(View.GONE);
                                    linear_finish.setVisibility(View.VISIBLE);
                                }
                                // The Handler is built inside the posted runnable, so it belongs
                                // to the main thread. The two-second delay keeps the finished view
                                // visible before the dialog closes.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadDialog.dismiss();
                                    }
                                }, 2000);
                                // Registers the saved file with the media store. Video files get a
                                // row built by getVideoContentValues, and other files go through
                                // insertImage. In both cases a scan broadcast for the file
                                // follows.
                                File file = new File(basePath + filename);
                                if (file.exists()) {
                                    if (FileUtil.isVideo(file.getAbsolutePath())) {
                                        ContentResolver resolver = PersonShowVideoPlayActivity.this.getContentResolver();
                                        ContentValues values = getVideoContentValues(act, file, System.currentTimeMillis());
                                        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                    } else {
                                        try {
                                            MediaStore.Images.Media.insertImage(PersonShowVideoPlayActivity.this.act.getContentResolver(), file.getAbsolutePath(),
                                                    filename, null);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    PersonShowVideoPlayActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                                }
                            }
                        });

                    }
                });
            } catch (IOException e) {
                // On an I/O failure the dialog is closed and a failure toast is shown on the main
                // thread.
                rlPhotoMain.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.dismiss();
                        PromptManager.showToast(R.string.toast_download_fail);
                    }
                });
            }
        });
    }

    /**
     * Builds the MediaStore row for a downloaded video. time is used for the taken, modified
     * and added times. DATA holds the absolute path, so the entry points at the file that was
     * already written.
     */
    public static ContentValues getVideoContentValues(Context context, File file,
                                                      long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // The MIME type is fixed and does not depend on the file's real format.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
        values.put(MediaStore.MediaColumns.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Asks for confirmation first. Only the positive button dismisses the dialog and goes on to
     * deleteVideo.
     */
    private void showDeleteDialog(EstoreShowModel estoreShowModel) {
        new DeleteDialog.Builder(act)
                .setMessage(R.string.string_video_delete_hint)
                .setNegativeButton(R.string.string_video_cancel, null)
                .setPositiveButton(R.string.string_video_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteVideo(estoreShowModel);
                    }
                })
                .create().show();
    }

    /**
     * The server status counts as success only when it is 1. A response without "status" gives 0
     * and is treated as a failure.
     */
    private void deleteVideo(EstoreShowModel model) {
        JsonObject jsonObject = new JsonObject();
        this.showLoadDialog();
        jsonObject.addProperty("video_id", model.getId());
        HttpManager.post("/api/courseact/app/delete_video/", jsonObject, act, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                JsonObject data = new JsonParser().parse(json).getAsJsonObject();
                int status = 0;
                if (data.has("status")) {
                    status = data.get("status").getAsInt();
                }
                return status;
            }

            @Override
            public void onSuccess(Integer integer) {
                if (integer.equals(1)) {
                    showToast(R.string.string_video_delete_success);
                    // Removes the item at index, the selected page. If index is now past the end,
                    // it moves to the last item: with three items and index 2, the size becomes 2
                    // and index becomes 1. An empty list closes the activity.
                    dataList.remove(index);
                    mAdapter.setList(dataList);
                    mAdapter.notifyDataSetChanged();
                    if (dataList.size() > 0) {
                        if (dataList.size() > index) {
                            rvTiktok.scrollToPosition(index);
                        } else {
                            index = dataList.size() - 1;
                            rvTiktok.scrollToPosition(index);
                        }
                        add2RecentBrowse(index);
                    } else {
                        finish();
                    }
                } else {
                    showToast(R.string.string_video_delete_failed);
                }
                // Posted after both success and failure, so other screens reload either way.
                postEvent(new RefreshAllDataEvent());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Closes the loading dialog opened at the start of deleteVideo.
                cancelLoadDialog();
            }
        });
    }

    private void go2InfoActivity(EstoreShowModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", model.getUser_id());
        openActivity(PersonShowInfoActivity.class, bundle);
    }

    /**
     * The clicked view is disabled for the whole request so repeated taps can't send overlapping
     * toggles. The response body is ignored, and success alone drives the local update.
     */
    private void likeOrCancelLike(int like_ornot, final int position, final View view) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("like_ornot", like_ornot);
        jsonObject.addProperty("video_id", dataList.get(position).getId());
        HttpManager.post("/api/courseact/app/video_like/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                view.setEnabled(false);
            }

            @Override
            public Object analyseResult(String json) {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                String count;
                if (like_ornot == 0) {
                    dataList.get(position).setLike_ornot(false);
                    // The local count changes by exactly one in the chosen direction instead of
                    // being reread from the server.
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num() - 1);
                } else {
                    dataList.get(position).setLike_ornot(true);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num() + 1);
                }
                long lCount = dataList.get(position).getLike_num();
                // Counts of 10000 and up are shown in units of ten thousand with one decimal,
                // rounded half up: 12345 gives 1.2345, shown as "1.2w", while 9999 is shown as
                // "9999".
                if (lCount >= 10000) {
                    count = (new BigDecimal(lCount / 10000.0)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "w";
                } else {
                    count = dataList.get(position).getLike_num() + "";
                }
                ((TextView) view).setText(count);
                // The view is cast to TextView, so the like control passed in must be a TextView.
                // Its top drawable shows the new state.
                if (dataList.get(position).isLike_ornot()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_like_show);
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.tiktok_star_normal);
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                // Sends the updated model and its position so list screens can update that item.
                postEvent(new RefreshVideoListEvent(dataList.get(position), position));
                if (!canGo2PersonHome) {
                    postEvent(new RefreshVideoPlayEvent(dataList.get(position)));
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.setEnabled(true);
            }
        });
    }

    /**
     * The server toggles the collected state and returns the new state in "is_collected". The
     * popup row stays disabled while the request is running.
     */
    private void videoCollection(int position, EstoreShowModel estoreShowModel, View view, ImageView iv_collection, TextView tv_collection) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("video_id", estoreShowModel.getId());
        HttpManager.post("/api/courseact/app/video_collection/", jsonObject, act, new HttpManager.OnResponse<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                view.setEnabled(false);
            }

            @Override
            public Boolean analyseResult(String json) {
                JsonObject data = new JsonParser().parse(json).getAsJsonObject();
                if (data.has("is_collected")) {
                    return data.get("is_collected").getAsBoolean();
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean isCollection) {
                if (!isCollection) {
                    // A toast is shown only when the video ends up not collected. Both branches
                    // then post the same refresh events.
                    showToast(R.string.string_video_toast);
                    estoreShowModel.setIs_collected(false);
                    postEvent(new RefreshVideoListEvent(dataList.get(position), position));
                    if (!canGo2PersonHome) {
                        postEvent(new RefreshVideoPlayEvent(dataList.get(position)));
                    }
                } else {
                    estoreShowModel.setIs_collected(true);
                    postEvent(new RefreshVideoListEvent(dataList.get(position), position));
                    if (!canGo2PersonHome) {
                        postEvent(new RefreshVideoPlayEvent(dataList.get(position)));
                    }
                }
                // Updates the popup row from the model, matching the setup in showOperatePop.
                if (estoreShowModel.isIs_collected()) {
                    iv_collection.setImageResource(R.drawable.ic_tiktok_collected);
                    tv_collection.setText(R.string.string_collected);
                } else {
                    iv_collection.setImageResource(R.drawable.ic_tiktok_collection);
                    tv_collection.setText(R.string.string_collection);
                }
                postEvent(new RefreshAllDataEvent());

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.setEnabled(true);
            }

        });
    }

    /**
     * Builds the comment input sheet once. Its content sits inside the sheet's FrameLayout parent,
     * which is the view the keyboard listener moves.
     */
    private void initCommentInputDialog() {
        commentInputDialog = new BottomSheetDialog(this, R.style.commentReply);
        View commentView = getLayoutInflater().inflate(R.layout.player_comment_reply_dialog, null, false);
        commentInput = commentView.findViewById(R.id.comment_input);
        id_editor_detail_font_count = commentView.findViewById(R.id.id_editor_detail_font_count);
        tvCommit = commentView.findViewById(R.id.tv_commit_comment);
        commentInputDialog.setContentView(commentView);
        FrameLayout parent = (FrameLayout) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Any drag snaps the sheet back to collapsed, so the user can't drag it away.
                if (i == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        commentInputDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        SoftKeyBoardListener.setListener(act, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            //软键盘显示与隐藏的监听方法
            @Override
            public void keyBoardShow(int height) {
                // Lifts the sheet by the keyboard height so the input stays above the keyboard.
                parent.setTranslationY(-height);
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard hides, the sheet is cancelled and the parent's offset is reset
                // relative to its bottom edge.
                commentInputDialog.cancel();
                parent.setTranslationY(height - parent.getBottom());
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                commitComment(commentPosition, commentInput);
            }
        });
        // Keeps the input within the length limit enforced by getLimitSubstring.
        commentInput.addTextChangedListener(mInputTextWatcher1);
    }

    /**
     * onTextChanged stores the trimmed text, and afterTextChanged cuts it to the limit. Writing
     * the cut text back triggers the watcher again, but that text is already within the limit, so
     * no further write happens. Blank input sets the counter to 0.
     */
    private TextWatcher mInputTextWatcher1 = new TextWatcher() {
        private String temp;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            temp = s.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(temp)) {
                String cutStr = getLimitSubstring(temp);
                if (!TextUtils.isEmpty(cutStr)) {
                    // The text is rewritten only when it was cut. The rewrite uses the trimmed
                    // text, so surrounding spaces are dropped then, and the cursor moves to the
                    // end.
                    if (!cutStr.equals(temp)) {
                        commentInput.setText(cutStr);
                        commentInput.setSelection(cutStr.length());
                    }
                }
            } else {
                id_editor_detail_font_count.setText("0");
            }
        }
    };

    /**
     * Counts one per UTF-16 character and updates the counter as it goes. At i = 200 the count
     * reaches 201, so a 250-character string returns its first 200 characters and shows "200".
     * Strings of 200 characters or fewer come back unchanged.
     */
    private String getLimitSubstring(String s) {
        int count = 0;
        // every character counts as one toward the input limit
        int maxLen = 200;
        for (int i = 0, len = s.length(); i < len; i++) {
            String substring = s.substring(i, i + 1);
            try {
                int size = substring.getBytes("utf-8").length;
                count++;
                id_editor_detail_font_count.setText(count + "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (count > maxLen) {
                id_editor_detail_font_count.setText(maxLen + "");
                return s.substring(0, i);
            }
        }
        return s;
    }

    /**
     * Blank or whitespace-only input sends nothing. The comment is trimmed and attached to the
     * video at commentPosition, which the last comment click set.
     */
    private void commitComment(int commentPosition, EditText editText) {
        if (StringUtil.isEmpty(commentInput.getText().toString().trim())) {
            return;
        }
        showLoadDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("video_id", dataList.get(commentPosition).getId());
        jsonObject.addProperty("comment", commentInput.getText().toString().trim());
        HttpManager.post("/api/courseact/app/submit_video_commment/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String json) {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                String count;
                // Increments the local comment count by one and formats it the same way as likes,
                // so 10000 or more is shown as, for example, "1.2w".
                dataList.get(commentPosition).setComment_num(dataList.get(commentPosition).getComment_num() + 1);
                long lCount = dataList.get(commentPosition).getComment_num();
                if (lCount >= 10000) {
                    count = (new BigDecimal(lCount / 10000.0)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "w";
                } else {
                    count = dataList.get(commentPosition).getComment_num() + "";
                }
                ((TextView) commentView).setText(count);
                postEvent(new RefreshVideoListEvent(dataList.get(commentPosition), commentPosition));
                if (!canGo2PersonHome) {
                    postEvent(new RefreshVideoPlayEvent(dataList.get(commentPosition)));
                }
                // Reloads the open comment dialog, closes the sheet, clears the input and hides
                // the keyboard, in that order.
                commentDialog.refreshData();
                commentInputDialog.dismiss();
                if (commentInput != null) {
                    commentInput.setText("");
                }
                KeyBoardUtils.closeKeyboard(act, editText);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Closes the loading dialog opened before the request.
                cancelLoadDialog();
            }
        });
    }

    /**
     * Takes the first attached child of the pager and plays its player, with the ExoPlayer-based
     * media interface set before playback starts.
     */
    private void autoPlayVideo(final int position) {
        if (rvTiktok == null) {
            return;
        }
        if (rvTiktok.getChildAt(0) == null) {
            return;
        }
        JzvdStdTikTok player = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
        player.setMediaInterface(JZMediaExo.class);
        if (player != null) {
            player.startVideoAfterPreloading();
        }
    }

    /**
     * index must be a valid position in dataList. Success posts RefreshAllDataEvent so other
     * screens reload.
     */
    private void add2RecentBrowse(int index) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("video_id", dataList.get(index).getId());
        HttpManager.post("/api/courseact/app/browse_records/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String json) {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                postEvent(new RefreshAllDataEvent());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The counter view from the last comment click, updated by commitComment.
     */
    private View commentView;


    /**
     * Puts focus on the input before the sheet is shown.
     */
    public void showCommentInputDialog() {
        commentInput.requestFocus();
        commentInputDialog.show();
    }

    /**
     * Loads one page of comments for the item at commentPosition. The total count in the response
     * goes to the dialog through runOnUiThread, and the parsed array is returned as a list, or an
     * empty list when "data" is missing.
     */
    public void loadData(final int page, final CommentAdapter commentAdapter, final TwinklingRefreshLayout refreshLayout) {

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("video_id", dataList.get(commentPosition).getId() + "");
        params.put("page", page + "");
        HttpManager.get("/api/courseact/app/video_comment_list/", params, act, new HttpManager.OnResponse<List<CommentModel>>() {

            @Override
            public List<CommentModel> analyseResult(String json) {
                List<CommentModel> result = new ArrayList<>();
                JsonObject data = new JsonParser().parse(json).getAsJsonObject();
                if (data.has("count")) {
                    int count = data.get("count").getAsInt();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentDialog.setCount(count);
                        }
                    });
                }

                if (data.has("data")) {
                    CommentModel[] userInfos = JsonUtils.fromJson(data.get("data").getAsJsonArray(), CommentModel[].class);
                    result.addAll(Arrays.asList(userInfos));
                }

                return result;
            }

            @Override
            public void onSuccess(List<CommentModel> list) {
                // An empty first page shows the empty view. Empty later pages change nothing, and
                // a non-empty page is copied and handed to the dialog.
                if (list == null || list.size() == 0) {
                    if (page == 1) {
                        commentAdapter.setEmptyView(getEmptyView());
                    }
                } else {
                    ArrayList<CommentModel> datas = new ArrayList<>();
                    datas.addAll(list);
                    commentDialog.setData(datas);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Ends both the refresh and the load-more indicators whatever the outcome, so
                // neither spinner is left running.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

        });
    }

    /**
     * Inflates a new empty view, with no parent, on each call.
     */
    private View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.layout_empty_comment_show, null);
    }
}
