/*
 * Shows a list of classes, each row with a cover picture, the class name and its start time.
 * getView fills a recycled row from the SubClass at that position and loads the cover with Glide.
 * A tap on the row passes that SubClass to the presenter. getSubClassList exposes the backing list
 * to callers.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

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
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class SubClassAdapter extends BaseAdapter {

    /**
     * getCount and getView read this list without a null check, so it must be non-null while the
     * adapter is attached.
     */
    private List<SubClass> mSubClassList;
    private SubstantivePresenter mPresenter;

    public SubClassAdapter(List<SubClass> subClassList, SubstantivePresenter presenter) {
        mSubClassList = subClassList;
        mPresenter = presenter;
    }

    public List<SubClass> getSubClassList() {
        // The empty list returned for null is new on each call and not stored.
        return mSubClassList == null ? new ArrayList<SubClass>() : mSubClassList;
    }

    @Override
    public int getCount() {
        return mSubClassList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSubClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subclass,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SubClass subClass = mSubClassList.get(position);
        // Name and time are set on every call, so a recycled row never shows the previous class.
        holder.name.setText(subClass.getName());
        // The fixed suffix 开课 follows the time. A null time shows the suffix alone.
        holder.time.setText(String.format("%s开课",subClass.getTime() == null ? "" : subClass.getTime()));

        // The default_s drawable shows while the cover loads, then the image fades in, cropped to
        // fill the view.
        Glide.with(parent.getContext())
                .load(subClass.getPicUrl())
                .centerCrop()
                .placeholder(R.drawable.default_s)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);

        // The listener looks the item up again at click time by position. It is replaced on every
        // bind, so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toSubClassDetail(mSubClassList.get(position));
            }
        });

        return convertView;
    }

    /**
     * Holds one class row's three views, filled by ButterKnife from item_subclass.
     */
    class ViewHolder{
        @BindView(R.id.iv_subclass_photo)
        ImageView photo;
        @BindView(R.id.tv_subclass_name)
        TextView name;
        @BindView(R.id.tv_subclass_date)
        TextView time;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
