package com.pelmevik.tjgb.exercise.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.adpter.ExerciseGroupAdapter;
import com.pelmevik.tjgb.exercise.base.ExerciseUtil;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen form of the practice answer sheet (the layout PayWayDialog shows as a bottom sheet):
 * right and wrong counts, "n/N", and a grid of question numbers. The activity is started with the
 * question list under "exam.detail.model" and the 0-based current index under
 * "exam.detail.position". Tapping a number broadcasts ACTION_EXERCISE_SEL with that index and
 * closes the screen.
 */
public class GroupSelFragment extends Fragment implements ExerciseContract.ExerciseSelView {

    private List<ResQuestion> mModels;
    private int mCurPosition;
    private ExercisePresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_sel, container, false);

        Intent intent = getActivity().getIntent();
        mModels = (List<ResQuestion>) intent.getSerializableExtra(ExerciseDetailFragment.EXTRA_MODEL);
        if (mModels == null) {
            mModels = new ArrayList<>();
        }
        mCurPosition = intent.getIntExtra(ExerciseDetailFragment.EXTRA_POSITION, 0);

        // Counted as ExerciseDetailFragment counts them: an answered question whose check gives 0
        // or 1 is right, any other answered question is wrong.
        int rightCount = 0;
        int wrongCount = 0;
        for (ResQuestion model : mModels) {
            if (model.isDone()) {
                int isRight = ExerciseUtil.checkAnswerIsRight(model);
                if (isRight == 0 || isRight == 1) {
                    rightCount++;
                } else {
                    wrongCount++;
                }
            }
        }

        TextView tvTotal = view.findViewById(R.id.tv_right);
        TextView tvCorrect = view.findViewById(R.id.tv_correct);
        TextView tvFalse = view.findViewById(R.id.tv_false);
        TextView tvCollect = view.findViewById(R.id.tv_collect);
        GridView gridView = view.findViewById(R.id.gv_graduation);

        tvCorrect.setText(rightCount + "");
        tvFalse.setText(wrongCount + "");
        tvTotal.setText(mCurPosition + 1 + "/" + mModels.size());
        // The list here is the intent's copy, so a collect change made on it would not reach the
        // question screen; collecting stays on the question screen and its bottom sheet.
        tvCollect.setVisibility(View.GONE);

        ExerciseModel model = new ExerciseModel(getActivity());
        mPresenter = new ExercisePresenter(model, this);
        gridView.setAdapter(new ExerciseGroupAdapter(mModels, mPresenter, mCurPosition));

        return view;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showExerciseSelView(int position) {
        Intent intent = new Intent(Constants.ACTION_EXERCISE_SEL);
        intent.putExtra("data", position);
        getActivity().sendBroadcast(intent);
        getActivity().finish();
    }
}
