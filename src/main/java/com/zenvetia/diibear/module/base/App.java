/*
 * Sets up process-wide state when the application starts, before any activity runs. onCreate
 * installs a crash handler and starts the crash-reporting, push, image-loading, video, camera and
 * refresh-layout libraries in a fixed order. It also copies screen metrics, saved login values and
 * fonts into GlobalParams. The static instance field is set first, so the crash handler and
 * getInstance can reach the application object.
 */
package com.zenvetia.diibear.module.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.healthtest.jcvideoplayerlib.JCVideoPlayer;
import com.zenvetia.diibear.util.ActivityManager;
import com.zenvetia.diibear.util.GlideEngine;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.videogo.openapi.EZOpenSDK;

import java.io.File;
import java.io.IOException;

public class App extends MultiDexApplication {
    /**
     * Null until onCreate runs and set before anything else in it; the crash handler reads it to
     * start the service and getInstance returns it.
     */
    public static App instance;
    /**
     * Intent extra key under which the crash handler passes the uncaught Throwable to
     * CrashReportService.
     */
    public static final String EXTRA_UNCAUGHT_EXCEPTION = "uncaughtException";
    /**
     * Asset paths of the three font weights that setSystemParams loads into GlobalParams.
     */
    public static final String FONT_GOTHAMRND_BOOK = "fonts/GothamRnd-Book.otf";
    public static final String FONT_GOTHAMRND_MEDIUM = "fonts/GothamRnd-Medium.otf";
    public static final String FONT_GOTHAMRND_LIGHT = "fonts/GothamRnd-Light.otf";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Replaces the process-wide default handler and does not keep the previous one. An
        // uncaught exception on any thread goes only to CrashReportService, and then every tracked
        // activity is closed through ActivityManager.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Intent intent = new Intent(instance, CrashReportService.class);
                // Throwable is Serializable, so it can travel as an intent extra to the service.
                intent.putExtra(EXTRA_UNCAUGHT_EXCEPTION, e);
                instance.startService(intent);
                ActivityManager.getManager().exit();
            }
        });
        // Crash reporting is started before push and the other SDKs, so it is already running
        // while the later setup steps execute.
        startBugly();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // Custom notification built from notification_layout, with its icon, title and text view
        // ids. It is registered as builder number 1 and uses the launcher icon both in the status
        // bar and in the layout.
        CustomPushNotificationBuilder builder = new
                CustomPushNotificationBuilder(App.this,R.layout.notification_layout,R.id.notificationIcon,R.id.notificationTitle,R.id.notificationText);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.layoutIconDrawable = R.drawable.ic_launcher;
        JPushInterface.setPushNotificationBuilder(1, builder);
        // Fills GlobalParams from display metrics, saved preferences and font assets; this happens
        // in Application.onCreate, before any activity can read them.
        setSystemParams();
        initUniversalImageLoader();
        // PictureSelector 2.7.x opens only with an image engine set
        GlideEngine engine = new GlideEngine();
        // PictureSelector reads its image engine from this static field; the same engine object is
        // also registered for activity lifecycle callbacks.
        com.luck.picture.lib.config.PictureSelectionConfig.imageEngine = engine;
        registerActivityLifecycleCallbacks(engine);
        //视频播放初始化，设置默认缩放为满屏
        JCVideoPlayer.setThumbImageViewScalType(ImageView.ScaleType.FIT_XY);

        // 初始化sdk
        initSDK();
        // Default header and footer class names for every TwinklingRefreshLayout that does not set
        // its own.
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(BallPulseView.class.getName());
        // 极光推送获取注册ID
        JPushInterface.getRegistrationID(this);
    }

    /**
     * Turns P2P off before initialising the EZOpenSDK library; getOpenSDK later hands out the
     * SDK's shared instance that this call sets up.
     */
    private void initSDK() {
        // 是否启用p2p
        EZOpenSDK.enableP2P(false);
        EZOpenSDK.initLib(this,"YOUR_EZVIZ_APP_KEY");
        // APPKEY 替换为自己申请的
    }

    public static App getInstance() {
        return instance;
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /**
     * Builds a crash-report strategy with ANR monitoring and user info enabled. It starts
     * reporting with the key from string resources, and the false argument keeps debug mode off.
     */
    private void startBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppVersion("1.3.4")
                .setEnableANRCrashMonitor(true)
                .setEnableUserInfo(true);

        CrashReport.initCrashReport(this, getResources().getString(R.string.bugly_app_key), false, strategy);
    }

    /**
     * Username is trimmed only when non-empty; TextUtils.isEmpty also covers null, so a null value
     * is stored unchanged.
     */
    private void setSystemParams() {
        DisplayMetrics main = getResources().getDisplayMetrics();
        GlobalParams.devicePixelsHeight = main.heightPixels;
        GlobalParams.deviceDensity = main.density;

        String username = SharePrefUtils.getString("Properties_Username", "");
        if (!TextUtils.isEmpty(username)) {
            username = username.trim();
        }
        GlobalParams.username = username;
        GlobalParams.password = SharePrefUtils.getString("Properties_password", "");
        GlobalParams.token = SharePrefUtils.getString("Properties_token","");
        GlobalParams.canReply = SharePrefUtils.getBoolean("Properties_Canreply",false);
        GlobalParams.canShare = SharePrefUtils.getBoolean("Properties_Canshare",false);
        // FONT_BLOB gets the Medium weight and FONT_REGULAR the Book weight.
        GlobalParams.FONT_BLOB= Typeface.createFromAsset(getAssets(), FONT_GOTHAMRND_MEDIUM);
        GlobalParams.FONT_REGULAR=Typeface.createFromAsset(getAssets(), FONT_GOTHAMRND_BOOK);
        GlobalParams.FONT_LIGHT=Typeface.createFromAsset(getAssets(), FONT_GOTHAMRND_LIGHT);
    }

    /**
     * Configures the shared ImageLoader once: default display options, a memory cache sized from
     * the app heap, and a disk cache under external storage.
     */
    private void initUniversalImageLoader() {
        // Every image shows a light grey placeholder while loading, clears the view first, uses
        // both caches and honours EXIF rotation. It decodes to RGB_565, which takes 2 bytes per
        // pixel instead of 4.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(Color.parseColor("#f0f0f0")))
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // One eighth of the per-app heap in bytes. With a memory class of 256 this is
        // 256*1024*1024/8 = 33,554,432 bytes, i.e. 32 MB.
        int memoryCacheSize = (activityManager.getMemoryClass() * 1024 * 1024) / 8;

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/jiecao" + "/cache");
        DiskCache diskCache;
        // Preferred cache is LRU-bounded at 50*1024*1024 = 52,428,800 bytes. If it cannot be
        // opened, the IOException switches to a cache with no size limit in the same directory.
        try {
            diskCache = new LruDiskCache(file, new Md5FileNameGenerator(), 50 * 1024 * 1024);
        } catch (IOException e) {
            diskCache = new UnlimitedDiskCache(file);
        }

        // Three loader threads run at lowered priority. LIFO order loads the most recently
        // requested images first, and only one decoded size of each image is kept in memory.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3) //线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()) //将保存的时候的URI名称用MD5加密
                .memoryCache(new UsingFreqLimitedMemoryCache(memoryCacheSize)) // You can pass your own memory cache implementation/你可以通过自己的内存缓存实现
                .memoryCacheSize(memoryCacheSize)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(diskCache) //自定义缓存路径
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
                .defaultDisplayImageOptions(options)
                .build();

        ImageLoader.getInstance().init(configuration);


    }
}
