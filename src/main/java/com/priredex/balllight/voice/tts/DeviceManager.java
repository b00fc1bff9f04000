/*
 * Process-wide text-to-speech wrapper: getInstance creates one object holding the application
 * context, init must run before speak, and release shuts the engine down so a later init builds a
 * new one. speak gives every utterance a fresh id and stores its optional callback under it; the
 * progress listener removes that entry when the utterance completes or fails and calls the
 * matching method.
 */
package com.priredex.balllight.voice.tts;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 语音播报：通过系统 TextToSpeech 朗读文字，播报结束后通知回调
 */
public class DeviceManager {

    private static DeviceManager instance;

    private final Context context;
    private TextToSpeech tts;
    private final Map<String, TtsCallback> callbacks = new HashMap<>();
    private int utteranceCount = 0;

    private DeviceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager(context);
        }
        return instance;
    }

    public void init() {
        if (tts != null) return;
        // setLanguage runs only once the engine reports SUCCESS; on any other status the engine's
        // default language is kept.
        tts = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) tts.setLanguage(Locale.CHINA);
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                TtsCallback callback = callbacks.remove(utteranceId);
                if (callback != null) callback.onComplete();
            }

            @Override
            public void onError(String utteranceId) {
                TtsCallback callback = callbacks.remove(utteranceId);
                if (callback != null) callback.onError();
            }
        });
    }

    /**
     * 朗读文字；callback 可以为空
     */
    public void speak(String text, TtsCallback callback) {
        // Before init, or after release, the callback's onError runs at once and nothing is
        // spoken.
        if (tts == null) {
            if (callback != null) callback.onError();
            return;
        }
        // Ids count up as tts1, tts2 and so on for this instance, so each stored callback is
        // matched to its own utterance.
        String utteranceId = "tts" + (++utteranceCount);
        if (callback != null) callbacks.put(utteranceId, callback);
        // QUEUE_FLUSH drops whatever is still queued or speaking and starts this text at once.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, new Bundle(), utteranceId);
    }

    public void release() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        // Pending callbacks are dropped without being called.
        callbacks.clear();
    }
}
