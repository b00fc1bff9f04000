/*
 * Wraps one private SharedPreferences file named "ball_light" behind static typed reads and a
 * single write that dispatches on the value's type. init must run before any other method, because
 * settings stays null until then.
 */
package com.priredex.light.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PrefsStore {
    private static SharedPreferences settings;

    public static int getInt(String key, int defaultValue) {
        return settings.getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    public static void init(Context context) {
        settings = context.getSharedPreferences("ball_light", Context.MODE_PRIVATE);
    }

    /**
     * Picks the editor call from the runtime type of value. A null, or a type such as Double,
     * matches no branch, so apply commits nothing new. A Set is cast unchecked, so its elements
     * must be Strings.
     */
    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = settings.edit();

        if (value instanceof String)
            editor.putString(key, (String) value);
        if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        if (value instanceof Long)
            editor.putLong(key, (Long) value);
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        if (value instanceof Set<?>)
            editor.putStringSet(key, (Set<String>) value);

        editor.apply();
    }
}
