/*
 * RecyclerView adapter for a horizontal strip of an online class's teachers, one cell each with a
 * name and a round photo. setHorizontalDataList swaps in a new list and redraws every cell.
 * onCreateViewHolder inflates item_online_teacher, and ViewHolder binds its two views through
 * ButterKnife. onBindViewHolder fills those views from the teacher at that position.
 */
package com.pelmevik.tjgb.online.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.specialClass.bean.SpTeacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of an online class's teachers: round photo and name.
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty and is never null, so getItemCount is 0 before any data is set.
     */
    private List<SpTeacher> mTeacherList = new ArrayList<>();

    public HorizontalAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the shown teachers; a null list shows none.
     */
    public void setHorizontalDataList(List<SpTeacher> teacherList) {
        // The caller's list is stored as given, not copied. A later change the caller makes to it
        // shows only after the next notify.
        mTeacherList = teacherList == null ? new ArrayList<SpTeacher>() : teacherList;
        // Full refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_online_teacher, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is always below getItemCount, so get does not go out of range.
        SpTeacher teacher = mTeacherList.get(position);
        // A null name shows as empty text.
        holder.name.setText(teacher.getName() == null ? "" : teacher.getName());
        // A null photo URL is loaded as an empty string. The photo is center-cropped, cut to a
        // circle, and cross-faded in over the round placeholder.
        Glide.with(mContext)
                .load(teacher.getPhoto() == null ? "" : teacher.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(holder.photo);
    }

    @Override
    public int getItemCount() {
        return mTeacherList.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_online_teacher_photo)
        ImageView photo;
        @BindView(R.id.tv_online_teacher_name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills photo and name through HorizontalAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
