/*
 * Returns the app's persistent device identifier from the UuidManager singleton.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;

import com.obvavo.sdk.mix.support.UuidManager;

public class DeviceUtils {

    public static String getMyUUID(Context context) {
        return UuidManager.getInstance().getUuid(context);
    }
}
