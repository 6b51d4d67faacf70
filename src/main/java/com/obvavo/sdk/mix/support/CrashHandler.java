/*
 * Installs itself as the process-wide default uncaught-exception handler, turns each uncaught
 * throwable into one stack-trace string and passes it with the stored Context to onCrashCatch,
 * then hands the exception to whatever default handler was set before. init must run first,
 * because it records both the Context and that earlier handler; without it, context stays null and
 * nothing is chained.
 */
package com.obvavo.sdk.mix.support;

import android.content.Context;

import com.obvavo.sdk.agent.DonewsAgent;
import com.obvavo.sdk.mix.config.SdkConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    /**
     * The default handler in place when init ran; if none was set it is null and the crash goes no
     * further than the report.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    // 将异常栈内容输出到字符串并返回。不是通过logcat打印的哦。
    public static String stackTraceToString(Throwable ex) {
        // Stays empty for a null throwable; if building the trace throws, the message read at the
        // first step of the try is returned instead.
        String result = "";
        if (ex != null) {
            StringWriter writer = null;
            PrintWriter printWriter = null;
            try {
                result = ex.getMessage();
                writer = new StringWriter();
                printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                Throwable cause = ex;
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
                // The trace text replaces the bare message only after every trace in the cause
                // chain has been written.
                result = writer.toString();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (printWriter != null) {
                    printWriter.close();
                }
            }
        }

        return result;
    }

    // 将异常信息上报
    private boolean handleException(final Throwable ex) {
        // A non-null exception is always reported and the method returns true.
        if (ex == null) {
            return false;
        }
        String stackTrace = stackTraceToString(ex);
        DonewsAgent.onCrashCatch(context, stackTrace);
        return true;
    }

    public void init(Context c) {
        context = c;
        // Read before replacing it, so uncaughtException can still pass the crash on to the
        // earlier handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // When SdkConfig.enabled is false, nothing is reported. Either way the previous default
        // handler runs after, so the process ends as it would without this handler.
        if(SdkConfig.enabled) {
            LogUtils.log("TrycatchCrashUtisl:" + ex.getMessage());
            handleException(ex);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
