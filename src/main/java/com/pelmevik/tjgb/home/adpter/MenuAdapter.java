/*
 * Feeds a menu grid or list with one icon-and-label cell per Menu, and turns a tap on an icon into
 * a HomePresenter.loadMenu call. getView stores a presenter number in the icon's tag, chosen by
 * the menu's code, and the holder's onClick reads that tag back, so the number travels with the
 * recycled view rather than with the position. Icons load through Glide, in grayscale when the
 * stored flag is 1.
 */
package com.pelmevik.tjgb.home.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.GrayscaleTransformation;
import com.pelmevik.tjgb.home.bean.Menu;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    /**
     * Package-private and read directly by getView; null makes the adapter report no items.
     */
    List<Menu> mMenus;
    private HomePresenter mPresenter;

    public MenuAdapter(List<Menu> menus, HomePresenter presenter) {
        mMenus = menus;
        mPresenter = presenter;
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
            // New cells get a holder bound by ButterKnife, which also attaches the icon click
            // handler; recycled cells reuse the holder from their tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.btnMenu.setText(mMenus.get(position).getText());
        // Codes map to presenter numbers out of order: 01→2, 02→3, 03→1, 04→7, 05→8, 06→6, 07→4,
        // 08→5, 09→9 (abroad-training groups). Any other code leaves the tag as it was.
        Menu menu=mMenus.get(position);
        // getC must not be null here, since equals is called on it.
        if(menu.getC().equals("01")){
            holder.icon.setTag(2);
        }else if(menu.getC().equals("02")){
            holder.icon.setTag(3);
        }else if(menu.getC().equals("03")){
            holder.icon.setTag(1);
        }else if(menu.getC().equals("04")){
            holder.icon.setTag(7);
        }else if(menu.getC().equals("05")){
            holder.icon.setTag(8);
        }else if(menu.getC().equals("06")){
            holder.icon.setTag(6);
        }else if(menu.getC().equals("07")){
            holder.icon.setTag(4);
        }else if(menu.getC().equals("08")){
            holder.icon.setTag(5);
        }else if(menu.getC().equals("09")){
            holder.icon.setTag(9);
        }

        // The flag defaults to 0, so only a stored 1 loads the icon with GrayscaleTransformation;
        // unlike the course list there is no placeholder or cross-fade.
        if(convertView.getContext().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE).getInt("tj_start_config",0)==1){
            Glide.with(parent.getContext())
                    .load(mMenus.get(position).getUrl())
                    .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                    .into(holder.icon);
        }else {
            Glide.with(parent.getContext())
                    .load(mMenus.get(position).getUrl())
                    .into(holder.icon);

        }

        return convertView;
    }

    public int dp2px(Context context, float dpVal)
    {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.btn_menu)
        TextView btnMenu;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.icon)
        void onClick(View v) {
            // Passes on the tag set in getView, e.g. 2 for code 01; the cast expects an Integer
            // there.
            mPresenter.loadMenu((Integer)v.getTag());
        }
    }
}
