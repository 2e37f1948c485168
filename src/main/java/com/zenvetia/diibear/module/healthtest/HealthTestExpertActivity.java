/*
 * An activity with no logic of its own beyond returning the health test list layout id.
 */
package com.zenvetia.diibear.module.healthtest;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;

public class HealthTestExpertActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_test_list;
    }
}
