// Stand-in for the ad SDK (not available here): listener with the methods the ad code overrides.
package com.zmhy.ad.b;

public interface f {
    /** Loaded. */
    void a();

    /** Failed, with the message. */
    void a(String error);
}
