/*
 * Shows the current volume as a short toast with an icon and a percentage. The toast and its views
 * are built on the first show call and reused afterward.
 */
package com.elleza.coursewareplayer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elleza.coursewareplayer.R;

/**
 * 音量提示框
 */
public class VolumnController {

    private Context context;
    private Toast toast;
    private ImageView mVolumeImageView;
    private TextView mTextView;

    public VolumnController(Context context) {
        this.context = context;
    }

    public void show(int volume, int x, int y) {
        if (toast == null) {
            toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.volume_view, null);
            mVolumeImageView = view.findViewById(R.id.iv_volume);
            mTextView = view.findViewById(R.id.tv_volume);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        // The value is clamped to 0–100, so 130 shows "100%" and -5 shows "0%" with the mute icon.
        if (volume < 0) volume = 0;
        else if (volume > 100) volume = 100;

        if (volume == 0) {
            mVolumeImageView.setImageResource(R.drawable.btn_mute);
        } else {
            mVolumeImageView.setImageResource(R.drawable.btn_volume);
        }
        // The x and y values are offsets from the top-centre gravity, applied again on every call
        // so each show can move the toast.
        toast.setGravity(Gravity.TOP, x, y);
        mTextView.setText(volume + "%");
        toast.show();
    }
}
