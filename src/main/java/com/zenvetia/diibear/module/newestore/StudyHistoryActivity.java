/*
 * Puts StudyHistoryFragment into fl_content of the shared host layout under the history title; the
 * activity keeps no state of its own.
 */
package com.zenvetia.diibear.module.newestore;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.swEstore.fragment.StudyHistoryFragment;
import com.zenvetia.diibear.view.TitleBar;

/**
 * The full study record list (StudyHistoryFragment), opened from the study centre's "more".
 */
public class StudyHistoryActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_host;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.tab_history);
        // Using replace removes any fragment already in fl_content first, so only one history list
        // is ever shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, StudyHistoryFragment.newInstance()).commit();
    }
}
