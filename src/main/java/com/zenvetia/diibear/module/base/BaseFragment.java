/*
 * Base fragment that mirrors the activity base class. It registers for events, inflates and binds
 * its view once, remembers the current child's id, and refreshes through onChildChanged when
 * GlobalParams.currentChild changes. It also offers the same reference-counted loading dialog,
 * toasts and activity launching, all built on the host activity captured in onCreate.
 */
package com.zenvetia.diibear.module.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.DBManager;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.event.DefaultEvent;
import com.zenvetia.diibear.http.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    protected Activity act;
    protected DBManager dbManager;
    protected Dialog loadDialog;
    protected boolean pause = false;
    protected View contentView;
    protected long currentChildId;
    private volatile int loadDialogShowCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered as soon as the fragment is created and unregistered in onDestroy, so events
        // arrive even while its view is gone.
        EventBus.getDefault().register(this);
        act = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The view is inflated and bound only once and then returned again on later calls.
        // GlobalParams.currentChild must be set, since its id is read without a check.
        if (this.contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, contentView);
            currentChildId = GlobalParams.currentChild.getId();
            // Uses act, which onCreate has already set.
            dbManager =DAOManager.getInstance(act);
            onBindFinish();
        }
        return contentView;
    }

    protected abstract int getLayoutId();

    protected void onBindFinish() {

    }

    @Override
    public void onResume() {
        super.onResume();
        pause = false;
        // Catches up on a child switch made while paused; this also needs
        // GlobalParams.currentChild to be non-null.
        if (currentChildId != GlobalParams.currentChild.getId()) {
            onChildChanged();
            updateCurrentChild();
        }
    }

    protected void updateCurrentChild() {
        currentChildId = GlobalParams.currentChild.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause = true;
    }

    protected synchronized void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new Dialog(act, R.style.LoadingDialog);
            View view = LayoutInflater.from(act).inflate(R.layout.layout_loading_dialog,null);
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
     * cancelAll resets the count to 0 before the decrement, leaving -1, so the dialog closes
     * whatever was pending.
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

    protected void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String tip) {
        Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
    }

    protected void postEvent(Object o) {
        EventBus.getDefault().post(o);
    }

    @Subscribe
    public void  defaultEventHandler(DefaultEvent event){
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChangedEvent(CurrentChildChangeEvent event) {
        // Unlike the activity version, this also records the new id, so the next onResume finds no
        // mismatch and does not refresh again.
        if (pause) {
            return;
        }
        onChildChanged();
        updateCurrentChild();
    }

    public void onChildChanged() {

    }

    @Override
    public void onDestroy() {
        // Dialog closed and bus registration dropped here, pairing with the register call in
        // onCreate.
        cancelLoadDialog(true);
        EventBus.getDefault().unregister(this);
        HttpManager.cancel(this);
        super.onDestroy();
    }


    public void openActivity(Class<?> className, Bundle args) {
        openActivity(className, args, false, 0, false);
    }

    public void openActivity(Class<?> className, Bundle args, boolean finish) {
        openActivity(className, args, false, 0, finish);
    }

    /**
     * The intent is built against the host activity, but the fragment's own startActivityForResult
     * sends the result back to this fragment. finish closes the whole host activity.
     */
    public void openActivity(Class<?> className, Bundle args, boolean forResult, int requestCode, boolean finish) {
        if (className == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(act, className);
        if (args != null) {
            intent.putExtras(args);
        }
        if (forResult) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        if (finish) {
            getActivity().finish();
        }
    }
}
