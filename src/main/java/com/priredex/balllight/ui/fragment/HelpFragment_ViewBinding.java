/*
 * Binds a HelpFragment to its inflated layout. Required views are looked up by id and stored in
 * the fragment's fields, and the back button and back text get debounced click listeners that call
 * onViewClicked. Those two views are remembered so unbind can remove their listeners and clear
 * every bound field.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredex.balllight.R;

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
    protected T target;
    private View btnBackView;
    private View tvBackView;

    public HelpFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // A missing or wrongly typed view fails here with a message naming the field and handler.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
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
        // The title and help text have no click handler, so they are only assigned.
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        target.mTvHelpInfo = Utils.findRequiredViewAsType(source, R.id.tv_help_info, "field 'mTvHelpInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is cleared at the end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mTvHelpInfo = null;
        // Dropping the listeners releases the anonymous classes that capture the fragment.
        this.btnBackView.setOnClickListener(null);
        this.btnBackView = null;
        this.tvBackView.setOnClickListener(null);
        this.tvBackView = null;
        this.target = null;
    }
}
