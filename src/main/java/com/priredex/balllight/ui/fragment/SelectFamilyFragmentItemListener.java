/*
 * Forwards each RecyclerArrayAdapter item click to SelectFamilyFragment.setSelectedIndex with the
 * clicked position unchanged.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class SelectFamilyFragmentItemListener implements OnItemClickListener {
  private final SelectFamilyFragment fragment;

  private SelectFamilyFragmentItemListener(SelectFamilyFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory over the private constructor; callers see only OnItemClickListener.
   */
  public static OnItemClickListener create(SelectFamilyFragment fragment) {
    return new SelectFamilyFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.setSelectedIndex(position);
  }
}
