/*
 * Feeds a list view with home course rows and opens course details on a tap. getView reuses or
 * inflates a row, fills it from one HomeCourse through the ButterKnife-bound holder, and sets a
 * fresh click listener that starts CourseDetailActivity with that course's id.
 */
package com.pelmevik.tjgb.home.adpter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.bean.HomeCourse;

import java.util.ArrayList;
import java.util.List;

public class NewHomeAdapter extends BaseAdapter {
    private List<HomeCourse> mHomeCourseList;
    private HomeContract.Presenter mPresenter;

    public List<HomeCourse> getHomeCourseList() {
        // A null list yields a new empty list; changes to it do not reach the adapter.
        return mHomeCourseList==null?new ArrayList<HomeCourse>():mHomeCourseList;
    }

    public NewHomeAdapter(List<HomeCourse> homeCourseList) {
        mHomeCourseList=homeCourseList;
    }

    @Override
    public int getCount() {
        return mHomeCourseList == null ? 0 : mHomeCourseList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHomeCourseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_course, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeCourse homeCourse=mHomeCourseList.get(position);
        holder.order.setText(homeCourse.getOrder()+". ");
        holder.name.setText(homeCourse.getName());
        holder.detail.setText(homeCourse.getcType()+":"+homeCourse.getTeacher()+"     "+homeCourse.getMemo());
        // The status icon shows only when over is 1; GONE otherwise, so recycled rows lose an
        // earlier icon.
        holder.status.setVisibility(homeCourse.getOver()==1?View.VISIBLE:View.GONE);
        // The listener is replaced on every bind, so a recycled row opens the course now at this
        // position, captured through the final homeCourse.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(parent.getContext(), CourseDetailActivity.class);
                // The detail screen receives the course id under data, and 1 under both from and
                // the EXAM_FROM_SRC key.
                intent.putExtra("data",homeCourse.getId());
                intent.putExtra("from",1);
                intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC,1);
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_order)
        TextView order;
        @BindView(R.id.tv_detail)
        TextView detail;
        @BindView(R.id.iv_status)
        ImageView status;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
