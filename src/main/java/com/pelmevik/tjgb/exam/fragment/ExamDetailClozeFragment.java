/*
 * Cloze question type that supplies no list adapter and no row click listener, and whose
 * hideSoftInput does nothing.
 */
package com.pelmevik.tjgb.exam.fragment;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.pelmevik.tjgb.exam.base.ExamDetailTypeBase;

/**
 * 完型填空
 */
public class ExamDetailClozeFragment extends ExamDetailTypeBase {

    @Override
    protected BaseAdapter getListAdapter() {
        return null;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemListener() {
        return null;
    }

    @Override
    protected void hideSoftInput() {

    }
}
