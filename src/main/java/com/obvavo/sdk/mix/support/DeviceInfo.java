/*
 * Reads two hardware identifiers from system services: the telephony device id and the Wi-Fi MAC
 * address. Nothing is cached, so each call queries the service again.
 */
package com.obvavo.sdk.mix.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    /**
     * The telephony device id. Throws SecurityException where the app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }

    /**
     * The Wi-Fi service is fetched through the application context, and the address comes from the
     * current connection info.
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo().getMacAddress();
    }
}
