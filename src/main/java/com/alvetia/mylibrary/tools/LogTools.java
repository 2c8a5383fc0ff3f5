/*
 * Logs error-level messages under one fixed tag. Prefixing an empty string turns a null message
 * into the text null instead of passing null to Log.
 */
package com.alvetia.mylibrary.tools;

import android.util.Log;

public class LogTools {

    private static final String TAG = "subsidy";

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
