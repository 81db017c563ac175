/*
 * Shows a short toast through AdApp.getApp()'s context, so callers pass no Context.
 */
package com.melvilia.ad.utils;

import android.widget.Toast;

import com.melvilia.ad.AdApp;

public class ToastUtils {

    /**
     * 短时间显示 Toast
     */
    public static void showShort(String msg) {
        Toast.makeText(AdApp.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
