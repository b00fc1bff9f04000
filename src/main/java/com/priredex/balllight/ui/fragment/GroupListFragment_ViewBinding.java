/*
 * Connects a GroupListFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the fragment's matching field, and routes clicks on the back button, back
 * text and add-room button to onViewClicked. Those three views are also kept here so unbind can
 * detach their listeners before clearing the fragment's fields. Each binding can be unbound only
 * once.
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

public class GroupListFragment_ViewBinding<T extends GroupListFragment> implements Unbinder {
    protected T target;
    private View btnBackView;
    private View tvBackView;
    private View btnAddRoomView;

    public GroupListFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // The text names the field and method that need this id, for the error raised when the
        // view is absent.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // Filters rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are looked up and cast in one step and are not kept here.
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_add_room, "field 'mBtnAddRoom' and method 'onViewClicked'");
        target.mBtnAddRoom = Utils.castView(view, R.id.btn_add_room, "field 'mBtnAddRoom'", Button.class);
        btnAddRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mBtnAdd = null;
        target.mBtnEdit = null;
        target.mBtnAddRoom = null;
        target.mRecyclerView = null;
        // Removing listeners stops the views from holding the fragment through the anonymous
        // classes.
        this.btnBackView.setOnClickListener(null);
        this.btnBackView = null;
        this.tvBackView.setOnClickListener(null);
        this.tvBackView = null;
        this.btnAddRoomView.setOnClickListener(null);
        this.btnAddRoomView = null;
        this.target = null;
    }
}
