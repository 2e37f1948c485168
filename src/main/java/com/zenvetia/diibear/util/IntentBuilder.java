package com.zenvetia.diibear.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p/>
 * <h2>Note</h2>
 * <p/>
 * 1.基本Activity跳转：
 * {@link #startActivity(Activity activity, Class> cls)}
 * {@link #startActivityForResult(Activity activity, Class> cls, int requestCode)}
 * <p/>
 * 2.基本Fragment跳转：
 * {@link #startActivity(Fragment fragment, Class> cls)}
 * {@link #startActivityForResult(Fragment fragment, Class> cls, int requestCode)}
 * <p/>
 * 3.Intent action方式跳转：
 * {@link #startActivity(Activity activity, String action)}
 * {@link #startActivity(Activity activity, String action, Uri uri)}
 * {@link #startActivityForResult(Activity activity, String action, int requestCode)}
 * {@link #startActivityForResult(Activity activity, String action, Uri uri, int requestCode)}
 * </p>
 * {@link #startActivity(Fragment fragment, String action)}
 * {@link #startActivity(Fragment fragment, String action, Uri uri)}
 * {@link #startActivityForResult(Fragment fragment, String action, int requestCode)}
 * {@link #startActivityForResult(Fragment fragment, String action, Uri uri, int requestCode)}
 * <p/>
 * 4.带参数跳转：
 * <p/>
 * 更详实的使用可以参看 {@link IntentBuilder.Builder}
 * <p/>
 * IntentBuilder.Builder builder = new IntentBuilder.Builder(this);
 * builder.requestCode(100)
 * .addParam("id", 100)
 * .addParam("name", "sample")
 * .addParam("parcelable", new BaseEntity("100", url))
 * .target(AreaSelectActivity.class)
 * .build()
 * .start();
 * <p/>
 * 5.添加Parcelable，Serializable，ArrayList及Bundle数据类型：
 * {@link IntentBuilder.Builder#addParam(String, Parcelable)}
 * {@link IntentBuilder.Builder#addParam(String, Serializable)}
 * {@link IntentBuilder.Builder#addStringListParam(String, ArrayList)}
 * {@link IntentBuilder.Builder#addParcelableListParam(String, ArrayList)}
 */
public final class IntentBuilder {

    /**
     * A value above 0 makes start() use startActivityForResult, and 0 or less uses a plain
     * startActivity.
     */
    private int requestCode = 0;

    private Activity activity;

    private Fragment fragment;

    private Intent intent;

    /**
     * Only one of activity or fragment is set. start() falls back to the fragment whenever
     * activity is null.
     */
    private IntentBuilder(Activity activity, Intent intent, int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    private IntentBuilder(Fragment fragment, Intent intent, int requestCode) {
        this.fragment = fragment;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    public static IntentBuilder create(Activity activity, Intent intent, int requestCode) {
        return new IntentBuilder(activity, intent, requestCode);
    }

    public static IntentBuilder create(Fragment fragment, Intent intent, int requestCode) {
        return new IntentBuilder(fragment, intent, requestCode);
    }

    /**
     * 开始跳转
     */
    public void start() {
        // Builder.requestCode only accepts values above 0, so the default of 0 means no result is
        // expected.
        if (requestCode > 0) {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                fragment.startActivity(intent);
            }

        }
    }


    /**
     * 基本休验参见 {@link IntentBuilder.Builder}
     */
    public final static class Builder {


        private Activity activity;

        private Fragment fragment;

        private Intent intent;

        private int requestCode = 0;

        /**
         * Exactly one of activity or fragment is set, and a null argument is rejected here. Every
         * other method chooses its path by checking whether activity is null.
         */
        public Builder(Activity activity) {
            if (activity == null) {
                throw new IllegalArgumentException("activity is null.");
            }
            this.activity = activity;
        }

        public Builder(Fragment fragment) {
            if (fragment == null) {
                throw new IllegalArgumentException("fragment is null.");
            }
            this.fragment = fragment;
        }

        /**
         * One of the target methods must be called before any setData, setType or addParam call,
         * since those methods write to intent and it stays null until a target is set.
         */
        public Builder target(Class<? extends Activity> targetActivity) {
            if (activity == null) {
                // fragment.getActivity() is null when the fragment is detached, so call this only
                // while the fragment is attached.
                intent = new Intent(fragment.getActivity(), targetActivity);
            } else {
                intent = new Intent(activity, targetActivity);
            }
            return this;
        }

        public Builder target(String action) {
            intent = new Intent(action);
            return this;
        }

        public Builder target(String action, Uri uri) {
            intent = new Intent(action, uri);
            return this;
        }

        /**
         * The Intent is not copied, so later calls on this Builder also change the built
         * IntentBuilder.
         */
        public IntentBuilder build() {
            if (activity == null) {
                return IntentBuilder.create(fragment, intent, requestCode);
            } else {
                return IntentBuilder.create(activity, intent, requestCode);
            }
        }

        /**
         * @param _requestCode 必须大于 0
         */
        public Builder requestCode(int _requestCode) {
            // Zero is rejected as well, even though the message mentions only less than 0.
            if (_requestCode <= 0) {
                throw new IllegalArgumentException("request code is less than 0.");
            }
            this.requestCode = _requestCode;
            return this;
        }

        public Builder setData(Uri data) {
            intent.setData(data);
            return this;
        }

        public Builder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Builder setDataAndType(Uri data, String type) {
            intent.setDataAndType(data, type);
            return this;
        }

        public Builder addParam(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, byte value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, char value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, short value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, int value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, long value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, float value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, double value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, CharSequence value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, Parcelable value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, Parcelable[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParcelableListParam(String key, ArrayList<? extends Parcelable> value) {
            intent.putParcelableArrayListExtra(key, value);
            return this;
        }

        public Builder addIntListParam(String key, ArrayList<Integer> value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addStringListParam(String key, ArrayList<String> value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, ArrayList<CharSequence> value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, Serializable value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, boolean[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, byte[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, short[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, char[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, int[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, long[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, float[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, double[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, String[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, CharSequence[] value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder addParam(String key, Bundle bundle) {
            intent.putExtra(key, bundle);
            return this;
        }

        /**
         * Merges the bundle's entries into the existing extras. replaceExtras below discards all
         * earlier extras instead.
         */
        public Builder addParam(Bundle bundle) {
            intent.putExtras(bundle);
            return this;
        }

        public Builder replaceExtras(Intent intent) {
            this.intent.replaceExtras(intent);
            return this;
        }

        public Builder replaceExtras(Bundle bundle) {
            intent.replaceExtras(bundle);
            return this;
        }

        public Builder removeExtra(String key) {
            intent.removeExtra(key);
            return this;
        }
    }

    /**
     * 简单的Activity跳转
     *
     * @param activity    前Activity
     * @param targetClass 目标Activity
     */
    public static void startActivity(Activity activity, Class<? extends Activity> targetClass) {
        activity.startActivity(new Intent(activity, targetClass));
    }

    /**
     * Activity-Action形式跳转
     *
     * @param activity 前Activity
     * @param action   自定义 action
     */
    public static void startActivity(Activity activity, String action) {
        activity.startActivity(new Intent(action));
    }

    /**
     * Activity-Category, intent-filter匹配形式跳转
     * <intent-filter>
     * <action android:name="android.intent.action.PICK" />
     * <data android:mimeType="*.android.cursor.item/phone" />
     * <data android:mimeType="*.android.cursor.item/email_v2" />
     * <category android:name="android.intent.category.DEFAULT" />
     * </intent-filter>
     *
     * @param activity 前Activity
     * @param action   常见，android.intent.action.PICK
     * @param uri      String uriStr = ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString();
     *                 Uri data = Uri.parse(uriStr);
     */
    public static void startActivity(Activity activity, String action, Uri uri) {
        activity.startActivity(new Intent(action, uri));
    }

    /**
     * Activity跳转并获取结果
     *
     * @param activity       前Activity
     * @param targetActivity 目标Activity
     * @param requestCode    请求码
     */
    public static void startActivityForResult(Activity activity,
                                              Class<? extends Activity> targetActivity,
                                              int requestCode) {
        activity.startActivityForResult(new Intent(activity, targetActivity), requestCode);
    }

    /**
     * Activity-Action形式，并获取返回结果
     *
     * @param activity    Current Activity
     * @param action      Need Action
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Activity activity,
                                              String action,
                                              int requestCode) {
        activity.startActivityForResult(new Intent(action), requestCode);
    }

    /**
     * Activity-Category, intent-filter匹配形式跳转并获取返回结果
     *
     * @param activity    前Activity
     * @param action      常见，android.intent.action.PICK
     * @param uri         String uriStr = ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString();
     *                    Uri data = Uri.parse(uriStr);
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Activity activity,
                                              String action,
                                              Uri uri,
                                              int requestCode) {
        activity.startActivityForResult(new Intent(action, uri), requestCode);
    }

    /**
     * 简单的Activity跳转
     *
     * @param fragment    Current Fragment
     * @param targetClass 目标Activity
     */
    public static void startActivity(Fragment fragment, Class<? extends Activity> targetClass) {
        // Needs an attached fragment, because getActivity() supplies the Intent's context.
        fragment.startActivity(new Intent(fragment.getActivity(), targetClass));
    }

    /**
     * Activity-Action形式跳转
     *
     * @param fragment Current Fragment
     * @param action   自定义 action
     */
    public static void startActivity(Fragment fragment, String action) {
        fragment.startActivity(new Intent(action));
    }

    /**
     * Activity-Category, intent-filter匹配形式跳转
     * <intent-filter>
     * <action android:name="android.intent.action.PICK" />
     * <data android:mimeType="*.android.cursor.item/phone" />
     * <data android:mimeType="*.android.cursor.item/email_v2" />
     * <category android:name="android.intent.category.DEFAULT" />
     * </intent-filter>
     *
     * @param fragment Current Fragment
     * @param action   常见，android.intent.action.PICK
     * @param uri      String uriStr = ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString();
     *                 Uri data = Uri.parse(uriStr);
     */
    public static void startActivity(Fragment fragment, String action, Uri uri) {
        fragment.startActivity(new Intent(action, uri));
    }

    /**
     * Class跳转并获取结果
     *
     * @param fragment       Current Fragment
     * @param targetActivity 目标Activity
     * @param requestCode    请求码
     */
    public static void startActivityForResult(Fragment fragment,
                                              Class<? extends Activity> targetActivity,
                                              int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), targetActivity), requestCode);
    }

    /**
     * Activity-Action形式，并获取返回结果
     *
     * @param fragment    Current Fragment
     * @param action      Need Action
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Fragment fragment,
                                              String action,
                                              int requestCode) {
        fragment.startActivityForResult(new Intent(action), requestCode);
    }

    /**
     * Activity-Category, intent-filter匹配形式跳转并获取返回结果
     *
     * @param fragment    Current Fragment
     * @param action      常见，android.intent.action.PICK
     * @param uri         String uriStr = ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString();
     *                    Uri data = Uri.parse(uriStr);
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Fragment fragment,
                                              String action,
                                              Uri uri,
                                              int requestCode) {
        fragment.startActivityForResult(new Intent(action, uri), requestCode);
    }


}
