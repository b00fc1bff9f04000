/*
 * Binds a click to the static FramliyFragment.closeEditDialog, supplying the Dialog captured at
 * creation and the clicked view.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps just the Dialog; the called method is static, so no fragment reference is held.
 */
final class FramliyFragmentCloseClickListener implements View.OnClickListener {
  private final Dialog dialog;

  private FramliyFragmentCloseClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new FramliyFragmentCloseClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    FramliyFragment.closeEditDialog(dialog, view);
  }
}
