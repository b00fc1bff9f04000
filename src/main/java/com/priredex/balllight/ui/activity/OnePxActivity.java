/*
 * An activity whose window shrinks to a single pixel at the top-left corner and that finishes
 * itself when a broadcast with the action "FinishActivity" arrives. The receiver is registered in
 * onCreate and unregistered in onDestroy before the superclass call, so it is only active while
 * the activity exists.
 */
package com.priredex.balllight.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 灭屏时显示的 1 像素界面，亮屏时收到 "FinishActivity" 广播后关闭
 */
public class OnePxActivity extends Activity {

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        IntentFilter filter = new IntentFilter("FinishActivity");
        // The exported flag exists from API 33 on; RECEIVER_NOT_EXPORTED lets only broadcasts sent
        // from within the app reach finishReceiver, while older versions register without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
