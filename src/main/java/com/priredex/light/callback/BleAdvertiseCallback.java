/*
 * Logs under the tag QBH whether BLE advertising started, and on failure the error code the
 * platform reports.
 */
package com.priredex.light.callback;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.util.Log;

public class BleAdvertiseCallback extends AdvertiseCallback {
    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        Log.i("QBH", "advertise started");
    }

    @Override
    public void onStartFailure(int errorCode) {
        Log.i("QBH", "advertise failed: " + errorCode);
    }
}
