package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class CreateSceneFragmentItemListener implements b {
  private final CreateSceneFragment fragment;

  private CreateSceneFragmentItemListener(CreateSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(CreateSceneFragment fragment) {
    return new CreateSceneFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.onIconSelected(position);
  }
}
