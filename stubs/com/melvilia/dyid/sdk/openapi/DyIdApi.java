package com.melvilia.dyid.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the maker's ID SDK, which no registry serves. It keeps what the app hands it.
 */
public class DyIdApi {

    private static final DyIdApi INSTANCE = new DyIdApi();

    private String appId;
    private String appKey;
    private String oaid;

    public static DyIdApi getApi() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setOAID(Context context, String oaid) {
        this.oaid = oaid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOAID() {
        return oaid;
    }
}
