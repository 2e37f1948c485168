/*
 * Base classes for screens share one startup sequence and one view of the selected child. onCreate
 * inflates the layout, binds views, and registers the activity with ActivityManager and EventBus.
 * It then restores the user and child from preferences and the database, applies a child chosen by
 * a push notification, and finally calls the onBindFinish hook. GlobalParams.currentChild is
 * shared by all screens. Each activity remembers the id it last showed and compares it on resume,
 * while a CurrentChildChangeEvent tells running screens to refresh. The loading dialogs are
 * reference-counted, so nested show and cancel calls pair up.
 */
package com.zenvetia.diibear.module.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.ForeignCollection;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.DBManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.ChildAddOrEditEvent;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.event.DefaultEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.util.ActivityManager;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.io.IOException;
import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    protected DBManager dbManager;
    protected Dialog loadDialog;
    protected Dialog loadDialogText;
    /**
     * True between onPause and onResume; while set, child-change events are ignored and onResume
     * catches up instead.
     */
    protected boolean pause = false;
    /**
     * Id of the child this screen last showed, compared with GlobalParams.currentChild on resume
     * to detect a switch made on another screen.
     */
    protected long currentChildId;
    /**
     * Nesting counter for loadDialog: each show adds one and each cancel removes one. The dialog
     * closes when the count drops to zero or below.
     */
    private volatile int loadDialogShowCount = 0;
    /**
     * Same nesting counter, kept separately for loadDialogText.
     */
    private volatile int loadDialogShowCount1 = 0;
    protected CommonTitleBar titleBar;
    public AppCompatActivity act;
    private Handler handler;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        act = this;
        // The layout must be set before setTitleBar and ButterKnife.bind, which both look up views
        // inside it.
        setContentView(getLayoutId());
        setTitleBar();
        ButterKnife.bind(this);
        ActivityManager.getManager().add(this);
        // Registered here and unregistered in onDestroy, so every live activity receives the
        // subscriber methods below.
        EventBus.getDefault().register(this);
        // Assigned before checkUserNull, which queries the database through it.
        dbManager =DAOManager.getInstance(act);
        checkUserNull();

        // A notification-launched intent carries isPush equal to isKpush, the child under bean and
        // its local index under childPush. That child replaces any child picked by checkUserNull
        // just above.
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.getExtras()!=null){
                //通知打开应用，自动切换当前默认宝宝
                String push_id=intent.getExtras().getString("isPush");
                if("isKpush".equals(push_id)){
                    ChildBean childBean=intent.getParcelableExtra("bean");
                    if(childBean !=null){
                        SharePrefUtils.saveString("childLocalIndex", intent.getExtras().getString("childPush"));
                        GlobalParams.currentChild = childBean;
                    }
                }
            }
        }
        // Read after the push handling, so the remembered id matches the child this screen will
        // actually show.
        if (GlobalParams.currentChild != null) {
            currentChildId = GlobalParams.currentChild.getId();
        }
        // Subclass hook, called once the views are bound and the current child is known.
        onBindFinish();
    }

    /**
     * Same push handling as onCreate, for an activity that already exists. Here a
     * CurrentChildChangeEvent is also posted, so every registered screen that is not paused
     * refreshes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(intent!=null){
            if(intent.getExtras()!=null){
                //通知打开应用，自动切换当前默认宝宝
                String push_id=intent.getExtras().getString("isPush");
                if("isKpush".equals(push_id)){
                    ChildBean childBean=intent.getParcelableExtra("bean");
                    if(childBean !=null){
                        SharePrefUtils.saveString("childLocalIndex", intent.getExtras().getString("childPush"));
                        GlobalParams.currentChild = childBean;//更新默认当前宝宝
                        //发布事件
                        EventBus.getDefault().post(new CurrentChildChangeEvent());
                    }
                }
            }
        }
    }
    /**
     * Layouts without title_layout skip this; otherwise the left button closes the activity.
     */
    private void setTitleBar() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        if (titleBar != null) {
            titleBar.setLeftBtnOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected abstract int getLayoutId();

    /**
     * Builds the non-cancelable dialog on first use and reuses it afterwards. Calls may nest: two
     * requests that each show it keep it up until both have called cancelLoadDialog.
     */
    protected synchronized void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new Dialog(BaseActivity.this, R.style.LoadingDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_loading_dialog,null);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.title_bg_color), PorterDuff.Mode.SRC_ATOP);
            loadDialog.setContentView(view);
            loadDialog.setCancelable(false);
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        loadDialogShowCount++;
    }

    protected void cancelLoadDialog() {
        cancelLoadDialog(false);
    }

    /**
     * With cancelAll the count is reset to 0, and the decrement then leaves -1, so the dialog
     * closes however many shows were pending.
     */
    protected synchronized void cancelLoadDialog(boolean cancelAll) {
        if (cancelAll) {
            loadDialogShowCount = 0;
        }
        loadDialogShowCount--;
        if (loadDialog != null && loadDialogShowCount <= 0) {
            loadDialog.cancel();
        }
    }

    protected void onBindFinish() {

    }

    /**
     * Runs only when no user is loaded. It reloads token and credentials from preferences and
     * looks the user up by name or email; if no child is selected yet, it picks the user's first
     * child. A SQL failure is printed and leaves currentUser null, so no child is chosen.
     */
    private void checkUserNull() {
        if (GlobalParams.currentUser == null) {
            GlobalParams.token = SharePrefUtils.getString("Properties_token");
            String username = SharePrefUtils.getString("Properties_Username");
            if (!TextUtils.isEmpty(username)) {
                username = username.trim();
            }
            GlobalParams.username = username;
            GlobalParams.password = SharePrefUtils.getString("Properties_password");

            try {
                GlobalParams.currentUser = dbManager.queryUserByNameOrEmail(GlobalParams.username);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (GlobalParams.currentChild == null) {
                if (GlobalParams.currentUser == null) {
                    return;
                }

                ForeignCollection<ChildBean> children = GlobalParams.currentUser.getChildren();
                if (children == null) {
                    return;
                }

                // The ORMLite iterator holds a database cursor, so it is closed in finally even
                // when first() throws.
                CloseableIterator<ChildBean> iterator = children.closeableIterator();
                try {
                    ChildBean childBean = iterator.first();
                    if (childBean != null) {
                        GlobalParams.currentChild = childBean;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        iterator.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        pause = true;
        checkDebugConnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // Catches up on a child switch made while this screen was paused, when events were
        // skipped. The subclass refreshes first, and then the remembered id is updated.
        if (GlobalParams.currentChild != null) {
            if (currentChildId != GlobalParams.currentChild.getId()) {
                onChildChanged();
                updateCurrentChild();
            }
        }
        pause = false;
        checkDebugConnect();
    }

    /**
     * Closes the activity whenever a debugger is attached at pause or resume time.
     */
    private void checkDebugConnect() {
        if (Debug.isDebuggerConnected()) {
            finish();
        }
    }

    protected void onChildChanged() {

    }

    /**
     * Requires GlobalParams.currentChild to be non-null.
     */
    protected void updateCurrentChild() {
        currentChildId = GlobalParams.currentChild.getId();
    }

    protected void postEvent(Object o) {
        EventBus.getDefault().post(o);
    }

    /**
     * Delivered on the main thread and ignored while paused, because onResume compares ids and
     * refreshes then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChangedEvent(CurrentChildChangeEvent event) {
        Log.e("mcl", "------onChildChangedEvent-----");
        if (pause) {
            return;
        }
        onChildChanged();
    }

    /**
     * Subclass hook for ChildAddOrEditEvent, empty by default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onChildAddOrEditEvent(ChildAddOrEditEvent event){
    }


    /**
     * Requires a selected child; with GlobalParams.currentChild null this call throws.
     */
    protected void setCurrentChildName(TitleBar titleBar) {
        ChildBean childBean = GlobalParams.currentChild;
        titleBar.setChildName(childBean.getFullname());
    }


    /**
     * Empty handler that guarantees every registered class has a subscriber method, which
     * EventBus.register requires; subclasses may override it.
     */
    @Subscribe
    public void  defaultEventHandler(DefaultEvent event){
    }


    @Override
    protected void onDestroy() {
        // Forces the loading dialog closed before the window goes away. It then drops the bus and
        // activity-list registrations made in onCreate and passes this activity to
        // HttpManager.cancel.
        cancelLoadDialog(true);
        EventBus.getDefault().unregister(this);
        ActivityManager.getManager().remove(this);
        HttpManager.cancel(this);
        super.onDestroy();
    }


    /**
     * The main-looper handler is created on first use, so each runnable runs on the UI thread
     * after delay milliseconds.
     */
    protected void postDelayed(Runnable runnable, int delay) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delay);
    }


    protected void showToast(int resId) {
        Toast.makeText(BaseActivity.this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String tip) {
        Toast.makeText(BaseActivity.this, tip, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> className) {
        openActivity(className, null, false, 0, false);
    }

    protected void openActivity(Class<?> className, boolean finish) {
        openActivity(className, null, false, 0, finish);
    }

    protected void openActivity(Class<?> className, Bundle args) {
        openActivity(className, args, false, 0, false);
    }

    protected void openActivity(Class<?> className, Bundle args, boolean finish) {
        openActivity(className, args, false, 0, finish);
    }

    /**
     * A null class does nothing, and requestCode is used only when forResult is true. With finish
     * set, the new activity is started first and this one is finished afterwards.
     */
    protected void openActivity(Class<?> className, Bundle args, boolean forResult, int requestCode, boolean finish) {
        if (className == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, className);
        if (args != null) {
            intent.putExtras(args);
        }
        if (forResult) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        if (finish) {
            finish();
        }
    }

    /**
     * 显示加载框
     */
    protected synchronized void showLoadDialogText(String text) {
        // The text is applied only when the dialog is first built; later calls reuse that dialog
        // and keep the first text.
        if (loadDialogText == null) {
            loadDialogText = new Dialog(this, R.style.LoadingDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_loading_dialog_text, null);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
            TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
            if (text != null)
                tv_hint.setText(text);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.base_color), PorterDuff.Mode.SRC_ATOP);
            loadDialogText.setContentView(view);
            loadDialogText.setCancelable(false);
            loadDialogText.setCanceledOnTouchOutside(false);
        }
        if (!loadDialogText.isShowing()) {
            loadDialogText.show();
        }
        loadDialogShowCount1++;
    }

    /**
     * Same counting as cancelLoadDialog: cancelAll leaves the count at -1, so the dialog always
     * closes.
     */
    protected synchronized void cancelLoadDialogText(boolean cancelAll) {
        if (cancelAll) {
            loadDialogShowCount1 = 0;
        }
        loadDialogShowCount1--;
        if (loadDialogText != null && loadDialogShowCount1 <= 0) {
            loadDialogText.cancel();
        }
    }
}
