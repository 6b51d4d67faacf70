// Stand-in for the ad SDK (not available here): splash manager, answering from AdFill. The end
// callback runs once the splash is over, shown or not.
package com.zmhy.ad.c;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.zmhy.ad.AdFill;
import com.zmhy.ad.b.i;

public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public void a(Activity activity, ViewGroup container, String adId, String appId, String adnId, i listener, Runnable onEnd) {
        if (AdFill.filled()) {
            container.addView(AdFill.placeholder(activity, Color.rgb(198, 40, 40)));
            listener.a(AdFill.source, AdFill.group, AdFill.price);
        } else {
            listener.a(AdFill.NO_FILL);
        }
        onEnd.run();
    }
}
