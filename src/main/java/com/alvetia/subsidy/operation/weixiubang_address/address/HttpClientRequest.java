package com.alvetia.subsidy.operation.weixiubang_address.address;

import java.io.IOException;
import java.util.List;

import com.alvetia.mylibrary.network.NetWork;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 使用httpclient 请求
 */
public class HttpClientRequest {

	private UrlEncodedFormEntity entity = null;
	private HttpGet httpGet = null;
	private HttpPost httpPost = null;
	private DefaultHttpClient client = null;

	/**
	 * 执行http get 方式请求本方法只返回结果码和结果数据流 至于对结果的处理则由使用本方法的地方来处理
	 * 
	 * @param url
	 *            请求地址
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public synchronized HttpResult httpGetRequest(String url)
			throws ClientProtocolException, IOException {
		// HttpGet rejects a malformed URL with IllegalArgumentException. It is caught here, so
		// httpGet keeps whatever it held before.
		try {
			httpGet = new HttpGet(NetWork.route(url));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

		// 设置请求超时及响应超时
		HttpParams httpParameters = new BasicHttpParams();
		// 20000 ms, i.e. 20 s to open the connection.
		int timeoutConnection = 20000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// 20 s maximum wait between data packets while reading the response.
		int timeoutSocket = 20000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		// A fresh client is built on every GET, after the previous one is shut down. Both methods
		// are synchronized because httpGet, httpPost and client are shared fields.
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
		client = new DefaultHttpClient(httpParameters);

		// 执行请求
		HttpResponse httpRespone = client.execute(httpGet);
		// 返回结果
		HttpResult result = new HttpResult();
		HttpEntity httpEntity = httpRespone.getEntity(); // 获取到结果的输入流
		result.statusCode = httpRespone.getStatusLine().getStatusCode(); // 获取到响应码
		// The stream is returned open. The caller must read and close it, which readData does.
		result.ins = httpEntity.getContent(); // 获得到返回的输入流
		return result;
	}

	/**
	 * 执行http Post请求
	 * 
	 * @param url
	 *            请求地址
	 * @param urlValue
	 *            请求参数
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public synchronized HttpResult httpPostRequest(
			String url, List<NameValuePair> urlValue)
			throws ClientProtocolException, IOException {
		httpPost = new HttpPost(NetWork.route(url));
		// 封装请求头
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded;charset=UTF-8");

		// Parameters are form-encoded as UTF-8, e.g. a=1 and b=x give "a=1&b=x".
		HttpEntity httpEntity = new UrlEncodedFormEntity(urlValue, "UTF-8");
		// 设置请求体
		httpPost.setEntity(httpEntity);
		// 执行请求
		HttpResponse httpRespone = client.execute(httpPost);
		// 返回结果
		HttpResult result = new HttpResult();
		httpEntity = httpRespone.getEntity();
		// 封装返回的流
		result.statusCode = httpRespone.getStatusLine().getStatusCode();
		result.ins = httpEntity.getContent();
		return result;
	}

}
