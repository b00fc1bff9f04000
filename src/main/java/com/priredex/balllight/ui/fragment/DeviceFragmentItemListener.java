/*
 * Forwards each RecyclerArrayAdapter item click to DeviceFragment.onIndexChanged with the clicked
 * position.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class DeviceFragmentItemListener implements OnItemClickListener {
  private final DeviceFragment fragment;

  private DeviceFragmentItemListener(DeviceFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory over the private constructor, returning only the OnItemClickListener interface.
   */
  public static OnItemClickListener create(DeviceFragment fragment) {
    return new DeviceFragmentItemListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.onIndexChanged(position);
  }
}
