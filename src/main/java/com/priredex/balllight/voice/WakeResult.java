/*
 * Holds one wake-up event: its name plus the errorCode and word read from its JSON parameters,
 * with -1 as the code when they cannot be parsed; log and logHandled write these through the app
 * logger, and hasError tests for a non-zero code.
 */
package com.priredex.balllight.voice;

import com.priredex.balllight.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 唤醒结果：读取唤醒事件的 JSON（errorCode, word）
 */
public class WakeResult {

    private String name;
    private int errorCode;
    private String word;

    public static WakeResult parse(String name, String params) {
        WakeResult result = new WakeResult();
        result.name = name;
        try {
            JSONObject json = new JSONObject(params);
            result.errorCode = json.optInt("errorCode");
            // A missing word becomes an empty string, while a failed parse leaves it null and the
            // log lines print "null".
            result.word = json.optString("word");
        } catch (JSONException | NullPointerException e) {
            result.errorCode = -1;
        }
        return result;
    }

    public void log() {
        Logger.log(name + ": errorCode=" + errorCode + " word=" + word);
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public void logHandled() {
        Logger.log(name + ": wake word " + word + " handled");
    }
}
