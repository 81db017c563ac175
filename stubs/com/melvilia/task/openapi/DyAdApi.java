package com.melvilia.task.openapi;

import android.content.Context;

/**
 * Stand-in for the maker's ad SDK, which no registry serves. It keeps what the app hands it; the
 * SDK's own pay pages would call the kept callback with each URL that they load.
 */
public class DyAdApi {

    private static final DyAdApi INSTANCE = new DyAdApi();

    private String appId;
    private String appKey;
    private String channel;
    private OnPayInterceptorCallback onPayInterceptorCallback;

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey, String channel) {
        this.appId = appId;
        this.appKey = appKey;
        this.channel = channel;
    }

    public void setOnPayInterceptorCallback(OnPayInterceptorCallback callback) {
        this.onPayInterceptorCallback = callback;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public OnPayInterceptorCallback getOnPayInterceptorCallback() {
        return onPayInterceptorCallback;
    }
}
