/*
 * Requests reward-video, native, interstitial and banner ads and reports what happens to each
 * through ShushuAnalysisHelp. Every method hands the activity, an ad unit id (the caller's video
 * key or an id from string resources) and an anonymous listener to e.a(), d.a(), c.a() or b_2.a();
 * reward video and interstitial also pass the device UUID. In each listener, a callback taking a
 * String tracks ad_error with that string and an ad_type label, and a no-argument a() tracks
 * ad_load. The banner gets a second listener that records revenue and requests a new banner when
 * c() fires.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.zhima.xcwzc.R;
import com.zmhy.ad.b.a_2;
import com.zmhy.ad.b.f;
import com.zmhy.ad.b.g;
import com.zmhy.ad.c.b_2;
import com.zmhy.ad.c.c;
import com.zmhy.ad.c.d;
import com.zmhy.ad.c.e;

import org.cocos2dx.javascript.shushu.JSONObjectUtil;
import org.cocos2dx.javascript.shushu.ShushuAnalysisHelp;
import org.cocos2dx.javascript.utils.DeviceUtils;

public class GMAdPreLoad {


    /**
     * videoKey is passed through unchanged, so the caller chooses which reward unit is loaded;
     * GMAdShow calls this again after each reward ad reports a price.
     */
    public static void loadRewardVideoAd(Activity activity, String videoKey) {

        e.a().a(activity, videoKey, DeviceUtils.getMyUUID(activity),
                new g() {
                    @Override
                    public void a(String error) {
                        ShushuAnalysisHelp.track("ad_error", JSONObjectUtil.toJSONObject(
                                Pair.create("ad_error_msg", error),
                                Pair.create("ad_type", "激励视频")
                        ));
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void a() {
                        ShushuAnalysisHelp.track("ad_load", JSONObjectUtil.toJSONObject(
                                Pair.create("ad_type", "激励视频")
                        ));

                    }

                });
    }

    public static void loadNativeAd(Activity activity, ViewGroup container) {
        d.a().a(activity, activity.getString(R.string.gm_native_id), container, new f() {

            @Override
            public void a() {
                ShushuAnalysisHelp.track("ad_load", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_type", "信息流")
                ));
            }

            @Override
            public void a(String error) {
                ShushuAnalysisHelp.track("ad_error", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_error_msg", error),
                        Pair.create("ad_type", "信息流")
                ));
            }
        });
    }


    public static void loadInterstitialAd(Activity activity) {
        c.a().a(activity, activity.getString(R.string.gm_interstitialfull_id), DeviceUtils.getMyUUID(activity), new com.zmhy.ad.b.e() {
            public void a() {
                ShushuAnalysisHelp.track("ad_load", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_type", "插屏")
                ));
            }

            public void a(String error) {
                ShushuAnalysisHelp.track("ad_error", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_error_msg", error),
                        Pair.create("ad_type", "插屏")
                ));
            }
        });
    }


    public static void loadBannerAd(Activity activity, ViewGroup container) {
        // Two listeners are passed: the first only tracks load and error, the second also handles
        // price reports and c().
        b_2.a().a(activity, container, activity.getString(R.string.gm_banner_id), new com.zmhy.ad.b.d() {
            public void a(String error) {
                ShushuAnalysisHelp.track("ad_error", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_error_msg", error),
                        Pair.create("ad_type", "banner")
                ));
            }

            public void a() {
                ShushuAnalysisHelp.track("ad_load", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_type", "banner")
                ));
            }

        }, new a_2() {

            @Override
            public void a(String adSource, String group, String price) {
                // price is parsed again in each call below; for price "2500" ad_price is 0.025 and
                // ecpm is 25.0. A null or non-numeric price throws from Float.parseFloat before
                // track runs, so no event or counter is recorded.
                ShushuAnalysisHelp.track("ad_banner", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_price", Float.parseFloat(price) / 100000),
                        Pair.create("ad_source", adSource),
                        Pair.create("ecpm", Float.parseFloat(price) / 100),
                        Pair.create("hierarchy", group)
                ));

                // Three separate userAdd calls add 1 to ad_banner_total, the ecpm value to
                // ad_banner_income and the ad_price value to income; with price "2500" that is 1,
                // 25.0 and 0.025.
                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("ad_banner_total", 1)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("ad_banner_income", Float.parseFloat(price) / 100)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("income", Float.parseFloat(price) / 100000)
                ));
            }

            // Errors reported by either listener produce the same ad_error event with ad_type
            // banner.
            @Override
            public void a(String error) {
                ShushuAnalysisHelp.track("ad_error", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_error_msg", error),
                        Pair.create("ad_type", "banner")
                ));
            }

            @Override
            public void c() {
                // Re-enters loadBannerAd with the captured activity and container, which builds
                // two new listeners for the next banner; this repeats each time c() is called.
                loadBannerAd(activity, container);
            }


        });

    }
}
