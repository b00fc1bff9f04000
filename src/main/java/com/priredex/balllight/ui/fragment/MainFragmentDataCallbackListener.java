/*
 * Adapts the GroupListener callback to MainFragment: each onGroupChanged call hands its
 * LightGroup, as received, to onGroupSelected.
 */
package com.priredex.balllight.ui.fragment;

import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.screen.GroupListener;

final class MainFragmentDataCallbackListener implements GroupListener {
  private final MainFragment fragment;

  private MainFragmentDataCallbackListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the GroupListener interface, so the caller depends only on that callback.
   */
  public static GroupListener create(MainFragment fragment) {
    return new MainFragmentDataCallbackListener(fragment);
  }

  @Override
  public void onGroupChanged(LightGroup group) {
    fragment.onGroupSelected(group);
  }
}
