/*
 * Adapts a RecyclerArrayAdapter item click into a call on CopyGroupFragment, handing toggleGroup
 * the clicked position unchanged.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class CopyGroupItemListener implements OnItemClickListener {
  private final CopyGroupFragment fragment;

  private CopyGroupItemListener(CopyGroupFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Factory that hides the private constructor; callers get only the OnItemClickListener type.
   */
  public static OnItemClickListener create(CopyGroupFragment fragment) {
    return new CopyGroupItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.toggleGroup(position);
  }
}
