/*
 * Connects CreateFamilyFragment's annotated fields and click handler to its inflated layout. The
 * constructor finds each view by id and casts it into the target's field. btn_back, tv_back,
 * btn_confirm and btn_cancel also get a DebouncingOnClickListener that forwards to onViewClicked,
 * where the fragment chooses between leaving and creating the family. unbind clears the fields,
 * detaches those four listeners and drops the target.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredex.balllight.R;

public class CreateFamilyFragment_ViewBinding<T extends CreateFamilyFragment> implements Unbinder {
  protected T target;

  private View backButtonView;

  private View tvBackView;

  private View confirmButtonView;

  private View cancelButtonView;

  public CreateFamilyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws IllegalStateException naming the
    // field and method from this description. castView throws if the view is not the expected
    // class.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    backButtonView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on confirm runs createFamily once.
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
    // tv_page, btn_add, tv_name and et_name are bound without listeners. The fragment only sets
    // the page title and reads et_name's text.
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mTvBack = null;
    target.mTvPage = null;
    target.mBtnAdd = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mBtnConfirm = null;
    target.mBtnCancel = null;

    // Removing the listeners drops their captured target reference, so the views no longer keep
    // the fragment reachable once the fields are null.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    this.target = null;
  }
}
