/*
 * Shows the message thread for the currently selected child and lets the user send text, camera
 * photos, picked images and hold-to-record voice clips, and play, open, save, copy or recall
 * messages. Fetches go through HttpManager into messageList, which the adapter renders directly;
 * mLoadDataType picks whether a response replaces the list, adds earlier messages or appends newer
 * ones, and mBeforeId/mAfterId, taken from the list's ends after each fetch, bound the next page.
 * An attachment is sent in two steps, a token request and then a form upload of the local file,
 * followed by a fetch of newer messages to show it. A broadcast with ACTION_GET_NEW_MESSAGE also
 * starts that fetch. Recording state (recorder, startTime, recording, triggerTimeLimit, audioPath)
 * is shared by the touch handler, the recorder's info listener and two Handler loops that draw the
 * volume level and the countdown.
 */
package com.zenvetia.diibear.module.message;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Message;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.CommBookAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.CompressImage;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SdCardUtils;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.PlayVoiceAnim;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.VoiceLevelView;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 沟通本页面
 */
public class CommBookActivity extends BaseActivity {

    /**
     * Action this screen registers for in onBindFinish; each matching broadcast starts a fetch of
     * messages newer than mAfterId.
     */
    public static final String ACTION_GET_NEW_MESSAGE = "com.zenvetia.diibear.getNewMessage";

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.vlv_record)
    VoiceLevelView vlvRecord;
    @BindView(R.id.text_record_hint)
    TextView textRecordHint;
    @BindView(R.id.rl_slide_cancel)
    RelativeLayout rlSlideCancel;
    @BindView(R.id.rl_record_hint)
    RelativeLayout rlRecordHint;
    @BindView(R.id.rl_message_too_short)
    RelativeLayout rlMessageTooShort;

    /**
     * The dp640 and dp360 sizes in pixels, used only as the h and w values of the resize query
     * added to an image URL when it is opened full-screen.
     */
    @BindDimen(R.dimen.dp640)
    int height;
    @BindDimen(R.dimen.dp360)
    int width;
    /**
     * Tint applied to the spinner in the full-screen image popup.
     */
    @BindColor(R.color.title_bg_color)
    int baseColor;

    //消息记录
    @BindView(R.id.lv_comm_book)
    XRecyclerView rvMessage;
    //最顶部进度
    @BindView(R.id.rl_view_history)
    RelativeLayout mViewHistoryRL;
    //最顶部文字
    @BindView(R.id.tv_view_history)
    TextView mViewHistoryTV;
    //最顶部进度条
    @BindView(R.id.pb_view_history)
    ProgressBar mViewHistoryPB;
    //软键盘/语音状态切换
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    //编辑消息框
    @BindView(R.id.edit_msg)
    EditText editMsg;
    //语音输入
    @BindView(R.id.text_press_speak)
    TextView textPressSpeak;
    //选择照片
    @BindView(R.id.img_pick_photo)
    ImageView imgPickPhoto;
    /**
     * afterTextChanged switches this box between emptyWidth and normalWidth, which makes room for
     * the send button while there is text.
     */
    @BindView(R.id.rl_input_inner)
    RelativeLayout rlInputInner;
    //发送消息
    @BindView(R.id.text_send)
    TextView textSend;

    /**
     * Renders messageList itself rather than a copy, so every change to the list is followed by a
     * notify call on it.
     */
    private CommBookAdapter messageAdapter;
    @BindDimen(R.dimen.dp275)
    int emptyWidth;
    @BindDimen(R.dimen.dp258)
    int normalWidth;
    /**
     * Hand-off for the one attachment being sent: set by the picker result, the camera launch or a
     * finished recording, then read by sendAttachment (the name sent as content) and uploadFile
     * (the local file posted).
     */
    private String fileName, filePath;
    //消息列表
    private ArrayList<Message> messageList = new ArrayList<>();

    /**
     * Message ids of the first and last entries of messageList, refreshed in onCompleted of each
     * fetch; -1 means nothing is loaded yet and such a value is left out of the request.
     */
    private long mBeforeId = -1;
    private long mAfterId = -1;
    //本次拉取消息更新标志
    private boolean getMsg = false;
    /**
     * First load, or reload after a child switch: the response replaces the whole list and no ids
     * are sent.
     */
    private static final int LOAD_DATA_TYPE_INIT = 1;
    //向前拉取更多消息标志
    private static final int LOAD_DATA_TYPE_HISTORY = 2;
    //拉取新消息标志
    private static final int LOAD_DATA_TYPE_NEW = 3;
    /**
     * Set just before each getDataFromServer() call and read again in onSuccess, so it decides
     * both which id is sent and how the results are merged; whatever value is in force when the
     * response arrives is the one applied.
     */
    private int mLoadDataType = LOAD_DATA_TYPE_INIT;

    /**
     * Built lazily on the first attachment download and reused; FileDownloader receives it to show
     * progress, and it is dismissed on completion or failure.
     */
    private ProgressDialog mDownloadPD;

    /**
     * Adapter position of the voice clip now playing, or -1; tapping that same position again
     * stops playback instead of restarting it.
     */
    private int lastClickVoicePosition = -1;
    /**
     * Plain-click handler handed to the adapter: reads the position the adapter stored under
     * tag_position and opens the message menu, passing whether the current user published that
     * message.
     */
    private View.OnClickListener onMsgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.tag_position);
            // Views without a position tag are ignored.
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            Message msg = messageList.get(position);
            showMsgMenu(v, GlobalParams.currentUser.getUserId() == msg.getPublishbyid());
        }
    };

    /**
     * 二次弹出框点击事件
     */
    private View.OnClickListener onMsgMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both menu items carry the tapped message view under R.id.tag, set in showMsgMenu;
            // copy searches that view for its text and recall reads its position tag.
            switch (v.getId()) {
                case R.id.text_msg_menu_copy:
                    View view = (View) v.getTag(R.id.tag);
                    copyMsg(view);
                    break;

                //撤回信息
                case R.id.text_msg_menu_withdraw:
                    View tagV = (View) v.getTag(R.id.tag);
                    Object tag = tagV.getTag(R.id.tag_position);
                    // With no position tag nothing is recalled, but the menu still closes below.
                    if (tag == null) {
                        break;
                    }
                    int position = (int) tag;
                    recallMsg(position);
                    break;
            }
            // The menu closes after any click on it, whichever item was chosen.
            if (popMsgMenu != null) {
                //隐藏pop
                popMsgMenu.dismiss();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commbook;
    }

    /**
     * Runs once views are bound: the title bar gets the user's children and lets one be chosen
     * (onChildChanged reacts to that), then the adapter, list listeners, first fetch and the
     * new-message receiver are set up; the receiver is unregistered in onDestroy.
     */
    @Override
    protected void onBindFinish() {
        //标题栏
        titleBar.setTitle(R.string.title_commbook);
        titleBar.setChildren(GlobalParams.currentUser.getChildren());
        titleBar.setCanSelectChild(true);
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setCanSelectChild(true);

        //初始化控件属性
        initWidgetProperty();
        //初始化控件事件
        initWidgetEvent();

        //初始化消息栏
        getData();

        registerBroadcastReceiver();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Builds the adapter over messageList with five handlers: long click and plain click open the
     * message menu, voice click plays or stops a clip, image click opens the full-screen viewer,
     * and file click opens or downloads the attachment; then attaches it to the list.
     */
    protected void initWidgetProperty() {
        // Same menu logic as onMsgClickListener; returning true consumes the long press, while
        // false without a position tag lets default handling run.
        messageAdapter = new CommBookAdapter(act, messageList, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Object tag = v.getTag(R.id.tag_position);
                if (tag == null) {
                    return false;
                }
                int position = (int) tag;
                Message msg = messageList.get(position);
                showMsgMenu(v, GlobalParams.currentUser.getUserId() == msg.getPublishbyid());
                return true;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击语音条
                if (currentPva != null) {
                    currentPva.stopAnim();
                    ((View) currentPva.getParent()).
                            findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                }
                // A tap on the inner text_bg_play view is moved to its parent, the row that holds
                // the position under R.id.tag and the pva animation view.
                if (v.getId() == R.id.text_bg_play) {
                    v = (View) v.getParent();
                }
                final int position = (int) v.getTag(R.id.tag);
                final PlayVoiceAnim pva = (PlayVoiceAnim) v.findViewById(R.id.pva);
                // Second tap on the playing clip: releasePlayer frees the player and clears
                // currentPva, and -1 lets the next tap start playback again.
                if (position == lastClickVoicePosition) {
                    releasePlayer();
                    lastClickVoicePosition = -1;
                    return;
                }
                Message msg = messageList.get(position);
                try {
                    // startPlay prepares asynchronously, so the clip starts only in onPrepared,
                    // which also closes the load dialog and marks this row as current. Example:
                    // with row 1 playing, a tap on row 3 stops row 1's animation, startPlay
                    // releases row 1's player, and once row 3 is prepared lastClickVoicePosition
                    // becomes 3.
                    startPlay(msg.getUrl(), new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            cancelLoadDialog();
                            pva.startAnim();
                            mp.start();
                            lastClickVoicePosition = position;
                            currentPva = pva;
                            ((View) currentPva.getParent())
                                    .findViewById(R.id.text_bg).setVisibility(View.INVISIBLE);
                        }
                    });
                } catch (IOException e) {
                    // If the data source cannot be set, the row returns to its idle look and no
                    // clip counts as playing.
                    e.printStackTrace();
                    releasePlayer();
                    lastClickVoicePosition = -1;
                    ((View) pva.getParent())
                            .findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                    currentPva = null;
                }
            }
        }, onMsgClickListener);
        // 点击图片
        messageAdapter.setOnImageClickListener(new CommBookAdapter.OnImageClickListener() {
            @Override
            public void OnImageClicked(int position) {
                // Appends a resize query carrying the pixel width and height; if they are 1080 and
                // 1920, the suffix is "?imageView2/2/w/1080/h/1920".
                String url = messageList.get(position).getUrl() + String.format("?imageView2/2/w/%1$d/h/%2$d", width, height);
                showImagePopupWindow(url);
            }
        });
        // 点击附件
        messageAdapter.setOnFileClickListener(new CommBookAdapter.OnFileClickListener() {
            @Override
            public void OnFileClicked(final int position) {
                // The local name is the part of the URL after the last '/', so
                // ".../files/report.pdf" gives "report.pdf"; if the checked file exists it opens
                // at once, otherwise it is downloaded first.
                final Message msg = messageList.get(position);
                File file = new File(ConstantValues.FILE_ROOT_PATH + ConstantValues.FILE_ROOT_PATH
                        + msg.getUrl().substring(msg.getUrl().lastIndexOf("/") + 1));
                if (file.exists()) {
                    try {
                        FileUtil.openFile(act, file);
                    } catch (ActivityNotFoundException e) {
                        PromptManager.showToast(R.string.toast_unable_to_open_file);
                    }
                } else {
                    if (mDownloadPD == null) {
                        mDownloadPD = new ProgressDialog(act);
                        mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mDownloadPD.setCanceledOnTouchOutside(false);
                    }
                    mDownloadPD.show();
                    final String fileName = msg.getUrl().substring(msg.getUrl().lastIndexOf("/") + 1);
                    final String filePath = ConstantValues.FILE_ROOT_PATH + fileName;
                    // fileDir is the root folder and filePath the full target path; the callback
                    // receives the saved file.
                    downloadFile(msg.getUrl(), ConstantValues.FILE_ROOT_PATH, filePath,
                            new FileDownloader.OnDownloadCompleteCallback() {
                                @Override
                                public void onDownloadComplete(final File file) {
                                    mDownloadPD.dismiss();
                                    msg.setUri(filePath);
                                    try {
                                        dbManager.updateMessage(msg);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    editMsg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            messageAdapter.notifyDataSetChanged();
                                            try {
                                                FileUtil.openFile(act, file);
                                            } catch (ActivityNotFoundException e) {
                                                PromptManager.showToast(R.string.toast_unable_to_open_file);
                                            }
                                        }
                                    });
                                }
                            });
                }

            }
        });
        // Vertical list; new and sorted messages are placed by ascending id, so the newest appears
        // last.
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(messageAdapter);
    }

    /**
     * Sends a PATCH to the message's recall endpoint; only when the JSON reply holds "recalled"
     * true is the local message marked recalled and the list redrawn, so the screen changes only
     * after the server confirms.
     */
    private void recallMsg(int position) {
        final Message message = messageList.get(position);
        HttpManager.patch(String.format("/api/commbookv2/%1$d/recall/", message.getMsgId()),
                null, this, new HttpManager.OnResponse<JsonObject>() {
                    @Override
                    public JsonObject analyseResult(String result) {
                        LogUtils.d("recall msg," + result);
                        return new JsonParser().parse(result).getAsJsonObject();
                    }

                    @Override
                    public void onSuccess(JsonObject object) {
                        if (object != null && object.has("recalled") && object.get("recalled").getAsBoolean()) {
                            message.setRecall(true);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * The menu view and popup are created once and reused for every message; each showing re-tags
     * the items with the message view just tapped.
     */
    private View menuView;
    private PopupWindow popMsgMenu;
    /**
     * Used as the popup offsets: showAsDropDown measures from the anchor's bottom edge, so a y
     * offset of -(menuHeight + anchor height) lifts the menu above the bubble. Example: bubble 120
     * px tall and menuHeight 90 px give -210, putting the menu's top 90 px above the bubble's top.
     */
    @BindDimen(R.dimen.dp10)
    int menuOffsetX;
    @BindDimen(R.dimen.dp30)
    int menuHeight;

    /**
     * 点击聊天后 popWindow
     */
    private void showMsgMenu(View view, boolean isMine) {
        if (menuView == null) {
            menuView = LayoutInflater.from(this).inflate(R.layout.layout_pop_msg_withdraw, null);
        }
        if (popMsgMenu == null) {
            popMsgMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // An open menu is closed first so it can be anchored again to the new message.
        if (popMsgMenu.isShowing()) {
            popMsgMenu.dismiss();
        }
        // Both items share onMsgMenuClickListener and are re-tagged on every call with the view
        // that was tapped.
        TextView copyTV = (TextView) menuView.findViewById(R.id.text_msg_menu_copy);
        //撤回信息
        TextView withdrawTV = (TextView) menuView.findViewById(R.id.text_msg_menu_withdraw);
        copyTV.setOnClickListener(onMsgMenuClickListener);
        withdrawTV.setOnClickListener(onMsgMenuClickListener);

        copyTV.setVisibility(View.VISIBLE);
        copyTV.setTag(R.id.tag, view);
        withdrawTV.setTag(R.id.tag, view);
        if (!isMine) {
            withdrawTV.setVisibility(View.GONE);
        } else {
            withdrawTV.setVisibility(View.VISIBLE);
        }

        // A Boolean under tag_boolean on the message view decides whether copy is offered; when it
        // is false and the message is not the user's, the method returns and no menu is shown.
        Object tag = view.getTag(R.id.tag_boolean);
        if (tag != null && tag instanceof Boolean) {
            boolean copyVisible = (boolean) tag;
            if (copyVisible) {
                copyTV.setVisibility(View.VISIBLE);
            } else {
                copyTV.setVisibility(View.GONE);
                if (!isMine) {
                    return;
                }
            }
        }
        withdrawTV.setVisibility(View.GONE);

        popMsgMenu.setTouchable(true);
        popMsgMenu.setOutsideTouchable(true);
        // A non-null background drawable is what lets outside touches dismiss the popup on older
        // Android versions.
        popMsgMenu.setBackgroundDrawable(new ColorDrawable());
        popMsgMenu.setAnimationStyle(R.style.MsgMenuAnim);

        // The menu is anchored to the rl_content child of the view stored under tag_view; without
        // that tag it is configured but not shown.
        Object tag2 = view.getTag(R.id.tag_view);
        if (tag2 == null || !(tag2 instanceof View)) {
            return;
        }

        View popV = (View) tag2;
        popV = popV.findViewById(R.id.rl_content);
        popMsgMenu.showAsDropDown(popV, menuOffsetX, -menuHeight - popV.getHeight());
    }

    /**
     * 复制文字到剪贴板
     */
    private void copyMsg(View view) {
        // Messages without a tv_msg text view, or with empty text, copy nothing and show no toast.
        TextView textView = searchMsgTextView(view);
        if (textView == null) {
            return;
        }
        CharSequence content = textView.getText();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        //text 不重要
        ClipData clipData = ClipData.newPlainText("msg", content);
        clip.setPrimaryClip(clipData);
        showToast(R.string.msg_has_copy);
    }

    /**
     * 搜索 view 为消息 textView
     */
    private TextView searchMsgTextView(View view) {
        // Checks only the direct children of a group, then the view itself; a tv_msg nested deeper
        // inside another layout is not found and null is returned.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view1 = viewGroup.getChildAt(i);
                if (view1.getId() == R.id.tv_msg) {
                    TextView textView1 = (TextView) view1;
                    return textView1;
                }
            }
        }
        if (view instanceof TextView) {
            if (view.getId() == R.id.tv_msg) {
                return (TextView) view;
            }
        }
        return null;
    }

    /**
     * Asks before saving the image; it always returns true, so the long press counts as handled
     * even though the save only runs if OK is pressed.
     */
    private boolean alertToUser(final String url) {
        new AlertDialog.Builder(act)
                .setMessage(getString(R.string.btn_save_image) + "?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        downImageViaUrl(url);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
        return true;
    }

    protected void initWidgetEvent() {
        // Pull-down refresh loads messages earlier than the first one (before mBeforeId), and
        // pull-up load-more fetches ones after the last (mAfterId); onCompleted ends both
        // indicators.
        rvMessage.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mLoadDataType = LOAD_DATA_TYPE_HISTORY;
                getDataFromServer();
            }

            @Override
            public void onLoadMore() {
                mLoadDataType = LOAD_DATA_TYPE_NEW;
                getDataFromServer();
            }
        });
    }

    private void getData() {
        // Without a selected child nothing is fetched and isProfileChanged keeps its value.
        if (GlobalParams.currentChild == null) {
            return;
        }
        getDataFromServer();
        GlobalParams.isProfileChanged = false;
    }

    /**
     * Empties and redraws the list first so the previous child's messages disappear at once; INIT
     * then makes the response replace the list, and no stale ids are sent since INIT ignores
     * mBeforeId and mAfterId.
     */
    @Override
    public void onChildChanged() {
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
        mLoadDataType = LOAD_DATA_TYPE_INIT;
        getData();
    }

    private void getDataFromServer() {
        // getMsg is set in onStart and cleared in onCompleted, so while a request is in flight, or
        // the device is offline, this call does nothing and is not retried.
        if (!getMsg) {
            if (!CommonUtils.isNetworkConnected()) {
                return;
            }
            if (mLoadDataType == LOAD_DATA_TYPE_INIT) {
                getDataFromServer(-1, -1);
            } else if (mLoadDataType == LOAD_DATA_TYPE_HISTORY) {
                getDataFromServer(mBeforeId, -1);
            } else if (mLoadDataType == LOAD_DATA_TYPE_NEW) {
                getDataFromServer(-1, mAfterId);
            }
        }
    }

    /**
     * A value of -1 leaves that parameter out, so INIT asks for the server's default page.
     * Example: with ids 40 to 59 loaded, HISTORY sends before=40 and NEW sends afterDateStr=59.
     */
    private void getDataFromServer(long beforeId, long afterId) {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (beforeId != -1) {
            map.put("before", "" + beforeId);
        }
        if (afterId != -1) {
            map.put("afterDateStr", "" + afterId);
        }
        HttpManager.get(String.format("/api/student/%1$d/commbookv2/", GlobalParams.currentChild.getId()),
                map, this, new HttpManager.OnResponse<NetworkBean.GetCommBookRsp>() {
                    @Override
                    public void onStart() {
                        getMsg = true;
                    }

                    @Override
                    public void onCompleted() {
                        // Ids come from whatever currently sits at the list's two ends; with an
                        // empty list the previous values are kept.
                        if (!messageList.isEmpty()) {
                            mBeforeId = messageList.get(0).getMsgId();
                            mAfterId = messageList.get(messageList.size() - 1).getMsgId();
                        }
                        getMsg = false;
                        rvMessage.refreshComplete();
                        rvMessage.loadMoreComplete();
                    }

                    @Override
                    public void onFailed(int code, String des, String detail) {
                        // A 403 is dropped silently here; other failures get
                        // HttpManager.OnResponse's default handling.
                        if (code == 403) {
                        } else
                            super.onFailed(code, des, detail);
                    }

                    @Override
                    public NetworkBean.GetCommBookRsp analyseResult(String result) {
                        NetworkBean.GetCommBookRsp getCommBookRsp = JsonUtils.fromJson(result, NetworkBean.GetCommBookRsp.class);
                        LogUtils.d(result);
                        return getCommBookRsp;
                    }

                    @Override
                    public void onSuccess(NetworkBean.GetCommBookRsp rsp) {
                        // A null response or result list leaves the list untouched; recalled
                        // messages are dropped before merging.
                        if (rsp == null || rsp.results == null) {
                            return;
                        }
                        ArrayList<Message> list = new ArrayList<>();
                        for (NetworkBean.CommBookMessage msg : rsp.results) {
                            Message message = Message.rspToBean(msg);
                            if (!message.isRecall()) {
                                list.add(message);
                            }
                        }

                        //数据更新
                        if (mLoadDataType == LOAD_DATA_TYPE_INIT) {
                            //首次加载或者更新
                            messageList.clear();
                            addMessageToList(list);
                            messageAdapter.notifyDataSetChanged();
                            // Scrolls to the end after a full load, and only when there is
                            // something to show.
                            if (messageList.size() > 0) {
                                rvMessage.smoothScrollToPosition(messageList.size());
                            }
                        } else if (mLoadDataType == LOAD_DATA_TYPE_HISTORY) {
                            //查看更多
                            if (list.isEmpty()) {
                                // An empty earlier page shows a toast and stops before sorting,
                                // since nothing was added.
                                showToast(R.string.toast_no_more_history);
                                return;
                            } else {
                                addMessageToList(list);
                                messageAdapter.notifyDataSetChanged();
                            }
                        } else if (mLoadDataType == LOAD_DATA_TYPE_NEW) {
                            //拉取增量
                            addMessageToList(list);
                            messageAdapter.notifyDataSetChanged();
                            // Scrolls only when new messages actually arrived, so an empty pull-up
                            // does not move the list.
                            if (!list.isEmpty()) {
                                rvMessage.smoothScrollToPosition(messageList.size());
                            }
                        }

                        // Merges always append at the end, so sorting by id puts earlier pages in
                        // front. Example: ids 40 to 59 loaded and 20 to 39 fetched as history are
                        // first appended after 59, then moved before 40 here.
                        sortMessageList();
                    }
                });
    }

    /**
     * Skips messages already in the list as judged by Message.equals, so overlapping pages do not
     * add the same message twice.
     */
    private void addMessageToList(List<Message> list) {
        for (Message msg : list) {
            if (!messageList.contains(msg)) {
                messageList.add(msg);
            }
        }
    }

    /**
     * Orders messageList by ascending message id.
     */
    private void sortMessageList() {
        Collections.sort(messageList, new Comparator<Message>() {
            @Override
            public int compare(Message lhs, Message rhs) {
                if (lhs.getMsgId() >= rhs.getMsgId()) {
                    return 1;
                } else if (lhs.getMsgId() == rhs.getMsgId()) {
                    return 0;
                } else {
                    return -1;
                }

            }
        });
    }

    /**
     * Request codes for the image picker screen and the camera, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 0;
    private static final int REQUEST_PHOTOGRAPH = 1;

    @OnClick({R.id.rl_view_history, R.id.text_send, R.id.img_switch, R.id.img_pick_photo})
    void onClick(View v) {
        switch (v.getId()) {
            // The history row behaves like pull-down refresh, and only when online.
            case R.id.rl_view_history:
                mLoadDataType = LOAD_DATA_TYPE_HISTORY;
                // 查看历史记录
                if (CommonUtils.isNetworkConnected()) {
                    getDataFromServer();
                }
                break;
            case R.id.text_send:
                String content = editMsg.getText().toString();
                // Empty text is ignored; offline, a toast is shown and the text stays in the box
                // for a retry.
                if (!TextUtils.isEmpty(content)) {
                    if (!CommonUtils.isNetworkConnected()) {
                        PromptManager.showToast(R.string.open_network);
                        return;
                    }
                    sendMsg(content);
                }
                break;
            case R.id.img_switch:
                // 切换输入模式
                switchInputMode();
                break;
            case R.id.img_pick_photo:
                // 选择照片
                KeyBoardUtils.closeKeyboard(act, editMsg);
                showPhotoPickMenu();
                break;
        }
    }

    /**
     * Posts the text; on success the box is cleared and the message the server returns is appended
     * directly without a fetch. mAfterId is not updated here, so a later NEW fetch may return the
     * same message, which addMessageToList then skips if Message.equals matches.
     */
    private void sendMsg(String content) {
        JsonObject object = new JsonObject();
        object.addProperty("content", content);
        object.addProperty("student", GlobalParams.currentChild.getId());
        HttpManager.post("/api/commbookv2/", object, this, new HttpManager.OnResponse<NetworkBean.CommBookMessage>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public NetworkBean.CommBookMessage analyseResult(String result) {
                return JsonUtils.fromJson(result, NetworkBean.CommBookMessage.class);
            }

            @Override
            public void onSuccess(NetworkBean.CommBookMessage obj) {
                editMsg.setText("");

                Message message = Message.rspToBean(obj);
                messageList.add(message);
                messageAdapter.notifyItemInserted(messageList.size());
                rvMessage.smoothScrollToPosition(messageList.size());
            }
        });
    }

    /**
     * 显示照片选择的menu
     */
    private void showPhotoPickMenu() {
        // Full-width dialog pinned to the bottom of the window with no decor padding; any of its
        // three items closes it, and cancel only closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_take_photo, null);
        final Dialog dialog = new Dialog(this.act, R.style.Theme_Light_Dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();

        View.OnClickListener menuListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        forwardToPhotograph();
                        break;
                    case R.id.tv_select_photo:
                        // Opens the picker for a result; the chosen path comes back as the
                        // "imagePath" extra in onActivityResult.
                        openActivity(ImagesActivity.class, null, true, REQUEST_IMAGE, false);
                        break;
                }
                dialog.cancel();
            }
        };
        // 触发事件
        TextView takePhotoTV = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView selectPhotoTV = (TextView) view.findViewById(R.id.tv_select_photo);
        TextView cancelTV = (TextView) view.findViewById(R.id.tv_cancel);
        takePhotoTV.setOnClickListener(menuListener);
        selectPhotoTV.setOnClickListener(menuListener);
        cancelTV.setOnClickListener(menuListener);
    }

    // 0, 键盘模式，1，语音模式
    int currentMode = 0;

    /**
     * 键盘模式和语音模式切换
     */
    private void switchInputMode() {
        // Voice mode hides the text box and shows the hold-to-talk button; keyboard mode restores
        // the box, focuses it and opens the keyboard, leaving the window's soft input mode set to
        // always visible.
        if (currentMode == 0) {
            // 切换到语音模式
            KeyBoardUtils.closeKeyboard(this, editMsg);

            imgSwitch.setImageResource(R.drawable.ic_message_softinput);
            editMsg.setVisibility(View.GONE);
            textPressSpeak.setVisibility(View.VISIBLE);
            currentMode = 1;
        } else {
            // 切换到键盘模式
            imgSwitch.setImageResource(R.drawable.ic_message_voice);
            editMsg.setVisibility(View.VISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            editMsg.requestFocus();
            KeyBoardUtils.openKeyboard(this, editMsg);
            textPressSpeak.setVisibility(View.GONE);
            currentMode = 0;
        }
    }

    @SuppressWarnings("unused")
    void afterTextChanged(Editable s) {
        // Non-blank text after trimming shows the send button and narrows the inner box to
        // normalWidth; blank text shows the photo button and widens it to emptyWidth.
        // requestLayout applies the changed width.
        if (!TextUtils.isEmpty(editMsg.getText().toString().trim())) {
            imgPickPhoto.setVisibility(View.GONE);
            textSend.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = rlInputInner.getLayoutParams();
            lp.width = normalWidth;
        } else {
            imgPickPhoto.setVisibility(View.VISIBLE);
            textSend.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = rlInputInner.getLayoutParams();
            lp.width = emptyWidth;
        }
        rlInputInner.requestLayout();
    }

    // 最大录音时长
    private int maxDuration = 60 * 1000;
    // 开始录制时间
    private long startTime = -1;
    /**
     * True only between a successful recorder.start and stopRecord or a too-short reset;
     * stopRecord checks it so stop() is not called on a recorder that never started.
     */
    private boolean recording = false;

    /**
     * 语音相关事件
     */
    @OnTouch(R.id.text_press_speak)
    boolean touch(View v, MotionEvent event) {
        if (event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                RectF rectF = getRectF();
                boolean contains = rectF.contains(event.getX(), event.getY());
                if (contains) {
                    textPressSpeak.setText(R.string.release_to_send);
                    rlRecordHint.setVisibility(View.VISIBLE);
                    rlSlideCancel.setVisibility(View.GONE);
                } else {
                    textPressSpeak.setText(R.string.loosen_to_cancel);
                    rlRecordHint.setVisibility(View.GONE);
                    rlSlideCancel.setVisibility(View.VISIBLE);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // 停止倒计时
                timeHandler.removeCallbacksAndMessages(null);
                volumeHandler.removeCallbacksAndMessages(null);
                // 停止录制
                // 录音按钮属性重置
                long duration = SystemClock.uptimeMillis() - startTime;
                // 若时长太短
                if (duration < 1000) {
                    // Under one second the too-short hint shows for one second, the recorder is
                    // reset and nothing is sent. Example: a 600 ms press ends here, a 1500 ms
                    // press goes to stopRecord.
                    rlMessageTooShort.setVisibility(View.VISIBLE);
                    rlMessageTooShort.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rlMessageTooShort.setVisibility(View.GONE);
                        }
                    }, 1000);
                    recorder.reset();
                    recording = false;
                } else {
                    stopRecord();
                }
                rlRecordHint.setVisibility(View.GONE);
                rlSlideCancel.setVisibility(View.GONE);

                // Release outside the stretched button area cancels and deletes the file. Example:
                // on a 1920 px tall screen the area reaches 192 px above the button, so letting go
                // further up than that cancels.
                RectF rectF2 = getRectF();
                // 向上滑动后松开，取消发送消息
                boolean contains2 = rectF2.contains(event.getX(), event.getY());
                if (!contains2) {
                    deleteAudio();
                } else {
                    // 已触发时间限制，直接返回
                    // 小于1秒钟，直接返回
                    if (!triggerTimeLimit && duration >= 1000) {
                        // 松开手指，发送消息
                        fileName = FileUtil.getFileName(audioPath);
                        filePath = audioPath;
                        sendAttachment();
                    }
                }

                // The button returns to its idle text and white background whatever the outcome.
                textPressSpeak.setText(R.string.hold_to_talk);
                textPressSpeak.setBackgroundColor(0xFFFFFFFF);
                break;
            case MotionEvent.ACTION_DOWN:
                // A fresh recorder is made for every press because stopRecord releases and nulls
                // the previous one; the name ends in .aac, which sendAttachment uses to add the
                // clip length.
                initRecorder();
                audioPath = ConstantValues.AUDIO_RECORD_PATH + System.currentTimeMillis() + ".aac";
                startRecord(audioPath);
                // 长按时按钮样式变化
                textPressSpeak.setText(R.string.release_to_send);
                textRecordHint.setText(R.string.slide_to_cancel);
                rlRecordHint.setVisibility(View.VISIBLE);
                rlSlideCancel.setVisibility(View.GONE);
                rlMessageTooShort.setVisibility(View.GONE);

                float y = event.getY();
                RectF rectF3 = getRectF();
                textPressSpeak.setBackgroundColor(0xFFC5C7CB);
                // Cleared so a time limit hit during an earlier press does not block sending this
                // one.
                triggerTimeLimit = false;
                break;
        }
        return true;
    }

    /**
     * 此函数是说话按钮所在的区域
     *
     * @return textVoice在自身坐标系中的区域
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private RectF getRectF() {
        // Returns the button's own bounds stretched by a tenth of the screen height above and
        // below, in the button's coordinates as getX and getY report them. The sides are not
        // stretched, so sliding sideways off the button also counts as outside. Example: height
        // 1920 px gives slop 192, so top is -192 and bottom is the button height plus 192.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int slop = dm.heightPixels / 10;

        float left = 0;
        float top = -slop;
        float right = textPressSpeak.getWidth();
        float bottom = textPressSpeak.getHeight() + slop;
        return new RectF(left, top, right, bottom);
    }

    /**
     * 删除音频
     */
    private void deleteAudio() {
        // The path is captured before the async delete, so a newer recording started meanwhile
        // does not change which file goes; nothing runs if the file is absent.
        final File file = new File(audioPath);
        if (file.exists()) {
            // Deletion runs on a pool thread, keeping file I/O off the UI thread.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    file.delete();
                }
            });
        }
    }

    /**
     * 媒体播放，语音消息点击播放
     */
    private MediaPlayer player;

    /**
     * Any earlier player is released first, so only one voice message plays at a time. The load
     * dialog shown here is cancelled in the caller's onPrepared, or on a playback error.
     */
    private void startPlay(String path, MediaPlayer.OnPreparedListener listener) throws IOException {
        releasePlayer();
        showLoadDialog();

        player = new MediaPlayer();
        player.setDataSource(path);
        player.prepareAsync();
        player.setOnPreparedListener(listener);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                cancelLoadDialog();
                // Returning false makes MediaPlayer also call the completion listener, which
                // resets the row's look and releases this player.
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When a clip ends, its row returns to the idle look and the position is cleared
                // so the next tap starts playback.
                if (currentPva != null) {
                    currentPva.stopAnim();
                    ((View) currentPva.getParent())
                            .findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                }
                lastClickVoicePosition = -1;
                mp.reset();
                mp.release();
            }
        });
    }

    private void releasePlayer() {
        // currentPva is cleared here without stopping its animation, so callers that need the
        // animation stopped do that first, as the voice click handler does.
        currentPva = null;
        if (player != null) {
            // stop() throws when the player never started, for example while still preparing;
            // catching it lets reset and release still run.
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                player.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }

    /*录音相关，开始****************************************************************/
    //是否已达到最长录音时长
    private boolean triggerTimeLimit = false;
    //录音达到最长时长时自动发送
    MediaRecorder.OnInfoListener onInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stopRecord();
                triggerTimeLimit = true;
                fileName = FileUtil.getFileName(audioPath);
                filePath = audioPath;
                sendAttachment();
            }
        }
    };
    /**
     * One recorder per press; null between stopRecord and the next ACTION_DOWN.
     */
    private MediaRecorder recorder;
    /**
     * Path of the latest recording, read by deleteAudio, sendAttachment (for the duration) and
     * both send paths.
     */
    String audioPath = null;
    /**
     * Animation view of the clip now playing, or null when none plays.
     */
    private PlayVoiceAnim currentPva;

    /**
     * MediaRecorder needs the audio source set before the output format and the encoder after it,
     * as done here; 44.1 kHz, 96 kbps AAC, capped at maxDuration so
     * MEDIA_RECORDER_INFO_MAX_DURATION_REACHED reaches onInfoListener.
     */
    private void initRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(96000);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setMaxDuration(maxDuration);
    }

    /**
     * Does nothing if there is no recorder or the path is empty. If prepare or start throws, the
     * exception is logged, recording and both handler loops stay unchanged, and startTime is set
     * so that release treats the press as too short.
     */
    void startRecord(String path) {
        if (recorder == null || TextUtils.isEmpty(path)) {
            return;
        }
        audioPath = path;
        // The parent folder is created if missing so the recorder can write the output file.
        File parent = new File(audioPath).getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        recorder.setOutputFile(audioPath);
        try {
            recorder.prepare();
            recorder.start();
            // The countdown restarts from zero and its loop begins only after start() succeeded.
            currentDuration = 0;
            timeHandler.sendEmptyMessage(0);
            if (onInfoListener != null) {
                recorder.setOnInfoListener(onInfoListener);
            }
            // Taken after start() so the measured length excludes preparation time.
            startTime = SystemClock.uptimeMillis();
            recording = true;
            volumeHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is recorded, so release takes the too-short path: the recorder is reset
            // and nothing is sent.
            startTime = Long.MAX_VALUE;
        }
    }

    /**
     * 停止录制
     */
    void stopRecord() {
        // After a time-limit stop the recorder is already null, so the second call made on release
        // only hides the hints and clears the loops.
        if (recorder != null) {
            if (recording) {
                recorder.stop();
            }
            recording = false;
            // Reset, release and null, so the next press builds a new recorder.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        rlRecordHint.setVisibility(View.GONE);
        rlSlideCancel.setVisibility(View.GONE);
        timeHandler.removeCallbacksAndMessages(null);
        volumeHandler.removeCallbacksAndMessages(null);
    }

    //声波器
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (recorder == null) {
                removeCallbacksAndMessages(null);
                return;
            }

            int maxAmplitude = recorder.getMaxAmplitude();
            double db = maxAmplitude > 1 ? Math.log10(maxAmplitude) * 20 / 11 : 0;
            vlvRecord.setLevel((int) db);
            sendEmptyMessageDelayed(0, 400);
        }
    };
    //长度倒计时
    private int currentDuration = 0;
    /**
     * Adds 200 to currentDuration every 200 ms, so it counts ticks rather than reading a clock; in
     * the last 10 s of maxDuration it shows the whole seconds left in place of the level view.
     * Example: at 52000 ms it shows (60000 - 52000) / 1000 = 8.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            currentDuration += 200;
            sendEmptyMessageDelayed(0, 200);
            if (currentDuration >= maxDuration - 10000) {
                textRecordHint.setVisibility(View.VISIBLE);
                vlvRecord.setVisibility(View.GONE);
                // 当前时间达到时间限制
                int secondsLeft = (maxDuration - currentDuration) / 1000;
                String hintText = String.valueOf(secondsLeft);
                textRecordHint.setText(hintText);
            } else {
                textRecordHint.setVisibility(View.GONE);
                vlvRecord.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 获取音频时长
     */
    private long getDuration(String path) {
        // Prepares a throwaway player synchronously to read the length in milliseconds; -1 when
        // the file cannot be read.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return player.getDuration();
    }

    /*录音相关，结束****************************************************************/

    /**
     * 发送信息，先发送一个 token 请求，拿到 token后上传文件
     */
    private void sendAttachment() {
        JsonObject object = new JsonObject();
        // The file name is sent as the message content.
        object.addProperty("content", fileName);
        object.addProperty("student", GlobalParams.currentChild.getId());
        // Only recordings end in .aac; their length goes in whole seconds, never below 1. Example:
        // 3400 ms gives 3, 800 ms gives max(1, 0) = 1, and a failed read of -1 also gives 1.
        if (fileName.endsWith(".aac")) {
            object.addProperty("audio_length", Math.max(1, getDuration(audioPath) / 1000));
        }
        HttpManager.post("/api/commbookv2/qiniu_token/", object, this, new HttpManager.OnResponse<NetworkBean.PostToGetQiniuTokenRsp>() {
                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                    }

                    @Override
                    public void onFailed(int code, String des, String detail) {
                        // A 403 shows toast_no_commbook instead of the default failure handling.
                        if (code == 403) {
                            PromptManager.showToast(R.string.toast_no_commbook);
                        } else
                            super.onFailed(code, des, detail);
                    }

                    @Override
                    public NetworkBean.PostToGetQiniuTokenRsp analyseResult(String result) {
                        LogUtils.d(result);
                        return JsonUtils.fromJson(result, NetworkBean.PostToGetQiniuTokenRsp.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.PostToGetQiniuTokenRsp rsp) {
                        // fileName and filePath still describe the attachment the token was
                        // requested for, unless another send has replaced them meanwhile.
                        uploadFile(rsp);
                    }
                }
        );
    }

    /**
     * Form-posts the local file at filePath with the token and key from the token response; any
     * failure only shows a toast. On success the message is not built locally: refreshData fetches
     * newer messages to show it.
     */
    private void uploadFile(NetworkBean.PostToGetQiniuTokenRsp rsp) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("file", filePath);
        map.put("token", rsp.uptoken);
        map.put("key", rsp.qiniu_key);
        HttpManager.postFormForQiNiu("https://upload.qiniu.com", map, this, new HttpManager.OnResponse<NetworkBean.CommbookUploadImageRsp>() {
                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                    }

                    @Override
                    public void onFailed(int code, String des, String detail) {
                        PromptManager.showToast(R.string.toast_send_fail);
                    }

                    @Override
                    public NetworkBean.CommbookUploadImageRsp analyseResult(String result) {
                        return JsonUtils.fromJson(result, NetworkBean.CommbookUploadImageRsp.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.CommbookUploadImageRsp rsp) {
                        refreshData();
                    }
                }
        );
    }

    private void refreshData() {
        // Uses the NEW fetch, so it is skipped if another fetch is still in flight.
        mLoadDataType = LOAD_DATA_TYPE_NEW;
        getDataFromServer();
        CompressImage.deleteFolderFile(CompressImage.SD_CARD_DIR + "/Zenvetia/thum/", true);
    }

    /**
     * The popup and its views are built anew on every showing by initImagePopupWindow.
     */
    private PopupWindow mShowImagePopup;
    private PhotoView mShowImageIV;
    private ProgressBar mShowImagePB;

    /**
     * Full-screen popup: the download icon saves the image at once, a long press asks first, and a
     * tap anywhere else closes it. Being focusable lets the back key dismiss it.
     */
    private void initImagePopupWindow(final String url) {
        View layout = LayoutInflater.from(act).inflate(R.layout.popup_show_photo, null);
        mShowImageIV = layout.findViewById(R.id.iv_show_photo);
        mShowImagePB = layout.findViewById(R.id.progressbar);
        // 设置progressbar的颜色
        mShowImagePB.getIndeterminateDrawable().setColorFilter(
                baseColor, PorterDuff.Mode.SRC_ATOP);
        layout.findViewById(R.id.ivDownImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downImageViaUrl(url);
            }
        });
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return alertToUser(url);
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissImagePopupWindow();
            }
        });
        mShowImagePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mShowImagePopup.setAnimationStyle(R.style.AnimationZoom);
        mShowImagePopup.setOutsideTouchable(true);
        mShowImagePopup.setFocusable(true);
        mShowImagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    private void downImageViaUrl(final String url) {
        final ProgressDialog pd = new ProgressDialog(this);
        // The name comes from the absolute hash of the URL, so the same URL always maps to the
        // same file name; a hash of Integer.MIN_VALUE stays negative, giving a name with a minus
        // sign.
        final String fileName = "/img_save_" + Math.abs(url.hashCode()) + ".jpg";
        MobclickAgentHelper.savePhoto();
        // The download runs on its own thread; both outcomes report back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader.downLoad(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/diibear", fileName, pd, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(final File file) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PromptManager.showToast(getString(R.string.save_image_to) + file.getAbsolutePath());
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PromptManager.showToast(R.string.save_image_fail);
                        }
                    });
                }
            }
        }).start();
    }

    private void showImagePopupWindow(String url) {
        initImagePopupWindow(url);
        // The spinner stays until Glide delivers the drawable, which then replaces it.
        mShowImagePB.setVisibility(View.VISIBLE);
        BitmapUtils.loadBitmap(act, url, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mShowImagePB.setVisibility(View.GONE);
                mShowImageIV.setImageDrawable(resource);
            }
        });
        // Shown over the root layout; with MATCH_PARENT size it covers the whole screen.
        mShowImagePopup.showAtLocation((View) findViewById(R.id.ll_commbook_rooter), Gravity.BOTTOM, 0, 0);
    }

    private void dismissImagePopupWindow() {
        // Only closes a popup that exists and is showing, so calling it twice is harmless.
        if (mShowImagePopup != null && mShowImagePopup.isShowing()) {
            mShowImagePopup.dismiss();
        }
    }


    /**
     * 下载文件
     *
     * @param fileUrl    文件的http 地址
     * @param fileDir    要保存的目录
     * @param childPath  子文件目录
     * @param onComplete 下载完后回调接口
     */
    private void downloadFile(final String fileUrl, final String fileDir, final String childPath,
            final FileDownloader.OnDownloadCompleteCallback onComplete) {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is encoded before downloading; on IOException the dialog closes and
                    // a toast shows, posted through editMsg since this code runs on a pool thread.
                    FileDownloader.downLoad(CommonUtils.encodeUrl(fileUrl), fileDir, childPath, mDownloadPD, onComplete);
                } catch (IOException e) {
                    editMsg.post(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadPD.dismiss();
                            PromptManager.showToast(R.string.toast_download_fail);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onBindFinish is removed and any player freed before the base
        // class tears down.
        unregisterReceiver(mGetNewMessageReceiver);
        releasePlayer();
        super.onDestroy();
    }

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GET_NEW_MESSAGE);
        // Registered on the activity itself, so it only receives while this screen exists.
        act.registerReceiver(mGetNewMessageReceiver, filter);
    }

    private BroadcastReceiver mGetNewMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts a NEW fetch, which is dropped if one is already in flight.
            if (intent.getAction().equals(ACTION_GET_NEW_MESSAGE)) {
                mLoadDataType = LOAD_DATA_TYPE_NEW;
                getDataFromServer();
            }
        }
    };

    /**
     * 转向拍照
     */
    private void forwardToPhotograph() {
        // Without external storage the camera is not opened and nothing happens.
        if (!SdCardUtils.externalStorageAvailable()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(ConstantValues.IMAGE_PATH);
        if (file.isAbsolute()) {
            file.mkdirs();
        }

        // The timestamped target path goes into filePath before the camera starts, since
        // onActivityResult sends whatever filePath holds on return.
        filePath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis() + ".jpg";
        File fileN = new File(filePath);
        Uri filePathUri = Uri.fromFile(fileN);
        // From API 23 the camera receives a content URI from FileProvider under the app's
        // ".avatar.provider" authority, with read permission granted, instead of a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            filePathUri = FileProvider.getUriForFile(this, String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"), fileN);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, filePathUri);
        startActivityForResult(intent, REQUEST_PHOTOGRAPH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results send nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    filePath = (String) data.getCharSequenceExtra("imagePath");
                    fileName = FileUtil.getFileName(filePath);
                    if (filePath != null) {
                        // 单位 KB，超过 10MB 不发送
                        if (FileUtil.getFileOrFilesSize(filePath, 2) > 10 * 1024) {
                            PromptManager.showToast(R.string.toast_file_too_big);
                            return;
                        }
                        sendAttachment();
                    }
                    break;
                case REQUEST_PHOTOGRAPH:
                    // Relies on filePath still holding the path set in forwardToPhotograph when
                    // the camera was launched.
                    fileName = FileUtil.getFileName(filePath);
                    sendAttachment();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
