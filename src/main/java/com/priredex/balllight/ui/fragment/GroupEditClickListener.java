/*
 * Holds a GroupListFragment and an EditText, and on each click passes that text field and the
 * clicked view to the fragment's renameGroup. The private constructor leaves create as the only
 * way to build one.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.EditText;

final class GroupEditClickListener implements View.OnClickListener {
	private final GroupListFragment fragment;
	private final EditText text;

	private GroupEditClickListener(GroupListFragment fragment, EditText text) {
		this.fragment = fragment;
		this.text = text;
	}

	public static View.OnClickListener create(GroupListFragment fragment, EditText text){
		return new GroupEditClickListener(fragment, text);
	}

	@Override
	public void onClick(View view) {
		fragment.renameGroup(text, view);
	}
}
