/*
 * Supplies an adapter view with one row per Abroad from the constructor's list: each row shows the
 * name and the start and end times joined by 至, and tapping a row passes that Abroad to the
 * presenter's toAbroadDetail. Rows reuse a recycled view's ViewHolder from its tag instead of
 * inflating the layout again.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.bean.Abroad;

import java.util.ArrayList;
import java.util.List;

public class AbroadAdapter extends BaseAdapter{
    /**
     * Held by reference, not copied, and may be null, in which case getCount reports 0 rows.
     */
    private List<Abroad> mAbroadList;
    private HomeContract.Presenter mPresenter;


    public AbroadAdapter(List<Abroad> abroadList, HomeContract.Presenter presenter) {
        mAbroadList = abroadList;
        mPresenter = presenter;
    }

    public List<Abroad> getAbroadList() {
        // On a null list a fresh empty list is returned, so adding to it does not change what the
        // adapter shows.
        return mAbroadList == null ? new ArrayList<>() : mAbroadList;
    }

    @Override
    public int getCount() {
        return mAbroadList == null ? 0 : mAbroadList.size();
    }

    @Override
    public Object getItem(int i) {
        // Has no null or range guard, so i must be below getCount.
        return mAbroadList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_abroad, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Abroad abroad = mAbroadList.get(i);
        viewHolder.name.setText(abroad.getName() == null ? "" : abroad.getName());
        // A null start or end time prints as the text "null" through string concatenation.
        viewHolder.time.setText(abroad.getsTime() + "至" + abroad.geteTime());
        // A new listener is set on every bind, so a recycled view always opens the Abroad of the
        // row it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.toAbroadDetail(abroad);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_aborad_name)
        TextView name;
        @BindView(R.id.tv_abroad_time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
