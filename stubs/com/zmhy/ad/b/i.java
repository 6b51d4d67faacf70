// Stand-in for the ad SDK (not available here): listener with the methods the ad code overrides.
package com.zmhy.ad.b;

public interface i {
    /** Clicked. */
    void a();

    /** Shown, with the ad source, its group and the price. */
    void a(String adSource, String group, String price);

    /** Failed, with the message. */
    void a(String error);
}
