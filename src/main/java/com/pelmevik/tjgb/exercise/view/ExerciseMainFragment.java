/*
 * Serves as the menu screen of the exercise section: each bound button starts a different screen
 * or closes this one. Clicks reach OnClick through ButterKnife. Only the tv_wdsc button goes
 * through ExercisePresenter, by calling loadMyCollect. That result returns through
 * showMainExercise and is forwarded as a Serializable list to ExerciseDetailActivity. showLoading
 * and hideLoading let the presenter show a progress dialog while the request runs.
 */
package com.pelmevik.tjgb.exercise.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.activity.ExerciseDetailActivity;
import com.pelmevik.tjgb.exercise.activity.MyMistakeActivity;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;

import java.io.Serializable;
import java.util.List;

public class ExerciseMainFragment extends Fragment implements ExerciseContract.ExerciseMainView {

    Unbinder unbinder;

    private ProgressLoadingDialog mProgress;

    ExercisePresenter mPresenter;

    public ExerciseMainFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exercise_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        ExerciseModel model = new ExerciseModel(getActivity());
        // The presenter is created per view, so a recreated view gets a new presenter bound to
        // this fragment.
        mPresenter = new ExercisePresenter(model, this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick({R.id.tv_sjlx, R.id.tv_wdct, R.id.tv_wdsc, R.id.tv_mncy, R.id.tv_zxks, R.id.tv_abroad_back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sjlx:
                Intent myintent = new Intent(getActivity(), ExerciseActivity.class);
                // parentId 0 makes ExerciseFragment list the top level and drill down from there.
                myintent.putExtra("parentId", 0);
                startActivity(myintent);
                break;
            case R.id.tv_mncy:
                myintent = new Intent(getActivity(), ExerciseMoniActivity.class);
                // This case and the tv_zxks case open the same activity and differ only in
                // subType, 0 here and 1 there.
                myintent.putExtra("subType", 0);
                startActivity(myintent);
                break;
            case R.id.tv_zxks:
                myintent = new Intent(getActivity(), ExerciseMoniActivity.class);
                myintent.putExtra("subType", 1);
                startActivity(myintent);
                break;
            case R.id.tv_wdct:
                // Starts MyMistakeActivity with no extras.
                myintent = new Intent(getActivity(), MyMistakeActivity.class);
                startActivity(myintent);
                break;
            case R.id.tv_wdsc:
                // No activity is started here; the screen changes only after the presenter calls
                // showMainExercise.
                mPresenter.loadMyCollect();
                break;
            case R.id.tv_abroad_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showMainExercise(List<ResQuestion> dataList, boolean suc, String msg) {
        if (suc) {
            Intent intent = new Intent(getActivity(), ExerciseDetailActivity.class);
            // ExerciseDetailActivity receives the value 7 under "exam.from" and the question list
            // under "exam.detail.model".
            intent.putExtra("exam.from", 7);
            // The cast requires the runtime List to implement Serializable; any other list throws
            // ClassCastException here.
            intent.putExtra("exam.detail.model", (Serializable) dataList);

            startActivity(intent);
        } else {
            // On failure, only msg is shown and dataList is ignored.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showLoading() {
        // The dialog is created once and reused. Back can cancel it, but a touch outside cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
}
