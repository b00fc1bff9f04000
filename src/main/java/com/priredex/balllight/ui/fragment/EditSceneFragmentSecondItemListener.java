/*
 * Forwards each RecyclerArrayAdapter item click to EditSceneFragment.toggleGroup, passing the
 * position unchanged.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class EditSceneFragmentSecondItemListener implements OnItemClickListener {
  private final EditSceneFragment fragment;

  private EditSceneFragmentSecondItemListener(EditSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(EditSceneFragment fragment) {
    return new EditSceneFragmentSecondItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    // The listener keeps no state besides the fragment; what a toggle means is decided entirely in
    // toggleGroup.
    fragment.toggleGroup(position);
  }
}
