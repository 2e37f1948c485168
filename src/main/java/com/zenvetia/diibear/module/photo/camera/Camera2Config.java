/*
 * Constants shared by the record tabs and the video preview, with no state or behaviour of their
 * own.
 */
package com.zenvetia.diibear.module.photo.camera;

import com.zenvetia.diibear.ConstantValues;

/**
 * Shared names of the recording screens: the extra that carries the path of a recorded video to
 * the preview, and the folder recordings are written to.
 */
public class Camera2Config {

    public static final String INTENT_PATH_SAVE_VIDEO = "INTENT_PATH_SAVE_VIDEO";

    /**
     * Ends in a slash so callers can append a file name directly; the record tabs create this
     * folder before writing into it.
     */
    public static final String PATH_SAVE_VIDEO = ConstantValues.ROOT_PATH + "video/";

    /** Longest recording, in seconds. */
    public static final int RECORD_MAX_TIME = 300;
}
