/*
 * Connects a SelectGroupFragment's layout to its fields and sends clicks from the back button, the
 * back text, the add button and the select-all button to the fragment's onViewClicked. All lookups
 * happen in the constructor, which fails on any missing required id. unbind nulls the fields,
 * detaches the four listeners and can run only once.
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

public class SelectGroupFragment_ViewBinding<T extends SelectGroupFragment> implements Unbinder {
    protected T target;
    /**
     * References to the four clickable views, kept only so that unbind can clear their listeners.
     */
    private View backButtonView;
    private View tvBackView;
    private View addButtonView;
    private View selectAllButtonView;
    public SelectGroupFragment_ViewBinding(final T target, View view) {
        this.target = target;
        // The description names both the field and the click method, so the error thrown for a
        // missing btn_back says which binding failed.
        View back = Utils.findRequiredView(view, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(back, R.id.btn_back, "field 'mBtnBack'", Button.class);
        backButtonView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view_back = Utils.findRequiredView(view, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view_back, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view_back;
        view_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvPage = Utils.findRequiredViewAsType(view, R.id.tv_page, "field 'mTvPage'", TextView.class);
        // btn_add gets a listener because the fragment's click handler covers it, and there its
        // click starts sharing rather than adding.
        View add = Utils.findRequiredView(view, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(add, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        addButtonView = add;
        add.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Select-all uses the same debounced route, and the fragment reads and flips this button's
        // selected state on each click.
        View select_all = Utils.findRequiredView(view, R.id.btn_select_all, "field 'mBtnSelectAll' and method 'onViewClicked'");
        target.mBtnSelectAll = Utils.castView(select_all, R.id.btn_select_all, "field 'mBtnSelectAll'", Button.class);
        selectAllButtonView = select_all;
        select_all.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views without click handlers need only a typed lookup, which finds the view and casts it
        // in one call.
        target.mTvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; throwing here stops a second pass over
        // references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mBtnAdd = null;
        target.mBtnSelectAll = null;
        target.mTvEmpty = null;
        target.mRecyclerView = null;
        // Detaching the listeners drops the anonymous classes' references to target, so the old
        // views no longer hold the fragment.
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
