/*
 * Shows a health-test suggestion screen with two tabs, advice and offline training, and swaps the
 * matching fragment into the `fl_suggest` container. After binding, `onBindFinish` runs
 * `initData`, which reads the current child's id and then shows the advice tab through `initView`,
 * and then runs `initListener`. Tab clicks go through `onClick` to `selectPosition`. `mChooseTag`
 * records which tab is shown, so a fragment is replaced only when the tab actually changes.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.healthtest.fragment.AdviceFragment;
import com.zenvetia.diibear.module.healthtest.fragment.OffLineFragment;

public class HealthTestSuggestActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "HealthTestSuggestActivity";

    @BindView(R.id.tv_hts_offline) TextView tvHtsOffline;
    @BindView(R.id.tv_hts_advice) TextView tvHtsAdvice;
    @BindView(R.id.ll_hts_back) LinearLayout llHtsBack;

    /**
     * Tab codes passed to `selectPosition` and stored in `mChooseTag`. The default of ADVICE
     * matches the fragment that `initView` shows first.
     */
    private static final int    ADVICE = 0;
    private static final int    OFFLINE = 1;
    private int                 mChooseTag = ADVICE;

    /**
     * The child id as text, set once in `initData` before any fragment is built, and passed to
     * both fragment factories.
     */
    private String              mStudentId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_test_suggest;
    }


    /**
     * Runs after view binding, so the bound views are non-null here. `initData` must run first,
     * because `initView` reads `mStudentId`.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initData();
        initListener();
    }


    private void initData() {
        // Requires `GlobalParams.currentChild` to be non-null. Concatenating with "" turns the id
        // into a string.
        mStudentId = GlobalParams.currentChild.getId() + "";

        initView();
    }


    private void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The selected tab uses `white_ff` and the other uses `white_80`; `selectPosition` keeps
        // the same pairing.
        tvHtsAdvice.setTextColor(getResources().getColor(R.color.white_ff));
        tvHtsOffline.setTextColor(getResources().getColor(R.color.white_80));

        transaction.replace(R.id.fl_suggest, AdviceFragment.newInstance(mStudentId));
        // `commitAllowingStateLoss` commits even after the activity state is saved, at the cost
        // that the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }


    private void initListener() {
        llHtsBack.setOnClickListener(this);
        tvHtsAdvice.setOnClickListener(this);
        tvHtsOffline.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hts_back:
                finish();
                break;

            case R.id.tv_hts_advice:
                selectPosition(ADVICE);
                break;

            case R.id.tv_hts_offline:
                selectPosition(OFFLINE);
                break;
        }
    }


    /**
     * 0：指导建议  1：线下培训
     * @param position 选择的位置
     */
    private void selectPosition(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Clicking the tab that is already shown fails the guard, so no colours change and nothing
        // is committed.
        switch (position) {
            case ADVICE:
                if (mChooseTag == OFFLINE) {
                    tvHtsAdvice.setTextColor(getResources().getColor(R.color.white_ff));
                    tvHtsOffline.setTextColor(getResources().getColor(R.color.white_80));

                    transaction.replace(R.id.fl_suggest, AdviceFragment.newInstance(mStudentId));
                    transaction.commitAllowingStateLoss();
                    // Updated after the commit, so the next click is compared against the tab now
                    // displayed.
                    mChooseTag = ADVICE;
                }
                break;

            case OFFLINE:
                if (mChooseTag == ADVICE) {
                    tvHtsAdvice.setTextColor(getResources().getColor(R.color.white_80));
                    tvHtsOffline.setTextColor(getResources().getColor(R.color.white_ff));

                    transaction.replace(R.id.fl_suggest, OffLineFragment.newInstance(mStudentId));
                    transaction.commitAllowingStateLoss();
                    mChooseTag = OFFLINE;
                }
                break;
        }
    }
}
