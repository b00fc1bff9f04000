package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.a.d.b;

final class SelectGroupFragmentItemListener implements b {
  private final SelectGroupFragment fragment;

  private SelectGroupFragmentItemListener(SelectGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static b create(SelectGroupFragment fragment) {
    return new SelectGroupFragmentItemListener(fragment);
  }

  @Override
  public void a_(int position) {
    fragment.toggleItemSelected(position);
  }
}
