/*
 * Helpers for request signing, hex digests, formatting second-based timestamps, and a network
 * check that delegates to NetWork.
 */
package com.alvetia.mylibrary.tools;

import android.content.Context;

import com.alvetia.mylibrary.network.NetWork;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Tools {

    /**
     * 生成请求用的时间戳和token（key 与时间戳拼接后的 SHA-1）
     */
    public static Map<String, Object> getToken(String key) {
        // Measured in seconds, not milliseconds, and kept as a string so the text that is signed
        // is exactly the text that is sent.
        String timestamp = "" + System.currentTimeMillis() / 1000;
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("timestamp", timestamp);
        // The token is the lowercase hex SHA-1 of the key followed by the timestamp. The server
        // must rebuild it from the same key and the same timestamp.
        result.put("token", digest("SHA-1", key + timestamp));
        return result;
    }

    /**
     * 十六进制摘要
     */
    public static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives 0-255 and %02x pads to two digits: byte -1 becomes ff, and byte 10
                // becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown algorithm name surfaces as an unchecked exception instead of a null
            // result.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 秒级时间戳转为指定格式的时间
     */
    public static String getStrTime(String time, String format) {
        // Uses the default locale and time zone. A non-numeric time throws NumberFormatException.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(time) * 1000L));
    }

    /**
     * 秒级时间戳转为“N天前”等形式
     */
    public static String getStandardDate(String time) {
        // Uses integer division: 119 seconds ago is 1 minute, and 7200 seconds is 120 minutes,
        // shown as 2小时前. A time in the future gives a negative count and shows 刚刚.
        long minutes = (System.currentTimeMillis() / 1000 - Long.parseLong(time)) / 60;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / (60 * 24) + "天前";
        }
        // From 30 days (43200 minutes) on, the date is shown instead of a relative time.
        return getStrTime(time, "yyyy-MM-dd");
    }

    public static boolean isConnected(Context context) {
        return NetWork.checkNetwork(context);
    }
}
