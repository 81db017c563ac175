package com.melvilia.ad.utils.umeng;

import android.content.Context;

import com.melvilia.ad.BuildConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng analytics as a phone app, using the build flavor as the channel and automatic page
 * collection.
 */
public class UmengUtils {

    /**
     * 初始化友盟
     */
    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 事件埋点
     */
    public static void onEvent() {
    }

}
