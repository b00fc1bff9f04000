package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class EditSceneFragmentItemListener implements b {
  private final EditSceneFragment fragment;

  private EditSceneFragmentItemListener(EditSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(EditSceneFragment fragment) {
    return new EditSceneFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.selectIcon(position);
  }
}
