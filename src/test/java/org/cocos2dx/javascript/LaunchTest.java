/*
 * Launches the app through the manifest's launcher intent and checks the splash flow with an ad
 * fill and without one. With a fill, the splash ad reports its price, scene and source and adds
 * income. Without one, it reports an error. Either way the splash activity finishes and starts
 * AppActivity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zmhy.ad.AdFill;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would: run this test to start it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void clearFill() {
        // AdFill is static and outlives a test, so it is cleared after each one.
        AdFill.clear();
    }

    @Test
    public void launcherShowsTheSplashAdThenOpensTheGame() throws Exception {
        AdFill.set("pangle", "group-1", "2500");
        Activity splash = launch();
        JSONObject shown = TestGame.last("ad_splash");
        // The fill price "2500" becomes an ecpm of 25 (2500 / 100) and a per-show price of 0.025
        // (25 / 1000), which is also the income added.
        assertEquals(0.025, shown.getDouble("ad_price"), 1e-9);
        assertEquals(25.0, shown.getDouble("ecpm"), 1e-9);
        assertEquals("开屏", shown.getString("ad_scene"));
        assertEquals("pangle", shown.getString("ad_source"));
        assertEquals("group-1", shown.getString("hierarchy"));
        assertEquals(0.025, TestGame.added("income"), 1e-9);
        opensGame(splash);

        // On this second launch the earlier splash events are still in the log, so last reads the
        // newest ad_error.
        AdFill.clear();
        splash = launch();
        assertEquals("开屏", TestGame.last("ad_error").getString("ad_type"));
        opensGame(splash);
    }

    private static Activity launch() throws Exception {
        TestGame.addExternalStorage();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest rather than named, so the test follows
        // whatever activity the manifest launches.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static void opensGame(Activity splash) {
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        // getContext returns the instance whose onCreate ran last, which here is the game just
        // built.
        assertSame(game, AppActivity.getContext());
    }
}
