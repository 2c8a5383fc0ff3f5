/*
 * Shows a notice text fetched from the server inside a WebView. onCreate sets the layout and
 * title, registers the activity with the application's activity group, looks up the WebView, then
 * sends a signed request. The success callback parses the reply, shows the message as a toast on
 * code 100000, and on code 111111 renders the returned HTML content. onDestroy removes the
 * activity from the same group it joined in onCreate.
 */
package com.quasator.xuzhi;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.R;
import com.quasator.publicity.bean.check_Querylisr_bean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 须知与声明
 */
public class Xuzhi_Act extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack {

    private RequestData mRequestData = null;
    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuzhi, R.string.title_xuzhi);
        /**
         * 加入Activity 管理
         **/
        CustomApplication.getInstance().addGroupActivity(this);
        // Has to run before RequestData so that webView is already set when the success callback
        // uses it.
        setUpView();
        RequestData();//请求数据

    }

    private void RequestData() {
        if (mRequestData == null) {
            // Created lazily and reused, so repeated calls share one RequestData bound to this
            // activity as its callback.
            mRequestData = new RequestData(this);
        }
        // The map is empty, so the request carries only what UrlSignTools adds when it signs it.
        Map<String, String> map = new HashMap<>();

        try {
            RequestParams params = UrlSignTools.getSignature(map);
            String url = "http://203.0.113.10:18002/butieapp/notice/message.do";
            LogTools.e("===>check/query.do = " + params);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>check/query.do = " + e);
        }
    }

    @Override
    public void success(String json) {

        check_Querylisr_bean regionsResult = FastJsonTools.getBean(json, check_Querylisr_bean.class);
        // If parsing yields null, neither branch runs and nothing is shown.
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(this, regionsResult.getMsg());
                    break;
                case 111111:
                    //成功获取数据
                    String context = regionsResult.getContent();
                    // Only a non-empty string is rendered, so an empty content leaves the WebView
                    // blank.
                    if (!"".equals(context)) {
                        // The charset is passed inside the MIME type so that non-ASCII HTML is
                        // decoded as UTF-8.
                        webView.loadData(context, "text/html; charset=UTF-8", null);//这种写法可以正确解码
                        webView.getSettings().setJavaScriptEnabled(false);//不启用JS
                        webView.setWebChromeClient(new WebChromeClient());
                    }
                    break;
            }
        }
    }

    @Override
    protected void setUpView() {

        webView = (WebView) findViewById(R.id.WebView);
    }

    @Override
    protected void onDestroy() {
        // Activity group removal mirrors the addGroupActivity call in onCreate.
        super.onDestroy();
        /**
         * Activity 移除
         */
        CustomApplication.getInstance().remove(this);
    }
}
