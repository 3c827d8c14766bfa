/*
 * Hosts a CoursePlayNoteFragment as the screen's fragment through BaseActivity's createFragment
 * hook.
 */
package com.pelmevik.tjgb.course.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class CoursePlayNoteActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new CoursePlayNoteFragment();
    }

}
