/*
 * Routes a click into GroupListFragment.dismissEditDialog with the clicked view; each instance
 * keeps a final reference to one fragment.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;

final class GroupListSecondClickListener implements View.OnClickListener {
	private final GroupListFragment fragment;

	private GroupListSecondClickListener(GroupListFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(GroupListFragment fragment) {
		return new GroupListSecondClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.dismissEditDialog(view);
	}
}
