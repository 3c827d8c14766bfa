/*
 * Shows a list of course comments. Each row holds the commenter's name, the time, the text, a star
 * rating averaged from two scores, and a round avatar loaded with Glide. The comment list may be
 * null: getCount and getItem treat it as empty, and getCourseCommentList returns a new empty list
 * in that case. getView reuses rows through a ButterKnife-bound ViewHolder kept in the view's tag.
 */
package com.pelmevik.tjgb.course.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.course.bean.CourseComment;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentAdapter extends BaseAdapter {


    private List<CourseComment> mCourseCommentList;

    public CourseCommentAdapter(List<CourseComment> mCommentList) {
        this.mCourseCommentList = mCommentList;
    }

    public List<CourseComment> getCourseCommentList() {
        // When the field is null, the empty list returned here is not stored, so adding to it does
        // not reach the adapter.
        return mCourseCommentList == null ? new ArrayList<>() : mCourseCommentList;
    }

    @Override
    public int getCount() {
        if (null == mCourseCommentList) {
            return 0;
        }
        return mCourseCommentList.size();
    }

    @Override
    public Object getItem(int position) {
        if (null == mCourseCommentList) {
            return null;
        }
        // getCount reports 0 for a null list, so the AdapterView never asks for a position that is
        // not there.
        return mCourseCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_comment, parent, false);
            // ButterKnife fills the five holder fields from the generated binding.
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.createName.setText(mCourseCommentList.get(position).getRealName());
        mViewHolder.createTime.setText(mCourseCommentList.get(position).getCreateTimeStr());
        mViewHolder.content.setText(mCourseCommentList.get(position).getText());
        // The rating is the mean of the teacher and courseware scores. For example, 4.0 and 5.0
        // give 4.5, which the bar shows as four and a half stars.
        Double cpj = (mCourseCommentList.get(position).getTeacherEvaluateScore() + mCourseCommentList.get(position).getWareEvaluateScore()) / 2;
        mViewHolder.coursePj.setRating(cpj.floatValue());
        String userPhoto = mCourseCommentList.get(position).getPhoto();
        // A null photo is replaced by an empty string before loading, and the placeholder shows
        // until a load completes. The circle transform is applied after centerCrop.
        Glide.with(parent.getContext())
                .load(userPhoto == null ? "" : userPhoto)
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())//设置图片根据教育用户图片圆形显示,没有图片就是用默认的显示头像
                .into(mViewHolder.photo);
        return convertView;
    }


    /**
     * Non-private annotated fields so the generated binding can assign them.
     */
    class ViewHolder {
        @BindView(R.id.iv_course_comment_photo)
        ImageView photo;
        @BindView(R.id.tv_course_comment_create_name)
        TextView createName;
        @BindView(R.id.tv_course_comment_create_time)
        TextView createTime;
        @BindView(R.id.tv_course_comment_content)
        TextView content;
        @BindView(R.id.rb_course_pj)
        RatingBar coursePj;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
