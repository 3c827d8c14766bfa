/*
 * Abstract callback that receives a download's progress by URL, a failure with its error, or the
 * final success state.
 */
package com.pelmevik.tjgb.req.download;

public abstract class DownloadCallback {
    public abstract void onSuccess(DownloadStateBean stateBean);

    public abstract void onProgress(String fileUrl, long total, long progress);

    public abstract void onFailed(String fileUrl, DownloadError error);
}
