/*
 * Reports the soft keyboard showing and hiding by watching the height of the window's visible
 * frame on every global layout. The first layout records a baseline. After that, a drop of more
 * than 200 pixels counts as the keyboard opening, and a rise of more than 200 pixels counts as it
 * closing. The baseline moves to the new height each time an event fires.
 */
package com.alvetia.mylibrary.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：根据可见区域高度变化判断
 */
public class SoftKeyBoardListener {

    private View rootView;
    /**
     * Zero means no layout has been seen yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 pixels or less are ignored and do not move the baseline.
                if (rootViewVisibleHeight == visibleHeight || listener == null) {
                    return;
                }
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // Example: with baseline 1800 and visible height 1000, keyBoardShow(800) is
                    // called. When the frame grows back to 1800, keyBoardHide(800) is called.
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The new instance is kept alive only by the layout listener it registers, and nothing
        // removes that listener. Each call adds another one.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
