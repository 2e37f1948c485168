// Placeholder for the support library's AppCompatActivity, which the served JiaoZi player 7.0.5 (built
// against the support library) tests with instanceof in its window and orientation helpers. Nothing
// creates one: the app's screens are androidx activities, so JiaoZi takes its plain-Activity path.
package android.support.v7.app;

import android.app.Activity;

/**
 * This stub is an empty subclass of the platform Activity, whereas the support library's
 * AppCompatActivity extends FragmentActivity and adds action bar and theme support.
 */
public class AppCompatActivity extends Activity {
}
