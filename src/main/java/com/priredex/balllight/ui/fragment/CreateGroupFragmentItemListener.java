package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class CreateGroupFragmentItemListener implements b {
  private final CreateGroupFramgment fragment;

  private CreateGroupFragmentItemListener(CreateGroupFramgment fragment) {
    this.fragment = fragment;
  }

  public static b create(CreateGroupFramgment fragment) {
    return new CreateGroupFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.onIconSelected(position);
  }
}
