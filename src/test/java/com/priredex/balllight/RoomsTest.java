/*
 * Exercises the room list reached from settings: renaming under a length rule, picking an icon,
 * deleting after the lamps are told, adding with a duplicate-name check, and hiding the add button
 * for a shared family. shownRooms reads names from the RecyclerView's attached rows in display
 * order, so it checks what is drawn rather than only what is stored. openRooms goes through
 * btn_setup, so it needs the main screen to be current.
 */
package com.priredex.balllight;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priredex.balllight.data.dao.ConfigDao;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.ui.fragment.CreateGroupFramgment;
import com.priredex.balllight.ui.fragment.GroupListFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RoomsTest extends AppTest {

    private List<String> shownRooms() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private void openRooms() {
        click(R.id.btn_setup);
        click(R.id.rl_room_info);
        assertTrue(screen() instanceof GroupListFragment);
    }

    @Test
    public void roomsAreRenamedGivenIconsDeletedAndAdded() throws Exception {
        start();
        openRooms();
        assertEquals(java.util.Arrays.asList("卧室", "客厅", "餐厅"), shownRooms());

        clickIn(row(R.id.recyclerView, 1), R.id.iv_edit);
        // A one-character name breaks the 2 to 5 character rule, and the dialog stays open, so its
        // icon button can still be pressed.
        submitDialog("客", R.id.btn_confirm);
        assertEquals("房间名命名长度需在2~5个字符。", lastToast());
        inDialog(R.id.btn_select_icon).performClick();
        idle();
        // The icon list is read from the screen's field, and adapter position 2 gives
        // icon_kitchen, as asserted below.
        RecyclerView icons = get(screen(), "iconRecyclerView");
        icons.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        submitDialog("书房", R.id.btn_confirm);
        LightGroup study = new ConfigDao(app).findByFamilyIdAndName("12345678", "书房");
        // Renaming keeps the room's group id, 02.
        assertEquals("02", study.getGroupId());
        assertEquals("icon_kitchen", study.getIcName());
        assertEquals(java.util.Arrays.asList("卧室", "书房", "餐厅"), shownRooms());
        // the icon chosen for 书房 is not given to the next room edited
        clickIn(row(R.id.recyclerView, 0), R.id.iv_edit);
        submitDialog("卧室", R.id.btn_confirm);
        assertEquals("icon_bedroom", new ConfigDao(app).findByFamilyIdAndName("12345678", "卧室").getIcName());

        // the owned family's lamps are told first
        clickIn(row(R.id.recyclerView, 2), R.id.iv_edit);
        inDialog(R.id.btn_delete).performClick();
        idle();
        confirmDialog();
        // The delete frame carries the family id and the room's group id 03, and only then is the
        // row gone from the database.
        assertSent("06" + "12345678" + "03" + "00000000000000");
        assertNull(new ConfigDao(app).findByFamilyIdAndName("12345678", "餐厅"));
        assertEquals(java.util.Arrays.asList("卧室", "书房"), shownRooms());

        // 书房 exists after the rename, so creation toasts and the create screen stays open for
        // another name.
        addRoom("书房");
        assertEquals("当前家庭已存在该组名，请重试其他组名！", lastToast());
        ((android.widget.EditText) activity.findViewById(R.id.et_name)).setText("阳台");
        click(R.id.btn_confirm);
        assertTrue(screen() instanceof GroupListFragment);
        // The new room gets 04 rather than the freed 03, and the family's group count becomes 4
        // even though three rooms are listed.
        assertEquals("04", new ConfigDao(app).findByFamilyIdAndName("12345678", "阳台").getGroupId());
        assertEquals(4, new FamilyDao(app).findByFamilyId("12345678").getGroupCount());
        assertEquals(java.util.Arrays.asList("卧室", "书房", "阳台"), shownRooms());
    }

    /**
     * Opens the create screen through the add-room dialog and confirms the name, asserting only
     * that the screen opened so the caller checks the outcome.
     */
    private void addRoom(String name) {
        click(R.id.btn_add_room);
        inDialog(R.id.btn_add_framily).performClick();
        idle();
        assertTrue(screen() instanceof CreateGroupFramgment);
        ((android.widget.EditText) activity.findViewById(R.id.et_name)).setText(name);
        click(R.id.btn_confirm);
    }

    @Test
    public void aRoomAddedToAFamilyMadeOnTheFamilyScreenTakesTheNextId() {
        start();
        openFamilies();
        addFamily("新居");
        activity.handleBackPress();
        idle();
        click(R.id.rl_room_info);
        addRoom("书房");
        // A family made on the family screen gives its first added room 04 and a count of 4, the
        // same as the default family with three rooms.
        assertEquals("04", new ConfigDao(app).findByFamilyIdAndName("50123456", "书房").getGroupId());
        assertEquals(4, new FamilyDao(app).findByFamilyId("50123456").getGroupCount());
    }

    @Test
    public void aSharedFamilyCannotAddRooms() {
        start();
        makeDefaultFamilyShared();
        openRooms();
        // The button is made INVISIBLE, not GONE, for a shared family.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_add_room).getVisibility());
    }
}
