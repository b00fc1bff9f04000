/*
 * Holds one lazily created advertiser that broadcasts a payload as manufacturer-specific data
 * under a given ID, with settings built once. A broadcast must be stopped with the same callback
 * object that started it, because the platform identifies advertisements by their callback.
 */
package com.priredex.light.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;

public class BleAdvertiser {
    private BluetoothAdapter adapter;
    private AdvertiseSettings settings;
    private BluetoothLeAdvertiser advertiser;
    private BleAdvertiser(){
        adapter = BluetoothAdapter.getDefaultAdapter();
        initSettings();
    }

    private AdvertiseData buildData(int deviceId,byte[] commandArr){
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        builder.setIncludeDeviceName(false);
        builder.addManufacturerData(deviceId, commandArr);
        return builder.build();
    }

    public static BleAdvertiser getInstance() {

        return AdvertiserHolder.instance;
    }

    /**
     * Uses low latency at high power. A timeout of 0 disables the platform's auto-stop, so a
     * broadcast runs until stopAdvertising is called.
     */
    private void initSettings(){
        AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
        settingsBuilder.setAdvertiseMode( AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        settingsBuilder.setTxPowerLevel( AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        settingsBuilder.setTimeout(0);
        settings = settingsBuilder.build();
    }

    public void startAdvertising(int deviceId, byte[] commandArr, AdvertiseCallback callback){
        AdvertiseData data = buildData(deviceId,commandArr);
        if (advertiser != null) {

            advertiser = null;
        }
        // Fetched anew on each call, because the adapter returns null while Bluetooth is off or LE
        // advertising is unsupported. In that case nothing starts and the callback is not invoked.
        advertiser = adapter.getBluetoothLeAdvertiser();

        if (advertiser != null)
            advertiser.startAdvertising(settings, data, callback);

    }

    public void stopAdvertising(AdvertiseCallback callback){
        if (advertiser != null)
            advertiser.stopAdvertising(callback);
    }

    /**
     * Holder idiom: JVM class initialization builds the instance once, on the first getInstance
     * call.
     */
    static class AdvertiserHolder{
        private static BleAdvertiser instance = new BleAdvertiser();
    }
}
