/*
 * Screen whose content is a single PersonalSubClassFragment, supplied to BaseActivity through
 * createFragment.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalSubClassActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new PersonalSubClassFragment();
    }
}
