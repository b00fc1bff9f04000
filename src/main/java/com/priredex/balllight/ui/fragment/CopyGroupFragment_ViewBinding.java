/*
 * Connects CopyGroupFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id and casts it into the target's field. For the four
 * clickable views it installs a DebouncingOnClickListener that forwards to onViewClicked, and it
 * keeps those views so unbind can detach their listeners. unbind clears every field, listener and
 * the target, so a second call throws IllegalStateException.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;

public class CopyGroupFragment_ViewBinding<T extends CopyGroupFragment> implements Unbinder {
  protected T target;

  private View backButtonView;

  private View tvBackView;

  private View addButtonView;

  private View selectAllButtonView;

  public CopyGroupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is missing from source, and castView throws when the view has another type. The strings
    // serve only that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    backButtonView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it after the
    // current click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_page, btn_next, tv_empty and the list get no listener. The fragment sets their text and
    // visibility itself.
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'mBtnSelectAll' and method 'onViewClicked'");
    target.mBtnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'mBtnSelectAll'", Button.class);
    selectAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mTvBack = null;
    target.mTvPage = null;
    target.mBtnNext = null;
    target.mBtnAdd = null;
    target.mBtnSelectAll = null;
    target.mTvEmpty = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // fragment reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    selectAllButtonView.setOnClickListener(null);
    selectAllButtonView = null;

    this.target = null;
  }
}
