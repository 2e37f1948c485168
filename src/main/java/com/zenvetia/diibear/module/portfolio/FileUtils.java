/*
 * Builds file paths for edited images in the app's image folder.
 */
package com.zenvetia.diibear.module.portfolio;

import com.zenvetia.diibear.ConstantValues;

import java.io.File;

/**
 * Output files of the image editor.
 */
public class FileUtils {

    /**
     * A new file under IMAGE_PATH, named by the current time, for an edited image.
     */
    public static File genEditFile() {
        // The folder is created on demand; the returned file itself is not created.
        File dir = new File(ConstantValues.IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
    }
}
