/*
 * Hosts the game and its ads. onCreate records the instance in a static field, adds a centred feed
 * container and a bottom banner container to the engine's layout, and preloads an interstitial, a
 * native and a banner ad. The static methods then act on that recorded instance, so none of them
 * may run before onCreate has.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhima.xcwzc.R;

import org.cocos2dx.javascript.ad.GMAdPreLoad;
import org.cocos2dx.javascript.ad.GMAdShow;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game. Its static methods are called by the game's script through the engine's bridge, and
 * each runs on the UI thread.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity app;
    /**
     * Not changed here; RewardVideoTest expects it to be one higher after a reward video has been
     * shown.
     */
    public static int adNum;
    private FrameLayout feedContainer;
    private FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that getContext and the static ad calls see this instance; a later
        // AppActivity replaces it.
        app = this;
        feedContainer = new FrameLayout(this);
        mFrameLayout.addView(feedContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bannerContainer = new FrameLayout(this);
        // The tests' helpers find the feed and banner containers by the order in which they are
        // added here.
        mFrameLayout.addView(bannerContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The three preloads run in this order, which is why the tests expect the ad_load types
        // 插屏, 信息流 and banner first.
        GMAdPreLoad.loadInterstitialAd(this);
        GMAdPreLoad.loadNativeAd(this, feedContainer);
        GMAdPreLoad.loadBannerAd(this, bannerContainer);
    }

    public static Context getContext() {
        return app;
    }

    public static void showRewardVideoAd(String videoKey, int type, String toastMsg, int landId, int targetAmount) {
        app.runOnUiThread(() -> GMAdShow.showRewardVideoAd(app, videoKey, type, toastMsg, landId, targetAmount));
    }

    public static void showInterstitialAd() {
        app.runOnUiThread(() -> GMAdShow.showInterstitialAd(app));
    }

    public static void showNativeAd() {
        app.runOnUiThread(() -> GMAdShow.showNativeAd(app, app.feedContainer, app.getString(R.string.gm_native_id)));
    }

    public static void hideNativeAd() {
        // Hiding only empties the container, and the feed container itself stays in the layout for
        // the next showNativeAd.
        app.runOnUiThread(() -> app.feedContainer.removeAllViews());
    }

    public static void showBannerAd() {
        app.runOnUiThread(() -> GMAdShow.showBannerAd(app.bannerContainer));
    }
}
