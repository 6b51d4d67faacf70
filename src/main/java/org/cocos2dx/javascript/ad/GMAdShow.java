/*
 * Shows splash, reward-video, native, interstitial and banner ads, turning listener callbacks into
 * ShushuAnalysisHelp events, user counters and calls into the Cocos script layer through
 * CocosBridge.nativeCallJS. Reward video carries the most state: when a(adSource, group, price)
 * fires it sets adShow to "1" in shared preferences, records revenue, sends videoShowCallback and
 * preloads the next reward video through GMAdPreLoad, while the error and a(int, int) callbacks
 * set adShow back to "0". Interstitials are likewise reloaded after their a() callback. Every
 * price report converts price with /100000 for ad_price and /100 for ecpm.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.ViewGroup;

import com.zhima.xcwzc.R;
import com.zmhy.ad.b.b_2;
import com.zmhy.ad.b.c;
import com.zmhy.ad.b.h;
import com.zmhy.ad.b.i;
import com.zmhy.ad.c.d;
import com.zmhy.ad.c.f;
import com.zmhy.ad.d.a_2;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.CocosBridge;
import org.cocos2dx.javascript.shushu.JSONObjectUtil;
import org.cocos2dx.javascript.shushu.ShushuAnalysisHelp;
import org.cocos2dx.javascript.utils.DeviceUtils;
import org.cocos2dx.javascript.utils.SPUtils;
import org.json.JSONObject;

public class GMAdShow {


    /**
     * Passed as a lambda to the splash request; it starts AppActivity before finishing the current
     * activity, and clears the container only when it is non-null.
     */
    private static void gotoLogin(Activity activity, ViewGroup container) {
        activity.startActivity(new Intent(activity, AppActivity.class));
        activity.finish();
        if (container != null) container.removeAllViews();
    }

    public static void showSplashAd(Activity activity, ViewGroup container) {
        // All three ids are read from string resources at call time, in the order unit id, app id,
        // adn id.
        f.a().a(activity, container, activity.getString(R.string.gm_splash_id),
                activity.getString(R.string.gromore_appid),
                activity.getString(R.string.gm_splash_adn_id),
                new i() {

                    @Override
                    public void a() {

                    }

                    @Override
                    public void a(String adSource, String group, String price) {

                        // For price "800" ad_price is 0.008 and ecpm is 8.0; the scene is fixed to
                        // the splash label, and only income is added to user totals here, with no
                        // count.
                        ShushuAnalysisHelp.track("ad_splash", JSONObjectUtil.toJSONObject(
                                Pair.create("ad_price", Float.parseFloat(price) / 100000),
                                Pair.create("ad_source", adSource),
                                Pair.create("ad_scene", "开屏"),
                                Pair.create("ecpm", Float.parseFloat(price) / 100),
                                Pair.create("hierarchy", group)
                        ));


                        ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                                Pair.create("income", Float.parseFloat(price) / 100000)
                        ));
                    }

                    @Override
                    public void a(String error) {
                        ShushuAnalysisHelp.track("ad_error", JSONObjectUtil.toJSONObject(
                                Pair.create("ad_error_msg", error),
                                Pair.create("ad_type", "开屏")
                        ));
                    }
                }, () -> gotoLogin(activity, container));
    }


    /**
     * type selects the scene label and is echoed back to the script. landId is sent as land_id.
     * targetAmount is stored as target_amount.
     */
    public static void showRewardVideoAd(AppActivity activity, String videoKey, final int type, final String toastMsg, final int landId, final int targetAmount) {
        // Uses the reward unit given by videoKey, and the same key is passed to GMAdPreLoad once a
        // price is reported.
        com.zmhy.ad.c.e.a().a(activity, videoKey, DeviceUtils.getMyUUID(activity), new h() {
            @Override
            public void a(String adSource, String group, String price) {
                // Uses AppActivity.getContext() instead of activity for these writes; ad_id is not
                // written here, only adShow, toast, type and target_amount.
                SPUtils.saveSP(AppActivity.getContext(), "adShow", "1");
                SPUtils.saveSP(AppActivity.getContext(), "toast", toastMsg);
                SPUtils.saveSP(AppActivity.getContext(), "type", type);
                SPUtils.saveSP(AppActivity.getContext(), "target_amount", targetAmount);
                // ad_scene comes from getScene in this class, whose label for index 8 differs from
                // the one in AdShow.getScene.
                ShushuAnalysisHelp.track("ad_show", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_price", Float.parseFloat(price) / 100000),
                        Pair.create("ad_source", adSource),
                        Pair.create("ad_scene", getScene(type)),
                        Pair.create("ecpm", Float.parseFloat(price) / 100),
                        Pair.create("hierarchy", group)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("ad_show_total", 1)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("ad_show_income", Float.parseFloat(price) / 100)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("income", Float.parseFloat(price) / 100000)
                ));


                // The try block covers only the script call: a price that cannot be parsed throws
                // from Float.parseFloat above first. ecpm here is an int, truncated twice, so
                // "1999.9" becomes 1999 and then 19, while the tracked ecpm is about 19.999.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ecpm", Double.valueOf(price).intValue() / 100);
                    jsonObject.put("type", type);
                    jsonObject.put("land_id", landId);
                    CocosBridge.nativeCallJS(activity, "videoShowCallback", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the script callback, so the next reward ad for the same videoKey is
                // requested once this one reports its price.
                GMAdPreLoad.loadRewardVideoAd(activity, videoKey);
            }

            // Sends only type to videoNoReadyCallback and leaves adShow and the analytics
            // untouched.
            @Override
            public void e() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", type);
                    CocosBridge.nativeCallJS(activity, "videoNoReadyCallback", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(String error) {
                // The script receives an empty string rather than JSON here, and adShow is reset
                // to "0" only after the error is tracked.
                CocosBridge.nativeCallJS(activity, "videoErrorCallback", "");
                ShushuAnalysisHelp.track("ad_error", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_error_msg", error),
                        Pair.create("ad_type", "激励视频")
                ));
                SPUtils.saveSP(AppActivity.getContext(), "adShow", "0");
            }

            @Override
            public void a(int rewarded, int clicked) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // isCompleted is the rewarded int as passed in, not a boolean; land_id echoes
                    // the landId argument.
                    jsonObject.put("isCompleted", rewarded);
                    jsonObject.put("type", type);
                    jsonObject.put("land_id", landId);
                    CocosBridge.nativeCallJS(activity, "videoCloseCallback", jsonObject.toString());
                    // adNum is incremented only if nativeCallJS returns without throwing, because
                    // it sits inside the try.
                    AppActivity.adNum += 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so adShow returns to "0" even when building or sending the JSON
                // fails.
                SPUtils.saveSP(AppActivity.getContext(), "adShow", "0");
                a_2.a("--------isClicked =  " + clicked);
                // hideNativeAd is called after each such callback, whatever the rewarded or
                // clicked values are.
                AppActivity.hideNativeAd();
            }
        });
    }


    public static void showNativeAd(Activity activity, ViewGroup feedView, String posID) {
        d.a().a(feedView, new b_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(String adSource, String group, String price) {
                // Same conversions as elsewhere: price "500" gives ad_price 0.005 and ecpm 5.0,
                // which also feed ad_feed_income and income; ad_feed_total rises by 1.
                ShushuAnalysisHelp.track("ad_native", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_price", Float.parseFloat(price) / 100000),
                        Pair.create("ad_source", adSource),
                        Pair.create("ecpm", Float.parseFloat(price) / 100),
                        Pair.create("hierarchy", group)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("ad_feed_total", 1)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("ad_feed_income", Float.parseFloat(price) / 100)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("income", Float.parseFloat(price) / 100000)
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


    public static void showInterstitialAd(Activity activity) {
        com.zmhy.ad.c.c.a().a(activity, new c() {

            @Override
            public void d() {

            }

            @Override
            public void a(String adSource, String group, String price) {

                // For price "3000", ad_price is 0.03 and ecpm is 30.0; the three counters below
                // add 1, 30.0 and 0.03.
                ShushuAnalysisHelp.track("ad_intersitial", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_price", Float.parseFloat(price) / 100000),
                        Pair.create("ad_source", adSource),
                        Pair.create("ecpm", Float.parseFloat(price) / 100),
                        Pair.create("hierarchy", group)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("ad_intersitial_total", 1)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("ad_intersitial_income", Float.parseFloat(price) / 100)
                ));

                ShushuAnalysisHelp.userAdd(JSONObjectUtil.toJSONObject(
                        Pair.create("income", Float.parseFloat(price) / 100000)
                ));
            }

            @Override
            public void a(String error) {
                ShushuAnalysisHelp.track("ad_error", JSONObjectUtil.toJSONObject(
                        Pair.create("ad_error_msg", error),
                        Pair.create("ad_type", "插屏")
                ));
            }

            // Requests the next interstitial through GMAdPreLoad with the same activity whenever
            // the listener's a() is called.
            public void a() {
                GMAdPreLoad.loadInterstitialAd(activity);
            }

        });
    }


    public static void showBannerAd(ViewGroup adContainer) {
        // Passes only the container; no ad unit id or listener is given here, unlike loadBannerAd
        // in GMAdPreLoad.
        com.zmhy.ad.c.b_2.a().a(adContainer);
    }

    /**
     * Used for ad_scene in reward tracking; indexes 1 to 9 replace the starting label, and any
     * other index, including 0 and negatives, returns it.
     */
    public static String getScene(int index) {
        String str = "每日任务视频";
        switch (index) {
            case 1:
                str = "转盘";
                break;
            case 2:
                str = "强制视频";
                break;
            case 3:
                str = "翻倍奖励";
                break;
            case 4:
                str = "五关提现视频次数";
                break;
            case 5:
                str = "漂浮红包";
                break;
            case 6:
                str = "解锁土地";
                break;
            case 7:
                str = "加速1小时";
                break;
            case 8:
                str = "收获翻倍";
                break;
            case 9:
                str = "开服礼包";
                break;
            default:
                break;
        }
        return str;
    }
}
