/*
 * Lists the user's wrong answers in pages and offers actions over them, with ExercisePresenter
 * doing the loading and calling back into the view methods here. Each onResume reloads the first
 * page and the total count. Pull-to-refresh and load-more go through a delayed listener, and
 * load-more pages start after mLastExercise, the last item received. showMistake builds the
 * adapter, while refreshMistake and getMoreMistake replace or extend its list in place. The action
 * buttons ask the presenter for question sets, which open ExerciseDetailActivity, or clear all
 * mistakes after a confirmation.
 */
package com.pelmevik.tjgb.exercise.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.activity.ExerciseDetailActivity;
import com.pelmevik.tjgb.exercise.adpter.MistakeAdapter;
import com.pelmevik.tjgb.exercise.bean.Exercise;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;

import java.io.Serializable;
import java.util.List;

public class MyMistakeFragment extends Fragment implements ExerciseContract.MistakeView {

    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.lv_list)
    ListView mListView;
    private MistakeAdapter mAdapter;
    @BindView(R.id.iv_nodata)
    ImageView mNoData;
    @BindView(R.id.tv_qcount)
    TextView mQcount;

    private ProgressLoadingDialog mProgress;

    ExercisePresenter mPresenter;
    Unbinder unbinder;

    /**
     * Cursor for load-more: the last item of the latest non-empty page. An empty first or refresh
     * page resets it to a new Exercise, an empty load-more keeps the old one, and it stays null
     * until the first page arrives.
     */
    private Exercise mLastExercise;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_mistake, container, false);
        unbinder = ButterKnife.bind(this, view);
        ExerciseModel model = new ExerciseModel(getActivity());
        // The presenter gets this fragment as its view and reports results through the methods
        // below.
        mPresenter = new ExercisePresenter(model, this);
        mListView.setEmptyView(mNoData);
        // The listener comes from a field initializer that runs at construction, so it is non-null
        // here.
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null cursor requests the first page. This runs on every resume, so returning from a
        // detail screen shows a current list and count.
        mPresenter.loadMistakeList(null, Constant.LISTVIEW_PAGESIZE);
        mPresenter.loadMistakeTotalCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showMistake(Exercise exercise) {

    }

    @Override
    public void showMistake(List<Exercise> exerciseList) {
        if (exerciseList != null && exerciseList.size() > 0) {
            mLastExercise = exerciseList.get(exerciseList.size() - 1);
        } else {
            mLastExercise = new Exercise();
        }
        // A new adapter is made only here. Refresh and load-more reuse it; a refresh before any
        // first load comes here instead.
        mAdapter = new MistakeAdapter(exerciseList, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshMistake(List<Exercise> exerciseList) {
        // A refresh that arrives before the first showMistake has no adapter to update, so it is
        // handled as a first load.
        if (mAdapter == null) {
            showMistake(exerciseList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        if (exerciseList != null && exerciseList.size() > 0) {
            mLastExercise = exerciseList.get(exerciseList.size() - 1);
        } else {
            mLastExercise = new Exercise();
        }
        // The adapter's list is cleared and refilled, then notifyDataSetChanged redraws it; a null
        // page leaves the list empty.
        mAdapter.getExerciseList().clear();
        if (exerciseList != null) {
            mAdapter.getExerciseList().addAll(exerciseList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreMistake(List<Exercise> exerciseList) {
        // An empty page shows the no-more-data toast but still notifies the adapter and stops the
        // load-more indicator.
        if (exerciseList == null || exerciseList.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // The cursor only advances on a non-empty page, so the next load-more asks again after the
        // same item.
        mLastExercise = exerciseList != null && exerciseList.size() > 0 ? exerciseList.get(exerciseList.size() - 1) : mLastExercise;
        if (exerciseList != null) {
            mAdapter.getExerciseList().addAll(exerciseList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showMistakeTotalCount(int count) {
        // Appending "" avoids the setText(int) overload, which would read the count as a resource
        // id.
        mQcount.setText(count + "");
    }

    @Override
    public void showAllMistakeQuestionForCk(List<ResQuestion> resQuestionList) {
        // A null or empty list shows a toast and opens nothing.
        if(resQuestionList == null || resQuestionList.size() == 0) {
            Toast.makeText(getContext(), "没有错题", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opened with exam.from 8 and showAnswer true, so the questions are shown with their
        // answers.
        Intent intent = new Intent(getActivity(), ExerciseDetailActivity.class);
        intent.putExtra("exam.from", 8);
        intent.putExtra("exam.detail.model", (Serializable) resQuestionList);
        intent.putExtra("exam.detail.showAnswer", true);
        startActivity(intent);
    }

    @Override
    public void showAllMistakeQuestionForCxz(List<ResQuestion> resQuestionList) {
        if(resQuestionList == null || resQuestionList.size() == 0) {
            Toast.makeText(getContext(), "没有错题", Toast.LENGTH_SHORT).show();
            return;
        }
        // No showAnswer extra is added here, so the questions open for answering again.
        Intent intent = new Intent(getActivity(), ExerciseDetailActivity.class);
        intent.putExtra("exam.from", 8);
        intent.putExtra("exam.detail.model", (Serializable) resQuestionList);
        startActivity(intent);
    }

    @Override
    public void showMistakeQuestionForCxz(int sortId, List<ResQuestion> resQuestionList) {
        if(resQuestionList == null || resQuestionList.size() == 0) {
            Toast.makeText(getContext(), "没有错题", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), ExerciseDetailActivity.class);
        intent.putExtra("exam.from", 8);
        intent.putExtra("exam.detail.model", (Serializable) resQuestionList);
        // Same as the full redo, plus the sort id of the chosen group.
        intent.putExtra("exam.sort.id", sortId);
        startActivity(intent);
    }

    @Override
    public void afterClearMistakes(boolean flag, String str) {
        // On success, the first page and the count are reloaded; on failure, the presenter's
        // message str is shown.
        if (flag) {
            mPresenter.loadMistakeList(null, Constant.LISTVIEW_PAGESIZE);
            mPresenter.loadMistakeTotalCount();
            Toast.makeText(getContext(), "清除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        // Created once and reused: the back key can cancel it, a touch outside cannot.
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

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // The presenter call runs 1000 ms later; getView() is null if the view was destroyed
            // during that wait, and then nothing is loaded.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshMistakeList(null, Constant.LISTVIEW_PAGESIZE);
                }
            }, 1000);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no cursor yet, or no view, the indicator is stopped here, because no
                    // page load will follow to stop it.
                    if (getView() == null || mLastExercise == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.getMoreMistakeList(mLastExercise.getId(), Constant.LISTVIEW_PAGESIZE);
                }
            }, 1000);
        }
    };

    @OnClick({R.id.course_exam_result_back})
    void back() {
        getActivity().finish();
    }

    @OnClick({R.id.tv_ckct})
    void ckct() {
        mPresenter.loadMyMistakeQuestionForCkAll(null);
    }

    @OnClick({R.id.tv_czct})
    void czct() {
        mPresenter.loadMyMistakeQuestionForCxzAll(null);
    }

    @OnClick({R.id.tv_clearAll})
    void clearAll() {
        // Nothing is cleared unless the positive button is pressed; the negative button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"))
                .setMessage("确定清除所有错题")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.clearMyMistakes(0, 0);
                    }
                }).show();
    }
}
