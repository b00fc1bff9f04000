/*
 * Calls ColorPickerView.onLayoutRefreshed on every global layout pass, letting the view read its
 * sizes once they are known, until release removes it.
 */
package com.priredex.balllight.ui.widget;

import android.view.ViewTreeObserver;

final class PickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final ColorPickerView picker;

	private PickerLayoutListener(ColorPickerView picker) {
		this.picker = picker;
	}

	public static ViewTreeObserver.OnGlobalLayoutListener create(ColorPickerView picker){
		return new PickerLayoutListener(picker);
	}

	@Override
	public void onGlobalLayout() {
		picker.onLayoutRefreshed();
	}
}
