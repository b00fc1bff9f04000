package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class DeviceFragmentItemListener implements b {
  private final DeviceFragment fragment;

  private DeviceFragmentItemListener(DeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(DeviceFragment fragment) {
    return new DeviceFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.onIndexChanged(position);
  }
}
