/*
 * Parses a recognition event's JSON into an array of result strings and an error code; a JSON
 * parse failure sets the code to -1, and hasError counts any non-zero code as an error.
 */
package com.priredex.balllight.voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别结果：读取识别事件的 JSON（results_recognition, error）
 */
public class AsrResult {

    /**
     * Starts empty, so getResults never returns null when the JSON has no results array.
     */
    private String[] results = new String[0];
    private int error;

    public static AsrResult parse(String json) {
        AsrResult result = new AsrResult();
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 for a missing key, so JSON without an error field counts as success.
            result.error = object.optInt("error");
            JSONArray array = object.optJSONArray("results_recognition");
            if (array != null) {
                result.results = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    result.results[i] = array.getString(i);
                }
            }
        } catch (JSONException | NullPointerException e) {
            result.error = -1;
        }
        return result;
    }

    public String[] getResults() {
        return results;
    }

    public boolean hasError() {
        return error != 0;
    }
}
