/*
 * Provides one entry point that passes commands on to BleLightManager. getInstance stores the
 * context first so that the lazily built instance can use it.
 */
package com.priredex.light.ble;

import android.content.Context;

import com.priredex.light.Helper.PrefsStore;

public class LightFacade {
    public static int defaultValue = 1;
    private BleLightManager bleLightManager;
    private static Context appContext;

    /**
     * The PrefsStore.init call repeats what BleLightManager's constructor does and re-fetches the
     * same preferences file.
     */
    private LightFacade(Context context){
        bleLightManager = BleLightManager.getInstance(context);
        PrefsStore.init(context);
    }

    public static LightFacade getInstance(Context context){
        LightFacade.appContext = context;
        return FacadeHolder.instance;
    }

    public void sendCommand(String command,String deviceOp){
        bleLightManager.sendCommand(command, deviceOp);
    }

    static class FacadeHolder{
        private static LightFacade instance = new LightFacade(appContext);
    }

}
