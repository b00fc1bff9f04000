/*
 * Connects CreateSceneFragment's annotated fields, including the group list and the row around the
 * name field, to the views of its layout. It routes clicks on the icon, back, back-text and
 * confirm controls to the fragment's onViewClicked. Views with a click handler are also kept here
 * so unbind can detach their listeners; the rest are only assigned to the fragment.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;

public class CreateSceneFragment_ViewBinding<T extends CreateSceneFragment> implements Unbinder {
  /**
   * Nulled at the end of unbind, which is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Stored only so that unbind can remove the listener from it.
   */
  private View viewBtnSelectIcon;

  private View viewBtnBack;

  private View viewTvBack;

  private View viewBtnConfirm;

  public CreateSceneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'mTvScene'", TextView.class);
    target.mEtScene = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtScene'", EditText.class);
    // findRequiredView throws, naming the quoted field and method, when the layout lacks this id;
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_select_icon, "field 'mBtnSelectIcon' and method 'onViewClicked'");
    target.mBtnSelectIcon = Utils.castView(view, R.id.btn_select_icon, "field 'mBtnSelectIcon'", Button.class);
    viewBtnSelectIcon = view;
    // All four listeners call the same onViewClicked, which picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    viewBtnBack = view;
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
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRlEt and the group list are bound without listeners; the fragment needs mRlEt laid out to
    // size its icon popup.
    target.mRlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'mRlEt'", RelativeLayout.class);
    target.mRecyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_group, "field 'mRecyclerViewGroup'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to its views after unbinding.
    target.mTvScene = null;
    target.mEtScene = null;
    target.mBtnSelectIcon = null;
    target.mBtnBack = null;
    target.mTvBack = null;
    target.mTvPage = null;
    target.mBtnConfirm = null;
    target.mRlEt = null;
    target.mRecyclerViewGroup = null;

    // Only the four clickable views had listeners set, so only they are detached here.
    viewBtnSelectIcon.setOnClickListener(null);
    viewBtnSelectIcon = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}
