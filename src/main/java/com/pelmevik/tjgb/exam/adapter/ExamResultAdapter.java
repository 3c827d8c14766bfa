/*
 * Builds the numbered answer-sheet cells of a result page. Objective questions get a right or
 * wrong round background from getIsRight, while subjective ones keep the layout's own background.
 */
package com.pelmevik.tjgb.exam.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.base.ExamDetailFactory;
import com.pelmevik.tjgb.exam.bean.ResQuestion;

import java.util.List;

public class ExamResultAdapter extends BaseAdapter {
	private Context mContext;
	private List<ResQuestion> mModels;
	
	public ExamResultAdapter(Context context, List<ResQuestion> models) {
		this.mContext = context;
		this.mModels = models;
	}

	@Override
	public int getCount() {
		return mModels.size();
	}

	@Override
	public Object getItem(int position) {
		return mModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_course_exam_result, parent, false);
			textView = (TextView) convertView
					.findViewById(R.id.course_exam_result_gridText);
			// The inflated background is saved in the TextView's own tag, separate from the row
			// tag that holds the TextView, so it can be put back later.
			textView.setTag(textView.getBackground());
			convertView.setTag(textView);
		} else
			textView = (TextView) convertView.getTag();

		textView.setText(String.valueOf(position + 1));

		// 主观题不标记对错
		if (ExamDetailFactory.EXAM_TYPE_ASK != mModels.get(position).getQuestionType()) {
			// Only 1 counts as right; any other value, including 0, gets the wrong background.
			if (mModels.get(position).getIsRight() == 1)
				textView.setBackgroundResource(R.drawable.practice_journal_round_right);
			else 
				textView.setBackgroundResource(R.drawable.practice_journal_round_wrong);
		} else {
			// Restoring the saved drawable is needed because a recycled cell may still carry the
			// right or wrong background of another position.
			textView.setBackgroundDrawable((Drawable) textView.getTag());
		}

		return convertView;
	}

}
