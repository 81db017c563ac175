package com.melvilia.oaid.api;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Stand-in for the phone's OAID service, a device part. It reports the OAID that the device holds
 * in its secure settings under "oaid", or an error when it holds none.
 */
public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        String oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
        if (TextUtils.isEmpty(oaid)) {
            getter.onOAIDGetError(new IllegalStateException("no OAID on this device"));
        } else {
            getter.onOAIDGetComplete(oaid);
        }
    }
}
