/*
 * Shows a selectable list of AbroadPeople by real name, with a check icon that reflects each
 * person's selected flag. Tapping a row flips that flag on the bean itself and redraws the list,
 * and getSelectedPeople later collects the people whose flag is set.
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
import com.pelmevik.tjgb.home.bean.AbroadPeople;

import java.util.ArrayList;
import java.util.List;

public class AbroadPeopleAdapter extends BaseAdapter{
    /**
     * Held by reference, so the selection flags set here are visible to anyone else who holds the
     * same list.
     */
    private List<AbroadPeople> mAbroadList;


    public AbroadPeopleAdapter(List<AbroadPeople> abroadList) {
        mAbroadList = abroadList;
    }

    /**
     * Walks the list in order and keeps only the people whose flag is set; with three people where
     * only the second is selected, it returns a one-element list. Unlike getCount, it needs a
     * non-null list.
     */
    public List<AbroadPeople> getSelectedPeople(){
        List<AbroadPeople> peopleList = new ArrayList<>();
        for(AbroadPeople abroadPeople : mAbroadList){
            if(abroadPeople.isSelected())
                peopleList.add(abroadPeople);
        }
        return peopleList;
    }

    @Override
    public int getCount() {
        return mAbroadList == null ? 0 : mAbroadList.size();
    }

    @Override
    public Object getItem(int i) {
        return mAbroadList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schdule_type, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final AbroadPeople abroad = mAbroadList.get(i);
        // The round image is hidden in every row; only the name and the check icon are shown.
        viewHolder.round.setVisibility(View.GONE);
        viewHolder.type.setText(abroad.getRealName() == null ? "" : abroad.getRealName());
        // select2 marks a selected person and select an unselected one; both branches set an
        // image, so a recycled row never keeps the previous row's icon.
        viewHolder.select.setImageResource(abroad.isSelected() ? R.drawable.select2 : R.drawable.select);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the bean, and notifyDataSetChanged redraws the rows so the
                // icon reflects the new state.
                abroad.setSelected(!abroad.isSelected());
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_round)
        ImageView round;
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.iv_arrow)
        ImageView select;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
