/*
 * Works out the storage folders once at init and hands them out on demand. If SDCardUtils reports
 * external storage, the folders sit under a fixed package-named folder at the storage root.
 * Otherwise they sit under the app's data directory. Each getter creates its folder if it is
 * missing, then returns the path. initPathConfig must run first; otherwise the getters pass null
 * to mkDirs, where the File constructor's NullPointerException is caught, and they return null.
 */
package com.melvilia.ad.utils;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * 配置存储路径
 */

public class PathUtils {
    private static String DOWNLOAD_PATH;
    private static String DOWNLOAD_CACHE_PATH;
    private static String DOWNLOAD_FILE_PATH;
    private static String WEBVIEW_CATCH;
    public static String BACK_UP_PATH;
    public static String SYSTEM_DOWNLOAD_FILEPATH;

    /**
     * @param app 初始化路径配置
     */
    public static void initPathConfig(Application app) {
        // BACK_UP_PATH is set only in this branch; on the internal-storage path it stays null, and
        // getBackPath() returns null.
        if (SDCardUtils.isSDCardEnable()) {
            String sdCardPath = Environment.getExternalStorageDirectory().getPath();
            DOWNLOAD_PATH = sdCardPath + "/com.dyad.doufa/";
            DOWNLOAD_FILE_PATH = sdCardPath + "/com.dyad.doufa/files/";
            DOWNLOAD_CACHE_PATH = sdCardPath + "/com.dyad.doufa/cache/";
            WEBVIEW_CATCH = sdCardPath + "/com.dyad.doufa/webcache/";
            BACK_UP_PATH = sdCardPath + "/we_game/";
        } else {
            // This path has no trailing slash, unlike the others, for example "/data/data/pkg"
            // against "/data/data/pkg/files/", so callers appending a file name must add the
            // separator.
            DOWNLOAD_PATH = app.getApplicationInfo().dataDir;
            DOWNLOAD_FILE_PATH = app.getApplicationInfo().dataDir + "/files/";
            DOWNLOAD_CACHE_PATH = app.getApplicationInfo().dataDir + "/cache/";
            WEBVIEW_CATCH = app.getApplicationInfo().dataDir + "/web_view/";
        }
    }

    public static String getDownloadPath() {
        mkDirs(DOWNLOAD_PATH);
        return DOWNLOAD_PATH;
    }

    public static String getDownloadCachePath() {
        mkDirs(DOWNLOAD_CACHE_PATH);
        return DOWNLOAD_CACHE_PATH;
    }

    public static String getDownloadFilePath() {
        mkDirs(DOWNLOAD_FILE_PATH);
        return DOWNLOAD_FILE_PATH;
    }

    public static String getWebviewCatch() {
        mkDirs(WEBVIEW_CATCH);
        return WEBVIEW_CATCH;
    }

    public static String getBackPath() {
        mkDirs(BACK_UP_PATH);
        return BACK_UP_PATH;
    }

    /**
     * 创建文件夹
     *
     * @param pathName
     */
    public static void mkDirs(String pathName) {
        try {
            File path = new File(pathName);
            if (!path.exists()) {
                // The mkdirs result is not checked, so the getter still returns the path when
                // creation fails.
                path.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
