package org.cocos2dx.javascript;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class CocosBridge {

    /**
     * Calls the script function named function with arg as its one string argument, on the
     * engine's GL thread.
     */
    public static void nativeCallJS(Activity activity, String function, String arg) {
        // quote makes arg a JS string literal, so its quotes stay inside it: x"y gives f("x\"y").
        String script = function + "(" + JSONObject.quote(arg) + ")";
        ((Cocos2dxActivity) activity).runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
