/*
 * Shows a single-choice vote question as a checkbox list in which clicking one option clears all
 * the others. When mIsShowAnswer is set, getListAdapter marks options from the saved answer string
 * before returning the adapter. For a special question (mIsSpecial == 1) it instead chooses
 * between the first two options by the model's score. Rows draw each option's checked flag, and
 * the click listener rewrites the flags, broadcasts the choice for special questions and redraws
 * through mAdapter.
 */
package com.pelmevik.tjgb.vote.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.vote.bean.QuestionOption;
import com.pelmevik.tjgb.vote.other.VoteDetailTypeBase;

import java.util.HashMap;
import java.util.List;

/**
 * 单选界面的实现<br>
 */
public class VoteDetailSingleFragment extends VoteDetailTypeBase {
	/**
	 * 记录库中保存的用户答案
	 */
	private HashMap<String, String> map = null;

	/** 该内部类用来装载"单选"题目的元素 */
	private class ViewHolder {
		TextView textView;
		CheckBox checkBox;
		EditText askEdit;
	}

	@Override
	protected BaseAdapter getListAdapter() {
		// 判断是否是查看答案
		if (mIsShowAnswer) {
			// 获取由数据模型解析后的用户答案串
			String AnswerList = mModel.getuAnswer();
			// 记录用户的所有答案
			map = new HashMap<String, String>();

			// 如果不为空
			if (!TextUtils.isEmpty(AnswerList)) {
				// 用,分割答案
				String[] userAnswers = AnswerList.split(",");
				// A saved answer "4" checks the option with id 4; with several comma-separated
				// ids, each matching option is checked, since nothing here clears the others.
				for (String s : userAnswers) {
					map.put(s, s);
				}
				// 获取所有的可选项
				List<QuestionOption> answers = mModel.getVoteanswers();
				for (QuestionOption a : answers) {
					if (map.containsKey(String.valueOf(a.getId()))) {
						// 设置为沟选
						a.setChecked(true);
					}
				}
			}
			// Special questions need at least two options: a score above zero checks the first
			// option and clears the second, otherwise the reverse, overriding whatever the saved
			// answer string set for those two.
			if (mIsSpecial == 1) {
				if (mModel.getScore() > 0) {
					mModel.getVoteanswers().get(0).setChecked(true);
					mModel.getVoteanswers().get(1).setChecked(false);
				} else {
					mModel.getVoteanswers().get(0).setChecked(false);
					mModel.getVoteanswers().get(1).setChecked(true);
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
					convertView = inflater.inflate(R.layout.item_course_exam_single, parent, false);

					holder = new ViewHolder();
					holder.checkBox = convertView.findViewById(R.id.course_exam_single_checkedBox);
					holder.textView = convertView.findViewById(R.id.course_exam_single_listAnswer);
					holder.askEdit = convertView.findViewById(R.id.course_exam_ask_edit);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// 是否为查看答案
				if (mIsShowAnswer && mIsMe) {
					// 显示用户的答案
					List<QuestionOption> answerOptions = mModel.getVoteanswers();
					// While the user's own result is shown, every redraw checks each option whose
					// vote count is positive and skips null counts.
					for (QuestionOption option : answerOptions) {
						if (option.getVoteCount() != null) {
							if (option.getVoteCount() > 0) {
								option.setChecked(true);
							}
						}

					}
				}

				// 初始化界面元素
				QuestionOption answer = mModel.getVoteanswers().get(position);
				// 显示选项
				String diaplyStr = getIndex(position) + "、" + answer.getAnswer();
				holder.textView.setText(diaplyStr);

				holder.checkBox.setChecked(answer.isChecked());

				return convertView;
			}
		};
	}

	/**
	 * Same labelling as the multiple-choice fragment: 0 gives "A", 26 gives "AA" (i=1, k=0) and 52
	 * gives "BA" (i=2, k=0).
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
				// 只选中点击的一项,其余设置为未选中
				for (QuestionOption a : mModel.getVoteanswers()) {
					// indexOf finds each option's position in the list, so only the option at the
					// clicked position stays checked.
					a.setChecked((position == mModel.getVoteanswers().indexOf(a)));
				}

				// For special questions the choice is also sent as an "ACTION_SPECIAL" broadcast
				// whose "flag" extra is 0 for the first option and 1 for any other.
				if (mIsSpecial == 1) {
					Intent inItent = new Intent();
					inItent.setAction("ACTION_SPECIAL");
					inItent.putExtra("flag", position == 0 ? 0 : 1);
					getActivity().sendBroadcast(inItent);
				}
				// 刷新界面
				mAdapter.notifyDataSetChanged();
			}
		};
	}
}
