/*
 * Static helpers that turn numbers into fixed-decimal text, pick file names out of URLs, copy a
 * Bundle into a Map and tidy file paths. The String number overload parses its input and delegates
 * to the double overload, which getPercent also uses; the other helpers stand alone.
 */
package com.pelmevik.tjgb.utils;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FormatUtils {

    /**
     * 格式化数字，返回一定位数的数字
     *
     * @param data       需要格式化的数字
     * @param afterPoint 要格式化的小数点后的位数
     */
    public static String formatDoublePoint(String data, int afterPoint) {
        // A null or non-numeric input makes parseDouble throw, which is caught, so the result is
        // "0.0" whatever afterPoint is.
        try {
            return formatDoublePoint(Double.parseDouble(data), afterPoint);
        } catch (Exception e) {
        }
        return "0.0";
    }

    /**
     * 格式化数字，返回一定位数的数字
     *
     * @param data       需要格式化的数字
     * @param afterPoint 要格式化的小数点后的位数
     */
    public static String formatDoublePoint(double data, int afterPoint) {
        // The pattern has no grouping, at least one integer digit and exactly afterPoint decimals
        // padded with zeros. For example, 3 with 2 gives "3.00", 1.25 with 1 gives "1.3" under
        // HALF_UP, and a zero or negative afterPoint rounds to a whole number. DecimalFormat uses
        // the default locale's symbols.
        StringBuilder formatStr = new StringBuilder();
        formatStr.append("###0");
        if (afterPoint > 0) {
            formatStr.append(".");
            for (int j = 0; j < afterPoint; j++) {
                formatStr.append("0");
            }
        }
        DecimalFormat mDecimalFormat = new DecimalFormat(formatStr.toString());
        mDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return mDecimalFormat.format(data);
    }

    /**
     * 计算百分比
     *
     * @param total   总量
     * @param current 当前量
     */
    public static String getPercent(long total, long current) {
        String rate = "0";
        // A zero total returns "0" with no decimals; otherwise 1 of 3 gives 33.333..., formatted
        // as "33.3".
        if (total != 0) {
            double _rate = current * 100.0 / total;
            rate = FormatUtils.formatDoublePoint(_rate, 1);
        }
        return rate;
    }

    /**
     * 从下载连接中解析出文件名称
     */
    public static String getFileNameByUrl(String url) {
        if (url == null) {
            return url;
        }
        try {
            // With no slash, lastIndexOf gives -1 and the whole string comes back. A query stays
            // attached, so "a/b.pdf?x=1" gives "b.pdf?x=1", and a trailing slash gives an empty
            // string.
            return url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 从带参数的URL中解析出文件名称<br></br> 考虑参数中是否携带有 "/" 符号的情况
     */
    public static String getFileNameByUrlWithNoParams(String url) {
        try {
            Uri uri = Uri.parse(url);
            List<String> pathSegment = uri.getPathSegments(); // 这个url中的path，已精确至文件名
            if (pathSegment != null && pathSegment.size() > 0) {
                return pathSegment.get(pathSegment.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Bundle转Map
     */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        if (bundle == null)
            return null;
        Map<String, Object> map = new HashMap<String, Object>();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            // Entries go into a HashMap, so the bundle's key order is not kept; a null bundle
            // gives null, not an empty map.
            map.put(key, bundle.get(key));
        }
        return map;
    }

    /**
     * 去掉文件路径后面的斜杠
     */
    public static String getPathWithNoLastSeparator(String path) {
        if (path == null)
            return null;
        if (path.endsWith(File.separator)) {
            // Only one trailing separator is dropped, so "a//" becomes "a/" and "/" becomes an
            // empty string.
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /**
     * 获取同一路径下的文件或文件夹的全部路径
     *
     * @param dir     路径
     * @param subPath 文件或文件夹名称
     */
    public static String getFullFilePath(String dir, String subPath) {
        // getAbsolutePath resolves a relative result against the process working directory.
        File f = new File(dir, subPath);
        return f.getAbsolutePath();
    }

}
