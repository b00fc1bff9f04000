/*
 * Forwards each touch on ColorPickerView's pointer image to its onPickerTouch, which consumes
 * every event so the drag stays with the pointer.
 */
package com.priredex.balllight.ui.widget;

import android.view.MotionEvent;
import android.view.View;

final class PickerTouchListener implements View.OnTouchListener {
	private final ColorPickerView picker;

	private PickerTouchListener(ColorPickerView picker) {
		this.picker = picker;
	}

	public static View.OnTouchListener create(ColorPickerView picker){
		return new PickerTouchListener(picker);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return picker.onPickerTouch(view, motionEvent);
	}
}
