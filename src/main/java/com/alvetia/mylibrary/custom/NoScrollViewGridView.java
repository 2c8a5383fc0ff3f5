/*
 * GridView that measures tall enough to show all of its rows, for use inside another scrolling
 * container.
 */
package com.alvetia.mylibrary.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套使用时显示全部条目的GridView
 */
public class NoScrollViewGridView extends GridView {

    public NoScrollViewGridView(Context context) {
        super(context);
    }

    public NoScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the largest usable size is MAX_VALUE
        // shifted right by two. AT_MOST with that size lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
