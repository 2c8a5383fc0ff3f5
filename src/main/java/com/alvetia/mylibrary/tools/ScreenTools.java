/*
 * Returns the screen width or height in pixels, read from the display metrics of the context's
 * resources.
 */
package com.alvetia.mylibrary.tools;

import android.content.Context;

public class ScreenTools {

    public static int getScreenWidthPix(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPix(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
