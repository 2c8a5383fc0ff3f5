package com.alvetia.subsidy.operation.weixiubang_address.address;

import java.io.InputStream;

/**
 * 封装Http 网络请求返回的
 * 1-- 返回状态码 2 -- 返回的数据流
 */
public class HttpResult {
	/** 网络请求返回的码 */
	public int statusCode;
	/** 网络请求返回的输入流数据 */
	public InputStream ins =null;
}
