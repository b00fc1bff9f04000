/*
 * Writes info messages under the tag QBH when logging is enabled and the level allows.
 */
package com.priredex.balllight.util;

import android.util.Log;

public class Logger
{
  public static String TAG = "QBH";
  public static boolean enabled = true;
  
  public static int logLevel = 1;
  public static int LEVEL_VERBOSE = 1;
  public static int LEVEL_DEBUG = 2;
  public static int LEVEL_INFO = 3;
  public static int LEVEL_WARN = 4;
  public static int LEVEL_ERROR = 5;
  
  public Logger() {}
  
  public static void setLevel(int level)
  {
    logLevel = level;
  }
  
  public static void log(String msg)
  {
    // Emits only when logLevel is at most LEVEL_INFO; BaseApp sets 2, so 3 >= 2 passes, while a
    // level of 4 or 5 silences log.
    if ((isEnabled()) && (LEVEL_INFO >= logLevel)) {
      Log.i(TAG, msg);
    }
  }
  
  public static boolean isEnabled()
  {
    return enabled;
  }
}
