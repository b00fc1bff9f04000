/*
 * Shows a centred custom toast built from the my_toast layout, reusing one Toast object across
 * calls.
 */
package com.priredex.balllight.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.priredex.balllight.R;
import com.priredex.balllight.config.BaseApp;

public class ToastUtil
{
  public static boolean enabled = true;
  
  private static Toast toast = null;
  
  /**
   * Copies BaseApp.appContext at class load; setContext, which BaseApp calls, replaces it.
   */
  private static Context context = BaseApp.appContext;
  
  public ToastUtil() {}
  
  public static void setContext(Context context)
  {
    ToastUtil.context = context;
  }
  
  public static void show(String msg)
  {
    show(msg, true);
  }
  
  public static void show(String msg, boolean isSucceed)
  {
    View contentView = View.inflate(context, R.layout.my_toast, null);
    TextView toastText = contentView.findViewById(R.id.tv_msg);
    // isSucceed becomes the text view's selected state; show(msg) passes true.
    toastText.setSelected(isSucceed);
    toastText.setText(msg);
    

    // One Toast is created lazily and reused, and each call installs a freshly inflated view.
    if (toast == null) {
      toast = new Toast(context);
    }
    toast.setView(contentView);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
