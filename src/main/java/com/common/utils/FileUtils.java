/*
 * Static file helpers over java.io.File: classifying names by extension, summing sizes
 * recursively, formatting byte counts, and creating, appending to, checking and deleting files and
 * directories. Most methods catch exceptions and print or log them instead of throwing. On
 * failure, callers get a default value or the call has no effect.
 */
package com.common.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.common.log.YLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    private static final String TAG = "FileUtils";

    private static final String[] IMG_END_NAEM = new String[]{"jpg", "png", "gif", "jpeg", "bmp"};
    private static final String[] VIDEO_END_NAEM = new String[]{"ts", "mp4", "avi", "rmvb", "flv", "mpg"};

    public static boolean checkIsMediaFile(String file) {
        // The extension is everything after the last dot, lowercased, so "clip.MP4" gives "mp4". A
        // name with no dot is compared whole, because lastIndexOf returns -1.
        String end =
                file.substring(file.lastIndexOf(".") + 1, file.length()).toLowerCase();
        return Arrays.asList(IMG_END_NAEM).contains(end) || Arrays.asList(VIDEO_END_NAEM).contains(end);
    }

    public static boolean checkIsVideoFile(String file) {
        String end =
                file.substring(file.lastIndexOf(".") + 1, file.length()).toLowerCase();
        return Arrays.asList(VIDEO_END_NAEM).contains(end);
    }

    public static boolean checkIsImgFile(String file) {
        String end =
                file.substring(file.lastIndexOf(".") + 1, file.length()).toLowerCase();
        return Arrays.asList(IMG_END_NAEM).contains(end);
    }

    public static long getFolderSize(java.io.File file) {
        long size = 0;
        try {
            size = getFolderBytes(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer division to megabytes truncates, so 3,000,000 bytes gives 2. A failure leaves 0.
        return size / 1024 / 1024;
    }

    /**
     * The length of a file, or the lengths of every file below a directory, in bytes.
     */
    public static long getFolderBytes(java.io.File file) {
        // A plain file returns its length directly. A path that does not exist is not a directory,
        // so it lands here too and File.length gives 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        java.io.File[] fileList = file.listFiles();
        // listFiles returns null for a directory it cannot read, which then counts as 0 bytes.
        if (fileList != null) {
            for (java.io.File f : fileList) {
                size = size + getFolderBytes(f);
            }
        }
        return size;
    }

    public static long getFileSize(String file) {
        try {
            java.io.File f = new File(file);
            return f.length();
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setFileAccess(File file) {
        Log.i(TAG, "setFileAccess: " + file.getAbsolutePath());
        if (!file.exists()) {
            Log.i(TAG, "file NOT existed: " + file.getAbsolutePath());
            return;
        }
        try {
            // Runs the external chmod command with mode 777 on the path and blocks until it exits.
            String[] command = {"chmod", "777", file.getAbsolutePath()};
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec(command);
            int result = proc.waitFor();
            Log.i(TAG, "setFileAccess result :" + result);//0 means OK for chmod.
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static String getFileName(String filepath) {
        java.io.File f = new java.io.File(filepath);
        return f.getName();
    }

    public static void writeFile(String fileName, String log) {
        File file = new File(fileName);

        try {
            // The parent directory must already exist, or createNewFile throws and the error is
            // only printed.
            if (!file.exists()) {
                file.createNewFile();

            }
            try (FileWriter fileWriter = new FileWriter(file, true);
                 BufferedWriter bw = new BufferedWriter(fileWriter)) {
                // Appends, because FileWriter is opened with true, and ends each entry with a
                // CRLF.
                bw.write(log + "\r\n");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过文件路径判断文件是否存在
     */
    public static boolean isExistFile(String path) {
        java.io.File file = new java.io.File(path);
        return file.exists();
    }

    public static void deleteFolder(String path) {
        try {
            java.io.File folder = new java.io.File(path);
            // A single file is deleted directly. For a directory, regular files at every depth are
            // deleted, but the directories themselves are not removed here.
            if (folder.isFile()) {
                folder.delete();
            } else {
                java.io.File files[] = folder.listFiles();
                if (files == null) {
                    return;
                }

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        files[i].delete();
                    } else {
                        deleteFolder(files[i].getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            YLogger.i("FileUtils", "deleteFolder, path:%s, exception:%s", path, e.getCause());
            e.printStackTrace();
        }
    }

    public static boolean isExistFolder(String folderPath, boolean isCreated) {
        if (isCreated) {
            // With isCreated set, the result is true whatever createDirs returns.
            createDirs(folderPath);
            return true;
        } else {
            java.io.File dir = new java.io.File(folderPath);
            return dir.exists();
        }
    }

    /**
     * 如果文件件不存在创建一个
     * 通过文件路径判断文件是否存在
     */
    public static boolean isExistFile(String path, boolean isCreated) {
        if (isCreated) {
            // Creates an empty file when none exists and returns true after the attempt.
            if (!isExistFile(path)) {
                java.io.File file = new java.io.File(path);
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else {
            return isExistFile(path);
        }
    }

    public static void deleteFile(String path) {
        try {
            java.io.File file = new java.io.File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            YLogger.i("FileUtils", "deleteFile:%s failed , exception:%s", path, e.getMessage());
            e.printStackTrace();
        }
    }

    public static String formatFileSize(long num) {
        StringBuffer strFileSize = new StringBuffer();
        DecimalFormat df = new DecimalFormat("###.00");
        // Uses the largest unit the value reaches, in 1024 steps with two decimals. For example,
        // 1536 gives "1.50KB", 1048576 gives "1.00MB", 500 gives "500B", and zero or negative
        // gives "0B".
        if (num >= 1073741824L) {
            strFileSize.append(df.format(num / (1024.0 * 1024.0 * 1024.0)));
            strFileSize.append("GB");
        } else if (num >= 1048576L) {
            strFileSize.append(df.format(num / (1024.0 * 1024.0)));
            strFileSize.append("MB");
        } else if (num >= 1024L) {
            strFileSize.append(df.format(num / (1024.0)));
            strFileSize.append("KB");
        } else if (num < 1024) {
            if (num <= 0L) {
                strFileSize.append("0B");
            } else {
                strFileSize.append((int) num);
                strFileSize.append("B");
            }
        }
        return strFileSize.toString();
    }

    /******************************************************************************
     * mkDir
     *******************************************************************************/
    public static boolean createDirs(String mBaseDir) {
        File dirPath = new File(mBaseDir);
        // A regular file at the target path is deleted first so that mkdirs can create a directory
        // in its place.
        if (dirPath.exists() && dirPath.isFile()) {
            dirPath.delete();
        }
        // mkdirs also creates missing parents. An existing directory returns true unchanged.
        if (!dirPath.exists()) {
            return dirPath.mkdirs();
        }
        return true;
    }

    public static boolean isDirectoryValid(String dir) {
        boolean valid = false;
        // Null or empty input is false. So are paths that are missing or are not directories.
        if (TextUtils.isEmpty(dir)) {
            return valid;
        }
        File dirName = new File(dir);
        if (dirName.exists() && dirName.isDirectory()) {
            valid = true;
        }
        return valid;
    }

    public static String getNameFromUrl(String url) {
        // The last path segment of the parsed URL, without the query: a path of /a/b.apk gives
        // "b.apk". A URL with no path gives an empty string.
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            return pathSegments.get(pathSegments.size() - 1);
        }
        return "";
    }

    /**
     * Keeps the last cnt slash-separated segments without the leading slash. For "/a/b/c" with cnt
     * 2, it builds "/c", then "/b/c", and returns "b/c". cnt must be at least 1, and the path
     * needs at least cnt slashes, or substring throws.
     */
    private static String getSubStr(String logPath, int cnt) {
        int pos;
        String subPath = "";
        for (int i = 0; i < cnt; i++) {
            pos = logPath.lastIndexOf('/');
            subPath = logPath.substring(pos) + subPath;
            logPath = logPath.substring(0, pos);
        }
        return subPath.substring(1);
    }

    /**
     * 文件夹路径和文件路径带名称 重新组合返回正常带/的文件路径
     */
    public static String getFullFilePath(String path, String ORGfile) {
        String file = ORGfile;
        // Strips one leading separator from the file part and one trailing separator from the
        // directory part, so exactly one joins them. For example, "/sd/logs/" and "/a.txt" give
        // "/sd/logs/a.txt".
        if (file != null && file.length() > 0 && file.startsWith(File.separator)) {
            file = file.substring(1);
        }
        if (path != null && path.length() > 0 && path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        return path + File.separator + file;
    }


}
