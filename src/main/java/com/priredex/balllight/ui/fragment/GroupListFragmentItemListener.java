/*
 * Forwards each RecyclerArrayAdapter item click to GroupListFragment.selectIcon with the clicked
 * position.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class GroupListFragmentItemListener implements OnItemClickListener {
  private final GroupListFragment fragment;

  private GroupListFragmentItemListener(GroupListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory over the private constructor, exposing only the OnItemClickListener type.
   */
  public static OnItemClickListener create(GroupListFragment fragment) {
    return new GroupListFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.selectIcon(position);
  }
}
