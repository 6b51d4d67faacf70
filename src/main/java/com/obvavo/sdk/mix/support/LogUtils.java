/*
 * Writes a message to the debug log under the fixed tag ObvavoSdk.
 */
package com.obvavo.sdk.mix.support;

import android.util.Log;

public class LogUtils {

    public static void log(String message) {
        Log.d("ObvavoSdk", message);
    }
}
