/*
 * Feeds a list of Exercise items to a list widget, one row per item showing the name, the question
 * count followed by 题, and a position number. Rows reuse their ViewHolder through the view tag,
 * and a tap hands the row's Exercise to the presenter. The public parentId field picks the row
 * style: at 0 each row shows a drawable icon chosen by position, otherwise a numbered tag tinted
 * from a ten-drawable cycle.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.bean.Exercise;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAdapter extends BaseAdapter {

    private List<Exercise> mExerciseList;

    private ExerciseContract.Presenter mPresenter;
    List<Integer> mListColor;
	/**
	 * Set by the owner after construction; if left unset it stays 0, which selects the icon style
	 * in getView.
	 */
	public int parentId;

    public ExerciseAdapter(List<Exercise> exerciseList, ExerciseContract.Presenter presenter) {
        // The caller's list is kept by reference, not copied.
        mExerciseList = exerciseList;
        this.mPresenter = presenter;

        // Ten tag backgrounds in order; setColor picks one by position modulo 10.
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
        // A null list yields a new empty list, so items added to it are not kept by the adapter.
        return mExerciseList == null ? new ArrayList<>() : mExerciseList;
    }

    @Override
    public int getCount() {
        return mExerciseList == null ? 0 : mExerciseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return mExerciseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Exercise exercise = mExerciseList.get(position);

        holder.name.setText(exercise.getName() == null ? "" : exercise.getName());
        holder.count.setText(exercise.getCount() + "题");
        // Tags are numbered from 1, so row 0 shows "1".
        holder.tag.setText("" + (position + 1));
		setColor(holder.tag, position, parent.getContext());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toExercise(exercise);
            }
        });
        if (parentId == 0) {
            holder.cate.setVisibility(View.VISIBLE);
            holder.tag.setVisibility(View.INVISIBLE);
            // Icons cycle every eight rows: position 9 gives 9 % 8 + 1 = 2, so the drawable named
            // cate_btn02 is looked up in this package.
            holder.cate.setImageResource(convertView.getContext().getResources().getIdentifier(String.format("cate_btn%02d", position % 8 + 1), "drawable", convertView.getContext().getPackageName()));
        } else {
            holder.cate.setVisibility(View.INVISIBLE);
            holder.tag.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_question_count)
        TextView count;
        @BindView(R.id.tv_tag)
        TextView tag;
        @BindView(R.id.cate_iv)
        ImageView cate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void setColor(TextView textView, Integer postion, Context context) {
        if (textView == null && postion < 0)
            return;
        // Position 12 gives 12 % 10 = 2, the third drawable, exercise_tag_3.
        Integer num = postion % 10;
        textView.setBackgroundResource(mListColor.get(num));
    }
}
