/*
 * Static screen that inflates the routine assessment layout and attaches no data, listeners or
 * presenter.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;

public class RoutineAssessmentFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to the container itself.
        View view = inflater.inflate(R.layout.fragment_routine_assessment, container, false);

        return view;
    }
}
