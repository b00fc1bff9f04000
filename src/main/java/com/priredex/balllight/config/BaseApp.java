/*
 * Application subclass that, on creation, publishes the app context and a main-thread Handler as
 * statics, sets up logging, toasts, preferences and resource lookup, and starts listening for
 * connectivity broadcasts. A NetWorkReceiver is built around networkHandler. Messages reaching
 * that handler update the static network flags and post a KeyValue keyed ENABLE_NEt, carrying the
 * connected flag, on the default EventBus.
 */
package com.priredex.balllight.config;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.priredex.balllight.common.KeyValue;
import com.priredex.balllight.resource.ResourceUtil;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.Prefs;
import com.priredex.balllight.util.ToastUtil;
import com.priredex.balllight.receiver.NetWorkReceiver;

import org.greenrobot.eventbus.EventBus;

public class BaseApp
        extends Application
{
    public static Context appContext;
    public static Handler mainHandler;

    /**
     * Static network state read elsewhere; networkType keeps its last value when the connection
     * drops.
     */
    public static boolean networkConnected = false;
    public static String networkType;
    private NetWorkReceiver networkReceiver;

    private Handler networkHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // A what of 1 marks Wifi, 2 marks Moblie and 3 marks disconnected; any other code is
            // ignored and posts nothing.
            switch (msg.what)
            {
                default:
                    break;
                case 1:
                    networkType = "Wifi";
                    networkConnected = true;
                    EventBus.getDefault().post(new KeyValue("ENABLE_NEt", networkConnected));
                    break;
                case 2:
                    networkType = "Moblie";
                    networkConnected = true;
                    EventBus.getDefault().post(new KeyValue("ENABLE_NEt", networkConnected));
                    break;
                case 3:
                    networkConnected = false;
                    EventBus.getDefault().post(new KeyValue("ENABLE_NEt", networkConnected));
            }
        }
    };

    private void init()
    {
        // Assigned before the helpers are configured, since ToastUtil's static field copies
        // BaseApp.appContext when that class first loads.
        appContext = this;
        mainHandler = new Handler(Looper.getMainLooper());

        Logger.setLevel(Logger.LEVEL_DEBUG);
        Logger.enabled = true;
        ToastUtil.setContext(this);
        // Prefs must be initialised here before any Prefs getter or put is used, since those
        // methods dereference the stored SharedPreferences.
        Prefs.init(this);
        ResourceUtil.init(getApplicationContext());
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        this.networkReceiver = new NetWorkReceiver(this.networkHandler);
        registerReceiver(this.networkReceiver, filter);
    }

    public void onCreate()
    {
        super.onCreate();
        init();
    }
}
