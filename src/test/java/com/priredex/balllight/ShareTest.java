/*
 * Covers sharing a family as a QR code and importing one from a scan. scanScreen decodes the
 * bitmap in iv_qrcode with ZXing, so the check is on what a camera would read. The text is the
 * Family header ending in '[' followed by groupId&name entries joined by '#'. Imports go through
 * the activity's onActivityResult, called directly or through the scanner intent, and 1000 is the
 * result code that counts as a scan.
 */
package com.priredex.balllight;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.priredex.balllight.data.dao.ConfigDao;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.ui.fragment.QRCodeFragment;
import com.priredex.balllight.ui.fragment.SelectGroupFragment;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTest {

    /** What a camera reads from the QR code on the screen. */
    private String scanScreen() throws Exception {
        // The image view must hold a BitmapDrawable, and any other drawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // The UTF-8 hint lets the Chinese names decode intact.
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }

    @Test
    public void aFamilyAndItsPickedRoomsAreSharedAsAQrCode() throws Exception {
        start();
        click(R.id.btn_setup);
        click(R.id.rl_share);
        click(R.id.btn_next);
        assertTrue(screen() instanceof SelectGroupFragment);
        // With nothing ticked, the add button only toasts.
        clickField("mBtnAdd");
        assertEquals("当前家庭没有组,不能分享！", lastToast());
        // Ticks rows 0 and 1, 卧室 and 客厅, which appear in the text in list order.
        row(R.id.recyclerView, 0).performClick();
        row(R.id.recyclerView, 1).performClick();
        idle();
        clickField("mBtnAdd");
        assertTrue(screen() instanceof QRCodeFragment);
        assertEquals("12345678&云帆家园&3&49&12A9[01&卧室#02&客厅", scanScreen());

        activity.handleBackPress();
        idle();
        // Back on the selection screen, select-all ticks every room, so 03 餐厅 joins the text.
        click(R.id.btn_select_all);
        clickField("mBtnAdd");
        assertEquals("12345678&云帆家园&3&49&12A9[01&卧室#02&客厅#03&餐厅", scanScreen());
    }

    @Test
    public void theShareTextAndWhatAScanOfItAccepts() {
        // Seed 73 is written as hex 49 and feedback 4777 as 12A9, and in the second case 5 becomes
        // 05 and 0005, so the seed takes two hex digits and the feedback four.
        assertEquals("12345678&云帆家园&3&49&12A9[", new Family("12345678", "云帆家园", 3, 73, 4777).serialize());
        assertEquals("1A000001&小家&0&05&0005[", new Family("1A000001", "小家", 0, 5, 5).serialize());
        assertEquals("0a&厨房", new LightGroup("0a", "厨房").groupKey());

        start();
        FamilyDao families = new FamilyDao(app);
        // no room part, too few header fields, a seed that is no hex number: nothing is imported
        for (String text : new String[]{"60ABCDEF&他家&2&60&0A52", "60ABCDEF&他家&2&60[01&卧室", "60ABCDEF&他家&2&6X&0A52[01&卧室"}) {
            activity.onActivityResult(0, 1000, new Intent().putExtra("result", text));
            assertEquals(null, families.findByFamilyId("60ABCDEF"));
        }
        // another result code is no scan
        activity.onActivityResult(0, 0, new Intent().putExtra("result", "60ABCDEF&他家&2&60&0A52[01&卧室"));
        assertEquals(null, families.findByFamilyId("60ABCDEF"));
        // a room entry without a name ends the import of rooms there
        activity.onActivityResult(0, 1000, new Intent().putExtra("result", "60ABCDEF&他家&2&60&0A52[01&卧室#02#03&客厅"));
        // The family is imported, but only 01 卧室 is kept, because the nameless 02 stops the import
        // before 03 客厅.
        assertEquals("他家", families.findByFamilyId("60ABCDEF").getName());
        assertEquals(1, new ConfigDao(app).findByFamilyId("60ABCDEF").size());
    }

    /** Scans the text from the family screen, as the scanner hands it back. */
    private void scan(String text) {
        click(R.id.btn_add_framily);
        inDialog(R.id.btn_scan_qrcode).performClick();
        idle();
        // The add dialog's scan button must start CaptureActivity, and that intent is answered
        // with code 1000 and the text in the result extra.
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanner, 1000, new Intent().putExtra("result", text));
        idle();
    }

    @Test
    public void aScannedFamilyIsImportedOrUpdated() {
        start();
        openFamilies();

        // another phone's family of the same name
        Family other = new Family("60ABCDEF", "云帆家园", 5, 0x60, 0x0A52);
        scan(other.serialize() + new LightGroup("04", "书房").groupKey() + "#" + new LightGroup("05", "阳台").groupKey());
        Family imported = new FamilyDao(app).findByFamilyId("60ABCDEF");
        // Because the name clashes with the own family, the import gets the suffix " 2" and type
        // 0, while the own family keeps type 1.
        assertEquals("云帆家园 2", imported.getName());
        assertEquals(0, imported.getType());
        assertEquals(0x60, imported.getSeed());
        assertEquals(0x0A52, imported.getFeedback());
        // The count comes from the header's field, 5, not from the two rooms sent.
        assertEquals(5, imported.getGroupCount());
        LightGroup study = new ConfigDao(app).findByFamilyIdAndName("60ABCDEF", "书房");
        assertEquals("04", study.getGroupId());
        assertEquals(2, new ConfigDao(app).findByFamilyId("60ABCDEF").size());

        // the own family, shared back with more rooms: its count rises and known rooms are renamed
        scan("12345678&云帆家园&5&49&12A9[01&主卧#05&阳台");
        Family home = new FamilyDao(app).findByFamilyId("12345678");
        assertEquals(5, home.getGroupCount());
        assertEquals(1, home.getType());
        assertEquals("01", new ConfigDao(app).findByFamilyIdAndName("12345678", "主卧").getGroupId());
        // Four rooms remain: the three known ones, with 01 now 主卧, plus 05 阳台.
        assertEquals(4, new ConfigDao(app).findByFamilyId("12345678").size());
    }
}
