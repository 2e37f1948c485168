/*
 * Checks that SharePrefUtils, called with no Context argument, gives defaults for unset keys and
 * then reads back a string, an int and a boolean it has saved.
 */
package com.zenvetia.diibear.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetia.diibear.module.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings are kept through the Application context, with no Context argument. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SharePrefUtilsTest {

    @Test
    public void savesAndReadsBackWithoutContext() {
        // A fresh Robolectric application starts with empty settings, so these reads give an empty
        // string, zero and the default passed in.
        assertEquals("", SharePrefUtils.getString("Properties_token"));
        assertEquals(0, SharePrefUtils.getInt("uploadType"));
        assertTrue(SharePrefUtils.getBoolean("needShowGuide", true));

        SharePrefUtils.saveString("Properties_token", "abc");
        SharePrefUtils.saveInt("uploadType", 3);
        SharePrefUtils.saveBoolean("needShowGuide", false);

        assertEquals("abc", SharePrefUtils.getString("Properties_token", ""));
        assertEquals(3, SharePrefUtils.getInt("uploadType"));
        assertFalse(SharePrefUtils.getBoolean("needShowGuide", true));
    }
}
