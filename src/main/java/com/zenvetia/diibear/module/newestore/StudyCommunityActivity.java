/*
 * Hosts StudyCommunityFragment in fl_content of the shared host layout and sets only the title
 * itself.
 */
package com.zenvetia.diibear.module.newestore;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.swEstore.fragment.StudyCommunityFragment;
import com.zenvetia.diibear.view.TitleBar;

/**
 * The study community's questions (StudyCommunityFragment) as a screen of its own.
 */
public class StudyCommunityActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_host;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.tab_community_question);
        // replace swaps out whatever already sits in fl_content instead of stacking a second
        // fragment over it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, StudyCommunityFragment.newInstance()).commit();
    }
}
