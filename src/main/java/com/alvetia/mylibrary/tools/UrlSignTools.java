/*
 * Builds signed request parameters: it copies the caller's map into a TreeMap so keys iterate in
 * sorted order, adds a timestamp, and joins every pair into one query-style string. The MD5 of
 * that string becomes the "sign" entry on the returned RequestParams.
 */
package com.alvetia.mylibrary.tools;

import com.alvetia.mylibrary.network.http.RequestParams;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名：参数加上 timestamp，再加 sign = 按参数名排序后 "k=v&k=v"（值经 UTF-8 URL 编码）的 MD5
 */
public class UrlSignTools {

    public static RequestParams getSignature(Map<String, String> map) throws IOException {
        // The TreeMap orders keys by String.compareTo, so for {b:"x y", a:"1"} the signed text is
        // "a=1&b=x+y&timestamp=T"; a null map throws here.
        TreeMap<String, String> sorted = new TreeMap<String, String>(map);
        // Seconds since the epoch, truncated by integer division; it overwrites any "timestamp"
        // the caller passed and is signed along with the rest.
        sorted.put("timestamp", "" + System.currentTimeMillis() / 1000);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Only the value is URL-encoded (a space becomes "+"); a null value is turned into the
            // text "null" by the concatenation before encoding.
            sb.append(entry.getKey()).append("=").append(URLEncoder.encode("" + entry.getValue(), "UTF-8"));
        }
        RequestParams params = new RequestParams(sorted);
        // The sign is put after the map is copied into params, so the sign itself is never part of
        // the signed text.
        params.put("sign", Tools.digest("MD5", sb.toString()));
        return params;
    }
}
