package com.pelmevik.tjgb.substantiveClass.view;

import com.pelmevik.tjgb.vote.fragment.VoteFragment;

/**
 * 问卷调查. The class's survey list, which the vote package already shows: VoteFragment reads the
 * class id from the host intent's "subId" extra, lists the surveys and opens each one.
 */
public class SurveyFragment extends VoteFragment {
}
