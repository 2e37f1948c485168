/*
 * Groups static helpers for an Android app: regex checks for phone numbers and email,
 * locale-dependent date text, date parsing and time-zone shifts, screenshots and window
 * measurements, network state, URL encoding, and EXIF-based rotation of photo files. Date text
 * takes one of two layouts: when the default language is Chinese it is numeric with 年/月 or
 * hyphens, otherwise it uses English month abbreviations. Pixel sizes come from dip2px, which
 * reads the density held in GlobalParams, and system services and resources are reached through
 * the App singleton. The private constructor keeps the class from being instantiated.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {

    private CommonUtils(){

    }

    /**
     * Accepts 8 to 20 characters drawn only from digits, hyphens, parentheses, plus signs and
     * spaces, so "(010) 1234-56" passes, while "12345" is too short and any letter fails.
     */
    public static boolean isMobileNum(String mobiles) {
        String regexp = "^[0-9-()+ ]{8,20}$";
        Pattern p = Pattern.compile(regexp);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isEmail(String string) {
        if (TextUtils.isEmpty(string))
            return false;
        // Whitespace-only input is rejected here before the pattern runs.
        if (TextUtils.isEmpty(string.trim())) {
            return false;
        }

        // The pattern allows surrounding whitespace, a local part of word characters with optional
        // dot- or hyphen-joined segments, and a domain of alphanumeric labels ending in a dot and
        // letters; "a.b@mail-x.com" matches, but "a@localhost" fails because it has no dotted
        // suffix.
        String regEx = "^\\s*\\w+(?:\\.?[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        Pattern p;
        Matcher m;

        p = Pattern.compile(regEx);
        m = p.matcher(string);
        if (m.matches())
            return true;
        else
            return false;

    }

    /**
     * Maps the two-digit strings "01" to "12" to English month abbreviations; anything else, such
     * as "1" or "13", is returned unchanged.
     */
    public static String formatMonth(String month){
        switch (month) {
            case "01":
                month = "Jan";
                break;
            case "02":
                month = "Feb";
                break;
            case "03":
                month = "Mar";
                break;
            case "04":
                month = "Apr";
                break;
            case "05":
                month = "May";
                break;
            case "06":
                month = "Jun";
                break;
            case "07":
                month = "Jul";
                break;
            case "08":
                month = "Aug";
                break;
            case "09":
                month = "Sep";
                break;
            case "10":
                month = "Oct";
                break;
            case "11":
                month = "Nov";
                break;
            case "12":
                month = "Dec";
                break;
        }
        return month;
    }

    /**
     * Expects "year-month" text such as "2019-03"; text without a hyphen is returned as it is.
     */
    public static String formatYearMonth(String yearMonth){
        if(!yearMonth.contains("-")){
            return yearMonth;
        }
        String [] yearAndMonth = yearMonth.split("-");
        String color = "";
        Locale locale = Locale.getDefault();
        Locale zhLocale = new Locale("zh");
        // Locale("zh") reports language "zh", so every Chinese variant, whatever its country,
        // takes this branch.
        if(locale.getLanguage().equals(zhLocale.getLanguage())){
            // For "2019-03" this gives 2019年 followed by a font tag around 03月 whose color
            // attribute is the int read from the colour resource.
            color = "<font color='"+ App.getInstance().getResources().getColor(R.color.color_child_avatar_border) + "'>" + yearAndMonth[1] +"月</font>";
            return new StringBuffer(yearAndMonth[0]).append("年").append(color).toString();
        }else{
            StringBuilder builder = new StringBuilder();
            String fontTag = "<font color='#4bc47c'>";
            builder.append(fontTag);
            // "2019-03" gives "<font color='#4bc47c'>Mar</font>.2019"; a month outside "01" to
            // "12" leaves the tag empty, so "2019-13" gives "<font color='#4bc47c'></font>.2019".
            switch (yearAndMonth[1]) {
                case "01":
                    builder.append("Jan");
                    break;
                case "02":
                    builder.append("Feb");
                    break;
                case "03":
                    builder.append("Mar");
                    break;
                case "04":
                    builder.append("Apr");
                    break;
                case "05":
                    builder.append("May");
                    break;
                case "06":
                    builder.append("Jun");
                    break;
                case "07":
                    builder.append("Jul");
                    break;
                case "08":
                    builder.append("Aug");
                    break;
                case "09":
                    builder.append("Sep");
                    break;
                case "10":
                    builder.append("Oct");
                    break;
                case "11":
                    builder.append("Nov");
                    break;
                case "12":
                    builder.append("Dec");
                    break;
            }
            builder.append("</font>").append(".").append(yearAndMonth[0]);
            return builder.toString();
        }
    }
    /**
     * Month is 1-based, as the switch cases show; (2020, 3, 5) yields "2020-03-05" for a Chinese
     * default language and "05 Mar 2020" otherwise.
     */
    public static String handleDate(int year, int month, int dayOfMonth){
        String dateString;
        Locale locale = Locale.getDefault();
        Locale zhLocale = new Locale("zh");
        StringBuilder builder = new StringBuilder();
        if(locale.getLanguage().equals(zhLocale.getLanguage())){
            builder.append(year);
            builder.append("-");
            // Zero padding keeps month and day two digits wide in the numeric form.
            if(month < 10){
                builder.append("0");
            }
            builder.append(month);
            builder.append("-");
            if(dayOfMonth < 10){
                builder.append("0");
            }
            builder.append(dayOfMonth);
            dateString = builder.toString();
        }else{
            if(dayOfMonth < 10){
                builder.append("0");
            }
            builder.append(dayOfMonth);
            builder.append(" ");
            // A month outside 1 to 12 appends no name, leaving two spaces between day and year.
            switch (month) {
                case 1:
                    builder.append("Jan");
                    break;
                case 2:
                    builder.append("Feb");
                    break;
                case 3:
                    builder.append("Mar");
                    break;
                case 4:
                    builder.append("Apr");
                    break;
                case 5:
                    builder.append("May");
                    break;
                case 6:
                    builder.append("Jun");
                    break;
                case 7:
                    builder.append("Jul");
                    break;
                case 8:
                    builder.append("Aug");
                    break;
                case 9:
                    builder.append("Sep");
                    break;
                case 10:
                    builder.append("Oct");
                    break;
                case 11:
                    builder.append("Nov");
                    break;
                case 12:
                    builder.append("Dec");
                    break;
            }
            builder.append(" ").append(year);
            dateString = builder.toString();
        }

        return dateString;
    }

    /**
     * Parses "yyyy-MM-dd" in the default time zone, giving epoch milliseconds at local midnight of
     * that day; parse reads from the start, so text after a valid date is ignored, and unparseable
     * text is logged and yields 0.
     */
    public static long getTime(String user_time) {
        long l = 0;
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(user_time);
            l = d.getTime();
            return l;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 根据字符串的比较来判断两个时间
     * @param maturEDate 内部字符串队
     * @param currentDate 通过DatePicker控件返回的值与当前时间的进行比较
     */
    public static int afterDateStr(String maturEDate, String currentDate) {
        int flag = -1;
        // String compareTo orders by characters, so the result is negative, zero or positive (not
        // only -1, 0 or 1) and follows date order only when both strings share a zero-padded
        // layout such as yyyy-MM-dd.
        flag = maturEDate.compareTo(currentDate);
        return flag;
    }

    /**
     * Captures the decor view from its drawing cache and crops it: 25dp off left and right, 85dp
     * off the top, and a height of cache height minus 165dp, which leaves 80dp cut from the
     * bottom. At density 2 on a 1080-pixel-wide display the crop starts at (50, 170) and is 980
     * pixels wide.
     */
    public static Bitmap getScreenshot(Activity activity){
        View view = activity.getWindow().getDecorView();
        view.buildDrawingCache();
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        view.setDrawingCacheEnabled(true);
        Bitmap finalBitmap = view.getDrawingCache();
        int padding = dip2px(25f);
        Bitmap bmp = Bitmap.createBitmap(finalBitmap , padding, dip2px(85f),screenWidth - 2 * padding,
                finalBitmap.getHeight() - dip2px(165f));
        // The crop is a separate bitmap, so the view's cache can be released without affecting it.
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * Counts only '\n' characters, so "a\nb\n" gives 2 and a lone '\r' is not counted.
     */
    public static int countN(String item){
        int count =0;
        for(int i=0;i<item.length();i++){
            char c =item.charAt(i);
            if('\n' == c){
                count++;
            }
        }
        return count;
    }

    /**
     * True only when an active network exists and reports itself available; the system service is
     * looked up through the App instance.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        return  mNetworkInfo != null && mNetworkInfo.isAvailable();
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 25dp at density
     * 1.5 gives 37.5 + 0.5, cast to 38.
     */
    public static int dip2px(float dpValue) {
        float scale = GlobalParams.deviceDensity;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isDiibear(){
        return false;
    }

    /**
     * Get visible window frame height
     *
     */
    public static int getWindowVisibleDisplayFrameHeight(Activity mActivity) {
        // A null activity gives 0 rather than failing.
        if (mActivity == null) {
            return 0;
        }
        View view = mActivity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        Rect rect = new Rect();
        // The visible display frame leaves out the parts of the window covered by system
        // decorations, so this height is the space left for content.
        view.getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    public static String encodeUrl(String url) {
        String returnStr = "";
        try {
            returnStr = java.net.URLEncoder.encode(url, "UTF-8").replaceAll("\\+", "%20");
            returnStr = returnStr.replaceAll("%3A",":");
            returnStr = returnStr.replaceAll("%2F","/");
            returnStr = returnStr.replaceAll("%3F","?");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * Formats the current moment with medium date and time styles in the default locale.
     */
    static public CharSequence getCurrentTime(){
        int dateFormat = DateFormat.MEDIUM;
        int timeFormat = DateFormat.MEDIUM;
        Locale DEFAULT_LOCALE= Locale.getDefault();
        DateFormat dateInstance = DateFormat.getDateTimeInstance(dateFormat, timeFormat, DEFAULT_LOCALE);
        return dateInstance.format(new Date());
    }

    /**
     * Adds the default zone's raw offset, which excludes daylight saving, so in a UTC+8 zone
     * 28,800,000 ms are added.
     */
    static public final long toLocalTime(long timeZeroGMT) {
        TimeZone tz = TimeZone.getDefault();
        int localOffset = tz.getRawOffset();
        return timeZeroGMT + localOffset;
    }

    /**
     * Does nothing when EXIF reports no rotation; otherwise decodes the whole file, rotates the
     * pixels by the EXIF angle, and overwrites the same path with a quality-100 JPEG.
     */
    public static void rotateImage(String filePath) {
        int degree = getImageDegree(filePath);
        if(degree == 0){
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap b = BitmapFactory.decodeFile(filePath);
        Bitmap mRotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
        b.recycle();// 让初始图片资源回收，避免内存泄漏
        File file = new File(filePath);
        file.delete();
        try{
            FileOutputStream out = new FileOutputStream(file);
            mRotaBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            mRotaBitmap.recycle();
            System.out.println("处理后大小>"+file.length());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the three plain rotation orientations give a nonzero angle; normal, mirrored or missing
     * orientation tags give 0, as does a file that cannot be opened.
     */
    public static int getImageDegree(String path) {
        int degree = 0;
        // 获取相片拍摄角度
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        int ori = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90: // 旋转90度
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180: // 旋转180度
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270: // 旋转270度
                degree = 270;
                break;
            default:
                break;
        }
        return degree;
    }
}
