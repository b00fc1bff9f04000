package com.priredex.balllight.ui.fragment;

final class GroupItemClickListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
	private final GroupListFragment fragment;

	private GroupItemClickListener(GroupListFragment fragment) {
		this.fragment = fragment;
	}

	public static com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener create(GroupListFragment fragment) {
		return new GroupItemClickListener(fragment);
	}

	@Override
	public void onItemClick(int i) {
		fragment.setSelectedIndex(i);
	}
}
