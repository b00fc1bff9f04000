/*
 * Forwards each RecyclerArrayAdapter item click to GroupFragment.onIconChosen with the clicked
 * position.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class GroupFragmentItemListener implements OnItemClickListener {
  private final GroupFragment fragment;

  private GroupFragmentItemListener(GroupFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory over the private constructor, exposing only the OnItemClickListener type.
   */
  public static OnItemClickListener create(GroupFragment fragment) {
    return new GroupFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.onIconChosen(position);
  }
}
