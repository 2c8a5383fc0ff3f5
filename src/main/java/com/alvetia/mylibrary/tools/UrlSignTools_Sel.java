/*
 * Forwards unchanged to UrlSignTools.getSignature, so both classes give the same parameters,
 * timestamp and sign.
 */
package com.alvetia.mylibrary.tools;

import com.alvetia.mylibrary.network.http.RequestParams;

import java.io.IOException;
import java.util.Map;

/**
 * 与 UrlSignTools 相同的签名
 */
public class UrlSignTools_Sel {

    public static RequestParams getSignature(Map<String, String> map) throws IOException {
        return UrlSignTools.getSignature(map);
    }
}
