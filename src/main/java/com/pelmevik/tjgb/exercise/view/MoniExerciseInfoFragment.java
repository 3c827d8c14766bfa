/*
 * Shows one mock exercise and the user's last result for it, and starts its exam. onCreateView
 * binds the layout, takes the MoniExercise from the hosting activity's intent extra "data", and
 * asks an ExercisePresenter for that exercise's last result. This fragment is passed to the
 * presenter as its view, and showLoading, hideLoading and showMoniExerciseResult are the methods
 * it implements for that role. showMoniExerciseResult fills the views and saves the attempt
 * counters, which OnClick then uses to either block the start or launch ExamDetailActivity.
 */
package com.pelmevik.tjgb.exercise.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.bean.MoniExercise;
import com.pelmevik.tjgb.exercise.bean.MoniExerciseResult;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;

public class MoniExerciseInfoFragment extends Fragment implements ExerciseContract.ExerciseMoniResultView {
    Unbinder unbinder;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.tv_test_type)
    TextView typeTv;

    @BindView(R.id.tv_score)
    TextView mScore;

    @BindView(R.id.tv_time)
    TextView mTime;

    @BindView(R.id.tv_test_time)
    TextView mTestTime;

    @BindView(R.id.tv_pass_score)
    TextView mPassScore;

    @BindView(R.id.personal_user_photo)
    ImageView mPhotoImage;

    @BindView(R.id.memo)
    TextView memo;

    @BindView(R.id.info1)
    TextView info1;

    @BindView(R.id.info2)
    TextView info2;

    @BindView(R.id.layout1)
    View layout1;

    @BindView(R.id.layout2)
    View layout2;

    ExercisePresenter        mPresenter;

    /**
     * Created on the first showLoading and reused afterwards; it stays null until then, which
     * hideLoading checks.
     */
    private ProgressLoadingDialog mProgress;

    /**
     * Attempt counters copied from the last result; they are only updated when its subType is 1,
     * so otherwise they keep their defaults of 0 and the start check never blocks.
     */
    private int leaveTimes;
    private int testTimes;
    private int allowTimes;
    private int subType;

    /**
     * The exercise passed in by the launching intent; its id drives the result query, the
     * placeholder text and the exam launch.
     */
    private MoniExercise moniExercise;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moni_exercise_info, container, false);
        // Binding comes first so the view fields exist before any presenter callback fills them.
        unbinder = ButterKnife.bind(this, view);

        ExerciseModel model = new ExerciseModel(getActivity());
        mPresenter = new ExercisePresenter(model, this);

        // The launching activity must put a MoniExercise under "data"; its id is then sent to the
        // presenter to fetch the last result.
        moniExercise = (MoniExercise) getActivity().getIntent().getSerializableExtra("data");
        mPresenter.loadLastMoniExerciseResult(moniExercise.getId());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showMoniExerciseResult(MoniExerciseResult result) {
        // subType 1 is the only case with counted attempts: both rows are shown and filled, so 2
        // tests of 3 allowed gives "2/3次" and 1 left gives "1次".
        if(result.getSubType() == 1) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
            info1.setText(result.getTestTimes() + "/" + result.getAllowTimes() + "次");
            info2.setText(result.getLeaveTimes() + "次");

            subType = result.getSubType();
            leaveTimes = result.getLeaveTimes();
            testTimes = result.getTestTimes();
            allowTimes = result.getAllowTimes();

            // The title and type label are only set in this branch; for other subtypes they keep
            // whatever the layout defines.
            this.titleTv.setText(moniExercise.getName());
            this.typeTv.setText("专题考试");
        } else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }

        memo.setText(result.getMemo());
        // An exercise id of 0 shows "--" placeholders instead of values; otherwise a time length
        // of 45 becomes "45分钟" and a pass score of 60 becomes "60分".
        mScore.setText(moniExercise.getId()==0?"--":"" + result.getScore());
        mTime.setText(moniExercise.getId()==0?"--":UtilFunction.minToTime(result.getTime()));
        mTestTime.setText(moniExercise.getId()==0?"--分钟":moniExercise.getTimeLength() + "分钟");
        mPassScore.setText(moniExercise.getId()==0?"--分":moniExercise.getPassScore() + "分");
        // The avatar comes from the locally stored user and is cropped into a circle, with a
        // placeholder shown until it loads.
        User user = GreenDaoHelper.getUser();
        Glide
            .with(getActivity())
            .load(user.getPhoto())
            .centerCrop()
            .placeholder(R.drawable.noimage_circle)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(new GlideCircleTransform())
            .into(mPhotoImage);
    }

    @Override
    public void showLoading() {
        // The dialog is built once, cancellable with the back button but not by touching outside,
        // then shown again on later calls.
        if(mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Guards against hideLoading arriving before any showLoading has created the dialog.
        if(mProgress != null) {
            mProgress.dismiss();
        }
    }

    @OnClick({ R.id.tv_start, R.id.tv_leave_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start: {
                // With counted attempts, used tests at or above the allowance stop the launch with
                // a toast, so 3 of 3 used is blocked while 2 of 3 proceeds.
                if(subType == 1 && testTimes >= allowTimes) {
                    Toast.makeText(getActivity(), "已无考试次数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The exam screen gets the exercise id, the subtype and the remaining count; this
                // screen then finishes, so going back from the exam does not return here.
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("exam.from",6);
                intent.putExtra("exam.detail.id",moniExercise.getId());
                intent.putExtra("type",subType);
                intent.putExtra("times",leaveTimes);
                startActivity(intent);
                getActivity().finish();
            } break;
            case R.id.tv_leave_back: {
                getActivity().finish();
            } break;
        }
    }
}
