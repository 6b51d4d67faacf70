/*
 * Starts the crash handler and then the analytics client when the process starts, before any
 * activity is created.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.obvavo.sdk.mix.support.CrashHandler;

import org.cocos2dx.javascript.shushu.ShushuAnalysisHelp;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(this);
        ShushuAnalysisHelp.init(this);
    }
}
