/*
 * Lists Exercise items as numbered rows, each with a name, a question count and a position tag
 * whose background cycles through ten resources. getView reuses rows through a ViewHolder kept in
 * the view tag. Tapping a row calls the presenter's loadMyMistakeQuestionForCxz with that
 * exercise's id. The background resources are added once in the constructor, and setColor picks
 * from them by position.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.bean.Exercise;

import java.util.ArrayList;
import java.util.List;

public class MistakeAdapter extends BaseAdapter {
    private List<Exercise> mExerciseList;
    private ExerciseContract.Presenter mPresenter;
    /**
     * Ten background resource ids in a fixed order. setColor indexes this list by position modulo
     * 10, so the list must keep exactly ten entries.
     */
    List<Integer> mListColor;

    public MistakeAdapter(List<Exercise> exerciseList, ExerciseContract.Presenter presenter) {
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
        // A null list gives a fresh empty list that is not stored, so additions to it are lost.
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
        // The item is captured as final so that the listener, set again on every call, uses this
        // row's exercise even when the view was recycled from another row.
        final Exercise exercise = mExerciseList.get(position);
        viewHolder.name.setText(exercise.getName() == null ? "" : exercise.getName());
        viewHolder.count.setText(exercise.getCount() + "题");
        // Java evaluates this left to right, so the addition happens before the string conversion.
        // For example, position 4 gives 4 + 1 = 5, and the tag shows "5".
        viewHolder.tag.setText(position + 1 + "");
        setColor(viewHolder.tag, position, parent.getContext());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed here, while GroupAdapter passes the whole Exercise to its
                // presenter call.
                mPresenter.loadMyMistakeQuestionForCxz(exercise.getId());
            }
        });
        return convertView;
    }

    // Cycles through the ten tag backgrounds by position
    private void setColor(TextView textView, Integer postion, Context context) {
        if (textView == null && postion < 0) {
            return;
        }
        // For example, position 12 gives 12 % 10 = 2, which is the third background,
        // exercise_tag_3. Row numbers 3 and 13 share it.
        Integer mod = postion % 10;
        // Unlike GroupAdapter, which colors only the tag's text, this sets the tag's whole
        // background.
        textView.setBackgroundResource(mListColor.get(mod));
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
