/*
 * Drives the family-creation, group-copy and scene screens by switching the activity straight to
 * each fragment. It then checks the database rows, toasts, next screen and lamp frames that
 * follow. Each test calls start() first so the activity and family 12345678 exist, and calls
 * idle() after each switch or click so queued main-looper work runs before views are looked up.
 */
package com.priredex.balllight;

import android.widget.EditText;
import android.widget.TextView;

import com.priredex.balllight.data.dao.ConfigDao;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.data.dao.GroupDao;
import com.priredex.balllight.data.dao.LightDao;
import com.priredex.balllight.data.dao.SceneDao;
import com.priredex.balllight.model.FamilyId;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.model.SceneGroup;
import com.priredex.balllight.model.SceneMode;
import com.priredex.balllight.ui.fragment.CopyGroupFragment;
import com.priredex.balllight.ui.fragment.CreateFamilyFragment;
import com.priredex.balllight.ui.fragment.CreateSceneFragment;
import com.priredex.balllight.ui.fragment.EditSceneFragment;
import com.priredex.balllight.ui.fragment.MainFragment;
import com.priredex.balllight.ui.fragment.QRCodeFragment;
import com.priredex.balllight.ui.fragment.SceneFragment;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that no route opens, shown by the activity. */
public class OtherScreensTest extends AppTest {

    @Test
    public void createFamilyTakesAFreeFamilyId() {
        start();
        // A null argument opens the creation screen with no family passed in, and idle() lets the
        // switch finish before the name field is looked up.
        activity.switchFragment(CreateFamilyFragment.class, null);
        idle();
        ((EditText) activity.findViewById(R.id.et_name)).setText("新家");
        click(R.id.btn_confirm);
        // The family takes 50123456, and afterwards the pool's type-0 entry reads 51123456, so the
        // id just handed out is no longer offered.
        assertEquals("新家", new FamilyDao(app).findByFamilyId("50123456").getName());
        assertTrue(screen() instanceof MainFragment);
        LightDao pool = new LightDao(app);
        assertEquals("51123456", pool.findByType(0).getFamilyId());

        // Marks every pooled id as type 1 so no type-0 id is left, which makes the next creation
        // fail.
        for (FamilyId id : pool.findAll()) {
            id.setType(1);
            pool.update(id);
        }
        activity.switchFragment(CreateFamilyFragment.class, null);
        idle();
        ((EditText) activity.findViewById(R.id.et_name)).setText("又一家");
        click(R.id.btn_confirm);
        // The limit toast is shown and the count stays at 2, the default family plus 新家.
        assertEquals("创建家庭已经超出3个限制,不能再创建了。", lastToast());
        assertEquals(2, new FamilyDao(app).findAll().size());
    }

    @Test
    public void copyGroupSharesTheTickedRooms() throws Exception {
        start();
        // The family passed as the argument is the one whose rooms are listed for ticking.
        activity.switchFragment(CopyGroupFragment.class, new FamilyDao(app).findByFamilyId("12345678"));
        idle();
        click(R.id.btn_add);
        assertEquals("当前家庭没有组,不能分享！", lastToast());
        // Ticks the third row, 03 餐厅, which is then the only room in the share text.
        row(R.id.recyclerView, 2).performClick();
        idle();
        click(R.id.btn_add);
        assertTrue(screen() instanceof QRCodeFragment);
        // The text is the family header up to '[' followed by groupId&name of the ticked room.
        assertEquals("12345678&云帆家园&3&49&12A9[03&餐厅", screen().getArgument());
    }

    @Test
    public void sceneScreenPlaysScenesAndOpensTheEditors() {
        start();
        // Builds a scene named 聚会 with one step copied from each room of the default family, so
        // playing it sends one frame per room.
        new GroupDao(app).insert(new SceneMode("聚会", "12345678", "icon_paty1"));
        SceneMode party = new GroupDao(app).findByFIdAndName("12345678", "聚会");
        for (LightGroup room : new ConfigDao(app).findByFamilyId("12345678")) {
            SceneGroup step = new SceneGroup(party.getId());
            step.copyFrom(room);
            new SceneDao(app).insert(step);
        }
        activity.switchFragment(SceneFragment.class, null);
        idle();
        assertEquals("聚会", ((TextView) row(R.id.recyclerView_scene, 0).findViewById(R.id.tv_name)).getText().toString());

        // Playing sends the first step at once and each later step one second after the previous
        // one, which idleFor advances through.
        row(R.id.recyclerView_scene, 0).findViewById(R.id.btn_on).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSent("80" + "1234567801FF000000FFFFFF");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSent("80" + "1234567802FF000000FFFFFF");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSent("80" + "1234567803FF000000FFFFFF");
        idle();
        row(R.id.recyclerView_scene, 0).findViewById(R.id.btn_off).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSent("02" + "12345678" + "01" + "00000000" + "000000");

        idle();
        // btn_oper opens the scene editor, and back returns to the list, whose add button opens
        // the creation screen.
        clickIn(row(R.id.recyclerView_scene, 0), R.id.btn_oper);
        assertTrue(screen() instanceof EditSceneFragment);
        activity.handleBackPress();
        idle();
        assertTrue(screen() instanceof SceneFragment);
        click(R.id.btn_add);
        assertTrue(screen() instanceof CreateSceneFragment);
    }
}
