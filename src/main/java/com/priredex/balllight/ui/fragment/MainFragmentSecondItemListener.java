/*
 * Forwards item clicks from a RecyclerArrayAdapter to MainFragment.setSelectedScene with the
 * clicked position.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class MainFragmentSecondItemListener implements OnItemClickListener {
  private final MainFragment fragment;

  private MainFragmentSecondItemListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory over the private constructor, exposing only the OnItemClickListener type.
   */
  public static OnItemClickListener create(MainFragment fragment) {
    return new MainFragmentSecondItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.setSelectedScene(position);
  }
}
