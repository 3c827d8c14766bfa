/*
 * Builds the picture views for exam detail models and opens PreviewActivity when one is tapped.
 * For a grid it splits the model's comma-separated picture URLs, starts a download for each
 * resized URL, and caches the resulting adapter by model id. A single image is loaded straight
 * from its URL. In both cases PreviewActivity receives the unresized URLs, with "shouldDown" set.
 */
package com.pelmevik.tjgb.exercise.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.HttpDownload;
import com.pelmevik.tjgb.common.ui.showphoto.GridAdapter;
import com.pelmevik.tjgb.common.ui.showphoto.ImageItem;
import com.pelmevik.tjgb.common.ui.showphoto.PreviewActivity;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.exam.bean.ExamDetailModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide singleton. It keeps the Context from the latest getInstance call; a call with
 * another Context replaces it and drops the cached adapters built with the previous one.
 */
public class ExerciseMedia {
    private static ExerciseMedia mInstance;
    private Context mContext;

    /**
     * Keyed by model id. A cached adapter is reused as is, so a later change to that model's
     * picUrl is not picked up until getInstance gets a different Context.
     */
    private HashMap<Integer, GridAdapter> mGridHashMap = new HashMap<>();

    public static ExerciseMedia getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExerciseMedia(context);
        } else if (mInstance.mContext != context) {
            mInstance.mContext = context;
            mInstance.mGridHashMap.clear();
        }
        return mInstance;
    }

    private ExerciseMedia(Context context) {
        mContext = context;
    }

    /**
     * "a.jpg,b.jpg" gives two grid items. Each item holds the URL that
     * UtilFunction.getSmallPhotoBySize(path, 300) returns for its entry. An empty picUrl still
     * gives one item, because splitting "" yields one empty string.
     */
    public GridAdapter getGridAdapter(final ExamDetailModel model, GridView photoGrid) {
        GridAdapter adapter = mGridHashMap.get(model.getId());
        if (adapter == null) {
            boolean down = false;
            List<ImageItem> mediaPathList = new ArrayList<>();
            for (String path : model.getPicUrl().split(",")) {
                mediaPathList.add(new ImageItem(UtilFunction.getSmallPhotoBySize(path,300)));
                // down is set if any image had to be downloaded, so the refresh below covers every
                // image.
                down |= (new HttpDownload(new Handler(Looper.getMainLooper()))).onlyDown(UtilFunction.getSmallPhotoBySize(path,300));
            }
            adapter = new GridAdapter(mContext, mediaPathList, R.layout.item_published_grida_big);
            mGridHashMap.put(model.getId(), adapter);
            // This cast needs the stored Context to be an Activity. Otherwise it throws
            // ClassCastException, but only when some download was reported.
            if (down) {
                adapter.updateOnUiThread((Activity) mContext);
            }
        }

        // The listener and adapter are set on every call, including cache hits, so a reused
        // GridView always points at the current model. The tapped position indexes the unresized
        // URL list.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                List<String> paths = new ArrayList<>();
                Collections.addAll(paths,model.getPicUrl().split(","));
                Intent intent = new Intent(mContext,
                        PreviewActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("paths", (ArrayList<String>) paths);
                intent.putExtra("shouldDown", true);
                mContext.startActivity(intent);
            }
        });
        photoGrid.setAdapter(adapter);
        return adapter;
    }

    /**
     * The image is loaded through HttpDownload with its flag set to false. A tap opens the preview
     * with a one-element list and no "position" extra.
     */
    public void initSinglePhoto(ImageView imageView, final String url) {
        HttpDownload httpDownload = new HttpDownload(new Handler(Looper.getMainLooper()));
        httpDownload.setImageFromUrl(imageView, url,false);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(url);
                Intent intent = new Intent(mContext,
                        PreviewActivity.class);
               intent.putStringArrayListExtra("paths", paths);
                intent.putExtra("shouldDown", true);
                mContext.startActivity(intent);
            }
        });
    }

}
