/*
 * Shows one gallery item, either an image or a video, with its story, date, tags and optional
 * voice note, and lets the user download, share, edit or delete it. The item arrives as a
 * parcelable extra, and updateUI fills every view from its source. Editing opens another screen
 * for a result; the item is then fetched again from the server, merged into the same object,
 * redrawn and handed back to the caller. Video plays in the VideoView, while the voice note uses a
 * separate MediaPlayer that initVoicePlayer rebuilds and prepares asynchronously, with
 * playerIsPrepare gating playback and the handler ticking elapsed seconds. Tapping the photo
 * slides the top menu, tags and bottom bar out of view or back in.
 */
package com.zenvetia.diibear.module.timetree;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PhotoListItem;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.AudioPlayImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apmem.tools.layouts.FlowLayout;

public class PhotoDetailActivity extends BaseActivity {

    /**
     * REQUEST_CODE_UPDATE tags the edit screen launch so that onActivityResult knows to reload.
     * RESULT_UPDATE and RESULT_DELETE are what this screen reports to its caller, and the update
     * result carries the refreshed item under "photoInfo".
     */
    public static final int REQUEST_CODE_UPDATE = 1;
    public static final int RESULT_UPDATE = 1;
    public static final int RESULT_DELETE = 2;
    @BindView(R.id.img_photo_detail)
    PhotoView imgPhotoDetail;
    @BindView(R.id.text_story)
    TextView textStory;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.flow_tags)
    FlowLayout flowTags;
    @BindView(R.id.linear_menu)
    LinearLayout linearMenu;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.rel_photo_detail_bottom)
    RelativeLayout relBottomMenu;
    @BindView(R.id.rel_play_video)
    RelativeLayout relPlayVideo;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_play_icon)
    AudioPlayImageView imgPlayIcon;
    @BindView(R.id.text_play_time)
    TextView textPlayTime;
    /**
     * Upper bound that updateUI applies to the tag flow layout's declared height.
     */
    @BindDimen(R.dimen.dp50)
    int tagLayoutMaxHeight;
    /**
     * Prefix for the toast shown when a download finishes, followed by the saved path.
     */
    @BindString(R.string.image_download)
    String toastDownload;

    /**
     * True while the menus are slid off screen. The photo tap listener flips it after starting
     * each animation, so hide and show always alternate.
     */
    private boolean menuHide = false;
    private int audioDuration = 0;
    /**
     * Whole seconds as text, taken from the voice time before any decimal point. It is shown
     * whenever the voice note is idle, prepared or paused.
     */
    private String audioLength = "0";
    /**
     * Set only by the VideoView prepared callback and needed before a tap can start the video.
     * playerIsPrepare plays the same role for the voice MediaPlayer.
     */
    private boolean prepare = false;
    /**
     * The item on screen; it is read from the intent and later updated in place by
     * reObtainPhotoDetail.
     */
    private PhotoListItem uploadPhoto;
    private MediaPlayer player;
    // Refreshes the elapsed audio time every 100 ms while playing
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Shows whole seconds, so a position of 2350 ms reads "2s". The message re-posts
            // itself, so the ticks continue until removeCallbacksAndMessages is called.
            textPlayTime.setText(player.getCurrentPosition() / 1000 + "s");
            sendEmptyMessageDelayed(0, 100);
        }
    };
    private boolean playerIsPrepare = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void onBindFinish() {
        // The item comes in under the "uploadPhoto" key, and updateUI runs only when it is
        // present.
        uploadPhoto = getIntent().getParcelableExtra("uploadPhoto");
        if (uploadPhoto != null) {
            updateUI();
        }
        // Each tap on the image runs the opposite of the current menu state.
        imgPhotoDetail.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (menuHide) {
                    showMenu();
                } else {
                    hideMenu();
                }
                menuHide = !menuHide;
            }
        });
        // initVoicePlayer returns at once when the item has no audio. Otherwise it releases any
        // player that updateUI already built and prepares a fresh one.
        initVoicePlayer();
    }

    private void updateUI() {
        PhotoListItem.Source source = uploadPhoto.getSource();

        // Media type 0 is handled as a still image. Any other value takes the video path, which
        // hides the PhotoView and the share button and shows the video area.
        if (source.getMediaType() == 0) {
            imgShare.setVisibility(View.VISIBLE);
            // The image loads only when the view has no drawable yet, so a redraw after editing
            // keeps the picture already shown.
            if (imgPhotoDetail.getDrawable() == null) {
                BitmapUtils.loadBitmapNoTrans(this, source.getQiniuKey(), imgPhotoDetail);
            }
        } else {
            imgPhotoDetail.setVisibility(View.GONE);
            relPlayVideo.setVisibility(View.VISIBLE);
            imgShare.setVisibility(View.GONE);
            initVideoView();
        }

        // An empty story or date leaves the previous text in place rather than clearing it.
        String story = source.getStory();
        if (!TextUtils.isEmpty(story)) {
            textStory.setText(story);
        }

        // The voice row is shown, and a player built, only when the item has an audio value.
        if (TextUtils.isEmpty(source.getAudio())) {
            rlVoice.setVisibility(View.GONE);
        } else {
            rlVoice.setVisibility(View.VISIBLE);
            initVoicePlayer();
        }

        String yearMonth = source.getYearMonth();
        if (!TextUtils.isEmpty(yearMonth)) {
            textDate.setText(yearMonth);
        }

        // Existing tags are cleared first, so repeated calls after an edit do not duplicate
        // labels.
        flowTags.removeAllViews();
        for (String tag : source.getTags()) {
            TextView label_view = ViewUtils.obtainTagView(act, tag);
            flowTags.addView(label_view);
        }

        String voiceTime = source.getVoiceTime();
        if (!TextUtils.isEmpty(voiceTime)) {
            // The fraction is cut off, not rounded: "12.6" becomes "12", and "8" stays "8".
            if (voiceTime.contains(".")) {
                audioLength = voiceTime.substring(0, voiceTime.indexOf("."));
            } else {
                audioLength = voiceTime;
            }
            textPlayTime.setText(audioLength + "s");
        }

        // Clamps the declared layout height to at most tagLayoutMaxHeight and requests a layout
        // pass so the change takes effect.
        int tagLayoutHeight = flowTags.getLayoutParams().height;
        flowTags.getLayoutParams().height = Math.min(tagLayoutMaxHeight, tagLayoutHeight);
        flowTags.requestLayout();

    }

    private void initVideoView() {
        // The play button stays hidden until onPrepared, which also removes the progress bar.
        imgPlay.setVisibility(View.GONE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progress.setVisibility(View.GONE);
                prepare = true;
                // Rewinding right after preparation makes the first start begin at the opening
                // frame.
                mp.seekTo(0);
                imgPlay.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the button returns to the centre with the play icon, and the video
                // rewinds so the next tap starts from the beginning.
                animStop();
                mp.seekTo(0);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                new AlertDialog.Builder(act)
                        .setMessage(R.string.txt_playvideo_failed)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .create()
                        .show();
                return true;
            }
        });
        // The qiniuKey value is passed straight to setVideoPath; the same value is the download
        // source in downloadPhoto and sharePhoto.
        videoView.setVideoPath(uploadPhoto.getSource().getQiniuKey());
    }


    /**
     * ButterKnife routes clicks on all of these views to this one method, which dispatches on the
     * view id.
     */
    @OnClick({R.id.img_back, R.id.img_delete, R.id.img_down, R.id.img_edit, R.id.img_play, R.id.img_share, R.id.rl_voice})
    void click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_down:
                downloadPhoto();
                break;
            case R.id.img_share:
                sharePhoto();
                break;
            case R.id.img_delete:
                deletePhoto();
                break;
            case R.id.img_edit:
                // Opens PhotoEditActivity with the item and REQUEST_CODE_UPDATE, so
                // onActivityResult reloads the item when the editor returns data.
                new IntentBuilder.Builder(act)
                        .target(PhotoEditActivity.class)
                        .addParam("uploadPhoto", uploadPhoto)
                        .requestCode(REQUEST_CODE_UPDATE)
                        .build()
                        .start();
                break;
            case R.id.img_play:
                // Pausing or starting the video also moves the button through animStop or
                // animStart. Before onPrepared a start tap does nothing.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    animStop();
                } else {
                    if (prepare) {
                        videoView.start();
                        animStart();
                    }
                }
                break;
            case R.id.rl_voice: {
                // A missing player, because there was no audio or the data source failed, is
                // rebuilt on tap, but this tap does not play. The user taps again once preparation
                // finishes.
                if (player == null) {
                    initVoicePlayer();
                    return;
                }
                if (!playerIsPrepare) {
                    PromptManager.showToast(R.string.audio_is_prepare);
                    return;
                }
                // A playing player is paused; an idle or paused one restarts from zero.
                playAudio(!player.isPlaying());
                break;
            }
        }
    }

    /**
     * Centres the button: x = (screen width − button width) / 2, so a 1080 px screen and a 120 px
     * button give 480.
     */
    private void animStop() {
        imgPlay.setImageResource(R.drawable.ic_play_voice);
        ObjectAnimator ox = ObjectAnimator.ofFloat(imgPlay, "x", (getResources().getDisplayMetrics().widthPixels - imgPlay.getWidth()) / 2);
        ObjectAnimator oy = ObjectAnimator.ofFloat(imgPlay, "y", (getResources().getDisplayMetrics().heightPixels - imgPlay.getHeight()) / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ox, oy);
        animatorSet.start();
    }

    /**
     * Moves the button to the bottom-right corner above the bottom bar. With the same numbers x is
     * 1080 − 120 = 960, and y is screen height minus button height minus bar height.
     */
    private void animStart() {
        imgPlay.setImageResource(R.drawable.ic_stop_play);
        ObjectAnimator ox = ObjectAnimator.ofFloat(imgPlay, "x", getResources().getDisplayMetrics().widthPixels - imgPlay.getWidth());
        ObjectAnimator oy = ObjectAnimator.ofFloat(imgPlay, "y", getResources().getDisplayMetrics().heightPixels - imgPlay.getHeight() - relBottomMenu.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ox, oy);
        animatorSet.start();
    }

    private void downloadPhoto() {
        boolean mExternalStorageAvailable;
        // Without mounted external storage the download returns silently, with no toast.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = true;
        } else {
            mExternalStorageAvailable = false;
        }
        if (!mExternalStorageAvailable) {
            return;
        }

        //保存的确切位置
        String qiniuKey = uploadPhoto.getSource().getQiniuKey();
        // The file name is everything after the last slash, so ".../a/pic.jpg" gives "pic.jpg". A
        // key with no slash is used whole, because lastIndexOf returns -1.
        String name = qiniuKey.substring(qiniuKey.lastIndexOf("/") + 1);
        PromptManager.showToast(R.string.downloading);
        showLoadDialog();
        HttpManager.download(qiniuKey, this, ConstantValues.DOWNLOAD_PATH, name, new HttpManager.DownloaderListener() {
            @Override
            public void update(long fileSize, long downLoadPercent, double speed, boolean done) {
                // cancelLoadDialog runs on every update call, so the dialog closes at the first
                // progress report.
                cancelLoadDialog();
                if (done) {
                    // Posting through the PhotoView runs the toast and the media store insert on
                    // the UI thread.
                    imgPhotoDetail.post(new Runnable() {
                        @Override
                        public void run() {
                            PromptManager.showToast(toastDownload + ConstantValues.IMAGE_DOWNLOAD_DIR + name);
                            File file = new File(ConstantValues.IMAGE_DOWNLOAD_DIR + name);
                            if (file.exists()) {
                                // A video is registered by inserting the row that
                                // getVideoContentValues builds. An image goes through insertImage
                                // with the file name as its title.
                                if (FileUtil.isVideo(file.getAbsolutePath())) {
                                    ContentResolver resolver = getContentResolver();
                                    ContentValues values = getVideoContentValues(act, file, System.currentTimeMillis());
                                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                } else {
                                    try {
                                        MediaStore.Images.Media.insertImage(act.getContentResolver(), file.getAbsolutePath(), name, null);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception ex) {
                cancelLoadDialog();
                PromptManager.showToast(R.string.toast_download_fail);
            }
        });

    }

    private void sharePhoto() {
        showLoadDialog();
        // Media type 1 is shared as a video file. The file is reused if it already exists in
        // IMAGE_DOWNLOAD_DIR and is downloaded there first otherwise.
        if (uploadPhoto.getSource().getMediaType() == 1) {
            String qiniuKey = uploadPhoto.getSource().getQiniuKey();
            String fileName = qiniuKey.substring(qiniuKey.lastIndexOf("/") + 1);
            File file = new File(ConstantValues.IMAGE_DOWNLOAD_DIR, fileName);
            if (file.exists()) {
                shareVideo(file);
            } else {
                HttpManager.download(qiniuKey, this, ConstantValues.IMAGE_DOWNLOAD_DIR, fileName, new HttpManager.DownloaderListener() {
                    @Override
                    public void update(long fileSize, long downLoadPercent, double speed, boolean done) {
                        // shareVideo dismisses the load dialog itself, so only the failure path
                        // closes it here.
                        if (done) {
                            shareVideo(new File(ConstantValues.IMAGE_DOWNLOAD_DIR, fileName));
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        cancelLoadDialog();
                        LogUtils.d(ex.getMessage());
                    }
                });
            }
        } else {
            // Images are fetched through Glide on a pool thread, because get() blocks. The bitmap
            // is requested at the stored width and height and saved as a JPEG named by the current
            // millisecond. The share intent is then built back on the UI thread through
            // imgShare.post.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    final PhotoListItem.Source source = uploadPhoto.getSource();
                    Bitmap bitmap;
                    try {
                        bitmap = Glide.with(act)
                                .asBitmap()
                                .load(source.getQiniuKey())
                                .into(source.getWidth(), source.getHeight())
                                .get();
                        String imageName = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveBitmap2File(bitmap, ConstantValues.IMAGE_SHARE_DIR, imageName);
                        imgShare.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    cancelLoadDialog();
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    // Before Android N a file Uri is passed. From N on, exposing a
                                    // file Uri to another app throws FileUriExposedException, so a
                                    // content Uri from the FileProvider with this authority is
                                    // used instead.
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT < Build.VERSION_CODES.N ?
                                            Uri.fromFile(new File(ConstantValues.IMAGE_SHARE_DIR, imageName)) :
                                            FileProvider.getUriForFile(act,
                                                    String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"),
                                                    new File(ConstantValues.IMAGE_SHARE_DIR, imageName)));
                                    // The story travels as the share text alongside the image.
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, source.getStory());
                                    Intent chooser = Intent.createChooser(shareIntent, "Share photo");
                                    act.startActivity(chooser);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("error");
                                }
                            }
                        });
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        imgShare.post(new Runnable() {
                            @Override
                            public void run() {
                                cancelLoadDialog();
                                showToast("error");
                            }
                        });
                    }
                }
            });
        }
    }

    private void shareVideo(File file) {
        cancelLoadDialog();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // Like the image path, uses a content Uri from the FileProvider from Android N on.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT < Build.VERSION_CODES.N ?
                Uri.fromFile(file) :
                FileProvider.getUriForFile(act,
                        String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"),
                        file));
        shareIntent.putExtra(Intent.EXTRA_TEXT, uploadPhoto.getSource().getStory());
        Intent chooser = Intent.createChooser(shareIntent, "Share video");
        act.startActivity(chooser);
    }

    private void deletePhoto() {
        // The item id is formatted into the delete path.
        String url = String.format("/api/parentgallery/delete/%1$s/", uploadPhoto.getId());
        showLoadDialog();
        HttpManager.delete(url, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String body) {
                // The response body is not used, so parsing yields null and onSuccess ignores its
                // argument.
                return null;
            }

            @Override
            public void onSuccess(String s) {
                // Only records the result; the screen closes in onCompleted, and only when
                // isSuccess() reports success.
                setResult(RESULT_DELETE);
            }

            @Override
            public void onCompleted() {
                // The dialog is dismissed whether the delete succeeded or failed.
                cancelLoadDialog();
                if (isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailed(int errorType, String errorMsg, String body) {
                PromptManager.showToast(R.string.delete_failed);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the editor returns any data for this request code, whatever the
        // resultCode.
        if (requestCode == REQUEST_CODE_UPDATE && data != null) {
            reObtainPhotoDetail();
        }
    }

    private void reObtainPhotoDetail() {
        showLoadDialog();
        // Fetches the item again by id and parses the body into a Source.
        HttpManager.get(String.format("/api/parentgallery/view/%1$s/", uploadPhoto.getId()), this, new HttpManager.OnResponse<PhotoListItem.Source>() {
            @Override
            public PhotoListItem.Source analyseResult(String body) {
                LogUtils.d(body);
                return JsonUtils.fromJson(body, PhotoListItem.Source.class);
            }

            @Override
            public void onSuccess(PhotoListItem.Source s) {
                // A null parse leaves the screen and the result untouched. Only the editable
                // fields are copied into the existing Source, so uploadPhoto keeps its id,
                // qiniuKey and media type. updateUI then redraws, and the item is returned as
                // RESULT_UPDATE.
                if (s == null) return;
                PhotoListItem.Source source = uploadPhoto.getSource();
                source.setStory(s.getStory());
                source.setChildrens(s.getChildrens());
                source.setTags(s.getTags());
                source.setAudio(s.getAudio());
                source.setHeight(s.getHeight());
                source.setWidth(s.getWidth());
                source.setYearMonth(s.getYearMonth());
                source.setCreateDate(s.getCreateDate());
                source.setVoiceTime(s.getVoiceTime());
                updateUI();
                Intent intent = new Intent();
                intent.putExtra("photoInfo", uploadPhoto);
                setResult(RESULT_UPDATE, intent);
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }
        });
    }

    private void hideMenu() {
        // The top menu moves above the screen by its own height plus the tag height, and the tags
        // move up by their own height.
        ObjectAnimator.ofFloat(linearMenu, "y", -(linearMenu.getHeight() + flowTags.getHeight())).start();
        ObjectAnimator.ofFloat(flowTags, "y", -flowTags.getHeight()).start();
        // The bottom bar moves relative to its current y, which is why hide and show must strictly
        // alternate, as menuHide ensures.
        ObjectAnimator.ofFloat(relBottomMenu, "y", relBottomMenu.getY() + relBottomMenu.getHeight()).start();
    }

    private void showMenu() {
        // The menu returns to the top edge, and the tags sit directly below it.
        ObjectAnimator.ofFloat(linearMenu, "y", 0).start();
        ObjectAnimator.ofFloat(flowTags, "y", linearMenu.getHeight()).start();
        ObjectAnimator.ofFloat(relBottomMenu, "y", relBottomMenu.getY() - relBottomMenu.getHeight()).start();
    }

    private void initVoicePlayer() {
        String audio = uploadPhoto.getSource().getAudio();
        // Returns without audio. Otherwise it stops the previous player's ticks and icon, releases
        // it, and clears the prepared flag before building the new player.
        if (TextUtils.isEmpty(audio)) return;
        if (player != null) {
            handler.removeCallbacksAndMessages(null);
            imgPlayIcon.stop();
            player.release();
        }
        playerIsPrepare = false;
        player = new MediaPlayer();
        try {
            // If setDataSource fails, the exception is logged and the player is dropped, so the
            // next voice tap tries again.
            player.setDataSource(audio);
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    // The displayed label still comes from audioLength, the item's voice time, not
                    // from the player's duration.
                    audioDuration = player.getDuration();
                    textPlayTime.setText(audioLength + "s");
                    playerIsPrepare = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                new AlertDialog.Builder(act)
                        .setMessage(R.string.txt_playvideo_failed)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .create()
                        .show();
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion stops the ticks and the icon, leaving the last shown second on the
                // label.
                handler.removeCallbacksAndMessages(null);
                imgPlayIcon.stop();
            }
        });
        // Preparation is asynchronous; playerIsPrepare becomes true only in onPrepared, and taps
        // before that get a toast.
        player.prepareAsync();
    }

    private void playAudio(boolean play) {
        if (play) {
            // A paused voice note is not resumed; playback always starts over from zero.
            player.seekTo(0);
            player.start();
            // The first tick runs immediately, and the handler repeats it every 100 ms.
            handler.sendEmptyMessage(0);
            imgPlayIcon.start();
        } else {
            player.pause();
            handler.removeCallbacksAndMessages(null);
            // Pausing resets the label to the full length instead of the elapsed time.
            textPlayTime.setText(audioLength + "s");
            imgPlayIcon.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the voice player and removes pending ticks, so the handler no longer
        // touches the views after the screen is gone.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fills media store columns by their raw names. All three timestamps get the passed time,
     * which the caller gives in milliseconds. "_data" holds the absolute path, "_size" the file
     * length in bytes, and the MIME type is fixed at "video/3gp" whatever the file is.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/3gp");
        values.put("datetaken", time);
        values.put("date_modified", time);
        values.put("date_added", time);
        values.put("_data", file.getAbsolutePath());
        values.put("_size", file.length());
        return values;
    }
}
