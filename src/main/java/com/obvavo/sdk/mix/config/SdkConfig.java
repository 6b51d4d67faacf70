package com.obvavo.sdk.mix.config;

/**
 * Process-wide static switch; CrashHandlerTest turns it off, then restores it.
 */
public class SdkConfig {

    /**
     * When false, the SDK reports nothing.
     */
    public static boolean enabled = true;
}
