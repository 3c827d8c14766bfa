/*
 * Lists CourseDownload entries as rows of item_personal_download and supports a selection mode
 * whose state lives on the entries themselves: each carries a showSelect flag and a selected flag.
 * The bulk methods flip those flags across the whole list without telling the view, so a caller
 * has to call notifyDataSetChanged afterwards to redraw the rows. getView reads the flags to show
 * the check icon and to choose what a tap does. In select mode a tap toggles selection; otherwise
 * it opens the download's detail through the presenter.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.my.PersonalContract;

import java.util.ArrayList;
import java.util.List;

public class PersonalDownloadAdapter extends BaseAdapter {


    private List<CourseDownload> mDownloads;
    private PersonalContract.PersonalPresenter mPresenter;

    public PersonalDownloadAdapter(List<CourseDownload> downloads, PersonalContract.PersonalPresenter presenter) {
        mDownloads = downloads;
        mPresenter = presenter;
    }

    public List<CourseDownload> getmDownloads() {
        // A null list yields a fresh empty list that is not stored.
        return mDownloads == null ? new ArrayList<>() : mDownloads;
    }

    public List<CourseDownload> getSelectedDownloads() {
        // Collects the entries whose selected flag is set, in list order; a null or empty list
        // gives an empty result, never null.
        List<CourseDownload> list = new ArrayList<>();
        if (mDownloads != null && mDownloads.size() > 0) {
            for (CourseDownload download : mDownloads) {
                if (download.isSelected()) {
                    list.add(download);
                }
            }
        }
        return list;
    }

    public void setSelectedAll() {
        if (mDownloads != null && mDownloads.size() > 0) {
            for (CourseDownload download : mDownloads) {
                download.setSelected(true);
            }
        }
    }

    public void setSelectedNone() {
        if (mDownloads != null && mDownloads.size() > 0) {
            for (CourseDownload download : mDownloads) {
                download.setSelected(false);
            }
        }
    }

    public void setShowSelect(boolean isShowSelect) {
        if (mDownloads != null && mDownloads.size() > 0) {
            for (CourseDownload download : mDownloads) {
                download.setShowSelect(isShowSelect);
            }
        }
    }

    @Override
    public int getCount() {
        return mDownloads == null ? 0 : mDownloads.size();
    }

    @Override
    public Object getItem(int position) {
        return mDownloads == null ? null : mDownloads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Views are looked up with findViewById once per inflated row and cached in the tag, so
        // recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_download, parent, false);
            holder.ivSelect = view.findViewById(R.id.iv_item_personal_download_select);
            holder.ivPhoto = view.findViewById(R.id.iv_item_personal_download_photo);
            holder.tvTitle = view.findViewById(R.id.tv_item_personal_download_name);
            holder.tvPage = view.findViewById(R.id.tv_item_personal_download_page);
            holder.tvSize = view.findViewById(R.id.tv_item_personal_download_size);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // INVISIBLE rather than GONE keeps the icon's space in the row layout.
        holder.ivSelect.setVisibility(mDownloads.get(position).isShowSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.ivSelect.setImageResource(mDownloads.get(position).isSelected() ? R.drawable.select2 : R.drawable.select);
        holder.tvTitle.setText(mDownloads.get(position).getName() == null ? "" : mDownloads.get(position).getName());
        holder.tvPage.setText(getPage(mDownloads.get(position).getCount(), mDownloads.get(position).getDownloadCount()));

        String photo = mDownloads.get(position).getPicUrl();
        Glide.with(parent.getContext())
                .load(photo)
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivPhoto);
        final ViewHolder finalViewHolder = holder;
        // The tap behaviour is fixed when the row is bound, so after setShowSelect the list must
        // be redrawn before taps switch between toggling and opening.
        if (mDownloads.get(position).isShowSelect()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the entry's flag and updates only this row's icon through the
                    // captured holder, without a full refresh; getSelectedDownloads then sees the
                    // new state.
                    mDownloads.get(position).setSelected(!mDownloads.get(position).isSelected());
                    finalViewHolder.ivSelect.setImageResource(mDownloads.get(position).isSelected() ? R.drawable.select2 : R.drawable.select);
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entry at this position as it stands at click time.
                    mPresenter.toMyDownloadCourseDetail(mDownloads.get(position));
                }
            });
        }


        return view;
    }

    /**
     * 获取缓存进度
     *
     * @param count         总数
     * @param downloadCount 已下载数
     */
    private String getPage(String count, String downloadCount) {
        // Either value null gives an empty string; otherwise the downloaded count comes first, so
        // count "10" and downloadCount "4" give 缓存：4/10.
        return count == null || downloadCount == null ? "" : String.format("缓存：%s/%s", downloadCount, count);
    }

    /**
     * Plain holder filled by findViewById in getView, unlike the ButterKnife holders of the other
     * two adapters.
     */
    private class ViewHolder {
        ImageView ivSelect;
        ImageView ivPhoto;
        TextView tvTitle;
        TextView tvPage;
        TextView tvSize;
    }
}
