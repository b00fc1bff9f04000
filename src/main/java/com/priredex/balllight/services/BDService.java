/*
 * Runs the voice-control loop as a background Android service. A wake-word engine listens, and on
 * a wake event the listener speaks a greeting through the TTS player, detaches the wake listener
 * and starts recognition. The first candidate of the last partial result is shown in a toast and
 * passed to LightController; recognition then stops and wake listening resumes. Engines start only
 * when the speech-enabled preference is set, and are rebuilt or released on screen on/off and on
 * EventBus KeyValue events that switch network, language and speech.
 */
package com.priredex.balllight.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.priredex.balllight.R;
import com.priredex.balllight.common.KeyValue;
import com.priredex.balllight.resource.NetworkUtil;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.Prefs;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.screen.ScreenMonitor;
import com.priredex.balllight.ui.activity.OnePxActivity;
import com.priredex.balllight.voice.AsrResult;
import com.priredex.balllight.voice.WakeResult;
import com.priredex.balllight.voice.tts.DeviceManager;
import com.priredex.balllight.voice.tts.TtsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BDService extends Service {

    // 语言参数(language)：
    // 0普通话(参数：cmn-Hans-CN)；1粤语(参数：yue-Hans-CN)；2四川话(参数：sichuan-Hans-CN)；默认为普通话。
    private String language = "cmn-Hans-CN"; // 语言标识参数
    /**
     * Static, so it is shared by every instance of the service. It is set when the keyword grammar
     * is sent to a recognizer and cleared in releaseAsr, so createAsrManager loads the grammar
     * only once between releases.
     */
    private static boolean kwsLoaded = false;
    /**
     * Directory prefix of the PCM output path that buildParams adds when the _outfile preference
     * is set.
     */
    protected String outputDir;
    private String recogResult;
    private Context context;
    private EventManager asrManager;
    private LightController lightController;
    private EventManager wakeManager;
    private Toast toast;
    private DeviceManager ttsPlayer;
    Timer timer = new Timer();
    /**
     * Guards one-time TTS and engine setup. It is cleared once setup has run with network
     * available, either in initServices or on the first network-enabled event.
     */
    private boolean firstRun = true;
    /**
     * Preference keys that loadPrefs copies into recognition parameters, grouped by how their
     * stored value is converted.
     */
    protected ArrayList<String> stringKeys = new ArrayList<String>();
    protected ArrayList<String> intKeys = new ArrayList<String>();
    protected ArrayList<String> boolKeys = new ArrayList<String>();
    private ScreenMonitor screenMonitor;
    /**
     * Read once when the service object is constructed; later changes arrive through the LANGURE
     * event.
     */
    private int languageIndex = Prefs.getInt("LANGURE", 0);
    /**
     * Starting value of the speech switch, updated by the SPEECH_ENABLE event and checked before
     * engines are started at startup or on screen-on.
     */
    private boolean speechEnabled=Prefs.getBoolean("SPEECH_ENABLE",false);

    /**
     * Copies the configured preference keys into the parameter map. String and int values are cut
     * at the first comma and trimmed, so a stored "16000,desc" becomes 16000 for an int key, and
     * empty results are skipped. Int keys are stored as strings and parsed, so a non-numeric value
     * throws NumberFormatException. Boolean keys are copied as stored.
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
     * Reuses one Toast so a new result replaces the shown text instead of queueing another toast;
     * setText overwrites the prefix given to makeText.
     */
    private void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(context, "最终识别结果：" + message, Toast.LENGTH_SHORT);
        }

        toast.setText(message);
        toast.show();
    }

    /**
     * Handles wake-engine events. Only a wp.data result without error leads to the greeting and
     * recognition; wp.error is parsed and logged only.
     */
    private EventListener wakeListener = new EventListener() {


        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            Log.e("BDService", "执行到这里");
            if ("wp.data".equals(name)) {
                WakeResult result = WakeResult.parse(name, params);

                result.log();
                if (result.hasError()) {
                } else {
                    //在和TTS完成交互后才开启语音识别
                    wakeManager.unregisterListener(wakeListener);
                    // If the TTS player was never created, the wake listener stays detached and
                    // nothing else happens on this wake.
                    if (ttsPlayer != null) {
                        ttsPlayer.speak("您好！我在这里！", new TtsCallback() {
                            @Override
                            public void onComplete() {
                                // 播报结束后检查网络，有网络才开始识别
                                if (NetworkUtil.isConnected(context)) {
                                    // If the recognizer was released, for example by a network-off
                                    // event, nothing is registered here.
                                    if(asrManager!=null){
                                        asrManager.registerListener(asrListener);
                                        startAsr();
                                    }
                                } else if (wakeManager != null) {
                                    // Wake listening resumes before the no-network prompt is
                                    // spoken; passing null means no callback follows that prompt.
                                    wakeManager.registerListener(wakeListener);
                                    ttsPlayer.speak("您的网络不可以用,请打开网络！", null);
                                }
                            }

                            @Override
                            public void onError() {
                                // A TTS error takes the same path as completion, so a failed
                                // greeting still leads to recognition or back to wake listening.
                                onComplete();
                            }
                        });
                    }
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
     * Handles recognizer events. The first condition filters out the loaded, unloaded, ready,
     * begin and end events. Each asr.partial replaces the held result, and asr.finish acts on the
     * last one.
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
                    // Keeps the candidate array of the latest partial; at finish the first
                    // candidate is taken as the command.
                    results = asrResult.getResults();

                } else if (name.equals("asr.finish")) {
                    // 识别结束，最终识别结果或可能的错误
                    if (asrResult == null) {
                        // A finish with no partial result means nothing was heard. After the
                        // apology, the recognizer listener is detached when the network is up, and
                        // wake listening resumes in both branches.
                        ttsPlayer.speak("对不起，没有听清您的指令！", new TtsCallback() {
                            @Override
                            public void onComplete() {
                                if (NetworkUtil.isConnected(context)) {
                                    asrManager.unregisterListener(asrListener);
                                    wakeManager.registerListener(wakeListener);
                                } else {
                                    wakeManager.registerListener(wakeListener);

                                }
                            }

                            @Override
                            public void onError() {
                                onComplete();
                            }
                        });
                    } else {
                        // If the last partial carries an error, only the reset below runs.
                        if (!asrResult.hasError()) {
                            // 说话结果
                            recogResult = results[0];
                            showToast(recogResult);
                            notifyResult(recogResult);
                            // Recognition is stopped before wake listening resumes, so the next
                            // wake word starts a new cycle.
                            stopAsr();
                            wakeManager.registerListener(wakeListener);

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
     * Logs the phrase and hands it to LightController.handleVoiceCommand.
     */
    private void notifyResult(String result) {
        Logger.log("notifyRecogResult:result=" + result);
        lightController.handleVoiceCommand(result);
    }


    /**
     * Parameters for loading the offline keyword grammar: decoder 2, the grammar asset, and the
     * slot-data entry from buildSlotData. Static, so it depends on no service state.
     */
    public static Map<String, Object> buildGrammarParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("decoder", 2);
        map.put("grammar", "asset:///baidu_speech_grammar.bsg");
        map.putAll(buildSlotData());
        return map;
    }


    /**
     * Puts two JSON arrays under the keys name and appname into one slot-data object. A
     * JSONException is only printed, which leaves the map empty, so the grammar is loaded without
     * slots.
     */
    public static Map<String, Object> buildSlotData() {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONArray name = new JSONArray().put("赵六").put("赵六");
            JSONArray app = new JSONArray().put("手百").put("度秘");
            JSONObject json = new JSONObject().put("name", name).put("appname", app);
            map.put("slot-data", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;

    }

    /**
     * Subscribes to EventBus and sets up the controller and context. Engines and TTS start here
     * only on the first run with speech enabled and the network up. When speech is enabled but
     * there is no network, a toast asks for a connection and setup waits for the ENABLE_NEt event.
     * The screen listener is registered in every case.
     */
    private void initServices() {
        EventBus.getDefault().register(this);
        lightController = LightController.getInstance(this);
        // context must be set before the NetworkUtil check and showToast below, because both use
        // it.
        context = this;
        if (firstRun && speechEnabled) {
            //判断有网络
            if (NetworkUtil.isConnected(context)) {
                ttsPlayer = DeviceManager.getInstance(this);
                // 初始化引擎
                ttsPlayer.init();
                startEngines();
                firstRun = false;
            } else {
                showToast("第一次使用需要联网");
            }

        }
        // Screen events drive the engine lifecycle: screen off releases both engines and screen on
        // creates them again.
        screenMonitor = new ScreenMonitor(this);
        screenMonitor.register(new ScreenMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                // Sends the FinishActivity broadcast when the screen comes back on, paired with
                // the one-pixel activity started on screen off.
                sendBroadcast(new Intent("FinishActivity"));
                Log.e("BDService", "MainActivity --> onScreenOn--> ");
              // startEngines creates new managers each time, so this runs on every screen-on while
              // speech is enabled.
              if(speechEnabled)
                startEngines();

            }


            @Override
            public void onScreenOff() {
                //开启1px的界面
                Intent intent = new Intent(context,OnePxActivity.class);
                // NEW_TASK is required because a Service context has no activity task to start
                // into.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                //结束语音服务
                Log.e("BDService", "MainActivity --> onScreenOff--> ");
                if(speechEnabled) {
                    // 释放语音服务
                    if (asrManager != null) {
                        releaseAsr();
                    }
                    if (wakeManager != null) {
                        releaseWake();
                    }
                }

            }

            @Override
            public void onUserPresent() {

            }

        });

    }

    /**
     * Maps languageIndex to the code that startAsr sends; an index other than 0, 1 or 2 keeps the
     * previous code. The wake manager is created first, then the recognizer, and wake listening
     * starts last.
     */
    private void startEngines() { // 创建唤醒和识别引擎并开始唤醒
        // 初始化语音索引
        if (languageIndex == 0)
            language= "cmn-Hans-CN";
        else if (languageIndex == 1)
            language= "yue-Hans-CN";
        else if(languageIndex == 2)
            language= "sichuan-Hans-CN";
        // createWakeManager registers the wake listener, so a wake event can arrive as soon as
        // startWake runs; the recognizer is created before that.
        createWakeManager();
        createAsrManager();
        startWake();

    }


    /**
     * Requires a non-null asrManager; callers either check it first or run only after it was
     * created.
     */
    private void stopAsr() {
        asrManager.send("asr.stop", "{}", null, 0, 0);
    }

    /**
     * Builds the asr.start parameters: decoder 2, the keys from loadPrefs, five tip sounds when
     * _tips_sound is set, and a PCM output path when _outfile is set. startAsr adds language,
     * punctuation and VAD settings on top.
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
     * The grammar is loaded only if no recognizer has loaded it since the last release, because
     * kwsLoaded is static.
     */
    protected void createAsrManager() {
        // 创建识别事件管理器
        asrManager = EventManagerFactory.create(context, "asr");
        if (!kwsLoaded) {
            loadKws(buildGrammarParams());
        }

    }

    /**
     * Sends the grammar map as JSON and marks it loaded right away, without waiting for a response
     * from the engine.
     */
    public void loadKws(Map<String, Object> params) {
        String json = new JSONObject(params).toString();
        asrManager.send("asr.kws.load", json, null, 0, 0);
        kwsLoaded = true;
    }

    /**
     * Sets the language each time, so a LANGURE change takes effect on the next recognition.
     * Nothing is sent if the recognizer has been released.
     */
    protected void startAsr() { // 发送开始事件开始录音
        if (asrManager != null) {
            Map<String, Object> params = buildParams(PreferenceManager.getDefaultSharedPreferences(context));
            params.put("language", language);
            params.put("disable-punctuation", true);
            params.put("vad.endpoint-timeout", 2000);
            String json = new JSONObject(params).toString();
            asrManager.send("asr.start", json, null, 0, 0);
        }
    }

    /**
     * Stops recognition and unloads the grammar if it is loaded, so the next createAsrManager
     * loads it again. It then detaches the listener and drops the manager. Callers check
     * asrManager for null first.
     */
    public void releaseAsr() {
        // 发送停止事件
        stopAsr();
        // 退出事件管理器
        if (kwsLoaded) {
            asrManager.send("asr.kws.unload", null, null, 0, 0);
            kwsLoaded = false;
        }
        asrManager.unregisterListener(asrListener);
        asrManager = null;
    }

    protected void createWakeManager() {
        wakeManager = EventManagerFactory.create(context, "wp");
        wakeManager.registerListener(wakeListener);
    }

    /**
     * Starts wake listening with the wake-word model from assets; it is skipped when no wake
     * manager exists.
     */
    protected void startWake() {
        if (wakeManager != null) {

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("kws-file", "assets:///WakeUp.bin");


            String json = new JSONObject(params).toString();
            wakeManager.send("wp.start", json, null, 0, 0);
        }
    }

    protected void stopWake() {
        wakeManager.send("wp.stop", null, null, 0, 0);
    }

    /**
     * Receives settings changes on the main thread. Values are cast by key: ENABLE_NEt and
     * SPEECH_ENABLE expect a Boolean and LANGURE an Integer, and any other type throws
     * ClassCastException. Unknown keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(KeyValue keyValue) {
        String key = keyValue.getKey();
        Object value = keyValue.getValue();

        switch (key) {
            case "ENABLE_NEt":
                if ((boolean) value) {
                    // Handles a service that started offline: TTS and the wake engine are created
                    // once, the first time the network comes up with speech enabled.
                    if (firstRun && speechEnabled) {
                        if (ttsPlayer == null) {
                            // 初始化引擎
                            ttsPlayer = DeviceManager.getInstance(this);
                            ttsPlayer.init();
                        }
                        if (wakeManager == null) {
                            createWakeManager();
                            startWake();
                        }
                        firstRun = false;
                    }
                    // A recognizer is created whenever the network is on, even with speech
                    // disabled. Going offline releases only the recognizer, so wake listening
                    // keeps running.
                    if (asrManager == null) {
                        createAsrManager();
                    }

                } else {
                    if (asrManager != null) {
                        releaseAsr();
                    }
                }
                break;
            case "LANGURE":
                // Only the code is updated; a recognition already in progress keeps its language
                // until the next startAsr.
                languageIndex= (int) value;
                // 初始化语音索引
                if (languageIndex == 0)
                    language= "cmn-Hans-CN";
                else if (languageIndex == 1)
                    language= "yue-Hans-CN";
                else if(languageIndex == 2)
                    language= "sichuan-Hans-CN";

                break;
            case "SPEECH_ENABLE":
                if((boolean)value){
                    // Engines start before the TTS player is ensured; the player is first used
                    // only after a wake event.
                    startEngines();
                    if(ttsPlayer==null){
                        ttsPlayer = DeviceManager.getInstance(this);
                        ttsPlayer.init();
                    }
                    speechEnabled=true;

                }else{
                        // 释放语音服务
                        if (asrManager != null) {
                            releaseAsr();
                        }
                        if (wakeManager != null) {
                            releaseWake();

                        }
                    speechEnabled=false;
                    }
                break;
        }
    }

    /**
     * Callers check wakeManager for null first, because stopWake sends on it directly.
     */
    protected void releaseWake() {
        stopWake();
        wakeManager.unregisterListener(wakeListener);
        wakeManager = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initServices();
    }

    /**
     * Unsubscribing first stops KeyValue events from reaching the service during teardown. Then
     * the recognizer, wake engine, TTS, screen monitor and timer are released.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (asrManager != null) {
            releaseAsr();
        }
        if (wakeManager != null) {
            releaseWake();
        }
        if (ttsPlayer != null) {
            ttsPlayer.release();
        }
        // screenMonitor is always created in initServices, so it is non-null here.
        screenMonitor.unregister();
        timer.cancel();
        super.onDestroy();
    }
}
