/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the add button to onViewClicked through a debouncing listener. The constructor looks up every id
 * and fails if one is missing, and unbind clears the same fields and the listener.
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

public class SceneFragment_ViewBinding<T extends SceneFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View viewBtnAdd;

    public SceneFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        // Looked up once as a plain View because it serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerViewScene = Utils.findRequiredViewAsType(source, R.id.recyclerView_scene, "field 'mRecyclerViewScene'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBack = null;
        target.mTvPage = null;
        target.mBtnAdd = null;
        target.mRecyclerViewScene = null;

        // Removing the listener drops the button's reference to the fragment.
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;

        this.target = null;
    }
}
