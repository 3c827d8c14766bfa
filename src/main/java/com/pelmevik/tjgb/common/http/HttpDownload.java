/*
 * Fetches one image per instance on its own thread. An entry method looks for a cached file named
 * after the URL's last segment and shows it if present; otherwise it sets fields and calls
 * start(). run() then downloads with GET, decodes the bitmap, caches it in BitmapLruCache and on
 * disk, and posts the view update to the handler. A static list, locked on itself, merges
 * simultaneous requests for one URL so only the first downloads and every waiting ImageView gets
 * the bitmap. Being a Thread, an instance can be started only once.
 */
package com.pelmevik.tjgb.common.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.pelmevik.tjgb.common.ui.CustomProgressDialog;
import com.pelmevik.tjgb.common.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class HttpDownload extends Thread {

    /**
     * mType defaults to 0, so onlyDown, which never sets it, still reaches onPhotoCompleted and
     * saves the file.
     */
    private static final int TYPE_SET_IMG = 0;
    private String urlStr;
    private View view;
    private int mType;
    /**
     * Set when syncMethod catches a list error; the posted update then sets only this instance's
     * view.
     */
    private boolean hasException = false;
    private Handler mResponseHandler;
    private CustomProgressDialog dialog;
    /**
     * ARGB_8888 when true, else RGB_565; only the three-argument setImageFromUrl sets it.
     */
    private boolean highQuality;

    /**
     * One entry per URL being downloaded for a view; setImage removes it on success and onError on
     * failure, always under a lock on this list.
     */
    private static List<DownLoadItem> sDownLoadItems = new ArrayList<>();

    private static class DownLoadItem {
        String photo;
        List<ImageView> imageViews = new ArrayList<ImageView>();
    }

    public HttpDownload(Handler responseHandler) {
        mResponseHandler = responseHandler;
    }

    @Override
    public void run() {

        // false means another thread is already downloading this URL and has taken over this view,
        // so this thread ends without network work.
        if (!syncMethod(urlStr, null, true))
            return;

        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            System.out.println("--------------------------下载:" + urlStr);

            conn = (HttpURLConnection) url.openConnection();
            conn.setAllowUserInteraction(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");

            int code = conn.getResponseCode();
            // Any code other than 200 goes to onError, which drops the pending entry so a later
            // request retries.
            if (code == 200) {
                try (InputStream is = conn.getInputStream()) {
                    if (mType == TYPE_SET_IMG) {
                        onPhotoCompleted(is);
                    }
                }
            } else {
                onError();
            }

        } catch (IOException e) {
            e.printStackTrace();
            onError();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 是否下载
     *
     * @param urlStr urlStr
     * @return 是否
     */
    private boolean isShouldDownload(String urlStr) {

        // onlyDown requests have no view, so they never join or create an entry; two of them for
        // one URL both download.
        if (view == null) {
            return true;
        }

        // Example: A registers a/b.png with view1; B then appends view2 and returns false; A's
        // result later sets both views.
        for (DownLoadItem item : sDownLoadItems) {
            if (item.photo.equals(urlStr)) {
                item.imageViews.add((ImageView) view);
                return false;
            }
        }

        DownLoadItem item = new DownLoadItem();
        item.photo = urlStr;
        item.imageViews.add((ImageView) view);
        sDownLoadItems.add(item);

        return true;
    }

    /**
     * 替换
     *
     * @param path   path
     * @param bitmap bitmap
     */
    private void setImage(String path, Bitmap bitmap) {

        for (DownLoadItem item : sDownLoadItems) {
            if (item.photo.equals(path)) {
                for (ImageView imageView : item.imageViews) {
                    imageView.setImageBitmap(bitmap);
                }

                // Breaking right after removal keeps the for-each iterator from advancing over the
                // modified list.
                sDownLoadItems.remove(item);
                break;
            }
        }

    }

    /**
     * @param view                 view
     * @param path                 path
     * @param highQualityThreshold 是否使用高质量解码
     */
    public void setImageFromUrl(final ImageView view, String path, boolean highQualityThreshold) {
        // a/p1.jpg and b/p1.jpg share one cache file; an existing file is shown without starting
        // the thread.
        String fileRealName = getNameFromUrl(path);
        String pathN = "/data/data/com.pelmevik.tjgb/cache/" + fileRealName;

        if (FileUtil.isFileExist(pathN)) {
            setImgFromSd(view, pathN);
        } else {
            mType = TYPE_SET_IMG;
            urlStr = path;
            this.view = view;
            this.highQuality = highQualityThreshold;
            start();
        }
    }

    /**
     * 只下载不显示
     */
    public boolean onlyDown(String path) {
        // Returns whether the file is still missing right after start(): normally true when a
        // download began, false when the file was already cached.
        String fileRealName = getNameFromUrl(path);
        String pathN = "/data/data/com.pelmevik.tjgb/cache/" + fileRealName;

        if (!FileUtil.isFileExist(pathN)) {
            urlStr = path;
            // A null view skips registration and the view update, so the image is only cached.
            view = null;
            start();
        }
        return !FileUtil.isFileExist(pathN);
    }


    /**
     * Shows a progress dialog until onPhotoCompleted or onError dismisses it; highQuality is left
     * unchanged.
     */
    public void setImageFromUrl(final ImageView view, String path, Context ctx) {
        String fileRealName = getNameFromUrl(path);
        String pathN = "/data/data/com.pelmevik.tjgb/cache/" + fileRealName;

        if (FileUtil.isFileExist(pathN)) {
            setImgFromSd(view, pathN);
        } else {
            mType = TYPE_SET_IMG;
            urlStr = path;
            this.view = view;

            dialog = CustomProgressDialog.createDialog(ctx);
            dialog.setMessage("正在加载图片...");
            dialog.show();

            start();
        }
    }

    /**
     * Runs on the download thread; the file is written after the view update is posted.
     */
    private void onPhotoCompleted(InputStream is) {
        if (dialog != null) {
            dialog.dismiss();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel without alpha and ARGB_8888 takes 4, so a 1000x1000
        // image needs about 2 MB versus 4 MB.
        options.inPreferredConfig = highQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        try {
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            String fileName = getNameFromUrl(urlStr);
            BitmapLruCache.getInstance().addBitmapToMemoryCache(fileName, bitmap);

            if (view != null) {
                mResponseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 同步队列出过异常时直接设置当前视图
                        if (hasException) {
                            ((ImageView) view).setImageBitmap(bitmap);
                        } else {
                            // Sets every view registered for urlStr and removes the entry, inside
                            // the list lock.
                            syncMethod(urlStr, bitmap, false);
                        }
                    }
                });
            }
            FileUtil.saveFile("/data/data/com.pelmevik.tjgb/cache/", bitmap, getNameFromUrl(urlStr));
        } catch (OutOfMemoryError | NullPointerException e) {
            BitmapLruCache.getInstance().clearCache();
            e.printStackTrace();
        }
    }

    /**
     * If a view was registered, the URL's entry is removed; waiting views keep their old image.
     */
    private void onError() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view != null) {
            synchronized (sDownLoadItems) {
                for (DownLoadItem item : sDownLoadItems) {
                    if (item.photo.equals(urlStr)) {
                        sDownLoadItems.remove(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the text after the last '/'; without a slash it returns the whole string, and a
     * query stays attached: x/y.png?v=2 gives y.png?v=2.
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1, url.length());
    }

    /**
     * @param view     view
     * @param filePath 路径
     */
    private void setImgFromSd(final ImageView view, final String filePath) {
        // Runs on the handler's thread; a missing or recycled memory-cache bitmap is decoded again
        // from the file and cached.
        mResponseHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapLruCache.getInstance().getBitmapFromMemCache(getNameFromUrl(filePath));
                    if (bitmap == null || bitmap.isRecycled()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = highQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeFile(filePath, options);
                        BitmapLruCache.getInstance().addBitmapToMemoryCache(getNameFromUrl(filePath), bitmap);
                    }
                    view.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    BitmapLruCache.getInstance().clearCache();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 同步锁
     *
     * @param urlStr         urlStr
     * @param bitmap         bitmap
     * @param beforeDownload 是否下载之前
     * @return 是否
     */
    private boolean syncMethod(String urlStr, Bitmap bitmap, Boolean beforeDownload) {
        // Serialises the registration from run() with the update on the handler thread, since both
        // touch the same static list.
        synchronized (sDownLoadItems) {
            try {
                if (beforeDownload) {
                    return isShouldDownload(urlStr);
                } else {
                    setImage(urlStr, bitmap);
                    return true;
                }
            } catch (ConcurrentModificationException | ArrayIndexOutOfBoundsException e) { // 可能是遍历的时候修改了集合
                e.printStackTrace();
                hasException = true;
            }
        }
        return true;

    }
}
