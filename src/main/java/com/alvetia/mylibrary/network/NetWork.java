/*
 * Reports whether an active connection exists, and rewrites request addresses to the server named
 * by the subsidy.server system property.
 */
package com.alvetia.mylibrary.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWork {

    /**
     * 是否有可用的网络连接
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 服务器地址设置：系统属性 subsidy.server（如 http://127.0.0.1:8089）设置时，
     * 用它替换 url 的协议、主机和端口，保留路径和参数；未设置时原样返回
     */
    public static String route(String url) {
        String server = System.getProperty("subsidy.server");
        if (server == null || "".equals(server) || url == null) {
            return url;
        }
        // Strings without a scheme separator, such as plain file paths, are returned unchanged.
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int path = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, start + 3);
            if (i >= 0 && i < path) {
                path = i;
            }
        }
        // Dropping one trailing slash keeps the kept path from starting with a double slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(path);
    }
}
