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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean.CommBookMessage;
import com.zenvetia.diibear.http.NetworkBean.CommbookUploadImageRsp;
import com.zenvetia.diibear.http.NetworkBean.GetCommBookRsp;
import com.zenvetia.diibear.http.ProgressRequestBody;
import com.zenvetia.diibear.http.ProgressRequestListener;
import com.zenvetia.diibear.model.Message;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.CommBookAdapter;
import com.zenvetia.diibear.module.message.event.MessagePhotoEvent;
import com.zenvetia.diibear.module.message.event.SendPdfEvent;
import com.zenvetia.diibear.module.message.service.MessageImageService;
import com.zenvetia.diibear.module.record.VideoPlayActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.CompressImage;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PhotoBitmapUtil;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SdCardUtils;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.PlayVoiceAnim;
import com.zenvetia.diibear.view.VoiceLevelView;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommBookPersonalActivity extends BaseActivity {
    public static final String ACTION_GET_NEW_MESSAGE = "com.zenvetia.diibear.getNewMessage";
    @BindDimen(R.dimen.dp360)
    int width;
    @BindColor(R.color.title_bg_color)
    int baseColor;
    @BindDimen(R.dimen.dp640)
    int height;
    private DateFormat millisecondParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private DateFormat formatParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    @BindView(R.id.lv_comm_book)
    XRecyclerView rvMessage;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.img_pick_photo)
    ImageView imgPickPhoto;
    @BindView(R.id.img_pick_pdf)
    ImageView imgPickPdf;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.edit_msg)
    EditText editMsg;
    @BindView(R.id.text_press_speak)
    TextView textPressSpeak;
    //records
    @BindView(R.id.rl_record_hint)
    RelativeLayout rlRecordHint;
    @BindView(R.id.text_record_hint)
    TextView textRecordHint;
    @BindView(R.id.rl_message_too_short)
    RelativeLayout rlMessageTooShort;
    @BindView(R.id.vlv_record)
    VoiceLevelView vlvRecord;
    @BindView(R.id.rl_slide_cancel)
    RelativeLayout rlSlideCancel;
    //////
    @BindView(R.id.rl_input_inner)
    RelativeLayout rlInputInner;
    @BindView(R.id.text_send)
    TextView textSend;

    @BindView(R.id.t_setting)
    ImageView tSetting;

    @BindView(R.id.rl_view_history)
    RelativeLayout mViewHistoryRL;
    @BindView(R.id.tv_view_history)
    TextView mViewHistoryTV;
    @BindView(R.id.pb_view_history)
    ProgressBar mViewHistoryPB;
    private ProgressDialog mDownloadPD;
    @BindDimen(R.dimen.dp30)
    int menuHeight;
    @BindDimen(R.dimen.dp10)
    int menuOffsetX;
    @BindDimen(R.dimen.dp258)
    int normalWidth;

    @BindDimen(R.dimen.dp275)
    int emptyWidth;

    private CommBookAdapter messageAdapter;
    private ArrayList<Message> messageList = new ArrayList<>();
    private long mBeforeId = -1;
    private long mAfterId = -1;
    private boolean getMsg = false;
    private ImageView mShowImageIV;
    private ProgressBar mShowImagePB;
    private PopupWindow mShowImagePopup;
    private View menuView;
    private PopupWindow popMsgMenu;

    private static final int LOAD_DATA_TYPE_INIT = 1;
    private static final int LOAD_DATA_TYPE_HISTORY = 2;
    private static final int LOAD_DATA_TYPE_NEW = 3;
    private int mLoadDataType = LOAD_DATA_TYPE_INIT;

    private long currentChildId;

    private int lastClickVoicePosition = -1;

    private PlayVoiceAnim currentPva;

    private MediaPlayer player;

    private static final int REQUEST_IMAGE = 0;
    private static final int REQUEST_PHOTOGRAPH = 1;

    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onBindFinish() {
        currentChildId = getIntent().getLongExtra("currentChildId", 0);
        tSetting.setVisibility(View.VISIBLE);
        initWidgetProperty();
        initWidgetEvent();
        getData();
        registerBroadcastReceiver();
    }

    protected void initWidgetProperty() {

        tService.setText(getIntent().getStringExtra("currentChildName"));
        messageAdapter = new CommBookAdapter(act, messageList, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Object positionO = v.getTag(R.id.tag_position);
                if (positionO == null) {
                    return false;
                }
                int position = (int) positionO;
                try {
                    Message msg = messageList.get(position);
                    // The send time comes in two forms, with or without milliseconds. Which one it
                    // is decides the parser.
                    DateFormat parser = msg.getSendTime().contains(".") ? millisecondParser : formatParser;
                    long messageTime = CommonUtils.toLocalTime(parser.parse(msg.getSendTime()).getTime());
                    long currentTime = System.currentTimeMillis();

                    boolean recallEnabled = false;
                    // Recall is offered only to the sender, and only within 120000 ms (2 minutes)
                    // of the send time converted to local time. A negative difference, such as a
                    // clock ahead of the server, still counts as inside the window.
                    if (GlobalParams.currentUser.getUserId() == msg.getPublishbyid()
                            // 阈值2分钟
                            && 120000L > (currentTime - messageTime)) {
                        recallEnabled = true;
                    }
                    showMsgMenu(v, recallEnabled);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPva != null) {
                    currentPva.stopAnim();
                    View parent = (View) currentPva.getParent();
                    parent.findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                }
                if (v.getId() == R.id.text_bg_play) {
                    v = (View) v.getParent();
                }
                // The tag lookup is cast without a null check, so every voice item must carry
                // R.id.tag.
                final int position = (int) v.getTag(R.id.tag);

                final PlayVoiceAnim pva = (PlayVoiceAnim) v.findViewById(R.id.pva);

                // Tapping the voice message that is already playing stops it and does not restart
                // it.
                if (position == lastClickVoicePosition) {
                    releasePlayer();
                    lastClickVoicePosition = -1;
                    return;
                }
                Message msg = messageList.get(position);
                try {
                    startPlay(msg.getUrl(), new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            cancelLoadDialog();
                            pva.startAnim();
                            mp.start();
                            // The playing position and the animating view are recorded only once
                            // preparing has finished. Until then a second tap is treated as a
                            // different item.
                            lastClickVoicePosition = position;
                            currentPva = pva;
                            View parent = (View) currentPva.getParent();
                            parent.findViewById(R.id.text_bg).setVisibility(View.INVISIBLE);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    releasePlayer();
                    lastClickVoicePosition = -1;
                    View parent = (View) pva.getParent();
                    parent.findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                    currentPva = null;
                }
            }
        }, onMsgClickListener);
        messageAdapter.setOnImageClickListener(new CommBookAdapter.OnImageClickListener() {
            @Override
            public void OnImageClicked(int position) {
                // Asks the image server for a copy scaled to fit inside the width and height
                // dimensions, in pixels.
                String url = messageList.get(position).getUrl() + String.format("?imageView2/2/w/%1$d/h/%2$d", width, height);
                showImagePopupWindow(url);

            }
        });

        messageAdapter.setOnVideoClickListener(new CommBookAdapter.OnVideoClickListener() {
            @Override
            public void OnVideoClicked(int position) {
                String url = messageList.get(position).getUrl();
                act.startActivity(new Intent(act, VideoPlayActivity.class).putExtra("videoPath", url).putExtra("family_task_hide_share", true));
            }
        });

        messageAdapter.setOnFileClickListener(new CommBookAdapter.OnFileClickListener() {
            @Override
            public void OnFileClicked(final int position) {
                final Message msg = messageList.get(position);
                File targetFile = new File(ConstantValues.FILE_ROOT_PATH + ConstantValues.FILE_ROOT_PATH + msg.getUrl().substring(msg.getUrl().lastIndexOf("/") + 1));
                if (targetFile.exists()) {
                    try {
                        if (FileUtil.isPdf(targetFile.getAbsolutePath())) {
                            Intent intent = new Intent(act, PdfActivity.class);
                            intent.putExtra("pdf_string_path",targetFile.getAbsolutePath());
                            startActivity(intent);
                        } else {
                            FileUtil.openFile(act, targetFile);
                        }
                    } catch (ActivityNotFoundException ex) {
                        PromptManager.showToast(R.string.toast_unable_to_open_file);
                    }
                } else {
                    // The progress dialog is created once and reused, and the download writes its
                    // progress into it.
                    if (mDownloadPD == null) {
                        mDownloadPD = new ProgressDialog(act);
                        mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mDownloadPD.setCanceledOnTouchOutside(false);
                    }
                    mDownloadPD.show();
                    String filename = msg.getUrl().substring(msg.getUrl().lastIndexOf("/") + 1);
                    final String filePath = ConstantValues.FILE_ROOT_PATH + filename;
                    downloadFile(msg.getUrl(), ConstantValues.FILE_ROOT_PATH, filePath, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(final File f) {
                            mDownloadPD.dismiss();
                            // Stores the local path on the message and saves it to the database. A
                            // database error is only logged, and the file is still opened.
                            msg.setUri(filePath);
                            try {
                                dbManager.updateMessage(msg);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            // The completion callback may arrive off the UI thread. The list
                            // refresh and the file opening are posted to the main thread through a
                            // view.
                            editMsg.post(new Runnable() {
                                @Override
                                public void run() {
                                    messageAdapter.notifyDataSetChanged();
                                    try {
                                        if (FileUtil.isPdf(f.getAbsolutePath())) {
                                            Intent intent = new Intent(act, PdfActivity.class);
                                            intent.putExtra("pdf_string_path",f.getAbsolutePath());
                                            startActivity(intent);
                                        } else {
                                            FileUtil.openFile(act, f);
                                        }
                                    } catch (ActivityNotFoundException ex) {
                                        PromptManager.showToast(R.string.toast_unable_to_open_file);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(messageAdapter);
    }

    private void recallMsg(final int position) {
        final Message message = messageList.get(position);
        // The message id goes into the path. The UI is marked as recalled only when the reply has
        // "recalled" set to true.
        HttpManager.patch(String.format("/api/commbookv2/%1$d/recall/", message.getMsgId()), null, this, new HttpManager.OnResponse<JsonObject>() {

            @Override
            public JsonObject analyseResult(String result) {
                LogUtils.d("recall msg," + result);
                return new JsonParser().parse(result).getAsJsonObject();
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (result != null) {
                    if (result.has("recalled") && result.get("recalled").getAsBoolean()) {
                        message.setRecall(true);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void showMsgMenu(View v, boolean canRecall) {
        if (menuView == null) {
            menuView = LayoutInflater.from(this).inflate(R.layout.layout_pop_msg_withdraw, null);
        }
        if (popMsgMenu == null) {
            popMsgMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (popMsgMenu.isShowing()) {
            popMsgMenu.dismiss();
        }
        TextView copyText = (TextView) menuView.findViewById(R.id.text_msg_menu_copy);
        TextView withdrawText = (TextView) menuView.findViewById(R.id.text_msg_menu_withdraw);
        copyText.setOnClickListener(onMsgMenuClickListener);
        withdrawText.setOnClickListener(onMsgMenuClickListener);
        copyText.setVisibility(View.VISIBLE);
        copyText.setTag(R.id.tag, v);
        withdrawText.setTag(R.id.tag, v);

        // Copy is shown by default and hidden when the view's boolean tag is false. If both copy
        // and recall would be hidden, no menu is shown at all.
        if (!canRecall) {
            withdrawText.setVisibility(View.GONE);
        } else {
            withdrawText.setVisibility(View.VISIBLE);
        }
        Object tBoolean = v.getTag(R.id.tag_boolean);
        if (tBoolean != null && (tBoolean instanceof Boolean)) {
            if ((Boolean) tBoolean) {
                copyText.setVisibility(View.VISIBLE);
            } else {
                copyText.setVisibility(View.GONE);
                if (!canRecall) {
                    return;
                }
            }
        }
        popMsgMenu.setTouchable(true);
        popMsgMenu.setOutsideTouchable(true);
        // A non-null background is set so that outside touches dismiss the popup.
        popMsgMenu.setBackgroundDrawable(new ColorDrawable());
        popMsgMenu.setAnimationStyle(R.style.MsgMenuAnim);
        // 菜单显示在用户名上方
        Object tag = v.getTag(R.id.tag_view);
        // Without a view tag on the clicked item, the menu is set up but never shown.
        if (tag != null && (tag instanceof View)) {
            View userNameView = ((View) tag).findViewById(R.id.tv_user_name);
            int xoff = 0;
            // Lifts the menu above the user name by the menu height plus half the name's height.
            int yoff = -menuHeight - userNameView.getHeight() / 2;
            popMsgMenu.showAsDropDown(userNameView, xoff, yoff);
        }
    }

    private void copyMsg(View v) {
        TextView textView = searchMsgTextView(v);
        if (textView == null) {
            return;
        }
        CharSequence data = textView.getText();
        // Empty text is not copied, and no toast is shown.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("msg", data);
        cmb.setPrimaryClip(clip);
        showToast(R.string.msg_has_copy);
    }

    private TextView searchMsgTextView(View v) {
        // Searches only direct children, plus the view itself, for the message text. Deeper text
        // views are not found.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child.getId() == R.id.tv_msg) {
                    return ((TextView) child);
                }
            }
        }
        if ((v instanceof TextView) && v.getId() == R.id.tv_msg) {
            return ((TextView) v);
        }
        return null;
    }

    private boolean alertToUser(final String url) {
        AlertDialog dialog = new AlertDialog.Builder(act).setMessage(getString(R.string.btn_save_image) + "?").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                downImageViaUrl(url);
            }
        }).setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
        return true;
    }

    protected void initWidgetEvent() {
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
        if (GlobalParams.currentChild == null) {
            return;
        }
        getDataFromServer();
        GlobalParams.isProfileChanged = false;
    }

    @Override
    public void onChildChanged() {
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
        mLoadDataType = LOAD_DATA_TYPE_INIT;
        getData();
    }

    private void getDataFromServer() {
        // A request already in flight or no network drops the call. The load type already set is
        // kept for the next call.
        if (!getMsg && CommonUtils.isNetworkConnected()) {
            if (mLoadDataType == LOAD_DATA_TYPE_INIT) {
                getDataFromServer(-1, -1);
            } else if (mLoadDataType == LOAD_DATA_TYPE_HISTORY) {
                getDataFromServer(mBeforeId, -1);
            } else if (mLoadDataType == LOAD_DATA_TYPE_NEW) {
                getDataFromServer(-1, mAfterId);
            }
        }
    }

    private void getDataFromServer(long before, long after) {
        Map<String, String> params = new ArrayMap<>();
        // -1 means "no bound", so the parameter is left out. The initial load sends neither bound.
        if (before != -1) {
            params.put("before", before + "");
        }
        if (after != -1) {
            // The newer-message bound is the newest message id, even though it is sent as
            // "afterDateStr".
            params.put("afterDateStr", after + "");
        }

        // version = 2
        params.put("version", "2");

        HttpManager.get(String.format("/api/student/%1$d/commbookv2/", currentChildId), params, this, new HttpManager.OnResponse<GetCommBookRsp>() {

            @Override
            public void onStart() {
                getMsg = true;
            }

            @Override
            public void onCompleted() {
                // The paging bounds are taken from the first and last entries. These are the
                // lowest and highest ids only once the list has been sorted by id.
                if (!messageList.isEmpty()) {
                    mBeforeId = messageList.get(0).getMsgId();
                    mAfterId = messageList.get(messageList.size() - 1).getMsgId();
                }
                getMsg = false;
                rvMessage.refreshComplete();
                rvMessage.loadMoreComplete();
            }

            @Override
            public void onFailed(int failType, String errCode, String msg) {
                // A 403 on loading is silent, so the default failure handling does not run.
                if (failType != 403) {
                    super.onFailed(failType, errCode, msg);
                }
            }

            @Override
            public GetCommBookRsp analyseResult(String result) {
                GetCommBookRsp bookRsp = JsonUtils.fromJson(result, GetCommBookRsp.class);
                LogUtils.d(result);
                return bookRsp;
            }

            @Override
            public void onSuccess(GetCommBookRsp result) {
                if (result != null && result.results != null) {
                    ArrayList<Message> list = new ArrayList<>();
                    for (CommBookMessage rsp : result.results) {
                        Message message = Message.rspToBean(rsp);
                        // Recalled messages are dropped from every load.
                        if (!message.isRecall()) {
                            list.add(message);
                        }
                    }
                    if (mLoadDataType == LOAD_DATA_TYPE_INIT) {
                        messageList.clear();
                        addMessageToList(list);
                        messageAdapter.notifyDataSetChanged();
                        if (messageList.size() > 0) {
                            rvMessage.smoothScrollToPosition(messageList.size());
                        }
                    } else if (mLoadDataType == LOAD_DATA_TYPE_HISTORY) {
                        // Returns before sorting, so an empty history page leaves the list as it
                        // is.
                        if (list.isEmpty()) {
                            showToast(R.string.toast_no_more_history);
                            return;
                        }
                        addMessageToList(list);
                        messageAdapter.notifyDataSetChanged();
                    } else if (mLoadDataType == LOAD_DATA_TYPE_NEW) {
                        addMessageToList(list);
                        messageAdapter.notifyDataSetChanged();
                        if (!list.isEmpty()) {
                            rvMessage.smoothScrollToPosition(messageList.size());
                        }
                    }
                    // Sorting happens after notifyDataSetChanged, so the adapter may draw the
                    // unsorted order until its next refresh.
                    sortMessageList();
                }
            }
        });
    }

    private void addMessageToList(List<Message> list) {
        for (Message message : list) {
            // contains relies on Message.equals to skip duplicates that overlap between pages.
            if (!messageList.contains(message)) {
                messageList.add(message);
            }
        }
    }

    private void sortMessageList() {
        // Sorts by message id in ascending order, so older messages are on top. The id stands in
        // for send order.
        Collections.sort(messageList, new Comparator<Message>() {
            @Override
            public int compare(Message o1, Message o2) {
                if (o1.getMsgId() > o2.getMsgId()) {
                    return 1;
                } else if (o1.getMsgId() == o2.getMsgId()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }


    @OnClick({R.id.img_pick_photo, R.id.img_pick_pdf, R.id.text_send, R.id.img_switch, R.id.rl_view_history, R.id.t_setting})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pick_photo:
                KeyBoardUtils.closeKeyboard(act, editMsg);
                click2();
                break;
            case R.id.img_pick_pdf:
                KeyBoardUtils.closeKeyboard(act, editMsg);
                openActivity(SelectPdfActivity.class);
                break;
            case R.id.text_send:
                final String msg = editMsg.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (!CommonUtils.isNetworkConnected()) {
                    PromptManager.showToast(R.string.open_network);
                    return;
                }

                sendMsg(msg);
                break;
            case R.id.img_switch:
                switchInputMode();
                break;
            case R.id.rl_view_history:
                mLoadDataType = LOAD_DATA_TYPE_HISTORY;
                if (CommonUtils.isNetworkConnected()) {
                    getDataFromServer();
                }
                break;
            case R.id.t_setting:
                openActivity(CommBookMoreActivity.class);
                break;
        }
    }



    public void click2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");  // 自定义标题
        String[] items = {"图片", "视频"}; // 自定义列表内容
        builder.setItems(items, new DialogInterface.OnClickListener() {  // item的数组的点击事件监听器，在onClick中做不同的响应
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which 下标0,1 对应上面的item 实现点击item选项时对话框消失
                if (which == 0) {//图片
                    // Up to 10 images can be picked, or exactly one video.
                    selectPic(PictureMimeType.ofImage(), 10);
                } else if (which == 1) {//视频
                    selectPic(PictureMimeType.ofVideo(), 1);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();  // 显示Dialog
    }




    private void selectPic(int pictureMimeType, int count) {
        PictureSelector.create(act)
                .openGallery(pictureMimeType)
                .theme(R.style.picture_default_style)
                .maxSelectNum(count)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)//
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .videoMaxSecond(300)
                .recordVideoSecond(300)
                .synOrAsy(true)//同步true或异步false 压缩
                .isGif(true)//显示gif
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 当前已选中的图片 List
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 发送留言
     *
     * @param msg
     */
    private void sendMsg(String msg) {
        JsonObject params = new JsonObject();
        params.addProperty("content", msg);
        params.addProperty("student", currentChildId);
        HttpManager.post("/api/commbookv2/", params, this, new HttpManager.OnResponse<CommBookMessage>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public CommBookMessage analyseResult(String result) {
                return JsonUtils.fromJson(result, CommBookMessage.class);
            }

            @Override
            public void onSuccess(CommBookMessage result) {
                editMsg.setText("");
                Message message = Message.rspToBean(result);
                // The new message is appended without sorting or a duplicate check. A later "new"
                // load skips it only if equals matches.
                messageList.add(message);
                // The inserted index is passed as the size after the add, which is one past the
                // new item's index.
                messageAdapter.notifyItemInserted(messageList.size());
                rvMessage.smoothScrollToPosition(messageList.size());
            }
        });
    }

    /**
     * 显示选择照片或拍照的菜单
     */
    private void showPhotoPickMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_take_photo, null);
        final Dialog dialog = new Dialog(act, R.style.Theme_Light_Dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        forwardToPhotograph();
                        break;
                    case R.id.tv_select_photo:
                        openActivity(ImagesActivity.class, null, true, REQUEST_IMAGE, false);
                        break;
                }
                dialog.cancel();
            }
        };
        TextView takePhotoTv = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView selectPhotoTv = (TextView) view.findViewById(R.id.tv_select_photo);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        takePhotoTv.setOnClickListener(listener);
        selectPhotoTv.setOnClickListener(listener);
        cancelTv.setOnClickListener(listener);
    }

    private View.OnClickListener onMsgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object positionO = v.getTag(R.id.tag_position);
            if (positionO == null) {
                return;
            }
            int position = (int) positionO;
            try {
                Message msg = messageList.get(position);
                DateFormat parser = msg.getSendTime().contains(".") ? millisecondParser : formatParser;
                long messageTime = CommonUtils.toLocalTime(parser.parse(msg.getSendTime()).getTime());
                long currentTime = System.currentTimeMillis();

                boolean recallEnabled = false;
                if (GlobalParams.currentUser.getUserId() == msg.getPublishbyid()
                        // 阈值2分钟
                        && 120000L > (currentTime - messageTime)) {
                    recallEnabled = true;
                }
                showMsgMenu(v, recallEnabled);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onMsgMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_msg_menu_copy:
                    copyMsg((View) v.getTag(R.id.tag));
                    break;
                case R.id.text_msg_menu_withdraw:
                    Object tag = ((View) v.getTag(R.id.tag)).getTag(R.id.tag_position);
                    if (tag != null) {
                        int position = (int) tag;
                        recallMsg(position);
                    }
                    break;
            }
            if (popMsgMenu != null) {
                popMsgMenu.dismiss();
            }
        }
    };

    /**
     * 输入模式切换
     */
    int currentMode = 0;//0 文本，1语音
    private long startTime = -1L;
    private boolean recording = false;

    @OnTouch(R.id.rl_input)
    boolean touch(View v, MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initRecorder();
                // Each press records to a new file named by the current time in milliseconds.
                audioPath = ConstantValues.AUDIO_RECORD_PATH + System.currentTimeMillis() + ".aac";
                startRecord(audioPath);

                textPressSpeak.setText(R.string.release_to_send);
                textRecordHint.setText(R.string.slide_to_cancel);
                rlRecordHint.setVisibility(View.VISIBLE);
                rlSlideCancel.setVisibility(View.GONE);
                rlMessageTooShort.setVisibility(View.GONE);

                float y = event.getY();
                RectF rect = getRectF();

                textPressSpeak.setBackgroundColor(0xFFC5C7CB);
                triggerTimeLimit = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getRectF().contains(event.getX(), event.getY())) {
                    textPressSpeak.setText(R.string.release_to_send);
                    rlRecordHint.setVisibility(View.VISIBLE);
                    rlSlideCancel.setVisibility(View.GONE);
                } else {
                    textPressSpeak.setText(R.string.loosen_to_cancel);
                    rlRecordHint.setVisibility(View.GONE);
                    rlSlideCancel.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                timeHandler.removeCallbacksAndMessages(null);
                volumeHandler.removeCallbacksAndMessages(null);
                // Duration is measured from startTime, which uses the same uptime clock.
                long duration = SystemClock.uptimeMillis() - startTime;
                //录音时长小于1s
                if (duration < 1000) {
                    rlMessageTooShort.setVisibility(View.VISIBLE);
                    rlMessageTooShort.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rlMessageTooShort.setVisibility(View.GONE);
                        }
                    }, 1000);
                    // Only resets the recorder. The short clip is not sent and is deleted only if
                    // the finger also ends outside the send area.
                    recorder.reset();
                    recording = false;
                } else {
                    stopRecord();
                }
                rlRecordHint.setVisibility(View.GONE);
                rlSlideCancel.setVisibility(View.GONE);
                // Lifting outside the enlarged button area cancels the recording and deletes the
                // file in the background.
                if (!getRectF().contains(event.getX(), event.getY())) {
                    deleteAudio();
                } else if (!triggerTimeLimit && duration >= 1000) {
                    this.fileName = FileUtil.getFileName(audioPath);
                    this.filePath = audioPath;
                    sendAttachment();
                }
                textPressSpeak.setText(R.string.hold_to_talk);
                textPressSpeak.setBackgroundColor(0xFFFFFFFF);
                break;
        }
        return true;
    }

    private RectF getRectF() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The hit area is the button's bounds stretched up and down by a tenth of the screen
        // height. For example, on a 1920 px tall screen it adds 192 px above and below. This lets
        // a small drift still count as "release to send".
        int yOffset = dm.heightPixels / 10;
        RectF rect = new RectF(textPressSpeak.getX(), textPressSpeak.getY() - yOffset,
                textPressSpeak.getX() + textPressSpeak.getWidth(), textPressSpeak.getY() + textPressSpeak.getHeight() + yOffset);
        return rect;
    }

    private void deleteAudio() {
        final File file = new File(audioPath);
        if (file.exists()) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    file.delete();
                }
            });
        }
    }

    private void startPlay(String url, MediaPlayer.OnPreparedListener listener) throws IOException {
        releasePlayer();
        showLoadDialog();
        player = new MediaPlayer();
        player.setDataSource(url);
        player.prepareAsync();
        player.setOnPreparedListener(listener);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                cancelLoadDialog();
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                if (currentPva != null) {
                    currentPva.stopAnim();
                    View parent = (View) currentPva.getParent();
                    parent.findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                }
                lastClickVoicePosition = -1;
                mp.reset();
                mp.release();
            }
        });
    }

    private void releasePlayer() {
        currentPva = null;
        if (player != null) {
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

    private MediaRecorder recorder;

    private void initRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(96000);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The recorder stops itself at maxDuration. The info listener then sends the clip without
        // waiting for the finger to lift.
        recorder.setMaxDuration(maxDuration);
    }

    void startRecord(String filePath) {
        if (recorder == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Overwrites audioPath, so later delete and send steps use this path.
        this.audioPath = filePath;
        File saveFile = new File(audioPath).getParentFile();
        // Creates the parent folder on first use so setOutputFile can write there.
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        recorder.setOutputFile(audioPath);
        try {
            recorder.prepare();
            recorder.start();
            // The elapsed counter is reset only after a successful start. If prepare or start
            // throws, the tick and volume handlers are never posted.
            currentDuration = 0;
            timeHandler.sendEmptyMessage(0);
            if (onInfoListener != null) {
                recorder.setOnInfoListener(onInfoListener);
            }
            // The duration computed on release is measured from here.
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

    void stopRecord() {
        if (recorder != null) {
            if (recording) {
                recorder.stop();
            }
            recording = false;
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        rlRecordHint.setVisibility(View.GONE);
        rlSlideCancel.setVisibility(View.GONE);
        timeHandler.removeCallbacksAndMessages(null);
        volumeHandler.removeCallbacksAndMessages(null);
    }

    MediaRecorder.OnInfoListener onInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            // This branch runs only when the recorder hits its duration cap.
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stopRecord();
                // Setting this flag makes the later ACTION_UP skip a second send of the clip that
                // was already sent here.
                triggerTimeLimit = true;
                fileName = FileUtil.getFileName(audioPath);
                filePath = audioPath;
                sendAttachment();
            }
        }
    };

    private boolean triggerTimeLimit = false;

    String audioPath = null;

    private int maxDuration = 60000;

    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (recorder == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            int amplitude = recorder.getMaxAmplitude();
            double db = 0;
            if (amplitude > 1) {
                // Converts amplitude to decibels and divides by 11 to get a small level index. For
                // example, an amplitude of 32767 gives about 90.3 dB, and 90.3 / 11 truncates to
                // level 8. Amplitudes of 0 and 1 leave the level at 0, which avoids log10 of zero.
                db = 20 * Math.log10(amplitude) / 11;
            }
            vlvRecord.setLevel((int) db);
            // Re-posts itself every 400 ms while a recorder exists. It stops itself once the
            // recorder is gone.
            sendEmptyMessageDelayed(0, 400);
        }
    };

    private int currentDuration = 0;
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Elapsed time is counted by 200 ms ticks of this handler, not read from the clock.
            currentDuration += 200;
            this.sendEmptyMessageDelayed(0, 200);

            // In the last 10 seconds the level meter is swapped for a countdown. For example, at
            // 52000 ms elapsed of 60000 it shows (60000 - 52000) / 1000 = 8.
            if (currentDuration >= maxDuration - 10000) {
                textRecordHint.setVisibility(View.VISIBLE);
                vlvRecord.setVisibility(View.GONE);
                // Integer division rounds down, so the countdown shows 0 during the final second.
                int remaingSecond = (maxDuration - currentDuration) / 1000;
                textRecordHint.setText(String.valueOf(remaingSecond));
            } else {
                textRecordHint.setVisibility(View.GONE);
                vlvRecord.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 拍照
     */
    private void forwardToPhotograph() {
        if (!SdCardUtils.externalStorageAvailable()) {
            return;
        }
        Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        File pathFile = new File(ConstantValues.IMAGE_PATH);
        if (pathFile.isAbsolute()) {
            //创建文件夹
            pathFile.mkdirs();
        }
        // This file path is remembered in a field so the camera result can send it.
        filePath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis() + ".jpg";
        Uri fileUri = Uri.fromFile(new File(filePath));
        // From API 23 the camera is given a content URI from the provider, with read access
        // granted. Before that it gets a plain file URI.
        if (Build.VERSION.SDK_INT >= 23) {
            fileUri = FileProvider.getUriForFile(this, String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"), new File(filePath));
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intentCamera, REQUEST_PHOTOGRAPH);
    }

    private void downImageViaUrl(final String url) {
        final ProgressDialog pd = new ProgressDialog(this);
        // The save name is derived from the URL's hash, so saving the same URL twice writes the
        // same file. For example, a hash of -12345 gives "/img_save_12345.jpg".
        final String filePath = "/img_save_" + (Math.abs(url.hashCode())) + ".jpg";
        MobclickAgentHelper.savePhoto();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader.downLoad(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/diibear", filePath, pd, new FileDownloader.OnDownloadCompleteCallback() {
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

    private void initImagePopupWindow(final String url) {
        View contentView = LayoutInflater.from(act).inflate(R.layout.popup_show_photo, null);
        mShowImageIV = (ImageView) contentView.findViewById(R.id.iv_show_photo);
        mShowImagePB = (ProgressBar) contentView.findViewById(R.id.progressbar);
        mShowImagePB.getIndeterminateDrawable().setColorFilter(baseColor, PorterDuff.Mode.SRC_ATOP);
        contentView.findViewById(R.id.ivDownImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downImageViaUrl(url);
            }
        });

        mShowImageIV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return alertToUser(url);
            }
        });
        mShowImageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissImagePopupWindow();
            }
        });

        mShowImagePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mShowImagePopup.setAnimationStyle(R.style.AnimationZoom);
        mShowImagePopup.setOutsideTouchable(true);
        mShowImagePopup.setFocusable(true);
        // A non-null background is needed for outside touches and the back key to close the popup.
        mShowImagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    private void showImagePopupWindow(String url) {
        // A new popup and new views are built on every show, so the listeners capture the current
        // URL.
        initImagePopupWindow(url);
        mShowImagePB.setVisibility(View.VISIBLE);
        BitmapUtils.loadBitmap(act, url, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mShowImagePB.setVisibility(View.GONE);
                mShowImageIV.setImageDrawable(resource);
            }
        });
        mShowImagePopup.showAtLocation((View) findViewById(R.id.ll_commbook_rooter), Gravity.BOTTOM, 0, 0);
    }

    private void dismissImagePopupWindow() {
        if (mShowImagePopup != null && mShowImagePopup.isShowing()) {
            mShowImagePopup.dismiss();
        }
    }

    private void downloadFile(final String fileUrl, final String fileDir, final String filePath, final FileDownloader.OnDownloadCompleteCallback callback) {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.d("commbook fileurl:" + fileUrl);
                    FileDownloader.downLoad(CommonUtils.encodeUrl(fileUrl), fileDir, filePath, mDownloadPD, callback);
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
        // Unregisters the receiver that onBindFinish registered. The two calls must stay paired.
        unregisterReceiver(mGetNewMessageReceiver);
        releasePlayer();
        super.onDestroy();
    }

    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GET_NEW_MESSAGE);
        act.registerReceiver(mGetNewMessageReceiver, filter);
    }

    private BroadcastReceiver mGetNewMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is compared with equals on a value that could be null, so a broadcast
            // without an action would throw here.
            if (action.equals(ACTION_GET_NEW_MESSAGE)) {
                mLoadDataType = LOAD_DATA_TYPE_NEW;
                getDataFromServer();
            }
        }
    };

    private String fileName;
    private String filePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的

                selectList.addAll(list);

                // An empty selection closes the whole activity.
                if (selectList.size() == 0) {
                    this.finish();
                }

                ArrayList<RecordUploadPhoto> uploadRecordPhotoList = new ArrayList<>();
                if (uploadRecordPhotoList.size() > 0) {
                    uploadRecordPhotoList.clear();
                }
                for (LocalMedia media : selectList) {
                    RecordUploadPhoto uploadPhoto = new RecordUploadPhoto();
                    if (media.isCompressed()) {
                        uploadPhoto.setPhotoUri(media.getCompressPath());
                        uploadPhoto.setPhotoName(FileUtil.getFileName(media.getCompressPath()));
                    } else {
                        uploadPhoto.setPhotoUri(media.getPath());
                        uploadPhoto.setPhotoName(FileUtil.getFileName(media.getPath()));
                    }

                    // Each item gets a new UUID, and the child id goes into the photo id field.
                    uploadPhoto.setUuid(UUID.randomUUID().toString());
                    uploadPhoto.setPhotoId(currentChildId);
                    uploadRecordPhotoList.add(uploadPhoto);
                }
                // The shared selection is cleared after use, so the next picker opens with nothing
                // pre-selected.
                selectList.clear();
                sendPhotoAttachment(uploadRecordPhotoList);
                break;
            case REQUEST_IMAGE:
                this.filePath = (String) data.getCharSequenceExtra("imagePath");
                this.filePath = PhotoBitmapUtil.amendRotatePhoto(filePath, act);
                fileName = FileUtil.getFileName(filePath);
                if (filePath != null) {
                    // The size is checked in units of type 2 against 10 × 1024, which is 10240 in
                    // those units.
                    if (FileUtil.getFileOrFilesSize(filePath, 2) > 10 * 1024) {
                        PromptManager.showToast(R.string.toast_file_too_big);
                        return;
                    }
                    sendAttachment();
                }
                break;
            case REQUEST_PHOTOGRAPH:
                fileName = FileUtil.getFileName(filePath);
                sendAttachment();
                break;
        }
    }

    private void sendPhotoAttachment(ArrayList<RecordUploadPhoto> list) {
        Intent intent = new Intent(act, MessageImageService.class);
        intent.putParcelableArrayListExtra(EXTRA_UPLOAD_PHOTO_LIST, list);
        act.startService(intent);
    }

    private void sendAttachment() {
        JsonObject params = new JsonObject();
        params.addProperty("content", fileName);
        params.addProperty("student", currentChildId);
        // Only recordings end in ".aac", so only they carry an audio length. The length is read
        // from audioPath, not from filePath.
        if (fileName.endsWith(".aac")) {
            // Audio length is sent in whole seconds and is never below 1. For example, 2500 ms
            // gives 2. A probe failure returns -1, and -1 / 1000 is 0 in long arithmetic, so it
            // also becomes 1.
            params.addProperty("audio_length", Math.max(1, getDuration(audioPath) / 1000));
        }
        params.addProperty("upload_type", "commbookv2");
        // The first step only asks the server for upload credentials. The file itself is sent in
        // uploadFile once this succeeds.
        HttpManager.post("/api/commbookv2/qiniu_token_v2/", params, this, new HttpManager.OnResponse<UploadPhotoRsp>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int failType, String errorCode, String errorMessage) {
                if (failType == 403) {
                    PromptManager.showToast(R.string.toast_no_commbook);
                } else {
                    super.onFailed(failType, errorCode, errorMessage);
                }
            }

            @Override
            public UploadPhotoRsp analyseResult(String result) {
                return JsonUtils.fromJson(result, UploadPhotoRsp.class);
            }

            @Override
            public void onSuccess(final UploadPhotoRsp result) {
                uploadFile(result);
            }
        });
    }

    private void uploadFile(final UploadPhotoRsp result) {
        // A type of "aws3" routes the upload to a form post built from the returned credentials.
        // Any other value, including empty, uses the token and key upload instead.
        if (!TextUtils.isEmpty(result.getType()) && result.getType().equals("aws3")) {
            this.uploadToS3(result);
        } else {
            ArrayMap<String, String> para = new ArrayMap<>();
            // The upload reads the path from the filePath field. That field must still point at
            // the file that sendAttachment described.
            para.put("file", filePath);
            para.put("token", result.getUptoken());
            para.put("key", result.getQiniu_key());
            HttpManager.postFormForQiNiu("https://upload.qiniu.com", para, this, new HttpManager.OnResponse<CommbookUploadImageRsp>() {

                @Override
                public void onStart() {
                    showLoadDialog();
                }

                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public void onFailed(int failType, String errorCode, String errorMessage) {
                    PromptManager.showToast(R.string.toast_send_fail);
                }

                @Override
                public CommbookUploadImageRsp analyseResult(String result) {
                    return JsonUtils.fromJson(result, CommbookUploadImageRsp.class);
                }

                @Override
                public void onSuccess(CommbookUploadImageRsp result) {
                    refreshData();
                }
            });
        }
    }

    private void uploadToS3(final UploadPhotoRsp result) {
        showLoadDialog();
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String actionUrl = result.getCredentials().getAction();
        Map<String, String> textMap = new HashMap<>();
        for (UploadPhotoRsp.CredentialsBean.FieldsBean field : result.getCredentials().getFields()) {
            textMap.put(field.getName(), field.getValue());
        }
        File photoFile = new File(this.filePath);
        if (result != null) {
            // The file part is always labelled audio/aac. The form fields from the credentials go
            // in first, and the file part is added after them.
            RequestBody requestBody = RequestBody.create(MediaType.parse("audio/aac"), photoFile);
            String filename = photoFile.getName();
            for (UploadPhotoRsp.CredentialsBean.FieldsBean field : result.getCredentials().getFields()) {
                builder.addFormDataPart(field.getName(), field.getValue());
            }
            ProgressRequestBody requestProgressBody = new ProgressRequestBody(requestBody, new ProgressRequestListener() {
                private int level = 0;

                @Override
                public void onRequestProgress(final long bytesWritten, final long contentLength, boolean done) {
                }
            });
            builder.addFormDataPart("file", filename, requestProgressBody);
        }

        // The request is tagged with the application context so it can be matched by tag later.
        Request request = new Request.Builder().url(actionUrl).post(builder.build()).tag(this.getApplicationContext()).build();
        // A new client is built from the default one with a network inspector and a 15-second read
        // timeout. The callbacks run on an OkHttp worker thread, not the UI thread.
        client.newBuilder().addNetworkInterceptor(new StethoInterceptor()).readTimeout(15000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                cancelLoadDialog();
                // On a transport failure the send fails; the toast is shown on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PromptManager.showToast(R.string.toast_send_fail);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                cancelLoadDialog();
                String s = response.toString();
                if (!TextUtils.isEmpty(s) && s.contains("code")) {
                    int code = s.indexOf("code");
                    // The four characters after "code=" in the response's string form hold the
                    // HTTP status. A 204 means the storage upload was accepted, and only then is
                    // the server callback posted.
                    String newcode = s.substring(code + 5, code + 9);
                    if (newcode.contains("204")) {
                        callBack(result);
                    }
                }
            }

        });
    }

    private void callBack(UploadPhotoRsp result) {
        String url = ApiContainer.API_HOST + result.getCallback_url();
        JsonObject params = new JsonObject();
        params.addProperty("data", result.getCallback_url_data());

        HttpManager.post(url, params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onSuccess(String result) {
                refreshData();
                if (result.contains("id")) {

                }
            }

            @Override
            public String analyseResult(String result) {
                return result;
            }
        });
    }

    private void refreshData() {
        mLoadDataType = LOAD_DATA_TYPE_NEW;
        getDataFromServer();
        // After each send and refresh, the thumbnail cache folder is emptied.
        CompressImage.deleteFolderFile(CompressImage.SD_CARD_DIR + "/Zenvetia/thum/", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commbook_personal_detail;
    }

    @OnClick({R.id.b_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
        }
    }

    private long getDuration(String audioPath) {
        // Opens the file with a separate player only to read its length in milliseconds. That
        // player is never released.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            player.prepare();
            return player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Mode 0 is text and 1 is voice. Each switch shows one input and hides the other, and opens or
     * closes the keyboard.
     */
    private void switchInputMode() {
        if (currentMode == 0) {
            KeyBoardUtils.closeKeyboard(this, editMsg);
            imgSwitch.setImageResource(R.drawable.ic_message_softinput);
            editMsg.setVisibility(View.GONE);
            textPressSpeak.setVisibility(View.VISIBLE);
            currentMode = 1;
        } else {
            imgSwitch.setImageResource(R.drawable.ic_message_voice);
            editMsg.setVisibility(View.VISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            editMsg.requestFocus();
            KeyBoardUtils.openKeyboard(this, editMsg);
            textPressSpeak.setVisibility(View.GONE);
            currentMode = 0;
        }
    }

    /**
     * 输入框为空时显示选图和选PDF按钮，否则显示发送按钮
     */
    void afterTextChanged(Editable editable) {
        // Text made only of whitespace counts as empty. In that case the pick buttons show and the
        // input box takes the wider width.
        if (TextUtils.isEmpty(editMsg.getText().toString().trim())) {
            imgPickPhoto.setVisibility(View.VISIBLE);
            imgPickPdf.setVisibility(View.VISIBLE);
            textSend.setVisibility(View.GONE);
            rlInputInner.getLayoutParams().width = emptyWidth;
        } else {
            imgPickPhoto.setVisibility(View.GONE);
            imgPickPdf.setVisibility(View.GONE);
            textSend.setVisibility(View.VISIBLE);
            rlInputInner.getLayoutParams().width = normalWidth;
        }
        rlInputInner.requestLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(MessagePhotoEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPdfSend(SendPdfEvent event) {
        // The chosen PDF is sent through the same upload service as photos, as a one-item list.
        ArrayList<RecordUploadPhoto> uploadRecordPhotoList = new ArrayList<>();
        RecordUploadPhoto uploadPhoto = new RecordUploadPhoto();
        uploadPhoto.setPhotoUri(event.getFilePath());
        uploadPhoto.setPhotoName(FileUtil.getFileName(event.getFilePath()));
        uploadPhoto.setUuid(UUID.randomUUID().toString());
        uploadPhoto.setPhotoId(currentChildId);

        uploadRecordPhotoList.add(uploadPhoto);
        sendPhotoAttachment(uploadRecordPhotoList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
