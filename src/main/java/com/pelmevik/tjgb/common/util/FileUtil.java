/*
 * Static helpers for the app: strings in one private preferences file, directory and file
 * creation, copying streams and bitmaps into files, building player URLs for course content, and
 * turning content URIs into file paths. putStr2Sp, getStrFromSp and cleanSp all open the same
 * "com.pelmevik.tjgb" preferences file, so the keys written through putStr2Sp are the ones cleanSp
 * later keeps or erases. The two file writers first call createFile and then build the target path
 * by plain string concatenation, so directory arguments must end with a separator. I/O and
 * reflection failures are printed rather than thrown.
 */
package com.pelmevik.tjgb.common.util;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;
import com.blankj.utilcode.util.UriUtils;

import com.vector.update_app.utils.AppUpdateUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

public class FileUtil {

    /**
     * A null context makes this a no-op. apply() updates the in-memory map at once and writes to
     * disk in the background, so a read right after this call already sees the value.
     */
    static public void putStr2Sp(Context context, String key, String content) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
            sp.edit().putString(key, content).apply();
        }
    }

    /**
     * Returns "" both for a missing key and for a null context, so callers cannot tell an unset
     * key from a stored empty string.
     */
    static public String getStrFromSp(Context context, String key) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
            return sp.getString(key, "");
        }

        return "";
    }

    /**
     * A path only counts as present when it exists and has a non-zero length. Otherwise mkdirs is
     * called and its result is returned, which is false when nothing new was created.
     */
    public static boolean createFile(String director) {
        boolean isExist = isFileExist(director);
        if (isExist) {
            return true;
        } else {
            File file = new File(director);
            return file.mkdirs();
        }
    }

    public static boolean isFileExist(String director) {
        File file = new File(director);
        return file.exists() && file.length() > 0;
    }

    /**
     * The input stream is read to its end but never closed here, so the caller keeps ownership of
     * it. The returned File is non-null whenever createFile did not throw, even if opening or
     * writing the output then failed, so a non-null result does not prove the copy finished.
     */
    public static File writeToSDCardFromInput(String directory, String fileName, InputStream input) {
        OutputStream output = null;
        File file = null;

        try {
            createFile(directory);

            // No separator is inserted: "/sdcard/doc/" + "a.pdf" gives "/sdcard/doc/a.pdf", but
            // "/sdcard/doc" + "a.pdf" gives "/sdcard/doca.pdf".
            file = new File(directory + fileName);
            output = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 only at end of stream. Each pass writes just the length bytes
            // actually read, so a short final read such as 300 of 1024 bytes does not write stale
            // buffer bytes.
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }

            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to directory + fileName, with the same separator
     * rule as writeToSDCardFromInput. bm must be non-null. try-with-resources closes the stream on
     * both success and failure.
     */
    public static void saveFile(String directory, Bitmap bm, String fileName) {
        createFile(directory);
        File file = new File(directory + fileName);

        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 清空当前用户数据时使用（保留用户名、密码、登录学校信息及引导、推送、系统消息设置）
    public static void cleanSp(Context context) {
        // Every value that survives the clear must be read before clear() runs, or it would be
        // lost.
        SharedPreferences sp = context.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);

        String username = sp.getString("login_key_username", "");
        String password = sp.getString("login_key_password", "");
        String school = sp.getString("login_key_school", "");
        String schoolStr = sp.getString("login_key_school_str", "");
        boolean guide = sp.getBoolean("common_key_guide", false);
        // The defaults decide what gets written back when a key was never set: guide is restored
        // as false, and the three message and push flags as true.
        boolean systemMessage = sp.getBoolean("personal_system_message", true);
        boolean isNoise = sp.getBoolean("push_noise", true);
        boolean isVibrator = sp.getBoolean("push_vibration", true);

        // The clear and the restore use two separate editors, and their apply() calls take effect
        // in this order, so the restored keys are not wiped by the clear.
        sp.edit().clear().apply();
        sp.edit().putString("login_key_username", username)
                .putString("login_key_password", password)
                .putString("login_key_school", school)
                .putString("login_key_school_str", schoolStr)
                .putBoolean("common_key_guide", guide)
                .putBoolean("push_vibration", isVibrator)
                .putBoolean("push_noise", isNoise)
                .putBoolean("personal_system_message", systemMessage)
                .apply();
    }

    /**
     * Takes everything after the last '/'. For "a/b/c.mp4" that is "c.mp4". With no '/',
     * lastIndexOf gives -1 and the whole string comes back. A trailing '/' gives "".
     */
    public static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1, url.length());
    }

    /**
     * cid and itemid both come from id, each with "tjgb" in front. For id 12, userId 7 and file
     * "x/y", the fragment ends "#cid=tjgb12&uid=7&orgid=tjgb&itemid=tjgb12&url=[x/y]".
     * String.valueOf on a null Integer or Long yields "null". filePlayUrl is inserted without
     * encoding.
     */
    public static String getScormFilePlayUrl(Context context, String filePlayUrl, Long userId, Integer id) {
        // The installed version code goes into the query part of the URL, ahead of the '#', while
        // the content parameters sit in the fragment.
        int clientVersion = AppUpdateUtils.getVersionCode(context);
        String cid = String.valueOf(id);
        String uid = String.valueOf(userId);

        String itemId = String.valueOf(id);
        String playUrl = "[" + filePlayUrl + "]";

        filePlayUrl = "&url=" + playUrl;
        return ServerSetting.url("https://video.tjgbpx.gov.cn:8889/static/scormRTE/scormplayer.htm?version=" + clientVersion + "#cid=tjgb" + cid + "&uid=" + uid + "&orgid=tjgb&itemid=tjgb" + itemId + filePlayUrl);
    }

    public static String getH5FilePlayUrl(Long userId, Integer wareId, Integer canDrag, int spclassId, int eClassId) {
        // Only the base address goes through ServerSetting.url. The parameters are appended
        // afterwards, and because the base ends in '?', the first one needs no '&'.
        String url = ServerSetting.url("https://www.tjgbpx.gov.cn/client/common/playH5.html?");
        // t is the current time in milliseconds, so two calls made at different moments never
        // produce the same URL.
        long time = new Date().getTime();
        url += "t=" + time;
        url += "&userId=" + userId;
        url += "&wareId=" + wareId;
        url += "&canDrag=" + canDrag;
        url += "&spClassId=" + spclassId;
        url += "&eclassId=" + eClassId;
        return url;
    }

    /**
     * Differs from getScormFilePlayUrl in two ways: cid and itemid carry no "tjgb" prefix, and
     * itemid comes from Sid rather than id. For id 12 and Sid 3 the result is "cid=12" and
     * "itemid=3".
     */
    public static String getScormFilePlayUrl2(Context context, String filePlayUrl, Long userId, Integer id, Integer Sid) {
        int clientVersion = AppUpdateUtils.getVersionCode(context);
        String cid = String.valueOf(id);
        String uid = String.valueOf(userId);
        String itemId = String.valueOf(Sid);

        String playUrl = "[" + filePlayUrl + "]";

        filePlayUrl = "&url=" + playUrl;
        return ServerSetting.url("https://video.tjgbpx.gov.cn:8889/static/scormRTE/scormplayer.htm?version=" + clientVersion + "#cid=" + cid + "&uid=" + uid + "&orgid=tjgb&itemid=" + itemId + filePlayUrl);
    }

    /**
     * Maps a FileProvider content URI back to a file path; other URIs go through UriUtils. Returns
     * null when neither resolves.
     */
    public static String getFPUriToPath(Context c, Uri uri) {
        try {
            // Searches every installed package's providers for the one whose authority matches the
            // URI.
            List<PackageInfo> packs = c.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packs != null) {
                String fileProviderClassName = FileProvider.class.getName();
                for (PackageInfo pack : packs) {
                    ProviderInfo[] providers = pack.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            // A null authority throws here. The outer catch then sends the URI to
                            // the UriUtils fallback.
                            if (uri.getAuthority().equals(provider.authority)) {
                                if (provider.name.equalsIgnoreCase(fileProviderClassName)) {
                                    try {
                                        Class<FileProvider> fileProviderClass = FileProvider.class;
                                        // getPathStrategy and PathStrategy.getFileForUri are not
                                        // public, so they are reached by reflection and made
                                        // accessible. Any reflective failure is printed and
                                        // control falls through to UriUtils.
                                        @SuppressLint("DiscouragedPrivateApi") Method getPathStrategy = fileProviderClass.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                        getPathStrategy.setAccessible(true);
                                        Object pathStrategy = getPathStrategy.invoke(null, c, uri.getAuthority());
                                        if (pathStrategy != null) {
                                            String PathStrategyStringClass = FileProvider.class.getName() + "$PathStrategy";
                                            Class<?> PathStrategy = Class.forName(PathStrategyStringClass);
                                            Method getFileForUri = PathStrategy.getDeclaredMethod("getFileForUri", Uri.class);
                                            getFileForUri.setAccessible(true);
                                            Object fileForUri = getFileForUri.invoke(pathStrategy, uri);
                                            if (fileForUri instanceof File) {
                                                return ((File) fileForUri).getAbsolutePath();
                                            }
                                        }
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Ends the scan of this package's providers after the first
                                // authority match, whether or not that provider is a FileProvider.
                                // Other packages are still scanned.
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other Uri (a plain file, another provider's content) resolves through utilcode.
        File file = UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }
}
