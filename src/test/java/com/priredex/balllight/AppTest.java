package com.priredex.balllight;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.data.dao.ItemDao;
import com.priredex.balllight.data.dao.LightDao;
import com.priredex.balllight.data.helper.DatabaseHelper;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.ui.fragment.BaseFragment;
import com.priredex.balllight.ui.fragment.FramliyFragment;
import com.priredex.balllight.voice.tts.DeviceManager;
import com.priredex.light.Helper.PrefsStore;
import com.priredex.light.Helper.ProtocolUtils;
import com.priredex.light.Helper.Scrambler;
import com.priredex.light.ble.BleAdvertiser;
import com.priredex.light.ble.BleLightManager;
import com.priredex.light.ble.LightFacade;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a phone would and reads what it advertises. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected MainActivity activity;

    @Before
    public void resetApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the app's singletons outlive a test: give each test fresh ones
        set(DatabaseHelper.class, "instance", null);
        set(DeviceManager.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        LightController.getInstance(app);
        set(Class.forName(BleAdvertiser.class.getName() + "$AdvertiserHolder"), "instance", create(BleAdvertiser.class));
        set(Class.forName(BleLightManager.class.getName() + "$ControllerHolder"), "instance", create(BleLightManager.class, app));
        set(Class.forName(LightFacade.class.getName() + "$FacadeHolder"), "instance", create(LightFacade.class, app));
        LightController.currentHome = null;
        LightController.currentGroup = null;
        set(Class.forName(LightController.class.getName() + "$InstanceHolder"), "instance", create(LightController.class, app));
        Settings.Secure.putString(app.getContentResolver(), "bluetooth_address", "A4:50:46:12:34:56");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Launches MainActivity and waits for the first start's background work. */
    protected MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (int i = 0; i < 200 && (new ItemDao(app).findByType(2).size() < 7 || new LightDao(app).findAll().size() < 3); i++) {
            sleep(20);
        }
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    protected BaseFragment screen() {
        return activity.currentFragment;
    }

    protected void click(int id) {
        View view = activity.findViewById(id);
        assertTrue("view shown", view != null && view.isShown());
        view.performClick();
        idle();
    }

    /** Clicks a view that the screen binds to the named field (where rows hold the same ids). */
    protected void clickField(String name) throws Exception {
        ((View) get(screen(), name)).performClick();
        idle();
    }

    /** The row at the position of the list shown with that id. */
    protected View row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void clickIn(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /** The last frame advertised, as the hex of its manufacturer data. */
    protected String lastFrame() {
        AdvertiseData data = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser()).getLastAdvertisingData();
        if (data == null) return null;
        byte[] bytes = data.getManufacturerSpecificData().valueAt(0);
        return ProtocolUtils.bytesToHex(bytes);
    }

    /** The frame that the 26-digit command must make, scrambled with the serial the frame carries. */
    protected static String frame(String command, int seed, int feedback, String serial) {
        int current = PrefsStore.getInt("SERIAL", 1);
        PrefsStore.putValue("SERIAL", Integer.parseInt(serial, 16));
        String scrambled = Scrambler.scramble(command, seed, feedback);
        PrefsStore.putValue("SERIAL", current);
        return ("7201" + serial + "06" + scrambled).toUpperCase();
    }

    /** Checks that the last frame carries the command, scrambled with the seed and feedback. */
    protected void assertSent(String command, int seed, int feedback) {
        assertEquals(26, command.length());
        String sent = lastFrame();
        assertTrue("a frame was sent", sent != null);
        assertEquals(frame(command, seed, feedback, sent.substring(4, 8)), sent);
    }

    /** Checks the last frame against a command of the default family (seed 73, feedback 4777). */
    protected void assertSent(String command) {
        assertSent(command, 73, 4777);
    }

    /** The text of the toast shown last. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** Finds a view in the dialog shown last. */
    protected static <T extends View> T inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Types the text into the dialog's name field and presses its button. */
    protected void submitDialog(String name, int buttonId) {
        ((android.widget.EditText) inDialog(R.id.et_name)).setText(name);
        inDialog(buttonId).performClick();
        idle();
    }

    /** Opens the family screen from the main screen. */
    protected void openFamilies() {
        click(R.id.btn_setup);
        click(R.id.rl_family_info);
        assertTrue(screen() instanceof FramliyFragment);
    }

    /** Adds a family by name on the family screen. */
    protected void addFamily(String name) {
        click(R.id.btn_add_framily);
        inDialog(R.id.btn_add_framily).performClick();
        idle();
        submitDialog(name, R.id.btn_confirm);
    }

    /** Makes the default family one shared from another phone (type 0), and current. */
    protected void makeDefaultFamilyShared() {
        FamilyDao families = new FamilyDao(app);
        Family shared = families.findByFamilyId("12345678");
        shared.setType(0);
        families.update(shared);
        LightController.currentHome = shared;
    }

    /** Presses the positive button of the dialog shown last. */
    protected void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle();
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object create(Class<?> type, Object... args) throws Exception {
        Constructor<?> constructor = args.length == 0 ? type.getDeclaredConstructor() : type.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    protected static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }
}
