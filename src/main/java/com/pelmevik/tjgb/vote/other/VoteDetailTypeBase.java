/*
 * Shows one vote question as a fragment. The static factory picks a subclass from the question's
 * checkBox code, where 0, 1, 2 and 3 map to single, multiple, ask and star-rating fragments, and
 * packs the arguments into a Bundle. onCreateView reads that Bundle back and builds the coloured
 * title. It wires text, rating and checkbox listeners that write straight into the shared Question
 * model, and asks the subclass for the list adapter and click listener. It configures the score or
 * star panel for type 3 and draws a result bar chart. It also registers a receiver that toggles
 * the reason box, and onDestroy unregisters that receiver.
 */
package com.pelmevik.tjgb.vote.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ListViewWithoutScroll;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.vote.bean.Question;
import com.pelmevik.tjgb.vote.bean.QuestionOption;
import com.pelmevik.tjgb.vote.fragment.StarRatingFragment;
import com.pelmevik.tjgb.vote.fragment.VoteDetailAskFragment;
import com.pelmevik.tjgb.vote.fragment.VoteDetailMultipleFragment;
import com.pelmevik.tjgb.vote.fragment.VoteDetailSingleFragment;

import java.util.List;
import java.util.Random;

public abstract class VoteDetailTypeBase extends Fragment {
	/**
	 * Broadcast action handled by mNotificationReceiver; for single-choice questions its int extra
	 * "flag" decides whether mAskEdit is shown.
	 */
	public final static String ACTION_SPECIAL = "ACTION_SPECIAL";
	protected BaseAdapter mAdapter;
	protected boolean mIsShowAnswer;
	protected boolean mIsMe;
	protected Question mModel;
	/**
	 * A value of 1 selects the numeric 0–100 score variant of type 3, with reason checkboxes below
	 * 60, instead of the star bar; it also changes the title prefix.
	 */
	protected int mIsSpecial;
	protected int mIndex;
	/**
	 * 999 stops the score watcher from writing into the model, skips prefilling mAskEdit, and in
	 * show-answer mode selects the read-only student-answer layouts.
	 */
	protected int mFlag;
	private EditText mAskEdit;//问答

	// 统计
	private Random mRandom;
	/**
	 * Bar size in pixels, derived from screen width when the result chart is built.
	 */
	private int barHeight;
	private int barWidth;

	/**
	 * 根据题型创建对应的Fragment
	 */
	public static VoteDetailTypeBase newInstance(int pos, final Question model,
			boolean isShowAnswer, boolean isMe, int isSpecial, int flag, int index) {
		// Any checkBox value outside 0–3 leaves this null, so setArguments below throws
		// NullPointerException.
		VoteDetailTypeBase voteDetailTypeBase = null;
		switch (model.getCheckBox()) {
		case 0:
			voteDetailTypeBase = new VoteDetailSingleFragment();
			break;
		case 1:
			voteDetailTypeBase = new VoteDetailMultipleFragment();
			break;
		case 2:
			voteDetailTypeBase = new VoteDetailAskFragment();
			break;
		case 3:
			voteDetailTypeBase = new StarRatingFragment();
			break;
		}
		// Keys must match the ones read in onCreateView; note the flag and index use the keys
		// "mFlag" and "mIndex".
		Bundle args = new Bundle();
		args.putSerializable("model", model);
		args.putInt("position", pos);
		args.putBoolean("isShowAnswer", isShowAnswer);
		args.putBoolean("isMe", isMe);
		args.putInt("isSpecial", isSpecial);
		args.putInt("mFlag", flag);
		args.putInt("mIndex", index);
		voteDetailTypeBase.setArguments(args);
		return voteDetailTypeBase;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_vote_detail_base,
				container, false);
		// Zero-based position; the title shows pos + 1.
		int pos = getArguments().getInt("position");
		mModel = (Question) getArguments().getSerializable("model");
		mIsShowAnswer = getArguments().getBoolean("isShowAnswer");
		mIsMe = getArguments().getBoolean("isMe");
		mIsSpecial = getArguments().getInt("isSpecial");
		mFlag = getArguments().getInt("mFlag");
		mIndex = getArguments().getInt("mIndex");
		// 标题
		TextView tv = (TextView) view
				.findViewById(R.id.vote_detail_base_question);
		// Default prefix, also kept when checkBox is outside 0–3.
		String quetionPre = "[单选] ";
		switch (mModel.getCheckBox()) {
		case 0:
			quetionPre = "[单选] ";
			break;
		case 1:
			quetionPre = "[多选] ";
			break;
		case 2:
			quetionPre = "[问答] ";
			break;
		case 3:
			quetionPre = mIsSpecial == 1 ? "[打分] " : "[星评] ";
			break;

		}
		// For pos 0 and checkBox 1 the title is "[多选] 1、" plus the text; setQuestion colours
		// characters 0–3, exactly the bracketed prefix.
		setQuestion(tv,
				quetionPre + (pos + 1) + "、" + mModel.getText());
		// 附加问题

		mAskEdit = view.findViewById(R.id.ask_edit);
		// Every edit copies the whole text into uAnswerContent; rb_ask and rb_ask2 write the same
		// field, so the last edited box wins.
		mAskEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mModel.setuAnswerContent(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		if (mFlag != 999) {
			if (!mIsShowAnswer) {
				// setText fires the watcher above, so the prefilled reason is also copied into
				// uAnswerContent.
				mAskEdit.setText(mModel.getReason());
			}
		}
		// 答案
		ListViewWithoutScroll lv = (ListViewWithoutScroll) view
				.findViewById(R.id.vote_detail_base_answer);
		// Subclass supplies the adapter, kept in mAdapter, and the item click behaviour.
		mAdapter = getListAdapter();
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(getOnItemListener());

		// Type 3 only: the in_ll panel and the views assigned below exist as fields only on this
		// path and stay null otherwise.
		if (mModel.getCheckBox() == 3) {// 如果是打分注特殊
			in_ll = view.findViewById(R.id.in_ll);
			in_ll.setVisibility(View.VISIBLE);
			// 根据已提交的理由文字勾选对应的选项
			if(mIsShowAnswer){
				if(mIsSpecial==1){
					String contentString = mModel.getuAnswerContent();
					if (!TextUtils.isEmpty(contentString)) {
						// Nine phrases in three groups of three map, in order, to special options
						// 0, 1 and 2; for example content containing "逻辑混乱" checks index 2. Size
						// checks skip missing options, and flags are only set, never cleared.
						if(contentString.contains("语言表达不准确不规范")){
							if(mModel.getSpecialOption().size()>0){
								mModel.getSpecialOption().get(0).setChecked(true);
							}
						}
						if(contentString.contains("课件制作粗糙或与授课内容不符")){
							if(mModel.getSpecialOption().size()>1){
								mModel.getSpecialOption().get(1).setChecked(true);
							}
						}
						if(contentString.contains("教风教态不严肃")){
							if(mModel.getSpecialOption().size()>2){
								mModel.getSpecialOption().get(2).setChecked(true);
							}
						}
						if(contentString.contains("理论阐释不能体现中央和市委最新精神")){
							if(mModel.getSpecialOption().size()>0){
								mModel.getSpecialOption().get(0).setChecked(true);
							}
						}
						if(contentString.contains("没有学理框架，用文件解释文件，用事实解释事实，简单的引用经典")){
							if(mModel.getSpecialOption().size()>1){
								mModel.getSpecialOption().get(1).setChecked(true);
							}
						}
						if(contentString.contains("逻辑混乱")){
							if(mModel.getSpecialOption().size()>2){
								mModel.getSpecialOption().get(2).setChecked(true);
							}
						}
						if(contentString.contains("学员想不到或想不清楚的问题，你没有解释清楚")){
							if(mModel.getSpecialOption().size()>0){
								mModel.getSpecialOption().get(0).setChecked(true);
							}
						}
						if(contentString.contains("学员想到了但想错了的问题，你没有解释明白")){
							if(mModel.getSpecialOption().size()>1){
								mModel.getSpecialOption().get(1).setChecked(true);
							}
						}
						if(contentString.contains("学员想到了也想对了但不会表达的问题，你也没有明确表达出来")){
							if(mModel.getSpecialOption().size()>2){
								mModel.getSpecialOption().get(2).setChecked(true);
							}
						}
					}
				}
			}

			//评分选择框
			rb_vote = view.findViewById(R.id.rb_vote);
			//已投票后星评显示
			rb_vote_result = view.findViewById(R.id.rb_vote_result);
			//问答文字
			rb_ask = view.findViewById(R.id.rb_ask_edit);
			//问答文字2
			rb_ask2 = view.findViewById(R.id.rb_ask_edit2);
			rb_ask.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					mModel.setuAnswerContent(s.toString());
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
			});
			rb_ask2.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					mModel.setuAnswerContent(s.toString());
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
			});
			//老师表现列表
			ll_ly = view.findViewById(R.id.ll_ly);
			//按钮
			ll_s = view.findViewById(R.id.ll_s);
			//输入分数
			ll_inputScore = view.findViewById(R.id.ll_inputScore);
			//输入分数值
			et_inputScore = view.findViewById(R.id.et_ask_score);
			//复选
			cb_a = view.findViewById(R.id.a_checkedBox);
			cb_b = view.findViewById(R.id.b_checkedBox);
			cb_c = view.findViewById(R.id.c_checkedBox);
			tv_a = view.findViewById(R.id.tv_a_checkedBox);
			tv_b = view.findViewById(R.id.tv_b_checkedBox);
			tv_c = view.findViewById(R.id.tv_c_checkedBox);

			// Special with 999 covers only mIndex 0, showing "否" plus the reason when uAnswer is
			// "0" and "是" otherwise; other indexes keep the layout defaults.
			if (mIsShowAnswer) {
				if (mIsSpecial == 1) {
					if (mFlag == 999) {
						if (mIndex == 0 && mModel.getuAnswer().equals("0")) {
							rb_ask.setVisibility(View.GONE);
							rb_vote_result.setVisibility(View.GONE);//星评图片隐藏
							rb_vote.setVisibility(View.GONE);
							ll_inputScore.setVisibility(View.GONE);//输入X分的
							et_inputScore.setEnabled(false);
							et_inputScore.setText(mModel.getuAnswer());//输入分数
							ll_s.setVisibility(View.GONE);//按钮显示隐藏
							rb_ask.setVisibility(View.VISIBLE);//文字显示
							rb_ask.setEnabled(false);
							rb_ask.setText("学员选择：否  理由：" + mModel.getuAnswerContent());
							ll_s.setVisibility(View.GONE);
							ll_ly.setVisibility(View.GONE);
						}
						if (mIndex == 0 && !mModel.getuAnswer().equals("0")) {
							rb_ask.setVisibility(View.GONE);
							rb_vote_result.setVisibility(View.GONE);
							rb_vote.setVisibility(View.GONE);
							ll_inputScore.setVisibility(View.GONE);
							et_inputScore.setEnabled(false);
							et_inputScore.setText(mModel.getuAnswer());
							ll_s.setVisibility(View.GONE);
							rb_ask.setVisibility(View.VISIBLE);
							rb_ask.setEnabled(false);
							rb_ask.setText("学员选择：是");
							ll_s.setVisibility(View.GONE);
							ll_ly.setVisibility(View.GONE);
						}
					} else {
						// Read-only score. Below 60 the reason list shows, but with an empty
						// reason string ll_s shows instead; for example "47" with no reason shows
						// ll_s and hides ll_ly.
						rb_ask.setVisibility(View.GONE);
						rb_vote_result.setVisibility(View.GONE);
						rb_vote.setVisibility(View.GONE);
						ll_inputScore.setVisibility(View.VISIBLE);//输入分数的
						et_inputScore.setEnabled(false);
						et_inputScore.setText(mModel.getuAnswer());
						if (!TextUtils.isEmpty(mModel.getuAnswer()) && Double.valueOf(mModel.getuAnswer()) < 60){
							ll_ly.setVisibility(View.VISIBLE);//老师表现列表
							if (mModel.getReasonStr().length() == 0) {
								ll_s.setVisibility(View.VISIBLE);//选择框显示
								ll_ly.setVisibility(View.GONE);
							}
						}else {
							ll_ly.setVisibility(View.GONE);//老师表现列表
							if (mModel.getReasonStr().length() == 0) {
								ll_s.setVisibility(View.GONE);
								ll_ly.setVisibility(View.GONE);
							}
						}
					}
				} else {
					if (mFlag == 999) {
						// Student's own rating: an empty uAnswer shows 0 stars, otherwise the
						// parsed value, with their text beside it.
						rb_vote.setIsIndicator(true);//投票后不可点击
						rb_vote_result.setIsIndicator(true);//投票后不可点击
						rb_vote_result.setVisibility(View.VISIBLE);//星评图片显示
						rb_vote.setVisibility(View.GONE);//投票
						rb_ask.setVisibility(View.VISIBLE);//文字显示
						rb_ask.setText(mModel.getuAnswerContent());//文字
						rb_ask.setEnabled(false);
						rb_vote_result.setRating(TextUtils.isEmpty(mModel.getuAnswer()) ? 0 : Float.parseFloat(mModel.getuAnswer()));//投票后星评为几颗星
						ll_ly.setVisibility(View.GONE);
						ll_inputScore.setVisibility(View.GONE);
					} else {
						// Aggregate view: the stars show the question's overall score and no text.
						rb_vote.setIsIndicator(true);
						rb_vote_result.setIsIndicator(true);
						rb_vote_result.setVisibility(View.VISIBLE);
						rb_vote.setVisibility(View.GONE);
						rb_ask.setVisibility(View.GONE);
						rb_vote_result.setRating(mModel.getScore().floatValue());
						ll_ly.setVisibility(View.GONE);
						ll_inputScore.setVisibility(View.GONE);
					}
				}
			} else {
				// Editable score entry follows the same below-60 rule as the read-only case.
				if (mIsSpecial == 1) {
					rb_vote.setVisibility(View.GONE);
					rb_ask.setVisibility(View.GONE);
					rb_vote_result.setVisibility(View.GONE);
					ll_inputScore.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(mModel.getuAnswer()) && Double.valueOf(mModel.getuAnswer()) < 60){
						ll_ly.setVisibility(View.VISIBLE);
						cb_a.setClickable(true);
						cb_b.setClickable(true);
						cb_c.setClickable(true);
						if (mModel.getReasonStr().length() == 0) {
							ll_s.setVisibility(View.VISIBLE);
							ll_ly.setVisibility(View.GONE);
						}
					}else {
						ll_ly.setVisibility(View.GONE);
						if (mModel.getReasonStr().length() == 0) {
							ll_s.setVisibility(View.GONE);
							ll_ly.setVisibility(View.GONE);
						}
					}
				} else {
					// Editable star rating with a free-text box.
					rb_vote.setVisibility(View.VISIBLE);
					rb_ask.setVisibility(View.VISIBLE);//文字显示
					rb_vote_result.setVisibility(View.GONE);//星评图片隐藏
					ll_ly.setVisibility(View.GONE);
					ll_inputScore.setVisibility(View.GONE);
				}
			}

			//分数输入框
			et_inputScore.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (mFlag == 999) {
						return;
					}
					// The raw text is stored before the range check. Typing "150" stores "150",
					// shows the toast, and then setText("") re-enters the watcher, storing "" and
					// hiding both reason panels.
					mModel.setuAnswer(s.toString());
					if (!TextUtils.isEmpty(s) && Integer.valueOf(s.toString()) > 100){
						Toast.makeText(getContext(), "分值区间是0～100，请重新输入", Toast.LENGTH_SHORT).show();
						et_inputScore.setText("");
					}else if (!TextUtils.isEmpty(s) && Double.valueOf(s.toString()) < 60){
						ll_ly.setVisibility(View.VISIBLE);//输入47分则显示不合格框
						if (mModel.getReasonStr().length() == 0) {
							ll_s.setVisibility(View.VISIBLE);
							ll_ly.setVisibility(View.GONE);
						}
					}else {
						ll_ly.setVisibility(View.GONE);//输入80分则不显示不合格框
						if (mModel.getReasonStr().length() == 0) {
							ll_s.setVisibility(View.GONE);
							ll_ly.setVisibility(View.GONE);
						}
					}
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			//老师讲课评分
			rb_vote.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					// The rating is truncated, so 3.5 stars is stored as "3". In the special
					// variant a rating of 2 or less shows the reason list; otherwise the current
					// rb_ask text is copied into the answer content.
					mModel.setuAnswer(String.valueOf(new Double(rating).intValue()));
					if (mIsSpecial == 1) {
						ll_ly.setVisibility(rating <= 2 ? View.VISIBLE : View.GONE);
					} else {
						mModel.setuAnswerContent(rb_ask.getText().toString());
					}
				}
			});
			//复选框监听
			cb_a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// These listeners index options 0–2 directly and assume the special option
					// list has at least three entries.
					mModel.getSpecialOption().get(0).setChecked(isChecked);
				}
			});
			cb_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mModel.getSpecialOption().get(1).setChecked(isChecked);
				}
			});
			cb_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mModel.getSpecialOption().get(2).setChecked(isChecked);
				}
			});

			if (mIsSpecial == 1) {//老师表现列表
				// Listeners are already attached, so restoring the checks here writes the same
				// values back to the model; with fewer than three options the boxes keep their
				// layout defaults.
				if (mModel.getSpecialOption().size() > 2) {
					cb_a.setChecked(mModel.getSpecialOption().get(0).isChecked());
					cb_b.setChecked(mModel.getSpecialOption().get(1).isChecked());
					cb_c.setChecked(mModel.getSpecialOption().get(2).isChecked());
					tv_a.setText(mModel.getSpecialOption().get(0).getAnswer());
					tv_b.setText(mModel.getSpecialOption().get(1).getAnswer());
					tv_c.setText(mModel.getSpecialOption().get(2).getAnswer());
				}
			}
		}
		// In show-answer mode the options list no longer takes clicks.
		if (mIsShowAnswer)
			lv.setEnabled(false);
		if (mIsShowAnswer && mIsSpecial == 1
				&& mModel.getCheckBox() == 0) {// 评价单选
			// Keeps the last checked index. For options [false, true, false] check is 1, which
			// reveals the reason box.
			int check = -1;
			List<QuestionOption> answers = mModel.getVoteanswers();
			for (int i = 0; i < answers.size(); i++) {
				if (answers.get(i).isChecked()) {
					check = i;
				}
			}
			if (check == 1) {
				mAskEdit.setVisibility(View.VISIBLE);
			}
		}

		// 答案柱状图
		if (mIsShowAnswer && !mIsMe) {
			LinearLayout answerTable = (LinearLayout) view
					.findViewById(R.id.vote_result_answer_table);
			switch (mModel.getCheckBox()) {
			case 0:
			case 1:// 单选与多选
				DisplayMetrics dm = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay()
						.getMetrics(dm);
				// Six or fewer options give 12 columns, otherwise size × 1.5 truncated. With 1080
				// px and 4 options, barWidth is 90, height 405 and right margin 30; 10 options
				// give 15 columns.
				int columnCount = mModel.getVoteanswers().size() <= 6 ? 12
						: (int) (mModel.getVoteanswers().size() * 1.5);// 所有图形的总份数
				barWidth = dm.widthPixels / columnCount; // 每格宽度
				barHeight = (int) (barWidth * 4.5);
				answerTable.removeAllViews();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(barWidth, barHeight);
				lp.setMargins(0, 0, (int) (barWidth / 3.0), 0);
				// A new Random on each view creation, so bar colours can differ every time.
				mRandom = new Random();
				for (QuestionOption choice : mModel.getVoteanswers()) {// 添加图形
					BarChart bc = new BarChart(getActivity());
					bc.setLayoutParams(lp);
					// Bottom label is the option index plus 65 as a char ('A', 'B', …), and a null
					// vote count shows as 0票.
					bc.setPercent(choice.getSelectPercent().floatValue());
					// 底部文字 A、B、C
					bc.setBottomText("" + (char) (mModel.getVoteanswers().indexOf(choice)
							+ 65));
					// 结果 xx票
					bc.setHeadText((choice.getVoteCount() == null ? 0 : choice
							.getVoteCount()) + "票");
					// 随机颜色
					bc.setBarColor(UtilFunction.getRandomColor(mRandom));
					answerTable.addView(bc);
				}
				break;
			default:
				break;
			}
		}
		// 特殊问题
		IntentFilter filter = new IntentFilter(ACTION_SPECIAL);
		// Paired with unregisterReceiver in onDestroy.
		getActivity().registerReceiver(mNotificationReceiver, filter);
		return view;
	}

	/**
	 * 填充列表数据
	 *
	 * @return the mAdapter
	 */
	protected abstract BaseAdapter getListAdapter();

	/**
	 * 列表某一项被选中
	 */
	protected abstract AdapterView.OnItemClickListener getOnItemListener();

	/**
	 * 设置标题
	 *
	 * @param tv
	 * @param string
	 */
	private void setQuestion(TextView tv, String string) {
		// The span covers characters 0 to 3; every prefix chosen in onCreateView is four
		// characters plus a space, so the string is long enough.
		Spannable question = new SpannableStringBuilder(string);
		question.setSpan(
				new ForegroundColorSpan(Color.parseColor("#8db20a")), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(question);
	}

	/**
	 * 当用户选择了“填写原因”时，提供输入框
	 */
	BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			// Only single-choice questions react. Flag 1 shows the reason box; any other value,
			// including a missing extra defaulting to 0, hides it.
			if (ACTION_SPECIAL.equals(action)
					&& mModel.getCheckBox() == 0) {//单选
				if (intent.getIntExtra("flag", 0) == 1) {
					mAskEdit.setVisibility(View.VISIBLE);
				} else {
					mAskEdit.setVisibility(View.GONE);
				}
			}
		}
	};
	/**
	 * Type-3 panel views, assigned in onCreateView only when checkBox is 3.
	 */
	EditText rb_ask;
	EditText rb_ask2;
	LinearLayout in_ll;
	RatingBar rb_vote;
	RatingBar rb_vote_result;
	//老师表现列表
	LinearLayout ll_ly;
	//按钮
	LinearLayout ll_s;
	//输入分数
	LinearLayout ll_inputScore;
	//输入分数值
	EditText et_inputScore;
	//复选
	CheckBox cb_a;
	CheckBox cb_b;
	CheckBox cb_c;
	TextView tv_a;
	TextView tv_b;
	TextView tv_c;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration done in onCreateView.
		getActivity().unregisterReceiver(mNotificationReceiver);
	}
}
