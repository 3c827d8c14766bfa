/*
 * Turns a list of teachers into rows with a name, a memo and a round photo loaded by Glide.
 * getView reuses the holder kept in a recycled row's tag, or else inflates a new row and binds a
 * fresh holder to it. Item ids are simply the positions.
 */
package com.pelmevik.tjgb.specialClass.adpter;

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
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.specialClass.bean.SpTeacher;

import java.util.List;

public class SpTeacherListAdapter extends BaseAdapter {
    private List<SpTeacher> mSpTeacherList;
    private StringBuilder mFormatBuilder = new StringBuilder();

    public SpTeacherListAdapter(List<SpTeacher> spTeacherList) {
        mSpTeacherList = spTeacherList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, because the adapter has no empty
        // fallback.
        return mSpTeacherList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpTeacherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_sp, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets later calls with this row as convertView skip the
            // view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpTeacher item = mSpTeacherList.get(position);
        // Name and memo are set straight from the item, with no substitution for missing values.
        holder.name.setText(item.getName());
        holder.memo.setText(item.getMemo());
        Glide.with(parent.getContext())
                .load(item.getPhoto() == null ? "" : item.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(holder.photo);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView photo;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_poster)
        TextView memo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
