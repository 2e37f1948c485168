/*
 * Shows one group's message thread and lets the user send text, voice and image messages to it.
 * Messages from the group_messages API go into messageList, which is kept sorted by id. The lowest
 * and highest ids are the cursors for loading older history (pull down) and newer messages (load
 * more, broadcasts, upload events, after each send). Voice recorded while the hold-to-talk button
 * is pressed, and camera or gallery images, go through a token request, an upload to the host the
 * token names and a fetch of new messages. Several picked photos are handed to a service instead.
 * The fields filePath, fileName and audioPath carry the current attachment between these steps.
 */
package com.zenvetia.diibear.module.message;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonArray;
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
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.http.ProgressRequestBody;
import com.zenvetia.diibear.http.ProgressRequestListener;
import com.zenvetia.diibear.model.GroupMessage;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.UploadPhotoRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.CommBookGroupAdapter;
import com.zenvetia.diibear.module.message.event.GroupMessagePhotoEvent;
import com.zenvetia.diibear.module.message.service.GroupMessageImageService;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * onBindFinish is the entry point once views are bound; onDestroy undoes the receiver registration
 * and the media player created after it.
 */
public class CommBookGroupActivity extends BaseActivity {

    @BindView(R.id.lv_comm_book)
    XRecyclerView rvMessage;

    @BindView(R.id.img_switch)
    ImageView imgSwitch;

    @BindView(R.id.edit_msg)
    EditText editMsg;

    @BindView(R.id.img_pick_photo)
    ImageView imgPickPhoto;

    @BindView(R.id.text_press_speak)
    TextView textPressSpeak;

    @BindView(R.id.text_send)
    TextView textSend;

    /**
     * Id of the group whose messages are shown, read from the "currentChildId" extra with 0 when
     * absent; it is the group_info_id in every fetch, send and upload request and the photo id in
     * the records given to the photo service.
     */
    private long currentChildId;
    /**
     * Animation view of the voice row now playing, or null; the voice click and completion
     * handlers stop it and show its sibling text_bg again before another row takes over.
     */
    private PlayVoiceAnim currentPva;
    private CommBookGroupAdapter messageAdapter;

    /**
     * Input row width while the text box is empty and the photo button is shown; normalWidth is
     * used once text is typed and the send button takes the photo button's place.
     */
    @BindDimen(R.dimen.dp275)
    int emptyWidth;

    @BindDimen(R.dimen.dp258)
    int normalWidth;

    /**
     * height and width are appended as pixel sizes to an image URL when a photo is opened full
     * screen.
     */
    @BindDimen(R.dimen.dp640)
    int height;

    @BindDimen(R.dimen.dp360)
    int width;

    /**
     * Height by which the message menu is lifted above the sender name when it drops down from
     * that name.
     */
    @BindDimen(R.dimen.dp30)
    int menuHeight;

    @BindDimen(R.dimen.dp10)
    int menuOffsetX;

    /**
     * Tint for the spinner shown while a full-screen image loads.
     */
    @BindColor(R.color.title_bg_color)
    int baseColor;

    @BindView(R.id.t_setting)
    ImageView tSetting;

    @BindView(R.id.t_service)
    CustomerTextView tService;

    /**
     * Both patterns quote 'Z' as literal text, so no zone is read from the string and parsing uses
     * the device's default zone; the one with .SSS handles timestamps that carry a fraction of a
     * second.
     */
    private DateFormat millisecondParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private DateFormat formatParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * 留言数据
     */
    private ArrayList<GroupMessage> messageList = new ArrayList<>();

    // before id,after id 边界消息id
    private long mBeforeId = -1, mAfterId = -1;
    /**
     * Set when a list request starts and cleared when it completes; getDataFromServer() returns
     * early while it is set, so a refresh, load-more, broadcast or upload event arriving
     * mid-request is dropped rather than queued.
     */
    private boolean getMsg = false;


    /**
     * Selects the request made by getDataFromServer(): INIT replaces the whole list, HISTORY asks
     * for messages older than mBeforeId, NEW asks for messages newer than mAfterId. Each caller
     * sets it just before calling, and it keeps its last value afterwards.
     */
    private static final int LOAD_DATA_TYPE_INIT = 1;
    private static final int LOAD_DATA_TYPE_HISTORY = 2;
    private static final int LOAD_DATA_TYPE_NEW = 3;
    private int mLoadDataType = LOAD_DATA_TYPE_INIT;
    /**
     * Adapter position of the voice message now playing, -1 when none; clicking the same position
     * again stops playback instead of restarting it.
     */
    private int lastClickVoicePosition = -1;


    /**
     * A value of 1 asks the completion handler to scroll to the end of the list; a full load sets
     * it, and so does a NEW load that returned messages. It is reset to 0 after each completion.
     */
    private int scrollFlag = 0;


    /**
     * Request codes matched in onActivityResult; the gallery picker library reports under its own
     * PictureConfig.CHOOSE_REQUEST.
     */
    private static final int REQUEST_PHOTOGRAPH = 1; // 调用照相机返回图片文件
    private static final int REQUEST_IMAGE = 0; // 本地相册选择图片

    /**
     * Media chosen in the picker; it is passed back as the preselection when the picker opens, and
     * onActivityResult clears it after building upload records, so each pick starts empty.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    @BindView(R.id.rl_input_inner)
    RelativeLayout rlInputInner;

    @BindView(R.id.rl_slide_cancel)
    RelativeLayout rlSlideCancel;
    @BindView(R.id.vlv_record)
    VoiceLevelView vlvRecord;
    @BindView(R.id.text_record_hint)
    TextView textRecordHint;
    @BindView(R.id.rl_message_too_short)
    RelativeLayout rlMessageTooShort;

    /**
     * Local path and name of the attachment in flight. Camera capture, gallery result and voice
     * recording each set them before sendAttachment(), and the upload step reads filePath later,
     * so a second attachment started before the first upload ends replaces them.
     */
    private String filePath;
    private String fileName;


    @BindView(R.id.rl_view_history)
    RelativeLayout mViewHistoryRL;
    @BindView(R.id.tv_view_history)
    TextView mViewHistoryTV;
    @BindView(R.id.pb_view_history)
    ProgressBar mViewHistoryPB;

    /**
     * 点击消息时显示菜单
     */
    private View.OnClickListener onMsgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows without a position tag are ignored, so only message bubbles bound by the
            // adapter open the menu.
            Object positionTag = v.getTag(R.id.tag_position);
            if (positionTag == null) return;
            int position = (int) positionTag;

            // withdraw only own messages sent within 2 min
            try {
                GroupMessage item = messageList.get(position);
                String createdTime = item.getCreated_time();
                // A created_time containing "." carries milliseconds and must go to the .SSS
                // parser; the plain pattern expects the literal Z right after the seconds and
                // would throw on it.
                DateFormat parser = (item.getCreated_time().contains(".") ? millisecondParser : formatParser);
                // The parsed instant passes through CommonUtils.toLocalTime before it is compared
                // with System.currentTimeMillis().
                long created_time = CommonUtils.toLocalTime(parser.parse(createdTime).getTime());
                long current_time = System.currentTimeMillis();
                long diff_time = 120000;

                // Withdraw is offered only when the current user wrote the message and fewer than
                // 120000 ms have passed: created 90000 ms ago gives 120000 > 90000, so it shows;
                // at 120000 ms or later it is hidden. Whether Copy shows is decided in
                // showMsgMenu.
                showMsgMenu(v, (GlobalParams.currentUser.getUserId() == item.getCreated_by()) && (diff_time > current_time - created_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private PopupWindow mShowImagePopup;
    private ImageView mShowImageIV;
    private ProgressBar mShowImagePB;

    private View menuView;
    private PopupWindow popMsgMenu;

    /**
     * Each menu entry carries, as its R.id.tag, the message view that opened the menu, set in
     * showMsgMenu; withdraw reads the row position from that view. The popup is dismissed after
     * either entry.
     */
    private View.OnClickListener onMsgMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.text_msg_menu_copy:
                    copyMsg((View) view.getTag(R.id.tag));
                    break;
                case R.id.text_msg_menu_withdraw:
                    Object positionTag = ((View) view.getTag(R.id.tag)).getTag(R.id.tag_position);
                    if (positionTag != null) {
                        int position = (int) positionTag;
                        recallMsg(position);
                    }
                    break;
            }
            if (popMsgMenu != null) {
                popMsgMenu.dismiss();
            }
        }
    };

    @Override
    protected void onBindFinish() {
        // A missing extra gives group id 0, and requests are still made with it.
        currentChildId = getIntent().getLongExtra("currentChildId", 0);
        // The adapter is created here, before getData(), because the request callbacks notify it.
        initWidgetProperty();
        initWidgetEvent();

        getData();
        // onDestroy unregisters this receiver; the two calls must stay paired, since unregistering
        // a receiver that was never registered throws IllegalArgumentException.
        registerBroadcastReceiver();
    }

    protected void initWidgetProperty() {
        tSetting.setVisibility(View.VISIBLE);
        // The settings icon opens GroupPersonActivity with this group's id under "mGroupId".
        tSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("mGroupId", currentChildId);
                openActivity(GroupPersonActivity.class,bundle );
            }
        });
        tService.setText(getIntent().getStringExtra("currentChildName"));
        // The adapter gets three listeners: a long press that opens the message menu, a click on a
        // voice bubble that plays or stops it, and a click on a message that also opens the menu.
        messageAdapter = new CommBookGroupAdapter(act, messageList, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same rules as onMsgClickListener; returning true consumes the long press so no
                // click follows it.
                Object positionTag = v.getTag(R.id.tag_position);
                if (positionTag == null) return false;
                int position = (int) positionTag;

                try {
                    GroupMessage item = messageList.get(position);
                    String createdTime = item.getCreated_time();
                    DateFormat parser = (item.getCreated_time().contains(".") ? millisecondParser : formatParser);
                    long created_time = CommonUtils.toLocalTime(parser.parse(createdTime).getTime());
                    long current_time = System.currentTimeMillis();
                    long diff_time = 120000;

                    showMsgMenu(v, (GlobalParams.currentUser.getUserId() == item.getCreated_by()) && (diff_time > current_time - created_time));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any row already playing is stopped and its label shown again before this click
                // is handled.
                if (currentPva != null) {
                    currentPva.stopAnim();
                    ((View) currentPva.getParent()).findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                }
                // A tap on the inner play label is moved up to its parent, which carries the
                // position tag and the pva child.
                if (v.getId() == R.id.text_bg_play) {
                    v = (View) v.getParent();
                }
                final int position = (int) v.getTag(R.id.tag);
                final PlayVoiceAnim pva = v.findViewById(R.id.pva);

                // A second click on the playing row stops it; startPlay releases any older player
                // before starting a new one.
                if (position == lastClickVoicePosition) {
                    releasePlayer();
                    lastClickVoicePosition = -1;
                } else {
                    GroupMessage item = messageList.get(position);
                    try {
                        // Playback begins only when the asynchronous prepare finishes, and the
                        // load dialog opened by startPlay stays up until then. The row is recorded
                        // as playing inside onPrepared, so a prepare that fails leaves
                        // lastClickVoicePosition as it was.
                        startPlay(item.getContent(), new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                cancelLoadDialog();
                                pva.startAnim();
                                mediaPlayer.start();
                                lastClickVoicePosition = position;
                                currentPva = pva;
                                ((View) currentPva.getParent()).findViewById(R.id.text_bg).setVisibility(View.INVISIBLE);
                            }
                        });
                    } catch (IOException e) {
                        // A data source that cannot be set clears the playback state and shows the
                        // row's label again.
                        e.printStackTrace();
                        releasePlayer();
                        lastClickVoicePosition = -1;
                        ((View) pva.getParent()).findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                        currentPva = null;
                    }
                }
            }
        }, onMsgClickListener);
        messageAdapter.setOnImageClickListener(new CommBookGroupAdapter.OnImageClickListener() {
            @Override
            public void OnImageClicked(int position) {
                GroupMessage item = messageList.get(position);
                // The content URL gets the two dimension sizes appended as a query: with width
                // 1080 and height 1920 pixels it becomes content + "?imageView2/2/w/1080/h/1920".
                final String imgUrl = item.getContent() + String.format("?imageView2/2/w/%1$d/h/%2$d", width, height);

                showImagePopupWindow(imgUrl);
            }
        });
        messageAdapter.setOnFileClickListener(new CommBookGroupAdapter.OnFileClickListener() {
            @Override
            public void OnFileClicked(int position) {
            }
        });

        // set layout manager and adapter
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(messageAdapter);
    }

    private void recallMsg(int position) {
        // The message object is captured now, so the recall flag lands on that same message even
        // if the list is re-sorted or grows before the response arrives.
        final GroupMessage msg = messageList.get(position);
        String reUrl = String.format("/api/group_messages/%1$d/recall/",msg.getId());
        HttpManager.patch(reUrl, null, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public JsonObject analyseResult(String key) {
                LogUtils.d("recall msg," + key);
                JsonObject job = new JsonParser().parse(key).getAsJsonObject();
                return job;
            }

            @Override
            public void onSuccess(JsonObject key) {
                // Only an explicit "recalled": true marks the message; a missing field or false
                // leaves it unchanged.
                if (key != null && key.has("recalled") && key.get("recalled").getAsBoolean()) {
                    msg.setRecall(true);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showMsgMenu(View targetView, boolean showWithdraw) {
        // The menu view and popup are created once and reused; each call only rewires the
        // listeners, tags and visibility.
        if (menuView == null) {
            menuView = LayoutInflater.from(this).inflate(R.layout.layout_pop_msg_withdraw, null);
        }

        if (popMsgMenu == null) {
            popMsgMenu = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // An open menu is closed first so that it can reopen under the new message.
        if (popMsgMenu.isShowing()) {
            popMsgMenu.dismiss();
        }
        TextView copyView = menuView.findViewById(R.id.text_msg_menu_copy);
        TextView withdrawView = menuView.findViewById(R.id.text_msg_menu_withdraw);
        copyView.setOnClickListener(onMsgMenuClickListener);
        withdrawView.setOnClickListener(onMsgMenuClickListener);
        copyView.setVisibility(View.VISIBLE);//默认支持复制

        // Both entries keep the message view that opened the menu, and onMsgMenuClickListener
        // reads it back to find the text or the position.
        copyView.setTag(R.id.tag, targetView);
        withdrawView.setTag(R.id.tag, targetView);
        if (showWithdraw) {
            withdrawView.setVisibility(View.VISIBLE);
        } else {
            withdrawView.setVisibility(View.GONE);
        }


        // A row may tag itself with a Boolean under R.id.tag_boolean; false hides Copy, and when
        // Withdraw is hidden as well the menu would be empty, so it is not shown.
        Object tag = targetView.getTag(R.id.tag_boolean);
        if (tag != null && tag instanceof Boolean) {
            boolean canCopy = (boolean) tag;
            if (canCopy) {
                copyView.setVisibility(View.VISIBLE);
            } else {
                copyView.setVisibility(View.GONE);
                if(!showWithdraw){
                    return;
                }
            }
        }
        popMsgMenu.setTouchable(true);
        popMsgMenu.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        popMsgMenu.setBackgroundDrawable(new ColorDrawable());
        popMsgMenu.setAnimationStyle(R.style.MsgMenuAnim);

        // Without a view under R.id.tag_view there is no anchor and the menu is not shown.
        Object viewTag = targetView.getTag(R.id.tag_view);
        if (viewTag != null && viewTag instanceof View) {
            View targetUserNameView = ((View) viewTag).findViewById(R.id.tv_user_name);
            // The menu drops down from the sender name and is lifted by menuHeight plus half the
            // name's height: with menuHeight 90 px and a 60 px name, the y offset is -120.
            popMsgMenu.showAsDropDown(targetUserNameView, 0, -menuHeight - (targetUserNameView.getHeight() / 2));
        }
    }

    private void copyMsg(View targetView) {

        // Nothing is copied when the view holds no tv_msg or its text is empty.
        TextView textView = searchMsgTextView(targetView);
        if (textView == null) {
            return;
        }
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ClipboardManager cm = (ClipboardManager) act.getSystemService(CLIPBOARD_SERVICE);

        ClipData mClipData = ClipData.newPlainText("msg", text);
        cm.setPrimaryClip(mClipData);

        showToast(R.string.msg_has_copy);
    }

    private TextView searchMsgTextView(View view) {
        // Only the direct children of a group are checked, so a tv_msg nested deeper is not found;
        // a view that is itself tv_msg is returned as is. Returns null when neither matches.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt.getId() == R.id.tv_msg) {
                    return ((TextView) childAt);
                }
            }
        }
        if (view instanceof TextView && view.getId() == R.id.tv_msg) {
            return ((TextView) view);
        }
        return null;
    }

    /**
     * Returns true so that the long press that called it is consumed and no click follows.
     */
    private boolean alertToUser(final String url) {
        new AlertDialog.Builder(act).setMessage(getString(R.string.btn_save_image) + "?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downImageViaUrl(url);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
        return true;
    }

    protected void initWidgetEvent() {
        // Pulling down loads messages older than mBeforeId; scrolling past the end loads messages
        // newer than mAfterId. Both pass through getDataFromServer(), which skips the request
        // while another runs or when offline.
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
        // Nothing is fetched when GlobalParams.currentChild is null, even though the request
        // itself uses currentChildId.
        if (GlobalParams.currentChild == null) {
            return;
        }
        getDataFromServer();
        GlobalParams.isProfileChanged = false;
    }

    @Override
    public void onChildChanged() {
        // The list is emptied and the adapter told before the reload, so rows of the old group
        // disappear at once; the load type is reset so the whole list is fetched again.
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
        mLoadDataType = LOAD_DATA_TYPE_INIT;
        getData();
    }

    private void getDataFromServer() {

        // 防止重复请求
        if (getMsg || !CommonUtils.isNetworkConnected()) {
            return;
        }

        // Dispatch on the load type; any other value makes no request.
        if (mLoadDataType == LOAD_DATA_TYPE_INIT) {
            getDataFromServer(currentChildId);
        } else if (mLoadDataType == LOAD_DATA_TYPE_HISTORY) {
            getDataFromServerHistory(currentChildId, mBeforeId);
        } else if (mLoadDataType == LOAD_DATA_TYPE_NEW) {
            getDataFromServerNew(currentChildId, mAfterId);
        }
    }

    /**
     * Full load: whatever the server returns for the group replaces the list, which is then
     * sorted.
     */
    private synchronized void getDataFromServer(long child_id) {
        String commbookApi = String.format(ApiContainer.API_HOST + "/api/group_messages/?group_info_id=%1$d&version=2", child_id);

        HttpManager.get(commbookApi, this, new HttpManager.OnResponse<List<GroupMessage>>() {
            @Override
            public void onStart() {
                // Raised here and cleared in onCompleted, which blocks overlapping list requests
                // in between.
                getMsg = true;
            }

            @Override
            public void onCompleted() {
                getMsg = false;
                rvMessage.refreshComplete();
                rvMessage.loadMoreComplete();

                // After sorting, index 0 holds the lowest id and the last index the highest: with
                // ids 40 to 59 loaded, the next history request asks for chat_id=40 and the next
                // new request for chat_id=59. An empty list keeps the previous cursors, which
                // start at -1.
                if (!messageList.isEmpty()) {
                    mBeforeId = messageList.get(0).getId();
                    mAfterId = messageList.get(messageList.size() - 1).getId();
                }

                getMsg = false;
                rvMessage.refreshComplete();
                rvMessage.loadMoreComplete();
                // Scrolling to messageList.size() moves to the last row.
                if (scrollFlag == 1) {
                    rvMessage.smoothScrollToPosition(messageList.size());
                } else if (scrollFlag == 2) {
                    rvMessage.smoothScrollToPosition(messageList.size());
                }
                scrollFlag = 0;
            }


            @Override
            public List<GroupMessage> analyseResult(String key) {
                // The body must be a JSON array; each element maps to one GroupMessage.
                JsonArray jsonArray = new JsonParser().parse(key).getAsJsonArray();
                GroupMessage[] commbookFeed = JsonUtils.fromJson(jsonArray, GroupMessage[].class);
                return Arrays.asList(commbookFeed);
            }

            @Override
            public void onSuccess(List<GroupMessage> model) {
                // Set before the list changes so that the completion handler scrolls to the newest
                // message.
                scrollFlag = 1;
                // The list is cleared even when the reply is empty, so an empty reply leaves an
                // empty thread.
                messageList.clear();
                if (model != null && model.size() > 0) {
                    messageList.addAll(model);
                }
                messageAdapter.notifyDataSetChanged();
                sortMessageList();
            }
        });
    }

    /**
     * chat_id carries mBeforeId; the reply is merged into the list rather than replacing it.
     */
    private void getDataFromServerHistory(long group_id, long chat_id) {
        String commbookApi = String.format(ApiContainer.API_HOST + "/api/group_messages/?group_info_id=%1$d&chat_id=%2$d&version=2", group_id, chat_id);
        HttpManager.get(commbookApi, this, new HttpManager.OnResponse<List<GroupMessage>>() {
            @Override
            public void onStart() {
                getMsg = true;
            }

            @Override
            public List<GroupMessage> analyseResult(String key) {
                JsonArray jsonArray = new JsonParser().parse(key).getAsJsonArray();
                GroupMessage[] commbookFeed = JsonUtils.fromJson(jsonArray, GroupMessage[].class);
                return Arrays.asList(commbookFeed);
            }

            @Override
            public void onSuccess(List<GroupMessage> model) {
                // An empty reply means there are no older messages, and the toast is its only
                // effect.
                if (model.isEmpty()) {
                    showToast(R.string.toast_no_more_history);
                } else {
                    addMessageToList(model);
                    messageAdapter.notifyDataSetChanged();
                }
                // Sorting by id puts the merged older messages at the front of the list.
                sortMessageList();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!messageList.isEmpty()) {
                    mBeforeId = messageList.get(0).getId();
                    mAfterId = messageList.get(messageList.size() - 1).getId();
                }

                getMsg = false;
                rvMessage.refreshComplete();
                rvMessage.loadMoreComplete();
                if (scrollFlag == 1) {
                    rvMessage.smoothScrollToPosition(messageList.size());
                } else if (scrollFlag == 2) {
                    rvMessage.smoothScrollToPosition(messageList.size());
                }
                scrollFlag = 0;
            }
        });

    }

    /**
     * only_new=True with chat_id set to mAfterId asks for messages after the newest one held.
     */
    private void getDataFromServerNew(long group_id, long chat_id) {
        String commbookApi = String.format(ApiContainer.API_HOST + "/api/group_messages/?group_info_id=%1$d&chat_id=%2$d&only_new=True&version=2", group_id, chat_id);
        HttpManager.get(commbookApi, this, new HttpManager.OnResponse<List<GroupMessage>>() {
            @Override
            public void onStart() {
                getMsg = true;
            }

            @Override
            public List<GroupMessage> analyseResult(String key) {
                JsonArray jsonArray = new JsonParser().parse(key).getAsJsonArray();
                GroupMessage[] commbookFeed = JsonUtils.fromJson(jsonArray, GroupMessage[].class);
                return Arrays.asList(commbookFeed);
            }

            @Override
            public void onSuccess(List<GroupMessage> model) {
                // Merging skips messages already in the list, since a new-message fetch can
                // overlap what is already shown.
                addMessageToList(model);
                messageAdapter.notifyDataSetChanged();
                // The view scrolls to the end only when something new arrived, so an empty poll
                // does not move the list.
                if (!model.isEmpty()) {
                    scrollFlag = 1;
                }
                sortMessageList();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!messageList.isEmpty()) {
                    mBeforeId = messageList.get(0).getId();
                    mAfterId = messageList.get(messageList.size() - 1).getId();
                }

                getMsg = false;
                rvMessage.refreshComplete();
                rvMessage.loadMoreComplete();
                if (scrollFlag == 1) {
                    rvMessage.smoothScrollToPosition(messageList.size());
                } else if (scrollFlag == 2) {
                    rvMessage.smoothScrollToPosition(messageList.size());
                }
                scrollFlag = 0;
            }
        });

    }

    /**
     * 添加历史消息到列表，由于有滚动到底部的时候自动加载更多，所以列表中的消息可能存在重合部分,这里把这部分去除
     *
     * @param resultList
     */
    private void addMessageToList(List<GroupMessage> resultList) {
        // Duplicates are found with List.contains, so this depends on GroupMessage.equals, and
        // each result scans the whole list: 50 results against 500 messages take up to 25000
        // comparisons. New items are appended at the end, and the callers sort afterwards.
        for (GroupMessage message : resultList) {
            if (!messageList.contains(message)) {
                messageList.add(message);
            }
        }
    }

    private void sortMessageList() {
        // Ascending by id. Comparing instead of subtracting avoids narrowing a long difference to
        // int, where ids 3000000000 and 1 would overflow.
        Collections.sort(messageList, new Comparator<GroupMessage>() {
            @Override
            public int compare(GroupMessage o1, GroupMessage o2) {
                if (o1.getId() > o2.getId())
                    return 1;
                if (o1.getId() == o2.getId())
                    return 0;
                return -1; //default return value
            }
        });
    }

    @OnClick({R.id.img_pick_photo, R.id.img_switch, R.id.text_send, R.id.rl_view_history})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pick_photo:
                KeyBoardUtils.closeKeyboard(act, editMsg);
                selectPic();
                break;
            case R.id.img_switch:
                switchInputMode();
                break;
            case R.id.text_send:
                // Empty text sends nothing; when offline the user is prompted and the text stays
                // in the box.
                String message = editMsg.getText().toString();
                if (!TextUtils.isEmpty(message)) {
                    if (!CommonUtils.isNetworkConnected()) {
                        PromptManager.showToast(R.string.open_network);
                        return;
                    }
                    // Sent as type "text" with length 0, a length that sendMsg ignores for
                    // anything but audio.
                    sendMsg(message, "text", 0,currentChildId);
                }
                break;
            case R.id.rl_view_history:
                // The history button sets the load type even when offline, so the next call of
                // getDataFromServer() from any trigger loads history.
                mLoadDataType = LOAD_DATA_TYPE_HISTORY;
                if (CommonUtils.isNetworkConnected()) {
                    getDataFromServer();
                }
                break;
        }
    }

    private void selectPic() {
        // Opens the picker for up to 10 images, with a camera entry; the result arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST. Passing selectList preselects
        // whatever it still holds.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 参考 demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(10)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片点击放大效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)//是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isGif(true)//是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Posts one message with its content, content_type and group id.
     */
    private void sendMsg(String text, String text1, long audioStringLength, long childId) {
        JsonObject job = new JsonObject();
        job.addProperty("content", text);
        job.addProperty("content_type", text1);
        job.addProperty("group_info_id", childId);
        // audio_length is sent only for type "audio"; for other types the length argument is
        // ignored.
        if (text1.equals("audio"))
            job.addProperty("audio_length", audioStringLength);
        HttpManager.post(ApiContainer.API_HOST + "/api/group_messages/", job, this, new HttpManager.OnResponse<Object>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public Object analyseResult(String key) {
                LogUtils.d("send message>" + key);
                return null;
            }

            @Override
            public void onFailed(int code, String msg, String req) {
                // A 403 has its own toast; every other failure shows the generic send failure.
                if (code == 403) {
                    showToast(R.string.toast_no_commbook);
                } else {
                    showToast(R.string.toast_send_fail);
                }
            }

            @Override
            public void onSuccess(Object model) {
                // After a successful send the keyboard closes, the box is cleared and new messages
                // are fetched, so the sent message appears through the normal merge.
                KeyBoardUtils.closeKeyboard(act, editMsg);
                editMsg.setText("");
                mLoadDataType = LOAD_DATA_TYPE_NEW;
                getDataFromServer();
            }
        });
    }

    /**
     * Shows a full-width dialog at the bottom of the screen with take-photo, select-photo and
     * cancel entries.
     */
    private void showPhotoPickMenu() {
        View parent = LayoutInflater.from(this).inflate(R.layout.popup_take_photo, null);
        final Dialog dialog = new Dialog(act, R.style.Theme_Light_Dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogStyle); // 添加动画
        // 设置padding为0，特别注意，只能对windows.getDecorView()设置padding，对window设置是无效的
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.setContentView(parent);
        dialog.show();

        // Every entry, Cancel included, closes the dialog after its action: take photo starts the
        // camera, and select photo opens ImagesActivity with REQUEST_IMAGE.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_take_photo:
                        forwardToPhotograph();
                        break;

                    case R.id.tv_select_photo:
                        openActivity(ImagesActivity.class, null, true, REQUEST_IMAGE, false);
                        break;
                }
                dialog.cancel(); //点击后消失
            }
        };

        TextView takePhotoTV = (TextView) parent.findViewById(R.id.tv_take_photo);
        TextView selectPhotoTV = (TextView) parent.findViewById(R.id.tv_select_photo);
        TextView cancelTV = (TextView) parent.findViewById(R.id.tv_cancel);

        takePhotoTV.setOnClickListener(clickListener);
        selectPhotoTV.setOnClickListener(clickListener);
        cancelTV.setOnClickListener(clickListener);
    }

    /**
     * 0 is keyboard text input and 1 is hold-to-talk voice input; switchInputMode flips between
     * them.
     */
    int currentMode = 0;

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
            // The window is asked to keep the soft keyboard visible before focus moves to the text
            // box and the keyboard is opened.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            editMsg.requestFocus();
            KeyBoardUtils.openKeyboard(this, editMsg);
            textPressSpeak.setVisibility(View.GONE);
            currentMode = 0;
        }
    }

    /**
     * Once the trimmed text is non-empty, the photo button gives way to the send button and the
     * input row narrows from emptyWidth to normalWidth; requestLayout applies the new width, since
     * writing to the LayoutParams alone does not trigger a new layout.
     */
    void afterTextChanged(Editable editable) {
        String msg = editMsg.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            imgPickPhoto.setVisibility(View.VISIBLE);
            textSend.setVisibility(View.GONE);
            rlInputInner.getLayoutParams().width = emptyWidth;
        } else {
            imgPickPhoto.setVisibility(View.GONE);
            textSend.setVisibility(View.VISIBLE);
            rlInputInner.getLayoutParams().width = normalWidth;
        }
        rlInputInner.requestLayout();
    }

    @OnTouch(R.id.text_press_speak)
    boolean touch(View v, MotionEvent event) {
        if (event == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new recorder is set up on each press, and the file is named by the current
                // time in milliseconds plus ".aac".
                initRecorder();
                audioPath = ConstantValues.AUDIO_RECORD_PATH + System.currentTimeMillis() + "." + AUDIO_SUFFIX;
                startRecord(audioPath);
                textPressSpeak.setText(R.string.release_to_send);
                textRecordHint.setText(R.string.slide_to_cancel);
                rlRecordHint.setVisibility(View.VISIBLE);
                rlSlideCancel.setVisibility(View.GONE);
                rlMessageTooShort.setVisibility(View.GONE);
                float y = event.getY();
                RectF rect = getRectF();
                textPressSpeak.setBackgroundColor(0xffc5c7cb);
                // Cleared on each press; the max-duration listener sets it when it has already
                // sent the recording.
                triggerTimeLimit = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While the finger stays in the extended area the hint reads release-to-send;
                // outside it, releasing cancels.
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
                // Both timers stop first, so the level meter and countdown freeze on release.
                timeHandler.removeCallbacksAndMessages(null);
                volumeHandler.removeCallbacksAndMessages(null);
                long duration = SystemClock.uptimeMillis() - startTime;
                // Under one second, such as a 700 ms tap, the recording is dropped: the too-short
                // hint shows for 1000 ms and the recorder is reset rather than stopped.
                if (duration < 1000) {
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

                // A release outside the extended area deletes the file. Inside, it is sent only if
                // the time limit has not already sent it and it lasted at least 1000 ms.
                if (!getRectF().contains(event.getX(), event.getY())) {
                    deleteAudio();
                } else if (!triggerTimeLimit && duration >= 1000) {
                    fileName = FileUtil.getFileName(audioPath);
                    filePath = audioPath;
                    sendAttachment("audio");
                }
                textPressSpeak.setText(R.string.hold_to_talk);
                textPressSpeak.setBackgroundColor(Color.WHITE);
                break;
        }

        return true;
    }

    private RectF getRectF() {
        // The accepted area is the button plus a tenth of the screen height above and below it: on
        // a 1920-pixel screen touchOffset is 192, so a finger up to 192 px above the top still
        // counts as inside. Horizontally it stays 0 to the button width.
        float touchOffset = Resources.getSystem().getDisplayMetrics().heightPixels / 10;
        RectF rect = new RectF(0, -touchOffset,
                textPressSpeak.getWidth(), textPressSpeak.getHeight() + touchOffset);
        return rect;
    }

    private void deleteAudio() {
        // The file is deleted on a pool thread, and only if it exists.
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

    private MediaPlayer player;

    /**
     * Plays a remote or local audio path; the caller's listener starts playback once the
     * asynchronous prepare completes.
     */
    private void startPlay(String audioPath, final MediaPlayer.OnPreparedListener preparedListener) throws IOException {
        // Releasing the old player first keeps at most one player held by this field.
        releasePlayer();
        showLoadDialog();
        player = new MediaPlayer();
        player.setDataSource(audioPath);
        player.prepareAsync();
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning false lets MediaPlayer go on to call the completion listener, which
                // stops the animation and resets the playing position.
                cancelLoadDialog();
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the animation stops, the row's label returns and the position is
                // cleared, so the next click on the row plays it again.
                if (currentPva != null) {
                    currentPva.stopAnim();
                    ((View) currentPva.getParent()).findViewById(R.id.text_bg).setVisibility(View.VISIBLE);
                }
                lastClickVoicePosition = -1;
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * stop() throws IllegalStateException in states such as never prepared, so each step is
     * guarded on its own and release() still runs; the field is nulled so that the next startPlay
     * creates a fresh player.
     */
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

    /**
     * Broadcast action that makes this screen fetch newer messages; senders must use this exact
     * string.
     */
    public static final String ACTION_GET_NEW_MESSAGE = "com.zenvetia.diibear.getNewMessage";

    private BroadcastReceiver mGetNewMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast asks for messages newer than mAfterId.
            if (intent.getAction().equals(ACTION_GET_NEW_MESSAGE)) {
                mLoadDataType = LOAD_DATA_TYPE_NEW;
                getDataFromServer();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the player released before the superclass tears down.
        unregisterReceiver(mGetNewMessageReceiver);

        releasePlayer();
        super.onDestroy();
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GET_NEW_MESSAGE);
        act.registerReceiver(mGetNewMessageReceiver, intentFilter);
    }

    /**
     * 启动相机拍照
     */
    private void forwardToPhotograph() {
        // Without external storage nothing happens and no feedback is given.
        if (!SdCardUtils.externalStorageAvailable()) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(ConstantValues.IMAGE_PATH);
        // The image folder is created first so the camera app can write into it.
        if (file.isAbsolute()) {
            file.mkdirs();
        }

        // The path is kept in filePath because the REQUEST_PHOTOGRAPH result reads it back from
        // there.
        filePath = ConstantValues.IMAGE_PATH + "Diibear" + System.currentTimeMillis() + ".jpg";
        Uri uri = Uri.fromFile(new File(filePath));

        // From API 23 a content Uri from FileProvider is handed over instead of a file Uri; its
        // authority must match a provider declared in the manifest, and the read grant lets the
        // camera app use it.
        if (Build.VERSION.SDK_INT >= 23) {
            String packageName = "com.zenvetia.diibear.china.shiwai";
            //通过FileProvider创建一个content类型的Uri
            uri = FileProvider.getUriForFile(this, String.format("%s.avatar.provider", packageName), new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_PHOTOGRAPH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip the switch and go straight to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE: // 上传图片
                    // The gallery screen returns its path under "imagePath"; amendRotatePhoto may
                    // return a different, rotation-corrected path.
                    filePath = (String) data.getCharSequenceExtra("imagePath");
                    filePath = PhotoBitmapUtil.amendRotatePhoto(filePath, act);

                    fileName = FileUtil.getFileName(filePath);
                    if (filePath != null) {
                        double size = FileUtil.getFileOrFilesSize(filePath, 2);
                        // The size is read with unit argument 2 and files over 10 * 1024 = 10240
                        // in that unit are refused with a toast.
                        if (size > 10 * 1024) {
                            PromptManager.showToast(R.string.toast_file_too_big);
                            return;
                        }
                        sendAttachment("image");
                    }
                    break;
                case REQUEST_PHOTOGRAPH: // 上传照片
                    // The camera wrote to the filePath chosen in forwardToPhotograph, so only the
                    // name needs deriving.
                    fileName = FileUtil.getFileName(filePath);
                    sendAttachment("image");
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    //选择图片返回
                    // 图片选择结果回调
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    // Picked items are appended to selectList; if it is still empty afterwards,
                    // the activity finishes.
                    selectList.addAll(mediaList);
                    if (selectList.size() == 0) {
                        finish();
                    }
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    ArrayList<RecordUploadPhoto> nameList = new ArrayList<>();
                    if (nameList.size() > 0) {
                        nameList.clear();
                    }

                    // The compressed path is preferred when the picker compressed the image,
                    // otherwise the original path is used.
                    for (LocalMedia media : selectList) {
                        RecordUploadPhoto record = new RecordUploadPhoto();
                        if (media.isCompressed()) {
                            record.setPhotoUri(media.getCompressPath());
                            record.setPhotoName(FileUtil.getFileName(media.getCompressPath()));
                        } else {
                            record.setPhotoUri(media.getPath());
                            record.setPhotoName(FileUtil.getFileName(media.getPath()));
                        }
                        // Each record gets a random UUID and this group's id.
                        record.setUuid(UUID.randomUUID().toString());
                        record.setPhotoId(currentChildId);
                        nameList.add(record);
                    }
                    selectList.clear();

                    // The records go to GroupMessageImageService in one intent rather than through
                    // sendAttachment().
                    sendPhotoAttachment(nameList);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploading several photos runs in GroupMessageImageService; onPhotoUploadProgressChanged
     * refreshes the thread when a GroupMessagePhotoEvent arrives.
     */
    private void sendPhotoAttachment(ArrayList<RecordUploadPhoto> nameList) {
        Intent intent = new Intent(act, GroupMessageImageService.class);
        intent.putParcelableArrayListExtra("uploadRecordPhotoList", nameList);
        act.startService(intent);
    }


    /**
     * First step of a single attachment upload: requests upload credentials for fileName and
     * passes them to uploadPhotoToQiNiu. fileName, filePath and, for audio, audioPath must already
     * be set.
     */
    private void sendAttachment(String fileType) {
        JsonObject job = new JsonObject();
        job.addProperty("file_name", fileName);
        job.addProperty("content_type", fileType);
        job.addProperty("user_id", GlobalParams.currentUser.getUserId());
        job.addProperty("upload_type", "commbookv2_group_chat");
        job.addProperty("group_info_id", currentChildId);
        // Audio is recognised by its ".aac" name, and its length is sent in whole seconds, at
        // least 1: 3450 ms gives 3, and a failed duration read of -1 gives 0, raised to 1.
        if (fileName.endsWith("." + AUDIO_SUFFIX)) {
            job.addProperty("audio_length", Math.max(1, getDuration(audioPath) / 1000));
        }
        // The token endpoint is scoped to the group id.
        HttpManager.post(String.format(ApiContainer.API_HOST + "/api/group_messages/%1$d/qiniu_token_v2/", currentChildId), job, this, new HttpManager.OnResponse<UploadPhotoRsp>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public UploadPhotoRsp analyseResult(String key) {
                // the response carries upload credentials, so its body is not logged
                LogUtils.d("send photo> response received");
                UploadPhotoRsp model = JsonUtils.fromJson(key, UploadPhotoRsp.class);
                return model;
            }

            @Override
            public void onFailed(int code, String msg, String req) {
                showToast(R.string.toast_send_fail);
            }

            @Override
            public void onSuccess(UploadPhotoRsp model) {
                uploadPhotoToQiNiu(model);
            }
        });
    }

    private void uploadPhotoToQiNiu(UploadPhotoRsp rspModel) {

        // A type of "aws3" goes to uploadToS3; any other or empty type uploads as a form with the
        // file path, token and key from the response.
        if (!TextUtils.isEmpty(rspModel.getType()) && rspModel.getType().equals("aws3")) {
            uploadToS3(rspModel);
        } else {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("file", filePath);
            params.put("token", rspModel.getUptoken());
            params.put("key", rspModel.getQiniu_key());   // 需要与后台统一key
            HttpManager.postForm("https://upload.qiniu.com", params, this, new HttpManager.OnResponse<NetworkBean.CommbookUploadImageRsp>() {
                @Override
                public void onStart() {
                    showLoadDialog();
                }

                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public void onFailed(int code, String msg, String req) {
                    if (code == 403) {
                        showToast(R.string.toast_send_fail);
                    } else {
                        showToast(R.string.network_timeout);
                    }
                }

                @Override
                public NetworkBean.CommbookUploadImageRsp analyseResult(String key) {
                    LogUtils.d("uploadPhotoToQiNiu:" + key);
                    NetworkBean.CommbookUploadImageRsp model = JsonUtils.fromJson(key, NetworkBean.CommbookUploadImageRsp.class);
                    return model;
                }

                @Override
                public void onSuccess(NetworkBean.CommbookUploadImageRsp rspModel) {
                    // A successful upload clears the box and fetches new messages, so the
                    // attachment shows up in the thread.
                    editMsg.setText("");
                    mLoadDataType = LOAD_DATA_TYPE_NEW;
                    getDataFromServer();
                }
            });
        }
    }

    /**
     * Posts the file as a multipart form to the action URL from the token response, on a new
     * client with a Stetho network interceptor and a 15-second read timeout. On a 204 reply,
     * callBack tells the API server the upload is done.
     */
    private void uploadToS3(final UploadPhotoRsp uploadPhotoRsp) {
        showLoadDialog();    //显示进度条

        OkHttpClient okHttpClient = new OkHttpClient();

        MultipartBody multipartBody = null;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);


        String url = uploadPhotoRsp.getCredentials().getAction();

        Map<String, Object> params = new HashMap<>();
        List<UploadPhotoRsp.CredentialsBean.FieldsBean> fields = uploadPhotoRsp.getCredentials().getFields();
        for (UploadPhotoRsp.CredentialsBean.FieldsBean bean : fields) {
            params.put(bean.getName(), bean.getValue());
        }
        File file = new File(filePath);
        if (uploadPhotoRsp != null) {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("audio/" + AUDIO_SUFFIX), file);
            String fileNameUpLoad = file.getName();

            List<UploadPhotoRsp.CredentialsBean.FieldsBean> aFields = uploadPhotoRsp.getCredentials().getFields();
            // Each credential field becomes a form part, and the file part is added after all of
            // them, so it is the last part.
            for (UploadPhotoRsp.CredentialsBean.FieldsBean bean : aFields) {
                builder.addFormDataPart(bean.getName(), bean.getValue());
            }

            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, new ProgressRequestListener() {
                int level = 0;//进度标记值

                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                }
            });
            builder.addFormDataPart("file", fileNameUpLoad, progressRequestBody);

        }
        /**构造multipartbody */
        multipartBody = builder.build();

        Request request = new Request.Builder().url(url).post(multipartBody).
                tag(getApplicationContext()).build();
        okHttpClient.newBuilder().
                addNetworkInterceptor(new StethoInterceptor()).
                readTimeout(15 * 1000, TimeUnit.MILLISECONDS).
                build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callbacks run on an OkHttp thread, not the main thread, so the failure toast
                // is posted to the main thread; the file is not uploaded again.
                cancelLoadDialog();    //停止进度条
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(R.string.toast_send_fail);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp thread, and the load dialog is cancelled from there.
                cancelLoadDialog();    //停止进度条

                //将成功的response.toString()字符串段进行截取至code=204,作为判断依据
                String responseResult = response.toString();
                if (!TextUtils.isEmpty(responseResult)) {
                    if (responseResult.contains("code")) {
                        int beginIndex = responseResult.indexOf("code");
                        String responseCode = responseResult.substring(beginIndex + 5, beginIndex + 9);
                        if (responseCode.contains("204")) {
                            callBack(uploadPhotoRsp);
                        }
                    }
                }

            }
        });

    }


    /**
     * Reports a finished upload by posting callback_url_data to the API path from the token
     * response; success clears the box and refreshes the thread.
     */
    private void callBack(final UploadPhotoRsp rspModel) {
        String url = ApiContainer.API_HOST + rspModel.getCallback_url();

        JsonObject job = new JsonObject();
        job.addProperty("data", rspModel.getCallback_url_data());
        HttpManager.post(url, job, this, new HttpManager.OnResponse<String>() {

            @Override
            public void onSuccess(String model) {
                editMsg.setText("");
                refreshData();
                boolean top = model.contains("id");
            }

            @Override
            public String analyseResult(String key) {
                return key;
            }
        });
    }

    /**
     * Shared end of a finished upload: a fetch of new messages, then the cached split-image folder
     * is removed.
     */
    private void refreshData() {
        mLoadDataType = LOAD_DATA_TYPE_NEW;
        getDataFromServer();

        String segFolerDir = CompressImage.SD_CARD_DIR + "/Zenvetia/thum/";
        CompressImage.deleteFolderFile(segFolerDir, true);// 删除缓存的分割文件夹
    }

    /**
     * A new popup and content view are built on each call, and the listeners capture this call's
     * URL, so the save actions use the image on display.
     */
    private void initImagePopupWindow(final String url) {
        View contentView = LayoutInflater.from(act).inflate(R.layout.popup_show_photo, null);
        mShowImageIV = (ImageView) contentView.findViewById(R.id.iv_show_photo);
        mShowImagePB = (ProgressBar) contentView.findViewById(R.id.progressbar);
        // The indeterminate spinner is tinted with the title colour.
        mShowImagePB.getIndeterminateDrawable().setColorFilter(baseColor, PorterDuff.Mode.SRC_ATOP);

        ImageView ivDown = (ImageView) contentView.findViewById(R.id.ivDownImg);
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载图片URL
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
            public void onClick(View view) {
                dismissImagePopupWindow();
            }
        });
        mShowImagePopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mShowImagePopup.setAnimationStyle(R.style.AnimationZoom);
        mShowImagePopup.setOutsideTouchable(true);
        mShowImagePopup.setFocusable(true);
        // A bitmap drawable with no bitmap draws nothing, yet it gives the popup a background so
        // that outside touches dismiss it.
        mShowImagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * Saves the image under "/diibear" in external storage, named by the URL's hash: a hash of
     * -123456 gives "/img_save_123456.jpg", and the same URL always gives the same name. The
     * download runs on a new thread, and its toasts are posted back to the UI thread.
     */
    private void downImageViaUrl(final String url) {
        final ProgressDialog pd = new ProgressDialog(this);
        final String fileName = "/img_save_" + Math.abs(url.hashCode()) + ".jpg";
        MobclickAgentHelper.savePhoto();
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

    /**
     * initImagePopupWindow must run first because it creates the views used here; the spinner is
     * hidden only when Glide delivers the image.
     */
    private void showImagePopupWindow(String url) {
        initImagePopupWindow(url);
        mShowImagePB.setVisibility(View.VISIBLE);
        BitmapUtils.loadBitmap(act, url, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mShowImagePB.setVisibility(View.GONE);
                mShowImageIV.setImageDrawable(resource);
            }
        });
        // The popup is shown over the screen's root view, anchored at the bottom.
        mShowImagePopup.showAtLocation((View) findViewById(R.id.ll_commbook_rooter), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dismisses only a popup that exists and is showing.
     */
    private void dismissImagePopupWindow() {
        if (mShowImagePopup != null && mShowImagePopup.isShowing())
            mShowImagePopup.dismiss();
    }

    /**
     * Offline calls return after a prompt; otherwise the encoded URL is downloaded on the pool,
     * and an IOException is reported on the main thread through editMsg.post.
     */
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
                } catch (final IOException e) {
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


    private ProgressDialog mDownloadPD;                  // 下载文件窗口进度条
    private MediaRecorder recorder;
    /**
     * File extension for recordings; sendAttachment recognises audio by it, and uploadToS3 builds
     * its media type from it.
     */
    private static final String AUDIO_SUFFIX = "aac";
    /**
     * When the recorder reaches maxDuration it reports MAX_DURATION_REACHED; the recorder is
     * stopped and released, triggerTimeLimit keeps the later finger release from sending again,
     * and the file is sent at once.
     */
    MediaRecorder.OnInfoListener onInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                // Max duration reached
                stopRecord();
                triggerTimeLimit = true;
                fileName = FileUtil.getFileName(audioPath);
                filePath = audioPath;
                sendAttachment("audio");
            }
        }
    };
    String audioPath = null;
    /**
     * Recording limit in milliseconds, one minute; it also drives the countdown shown in the last
     * ten seconds.
     */
    private int maxDuration = 60000;
    /**
     * Uptime at which recording started, -1 before the first one.
     */
    private long startTime = -1;
    private boolean recording = false;
    /**
     * Polls the recorder every 400 ms for as long as one exists, and stops itself once the
     * recorder has been released.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (recorder == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            // getMaxAmplitude returns the peak since its previous call, so each poll shows the
            // loudest moment of the last interval.
            int amplitude = recorder.getMaxAmplitude();
            // The level is decibels over 11: amplitude 32767 gives about 90.3 / 11 = 8.2, shown as
            // 8, and 1000 gives 60 / 11, shown as 5.
            double db = 20 * Math.log10(amplitude) / 11;
            // Amplitudes of 0 or 1 are forced to level 0, since log10(0) is negative infinity.
            if (amplitude <= 1) {
                db = 0D;
            }
            vlvRecord.setLevel((int) db);
            sendEmptyMessageDelayed(0, 400);
        }
    };

    /**
     * MediaRecorder requires this order: audio source, then output format, then encoder. The
     * output file is set later in startRecord, before prepare().
     */
    private void initRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioSamplingRate(44100); // 设置采样率

        recorder.setAudioEncodingBitRate(96000); // 编码比特率
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setMaxDuration(maxDuration);
    }

    /**
     * Returns without recording when there is no recorder or no path.
     */
    void startRecord(String path) {
        if (recorder == null) return;
        if (TextUtils.isEmpty(path)) return;
        audioPath = path;
        // The recording folder is created if missing, since the recorder cannot create it.
        File file = (new File(audioPath)).getParentFile();
        if (!file.exists()) {
            file.mkdirs();
        }
        recorder.setOutputFile(audioPath);
        try {
            recorder.prepare();
            recorder.start();
            // The countdown restarts from 0 for each recording, and its first tick is sent without
            // delay.
            currentDuration = 0;
            timeHandler.sendEmptyMessage(0);
            if (onInfoListener != null) {
                recorder.setOnInfoListener(onInfoListener);
            }
            startTime = SystemClock.uptimeMillis();
            recording = true;
            // The level meter starts only after the recorder has started, since getMaxAmplitude
            // needs a running recorder.
            volumeHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is recorded, so release takes the too-short path: the recorder is reset
            // and nothing is sent.
            startTime = Long.MAX_VALUE;
        }
    }

    /**
     * stop() is called only while recording, because MediaRecorder throws IllegalStateException
     * when stopped before it started. The recorder is then released and nulled, so each press
     * needs initRecorder again.
     */
    void stopRecord() {
        if (recorder != null) {
            if (recording) {
                recorder.stop();
            }
            recording = false;
            recorder.reset();   // You can reuse the object by going back to setAudioSource() step
            recorder.release(); // Now the object cannot be reused
            recorder = null;
        }
        rlRecordHint.setVisibility(View.GONE);
        rlSlideCancel.setVisibility(View.GONE);
        timeHandler.removeCallbacksAndMessages(null);
        volumeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set when the time limit has already sent the recording, so the finger release does not send
     * it a second time.
     */
    private boolean triggerTimeLimit = false;

    /**
     * Prepares a throwaway player synchronously just to read the length in milliseconds; -1 on
     * IOException, which sendAttachment turns into 1 second.
     */
    private long getDuration(String aac) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(aac);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return mediaPlayer.getDuration();
    }


    @BindView(R.id.rl_record_hint)
    RelativeLayout rlRecordHint;
    private int currentDuration = 0;

    /**
     * Ticks every 200 ms. The first message arrives without delay from startRecord, so
     * currentDuration reads 200 right away. From 50000 ms (the last ten seconds) the meter gives
     * way to the seconds left, by integer division: 52000 shows 8 and 59800 shows 0.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            currentDuration += 200;
            sendEmptyMessageDelayed(0, 200);
            if (currentDuration >= maxDuration - 10000) {
                textRecordHint.setVisibility(View.VISIBLE);
                vlvRecord.setVisibility(View.GONE);
                int seconds = (maxDuration - currentDuration) / 1000;
                textRecordHint.setText(String.valueOf(seconds));
            } else {
                textRecordHint.setVisibility(View.GONE);
                vlvRecord.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The back button closes the screen.
     */
    @OnClick(R.id.b_back)
    void click(View view) {
        if (view.getId() == R.id.b_back) {
            finish();
            return;
        }
    }

    /**
     * Runs on the main thread for each GroupMessagePhotoEvent: the box is cleared and new messages
     * are requested, and events arriving while a request runs are dropped by the getMsg guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(GroupMessagePhotoEvent event) {
        editMsg.setText("");
        mLoadDataType = LOAD_DATA_TYPE_NEW;
        getDataFromServer();
    }

    /**
     * Layout bound by the base activity before onBindFinish runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commbook_detail;
    }
}
