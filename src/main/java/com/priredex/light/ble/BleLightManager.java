/*
 * Drives the lights over BLE advertising. sendAdvertisement and sendCommand broadcast a hex
 * command through BleAdvertiser, and a delayed message on the main-thread handler stops that
 * broadcast later. Replies arrive as scan records, are parsed by ProtocolUtils.parseReply and are
 * reported to the LightEventListener. A reply that matches pendingCode and the app id completes
 * the pending add, delete or group action. getInstance must receive a context before first use,
 * because the singleton is built from the stored application context.
 */
package com.priredex.light.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.priredex.app.R;
import com.priredex.light.Helper.CmdType;
import com.priredex.light.Helper.PrefsStore;
import com.priredex.light.Helper.ProtocolUtils;
import com.priredex.light.callback.BleAdvertiseCallback;
import com.priredex.light.callback.LightEventListener;
import com.priredex.light.callback.ToastListener;

import java.util.ArrayList;
import java.util.List;

public class BleLightManager {
    /**
     * Text for the next MSG_SHOW_TOAST. showToastDelayed writes it, and the handler reads it when
     * the message fires.
     */
    public String toastMessage = "";
    public boolean sendingAdvert = false;
    public boolean connected = false;
    public boolean busy;
    /**
     * A value of -1 means no target group. handleGroupResult reports an add only when this is 1 or
     * more, then resets it to -1.
     */
    public int groupIndex = -1;
    public final int MSG_SHOW_TOAST = 2;
    public final int MSG_STOP_SCAN = 3;
    public CmdType cmdType = CmdType.NONE;
    private final int MSG_STOP_ADVERTISE = 5;
    private int deviceId = 0;
    private final float density;
    private int messageDelay;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner scanner;
    private ScanSettings scanSettings;
    private List<ScanFilter> scanFilters;
    private LightEventListener listener;
    private ToastListener toastListener;
    private Toast toast;
    private String replyCode;
    /**
     * Address of the light whose reply is awaited. The idle value "1" can never equal a parsed
     * address, which is always eight hex characters.
     */
    public String pendingCode = "1";
    private String lastSentCode = "00";
    private static Context appContext;
    /**
     * Duration multiplier for sendCommand: 50 × 120 ms keeps its broadcast up for 6000 ms.
     */
    private int sendCount = 50;
    /**
     * Bound to the main looper, so toasts and stop calls run on the UI thread no matter which
     * thread scheduled them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    showToast(toastMessage);
                    break;
                case MSG_STOP_SCAN:
                    stopScan();
                    break;
                case MSG_STOP_ADVERTISE:
                    stopAdvertising();
                    break;
            }
        }
    };
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            byte[] scanRecord = result.getScanRecord().getBytes();
            handleScanData(scanRecord);
        }
    };
    private AdvertiseCallback advertiseCallback = new BleAdvertiseCallback();

    /**
     * Turns Bluetooth on directly if it is off. It computes deviceId, the manufacturer ID every
     * broadcast uses, once, and initialises PrefsStore because each send reads a serial counter.
     */
    private BleLightManager(Context context) {
        leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                handleScanData(scanRecord);
            }
        };
        ProtocolUtils.init(context);

        replyCode = "00";
        messageDelay = 1000;
        density = context.getResources().getDisplayMetrics().density;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        deviceId = ProtocolUtils.getCheckCode();
        PrefsStore.init(context);
        initScanSettings();
    }

    /**
     * The application context is stored before ControllerHolder is touched, so the first call
     * builds the instance from it. Later calls only replace the stored context.
     */
    public static BleLightManager getInstance(Context context) {
        BleLightManager.appContext = context.getApplicationContext();
        return ControllerHolder.instance;
    }

    /**
     * Every parsed reply triggers onLightFound, even one unrelated to the pending action. Status
     * 01 means delete, 02 a group change and 03 an add, while 00 and unknown values are ignored.
     * Each handled status resets pendingCode to "1", so duplicate replies that arrive later match
     * nothing.
     */
    private void handleScanData(byte[] scanRecord) {
        if (listener != null) {
            String[] parsedFeedback = ProtocolUtils.parseReply(scanRecord);
            if (parsedFeedback != null && parsedFeedback.length == 3) {
                String address = parsedFeedback[0];
                listener.onLightFound(address);

                if (pendingCode.equals(address)) {

                    if (parsedFeedback[1].equals(ProtocolUtils.getAppId())) {
                        switch (parsedFeedback[2]) {
                            case "00":
                                break;
                            case "01":
                                listener.onLightDeleted(address);
                                stopAdvertising();
                                busy = false;
                                showToastDelayed("删除灯成功。", messageDelay);
                                pendingCode = "1";
                                break;
                            case "02":
                                handleGroupResult(address);
                                pendingCode = "1";
                                break;
                            case "03":
                                listener.onLightAdded(address);
                                stopAdvertising();
                                busy = false;
                                showToastDelayed("添加灯成功。", messageDelay);
                                pendingCode = "1";
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    private void cancelMessage(int messageType) {

        if (handler.hasMessages(messageType)) {
            handler.removeMessages(messageType);
        }
    }

    /**
     * The outcome depends on the cmdType the caller set: an add needs groupIndex of 1 or more,
     * while a remove does not. When neither case applies, nothing is reported and busy is left as
     * it was, but advertising still stops.
     */
    private void handleGroupResult(String address) {
        if (groupIndex >= 1 && cmdType == CmdType.ADD_LIGHT_TO_GROUP) {
            listener.onLightAddedToGroup(address, groupIndex);
            busy = false;
            showToastDelayed("添加灯到组成功。", messageDelay);
            groupIndex = -1;
        } else if (cmdType == CmdType.REMOVE_LIGHT_FROM_GROUP) {
            listener.onLightRemovedFromGroup(address);
            busy = false;
            showToastDelayed("从组移除灯成功。", messageDelay);
        }
        stopAdvertising();
    }

    private void notifyListener() {

        if (toastListener != null) {
            toastListener.onShowToast();
        }
    }

    private void initScanSettings() {
        refreshScanner();
        ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
        scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        scanSettings = scanSettingsBuilder.build();
        scanFilters = new ArrayList<ScanFilter>();
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        scanFilters.add(filterBuilder.build());
    }

    /**
     * Fetches the scanner only while it is still null, because it may have been unavailable at
     * construction while Bluetooth was off.
     */
    private void refreshScanner() {
        if (bluetoothAdapter != null && scanner == null) {
            scanner = bluetoothAdapter.getBluetoothLeScanner();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because appContext is an application context rather than
     * an Activity.
     */
    private void checkBluetoothEnabled() {
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enable.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(enable);
            }
        } else
            Log.i("blueTooth", "该手机不支持蓝牙");
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates
     * to 28.
     */
    public int dpToPx(int dp) {
        return (int) (dp * density + 0.5);
    }

    public void stopAdvertising() {
        BleAdvertiser.getInstance().stopAdvertising(advertiseCallback);
        sendingAdvert = false;
    }

    /**
     * Any pending message of the same type is dropped first, so only the latest request fires,
     * after the latest delay.
     */
    public void sendMessageDelayed(int messageType, long delay) {

        if (handler.hasMessages(messageType)) {
            handler.removeMessages(messageType);
        }
        handler.sendEmptyMessageDelayed(messageType, delay);
    }

    /**
     * Inflates a fresh layout each time but reuses one Toast, shown at the top of the screen 10 dp
     * down. The text view's selected state mirrors busy.
     */
    public void showToast(String message) {
        notifyListener();
        Context context = appContext;
        View layout = View.inflate(context, R.layout.toast, null);
        TextView textView = layout.findViewById(R.id.tv_msg);
        textView.setSelected(busy);
        textView.setText(message);

        if (toast == null) {
            toast = new Toast(context);
        }

        toast.setView(layout);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, dpToPx(10));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * When this is called twice within the delay, only the second message shows, because the field
     * is overwritten and the earlier message is removed.
     */
    public void showToastDelayed(String message, int delay) {
        toastMessage = message;
        sendMessageDelayed(MSG_SHOW_TOAST, delay);
    }

    /**
     * Stops any running broadcast and schedules a stop after times × 120 ms before starting the
     * new one; for example, 10 gives 1200 ms. Without an LE advertiser, it only prompts the user
     * to enable Bluetooth.
     */
    public void sendAdvertisement(String code, int times, long delay) {
        if (toast != null) {
            toast.cancel();
        }
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeAdvertiser() != null) {

            stopAdvertising();
            sendMessageDelayed(MSG_STOP_ADVERTISE, times * 120);

            broadcastCommand(code);
        } else {
            checkBluetoothEnabled();
        }
    }

    /**
     * Hex layout is "7264", the fan serial, "00", command, deviceOperation, then nine zero bytes.
     * command plus deviceOperation must have an even length for hexToBytes.
     */
    public void sendCommand(String command, String deviceOperation) {
        String hexSerial = ProtocolUtils.nextFanSerial();
        StringBuilder commandStr = new StringBuilder();

        commandStr.append("7264").append(hexSerial).append("00").
                append(command).append(deviceOperation).append("000000000000000000");
        byte[] manufacturerData = ProtocolUtils.hexToBytes(commandStr.toString());
        stopAdvertising();

        sendMessageDelayed(MSG_STOP_ADVERTISE, sendCount * 120);
        BleAdvertiser.getInstance().startAdvertising(deviceId, manufacturerData,
                advertiseCallback);
    }

    /**
     * Cancels any queued MSG_STOP_SCAN first, so a scheduled stop does not run again after this
     * one.
     */
    public void stopScan() {
        cancelMessage(MSG_STOP_SCAN);
        checkBluetoothEnabled();
        refreshScanner();
        if (scanner != null)
            scanner.stopScan(scanCallback);
    }


    /**
     * A code whose length is anything other than 26 hex characters is dropped silently. A valid
     * code becomes an 18-byte packet (4 + 4 + 2 + 26 digits) with operation "06".
     */
    public void broadcastCommand(String code) {

        if (code.length() == 26) {

            byte[] packet = ProtocolUtils.buildPacket(code, "06");

            sendingAdvert = true;
            BleAdvertiser.getInstance().startAdvertising(deviceId, packet,
                    advertiseCallback);


            Log.i("QBH", "发送数据：" + ProtocolUtils.bytesToHex(packet));
            lastSentCode = "06";

        }
    }

    static class ControllerHolder {
        private static BleLightManager instance = new BleLightManager(appContext);
    }
}
