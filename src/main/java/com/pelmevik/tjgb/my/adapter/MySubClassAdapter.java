/*
 * Shows SubClass entries as rows of item_subclass, each with a name, a start time and a picture
 * loaded by Glide, reusing recycled rows through the ViewHolder kept in the tag. Tapping a row
 * hands the entry at that position to the presenter's sub-class detail call.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;

import java.util.ArrayList;
import java.util.List;

public class MySubClassAdapter extends BaseAdapter {

    private List<SubClass> mSubClassList;
    private PersonalContract.PersonalPresenter mPresenter;


    public MySubClassAdapter(List<SubClass> subClassList, PersonalContract.PersonalPresenter presenter) {
        mSubClassList = subClassList;
        mPresenter = presenter;
    }

    public List<SubClass> getSubClassList() {
        // A null list yields a fresh empty list that is not stored, so changes to it never reach
        // the adapter.
        return mSubClassList == null ? new ArrayList<>(): mSubClassList;
    }

    @Override
    public int getCount() {
        return mSubClassList == null ? 0 : mSubClassList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSubClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order rather than the entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The recycled convertView is reassigned and returned directly; a row is inflated only
        // when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subclass, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubClass sc = mSubClassList.get(position);
        holder.name.setText(sc.getName());
        // A null time leaves just the suffix 开课; otherwise the value's string form goes before it.
        holder.time.setText(String.format("%s开课", sc.getTime()==null ? "" : sc.getTime()));
        Glide.with(parent.getContext())
                .load(sc.getPicUrl())
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);

        // The listener is replaced on each bind and looks up the entry at click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toMySubClassDetail(mSubClassList.get(position));
            }
        });
        return convertView;
    }


    /**
     * Filled by ButterKnife.bind through MySubClassAdapter$ViewHolder_ViewBinding; the fields stay
     * package-private so that class can assign them.
     */
    class ViewHolder {
        @BindView(R.id.tv_subclass_name)
        TextView name;
        @BindView(R.id.tv_subclass_date)
        TextView time;
        @BindView(R.id.iv_subclass_photo)
        ImageView photo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
