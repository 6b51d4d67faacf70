// Stand-in for the ad SDK (not available here): listener with the methods the ad code overrides.
package com.zmhy.ad.b;

public interface g {
    /** Loaded. */
    void a();

    /** Cached. */
    void b();

    /** Failed, with the message. */
    void a(String error);
}
