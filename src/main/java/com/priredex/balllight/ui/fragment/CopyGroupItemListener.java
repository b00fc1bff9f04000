package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class CopyGroupItemListener implements b {
  private final CopyGroupFragment fragment;

  private CopyGroupItemListener(CopyGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(CopyGroupFragment fragment) {
    return new CopyGroupItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.toggleGroup(position);
  }
}
