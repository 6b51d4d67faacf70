// Stand-in for the ad SDK (not available here): banner manager, answering from AdFill. A click
// on the shown banner closes it.
package com.zmhy.ad.c;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.zmhy.ad.AdFill;
import com.zmhy.ad.b.a_2;
import com.zmhy.ad.b.d;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private a_2 showListener;

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(Activity activity, ViewGroup container, String adId, d loadListener, a_2 showListener) {
        this.showListener = showListener;
        if (AdFill.filled()) {
            loadListener.a();
        } else {
            loadListener.a(AdFill.NO_FILL);
        }
    }

    public void a(ViewGroup container) {
        a_2 listener = showListener;
        if (!AdFill.filled()) {
            listener.a(AdFill.NO_FILL);
            return;
        }
        View banner = AdFill.placeholder(container.getContext(), Color.rgb(21, 101, 192));
        banner.setOnClickListener(v -> {
            container.removeView(banner);
            listener.c();
        });
        container.addView(banner);
        listener.a(AdFill.source, AdFill.group, AdFill.price);
    }
}
