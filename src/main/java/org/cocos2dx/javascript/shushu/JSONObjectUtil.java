/*
 * Builds a JSONObject from key-value pairs in order, so a repeated key keeps its last value. A
 * pair that put rejects is printed and skipped, and the rest are kept.
 */
package org.cocos2dx.javascript.shushu;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectUtil {

    @SafeVarargs
    public static JSONObject toJSONObject(Pair<String, ?>... pairs) {
        JSONObject jsonObject = new JSONObject();
        for (Pair<String, ?> pair : pairs) {
            try {
                jsonObject.put(pair.first, pair.second);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
