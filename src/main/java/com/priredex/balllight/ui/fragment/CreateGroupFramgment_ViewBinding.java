/*
 * Connects CreateGroupFramgment's annotated fields to the views of its layout and sends clicks on
 * the back, back-text, icon, confirm and cancel controls to its onViewClicked. The constructor
 * looks up each view by id and stores it in the fragment. For clickable views it also keeps a
 * reference here, so that unbind can later detach the listener. unbind then nulls every field and
 * may be called only once.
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

public class CreateGroupFramgment_ViewBinding<T extends CreateGroupFramgment> implements Unbinder {
  /**
   * Held until unbind, which uses its null state to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view after the fragment's field is
   * cleared.
   */
  private View viewBtnBack;

  private View viewTvBack;

  private View viewBtnSelectIcon;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  public CreateGroupFramgment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is
    // missing from the layout, so a layout without btn_back cannot be bound silently.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    // castView checks that the view is a Button before it is stored in the fragment.
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    viewBtnBack = view;
    // Each listener forwards to the same onViewClicked, which tells the controls apart by view id;
    // ButterKnife's debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so they are bound by type only and not kept here for
    // unbind.
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_select_icon, "field 'mBtnSelectIcon' and method 'onViewClicked'");
    target.mBtnSelectIcon = Utils.castView(view, R.id.btn_select_icon, "field 'mBtnSelectIcon'", Button.class);
    viewBtnSelectIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, after target was set to null below, fails here instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mTvBack = null;
    target.mTvPage = null;
    target.mBtnAdd = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mBtnSelectIcon = null;
    target.mBtnConfirm = null;
    target.mBtnCancel = null;

    // Listeners are removed so the views no longer reach the fragment through them.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnSelectIcon.setOnClickListener(null);
    viewBtnSelectIcon = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    // Cleared last so that the guard above catches a repeated call.
    this.target = null;
  }
}
