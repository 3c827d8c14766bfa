/*
 * Feeds a grid of numbered question cells, one per question. Each cell shows its 1-based index and
 * is styled as done or not started from the question's done flag. The list is stored as given, so
 * later changes to it show after notifyDataSetChanged.
 */
package com.pelmevik.tjgb.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.bean.ResQuestion;

import java.util.List;

public class ExamIndexAdapter extends BaseAdapter {
	private Context mContext;
	private List<ResQuestion> mModels;
	
	public ExamIndexAdapter(Context context, List<ResQuestion> models) {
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
					R.layout.item_exam_index, parent, false);
			textView = (TextView) convertView
					.findViewById(R.id.tv_index);
			// The row's TextView is kept in the tag, so recycled rows skip findViewById. Both
			// branches below rewrite the text, color and background, so nothing from a previous
			// position survives.
			convertView.setTag(textView);
		} else
			textView = (TextView) convertView.getTag();
		
		// Position 0 shows "1", position 9 shows "10".
		textView.setText(String.valueOf(position + 1));
		
		if (isDone(mModels.get(position))) {
			textView.setTextColor(mContext.getResources().getColor(R.color.white));
			textView.setBackgroundResource(R.drawable.bg_exam_index_done);
		} else {
			textView.setTextColor(mContext.getResources().getColor(R.color.gray_959595));
			textView.setBackgroundResource(R.drawable.bg_exam_index_unstart);
		}

		return convertView;
	}
	
	/**
	 * 表示当前题目是否已经做过
	 */
	private boolean isDone(ResQuestion resQuestion) {
		// A null entry counts as not done rather than throwing.
		if (resQuestion != null && resQuestion.isDone())
			return true;
		else 
			return false;
	}

}
