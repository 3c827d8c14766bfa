/*
 * Outcome of one download: a success flag plus either the final state bean, or an error together
 * with the URL it concerns. Which of these is filled depends on the constructor used.
 */
package com.pelmevik.tjgb.req.download;

public class DownloadResult {
    private boolean isSuccess;
    private DownloadStateBean stateBean;
    private DownloadError error;
    private String url;

    /**
     * Failure-style constructor. It wraps the type in a DownloadError with no message, so getMsg
     * later falls back to the type's name, and the state bean stays null.
     */
    public DownloadResult(boolean isSuccess,String url, DownloadErrorType error) {
        this.isSuccess = isSuccess;
        this.url=url;
        this.error = DownloadError.createInstance(error);

    }

    public DownloadResult(boolean isSuccess,String url, DownloadErrorType error,String errorMsg) {
        this.isSuccess = isSuccess;
        this.url=url;
        this.error = DownloadError.createInstance(error,errorMsg);

    }
    /**
     * Success-style constructor. The url and error stay null, so callers must check isSuccess
     * before reading getError or getUrl.
     */
    public DownloadResult(boolean isSuccess, DownloadStateBean stateBean) {
        this.isSuccess = isSuccess;
        this.stateBean = stateBean;

    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public DownloadStateBean getStateBean() {
        return stateBean;
    }

    public void setStateBean(DownloadStateBean stateBean) {
        this.stateBean = stateBean;
    }

    public DownloadError getError() {
        return error;
    }

    public void setError(DownloadError error) {
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
