package com.alvetia.subsidy.operation.weixiubang_address.address;

/************************************************************************ 
@功能描述 ： 网络请求的监听接口， 在请求完成后通过监听回调
@注意点 	无
************************************************************************/
public interface OnRequestListener {
	/**
	 * http请求结束后返回 的方法 
	 * @param httpStatusCode 返回的状态码
	 * @param data 二进制数据
	 * @param tag 标签 用途可以看请求是那个方面的
	 */
	public void onFinish(int httpStatusCode, byte[] data, String tag);
}
