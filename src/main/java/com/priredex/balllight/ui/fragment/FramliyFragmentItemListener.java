package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class FramliyFragmentItemListener implements b {
  private final FramliyFragment fragment;

  private FramliyFragmentItemListener(FramliyFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(FramliyFragment fragment) {
    return new FramliyFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.setCurrentIndex(position);
  }
}
