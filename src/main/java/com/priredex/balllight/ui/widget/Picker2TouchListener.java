/*
 * Forwards each touch on ColorPickerView2's pointer image to its onPickerTouch, which always
 * reports the event as consumed.
 */
package com.priredex.balllight.ui.widget;

import android.view.MotionEvent;
import android.view.View;

final class Picker2TouchListener implements View.OnTouchListener {
	private final ColorPickerView2 picker;

	private Picker2TouchListener(ColorPickerView2 picker) {
		this.picker = picker;
	}

	public static View.OnTouchListener create(ColorPickerView2 picker){
		return new Picker2TouchListener(picker);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return picker.onPickerTouch(view, motionEvent);
	}
}
