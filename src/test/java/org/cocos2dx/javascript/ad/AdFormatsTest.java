package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zmhy.ad.AdFill;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TestGame;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {

    @After
    public void clearFill() {
        AdFill.clear();
    }

    @Test
    public void interstitialIsReportedAndTheNextOneLoaded() throws Exception {
        AdFill.set("gdt", "group-3", "2500");
        TestGame.start();

        AppActivity.showInterstitialAd();

        assertPriced(TestGame.last("ad_intersitial"), "ad_intersitial");
        // The three preloads from onCreate come first; the fourth load is the next interstitial,
        // requested after this one is shown.
        assertEquals(Arrays.asList("插屏", "信息流", "banner", "插屏"), TestGame.adTypes("ad_load"));

        AdFill.clear();
        // This fresh game has no fill, so its three preloads and the show all fail and ad_error
        // lists four types. The earlier filled game logged none.
        TestGame.start();
        AppActivity.showInterstitialAd();
        assertEquals(Arrays.asList("插屏", "信息流", "banner", "插屏"), TestGame.adTypes("ad_error"));
    }

    @Test
    public void nativeAdIsShownInTheFeedAndHidden() throws Exception {
        AdFill.set("gdt", "group-3", "2500");
        AppActivity game = TestGame.start();
        ViewGroup feed = TestGame.feedContainer(game);

        AppActivity.showNativeAd();

        assertEquals(1, feed.getChildCount());
        // The native ad's event is named ad_native, but its user additions use the prefix ad_feed.
        assertPriced(TestGame.last("ad_native"), "ad_feed");
        AppActivity.hideNativeAd();
        assertEquals(0, feed.getChildCount());

        AdFill.clear();
        AppActivity.showNativeAd();
        assertEquals("信息流", TestGame.last("ad_error").getString("ad_type"));
    }

    @Test
    public void bannerIsShownAndAClickLoadsANewOne() throws Exception {
        AdFill.set("gdt", "group-3", "2500");
        AppActivity game = TestGame.start();
        ViewGroup banner = TestGame.bannerContainer(game);

        AppActivity.showBannerAd();

        assertEquals(1, banner.getChildCount());
        assertPriced(TestGame.last("ad_banner"), "ad_banner");
        // Clicking the banner removes it and requests a new banner, which is the fourth ad_load.
        assertTrue(banner.getChildAt(0).performClick());
        assertEquals(0, banner.getChildCount());
        assertEquals(Arrays.asList("插屏", "信息流", "banner", "banner"), TestGame.adTypes("ad_load"));

        AdFill.clear();
        AppActivity.showBannerAd();
        assertEquals("banner", TestGame.last("ad_error").getString("ad_type"));
    }

    /** A shown ad at price "2500": its event and the user additions under prefix and "income". */
    private static void assertPriced(JSONObject shown, String prefix) throws Exception {
        assertEquals(0.025, shown.getDouble("ad_price"), 1e-9);
        assertEquals(25.0, shown.getDouble("ecpm"), 1e-9);
        assertEquals("gdt", shown.getString("ad_source"));
        assertEquals("group-3", shown.getString("hierarchy"));
        // _total counts shows, so exactly one show was counted. _income adds the ecpm of 25, and
        // income adds the per-show price of 0.025 derived from "2500".
        assertEquals(1, TestGame.added(prefix + "_total"), 0);
        assertEquals(25.0, TestGame.added(prefix + "_income"), 1e-9);
        assertEquals(0.025, TestGame.added("income"), 1e-9);
    }
}
