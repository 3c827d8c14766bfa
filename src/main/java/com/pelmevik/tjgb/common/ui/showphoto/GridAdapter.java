/*
 * Grid adapter that shows each showphoto ImageItem in a cell and loads the bitmaps off the main
 * thread. getView reuses a ViewHolder and calls setImage, which tags the view with its position
 * and decodes through an AsyncTask. A null result shows a placeholder and raises mBitmapIsNull.
 * updateOnUiThread starts a polling thread that refreshes the grid every 2 seconds while that flag
 * is up, so missing images are decoded again. clearBitmap recycles the cached bitmaps.
 */
package com.pelmevik.tjgb.common.ui.showphoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelmevik.tjgb.R;

import java.util.List;

/**
 * 功能、目的说明:适配选择上传照片的adapter
 */
public class GridAdapter extends BaseAdapter{
    /** 上下文对象 */
    private Context mContext;
    /** 数据源 */
    private List<ImageItem> mImageItems;
    /** 图片是否为空 */
    private boolean mBitmapIsNull;
    /**布局的id*/
    private int   mLayoutId;

    public GridAdapter(Context c, List<ImageItem> imageItems){
        mContext = c;
        mImageItems = imageItems;
        mLayoutId = R.layout.item_published_grida;
    }

    /**
     * The given layout needs an ImageView with id item_grida_image, which getView looks up.
     */
    public GridAdapter(Context c, List<ImageItem> imageItems,int layoutId){
        mContext = c;
        mImageItems = imageItems;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mImageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh cell inflates its layout and looks up the image view; a recycled cell takes
        // its holder from the tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId,parent,false);
            holder.imageView = convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        setImage(holder.imageView,position);
        return convertView;
    }

    public void updateOnUiThread(final Activity activity){
        mBitmapIsNull = true;
        new Thread(){
            @Override
            public void run() {
                while (mBitmapIsNull && activity != null && !activity.isFinishing()){
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The loop ends when no activity is given or the activity is finishing.
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing the flag before the refresh lets any rebound cell whose
                                // decode still fails set it again, so polling continues until
                                // every bound item decodes.
                                mBitmapIsNull = false;
                                GridAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * Decodes off the main thread and sets the result on the view passed in at call time,
     * only while that view is still bound to the same position.
     */
    private void setImage(final ImageView imageView, final int position){
        imageView.setTag(position);
        new AsyncTask<Void,Void,Bitmap>(){
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return mImageItems.get(position).getBitmap();
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A recycled cell may now show another position; comparing the tag skips the stale
                // result, but a null still raises the flag.
                boolean current = Integer.valueOf(position).equals(imageView.getTag());
                if (bitmap != null){
                    if (current) {
                        imageView.setImageBitmap(bitmap);
                    }
                }else {
                    if (current) {
                        imageView.setImageResource(R.drawable.placeholder_image);
                    }
                    mBitmapIsNull = true;
                }
            }
        }.execute();
    }

    class ViewHolder {
        ImageView imageView;
    }

    /**
     * Recycles each cached bitmap and drops it; ImageItem.getBitmap decodes again on the next
     * bind.
     */
    public void clearBitmap(){
        for (ImageItem item:mImageItems) {
            if (item.onlyGetBitmap() != null){
                item.onlyGetBitmap().recycle();
                item.setBitmap(null);
            }
        }
    }
}
