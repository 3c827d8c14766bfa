/*
 * Lists DinnerDetail rows, each with a title and yes/no check boxes for three meals. The
 * constructor fills six position-keyed maps from each item's morning, lunch and dinner values.
 * getView draws the boxes from those maps, and each box's listener moves the row between its
 * meal's yes and no maps. getDinnerDetailList then copies the yes maps into the items as 1 or 0,
 * so the item fields reflect the user's choices only after that call. When isJoin is 1, every box
 * is shown disabled.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.DinnerDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits per-row yes/no choices for morning, lunch and dinner. The choices are held in
 * position-keyed maps until getDinnerDetailList writes them back.
 */
public class DinnerDetailAdapter extends BaseAdapter {
    /**
     * Held by reference, so getDinnerDetailList writes into the same items the caller passed in.
     */
    private List<DinnerDetail> mDinnerDetailList;
    private SubstantiveContract.Presenter mPresenter;
    /**
     * Each meal has a yes map and a no map keyed by row position. A present key means that box is
     * checked, and the value is always true. The constructor and every listener leave each
     * position in exactly one map of its pair.
     */
    private Map<Integer,Boolean> mapMoringYes=new HashMap<>();
    private Map<Integer,Boolean> mapLaunchYes=new HashMap<>();
    private Map<Integer,Boolean> mapDinnerYes=new HashMap<>();
    private Map<Integer,Boolean> mapMoringNo=new HashMap<>();
    private Map<Integer,Boolean> mapLaunchNo=new HashMap<>();
    private Map<Integer,Boolean> mapDinnerNo=new HashMap<>();
    /**
     * Compared with 1 in getView; the value 1 makes all six boxes of every row read-only.
     */
    private Integer mIsJoin;

    public DinnerDetailAdapter(List<DinnerDetail> dinnerDetailList, SubstantiveContract.Presenter mPresenter,Integer isJoin) {
        this.mDinnerDetailList = dinnerDetailList;
        this.mPresenter = mPresenter;
        mIsJoin=isJoin;
        // Any value other than 1 counts as no. For example, morning 0 or 2 puts the position in
        // mapMoringNo, while lunch 1 puts it in mapLaunchYes.
        if(dinnerDetailList!=null&&dinnerDetailList.size()>0){
            for(int i=0; i<dinnerDetailList.size();i++){
                if(dinnerDetailList.get(i).getMorning()==1){
                    mapMoringYes.put(i,true);
                }else {
                    mapMoringNo.put(i,true);
                }
                if(dinnerDetailList.get(i).getLunch()==1){
                    mapLaunchYes.put(i,true);
                }else {
                    mapLaunchNo.put(i,true);
                }
                if(dinnerDetailList.get(i).getDinner()==1){
                    mapDinnerYes.put(i,true);
                }else {
                    mapDinnerNo.put(i,true);
                }
            }
        }
    }

    /**
     * Only the yes maps are read, so a position missing from a yes map is written as 0. Example:
     * after ticking morning yes on row 2, mapMoringYes holds 2 and item 2 gets morning 1. A null
     * list returns a new empty list and nothing is written.
     */
    public List<DinnerDetail> getDinnerDetailList() {
        if (mDinnerDetailList!=null&&mDinnerDetailList.size()>0){
            for(int i=0; i<mDinnerDetailList.size();i++){
                if(mapMoringYes.containsKey(i)){
                    mDinnerDetailList.get(i).setMorning(1);
                }else {
                    mDinnerDetailList.get(i).setMorning(0);
                }
                if(mapLaunchYes.containsKey(i)){
                    mDinnerDetailList.get(i).setLunch(1);
                }else {
                    mDinnerDetailList.get(i).setLunch(0);
                }
                if(mapDinnerYes.containsKey(i)){
                    mDinnerDetailList.get(i).setDinner(1);
                }else {
                    mDinnerDetailList.get(i).setDinner(0);
                }
            }
        }
        return mDinnerDetailList == null ? new ArrayList<>() : mDinnerDetailList;
    }

    @Override
    public int getCount() {
        return mDinnerDetailList == null ? 0 : mDinnerDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDinnerDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated once and then recycled; the holder kept in the tag saves the six box
        // lookups on later binds.
        if (null == view) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dinner_detail, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DinnerDetail dinnerDetail = mDinnerDetailList.get(position);
        holder.name.setText(dinnerDetail.getName() == null ? "" : dinnerDetail.getName());

        // The old listener is removed before setChecked, so restoring a recycled box's state does
        // not fire the previous row's listener and rewrite that row's maps.
        holder.moring.setOnCheckedChangeListener(null);
        if (mapMoringYes != null && mapMoringYes.containsKey(position)) {
            holder.moring.setChecked(true);
        }else {
            holder.moring.setChecked(false);
        }
        // Each listener captures this call's position, so it updates the row bound now rather than
        // the row a recycled view showed before.
        holder.moring.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking yes drops the row from the no map, and unchecking yes adds it there, so
                // one box of the pair stays checked.
                if (isChecked) {
                    mapMoringYes.put(position, true);
                    mapMoringNo.remove(position);
                } else {
                    mapMoringYes.remove(position);
                    mapMoringNo.put(position, true);
                }
                // The redraw makes the paired no box pick up its new state from the maps; without
                // it the other box would keep its old check mark.
                notifyDataSetChanged();

            }
        });

        holder.launch.setOnCheckedChangeListener(null);
        if (mapLaunchYes != null && mapLaunchYes.containsKey(position)) {
            holder.launch.setChecked(true);
        }else {
            holder.launch.setChecked(false);
        }
        holder.launch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mapLaunchYes.put(position, true);
                    mapLaunchNo.remove(position);
                } else {
                    mapLaunchYes.remove(position);
                    mapLaunchNo.put(position, true);
                }
                notifyDataSetChanged();
            }
        });

        holder.dinner.setOnCheckedChangeListener(null);
        if (mapDinnerYes != null && mapDinnerYes.containsKey(position)) {
            holder.dinner.setChecked(true);
        }else {
            holder.dinner.setChecked(false);
        }
        holder.dinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mapDinnerYes.put(position, true);
                    mapDinnerNo.remove(position);
                } else {
                    mapDinnerYes.remove(position);
                    mapDinnerNo.put(position, true);
                }
                notifyDataSetChanged();
            }
        });

        holder.moringno.setOnCheckedChangeListener(null);
        if (mapMoringNo != null && mapMoringNo.containsKey(position)) {
            holder.moringno.setChecked(true);
        }else {
            holder.moringno.setChecked(false);
        }
        holder.moringno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the yes box: unchecking no marks yes. For row 0 starting at morning
                // no, tapping moringno off puts 0 into mapMoringYes, and the redraw checks moring.
                if (isChecked) {
                    mapMoringNo.put(position, true);
                    mapMoringYes.remove(position);
                } else {
                    mapMoringNo.remove(position);
                    mapMoringYes.put(position, true);
                }
                notifyDataSetChanged();

            }
        });

        holder.launchno.setOnCheckedChangeListener(null);
        if (mapLaunchNo != null && mapLaunchNo.containsKey(position)) {
            holder.launchno.setChecked(true);
        }else {
            holder.launchno.setChecked(false);
        }
        holder.launchno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mapLaunchNo.put(position, true);
                    mapLaunchYes.remove(position);
                } else {
                    mapLaunchNo.remove(position);
                    mapLaunchYes.put(position, true);
                }
                notifyDataSetChanged();
            }
        });

        holder.dinnerno.setOnCheckedChangeListener(null);
        if (mapDinnerNo != null && mapDinnerNo.containsKey(position)) {
            holder.dinnerno.setChecked(true);
        }else {
            holder.dinnerno.setChecked(false);
        }
        holder.dinnerno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mapDinnerNo.put(position, true);
                    mapDinnerYes.remove(position);
                } else {
                    mapDinnerNo.remove(position);
                    mapDinnerYes.put(position, true);
                }
                notifyDataSetChanged();
            }
        });


        // Applied after states and listeners are set. The listeners stay attached, but a disabled
        // box does not toggle on a tap, so the maps keep their seeded values.
        if (mIsJoin==1){
            holder.moring.setEnabled(false);
            holder.launch.setEnabled(false);
            holder.dinner.setEnabled(false);
            holder.moringno.setEnabled(false);
            holder.launchno.setEnabled(false);
            holder.dinnerno.setEnabled(false);
        }
        return view;

    }

    /**
     * Holds the title and six boxes of one row. ButterKnife fills it when the row is first
     * inflated, and the view tag reuses it afterwards.
     */
    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView name;
        @BindView(R.id.ck_moring_yes)
        CheckBox moring;
        @BindView(R.id.ck_moring_no)
        CheckBox moringno;
        @BindView(R.id.ck_launch_yes)
        CheckBox launch;
        @BindView(R.id.ck_launch_no)
        CheckBox launchno;
        @BindView(R.id.ck_dinner_no)
        CheckBox dinnerno;
        @BindView(R.id.ck_dinner_yes)
        CheckBox dinner;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
