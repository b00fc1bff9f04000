/*
 * Binds the views of a SelectFamilyFragment layout onto the fragment's fields and routes clicks on
 * the back button, the back text and the next button to the fragment's single onViewClicked
 * handler. The constructor does every lookup at once and throws if a required id is missing from
 * the inflated view. unbind reverses the work by nulling the fields and detaching the listeners,
 * and it can succeed only once after construction.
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

public class SelectFamilyFragment_ViewBinding<T extends SelectFamilyFragment> implements Unbinder {
    protected T target;
    /**
     * Holds the clickable views apart from the target's fields so that unbind can still detach
     * their listeners after those fields are nulled.
     */
    private View backButtonView;
    private View tvBackView;
    private View nextButtonView;
    public SelectFamilyFragment_ViewBinding(final T target, View view) {
        this.target = target;
        // findRequiredView fails with an error quoting this description when the id is absent, so
        // a layout without btn_back cannot be bound at all.
        View back= Utils.findRequiredView(view, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(back, R.id.btn_back, "field 'mBtnBack'", Button.class);
        backButtonView = back;
        // Each clickable view gets its own debouncing listener, but all three delegate to the same
        // onViewClicked, which tells them apart by view id.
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
        target.mTvSelect = Utils.findRequiredViewAsType(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        target.mDivider1 = Utils.findRequiredView(view, R.id.divider1, "field 'mDivider1'");
        View btn_next = Utils.findRequiredView(view, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(btn_next, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextButtonView = btn_next;
        btn_next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mTvSelect = null;
        target.mDivider1 = null;
        target.mBtnNext = null;
        target.mRecyclerView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;

        this.target = null;
    }
}
