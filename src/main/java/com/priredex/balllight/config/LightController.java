/*
 * Maps recognized speech to lighting actions on the selected home and group, and broadcasts each
 * action as a scrambled BLE advertisement. handleVoiceCommand converts the text to toneless pinyin
 * and tests keyword substrings in a fixed order, and the first match wins. Most handlers edit the
 * static currentGroup, save it through ConfigDao and build a hex frame. The frame is scrambled
 * with the home's seed and feedback and passed to BleLightManager. Scene playback sends one scene
 * group per second from a Handler; sendFrame and sendEncoded stop it, while their Raw variants
 * leave it running. Every send method dereferences currentHome, so a home must be set before any
 * frame is built.
 */
package com.priredex.balllight.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.priredex.balllight.voice.tts.DeviceManager;
import com.priredex.balllight.data.dao.ConfigDao;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.model.SceneGroup;
import com.priredex.balllight.screen.GroupListener;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.Prefs;
import com.priredex.balllight.util.ToastUtil;
import com.priredex.light.Helper.ProtocolUtils;
import com.priredex.light.Helper.Scrambler;
import com.priredex.light.ble.BleLightManager;
import com.priredex.light.ble.LightFacade;

import java.util.List;

/**
 * Turns voice commands into light control broadcasts and plays scene sequences.
 */
public class LightController {

    /**
     * Currently selected home.
     */
    public static Family currentHome = null;

    /**
     * Currently selected group.
     */
    public static LightGroup currentGroup = null;

    /**
     * Receives an update after each state change, so the stored groups follow what was last sent.
     */
    protected ConfigDao dataStore;
    /**
     * Used only by the keyword branches that send codes "01" to "05" to the fixed address in
     * handleVoiceCommand.
     */
    private LightFacade deviceSender;
    private final BleLightManager bleLightManager;
    private final DeviceManager speaker;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so that
     * thread must have one; the scene ticks run on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                // 33 is the only code this class schedules or cancels; it means "send the next
                // scene group".
                case 33:

                    playNextScene();

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set true by startScenes and false when playback runs out or a cancelling send goes out.
     */
    private boolean running;

    /**
     * Scene groups being played.
     */
    private List<SceneGroup> scenes;

    // "01": scene data is sent as an 0x80 frame, "00": a group command is sent per scene group.
    private String mode;

    /**
     * Notified only by selectGroupByVoice when a spoken group name matches; stays null until
     * setListener is called.
     */
    private GroupListener groupListener;

    /**
     * Returns the singleton instance (Holder pattern).
     */
    public static LightController getInstance(Context context) {

        // Every call overwrites this field, but the constructor reads it only once, when
        // InstanceHolder is first initialized; later contexts do not reach the instance.
        appContext = context;

        // The JVM initializes InstanceHolder once, on this first access, and does it
        // thread-safely, so the constructor runs at most once.
        return InstanceHolder.instance;
    }

    // Context handed to the singleton on first construction.
    private static Context appContext = null;

    /**
     * Opens the database and restores the saved home.
     */
    private LightController(Context context) {

        dataStore = new ConfigDao(context);

        // Falls back to the literal "12345678" when no family id has been saved.
        String familyId = Prefs.getString("FAMILY_ID", "12345678");

        FamilyDao dao = new FamilyDao(context);
        Family family = dao.findByFamilyId(familyId);

        // If no stored family matches, currentHome keeps its previous value, which is null on a
        // fresh start, and handleVoiceCommand then reports that there is no home.
        if (family != null) {
            currentHome = family;
        }

        deviceSender = LightFacade.getInstance(context);
        bleLightManager = BleLightManager.getInstance(context);
        this.speaker = DeviceManager.getInstance(context);
    }

    /**
     * Value as hex, left-padded with "0" to an even number of digits.
     */
    public String toHex(int value) {

        // Integer.toHexString gives lowercase digits without padding; a negative value gives eight
        // digits in two's complement.
        String hex = Integer.toHexString(value);

        // Examples: 5 gives "5", then "05"; 255 gives "ff"; 256 gives "100", then "0100". Values
        // above 255 therefore make the field wider than one byte.
        if (hex.length() % 2 != 0) hex = "0" + hex;

        return hex;
    }

    /**
     * Singleton holder; the class is initialized on first access to the instance.
     */
    static class InstanceHolder {
        private static LightController instance = new LightController(appContext);
    }

    /**
     * Concatenates the three color channels as hex.
     */
    private String toColorHex(int r, int g, int b) {

        // The channels are concatenated in red, green, blue order; the width of each part is
        // whatever ProtocolUtils.toHexPadded returns.
        return ProtocolUtils.toHexPadded(r)
                + ProtocolUtils.toHexPadded(g)
                + ProtocolUtils.toHexPadded(b);
    }

    /**
     * Sets the color of the current group (colorType 1-10, anything else is white)
     * and sends it.
     */
    private void applyColor(String voice, int colorType) {

        // Each group handler starts with this guard: with no selected group it speaks and toasts a
        // prompt, then returns without sending.
        LightGroup sel = LightController.currentGroup;
        if (sel == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        // Stays white for any colorType outside 1 to 10, because the default branch leaves it
        // unchanged.
        String rgb = toColorHex(255, 255, 255); // Default white

        // Mode 1 is the color mode; adjustBrightness and setBrightnessLevel read this mode to
        // choose between ld1 and ld2.
        sel.setMode(1); // Color (RGB) adjustment

        switch (colorType) {

            case 1:
                rgb = toColorHex(255, 0, 0);
                break;

            case 2:
                rgb = toColorHex(255, 127, 0);
                break;

            case 3:
                rgb = toColorHex(255, 255, 0);
                break;

            case 4:
                rgb = toColorHex(0, 255, 0);
                break;

            case 5:
                rgb = toColorHex(0, 255, 255);
                break;

            case 6:
                rgb = toColorHex(0, 0, 255);
                break;

            case 7:
                rgb = toColorHex(255, 0, 255);
                break;

            case 8:
                rgb = toColorHex(255, 255, 255);
                break;

            case 9:
                rgb = toColorHex(232, 147, 213);
                break;

            case 10:
                rgb = toColorHex(216, 75, 184);
                break;
            default:
                break;
        }

        sel.rgb = rgb;

        speak("好的！");

        Logger.log("change color type=" + colorType);

        // Flag "00" goes into the head; the brightness byte comes from the group's ld1.
        sendColorCommand(sel, "00");

        LightController.currentGroup = sel;

        dataStore.update(sel);
    }

    /**
     * Raises or lowers the brightness of the current mode by 15, within 0..245.
     */
    private void adjustBrightness(String voice, int brightness) {

        LightGroup sel = LightController.currentGroup;
        if (sel == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        // Any mode other than 1 is treated as white here, so ld2 is adjusted and sendWhiteCommand
        // is used.
        int mode = sel.getMode();
        int bright;

        if (mode == 1) {
            bright = sel.getLd1();
        } else {
            bright = sel.getLd2();
        }

        // voice is the pinyin text here. Example: ld1 = 240 becomes 255 and is clamped to 245.
        if (voice.contains("liang du zeng jia") || voice.contains("liang du zeng da") || voice.contains("liang yi dian")) {
            bright += 15;
            if (bright > 245) bright = 245;

            if (mode == 1) sel.setLd1(bright);
            else sel.setLd2(bright);
            dataStore.update(sel);
            if (mode == 1) sendColorCommand(sel, "80");
            else sendWhiteCommand(sel, "80");
            speak("好的！");

        } else if (voice.contains("liang du jian xiao") || voice.contains("liang du jian shao") || voice.contains("an yi dian")) {

            bright -= 15;
            // Example: 10 - 15 = -5, which is clamped to 0.
            if (bright <= 0) bright = 0;

            if (mode == 1) sel.setLd1(bright);
            else sel.setLd2(bright);
            dataStore.update(sel);
            if (mode == 1) sendColorCommand(sel, "80");
            else sendWhiteCommand(sel, "80");
            speak("好的！");
        }

        // If neither phrase set matched, nothing is saved or sent; only the log line runs.
        LightController.currentGroup = sel;

        Logger.log("AppManager.selectGroup=" + LightController.currentGroup.toString());
    }

    /**
     * Selects the group of the current home whose first two characters, as pinyin,
     * occur in the voice text.
     */
    private void selectGroupByVoice(String voice) {

        try {

            if (currentHome != null) {
                String homeId = currentHome.getFamilyId();

                List<LightGroup> groups = dataStore.findByFamilyId(homeId);

                for (LightGroup group : groups) {

                    String groupName = group.getName();

                    // Names shorter than two characters cannot produce a two-character prefix, so
                    // they are skipped.
                    if (groupName.length() < 2) continue;

                    String namePrefix = groupName.substring(0,2);

                    // Yields toneless syllables joined by single spaces, the same form
                    // handleVoiceCommand produces, so a plain substring test can compare them.
                    namePrefix= PinyinHelper.convertToPinyinString(namePrefix, " ", PinyinFormat.WITHOUT_TONE);

                    // Groups are tested in the order the DAO returns them, and the break keeps the
                    // first match only. The test is a substring test, so a prefix can also match
                    // inside a longer word.
                    if (voice.contains(namePrefix)) {

                        currentGroup = group;

                        currentGroup.setChecked(true);

                        if (null != groupListener)
                            groupListener.onGroupChanged(group);

                        // The confirmation is spoken only for a pure selection phrase, so other
                        // commands in the same sentence give their own reply.
                        if (voice.contains("xuan ze") || voice.contains("xuan zhong")) {

                            speak("好的！");
                        }
                        break;
                    }
                }
            }
        } catch (PinyinException e) {
            // If conversion fails, the selection is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Answers an effect command (flashing, fading, colorful) for the current group.
     */
    private void answerEffect(int type) {

        LightGroup group = LightController.currentGroup;
        if (group == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        speak("好的！");

        group.getGroupId();
    }

    /**
     * Speaks the text.
     */
    private void speak(String text) {

        // Passes null as the second argument of DeviceManager.speak.
        speaker.speak(text, null);
    }

    /**
     * Sets the brightness of the current mode to its minimum (0) or, for 2, its maximum (245).
     */
    private void setBrightnessLevel(int level) {

        LightGroup sel = LightController.currentGroup;
        if (sel == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        int mode = sel.getMode();

        // Level 2 gives the maximum of 245; any other level gives 0.
        int bright = level == 2 ? 245 : 0;

        // For a mode other than 1 or 2, nothing is sent or spoken, but the new value is not stored
        // either; the group is still written back below.
        if (mode == 1) {
            sel.setLd1(bright);
            sendColorCommand(sel, "80");
            speak("好的！");
        } else if (mode == 2) {
            sel.setLd2(bright);
            sendWhiteCommand(sel, "80");
            speak("好的！");
        }
        dataStore.update(sel);

        LightController.currentGroup = sel;

        Logger.log("AppManager.selectGroup=" + LightController.currentGroup.toString());
    }

    /**
     * Raises or lowers the color brightness by 10 and switches to color mode.
     */
    private void changeColorBrightness(String voice) {

        // Unlike the other guards, this one only shows a toast and speaks nothing.
        LightGroup sel = LightController.currentGroup;
        if (sel == null) {
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        int bright = sel.getLd1();

        // The list includes near-miss spellings and full-width characters ("ｄ", "１") so that those
        // conversion results still match.
        if (voice.contains("zeng jia") || voice.contains("zeng da") || voice.contains("zhen da") || voice.contains("zheng ga")
                || voice.contains("zheng jia") || voice.contains("zheng da") || voice.contains("zhen jia")
                || voice.contains("liang yi ｄ") || voice.contains("liang yi di") || voice.contains("liang yi dian")) {

            // Example: 240 + 10 = 250, which is clamped to 245.
            bright += 10;
            if (bright > 245) bright = 245;
            speak("好的！");

        } else if (voice.contains("jian xiao") || voice.contains("jian shao") || voice.contains("xian fei") || voice.contains("jian fei")
                || voice.contains("xian xi") || voice.contains("jian xi") ||
                voice.contains("an yi ｄ") || voice.contains("an yi di") || voice.contains("yan yi di") || voice.contains("yan １ dian")
                || voice.contains("ying yi dian") || voice.contains("an yi dian")) {

            bright -= 10;
            if (bright < 0) bright = 0;
            speak("好的！");

        } else {

            // An unmatched phrase still falls through: brightness is unchanged, but mode 1 is
            // forced and the frame is sent again.
            speak("对不起，没有对应的指令！");

        }

        sel.setLd1(bright);
        sel.setMode(1);
        // This path sends flag "80"; applyColor sends "00".
        sendColorCommand(sel, "80");
        dataStore.update(sel);

        LightController.currentGroup = sel;
    }

    /**
     * Raises or lowers the white-light brightness by 10 and switches to white mode.
     */
    private void changeWhiteBrightness(String voice) {

        LightGroup sel = LightController.currentGroup;
        if (sel == null) {
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        // Only ld2 changes here; ld1 and the color are left as they were.
        int bright = sel.getLd2();

        if (voice.contains("zeng jia") || voice.contains("zeng da") || voice.contains("zhen da") || voice.contains("zheng ga")
                || voice.contains("zheng jia") || voice.contains("zheng da") || voice.contains("zhen jia")
                || voice.contains("liang yi ｄ") || voice.contains("liang yi di") || voice.contains("liang yi dian")) {

            bright += 10;
            if (bright > 245) bright = 245;
            speak("好的！");

        } else if (voice.contains("jian xiao") || voice.contains("jian shao") || voice.contains("xian fei") || voice.contains("jian fei")
                || voice.contains("xian xi") || voice.contains("jian xi") ||
                voice.contains("an yi ｄ") || voice.contains("an yi di") || voice.contains("yan yi di") || voice.contains("yan １ dian")
                || voice.contains("ying yi dian") || voice.contains("an yi dian")) {

            bright -= 10;
            // Example: 4 - 10 = -6, which is clamped to 0.
            if (bright < 0) bright = 0;
            speak("好的！");

        } else {

            speak("对不起，没有对应的指令！");

        }

        sel.setLd2(bright);
        sel.setMode(2);
        sendWhiteCommand(sel, "00");
        dataStore.update(sel);

        LightController.currentGroup = sel;
    }

    /**
     * Makes the white light warmer or cooler by 32, within 0..255.
     */
    private void changeWarmth(String voice) {

        LightGroup sel = LightController.currentGroup;
        if (sel == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        // sw ranges from 0 to 255; sendWhiteCommand turns it into the channel pair 255 - sw and
        // sw.
        int sw = sel.getSw();

        if (voice.contains("zeng jia") || voice.contains("zeng da") || voice.contains("zhen da") || voice.contains("zheng ga")
                || voice.contains("zheng jia") || voice.contains("zheng da") || voice.contains("zhen jia")
                || voice.contains("huang yi dian") || voice.contains("huang yi di") || voice.contains("huang yi ｄ")) {

            // Example: 240 + 32 = 272, which is clamped to 255.
            sw += 32;
            if (sw > 255) sw = 255;
            speak("好的！");

        } else if (voice.contains("jian xiao") || voice.contains("jian shao") || voice.contains("xian fei") || voice.contains("jian fei")
                || voice.contains("xian xi") || voice.contains("jian xi") ||
                voice.contains("bai yi ｄ") || voice.contains("bai yi di") || voice.contains("bai yi die")) {

            // Example: 20 - 32 = -12, which is clamped to 0.
            sw -= 32;
            if (sw < 0) sw = 0;
            speak("好的！");

        } else {

            speak("对不起，没有对应的指令！");

        }


        sel.setSw(sw);
        sel.setMode(2);
        sendWhiteCommand(sel, "00");
        dataStore.update(sel);

        LightController.currentGroup = sel;
    }

    /**
     * Turns the current group off.
     */
    private void setPowerOff(String voice) {

        LightGroup sel = LightController.currentGroup;
        if (sel == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        // The state "000000" is the off value; setPowerOn sends "000100" in the same group frame.
        sendGroupCommand(sel.getGroupId(), "000000");
    }

    /**
     * Turns the current group on.
     */
    private void setPowerOn(String voice) {

        LightGroup sel = LightController.currentGroup;
        if (sel == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }

        sendGroupCommand(sel.getGroupId(), "000100");
    }

    /**
     * Index of the next scene group to send; startScenes resets it to 0 and playNextScene advances
     * it after each send.
     */
    private int sceneIndex;

    /**
     * Sends the next scene group and schedules the one after it one second later.
     */
    public void playNextScene() {

        // A null or empty list ends playback on the first tick without sending anything.
        if (scenes == null || scenes.size() < 1) {
            running = false;
            cancelScene(33);
        } else if (sceneIndex >= scenes.size()) {
            running = false;
            cancelScene(33);
        } else {

            SceneGroup sceneGroup = scenes.get(sceneIndex);

            Logger.log("secnePower secneGroup" + "=" + sceneGroup.toString());

            // The order is send, schedule, then increment. A three-item list sends at 0 s, 1 s and
            // 2 s; the tick at 3 s finds index 3 and stops.
            sendSceneAction(sceneGroup, mode);
            scheduleScene(33, 1000);
            sceneIndex++;
        }
    }

    /**
     * Sends one scene group: its stored state for "01", the group off command for "00".
     */
    public void sendSceneAction(SceneGroup sceneGroup, String mode) {
        // A mode other than "01" or "00" sends nothing, but playNextScene still schedules the
        // following tick.
        if (mode.equals("01")) {
            // Replays the string stored by sendColorCommand, sendWhiteCommand or sendStateCommand,
            // which begins with the family id and the group id.
            sendSceneData(sceneGroup.getScenedata());
        } else if (mode.equals("00")) {
            // Uses the Raw sender so the playback that called this is not cancelled; "000000" is
            // the same off state that setPowerOff sends.
            sendFrameRaw("02", currentHome.getFamilyId(), sceneGroup.getGroupId(), "00000000", "000000",
                    currentHome.getSeed(), currentHome.getFeedback());
        }
    }

    /**
     * Removes pending scene tasks with the given message code.
     */
    public void cancelScene(int messageCode) {
        if (handler.hasMessages(messageCode)) {

            Logger.log("取消場景任務");

            handler.removeMessages(messageCode);
        }
    }

    /**
     * Schedules a scene task after the given delay in milliseconds.
     */
    public void scheduleScene(int messageCode, int delayMillis) {
        // Removing any pending tick first keeps at most one queued, so a restart resets the timer
        // instead of starting a second chain.
        if (handler.hasMessages(messageCode)) {
            handler.removeMessages(messageCode);
        }
        handler.sendEmptyMessageDelayed(messageCode, delayMillis);
    }

    /**
     * Listener told when a group is selected by voice.
     */
    public void setListener(GroupListener listener) {
        this.groupListener = listener;
    }

    /**
     * Voice command entry: converts the text to pinyin and dispatches on it.
     */
    public void handleVoiceCommand(String voice) {
        try {
            // The whole utterance is converted with space separators and no tones; every branch
            // below except the length test matches on this string.
            String pinyin = PinyinHelper.convertToPinyinString(voice, " ", PinyinFormat.WITHOUT_TONE);
            Log.e("APP:pinyinString=", pinyin);
            // Both a home and a group must exist before any command runs, including the whole-home
            // on and off commands.
            if (currentHome == null) {
                speak("当前没有家庭，请添加家庭后再操作！");
            } else if (currentGroup == null) {
                speak("当前没有组，请添加组后再操作！");
            } else if (pinyin.contains("quan kai") || pinyin.contains("kai quan bu") || pinyin.contains("kai suo you")
                    || pinyin.contains("da kai quan bu") || pinyin.contains("da kai suo you")) {
                speak("好的！");
                // "00" goes into the group id field of the frame, with the same on state that
                // setPowerOn uses.
                sendHomeCommand("00", "000100");
            } else if (pinyin.contains("quan guan") || pinyin.contains("guan quan bu") || pinyin.contains("guan suo you")
                    || pinyin.contains("guan bi suo you") || pinyin.contains("guan bi quan bu")
                    || pinyin.contains("guan diao quan bu") || pinyin.contains("guan diao suo you")) {
                speak("好的！");
                sendHomeCommand("00", "000000");
            } else {
                // Selection runs before dispatch, so a sentence that names a group and an action
                // applies the action to the newly selected group.
                selectGroupByVoice(pinyin);

                // The order matters. "qi cai jian bian" contains both "jian bian" and "qi cai", so
                // it must be tested before either one.
                if (pinyin.contains("kuai su shan shuo") || pinyin.contains("kuai su shan sou")
                        || pinyin.contains("kuai su shan suo") || pinyin.contains("kuai su shan shu")) {
                    answerEffect(1);
                } else if (pinyin.contains("man su shan shuo") || pinyin.contains("man su shan suo")) {
                    answerEffect(2);
                } else if (pinyin.contains("qi cai jian bian") || pinyin.contains("qie cai jian bian")
                        || pinyin.contains("se cai qian bian")) {
                    answerEffect(4);
                } else if (pinyin.contains("jian bian")) {
                    answerEffect(3);
                } else if (pinyin.contains("qi cai") || pinyin.contains("chi cai") || pinyin.contains("qie cai")
                        || pinyin.contains("zhi cai") || pinyin.contains("se cai")) {
                    answerEffect(5);
                } else if (pinyin.contains("xuan ze") || pinyin.contains("xuan zhong")) {
                    // Group selection was already handled by selectGroupByVoice.
                } else if (pinyin.equals("kai deng") || pinyin.equals("da kai deng")) {
                    speak("好的！");
                    setPowerOn(voice);
                } else if (pinyin.equals("guan deng") || pinyin.equals("guan diao deng")
                        || pinyin.equals("guan bi deng")) {
                    speak("好的！");
                    setPowerOff(voice);
                } else if (pinyin.contains("kai") && !pinyin.contains("feng shan")) {
                    speak("好的！");
                    setPowerOn(voice);
                } else if (pinyin.contains("zhong xin") || pinyin.contains("zong xin")
                        || pinyin.contains("zhong sheng")) {
                    speak("好的！");
                    setNeutralWhite();
                } else if (pinyin.contains("guan") && voice.length() > 2 && !pinyin.contains("feng shan")) {
                    speak("好的！");
                    // currentGroup is known to be non-null here because of the check at the top of
                    // the method.
                    sendGroupCommand(currentGroup.getGroupId(), "000000");
                } else if (pinyin.contains("se liang du") || pinyin.contains("shi liang dao")
                        || pinyin.contains("shi liang dou")) {
                    changeColorBrightness(pinyin);
                } else if (pinyin.contains("se wen liang du")) {
                    changeWhiteBrightness(pinyin);
                } else if (pinyin.contains("zui an") || pinyin.contains("zui yan")) {
                    setBrightnessLevel(1);
                } else if (pinyin.contains("zui liang")) {
                    setBrightnessLevel(2);
                } else if (pinyin.contains("zui bai")) {
                    setWhiteLevel(2);
                } else if (pinyin.contains("zui huang") || pinyin.contains("zui wang")) {
                    setColorTemp(2);
                } else if (isBrightnessCommand(pinyin)) {
                    adjustBrightness(pinyin, 0);
                } else if (pinyin.contains("bai yi dian") || pinyin.contains("bai yi die")
                        || pinyin.contains("bai yi ｄ") || pinyin.contains("bai yi di")) {
                    changeWarmth(pinyin);
                } else if (pinyin.contains("huang yi dian") || pinyin.contains("huang yi di")
                        || pinyin.contains("huang yi ｄ")) {
                    changeWarmth(pinyin);
                } else if (pinyin.contains("se wen")) {
                    changeWarmth(pinyin);
                } else if (pinyin.contains("fen hong se")) {
                    applyColor(voice, 10);
                } else if (pinyin.contains("hong se")) {
                    applyColor(voice, 1);
                } else if (pinyin.contains("cheng se")) {
                    applyColor(voice, 2);
                } else if (pinyin.contains("huang se") || pinyin.contains("wang se")) {
                    applyColor(voice, 3);
                } else if (pinyin.contains("lv se")) {
                    applyColor(voice, 4);
                } else if (pinyin.contains("qing se") || pinyin.contains("qing xi")) {
                    applyColor(voice, 5);
                } else if (pinyin.contains("lan se")) {
                    applyColor(voice, 6);
                } else if (pinyin.contains("zi se") || pinyin.contains("zi shi") || pinyin.contains("zhi se")) {
                    applyColor(voice, 7);
                } else if (pinyin.contains("bai se")) {
                    applyColor(voice, 8);
                } else if (pinyin.contains("fen se")) {
                    applyColor(voice, 9);
                } else if (pinyin.contains("feng shan kai guan") || pinyin.contains("feng shan kai jian")) {
                    speak("好的！");
                    // The address and codes "01" to "05" go through LightFacade.sendCommand rather
                    // than the scrambled BLE frame path.
                    deviceSender.sendCommand("4A61FE39", "01");
                } else if (pinyin.contains("feng su") || pinyin.contains("feng shu")) {
                    speak("好的！");
                    deviceSender.sendCommand("4A61FE39", "02");
                } else if (pinyin.contains("bai ye chuang") || pinyin.contains("bai ye chang")
                        || pinyin.contains("ba yue cang") || pinyin.contains("bai ye cang")
                        || pinyin.contains("bai ye qiang") || pinyin.contains("shang xia yao bai")
                        || pinyin.contains("xiang xia yao bai") || pinyin.contains("shang xia yao tou")
                        || pinyin.contains("xiang xia yao tou") || pinyin.contains("shang xia you tao")
                        || pinyin.contains("shang xia you bai") || pinyin.contains("shang xia yao tao")
                        || pinyin.contains("shang xia yao tiao") || pinyin.contains("shang xia you tou")) {
                    speak("好的！");
                    deviceSender.sendCommand("4A61FE39", "05");
                } else if (pinyin.contains("zuo you yao bai") || pinyin.contains("zuo you yao tou")
                        || pinyin.contains("zuo you you tou") || pinyin.contains("zuo you you bai")
                        || pinyin.contains("zuo you you tao") || pinyin.contains("zuo you yao tiao")
                        || pinyin.contains("zuo yao you bai") || pinyin.contains("yao tou")
                        || pinyin.contains("yao tao") || pinyin.contains("you tou")
                        || pinyin.contains("you tao") || pinyin.contains("you tou")
                        || pinyin.contains("yao bai")) {
                    speak("好的！");
                    deviceSender.sendCommand("4A61FE39", "03");
                } else if (pinyin.contains("ding shi") || pinyin.contains("bing shi") || pinyin.contains("dian shi")) {
                    speak("好的！");
                    deviceSender.sendCommand("4A61FE39", "04");
                } else {
                    speak("对不起，没有对应的指令！");
                }
            }
        } catch (PinyinException e) {
            // A conversion failure is only printed; nothing is spoken or sent.
            e.printStackTrace();
        }
    }

    /**
     * Sends the family id to a group's lamps as an 0x05 frame with fixed scrambling values 73 / 4777.
     */
    public void sendStatus(LightGroup group) {
        // With seed 18 and feedback 300, for example, keyHex = "12" + "012c".
        int seed = currentHome.getSeed();
        int feedback = currentHome.getFeedback();
        String keyHex = toHex(seed) + toHex(feedback);
        // The family field is the literal "12345678", and the frame is scrambled with the fixed
        // values 73 and 4777; the home's real family id and key travel in the payload.
        sendFrame("05", "12345678", group.getGroupId(), currentHome.getFamilyId(), keyHex, 73, 4777);
    }

    /**
     * Makes the group's color state its scene data, saves it and sends an 0x03 color frame.
     */
    public void sendColorCommand(LightGroup group, String flag) {

        // Example: flag "80" gives the head "018000".
        String head = "01" + flag + "00";

        String rgb = group.getRgb();

        // Stored brightness runs from 0 to 245, and the offset of 10 keeps the sent byte between
        // 10 and 255: 245 gives "ff" and 0 gives "0a".
        String brightHex = toHex(group.getLd1() + 10);

        // The scene layout is family id, group id, rgb, "01", the brightness byte twice, then
        // "00"; sendSceneData later replays it as an 0x80 frame.
        group.setScenedata(currentHome.getFamilyId() + group.getGroupId() + rgb + "01" + brightHex + brightHex + "00");

        dataStore.update(group);

        // The plain text is "03" + family id + group id + rgb + brightness + head, and it is
        // scrambled before sending.
        sendFrame("03", currentHome.getFamilyId(), group.getGroupId(), rgb + brightHex, head,
                currentHome.getSeed(), currentHome.getFeedback());
    }

    /**
     * The caller supplies the rgb/mode part and the effect parameters. The method stores them as
     * the group's scene data and sends them as an 0x80 frame, which stops any scene playback.
     */
    public void sendStateCommand(LightGroup group, String rgbAndMode, String effectParams) {

        String sceneData = currentHome.getFamilyId() + group.getGroupId() + rgbAndMode + effectParams;
        group.setScenedata(sceneData);
        dataStore.update(group);

        sendEncoded("80", sceneData, currentHome.getSeed(), currentHome.getFeedback());

    }

    /**
     * Home-wide control.
     * Frame structure: "02" + family id + group id + "00000000" + state, scrambled with seed and feedback.
     */
    public void sendHomeCommand(String groupId, String state) {
        sendFrame("02", currentHome.getFamilyId(), groupId, "00000000", state,
                currentHome.getSeed(), currentHome.getFeedback());
    }

    /**
     * Group control; same frame as {@link #sendHomeCommand(String, String)}.
     */
    public void sendGroupCommand(String groupId, String state) {
        sendFrame("02", currentHome.getFamilyId(), groupId, "00000000", state,
                currentHome.getSeed(), currentHome.getFeedback());
    }

    /**
     * Stops scene playback, scrambles head + body and broadcasts it.
     */
    public void sendEncoded(String head, String body, int seed, int feedback) {

        // Stopping playback first keeps the next scene tick, due within a second, from overwriting
        // this manual command.
        running = false;

        cancelScene(33);

        StringBuilder text = new StringBuilder();
        text.append(head).append(body);
        // The head and body are scrambled together with the same seed and feedback that the
        // receiving lamps of this home are given.
        String data = Scrambler.scramble(text.toString(), seed, feedback);

        bleLightManager.sendAdvertisement(data, 20, 0L);
    }

    /**
     * Stops scene playback, scrambles the concatenated parts and broadcasts them.
     */
    public void sendFrame(String head, String familyId, String groupId, String payload, String tail, int seed, int feedback) {

        running = false;

        cancelScene(33);

        StringBuilder text = new StringBuilder();

        text.append(head).append(familyId).append(groupId).append(payload).append(tail);

        String data = Scrambler.scramble(text.toString(), seed, feedback);

        bleLightManager.sendAdvertisement(data, 20, 0L);

    }

    /**
     * Makes the white light whiter: for 2 fully, otherwise by 10.
     */
    public void setWhiteLevel(int level) {
        LightGroup grp = currentGroup;
        if (grp == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }
        // Level 2 gives sw = 0. Otherwise sw drops by 10, but any result above 127 becomes 117 (sw
        // 200 gives 190, then 117; sw 100 gives 90), and a negative result stays 0 (sw 5 gives -5,
        // then 0).
        int sw = 0;
        if (level != 2) {
            int lowered = grp.getSw() - 10;
            if (lowered > 127) lowered = 117;
            if (lowered >= 0) sw = lowered;
        }
        speak("好的！");
        grp.setSw(sw);
        grp.setMode(2);
        sendWhiteCommand(grp, "00");
        dataStore.update(grp);
        currentGroup = grp;
    }

    /** Sends an 0x06 frame with the family id and the group's id. */
    public void sendQuery(LightGroup group) {
        // The body is family id + group id + fourteen zero digits, sent through the cancelling
        // sender.
        sendEncoded("06", currentHome.getFamilyId() + group.getGroupId() + "00000000000000", currentHome.getSeed(), currentHome.getFeedback());
    }

    /**
     * Makes the group's white-light state its scene data, saves it and sends an 0x03 frame.
     */
    public void sendWhiteCommand(LightGroup group, String flag) {
        // Example: flag "00" gives the head "000000"; the first byte "00" here replaces the "01"
        // used in color frames.
        String head = "00" + flag + "00";
        int sw = group.getSw();
        int bright = group.getLd2() + 10;
        // With sw = 127, the channel bytes are "80", "7f" and "00"; the brightness is ld2 + 10 and
        // is written twice, as in the color layout.
        group.setScenedata(currentHome.getFamilyId() + group.getGroupId() + toHex(255 - sw) + toHex(sw) + toHex(0) + "00" + toHex(bright) + toHex(bright) + "00");
        dataStore.update(group);
        // The frame payload comes from buildStateHex: the same three channel bytes plus one
        // brightness byte, without the "00" separator.
        sendFrame("03", currentHome.getFamilyId(), group.getGroupId(), buildStateHex(group), head, currentHome.getSeed(), currentHome.getFeedback());
    }

    /**
     * Like {@link #sendFrame}, but keeps scene playback running.
     */
    public void sendFrameRaw(String head, String familyId, String groupId, String payload, String tail, int seed, int feedback) {

        StringBuilder sb = new StringBuilder();
        sb.append(head).append(familyId).append(groupId).append(payload).append(tail);
        String data = Scrambler.scramble(sb.toString(), seed, feedback);
        bleLightManager.sendAdvertisement(data, 20, 0L);
    }

    /**
     * Like {@link #sendEncoded}, but keeps scene playback running.
     */
    public void sendEncodedRaw(String head, String body, int seed, int feedback) {

        // Does not touch running or the pending tick, so playNextScene can call it through
        // sendSceneData.
        StringBuilder sb = new StringBuilder();
        sb.append(head).append(body);
        String data = Scrambler.scramble(sb.toString(), seed, feedback);
        bleLightManager.sendAdvertisement(data, 20, 0L);
    }

    /**
     * Whether the pinyin text asks to raise or lower the brightness.
     */
    public boolean isBrightnessCommand(String voice) {
        // The same phrases are tested inside adjustBrightness, so every text accepted here changes
        // the brightness there.
        return voice.contains("liang du zeng da")
                || voice.contains("liang du zeng jia")
                || voice.contains("liang yi dian")
                || voice.contains("liang du jian xiao")
                || voice.contains("liang du jian shao")
                || voice.contains("an yi dian");
    }

    /**
     * Returns four hex fields: 255 - sw, sw, "00", and ld2 + 10. Example: sw = 0 and ld2 = 245
     * give "ff" + "00" + "00" + "ff".
     */
    public String buildStateHex(LightGroup group) {

        int sw = group.getSw();

        int bright = group.getLd2() + 10;

        return toHex(255 - sw) + toHex(sw) + toHex(0) + toHex(bright);
    }

    /**
     * Makes the white light warmer: for 2 fully, otherwise by 10.
     */
    public void setColorTemp(int level) {
        LightGroup grp = currentGroup;
        if (grp == null) {
            speak("请先选择要操作的组");
            ToastUtil.show("请先选择要操作的组", true);
            return;
        }
        // Level 2 gives sw = 255. Otherwise sw rises by 10, and any result below 127 becomes 137
        // (sw 50 gives 60, then 137); a result above 255 stays 255 (sw 250 gives 260, then 255).
        int sw = 255;
        if (level != 2) {
            int raised = grp.getSw() + 10;
            if (raised < 127) raised = 137;
            if (raised <= 255) sw = raised;
        }
        speak("好的！");
        grp.setSw(sw);
        grp.setMode(2);
        sendWhiteCommand(grp, "00");
        dataStore.update(grp);
        currentGroup = grp;
    }

    /**
     * Sends scene data as an 0x80 frame.
     */
    public void sendSceneData(String sceneData) {
        // Uses the Raw sender because playNextScene reaches here through sendSceneAction, and a
        // cancelling send would stop its own playback.
        sendEncodedRaw("80", sceneData, currentHome.getSeed(), currentHome.getFeedback());
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to it are seen by
     * playback. The index is reset, and a zero-delay tick replaces any pending one, so the first
     * scene goes out on the next Handler turn.
     */
    public void startScenes(List<SceneGroup> scenes, String mode) {
        running = true;
        this.scenes = scenes;
        this.mode = mode;
        sceneIndex = 0;
        scheduleScene(33, 0);
    }

    /**
     * 127 is near the middle of 0 to 255, giving channel bytes of 128 and 127. With no group
     * selected, it returns silently, without the spoken prompt the other handlers give.
     */
    protected void setNeutralWhite() {
        LightGroup grp = currentGroup;
        if (grp == null) return;
        grp.setSw(127);
        grp.setMode(2);
        sendWhiteCommand(grp, "00");
        dataStore.update(grp);
        currentGroup = grp;
    }
}
