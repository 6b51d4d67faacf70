/*
 * Saves one value through PrefStore, so PrefStore's type rules apply unchanged.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;

import com.obvavo.sdk.mix.support.PrefStore;

public class SPUtils {

    public static void saveSP(Context context, String key, Object value) {
        PrefStore.put(context, key, value);
    }
}
