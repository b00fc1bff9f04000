/*
 * Connects EditSceneFragment's fields to the inflated layout and forwards clicks from six controls
 * to its onViewClicked. The constructor finds each required view and stores it in the fragment's
 * field. It also keeps every clickable view, so unbind can later remove its listener, clear the
 * fragment's fields and drop the target. A second unbind throws.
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

public class EditSceneFragment_ViewBinding<T extends EditSceneFragment> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each of these view fields holds a clickable view only until unbind detaches its listener.
     */
    private View viewSelectIcon;

    private View viewBtnBack;

    private View viewTvBack;

    private View viewConfirm;

    private View viewDelete;

    private View viewCancel;

    public EditSceneFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Views that need no click handling are bound directly from source.
        target.mTvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'mTvScene'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);

        View view;
        // The description string is what the error names if this view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_select_icon, "field 'mBtnSelectIcon' and method 'onViewClicked'");
        target.mBtnSelectIcon = Utils.castView(view, R.id.btn_select_icon, "field 'mBtnSelectIcon'", Button.class);
        this.viewSelectIcon = view;
        // Debounced, so a rapid second tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        this.viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        this.viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);

        // Confirm is both a field and a click source, like the select-icon and back controls.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        this.viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // mRlEt is the row that the icon popup is sized to and dropped below.
        target.mRlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'mRlEt'", RelativeLayout.class);
        target.mRecyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_group, "field 'mRecyclerViewGroup'", EasyRecyclerView.class);

        // Delete and cancel have click handlers only. The fragment has no fields for them.
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
        this.viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        this.viewCancel = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are cleared so the fragment keeps no references to the views of a torn-down
        // layout.
        target.mTvScene = null;
        target.mEtName = null;
        target.mBtnSelectIcon = null;
        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mBtnConfirm = null;
        target.mRlEt = null;
        target.mRecyclerViewGroup = null;

        // The listeners capture the fragment, so they are removed before the views are forgotten.
        this.viewSelectIcon.setOnClickListener(null);
        this.viewSelectIcon = null;
        this.viewBtnBack.setOnClickListener(null);
        this.viewBtnBack = null;
        this.viewTvBack.setOnClickListener(null);
        this.viewTvBack = null;
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
        this.viewDelete.setOnClickListener(null);
        this.viewDelete = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;

        // Set last, so any later unbind hits the IllegalStateException.
        this.target = null;
    }
}
