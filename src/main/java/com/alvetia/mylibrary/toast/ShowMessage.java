/*
 * Shows a short or long toast with the given text. Each call creates a new toast and needs a
 * thread with a looper.
 */
package com.alvetia.mylibrary.toast;

import android.content.Context;
import android.widget.Toast;

public class ShowMessage {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
