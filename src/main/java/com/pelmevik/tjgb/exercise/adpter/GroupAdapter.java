/*
 * Lists Exercise items as rows showing a name and a question count, with a tag view whose text
 * color cycles by row position. getView reuses rows through a ViewHolder kept in the view tag. A
 * tap anywhere on a row passes that row's Exercise to the presenter's toExercise. The ten color
 * resources are added once in the constructor, and setColor picks one of them for each row.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.bean.Exercise;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {
    private List<Exercise> mExerciseList;
    private ExerciseContract.Presenter mPresenter;
    /**
     * Ten resource ids in a fixed order. setColor indexes this list with position modulo 10, so
     * the list must keep ten entries for every index to stay in range.
     */
    List<Integer> mListColor;

    public GroupAdapter(List<Exercise> exerciseList, ExerciseContract.Presenter presenter) {
        mExerciseList = exerciseList;
        mPresenter = presenter;
        mListColor = new ArrayList<>();
        mListColor.add(R.drawable.exercise_tag_1);
        mListColor.add(R.drawable.exercise_tag_2);
        mListColor.add(R.drawable.exercise_tag_3);
        mListColor.add(R.drawable.exercise_tag_4);
        mListColor.add(R.drawable.exercise_tag_5);
        mListColor.add(R.drawable.exercise_tag_6);
        mListColor.add(R.drawable.exercise_tag_7);
        mListColor.add(R.drawable.exercise_tag_8);
        mListColor.add(R.drawable.exercise_tag_9);
        mListColor.add(R.drawable.exercise_tag_10);
    }

    public List<Exercise> getExerciseList() {
        // A null list gives a new, unstored empty list instead of null, so callers can iterate
        // over it without a check.
        return mExerciseList == null ? new ArrayList<Exercise>() : mExerciseList;
    }

    @Override
    public int getCount() {
        return mExerciseList == null ? 0 : mExerciseList.size();
    }

    @Override
    public Object getItem(int position) {
        return mExerciseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exercise, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is captured as final so that the listener, rebuilt on every call, opens the
        // exercise this row shows now and not the one a recycled row showed before.
        final Exercise exercise = mExerciseList.get(position);
        viewHolder.name.setText(exercise.getName() == null ? "" : exercise.getName());
        viewHolder.count.setText(exercise.getCount() + "题");
        // Only the tag's color is set here, not its text.
        setColor(viewHolder.tag, position, parent.getContext());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toExercise(exercise);
            }
        });
        return convertView;
    }

    // Cycles through the ten tag colors by position
    private void setColor(TextView textView, Integer postion, Context context) {
        if (textView == null && postion < 0) {
            return;
        }
        // For example, position 23 gives 23 % 10 = 3, which picks the fourth entry,
        // exercise_tag_4, and rows 3, 13 and 23 share it.
        Integer mod = postion % 10;
        // The chosen resource id is resolved to a color through the given context before it is
        // applied as the text color.
        textView.setTextColor(ContextCompat.getColor(context, mListColor.get(mod)));
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_question_count)
        TextView count;
        @BindView(R.id.tv_tag)
        TextView tag;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
