/*
 * Turns an easyrecyclerview item click into a call that sets the given fragment's current index to
 * the clicked position.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class FramliyFragmentItemListener implements OnItemClickListener {
  private final FramliyFragment fragment;

  private FramliyFragmentItemListener(FramliyFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the way to get one, and each call returns a new
   * listener bound to the fragment.
   */
  public static OnItemClickListener create(FramliyFragment fragment) {
    return new FramliyFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.setCurrentIndex(position);
  }
}
