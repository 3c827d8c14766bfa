/*
 * Hands the pager the ImageViews from the supplied list. It adds a view when its page is needed
 * and removes it when the page leaves, and each view object serves as its own page key.
 */
package com.pelmevik.tjgb.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows one full-page image per page, in list order (the guide screens).
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<ImageView> mViews;

    public ViewPagerAdapter(List<ImageView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is enough to match a page to its
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = mViews.get(position);
        // Center-crop scaling fills the whole page, so images with other aspect ratios leave no
        // borders.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same ImageView is added again later by instantiateItem, so it must be removed here;
        // adding a view that still has a parent throws.
        container.removeView((View) object);
    }
}
