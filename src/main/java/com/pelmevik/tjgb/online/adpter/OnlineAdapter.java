/*
 * Fills a ListView with one row per Online item. Each item's status maps to a tag icon and an
 * optional action label, and the row also shows course count, study length, date range, name and a
 * horizontal teacher list. Rows are recycled through a ViewHolder stored as the view's tag.
 * Tapping the action label on a row in status 1 or 3 hands the item's id to the presenter's
 * toDetail, leaving navigation to the presenter given at construction.
 */
package com.pelmevik.tjgb.online.adpter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.online.OnlineContract;
import com.pelmevik.tjgb.online.bean.Online;

import java.util.ArrayList;
import java.util.List;

public class OnlineAdapter extends BaseAdapter {

    private List<Online> mOnlineList;
    private OnlineContract.Presenter mPresenter;

    public OnlineAdapter(List<Online> onlineList,OnlineContract.Presenter presenter){
        mOnlineList=onlineList;
        this.mPresenter=presenter;
    }

    /**
     * Returns a fresh empty list when none was given, so items added to that result never reach
     * the adapter.
     */
    public List<Online> getOnlineList() {
        return mOnlineList == null ? new ArrayList<>() : mOnlineList;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks getView for no position.
        return mOnlineList == null ? 0 : mOnlineList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOnlineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; otherwise it reuses the holder saved in
        // the tag, so the view lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Online online = mOnlineList.get(position);
        // Status 0 and 2 hide the action label, 1 shows it red and 3 shows it green. Any other
        // value leaves the label and icon as the recycled row last had them.
        if(online.getStatus()==0){
            holder.doaction.setVisibility(View.INVISIBLE);
            holder.status.setImageResource(R.drawable.tag01);
        }else if(online.getStatus()==1){//进入学习
            holder.doaction.setVisibility(View.VISIBLE);
            holder.doaction.setText("进入学习");
            holder.doaction.setTextColor(Color.parseColor("#d43c33"));
            holder.status.setImageResource(R.drawable.tag02);
        }else if(online.getStatus()==3){//学习详情
            holder.doaction.setVisibility(View.VISIBLE);
            holder.doaction.setTextColor(Color.parseColor("#2eac66"));
            holder.doaction.setText("学习详情");
            holder.status.setImageResource(R.drawable.tag03);
        }else if(online.getStatus()==2){
            holder.status.setImageResource(R.drawable.tag04);
            holder.doaction.setVisibility(View.INVISIBLE);
        }
        // Colors only the digits of the count: for couCount 12 the text is "12门课程" and the span
        // covers indices 0 to 2. The 1.0f size span keeps the size unchanged.
        SpannableString textCourse = UtilFunction.getSpanColor(String.format("%d门课程", online.getCouCount()),
                0, (online.getCouCount() + "").length(), "#d43c33");
        RelativeSizeSpan spanSize = new RelativeSizeSpan(1.0f);
        textCourse.setSpan(spanSize, 0, (online.getCouCount() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.courseCount.setText(textCourse);
        // The colored range starts after the two-character prefix and stops one character before
        // the end of learnDayStr. For a value like "30天" it covers indices 2 to 4, coloring "30"
        // but not the last character.
        SpannableString textDay = UtilFunction.getSpanColor(String.format("学制%s", online.getLearnDayStr()), 2, (2 + online.getLearnDayStr().length()-1), "#d43c33");
        textDay.setSpan(spanSize, 2, (2 + online.getLearnDayStr().length()-1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.days.setText(textDay);
        holder.date.setText(online.getsTime()+"-"+online.geteTime());
        holder.name.setText(online.getName()!=null?online.getName():"");
        // A new teacher adapter is built on every bind, while the layout manager stays from the
        // holder's constructor.
        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(convertView.getContext());
        holder.rcvHorizontal.setAdapter(horizontalAdapter);
        horizontalAdapter.setHorizontalDataList(online.getTeaList());
        // The listener is replaced on every bind so it captures this row's item, not the one the
        // recycled view showed before.
        holder.doaction.setOnClickListener(new View.OnClickListener() {//进入详情
            @Override
            public void onClick(View v) {
                if(online.getStatus()==1||online.getStatus()==3){//仅进入学习和学习详情状态可点击
                    mPresenter.toDetail(online.getId());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_status)
        ImageView status;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.recycler_teacher)
        RecyclerView rcvHorizontal;
        @BindView(R.id.tv_course)
        TextView courseCount;
        @BindView(R.id.tv_days)
        TextView days;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.doAction)
        TextView doaction;

        public ViewHolder(View item) {
            ButterKnife.bind(this, item);
            // Runs once per inflated row, so the teacher list scrolls sideways and rebinding only
            // swaps its adapter.
            LinearLayoutManager layoutManagerTeacher = new LinearLayoutManager(item.getContext());
            layoutManagerTeacher.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcvHorizontal.setLayoutManager(layoutManagerTeacher);
            rcvHorizontal.setHasFixedSize(true);
        }
    }
}
