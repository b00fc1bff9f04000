/*
 * Routes RecyclerArrayAdapter item clicks to CreateSceneFragment.onGroupToggled, passing the
 * clicked position unchanged.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

/**
 * Holds only the fragment reference and does no filtering, so repeated clicks on one position
 * reach onGroupToggled each time.
 */
final class CreateSceneFragmentSecondItemListener implements OnItemClickListener {
  private final CreateSceneFragment fragment;

  private CreateSceneFragmentSecondItemListener(CreateSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(CreateSceneFragment fragment) {
    return new CreateSceneFragmentSecondItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.onGroupToggled(position);
  }
}
