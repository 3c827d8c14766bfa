/*
 * Shows a multiple-choice vote question as a checkbox list, one row per option in mModel, and lets
 * the user tick any number of options. getListAdapter first marks options from the saved answer
 * string when mIsShowAnswer is set, then returns an adapter whose rows draw each option's checked
 * flag. getOnItemListener flips that flag and redraws through mAdapter, so the options' checked
 * flags are the state shared by the adapter, the click listener and the base class.
 */
package com.pelmevik.tjgb.vote.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.vote.bean.QuestionOption;
import com.pelmevik.tjgb.vote.other.VoteDetailTypeBase;

import java.util.HashMap;
import java.util.List;

/**
 * TypeBaseFragment for multiple choice
 */
public class VoteDetailMultipleFragment extends VoteDetailTypeBase {
	/**
	 * 记录库中保存的用户答案
	 */
	private HashMap<String, String> map = null;

	/** 该内部类用来装载"多选"题目的元素 */
	private class ViewHolder {
		TextView textView;
		CheckBox checkBox;
	}

	@Override
	protected BaseAdapter getListAdapter() {
		// 判断是否是查看答案
		if (mIsShowAnswer) {
			// 获取由数据模型解析后的用户答案串
			String AnswerList = mModel.getuAnswer();
			// Rebuilt on every call; keys and values are both the id strings from the saved
			// answer, so only containsKey matters.
			map = new HashMap<String, String>();
			if (!TextUtils.isEmpty(AnswerList)) {
				// A saved answer "3,5" checks the options whose ids are 3 and 5; this block only
				// ever sets options to checked and never clears any.
				String[] userAnswers = AnswerList.split(",");
				for (String s : userAnswers) {
					map.put(s, s);
				}
				List<QuestionOption> answers = mModel.getVoteanswers();
				for (QuestionOption a : answers) {
					if (map.containsKey(String.valueOf(a.getId()))) {
						// 设置为沟选
						a.setChecked(true);
					}
				}
			}
		}
		return new BaseAdapter() {
			@Override
			public int getCount() {
				return mModel.getVoteanswers().size();
			}

			@Override
			public Object getItem(int position) {
				return mModel.getVoteanswers().get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				ViewHolder holder;
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(getActivity());
					convertView = inflater.inflate(R.layout.item_course_exam_multiple, parent, false);

					holder = new ViewHolder();
					holder.checkBox = convertView.findViewById(R.id.course_exam_multiple_checkedBox);
					holder.textView = convertView.findViewById(R.id.course_exam_multiple_listAnswer);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				// 是否为查看答案
				if (mIsShowAnswer && mIsMe) {
					// 显示用户的答案
					List<QuestionOption> answerOptions = mModel.getVoteanswers();
					// Runs on every row draw when showing the user's own result: each option with
					// a vote count above zero is checked and null counts are skipped, so such
					// options are checked again on every redraw, even after a click.
					for (QuestionOption option : answerOptions) {
						if(option.getVoteCount()!=null){
							if (option.getVoteCount() > 0 ) {
								option.setChecked(true);
							}
						}
						
					}
				}

				// 初始化界面元素
				QuestionOption answer = mModel.getVoteanswers().get(position);
				holder.checkBox.setChecked(answer.isChecked());
				// 显示选项
				String diaplyStr = getIndex(position) + "、" + answer.getAnswer();
				holder.textView.setText(diaplyStr);
				return convertView;
			}
		};
	}
	/**
	 * Turns a zero-based position into a letter label: 0 gives "A" and 25 gives "Z"; from 26 on it
	 * gives two letters, e.g. 27 gives i=1, k=1, so "AB"; a negative position gives an empty
	 * label.
	 */
	String getIndex(int index) {
		String indexs[] = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
				"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		if (index < 0) {
			return "";
		} else if (index < 26) {
			return indexs[index];
		} else {
			int i = (int) Math.floor(index / 26);
			int k = index % 26;
			return indexs[i - 1] + indexs[k];
		}
	}
	@Override
	protected AdapterView.OnItemClickListener getOnItemListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Toggles only the clicked option and leaves the others unchanged;
				// notifyDataSetChanged then makes getView redraw each checkbox from its new flag.
				QuestionOption answer = mModel.getVoteanswers().get(position);
				// 修改选择状态
				answer.setChecked(!answer.isChecked());
				// 更换刷新
				mAdapter.notifyDataSetChanged();
			}
		};
	}

}
