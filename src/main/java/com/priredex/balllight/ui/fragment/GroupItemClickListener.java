package com.priredex.balllight.ui.fragment;

final class GroupItemClickListener implements com.jude.easyrecyclerview.a.d.b {
	private final GroupListFragment fragment;

	private GroupItemClickListener(GroupListFragment fragment) {
		this.fragment = fragment;
	}

	public static com.jude.easyrecyclerview.a.d.b create(GroupListFragment fragment) {
		return new GroupItemClickListener(fragment);
	}

	@Override
	public void a_(int i) {
		fragment.setSelectedIndex(i);
	}
}
