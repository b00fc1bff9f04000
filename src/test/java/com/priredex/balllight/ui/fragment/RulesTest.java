/*
 * Exercises the screen's room, scene and family name validators and the family screen's feedback
 * bit check. Each rejected name must return false and raise the expected toast, and the scene
 * stored first is what the duplicate-scene case collides with.
 */
package com.priredex.balllight.ui.fragment;

import com.priredex.balllight.AppTest;
import com.priredex.balllight.data.dao.GroupDao;
import com.priredex.balllight.model.SceneMode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTest {

    /**
     * Checking the most recent toast as well as the false result pins down which rule turned the
     * input away.
     */
    private void rejects(boolean accepted, String toast) {
        assertFalse(accepted);
        assertEquals(toast, lastToast());
    }

    @Test
    public void roomSceneAndFamilyNames() {
        start();
        new GroupDao(app).insert(new SceneMode("聚会", "12345678", "icon_paty1"));
        BaseFragment screen = screen();

        rejects(screen.validateRoomName(""), "房间名不能为空");
        rejects(screen.validateRoomName("卧"), "房间名命名长度需在2~5个字符。");
        rejects(screen.validateRoomName("一二三四五六"), "房间名命名长度需在2~5个字符。");
        rejects(screen.validateRoomName("客#厅"), "房间名不能包含 [ # & 等字符。");
        rejects(screen.validateRoomName("卧室"), "当前家庭已存在该组名，请重试其他组名！");
        assertTrue(screen.validateRoomName("书房"));
        // Five characters is the upper bound and still passes.
        assertTrue(screen.validateRoomName("一二三四五"));

        rejects(screen.validateSceneName(""), "场景名不能为空。");
        rejects(screen.validateSceneName("一二三四五六"), "场景名命名长度需在2~5个字符。");
        rejects(screen.validateSceneName("聚会"), "当前家庭已经包含有该场景了，请再试其他。");
        assertTrue(screen.validateSceneName("晚会"));

        // An empty family name gets the length message, while empty room and scene names have
        // their own message.
        rejects(screen.validateFamilyName(""), "家庭名命名长度需在2~5个字符。");
        rejects(screen.validateFamilyName("家[园"), "家庭名不能包含 [ # & 等字符。");
        rejects(screen.validateFamilyName("云帆家园"), "该家庭名已存在，请重试其他名字。");
        assertTrue(screen.validateFamilyName("新家"));
    }

    @Test
    public void feedbackNeedsTwoSetBitsAndNoTwoAdjacent() {
        FramliyFragment families = new FramliyFragment();
        assertEquals(0, families.isValidFeedback(0x0000));
        assertEquals(0, families.isValidFeedback(0x0001));
        assertEquals(0, families.isValidFeedback(0x0003));
        assertEquals(0, families.isValidFeedback(0xC000));
        assertEquals(1, families.isValidFeedback(0x0005));
        // 0x8001 sets bits 0 and 15, so the ends of the 16-bit field do not count as neighbours.
        assertEquals(1, families.isValidFeedback(0x8001));
        // 0x12A9 sets bits 0, 3, 5, 7, 9 and 12, each at least two apart.
        assertEquals(1, families.isValidFeedback(0x12A9));
        // bits above the sixteenth are not read
        assertEquals(1, families.isValidFeedback(0x30005));
        assertEquals(0, families.isValidFeedback(0x30000));
    }
}
