/* Stand-in for the speech SDK's factory (the SDK is not served by any registry). */
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {
    /** A manager for "wp" (wake-up) or "asr" (recognition). */
    public static EventManager create(Context context, String name) {
        return new EventManager(name);
    }
}
