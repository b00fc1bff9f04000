/*
 * Connects MainFragment's annotated fields and its onViewClicked handler to the views inside a
 * root view, and undoes that in unbind. The constructor looks up each required id in source, casts
 * it to the field's type and stores it on the target. Each of the eight buttons also gets a
 * DebouncingOnClickListener that forwards to onViewClicked. Those buttons are kept in private
 * fields so unbind can still reach them after the target's fields are cleared. The quoted strings
 * name the field and method, for the error raised when a view is missing or of the wrong type.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    protected T target;

    /**
     * Held separately from the target's fields so their click listeners can be removed after those
     * fields are nulled.
     */
    private View btnHelpView;
    private View btnMikeView;
    private View btnAddView;
    private View btnGroupView;
    private View btnSceneView;
    private View btnSetupView;
    private View btnOnView;
    private View btnOffView;

    public MainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails immediately when the id is absent from source, so the layout must
        // contain every listed id.
        view = Utils.findRequiredView(source, R.id.btn_help, "field 'mBtnHelp' and method 'onViewClicked'");
        target.mBtnHelp = Utils.castView(view, R.id.btn_help, "field 'mBtnHelp'", Button.class);
        btnHelpView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick, so one tap
        // reaches onViewClicked once; all eight buttons share that handler, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views with no click handler are looked up and cast in one call.
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_mike, "field 'mBtnMike' and method 'onViewClicked'");
        target.mBtnMike = Utils.castView(view, R.id.btn_mike, "field 'mBtnMike'", Button.class);
        btnMikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Both lists and ll_check are bound without listeners; the fragment attaches adapters and
        // item callbacks itself in initViews.
        target.mRecyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_group, "field 'mRecyclerViewGroup'", EasyRecyclerView.class);
        target.mRecyclerViewScene = Utils.findRequiredViewAsType(source, R.id.recyclerView_scene, "field 'mRecyclerViewScene'", EasyRecyclerView.class);
        target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_group, "field 'mBtnGroup' and method 'onViewClicked'");
        target.mBtnGroup = Utils.castView(view, R.id.btn_group, "field 'mBtnGroup'", Button.class);
        btnGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_scene, "field 'mBtnScene' and method 'onViewClicked'");
        target.mBtnScene = Utils.castView(view, R.id.btn_scene, "field 'mBtnScene'", Button.class);
        btnSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_setup, "field 'mBtnSetup' and method 'onViewClicked'");
        target.mBtnSetup = Utils.castView(view, R.id.btn_setup, "field 'mBtnSetup'", Button.class);
        btnSetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_on, "field 'mBtnOn' and method 'onViewClicked'");
        target.mBtnOn = Utils.castView(view, R.id.btn_on, "field 'mBtnOn'", Button.class);
        btnOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_off, "field 'mBtnOff' and method 'onViewClicked'");
        target.mBtnOff = Utils.castView(view, R.id.btn_off, "field 'mBtnOff'", Button.class);
        btnOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mLlListMain = Utils.findRequiredViewAsType(source, R.id.ll_list_main, "field 'mLlListMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently nulling fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // All fields are nulled so the fragment no longer holds views from this root.
        target.mBtnHelp = null;
        target.mTvPage = null;
        target.mBtnMike = null;
        target.mBtnAdd = null;
        target.mRecyclerViewGroup = null;
        target.mRecyclerViewScene = null;
        target.mLlCheck = null;
        target.mBtnGroup = null;
        target.mBtnScene = null;
        target.mBtnSetup = null;
        target.mBtnOn = null;
        target.mBtnOff = null;
        target.mLlListMain = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back at the target.
        btnHelpView.setOnClickListener(null);
        btnHelpView = null;
        btnMikeView.setOnClickListener(null);
        btnMikeView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnGroupView.setOnClickListener(null);
        btnGroupView = null;
        btnSceneView.setOnClickListener(null);
        btnSceneView = null;
        btnSetupView.setOnClickListener(null);
        btnSetupView = null;
        btnOnView.setOnClickListener(null);
        btnOnView = null;
        btnOffView.setOnClickListener(null);
        btnOffView = null;

        // Clearing target arms the guard at the top of unbind.
        this.target = null;
    }
}
