/*
 * A WebView for layout inflation that enables JavaScript when it is built, which the injected
 * image-tap script needs.
 */
package com.quasator.zixun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 资讯详情的WebView：打开JS（音频播放器、图片点击）
 */
public class WebViewMod extends WebView {

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
