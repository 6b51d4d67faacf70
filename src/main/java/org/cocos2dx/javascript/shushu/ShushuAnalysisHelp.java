/*
 * Holds one ThinkingData analytics client, created in init from the app id resource, and forwards
 * events and user property additions to it. Until init runs the field is null, so calling track or
 * userAdd before it throws NullPointerException.
 */
package org.cocos2dx.javascript.shushu;

import android.content.Context;

import com.zhima.xcwzc.R;

import org.json.JSONObject;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

public class ShushuAnalysisHelp {

    private static ThinkingAnalyticsSDK instance;

    /**
     * Called by App before any activity runs.
     */
    public static void init(Context context) {
        instance = ThinkingAnalyticsSDK.sharedInstance(context, context.getString(R.string.ta_app_id));
    }

    public static void track(String eventName, JSONObject properties) {
        instance.track(eventName, properties);
    }

    public static void userAdd(JSONObject properties) {
        instance.user_add(properties);
    }
}
