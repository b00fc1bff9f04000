/*
 * Receives the outcome of one utterance given to DeviceManager.speak.
 */
package com.priredex.balllight.voice.tts;

/**
 * 语音播报结果回调
 */
public interface TtsCallback {
    void onComplete();

    void onError();
}
