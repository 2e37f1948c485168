/*
 * Hosts MyHomeworkListFragment from the swEstore module in the shared store host layout under the
 * homework title.
 */
package com.zenvetia.diibear.module.newestore;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.swEstore.fragment.MyHomeworkListFragment;
import com.zenvetia.diibear.view.TitleBar;

/**
 * The user's course homework, unfinished and finished tabs (MyHomeworkListFragment).
 */
public class MyHomeworkListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_host;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.tab_homework_after);
        // As with the collection screen, the fragment replaces anything already in fl_content, so
        // only this one is shown there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, MyHomeworkListFragment.newInstance()).commit();
    }
}
