/*
 * Funnels loopj JSON failure callbacks into one overridable method, onFailure(int, Header[],
 * JSONObject, Throwable), which by default only logs the status and error.
 */
package com.alvetia.mylibrary.network.http;

import com.alvetia.mylibrary.tools.LogTools;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * loopj JsonHttpResponseHandler。失败回调有两种参数顺序，两种都会被调用：
 * (int, Header[], Throwable, JSONObject) 调用 (int, Header[], JSONObject, Throwable)；
 * 返回内容不是JSON时也走这两个回调
 */
public class JsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Reorders the arguments so subclasses need to override only the JSONObject-first variant.
        onFailure(statusCode, headers, errorResponse, throwable);
    }

    /**
     * This variant is not a library override. Subclasses put their failure handling here, and
     * calling super keeps the log line.
     */
    public void onFailure(int statusCode, Header[] headers, JSONObject errorResponse, Throwable throwable) {
        LogTools.e("请求失败 statusCode = " + statusCode + " " + throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A body that is not JSON is dropped and the JSON argument is null. The cast selects the
        // Throwable-then-JSONObject overload.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
