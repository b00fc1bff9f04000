package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class GroupFragmentItemListener implements b {
  private final GroupFragment fragment;

  private GroupFragmentItemListener(GroupFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(GroupFragment fragment) {
    return new GroupFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.onIconChosen(position);
  }
}
