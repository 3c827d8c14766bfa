package com.pelmevik.tjgb.req.download;

/**
 * State of a downloaded file: where it is saved (cachePath/fileName), the size the server
 * announced, the bytes written and whether they match.
 */
public class DownloadStateBean {
    public String fileName;
    public String cachePath;
    public long fileTotalSize;
    public long progress;
    public boolean isCompleted;

    private String url;
    private int retryCount;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * cachePath + "/" + fileName, the file saveToDisk writes.
     */
    public String getFullPath() {
        return cachePath + "/" + fileName;
    }
}
