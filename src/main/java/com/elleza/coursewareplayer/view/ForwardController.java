/*
 * Shows a short toast with a seek-direction icon and current and end time labels. The toast and
 * its views are inflated on the first call to show and reused afterwards, so repeated seeks update
 * one toast instead of building a new one each time.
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

public class ForwardController {
    private Toast t;
    private Context context;
    private ImageView mForwardImageView;
    private TextView mCurTime;
    private TextView mEndTime;
    /**
     * Compared with the last argument of show; any value other than FORWARD_BACK selects the
     * fast-forward icon.
     */
    public final int FORWARD_FAST = 1;
    public final int FORWARD_BACK = 0;

    public ForwardController(Context context) {
        this.context = context;
    }

    public void show(String curTime, String endTime, int xGrivaty, int yGrivaty, int forwardype) {
        if (t == null) {
            t = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.forward_view, null);
            mForwardImageView = layout.findViewById(R.id.iv_forward);
            mCurTime = layout.findViewById(R.id.tv_forward_curtime);
            mEndTime = layout.findViewById(R.id.tv_forward_endtime);
            t.setView(layout);
            t.setDuration(Toast.LENGTH_SHORT);
        }
        // Gravity and offsets are set on every call, so each show can place the toast at a new
        // position measured from the top.
        t.setGravity(Gravity.TOP, xGrivaty, yGrivaty);
        mForwardImageView.setImageResource(forwardype == FORWARD_BACK ? R.drawable.btn_backforward : R.drawable.btn_fastforward);
        mCurTime.setText(curTime);
        mEndTime.setText(endTime);
        t.show();

    }


}
