package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class EditSceneFragmentSecondItemListener implements b {
  private final EditSceneFragment fragment;

  private EditSceneFragmentSecondItemListener(EditSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(EditSceneFragment fragment) {
    return new EditSceneFragmentSecondItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.toggleGroup(position);
  }
}
