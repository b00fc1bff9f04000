/*
 * Binds a click to the static FramliyFragment.closeNewFamilyDialog with the Dialog captured at
 * creation and the clicked view.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.view.View;

final class FramliyFragmentDismissClickListener implements View.OnClickListener {
  private final Dialog dialog;

  private FramliyFragmentDismissClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Holds no fragment, since the target method is static.
   */
  public static View.OnClickListener create(Dialog dialog) {
    return new FramliyFragmentDismissClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    FramliyFragment.closeNewFamilyDialog(dialog, view);
  }
}
