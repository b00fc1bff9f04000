/*
 * Forwards item clicks from a RecyclerArrayAdapter to MainFragment.setGroupIndex with the clicked
 * position.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

/**
 * The first of two MainFragment item listeners; the second drives setSelectedScene.
 */
final class MainFragmentFirstItemListener implements OnItemClickListener {
  private final MainFragment fragment;

  private MainFragmentFirstItemListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(MainFragment fragment) {
    return new MainFragmentFirstItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.setGroupIndex(position);
  }
}
