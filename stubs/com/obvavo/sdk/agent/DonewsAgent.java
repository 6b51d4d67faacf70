// Stand-in for the reporting agent (its server can't be had here): it logs each report.
package com.obvavo.sdk.agent;

import android.content.Context;
import android.util.Log;

public class DonewsAgent {
    private static final String TAG = "DonewsAgent";

    public static void onCrashCatch(Context context, String crashLog) {
        Log.e(TAG, "crash " + crashLog);
    }

    public static void suuidChange(Context context, String suuid) {
        Log.i(TAG, "suuidChange " + suuid);
    }
}
