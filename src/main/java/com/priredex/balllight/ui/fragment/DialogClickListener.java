/*
 * Passes a view click to GroupListFragment.cancelDialog together with the one Dialog fixed at
 * creation, so each listener instance is bound to a single dialog.
 */
package com.priredex.balllight.ui.fragment;

import android.app.Dialog;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {
	private final Dialog dialog;

	private DialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(Dialog dialog){
		return new DialogClickListener(dialog);
	}

	@Override
	public void onClick(View view) {
		GroupListFragment.cancelDialog(dialog, view);
	}
}
