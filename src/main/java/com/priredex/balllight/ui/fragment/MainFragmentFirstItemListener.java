package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class MainFragmentFirstItemListener implements b {
  private final MainFragment fragment;

  private MainFragmentFirstItemListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(MainFragment fragment) {
    return new MainFragmentFirstItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.setGroupIndex(position);
  }
}
