// Stand-in for the Cocos engine (not rebuilt here): the bridge into the game's script. It has no
// script engine, so it logs each script it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJSBridge", script);
    }
}
