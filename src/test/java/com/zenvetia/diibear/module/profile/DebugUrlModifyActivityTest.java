/*
 * Checks the debug server-address screen. It opens showing the backend's current URL. Saving a
 * bare host with the HTTP option checked stores it under DEBUG_URL_KEY with the scheme added and
 * the trailing slash removed.
 */
package com.zenvetia.diibear.module.profile;

import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DebugUrlModifyActivityTest {

    @Test
    public void theServerAddressIsSavedWithItsScheme() throws Exception {
        // Read before the screen opens, so the assertion proves the field is filled from the
        // current address.
        String before = LoginTestSupport.backend().url();
        DebugUrlModifyActivity debug = Robolectric.setupActivity(DebugUrlModifyActivity.class);
        assertEquals(before, debug.editUrl.getText().toString());
        debug.editUrl.setText("10.0.2.2:8000/");
        debug.radioItemHttp.setChecked(true);
        click(debug.findViewById(R.id.btn_save_url));
        assertEquals("http://10.0.2.2:8000", SharePrefUtils.getString(DebugUrlModifyActivity.DEBUG_URL_KEY));
    }
}
