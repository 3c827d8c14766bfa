package com.pelmevik.tjgb.req.download;

/**
 * What FileDownloadHandler.download should fetch: the URL, and optionally the file name and folder
 * to save it as (derived from the URL and the app's cache when empty), the expected MD5, whether
 * to check the free storage first, and how many attempts to make in all (0 or 1: a single one).
 */
public class DownloadParams {
    private String url;
    private String md5;
    private String fileName;
    private String cachePath;
    private int retryCount;
    private boolean checkStorage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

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

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isCheckStorage() {
        return checkStorage;
    }

    public void setCheckStorage(boolean checkStorage) {
        this.checkStorage = checkStorage;
    }
}
