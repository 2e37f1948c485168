/*
 * Shows a list of short videos as a full-screen vertical pager that opens at a given item, starts
 * the player on the page in view and records each page viewed on the server. The list and start
 * position come from the launching intent and are kept in dataList, index and mCurrentPosition.
 * Adapter callbacks lead to liking, the comment sheet, the author page and a bottom popup with
 * download, delete and collect actions. Each action posts through HttpManager and, on success,
 * changes dataList in place, updates the tapped view and posts EventBus events so other screens
 * reload. The comment dialog calls back into loadData and showCommentInputDialog, and both of them
 * use commentPosition.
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
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowVideoPlayActivity extends BaseActivity {

    /**
     * 底部弹出框
     */
    private BottomSheetDialog commentInputDialog;
    private EditText commentInput; //评论输入框
    private TextView id_editor_detail_font_count; //当前已输入的字数
    private TextView tvCommit; //提交评论
    /**
     * Index in dataList of the video whose comment dialog was opened last. loadData and
     * commitComment run later from dialog callbacks and read it, so onCommentItemClick must set it
     * before the dialog shows.
     */
    private int commentPosition = 0;
    private CommentDialog commentDialog;
    private FragmentManager childFragmentManager;

    private RecyclerView rvTiktok; //列表
    private TikTokRecyclerViewAdapter mAdapter; //列表适配器
    private ViewPagerLayoutManager mViewPagerLayoutManager; //布局管理器
    private Dialog downloadDialog;
    private BGAProgressBar pb;
    private LinearLayout linear_finish;
    private ImageView ivReturn;
    /**
     * Starts at -1 and is set to the intent's index in onBindFinish. onPageSelected compares
     * against it to avoid replaying the same page, and onPageRelease releases players only when
     * the page leaving equals it.
     */
    private int mCurrentPosition = -1; //当前播放视频的位置
    /**
     * The position that delete and un-collect remove from dataList. onPageSelected keeps it equal
     * to the selected page, and after a removal it is clamped to the last remaining item.
     */
    private int index = 0; //当前跳转的视频位置
    private ArrayList<EstoreShowModel> dataList = new ArrayList<>();
    private PopupWindow popupWindow;
    private boolean canGo2PersonHome = true; //是否允许当前界面跳转到新界面
    /**
     * Read from the intent with a default of false. When true, un-collecting a video also removes
     * it from this pager.
     */
    private boolean isFromCollection = false;

    /**
     * Caps the comment input at 200 characters. onTextChanged stores the trimmed text, and
     * afterTextChanged truncates it through getLimitSubstring, which also updates the counter
     * view.
     */
    private TextWatcher mInputTextWatcher1 = new TextWatcher() {
        private String temp;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence.toString().trim();
        }


        @Override
        public void afterTextChanged(Editable editable) {
            // Empty or whitespace-only input resets the counter to 0. For other input the counter
            // is written inside getLimitSubstring.
            if (!TextUtils.isEmpty(temp)) {
                /** 得到当前的字符串 */
                String str33 = getLimitSubstring(temp);
                // The text is rewritten only when truncation actually shortened it. setText fires
                // this watcher again, but on that second pass the limited string equals temp, so
                // the recursion stops after one round.
                if (!TextUtils.isEmpty(str33) && !str33.equals(temp)) {
                    commentInput.setText(str33);
                    /** 设置新的光标所在位置 */
                    commentInput.setSelection(str33.length());
                }
            } else {
                id_editor_detail_font_count.setText("0");
            }
        }
    };

    /**
     * Only used to post work from the download thread back onto the main thread.
     */
    @BindView(R.id.rl_photo_main)
    RelativeLayout rlPhotoMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so both window calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        Intent intent = getIntent();
        // Expects the extras "list" (parcelable EstoreShowModel items), "index" and
        // "canGo2PersonHome". "isFromCollection" falls back to false when absent.
        dataList.addAll(intent.getExtras().getParcelableArrayList("list"));
        index = intent.getExtras().getInt("index");
        canGo2PersonHome = intent.getExtras().getBoolean("canGo2PersonHome");
        isFromCollection = intent.getExtras().getBoolean("isFromCollection",false);
        rvTiktok = (RecyclerView) findViewById(R.id.rv_tiktok);
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        //初始化并设置适配器
        mAdapter = new TikTokRecyclerViewAdapter(this, dataList, canGo2PersonHome);
        //设置布局管理器
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        // The pager jumps to the start item before the page listener is attached. mCurrentPosition
        // is set to the same value, so onPageSelected for that page returns early and no second
        // browse record is posted.
        rvTiktok.scrollToPosition(index);
        mCurrentPosition = index;
        //添加到记录
        add2RecentBrowse(mCurrentPosition);
        childFragmentManager = act.getSupportFragmentManager();
        //初始化评论回复框
        initCommentInputDialog();
        //设置监听器
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // A player is released only when the page being released is the one marked
                // current, so releasing a neighbouring page does not stop the visible video.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The list is rebound on every selection, before the same-page check, so it is
                // refreshed even when the position has not changed.
                mAdapter.notifyDataSetChanged();
                // Reselecting the current page neither restarts playback nor logs another browse
                // record.
                if (mCurrentPosition == position) return;
                //播放视频
                mCurrentPosition = position;
                index = position;
                autoPlayVideo(position);
                //添加到我的最近浏览记录
                add2RecentBrowse(position);
            }
        });
        //设置播放器切换监听
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A cell leaving the window releases playback only if its data source holds the
                // URL of the global current player.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player that is in fullscreen keeps playing even when its list cell is
                    // detached.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        //设置点赞监听
        mAdapter.setOnChildViewClickListener(new TikTokRecyclerViewAdapter.OnChildViewClickListener() {
            @Override
            public void onLikeItemClick(View view, int position) { //点赞
                // Sends 1 to like a video that is not liked yet and 0 to cancel an existing like.
                int cancel = dataList.get(position).isLike_ornot() ? 0 : 1;
                likeOrCancelLike(cancel, position, view);
            }

            @Override
            public void onCommentItemClick(View view, int position) { //评论
                // Both the position and the counter view are kept, because commitComment later
                // updates this video's comment count and this view's text.
                commentPosition = position;
                //调用评论dialog
                commentView = view;
                commentDialog = new CommentDialog(ShowVideoPlayActivity.this, dataList.get(position).getComment_num());
                commentDialog.show(childFragmentManager, "");
            }

            @Override
            public void onAvatarClick(View view, int position) { //头像
                // Opens the author page for this item; go2InfoActivity passes only the user id.
                go2InfoActivity(dataList.get(position));
            }

            @Override
            public void onMoreClick(View view, int position) {
                showOperatePop(position, dataList.get(position));
            }
        });

        //返回
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Jzvd.releaseAllVideos();
                finish();
            }
        });
    }

    /**
     * 弹出popupWindow
     */
    private void showOperatePop(int position, EstoreShowModel model) {
        //获取popupview
        View popView = LayoutInflater.from(act).inflate(R.layout.layout_pop_tiktok, null);
        //实例化popupWindow
        popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        LinearLayout llDownload = popView.findViewById(R.id.ll_tiktok_download);
        LinearLayout llDelete = popView.findViewById(R.id.ll_tiktok_delete);
        LinearLayout llCollection = popView.findViewById(R.id.ll_tiktok_collection);

        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        TextView tvCollection = popView.findViewById(R.id.tv_collection);

        ImageView ivCollection = popView.findViewById(R.id.iv_collection);


        // The delete row is shown only for the user's own videos.
        if (model.isIs_myvideo()) { //如果是自己的视频，就显示删除
            llDelete.setVisibility(View.VISIBLE);
        } else {
            llDelete.setVisibility(View.GONE);
        }
        // The icon and text start from the model's collected flag; videoCollection flips them in
        // place after the server answers.
        if (model.isIs_collected()) {//如果已收藏
            ivCollection.setImageResource(R.drawable.ic_tiktok_collected);
            tvCollection.setText(R.string.string_collected);
        } else {  //如果尚未收藏
            ivCollection.setImageResource(R.drawable.ic_tiktok_collection);
            tvCollection.setText(R.string.string_collection);
        }


        //下载功能
        llDownload.setOnClickListener(view -> {
            popupWindow.dismiss();
            downloadVideo(model);
        });

        //删除功能
        llDelete.setOnClickListener(view -> {
            popupWindow.dismiss();
            showDeleteDialog(model);
        });
        //收藏
        llCollection.setOnClickListener(view -> {
            // Collecting does not dismiss the popup, so its icon and label can change in place
            // when the request returns.
            videoCollection(position, model, llCollection, ivCollection, tvCollection);
        });

        //取消按钮
        tvCancel.setOnClickListener(view -> {
            popupWindow.dismiss();
        });

        popupWindow.setTouchable(true);
        //设置点击事件监听
        popupWindow.setTouchInterceptor((view, motionEvent) -> {
            // Any touch outside the popup's bounds closes it.
            if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
            }
            return false;
            // 这里如果返回true的话，touch事件将被拦截
            // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
        });
        // Focusable, outside-touchable and a background drawable together let a tap outside
        // dismiss the popup.
        popupWindow.setFocusable(true);
        //点击外部popupWindow消失
        popupWindow.setOutsideTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_tiktok));
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(() -> {

        });
    }

    /**
     * Builds the progress dialog once and then reuses it. Each call resets it to the progress
     * state, because a finished download leaves the finish panel showing. The dialog cannot be
     * cancelled by the user and only closes in code.
     */
    private void showDownloadProgress() {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.LoadingDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_download_progress, null);
            pb = view.findViewById(R.id.pb);
            linear_finish = view.findViewById(R.id.linear_finish);
            downloadDialog.setContentView(view);
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        //重新显示进度条
        if (pb != null && linear_finish != null) {
            pb.setVisibility(View.VISIBLE);
            linear_finish.setVisibility(View.GONE);
        }
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    private void downloadVideo(EstoreShowModel model) {

        String downloadUrl = model.getVideo_url();
        downloadUrl.substring(downloadUrl.lastIndexOf("."));
        String dir = ConstantValues.DOWNLOAD_PATH;
        // The local name is the video id followed by the last URL path segment. For example, id 42
        // with a URL ending in "/clip.mp4" gives "42clip.mp4". It is then joined directly to dir
        // when the file is checked, so dir is expected to end with a separator.
        String fileName = model.getId() + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        showDownloadProgress();
        // The download runs on ThreadPool rather than the main thread. pb is handed to the
        // downloader together with the URL, directory and file name.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader.downLoadWithBGAProgressBar(downloadUrl, dir, fileName, pb, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(File downloadedFile) {
                            // All UI work after completion is posted through rlPhotoMain so that
                            // it runs on the main thread.
                            rlPhotoMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pb != null && linear_finish != null) {
                                        pb.setVisibility(View.GONE);
                                        linear_finish.setVisibility(View.VISIBLE);
                                    }
                                    // This Handler is created inside a runnable posted to the main
                                    // thread, so it uses the main looper. The finish panel stays
                                    // visible for 2000 ms before the dialog closes.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadDialog.dismiss();
                                        }
                                    }, 2000L);

                                    //下载完成通知系统刷新
                                    //通知系统刷新文件
                                    File file = new File(dir + fileName);
                                    // Video files get a row in MediaStore.Video built by
                                    // getVideoContentValues, and other files go through
                                    // MediaStore.Images.insertImage. In both cases a media-scanner
                                    // broadcast is then sent for the file's URI.
                                    if (file.exists()) {
                                        if (FileUtil.isVideo(file.getAbsolutePath())) {
                                            ContentResolver mContentResolver = getContentResolver();
                                            //通知图库更新
                                            ContentValues mContentValues =
                                                    getVideoContentValues(act, file, System.currentTimeMillis());
                                            mContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mContentValues);
                                        } else {
                                            try {
                                                MediaStore.Images.Media.insertImage(act.getContentResolver(),
                                                        file.getAbsolutePath(), fileName, null);
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        //通知相册更新
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.parse("file://" + file.getAbsolutePath()));
                                        sendBroadcast(intent);
                                    }
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    // On an IOException from the download, the dialog is closed and a failure
                    // toast is shown, both on the main thread.
                    rlPhotoMain.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            PromptManager.showToast(R.string.toast_download_fail);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a MediaStore video row for the file. The title and display name both come from the
     * file name, the MIME type is fixed to "video/3gp", and the taken, modified and added dates
     * all get the same time value. DATA holds the absolute path and SIZE the length in bytes.
     */
    public static ContentValues getVideoContentValues(Context context, File file,
                                                      long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE,file.length());
        return values;
    }

    private void showDeleteDialog(EstoreShowModel estoreShowModel) {
        // The negative button has no listener and only closes the dialog. The positive button
        // dismisses the dialog and then starts the delete request.
        new DeleteDialog.Builder(act).setMessage(R.string.string_video_delete_hint).setNegativeButton(R.string.string_video_cancel, null).
                setPositiveButton(R.string.string_video_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        deleteVideo(estoreShowModel);
                    }
                }).create().show();
    }

    /**
     * 删除视频
     *
     * @param estoreShowModel
     */
    private void deleteVideo(EstoreShowModel estoreShowModel) {
        JsonObject jsonObject = new JsonObject();
        // The loading dialog shown here is closed in onCompleted.
        showLoadDialog();
        jsonObject.addProperty("video_id", estoreShowModel.getId());
        HttpManager.post("/api/courseact/app/delete_video/", jsonObject, act, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String s) {
                // A missing "status" field stays at 0 and counts as failure; only a status of 1 is
                // treated as success.
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                Integer result = 0;
                if (jsonObject.has("status")) {
                    result = jsonObject.get("status").getAsInt();
                }
                return result;
            }

            @Override
            public void onSuccess(Integer integer) {
                if (integer.equals(1)) {
                    showToast(R.string.string_video_delete_success);
                    // On success the item at index, the current page, is removed, and the position
                    // is clamped afterwards. For example, deleting index 4 of 5 leaves 4 items,
                    // and 4 is not greater than 4, so index becomes 3. Deleting index 2 of 5 keeps
                    // index 2, which now holds the next video. If no items remain, the screen
                    // finishes.
                    dataList.remove(index);
                    mAdapter.setList(dataList);
                    mAdapter.notifyDataSetChanged();
                    if (dataList.size()>0){
                        if (dataList.size()>index){
                            rvTiktok.scrollToPosition(index);
                        }else {
                            index = dataList.size()-1;
                            rvTiktok.scrollToPosition(index);
                        }
                        //添加到我的最近浏览记录
                        add2RecentBrowse(index);
                    }else {//如果数据为空，退出当前界面
                        finish();
                    }
                } else {
                    showToast(R.string.string_video_delete_failed);
                }
                //通知刷新数据
                postEvent(new RefreshAllDataEvent());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * 跳转到作者主页
     *
     * @param estoreShowModel
     */
    private void go2InfoActivity(EstoreShowModel estoreShowModel) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", estoreShowModel.getUser_id());
        openActivity(PersonShowInfoActivity.class, bundle);
    }

    /**
     * 点赞
     *
     * @param cancel   1代表点赞，0代表取消
     * @param position 位置
     * @param view     布局
     */
    private void likeOrCancelLike(int cancel, int position, View view) {
        // view is the like counter TextView of the tapped cell. It is disabled in onStart and
        // re-enabled in onCompleted, so repeated taps cannot send overlapping requests.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("like_ornot", cancel);
        jsonObject.addProperty("video_id", dataList.get(position).getId());
        HttpManager.post("/api/courseact/app/video_like/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                view.setEnabled(false);
            }

            @Override
            public Object analyseResult(String s) {
                // The response body is ignored. Success alone changes the local like flag and
                // moves the count by one.
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                if (cancel == 0) {
                    dataList.get(position).setLike_ornot(false);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num() - 1);
                } else {
                    dataList.get(position).setLike_ornot(true);
                    dataList.get(position).setLike_num(dataList.get(position).getLike_num() + 1);
                }
                String s;
                // Counts of 10000 or more are shown in units of ten thousand, rounded HALF_UP to
                // one decimal with a "w" suffix. For example, 12345 becomes 1.2345 and is shown as
                // "1.2w", and 10000 is shown as "1.0w". Smaller counts are shown as they are, such
                // as "9999".
                if (dataList.get(position).getLike_num() >= 10000) {
                    s = new BigDecimal((double) dataList.get(position).getLike_num() / 10000).setScale(1, RoundingMode.HALF_UP).doubleValue() + "w";
                } else {
                    s = dataList.get(position).getLike_num() + "";
                }
                ((TextView) view).setText(s);

                //如果当前点赞
                if (dataList.get(position).isLike_ornot()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_like_show);
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.tiktok_star_normal);
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                //通知平台列表更新数据
                postEvent(new RefreshVideoListEvent(dataList.get(position), position));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.setEnabled(true);
            }
        });
    }

    /**
     * The comment counter TextView of the video being commented on. It is set in
     * onCommentItemClick and cast to TextView in commitComment.
     */
    private View commentView;

    private void videoCollection(int position, EstoreShowModel estoreShowModel, View view, ImageView ivCollection, TextView tvCollection) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("video_id", estoreShowModel.getId());
        // The request carries only the video id. The new state comes back in "is_collected", so
        // the server decides whether this call collects or un-collects.
        HttpManager.post("/api/courseact/app/video_collection/", jsonObject, act, new HttpManager.OnResponse<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                view.setEnabled(false);
            }

            @Override
            public Boolean analyseResult(String s) {
                JsonObject jsonObject1 = new JsonParser().parse(s).getAsJsonObject();
                // Stays null when "is_collected" is missing, and onSuccess then leaves the model,
                // the UI and the events untouched.
                Boolean result = null;
                if (jsonObject1.has("is_collected")) {
                    result = jsonObject1.get("is_collected").getAsBoolean();
                }
                return result;
            }

            @Override
            public void onSuccess(Boolean integer) {
                if (null == integer) {

                } else {
                    if (!integer) {
                        showToast(R.string.string_video_toast);
                        estoreShowModel.setIs_collected(false);
                        // When the pager was opened from the collection list, an un-collected
                        // video leaves the pager. The popup is dismissed first, then the item at
                        // index is removed with the same clamping and finish-on-empty rules as
                        // deleteVideo.
                        if (isFromCollection){
                            if (popupWindow!=null){
                                popupWindow.dismiss();
                            }
                            dataList.remove(index);
                            mAdapter.setList(dataList);
                            mAdapter.notifyDataSetChanged();
                            if (dataList.size()>0){
                                if (dataList.size()>index){
                                    rvTiktok.scrollToPosition(index);
                                }else {
                                    index = dataList.size()-1;
                                    rvTiktok.scrollToPosition(index);
                                }
                                //添加到我的最近浏览记录
                                add2RecentBrowse(index);
                            }else {//如果数据为空，退出当前界面
                                finish();
                            }
                        }
                    } else {
                        estoreShowModel.setIs_collected(true);
                    }

                    // The icon and label are read back from the model, so they show the state the
                    // server returned.
                    if (estoreShowModel.isIs_collected()) {
                        ivCollection.setImageResource(R.drawable.ic_tiktok_collected);
                        tvCollection.setText(R.string.string_collected);
                    } else {
                        ivCollection.setImageResource(R.drawable.ic_tiktok_collection);
                        tvCollection.setText(R.string.string_collection);
                    }
                    //通知刷新数据
                    postEvent(new RefreshAllDataEvent());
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
     * 初始化评论回复框
     */
    private void initCommentInputDialog() {
        // The comment input sheet is built once and only shown or hidden afterwards.
        commentInputDialog = new BottomSheetDialog(this, R.style.commentReply);
        View commentView = getLayoutInflater().inflate(R.layout.player_comment_reply_dialog, null, false);
        commentInput = commentView.findViewById(R.id.comment_input);
        id_editor_detail_font_count = commentView.findViewById(R.id.id_editor_detail_font_count);
        tvCommit = commentView.findViewById(R.id.tv_commit_comment);
        commentInputDialog.setContentView(commentView);
        // BottomSheetDialog wraps the content in a FrameLayout. BottomSheetBehavior.from needs
        // that wrapper, and the keyboard listener moves it as well.
        FrameLayout parent = (FrameLayout) commentView.getParent();
        final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(parent);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Any drag is forced back to COLLAPSED, so the user cannot drag the sheet away.
                if (i == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        //设置取消监听
        commentInputDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        //设置软键盘监听
        SoftKeyBoardListener.setListener(act, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // When the keyboard opens, the sheet is moved up by the keyboard height so the
                // input stays above it.
                parent.setTranslationY(-height);
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard also cancels the input sheet, so closing the keyboard closes
                // the comment box.
                commentInputDialog.cancel();
                // 这里调整高度
                parent.setTranslationY(height - parent.getBottom());
            }
        });
        //提交评论
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发表评论
                commitComment(commentPosition, commentInput);
            }
        });
        // Registered last, after commentInput and the counter view have both been found, since the
        // watcher writes to both.
        commentInput.addTextChangedListener(mInputTextWatcher1);
    }

    /**
     * Counts one per UTF-16 unit, whatever its UTF-8 byte length, and writes the running count to
     * the counter view. Once the count passes 200, it returns the first 200 units. For example,
     * 250 characters reach a count of 201 at i = 200, so the method returns substring(0, 200) and
     * the counter shows "200".
     */
    private String getLimitSubstring(String str) {
        int length = str.length();
        int count = 0;
        int next;
        for (int i = 0; i < length; i = next) {
            next = i + 1;
            String single = str.substring(i, next);
            try {
                single.getBytes("utf-8");
                ++count;
                id_editor_detail_font_count.setText("" + count);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            /** 超过200个字符时截取 */
            if (count > 200) {
                id_editor_detail_font_count.setText("200");
                return str.substring(0, i);
            }
        }
        return str;
    }

    /**
     * 提交评论
     */
    private void commitComment(int position, EditText editText) {
        // Blank input returns before the loading dialog is shown or any request is sent.
        String comment = commentInput.getText().toString().trim();
        if (StringUtil.isEmpty(comment)) {
            return;
        }
        showLoadDialog();
        JsonObject jsonObject = new JsonObject();
        // position is commentPosition, the video whose comment dialog is open.
        jsonObject.addProperty("video_id", dataList.get(position).getId());
        jsonObject.addProperty("comment", commentInput.getText().toString().trim());
        HttpManager.post("/api/courseact/app/submit_video_commment/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // The comment count is increased locally by one and formatted with the same
                // ten-thousand "w" rule as likes before it is written to commentView.
                dataList.get(position).setComment_num(dataList.get(position).getComment_num() + 1);
                String s;
                if (dataList.get(position).getComment_num() >= 10000) {
                    s = new BigDecimal((double) dataList.get(position).getComment_num() / 10000).setScale(1, RoundingMode.HALF_UP).doubleValue() + "w";
                } else {
                    s = dataList.get(position).getComment_num() + "";
                }
                ((TextView) commentView).setText(s);
                //通知列表刷新数据
                postEvent(new RefreshVideoListEvent(dataList.get(position), position));
                //刷新评论列表
                commentDialog.refreshData();
                // After a successful post the sheet is closed, the input cleared and the keyboard
                // hidden, so the next comment starts empty.
                commentInputDialog.dismiss();
                if (commentInput != null) {
                    commentInput.setText("");
                }
                KeyBoardUtils.closeKeyboard(act, editText);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * 自动播放视频，因为这里有预加载的原因，所以切换到下一个视频直接播放是不需要加载的。
     */
    private void autoPlayVideo(int position) {
        // Does nothing when the recycler is not ready or has no children yet. The ExoPlayer media
        // interface is set before preloaded playback starts.
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
            jzvdStd.setMediaInterface(JZMediaExo.class);
            if (jzvdStd != null) {
                jzvdStd.startVideoAfterPreloading();
            }
        }
    }

    /**
     * 加入到我的浏览记录中
     */
    private void add2RecentBrowse(int position) {
        // Posts a browse record for the item. It is called on open, on each new page and after a
        // removal, and each success posts RefreshAllDataEvent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("video_id", dataList.get(position).getId());
        HttpManager.post("/api/courseact/app/browse_records/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                //通知刷新数据
                postEvent(new RefreshAllDataEvent());
            }

        });
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released whenever the activity pauses, so playback stops when the screen
        // leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button simply finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showCommentInputDialog() {
        // The input gets focus before the sheet shows.
        commentInput.requestFocus();
        commentInputDialog.show();
    }

    /**
     * Loads one page of comments for dataList[commentPosition], with the page number sent as a
     * string.
     */
    public void loadData(int page, CommentAdapter commentAdapter, TwinklingRefreshLayout refreshLayout) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("video_id", "" + dataList.get(commentPosition).getId());
        map.put("page", "" + page);
        HttpManager.get("/api/courseact/app/video_comment_list/", map, act, new HttpManager.OnResponse<List<CommentModel>>() {
            @Override
            public List<CommentModel> analyseResult(String s) {
                List<CommentModel> list = new ArrayList<>();
                //获取评论列表
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                // "count" updates the comment dialog's title. It is posted with runOnUiThread
                // because that dialog is a view-owning object touched from inside response
                // parsing.
                if (jsonObject.has("count")) {
                    int count = jsonObject.get("count").getAsInt();
                    //更新dialog 标题
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentDialog.setCount(count);
                        }
                    });
                }
                if (jsonObject.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), CommentModel[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<CommentModel> list) {
                // An empty first page shows the empty-comment view; an empty later page changes
                // nothing. A non-empty page is copied into a new ArrayList and passed to
                // commentDialog.setData.
                if (list == null || list.size() == 0) {
                    if (page == 1) { //当等于0的时候，而且是第一页
                        commentAdapter.setEmptyView(getEmptyView());
                    }
                } else {
                    ArrayList<CommentModel> arrayList = new ArrayList<>();
                    arrayList.addAll(list);
                    commentDialog.setData(arrayList);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both finish calls run, so whichever of refresh or load-more started this request
                // is ended.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.layout_empty_comment_show, null);
    }


    /**
     * Runs on the main thread and finds the first item with the same id as the event's model. It
     * copies the like count, comment count, like flag and collected flag from the event, then
     * rebinds the list. An event whose id matches no item is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVideoPlayEvent refreshVideoPlayEvent) {
        EstoreShowModel estoreShowModel = null;
        for (int i = 0; i < dataList.size(); i++) {
            if (refreshVideoPlayEvent.getResult().getId() == dataList.get(i).getId()) {
                estoreShowModel = dataList.get(i);
                break;
            }
        }
        if (estoreShowModel != null) {
            estoreShowModel.setLike_num(refreshVideoPlayEvent.getResult().getLike_num());
            estoreShowModel.setComment_num(refreshVideoPlayEvent.getResult().getComment_num());
            estoreShowModel.setLike_ornot(refreshVideoPlayEvent.getResult().isLike_ornot());
            estoreShowModel.setIs_collected(refreshVideoPlayEvent.getResult().isIs_collected());
            mAdapter.notifyDataSetChanged();
        }
    }
}
