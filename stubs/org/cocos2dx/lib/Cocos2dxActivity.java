// Stand-in for the Cocos engine (not rebuilt here): the activity that hosts the game. Its game
// view is a plain FrameLayout, and the "GL thread" is the thread that hands the work in.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        // Cocos queues it; this runs inline.
        runnable.run();
    }
}
