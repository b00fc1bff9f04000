/*
 * Binds the views of the FramliyFragment layout onto the fragment's fields and wires click
 * handling, then undoes both in unbind. The constructor looks up each id in the given source view,
 * casts it to the field's type and stores it on the target. Four of the views (back button, back
 * text, add button, add-family button) also get a debouncing listener that forwards to the single
 * target.onViewClicked, which must tell them apart by view id. unbind clears the fields, detaches
 * those four listeners and drops the target, so it can succeed only once.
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

public class FramliyFragment_ViewBinding<T extends FramliyFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how unbind detects a
     * second call.
     */
    protected T target;
    /**
     * The four View fields keep only the clickable views, so that unbind can remove their
     * listeners.
     */
    private View btnBackView;
    private View tvBackView;
    private View btnAddView;
    private View btnAddFramilyView;

    public FramliyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error; a layout without btn_back cannot bind at all.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These views are bound as plain fields with no listener.
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_framily, "field 'mBtnAddFramily' and method 'onViewClicked'");
        target.mBtnAddFramily = Utils.castView(view, R.id.btn_add_framily, "field 'mBtnAddFramily'", Button.class);
        btnAddFramilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // mBtnEdit is bound as a Button but, unlike the other four buttons and texts, gets no
        // click listener from this class.
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target already null and throws instead of touching the cleared
        // view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mTvEmpty = null;
        target.mBtnAdd = null;
        target.mRecyclerView = null;
        target.mBtnAddFramily = null;
        target.mBtnEdit = null;

        // Removing each listener also releases the anonymous class's captured reference to the
        // fragment.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnAddFramilyView.setOnClickListener(null);
        btnAddFramilyView = null;

        this.target = null;
    }
}
