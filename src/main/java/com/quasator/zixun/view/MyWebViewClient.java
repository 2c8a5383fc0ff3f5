/*
 * After each page load, injects a script that routes image taps to Java.
 */
package com.quasator.zixun.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完后给每张图片加点击事件，回调 window.imagelistener.openImage(src)
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only images present when loading finishes get the handler, and taps do nothing unless an
        // object is registered as imagelistener.
        view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.imagelistener.openImage(this.src);}}})()");
    }
}
