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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private static Thread.UncaughtExceptionHandler previous;

    @BeforeClass
    public static void keepHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @AfterClass
    public static void restoreHandler() {
        SdkConfig.enabled = true;
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void uncaughtExceptionIsReportedWhileTheSdkIsEnabled() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Exception crash = new IllegalStateException("boom", new IOException("disk full"));

        handler.uncaughtException(Thread.currentThread(), crash);

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("DonewsAgent");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).msg.contains("java.lang.IllegalStateException: boom"));
        assertTrue(reports.get(0).msg.contains("Caused by: java.io.IOException: disk full"));

        SdkConfig.enabled = false;
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, ShadowLog.getLogsForTag("DonewsAgent").size());
    }
}
