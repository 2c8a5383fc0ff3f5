/*
 * Subclasses the loopj client so that get and post calls taking a Context send their url through
 * NetWork.route first.
 */
package com.alvetia.mylibrary.network.http;

import android.content.Context;

import com.alvetia.mylibrary.network.NetWork;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * loopj AsyncHttpClient，get/post 的地址都经过 NetWork.route
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

    @Override
    public RequestHandle get(Context context, String url, com.loopj.android.http.RequestParams params,
                             ResponseHandlerInterface responseHandler) {
        // Routing happens at call time, so a change to the system property applies to the next
        // request without recreating the client.
        return super.get(context, NetWork.route(url), params, responseHandler);
    }

    @Override
    public RequestHandle post(Context context, String url, com.loopj.android.http.RequestParams params,
                              ResponseHandlerInterface responseHandler) {
        return super.post(context, NetWork.route(url), params, responseHandler);
    }
}
