/*
 * Fills a ListView with approval rows, picking labels, colours and fields by the approval's type.
 * Type 0 shows a transfer-in card and type 1 a leave card. Every other value shows a sign-up card.
 * Tapping a row passes its Approval to the presenter's toApprovalDetail. The adapter keeps the
 * caller's list reference as given.
 */
package com.pelmevik.tjgb.news.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.Approval;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核审批列表适配器
 */

public class ApprovalAdapter extends BaseAdapter {

    private List<Approval> mApprovals;
    private NewsContract.NewsPresenter mPresenter;

    public ApprovalAdapter(List<Approval> approvals, NewsContract.NewsPresenter presenter) {
        this.mApprovals = approvals;
        this.mPresenter = presenter;
    }

    /**
     * When no list was supplied this returns a fresh empty list on each call, so items added to it
     * are not kept by the adapter.
     */
    public List<Approval> getApprovals() {
        return mApprovals == null ? new ArrayList<Approval>() : mApprovals;
    }

    @Override
    public int getCount() {
        return mApprovals == null ? 0 : mApprovals.size();
    }

    @Override
    public Object getItem(int position) {
        // No null guard here; a ListView asks only for positions below getCount, which is 0 when
        // the list is null.
        return mApprovals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow list order and are not stable across
        // reordering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ApprovalAdapter.ViewHolder holder;
        // Rows are recycled: a new layout and holder are made only when no old view is offered,
        // and the holder rides on the view's tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval, parent, false);
            holder = new ApprovalAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApprovalAdapter.ViewHolder) convertView.getTag();
        }

        Approval data = mApprovals.get(position);

        // Type 0 uses name, apply time and source unit. Type 1 uses start and end times. Each
        // branch sets every field, so a recycled row keeps no text from a row of another type.
        if(data.getType() == 0) {
            holder.type.setText("调入");
            holder.type.setBackgroundColor(Color.parseColor("#4b88cd"));
            holder.title.setText(data.getRealName());
            holder.time.setText(String.format("申请时间：%s", data.getTime()));
            holder.dept.setText(String.format("调出单位：%s", data.getName()));
            holder.status.setText(data.getStatusStr() + " >");
            holder.time2.setText(data.getTime());
        }else if (data.getType() == 1) {
            holder.type.setText("请假");
            holder.type.setBackgroundColor(Color.parseColor("#f38840"));
            holder.title.setText(data.getRealName());
            holder.time.setText(String.format("开始时间：%s", data.getStartTime()));
            holder.dept.setText(String.format("结束时间：%s", data.getEndTime()));
            holder.status.setText(data.getStatusStr() + " >");
            holder.time2.setText(data.getTime());
        }else {
            holder.type.setText("报名");
            holder.type.setBackgroundColor(Color.parseColor("#2fcd83"));
            holder.title.setText(data.getName());
            holder.time.setText(String.format("开始时间：%s", data.getStartTime()));
            holder.dept.setText(String.format("结束时间：%s", data.getEndTime()));
            holder.status.setText("点击查看 >");
            holder.time2.setText("");
        }


        // The listener is set again on every bind so a recycled view points at its current
        // position. The item is looked up at click time, so it reflects the list as it stands
        // then.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toApprovalDetail(mApprovals.get(position));
            }
        });

        return convertView;
    }

    /**
     * Holds the row's six text views, filled by the generated
     * ApprovalAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs.
     */
    class ViewHolder {

        @BindView(R.id.tv_approval_type)
        TextView type;
        @BindView(R.id.tv_approval_title)
        TextView title;
        @BindView(R.id.tv_approval_time)
        TextView time;
        @BindView(R.id.tv_approval_dept)
        TextView dept;
        @BindView(R.id.tv_approval_status)
        TextView status;
        @BindView(R.id.tv_approval_time_2)
        TextView time2;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


}
