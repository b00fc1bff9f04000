package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class CreateSceneFragmentSecondItemListener implements b {
  private final CreateSceneFragment fragment;

  private CreateSceneFragmentSecondItemListener(CreateSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(CreateSceneFragment fragment) {
    return new CreateSceneFragmentSecondItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.onGroupToggled(position);
  }
}
