/*
 * Singleton file logger: each call builds a line of time, process id, thread id, a tag and the
 * message, then queues it on a single-thread executor that writes it to a log file. The folder and
 * file name are derived from the current timestamp under a root directory that is read once from
 * CommonConfig on first use. Formatting and folder creation run on the calling thread; only the
 * file write runs in the background. Failures are caught and at most reported to logcat, never
 * thrown to the caller.
 */
package com.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.common.base.CommonConfig;
import com.common.utils.FileUtils;
import com.common.utils.TimeUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogManager {

    private final static LogManager logManager = new LogManager();
    // 日志目录
    public static volatile String logDir;
    public static int pid = android.os.Process.myPid();
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * One worker thread, so queued writes run one at a time in the order they were submitted.
     */
    private final ExecutorService singleService = Executors.newSingleThreadExecutor();

    private LogManager() {
    }

    public static LogManager getLogManager() {
        return logManager;
    }


    /**
     * Produces a line like "time-pid-threadId-tag: log"; writeLog also calls createLogDir, so the
     * call here is repeated but harmless.
     */
    public void cacheLog(String tag, String log) {
        //交给后台线程，将日志写到文件中
        try {
            createLogDir();
            Thread thread = Thread.currentThread();
            writeLog(TimeUtils.getTimeToStr() + "-" + pid + "-" + thread.getId() + "-" + tag + ": " + log);
        } catch (Exception e) {
            Log.i("LogManager", "cacheLog exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 创建日志目录
     */
    private void createLogDir() {
        // Runs only while logDir is unset; after the first call the directory is not checked or
        // recreated again.
        if (logDir == null) {
            logDir = CommonConfig.getLogDir();
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Log.i("LogMannager", "logDir:" + logDir);
        }
    }

    /**
     * count is the index of the stack frame to report. An empty tag is replaced by that frame's
     * class name. When isShowFun is true, the frame's method name is appended, giving
     * "time-pid-tid-Class-method: log". Exceptions are swallowed silently.
     */
    public void cacheLog(String tag, String log, int count, boolean isShowFun) {
        //交给后台线程，将日志写到文件中

        try {
            Thread thread = Thread.currentThread();
            StringBuilder builder = new StringBuilder();
            builder.append(TimeUtils.getTimeToStr())
                    .append("-").append(pid)
                    .append("-").append(thread.getId())
                    .append("-");
            if (TextUtils.isEmpty(tag)) {
                builder.append(getClassName(thread, count));
                if (isShowFun) {
                    builder.append("-").append(getMethodName(thread, count));
                }
            } else {
                builder.append(tag);
                if (isShowFun) {
                    builder.append("-").append(getMethodName(thread, count));
                }
            }
            builder.append(": ").append(log);
            writeLog(builder.toString());
        } catch (Exception e) {

        }
    }

    /**
     * 输出到文件
     * @param log
     */
    private void writeLog(String log) {
        try {
            createLogDir();
            // The folder name and the file name each come from a fresh timestamp, so lines are
            // grouped into folders and files by time period.
            String logFolderDir = logDir + File.separator + TimeUtils.getTimeToLogFolder(TimeUtils.getTimeStamp());
            FileUtils.createDirs(logFolderDir);
            String logName = TimeUtils.getTimeToLogName(TimeUtils.getTimeStamp())+".log";
            String logFilePath = logFolderDir + File.separator + logName;
            // The path is fixed before submitting, so a delayed task still writes to the file
            // chosen when the line was logged.
            singleService.submit(
                    () -> {
                        try {
                            FileUtils.writeFile(logFilePath, log);
                        } catch (Exception e) {
                            Log.i("LogMananger","writeException=="+e.getCause());
                        }
                    }
            );
        } catch (Exception e) {
            Log.i("LogManager", "cacheLog exception:" + e.getCause());
        }
    }

    /**
     * An out-of-range count throws inside the try, so the result is the literal text "null"
     * instead of an exception.
     */
    private String getMethodName(Thread thread, int count) {
        String methodName = "null";
        try {
            methodName = thread.getStackTrace()[count].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return methodName;
    }

    private String getClassName(Thread thread, int count) {
        String className = "null";
        try {
            // Removes a fixed package prefix to shorten the logged class name.
            className = thread.getStackTrace()[count].getClassName().replace("com.ysten.ystcloudscreen", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return className;
    }

    private int getFileLine(Thread thread, int count) {
        int fileLine = -1;
        try {
            fileLine = thread.getStackTrace()[count].getLineNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileLine;
    }

}
