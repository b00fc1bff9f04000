/*
 * Forwards each RecyclerArrayAdapter item click to EditSceneFragment.selectIcon with the clicked
 * position.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

/**
 * Paired with EditSceneFragmentSecondItemListener, which sends clicks from its list to toggleGroup
 * instead.
 */
final class EditSceneFragmentItemListener implements OnItemClickListener {
  private final EditSceneFragment fragment;

  private EditSceneFragmentItemListener(EditSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(EditSceneFragment fragment) {
    return new EditSceneFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.selectIcon(position);
  }
}
