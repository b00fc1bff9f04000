/*
 * Static wrapper over the ball_light private SharedPreferences; init must run first, since every
 * other method dereferences the stored preferences object.
 */
package com.priredex.balllight.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class Prefs
{
  private static SharedPreferences prefs;
  
  public Prefs() {}
  
  public static void init(Context context)
  {
    prefs = context.getSharedPreferences("ball_light", Context.MODE_PRIVATE);
  }
  
  /**
   * Chooses the editor call from the value's runtime type among String, Integer, Float, Long,
   * Boolean and Set; a null value or any other type writes nothing, though apply still runs. apply
   * saves in the background and returns no result.
   */
  public static void put(String key, Object value)
  {
    SharedPreferences.Editor editor = prefs.edit();
    if ((value instanceof String)) {
      editor.putString(key, (String)value);
    }
    if ((value instanceof Integer)) {
      editor.putInt(key, ((Integer)value).intValue());
    }
    if ((value instanceof Float)) {
      editor.putFloat(key, ((Float)value).floatValue());
    }
    if ((value instanceof Long)) {
      editor.putLong(key, ((Long)value).longValue());
    }
    if ((value instanceof Boolean)) {
      editor.putBoolean(key, ((Boolean)value).booleanValue());
    }
    if ((value instanceof Set)) {
      editor.putStringSet(key, (Set)value);
    }
    editor.apply();
  }
  
  public static String getString(String key, String defaultVal)
  {
    return prefs.getString(key, defaultVal);
  }
  
  public static boolean getBoolean(String key, boolean defaultVal)
  {
    return prefs.getBoolean(key, defaultVal);
  }
  
  public static int getInt(String key, int defVal)
  {
    return prefs.getInt(key, defVal);
  }
}
