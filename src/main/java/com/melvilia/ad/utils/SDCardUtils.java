/*
 * True only when storage is mounted read-write; read-only or removed states give false.
 */
package com.melvilia.ad.utils;

import android.os.Environment;

public class SDCardUtils {

    /**
     * 外部存储是否已挂载
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
