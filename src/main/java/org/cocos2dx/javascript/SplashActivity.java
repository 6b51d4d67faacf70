package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.ad.GMAdShow;

/**
 * The launcher: shows the splash ad, whose end opens AppActivity.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // Whether the ad shows or fails, this activity then finishes and opens AppActivity, as
        // LaunchTest checks.
        GMAdShow.showSplashAd(this, container);
    }
}
