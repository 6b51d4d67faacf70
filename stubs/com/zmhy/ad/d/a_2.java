// Stand-in for the ad SDK (not available here): its logger.
package com.zmhy.ad.d;

import android.util.Log;

public class a_2 {
    public static void a(String message) {
        Log.d("ZmhyAd", message);
    }
}
