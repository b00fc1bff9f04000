package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class GroupListFragmentItemListener implements b {
  private final GroupListFragment fragment;

  private GroupListFragmentItemListener(GroupListFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(GroupListFragment fragment) {
    return new GroupListFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.selectIcon(position);
  }
}
