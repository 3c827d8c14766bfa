/*
 * Shows a list of MoniExercise items as rows in a list widget and sends row actions to the
 * presenter. getView reuses row views through a ViewHolder kept in the view tag. It fills in the
 * name, time limit, question count and best score, and styles the action label by whether a best
 * score exists. The start view passes the item to the presenter's toMoniExercise, and the records
 * view opens an ExamRecordsDialog for the item's id. The list is stored as given, not copied, so
 * changes made through getMoniExerciseList are seen by getCount and getView.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.ExamRecordsDialog;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.bean.MoniExercise;

import java.util.ArrayList;
import java.util.List;

public class ExerciseMoniAdapter extends BaseAdapter {
    private List<MoniExercise> mMoniExerciseList;
    private ExerciseContract.Presenter mPresenter;

    public ExerciseMoniAdapter(List<MoniExercise> moniExerciseList, ExerciseContract.Presenter presenter) {
        mMoniExerciseList = moniExerciseList;
        mPresenter = presenter;
    }

    /**
     * Returns the stored list when there is one. Otherwise it returns a new empty list that is
     * never stored, so anything added to that list does not reach the adapter.
     */
    public List<MoniExercise> getMoniExerciseList() {
        return mMoniExerciseList == null ? new ArrayList<MoniExercise>() : mMoniExerciseList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, while getItem and getView index the list without a null
        // check.
        return mMoniExerciseList == null ? 0 : mMoniExerciseList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMoniExerciseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // put in the tag; later reuse then skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exercise_moni, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MoniExercise moniExercise = mMoniExerciseList.get(position);
        viewHolder.name.setText(moniExercise.getName() == null ? "" : moniExercise.getName());
        // For example, a time length of 30 gives the text 限时30分钟, and a count of 20 gives 共20题.
        viewHolder.time.setText("限时" + moniExercise.getTimeLength() + "分钟");
        viewHolder.count.setText("共" + moniExercise.getCount() + "题");
        // A max score of -1 means the test has never been taken
        viewHolder.score.setText("历史最高分" + (moniExercise.getMaxScore() == -1 ? "--" : moniExercise.getMaxScore()));
        // The background, text color and label all depend on the same -1 test. A test never taken
        // shows 开始测验, and any real score shows 继续测验.
        viewHolder.btn.setBackgroundResource(moniExercise.getMaxScore() == -1 ? R.drawable.active_enable_bg : R.drawable.active_moni_bg);
        viewHolder.btn.setTextColor(Color.parseColor(moniExercise.getMaxScore() == -1 ? "#d43c33" : "#626c8a"));
        viewHolder.btn.setText(moniExercise.getMaxScore() == -1 ? "开始测验" : "继续测验" );
        // Listeners are set again on every call, because a recycled row would otherwise keep the
        // listener, and so the item, of the row it showed before.
        viewHolder.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toMoniExercise(moniExercise);
            }
        });
        viewHolder.records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog takes its Context from the btn view of the same row.
                new ExamRecordsDialog(viewHolder.btn.getContext(), moniExercise.getId()).show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_arrow)
        TextView btn;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_count)
        TextView count;
        @BindView(R.id.tv_score)
        TextView score;
        @BindView(R.id.start)
        TextView start;
        @BindView(R.id.records)
        TextView records;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
