/*
 * Adapts the recycler adapter's item-click callback to GroupListFragment by passing the clicked
 * adapter position straight to setSelectedIndex; no range check on the position is made here.
 */
package com.priredex.balllight.ui.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

final class GroupItemClickListener implements OnItemClickListener {
	private final GroupListFragment fragment;

	private GroupItemClickListener(GroupListFragment fragment) {
		this.fragment = fragment;
	}

	public static OnItemClickListener create(GroupListFragment fragment) {
		return new GroupItemClickListener(fragment);
	}

	@Override
	public void onItemClick(int position) {
		fragment.setSelectedIndex(position);
	}
}
