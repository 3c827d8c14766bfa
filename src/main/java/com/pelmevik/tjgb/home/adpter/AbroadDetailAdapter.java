/*
 * Shows a list of AbroadSchduleDetail entries, each with an icon chosen by its type, its type and
 * time-type texts and its memo. Tapping a row passes that detail to the presenter's
 * toAbroadDetailDetail. Recycled views keep their ViewHolder in the view tag, so the layout is
 * inflated only for new rows.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.bean.AbroadSchduleDetail;

import java.util.ArrayList;
import java.util.List;

public class AbroadDetailAdapter extends BaseAdapter{
    /**
     * Held by reference and may be null; getCount then reports 0, but getItem and getView expect a
     * list.
     */
    private List<AbroadSchduleDetail> detailList;
    private HomeContract.Presenter mPresenter;


    public AbroadDetailAdapter(List<AbroadSchduleDetail> scheduleCourses, HomeContract.Presenter presenter) {
        detailList = scheduleCourses;
        mPresenter = presenter;
    }

    public List<AbroadSchduleDetail> getDetailList() {
        // Returns a new empty list when there is none, so writes to that result do not reach the
        // adapter.
        return detailList == null ? new ArrayList<>() : detailList;
    }

    @Override
    public int getCount() {
        return detailList == null ? 0 : detailList.size();
    }

    @Override
    public Object getItem(int i) {
        return detailList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, unlike AbroadAdapter, which returns 0 for every row.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_abroad_detail, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final AbroadSchduleDetail detail = detailList.get(i);
        // Maps type to an icon: 0 gives point1, 1 gives point3 and 2 gives point2; any other
        // value, such as 3 or -1, gives point4, so every row gets an icon.
        if (detail.getType() == 0)
            viewHolder.tag.setImageResource(R.drawable.point1);
        else if (detail.getType() == 1)
            viewHolder.tag.setImageResource(R.drawable.point3);
        else if (detail.getType() == 2)
            viewHolder.tag.setImageResource(R.drawable.point2);
        else
            viewHolder.tag.setImageResource(R.drawable.point4);
        viewHolder.type.setText(detail.getTypeStr());
        viewHolder.timeType.setText(detail.getTimeTypeStr());
        // Only the memo has a null check; the type and time-type texts are set as returned.
        viewHolder.memo.setText(detail.getMemo() == null ? "" : detail.getMemo());
        // The listener is set again on each bind, so a reused view opens the detail for its
        // current row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.toAbroadDetailDetail(detail);
            }
        });
        return view;
    }

    class ViewHolder{
        @BindView(R.id.tv_tag) //类型图标
        ImageView tag;
        @BindView(R.id.type) //类型
        TextView type;
        @BindView(R.id.tv_timeType) //时间类型
        TextView timeType;
        @BindView(R.id.tv_memo) //备注
        TextView memo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
