/*
 * When a PopupWindow is dismissed, hands MainFragment.restoreWindowAlpha the
 * WindowManager.LayoutParams captured at creation.
 */
package com.priredex.balllight.ui.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class MainFragmentPopupDismissListener implements PopupWindow.OnDismissListener {
  private final MainFragment fragment;

  /**
   * The same params object given to create, kept so the dismiss step works on the attributes
   * chosen when the popup was set up.
   */
  private final WindowManager.LayoutParams params;

  private MainFragmentPopupDismissListener(MainFragment fragment, WindowManager.LayoutParams params) {
    this.fragment = fragment;
    this.params = params;
  }

  public static PopupWindow.OnDismissListener create(MainFragment fragment, WindowManager.LayoutParams params) {
    return new MainFragmentPopupDismissListener(fragment, params);
  }

  @Override
  public void onDismiss() {
    fragment.restoreWindowAlpha(params);
  }
}
