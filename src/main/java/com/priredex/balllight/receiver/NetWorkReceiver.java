/*
 * Turns each connectivity broadcast into an empty message on the handler given at construction: 1
 * for a connected Wi-Fi network, 2 for any other connected type, and 3 when there is no active
 * network or it is not connected.
 */
package com.priredex.balllight.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * 网络变化监听：Wi-Fi 发 1，移动网络发 2，无网络发 3
 */
public class NetWorkReceiver extends BroadcastReceiver {

    private final Handler handler;

    public NetWorkReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Tested first, so a null info never reaches getType.
        if (info == null || !info.isConnected()) {
            handler.sendEmptyMessage(3);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }
}
