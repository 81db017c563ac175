/*
 * Reads one string from the application's manifest meta-data through the package manager. A
 * missing meta-data bundle, a missing key or a failed package lookup all give null; a failed
 * lookup also prints its stack trace.
 */
package com.melvilia.ad.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * 读取清单中 application 的 meta-data, 未配置时返回 null
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
