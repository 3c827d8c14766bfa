/*
 * Screen for one questionnaire survey's details; it only supplies a new VoteDetailFragment through
 * createFragment for the inherited activity base to host.
 */
package com.pelmevik.tjgb.vote.activity;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.SupportFragmentActivity;
import com.pelmevik.tjgb.vote.fragment.VoteDetailFragment;

/**
 * 问卷调查详情
 */
public class VoteDetailActivity extends SupportFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new VoteDetailFragment();
    }
}
