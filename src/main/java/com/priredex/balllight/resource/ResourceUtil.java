/*
 * Looks up drawable ids by name through a static context that BaseApp sets at startup.
 */
package com.priredex.balllight.resource;

import android.content.Context;

public class ResourceUtil
{
  public static Context context;
  
  public ResourceUtil() {}
  
  public static int getDrawableId(String name)
  {
    // Returns 0 before init, the same value getIdentifier gives for an unknown name.
    if (context == null) {
      return 0;
    }
    return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
  }
  
  public static void init(Context context)
  {
    ResourceUtil.context = context;
  }
}
