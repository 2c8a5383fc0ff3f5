/*
 * Thin subclass of loopj RequestParams so callers can use this package's type. The map constructor
 * adds each entry as a parameter.
 */
package com.alvetia.mylibrary.network.http;

import java.util.Map;

/**
 * loopj RequestParams
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    public RequestParams() {
        super();
    }

    public RequestParams(Map<String, String> source) {
        super(source);
    }
}
