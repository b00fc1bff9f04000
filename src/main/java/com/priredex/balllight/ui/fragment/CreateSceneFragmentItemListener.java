/*
 * Routes RecyclerArrayAdapter item clicks to CreateSceneFragment.onIconSelected, passing the
 * position through untouched.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

/**
 * One of two listeners on CreateSceneFragment; the other sends positions to onGroupToggled
 * instead.
 */
final class CreateSceneFragmentItemListener implements OnItemClickListener {
  private final CreateSceneFragment fragment;

  private CreateSceneFragmentItemListener(CreateSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(CreateSceneFragment fragment) {
    return new CreateSceneFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.onIconSelected(position);
  }
}
