package com.priredex.balllight.ui.widget;

import android.view.ViewTreeObserver;

final class PickerTreeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final ColorPickerView picker;

	private PickerTreeLayoutListener(ColorPickerView picker) {
		this.picker = picker;
	}

	public static ViewTreeObserver.OnGlobalLayoutListener create(ColorPickerView picker){
		return new PickerTreeLayoutListener(picker);
	}

	@Override
	public void onGlobalLayout() {
		picker.onGlobalLayoutReady();
	}
}
