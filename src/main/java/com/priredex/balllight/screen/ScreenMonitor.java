/*
 * Forwards screen-on, screen-off and user-present broadcasts to a single ScreenListener. The
 * constructor creates the private receiver, register stores the listener and registers the
 * receiver for those three actions on the given context, and unregister removes it. Callbacks run
 * on the main thread, where Android delivers broadcasts to receivers registered this way.
 */
package com.priredex.balllight.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * @Title: ScreenMonitor
 * @Description: 手机亮灭屏监听工具类
 */
public class ScreenMonitor {

    private Context context;
    private ScreenReceiver receiver;

    private ScreenListener listener;

    public ScreenMonitor(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    /**
     * Call this only after register, because Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public void register(ScreenListener listener) {
        // A null listener keeps any listener set earlier, so register(null) only registers the
        // receiver again.
        if (listener != null) {
            this.listener = listener;
        }
        if (receiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // 注册
            context.registerReceiver(receiver, filter);
        }
    }

    private class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored, and no callback runs while no listener has been set.
            if (intent != null) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {  // 开屏
                    if (listener != null) {
                        listener.onScreenOn();
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  // 锁屏
                    if (listener != null) {
                        listener.onScreenOff();
                    }
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {  // 解锁
                    if (listener != null) {
                        listener.onUserPresent();
                    }
                }
            }
        }
    }

    /**
     * 屏幕状态监听
     */
    public interface ScreenListener {
        void onScreenOn();
        void onScreenOff();
        void onUserPresent();
    }
}
