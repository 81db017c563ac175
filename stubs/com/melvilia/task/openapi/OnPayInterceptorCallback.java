package com.melvilia.task.openapi;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's pay callback: true when the URL was taken over.
 */
public interface OnPayInterceptorCallback {
    boolean payInterceptorWithUrl(Activity activity, String url);
}
