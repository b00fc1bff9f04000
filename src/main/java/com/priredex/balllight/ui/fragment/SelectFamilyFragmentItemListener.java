package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class SelectFamilyFragmentItemListener implements b {
  private final SelectFamilyFragment fragment;

  private SelectFamilyFragmentItemListener(SelectFamilyFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(SelectFamilyFragment fragment) {
    return new SelectFamilyFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.setSelectedIndex(position);
  }
}
