/*
 * Checks the settings screen: the family and version labels, and the language dialog and speech
 * switch, which write to Prefs and post KeyValue events. It also checks the dialogs shown when no
 * family exists and how the back key walks from each screen to the main screen and then asks to
 * quit. Posts is registered on the default EventBus and records each KeyValue as key=value in
 * delivery order.
 */
package com.priredex.balllight;

import android.view.KeyEvent;
import android.widget.TextView;

import com.priredex.balllight.common.KeyValue;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.ui.fragment.FramliyFragment;
import com.priredex.balllight.ui.fragment.GroupFragment;
import com.priredex.balllight.ui.fragment.HelpFragment;
import com.priredex.balllight.ui.fragment.MainFragment;
import com.priredex.balllight.ui.fragment.SettingFragment;
import com.priredex.balllight.util.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /** Keeps what the app posts. */
    public static class Posts {
        /**
         * Entries are appended in the order the events are delivered.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(KeyValue value) {
            seen.add(value.getKey() + "=" + value.getValue());
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheFamilyVersionLanguageAndSpeech() throws Exception {
        start();
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        click(R.id.btn_setup);
        assertEquals("云帆家园", text(R.id.tv_current_family));
        assertEquals("版本号：1.0", text(R.id.tv_version));

        click(R.id.rl_Langure_info);
        // Item 1 of the language list is 粤语, so choosing it stores 1 under LANGURE and updates the
        // label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(1, Prefs.getInt("LANGURE", 0));
        assertEquals("粤语", ((TextView) get(screen(), "mTvLangureName")).getText().toString());

        // Each click flips SPEECH_ENABLE, and each getBoolean default is the opposite of the
        // expected value, so a missing key fails the check.
        click(R.id.btn_switch);
        assertTrue(Prefs.getBoolean("SPEECH_ENABLE", false));
        click(R.id.btn_switch);
        assertFalse(Prefs.getBoolean("SPEECH_ENABLE", true));
        // Three posts arrive in order: the language choice, then one for each switch flip.
        assertEquals(java.util.Arrays.asList("LANGURE=1", "SPEECH_ENABLE=true", "SPEECH_ENABLE=false"), posts.seen);
    }

    @Test
    public void withNoFamilyRoomsAndDevicesLeadToTheFamilyScreen() {
        start();
        FamilyDao families = new FamilyDao(app);
        // Both the stored row and LightController.currentHome are cleared so the settings screen
        // shows 暂无家庭.
        families.delete(families.findByFamilyId("12345678"));
        LightController.currentHome = null;
        click(R.id.btn_setup);
        assertEquals("暂无家庭", text(R.id.tv_current_family));
        click(R.id.rl_device_info);
        assertEquals("当前还没有家庭，请先添加家庭吧！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // Confirming the no-family dialog opens the family screen, and the room entry behaves the
        // same way as the device entry.
        confirmDialog();
        assertTrue(screen() instanceof FramliyFragment);
        activity.handleBackPress();
        idle();
        click(R.id.rl_room_info);
        confirmDialog();
        assertTrue(screen() instanceof FramliyFragment);
    }

    /**
     * Sends KEYCODE_BACK through onKeyDown rather than handleBackPress, so the key-event path is
     * what gets tested.
     */
    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void helpAndTheBackKey() throws Exception {
        start();
        // the main screen keeps its help button hidden (MainFragment.setViewMode)
        clickField("mBtnHelp");
        assertTrue(screen() instanceof HelpFragment);
        assertTrue(text(R.id.tv_help_info).contains("全开"));
        back();
        assertTrue(screen() instanceof MainFragment);

        clickIn(row(R.id.recyclerView_group, 0), R.id.btn_oper);
        assertTrue(screen() instanceof GroupFragment);
        back();
        assertTrue(screen() instanceof MainFragment);

        // The family screen is reached through settings, so two backs are needed to return to the
        // main screen.
        openFamilies();
        back();
        assertTrue(screen() instanceof SettingFragment);
        back();
        assertTrue(screen() instanceof MainFragment);
        // Back on the main screen shows the quit dialog instead of leaving.
        back();
        assertEquals("是否要退出APP!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
