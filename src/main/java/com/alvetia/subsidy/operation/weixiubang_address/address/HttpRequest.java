/*
 * Static helpers for network work: queuing a GET on HttpClientService with a completion listener,
 * downloading an image into a Bitmap, and hashing text to a lowercase hex MD5 string.
 */
package com.alvetia.subsidy.operation.weixiubang_address.address;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

public class HttpRequest {

	public static File sd_path = null;

	/**
	 * Only the url, type and listener are set, so the listener receives a null tag; the call
	 * returns as soon as the task is queued, before the request runs.
	 */
	public static void GetReauestData(String url, OnRequestListener listener) {
		HttpClientService httpClientService = HttpClientService.getInstance();
		HttpRequestTask task = new HttpRequestTask();
		task.requestType = HttpRequestTask.REQUEST_TYPE_GET; // 指定请求的方式
		task.url = url; // 请求的网址
		task.listener = listener; // 请求的监听事件
		httpClientService.addRequestTask(task);
	}

	public static Bitmap getItemPic(String picUrl) {
		URL url = null;
		URLConnection conn = null;
		InputStream in = null;
		Bitmap itemBitmap = null;
		// A failure at any step returns null, with the 6000 ms timeout bounding only the connect;
		// the stream, if it was opened, is closed in finally.
		try {
			url = new URL(picUrl);
			conn = url.openConnection();
			conn.setConnectTimeout(6000);
			conn.connect();
			in = conn.getInputStream();
			itemBitmap = BitmapFactory.decodeStream(in); // 含有网络图片bitmap对象
			return itemBitmap;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return null;
	}

	public final static String md5(String s) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String str = null;
		// s must not be null; an exception here or from MessageDigest leaves str null, and null is
		// returned.
		try {
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char[] chars = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// Each digest byte becomes two hex digits, high nibble first, and the & 0xf masks
				// off the sign bits added when the byte is promoted to int. The byte 0xA7 gives
				// 'a' then '7', so a 16-byte digest yields 32 characters.
				chars[k++] = hexDigits[byte0 >>> 4 & 0xf];
				chars[k++] = hexDigits[byte0 & 0xf];
			}
			str = new String(chars);
			return str;
		} catch (Exception e) {
		}
		return str;
	}
}
