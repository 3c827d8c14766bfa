/*
 * Singleton that builds and caches one photo GridAdapter per question id for the current context,
 * and wires image views to a full-screen preview. getInstance must be called with the hosting
 * activity before the other methods, because that context builds adapters, refreshes them on the
 * UI thread and starts PreviewActivity. Grid cells show 300-size thumbnail URLs, while the preview
 * receives the unscaled URLs from picUrl in the same order.
 */
package com.pelmevik.tjgb.exam.base;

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

public class ExamMedia {
    private static ExamMedia mInstance;
    private Context mContext;
    /**
     * Adapters keyed by question id; emptied whenever getInstance sees a different context.
     */
    private HashMap<Integer, GridAdapter> mGridHashMap = new HashMap<>();

    private ExamMedia(Context context) {
        mContext = context;
    }

    /**
     * The latest caller's context is kept for later calls, and adapters built for an earlier context
     * are dropped; it is cast to Activity and used to start PreviewActivity.
     */
    public static ExamMedia getInstance(Context context) {
        if (mInstance == null)
            mInstance = new ExamMedia(context);
        else if (mInstance.mContext != context) {
            mInstance.mContext = context;
            mInstance.mGridHashMap.clear();
        }
        return mInstance;
    }

    public GridAdapter getGridAdapter(final ExamDetailModel model, GridView photoGrid) {
        // A cached adapter is reused, so each question's images are fetched at most once per
        // context.
        GridAdapter gridAdapter = mGridHashMap.get(model.getId());
        if (gridAdapter == null) {
            List<ImageItem> items = new ArrayList<>();
            // picUrl is a comma-separated list, and the order of its parts fixes the grid order
            // that the click handler relies on.
            String[] paths = model.getPicUrl().split(",");
            boolean down = false;
            for (String src : paths) {
                items.add(new ImageItem(UtilFunction.getSmallPhotoBySize(src, 300)));
                // Each image gets its own HttpDownload bound to the main looper.
                HttpDownload download = new HttpDownload(new Handler(Looper.getMainLooper()));
                // down is set if any image had to be downloaded, so the refresh below covers every
                // image.
                down |= download.onlyDown(UtilFunction.getSmallPhotoBySize(src, 300));
            }
            gridAdapter = new GridAdapter(mContext, items, R.layout.item_published_grida_big);
            // Cached whether or not anything was downloaded, so later calls for this id skip the
            // download loop.
            mGridHashMap.put(model.getId(), gridAdapter);
            if (down)
                gridAdapter.updateOnUiThread((Activity) mContext);
        }

        // 给GridView控件注册按钮点击事件，预览图片
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> paths = new ArrayList<>();
                // Re-splitting picUrl gives full paths whose index matches the clicked cell; for
                // example, the third cell opens the preview at position 2 of this list.
                Collections.addAll(paths, model.getPicUrl().split(","));
                Intent intent1 = new Intent(mContext, PreviewActivity.class);
                intent1.putExtra("position", position);// 点击第几张图片
                intent1.putStringArrayListExtra("paths", paths); //所有图片路径的集合
                intent1.putExtra("shouldDown", true);
                mContext.startActivity(intent1);
            }
        });

        photoGrid.setAdapter(gridAdapter);
        return gridAdapter;
    }

    public void initSinglePhoto(ImageView photoView, final String url) {
        // Loads the given url as is, without the 300 thumbnail size used by the grid.
        HttpDownload download = new HttpDownload(new Handler(Looper.getMainLooper()));
        download.setImageFromUrl(photoView, url, false);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(url);
                // Only one path is passed and no position extra, unlike the grid click.
                Intent intent1 = new Intent(mContext, PreviewActivity.class);
                intent1.putStringArrayListExtra("paths", paths); //所有图片路径的集合
                intent1.putExtra("shouldDown", true);
                mContext.startActivity(intent1);
            }
        });
    }
}
