/*
 * Builds PDFFileInfo records from local files and formats byte counts for showing in the pickers.
 */
package com.zenvetia.diibear.util;

import com.zenvetia.diibear.model.PDFFileInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describes local PDF files for the pickers.
 */
public class PDFUtil {

    /** Bytes as "12B", "3.40KB", "1.20MB" or "2.00GB". */
    public static String FormetFileSize(long size) {
        // "#.00" always shows two decimals and uses the device locale's decimal separator.
        // Example: 3482 bytes gives 3482 / 1024 = 3.400, shown as "3.40KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    public static PDFFileInfo getFileInfoFromFile(File file) {
        PDFFileInfo info = new PDFFileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getPath());
        info.setFileSize(file.length());
        // A file that does not exist has lastModified 0 and length 0, so it shows the epoch date
        // and 0B.
        info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified())));
        return info;
    }
}
