/*
 * Routes a click on whatever view it is attached to into GroupListFragment.showIconPopup, passing
 * that view along.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;

final class GroupListClickListener implements View.OnClickListener {
	private final GroupListFragment fragment;

	private GroupListClickListener(GroupListFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(GroupListFragment fragment){
		return new GroupListClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.showIconPopup(view);
	}
}
