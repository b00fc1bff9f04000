/*
 * Wakes and then recognizes speech for one Context, sending results to the shared LightController.
 * A successful wake event starts recognition on eventManager and shows a prompt. A final
 * recognized phrase is shown and passed to LightController. Parameters are built the same way as
 * in the service: preference keys filtered by loadPrefs, with tip sounds and an output file added
 * by flags. The recognition listener keeps the latest partial result until finish.
 */
package com.priredex.balllight.speech;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.priredex.balllight.R;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.voice.AsrResult;
import com.priredex.balllight.voice.WakeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpeechHelper {

    private String language = "cmn-Hans-CN"; // 语言标识参数

    private static boolean enabled = true;
    protected String outputDir;
    private Context context;
    private LightController lightController;
    private EventManager eventManager;
    private Toast toast;
    protected ArrayList<String> stringKeys = new ArrayList<String>();
    protected ArrayList<String> intKeys = new ArrayList<String>();
    protected ArrayList<String> boolKeys = new ArrayList<String>();
    private int decoder=1;


    /**
     * Stores the context for toasts and preferences and gets the LightController singleton for it.
     */
    public SpeechHelper(Context context)
    {
        this.context=context;
        lightController = LightController.getInstance(context);
    }

    /**
     * Filters the same way as the service: string and int values are cut at the first comma and
     * trimmed, empty values are dropped, and int keys go through Integer.parseInt.
     */
    private void loadPrefs(SharedPreferences prefs, Map<String, Object> map) {
        for (String key : stringKeys) {
            if (prefs.contains(key)) {
                String value = prefs.getString(key, "");
                value = value.replaceAll(",.*", "").trim();
                if (value != null && !"".equals(value)) {
                    map.put(key, value);
                }
            }
        }
        for (String key : intKeys) {
            if (prefs.contains(key)) {
                String value = prefs.getString(key, "");
                value = value.replaceAll(",.*", "").trim();
                if (value != null && !"".equals(value)) {
                    map.put(key, Integer.parseInt(value));
                }
            }
        }

        for (String key : boolKeys) {
            if (prefs.contains(key)) {
                map.put(key, prefs.getBoolean(key, false));
            }
        }
    }
    /**
     * Reuses one Toast; setText replaces the prefix given to makeText.
     */
    private void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(context, "最终识别结果：" + message, Toast.LENGTH_SHORT);
        }

        toast.setText(message);
        toast.show();
    }

    /**
     * Only a wp.data result without error starts recognition; wp.error is parsed and logged only.
     */
    private EventListener wakeupListener = new EventListener() {


        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            if ("wp.data".equals(name)) {
                WakeResult result = WakeResult.parse(name, params);

                result.log();
                if (result.hasError()) {
                } else {
                    // 唤醒成功后开始语音识别
                    startRecognition();
                    // startRecognition runs before logging and the prompt toast, so recording
                    // starts without waiting for them.
                    result.logHandled();
                    showToast("请说出您的命令！");
                }
            } else if ("wp.error".equals(name)) {

                WakeResult result = WakeResult.parse(name, params);
                result.log();
                if (result.hasError()) {
                }
            } else if ("wp.exit".equals(name)) {
            } else if ("wp.audio".equals(name)) {
            }
        }
    };
    /**
     * Filters out lifecycle events. Each asr.partial replaces the held result, and asr.finish uses
     * its first candidate.
     */
    private EventListener asrListener = new EventListener() {
        private String[] results;
        private AsrResult asrResult;

        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            if ((!name.equals("asr.loaded")) && (!name.equals("asr.unloaded"))
                    && (!name.equals("asr.ready")) && (!name.equals("asr.begin"))
                    && (!name.equals("asr.end"))) {
                if (name.equals("asr.partial")) {
                    asrResult = AsrResult.parse(params);
                    results = asrResult.getResults();

                } else if (name.equals("asr.finish")) {
                    // 识别结束，最终识别结果或可能的错误
                    if (asrResult == null) {
                    } else {
                        // If no partial arrived, finish does nothing. Otherwise an error-free
                        // result is reported, and the held result is cleared either way.
                        if (!asrResult.hasError()) {
                            // 说话结果
                            String result=results[0];
                            showToast(result);
                            notifyResult(result);
                        }
                        // 释放资源
                        asrResult = null;
                    }
                } else if (name.equals("asr.long-speech.finish")) {
                } else if (name.equals("asr.exit")) {
                } else if (name.equals("asr.audio")) {
                    // 录音数据信息
                    if (data.length != length) {
                    }
                }
            }
        }
    };

    /**
     * Shows the phrase again with a RecogResult prefix, which replaces the caller's toast text,
     * then passes it to LightController.
     */
    private void notifyResult(String result) {
        Logger.log("notifyRecogResult:result=" + result);
        showToast("RecogResult:" + result);
        lightController.handleVoiceCommand(result);
    }


    /**
     * Builds recognition parameters from preferences: decoder 2, the filtered keys, optional tip
     * sounds and an optional PCM output path under outputDir.
     */
    public Map<String, Object> buildParams(SharedPreferences prefs) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("decoder", 2);


        loadPrefs(prefs, map);
        if (prefs.getBoolean("_tips_sound", false)) {
            map.put("sound_start", R.raw.bdspeech_recognition_start);
            map.put("sound_end", R.raw.bdspeech_speech_end);
            map.put("sound_success", R.raw.bdspeech_recognition_success);
            map.put("sound_error", R.raw.bdspeech_recognition_error);
            map.put("sound_cancel", R.raw.bdspeech_recognition_cancel);
        }
        if (prefs.getBoolean("_outfile", false)) {
            map.put("outfile", outputDir + "/outfile.pcm");
        }


        return map;
    }


    /**
     * Adds the language code to the parameters and sends asr.start as JSON. eventManager must be
     * assigned before a wake event reaches this.
     */
    protected void startRecognition() { // 发送开始事件开始录音
        Map<String, Object> params = buildParams(PreferenceManager.getDefaultSharedPreferences(context));
        params.put("language", language);
        String json = new JSONObject(params).toString();
        eventManager.send("asr.start", json, null, 0, 0);
    }

}
