package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class MainFragmentSecondItemListener implements b {
  private final MainFragment fragment;

  private MainFragmentSecondItemListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(MainFragment fragment) {
    return new MainFragmentSecondItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.setSelectedScene(position);
  }
}
