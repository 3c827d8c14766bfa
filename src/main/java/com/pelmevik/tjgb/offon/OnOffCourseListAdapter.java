/*
 * Draws each OffOnCourseItem as a row from item_offon and reuses rows through a ViewHolder kept in
 * the view's tag. The constructor keeps the given list by reference, so edits the owner makes to
 * it show up after notifyDataSetChanged.
 */
package com.pelmevik.tjgb.offon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;

import java.util.ArrayList;
import java.util.List;

public class OnOffCourseListAdapter extends BaseAdapter {

	private List<OffOnCourseItem> mCourseList;
	private StringBuilder mFormatBuilder = new StringBuilder();

	public OnOffCourseListAdapter(List<OffOnCourseItem> dataList) {
		mCourseList = dataList;
	}

	/**
	 * Returns a new empty list when none was set; adding to that list does not reach the adapter.
	 */
	public List<OffOnCourseItem> getmCourseList() {
		return mCourseList == null ? new ArrayList<>() : mCourseList;
	}

	@Override
	public int getCount() {
		return mCourseList.size();
	}

	@Override
	public Object getItem(int i) {
		return mCourseList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Positions double as ids, so an item's id changes when rows before it change.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A recycled row already carries its holder, so views are looked up only when a row is
		// first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_offon, viewGroup, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OffOnCourseItem item = mCourseList.get(i);
		holder.name.setText(UtilFunction.getString(item.getCourseName()));
		holder.people.setText("学习进度：" + item.getProgressPercent() + "%");
		holder.time.setText(item.getCourseLearnDuration() + "分钟");
		holder.select.setVisibility(View.GONE);

		// Rounds to one decimal, half up, in the default locale; e.g. 1.25 shows as 1.3 and 2.0 as
		// 2.0.
		String stimes = String.format("%.1f", item.getLearnHours());
		holder.hour.setText(String.format("学时: %s", stimes));

		// Calling into on a reused ImageView replaces the earlier load for it, so a recycled row
		// does not keep showing the old picture.
		Glide.with(viewGroup.getContext()).load(item.getCoursePicUrl()).centerCrop().placeholder(R.drawable.noimage)
				.transition(DrawableTransitionOptions.withCrossFade()).into(holder.photo);

		String courseTimeStr = "学习时间：" + item.getStime() + "-" + item.getEtime();
		holder.courseTime.setText(courseTimeStr);

		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.tv_course_name)
		TextView name;
		@BindView(R.id.tv_time)
		TextView time;
		@BindView(R.id.tv_hour_class)
		TextView hour;
		@BindView(R.id.iv_photo)
		ImageView photo;
		@BindView(R.id.iv_select)
		ImageView select;
		@BindView(R.id.tv_people)
		TextView people;
		@BindView(R.id.tv_time_course)
		TextView courseTime;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
