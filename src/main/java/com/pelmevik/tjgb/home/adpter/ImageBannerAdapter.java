/*
 * Supplies the home page banner with one full-size ImageView per ScrollBanner. onCreateHolder
 * builds the view in code, with no layout file, and onBindView fills it either from a bundled
 * drawable or by loading a remote picture through Glide. The grayscale choice reads the same
 * stored flag as the course and menu lists, through the application's shared preferences.
 */
package com.pelmevik.tjgb.home.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.GrayscaleTransformation;
import com.pelmevik.tjgb.common.MyApplication;
import com.pelmevik.tjgb.home.bean.ScrollBanner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<ScrollBanner, ImageBannerAdapter.BannerViewHolder> {

    public ImageBannerAdapter(List<ScrollBanner> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP here matches the centerCrop requested from Glide, so the bundled drawable is
        // cropped the same way.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ScrollBanner data, int position, int size) {
        // A localImage of 1 shows the bundled loading_back drawable and skips Glide entirely.
        if(data.getLocalImage()==1){
            holder.imageView.setImageResource(R.drawable.loading_back);
        }else {
            // Only a stored 1 applies GrayscaleTransformation. In both branches the phone picture
            // URL wins, and picUrl is used only when that URL is null or empty.
            if(MyApplication.getInstances().getSharedPreferences("com.pelmevik.tjgb",Context.MODE_PRIVATE).getInt("tj_start_config",0)==1){
                Glide.with(holder.imageView.getContext())
                        .load(TextUtils.isEmpty(data.getPhonePicUrl())?data.getPicUrl():data.getPhonePicUrl())
                        .centerCrop()
                        .placeholder(R.drawable.noimage)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                        .into(holder.imageView);
            }else {
                Glide.with(holder.imageView.getContext())
                        .load(TextUtils.isEmpty(data.getPhonePicUrl())?data.getPicUrl():data.getPhonePicUrl())
                        .centerCrop()
                        .placeholder(R.drawable.noimage)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imageView);
            }

        }
    }

    /**
     * Holds the ImageView directly, since the item view is that ImageView itself.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
