/*
 * Hosts a new OffOnCourseListFragment, returned from BaseActivity's createFragment hook.
 */
package com.pelmevik.tjgb.offon;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class OffOnCourseListActivity extends BaseActivity {
	@Override
	protected Fragment createFragment() {
		return new OffOnCourseListFragment();
	}
}
