package com.pelmevik.tjgb.req.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One download in progress: its parameters, the attempts made so far, the stop flag the write
 * loop checks, the times of the last progress callback and progress log line, and the callbacks
 * to tell. The worker thread and the caller's thread both use it.
 */
public class DownloadRequest {
    private String url;
    private String md5;
    private String fileName;
    private String cachePath;
    private boolean checkStorage;

    private int maxRetryCount;
    private int currentRetryCount;

    private volatile boolean interrupt;
    private long lastUpdateTime;
    private long logUpdateTime;

    private final List<DownloadCallback> callbackList = new CopyOnWriteArrayList<>();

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

    public boolean isCheckStorage() {
        return checkStorage;
    }

    public void setCheckStorage(boolean checkStorage) {
        this.checkStorage = checkStorage;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    public void setCurrentRetryCount(int currentRetryCount) {
        this.currentRetryCount = currentRetryCount;
    }

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLogUpdateTime() {
        return logUpdateTime;
    }

    public void setLogUpdateTime(long logUpdateTime) {
        this.logUpdateTime = logUpdateTime;
    }

    /**
     * A null callback (a retry passes none) is not added.
     */
    public void addCallback(DownloadCallback callback) {
        if (callback != null && !callbackList.contains(callback)) {
            callbackList.add(callback);
        }
    }

    public List<DownloadCallback> getCallbackList() {
        return callbackList;
    }
}
