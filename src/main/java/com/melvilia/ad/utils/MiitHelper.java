/*
 * Asks the OAID service for the device's advertising ID and passes the outcome to the one
 * AppIdsUpdater given at construction. Success hands over the service's value, and any error hands
 * over an empty string instead.
 */
package com.melvilia.ad.utils;

import android.content.Context;

import com.melvilia.oaid.api.DeviceID;
import com.melvilia.oaid.api.IGetter;

/**
 * 向系统的 OAID 服务获取 OAID, 出错时回调空字符串
 */
public class MiitHelper {

    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                appIdsUpdater.OnIdsAvalid(oaid);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                // The exception itself is dropped, so the updater cannot tell a failed lookup from
                // an empty ID.
                appIdsUpdater.OnIdsAvalid("");
            }
        });
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
