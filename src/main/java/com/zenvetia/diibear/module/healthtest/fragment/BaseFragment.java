/*
 * Base for fragments built from a layout id. onCreateView inflates setView(), binds the annotated
 * fields, then calls onBindFinish; initView follows in onViewCreated and initData in
 * onActivityCreated. Values that initData reads are therefore not yet set when onBindFinish or
 * initView run. The class also keeps a counted loading dialog shared by overlapping requests, and
 * a helper that starts an activity with an extra bundle.
 */
package com.zenvetia.diibear.module.healthtest.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mView;
    protected Dialog loadDialog;
    /**
     * Counts outstanding showLoadDialog calls; the dialog closes only when the count reaches zero
     * or below.
     */
    private volatile int loadDialogShowCount = 0;


    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int setView();

    protected abstract void initView(View view);

    protected void onBindFinish(){};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        // Stored so the loading dialog and startAction can use the host activity.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(setView(), null, false);
        ButterKnife.bind(this, mView);

        // Runs after field binding but before initView, so code here sees the bound fields but
        // nothing that initView sets up.
        onBindFinish();

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    //显示加载提示弹出框
    protected synchronized void showLoadDialog() {
        // The dialog is built lazily once and then reused. It cannot be cancelled with back or an
        // outside touch, so only cancelLoadDialog closes it.
        if (loadDialog == null) {
            loadDialog = new Dialog(mActivity, R.style.LoadingDialog);

            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading_dialog, null);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.title_bg_color), PorterDuff.Mode.SRC_ATOP);

            loadDialog.setContentView(view);
            loadDialog.setCancelable(false);
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // Every call is counted, even when the dialog was already showing; two overlapping
        // requests leave the count at 2.
        loadDialogShowCount++;
    }

    //取消加载提示弹出框
    protected void cancelLoadDialog() {
        cancelLoadDialog(false);
    }

    protected synchronized void cancelLoadDialog(boolean forceCancel) {
        if (forceCancel) {
            loadDialogShowCount = 0;
        }
        // With a count of 2, the first cancel leaves 1 and the dialog stays open; the second
        // reaches 0 and closes it. Forcing sets the count to 0 and then decrements it to -1, which
        // closes the dialog at once.
        loadDialogShowCount--;
        if (loadDialog != null && loadDialogShowCount <= 0) {
            loadDialog.cancel();
        }
    }

    public void startAction(Class c, Bundle offline){
        Intent intent = new Intent(mActivity, c);
        intent.putExtra("offline", offline);
        // REORDER_TO_FRONT brings an existing instance of the activity to the front instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
}
