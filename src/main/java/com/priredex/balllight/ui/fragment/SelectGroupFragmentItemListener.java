/*
 * Forwards each RecyclerArrayAdapter item click to SelectGroupFragment.toggleItemSelected with the
 * clicked position unchanged.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class SelectGroupFragmentItemListener implements OnItemClickListener {
  private final SelectGroupFragment fragment;

  private SelectGroupFragmentItemListener(SelectGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(SelectGroupFragment fragment) {
    return new SelectGroupFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    // Clicking the same position twice calls toggleItemSelected twice; the listener does no
    // filtering.
    fragment.toggleItemSelected(position);
  }
}
