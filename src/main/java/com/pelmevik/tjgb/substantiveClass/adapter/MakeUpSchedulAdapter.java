/*
 * Presents a list of MakeUpSchedul entries as an expandable list. Each group row shows a
 * schedule's type, time span and name, and has at most one child row built from the schedule's
 * getChilren records. getChildView handles lists of one or two records. For each record, its type
 * and status decide between a finished panel and the pending panel filled by showPending, and the
 * pending panel's time view becomes mTimeCount for outside code. Taps on the pending button or on
 * the address-again text go to the presenter with the record and the group position. refresh
 * queues notifyDataSetChanged through the handler and re-expands an open group so that its child
 * row is rebuilt.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.MakeUp;
import com.pelmevik.tjgb.substantiveClass.bean.MakeUpSchedul;

import java.util.ArrayList;
import java.util.List;

/**
 * 补课安排adapter
 */
public class MakeUpSchedulAdapter extends BaseExpandableListAdapter{

    /**
     * Receives toLocation and toReLocation from the click listeners that getChildView sets on each
     * child row.
     */
    private SubstantiveContract.Presenter mPresenter;
    /**
     * Returns the time view of the pending row bound most recently, or whatever setmTimeCount last
     * stored. It is null until one of these happens.
     */
    public TextView getmTimeCount() {
        return mTimeCount;
    }

    public void setmTimeCount(TextView mTimeCount) {
        this.mTimeCount = mTimeCount;
    }

    /**
     * showPending overwrites this each time it binds a pending record. With several pending rows
     * on screen it points at whichever row was bound last.
     */
    public TextView mTimeCount;
    /**
     * The caller's list itself, not a copy. getGroupCount, getChildrenCount and getMakeUpScheduls
     * treat null as empty, while the remaining accessors index it directly.
     */
    private List<MakeUpSchedul> mMakeUpScheduls;

    //更新补课安排列表的handler
    private  Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever it contains, triggers a full redraw. The Handler was created
            // with no Looper argument, so this runs on the thread that constructed the adapter.
            notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };
    /**
     * Callers always get a non-null list. When no list was supplied, a new empty ArrayList is
     * returned and not stored, so items added to it never reach the adapter.
     */
    public List<MakeUpSchedul> getMakeUpScheduls() {
        return mMakeUpScheduls == null?new ArrayList<MakeUpSchedul>():mMakeUpScheduls;
    }


    /**
     * The list is kept by reference, so later changes to it appear after the next
     * notifyDataSetChanged or refresh.
     */
    public MakeUpSchedulAdapter(List<MakeUpSchedul> schedulList, SubstantiveContract.Presenter presenter){
        this.mPresenter = presenter;
        this.mMakeUpScheduls = schedulList;
    }

    @Override
    public int getGroupCount() {
        return mMakeUpScheduls == null?0:mMakeUpScheduls.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each schedule has either one child row or none. The result is 1 when the schedule exists
        // and its record list is non-empty, so records [start, end] give 1 and an empty or null
        // list gives 0. A schedule with two records still gets a single row, which shows both.
        return mMakeUpScheduls!=null && mMakeUpScheduls.size()!=0 && mMakeUpScheduls.get(groupPosition)!=null && mMakeUpScheduls.get(groupPosition).getChilren()!=null && mMakeUpScheduls.get(groupPosition).getChilren().size()!=0 ?1:0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mMakeUpScheduls.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Because each group has at most one child, childPosition is 0 here and this returns the
        // first record.
        return mMakeUpScheduls.get(groupPosition).getChilren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        ViewHolderGroup groupViewHolder;
        // A null view means there is no row to reuse, so item_group is inflated and its holder is
        // stored as the tag. A recycled row is assumed to come from this method, so its tag is a
        // ViewHolderGroup.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
            groupViewHolder = new ViewHolderGroup(view);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ViewHolderGroup) view.getTag();
        }
        // Type, start time, a dash and end time are concatenated, with nothing between type and
        // start. For example, type "A" with times "9:00" and "10:00" gives "A9:00-10:00".
        groupViewHolder.groupDate.setText(mMakeUpScheduls.get(groupPosition).getType()+mMakeUpScheduls.get(groupPosition).getsTime() + "-" + mMakeUpScheduls.get(groupPosition).geteTime());
        groupViewHolder.groupName.setText(mMakeUpScheduls.get(groupPosition).getName());
        // An expanded group shows arrow_02 and hides its point and split, because the child row
        // shows its own split while the group is open. A collapsed group shows arrow_01, the point
        // and the split.
        if (isExpanded){
            groupViewHolder.groupArrow.setImageResource(R.drawable.arrow_02);
            groupViewHolder.groupPoint.setVisibility(View.GONE);
            groupViewHolder.groupSplit.setVisibility(View.GONE);
        }else{
            groupViewHolder.groupArrow.setImageResource(R.drawable.arrow_01);
            groupViewHolder.groupPoint.setVisibility(View.VISIBLE);
            groupViewHolder.groupSplit.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 根据上课/下课记录的打卡状态显示打卡信息
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View childView, ViewGroup parent) {
        // Rows are reused the same way as in getGroupView, here with item_child and
        // ViewHolderChild. A view that the chosen branch does not set keeps what the recycled row
        // last showed, so each case sets the visibility of every panel it relies on.
        final ViewHolderChild childViewHolder;
        if (childView == null) {
            childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false);
            childViewHolder = new ViewHolderChild(childView);
            childView.setTag(childViewHolder);
        } else {
            childViewHolder = (ViewHolderChild) childView.getTag();
        }
        final List<MakeUp> makeUps;
        // The list is captured as final so the click listeners read the record from this same list
        // when a tap happens, not when the row is bound.
        makeUps = mMakeUpScheduls.get(groupPosition).getChilren();
        // This cast requires the parent to be an ExpandableListView. The child's separator is
        // shown only while its group is expanded.
        childViewHolder.childSplit.setVisibility(((ExpandableListView) parent).isGroupExpanded(groupPosition)?View.VISIBLE:View.GONE);
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a tap reports this row's group and record.
        childViewHolder.childAddressAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address-again text calls toReLocation, and the button below calls
                // toLocation. Both pass the first record and the group position.
                mPresenter.toReLocation(makeUps.get(childPosition),groupPosition);
            }
        });
        childViewHolder.childDkBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.toLocation(makeUps.get(childPosition),groupPosition);
            }
        });
        // With two records, both the Sk and Xk panels are filled. Each record picks its panel by
        // getType: 0 fills the Sk views with 上课时间 labels, and 1 fills the Xk views with 下课时间
        // labels. childDate2 is written by both records, so it keeps the label of whichever record
        // comes last; [type 0, type 1] leaves it showing 下课时间.
        if (makeUps!=null&& makeUps.size()==2) {
            for (MakeUp makeUp:makeUps) {
                // A record whose type is neither 0 nor 1 changes nothing in the row.
                switch (makeUp.getType()) {
                    case 0: //是上课
                        childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);
                        childViewHolder.childSkDate.setText("上课时间" + makeUp.getArgTime());
                        childViewHolder.childDate2.setText("上课时间" + makeUp.getArgTime());
                        childViewHolder.childSkDkAddress.setText(mMakeUpScheduls.get(groupPosition).getAddress());
                        childViewHolder.childchildSplitSk.setVisibility(View.VISIBLE);
                        // Status decides what the Sk panel shows. Statuses -1 and 3 show the done
                        // panel with text only. Status 0 replaces it with the pending panel.
                        // Statuses 1 and 2 show the check-in time, the address and the status_01
                        // or status_02 icon.
                        switch (makeUp.getStatus()) {
                            case -1://不可打卡
                                childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkDate.setText("不可以打卡");
                                childViewHolder.childSkDkStatus.setVisibility(View.GONE);
                                childViewHolder.childSkDkAddress.setVisibility(View.GONE);
                                break;
                            case 0:
                                showPending(childViewHolder, childViewHolder.childSkDkDone, "上课签到", makeUp, groupPosition);
                                break;
                            case 1://上课 正常

                                childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);//打卡完成
                                childViewHolder.childSkDkDate.setText("打卡时间" + makeUp.getTime());
                                childViewHolder.childSkDkStatus.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkAddress.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkStatus.setImageResource(R.drawable.status_01);
                                break;
                            case 2: //异常
                                childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkDate.setText("打卡时间" + makeUp.getTime());
                                childViewHolder.childSkDkStatus.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkAddress.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkStatus.setImageResource(R.drawable.status_02);
                                break;
                            case 3://未打卡
                                childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkDate.setText("未打卡");
                                childViewHolder.childSkDkStatus.setVisibility(View.GONE);
                                childViewHolder.childSkDkAddress.setVisibility(View.GONE);
                                break;

                        }
                        break;
                    case 1: //是下课
                        childViewHolder.childXkDate.setText("下课时间" + makeUp.getArgTime());
                        childViewHolder.childDate2.setText("下课时间" + makeUp.getArgTime());
                        childViewHolder.childXkDkAddress.setText(mMakeUpScheduls.get(groupPosition).getAddress());
                        // In the two-record case the Xk separator is hidden and the Sk separator
                        // is shown, leaving one divider between the two panels.
                        childViewHolder.childchildSplitXk.setVisibility(View.GONE);
                        switch (makeUp.getStatus()) {
                            case -1://不可打卡
                                childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkDate.setText("不可以打卡");
                                // The pending panel is hidden only if no record is pending. For
                                // example, with [start at 0, end at -1], the start record's
                                // showPending has already made the panel visible and it must stay,
                                // because the loop reaches the end record afterwards.
                                if (!hasPending(makeUps))
                                    childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childXkDkStatus.setVisibility(View.GONE);
                                childViewHolder.childXkDkAddress.setVisibility(View.GONE);
                                break;
                            case 0://待签到
                                showPending(childViewHolder, childViewHolder.childXkDkDone, "下课签到", makeUp, groupPosition);
                                break;
                            case 1: //下课 正常
                                // A finished end record hides the pending panel. In a two-record
                                // list the start record comes before it in the usual order.
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkDate.setText("打卡时间" + makeUp.getTime());
                                childViewHolder.childXkDkStatus.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkAddress.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkStatus.setImageResource(R.drawable.status_01);
                                break;
                            // Status 2 on an end record uses status_03, while a start record with
                            // status 2 uses status_02.
                            case 2: //异常
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkDate.setText("打卡时间" + makeUp.getTime());
                                childViewHolder.childXkDkStatus.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkAddress.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkStatus.setImageResource(R.drawable.status_03);
                                break;
                            case 3://未打卡
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkDate.setText("未打卡");
                                childViewHolder.childXkDkStatus.setVisibility(View.GONE);
                                childViewHolder.childXkDkAddress.setVisibility(View.GONE);
                                break;
                        }
                        break;
                }
            }
        }else if (makeUps!=null&& makeUps.size()==1) {
            for (MakeUp makeUp:makeUps) {
                switch (makeUp.getType()) {
                    case 0://上课
                        childViewHolder.childSkDate.setText("上课时间" + makeUp.getArgTime());
                        childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);
                        childViewHolder.childXkDkDone.setVisibility(View.GONE);
                        childViewHolder.childDate2.setText("上课时间" + makeUp.getArgTime());
                        childViewHolder.childchildSplitSk.setVisibility(View.GONE);
                        childViewHolder.childchildSplitXk.setVisibility(View.GONE);
                        childViewHolder.childSkDkAddress.setText(mMakeUpScheduls.get(groupPosition).getAddress());
                        switch (makeUp.getStatus()) {
                            case -1://不可打卡
                                // Unlike the two-record case, every status except pending hides
                                // the pending panel here, because no other record in the list can
                                // need it.
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkDate.setText("不可以打卡");
                                childViewHolder.childSkDkStatus.setVisibility(View.GONE);
                                childViewHolder.childSkDkAddress.setVisibility(View.GONE);
                                break;
                            case 0: //待签到
                                showPending(childViewHolder, childViewHolder.childSkDkDone, "上课签到", makeUp, groupPosition);
                                break;
                            case 1: //正常
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);//打卡完成
                                childViewHolder.childSkDkDate.setText("打卡时间" + makeUp.getTime());
                                childViewHolder.childSkDkStatus.setImageResource(R.drawable.status_01);//正常
                                childViewHolder.childSkDkStatus.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkAddress.setVisibility(View.VISIBLE);
                                break;
                            case 2: //异常
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkDate.setText("打卡时间" + makeUp.getTime());
                                childViewHolder.childSkDkStatus.setImageResource(R.drawable.status_02);//异常
                                childViewHolder.childSkDkStatus.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkAddress.setVisibility(View.VISIBLE);
                                break;
                            case 3: //未打卡
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childSkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childSkDkDate.setText("未打卡");
                                childViewHolder.childSkDkStatus.setVisibility(View.GONE);
                                childViewHolder.childSkDkAddress.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case 1:
                        // Mirror of the start case above, using the Xk views: the Sk panel and
                        // both separators are hidden first, and the status then fills the Xk
                        // panel.
                        childViewHolder.childSkDkDone.setVisibility(View.GONE);
                        childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                        childViewHolder.childchildSplitSk.setVisibility(View.GONE);
                        childViewHolder.childchildSplitXk.setVisibility(View.GONE);
                        childViewHolder.childXkDate.setText("下课时间" + makeUp.getArgTime());
                        childViewHolder.childDate2.setText("下课时间" + makeUp.getArgTime());
                        childViewHolder.childXkDkAddress.setText(mMakeUpScheduls.get(groupPosition).getAddress());
                        switch (makeUp.getStatus()) {
                            case -1://不可打卡
                                childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkDate.setText("不可以打卡");
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childXkDkStatus.setVisibility(View.GONE);
                                childViewHolder.childXkDkAddress.setVisibility(View.GONE);
                                break;
                            case 0: //待签到
                                showPending(childViewHolder, childViewHolder.childXkDkDone, "下课签到", makeUp, groupPosition);
                                break;
                            case 1://正常
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkDate.setText("打卡时间" + makeUp.getTime());
                                childViewHolder.childXkDkStatus.setImageResource(R.drawable.status_01);
                                childViewHolder.childXkDkStatus.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkAddress.setVisibility(View.VISIBLE);
                                break;
                            case 2: //异常
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkDate.setText("打卡时间" + makeUp.getTime());
                                childViewHolder.childXkDkStatus.setImageResource(R.drawable.status_03);//异常
                                childViewHolder.childXkDkStatus.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkAddress.setVisibility(View.VISIBLE);
                                break;
                            case 3: //未打卡
                                childViewHolder.childDkUndo.setVisibility(View.GONE);
                                childViewHolder.childXkDkDone.setVisibility(View.VISIBLE);
                                childViewHolder.childXkDkDate.setText("未打卡");
                                childViewHolder.childXkDkStatus.setVisibility(View.GONE);
                                childViewHolder.childXkDkAddress.setVisibility(View.GONE);
                                break;
                        }
                        break;
                }
            }
        }
        return childView;
    }

    /**
     * Shows the undone panel for a 待签到 record in place of its done panel, and makes this row's
     * time view the countdown target exposed through getmTimeCount. TextUtils.isEmpty treats null
     * and "" alike: a record without an address disables the button and shows the "not in range"
     * prefix, followed by the schedule's address.
     */
    private void showPending(ViewHolderChild childViewHolder, View done, String type, MakeUp makeUp, int groupPosition) {
        childViewHolder.childDkUndo.setVisibility(View.VISIBLE);
        done.setVisibility(View.GONE);
        childViewHolder.childTvType.setText(type);
        // Every pending bind replaces the stored time view, so only the row bound last keeps it.
        mTimeCount = childViewHolder.childTimeNow;
        // The button is enabled only when the record has an address, so while it is disabled,
        // touches do not reach toLocation.
        childViewHolder.childDkBg.setEnabled(!TextUtils.isEmpty(makeUp.getAddress()));
        childViewHolder.childDkBg.setImageResource(TextUtils.isEmpty(makeUp.getAddress()) ? R.drawable.btn_abnormal : R.drawable.btn_normal);
        // For example, a null record address with the schedule address "Room 3" gives "不在考勤范围：Room
        // 3".
        childViewHolder.childAddress.setText((TextUtils.isEmpty(makeUp.getAddress()) ? "不在考勤范围：" : "已进入考勤范围：") + mMakeUpScheduls.get(groupPosition).getAddress());
    }

    /**
     * Returns true as soon as any record has status 0. An empty list gives false. The only caller
     * passes a list it has already checked is non-null with two entries.
     */
    private boolean hasPending(List<MakeUp> makeUps) {
        for (MakeUp makeUp : makeUps) {
            if (makeUp.getStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新adapter
     */
    public void refresh(ExpandableListView expandableListView, int groupPosition){
        // sendMessage only queues the redraw, so the collapse and expand below run first and
        // notifyDataSetChanged follows later on the handler's thread.
        handler.sendMessage(new Message());
        // Collapsing and re-expanding an open group forces its child row to be rebuilt. A closed
        // group needs nothing, because its child row is built when the group next opens.
        if (expandableListView.isGroupExpanded(groupPosition)){
            expandableListView.collapseGroup(groupPosition);
            expandableListView.expandGroup(groupPosition);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as selectable, so the list can deliver child clicks for
        // them.
        return true;
    }

    class ViewHolderGroup {
        @BindView(R.id.tv_group_date)
        TextView groupDate;
        @BindView(R.id.tv_group_cour_name)
        TextView groupName;
        @BindView(R.id.iv_group_arrow)
        ImageView groupArrow;
        @BindView(R.id.rl_point)
        RelativeLayout groupPoint;
        @BindView(R.id.v_split)
        View groupSplit;


        /**
         * The Unbinder returned by bind is not kept. The holder lives on as the row's tag for as
         * long as the row is reused.
         */
        public ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the twenty views of an item_child row: an Sk panel and an Xk panel for finished
     * records, the pending panel childDkUndo with its button, type, time and address views, the
     * shared childDate2 text and three separators.
     */
    class ViewHolderChild {


        @BindView(R.id.tv_sk_date)
        TextView childSkDate;//上课
        @BindView(R.id.tv_sk_dk_date)
        TextView childSkDkDate;
        @BindView(R.id.iv_sk_dk_status)
        ImageView childSkDkStatus;
        @BindView(R.id.tv_sk_dk_address)
        TextView childSkDkAddress;//上课
        @BindView(R.id.rl_sk_dk_done)
        RelativeLayout childSkDkDone;
        @BindView(R.id.v_child_splite_sk)
        View childchildSplitSk;
        @BindView(R.id.tv_xk_date)
        TextView childXkDate;//下课
        @BindView(R.id.tv_xk_dk_date)
        TextView childXkDkDate;
        @BindView(R.id.iv_xk_dk_status)
        ImageView childXkDkStatus;
        @BindView(R.id.tv_xk_dk_address)
        TextView childXkDkAddress;
        @BindView(R.id.rl_xk_dk_done)
        RelativeLayout childXkDkDone;
        @BindView(R.id.v_child_splite_xk)
        View childchildSplitXk;
        @BindView(R.id.tv_sk_date_2)
        TextView childDate2;
        @BindView(R.id.iv_sk_bg)
        ImageView childDkBg;
        @BindView(R.id.tv_type)
        TextView childTvType;
        @BindView(R.id.tv_time)
        TextView childTimeNow;
        @BindView(R.id.tv_address_2)
        TextView childAddress;
        @BindView(R.id.tv_address_again)
        TextView childAddressAgain;
        @BindView(R.id.rl_dk_undo)
        RelativeLayout childDkUndo;
        /**
         * This uses the same id as groupSplit, but it is looked up inside the child row, so the
         * two fields refer to different views.
         */
        @BindView(R.id.v_split)
        View childSplit;

        public ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
