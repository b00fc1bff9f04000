/*
 * Binds the views of the GroupFragment layout onto the fragment's fields and connects its three
 * clickable views, the back button, back text and collect button, to target.onViewClicked through
 * debouncing listeners. Each lookup is required, so a layout missing any of these ids fails during
 * construction. unbind clears every bound field, detaches the three listeners and drops the
 * target, so it can succeed only once.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.priredex.balllight.R;
import com.priredex.balllight.ui.widget.ColorPickerView;

/**
 * T may be GroupFragment or a subclass; the listeners call onViewClicked on that instance.
 */
public class GroupFragment_ViewBinding<T extends GroupFragment> implements Unbinder {
    protected T target;
    private View btnBackView;
    private View tvBackView;
    /**
     * These three View fields hold only the clickable views, so that unbind can remove their
     * listeners.
     */
    private View btnCollectView;

    public GroupFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if btn_back is absent, naming the field and method from the
        // description string.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // The anonymous listener captures target, so it keeps the fragment reachable until unbind
        // removes it.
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
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_collect, "field 'mBtnCollect' and method 'onViewClicked'");
        target.mBtnCollect = Utils.castView(view, R.id.btn_collect, "field 'mBtnCollect'", Button.class);
        btnCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The picker, the three seekbars, the two panels and the scene grid are bound without
        // listeners; GroupFragment attaches its own seekbar, picker and item listeners in
        // initViews and onResume.
        target.mColorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'mColorPicker'", ColorPickerView.class);
        target.mSeekbarLd1 = Utils.findRequiredViewAsType(source, R.id.seekbar_ld, "field 'mSeekbarLd1'", SeekBar.class);
        target.mRlColorPicker = Utils.findRequiredViewAsType(source, R.id.rl_color_picker, "field 'mRlColorPicker'", RelativeLayout.class);
        target.mRlTwoSeekbar = Utils.findRequiredViewAsType(source, R.id.rl_two_seekbar, "field 'mRlTwoSeekbar'", RelativeLayout.class);
        target.mSeekbarLd2 = Utils.findRequiredViewAsType(source, R.id.seekbar_ld2, "field 'mSeekbarLd2'", SeekBar.class);
        target.mSeekbarColor = Utils.findRequiredViewAsType(source, R.id.seekbar_color, "field 'mSeekbarColor'", SeekBar.class);
        target.mRlvScene = Utils.findRequiredViewAsType(source, R.id.rlv_scene, "field 'mRlvScene'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target already null and throws rather than dereference the
        // cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBtnBack = null;
        target.mTvBack = null;
        target.mTvPage = null;
        target.mBtnCollect = null;
        target.mColorPicker = null;
        target.mSeekbarLd1 = null;
        target.mRlColorPicker = null;
        target.mRlTwoSeekbar = null;
        target.mSeekbarLd2 = null;
        target.mSeekbarColor = null;
        target.mRlvScene = null;

        // Detaching each listener releases its captured fragment reference before the View field
        // is cleared.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        btnCollectView.setOnClickListener(null);
        btnCollectView = null;

        // Clearing the target last marks the binding as used, so any later unbind call throws.
        this.target = null;
    }
}
