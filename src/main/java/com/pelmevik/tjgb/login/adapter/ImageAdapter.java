/*
 * Supplies the banner's pages from a list of LoadingData. Each page is a full-size ImageView. An
 * item whose local image flag is 1 shows a bundled drawable. Any other item loads its picture URL
 * with Glide, in grayscale when the saved tj_start_config value is 1, and posts a LoadingEvent on
 * the default EventBus when tapped.
 */
package com.pelmevik.tjgb.login.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.GrayscaleTransformation;
import com.pelmevik.tjgb.common.MyApplication;
import com.pelmevik.tjgb.common.events.LoadingEvent;
import com.pelmevik.tjgb.login.bean.LoadingData;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageAdapter extends BannerAdapter<LoadingData, ImageAdapter.BannerViewHolder> {
    public ImageAdapter(List<LoadingData> datas) {
        super(datas);
    }

    //此方法用于在Adapter中创建ViewHolder,根据需求,自定义ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //新建一个imageView,并进行设置imageView的一些属性
        ImageView imageView = new ImageView(parent.getContext());
        // Filling the parent and cropping to centre keeps every page covering the whole banner,
        // whatever the picture's aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //创建并返回自定义的ViewHolder
        return new ImageAdapter.BannerViewHolder(imageView);
    }

    //更新数据的方法
    @Override
    public void onBindView(BannerViewHolder holder, LoadingData data, int position, int size) {
        //通过Glide给ImageView设置图片资源

        if (data.getLocalImage() == 1) {
            // No click listener is set on this path, so tapping a local page posts no event.
            holder.imageView.setImageResource(R.drawable.loading_back);
        } else {
            // The setting is read on every bind, so a changed stored value affects pages bound
            // afterwards; a missing key reads as 0, which gives colour images.
            SharedPreferences sp = MyApplication.getInstances().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
            int tjStart = sp.getInt("tj_start_config", 0);

            if (tjStart == 1) {
                Glide.with(holder.imageView.getContext())
                        .load(data.getPicUrl())
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                        .into(holder.imageView);
            } else {
                Glide.with(holder.imageView.getContext())
                        .load(data.getPicUrl())
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imageView);

            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the item's url, type and object id, read when the tap
                    // happens.
                    EventBus.getDefault().post(LoadingEvent.getInstance(data.getUrl(), data.getType(), data.getObjId()));
                }
            });
        }

    }

    //使用自定义的ViewHolder
    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same view passed to super, kept typed as ImageView so binding needs no cast.
         */
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
