package org.cocos2dx.javascript;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game and reads what the analytics and engine stand-ins logged. */
public final class TestGame {

    private TestGame() {
    }

    /** A device's primary external storage, which Robolectric leaves out; the device id needs it. */
    public static void addExternalStorage() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    public static AppActivity start() {
        addExternalStorage();
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    public static ViewGroup feedContainer(AppActivity game) {
        return container(game, 0);
    }

    public static ViewGroup bannerContainer(AppActivity game) {
        return container(game, 1);
    }

    /**
     * Relies on AppActivity.onCreate adding the feed first and the banner second.
     */
    private static ViewGroup container(AppActivity game, int index) {
        ViewGroup content = game.findViewById(android.R.id.content);
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /** The properties of each analytics call named name ("user_add" for user additions). */
    public static List<JSONObject> tracked(String name) throws JSONException {
        List<JSONObject> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThinkingAnalytics")) {
            // Lines read as name, a space, then JSON; the space keeps "ad" from matching "ad_show
            // {...}".
            if (item.msg.startsWith(name + " ")) {
                calls.add(new JSONObject(item.msg.substring(name.length() + 1)));
            }
        }
        return calls;
    }

    public static JSONObject last(String event) throws JSONException {
        List<JSONObject> calls = tracked(event);
        // Throws IndexOutOfBoundsException when the event was never tracked.
        return calls.get(calls.size() - 1);
    }

    /** The sum of all user additions to key. */
    public static double added(String key) throws JSONException {
        double sum = 0;
        for (JSONObject call : tracked("user_add")) {
            // A call without key counts as 0; the sum covers every call logged in this test.
            sum += call.optDouble(key, 0);
        }
        return sum;
    }

    /** The ad_type of each call of event, in order. */
    public static List<String> adTypes(String event) throws JSONException {
        List<String> types = new ArrayList<>();
        for (JSONObject call : tracked(event)) {
            types.add(call.getString("ad_type"));
        }
        return types;
    }

    /** The scripts handed to the engine, in order. */
    public static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJSBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
