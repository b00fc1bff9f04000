/*
 * Base activity that sets up the layout, view binding, speech helper, Bluetooth monitoring and
 * data access for subclasses, and seeds the local store on first launch. onCreate sets the
 * subclass layout, runs initCore, then lets the subclass build its views. initCore creates the
 * DAOs in initManagers; while the FIRST_INIT preference is unset, it inserts a default family with
 * three rooms and hands an InitRunnable to TaskExecutor, which calls initAll to derive an app id
 * and rebuild the icon table. A registered receiver re-requests Bluetooth whenever it turns off,
 * and onResume asks for permissions and starts BDService once that flow finishes. Back presses are
 * routed by the current fragment's class name.
 */
package com.priredex.balllight.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priredex.balllight.R;
import com.priredex.balllight.thread.TaskExecutor;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.Prefs;
import com.priredex.balllight.config.LightController;
import com.priredex.balllight.data.dao.ConfigDao;
import com.priredex.balllight.data.dao.FamilyDao;
import com.priredex.balllight.data.dao.ItemDao;
import com.priredex.balllight.data.dao.LightDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.FamilyId;
import com.priredex.balllight.model.Icon;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.services.BDService;
import com.priredex.balllight.speech.SpeechHelper;
import com.priredex.balllight.ui.fragment.BaseFragment;
import com.priredex.balllight.ui.fragment.FragmentHelper;
import com.priredex.balllight.ui.fragment.MainFragment;
import com.priredex.balllight.ui.fragment.SettingFragment;
import com.priredex.balllight.ui.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseFragment currentFragment;
    public boolean enabled = true;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    private BluetoothAdapter bluetoothAdapter;
    protected abstract void initViews();

    public ConfigDao groupDao;
    public FamilyDao familyDao;

    private LightController lightController;
    private Toast toast;

    private SpeechHelper speechHelper;

    /**
     * Registered in initCore and unregistered in onDestroy. Only STATE_OFF triggers a request to
     * re-enable, and a missing state extra defaults to 0, which matches no case.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            enableBluetooth();
                            break;
                    }
                    break;
            }
        }
    };

    protected void initCore() {

        // Binding must follow setContentView in onCreate, since the bound views come from that
        // layout; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        speechHelper = new SpeechHelper(this);

        initPermissionItems();
        lightController = LightController.getInstance(this);
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        initBluetoothAdapter();
        // This registration must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(bluetoothStateReceiver, createStateFilter());

        // Runs last so that everything above is ready before default data is inserted.
        initManagers();
    }

    // Builds three ids from the second and the last three address bytes (second byte, +1, +2);
    // stores all of them and returns the first one.
    private String buildAppId(String bleAddress) {
        Logger.log("bleAddress=" + bleAddress);
        LightDao familyIdDao = new LightDao(this);
        String appId = "";
        // For an address like 00:FE:11:22:33:44, prefix is 0xFE = 254 and suffixHex is 223344,
        // giving ids FE223344, FF223344 (255) and 00223344 (256 wraps to 0). An address that does
        // not split into six parts yields an empty id and inserts nothing.
        String[] addressArray = bleAddress.split(":");
        if (addressArray.length == 6) {
            // Radix 16 parsing accepts either letter case, so toUpperCase only matters for the
            // string forms.
            int prefix = Integer.parseInt(addressArray[1].toUpperCase(), 16);
            Logger.log("parseInt=" + prefix);
            String prefixHex = bleAddress.split(":")[1].toUpperCase();
            String suffixHex = (bleAddress.split(":")[3] + bleAddress.split(":")[4] + bleAddress.split(":")[5]).toUpperCase();
            prefix += 1;
            // Wraps past 0xFF so each derived byte stays within two hex digits.
            if (prefix > 255) {
                prefix = prefix - 256;
            }
            String prefixHex1 = toHexByte(prefix);
            prefix++;
            if (prefix > 255){
                prefix = prefix - 256;
            }
            String prefixHex2 = toHexByte(prefix);
            appId = prefixHex + suffixHex;
            Log.i("LFX:appId=",appId);
            familyIdDao.insert(new FamilyId(prefixHex + suffixHex));
            familyIdDao.insert(new FamilyId(prefixHex1+suffixHex));
            familyIdDao.insert(new FamilyId(prefixHex2+suffixHex));

        }

        // Reads every stored id, including ones from earlier runs, only for logging.
        List<FamilyId> list = familyIdDao.findAll();
        for (FamilyId familyId : list) {
            Logger.log("unique=" + familyId);
        }
        return appId;

    }

    private void requestPermissions(final Context context) {

        // Runs on every onResume; the dialog lists the four permissionItems, which initCore must
        // have built first.
        HiPermission.create(context)
                .title("权限申请")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("语音控制需要权限")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.i("QBH", "onClose");
                        showToast("用户关闭权限申请");
                    }

                    @Override
                    public void onFinish() {

                        // BDService starts only after the permission flow finishes; closing the
                        // dialog instead just shows a toast.
                        Intent intent = new Intent(BaseActivity.this, BDService.class);
                        startService(intent);
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                        Log.i("QBH", "onDeny:permisson=" + permisson);

                    }

                    @Override
                    public void onGuarantee(String permisson, int position) {
                        Log.i("QBH", "onGuarantee:permisson=" + permisson + "  position=" + position);

                    }
                });
    }

    /**
     * Left-pads to two digits, e.g. 5 gives 05 and 10 gives 0A; callers wrap values into 0–255
     * first, so the result is always two digits.
     */
    private String toHexByte(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() < 2 ? "0" + hex : hex;
    }

    private ArrayList<PermissionItem> permissionItems;

    private void initManagers() {

        this.groupDao = new ConfigDao(this);
        this.familyDao = new FamilyDao(this);

        // isFirstInit returns true once setup has run, so this block runs only while the
        // FIRST_INIT flag is unset.
        if (!isFirstInit()) {
            addDefaultData();
            // initAll runs through TaskExecutor, and FIRST_INIT is written right after submitting
            // the task, not after it completes.
            TaskExecutor.getInstance().execute(InitRunnable.create(this));
            Prefs.put("FIRST_INIT", true);
            // Speech control starts disabled on a fresh install.
            Prefs.put("SPEECH_ENABLE", false);

        }
    }

    private void addDefaultData() {
        //首次安装工程, 自动创建一个家庭, 及三个房间
        Family family = new Family("12345678", "云帆家园", 3, 73, 4777);
        // The family id 12345678 is reused as the first argument of each room and as the leading
        // digits of its last string, followed by room numbers 01 to 03.
        this.familyDao.insert(family);
        // Makes the new family the current home through the static field on LightController.
        LightController.currentHome = family;
        LightGroup bedroom = new LightGroup("12345678", "01", "卧室", "wo shi", "icon_bedroom", "1234567801FF000000FFFFFF");
        LightGroup livingroom = new LightGroup("12345678", "02", "客厅", "ke ting", "icon_living_room", "1234567802FF000000FFFFFF");
        LightGroup diningroom = new LightGroup("12345678", "03", "餐厅", "can ting", "icon_dining_room", "1234567803FF000000FFFFFF");
        this.groupDao.insert(bedroom);
        this.groupDao.insert(livingroom);
        this.groupDao.insert(diningroom);
    }

    private void initPermissionItems() {
        permissionItems = new ArrayList<>();

        permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "录音", R.drawable.permission_ic_micro_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "摄像头", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储卡", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态", R.drawable.permission_ic_phone));
    }

    private void initAppId() {
        String bleAddress = "";
        String appId = Prefs.getString("APP_ID","");
        // Derives an id only while none is stored; if buildAppId returns an empty id, that empty
        // value is stored and derivation is tried again on the next initAll.
        if(TextUtils.isEmpty(appId)) {
            // From Android M the adapter's getAddress no longer returns the real hardware address,
            // so the secure setting is read instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bleAddress = Settings.Secure.getString(getContentResolver(), "bluetooth_address");
            }else {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                bleAddress = bluetoothAdapter.getAddress();
            }
            Log.e("LFX", bleAddress.toString());
            appId = buildAppId(bleAddress);
            Prefs.put("APP_ID", appId);

        }
    }

    private boolean isFirstInit() {
        return Prefs.getBoolean("FIRST_INIT", false);
    }


    private void initBluetoothAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter can be null on devices without Bluetooth; enableBluetooth checks for that.
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Does nothing when Bluetooth is already on; without an adapter it only logs.
     */
    private void enableBluetooth() {

        if (bluetoothAdapter != null) {

            if (!bluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(enableIntent);

            }
        } else {
            Log.i("blueTooth", "该手机不支持蓝牙");
        }
    }


    private IntentFilter createStateFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }


    /**
     * Called only from InitRunnable, on first launch; final so subclasses cannot override the
     * order of id derivation and icon setup.
     */
    final void initAll() {
        initAppId();
        addIcons();
    }

    public void showExitDialog(final Context context) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("是否要退出APP!");
        builder.setMessageTextSize(20);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Stops BDService first, then finishes the activity and kills the process so no
                // component keeps running.
                Intent intent = new Intent(context, BDService.class);
                intent.setAction("stop service");
                stopService(intent);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid()); // 获取PID
                System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出

            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Shows the given fragment class in main_container through FragmentHelper, passing extra
     * along.
     */
    public void switchFragment(Class<? extends BaseFragment> clazz, Object extra) {
        FragmentHelper.showFragment(this, R.id.main_container, clazz, extra);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before initCore binds views, and initViews runs
        // after the DAOs and adapter are set up.
        setContentView(getLayoutId());
        initCore();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the binding and receiver registration made in initCore and stops BDService, which
        // may have been started after the permission request.
        unbinder.unbind();
        unregisterReceiver(bluetoothStateReceiver);
        Intent intent = new Intent(this, BDService.class);
        intent.setAction("stop service");
        stopService(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled; returning false reports the key as not
        // consumed, and super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    handleBackPress();
                    break;
            }
        }

        return false;
    }

    protected void addIcons() {

        ItemDao itemDao = new ItemDao(this);
        // Clears the table first so repeated runs leave exactly these 13 icons: six with type 1
        // and seven with type 2.
        itemDao.deleteAll();
        itemDao.insert(new Icon("icon_living_room", 1));
        itemDao.insert(new Icon("icon_dining_room", 1));
        itemDao.insert(new Icon("icon_kitchen", 1));
        itemDao.insert(new Icon("icon_bedroom", 1));
        itemDao.insert(new Icon("icon_balcony1", 1));
        itemDao.insert(new Icon("icon_lavatory", 1));
        itemDao.insert(new Icon("icon_romantic1", 2));
        itemDao.insert(new Icon("icon_romantic2", 2));
        itemDao.insert(new Icon("icon_paty1", 2));
        itemDao.insert(new Icon("icon_reading", 2));
        itemDao.insert(new Icon("icon_movie", 2));
        itemDao.insert(new Icon("icon_game", 2));
        itemDao.insert(new Icon("icon_music", 2));
    }


    public void handleBackPress() {
        // Matches on the simple class name, so currentFragment must be set, and renaming a
        // fragment class changes which branch runs; unmatched fragments fall back to
        // onBackPressed.
        String fragmentName = currentFragment.getClass().getSimpleName();
        Logger.log("onKeyDown fragmentName==" + fragmentName);
        switch (fragmentName) {
            case "MainFragment":
                showExitDialog(this);
                break;
            case "SettingFragment":
                switchFragment(MainFragment.class, null);
                break;
            case "FramliyFragment":
                switchFragment(SettingFragment.class, null);
                break;
            default:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        // Requests permissions on every resume, before the superclass call.
        requestPermissions(this);
        super.onResume();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
