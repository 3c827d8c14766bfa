/*
 * Downloads one URL to a file on a pool thread and reports progress, success or failure to the
 * callbacks registered on a DownloadRequest. download() builds the request from DownloadParams and
 * submits a task that fetches the body through ApiService. saveToDisk() then streams it in through
 * appendWriteFile() and judges the written length against the reported size. Failures go to
 * onError(), which either schedules a new download() with the remaining retry budget or notifies
 * the callbacks. stop() sets flags that the worker threads read.
 */
package com.pelmevik.tjgb.req;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.common.log.YLogger;
import com.common.utils.FileUtils;
import com.common.utils.TimeUtils;
import com.pelmevik.tjgb.config.AppConfig;
import com.pelmevik.tjgb.req.download.DownloadCallback;
import com.pelmevik.tjgb.req.download.DownloadError;
import com.pelmevik.tjgb.req.download.DownloadErrorType;
import com.pelmevik.tjgb.req.download.DownloadParams;
import com.pelmevik.tjgb.req.download.DownloadRequest;
import com.pelmevik.tjgb.req.download.DownloadResult;
import com.pelmevik.tjgb.req.download.DownloadStateBean;
import com.pelmevik.tjgb.utils.CustomThreads;
import com.pelmevik.tjgb.utils.FormatUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

import okhttp3.ResponseBody;

public class FileDownloadHandler {
    private static final String tag = "FileDownloadHandler";
    /**
     * Latest request built by download(). The worker task, onError(), onSuccess() and stop() read
     * this field rather than a captured copy, so another download() call on the same handler
     * changes which request they act on.
     */
    private volatile DownloadRequest mRequestInfo;

    /**
     * Set by stop() and never cleared in this class, so after a stop each later attempt on this
     * handler ends with DOWNOAD_CANCELED before any request is sent.
     */
    private boolean mIsCanceled;

    private ApiService mApiService;


    private DownloadRequest createRequest(DownloadParams params) {
        DownloadRequest requestInfo = new DownloadRequest();
        requestInfo.setUrl(params.getUrl());
        requestInfo.setMd5(params.getMd5());
        requestInfo.setCheckStorage(params.isCheckStorage());
        requestInfo.setFileName(params.getFileName());
        requestInfo.setCachePath(params.getCachePath());

        requestInfo.setMaxRetryCount(params.getRetryCount());
        requestInfo.setCurrentRetryCount(0);

        if ( TextUtils.isEmpty(requestInfo.getFileName())) {
            requestInfo.setFileName(generateFileNameByUrl(requestInfo.getUrl()));
        }
        if (TextUtils.isEmpty(requestInfo.getCachePath())) {
            String baseDir = AppConfig.getApp().getExternalCacheDir() + "/download";
            requestInfo.setCachePath(baseDir);
        }

        return requestInfo;
    }


    /**
     * 下载文件的接口
     */
    public void download(DownloadParams params, final DownloadCallback callback) {
        // Same as the three-argument form with isRetry false; isRetry only changes the log line.
        download(params, callback, false);
    }

    public void download(DownloadParams params,
                         final DownloadCallback callback, boolean isRetry) {

        // A null params object returns without any callback. Only a null URL is reported as
        // URL_EMPTY; an empty string goes on to the request.
        if (params == null) {
            return;
        }
        YLogger.w(tag, "request==params:" + FileUtils.getNameFromUrl(params.getUrl()) + " , isRetry:" + isRetry);

        if (params.getUrl() == null) {
            if (callback != null) {
                callback.onFailed(params.getUrl(), DownloadError
                        .createInstance(DownloadErrorType.URL_EMPTY));
            }
            return;
        }
        mRequestInfo = createRequest(params);

        mRequestInfo.setMaxRetryCount(Math.max(params.getRetryCount(), mRequestInfo.getMaxRetryCount()));

        mRequestInfo.addCallback(callback);

        // createRequest() starts the counter at 0, so it is 1 here on every call, retries
        // included; onError() compares it with the max retry count.
        mRequestInfo.setCurrentRetryCount(mRequestInfo.getCurrentRetryCount() + 1);

        //进行下载任务,
        CustomThreads.submit(() -> {
            ResponseBody body = null;
            try {
                // Checked once before the request is sent; a stop() during the transfer is caught
                // by the interrupt check inside appendWriteFile() instead.
                if (isCancelled()) {
                    onError(mRequestInfo.getUrl(), DownloadErrorType.DOWNOAD_CANCELED, "");
                    return;
                }
                String url = mRequestInfo.getUrl();
                YLogger.i(tag, "startDownload file:" + mRequestInfo.getFileName());
                // Runs the Retrofit call synchronously on this pool thread. For a non-2xx response
                // body() is null, so saveToDisk() throws on contentLength() and the catch below
                // reports DOWNOAD_ERROR, which may lead to a retry.
                body = ApiRetrofit.getMyApiService().downloadSync(url).execute().body();
                DownloadStateBean fileBean = new DownloadStateBean();
                fileBean.setFileName(mRequestInfo.getFileName());
                fileBean.setCachePath(mRequestInfo.getCachePath());
                fileBean.setUrl(mRequestInfo.getUrl());
                fileBean.setRetryCount(mRequestInfo.getMaxRetryCount());
                DownloadResult result = saveToDisk(mRequestInfo, fileBean, body);
                if (result.isSuccess()) {
                    onSuccess(result.getStateBean());
                } else {
                    String errorInfo = "error";
                    if (result.getError() != null) {
                        errorInfo = result.getError().getMsg();
                    }
                    onError(result.getUrl(), result.getError().getType(), errorInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                YLogger.e(tag, "download exception ==="
                        + e.getMessage());
                onError(mRequestInfo.getUrl(), DownloadErrorType.DOWNOAD_ERROR, e.getMessage() + "");
            } finally {
                // 关闭失败时不再打印关闭日志
                try {
                    // The body is closed whether the transfer succeeded, failed or was cancelled.
                    if (body != null) {
                        body.byteStream().close();
                        body.close();
                    }
                    YLogger.debug(tag, "download closeStream ==="
                            + mRequestInfo.getFileName());
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * 判断是否停止
     */
    private boolean isCancelled() {
        return mIsCanceled;
    }

    /**
     * 根据url 生成文件名字
     */
    public static String generateFileNameByUrl(String url) {
        // Returns "" for a null or empty URL; otherwise returns the text after the last '/',
        // prefixed with '_'.
        String fileName = "";
        try {
            if (TextUtils.isEmpty(url)) {
                return fileName;
            }

            StringBuilder fullFileName = new StringBuilder();
            String maybeFileName="";
            try {
                int maxLength = 150;

                maybeFileName = url.substring(url.lastIndexOf("/") + 1);

                // Only a segment longer than 150 characters is trimmed: first at its first '?',
                // unless that is the first character, then to its last 150 characters if it is
                // still too long. A URL ending in '/' yields just "_".
                if (maybeFileName.length() > maxLength) {
                    int startIndex = maybeFileName.indexOf("?");
                    if (startIndex > 0) {
                        maybeFileName = maybeFileName.substring(0, startIndex);
                    }
                }

                if (maybeFileName.length() > maxLength) {
                    maybeFileName = maybeFileName.substring(maybeFileName.length() - maxLength);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (maybeFileName != null) {
                fullFileName.append("_");
                fullFileName.append(maybeFileName);
            }

            fileName = fullFileName.toString();
        } catch (Exception e) {
            YLogger.i(tag, "getFileName exception:" + e.getMessage());
            fileName = url.replace(File.separator, "");
        }
        return fileName;
    }

    /**
     * Returns the last hiercalNum path segments joined by '/'. For "a/b/c" and 2 it collects "/c",
     * then "/b/c", and drops the leading slash to give "b/c". The URL needs at least hiercalNum
     * slashes, or substring(-1) throws.
     */
    private static String getSubStr(String url, int hiercalNum) {
        String subUrl = "";
        for (int i = 0; i < hiercalNum; i++) {
            int fromIndex = url.lastIndexOf('/');
            subUrl = url.substring(fromIndex) + subUrl;
            url = url.substring(0, fromIndex);
        }
        subUrl = subUrl.substring(1);
        return subUrl;
    }

    // 回调错误信息
    private void onError(String url, DownloadErrorType type, String msg) {
        YLogger.i(tag, "onError ==== " + FileUtils.getNameFromUrl(url) + ", error:" + type);
        // Reads the field once, so the checks and the retry below use the same request even if
        // download() replaces it meanwhile.
        DownloadRequest requestInfo = mRequestInfo;
        if (requestInfo == null) {
            YLogger.e(tag, "warning ====requestInfo==null");
            return;
        }

        // Retries while the request is not interrupted and 1 is below its budget. A budget of 3
        // gives attempts with budgets 3, 2 and 1; the third fails the 1 < 1 test and notifies the
        // callbacks, so there are three attempts in all. A budget of 0 gives a single attempt.
        if (!requestInfo.isInterrupt() && requestInfo.getCurrentRetryCount() < requestInfo.getMaxRetryCount()) {
            YLogger.i(tag, "retryDownload currentTimes:%d , maxTimes: %d  , url: %s ", requestInfo.getCurrentRetryCount(),
                    requestInfo.getMaxRetryCount(), requestInfo.getFileName());
            DownloadParams params = new DownloadParams();
            params.setCachePath(requestInfo.getCachePath());
            params.setFileName(requestInfo.getFileName());
            params.setUrl(requestInfo.getUrl());
            params.setMd5(requestInfo.getMd5());
            params.setRetryCount(requestInfo.getMaxRetryCount() - requestInfo.getCurrentRetryCount());

            // The retry is a new pool task that waits 20 seconds, unless it runs on the main
            // thread, and then calls download() with no callback.
            CustomThreads.submit(() -> {
                if (!ThreadUtils.isMainThread()) {
                    try {
                        Thread.sleep(20000);//延迟
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                download(params, null, true);
            });

        } else {
            // With no retry left, or after an interrupt, every callback on this request gets
            // onFailed with the type and message.
            List<DownloadCallback> callbackList = requestInfo.getCallbackList();
            for (DownloadCallback callback : callbackList) {
                callback.onFailed(url, DownloadError.createInstance(type, msg));
            }
        }
    }

    /**
     * Throttles updates per request: callbacks fire at most once per 1000 ms, and the progress log
     * at most every 10 s. For 512 of 2048 bytes the percent is 25.0 before formatting, and a total
     * of 0 logs "0". Callbacks receive the cache directory, not the file path.
     */
    private void onProgress(DownloadRequest requestInfo, long totalSize, long currentSize) {
        //判断是否过于频繁
        long currentTime = TimeUtils.currentTime();
        long lastUpdateTime = requestInfo.getLastUpdateTime();
        if ((currentTime - lastUpdateTime) < 1000) {
            return;
        }
        if ((currentTime - requestInfo.getLogUpdateTime()) >= 10 * 1000) {
            String percent = "0";
            if (totalSize != 0) {
                double percentDouble = currentSize * 100.0 / totalSize;
                percent = FormatUtils.formatDoublePoint(percentDouble, 2);
            }
            String totalStr = "" + totalSize;
            String currentStr = "" + currentSize;
            YLogger.i(tag, String.format("onProgress ====fileName: %s , totalSize: %s , currentSize: %s , percent: %s",
                    requestInfo.getFileName(), totalStr, currentStr, percent));
            requestInfo.setLogUpdateTime(currentTime);
        }
        List<DownloadCallback> callbackList = requestInfo.getCallbackList();
        for (DownloadCallback callback : callbackList) {
            callback.onProgress(requestInfo.getCachePath(), totalSize, currentSize);
        }

        requestInfo.setLastUpdateTime(currentTime);
    }

    /**
     * 下载成功
     */
    private void onSuccess(DownloadStateBean stateBean) {
        if (mRequestInfo == null) {
            return;
        }
        List<DownloadCallback> callbackList = mRequestInfo.getCallbackList();
        for (DownloadCallback callback : callbackList) {
            callback.onSuccess(stateBean);
        }
    }


    /**
     * 下载成功之后将内容保存到本地文件
     *
     * @return 下载结果, 文件大小与总大小一致时为成功
     */
    private DownloadResult saveToDisk(DownloadRequest requestInfo, DownloadStateBean stateBean, ResponseBody body) {
        DownloadResult httpResultState;
        // contentLength() is -1 when the server sends no length; the written size is then taken
        // as the total once the stream was read to its end.
        long needFileSize = stateBean.fileTotalSize = body.contentLength();

        YLogger.i(tag, "saveToDisk start===file: " + stateBean.getFullPath() + " totalSize: " + stateBean.fileTotalSize +
                ", currentSize:" + stateBean.progress + " , needSize:" + needFileSize);

        // The old file is deleted first, so when the delete succeeds appendWriteFile() writes from
        // offset 0 despite its seek.
        File savePath = new File(stateBean.cachePath + "/" + stateBean.fileName);
        if (savePath.exists()) {
            savePath.delete();
        }

        // A failed directory creation is only logged. The file open in appendWriteFile() then
        // throws, which is caught there, and the written length stays 0.
        if (!FileUtils.createDirs(stateBean.cachePath)) {
            YLogger.e(tag, "createDirs:%s failed===", stateBean.cachePath);
        }

        //写入本地文件
        boolean readToEnd = appendWriteFile(requestInfo, body, savePath);

        long fileLength = savePath.length();
        stateBean.progress = savePath.length();
        // Unknown length with a complete read: 800 bytes written sets the total to 800, so the
        // comparison below succeeds.
        if (stateBean.fileTotalSize < 0 && readToEnd) {
            stateBean.fileTotalSize = fileLength;
        }
        YLogger.i(tag, "saveToDisk finish ===fileSize: " + stateBean.progress + ", totalSize:" +
                stateBean.fileTotalSize + " , file:" + savePath.getAbsolutePath());

        // Equal lengths mean success, e.g. 1000 of 1000. Fewer bytes, such as 600 of 1000 after
        // stop(), give NOT_COMPLETE and keep the file. More bytes give DOWNOAD_ERROR and delete
        // the file; an unknown length (-1) cut short at 300 bytes lands there too.
        if (stateBean.fileTotalSize == fileLength) {
            stateBean.isCompleted = true;
            httpResultState = new DownloadResult(true, stateBean);
        } else if (stateBean.fileTotalSize > fileLength) {
            stateBean.isCompleted = false;
            httpResultState = new DownloadResult(false, requestInfo.getUrl(), DownloadErrorType.NOT_COMPLETE);
        } else if (stateBean.fileTotalSize < fileLength) {
            YLogger.e(tag, "fileLength is not right, needFileSize:%d , fileLength:%d", stateBean.fileTotalSize, fileLength);
            if (savePath.exists()) {
                savePath.delete();
            }
            httpResultState = new DownloadResult(false, requestInfo.getUrl(), DownloadErrorType.DOWNOAD_ERROR);
        } else {
            httpResultState = new DownloadResult(false, requestInfo.getUrl(), DownloadErrorType.DOWNOAD_ERROR);
        }
        return httpResultState;
    }


    /**
     * 回写文件
     *
     * @return true when the stream was read to its end, not cut short by stop() or an exception
     */
    public boolean appendWriteFile(DownloadRequest requestInfo, ResponseBody body, File savePath) {
        boolean readToEnd = false;
        long needFileSize = body.contentLength();
        // Expected total for progress is the existing length plus contentLength(). After
        // saveToDisk()'s delete this is just contentLength(), and -1 when the length is unknown.
        needFileSize = savePath.length() + needFileSize;

        //解析写入
        InputStream is = null;
        RandomAccessFile fileOutputStream = null;
        try {
            fileOutputStream = new RandomAccessFile(savePath.getAbsolutePath(), "rw");
            is = body.byteStream();
            byte[] buff = new byte[1024 * 4];
            int len ;
            fileOutputStream.seek(savePath.length());//从上次结束的地方；
            // The interrupt flag is checked before each 4 KiB read, so stop() takes effect after
            // at most one more chunk and leaves readToEnd false.
            while (!requestInfo.isInterrupt()) {
                if ((len = is.read(buff)) == -1) {
                    readToEnd = true;
                    break;
                } else {
                    fileOutputStream.write(buff, 0, len);

                    long currentSize = fileOutputStream.length();
                    onProgress(requestInfo, needFileSize, currentSize);
                }
            }
        } catch (Exception e) {
            // A read or write error ends the loop with readToEnd false; saveToDisk() then judges
            // the result from the file length alone.
            e.printStackTrace();
            YLogger.i(tag, "writeToFile exception : " + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    YLogger.i(tag, "stream close exception : " + e.getMessage());
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    YLogger.i(tag, "raf close exception : " + e.getMessage());
                }
            }
        }
        return readToEnd;
    }


    /**
     * 下载停止接口
     */
    public void stop(String url) {
        // A null URL is ignored. Any other value stops the tracked request whatever its URL, since
        // the argument is not compared.
        if (url == null) {
            return;
        }

        if (mRequestInfo!=null) {
            // Ends the write loop of a running transfer; onError() checks isInterrupt() before it
            // retries.
            mRequestInfo.setInterrupt(true);
        }

        mIsCanceled = true;
    }


}
