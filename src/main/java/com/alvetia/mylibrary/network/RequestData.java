/*
 * Sends GET or POST requests through an async HTTP client and hands the JSON replies to a
 * callback. Each request checks connectivity first, optionally shows a single loading dialog, and
 * sets a version-tagged user-agent. successData closes the dialog, requires the reply to parse as
 * ResultBean, and then passes the raw text to MyCallBack. failureData reports through
 * FailureCallBack or a toast. The host must implement MyCallBack, and also FailureCallBack when a
 * failure setter is used, or the casts throw ClassCastException. Flags apply to every later
 * request on the same instance.
 */
package com.alvetia.mylibrary.network;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;

import com.alvetia.mylibrary.bean.ResultBean;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.network.http.AsyncHttpClient;
import com.alvetia.mylibrary.network.http.JsonHttpResponseHandler;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.AppTools;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.Tools;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class RequestData {

    /**
     * 回调接口，请求成功后执行
     */
    public interface MyCallBack {// 回调接口
        void success(String json);
    }

    /**
     * 回调接口请求失败后执行
     */
    public interface FailureCallBack {
        void failure(int flag, String json);
    }

    public MyCallBack mCallBack = null;
    /**
     * One dialog is created on demand and set to null whenever it closes, so the next request
     * builds a new one.
     */
    private Dialog mLoading = null;// 加载动画
    private Context mContext = null;

    /**
     * Created on the first request and reused afterwards, so headers and timeouts set on it carry
     * over to later calls.
     */
    private AsyncHttpClient mClient = null;
    private String mJson = "";
    public FailureCallBack mFailureCallBack = null;

    private boolean isShowProgress = true;// 是否现实动画，默认为true

    /**
     * When this is true and mFailureCallBack is set, failures go to the callback instead of a
     * toast.
     */
    private boolean isReturnFailure = false;

    private boolean isMore = false;//是否查询更多数据

    public RequestData(Context mContext) {
        this.mContext = mContext;
        // The Context itself must implement MyCallBack, or construction fails with
        // ClassCastException.
        mCallBack = (MyCallBack) mContext;
    }


    /**
     * The Fragment receives success callbacks. The context is still used for network checks,
     * dialogs and toasts.
     */
    public RequestData(Context context, Fragment fragment) {
        this.mContext = context;
        mCallBack = (MyCallBack) fragment;
    }

    /**
     * 初始化isMore
     * @param fragment
     * @param isMore
     */
    public void setIsMore(Fragment fragment,boolean isMore){
        mFailureCallBack = (FailureCallBack) fragment;
        this.isMore = isMore;
    }

    /**
     * 设置是否显示动画及是否返回错误
     *
     * @param isShowProgress
     * @param isReturnFailure
     */
    public void setFlag(boolean isShowProgress, boolean isReturnFailure) {
        // With isShowProgress false, no dialog is shown or dismissed for later requests.
        this.isReturnFailure = isReturnFailure;
        this.isShowProgress = isShowProgress;
    }

    /**
     * 是否返回错误
     *
     * @param isReturnFailure
     * @param fragment
     */
    public void setFlag(boolean isReturnFailure, Fragment fragment) {
        // This overload leaves isShowProgress unchanged and makes the Fragment the failure
        // receiver.
        mFailureCallBack = (FailureCallBack) fragment;
        this.isReturnFailure = isReturnFailure;
    }

    /**
     * 是否返回错误
     *
     * @param context
     * @param isReturnFailure
     */
    public void initFailure(Context context, boolean isReturnFailure) {
        mFailureCallBack = (FailureCallBack) context;
        this.isReturnFailure = isReturnFailure;
    }

    /**
     * 初始化数据
     *
     * @param requestUrl 请求服务器地址
     * @param params     传入参数
     */
    public void getData(String requestUrl, RequestParams params) {
        // When offline, the failure callback gets flag 0 with empty text. A request that fails in
        // flight gets -1, so the flag tells the two cases apart.
        if (!NetWork.checkNetwork(mContext)) {// 检查网络连接状态
            ShowMessage.showToast(mContext, "请检查您的网络连接情况");
            if (isReturnFailure && mFailureCallBack != null) {
                mFailureCallBack.failure(0,"");
            }
            return;
        }

        if (isShowProgress) {
            if (mLoading == null) {
                mLoading = CustomDialog.createLoadingDialog(mContext);
            }
            mLoading.show();
        }

        if (mClient == null) {
            mClient = new AsyncHttpClient();
        }
        // Both timeouts are 20*1000 ms, which is 20 seconds. Only this method sets them, but the
        // client is shared, so they also apply to later posts on this instance.
        mClient.setTimeout(20*1000);
        mClient.setConnectTimeout(20*1000);
        PackageInfo mInfo = AppTools.getVersion(mContext);
        if (mInfo != null) {
            String local_version_code = mInfo.versionName;
            // The header is added only when the package info is found. For example, versionName
            // "2.1" gives "Android jiangxi butie app version2.1", with no space before the
            // version.
            mClient.addHeader("user-agent", "Android jiangxi butie app version"
                    + local_version_code);
        }

        // With no params the URL is requested as given; otherwise the params go along with the
        // GET.
        if (params == null) {
            mClient.get(requestUrl, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The parsed JSONObject is turned back into text so that successData can parse
                    // it as ResultBean and pass the raw string on.
                    successData(response.toString());
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    // The status code, throwable and error body are all dropped; the caller sees
                    // only the fixed message.
                    failureData();

                }
            });
        } else {

            mClient.get(requestUrl, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    successData(response.toString());

                }


                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    failureData();
                }
            });

        }

    }

    /**
     * 提交数据（不附加token参数）
     *
     * @param requestUrl
     * @param params
     */
    public void postDatas(String requestUrl, RequestParams params) {
        // When offline this only shows a toast. Unlike getData, it never calls the failure
        // callback.
        if (!NetWork.checkNetwork(mContext)) {// 检查网络连接状态
            ShowMessage.showToast(mContext, "请检查您的网络连接情况");
            return;
        }

        if (isShowProgress) {
            if (mLoading == null) {
                mLoading = CustomDialog.createLoadingDialog(mContext);
            }
            mLoading.show();
        }
        if (mClient == null) {
            mClient = new AsyncHttpClient();
        }

        PackageInfo mInfo = AppTools.getVersion(mContext);
        if (mInfo != null) {
            String local_version_code = mInfo.versionName;
            mClient.addHeader("user-agent", "Android jiangxi butie app version"
                    + local_version_code);
        }
        // Params are sent exactly as the caller built them, with no timestamp or token added.
        mClient.post(requestUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                successData(response.toString());

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                failureData();


            }
        });

    }


    /**
     * 提交数据
     *
     * @param requestUrl
     * @param params
     */
    public void postData(String requestUrl, RequestParams params) {
        if (!NetWork.checkNetwork(mContext)) {// 检查网络连接状态
            ShowMessage.showToast(mContext, "请检查您的网络连接情况");
            return;
        }

        if (isShowProgress) {
            if (mLoading == null) {
                mLoading = CustomDialog.createLoadingDialog(mContext);
            }
            mLoading.show();
        }
        if (mClient == null) {
            mClient = new AsyncHttpClient();
        }
        // A null params value is replaced with an empty set so that the signing fields can be
        // added to it.
        if (params == null) {
            params = new RequestParams();
        }
        // Expects a map with "timestamp" and "token" entries. A missing entry makes toString throw
        // NullPointerException.
        Map<String, Object> result = Tools.getToken("LOGIN_AUTH_KEY_PLACEHOLDER");

        String timestamp = result.get("timestamp").toString();
        String sha1 = result.get("token").toString();
        // Every signed post carries these fixed fields plus the fresh timestamp and token pair,
        // alongside the caller's params.
        params.put("bn", "140617.2");
        params.put("timestamp", timestamp);
        params.put("token", sha1);
        params.put("terminal", "21");
        params.put("_origin", 82003);
        mClient.post(requestUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                successData(response.toString());

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                failureData();

            }
        });

    }


    /**
     * Closes the dialog only when isShowProgress is set, and clears it so the next request builds
     * a new one.
     */
    private void failureData() {
        // 返回失败
        if (isReturnFailure && mFailureCallBack != null) {
            mFailureCallBack.failure(-1, "网速不给力");
        } else {
            ShowMessage.showToast(mContext, "网速不给力");
        }
        if (isShowProgress && mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }

    }


    /**
     * 对返回成功后的数据进行加载
     *
     * @param json
     */
    private void successData(final String json) {
        // Logs the whole response body on every success.
        LogTools.e("+===>result = "+json);
        if (isShowProgress) {
            if (mLoading != null) {
                mLoading.dismiss();
                mLoading = null;
            }
        }
        // For an empty or null body, the dialog is closed but neither callback runs.
        if (json == null || "".equals(json)) {
            return;
        }

        // A reply that does not parse as ResultBean is dropped without any callback, even though
        // callers would receive only the raw text.
        ResultBean re = FastJsonTools.getBean(json, ResultBean.class);
        if (re == null) {
            return;
        }
        re.getCode();
        // Passes the raw JSON rather than the bean, so each caller parses its own model.
        mCallBack.success(json);

    }

}
