// Stand-in for the ad SDK (not available here): native (feed) ad manager, answering from AdFill.
package com.zmhy.ad.c;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.zmhy.ad.AdFill;
import com.zmhy.ad.b.b_2;
import com.zmhy.ad.b.f;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void a(Activity activity, String adId, ViewGroup container, f listener) {
        if (AdFill.filled()) {
            listener.a();
        } else {
            listener.a(AdFill.NO_FILL);
        }
    }

    public void a(ViewGroup container, b_2 listener) {
        if (AdFill.filled()) {
            container.addView(AdFill.placeholder(container.getContext(), Color.rgb(0, 121, 107)));
            listener.a(AdFill.source, AdFill.group, AdFill.price);
        } else {
            listener.a(AdFill.NO_FILL);
        }
    }
}
