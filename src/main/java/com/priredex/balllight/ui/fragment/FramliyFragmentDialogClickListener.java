/*
 * Sends a click to scanQrcode on the given FramliyFragment, passing the Dialog fixed at creation
 * and the clicked view.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.view.View;

final class FramliyFragmentDialogClickListener implements View.OnClickListener {
  private final FramliyFragment fragment;

  private final Dialog dialog;

  private FramliyFragmentDialogClickListener(FramliyFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  /**
   * The Dialog is captured here rather than looked up at click time, so each dialog needs its own
   * listener.
   */
  public static View.OnClickListener create(FramliyFragment fragment, Dialog dialog) {
    return new FramliyFragmentDialogClickListener(fragment, dialog);
  }

  @Override
  public void onClick(View view) {
    fragment.scanQrcode(dialog, view);
  }
}
