/*
 * Smoke-tests the first launch and the layout resources. One test checks that the main screen
 * shows 云帆家园 with its three rooms in any order. The other inflates each XML file under
 * src/main/res/layout by looking up its R.layout field through reflection.
 */
package com.priredex.balllight;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priredex.balllight.ui.fragment.MainFragment;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstStartShowsTheDefaultFamilyWithItsRooms() {
        start();
        assertTrue(screen() instanceof MainFragment);
        String family = ((TextView) activity.findViewById(R.id.tv_page)).getText().toString();
        RecyclerView rooms = activity.findViewById(R.id.recyclerView_group);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rooms.getChildCount(); i++) {
            names.add(((TextView) rooms.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        System.out.println("Main screen: " + family + " " + names);
        assertEquals("云帆家园", family);
        // Both the adapter count and the attached children are checked, so all three rooms must
        // exist and have rows drawn.
        assertEquals(3, rooms.getAdapter().getItemCount());
        assertEquals(3, names.size());
        assertTrue(names.containsAll(java.util.Arrays.asList("卧室", "客厅", "餐厅")));
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        start();
        // The path is relative to the working directory, and if the folder is not found there,
        // listFiles returns null and the length check throws.
        File[] layouts = new File("src/main/res/layout").listFiles();
        assertTrue(layouts.length > 30);
        for (File file : layouts) {
            String name = file.getName().replace(".xml", "");
            // A file with no matching R.layout field throws NoSuchFieldException and fails the
            // test.
            int id = R.layout.class.getField(name).getInt(null);
            // Inflating against a throwaway FrameLayout with attachToRoot false resolves layout
            // params without adding the view anywhere.
            View view = LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
            assertTrue(name, view != null);
        }
    }
}
