/*
 * Feeds a ListView of station messages, showing sender photo, sender name, content and time, plus
 * an unread dot on the content. Rows are inflated once and reused through a ViewHolder kept in the
 * row's tag. Each bind sets every field again, including the dot and the sender name, so a
 * recycled row carries nothing over from its previous item. A click passes the item to the
 * presenter and hides the dot.
 */
package com.pelmevik.tjgb.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.StationNews;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <本站消息列表适配器><br>
 */
public class StationNewsAdapter extends BaseAdapter {
    private List<StationNews> mNews;
    private NewsContract.NewsPresenter mPresenter;

    public StationNewsAdapter(List<StationNews> news, NewsContract.NewsPresenter presenter) {
        this.mNews = news;
        mPresenter = presenter;
    }

    public List<StationNews> getStationNews() {
        // Returns a new empty list when none is set; that list is not stored, so changes to it do
        // not reach the adapter.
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
        // Position doubles as id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        //  如果convertView不为空，直接复用
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_station_news, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final StationNews news = mNews.get(position);
        viewHolder.context.setText(news.getContent() == null ? "" : news.getContent());
        // Status 0 shows the dot and any other status hides it; the else branch also clears a dot
        // left over on a recycled row.
        if (news.getStatus() == 0) {
            viewHolder.context.showCirclePointBadge();
        } else {
            viewHolder.context.hiddenBadge();
        }
        viewHolder.time.setText(news.getCreateTimeStr());
        // An empty or null sender name is shown as "系统".
        if (TextUtils.isEmpty(news.getSendRealName())) {
            viewHolder.userName.setText("系统");
        } else {
            viewHolder.userName.setText(news.getSendRealName());
        }
        // The sender photo is center-cropped and then cut to a circle; a null URL is passed on as
        // an empty string.
        Glide.with(parent.getContext()).load(news.getSendPhoto() != null ?
                news.getSendPhoto() : "").centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(viewHolder.photo);
        //  事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is called first and the dot is hidden afterwards; this code does
                // not change the item's status, so rebinding the row shows the dot again unless
                // the status in the list data changes.
                mPresenter.toStationNewsDetail(mNews.get(position));
                viewHolder.context.hiddenBadge();
            }
        });
        return convertView;
    }

    //  ViewHolder
    class ViewHolder {
        @BindView(R.id.iv_news_user_photo)
        ImageView photo;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_context)
        BGABadgeTextView context;
        @BindView(R.id.tv_news_time)
        TextView time;
        @BindView(R.id.bgaRl)
        BGABadgeRelativeLayout bga;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
