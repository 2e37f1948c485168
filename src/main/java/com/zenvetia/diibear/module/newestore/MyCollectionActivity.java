/*
 * Hosts CourseCollectionFragment in the shared store host layout under the my-collection title.
 */
package com.zenvetia.diibear.module.newestore;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.fragment.CourseCollectionFragment;
import com.zenvetia.diibear.view.TitleBar;

/**
 * The user's collected courses (CourseCollectionFragment) under a title bar.
 */
public class MyCollectionActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_host;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.string_my_collection);
        // replace swaps out any fragment already in fl_content, such as one restored after
        // recreation, instead of stacking the new one over it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, CourseCollectionFragment.newInstance()).commit();
    }
}
