/*
 * Binds QRCodeFragment's two back controls, title and image view to views found in a root view.
 * The two back controls also get a debounced listener forwarding to onViewClicked. unbind reverses
 * this: it nulls the fields and detaches the listeners.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredex.balllight.R;

public class QRCodeFragment_ViewBinding<T extends QRCodeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields so unbind can detach the listeners after those fields
     * are nulled.
     */
    private View btnBackView;
    private View tvBackView;

    public QRCodeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Title and image take no clicks, so they are looked up and cast in one step.
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws instead of repeating the cleanup.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mIvQrcode = null;

        // Listeners are removed before the references are dropped, so the back views stop
        // referring to the fragment.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;

        this.target = null;
    }
}
