package com.pelmevik.tjgb.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.pelmevik.tjgb.course.bean.CourseLearn;
import com.pelmevik.tjgb.course.bean.CoursePerson;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.CourseWareLearn;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

/**
 * 公共方法
 */
public class UtilFunction {

    /**
     * Folder that HttpDownload and ImageItem keep downloaded pictures in, one file per URL, named
     * after the URL's last segment.
     */
    private static final String IMAGE_CACHE_DIR = "/data/data/com.pelmevik.tjgb/cache/";

    /**
     * Pictures are decoded at most this many pixels wide and high (halving until they fit).
     */
    private static final int MAX_IMAGE_SIZE = 1000;

    /**
     * MD5 of the text as 32 lower-case hex digits; the password is sent through this (and then
     * AESUtil2) wherever it leaves the device.
     */
    public static String encryption(String plainText) {
        if (plainText == null) {
            plainText = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(plainText.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime has MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 用户名：4-20 位字母、数字或下划线，以字母开头
     */
    public static boolean isUserName(String userName) {
        return userName != null && userName.matches("^[a-zA-Z][a-zA-Z0-9_]{3,19}$");
    }

    /**
     * 密码：10-20 位，至少一个大写字母、一个小写字母和一个数字（the rule LoginFragment and
     * LoginForgetFragment check; the special character is checked by AESUtil2.hasSpecial）
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])[a-zA-Z0-9\\W_]{10,20}$");
    }

    /**
     * Text for display: null gives "", a number is written without trailing zeros (85.0 gives
     * "85", 85.50 gives "85.5"), anything else its toString().
     */
    public static String getString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            return toPlain(new BigDecimal(value.toString()));
        }
        return value.toString();
    }

    /**
     * A number rounded half-up to at most scale decimals, without trailing zeros: (33.333, 1)
     * gives "33.3", (100.0, 1) gives "100". Null gives "0".
     */
    public static String getString(Number value, int scale) {
        if (value == null) {
            return "0";
        }
        return toPlain(new BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP));
    }

    private static String toPlain(BigDecimal decimal) {
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.stripTrailingZeros().toPlainString();
    }

    /**
     * The text with the characters from start (inclusive) to end (exclusive) in the given colour,
     * e.g. ("剩余次数：3次", 5, 6, "#d43c33") colours the "3". The range is kept inside the text.
     */
    public static SpannableString getSpanColor(String text, int start, int end, String color) {
        SpannableString spannableString = new SpannableString(text == null ? "" : text);
        int length = spannableString.length();
        start = Math.max(0, Math.min(start, length));
        end = Math.max(0, Math.min(end, length));
        if (start < end) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 秒转时间：under an hour "mm:ss", otherwise "HH:mm:ss" (e.g. 75 gives "01:15", 3725 gives
     * "01:02:05").
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour == 0) {
            return unitFormat(minute) + ":" + unitFormat(second);
        }
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    }

    /**
     * 分钟转时间："HH:mm" (e.g. 75 gives "01:15").
     */
    public static String minToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        return unitFormat(time / 60) + ":" + unitFormat(time % 60);
    }

    private static String unitFormat(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Flattens a ware tree into out, in tree order: a ware with children is replaced by its
     * children (recursively), a ware without children is added itself.
     */
    public static void recWareList(List<CourseWare> wares, List<CourseWare> out) {
        if (wares == null) {
            return;
        }
        for (CourseWare ware : wares) {
            if (ware.getChildren() != null && ware.getChildren().size() > 0) {
                recWareList(ware.getChildren(), out);
            } else {
                out.add(ware);
            }
        }
    }

    /**
     * Puts the person's learning record on the wares: each ware gets the progress and duration
     * (for tests, the score) of its entry in learnWareList, and exactly one ware is selected, the
     * last one learned (learnProduct.lastWareId) or else the first.
     */
    public static void setPersonWare(List<CourseWare> wares, CoursePerson person) {
        if (wares == null || wares.size() == 0) {
            return;
        }
        Integer lastWareId = null;
        if (person != null) {
            List<CourseWareLearn> learnWares = person.getLearnWareList();
            if (learnWares != null) {
                for (CourseWare ware : wares) {
                    for (CourseWareLearn learnWare : learnWares) {
                        if (learnWare.getWareId() != null && ware.getId() != null
                                && learnWare.getWareId().intValue() == ware.getId().intValue()) {
                            ware.setProgressPercent(learnWare.getProgressPercent());
                            ware.setDuration(learnWare.getDuration());
                        }
                    }
                }
            }
            CourseLearn learnProduct = person.getLearnProduct();
            if (learnProduct != null) {
                lastWareId = learnProduct.getLastWareId();
            }
        }
        CourseWare selected = null;
        if (lastWareId != null && lastWareId != 0) {
            for (CourseWare ware : wares) {
                if (ware.getId() != null && ware.getId().intValue() == lastWareId.intValue()) {
                    selected = ware;
                    break;
                }
            }
        }
        if (selected == null) {
            selected = wares.get(0);
        }
        for (CourseWare ware : wares) {
            ware.setSelected(ware == selected);
        }
    }

    /**
     * The logged-in user's name, which local records (search history) are tagged with; "" when
     * nobody is stored.
     */
    public static String getFullUserName(Context context) {
        User user = GreenDaoHelper.getUser();
        return user.getUserName() == null ? "" : user.getUserName();
    }

    /**
     * "tjgb/&lt;versionName&gt; (Linux; Android &lt;release&gt;; &lt;model&gt;)"
     */
    public static String getUserAgent(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "tjgb/" + versionName + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * The address of a smaller copy of a picture: the size goes to the server as the query
     * parameter "size" (a server that ignores it sends the picture itself). The last URL segment
     * changes with it, so the small copy is cached apart from the full picture.
     */
    public static String getSmallPhotoBySize(String url, int size) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }

    /**
     * The local cache file of a downloaded picture URL (see HttpDownload).
     */
    public static String getPathByUrl(String url) {
        if (url == null) {
            return null;
        }
        return IMAGE_CACHE_DIR + url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Decodes a picture file, halving it until it is at most 1000 pixels wide and high; null when
     * the file is missing or not a picture.
     */
    public static Bitmap revitionImageSize(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while ((options.outWidth / sampleSize > MAX_IMAGE_SIZE) || (options.outHeight / sampleSize > MAX_IMAGE_SIZE)) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * An opaque colour with random red, green and blue.
     */
    public static int getRandomColor(Random random) {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }
}
