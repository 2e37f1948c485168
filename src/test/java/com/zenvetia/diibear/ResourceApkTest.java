/*
 * Checks under Robolectric that the app's own resources and a library's resources both resolve:
 * the package name, the app name string, and a theme attribute whose id comes from appcompat's R
 * class.
 */
package com.zenvetia.diibear;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's aapt output (R classes and resource apk) is what Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
public class ResourceApkTest {
    @Test
    public void appAndLibraryResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.zenvetia.diibear.china", app.getPackageName());
        assertEquals("DiiBear", app.getString(com.zenvetia.diibear.china.R.string.app_name));
        app.setTheme(com.zenvetia.diibear.china.R.style.AppTheme);
        // colorPrimary is looked up by appcompat's attribute id under the app theme, and the test
        // expects the app's own colour. The default 0 would appear only if the attribute were
        // unresolved.
        TypedArray a = app.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        assertEquals(app.getColor(com.zenvetia.diibear.china.R.color.colorPrimary), a.getColor(0, 0));
        a.recycle();
    }
}
