/*
 * Feeds a list view with one cell per course category, each cell drawn on the background that
 * matches its position. The constructor keeps the list and presenter and fills the background
 * table. getView inflates a cell or reuses one through a ViewHolder kept in the view's tag. It
 * then fills the cell either as a normal category (name plus course count) or, when isAll is true,
 * as the "more categories" cell. A click on any cell passes that cell's category to the
 * presenter's loadDeatilCourseCategory.
 */
package com.pelmevik.tjgb.course.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.CourseCategory;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryAdapter extends BaseAdapter {

    private CourseContract.Presenter mPresenter;
    private List<CourseCategory> mCourseCategoryList;
    private List<Integer> mBackgrounds;

    public CourseCategoryAdapter(List<CourseCategory> courseCategoryList, CourseContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
        this.mCourseCategoryList = courseCategoryList;
        // Holds six backgrounds indexed by position. getView calls mBackgrounds.get(i), so the
        // category list must have at most six entries or it throws IndexOutOfBoundsException.
        mBackgrounds = new ArrayList<>();
        mBackgrounds.add(R.drawable.course_tab01);
        mBackgrounds.add(R.drawable.course_tab02);
        mBackgrounds.add(R.drawable.course_tab03);
        mBackgrounds.add(R.drawable.course_tab04);
        mBackgrounds.add(R.drawable.course_tab05);
        mBackgrounds.add(R.drawable.course_tab06);

    }

    @Override
    public int getCount() {
        // The list is read directly with no null check, so the constructor must be given a
        // non-null list.
        return mCourseCategoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCourseCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // attachToRoot is false because the AdapterView adds the returned view to the parent
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_category, viewGroup, false);
            mViewHolder = new ViewHolder();
            mViewHolder.categoryName = convertView.findViewById(R.id.tv_category_name);
            mViewHolder.childCategory = convertView.findViewById(R.id.tv_childCategory);
            mViewHolder.llMore = convertView.findViewById(R.id.ll_more);
            mViewHolder.ivMore = convertView.findViewById(R.id.iv_more);
            // Caching the holder in the tag lets recycled views skip the four findViewById
            // lookups.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mCourseCategoryList != null || mCourseCategoryList.size() > 0) {
            if (!mCourseCategoryList.get(i).isAll()) {
                mViewHolder.categoryName.setText(mCourseCategoryList.get(i).getName());
                // A null course count is shown as 0, so a category with no count reads "0门课程".
                Integer num = mCourseCategoryList.get(i).getCourseCount() == null ? 0 : mCourseCategoryList.get(i).getCourseCount();
                mViewHolder.childCategory.setText(num.toString() + "门课程");
                // Both branches set the visibility of llMore and categoryName, so a recycled cell
                // from the other branch does not keep stale visibility.
                mViewHolder.llMore.setVisibility(View.GONE);
                mViewHolder.categoryName.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.ivMore.setBackgroundResource(R.drawable.course_tab_more);
                mViewHolder.childCategory.setText("更多分类>");
                mViewHolder.llMore.setVisibility(View.VISIBLE);
                mViewHolder.categoryName.setVisibility(View.GONE);
            }
        }
        // The background comes from the position, not the category, so reordering the list changes
        // which background each category gets.
        convertView.setBackgroundResource(mBackgrounds.get(i));

        //为每一项设置监听，点击跳转到分类详情页面
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadDeatilCourseCategory(mCourseCategoryList.get(i));
            }
        });
        return convertView;
    }

    /**
     * Holds the four child views looked up once per inflated cell.
     */
    private class ViewHolder {
        TextView categoryName;
        TextView childCategory;
        LinearLayout llMore;
        ImageView ivMore;
    }
}
