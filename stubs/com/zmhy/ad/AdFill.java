// Stand-in for the ad SDK (not available here): the one fill that every stand-in manager answers
// from. A test or a try sets it; by default there is none, and every request fails.
package com.zmhy.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdFill {
    public static final String NO_FILL = "no fill";

    public static String source;
    public static String group;
    public static String price;

    private AdFill() {
    }

    public static void set(String adSource, String adGroup, String adPrice) {
        source = adSource;
        group = adGroup;
        price = adPrice;
    }

    public static void clear() {
        set(null, null, null);
    }

    public static boolean filled() {
        return price != null;
    }

    /** A placeholder ad: a solid view of the given colour with the word "Ad". */
    public static View placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}
