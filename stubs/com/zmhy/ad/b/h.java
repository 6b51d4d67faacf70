// Stand-in for the ad SDK (not available here): listener with the methods the ad code overrides.
package com.zmhy.ad.b;

public interface h {
    /** Shown, with the ad source, its group and the price. */
    void a(String adSource, String group, String price);

    /** Not ready. */
    void e();

    /** Failed, with the message. */
    void a(String error);

    /** Closed: rewarded is 1 when the reward was earned, clicked 1 when the ad was clicked. */
    void a(int rewarded, int clicked);
}
