/*
 * Shows one course's details: name, tags, learning hours, learner count, rating, rich-text
 * description, teacher and study progress. newInstance stores the course and its learning record
 * in the arguments bundle. onCreateView reads them back, binds the views with ButterKnife and
 * fills them through initView, which needs the bound fields to be set first. While the view
 * exists, a broadcast receiver listens for progress updates and rewrites the progress bar and
 * label. onDestroyView unregisters the receiver before the bindings are cleared.
 */
package com.pelmevik.tjgb.course.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.FlowLayout;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseLearn;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.presenter.CourseDetailPresenter;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class CourseInfoFragment extends Fragment {
	@BindView(R.id.tv_course_info_title)
	TextView mTitle;
	@BindView(R.id.fl_tags)
	FlowLayout mTagFlow;
	@BindView(R.id.tv_course_info_hour)
	TextView mHour;
	@BindView(R.id.tv_course_info_people)
	TextView mPeople;
	@BindView(R.id.rb_course_pj)
	RatingBar mRatingBar;
	@BindView(R.id.pb_course_study_progress)
	ProgressBar mProgressBar;
	@BindView(R.id.tv_course_study_progress)
	TextView mProgressText;
	@BindView(R.id.tv_course_info_content)
	TextView mContent;
	@BindView(R.id.tv_course_score)
	TextView mScore;
	@BindView(R.id.tv_course_teacher_name)
	TextView mTeacherName;
	@BindView(R.id.tv_course_info_teacher)
	TextView mTeacherInfo;

	private CourseDetailPresenter mPresenter;
	private Context mContext;
	private Unbinder mUnbinder;
	/**
	 * Background color resource ids for tag labels, picked by tag index modulo five.
	 */
	private List<Integer> mColors = new ArrayList<>();
	private Course mCourse;
	/**
	 * Learning record passed under "person"; it may be null, and initView then shows zero
	 * progress.
	 */
	private CourseLearn mCourseLearn;

	/**
	 * Both objects travel as Serializable values under the keys "data" and "person", which
	 * onCreateView must read back with the same names.
	 */
	public static CourseInfoFragment newInstance(Course course,CourseLearn courseLearn) {
		CourseInfoFragment fragment = new CourseInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data",course);
		bundle.putSerializable("person",courseLearn);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_course_info, container, false);
		// Binding has to happen before initView, because initView writes into the bound fields.
		mUnbinder = ButterKnife.bind(this, view);
		// The host activity serves as context and is also where the progress receiver is
		// registered and unregistered.
		mContext = getActivity();
		// getArguments() is dereferenced without a check, so the fragment has to be created
		// through newInstance.
		mCourse = (Course) getArguments().getSerializable("data");
		mCourseLearn = (CourseLearn) getArguments().getSerializable("person");
		initView();

		IntentFilter filter = new IntentFilter(Constants.ACTION_COURSE_INFO_PROGRESS);
		// This registration is paired with the unregisterReceiver call in onDestroyView.
		getActivity().registerReceiver(mNotificationReceiver, filter);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The receiver's handler writes to bound views, and unbind on the next line sets those
		// fields to null, so the receiver is removed first.
		getActivity().unregisterReceiver(mNotificationReceiver);
		mUnbinder.unbind();
	}

	public void updateData() {

	}

	/** Updates the study progress shown when a progress broadcast arrives. */
	BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(Constants.ACTION_COURSE_INFO_PROGRESS.equals(intent.getAction())){
				// The extra defaults to 0.0 when absent, so a broadcast without it resets the
				// display to zero.
				Double progressPercent = intent.getDoubleExtra("progressPercent", 0.0);
				// The bar value is the percent times ten, truncated: 45.67 becomes 456.
				mProgressBar.setProgress(progressPercent==null? 0: new  Double(progressPercent*10).intValue());
				mProgressText.setText(progressPercent==null? "0%": UtilFunction.getString(progressPercent, 1)+"%");
			}
		}
	};

	private void initView() {
		mTitle.setText(mCourse.getName());
		initTags();
		// Formats with two decimals in the default locale, so 1.5 hours shows as 1.50.
		String hours = String.format("%.2f", mCourse.getLearnHours());
		mHour.setText(hours);

		mPeople.setText(mCourse.getLearnCount()==null?"0":mCourse.getLearnCount().toString());

		// A missing score falls back to "0"; the string is then parsed to the float the rating bar
		// needs, so 4.5 gives a rating of 4.5.
		String ss = mCourse.getEvaluateScore()==null? "0": String.valueOf(mCourse.getEvaluateScore());
		float score = Float.valueOf(ss);
		mRatingBar.setRating(score);

		// Uses the same times-ten scaling as the receiver, and zero when the record or its percent
		// is null.
		mProgressBar.setProgress(mCourseLearn!=null&&mCourseLearn.getProgressPercent()!=null? new  Double(mCourseLearn.getProgressPercent()*10).intValue(): 0);
		mProgressText.setText(mCourseLearn!=null&&mCourseLearn.getProgressPercent()!=null?UtilFunction.getString(mCourseLearn.getProgressPercent(), 1)+"%": "0%");
		mScore.setText(mCourse.getEvaluateScore()!=null?mCourse.getEvaluateScore().toString():"0");

		// Null content becomes an empty string so RichText always gets input; the content is
		// rendered as rich text into mContent.
		String html = mCourse.getContent()==null?"": mCourse.getContent();
		RichText.from(html).into(mContent);

		mTeacherName.setText(mCourse.getTeacherName());
		mTeacherInfo.setText(mCourse.getTeacherMemo());
	}

	/**
	 * Splits the tags on single spaces and turns each non-empty piece into a colored label,
	 * cycling through five colors, so the sixth tag reuses the first color. An empty tags string
	 * splits to one empty element, which hides the flow layout. Empty pieces left by doubled
	 * spaces are dropped in addTextView.
	 */
	private void initTags() {
		mColors.add(R.color.course_category_one);
		mColors.add(R.color.course_category_two);
		mColors.add(R.color.course_category_thr);
		mColors.add(R.color.course_category_for);
		mColors.add(R.color.course_category_fiv);
		if (mCourse != null && mCourse.getTags() != null) {
			String[] tags = mCourse.getTags().split(" ");
			if (tags == null || tags.length == 0) {
			} else {
				if (tags.length == 1 && TextUtils.isEmpty(tags[0])) {
					mTagFlow.setVisibility(View.GONE);
				}
				for (int i = 0; i < tags.length; i++) {
					addTextView(tags[i], mTagFlow, mColors.get(i % 5));
				}
			}
		}
	}

	/**
	 * Builds one tag label with the color resource as background and white, centered 15dp text,
	 * then appends it to the flow layout; setPadding and setMargins take raw pixels, not dp.
	 */
	private void addTextView(String content, FlowLayout flowLayout, int color) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		TextView textView = new TextView(getActivity());
		textView.setBackgroundResource(color);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.parseColor("#ffffff"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		textView.setPadding(12, 12, 12, 12);
		textView.setText(content);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(10, 0, 0, 10);
		flowLayout.addView(textView, layoutParams);
	}

	/**
	 * Screen width in pixels, read from the default display's metrics.
	 */
	private int getWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Scales the drawable's height to the screen width in integer arithmetic, dividing first: a
	 * 1080-pixel screen and a 540x300 drawable give 1080/540*300 = 600.
	 */
	private int getHeight(Drawable d) {
		return getWidth() / d.getIntrinsicWidth() * d.getIntrinsicHeight();
	}
}
