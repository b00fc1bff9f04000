/*
 * Turns each item click from a RecyclerArrayAdapter list into a call to
 * CreateGroupFramgment.onIconSelected with the same position, holding the fragment as its only
 * state.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class CreateGroupFragmentItemListener implements OnItemClickListener {
  private final CreateGroupFramgment fragment;

  private CreateGroupFragmentItemListener(CreateGroupFramgment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the interface type, so callers never see this class.
   */
  public static OnItemClickListener create(CreateGroupFramgment fragment) {
    return new CreateGroupFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.onIconSelected(position);
  }
}
