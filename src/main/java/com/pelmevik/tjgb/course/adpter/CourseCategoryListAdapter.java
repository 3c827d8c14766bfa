/*
 * Lists the child categories of one parent category. Each title is tinted from a ten-colour cycle,
 * and a click on a row goes to CourseCategoryAllPresenter.loadDeatilCourseCategory. The
 * constructor takes the parent's children, or an empty list when the parent is null, and builds
 * the colour table. getView inflates or reuses a row whose ViewHolder is filled by ButterKnife. It
 * then sets the title, colour, course count and click listener.
 */
package com.pelmevik.tjgb.course.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.bean.CourseCategory;
import com.pelmevik.tjgb.course.presenter.CourseCategoryAllPresenter;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryListAdapter extends BaseAdapter {
    private CourseCategoryAllPresenter mPresenter;

    public CourseCategoryListAdapter(CourseCategory parentCategory, CourseCategoryAllPresenter mPresenter) {
        // With a null parent the list is empty and getCount returns 0. Otherwise the adapter holds
        // the same list object that getChildren returned.
        this.mCourseCategoryList = parentCategory == null ? new ArrayList<CourseCategory>() : parentCategory.getChildren();
        // Ten colours, picked by position modulo 10 in setColor.
        mListColor = new ArrayList<>();
        mListColor.add(R.color.course_category_one);
        mListColor.add(R.color.course_category_two);
        mListColor.add(R.color.course_category_thr);
        mListColor.add(R.color.course_category_for);
        mListColor.add(R.color.course_category_fiv);
        mListColor.add(R.color.course_category_six);
        mListColor.add(R.color.course_category_sen);
        mListColor.add(R.color.course_category_eig);
        mListColor.add(R.color.course_category_nin);
        mListColor.add(R.color.course_category_ten);
        this.mPresenter = mPresenter;
    }

    @Override
    public int getCount() {
        return mCourseCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourseCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_category_all, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.categoryTitle.setText(mCourseCategoryList.get(position).getName());
        setColor(holder.categoryTitle, position, parent.getContext());
        // The count goes through %d followed by the courses suffix, so 12 gives "12门课程".
        holder.categoryCount.setText(String.format("%d门课程", mCourseCategoryList.get(position).getCourseCount()));
        // The listener sits on the row's RelativeLayout rather than on convertView. It is replaced
        // on each bind, so it always uses the row's current position.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadDeatilCourseCategory(mCourseCategoryList.get(position));
            }
        });
        return convertView;
    }

    /**
     * Package-visible list of child categories that backs getCount, getItem and getView.
     */
    List<CourseCategory> mCourseCategoryList;

    List<Integer> mListColor;

    /**
     * The fields are not private so the generated ViewHolder_ViewBinding can assign them.
     */
    class ViewHolder {

        @BindView(R.id.tv_course_category_title)
        TextView categoryTitle;
        @BindView(R.id.tv_course_category_count)
        TextView categoryCount;
        @BindView(R.id.rl_course_category)
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            // Fills the three annotated fields from view through the matching generated binding
            // class.
            ButterKnife.bind(this, view);
        }
    }

    private void setColor(TextView textView, Integer postion, Context context) {
        if (textView == null && postion < 0) return;
        // Colours repeat every ten rows. For example, position 23 gives 3, which selects
        // course_category_for, the fourth entry.
        Integer num = postion % 10;
        textView.setTextColor(ContextCompat.getColor(context, mListColor.get(num)));
    }
}
