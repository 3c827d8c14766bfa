package com.pelmevik.tjgb.common.ui.selectphoto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelmevik.tjgb.R;

/**
 * Grid of the photos picked for a form (the Bimp's tempSelectBitmap) followed, while fewer than
 * maxPhoto are picked, by an "add" cell. The host's item click sends position == picked count
 * (the add cell) to the image selector and any other position to the preview (ToV4Preview).
 */
public class GridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int maxPhoto;
    private Bimp bimp;

    /**
     * Redraws on the main thread once update() has caught up with the selection.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public GridAdapter(Context context, int maxPhoto, Bimp bimp) {
        inflater = LayoutInflater.from(context);
        this.maxPhoto = maxPhoto;
        this.bimp = bimp;
    }

    /**
     * The picked photos, plus the add cell until maxPhoto are picked.
     */
    @Override
    public int getCount() {
        if (bimp.tempSelectBitmap.size() == maxPhoto) {
            return maxPhoto;
        }
        return bimp.tempSelectBitmap.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.image.setVisibility(View.VISIBLE);

        if (position == bimp.tempSelectBitmap.size()) {
            // The add cell.
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            if (position == maxPhoto) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setImageBitmap(bimp.tempSelectBitmap.get(position).getBitmap());
        }
        return convertView;
    }

    /**
     * Raises bimp.max on a worker thread until it reaches the selection size, then redraws the
     * grid on the main thread.
     */
    public void update() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (bimp.max < bimp.tempSelectBitmap.size()) {
                    bimp.max += 1;
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }
}
