/*
 * Feeds a ListView with one row per leave request. Each row shows a status badge, the date range,
 * hours, reason and submission time. getView reuses recycled rows through a tagged ViewHolder and
 * rebinds every field and listener for the current position. Tapping the photo asks the presenter
 * to show the leave's picture. The withdraw button appears only for status 0 and, after a
 * confirmation dialog, calls the presenter's cancelLeave with the class id and flag given at
 * construction.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.Leave;

import java.util.ArrayList;
import java.util.List;

public class LeaveAdapter extends BaseAdapter {
    /**
     * May be null: getCount then reports zero, and getLeaves returns a new empty list that the
     * adapter does not keep.
     */
    List<Leave> mLeaves;
    SubstantiveContract.Presenter mPresenter;
    private int mClassId;
    /**
     * mClassId and mFlag are never read here except to be passed unchanged to cancelLeave.
     */
    private int mFlag;

    public LeaveAdapter(List<Leave> leaveList, SubstantiveContract.Presenter substantivePresenter,int classId,int flag) {
        mLeaves = leaveList;
        mPresenter = substantivePresenter;
        mClassId = classId;
        mFlag = flag;
    }

    public List<Leave> getLeaves() {
        return mLeaves==null?new ArrayList<Leave>():mLeaves;
    }

    @Override
    public int getCount() {
        return mLeaves==null?0: mLeaves.size();
    }

    @Override
    public Object getItem(int i) {
        // Reads mLeaves directly, so it relies on being asked only for positions below getCount.
        return mLeaves.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available; a new row is inflated and its holder
        // stored as the tag, which the else branch reads back on reuse.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_leave, viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final Leave leave = mLeaves.get(i);
        // Status 0, 1 and 2 each pick their own badge drawable; any other value sets no image on
        // this pass.
        switch (leave.getStatus()) {
            case 0:
                holder.status.setImageResource(R.drawable.leave_tab01);
                break;
            case 1:
                holder.status.setImageResource(R.drawable.leave_tab02);
                break;
            case 2:
                holder.status.setImageResource(R.drawable.leave_tab03);
                break;
        }
        // Joins start and end with a dash, for example start "A" and end "B" give "A-B".
        holder.date.setText(String.format("%s-%s", leave.getStartTime(), leave.getEndTime()));
        holder.hours.setText(leave.getHour().toString());
        holder.reason.setText(leave.getReason());
        holder.time.setText(leave.getTime());
        // The listener is replaced on every bind so that it captures this position's leave rather
        // than the one a recycled row showed before.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toShowMyLeavePhoto(leave.getPicUrl());
            }
        });
        // Set on every bind so a recycled row from a status-0 leave does not keep the button
        // visible for another status.
        holder.btnqjch.setVisibility(leave.getStatus()==0?View.VISIBLE:View.GONE);
        holder.btnqjch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The leave is withdrawn only after the positive button is pressed; the negative
                 // button has no listener and just closes the dialog.
                 new AlertDialog.Builder(viewGroup.getContext())
                         .setCustomTitle(DialogCustomTitle.getCustomTitle(viewGroup.getContext(), "提示"))
                         .setMessage("是否确定撤销")
                         .setNegativeButton("取消", null)
                         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialogInterface, int i) {
                                 mPresenter.cancelLeave(leave.getId(),mClassId,mFlag);
                             }
                         })
                         .show();
            }
        });
        // An empty or null approval reason hides the whole container, label included; otherwise
        // the text is set and the container shown again.
        if (TextUtils.isEmpty(leave.getAppReason())) {
            holder.llAppReason.setVisibility(View.GONE);
        } else {
            holder.appReason.setText(leave.getAppReason());
            holder.llAppReason.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_leave_status)
        ImageView status;
        @BindView(R.id.iv_leave_photo)
        ImageView photo;
        @BindView(R.id.tv_leave_date)
        TextView date;
        @BindView(R.id.tv_leave_hours)
        TextView hours;
        @BindView(R.id.tv_leave_reason)
        TextView reason;
        @BindView(R.id.tv_leave_time)
        TextView time;
        @BindView(R.id.btn_qjch)
        Button btnqjch;//请假撤回
        @BindView(R.id.tv_leave_reason_app)
        TextView appReason;
        @BindView(R.id.ll_leave_reason_app)
        LinearLayout llAppReason;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
