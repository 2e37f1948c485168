/*
 * Writes each value with Java serialization to a file under cacheDir/ACache named after the key's
 * hashCode, and reads it back the same way. Every get() builds a new instance over the same
 * folder, so instances share data only through those files. put logs its errors and getAsObject
 * turns them into null.
 */
package com.zenvetia.diibear.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache of Serializable values under the app's cache folder, one file per key.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Creates the folder if needed. The result is not checked, so a failure only shows up as
        // failed writes.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        // The file name is String.valueOf(key.hashCode()), so two keys with equal hashes share one
        // file and the later put overwrites the earlier. A value that fails to serialize is logged
        // and may leave a partly written file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, String.valueOf(key.hashCode()))))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.e("ACache", "put " + key + ": " + e);
        }
    }

    /** The stored value, or null when there is none or it cannot be read. */
    public Object getAsObject(String key) {
        // Unlike put, a null key throws NullPointerException here because this line is outside the
        // try.
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A partly written or incompatible file fails here and comes back as null, the same as
            // a missing entry.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
