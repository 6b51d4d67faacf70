/*
 * Saves the state of a pending reward video to shared preferences and exposes static show entry
 * points for splash, interstitial and native ads, plus a scene-label lookup. showRewardVideoAd
 * writes five keys through SPUtils with the activity as context, and each call overwrites the
 * values stored by the previous one.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.SPUtils;

public class AdShow {



    /**
     * Starts AppActivity before finishing the current activity; the container is cleared only when
     * it is non-null.
     */
    private static void gotoLogin(Activity activity, ViewGroup container) {
        activity.startActivity(new Intent(activity, AppActivity.class));
        activity.finish();
        if (container != null) container.removeAllViews();
    }


    /**
     * Only stores the pending reward state in shared preferences. landId is not used, and no ad is
     * shown here.
     */
    public static void showRewardVideoAd(AppActivity activity, String videoKey, final int type, String toastMsg, int landId, int targetAmount) {
        SPUtils.saveSP(activity, "ad_id", videoKey);
        SPUtils.saveSP(activity, "adShow", "1");
        SPUtils.saveSP(activity, "toast", toastMsg);
        // type and target_amount are stored as ints, while ad_id, adShow and toast are strings;
        // adShow is always the string "1" in this method.
        SPUtils.saveSP(activity, "type", type);
        SPUtils.saveSP(activity, "target_amount", targetAmount);
    }


    public static void showSplashAd(Activity activity, ViewGroup container) {
    }


    public static void showInterstitialAd(Activity activity) {
    }


    public static void showNativeAd(Activity activity, ViewGroup feedView) {
    }


    /**
     * Indexes 1 to 9 replace the starting label; 0, negatives and anything above 9 return the
     * index-0 label unchanged.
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
                str = "高级采摘";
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
