/*
 * Sends a click to createNewFamily on the given FramliyFragment, with the Dialog captured at
 * creation and the clicked view.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.view.View;

final class FramliyFragmentEditClickListener implements View.OnClickListener {
  private final FramliyFragment fragment;

  private final Dialog dialog;

  private FramliyFragmentEditClickListener(FramliyFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(FramliyFragment fragment, Dialog dialog) {
    return new FramliyFragmentEditClickListener(fragment, dialog);
  }

  @Override
  public void onClick(View view) {
    // The Dialog is fixed when the listener is made, so each new dialog needs its own listener.
    fragment.createNewFamily(dialog, view);
  }
}
