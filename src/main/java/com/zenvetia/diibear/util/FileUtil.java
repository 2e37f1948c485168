/*
 * Classifies paths and links by extension, measures files and folders, makes folders and hands a
 * file to another app. Every type check goes through getFileName and then getFileType, so queries
 * are stripped and case is ignored before matching the fixed extension lists. openFile shares the
 * file through a FileProvider, whose authority must match the provider declared in the manifest.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File names, types and sizes, folders, and opening a file in another app.
 */
public class FileUtil {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "mov", "3gp", "avi", "mkv", "m4v", "wmv", "flv", "webm");
    /**
     * getUriForFile throws IllegalArgumentException for a file outside the paths configured for
     * this provider.
     */
    private static final String AUTHORITY = "com.zenvetia.diibear.china.shiwai.avatar.provider";

    /** The last path segment, without any query. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** The extension in lower case without the dot; "" when there is none. */
    public static String getFileType(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "B.JPG" gives "jpg", "a.tar.gz" gives "gz", and ".hidden"
        // gives "hidden".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean isVideo(String path) {
        return VIDEOS.contains(getFileType(path));
    }

    public static boolean isImage(String path) {
        return IMAGES.contains(getFileType(path));
    }

    public static boolean isPdf(String path) {
        return "pdf".equals(getFileType(path));
    }

    /** A message that is a file link (a URL with an extension) to an image. */
    public static boolean isFileImage(String message) {
        return isFileLink(message) && isImage(message);
    }

    /** A message that is a file link to anything but an image. */
    public static boolean isFileButNotImage(String message) {
        return isFileLink(message) && !isImage(message);
    }

    private static boolean isFileLink(String message) {
        return message != null && message.startsWith("http") && !message.contains(" ") && getFileType(message).length() > 0;
    }

    /** Makes the folder (and its parents) when missing. */
    public static void createFile(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void createFileDir(String dir) {
        createFile(dir);
    }

    /**
     * Size of a file, or of a folder with all it holds, in the unit: 1 bytes, 2 KB, 3 MB, 4 GB.
     */
    public static double getFileOrFilesSize(String path, int unit) {
        long size = sizeOf(new File(path));
        // Any unit other than 2, 3 or 4 returns bytes. Example: 3145728 bytes with unit 3 gives
        // 3.0.
        double div = unit == 2 ? 1024d : unit == 3 ? 1024d * 1024 : unit == 4 ? 1024d * 1024 * 1024 : 1d;
        return size / div;
    }

    private static long sizeOf(File file) {
        // Sums every file inside the folder recursively. A missing path reports length 0.
        if (file.isDirectory()) {
            long total = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    total += sizeOf(child);
                }
            }
            return total;
        }
        return file.length();
    }

    /** Opens the file with an app for its type; throws ActivityNotFoundException when none. */
    public static void openFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        // The read grant lets the receiving app open the content URI. NEW_TASK lets a context that
        // is not an activity start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
