/*
 * Shows a loan or insurance web page, chosen by the intent's flag extra. onCreate picks the base
 * URL and title and starts location. setUpView configures the WebView, reads user_key from the
 * login_message preferences and collects the device id and version code. The page loads only when
 * location() fires: it appends query parameters, including the coordinates, and loads the routed
 * URL. The back key and the navigation button go back in WebView history before finishing, and
 * tel: links open the dialer.
 */
package com.alvetia.subsidy.html;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import baidulibrary.Location;

import com.baidu.location.BDLocation;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.network.NetWork;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.tools.AppTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;

import video.nongji.com.commonlibrary.R;

/***
 * 贷款、保险的view
 */
public class HtmlAct extends BaseActivity implements Location.LocationCallBack {
	private WebView mWebView = null;
	private String mImie = "";
	private String user_key = "";
	private PreferenceService mPreference = null;
	private String url = "";
	private int mVerson = 0;
	private Intent mIntent = null;
	private int flag = 0;
	private String lat = "";
	private String lng = "";
	private Location locations = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// With no extras bundle a NullPointerException is caught here, leaving flag at 0 and
			// url empty.
			flag = getIntent().getExtras().getInt("flag", 0);
			// Flag 0 selects the loan page and 1 the insurance page; any other value leaves url
			// empty.
			switch (flag) {
			case 0:
				url = "http://m.farmportal.example/loan";
				break;

			case 1:
				url = "http://m.farmportal.example/insurance";
				break;
			default:
				break;
			}
		} catch (NullPointerException exception) {
		}
		// i stays 0 for any flag other than 0 or 1, and that 0 is then passed to setContentView as
		// the title resource.
		int i = 0;
		if (flag == 0) {
			i = R.string.title_daikuan;
		}
		if (1 == flag) {
			i = R.string.title_baoxian;
		}

		setContentView(R.layout.activity_html, i);

		locations = new Location(this);
		locations.startLocation();

		setUpView();
	}

	@Override
	protected void setUpView() {
		mPreference = new PreferenceService(this);
		mPreference.open("login_message");

		// 动态添加定位权限
		PermissionAddTools.addPositionPer(this);

		// Falls back to an empty user_key when no login value is stored.
		user_key = mPreference.getString("user_key", "");

		mWebView = (WebView) findViewById(R.id.webView);

		initwebView(mWebView);

		mImie = AppTools.getImie(this);
		mVerson = AppTools.getVersion(this).versionCode;

		// Every URL is loaded inside this WebView and true is always returned, except that a URL
		// containing tel: anywhere goes to the dialer through a reused intent; exceptions are
		// printed and swallowed.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					if (url.indexOf("tel:") < 0) {
						view.loadUrl(url);
					} else {
						if (mIntent == null) {
							mIntent = new Intent();
						}
						mIntent.setAction("android.intent.action.DIAL");
						mIntent.setData(Uri.parse(url));
						startActivity(mIntent);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
	}

	@Override
	protected void onNavigationBtnClicked() {
		// Same rule as the back key: step back through history when possible, otherwise close.
		if (mWebView == null) {
			this.finish();
		} else {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				this.finish();
			}
		}
	}

	// click back btn to close webView
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True is returned only when going back, which consumes the key; when finishing, the key
		// still falls through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView == null) {
				finish();
			} else {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
					return true;
				} else {
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void initwebView(WebView webView) {
		mWebView = webView;
		// Cache is cleared and turned off, so each visit fetches the pages fresh.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		// JavaScript is enabled, while file access and file-URL cross-origin access are disabled.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setNeedInitialFocus(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webView.setBackgroundColor(getResources().getColor(R.color.white));

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// A JS alert becomes a non-cancelable dialog, and the result is confirmed only by
				// the OK button, which is what the page's alert() waits on.
				new AlertDialog.Builder(HtmlAct.this).setTitle("javaScript dialog").setMessage(message)
						.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						}).setCancelable(false).create().show();
				return true;
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
					JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}
		});
	}

	@Override
	public void location(BDLocation location, boolean isSuccess) {
		// Example: with a base url, lat 30.5 and lng 114.3, url becomes
		// base?bn=140617.2&terminal=21&imei=…&user_key=…&lat=30.5&lng=114.3&v=versionCode, and
		// that string is stored back into url.
		lat = "" + location.getLatitude();// 纬度
		lng = "" + location.getLongitude();// 经度

		StringBuffer buffer = new StringBuffer();
		buffer.append(url).append("?bn=").append("140617.2").append("&terminal=")
				.append(21).append("&imei=").append(mImie).append("&user_key=")
				.append(user_key).append("&lat=").append(lat).append("&lng=").append(lng)
				.append("&v=").append(mVerson);
		url = buffer.toString();

		mWebView.loadUrl(NetWork.route(url));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped when the activity is destroyed.
		locations.stopLocation();
	}
}
