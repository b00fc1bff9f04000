/*
 * Sends a click to FramliyFragment.createFamily with an EditText and a Dialog fixed at creation
 * plus the clicked view, leaving all reading of the text to the fragment.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class FramliyFragmentSubmitClickListener implements View.OnClickListener {
  private final FramliyFragment fragment;

  private final EditText text;

  private final Dialog dialog;

  private FramliyFragmentSubmitClickListener(FramliyFragment fragment, EditText text,
      Dialog dialog) {
    this.fragment = fragment;
    this.text = text;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(FramliyFragment fragment, EditText text, Dialog dialog) {
    return new FramliyFragmentSubmitClickListener(fragment, text, dialog);
  }

  @Override
  public void onClick(View view) {
    // The EditText is passed rather than its text, so the fragment sees whatever the user has
    // typed at click time.
    fragment.createFamily(text, dialog, view);
  }
}
