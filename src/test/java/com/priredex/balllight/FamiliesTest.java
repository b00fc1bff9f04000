/*
 * Robolectric tests of family handling built on AppTest: the defaults stored on first start, the
 * family ids derived from the device's Bluetooth address, and the family screen's add, choose,
 * rename and delete flows. Each test launches the app with start, drives views by id or by field,
 * and checks the outcome through the data access objects and LightController's current home as
 * well as through the list shown. Family ids in the pool are read back by their type, 0 meaning
 * still free.
 */
package com.priredex.balllight;

import android.view.View;
import android.widget.TextView;

import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.ConfigDao;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.data.dao.GroupDao;
import com.priredex.balllight.data.dao.ItemDao;
import com.priredex.balllight.data.dao.LightDao;
import com.priredex.balllight.data.dao.SceneDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.FamilyId;
import com.priredex.balllight.model.SceneGroup;
import com.priredex.balllight.model.SceneMode;
import com.priredex.balllight.ui.fragment.FramliyFragment;
import com.priredex.balllight.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FamiliesTest extends AppTest {

    /**
     * Filters the pool by the type printed in each entry's toString; matching on "type=N}" only
     * works while type is the last field printed. Example: type 0 keeps the three ids the first
     * start derives.
     */
    private static List<String> ids(LightDao dao, int type) {
        List<String> ids = new ArrayList<>();
        for (FamilyId id : dao.findAll()) {
            if (id.toString().contains("type=" + type + "}")) ids.add(id.getFamilyId());
        }
        return ids;
    }

    @Test
    public void firstStartStoresTheDefaultsOnce() {
        start();
        FamilyDao families = new FamilyDao(app);
        assertEquals(1, families.findAll().size());
        Family home = families.findByFamilyId("12345678");
        assertEquals("云帆家园", home.getName());
        assertEquals(73, home.getSeed());
        assertEquals(4777, home.getFeedback());
        // Three rooms, six type-1 items and seven type-2 items are seeded; start waits for the
        // type-2 and pool counts, so these checks run after the seeding has been written.
        assertEquals(3, new ConfigDao(app).findByFamilyId("12345678").size());
        assertEquals(6, new ItemDao(app).findByType(1).size());
        assertEquals(7, new ItemDao(app).findByType(2).size());
        // Bluetooth address A4:50:46:12:34:56: its second byte, +1 and +2, before its last three
        LightDao pool = new LightDao(app);
        assertEquals(java.util.Arrays.asList("50123456", "51123456", "52123456"), ids(pool, 0));

        // A second launch on the same database must find the data in place and add nothing, so the
        // family, room and pool counts stay as they were.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, families.findAll().size());
        assertEquals(3, new ConfigDao(app).findByFamilyId("12345678").size());
        assertEquals(3, pool.findAll().size());
    }

    @Test
    public void familyIdsWrapPastFF() throws Exception {
        // Set before start, because the pool ids are derived during the first launch. With
        // 00:FE:11:AB:CD:EF the second byte FE gives FE, FF and then wraps to 00, each followed by
        // ABCDEF.
        android.provider.Settings.Secure.putString(app.getContentResolver(), "bluetooth_address", "00:FE:11:AB:CD:EF");
        start();
        assertEquals(java.util.Arrays.asList("FEABCDEF", "FFABCDEF", "00ABCDEF"), ids(new LightDao(app), 0));
    }

    /**
     * Lists the names in the family rows currently laid out, marking the current family, whose
     * status icon is visible, with a leading *.
     */
    private List<String> shownFamilies() {
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            names.add(row.findViewById(R.id.iv_status).getVisibility() == View.VISIBLE ? "*" + name : name);
        }
        return names;
    }

    @Test
    public void familiesAreAddedChosenRenamedAndDeleted() {
        start();
        openFamilies();
        assertEquals(java.util.Arrays.asList("*云帆家园"), shownFamilies());

        // Reusing the default family's name is refused with a toast and the dialog stays open, so
        // the next submit types into the same field.
        addFamily("云帆家园");
        assertEquals("该家庭名已存在，请重试其他名字。", lastToast());
        submitDialog("我的家", R.id.btn_confirm);
        // The new family is listed after the default one and becomes current.
        assertEquals(java.util.Arrays.asList("云帆家园", "*我的家"), shownFamilies());
        Family mine = new FamilyDao(app).findByFamilyId("50123456");
        assertEquals("我的家", mine.getName());
        // The seed equals the first byte of the id taken from the pool, 0x50 for 50123456, and the
        // feedback passes the family screen's own isValidFeedback check.
        assertEquals(0x50, mine.getSeed());
        assertEquals(1, new FramliyFragment().isValidFeedback(mine.getFeedback()));
        assertEquals("50123456", LightController.currentHome.getFamilyId());
        assertEquals(3, new ConfigDao(app).findByFamilyId("50123456").size());
        // A family's id stops being free once used, so it is gone from the type-0 list.
        assertFalse(ids(new LightDao(app), 0).contains("50123456"));

        // The pool held three ids and 50123456 is taken, so the next two additions use the
        // remaining two and the third finds none, leaving four families in all.
        addFamily("二号家");
        addFamily("三号家");
        addFamily("四号家");
        assertEquals("一个手机只能创建三个家庭，没有可用的家庭码。", lastToast());
        assertEquals(4, new FamilyDao(app).findAll().size());

        // Choosing row 1, the second family listed, makes 50123456 current; two back presses then
        // reach the main screen, whose title shows that family's name.
        row(R.id.recyclerView, 1).performClick();
        idle();
        assertEquals("50123456", LightController.currentHome.getFamilyId());
        activity.handleBackPress();
        idle();
        activity.handleBackPress();
        idle();
        assertTrue(screen() instanceof MainFragment);
        assertEquals("我的家", ((TextView) activity.findViewById(R.id.tv_page)).getText().toString());

        openFamilies();
        // On this screen btn_add opens the edit dialog for the current family; the seven-character
        // name is refused with a toast, then 老家 is saved as its new name.
        click(R.id.btn_add);
        submitDialog("新的家名字太长", R.id.btn_confirm);
        assertEquals("家庭名命名长度需在2~5个字符。", lastToast());
        submitDialog("老家", R.id.btn_confirm);
        assertEquals("老家", new FamilyDao(app).findByFamilyId("50123456").getName());

        // deleting takes the family's rooms, scenes and scene rooms, and returns its id to the pool
        SceneMode scene = new SceneMode("聚会", "50123456", "icon_paty1");
        new GroupDao(app).insert(scene);
        scene = new GroupDao(app).findByFIdAndName("50123456", "聚会");
        // The scene room copies one of the family's rooms so that deleting the family has a scene
        // room to remove as well.
        SceneGroup sceneRoom = new SceneGroup(scene.getId());
        sceneRoom.copyFrom(new ConfigDao(app).findByFamilyId("50123456").get(0));
        new SceneDao(app).insert(sceneRoom);
        click(R.id.btn_add);
        // The delete button only asks for confirmation; nothing is removed until the positive
        // button is pressed.
        inDialog(R.id.btn_delete).performClick();
        idle();
        confirmDialog();
        assertNull(new FamilyDao(app).findByFamilyId("50123456"));
        assertTrue(new ConfigDao(app).findByFamilyId("50123456").isEmpty());
        assertTrue(new GroupDao(app).findByFId("50123456").isEmpty());
        assertTrue(new SceneDao(app).findBySceneId(scene.getId()).isEmpty());
        assertTrue(ids(new LightDao(app), 0).contains("50123456"));
        // Four families less the deleted one leaves three rows.
        assertEquals(3, shownFamilies().size());
    }
}
