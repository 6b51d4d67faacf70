// Stand-in for the ad SDK (not available here): reward video manager, answering from AdFill.
package com.zmhy.ad.c;

import android.app.Activity;

import com.zmhy.ad.AdFill;
import com.zmhy.ad.b.g;
import com.zmhy.ad.b.h;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public void a(Activity activity, String adId, String userId, g listener) {
        if (AdFill.filled()) {
            listener.a();
        } else {
            listener.a(AdFill.NO_FILL);
        }
    }

    public void a(Activity activity, String adId, String userId, h listener) {
        if (AdFill.filled()) {
            listener.a(AdFill.source, AdFill.group, AdFill.price);
            listener.a(1, 0);
        } else {
            listener.e();
        }
    }
}
