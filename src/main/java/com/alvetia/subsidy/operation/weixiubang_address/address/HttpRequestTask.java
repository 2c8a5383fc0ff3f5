package com.alvetia.subsidy.operation.weixiubang_address.address;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 封装网络请求数据
 * 记录请求的url 请求的方式 请求的参数  最后是传递一个监听回调
 */
public class HttpRequestTask {
	public String url;
	/**
	 * Must be REQUEST_TYPE_GET or REQUEST_TYPE_POST. Any other value sends no request.
	 */
	public int requestType;
	public List<NameValuePair> params;
	public OnRequestListener listener;
	/**
	 * Handed back unchanged as the listener's tag argument.
	 */
	public String tag;
	
	/**  @Fields REQUEST_TYPE_GET :get方式请求*/ 
	public static final int REQUEST_TYPE_GET =1;
	/**  @Fields REQUEST_TYPE_POST : post方式*/ 
	public static final int REQUEST_TYPE_POST =2; 
}
