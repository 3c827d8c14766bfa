/*
 * Shows a grid of MenuGrid entries in an AdapterView, reusing row views through a ViewHolder kept
 * in each view's tag. The constructor takes the list plus counters and a live flag, and getView
 * reads them to set each row's title, icon, text color and visibility. It also sets a number badge
 * on two entry codes and the live marker on one code. Rows are recycled, so every bind first
 * resets the badge and the live marker, and state from a previous entry cannot carry over.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.bean.MenuGrid;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount treats a null list as zero rows.
     */
    List<MenuGrid> mMenus;

    private Integer mDinnerCount;
    private Integer mDinnerTotal;
    private Integer mNoPingCount;
    private boolean mLiving;

    public MenuAdapter(List<MenuGrid> mMenus, Integer dinnerCount, Integer dinnerTotal, Integer noPingCount, boolean living) {
        this.mMenus = mMenus;
        this.mDinnerCount = dinnerCount;
        this.mDinnerTotal = dinnerTotal;
        this.mNoPingCount = noPingCount;
        this.mLiving = living;
    }

    @Override
    public int getCount() {
        return mMenus == null ? 0 : mMenus.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_substantive_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mMenus.get(position).getText());
        holder.imageView.setImageResource(mMenus.get(position).getTopBack());
        // Disabled entries only get the lighter grey title; the adapter does not block taps on
        // them.
        holder.title.setTextColor(Color.parseColor(mMenus.get(position).isEnable() ? "#333333" : "#999999"));
        // Hidden entries keep their position in the list; only the row view is set to GONE.
        convertView.setVisibility(mMenus.get(position).isVisable() ? View.VISIBLE : View.GONE); //设置是否隐藏
        //显示数目徽章
        holder.rlMenu.hiddenBadge();
        // The badge was cleared just above because a recycled row may still carry one. It comes
        // back only on the CODE_SUBSTANTIVE_REPAST entry when mDinnerCount is above zero: 3 shows
        // "3", 0 shows no badge.
        if ((mMenus.get(position).getCode() == MenuGrid.CODE_SUBSTANTIVE_REPAST) && (mDinnerCount > 0)) {
            holder.rlMenu.showTextBadge(mDinnerCount.toString());
        }
        // Same rule for the CODE_SUBSTANTIVE_COURSE_ENV entry, driven by mNoPingCount.
        if ((mMenus.get(position).getCode() == MenuGrid.CODE_SUBSTANTIVE_COURSE_ENV) && (mNoPingCount > 0)) {
            holder.rlMenu.showTextBadge(mNoPingCount.toString());
        }
        // On the CODE_SUBSTANTIVE_LIVE entry while mLiving is true the marker is hidden. Every
        // other row gets back the visibility the layout gave it, which the holder stored.
        if ((mMenus.get(position).getCode() == MenuGrid.CODE_SUBSTANTIVE_LIVE) && mLiving) {
            holder.ivlLiveImage.setVisibility(View.GONE);
        } else {
            holder.ivlLiveImage.setVisibility(holder.liveDefaultVisibility);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_item_substantive_menu)
        ImageView imageView;
        @BindView(R.id.tv_item_substantive_menu)
        TextView title;
        @BindView(R.id.rl_menu)
        BGABadgeLinearLayout rlMenu;
        @BindView(R.id.iv_live_ing)
        ImageView ivlLiveImage;
        /**
         * Visibility of the live marker as inflated, read once in the constructor so getView can
         * restore it on recycled rows.
         */
        int liveDefaultVisibility;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            liveDefaultVisibility = ivlLiveImage.getVisibility();
        }
    }
}
