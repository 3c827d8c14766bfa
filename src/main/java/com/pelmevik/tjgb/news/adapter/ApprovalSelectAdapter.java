/*
 * Shows sign users as checkable rows. Each row has a name, a status, a selection icon and an
 * arrow. Selection state is stored on each ApprovalSignUser through isSelected and setSelected,
 * not in the adapter. Tapping the icon toggles it, and getSelectedUserList, selectedAll and
 * selectNone read or set it for the whole list. Tapping the arrow passes the user to the
 * presenter's toApprovalSignUser. Icons are painted from that flag only inside getView, so bulk
 * changes show once rows are rebound.
 */
package com.pelmevik.tjgb.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.ApprovalSignUser;

import java.util.ArrayList;
import java.util.List;

public class ApprovalSelectAdapter extends BaseAdapter {

    /**
     * Held by reference, so selection flags set here change the caller's ApprovalSignUser objects
     * too.
     */
    private List<ApprovalSignUser> mUserList;
    NewsContract.NewsPresenter mPresenter;

    public ApprovalSelectAdapter(List<ApprovalSignUser> userList, NewsContract.NewsPresenter presenter) {
        this.mUserList = userList;
        this.mPresenter = presenter;
    }

    public List<ApprovalSignUser> getUserList() {
        return mUserList == null ? new ArrayList<ApprovalSignUser>() : mUserList;
    }

    /**
     * Builds a new list each call, in list order, of users whose flag is set; it is empty when the
     * list is null or empty.
     */
    public List<ApprovalSignUser> getSelectedUserList() {
        List<ApprovalSignUser> mSelectedUserList = new ArrayList<>();
        if(mUserList != null && mUserList.size() > 0) {
            for(ApprovalSignUser approvalSignUser : mUserList) {
                if(approvalSignUser.isSelected())
                    mSelectedUserList.add(approvalSignUser);
            }
        }

        return mSelectedUserList;
    }

    /**
     * Sets flags only and does not redraw. Icons already on screen stay as they were until getView
     * runs again, for example after notifyDataSetChanged.
     */
    public void selectedAll() {
        if(mUserList != null && mUserList.size() > 0) {
            for(ApprovalSignUser approvalSignUser : mUserList)
                approvalSignUser.setSelected(true);
        }
    }

    /**
     * Like selectedAll, this changes only the flags and leaves visible icons as drawn until rows
     * are rebound.
     */
    public void selectNone() {
        if(mUserList != null && mUserList.size() > 0) {
            for(ApprovalSignUser approvalSignUser : mUserList)
                approvalSignUser.setSelected(false);
        }
    }

    @Override
    public int getCount() {
        return mUserList == null ? 0 : mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserList == null ? null : mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_select, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With a null or empty list, getCount is 0, so this guard only matters if getView is
        // called outside the ListView's normal flow.
        if(mUserList != null && mUserList.size() > 0) {
            holder.itemOneTitle.setText(mUserList.get(position).getRealName());
            // The status value is used directly as the row's second text, so it must be text or a
            // string resource id that TextView.setText accepts.
            holder.itemOneDownload.setText(mUserList.get(position).getStatus());

            // Listeners are rebound on every getView so a recycled row acts on its current user,
            // and the icon is then repainted from that user's flag.
            setOnClickListener(holder.itemOne, holder.itemOneArrow, holder.itemOneSelect, mUserList.get(position));
            setImageBackground(holder.itemOneSelect, mUserList.get(position));
        }

        return convertView;
    }

    private void setImageBackground(final ImageView imageView, final ApprovalSignUser approvalSignUser) {
        // select2 marks a selected user and select an unselected one; the click handler below uses
        // the same pairing.
        imageView.setImageResource(approvalSignUser.isSelected() ? R.drawable.select2 : R.drawable.select);
    }

    private void setOnClickListener(final RelativeLayout item, final ImageView itemRight, final ImageView select, final ApprovalSignUser user) {
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the old flag before the flag flips. So a selected user
                // shows select and ends unselected, and an unselected one shows select2 and ends
                // selected.
                select.setImageResource(user.isSelected() ? R.drawable.select : R.drawable.select2);
                user.setSelected(!user.isSelected());
            }
        });

        // Only the arrow icon navigates; tapping the selection icon changes the flag without
        // involving the presenter.
        itemRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toApprovalSignUser(user);
            }
        });
    }

    /**
     * Fields are filled by the generated ApprovalSelectAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.rl_item_course_download_select_one)
        RelativeLayout itemOne;
        @BindView(R.id.tv_item_course_download_select_one_title)
        TextView itemOneTitle;
        @BindView(R.id.iv_item_course_download_select_one_left)
        ImageView itemOneSelect;
        @BindView(R.id.tv_item_course_download_select_one_downloaded)
        TextView itemOneDownload;
        @BindView(R.id.iv_one_arrow)
        ImageView itemOneArrow;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


}
