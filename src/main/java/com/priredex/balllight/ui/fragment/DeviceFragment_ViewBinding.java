/*
 * Connects DeviceFragment's back button, back text, page title and recycler view to the inflated
 * layout, and sends clicks on both back controls to the fragment's onViewClicked. The constructor
 * fills the fragment's fields. unbind reverses this and may run only once.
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

public class DeviceFragment_ViewBinding<T extends DeviceFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener set on this view.
     */
    private View viewBtnBack;

    private View viewTvBack;

    public DeviceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        this.viewBtnBack = view;
        // Butter Knife's debounced listener, so a quick repeat tap does not deliver a second
        // click.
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
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mRecyclerView = null;

        // Removes the listeners, which capture the fragment, so the old views stop referring to
        // it.
        this.viewBtnBack.setOnClickListener(null);
        this.viewBtnBack = null;
        this.viewTvBack.setOnClickListener(null);
        this.viewTvBack = null;

        this.target = null;
    }
}
