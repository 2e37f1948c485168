/*
 * Holds app-wide constants: Bundle keys, request codes, relative font file paths and the storage
 * folders the app writes into. ROOT_PATH is read from the device's external storage directory
 * once, when the class is initialised, and every *_PATH and *_DIR constant appends a subfolder to
 * it, so moving the root moves them all.
 */
package com.zenvetia.diibear;

import android.os.Environment;

public class ConstantValues {

    public static final int PERMISSION_REQUEST_CODE = 1088;

    public static final String ARGUMENTS_TYPE = "type";
    public static final String BUNDLE_DRAW_TYPE = "draw_type";
    public static final String BUNDLE_TEXT_CONTENT = "textContent";
    public static final String BUNDLE_TEXT_FONT = "textFont";
    public static final String BUNDLE_TEXT_COLOR = "textColor";
    public static final String BUNDLE_UPLOAD_PHOTOS = "uploadPhotos";
    public static final String BUNDLE_ALBUM_NAME = "albumName";
    public static final String BUNDLE_ALBUM_ID = "albumId";

    public static final String BUNDEL_LOAD_PHOTO_TYPE = "loadPhotoType";

    /**
     * Keys for the selected media item's name, URL and checked state; the key strings are what the
     * sending and receiving screens share, so changing one breaks extras still read under the old
     * key.
     */
    public static final String BUNDLE_SELECT_MEDIA_INFO_NAME = "medio_info_name";
    public static final String BUNDLE_SELECT_MEDIA_INFO_URL = "medio_info_url";
    public static final String BUNDLE_SELECT_MEDIA_INFO_CHECKED = "medio_info_checked";
    public static final String BUNDLE_SCHOOL_DETAIL_PHOTOS = "schoolDetailPhotoList";
    public static final String BUNDLE_IMAGE_CACHE = "imageCache";

    public static final String SERVICE_PHOTO_SELECTED = "photo_selected";
    public static final String SERVICE_VIDEO_SELECTED = "video_selected";

    /**
     * Both position keys are the same string "position", so writing both into one Bundle keeps
     * only the value written last.
     */
    public static final String BUNDLE_GALLERY_POSITION = "position";
    public static final String BUNDLE_CALLER_POSITION = "position";

    /**
     * Font constants are paths relative to a fonts/ folder, so renaming a font file means changing
     * the matching constant.
     */
    public static final String FONT_LIGHT_C = "fonts/RTWSYueGoTrial-Light.otf";
    public static final String FONT_REGULAR_C = "fonts/RTWSYueGoTrial-Regular.otf";
    public static final String FONT_GOTHAMRND_BOOK = "fonts/GothamRnd-Book.otf";
    public static final String FONT_GOTHAMRND_LIGHT = "fonts/GothamRnd-Light.otf";
    public static final String FONT_GOTHAMRND_MEDIUM = "fonts/GothamRnd-Medium.otf";
    public static final String FONT_HEITI = "fonts/heiti.ttf";

    public static final int RECORD_CHOOSE_THEME = 102;
    public static final int RECORD_CHOOSE_SELECT_PHOTO = 103;

    public static final String FONT_HKSN = "fonts/huakangshaonv.ttf";
    public static final String FONT_FZCXH = "fonts/fzchaoxihei.ttf";

    public static final String DEFAULT_BG = "http://images.example/pic11.jpg";

    private static final String APPLICATION_ID = "com.zenvetia.diibear.china.shiwai";
    /**
     * substring(25) drops the "com.zenvetia.diibear.china." prefix, so the folder is "shiwai" and
     * ROOT_PATH becomes <external storage>/shiwai/. Every *_PATH and *_DIR below hangs off this
     * root.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + String.format("/%s/", APPLICATION_ID.substring(25));
    public static final String PDF_DOWNLOAD_PATH = ROOT_PATH + "pdf/";
    public static final String IMAGE_PATH = ROOT_PATH + "images/";
    public static final String SCREENSHOT_PATH = ROOT_PATH + "screenshot/";
    public static final String PHOTO_PATH = ROOT_PATH + "photo/";
    public static final String GPU_IMAGE_PATH = ROOT_PATH + "filter_image/";
    public static final String FILE_ROOT_PATH = ROOT_PATH + "file/";
    public static final String AUDIO_RECORD_PATH = ROOT_PATH + "record/";
    /**
     * Unlike the other folders this is a fixed absolute path and does not follow ROOT_PATH.
     */
    public static final String IMAGE_BUCKET_NAME = "/sdcard/diibear";
    /**
     * Same string as DOWNLOAD_PATH below, so both name one folder.
     */
    public static final String IMAGE_DOWNLOAD_DIR = ROOT_PATH + "download/";
    public static final String IMAGE_COMPRESS_DIR = ROOT_PATH + "compress/";
    public static final String IMAGE_PICTORIAL_DIR = ROOT_PATH + "pictorial/";
    public static final String IMAGE_SHARE_DIR = ROOT_PATH + "share/";
    public static final String IMAGE_CAPTURE_DIR = ROOT_PATH + "capture/";


    public static final String DOWNLOAD_PATH = ROOT_PATH + "download/";
    public static final String IMAGE_CACHE_DATA = IMAGE_PATH + "imageCache/";
    /**
     * Resolves to IMAGE_PATH plus compress/, which is a different folder from IMAGE_COMPRESS_DIR,
     * since that one sits directly under ROOT_PATH.
     */
    public static final String IMAGE_COMPRESS_PATH = ROOT_PATH +"images/" +"compress/";

}
