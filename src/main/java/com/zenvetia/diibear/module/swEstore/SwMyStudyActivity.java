/*
 * Hosts the full study history in the shared store host layout: once the views are bound, it
 * titles the bar with the history string and puts a new StudyHistoryFragment into fl_content.
 */
package com.zenvetia.diibear.module.swEstore;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.swEstore.fragment.StudyHistoryFragment;
import com.zenvetia.diibear.view.TitleBar;

/**
 * The study centre's full study record (StudyHistoryFragment), opened from the course tab's "more".
 */
public class SwMyStudyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_host;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.tab_history);
        // replace removes any fragment already in fl_content, so a restored copy is not stacked
        // under the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, StudyHistoryFragment.newInstance()).commit();
    }
}
