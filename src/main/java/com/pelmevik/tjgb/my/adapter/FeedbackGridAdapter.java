/*
 * Shows the images chosen for feedback in a grid, reading them from the shared Bimp selection
 * list, and offers two ways to refresh the grid from a background thread. update raises bimp.max
 * to the selection size and then posts a message to the handler, which calls notifyDataSetChanged.
 * updateOnUiThread polls every two seconds and redraws through runOnUiThread, while getView keeps
 * flagging images whose bitmap is still null.
 */
package com.pelmevik.tjgb.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.selectphoto.Bimp;
import com.pelmevik.tjgb.common.ui.selectphoto.ImageItem;

public class FeedbackGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private int maxPhoto;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the adapter. Message code 1 is the only one acted on, and it refreshes the grid.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Bimp bimp;
    private boolean shape;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public FeedbackGridAdapter(Context context, int maxPhoto, Bimp bimp){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.maxPhoto = maxPhoto;
        this.bimp = bimp;
    }

    /**
     * 重写getCount方法
     */
    @Override
    public int getCount() {
        // Both branches yield the selection size; for example, 3 of 9 gives 3 and 9 of 9 gives 9,
        // so no extra cell is added.
        int count;
        //如果当前选中的图片数量=当前图片最大数量
        if(bimp.tempSelectBitmap.size()== maxPhoto){
            count = maxPhoto;
        }else{
            //如果没有达到最大数量,则返回选中图片数量
            count = (bimp.tempSelectBitmap.size());
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView Item设置
     */
    class ViewHolder {
        public ImageView image;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


        if(position == bimp.tempSelectBitmap.size()) {
            //达到最大数量时隐藏
            if (position == maxPhoto){
                holder.image.setVisibility(View.GONE);
            }
        }else {
            //取出集合中的一条,进行赋值展示
            ImageItem item = bimp.tempSelectBitmap.get(position);
            if (item.getBitmap() != null) {
                holder.image.setImageBitmap(item.getBitmap());
            }else {
                // Marks that a bitmap was not ready, which keeps the polling loop in
                // updateOnUiThread running.
                mBitmapIsNull=true;
            }
        }

        return convertView;
    }

    public void update() {
        new Thread(new Runnable() {
            @Override
            public void run() {


                // Steps bimp.max up one at a time, so it ends equal to the selection size if it
                // started below it and stays unchanged otherwise.
                while (bimp.max<bimp.tempSelectBitmap.size()) {
                    bimp.max+=1;
                }
                Message message=new Message();
                message.what=1;
                handler.sendMessage(message);
            }
        }).start();

    }
    private boolean mBitmapIsNull;
    /**
     * Self reference for the handler and the anonymous runnables, where this would refer to the
     * inner class instead.
     */
    private FeedbackGridAdapter adapter=this;

    /**
     * Sets the flag first so the loop starts. Each pass sleeps two seconds, then queues a
     * UI-thread task that clears the flag and redraws, and getView sets the flag again if any
     * bitmap is still null. Because the flag is cleared on the UI thread, the loop test may still
     * see true and run one more pass.
     */
    public void updateOnUiThread(final Activity  activity){
        mBitmapIsNull=true;
        new Thread(){
            @Override
            public void run() {
                while (mBitmapIsNull){
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (activity==null){
                        continue;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBitmapIsNull=false;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }.start();
    }
}
