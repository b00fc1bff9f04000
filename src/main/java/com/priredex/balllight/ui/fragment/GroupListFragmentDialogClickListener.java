/*
 * Sends a click to GroupListFragment.openCreateGroup with the Dialog captured at creation and the
 * clicked view.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.view.View;

final class GroupListFragmentDialogClickListener implements View.OnClickListener {
  private final GroupListFragment fragment;

  private final Dialog dialog;

  private GroupListFragmentDialogClickListener(GroupListFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  /**
   * A separate listener is needed for each Dialog, since the Dialog is fixed here and never
   * replaced.
   */
  public static View.OnClickListener create(GroupListFragment fragment, Dialog dialog) {
    return new GroupListFragmentDialogClickListener(fragment, dialog);
  }

  @Override
  public void onClick(View view) {
    fragment.openCreateGroup(dialog, view);
  }
}
