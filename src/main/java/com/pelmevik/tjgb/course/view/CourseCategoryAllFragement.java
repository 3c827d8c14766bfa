/*
 * Lists the entries of one CourseCategory, passed in the host activity's "data" extra, with a
 * no-data image as the list's empty view. A CourseCategoryAllPresenter built over a CourseModel is
 * handed to the list adapter together with the category. When showCourseCategoryDetail is called,
 * this screen finishes and opens CourseCategoryDetailActivity with the given category.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseCategoryListAdapter;
import com.pelmevik.tjgb.course.bean.CourseCategory;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseCategoryAllPresenter;

public class CourseCategoryAllFragement extends Fragment implements CourseContract.CourseCategoryAllView {
    @BindView(R.id.lv_course_category_all)
    ListView mListView;
    @BindView(R.id.iv_category_list_nodata)
    ImageView mImageView;
    private CourseCategory mCourseCategory;
    private CourseCategoryAllPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // A null intent gives an empty CourseCategory, while an intent without "data" gives null.
        mCourseCategory = intent == null ? new CourseCategory() : (CourseCategory) intent.getSerializableExtra("data");
        View itemView = inflater.inflate(R.layout.fragment_course_category_all, container, false);
        ButterKnife.bind(this, itemView);
        // The image is shown whenever the adapter has no rows.
        mListView.setEmptyView(mImageView);

        CourseModel model = new CourseModel(getActivity());
        mPresenter = new CourseCategoryAllPresenter(model, this);
        showCategoryList();
        return itemView;
    }

    @OnClick(R.id.tv_course_category_all_back)
    void onClick() {
        getActivity().finish();
    }


    private void showCategoryList() {
        CourseCategoryListAdapter adapter = new CourseCategoryListAdapter(mCourseCategory, mPresenter);
        mListView.setAdapter(adapter);
    }

    @Override
    public void showCourseCategoryDetail(CourseCategory treeObject) {
        // Finishing before starting the detail screen means going back from it does not return to
        // this list.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), CourseCategoryDetailActivity.class);
        intent.putExtra("data", treeObject);
        getActivity().startActivity(intent);
    }

    /**
     * There is no loading indicator; both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
