/*
 * Maps a scene index to a scene label string and exposes static preload entry points for
 * interstitial, native, banner and reward-video ads, each taking the activity plus a container or
 * video key where needed.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;

public class AdPreLoad {

    private static String mFileName;
    private static String mAppName;



    public static void loadInterstitialAd(Activity activity) {
    }

    public static void loadNativeAd(Activity activity, ViewGroup container) {
    }

    public static void loadBannerAd(Activity activity, ViewGroup container) {
    }

    public static void loadRewardVideoAd(AppActivity activity, String videoKey) {
    }

    /**
     * Starts from the label used for index 0, so any index outside 1 to 5, such as -1 or 6, falls
     * through default and returns that label.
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

            default:
                break;
        }
        return str;
    }


}
