package com.elleza.wktnative.coursedownload.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.elleza.wktnative.coursedownload.bean.FileInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads course files one after another into /data/data/com.pelmevik.tjgb/course/&lt;fileName&gt;,
 * the fixed folder where the offline player reads them.
 * <ul>
 * <li>ACTION_START with extra "data" (a FileInfo) queues the file. A file whose id is already
 * queued or loading is not queued again.</li>
 * <li>ACTION_STOP stops the file being loaded and drops the queue. The part already loaded is kept
 * and the next start of that file resumes from it (HTTP Range).</li>
 * </ul>
 * While a file loads, ACTION_UPDATE is broadcast at most every 500 ms with extra "fileInfo" (its
 * length and finished bytes); when it is complete ACTION_UPDATE and then ACTION_FINISHED are
 * broadcast. The broadcasts stay inside the app. A failed file sends no ACTION_FINISHED; its
 * part stays for the next start. The service stops itself once nothing is left to load.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_UPDATE = "ACTION_UPDATE";
    public static final String ACTION_FINISHED = "ACTION_FINISHED";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_FILE_INFO = "fileInfo";
    /** The folder that holds the downloaded files, the one the offline player reads. */
    public static final String DOWNLOAD_DIR = "/data/data/com.pelmevik.tjgb/course";
    /** Suffix of a file while it is still loading. */
    private static final String PART_SUFFIX = ".tmp";

    private static final long UPDATE_INTERVAL = 500;
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Queued and running tasks, in order; touched on the main thread only. */
    private final List<DownloadTask> mTasks = new ArrayList<>();
    private int mLastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLastStartId = startId;
        if (intent != null) {
            if (ACTION_START.equals(intent.getAction())) {
                FileInfo fileInfo = (FileInfo) intent.getSerializableExtra(EXTRA_DATA);
                if (fileInfo != null && !isQueued(fileInfo.getId())) {
                    DownloadTask task = new DownloadTask(fileInfo);
                    mTasks.add(task);
                    mExecutor.execute(task);
                }
            } else if (ACTION_STOP.equals(intent.getAction())) {
                cancelAll();
            }
        }
        stopIfIdle();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        cancelAll();
        mExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * The folder the files are saved in: DOWNLOAD_DIR.
     */
    public File getDownloadDir() {
        return new File(DOWNLOAD_DIR);
    }

    private boolean isQueued(String id) {
        for (DownloadTask task : mTasks) {
            if (task.mFileInfo.getId() != null && task.mFileInfo.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void cancelAll() {
        for (DownloadTask task : mTasks) {
            task.cancel();
        }
        mTasks.clear();
    }

    private void onTaskEnded(DownloadTask task) {
        mTasks.remove(task);
        stopIfIdle();
    }

    private void stopIfIdle() {
        if (mTasks.isEmpty()) {
            stopSelf(mLastStartId);
        }
    }

    private void sendFileBroadcast(String action, FileInfo fileInfo) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_FILE_INFO, fileInfo);
        sendBroadcast(intent);
    }

    /**
     * Content-Length of the reply, or -1 when the server does not give it.
     */
    private static long contentLength(HttpURLConnection conn) {
        String value = conn.getHeaderField("Content-Length");
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private class DownloadTask implements Runnable {
        final FileInfo mFileInfo;
        private volatile boolean mCancelled = false;

        DownloadTask(FileInfo fileInfo) {
            mFileInfo = fileInfo;
        }

        void cancel() {
            mCancelled = true;
        }

        @Override
        public void run() {
            try {
                if (!mCancelled) {
                    download();
                }
            } catch (IOException e) {
                Log.e(TAG, "download failed: " + mFileInfo, e);
            } finally {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTaskEnded(DownloadTask.this);
                    }
                });
            }
        }

        private void download() throws IOException {
            if (mFileInfo.getUrl() == null || mFileInfo.getFileName() == null) {
                throw new IOException("no url or file name");
            }
            File dir = getDownloadDir();
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, mFileInfo.getFileName());
            File part = new File(dir, mFileInfo.getFileName() + PART_SUFFIX);

            HttpURLConnection conn = null;
            InputStream in = null;
            RandomAccessFile out = null;
            try {
                long start = part.exists() ? part.length() : 0;
                conn = (HttpURLConnection) new URL(mFileInfo.getUrl()).openConnection();
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                long length;
                if (code == HttpURLConnection.HTTP_PARTIAL) {
                    long rest = contentLength(conn);
                    length = rest < 0 ? -1 : start + rest;
                } else if (code == HttpURLConnection.HTTP_OK) {
                    // The whole file comes again (no Range support), so the part starts over.
                    start = 0;
                    length = contentLength(conn);
                } else {
                    throw new IOException("HTTP " + code + " for " + mFileInfo.getUrl());
                }

                out = new RandomAccessFile(part, "rw");
                out.setLength(start);
                out.seek(start);
                in = conn.getInputStream();

                long finished = start;
                mFileInfo.setLength(length > 0 ? length : 0);
                mFileInfo.setFinished(finished);
                long lastUpdate = 0;
                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (mCancelled) {
                        // Stopped: the part stays for a later resume.
                        return;
                    }
                    out.write(buffer, 0, read);
                    finished += read;
                    long now = System.currentTimeMillis();
                    // Progress is only reported when the length is known.
                    if (length > 0 && now - lastUpdate >= UPDATE_INTERVAL) {
                        mFileInfo.setFinished(finished);
                        sendFileBroadcast(ACTION_UPDATE, mFileInfo);
                        lastUpdate = now;
                    }
                }
                out.close();
                out = null;
                if (mCancelled) {
                    return;
                }
                if (length > 0 && finished < length) {
                    throw new IOException("connection closed at " + finished + " of " + length);
                }

                if (target.exists() && !target.delete()) {
                    throw new IOException("cannot replace " + target);
                }
                if (!part.renameTo(target)) {
                    throw new IOException("cannot rename " + part + " to " + target);
                }
                mFileInfo.setLength(finished);
                mFileInfo.setFinished(finished);
                sendFileBroadcast(ACTION_UPDATE, mFileInfo);
                sendFileBroadcast(ACTION_FINISHED, mFileInfo);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
