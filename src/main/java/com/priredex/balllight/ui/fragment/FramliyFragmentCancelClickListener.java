/*
 * Binds a click to the static FramliyFragment.cancelAddFamily, supplying the Dialog captured at
 * creation along with the clicked view.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.view.View;

final class FramliyFragmentCancelClickListener implements View.OnClickListener {
  private final Dialog dialog;

  private FramliyFragmentCancelClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  /**
   * No fragment instance is needed because the target method is static.
   */
  public static View.OnClickListener create(Dialog dialog) {
    return new FramliyFragmentCancelClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    FramliyFragment.cancelAddFamily(dialog, view);
  }
}
