/*
 * Downloads a URL with HTTP GET into fileName under savePath, blocking the calling thread until
 * done, in four variants that differ in progress reporting: a ProgressDialog in byte, kilobyte or
 * megabyte units, a BGAProgressBar in percent, or none. Each creates the needed directories,
 * requests identity encoding and handles only status 200, returning null for any other status. On
 * success it replaces any existing file, copies the body in 1 KB chunks and, when a callback is
 * given, asks the media scanner to index the file and calls onDownloadComplete before returning
 * the file. IOExceptions propagate to the caller.
 */
package com.zenvetia.diibear.util;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.zenvetia.diibear.module.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {


    /**
     * Reports progress to an optional ProgressDialog in bytes, kilobytes or megabytes, chosen from
     * the Content-Length.
     */
    public static File downLoad(String path, String savePath,String fileName, ProgressDialog dialog,OnDownloadCompleteCallback callback) throws IOException {
        File destDir = new File(savePath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Asking for identity encoding keeps the body uncompressed, so Content-Length counts the
        // same bytes the loop reads.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestMethod("GET");
        // Only connecting is limited to 5 seconds; no read timeout is set here.
        conn.setConnectTimeout(5000);
        if (conn.getResponseCode() == 200) {
            double divide = 1;
            String sizeUnit = "b";
            // getContentLength gives -1 when the server sends no length.
            double totalSize = conn.getContentLength();
            // Example: 2,500,000 bytes becomes 2.5 with unit "m"; 45,000 bytes skips this step and
            // becomes 45 with unit "k" below; 800 bytes stays in "b".
            if (totalSize >= 1000000) {
                divide = 1000000;
                sizeUnit = "m";
                totalSize = totalSize / divide;
            }
            if (totalSize >= 1000.0) {
                divide = 1000;
                sizeUnit = "k";
                totalSize = totalSize / divide;
            }
            if (dialog != null) {
                dialog.setProgressNumberFormat("%1d " + sizeUnit + "/%2d " + sizeUnit);
                // The cast drops the fraction, so a 2.5 MB download shows a maximum of 2.
                dialog.setMax((int) (totalSize));
            }
            InputStream is = conn.getInputStream();
            File destFile = new File(destDir, fileName);
            // fileName may hold subfolders, so its own parent folder is created as well.
            File destFileDir = destFile.getParentFile().getAbsoluteFile();
            if (!destFileDir.exists()) {
                destFileDir.mkdirs();
            }
            // Deleting first makes the download replace any earlier file of that name.
            if (destFile.exists()){
                destFile.delete();
            }
            OutputStream os = new FileOutputStream(destFile);
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int len;

            int totalLength = 0;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                totalLength = totalLength + len;
                if (dialog != null) {
                    // Dividing by the same divisor keeps progress in the unit used for the
                    // maximum.
                    int progress = (int) (totalLength / divide);
                    dialog.setProgress(progress);
                }
            }
            os.flush();
            os.close();
            is.close();
            if (callback != null) {
                // The media scanner is asked to index the new file only when a callback is given,
                // just before the callback runs.
                App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(destFile)));
                callback.onDownloadComplete(destFile);
            }
            return destFile;
        }
        return null;
    }

    /**
     * Called on the downloading thread after the file is closed, with the same file that is then
     * returned.
     */
    public interface OnDownloadCompleteCallback{
        void onDownloadComplete(File downloadedFile);
    }

    /**
     * Downloads without reporting progress, following the same connection, copy and callback steps
     * as the other variants.
     */
    public static File downLoadWithoutProgress(String path, String savePath,String fileName,OnDownloadCompleteCallback callback) throws IOException {
        File destDir = new File(savePath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        if (conn.getResponseCode() == 200) {
            double divide = 1;
            String sizeUnit = "b";
            double totalSize = conn.getContentLength();
            if (totalSize >= 1000000) {
                divide = 1000000;
                sizeUnit = "m";
                totalSize = totalSize / divide;
            }
            if (totalSize == 1000) {
                divide = 1000;
                sizeUnit = "k";
                totalSize = totalSize / divide;
            }
            InputStream is = conn.getInputStream();
            File destFile = new File(destDir, fileName);
            File destFileDir = destFile.getParentFile().getAbsoluteFile();
            if (!destFileDir.exists()) {
                destFileDir.mkdirs();
            }
            if (destFile.exists()){
                destFile.delete();
            }
            OutputStream os = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            os.close();
            is.close();
            if (callback != null) {
                App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(destFile)));
                callback.onDownloadComplete(destFile);
            }
            return destFile;
        }
        return null;
    }

    public static File downLoadWithBGAProgressBar(String path, String savePath,String fileName,BGAProgressBar progressBar,OnDownloadCompleteCallback callback) throws IOException {
        File destDir = new File(savePath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        if (conn.getResponseCode() == 200) {

            // Kept in bytes, since progress here is a percentage.
            final int totalSize = conn.getContentLength();
            InputStream is = conn.getInputStream();
            File destFile = new File(destDir, fileName);
            File destFileDir = destFile.getParentFile().getAbsoluteFile();
            if (!destFileDir.exists()) {
                destFileDir.mkdirs();
            }
            if (destFile.exists()){
                destFile.delete();
            }
            OutputStream os = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int len;

            int totalLength = 0;
            int previousProgress = 0;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                totalLength = totalLength + len;
                if (progressBar != null) {
                    // The 100L literal makes the product a long, so byte counts above about 21 MB
                    // cannot overflow int; 5,000,000 of 20,000,000 bytes gives 25.
                    int progress = (int) (100L * totalLength / totalSize);
                    // Updating only when the percentage rises limits the bar to about 100 calls
                    // instead of one per chunk.
                    if (previousProgress < progress) {
                        previousProgress = progress;
                        progressBar.setProgress(previousProgress);
                    }
                }
            }
            // If the loop ended below 100, the bar is stepped through every remaining value up to
            // and including 100 so it ends full.
            if (progressBar != null && previousProgress < 100){
                for (int i = previousProgress; i < 101; i++){
                    progressBar.setProgress(i);
                }
            }
            os.flush();
            os.close();
            is.close();
            if (callback != null) {
                App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(destFile)));
                callback.onDownloadComplete(destFile);
            }
            return destFile;
        }
        return null;
    }

    /**
     * Downloads without reporting progress, following the same steps as downLoadWithoutProgress.
     */
    public static File downLoad(String path, String savePath,String fileName,OnDownloadCompleteCallback callback) throws IOException {
        File destDir = new File(savePath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        if (conn.getResponseCode() == 200) {
            double divide = 1;
            String sizeUnit = "b";
            double totalSize = conn.getContentLength();
            if (totalSize >= 1000000) {
                divide = 1000000;
                sizeUnit = "m";
                totalSize = totalSize / divide;
            }
            if (totalSize == 1000) {
                divide = 1000;
                sizeUnit = "k";
                totalSize = totalSize / divide;
            }
            InputStream is = conn.getInputStream();
            File destFile = new File(destDir, fileName);
            File destFileDir = destFile.getParentFile().getAbsoluteFile();
            if (!destFileDir.exists()) {
                destFileDir.mkdirs();
            }
            if (destFile.exists()){
                destFile.delete();
            }
            OutputStream os = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            os.close();
            is.close();
            if (callback != null) {
                App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(destFile)));
                callback.onDownloadComplete(destFile);
            }
            return destFile;
        }
        return null;
    }
}
