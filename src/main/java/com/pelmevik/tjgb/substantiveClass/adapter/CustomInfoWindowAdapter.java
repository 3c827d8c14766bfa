/*
 * Gives AMap a custom info window for a marker. getInfoWindow inflates map_info_window, puts the
 * marker's title and snippet into its two text views, and makes a tap on the retract area close
 * that marker's window. getInfoContents returns null, so only the full window from getInfoWindow
 * is used.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.pelmevik.tjgb.R;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context mContext;

    public CustomInfoWindowAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(final Marker marker) {

        View infoWindow = LayoutInflater.from(mContext).inflate(
                R.layout.map_info_window, null);


        TextView tvAddress = infoWindow.findViewById(R.id.tv_map_info_address);
        TextView tvNotice = infoWindow.findViewById(R.id.tv_map_info_notice);

        tvAddress.setText(marker.getTitle());
        tvNotice.setText(marker.getSnippet());

        RelativeLayout rlRetract = infoWindow.findViewById(R.id.rl_map_info_retract);
        // The listener keeps the marker passed to this call, so each window closes only the marker
        // it was built for.
        rlRetract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.hideInfoWindow();
            }
        });

        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
