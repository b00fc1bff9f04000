/*
 * Robolectric tests that drive the main screen, a room screen, the scene screens and the device
 * screen, then check each lamp command by rebuilding the last advertised frame with assertSent.
 * Commands are 26 hex digits assembled from pieces, with 12345678 as the default family id and
 * seed 73, feedback 4777 unless given. Native graphics mode renders real pixels, which the colour
 * wheel test reads. Timed scene sends are checked by advancing the main looper directly instead of
 * through idle, so each frame can be caught before the next replaces it.
 */
package com.priredex.balllight;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.ConfigDao;
import com.priredex.balllight.data.dao.GroupDao;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.model.SceneMode;
import com.priredex.balllight.ui.fragment.CreateSceneFragment;
import com.priredex.balllight.ui.fragment.DeviceFragment;
import com.priredex.balllight.ui.fragment.EditSceneFragment;
import com.priredex.balllight.ui.fragment.GroupFragment;
import com.priredex.balllight.ui.fragment.MainFragment;
import com.priredex.balllight.ui.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LampControlTest extends AppTest {

    @Test
    public void mainScreenTurnsTheHomeOnAndOff() throws Exception {
        start();
        // The on and off buttons are reached through the screen's fields because room rows reuse
        // the same ids; the two home commands differ only in their last six digits.
        clickField("mBtnOn");
        assertSent("02" + "12345678" + "00" + "00000000" + "000100");
        clickField("mBtnOff");
        assertSent("02" + "12345678" + "00" + "00000000" + "000000");
    }

    @Test
    public void roomRowsSelectSwitchAndOpenTheRoom() {
        start();
        // Clicking a room row only selects it; the third row's on button both selects that room
        // and sends its command.
        row(R.id.recyclerView_group, 1).performClick();
        idle();
        assertEquals("客厅", LightController.currentGroup.getName());
        clickIn(row(R.id.recyclerView_group, 2), R.id.btn_on);
        assertEquals("餐厅", LightController.currentGroup.getName());
        assertSent("02" + "12345678" + "03" + "00000000" + "000100");
        clickIn(row(R.id.recyclerView_group, 0), R.id.btn_off);
        assertSent("02" + "12345678" + "01" + "00000000" + "000000");
        // btn_oper opens the room's own screen, titled with the room's name.
        clickIn(row(R.id.recyclerView_group, 1), R.id.btn_oper);
        assertTrue(screen() instanceof GroupFragment);
        assertEquals("客厅", ((TextView) activity.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void roomScreenSendsColourBrightnessWhiteAndPresets() {
        start();
        // The first room row is 卧室, the room whose stored state is checked after each collect.
        clickIn(row(R.id.recyclerView_group, 0), R.id.btn_oper);
        // a point on the colour wheel, away from its white centre
        View wheel = activity.findViewById(R.id.iv_color_range);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The point lies 60 pixels right of the wheel's centre; the drag below starts at the
        // centre itself.
        float x = at[0] + wheel.getWidth() / 2f + 60, y = at[1] + wheel.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // dragged from the white centre out past the edge: the last colour on the wheel is sent on release
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - 60, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_MOVE, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 9, MotionEvent.ACTION_UP, x + 2000, y, 0));
        assertSent("03" + "12345678" + "01" + "FF0000" + "85" + "010000");
        // A tap without movement at the same point must send the same frame again.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // the wheel is red where it was touched; brightness 123 + 10 = 0x85
        assertSent("03" + "12345678" + "01" + "FF0000" + "85" + "010000");

        // Brightness 200 + 10 = 210 = 0xd2; the bar also changes the last six digits of the
        // command.
        drag(R.id.seekbar_ld, 200);
        assertSent("03" + "12345678" + "01" + "FF0000" + "d2" + "018000");

        // Collect saves the state just sent into the room's row, so the scene data repeats the
        // family id, the 01 room digits, the colour FF0000 and the d2 brightness.
        click(R.id.btn_collect);
        LightGroup bedroom = new ConfigDao(app).findByFamilyIdAndName("12345678", "卧室");
        assertEquals(2, bedroom.getMode());
        assertEquals("1234567801FF0000" + "01d2d200", bedroom.getScenedata());

        drag(R.id.seekbar_ld2, 100);
        // sw 127: warm 0x80, cold 0x7f; brightness 100 + 10 = 0x6e
        assertSent("03" + "12345678" + "01" + "807f006e" + "008000");
        // With sw 255, warm 255 - 255 = 0x00 and cold 0xff, while the 0x6e brightness stays.
        drag(R.id.seekbar_color, 255);
        assertSent("03" + "12345678" + "01" + "00ff006e" + "000000");

        // the white mode's presets replace the colour mode's in the grid
        android.support.v7.widget.RecyclerView presets = activity.findViewById(R.id.rlv_scene);
        // The preset grid holds seven entries in white mode; collecting adds one, 7 to 8, and
        // playing a preset also becomes the room's stored scene data, as the last check shows.
        assertEquals(7, presets.getAdapter().getItemCount());
        row(R.id.rlv_scene, 5).performClick();
        idle();
        // Presets go out with the 80 command, carrying the preset data after the family id and
        // room digits instead of the 03 colour command.
        assertSent("80" + "12345678" + "01" + "ff000000" + "ffffff");
        click(R.id.btn_collect);
        assertEquals(8, presets.getAdapter().getItemCount());
        row(R.id.rlv_scene, 0).performClick();
        idle();
        assertSent("80" + "12345678" + "01" + "ffffff41" + "0affff");
        assertEquals("1234567801ffffff410affff",
                new ConfigDao(app).findByFamilyIdAndName("12345678", "卧室").getScenedata());
    }

    /** Drags the room screen's seekbar to the progress, as a finger does. */
    private void drag(int id, int progress) {
        // Calls the room screen's SeekBar listener methods around setProgress as a touch would;
        // the room screen must be current, or the cast fails.
        SeekBar bar = activity.findViewById(id);
        assertTrue(bar.isShown());
        GroupFragment room = (GroupFragment) screen();
        room.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        room.onStopTrackingTouch(bar);
        idle();
    }

    @Test
    public void scenesAreCreatedPlayedEditedAndDeleted() throws Exception {
        start();
        click(R.id.btn_scene);
        click(R.id.btn_add);
        assertTrue(screen() instanceof CreateSceneFragment);
        // Confirm is refused first for an empty name, then for a scene with no ticked rooms.
        click(R.id.btn_confirm);
        assertEquals("场景名不能为空。", lastToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("聚会");
        click(R.id.btn_confirm);
        assertEquals("还没有选择组，请先选择一个或多个组", lastToast());
        // Ticks the first and third rooms; only then does confirm return to the main screen with
        // the new scene as its first row.
        row(R.id.recyclerView_group, 0).performClick();
        row(R.id.recyclerView_group, 2).performClick();
        idle();
        click(R.id.btn_confirm);
        assertTrue(screen() instanceof MainFragment);
        assertEquals("聚会", ((TextView) row(R.id.recyclerView_scene, 0).findViewById(R.id.tv_name)).getText().toString());

        // on: each ticked room's stored state, one second apart
        row(R.id.recyclerView_scene, 0).findViewById(R.id.btn_on).performClick();
        // The looper's idle runs only tasks already due, so just the first room's frame is out;
        // advancing one second releases the second.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSent("80" + "1234567801FF000000FFFFFF");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertSent("80" + "1234567803FF000000FFFFFF");
        // off: each ticked room off, one after another
        idle();
        // The off button also sends per room, first room first and the next one second later, each
        // with the 02 switch command.
        row(R.id.recyclerView_scene, 0).findViewById(R.id.btn_off).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSent("02" + "12345678" + "01" + "00000000" + "000000");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertSent("02" + "12345678" + "03" + "00000000" + "000000");

        idle();
        // btn_oper on the scene row opens the scene editor.
        clickIn(row(R.id.recyclerView_scene, 0), R.id.btn_oper);
        assertTrue(screen() instanceof EditSceneFragment);
        ((EditText) activity.findViewById(R.id.et_name)).setText("晚会");
        // The new name is saved on confirm before the icon changes; the icon grid is read through
        // the screen's iconGrid field.
        click(R.id.btn_confirm);
        click(R.id.btn_select_icon);
        android.support.v7.widget.RecyclerView icons = get(screen(), "iconGrid");
        // Position 4 of the icon grid stores icon_movie as the scene's icon.
        icons.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        GroupDao scenes = new GroupDao(app);
        SceneMode scene = scenes.findByFIdAndName("12345678", "晚会");
        assertEquals("icon_movie", scene.getIconName());
        // Renaming keeps both scene rooms ticked when the scene was made.
        assertEquals(2, new com.priredex.balllight.data.dao.SceneDao(app).findBySceneId(scene.getId()).size());
        // Deleting, once confirmed, removes the scene and its scene rooms.
        click(R.id.btn_delete);
        confirmDialog();
        assertTrue(scenes.findByFId("12345678").isEmpty());
        assertTrue(new com.priredex.balllight.data.dao.SceneDao(app).findBySceneId(scene.getId()).isEmpty());
    }

    @Test
    public void devicesArePairedAndDeletedOnlyInOwnFamilies() {
        start();
        click(R.id.btn_setup);
        click(R.id.rl_device_info);
        assertTrue(screen() instanceof DeviceFragment);
        // Pairing and deleting each wait for the confirmation dialog; pairing is checked with the
        // seed and feedback passed explicitly.
        clickIn(row(R.id.recyclerView, 1), R.id.iv_add_device);
        confirmDialog();
        // the family id and its seed 73 (0x49) and feedback 4777 (0x12a9), on the pairing values
        assertSent("05" + "12345678" + "02" + "12345678" + "49" + "12a9", 73, 4777);
        clickIn(row(R.id.recyclerView, 2), R.id.iv_delete_device);
        confirmDialog();
        assertSent("06" + "12345678" + "03" + "00000000000000");

        // a shared family's devices are refused
        makeDefaultFamilyShared();
        // The back press returns to the settings screen; opening devices from there must now leave
        // that screen in place and show a refusal dialog.
        activity.handleBackPress();
        idle();
        assertTrue(screen() instanceof SettingFragment);
        click(R.id.rl_device_info);
        assertTrue(screen() instanceof SettingFragment);
        assertEquals("分享的家庭不能操作设备！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }
}
