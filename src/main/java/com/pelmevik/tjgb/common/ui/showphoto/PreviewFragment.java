/*
 * Full-screen swipeable viewer for a list of image paths sent in the hosting activity's intent.
 * onCreateView reads the paths, the start index and the download flag. initPager then builds one
 * PhotoView per path, and each one closes the activity with a scale animation when tapped. The
 * adapter fills a page's view when the page is instantiated and recycles its bitmap when the page
 * is destroyed, so a page that scrolls back in is decoded again.
 */
package com.pelmevik.tjgb.common.ui.showphoto;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.HttpDownload;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.zfdang.multiple_images_selector.imagezoom.PhotoView;
import com.zfdang.multiple_images_selector.imagezoom.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class PreviewFragment extends Fragment{
    /** PhotoView几个静态Key键值 */
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_DOWN = "shouldDown";
    /** 图片路径列表 */
    private List<String> mPaths;
    /** 数据源 */
    private List<PhotoView> mViews;
    private ViewPager mViewPager;
    /** 当前位置 */
    private int mPosition;
    /** 是否需要从网络下载图片 */
    private boolean mShouldDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.plugin_photo_onlyshow,container,false);
        mViewPager = v.findViewById(R.id.plugin_show_pager);
        mPaths = getActivity().getIntent().getStringArrayListExtra(EXTRA_PATHS);
        mPosition = getActivity().getIntent().getIntExtra(EXTRA_POSITION,0);
        mShouldDown = getActivity().getIntent().getBooleanExtra(EXTRA_DOWN,false);
        initPager();
        return v;
    }

    private void initPager() {
        mViews = new ArrayList<>();
        /** 封装内容进PhotoView */
        for (int i = 0; i < mPaths.size(); i++) {
            PhotoView photoView = new PhotoView(getActivity());
            photoView.setBackgroundColor(0xff000000);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.activity_scale_in,R.anim.activity_scale_out);
                }
            });
            mViews.add(photoView);
        }
        // The adapter is attached before the current item is set so the pager can open on the
        // requested index.
        mViewPager.setAdapter(new MyAdapter());
        mViewPager.setCurrentItem(mPosition);
    }

    /** 图片预览的适配器 */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            // With download on, the page first shows what decodes from the local file for the URL
            // getSmallPhotoBySize returns at size 300. It then asks HttpDownload to set the full
            // URL's image on the same view, posting through a main-looper handler.
            if (mShouldDown){
                String url = UtilFunction.getSmallPhotoBySize(mPaths.get(position),300);
                mViews.get(position).setImageBitmap(UtilFunction.revitionImageSize(UtilFunction.getPathByUrl(url)));
                HttpDownload download = new HttpDownload(new Handler(Looper.getMainLooper()));
                download.setImageFromUrl(mViews.get(position),mPaths.get(position),getActivity());
            }else {
                // Otherwise the path is taken as a local file and decoded directly.
                mViews.get(position).setImageBitmap(UtilFunction.revitionImageSize(mPaths.get(position)));
            }
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
            // The bitmap is recycled once the page leaves the pager; instantiateItem decodes a new
            // one if the page comes back.
            BitmapDrawable drawable = (BitmapDrawable) mViews.get(position).getDrawable();
            if (drawable != null && drawable.getBitmap() != null){
                drawable.getBitmap().recycle();
            }
        }
    }
}
