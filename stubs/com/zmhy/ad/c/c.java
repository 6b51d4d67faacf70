// Stand-in for the ad SDK (not available here): interstitial manager, answering from AdFill.
package com.zmhy.ad.c;

import android.app.Activity;

import com.zmhy.ad.AdFill;
import com.zmhy.ad.b.e;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public void a(Activity activity, String adId, String userId, e listener) {
        if (AdFill.filled()) {
            listener.a();
        } else {
            listener.a(AdFill.NO_FILL);
        }
    }

    public void a(Activity activity, com.zmhy.ad.b.c listener) {
        if (AdFill.filled()) {
            listener.a(AdFill.source, AdFill.group, AdFill.price);
            listener.a();
        } else {
            listener.a(AdFill.NO_FILL);
        }
    }
}
