/*
 * Full-width dialog pinned to the bottom of the screen that shows an exercise session's right and
 * wrong counts, the current position out of the total, a grid of the questions, and a toggle to
 * collect or uncollect the current question. The caller passes counts, list and position into the
 * constructor, and onCreate lays out the window, fills the views and builds an ExercisePresenter
 * that both this dialog and the grid adapter use. The collect toggle posts to the server and, only
 * on success, updates the label, the icon, the question's flag and mIsCollect together, then
 * broadcasts the change. showExerciseSelView broadcasts a chosen position and closes the dialog.
 */
package com.pelmevik.tjgb.exercise.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.adpter.ExerciseGroupAdapter;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

public class PayWayDialog extends Dialog implements ExerciseContract.ExerciseSelView {
    private Context context;
    private Drawable drawableCollected;
    private Drawable drawableCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_right)
    TextView tvTotal;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_false)
    TextView tvFalse;
    @BindView(R.id.gv_graduation)
    GridView mGridView;
    private ExercisePresenter mPresenter;
    private int mRightCount;
    private int mWrongCount;
    private int mTotal;
    private List<ResQuestion> mResQuestionList;
    /**
     * Zero-based index into mResQuestionList of the current question; it picks the item the
     * collect toggle acts on and is shown one-based in tvTotal.
     */
    private int mCurPosition;
    private View.OnClickListener onClickListener;
    /**
     * Collection state of the current question: onCreate shows the collected label for any value
     * but 0 and the collected icon only for 1, and onClick sends a cancel only when it is 1.
     */
    private int mIsCollect;

    /**
     * Only stores its arguments, because the views are not bound until onCreate; the list kept
     * here is the same object whose item flag the collect toggle later changes.
     */
    public PayWayDialog(Context context, int themeResId, View.OnClickListener onClickListener, int mRightCount, int mWrongCount, int mTotal, int mIsCollect, List<ResQuestion> mResQuestionList, int mCurPosition) {
        super(context, themeResId);
        this.context = context;
        this.onClickListener = onClickListener;
        this.mRightCount = mRightCount;
        this.mWrongCount = mWrongCount;
        this.mTotal = mTotal;
        this.mIsCollect = mIsCollect;
        this.mResQuestionList = mResQuestionList;
        this.mCurPosition = mCurPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_group_sel);
        // Must follow setContentView: the generated binding looks up views in the window's decor
        // view, so an earlier call would not find them.
        ButterKnife.bind(this);
        Window window = getWindow();
        // Gravity, full width and a y offset of 0 together keep the dialog flush against the
        // bottom edge across the whole screen width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        tvCorrect.setText(mRightCount+"");
        tvFalse.setText(mWrongCount+"");
        // Integer addition runs before string concatenation, so position 4 of a total of 20 shows
        // as "5/20".
        tvTotal.setText(mCurPosition+1 + "/" + mTotal);
        tvCollect.setText(mIsCollect==0?"收藏":"已收藏");
        drawableCollect = context.getResources().getDrawable(R.drawable.btn_collect);
        drawableCollect.setBounds(0, 0, drawableCollect.getMinimumWidth(), drawableCollect.getMinimumHeight());
        drawableCollected = context.getResources().getDrawable(R.drawable.btn_collected);
        drawableCollected.setBounds(0, 0, drawableCollected.getMinimumWidth(), drawableCollected.getMinimumHeight());
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(mIsCollect==1? drawableCollected : drawableCollect, null, null, null);
        // This dialog is passed as the presenter's view, the ExerciseSelView that declares
        // showExerciseSelView.
        ExerciseModel model = new ExerciseModel(getContext());
        mPresenter = new ExercisePresenter(model, this);
        showData();
    }

    private void showData() {
        // The adapter receives the presenter, so this call must stay after the presenter is
        // created in onCreate.
        ExerciseGroupAdapter groupAdapter = new ExerciseGroupAdapter(mResQuestionList, mPresenter, mCurPosition);
        mGridView.setAdapter(groupAdapter);
    }

    @OnClick({R.id.tv_collect, R.id.tv_right, R.id.tv_false, R.id.tv_correct})
    public void onClick(View view) {
        // Only tv_collect has a case; clicks on the other three bound views arrive here and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_collect:
                // The current state picks the request: 1 cancels the collection, and any other
                // value collects the question.
                if(mIsCollect==1) {
                    RequestParams paramsCancelCollect = new RequestParams();
                    // The id comes from the item at mCurPosition, which must be a valid index, or
                    // get throws before any request is sent.
                    paramsCancelCollect.put("quId", mResQuestionList.get(mCurPosition).getId());
                    RestClient.post(getContext(), "phone/exam/cancelCollectQu", paramsCancelCollect, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                // Both keys are read before success is checked, so a reply that
                                // lacks either one throws into the catch below and leaves label,
                                // icon and flag unchanged.
                                boolean success = response.getBoolean("success");
                                String message = response.getString("message");
                                // All four copies of the state change together (label text, icon,
                                // the list item's flag and mIsCollect), so the next click sends
                                // the opposite request.
                                if (success) {
                                    tvCollect.setText("收藏");
                                    Drawable unCollect = getContext().getResources().getDrawable(R.drawable.btn_collect);
                                    unCollect.setBounds(0, 0, unCollect.getMinimumWidth(), unCollect.getMinimumHeight());
                                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(unCollect, null, null, null);
                                    mResQuestionList.get(mCurPosition).setIsCollect(0);
                                    mIsCollect = 0;
                                    // The broadcast carries no extras; it only announces that a
                                    // question's collection state changed.
                                    Intent intent = new Intent(Constants.ACTION_EXERCISE_COLLECT);
                                    getContext().sendBroadcast(intent);
                                } else {
                                    // On a false reply the server's message is shown and the state
                                    // stays as it was.
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // This overload covers failures whose body is not JSON and passes the
                            // throwable's message to the shared error handler.
                            RestClient.doResponseError(statusCode, throwable.getMessage(), getContext());
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // This overload covers failures with a JSON body and passes that body
                            // to the handler instead.
                            RestClient.doResponseError(statusCode, errorResponse, getContext());
                        }
                    });
                }else {
                    RequestParams paramsCollect = new RequestParams();
                    paramsCollect.put("quId", mResQuestionList.get(mCurPosition).getId());
                    // Mirrors the cancel path, but on success it sets the collected label, the
                    // collected icon and a flag of 1.
                    RestClient.post(getContext(), "phone/exam/collectQu", paramsCollect, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                boolean success = response.getBoolean("success");
                                String message = response.getString("message");
                                if (success) {
                                    tvCollect.setText("已收藏");
                                    Drawable isCollect = getContext().getResources().getDrawable(R.drawable.btn_collected);
                                    isCollect.setBounds(0, 0, isCollect.getMinimumWidth(), isCollect.getMinimumHeight());
                                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(isCollect, null, null, null);
                                    mResQuestionList.get(mCurPosition).setIsCollect(1);
                                    mIsCollect = 1;
                                    Intent intent = new Intent(Constants.ACTION_EXERCISE_COLLECT);
                                    getContext().sendBroadcast(intent);
                                } else {
                                   Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            RestClient.doResponseError(statusCode, throwable.getMessage(), getContext());
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            RestClient.doResponseError(statusCode, errorResponse, getContext());
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showExerciseSelView(int position) {
        // The chosen position reaches listeners only through this broadcast, under the extra key
        // "data", after which the dialog closes.
        Intent intent = new Intent(Constants.ACTION_EXERCISE_SEL);
        intent.putExtra("data", position);
        getContext().sendBroadcast(intent);
        dismiss();
    }
}
