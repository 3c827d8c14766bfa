/*
 * Lets the user rate a course's teacher and its courseware on two rating bars and submit both
 * scores. onCreateView reads a CoursePerson from "data" and the course id from "courseId" in the
 * hosting activity's intent. It pre-fills each bar from the matching evaluation when that score is
 * above zero. The submit button sends both scores to a CourseCommentPresenter as doubles, and the
 * presenter answers through the after callbacks. afterWareEvaluateScore and afterCourseComment
 * both set RESULT_OK and close the activity.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.CourseComment;
import com.pelmevik.tjgb.course.bean.CoursePerson;
import com.pelmevik.tjgb.course.bean.CourseTeacherEvaluate;
import com.pelmevik.tjgb.course.bean.CourseWareEvaluate;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseCommentPresenter;

public class CourseCommentCreateFragment extends Fragment implements CourseContract.CourseCommentCreateView {
    private CourseContract.CourseCommentPresenter mPresenter;
    private ProgressLoadingDialog mProgress;
    private CoursePerson mCoursePerson;
    /**
     * Course id from the intent; it is 0 when the "courseId" extra is absent.
     */
    private Integer mCourseId;

    @BindView(R.id.rb_course_teacher_pj)
    RatingBar mTeacherPj;
    @BindView(R.id.rb_course_pj)
    RatingBar mCoursePj;
    @BindView(R.id.et_comment_create_content)
    EditText mContent;
    @BindView(R.id.tv_comment_create)
    TextView mCreate;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_course_comment_create, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // mCoursePerson is read right below, so the "data" extra must be present.
        mCoursePerson = (CoursePerson) getActivity().getIntent().getSerializableExtra("data");
        mCourseId = getActivity().getIntent().getIntExtra("courseId", 0);
        CourseModel courseModel = new CourseModel(getActivity());
        mPresenter = new CourseCommentPresenter(courseModel, this);
        CourseTeacherEvaluate courseTeacherEvaluate = mCoursePerson.getTeacherEvaluate();
        CourseWareEvaluate courseWareEvaluate = mCoursePerson.getWareEvaluate();
        if(courseTeacherEvaluate != null){
            // Only a positive score is shown; a zero leaves the bar at its layout default.
            if(courseTeacherEvaluate.getScore() > 0){
                mTeacherPj.setRating(courseTeacherEvaluate.getScore().floatValue());
            }
        }
        if(courseWareEvaluate != null){
            if(courseWareEvaluate.getScore() > 0){
                mCoursePj.setRating(courseWareEvaluate.getScore().floatValue());
            }
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_comment_create_close, R.id.tv_comment_create})
    void onClick(View view){
        // The close and submit buttons both come here, and the view id picks the action.
        switch (view.getId()){
            case R.id.tv_comment_create_close:
                getActivity().finish();
                break;
            case R.id.tv_comment_create:
                CourseComment courseComment = new CourseComment();
                courseComment.setCourseId(mCourseId);
                // Each rating is widened from float to double by adding 0.0, so 3.5f becomes 3.5.
                // The teacher score is sent first, then the courseware score, as two separate
                // requests.
                mPresenter.teacherEvaluateScore(mCourseId, mTeacherPj.getRating() + 0.0);
                mPresenter.wareEvaluateScore(mCourseId, mCoursePj.getRating() + 0.0);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterCourseComment(boolean result) {
        // After a success, each bar with a positive rating is made read-only. RESULT_OK is
        // returned and the activity closes whatever the result.
        Toast.makeText(getActivity(), result ? "评论成功" : "评论失败", Toast.LENGTH_LONG).show();
        float teacherPj = mTeacherPj.getRating();
        float coursePj = mCoursePj.getRating();
        if(result && (teacherPj > 0)){
            mTeacherPj.setIsIndicator(true);
        }
        if(result && (coursePj > 0)){
            mCoursePj.setIsIndicator(true);
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
    @Override
    public void afterWareEvaluateScore(boolean result) {
        // Closes with RESULT_OK even when the score failed; only the toast text differs.
        Toast.makeText(getActivity(), result ? "评论成功" : "评分失败", Toast.LENGTH_SHORT).show();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
    @Override
    public void afterTeacherEvaluateScore(boolean result) {
        // Only shows a toast and keeps the screen open; closing is left to afterWareEvaluateScore
        // or afterCourseComment.
        Toast.makeText(getActivity(), result ? "评论成功" : "评分失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. Back can cancel it, but a touch outside cannot.
        if(mProgress == null){
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if(mProgress != null){
            mProgress.dismiss();
        }
    }
}
