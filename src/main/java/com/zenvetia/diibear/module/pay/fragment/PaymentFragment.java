/*
 * Hosts the unpaid and paid invoice lists as two tabs. A radio group chooses which list replaces
 * the content of content_frame, and the matching indicator drawable is set on the tab bar. On
 * resume, global flags for a finished payment or a created order make both lists refresh, even the
 * hidden one.
 */
package com.zenvetia.diibear.module.pay.fragment;

import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseFragment;

public class PaymentFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private static final int TAB_UNPAID_FRAGMENT = 1;
    private static final int TAB_PAID_FRAGMENT = 2;
    /**
     * The same two instances are reused on every switch, so onResume can reach both lists whether
     * or not they are shown.
     */
    UnpaidFragment unpaidFragment = new UnpaidFragment();
    PaidFragment paidFragment = new PaidFragment();

    @BindView(R.id.rg_tabs)
    RadioGroup mTabRG;
    @BindView(R.id.iv_tab_bar)
    ImageView mTabView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment;
    }

    @Override
    protected void onBindFinish() {
        // The unpaid tab is shown first; the listener is attached afterwards and handles only
        // later tab changes.
        showFragment(TAB_UNPAID_FRAGMENT);
        mTabRG.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_unpaid:
                showTab(TAB_UNPAID_FRAGMENT);
                showFragment(TAB_UNPAID_FRAGMENT);
                break;
            case R.id.rb_paid:
                showTab(TAB_PAID_FRAGMENT);
                showFragment(TAB_PAID_FRAGMENT);
                break;
        }
    }

    private void showFragment(int position) {
        switch (position) {
            case TAB_UNPAID_FRAGMENT:
                // The fragment tag is the tab constant as text, "1" or "2".
                switchContent(unpaidFragment, String.valueOf(position));
                break;
            case TAB_PAID_FRAGMENT:
                switchContent(paidFragment, String.valueOf(position));
                break;
        }
    }

    private void showTab(int position) {
        switch (position) {
            case TAB_UNPAID_FRAGMENT:
                mTabView.setBackgroundResource(R.drawable.tab_bar_left);
                break;
            case TAB_PAID_FRAGMENT:
                mTabView.setBackgroundResource(R.drawable.tab_bar_right);
                break;
        }
    }

    private void switchContent(Fragment to, String tag) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_frame, to, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (GlobalParams.isPaySuccess) {
            // Each flag is cleared before acting on it, so one event triggers one refresh.
            GlobalParams.isPaySuccess = false;
            unpaidFragment.setNeedFresh();
            paidFragment.setNeedFresh();
        }

        if (GlobalParams.isCreatedOrder) {
            GlobalParams.isCreatedOrder = false;
            unpaidFragment.setNeedFresh();
            paidFragment.setNeedFresh();
        }
    }
}
