/*
 * Wraps text in a Spannable without adding any image spans, so emoticon codes show as plain text.
 */
package com.alvetia.mylibrary.custom;

import android.content.Context;
import android.text.Spannable;

/**
 * 表情文字转换：把 [名称] 形式的表情换成图片（本库未带表情图，文字原样显示）
 */
public class SmileUtils {

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Returns a new Spannable holding the same characters and no added spans.
        return spannableFactory.newSpannable(text);
    }
}
