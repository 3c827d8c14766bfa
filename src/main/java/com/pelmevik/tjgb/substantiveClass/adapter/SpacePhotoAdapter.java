/*
 * Shows an array of image addresses as rows of pictures, one row per element. Each picture is
 * loaded with Glide into a recycled row view, center-cropped, with a default placeholder. Rows get
 * their ViewHolder back from the view tag, so the ImageView lookup happens once per inflated row.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;

public class SpacePhotoAdapter extends BaseAdapter {

    SubstantiveContract.Presenter mPresenter;
    /**
     * The array is used as given; null means zero rows in getCount.
     */
    String[] mPhotos;

    public SpacePhotoAdapter(String[] photos) {
        this.mPhotos = photos;
    }

    @Override
    public int getCount() {
        return mPhotos == null ? 0 : mPhotos.length;
    }

    @Override
    public Object getItem(int position) {
        return mPhotos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_photo, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null element is handed to Glide as empty text instead of null.
        String s = mPhotos[position];
        Glide.with(parent.getContext())
                .load(s == null ? "" : s)
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);
        return convertView;
    }

    /**
     * Holds the row's one ImageView, filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.iv_space_photo)
        ImageView photo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
