/*
 * Checks the default uncaught exception handler installed when the App starts. While
 * SdkConfig.enabled is true it must log a report with the full cause chain, and in every case it
 * must pass the throwable on to the handler that was the default before it. The recording lambda
 * from keepHandler stands in for that earlier handler.
 */
package com.obvavo.sdk.mix.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvavo.sdk.mix.config.SdkConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private static Thread.UncaughtExceptionHandler previous;
    /**
     * Static because the recording lambda is set once for the whole class; it collects each
     * throwable passed on.
     */
    private static final List<Throwable> passedOn = new ArrayList<>();

    // Set before the App starts, so CrashHandler.init keeps it as the handler to pass crashes on to.
    @BeforeClass
    public static void keepHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
    }

    @AfterClass
    public static void restoreHandler() {
        // enabled is a static flag shared by every test in the process, so it is set back to true
        // here.
        SdkConfig.enabled = true;
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void uncaughtExceptionIsReportedWhileTheSdkIsEnabled() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Exception crash = new IllegalStateException("boom", new IOException("disk full"));

        handler.uncaughtException(Thread.currentThread(), crash);

        // The report comes from DonewsAgent.onCrashCatch, which logs under this tag.
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("DonewsAgent");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).msg.contains("java.lang.IllegalStateException: boom"));
        assertTrue(reports.get(0).msg.contains("Caused by: java.io.IOException: disk full"));
        assertEquals(Arrays.asList(crash), passedOn);

        // With reporting off no new report is logged, but the crash is still passed on, so
        // passedOn now holds it twice.
        SdkConfig.enabled = false;
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, ShadowLog.getLogsForTag("DonewsAgent").size());
        assertEquals(Arrays.asList(crash, crash), passedOn);
    }
}
