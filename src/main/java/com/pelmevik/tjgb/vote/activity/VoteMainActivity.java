/*
 * Screen listing questionnaire surveys; it only supplies a new VoteFragment through createFragment
 * for the inherited activity base to host.
 */
package com.pelmevik.tjgb.vote.activity;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.SupportFragmentActivity;
import com.pelmevik.tjgb.vote.fragment.VoteFragment;

/**
 * 问卷调查列表
 */
public class VoteMainActivity extends SupportFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new VoteFragment();
    }
}
