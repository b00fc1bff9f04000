/*
 * Tests the speech path from BDService to lamp frames and spoken answers. The mic button or the
 * settings switch brings up a wake-word engine and a recognition engine, a wake event triggers a
 * spoken greeting and recognition, and a recognised sentence becomes a lamp frame or an answer.
 * Events are injected by calling the EventListeners held in each manager's listeners field, read
 * by reflection through get, and spoken text comes from the shadow of DeviceManager's
 * TextToSpeech. Engines become null when speech is turned off, the network drops or the screen
 * goes off, and return when that condition ends.
 */
package com.priredex.balllight;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v7.widget.RecyclerView;

import com.baidu.speech.EventListener;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.services.BDService;
import com.priredex.balllight.ui.activity.OnePxActivity;
import com.priredex.balllight.util.Prefs;
import com.priredex.balllight.voice.tts.DeviceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceTest extends AppTest {
    /**
     * Set by startWithService, which every test calls first.
     */
    private BDService service;

    /** Starts the app and the speech service that it starts once the permissions are granted. */
    private void startWithService() {
        start();
        // The first queued service start must be BDService, and its intent is used to build the
        // service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BDService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(BDService.class, started).create().get();
    }

    /** Hands the event to the listeners registered on the service's manager ("wakeManager" or "asrManager"). */
    private void event(String manager, String name, String json) throws Exception {
        // The list is copied so that a listener changing the registrations during onEvent does not
        // disturb the loop.
        List<EventListener> listeners = new ArrayList<>(this.<List<EventListener>>get(get(service, manager), "listeners"));
        assertFalse(manager + " has a listener", listeners.isEmpty());
        for (EventListener listener : listeners) listener.onEvent(name, json, null, 0, 0);
        idle();
    }

    private boolean started(String manager) throws Exception {
        Object engine = get(service, manager);
        // A null engine counts as not started, as it is after speech is turned off.
        return engine != null && this.<Boolean>get(engine, "started");
    }

    private String spoken() throws Exception {
        TextToSpeech tts = get(DeviceManager.getInstance(app), "tts");
        return shadowOf(tts).getLastSpokenText();
    }

    private void wake() throws Exception {
        // A wp.data event with errorCode 0 is taken as a detected wake word.
        event("wakeManager", "wp.data", "{\"errorCode\":0,\"word\":\"小度小度\"}");
    }

    /** Wakes the app and says the sentence. */
    private void say(String sentence) throws Exception {
        wake();
        assertEquals("您好！我在这里！", spoken());
        // The partial result carries the sentence, and the finish event with error 0 makes it be
        // acted on.
        event("asrManager", "asr.partial", "{\"results_recognition\":[\"" + sentence + "\"],\"error\":0}");
        event("asrManager", "asr.finish", "{\"error\":0}");
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // A null active network stands for no connection, and the broadcast makes the app check
        // again.
        NetworkInfo info = connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null;
        shadowOf(manager).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void speechOnStartsWakeUpInTheChosenLanguageAndOffReleases() throws Exception {
        startWithService();
        // Before the mic is turned on there is no wake engine.
        assertNull(get(service, "wakeManager"));
        clickField("mBtnMike");
        assertTrue(Prefs.getBoolean("SPEECH_ENABLE", false));
        assertTrue(started("wakeManager"));
        assertTrue(get(service, "asrManager") != null);

        // the settings switch turns it off, the language dialog chooses Cantonese
        click(R.id.btn_setup);
        click(R.id.btn_switch);
        assertNull(get(service, "wakeManager"));
        assertNull(get(service, "asrManager"));
        click(R.id.rl_Langure_info);
        // Item 1 picks Cantonese, which shows up below as yue-Hans-CN in the recognition start
        // params.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        click(R.id.btn_switch);
        assertTrue(started("wakeManager"));

        wake();
        assertEquals("您好！我在这里！", spoken());
        assertTrue(started("asrManager"));
        String params = get(get(service, "asrManager"), "startParams");
        assertTrue(params, params.contains("\"language\":\"yue-Hans-CN\""));
    }

    @Test
    public void sentencesBecomeLampCommandsAndAnswers() throws Exception {
        startWithService();
        clickField("mBtnMike");

        say("打开卧室");
        assertEquals("好的！", spoken());
        assertEquals("卧室", LightController.currentGroup.getName());
        RecyclerView rooms = activity.findViewById(R.id.recyclerView_group);
        assertTrue(rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_list_main).isSelected());
        assertSent("02" + "12345678" + "01" + "00000000" + "000100");
        // after the command the wake word is listened for again
        assertFalse(started("asrManager"));
        // After the command there is exactly one wake listener, so restarting wake-up does not
        // pile up listeners.
        assertEquals(1, this.<List<?>>get(get(service, "wakeManager"), "listeners").size());

        say("全关");
        assertSent("02" + "12345678" + "00" + "00000000" + "000000");
        say("红色");
        assertSent("03" + "12345678" + "01" + "FF0000" + "85" + "010000");
        say("亮一点");
        // brightness 123 + 15 + 10 = 0x94
        assertSent("03" + "12345678" + "01" + "FF0000" + "94" + "018000");
        // 138 is stored, which is 123 + 15, while 0x94 = 148 is sent, so the extra 10 is added
        // only to the frame.
        assertEquals(138, LightController.currentGroup.getLd1());
        say("打开客厅");
        assertEquals("客厅", LightController.currentGroup.getName());
        assertSent("02" + "12345678" + "02" + "00000000" + "000100");

        say("风速");
        String fan = lastFrame();
        // One byte of the fan frame varies between runs and is matched by [0-9A-F]{2}; the rest is
        // fixed.
        assertTrue(fan, fan.matches("7264[0-9A-F]{2}004A61FE3902000000000000000000"));
        say("风扇开关");
        assertTrue(lastFrame().matches("7264[0-9A-F]{2}004A61FE3901000000000000000000"));

        say("今天天气");
        // A sentence with no matching command gets the no-command answer.
        assertEquals("对不起，没有对应的指令！", spoken());
    }

    @Test
    public void missingFamilyRoomOrSentenceIsSaid() throws Exception {
        startWithService();
        clickField("mBtnMike");

        // the speech engine fails the greeting: recognition starts all the same
        TextToSpeech tts = get(DeviceManager.getInstance(app), "tts");
        UtteranceProgressListener speech = shadowOf(tts).getUtteranceProgressListener();
        // Wraps the shadow's listener so that every utterance, even a finished one, reports
        // onError, which makes the greeting fail; recognition must still start.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override public void onStart(String id) {}
            @Override public void onDone(String id) { speech.onError(id); }
            @Override public void onError(String id) { speech.onError(id); }
        });
        wake();
        assertTrue(started("asrManager"));
        // The real listener is restored before the empty finish event so the reply is recorded
        // normally.
        tts.setOnUtteranceProgressListener(speech);
        // A finish with no partial result before it means nothing was heard.
        event("asrManager", "asr.finish", "{\"error\":0}");
        assertEquals("对不起，没有听清您的指令！", spoken());
        assertEquals(1, this.<List<?>>get(get(service, "wakeManager"), "listeners").size());

        // currentGroup stays null for the second case too, so with both cleared the no-family
        // answer wins over the no-group one.
        LightController.currentGroup = null;
        say("全开");
        assertEquals("当前没有组，请添加组后再操作！", spoken());
        LightController.currentHome = null;
        say("全开");
        assertEquals("当前没有家庭，请添加家庭后再操作！", spoken());
    }

    @Test
    public void networkAndScreenStartAndReleaseTheEngines() throws Exception {
        startWithService();
        clickField("mBtnMike");

        // Losing the network releases recognition but keeps wake-up, so a wake is answered with
        // the network message.
        setNetwork(false);
        assertNull(get(service, "asrManager"));
        wake();
        assertEquals("您的网络不可以用,请打开网络！", spoken());
        setNetwork(true);
        assertTrue(get(service, "asrManager") != null);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Screen off starts OnePxActivity and releases both engines, and screen on finishes it and
        // brings both back.
        Intent onePx = shadowOf(app).getNextStartedActivity();
        assertEquals(OnePxActivity.class.getName(), onePx.getComponent().getClassName());
        assertNull(get(service, "wakeManager"));
        assertNull(get(service, "asrManager"));
        // The activity is built from the started intent so that screen on has a live instance to
        // finish.
        ActivityController<OnePxActivity> pixel = Robolectric.buildActivity(OnePxActivity.class, onePx).setup();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(pixel.get().isFinishing());
        assertTrue(started("wakeManager"));
        assertTrue(get(service, "asrManager") != null);
    }
}
