/*
 * Feeds a ListView of news items, where each row shows either a photo layout or a text-only layout
 * depending on whether the item has a picture URL. Rows are inflated once and reused through a
 * ViewHolder kept in the row view's tag, whose fields ButterKnife fills from the row layout.
 * Clicking a row hides the title badge and hands the item to the presenter to open its detail. The
 * list given to the constructor is stored as is, not copied.
 */
package com.pelmevik.tjgb.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <消息列表适配器><br>
 */
public class NewsAdapter extends BaseAdapter {
    /**
     * Items shown; when null the adapter reports zero rows.
     */
    private List<News> mNews;
    private NewsContract.NewsPresenter mPresenter;

    public NewsAdapter(List<News> news, NewsContract.NewsPresenter presenter) {
        this.mNews = news;
        mPresenter = presenter;
    }

    public List<News> getNews() {
        // Returns a fresh empty list when none is set, and that list is not stored, so adding to
        // it does not add rows.
        return mNews == null ? new ArrayList<>() : mNews;
    }

    @Override
    public int getCount() {
        return mNews == null ? 0 : mNews.size();
    }

    @Override
    public Object getItem(int position) {
        return mNews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        //  如果convertView不为空，直接复用
        ViewHolder viewHolder;
        // Only a new row inflates the layout and binds its views; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        News news = mNews.get(position);
        // An empty or null picture URL selects the text-only layout. Both layouts live in the same
        // row, so each branch must set both visibilities, because a recycled row keeps whatever
        // visibility it had last.
        if (TextUtils.isEmpty(news.getPicUrl())) {
            //  无图消息
            viewHolder.llNewsPhoto.setVisibility(View.GONE);
            viewHolder.rlNewsPhoto.setVisibility(View.VISIBLE);
            viewHolder.context2.setText(news.getName() != null ? news.getName() : "");
            viewHolder.time2.setText(news.getTime());
            // A null view count shows as 0; a count of 5 is formatted as "5次浏览".
            int count = news.getLookC() == null ? 0 : news.getLookC();
            viewHolder.people2.setText(String.format("%d次浏览", count));
        } else {
            //  有图消息
            viewHolder.rlNewsPhoto.setVisibility(View.GONE);
            viewHolder.llNewsPhoto.setVisibility(View.VISIBLE);
            viewHolder.context.setText(news.getName() == null ? "" : news.getName());
            viewHolder.time.setText(news.getTime());
            int count = news.getLookC() == null ? 0 : news.getLookC();
            viewHolder.people.setText(String.format("%d次浏览", count));
            //  加载图片
            Glide.with(parent.getContext()).load(news.getPicUrl() != null ?
                    news.getPicUrl() : "").centerCrop()
                    .placeholder(R.drawable.noimage_circle)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.photo);
        }
        //  事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is cleared on the photo-layout title even when the row shows the
                // text-only layout.
                viewHolder.context.hiddenBadge();
                // The item is read again by the captured position when the click happens, so it is
                // whatever the list holds at that index at that time.
                mPresenter.toNewsDetail(mNews.get(position));
            }
        });
        return convertView;
    }

    //  ViewHolder
    class ViewHolder {
        @BindView(R.id.tv_news_title)
        BGABadgeTextView context;
        @BindView(R.id.iv_photo)
        ImageView photo;
        @BindView(R.id.tv_new_time)
        TextView time;
        @BindView(R.id.tv_people)
        TextView people;
        @BindView(R.id.tv_news_title_2)
        TextView context2;
        @BindView(R.id.tv_new_time_2)
        TextView time2;
        @BindView(R.id.tv_people_2)
        TextView people2;
        @BindView(R.id.ll_news_photo)
        LinearLayout llNewsPhoto;
        @BindView(R.id.rl_news_photo)
        RelativeLayout rlNewsPhoto;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
