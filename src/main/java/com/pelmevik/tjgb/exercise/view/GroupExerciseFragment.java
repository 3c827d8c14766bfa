/*
 * Lets the user choose a question type, a difficulty level and a question count, then asks
 * ExercisePresenter for a matching practice set and opens ExerciseDetailActivity with the
 * questions it returns. The three choices live in int fields that a single click handler updates.
 * The same handler restyles each option group so the clicked item is drawn filled with white text
 * and the others in its group are drawn unfilled with dark text. The presenter reports back
 * through showLoading, hideLoading and showGroupExercise. A broadcast receiver, registered when
 * the view is created and unregistered in onDestroy, finishes the host activity when the
 * exercise-finished action arrives.
 */
package com.pelmevik.tjgb.exercise.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.activity.ExerciseDetailActivity;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;

import java.io.Serializable;
import java.util.List;

/**
 * Builds its presenter with itself as the view, so a request started from tv_start is answered
 * through showGroupExercise and the loading callbacks below.
 */
public class GroupExerciseFragment extends Fragment implements ExerciseContract.GroupExerciseView {
    /**
     * The views fall into three option groups: the four tv_type views for question type,
     * tv_question_all with yi, mid and nan for level, and the five tv_count views for count. A
     * click in a group highlights that view and resets the rest of that group only.
     */
    @BindView(R.id.tv_type_all)
    TextView mTvAll;
    @BindView(R.id.tv_type_single)
    TextView mTvSingle;
    @BindView(R.id.tv_type_mul)
    TextView mTvMul;
    @BindView(R.id.tv_type_judge)
    TextView mTvJudge;
    @BindView(R.id.tv_question_all)
    TextView mTvQuestionAll;
    @BindView(R.id.tv_type_yi)
    TextView mTvQuestionYi;
    @BindView(R.id.tv_type_mid)
    TextView mTvQuestionMid;
    @BindView(R.id.tv_type_nan)
    TextView mTvQuestionNan;
    @BindView(R.id.tv_count_5)
    TextView mTvCount5;
    @BindView(R.id.tv_count_10)
    TextView mTvCount10;
    @BindView(R.id.tv_count_15)
    TextView mTvCount15;
    @BindView(R.id.tv_count_20)
    TextView mTvCount20;
    @BindView(R.id.tv_count_30)
    TextView mTvCount30;

    /**
     * Holds the ButterKnife binding made in onCreateView; the bound view fields must not be used
     * after onDestroyView releases it.
     */
    Unbinder unbinder;

    private ExercisePresenter mPresenter;
    /**
     * Read from the host activity's "data" extra, defaulting to 0 when absent; it is sent with the
     * request and forwarded to the detail screen.
     */
    private Integer mSortId;
    /**
     * -1 stands for all types; clicks set 0, 1 or 2 for tv_type_single, tv_type_mul and
     * tv_type_judge.
     */
    private int mQtype = -1;
    /**
     * -1 stands for all levels; clicks set 0, 1 or 2 for tv_type_yi, tv_type_mid and tv_type_nan.
     */
    private int mQlevel = -1;
    /**
     * Sent as the requested count; it keeps this starting value of 10 until a count option is
     * clicked.
     */
    private int mQcount = 10;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private ProgressLoadingDialog mProgress;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_group_exercise, container, false);
        // Binding must follow the inflate because the annotated fields stay null until then, and
        // the visibility change below needs mTvMul.
        unbinder = ButterKnife.bind(this, view);

        ExerciseModel model = new ExerciseModel(getActivity());
        // The model gets the activity as its context, and the presenter keeps a reference back to
        // this fragment to deliver results.
        mPresenter = new ExercisePresenter(model, this);

        mSortId = getActivity().getIntent().getIntExtra("data",0);

        // Listens only for the exercise-finished action, so an exercise completed in the detail
        // screen also closes the screen hosting this fragment.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.ACTION_EXERCISE_FINISHED);

        getActivity().registerReceiver(mFinishReceiver,filter);

        // When the host is opened with "multi" set to 1, the multiple-choice option is hidden.
        // INVISIBLE keeps its space in the layout, and because an invisible view gets no clicks,
        // mQtype cannot become 1 from it.
        if (getActivity().getIntent().getIntExtra("multi",0) == 1){
            mTvMul.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Android throws IllegalArgumentException
        // when a receiver that is not registered is unregistered, so the two calls have to stay
        // matched.
        getActivity().unregisterReceiver(mFinishReceiver);
    }

    // Closes the host activity once the exercise has been finished
    BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again before finishing, so only the registered exercise-finished
            // action closes the activity.
            if (Constants.ACTION_EXERCISE_FINISHED.equals(intent.getAction())){
                getActivity().finish();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view bindings when the view is torn down; the fragment itself may still be
        // alive until onDestroy.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_type_all, R.id.tv_type_single, R.id.tv_type_mul, R.id.tv_type_judge,
            R.id.tv_question_all, R.id.tv_type_yi, R.id.tv_type_mid, R.id.tv_type_nan,
            R.id.tv_count_5, R.id.tv_count_10, R.id.tv_count_15, R.id.tv_count_20,
            R.id.tv_count_30,R.id.tv_leave_back,R.id.tv_start})
    void OnClick(View view) {
        // Each option case stores the chosen value and sets background and text color on every
        // view of its group. A new option added to a group needs its own case here, and every
        // existing case must reset it too.
        switch (view.getId()) {
            case R.id.tv_type_all:
                // -1 clears the type filter; the highlight moves to tv_type_all.
                mQtype = -1;
                mTvAll.setBackgroundResource(R.drawable.exercise_group);
                mTvAll.setTextColor(Color.parseColor("#ffffff"));
                mTvJudge.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvJudge.setTextColor(Color.parseColor("#333333"));
                mTvSingle.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvSingle.setTextColor(Color.parseColor("#333333"));
                mTvMul.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvMul.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_type_single:
                mQtype = 0;
                mTvAll.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvAll.setTextColor(Color.parseColor("#333333"));
                mTvJudge.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvJudge.setTextColor(Color.parseColor("#333333"));
                mTvSingle.setBackgroundResource(R.drawable.exercise_group);
                mTvSingle.setTextColor(Color.parseColor("#ffffff"));
                mTvMul.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvMul.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_type_mul:
                mQtype = 1;
                mTvAll.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvAll.setTextColor(Color.parseColor("#333333"));
                mTvJudge.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvJudge.setTextColor(Color.parseColor("#333333"));
                mTvSingle.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvSingle.setTextColor(Color.parseColor("#333333"));
                mTvMul.setBackgroundResource(R.drawable.exercise_group);
                mTvMul.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_type_judge:
                mQtype = 2;
                mTvAll.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvAll.setTextColor(Color.parseColor("#333333"));
                mTvJudge.setBackgroundResource(R.drawable.exercise_group);
                mTvJudge.setTextColor(Color.parseColor("#ffffff"));
                mTvSingle.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvSingle.setTextColor(Color.parseColor("#333333"));
                mTvMul.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvMul.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_question_all:
                // -1 clears the level filter; the other three level views are reset to the
                // unselected style.
                mQlevel = -1;
                mTvQuestionNan.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionAll.setTextColor(Color.parseColor("#ffffff"));
                mTvQuestionAll.setBackgroundResource(R.drawable.exercise_group);
                mTvQuestionNan.setTextColor(Color.parseColor("#333333"));
                mTvQuestionMid.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionMid.setTextColor(Color.parseColor("#333333"));
                mTvQuestionYi.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionYi.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_type_yi:
                mQlevel = 0;
                mTvQuestionYi.setBackgroundResource(R.drawable.exercise_group);
                mTvQuestionYi.setTextColor(Color.parseColor("#ffffff"));
                mTvQuestionAll.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionAll.setTextColor(Color.parseColor("#333333"));
                mTvQuestionMid.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionMid.setTextColor(Color.parseColor("#333333"));
                mTvQuestionNan.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionNan.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_type_mid:
                mQlevel = 1;
                mTvQuestionMid.setBackgroundResource(R.drawable.exercise_group);
                mTvQuestionMid.setTextColor(Color.parseColor("#ffffff"));
                mTvQuestionAll.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionAll.setTextColor(Color.parseColor("#333333"));
                mTvQuestionYi.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionYi.setTextColor(Color.parseColor("#333333"));
                mTvQuestionNan.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionNan.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_type_nan:
                mQlevel = 2;
                mTvQuestionNan.setBackgroundResource(R.drawable.exercise_group);
                mTvQuestionNan.setTextColor(Color.parseColor("#ffffff"));
                mTvQuestionAll.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionAll.setTextColor(Color.parseColor("#333333"));
                mTvQuestionMid.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionMid.setTextColor(Color.parseColor("#333333"));
                mTvQuestionYi.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvQuestionYi.setTextColor(Color.parseColor("#333333"));
                break;
            // Each count case stores the number assigned in that case into mQcount, which tv_start
            // later sends as-is.
            case R.id.tv_count_5:
                mQcount = 10;
                mTvCount5.setBackgroundResource(R.drawable.exercise_group);
                mTvCount5.setTextColor(Color.parseColor("#ffffff"));
                mTvCount10.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount10.setTextColor(Color.parseColor("#333333"));
                mTvCount15.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount15.setTextColor(Color.parseColor("#333333"));
                mTvCount20.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount20.setTextColor(Color.parseColor("#333333"));
                mTvCount30.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount30.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_count_10:
                mQcount = 15;
                mTvCount10.setBackgroundResource(R.drawable.exercise_group);
                mTvCount10.setTextColor(Color.parseColor("#ffffff"));
                mTvCount5.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount5.setTextColor(Color.parseColor("#333333"));
                mTvCount15.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount15.setTextColor(Color.parseColor("#333333"));
                mTvCount20.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount20.setTextColor(Color.parseColor("#333333"));
                mTvCount30.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount30.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_count_15:
                mQcount = 20;
                mTvCount15.setBackgroundResource(R.drawable.exercise_group);
                mTvCount15.setTextColor(Color.parseColor("#ffffff"));
                mTvCount5.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount5.setTextColor(Color.parseColor("#333333"));
                mTvCount10.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount10.setTextColor(Color.parseColor("#333333"));
                mTvCount20.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount20.setTextColor(Color.parseColor("#333333"));
                mTvCount30.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount30.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_count_20:
                mQcount = 25;
                mTvCount20.setBackgroundResource(R.drawable.exercise_group);
                mTvCount20.setTextColor(Color.parseColor("#ffffff"));
                mTvCount5.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount5.setTextColor(Color.parseColor("#333333"));
                mTvCount10.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount10.setTextColor(Color.parseColor("#333333"));
                mTvCount15.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount15.setTextColor(Color.parseColor("#333333"));
                mTvCount30.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount30.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_count_30:
                mQcount = 30;
                mTvCount30.setBackgroundResource(R.drawable.exercise_group);
                mTvCount30.setTextColor(Color.parseColor("#ffffff"));
                mTvCount5.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount5.setTextColor(Color.parseColor("#333333"));
                mTvCount10.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount10.setTextColor(Color.parseColor("#333333"));
                mTvCount15.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount15.setTextColor(Color.parseColor("#333333"));
                mTvCount20.setBackgroundResource(R.drawable.exercise_group_unclick);
                mTvCount20.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_leave_back:
                // Leaves without making a request; any selections made are simply dropped.
                getActivity().finish();
                break;
            case R.id.tv_start:
                // Sends the current selections, together with the category id, as one request; the
                // answer comes back later through showGroupExercise.
                mPresenter.groupExercise(mSortId,mQtype,mQlevel,mQcount);
                break;
        }
    }

    @Override
    public void showGroupExercise(List<ResQuestion> exerciseList) {
        // A null or empty result only shows a short toast and keeps the user on this screen to
        // change the filters.
        if (exerciseList == null || exerciseList.size() == 0) {
            Toast.makeText(getActivity(), "没有题目", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getActivity(), ExerciseDetailActivity.class);
            // The cast requires the list's runtime class to implement Serializable; otherwise a
            // ClassCastException is thrown here before the activity starts.
            intent.putExtra("exam.detail.model", (Serializable) exerciseList);
            // Forwards the same category id that was used for the request, so the detail screen
            // receives both the questions and their category.
            intent.putExtra("exam.detail.id",mSortId);
            startActivity(intent);
        }
    }


    @Override
    public void showLoading() {
        // The dialog is built once and shown again on later calls, so repeated requests do not
        // stack new dialogs.
        if (mProgress == null){
            mProgress = new ProgressLoadingDialog(getActivity());
            // The back key can cancel the dialog, but a touch outside it cannot.
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called, since no dialog exists yet.
        if (mProgress != null){
            mProgress.dismiss();
        }
    }
}
