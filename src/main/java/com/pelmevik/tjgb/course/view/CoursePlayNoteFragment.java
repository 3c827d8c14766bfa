/*
 * Editor screen that saves a note, or posts a comment, against the course ware last played.
 * onCreateView reads the player item, the playback progress and an is_comment flag from the
 * hosting activity's intent, and the flag switches the title and hint. Saving trims the text and
 * rejects blank input. It then either sends a CourseNote through CourseNotePresenter, which
 * reports back in afterAddCourseNote, or posts the comment directly with RestClient. Both success
 * paths finish the activity, and the close button finishes it with RESULT_OK.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.CourseNote;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseNotePresenter;
import com.elleza.coursewareplayer.bean.PlayerItem;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class CoursePlayNoteFragment extends Fragment implements View.OnClickListener, CourseContract.CoursePlayNoteView {
    private TextView titleTextView;
    private EditText mNoteContent;
    /**
     * Source of the course id and the ware (lesson) id for both notes and comments, taken from the
     * "data" extra.
     */
    private PlayerItem mPlayerItem;
    /**
     * The "progress" extra, default 0, stored as the note's duration.
     */
    private int mPageNum;
    private CourseNotePresenter mPresenter;
    private ProgressLoadingDialog mProgress;
    private Context mContext;
    /**
     * A value of 1 means comment mode. Any other value, including the default 0, means note mode.
     */
    private int isComment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_play_note, container, false);
        view.findViewById(R.id.tv_note_close).setOnClickListener(this);
        view.findViewById(R.id.tv_note_save).setOnClickListener(this);
        // 获取标题
        titleTextView = view.findViewById(R.id.tv_course_detail_title);
        // 获取笔记内容
        mNoteContent = view.findViewById(R.id.et_note_content);
        // 获取最近播放的资源信息
        Intent intent = getActivity().getIntent();
        mContext = getActivity();
        CourseModel courseModel = new CourseModel(getActivity());
        mPresenter = new CourseNotePresenter(courseModel, this);
        if (intent != null) {
            // A missing extra leaves mPlayerItem null.
            mPlayerItem = intent.getSerializableExtra("data") == null ? null : (PlayerItem) intent.getSerializableExtra("data");
            mPageNum = intent.getIntExtra("progress", 0);
        }
        isComment = intent.getIntExtra("is_comment",0);
        if(isComment == 1){
            titleTextView.setText("发布评论");
            mNoteContent.setHint("说点什么吧...");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_note_close:
                // Close returns RESULT_OK, the same code as a successful note save.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case R.id.tv_note_save:
                // Trimming makes whitespace-only input count as empty. For example, "   " becomes
                // "" and triggers the toast.
                String content = mNoteContent.getText()==null?null:mNoteContent.getText().toString().trim();
                if (content == null || "".equals(content)) {
                    showToast("请输入内容");
                    return;
                }
                if(isComment == 1){
                    addComment(content);
                }else{
                    CourseNote courseNote = new CourseNote();
                    courseNote.setCourseId(mPlayerItem.getCourseId());
                    courseNote.setWareId(mPlayerItem.getLessonId());
                    // The integer progress becomes a Double duration, so 125 becomes 125.0.
                    courseNote.setDuration(new Double(mPageNum));
                    courseNote.setText(content);
                    mPresenter.addCourseNote(courseNote);
                }
                break;
        }
    }

    /**
     * Posts the comment with the same course, ware, duration and text fields as a note, showing
     * the dialog during the call. On success the activity finishes without a result code or toast.
     * On either failure overload, the error goes to RestClient.doResponseError and the screen
     * stays open for another try.
     */
    public void addComment(String text){
        RequestParams params = new RequestParams();
        params.put("courseId",mPlayerItem.getCourseId());
        params.put("wareId",mPlayerItem.getLessonId());
        params.put("duration",new Double(mPageNum));
        params.put("text",text);
        showLoading();
        RestClient.post(mContext,"phone/course/saveComment",params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                // The reply may arrive after the fragment has been detached, when getActivity
                // returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
                hideLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode, errorResponse, mContext);
                hideLoading();
            }
        });
    }

    private void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void afterAddCourseNote(boolean b) {
        if (getActivity() == null) {
            return;
        }
        showToast(b?"笔记保存成功":"笔记保存失败");
        if(b){
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(mContext);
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
